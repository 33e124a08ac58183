/*
 * Scene object whose velocity and acceleration are integrated on each update, plus an elapsed
 * clock that TextureActor uses to pick animation frames. Velocity is kept in the same scaled units
 * as position, so the setters divide by the current scale factor and rescale converts both
 * vectors.
 */
package com.cyvevel.common.scene;

import com.badlogic.gdx.math.Vector2;

public abstract class MovingActor extends SceneObject {
    public float elapsed;
    private final Vector2 velocity = new Vector2();
    private final Vector2 acceleration = new Vector2();

    public MovingActor(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public void update(float delta) {
        // Velocity is advanced before position, so this step's acceleration already moves the
        // actor in this step.
        this.velocity.add(this.acceleration.x * delta, this.acceleration.y * delta);
        this.position.add(this.velocity.x * delta, this.velocity.y * delta);
        this.elapsed += delta;
        super.update(delta);
    }

    public void setElapsed(float elapsed) {
        this.elapsed = elapsed;
    }

    public void setVelocity(float sx, float sy) {
        this.velocity.x = sx / this.scaleFactor;
        this.velocity.y = sy / this.scaleFactor;
    }

    public void setVelocityY(float sy) {
        this.velocity.y = sy / this.scaleFactor;
    }

    @Override
    public void rescale(float scale) {
        // Ratio of the old factor to the new one; it must be read before super.rescale overwrites
        // scaleFactor. For example, going from factor 1 to 2 halves velocity and acceleration.
        float s = this.scaleFactor / scale;
        this.acceleration.x *= s;
        this.acceleration.y *= s;
        this.velocity.x *= s;
        this.velocity.y *= s;
        super.rescale(scale);
    }

    public float getVelocityX() {
        return this.velocity.x;
    }
}
