/*
 * Handles the status dialog's positive button: it opens the configured store URL with ACTION_VIEW,
 * stores the opt-out, and finishes the owning activity.
 */
package com.cyvevel.common.android.ui.controls.ratestatus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class StatusRateListener implements DialogInterface.OnClickListener {
	final RateStatusActivity	owner;
	
	private final Context context;
	
	private final RateStatusConfig	config;
	
	StatusRateListener(final RateStatusActivity owner, final Context context,
			final RateStatusConfig config) {
		this.owner = owner;
		this.context = context;
		this.config = config;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The URL comes from the config's string resource. NEW_TASK allows starting from the plain
		// Context passed in.
		intent.setData(Uri.parse(context.getString(this.config.getStoreUrlRes())));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		RateStatusActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
