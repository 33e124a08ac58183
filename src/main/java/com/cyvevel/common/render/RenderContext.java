/*
 * Abstract holder for the batch, camera and asset provider that scene objects draw with;
 * subclasses must fill the protected fields, because the getters return them as they are.
 */
package com.cyvevel.common.render;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvevel.common.asset.AssetProvider;

public abstract class RenderContext {
    protected SpriteBatch batch;
    protected OrthographicCamera camera;
    protected AssetProvider assets;

    public AssetProvider getAssets() {
        return this.assets;
    }

    public SpriteBatch getBatch() {
        return this.batch;
    }
}
