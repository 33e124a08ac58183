/*
 * Unit tests for spawn rules that read a mutable preference map. Preferences change between
 * checks, and a rule is reset before it is asked again. One test gates the cloud rule behind a pro
 * check inside a composite. The other has two ship rules share one Toggle, so the right-hand rule
 * waits on the ship the left-hand rule sent.
 */
package com.cyvevel.sky.rule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvevel.common.util.Toggle;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.ocean.scene.SkySceneTest;
import com.cyvevel.ocean.sprite.BoatSprite;

import java.util.Map;

import org.junit.Test;

public class SpawnRuleTest {
    // Later than any spawn time the other tests leave in the ship rules' shared timer.
    private static final float T = 1000F;

    @Test
    public void proGateAndCountZero() {
        Map<String, Object> prefs = SkySceneTest.prefs("cloud_count_pref", 10);
        SkyScene scene = SkySceneTest.scene(prefs);
        // The composite fails while IS_PRO is absent, passes once both conditions hold, and fails
        // again once the cloud count is 0.
        SpawnRule rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, true)});
        assertFalse(rule.shouldSpawn(scene, T));
        // A Boolean true satisfies the match against the string "true".
        prefs.put("IS_PRO", true);
        rule.reset();
        assertTrue(rule.shouldSpawn(scene, T));
        prefs.put("cloud_count_pref", 0);
        rule.reset();
        assertFalse(rule.shouldSpawn(scene, T));
    }

    @Test
    public void shipToggleLetsOneShipOfAPairSail() {
        Map<String, Object> prefs = SkySceneTest.prefs("ship_count_pref", 10);
        SkyScene scene = SkySceneTest.scene(prefs);
        Toggle toggle = new Toggle(false);
        ShipSpawnRule fromLeft = new ShipSpawnRule(prefs, true, toggle);
        ShipSpawnRule fromRight = new ShipSpawnRule(prefs, false, toggle);
        BoatSprite ship = new BoatSprite(0F, 80F, 885, 698, "boat1", "boat1");
        assertTrue(fromLeft.shouldSpawn(scene, T));
        // Each pass checks the sailing ship before offering its twin a spawn.
        assertFalse(fromLeft.canSpawnAt(scene, 4951, ship));
        // Each call passes a later time than the one before, starting from T.
        assertFalse(fromRight.shouldSpawn(scene, T + 100F));
        // Moving the ship to x 5000 makes canSpawnAt pass, which lets the right-hand rule spawn
        // and turns the shared toggle on.
        ship.setX(5000F);
        assertTrue(fromLeft.canSpawnAt(scene, 4951, ship));
        assertTrue(fromRight.shouldSpawn(scene, T + 200F));
        assertTrue(toggle.isOn());
        // A count of 0 spawns no ship and releases the toggle.
        prefs.put("ship_count_pref", 0);
        fromLeft.reset();
        assertFalse(fromLeft.shouldSpawn(scene, T + 300F));
        assertFalse(toggle.isOn());
    }
}
