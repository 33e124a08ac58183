/*
 * Dialog button listener that closes the given WallpaperChooserActivity when a button is pressed.
 */
package com.cyvevel.common.android.ui.wallpaper;

import android.content.DialogInterface;

class FinishOnClickListener implements android.content.DialogInterface.OnClickListener {
	final WallpaperChooserActivity activity;

	FinishOnClickListener(WallpaperChooserActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
