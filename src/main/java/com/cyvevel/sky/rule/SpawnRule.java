/*
 * Base for the spawn rules. By default a rule is enabled, never spawns and never accepts an
 * object. Subclasses build on its bounds test, chance roll and interval timer, and onRemoved
 * resets the object before a subclass moves it.
 */
package com.cyvevel.sky.rule;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;

public abstract class SpawnRule
{

    public SpawnRule()
    {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean shouldSpawn(SkyScene s, float f)
    {
        return false;
    }

    public boolean canSpawnAt(SkyScene skyscene, Integer obj, SceneObject spawnedobjectconfig)
    {
        return false;
    }

    protected boolean isOutOfBounds(SkyScene s, SceneObject obj)
    {
        float left = s.getConfig().getLeft();
        // Out of bounds means left of -left - width, above -top - height, right of viewWidth -
        // left, or below viewHeight. Example: with left 640, viewWidth 1280 and width 100, x <
        // -740 or x > 640.
        if(obj.getX() < -left - (float)obj.width || obj.getY() < -s.getConfig().getTop() - (float)obj.height || obj.getX() > (float)s.getConfig().getViewWidth() - left || obj.getY() > (float)s.getConfig().getViewHeight())
            return true;
        else
            return false;
    }

    protected boolean rollChance(float chance)
    {
        // MathUtils.random() lies in [0, 1), so any chance of 1 or more always wins, and a chance
        // of 0 wins only on an exact 0 draw.
        return MathUtils.random() <= chance;
    }

    public void setSpawnSpeed(float speed)
    {
        speedScale = speed;
    }

    public void setSpawnInterval(float f)
    {
        lastSpawnTime = f;
    }

    public boolean isSpawnTimeReached(float t, float interval)
    {
        boolean timeReached = (t - lastSpawnTime) > interval;
        // A lastSpawnTime of exactly 0 means no spawn has happened yet, so it passes at once.
        boolean firstSpawn = Float.compare(lastSpawnTime, 0.0F) == 0;
        return timeReached || firstSpawn;
    }

    public void onRemoved(SkyScene scene, Integer id, SceneObject obj)
    {
        // Subclasses call this first and then set the position and speed, so the reset cannot undo
        // them.
        obj.reset();
    }

    public void reset()
    {
    }

    protected float speedScale;
    protected float lastSpawnTime;
}
