/*
 * Preference row that appends a banner AdView to its default view and starts loading an ad each
 * time that view is created.
 */
package com.cyvevel.common.android.preferences;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdPreference extends Preference {

	public AdPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdPreference(Context context) {
		super(context);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		 
		// The preference must live in an Activity context; any other Context throws
		// ClassCastException here.
		Activity activity = (Activity)getContext();
		// Create the adView
		AdView adView = new AdView(activity, AdSize.BANNER,  "YOUR_AD_UNIT_ID");
 
		// The root of the default preference layout must be a LinearLayout, and the banner is
		// added after its existing children.
		LinearLayout layout = (LinearLayout)view;
		// Add the adView to it
		layout.addView(adView);
 
	 
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
 
		return view;
	}

}
