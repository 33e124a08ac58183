package com.cyvevel.common.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class ViewCamera extends OrthographicCamera {
    Matrix4 transform = new Matrix4();
    Matrix4 result = new Matrix4();
    Vector3 offset = new Vector3();
    Vector3 temp = new Vector3();

    public ViewCamera(float width, float height) {
        // Forwards the viewport size unchanged.
        super(width, height);
    }

    /**
     * Each call overwrites and returns the same result matrix, so callers must copy it if they
     * keep it across calls.
     */
    public Matrix4 buildTransform(float sx, float sy) {
        this.update();
        this.offset.set(this.position);
        // Only the offset is scaled by sx and sy; the second point is then built from the scaled
        // offset.
        this.offset.x *= sx;
        this.offset.y *= sy;
        this.transform.setToLookAt(this.offset, this.temp.set(this.offset).add(this.direction), this.up);
        // The result starts as a copy of the projection and is multiplied in place by the
        // transform, so the order projection times transform is kept.
        this.result.set(this.projection);
        Matrix4.mul(this.result.val, this.transform.val);
        return this.result;
    }
}
