package com.cyvevel.sea;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvevel.sea_free.R;

import java.util.Map;

/**
 * Turns the stored settings into the map the scene reads.
 */
public class WallpaperSettings {

	/**
	 * Puts every stored setting into map (Integer, Boolean or String, as stored), defaults from
	 * res/xml/settings.xml for those not stored yet, and IS_TRIAL and IS_PRO, both true for this
	 * free build: SkyScene.checkTrial ends the extras once the trial's 3 hours are up. Returns map.
	 */
	public static Map load(Context context, Map map) {
		String prefsName = ((BaseApplication) context.getApplicationContext()).getComponent().getKey();
		PreferenceManager.setDefaultValues(context, prefsName, Context.MODE_PRIVATE, R.xml.settings, false);
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		map.putAll(prefs.getAll());
		map.put("IS_TRIAL", Boolean.TRUE);
		map.put("IS_PRO", Boolean.TRUE);
		return map;
	}
}
