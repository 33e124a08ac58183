/*
 * Base activity for a two-button rate reminder that uses a subclass-supplied RateConfig. Before
 * launching it, callers ask shouldShowRate, which stamps a first-seen time into the given
 * preferences and allows the prompt once three hours have passed, unless the user opted out. Both
 * buttons write the "exa_opt_out" flag through setOptOut into the file named by getPrefsName. For
 * the opt-out to stop later prompts, the preferences passed to shouldShowRate must be that same
 * file.
 */
package com.cyvevel.common.android.ui.controls.rateprompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Date;

public abstract class RateReminderActivity extends Activity {
	/**
	 * This is cached by onCreate for the static setOptOut and is null before then.
	 */
	private static String prefsName;
	private static Date installDate;
	/**
	 * These are refreshed on every shouldShowRate call.
	 */
	private static boolean optedOut = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefsName = getPrefsName();

		final RateConfig config = getConfig();

		final AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setCancelable(false);
		final String appName = getResources().getString(config.getAppNameRes());
		ad.setTitle(getResources().getString(config.getTitleRes(), appName));
		ad.setMessage(getResources()
				.getString(config.getMessageRes(), appName));
		ad.setPositiveButton(config.getPositiveRes(), new RateYesListener(this,
				this, config));
		ad.setNegativeButton(config.getNegativeRes(), new RateLaterListener(
				this, this));
		ad.create().show();
	}

	public static boolean shouldShowRate(final SharedPreferences prefs) {
		ensureInstallDate(prefs);
		// This read follows ensureInstallDate, so the stored value is non-zero here.
		installDate = new Date(prefs.getLong("rta_install_date", 0));
		optedOut = prefs.getBoolean("exa_opt_out", false);
		// 3 * 60 * 60 * 1000 is 10,800,000 ms, or three hours. With a first stamp at time T, any
		// call before T + 10,800,000 returns false.
		return !optedOut
				&& System.currentTimeMillis() - installDate.getTime() >= 3 * 60 * 60 * 1000;
	}

	private static void ensureInstallDate(final SharedPreferences prefs) {
		// Zero means no stamp yet, so the first shouldShowRate call stores the current time, and
		// the delay counts from that call rather than from the actual install.
		if (prefs.getLong("rta_install_date", 0) == 0L) {
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("rta_install_date", System.currentTimeMillis());
			editor.commit();
		}
	}

	protected abstract RateConfig getConfig();

	protected abstract String getPrefsName();

	static void setOptOut(final Context context, final boolean optOut) {
		// Mode 0 is private mode, and commit writes synchronously before the listener finishes the
		// activity.
		final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putBoolean("exa_opt_out", optOut);
		editor.commit();
	}
}
