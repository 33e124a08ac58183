/*
 * Implements a result callback that opens an alert screen: it stores the title, message and
 * cancelable flag in package-visible static fields, then starts AndroidAlertCreatorActivity from
 * the context given at construction.
 */
package com.cyvevel.common.android.ui.controls;

import android.content.Context;
import android.content.Intent;

import com.cyvevel.common.callback.ResultCallback;

public class AlertLauncher implements ResultCallback {
	/**
	 * These are shared by every instance, and each onResult call overwrites them, so only the
	 * latest alert's values are held.
	 */
	static String alertTitle, alertMessage;
	static boolean alertCancelable;
	private Context context;

	public AlertLauncher(final Context context) {
		this.context = context;

	}

	@Override
	public void onResult(final String title, final String message,
			final boolean cancelable) {
		alertTitle = title;
		alertMessage = message;
		alertCancelable = cancelable;
		final Intent i = new Intent(Intent.ACTION_MAIN);
		i.setClass(context, AndroidAlertCreatorActivity.class);
		// NEW_TASK is needed because the stored context need not be an Activity, and starting an
		// activity from a non-Activity context without it throws.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
