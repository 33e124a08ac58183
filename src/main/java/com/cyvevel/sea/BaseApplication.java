package com.cyvevel.sea;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * The app's Application: starts ACRA and names the shared preferences that the settings, the
 * wallpaper and the dialogs use.
 */
@ReportsCrashes(formKey = "")
public class BaseApplication extends Application {
	private final Component component = new Component();

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
	}

	public Component getComponent() {
		return component;
	}

	public static class Component {
		public String getKey() {
			return "sea_free_settings";
		}
	}
}
