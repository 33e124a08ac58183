/*
 * Activity that feeds RateReminderActivity the expired-dialog strings and a preferences name taken
 * from the application component's key.
 */
package com.cyvevel.sea.expireddialog;

import com.cyvevel.common.android.ui.controls.rateprompt.RateReminderActivity;
import com.cyvevel.common.android.ui.controls.rateprompt.RateConfig;
import com.cyvevel.sea.BaseApplication;

public class SCFreeExpiredDialogActivity extends RateReminderActivity {
	/**
	 * ExpiredDialogStrings has no fields, so one static instance can serve every activity
	 * instance.
	 */
	private static RateConfig dialogStrings = new ExpiredDialogStrings();

	@Override
	protected RateConfig getConfig() {
		return dialogStrings;
	}

	@Override
	protected String getPrefsName() {
		// The cast needs the application object to be a BaseApplication, or it throws
		// ClassCastException.
		return ((BaseApplication) this.getApplication()).getComponent().getKey();
	}
}
