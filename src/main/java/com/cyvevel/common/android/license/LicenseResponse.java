package com.cyvevel.common.android.license;

/**
 * The licensing service's response codes.
 */
public enum LicenseResponse {
	LICENSED(0),
	NOT_LICENSED(1),
	LICENSED_OLD_KEY(2);

	private int code;

	private LicenseResponse(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
