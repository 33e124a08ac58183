/*
 * Checks that WallpaperSettings.load fills a map from "sea_free_settings", using defaults for
 * missing keys, and that this map drives a SkyScene. Stored night mode and zero ships shape the
 * scene. A later stored change reaches it through load into scene.getPrefs() and reload. Past the
 * trial, IS_PRO stays false after such a reload.
 */
package com.cyvevel.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvevel.ocean.scene.SkyScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("sea_free_settings", Context.MODE_PRIVATE);

	@Test
	public void defaultsApplyWhenNothingIsStored() {
		// Robolectric starts each test with empty storage, so every value here is a default.
		Map map = WallpaperSettings.load(context, new HashMap());

		assertEquals("time", map.get("day_night_mode_pref"));
		assertEquals(50, map.get("custom_speed_pref"));
		assertEquals(3, map.get("ship_count_pref"));
		assertEquals(1, map.get("fish_count_pref"));
		assertEquals(5, map.get("gull_speed_pref"));
		assertEquals(true, map.get("sound_checkbox_pref"));
		assertEquals(50, map.get("sound_volume_pref"));
		assertEquals(true, map.get("IS_TRIAL"));
		assertEquals(true, map.get("IS_PRO"));
	}

	@Test
	public void storedSettingsDriveTheSceneAcrossAChange() {
		prefs.edit().putString("day_night_mode_pref", "night").putInt("ship_count_pref", 0).commit();
		// An 800x480 scene with no sprite rescaling, unlike SkySceneTest.scene.
		SkyScene scene = new SkyScene(WallpaperSettings.load(context, new HashMap()), 800, 480);
		for (int i = 0; i < 15; i++)
			scene.update(1F);
		float hour = scene.getConfig().getHour();
		assertTrue("night hour " + hour, hour >= 21.5F || hour <= 3.5F);
		// ship_count_pref is 0, so no active id may fall in the boat ranges.
		for (Object layer : scene.getConfig().getEntities().keySet()) {
			int id = (Integer) layer;
			assertFalse("boat " + id, id >= 4800 && id <= 4803 || id >= 4901 && id <= 4904 || id == 4950 || id == 4951);
		}

		// A change reaches the running scene through the same map and reload().
		prefs.edit().putString("day_night_mode_pref", "day").commit();
		// load writes into the scene's own map, so reload sees the new mode without building a new
		// scene.
		WallpaperSettings.load(context, scene.getPrefs());
		scene.reload();
		scene.update(0.1F);
		hour = scene.getConfig().getHour();
		assertTrue("day hour " + hour, hour >= 8F && hour <= 17.8F);

		// Past the 3-hour trial a change does not bring the extras back.
		scene.getConfig().setStartTime(System.currentTimeMillis() - 10800001L);
		WallpaperSettings.load(context, scene.getPrefs());
		scene.reload();
		scene.update(0.1F);
		assertEquals(false, scene.getPrefs().get("IS_PRO"));
	}
}
