/*
 * A rule that reports itself disabled, always agrees in shouldSpawn and never accepts an object.
 * Inside a CompositeSpawnRule it leaves the all-must-agree check unchanged and adds nothing to the
 * any-accepts check.
 */
package com.cyvevel.sky.rule;

import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;

public class DormantSpawnRule extends SpawnRule
{

    public DormantSpawnRule()
    {
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public boolean shouldSpawn(SkyScene skyscene, float f)
    {
        return true;
    }

    @Override
    public boolean canSpawnAt(SkyScene skyscene, Integer integer, SceneObject spawnedobjectconfig)
    {
        return false;
    }

    @Override
    public void onRemoved(SkyScene skyscene, Integer integer, SceneObject spawnedobjectconfig)
    {
        super.onRemoved(skyscene, integer, spawnedobjectconfig);
    }
}
