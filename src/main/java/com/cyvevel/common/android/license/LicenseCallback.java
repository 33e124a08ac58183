/*
 * Receives the outcome of a license check and records it in the shared preferences through the
 * LicenseManager. The allow and error callbacks both raise LicenseFlag, and only the allow
 * callback then calls onLicenseChecked.
 */
package com.cyvevel.common.android.license;

import android.content.SharedPreferences;
import android.util.Log;

import com.cyvevel.common.android.app.LicenseManager;
import com.cyvevel.common.android.ui.controls.prefs.LicenseFlag;

public class LicenseCallback implements LicenseListener {

	private SharedPreferences prefs;
	private LicenseManager manager;

	public LicenseCallback(SharedPreferences prefs,
			LicenseManager manager) {
		this.prefs = prefs;
		this.manager = manager;
	}

	@Override
	public void onAllow(int responseCode, int applicationErrorCode) {
		Log.d("WallpaperService", "CLA: " + applicationErrorCode);
		// Both codes must match for the check to count, so a LICENSED response with any other
		// application code still marks the app not licensed.
		if ((responseCode != LicenseResponse.LICENSED.getCode()
				&& responseCode != LicenseResponse.LICENSED_OLD_KEY.getCode())
				|| applicationErrorCode != 272) {
			manager.setNotLicensed(prefs);
			Log.d("WallpaperService", "CLA: " + responseCode);
		}
		// Reached on every allow callback, whichever branch ran above.
		LicenseFlag.set(prefs, true);
		manager.onLicenseChecked(prefs);
	}

	@Override
	public void onDontAllow(String serviceErrorCode, int applicationErrorCode) {
		Log.d("WallpaperService", "CLNA: " + applicationErrorCode); //$NON-NLS-1$
		// Any other application code leaves the preferences and LicenseFlag untouched.
		if (529 == applicationErrorCode) {
			manager.setLicenseError(prefs);
		}
	}

	@Override
	public void onError(int responseCode, int applicationErrorCode) {
		Log.e("WallpaperService", "CLE: " + applicationErrorCode);
		if (responseCode == LicenseResponse.NOT_LICENSED.getCode()) {
			Log.d("WallpaperService", "CLE: " + responseCode);
			manager.setNotLicensed(prefs);
		}
		// Raised even when the error is not NOT_LICENSED, but onLicenseChecked is not called on
		// this path.
		LicenseFlag.set(prefs, true);
	}

}
