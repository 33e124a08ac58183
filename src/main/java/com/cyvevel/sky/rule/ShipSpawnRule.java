/*
 * Spawns ships like the cloud rule but with more gates. A shared Toggle stays on while a ship is
 * in flight, and static timers are shared by every ship rule. Once an object is outside the view,
 * canSpawnAt clears the toggle. shouldSpawn then needs a won roll plus its three timers, and it
 * sets the toggle to its own result. onRemoved places the ship just off one edge with a speed from
 * ship_speed_pref.
 */
package com.cyvevel.sky.rule;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.math.MathUtil;
import com.cyvevel.common.util.Toggle;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.ocean.sprite.ShipSprite;

import java.util.Map;

public class ShipSpawnRule extends SpawnRule
{
    public ShipSpawnRule(Map prefs, boolean fromLeft, Toggle toggle)
    {
        // These fields are static, so building any ship rule sets the shared timers back to 0,
        // which every ship rule reads as "first spawn".
        lastSpawnInterval = 0.0F;
        lastSpawnSpeed = 0.0F;
        this.prefs = prefs;
        this.fromLeft = fromLeft;
        this.toggle = toggle;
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
        if(Float.compare(spawnCount, 0.0F) == 0)
        {
            // A count of 0 clears the toggle and never spawns.
            toggle.set(false);
            return false;
        }
        boolean result = rollChance(spawnCount);
        // A failed roll stamps lastFailedRollTime, so isRetryTimeReached needs 3 seconds since
        // the last failed roll.
        if(!result)
            lastFailedRollTime = f;
        // All gates must pass: toggle off, roll won, both 10-second timers and the 3-second retry
        // timer.
        if(!toggle.isOn() && result && isSpawnTimeReached(f, 10F) && isShipSpawnTimeReached(f, 10F) && isRetryTimeReached(f, 3F))
            result = true;
        else
            result = false;
        // A success switches the toggle on, which blocks the next shouldSpawn on every rule
        // sharing this Toggle until canSpawnAt sees the ship leave the view.
        toggle.set(result);
        return result;
    }

    @Override
    public boolean canSpawnAt(SkyScene s, Integer integer, SceneObject obj)
    {
        boolean result = isOutOfBounds(s, obj);
        // An object still in view keeps the toggle on; one outside the view clears it.
        toggle.set(!result);
        return result;
    }

    @Override
    public void onRemoved(SkyScene s, Integer obj, SceneObject spawnedobjectconfig)
    {
        super.onRemoved(s, obj, spawnedobjectconfig);
        ShipSprite ship = (ShipSprite)spawnedobjectconfig;
        ship.setX(fromLeft ? -s.getConfig().getLeft() - (float)ship.width : (float)s.getConfig().getViewWidth() - s.getConfig().getLeft());
        ship.setVisible(!fromLeft);
        // A random speed from 60 up to a top that lerp gets from ship_speed_pref on a 0 to 10
        // scale.
        float speed = MathUtils.random(60F, MathUtil.lerp(60F, 300F, ((Integer)prefs.get("ship_speed_pref")).intValue(), 10F));
        ship.setVelocity(!fromLeft ? -speed : speed, 0.0F);
    }

    @Override
    public void setSpawnSpeed(float f)
    {
        super.setSpawnSpeed(f);
        // Stored in the static field, so a call on any ship rule moves the check in
        // isShipSpawnTimeReached for all of them.
        lastSpawnSpeed = f;
    }

    @Override
    public void setSpawnInterval(float f)
    {
        super.setSpawnInterval(f);
        lastSpawnInterval = f;
    }

    public boolean isShipSpawnTimeReached(float t, float interval)
    {
        // Compares t against the shared lastSpawnSpeed value, and a value of 0 counts as reached.
        boolean timeReached = (t - lastSpawnSpeed) > interval;
        boolean firstSpawn = Float.compare(lastSpawnSpeed, 0.0F) == 0;
        return timeReached || firstSpawn;
    }

    @Override
    public void reset()
    {
        // Example: a pref of 3 gives a chance of 0.3 per roll.
        spawnCount = (float)((Integer)prefs.get("ship_count_pref")).intValue() / 10F;
    }

    public boolean isRetryTimeReached(float t, float interval)
    {
        boolean timeReached = (t - lastFailedRollTime) > interval;
        boolean firstSpawn = Float.compare(lastFailedRollTime, 0.0F) == 0;
        return timeReached || firstSpawn;
    }

    private Map prefs;
    private float spawnCount;
    private boolean fromLeft;
    private Toggle toggle;
    // Shared by all ship rules
    private static float lastSpawnInterval;
    private static float lastSpawnSpeed;
    private float lastFailedRollTime;
}
