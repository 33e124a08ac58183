package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratedialog.RateAppDialogActivity;
import com.cyvevel.common.android.ui.controls.ratedialog.RateDialogConfig;
import com.cyvevel.sea.BaseApplication;

/**
 * Supplies the shared rate dialog with this app's string resources and the key read from the
 * application component.
 */
public class SCFreeRateAppDialogActivity extends RateAppDialogActivity {
	private static RateDialogConfig dialogStrings = new RateAppDialogStrings();

	@Override
	protected RateDialogConfig getDialogConfig() {
		return dialogStrings;
	}

	@Override
	protected String getAppKey() {
		// Throws ClassCastException unless the running Application is a BaseApplication.
		return ((BaseApplication) this.getApplication()).getComponent().getKey();
	}
}
