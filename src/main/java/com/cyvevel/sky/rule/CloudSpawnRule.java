/*
 * Decides when a cloud object may be reused and where it goes next. The chance of a spawn comes
 * from cloud_count_pref. A failed roll holds off any success for 3 time units, and an object is
 * only reused once it has left the view. onRemoved resets the object, puts it just off one side of
 * the screen and gives it a horizontal speed based on cloud_speed_pref.
 */
package com.cyvevel.sky.rule;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.math.MathUtil;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.ocean.sprite.ShipSprite;

import java.util.Map;

public class CloudSpawnRule extends SpawnRule
{

    public CloudSpawnRule(Map prefs, boolean fromLeft)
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
        // A count of 0 never spawns, so the roll is skipped.
        if(Float.compare(spawnCount, 0.0F) == 0)
            return false;
        // A failed roll stamps the time, and a win counts only once more than 3 units have passed
        // since the last failure, or if none has happened.
        boolean result = rollChance(spawnCount);
        if(!result)
            lastFailedRollTime = f;
        if(result && isRetryTimeReached(f, 3F))
            return true;
        else
            return false;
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
        ShipSprite ship = (ShipSprite)obj;
        // Coming from the left, x = -left - width and the object is hidden; otherwise x =
        // viewWidth - left and the object is visible.
        ship.setX(fromLeft ? -s.getConfig().getLeft() - (float)ship.width : (float)s.getConfig().getViewWidth() - s.getConfig().getLeft());
        ship.setVisible(!fromLeft);
        // A random speed from 20 up to a top that lerp gets from cloud_speed_pref on a 0 to 10
        // scale. It is negated for the right-hand side so the object moves toward the centre.
        float speed = MathUtils.random(20F, MathUtil.lerp(20F, 200F, ((Integer)prefs.get("cloud_speed_pref")).intValue(), 10F));
        ship.setVelocity(!fromLeft ? -speed : speed, 0.0F);
    }

    @Override
    public void reset()
    {
        // Example: a pref of 5 gives a chance of 0.5 per roll.
        spawnCount = (float)((Integer)prefs.get("cloud_count_pref")).intValue() / 10F;
    }

    public boolean isRetryTimeReached(float t, float interval)
    {
        boolean timeReached = (t - lastFailedRollTime) > interval;
        // A stamp of exactly 0 reads as "never failed".
        boolean firstSpawn = Float.compare(lastFailedRollTime, 0.0F) == 0;
        return timeReached || firstSpawn;
    }

    private Map prefs;
    private float spawnCount;
    private boolean fromLeft;
    private float lastFailedRollTime;
}
