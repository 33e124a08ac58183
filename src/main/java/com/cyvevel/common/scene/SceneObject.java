/*
 * Base for positioned, sized drawables whose sprite is looked up by name on each draw. It offers
 * an optional tint, a timed fade-out driven by start, stop and runTime, and a fade-in driven by
 * fadeTime. update advances both clocks, and draw reads them to set the batch alpha and then
 * restores the batch color. rescale converts size, position and origin when the scale factor
 * changes. Subclasses supply the region name and texture size, and they switch the alpha effects
 * on by overriding isTinted or isFaded.
 */
package com.cyvevel.common.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.common.render.DrawUtil;
import com.cyvevel.common.render.RenderContext;

public abstract class SceneObject {
    /**
     * Must be set through setLayer before draw, because applyFlip unboxes it.
     */
    private Integer layer;
    protected float scale = 1.0F;
    protected float originX = 0.0F;
    protected float originY = 0.0F;
    /**
     * Divisor that turns texture pixels into scene units; rescale multiplies stored coordinates by
     * the old value over the new one.
     */
    protected float scaleFactor = 1.0F;
    protected final Vector2 position;
    public float width = 0.0F;
    public float height = 0.0F;
    private boolean visible;
    private boolean ready;
    /**
     * Captured from getDuration in start, so isFinished ignores later changes to getDuration.
     * Before any start it is 0 like runTime, so isFinished returns true.
     */
    private float duration;
    protected boolean centered;
    protected boolean running;
    protected float runTime;
    protected Color tint;
    protected boolean fadeEnabled;
    protected float fadeTime;

