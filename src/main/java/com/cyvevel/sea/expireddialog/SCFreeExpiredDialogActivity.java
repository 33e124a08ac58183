package com.cyvevel.sea.expireddialog;

import com.cyvevel.common.android.ui.controls.expireddialog.ExpiredDialogActivity;
import com.cyvevel.common.android.ui.controls.expireddialog.ExpiredDialogConfig;
import com.cyvevel.sea.BaseApplication;

/**
 * Supplies the shared expired dialog with this app's string resources and the key read from the
 * application component.
 */
public class SCFreeExpiredDialogActivity extends ExpiredDialogActivity {
	private static ExpiredDialogConfig dialogStrings = new ExpiredDialogStrings();

	@Override
	protected ExpiredDialogConfig getDialogConfig() {
		return dialogStrings;
	}

	@Override
	protected String getAppKey() {
		// Assumes the running Application is a BaseApplication; any other application class makes
		// this cast throw ClassCastException.
		return ((BaseApplication) this.getApplication()).getComponent().getKey();
	}
}
