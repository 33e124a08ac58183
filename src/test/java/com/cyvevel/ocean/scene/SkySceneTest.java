/*
 * Tests SkyScene with no graphics backend: scenes are built from plain maps of settings and
 * advanced by update with a time step in seconds. The public prefs and scene helpers build the map
 * and a scaled 1280x800 scene, and OceanFrameTest reuses prefs. The tests cover the hour each
 * day/night mode picks and reload, the trial ending after three hours, and entities entering and
 * leaving the active map.
 */
package com.cyvevel.ocean.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvevel.common.scene.SceneObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SkySceneTest {
    /**
     * Ids in the scene's entity maps; OceanFrameTest looks up 4799 as the buoy.
     */
    private static final int BUOY = 4799, WAVE1_1 = 4912, FISH_1 = 4804, CLOUD1 = 5000, CLOUD5 = 5004;
    // Every layer that a StringMatchRule on IS_PRO gates.
    private static final int[] PRO_IDS = {4800, 4801, 4802, 4803, 4901, 4902, 4903, 4904, 5004, 5007, 5008, 5009, 5010, 5011, 5012, 5013, 6001, 6003, 6004, 6005, 6006, 6007};

    /**
     * The settings the scene reads, in day mode with every moving item off, then the overrides.
     */
    public static Map<String, Object> prefs(Object... overrides) {
        // Eight counts and speeds are set to 0 before the mode, speed and trial defaults.
        Map<String, Object> prefs = new HashMap<String, Object>();
        for (String key : new String[]{"star_count_pref", "cloud_count_pref", "cloud_speed_pref", "ship_count_pref", "ship_speed_pref", "fish_count_pref", "gull_count_pref", "gull_speed_pref"}) {
            prefs.put(key, 0);
        }
        prefs.put("custom_speed_pref", 100);
        prefs.put("day_night_mode_pref", "day");
        prefs.put("IS_TRIAL", true);
        prefs.put("IS_PRO", false);
        // Overrides are read as key, value pairs. prefs("a", 1, "b", true) puts a=1 then b=true
        // over the defaults, and an odd-length array throws on its last key.
        for (int i = 0; i < overrides.length; i += 2) {
            prefs.put((String) overrides[i], overrides[i + 1]);
        }
        return prefs;
    }

    /**
     * A 1280x800 scene whose sprites are sized as the renderer sizes them.
     */
    public static SkyScene scene(Map prefs) {
        SkyScene scene = new SkyScene(prefs, 1280, 800);
        // Each sprite is rescaled by the config's scale, so positions and sizes match what gets
        // drawn.
        for (Object sprite : scene.getEntities().values()) {
            ((SceneObject) sprite).rescale(scene.getConfig().getScale());
        }
        return scene;
    }

    private static float clockHour() {
        Calendar now = Calendar.getInstance();
        // For example, 14:30 gives 14.5.
        return now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60F;
    }

    @Test
    public void hourFollowsModeAndReload() {
        Map<String, Object> prefs = prefs();
        SkyScene scene = scene(prefs);
        // The hour is set by update, not by construction.
        scene.update(0.1F);
        float hour = scene.getConfig().getHour();
        assertTrue("day " + hour, hour >= 8F && hour <= 17.8F);

        prefs.put("day_night_mode_pref", "night");
        // reload makes the scene read the mode again from the same map.
        scene.reload();
        scene.update(0.1F);
        hour = scene.getConfig().getHour();
        assertTrue("night " + hour, hour >= 21.5F || hour <= 3.5F);

        prefs.put("day_night_mode_pref", "time");
        scene.reload();
        // The clock is read both before and after update, so a minute rolling over during update
        // still passes.
        float before = clockHour();
        scene.update(0.1F);
        hour = scene.getConfig().getHour();
        assertTrue("time " + hour, hour == before || hour == clockHour());

        // Custom mode at speed 100 runs one hour a second and wraps past midnight.
        prefs.put("day_night_mode_pref", "custom");
        scene.reload();
        // 23.5 plus one second at one hour a second gives 24.5, wrapped to 0.5.
        scene.getConfig().setHour(23.5F);
        scene.update(1.0F);
        assertEquals(0.5F, scene.getConfig().getHour(), 0.001F);
    }

    @Test
    public void trialFallsBackToFreeSettingsAfterThreeHours() {
        // IS_PRO on and ten clouds, so pro layers such as CLOUD5 are active at first.
        Map<String, Object> prefs = prefs("IS_PRO", true, "cloud_count_pref", 10, "day_night_mode_pref", "night");
        SkyScene scene = scene(prefs);
        // active is the live map, so later reads see every update's changes.
        Map active = scene.getConfig().getEntities();
        scene.update(1.0F);
        assertEquals(true, prefs.get("IS_PRO"));
        assertTrue(active.containsKey(CLOUD5));

        // 3 × 3600000 = 10800000 ms is three hours, so this start time is one millisecond past the
        // trial.
        scene.getConfig().setStartTime(System.currentTimeMillis() - 10800001L);
        scene.update(1.0F);
        // The scene writes back into the prefs map: pro off, day mode, five clouds and three
        // ships.
        assertEquals(false, prefs.get("IS_PRO"));
        assertEquals("day", prefs.get("day_night_mode_pref"));
        assertEquals(5, prefs.get("cloud_count_pref"));
        assertEquals(3, prefs.get("ship_count_pref"));
        // The extra items leave at once and never come back.
        for (int i = 0; i < 30; i++) {
            for (int id : PRO_IDS) {
                assertFalse("layer " + id, active.containsKey(id));
            }
            scene.update(1.0F);
        }
        assertTrue(active.containsKey(CLOUD1));
        float hour = scene.getConfig().getHour();
        assertTrue("day " + hour, hour >= 8F && hour <= 17.8F);
    }

    @Test
    public void sceneBringsAndRetiresEntities() {
        // Only clouds and fish are turned on; IS_PRO stays false.
        SkyScene scene = scene(prefs("cloud_count_pref", 10, "fish_count_pref", 10));
        Map active = scene.getConfig().getEntities();
        scene.update(0.5F);
        // After half a second nothing is active yet.
        assertTrue(active.isEmpty());
        scene.update(0.5F);
        assertTrue(active.containsKey(BUOY) && active.containsKey(WAVE1_1) && active.containsKey(CLOUD1) && active.containsKey(FISH_1));
        // CLOUD5 is a pro layer, so it stays off even with ten clouds.
        assertFalse(active.containsKey(CLOUD5));

        // A cloud that has left the view is retired and brought back at its edge; a fish that
        // has leapt and fallen back is retired and waits five seconds.
        SceneObject cloud = (SceneObject) active.get(CLOUD1);
        // x 5000 is far past the 1280 width.
        cloud.setX(5000F);
        // 8 × 0.25 s = 2 s.
        for (int i = 0; i < 8; i++) {
            scene.update(0.25F);
        }
        assertTrue(cloud.getX() < 0F);
        assertFalse(active.containsKey(FISH_1));
        boolean back = false;
        // Another 6 s in quarter steps. The fish is checked after each step because it may leap
        // and leave again before the loop ends.
        for (int i = 0; i < 24; i++) {
            scene.update(0.25F);
            back |= active.containsKey(FISH_1);
        }
        assertTrue(back);
    }
}
