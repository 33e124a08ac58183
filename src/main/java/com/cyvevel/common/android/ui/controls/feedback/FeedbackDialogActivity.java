/*
 * Base activity that shows a non-cancelable three-button feedback dialog whose texts come from a
 * FeedbackConfig supplied by a subclass. The positive, neutral and negative buttons go to the
 * rate, email and dismiss listeners. Each of those listeners writes the opt-out flag through
 * setOptOut and then finishes this activity. onCreate caches the subclass's preferences name in a
 * static field so that setOptOut, which only receives a Context, knows which file to write, so
 * onCreate must run before setOptOut. Callers use shouldShowFeedback to decide whether to launch
 * the activity at all.
 */
package com.cyvevel.common.android.ui.controls.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class FeedbackDialogActivity extends Activity {
	/**
	 * This is static so the listeners' static setOptOut calls can reach it, and it stays null
	 * until the first onCreate.
	 */
	private static String prefsNameCache;
	
	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This has to happen before the dialog is shown, because any button click calls setOptOut,
		// which reads this cache.
		prefsNameCache = getPrefsName();
		
		final FeedbackConfig config = getConfig();
		
		final AlertDialog.Builder ad = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so the user can leave only through one of the three
		// buttons, and each of them finishes the activity.
		ad.setCancelable(false);
		// The app name is the format argument for both the title and the message, so a title
		// resource of "Enjoying %1$s?" becomes "Enjoying Foo?" for an app named Foo.
		final String appName = getResources().getString(config.getAppNameRes());
		ad.setTitle(getResources().getString(config.getTitleRes(), appName));
		ad.setMessage(getResources().getString(config.getMessageRes(),
				appName));
		ad.setPositiveButton(config.getPositiveRes(), new FeedbackRateListener(this,
				this, config));
		ad.setNeutralButton(config.getNeutralRes(), new FeedbackEmailListener(this,
				this, config));
		ad.setNegativeButton(config.getNegativeRes(), new FeedbackDismissListener(
				this, this));
		ad.create().show();
	}
	
	/**
	 * Call to check if user has opted out, and therefore shouldn't be prompted
	 * for feedback.
	 */
	public static boolean shouldShowFeedback(final SharedPreferences prefs) {
		// A missing key counts as not opted out, so feedback is shown until a listener or
		// setOptOutInPrefs stores true.
		return !prefs.getBoolean("lcd_opt_out", false);
	}
	
	static void setOptOut(final Context context, final boolean optOut) {
		// Mode 0 is private mode. commit writes synchronously, so the flag is saved before the
		// calling listener finishes the activity.
		final SharedPreferences.Editor editor = context.getSharedPreferences(prefsNameCache, 0).edit();
		editor.putBoolean("lcd_opt_out", optOut);
		editor.commit();
	}
	
	/**
	 * Writes the opt-out flag directly into the given preferences. Passing
	 * false makes shouldShowFeedback() return true again, overriding any
	 * previous calls to setOptOut().
	 */
	public static void setOptOutInPrefs(final SharedPreferences prefs, final boolean optOut) {
		// Unlike setOptOut, this needs no earlier onCreate, because the caller supplies the
		// preferences object.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("lcd_opt_out", optOut);
		editor.commit();
	}
	
	protected abstract FeedbackConfig getConfig();
	
	protected abstract String getPrefsName();
}
