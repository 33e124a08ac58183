/*
 * Robolectric tests for the rate-this-app dialog and the rule that decides when it appears. For
 * each of the three buttons the activity is rebuilt on cleared preferences, and the dialog title
 * and message are checked for the app name. After the click and a drained main looper, the started
 * intent, the rta_opt_out flag and the finishing state are checked. The second test places the
 * install date 47 hours back, then just over 48, and checks RateStatusActivity.shouldShowRate
 * before and after opting out.
 */
package com.cyvevel.sea.ratedialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusActivity;
import com.cyvevel.sea.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SCFreeRateAppDialogActivityTest {
	private static final String APP = "Sea live wallpaper";
	private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
	/**
	 * The file is named by the component key, so the rta_opt_out flag set by any button is read
	 * from it.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(app.getComponent().getKey(), 0);

	@Test
	public void eachButtonStartsItsIntentOptsOutAndFinishes() {
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL,
				AlertDialog.BUTTON_NEGATIVE }) {
			prefs.edit().clear().commit();
			final Activity a = Robolectric.buildActivity(SCFreeRateAppDialogActivity.class).setup().get();
			final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Rate " + APP, shadowOf(d).getTitle().toString());
			assertTrue(shadowOf(d).getMessage().toString().contains(APP));
			d.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			final Intent i = shadowOf(a).getNextStartedActivity();
			if (button == AlertDialog.BUTTON_POSITIVE) {
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertEquals("https://play.google.com/store/apps/details?id=com.cyvevel.sea_free",
						i.getDataString());
			} else if (button == AlertDialog.BUTTON_NEUTRAL) {
				// Neutral sends plain text to a single support address, with the app name in the
				// subject.
				assertEquals(Intent.ACTION_SEND, i.getAction());
				assertEquals("text/plain", i.getType());
				assertArrayEquals(new String[] { "support@example.com" },
						i.getStringArrayExtra(Intent.EXTRA_EMAIL));
				assertTrue(i.getStringExtra(Intent.EXTRA_SUBJECT).contains(APP));
			} else {
				// Negative starts nothing, yet still sets the opt-out flag checked below.
				assertNull(i);
			}
			assertTrue(prefs.getBoolean("rta_opt_out", false));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void showsTwoDaysAfterFirstCheckUntilOptedOut() {
		assertFalse(RateStatusActivity.shouldShowRate(prefs));
		final long now = System.currentTimeMillis();
		prefs.edit().putLong("rta_install_date", now - 47 * 3600000L).commit();
		assertFalse(RateStatusActivity.shouldShowRate(prefs));
		// 48 hours is 172,800,000 ms; one more second clears it, while 47 hours (169,200,000 ms)
		// stayed below.
		prefs.edit().putLong("rta_install_date", now - 48 * 3600000L - 1000).commit();
		assertTrue(RateStatusActivity.shouldShowRate(prefs));
		prefs.edit().putBoolean("rta_opt_out", true).commit();
		assertFalse(RateStatusActivity.shouldShowRate(prefs));
	}
}
