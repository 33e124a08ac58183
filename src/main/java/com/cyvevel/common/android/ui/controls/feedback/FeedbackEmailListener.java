/*
 * Handles the feedback dialog's neutral button: it opens a plain-text mail composer addressed to
 * the configured recipient with the configured subject, records the opt-out, and finishes the
 * dialog's activity.
 */
package com.cyvevel.common.android.ui.controls.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class FeedbackEmailListener implements DialogInterface.OnClickListener {
	final FeedbackDialogActivity	owner;
	
	private final Context context;
	
	private final FeedbackConfig	config;
	
	FeedbackEmailListener(final FeedbackDialogActivity owner, final Context context,
			final FeedbackConfig config) {
		this.owner = owner;
		this.context = context;
		this.config = config;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// EXTRA_EMAIL must be a String array, and here it holds the single configured address.
		// NEW_TASK allows starting from a plain Context.
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(config.getEmailAddressRes())});
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(config.getEmailSubjectRes()));
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
		
		// The opt-out is stored as soon as the composer is started, whether or not a message is
		// actually sent.
		FeedbackDialogActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
