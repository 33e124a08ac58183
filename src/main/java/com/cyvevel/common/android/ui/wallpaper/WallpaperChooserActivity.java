/*
 * As soon as it is created, this activity sends the user to a system screen for picking a live
 * wallpaper, trying more generic targets in turn. On API 16 and later it first opens the preview
 * for this app's own wallpaper service. Each launch that finds no matching activity falls through
 * to the live wallpaper chooser, then a Nook-specific action, and finally an error dialog.
 * Subclasses provide the service class name and the title and message strings.
 */
package com.cyvevel.common.android.ui.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

public abstract  class WallpaperChooserActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setupWallpaperChooser();
    }

	private void setupWallpaperChooser() {
		// startActivity throws ActivityNotFoundException at once when nothing resolves the intent,
		// and that exception drives this fallback chain.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			try {
				launchLiveWallpaperPreview();
			} catch (ActivityNotFoundException e) {
				try {
					launchLiveWallpaperChooser();
					// The toast is shown only after a fallback launch succeeds, never after the
					// direct preview.
					showToast();
				} catch (ActivityNotFoundException e2) {
					try {
						launchNookChooser();
						showToast();
					} catch (ActivityNotFoundException e3) {
						showErrorDialog();
					}
				}
			}
		} else {
			try {
				launchLiveWallpaperChooser();
				showToast();
			} catch (ActivityNotFoundException e3) {
				try {
					launchNookChooser();
					showToast();
				} catch (ActivityNotFoundException e2) {
					showErrorDialog();
				}
			}
		}
	}
	
	private void showToast(){
		Resources resources = getResources();
		String text = resources.getString(getMessageResId());
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.show();
		
	}
	
	private void showErrorDialog(){
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(getTitleResId());
		b.setMessage(getMessageResId());
		// Pressing OK finishes the activity, so the dialog is the exit when no wallpaper screen
		// can be opened.
		b.setPositiveButton("OK", new FinishOnClickListener(this));
		final AlertDialog actualDialog = b.create();
		actualDialog.show();
	}
	
    private void launchNookChooser() {
        Intent nookWallpaperChooser = new Intent();
        nookWallpaperChooser.setAction("com.bn.nook.CHANGE_WALLPAPER");
        startActivity(nookWallpaperChooser);
    }
    
    private void launchLiveWallpaperChooser(){
        Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        startActivityForResult(chooser, 0);
    }
    
    private void launchLiveWallpaperPreview(){
        Intent preview = new Intent();
        preview.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // ComponentName needs the fully qualified class name of a service declared in this app, so
        // getServiceClassName must return that full name.
        preview.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), getServiceClassName()));
        startActivityForResult(preview, 0);
    }
    
    abstract protected int getTitleResId();
    abstract protected int getMessageResId();
    abstract protected String getServiceClassName();

}
