package com.cyvevel.sea;

import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.cyvevel.common.android.ui.controls.AlertLauncher;
import com.cyvevel.ocean.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The Android start of the wallpaper: hands AppContext the stored settings and an AlertLauncher,
 * and passes each settings change on to the running scene.
 */
public class SeaWallpaperService extends AndroidLiveWallpaperService
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	private AppContext appContext;
	private SharedPreferences prefs;

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		appContext = new AppContext(WallpaperSettings.load(this, new HashMap()), new AlertLauncher(this));
		prefs = getSharedPreferences(((BaseApplication) getApplication()).getComponent().getKey(), MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		initialize(appContext, new AndroidApplicationConfiguration());
	}

	/**
	 * The new values go into the map the scene holds, on the GL thread; the scene keeps its start
	 * time, so SkyScene.checkTrial keeps the trial's 3 hours in force.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		final Map settings = WallpaperSettings.load(this, new HashMap());
		app.postRunnable(new Runnable() {
			@Override
			public void run() {
				appContext.getPrefs().putAll(settings);
				if (appContext.getScene() != null)
					appContext.getScene().reload();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (prefs != null)
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
