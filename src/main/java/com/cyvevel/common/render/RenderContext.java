package com.cyvevel.common.render;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.j;
import com.cyvevel.common.asset.AssetProvider;

/**
 * Subclasses fill in the batch, camera and assets; the getters return them as they are, null if
 * unset.
 */
public abstract class RenderContext {
    protected t batch;
    protected j camera;
    protected AssetProvider assets;

    public AssetProvider getAssets() {
        return this.assets;
    }

    public t getBatch() {
        return this.batch;
    }
}
