/*
 * Drives a FeedbackDialogActivity subclass through each of its three dialog buttons under
 * Robolectric. The click helper clears the opt-out flag in the "feedback" preferences and builds a
 * fresh activity. It then checks the dialog title and that feedback is due, clicks one button, and
 * returns whatever intent the activity started. The test expects positive to open the store URL,
 * neutral to start a plain-text mail to the support address, and negative to start nothing. Each
 * button must also opt out and finish the activity.
 */
package com.cyvevel.common.android.ui.controls.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyvevel.sea_free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogActivityTest {
	/** A caller's subclass. */
	public static class TestFeedbackActivity extends FeedbackDialogActivity {
		@Override protected FeedbackConfig getConfig() {
			return new FeedbackConfig() {
				public int getAppNameRes() { return R.string.dialogs_app_name; }
				public int getTitleRes() { return R.string.rta_dialog_title; }
				public int getMessageRes() { return R.string.rta_dialog_message; }
				public int getPositiveRes() { return R.string.rta_dialog_ok; }
				public int getNeutralRes() { return R.string.rta_dialog_work_needed; }
				public int getNegativeRes() { return R.string.rta_dialog_no; }
				public int getEmailAddressRes() { return R.string.rta_dialog_support_email; }
				public int getEmailSubjectRes() { return R.string.rta_dialog_email_subject; }
				public int getStoreUrlRes() { return R.string.rta_dialog_app_url; }
			};
		}

		@Override protected String getPrefsName() {
			return "feedback";
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE, and the name matches getPrefsName.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("feedback", 0);

	/** Clicks one button of a fresh dialog; it must opt out and finish. Returns what it started. */
	private Intent click(int button) {
		// click runs three times in one test, and each earlier call leaves the flag set. Without
		// this reset, the shouldShowFeedback check below would fail on the second call.
		FeedbackDialogActivity.setOptOutInPrefs(prefs, false);
		TestFeedbackActivity activity = Robolectric.buildActivity(TestFeedbackActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String appName = app.getString(R.string.dialogs_app_name);
		// The title resource takes the app name as a format argument, so the expected text is
		// formatted the same way.
		assertEquals(app.getString(R.string.rta_dialog_title, appName), shadowOf(dialog).getTitle().toString());
		assertTrue(FeedbackDialogActivity.shouldShowFeedback(prefs));
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The click itself must have stored the opt-out, whichever button it was.
		assertFalse(FeedbackDialogActivity.shouldShowFeedback(prefs));
		// This is null when the button started nothing, which is what the negative case relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachButtonOptsOut() {
		Intent rate = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(app.getString(R.string.rta_dialog_app_url), rate.getDataString());
		Intent mail = click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		// The address goes in as a one-element array, so its first element is compared.
		assertEquals(app.getString(R.string.rta_dialog_support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertNull(click(DialogInterface.BUTTON_NEGATIVE));
	}
}
