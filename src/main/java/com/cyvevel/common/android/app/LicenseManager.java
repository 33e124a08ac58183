package com.cyvevel.common.android.app;

import android.content.SharedPreferences;

/**
 * Handed in by the caller of LicenseCallback and LicenseCheckTask; receives the outcome of a
 * licence check.
 */
public interface LicenseManager {

	void setNotLicensed(SharedPreferences prefs);

	void setLicenseError(SharedPreferences prefs);

	void onLicenseChecked(SharedPreferences prefs);
}
