/*
 * Handles the rate reminder's negative button: it writes the reminder's opt-out flag as true and
 * finishes the activity, so shouldShowRate returns false from then on.
 */
package com.cyvevel.common.android.ui.controls.rateprompt;

import android.content.Context;
import android.content.DialogInterface;

class RateLaterListener implements DialogInterface.OnClickListener {
	final RateReminderActivity owner;
	
	private final Context context;
	
	RateLaterListener(final RateReminderActivity owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// setOptOut relies on RateReminderActivity.onCreate having set the static preferences
		// name.
		RateReminderActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
