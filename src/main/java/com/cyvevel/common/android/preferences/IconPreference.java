/*
 * Base preference that reads an icon drawable from styled XML attributes at construction and shows
 * it in an ImageView when the row is bound. Subclasses supply the layout, the styleable array, the
 * attribute index and the ImageView id.
 */
package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class IconPreference extends Preference {
	
	public IconPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private Drawable icon;

	/**
	 * The abstract hooks run inside this constructor, before a subclass's own fields are set, so
	 * their results must not depend on subclass state.
	 */
	public IconPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(getLayoutResource());
		TypedArray a = context.obtainStyledAttributes(attrs, getStyleableAttrs(), defStyle, 0);
		int index = getIconAttribute();
		// icon stays null when the attribute is absent from the XML.
		icon = a.getDrawable(index);
		a.recycle();
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		ImageView iconView = (ImageView)view.findViewById(getIconViewId());
		// If the ImageView or the icon is missing, the layout's default image stays in place.
		if(iconView != null && icon != null){
			iconView.setImageDrawable(icon);
		}
	}

	@Override
	public void setIcon(Drawable drawable) {
	
		// Notifies listeners only on a real change: null to null, or a drawable equal to the
		// current one, is ignored.
		if ((drawable == null && icon != null) || (drawable != null && !drawable.equals(icon))) {
			icon = drawable;
			notifyChanged();
		}
	}

	@Override
	public Drawable getIcon() {
		return icon;
	}

	@Override
	public abstract int getLayoutResource();

	public abstract int[] getStyleableAttrs();

	public abstract int getIconAttribute();

	public abstract int getIconViewId();

}
