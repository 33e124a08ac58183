package com.cyvevel.ocean.sprite;

import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.scene.ocean.OceanRenderer;

/**
 * A boat rings its bell when tapped.
 */
public class BoatSprite extends ShipSprite {
    public BoatSprite(float x, float y, int width, int height, String name, String visibleName) {
        super(x, y, width, height, name, visibleName);
    }

    @Override
    public boolean isHit(SizeProvider context, float x, float y) {
        return this.contains(context, x, y);
    }

    @Override
    public void onEvent(float x, float y, Object renderer) {
        ((OceanRenderer) renderer).playSound("data/ship_bell.ogg");
    }
}
