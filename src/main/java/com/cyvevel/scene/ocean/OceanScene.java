/*
 * Gives entities the renderer's shared asset cache, sprite batch and camera through the
 * RenderContext they receive in draw, storing them in inherited fields. getAssets returns the same
 * cache that getAssetCache casts back to AssetCache.
 */
package com.cyvevel.scene.ocean;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvevel.common.asset.AssetProvider;
import com.cyvevel.common.render.RenderContext;
import com.cyvevel.ocean.assets.AssetCache;
import com.cyvevel.ocean.scene.SkyScene;

public class OceanScene extends RenderContext {
	private SkyScene model;
	
	@Override
	public AssetProvider getAssets() {
		return getAssetCache();
	}

	public OceanScene(SkyScene presenter, AssetCache assets, SpriteBatch spriteBatch, OrthographicCamera camera) {
		super();
		this.model = presenter;
		this.assets = assets;
		this.batch = spriteBatch;
		this.camera = camera;
	
	}

	public AssetCache getAssetCache() {
		// The constructor stores an AssetCache, so this cast holds as long as the field is not
		// reassigned.
		return (AssetCache) assets;
	}

	@Override
	public SpriteBatch getBatch() {
		return batch;
	}

}
