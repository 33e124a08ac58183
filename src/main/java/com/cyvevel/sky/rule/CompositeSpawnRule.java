/*
 * Combines several rules into one. isEnabled is true if any child is enabled, shouldSpawn needs
 * every child to agree, and canSpawnAt needs just one child to accept. Speed, interval, onRemoved
 * and reset are passed on to each child in array order. With an empty array isEnabled is false,
 * shouldSpawn is true and canSpawnAt is false.
 */
package com.cyvevel.sky.rule;

import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;

public class CompositeSpawnRule extends SpawnRule
{

    public CompositeSpawnRule(SpawnRule rules[])
    {
        this.rules = rules;
    }

    @Override
    public boolean isEnabled()
    {
        boolean includes = false;
        SpawnRule spawnrule[] = rules;
        int i = spawnrule.length;
        // Stops at the first enabled child.
        for(int j = 0; j < i; j++)
        {
            SpawnRule spawnrule1 = spawnrule[j];
            if(!spawnrule1.isEnabled())
                continue;
            includes = true;
            break;
        }

        return includes;
    }

    @Override
    public boolean shouldSpawn(SkyScene s, float f)
    {
        SpawnRule spawnrule[] = rules;
        int i = spawnrule.length;
        for(int j = 0; j < i; j++)
        {
            SpawnRule spawnrule1 = spawnrule[j];
            // Stops at the first false, so children after it do not run their shouldSpawn at all.
            // That matters because the ship and cloud rules stamp timers and set the toggle inside
            // shouldSpawn.
            if(!spawnrule1.shouldSpawn(s, f))
                return false;
        }

        return true;
    }

    @Override
    public boolean canSpawnAt(SkyScene s, Integer integer, SceneObject obj)
    {
        boolean result = false;
        SpawnRule spawnrule[] = rules;
        int i = spawnrule.length;
        int j = 0;
        do
        {
            if(j >= i)
                break;
            SpawnRule spawnrule1 = spawnrule[j];
            // Stops at the first child that accepts, so later children's canSpawnAt side effects,
            // such as ShipSpawnRule setting its toggle, are skipped.
            if(!spawnrule1.canSpawnAt(s, integer, obj))
            {
                j++;
                continue;
            }
            result = true;
            break;
        } while(true);
        return result;
    }

    @Override
    public void setSpawnSpeed(float f)
    {
        super.setSpawnSpeed(f);
        SpawnRule spawnrule[] = rules;
        int i = spawnrule.length;
        for(int j = 0; j < i; j++)
        {
            SpawnRule spawnrule1 = spawnrule[j];
            spawnrule1.setSpawnSpeed(f);
        }

    }

    @Override
    public void setSpawnInterval(float f)
    {
        super.setSpawnInterval(f);
        SpawnRule spawnrule[] = rules;
        int i = spawnrule.length;
        for(int j = 0; j < i; j++)
        {
            SpawnRule spawnrule1 = spawnrule[j];
            spawnrule1.setSpawnInterval(f);
        }

    }

    @Override
    public void onRemoved(SkyScene s, Integer obj, SceneObject spawnedobjectconfig)
    {
        // The object is reset here, and then again by each child that calls SpawnRule.onRemoved.
        // If several children move it, the last one in the array decides its position and speed.
        super.onRemoved(s, obj, spawnedobjectconfig);
        SpawnRule spawnrules[] = rules;
        int count = spawnrules.length;
        for(int index = 0; index < count; index++)
        {
            SpawnRule spawnrule = spawnrules[index];
            spawnrule.onRemoved(s, obj, spawnedobjectconfig);
        }

    }

    @Override
    public void reset()
    {
        // Does not call super, whose reset does nothing. Each child reads its prefs again.
        SpawnRule spawnrules[] = rules;
        int count = spawnrules.length;
        for(int index = 0; index < count; index++)
        {
            SpawnRule spawnrule = spawnrules[index];
            spawnrule.reset();
        }

    }

    private SpawnRule rules[];
}
