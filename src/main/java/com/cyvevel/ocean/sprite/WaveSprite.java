package com.cyvevel.ocean.sprite;

import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.scene.SceneObject;

/**
 * Bobs up and down about its starting height, advancing the phase by the given angle each update.
 * Drawn centered: its x counts from the left edge of the view.
 */
public class WaveSprite extends SceneObject {
    // Bobbing amplitude in the reference units of the constructor's coordinates.
    private static final float AMPLITUDE = 8.0F;
    private final float baseY;
    private final String name;
    private final int textureWidth;
    private final int textureHeight;
    private final float step;
    private float phase;

    public WaveSprite(float x, float y, int width, int height, String name, float step) {
        super(x, y, width, height);
        this.baseY = y;
        this.name = name;
        this.textureWidth = width;
        this.textureHeight = height;
        this.step = step;
        this.centered = true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        this.phase += this.step;
        this.setY((this.baseY + AMPLITUDE * MathUtils.sin(this.phase)) / this.scaleFactor);
    }

    @Override
    public String getRegionName(boolean visible) {
        return this.name;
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
