/*
 * Handles the feedback dialog's negative button: it records the opt-out so that shouldShowFeedback
 * returns false afterwards, then closes the owning activity.
 */
package com.cyvevel.common.android.ui.controls.feedback;

import android.content.Context;
import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnClickListener {
	final FeedbackDialogActivity owner;
	private final Context context;
	
	FeedbackDismissListener(final FeedbackDialogActivity owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override public void onClick(final DialogInterface dialog, final int which) {
		// setOptOut depends on the preferences name that the owner's onCreate cached.
		FeedbackDialogActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
