/*
 * Handles the feedback dialog's positive button: it opens the configured store URL with
 * ACTION_VIEW, records the opt-out so feedback is no longer offered, and finishes the owning
 * activity.
 */
package com.cyvevel.common.android.ui.controls.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FeedbackRateListener implements DialogInterface.OnClickListener {
	final FeedbackDialogActivity	owner;
	
	private final Context context;
	
	private final FeedbackConfig	config;
	
	FeedbackRateListener(final FeedbackDialogActivity owner, final Context context,
			final FeedbackConfig config) {
		this.owner = owner;
		this.context = context;
		this.config = config;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The URL comes from a string resource chosen by the subclass's config. NEW_TASK lets the
		// view start from the Context passed in.
		intent.setData(Uri.parse(context.getString(this.config.getStoreUrlRes())));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		FeedbackDialogActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
