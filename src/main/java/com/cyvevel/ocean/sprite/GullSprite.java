package com.cyvevel.ocean.sprite;

import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.common.scene.TextureActor;
import com.cyvevel.scene.ocean.OceanRenderer;

/**
 * An animated gull crossing the view; setVisible(true) draws it from the second animation name,
 * false from the first. A tapped gull calls.
 */
public class GullSprite extends TextureActor {
    private final String name;
    private final String visibleName;
    private final int textureWidth;
    private final int textureHeight;

    public GullSprite(float x, float y, int width, int height, String name, String visibleName) {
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

    @Override
    public boolean isHit(SizeProvider context, float x, float y) {
        return this.contains(context, x, y);
    }

    @Override
    public void onEvent(float x, float y, Object renderer) {
        ((OceanRenderer) renderer).playSound("data/gull.ogg");
    }
}
