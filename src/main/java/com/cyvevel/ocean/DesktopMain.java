package com.cyvevel.ocean;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the wallpaper in a desktop window. Each argument key=value overrides one setting, e.g.
 * day_night_mode_pref=night ship_count_pref=10.
 */
public class DesktopMain {
    public static void main(String[] args) {
        Map<String, Object> prefs = new HashMap<String, Object>();
        prefs.put("day_night_mode_pref", "time");
        prefs.put("custom_speed_pref", 50);
        prefs.put("star_count_pref", 5);
        prefs.put("cloud_count_pref", 5);
        prefs.put("cloud_speed_pref", 5);
        prefs.put("ship_count_pref", 3);
        prefs.put("ship_speed_pref", 5);
        prefs.put("fish_count_pref", 1);
        prefs.put("gull_count_pref", 5);
        prefs.put("gull_speed_pref", 5);
        prefs.put("interactive_checkbox_pref", true);
        prefs.put("sound_checkbox_pref", true);
        prefs.put("sound_volume_pref", 50);
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            Object value = prefs.get(pair[0]);
            if (value == null || pair.length < 2) {
                throw new IllegalArgumentException("Not a setting: " + arg);
            }
            prefs.put(pair[0], value instanceof Integer ? Integer.valueOf(pair[1]) : value instanceof Boolean ? Boolean.valueOf(pair[1]) : pair[1]);
        }
        // The free build's trial: the extra items for 3 hours, then the free settings.
        prefs.put("IS_TRIAL", true);
        prefs.put("IS_PRO", true);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ocean wallpaper");
        config.setWindowedMode(1280, 800);
        new Lwjgl3Application(new AppContext(prefs, (result, message, success) -> System.out.println(result + ": " + message)), config);
    }
}
