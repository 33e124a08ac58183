package com.cyvevel.common.android.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import com.cyvevel.common.android.app.LicenseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseCallbackTest {
	private final StringBuilder calls = new StringBuilder();
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);

	private void expect(String expected, boolean flag) {
		assertEquals(expected, calls.toString());
		assertEquals(flag, prefs.getBoolean("license_checked_pref", false));
		calls.setLength(0);
		prefs.edit().clear().commit();
	}

	@Test
	public void callbackBranches() {
		LicenseCallback callback = new LicenseCallback(prefs, new LicenseManager() {
			@Override public void setNotLicensed(SharedPreferences p) {
				calls.append('N');
			}

			@Override public void setLicenseError(SharedPreferences p) {
				calls.append('E');
			}

			@Override public void onLicenseChecked(SharedPreferences p) {
				calls.append('C');
			}
		});
		int licensed = LicenseResponse.LICENSED.getCode();
		int notLicensed = LicenseResponse.NOT_LICENSED.getCode();
		callback.onAllow(licensed, 272);
		callback.onAllow(LicenseResponse.LICENSED_OLD_KEY.getCode(), 272);
		expect("CC", true);
		callback.onAllow(notLicensed, 272);
		callback.onAllow(licensed, 0);
		expect("NCNC", true);
		callback.onDontAllow("x", 529);
		callback.onDontAllow("x", 0);
		expect("E", false);
		callback.onError(notLicensed, 0);
		expect("N", true);
		callback.onError(licensed, 0);
		expect("", true);
	}

	@Test
	public void wallpaperRecord() {
		WallpaperRecord record = WallpaperRecord.parse("7|3|sea|Sea|blue|1234:a:b", null);
		assertEquals("a:b", record.data);
		assertEquals("Sea", record.label);
		assertEquals(7, record.code);
		assertEquals("7|3|sea|Sea|blue|1234", record.toString());
		assertEquals("", WallpaperRecord.parse("7|3|sea|Sea|blue|1234:", null).data);
		assertEquals("", WallpaperRecord.parse("7|3|sea|Sea|blue|1234", null).data);
		try {
			WallpaperRecord.parse("7|3|sea:a|b|c", null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
