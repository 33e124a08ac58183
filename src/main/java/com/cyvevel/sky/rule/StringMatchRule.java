/*
 * Gates spawning on a pref string: shouldSpawn is true while the pref equals expectedValue, and
 * canSpawnAt accepts objects while it differs. The value is taken as a copy in reset, so a change
 * to the pref only takes effect after reset runs again.
 */
package com.cyvevel.sky.rule;

import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;

import java.util.Map;

public class StringMatchRule extends SpawnRule
{

    public StringMatchRule(Map prefs, String prefKey, String expectedValue)
    {
        this.prefs = prefs;
        this.prefKey = prefKey;
        this.expectedValue = expectedValue;
        reset();
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean shouldSpawn(SkyScene s, float f)
    {
        return expectedValue.equals(currentValue);
    }

    @Override
    public boolean canSpawnAt(SkyScene s, Integer integer, SceneObject obj)
    {
        return !expectedValue.equals(currentValue);
    }

    @Override
    public void onRemoved(SkyScene s, Integer integer, SceneObject obj)
    {
        super.onRemoved(s, integer, obj);
    }

    @Override
    public void reset()
    {
        // prefKey must be present in prefs, and its value is compared through toString.
        currentValue = prefs.get(prefKey).toString();
    }

    private Map prefs;
    private String prefKey;
    private String expectedValue;
    private String currentValue;
}
