package com.cyvevel.sea;

import com.cyvevel.common.android.ui.wallpaper.WallpaperChooserActivity;
import com.cyvevel.sea_free.R;

/**
 * The launcher activity: opens the live wallpaper preview for this app's wallpaper service.
 */
public class SetWallpaperActivity extends WallpaperChooserActivity {

	@Override
	protected int getTitleResId() {
		return R.string.set_wallpaper_title;
	}

	@Override
	protected int getMessageResId() {
		return R.string.set_wallpaper_message;
	}

	@Override
	protected String getServiceClassName() {
		return "com.cyvevel.sea.SeaWallpaperService";
	}
}
