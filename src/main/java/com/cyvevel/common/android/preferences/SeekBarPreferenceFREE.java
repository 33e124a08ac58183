/*
 * Supplies SeekBarPreference with the free app's layout and view ids. It overrides one resource
 * hook for the layout and four for views, each returning a constant from the app's R, and adds no
 * behavior of its own.
 */
package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvevel.sea_free.R;

public class SeekBarPreferenceFREE extends SeekBarPreference {

	public SeekBarPreferenceFREE(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekBarPreferenceFREE(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getSeekBarLayout() {
		return R.layout.seek_bar_preference;
	}

	@Override
	protected int getValueViewId() {
		return R.id.seekBarPrefValue;
	}

	@Override
	protected int getUnitsLeftViewId() {
		return R.id.seekBarPrefUnitsLeft;
	}

	@Override
	protected int getUnitsRightViewId() {
		return R.id.seekBarPrefUnitsRight;
	}

	@Override
	protected int getBarContainerViewId() {
		return R.id.seekBarPrefBarContainer;
	}
	


}
