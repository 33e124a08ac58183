package com.cyvevel.common.android.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows the title and message that AlertLauncher last stored; its button closes the activity.
 */
public class AndroidAlertCreatorActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(AlertLauncher.alertTitle);
		ad.setMessage(AlertLauncher.alertMessage);
		ad.setCancelable(AlertLauncher.alertCancelable);
		ad.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				finish();
			}
		});
		ad.create().show();
	}
}
