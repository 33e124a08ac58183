/*
 * Base activity for a three-button rate dialog that also reads and logs the stored rating status.
 * onCreate caches the subclass's preferences name, loads the first-seen time and the "rta_opt_out"
 * flag into statics, logs them, and then shows the dialog. The rate, email and dismiss listeners
 * each write the opt-out through the static setOptOut, which depends on the cached name.
 * shouldShowRate stamps a first-seen time and allows the dialog two days after it, unless the user
 * opted out. The install key matches the one RateReminderActivity uses, so if both are given the
 * same preferences file, they share a single timestamp.
 */
package com.cyvevel.common.android.ui.controls.ratestatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Date;

public abstract class RateStatusActivity extends Activity {
	private static final String tag = RateStatusActivity.class.getSimpleName();
	
	private static String prefsName;
	
	private static Date installDate;
	
	private static boolean optedOut = false;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefsName = getPrefsName();
		
		// These statics are reloaded from the subclass's file, and a missing install date reads as
		// 0, the epoch.
		final SharedPreferences prefs = getSharedPreferences(prefsName, 0);
		installDate = new Date(prefs.getLong("rta_install_date", 0));
		optedOut = prefs.getBoolean("rta_opt_out", false);
		// logStatus reads the file again through prefsName rather than from the statics just set.
		logStatus(this);
		
		showRateDialog(this);
	}
	
	public static boolean shouldShowRate(final SharedPreferences prefs) {
		ensureInstallDate(prefs);
		installDate = new Date(prefs.getLong("rta_install_date", 0));
		optedOut = prefs.getBoolean("rta_opt_out", false);
		return !optedOut
				&& System.currentTimeMillis() - installDate.getTime() >= 48 * 60 * 60 * 1000;
	}
	
	private static void ensureInstallDate(final SharedPreferences prefs) {
		// Zero means the time was never stored, so the first call stamps the current time and the
		// two-day wait counts from that call.
		if (prefs != null && prefs.getLong("rta_install_date", 0) == 0L) {
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("rta_install_date", System.currentTimeMillis());
			logLine("First install: "
					+ System.currentTimeMillis());
			editor.commit();
		}
	}
	
	/**
	 * The builder uses the given context, but the strings are resolved through this activity's own
	 * resources.
	 */
	public void showRateDialog(final Context context) {
		final RateStatusConfig config = getConfig();
		
		final AlertDialog.Builder ad = new AlertDialog.Builder(context);
		final String appName = getResources().getString(config.getAppNameRes());
		ad.setTitle(getResources().getString(config.getTitleRes(), appName));
		ad.setMessage(getResources().getString(config.getMessageRes(),
				appName));
		ad.setCancelable(false);
		ad.setPositiveButton(config.getPositiveRes(), new StatusRateListener(
				this, context, config));
		// appName is passed as the listener's message and becomes the format argument of the email
		// subject.
		ad.setNeutralButton(config.getNeutralRes(), new StatusEmailListener(this,
				context, config, appName));
		ad.setNegativeButton(config.getNegativeRes(), new StatusDismissListener(
				this, context));
		ad.create().show();
	}
	
	static void setOptOut(final Context context, final boolean optOut) {
		// This uses the same key that shouldShowRate and onCreate read, in the file named by the
		// name onCreate cached.
		final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putBoolean("rta_opt_out", optOut);
		editor.commit();
	}
	
	private static void logStatus(final Context context) {
		// This reads straight from the named file, with the same defaults as the readers above.
		final SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		logLine("*** RateAppDialog Status ***");
		logLine("Install Date: " + new Date(prefs.getLong("rta_install_date", 0)));
		logLine("Opt out: " + prefs.getBoolean("rta_opt_out", false));
	}
	
	private static void logLine(final String line) {
	}
	
	protected abstract RateStatusConfig getConfig();
	
	protected abstract String getPrefsName();
}
