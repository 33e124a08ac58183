package com.cyvevel.common.android.ui.controls.prefs;

import android.content.SharedPreferences;

/**
 * Records that a licence check has answered.
 */
public class LicenseFlag {

	public static void set(SharedPreferences prefs, boolean value) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("license_checked_pref", value);
		editor.commit();
	}
}