    public SceneObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.ready = true;
    }

    public void draw(RenderContext context, SizeProvider metrics) {
        // The visible flag is passed to the subclass, which may return a different region name for
        // each state; a null sprite skips all drawing.
        Sprite sprite = context.getAssets().loadSprite(this.getRegionName(this.visible));
        if (sprite != null) {
            float packedColor = 0.0F;
            float alpha = 0.0F;
            if (this.tint != null) {
                // The original batch color is saved as packed bits before tinting and is put back
                // at the end of draw.
                packedColor = context.getBatch().getColor().toFloatBits();
                context.getBatch().setColor(this.tint);
            }

            if (this.running && this.isTinted()) {
                Color color = context.getBatch().getColor();
                alpha = color.a;
                // Fades out linearly with runTime: a runTime of 0.5 against a duration of 1 gives
                // alpha 0.5, and alpha stays at 0 once the run passes its duration.
                color.a = Math.max(0.0F, 1.0F - this.runTime / this.getDuration());
                context.getBatch().setColor(color);
            }

            if (this.fadeEnabled && this.isFaded()) {
                Color color = context.getBatch().getColor();
                alpha = color.a;
                // Fades in: this equals fadeTime over the fade duration, capped at 1. For example,
                // a fadeTime of 0.25 against a duration of 1 gives alpha 0.25.
                color.a = 1.0F - Math.max(0.0F, 1.0F - this.fadeTime / this.getFadeDuration());
                context.getBatch().setColor(color);
            }

            // applyFlip changes the sprite object that the provider returned, and the flip remains
            // on it after this draw.
            this.applyFlip(sprite);

            // At scale 1 the sprite is stretched to width by height. A nonzero sprite rotation
            // switches to the overload that rotates about the center, with size and origin
            // truncated to ints.
            if (this.scale == 1.0F) {
                if (Float.compare(sprite.getRotation(), 0.0F) == 0) {
                    context.getBatch().draw(sprite, this.position.x - (this.centered ? metrics.getSize() : 0.0F), this.position.y, this.width, this.height);
                } else {
                    context.getBatch().draw(sprite, this.position.x - (this.centered ? metrics.getSize() : 0.0F), this.position.y, (int) (this.width / 2.0F), (int) (this.height / 2.0F), (int) this.width, (int) this.height, 1.0F, 1.0F, sprite.getRotation());
                }
            } else {
                // Otherwise DrawUtil scales the texture about originX and originY, so that this
                // origin lands on the drawn position.
                DrawUtil.drawRegion(context.getBatch(), sprite, this.position.x - (this.centered ? metrics.getSize() : 0.0F), this.position.y, this.scale, 0.0F, (int) this.originX, (int) this.originY, (int) this.width, (int) this.height);
            }

            // The saved alpha is written back only when one of the fades changed it.
            if (this.running && this.isTinted() || this.fadeEnabled && this.isFaded()) {
                Color color = context.getBatch().getColor();
                color.a = alpha;
                context.getBatch().setColor(color);
            }

            if (this.tint != null) {
                context.getBatch().setPackedColor(packedColor);
            }
        }

    }

    // Layers 1100-1105 and 910-915 force the sprite into opposite orientations.
    private void applyFlip(Sprite sprite) {
        if (this.layer.intValue() >= 1100 && this.layer.intValue() <= 1105) {
            // Locking the sprite keeps the flip check and the flip together against other code
            // that locks the same sprite.
            synchronized (sprite) {
                if (sprite.isFlipX()) {
                    sprite.flip(true, false);
                }
            }
        }

        if (this.layer.intValue() >= 910 && this.layer.intValue() <= 915) {
            synchronized (sprite) {
                if (!sprite.isFlipX()) {
                    sprite.flip(true, false);
                }
            }
        }
    }

    protected boolean isTinted() {
        return false;
    }

    protected boolean isFaded() {
        return false;
    }

    protected float getDuration() {
        return 1.0F;
    }

    public boolean isFlipped() {
        return false;
    }

    public boolean isRunning() {
        return this.running;
    }

    protected float getFadeDuration() {
        return 1.0F;
    }

    public void update(float delta) {
        // runTime advances only between start and stop, while fadeTime advances whenever fading is
        // enabled and is never reset here.
        if (this.running) {
            this.runTime += delta;
        }

        if (this.fadeEnabled) {
            this.fadeTime += delta;
        }

    }

    public void rescale(float newFactor) {
        // Size is rebuilt from the texture rather than scaled, so a 64 pixel texture at factor 2
        // gives a width of 32.
        this.width = this.getTextureWidth() / newFactor;
        this.height = this.getTextureHeight() / newFactor;
        // Position shrinks by the old factor over the new one, so going from factor 1 to 2 moves x
        // from 100 to 50. Origin only matters when scale is not 1, so only then is it converted.
        float s = this.scaleFactor / newFactor;
        this.position.x *= s;
        this.position.y *= s;
        if (this.scale != 1.0F) {
            this.originX *= s;
            this.originY *= s;
        }

        // Stored last because s above and MovingActor.rescale both need the old factor.
        this.scaleFactor = newFactor;
    }

    public float getX() {
        return this.position.x;
    }

    public float getY() {
        return this.position.y;
    }

    public void setX(float x) {
        this.position.x = x;
    }

    public void setY(float y) {
        this.position.y = y;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void start() {
        this.running = true;
        this.duration = this.getDuration();
        this.runTime = 0.0F;
    }

    public void stop() {
        this.running = false;
        this.runTime = 0.0F;
    }

    public boolean isFinished() {
        return this.runTime >= this.duration;
    }

    public void reset() {
        this.ready = true;
    }

    public void onFinish() {
    }

    public boolean isHit(SizeProvider context, float x, float y) {
        return false;
    }

    protected final boolean contains(SizeProvider metrics, float x, float y) {
        // Half-open box, shifted left by the metrics size when centered to match the drawn
        // position; a point on the right or top edge misses.
        return x >= this.position.x - (this.centered ? metrics.getSize() : 0.0F) && x < this.position.x + this.width - (this.centered ? metrics.getSize() : 0.0F) && y >= this.position.y && y < this.position.y + this.height;
    }

    public void onEvent(float x, float y, Object renderer) {
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public abstract String getRegionName(boolean visible);

    public abstract int getTextureWidth();

    public abstract int getTextureHeight();
}
