/*
 * Binds IconPreference to the free app's resources. The layout and ImageView id come from the
 * app's R, while the styleable array comes from the library's R.
 */
package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvevel.sea_free.R;

public class IconPreferenceFREE extends IconPreference {

	public IconPreferenceFREE(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public IconPreferenceFREE(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public int getLayoutResource() {
		return R.layout.icon_preference;
	}

	@Override
	public int[] getStyleableAttrs() {
		return com.cyvevel.R.styleable.IconPreferenceScreen;
	}

	@Override
	public int getIconAttribute() {
		// Index 0 picks the first attribute in the IconPreferenceScreen styleable array as the
		// icon.
		return 0;
	}

	@Override
	public int getIconViewId() {
		return R.id.icon;
	}
	
}
