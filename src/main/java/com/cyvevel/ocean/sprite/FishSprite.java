package com.cyvevel.ocean.sprite;

import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.common.render.RenderContext;
import com.cyvevel.common.scene.TextureActor;

/**
 * A fish that waits under water, leaps from its starting height at its speed, falls back and is
 * then ready to be taken away. Only drawn while out of the water.
 */
public class FishSprite extends TextureActor {
    // Half the pull that brings a leaping fish back, in reference units per second squared.
    private static final float PULL = 1000.0F;
    private final float baseY;
    private final String name;
    private final int textureWidth;
    private final int textureHeight;
    private boolean active;
    private boolean reversed;
    private float speed;
    private float waitTime;
    private float airTime;

    /**
     * Centered fish leap in the left half of the view, the others in the right half. The frame
     * count belongs to the animation and a fish has one region name, so frames and visibleName
     * are not kept.
     */
    public FishSprite(float x, float y, int width, int height, int frames, String name, String visibleName, boolean centered) {
        super(x, y, width, height);
        this.baseY = y;
        this.name = name;
        this.textureWidth = width;
        this.textureHeight = height;
        this.centered = centered;
    }

    /**
     * Back in the water after a leap, with no wait left.
     */
    public boolean isReady() {
        return !this.active && this.reversed && this.waitTime <= 0.0F;
    }

    /**
     * True while out of the water.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Upward speed at the start of the leap, in reference units per second.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Where along the sea the fish leaps, in view units.
     */
    public void setDepth(float depth) {
        this.setX(depth);
    }

    /**
     * True once the fish has passed the top of its leap.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Seconds under water before the leap.
     */
    public void setWaitTime(float waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (this.active) {
            this.airTime += delta;
            float rise = this.speed * this.airTime - PULL * this.airTime * this.airTime;
            this.reversed = this.airTime > this.speed / (2.0F * PULL);
            if (rise <= 0.0F) {
                rise = 0.0F;
                this.active = false;
            }
            this.setY((this.baseY + rise) / this.scaleFactor);
        } else if (!this.reversed) {
            this.waitTime -= delta;
            if (this.waitTime <= 0.0F) {
                this.active = true;
                this.airTime = 0.0F;
            }
        }
    }

    @Override
    public void draw(RenderContext context, SizeProvider metrics) {
        if (this.active) {
            super.draw(context, metrics);
        }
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
