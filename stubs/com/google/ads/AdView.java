package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the old AdMob SDK's AdView. The ad SDK belongs to an outside ad service that is
 * not rebuilt here: this is an empty view of banner size that loads nothing.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.getWidth() * density));
		setMinimumHeight((int) (adSize.getHeight() * density));
	}

	/**
	 * Loads nothing, unlike the real SDK.
	 */
	public void loadAd(AdRequest request) {
	}
}
