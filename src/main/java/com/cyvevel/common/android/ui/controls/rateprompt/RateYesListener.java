/*
 * Handles the rate reminder's positive button: it opens the configured store URL, records the
 * opt-out so shouldShowRate returns false afterwards, and finishes the owning activity.
 */
package com.cyvevel.common.android.ui.controls.rateprompt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateYesListener implements DialogInterface.OnClickListener {
	final RateReminderActivity	owner;
	
	private final Context context;
	
	private final RateConfig	config;
	
	RateYesListener(final RateReminderActivity owner, final Context context,
			final RateConfig config) {
		this.owner = owner;
		this.context = context;
		this.config = config;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The URL comes from the config's string resource. NEW_TASK allows the start from a plain
		// Context.
		intent.setData(Uri.parse(context.getString(this.config.getStoreUrlRes())));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		RateReminderActivity.setOptOut(context, true);
		this.owner.finish();
	}
}
