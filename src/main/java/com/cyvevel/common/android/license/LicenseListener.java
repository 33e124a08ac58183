package com.cyvevel.common.android.license;

public interface LicenseListener {

	void onAllow(int responseCode, int applicationErrorCode);

	void onDontAllow(String serviceErrorCode, int applicationErrorCode);

	void onError(int responseCode, int applicationErrorCode);
}
