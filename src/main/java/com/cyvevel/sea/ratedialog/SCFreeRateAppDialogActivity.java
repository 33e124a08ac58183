/*
 * Activity that gives RateStatusActivity the rating-dialog strings and a preferences name from the
 * application component's key.
 */
package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusActivity;
import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusConfig;
import com.cyvevel.sea.BaseApplication;

public class SCFreeRateAppDialogActivity extends RateStatusActivity {
	private static RateStatusConfig dialogStrings = new RateAppDialogStrings();

	@Override
	protected RateStatusConfig getConfig() {
		return dialogStrings;
	}

	@Override
	protected String getPrefsName() {
		// Returns the same key as SCFreeExpiredDialogActivity, so both activities use one
		// preferences name.
		return ((BaseApplication) this.getApplication()).getComponent().getKey();
	}
}
