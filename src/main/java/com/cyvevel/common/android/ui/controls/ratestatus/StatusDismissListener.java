/*
 * Handles the status dialog's negative button: it stores the opt-out so shouldShowRate returns
 * false afterwards, then finishes the owning activity.
 */
package com.cyvevel.common.android.ui.controls.ratestatus;

import android.content.Context;
import android.content.DialogInterface;

class StatusDismissListener implements DialogInterface.OnClickListener {
	final RateStatusActivity	owner;
	
	private final Context context;
	
	StatusDismissListener(final RateStatusActivity owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// This depends on RateStatusActivity.onCreate having cached the preferences name.
		RateStatusActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
