/*
 * Handles the status dialog's neutral button: it opens a plain-text mail composer to the
 * configured address, records the opt-out, and finishes the owning activity.
 */
package com.cyvevel.common.android.ui.controls.ratestatus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class StatusEmailListener implements DialogInterface.OnClickListener {
	final RateStatusActivity	owner;
	
	private final Context context;
	
	private final RateStatusConfig	config;
	
	/**
	 * This is the format argument for the subject resource. RateStatusActivity passes the app name
	 * here.
	 */
	private final String message;
	
	StatusEmailListener(final RateStatusActivity owner, final Context context,
			final RateStatusConfig config, final String message) {
		this.owner = owner;
		this.context = context;
		this.config = config;
		this.message = message;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// EXTRA_EMAIL must be a String array, here holding a single address.
		sendIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { context.getString(this.config.getEmailAddressRes()) });
		// The subject resource is formatted with message, so "Feedback on %1$s" with an app named
		// Foo gives "Feedback on Foo".
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				context.getString(this.config.getEmailSubjectRes(), this.message));
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
		
		// The opt-out is written once the composer starts, whether or not a mail is sent.
		RateStatusActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
