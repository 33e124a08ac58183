/*
 * Spawns fish from fish_count_pref and reuses a fish once it reports itself ready. onRemoved
 * deactivates the fish and picks a new depth and speed for it.
 */
package com.cyvevel.sky.rule;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.ocean.sprite.FishSprite;

import java.util.Map;

public class FishSpawnRule extends SpawnRule
{

    public FishSpawnRule(Map prefs)
    {
        this.prefs = prefs;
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
        boolean b1;
        // A won roll counts only when more than 5 units have passed since the base lastSpawnTime,
        // or when none is set. Failed rolls stamp nothing.
        if(rollChance(spawnCount) && isSpawnTimeReached(f, 5F))
            b1 = true;
        else
            b1 = false;
        return b1;
    }

    @Override
    public boolean canSpawnAt(SkyScene skyscene, Integer integer, SceneObject spawnedobjectconfig)
    {
        return ((FishSprite)spawnedobjectconfig).isReady();
    }

    @Override
    public void onRemoved(SkyScene s, Integer integer, SceneObject obj)
    {
        super.onRemoved(s, integer, obj);
        FishSprite fish = (FishSprite)obj;
        fish.setActive(false);
        // Random depth between left - viewWidth/2 and left, e.g. 0 to 640 when left is 640 and
        // viewWidth is 1280. The speed is that depth times the scale.
        float f1 = MathUtils.random(s.getConfig().getLeft() - (float)(s.getConfig().getViewWidth() / 2), s.getConfig().getLeft());
        fish.setSpeed(s.getConfig().getScale() * f1);
        fish.setDepth(f1);
        fish.setReversed(false);
        fish.setWaitTime(0.0F);
    }

    @Override
    public void reset()
    {
        // Example: a pref of 1 gives a chance of 0.1.
        spawnCount = (float)((Integer)prefs.get("fish_count_pref")).intValue() / 10F;
    }

    private Map prefs;
    private float spawnCount;
}
