package com.cyvevel.ocean.sprite;

import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.scene.ocean.OceanRenderer;

/**
 * A bobbing buoy that sounds when tapped.
 */
public class BuoySprite extends WaveSprite {
    public BuoySprite(float x, float y, int width, int height, String name, float step) {
        super(x, y, width, height, name, step);
    }

    @Override
    public boolean isHit(SizeProvider context, float x, float y) {
        return this.contains(context, x, y);
    }

    @Override
    public void onEvent(float x, float y, Object renderer) {
        ((OceanRenderer) renderer).playSound("data/buoy.ogg");
    }
}
