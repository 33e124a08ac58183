/*
 * Checks that AlertLauncher.onResult does not show a dialog itself but starts
 * AndroidAlertCreatorActivity. That activity, built from the started intent, must show a
 * non-cancelable alert with the given title and message, and must finish once its positive button
 * is clicked.
 */
package com.cyvevel.common.android.ui.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertLauncherTest {

	@Test
	public void onResultShowsTitleAndMessageUntilTheButton() {
		final Application app = RuntimeEnvironment.getApplication();
		new AlertLauncher(app).onResult("Fatal error", "Error creating graphic surface.", false);
		// The intent is read from the application's shadow because the launcher was built with the
		// application context, not an activity.
		final Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(AndroidAlertCreatorActivity.class.getName(), i.getComponent().getClassName());
		final Activity a = Robolectric.buildActivity(AndroidAlertCreatorActivity.class, i).setup().get();
		final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Fatal error", shadowOf(d).getTitle().toString());
		assertEquals("Error creating graphic surface.", shadowOf(d).getMessage().toString());
		assertFalse(shadowOf(d).isCancelable());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the click queued, so the activity has finished
		// before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
