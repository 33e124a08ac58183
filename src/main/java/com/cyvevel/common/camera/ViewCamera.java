package com.cyvevel.common.camera;

import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.h;

public class ViewCamera extends j {
    Matrix4 transform = new Matrix4();
    Matrix4 result = new Matrix4();
    h offset = new h();
    h temp = new h();

    public ViewCamera(float width, float height) {
        // Forwards the viewport size unchanged.
        super(width, height);
    }

    /**
     * Each call overwrites and returns the same result matrix, so callers must copy it if they
     * keep it across calls.
     */
    public Matrix4 buildTransform(float sx, float sy) {
        this.a();
        this.offset.a(this.a);
        // Only the offset is scaled by sx and sy; the second point is then built from the scaled
        // offset.
        this.offset.a *= sx;
        this.offset.b *= sy;
        this.transform.a(this.offset, this.temp.a(this.offset).b(this.b), this.c);
        // The result starts as a copy of d and is multiplied in place by the transform, so the
        // order d times transform is kept.
        this.result.a(this.d);
        com.badlogic.gdx.math.Matrix4.mul(this.result.b, this.transform.b);
        return this.result;
    }
}
