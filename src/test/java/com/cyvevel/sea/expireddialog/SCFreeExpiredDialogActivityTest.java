/*
 * Robolectric tests for the expired-trial dialog and the timing rule behind it. The first test
 * opens the activity once per button, clicks it, drains the main looper, then reads the next
 * started intent, the opt-out flag and the finishing state. The second test moves the stored
 * install date across three hours and checks RateReminderActivity.shouldShowRate, which the
 * exa_opt_out flag overrides.
 */
package com.cyvevel.sea.expireddialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyvevel.common.android.ui.controls.rateprompt.RateReminderActivity;
import com.cyvevel.sea.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SCFreeExpiredDialogActivityTest {
	private static final String APP = "Sea live wallpaper";
	private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
	/**
	 * The file is named by the component key; the opt-out flag the dialog sets is read back from
	 * here.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(app.getComponent().getKey(), 0);

	@Test
	public void bothButtonsOptOutAndFinishYesOpensFullVersion() {
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			// Cleared on every pass so the flag set by the previous button cannot satisfy the
			// check for the next one.
			prefs.edit().clear().commit();
			final Activity a = Robolectric.buildActivity(SCFreeExpiredDialogActivity.class).setup().get();
			final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(d).getTitle().toString().contains(APP));
			assertTrue(shadowOf(d).getMessage().toString().contains(APP));
			d.getButton(button).performClick();
			// Runs work the click queued on the main looper before any result is read.
			shadowOf(Looper.getMainLooper()).idle();
			final Intent i = shadowOf(a).getNextStartedActivity();
			if (button == AlertDialog.BUTTON_POSITIVE) {
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertEquals("https://play.google.com/store/apps/details?id=com.cyvevel.sea",
						i.getDataString());
			} else {
				assertNull(i);
			}
			assertTrue(prefs.getBoolean("exa_opt_out", false));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void showsThreeHoursAfterFirstCheckUntilOptedOut() {
		assertFalse(RateReminderActivity.shouldShowRate(prefs));
		final long now = System.currentTimeMillis();
		prefs.edit().putLong("rta_install_date", now - 2 * 3600000L).commit();
		assertFalse(RateReminderActivity.shouldShowRate(prefs));
		// The extra second puts the date just past the threshold, e.g. 10,801,000 ms back against
		// three hours of 10,800,000 ms.
		prefs.edit().putLong("rta_install_date", now - 3 * 3600000L - 1000).commit();
		assertTrue(RateReminderActivity.shouldShowRate(prefs));
		prefs.edit().putBoolean("exa_opt_out", true).commit();
		assertFalse(RateReminderActivity.shouldShowRate(prefs));
	}
}
