/*
 * A rule that reports itself disabled and always agrees in shouldSpawn. It accepts an object only
 * once the object is out of the view, and on removal it only resets the object.
 */
package com.cyvevel.sky.rule;

import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkyScene;

public class ManualSpawnRule extends SpawnRule
{

    public ManualSpawnRule()
    {
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public boolean shouldSpawn(SkyScene s, float f)
    {
        return true;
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
    }
}
