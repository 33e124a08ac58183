/*
 * Checks which dialog activity SettingsActivity starts when it opens, based on the install time in
 * the component's preferences file. With no install date it starts none. At four hours it starts
 * the expired dialog, and at 49 hours, with the expired dialog opted out, it starts the rate
 * dialog.
 */
package com.cyvevel.sea;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvevel.sea.expireddialog.SCFreeExpiredDialogActivity;
import com.cyvevel.sea.ratedialog.SCFreeRateAppDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogStartTest {
	private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

	@Test
	public void openingSettingsStartsTheDialogThatIsDue() {
		// The file name comes from the component key, so the test writes where the activity reads.
		final SharedPreferences prefs = app.getSharedPreferences(app.getComponent().getKey(), 0);
		assertNull(openSettings());
		final long now = System.currentTimeMillis();
		// 4 × 3600000 ms is four hours before now.
		prefs.edit().putLong("rta_install_date", now - 4 * 3600000L).commit();
		assertEquals(SCFreeExpiredDialogActivity.class.getName(), openSettings());
		// 49 hours, with the expired dialog opted out.
		prefs.edit().putLong("rta_install_date", now - 49 * 3600000L).putBoolean("exa_opt_out", true).commit();
		assertEquals(SCFreeRateAppDialogActivity.class.getName(), openSettings());
	}

	private String openSettings() {
		final Intent i = shadowOf(Robolectric.buildActivity(SettingsActivity.class).setup().get())
				.getNextStartedActivity();
		// Null means the activity started nothing.
		return i == null ? null : i.getComponent().getClassName();
	}
}
