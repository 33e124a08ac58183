package com.cyvevel.common.scene;

import com.badlogic.gdx.math.g;

public abstract class MovingActor extends SceneObject {
    public float elapsed;
    private final g velocity = new g();
    private final g acceleration = new g();

    public MovingActor(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public void update(float delta) {
        // Velocity is advanced before position, so the position step already uses this frame's
        // velocity.
        this.velocity.b(this.acceleration.d * delta, this.acceleration.d * delta);
        this.position.b(this.velocity.d * delta, this.velocity.e * delta);
        // Elapsed time drives animation frame selection in TextureActor.
        this.elapsed += delta;
        super.update(delta);
    }

    public void setElapsed(float elapsed) {
        this.elapsed = elapsed;
    }

    public void setVelocity(float sx, float sy) {
        // Inputs are in screen units and are divided by the current scale factor to get scene
        // units.
        this.velocity.d = sx / this.scaleFactor;
        this.velocity.e = sy / this.scaleFactor;
    }

    public void setVelocityY(float sy) {
        this.velocity.e = sy / this.scaleFactor;
    }

    @Override
    public void rescale(float scale) {
        // Motion is kept in scene units, so it is rescaled by old over new factor, like position,
        // before the base class stores the new factor.
        float s = this.scaleFactor / scale;
        this.acceleration.d *= s;
        this.acceleration.e *= s;
        this.velocity.d *= s;
        this.velocity.e *= s;
        super.rescale(scale);
    }

    public float getVelocityX() {
        return this.velocity.d;
    }
}
