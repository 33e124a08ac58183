/*
 * Abstract source of string items; getItems and getDefaultCount return null and 0 unless a
 * subclass overrides them.
 */
package com.cyvevel.common.android.ui.source;

public abstract class ListSource {

	public abstract String[] getAllItems();

	public String[] getItems(final int start) {
		return null;
	}

	public int getDefaultCount() {
		return 0;
	}
}
