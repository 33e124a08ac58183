package com.cyvevel.sea;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.cyvevel.common.android.ui.controls.rateprompt.RateReminderActivity;
import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusActivity;
import com.cyvevel.sea.expireddialog.SCFreeExpiredDialogActivity;
import com.cyvevel.sea.ratedialog.SCFreeRateAppDialogActivity;
import com.cyvevel.sea_free.R;

/**
 * The wallpaper's settings screen, stored in the shared preferences named by the application
 * component. Opening it also starts the rate and expired-trial dialogs when their rules say so.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String prefsName = ((BaseApplication) getApplication()).getComponent().getKey();
		getPreferenceManager().setSharedPreferencesName(prefsName);
		addPreferencesFromResource(R.xml.settings);
		SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		if (RateStatusActivity.shouldShowRate(prefs))
			startActivity(new Intent(this, SCFreeRateAppDialogActivity.class));
		if (RateReminderActivity.shouldShowRate(prefs))
			startActivity(new Intent(this, SCFreeExpiredDialogActivity.class));
	}
}
