/*
 * Spawns gulls by a plain chance roll with no timers. onRemoved puts a gull just off the left or
 * right edge and gives it a horizontal speed from gull_speed_pref, and an object is reused once it
 * leaves the view.
 */
package com.cyvevel.sky.rule;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.math.MathUtil;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.ocean.sprite.GullSprite;

import java.util.Map;

public class GullSpawnRule extends SpawnRule
{

    public GullSpawnRule(Map prefs, boolean fromLeft)
    {
        this.prefs = prefs;
        this.fromLeft = fromLeft;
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
        // Example: gull_count_pref 3 makes spawnCount 0.6, so each call has a 0.06 chance.
        return rollChance(spawnCount * 0.1F);
    }

    @Override
    public boolean canSpawnAt(SkyScene s, Integer integer, SceneObject obj)
    {
        return isOutOfBounds(s, obj);
    }

    @Override
    public void onRemoved(SkyScene s, Integer integer, SceneObject obj)
    {
        super.onRemoved(s, integer, obj);
        GullSprite gull = (GullSprite)obj;
        // From the left the gull starts hidden at -left - width; from the right it starts visible
        // at viewWidth - left.
        gull.setX(fromLeft ? -s.getConfig().getLeft() - (float)gull.width : (float)s.getConfig().getViewWidth() - s.getConfig().getLeft());
        gull.setVisible(!fromLeft);
        // A random speed from 60 up to a top that lerp gets from gull_speed_pref on a 0 to 10
        // scale.
        float speed = MathUtils.random(60F, MathUtil.lerp(60F, 300F, ((Integer)prefs.get("gull_speed_pref")).intValue(), 10F));
        gull.setVelocity(!fromLeft ? -speed : speed, 0.0F);
    }

    @Override
    public void reset()
    {
        spawnCount = (float)(((Integer)prefs.get("gull_count_pref")).intValue() * 2) / 10F;
    }

    private Map prefs;
    private float spawnCount;
    private boolean fromLeft;
}
