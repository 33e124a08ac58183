package com.cyvevel.ocean.sprite;

import com.cyvevel.common.scene.MovingActor;

/**
 * A sprite that crosses the view; setVisible(true) draws it from the second name, false from the
 * first.
 */
public class ShipSprite extends MovingActor {
    private final String name;
    private final String visibleName;
    private final int textureWidth;
    private final int textureHeight;

    public ShipSprite(float x, float y, int width, int height, String name, String visibleName) {
        super(x, y, width, height);
        this.name = name;
        this.visibleName = visibleName;
        this.textureWidth = width;
        this.textureHeight = height;
    }

    @Override
    public String getRegionName(boolean visible) {
        return visible ? this.visibleName : this.name;
    }

    @Override
    public int getTextureWidth() {
        return this.textureWidth;
    }

    @Override
    public int getTextureHeight() {
        return this.textureHeight;
    }
}
