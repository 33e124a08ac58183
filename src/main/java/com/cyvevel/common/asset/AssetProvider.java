/*
 * Extends the libgdx AssetManager with two abstract lookups by name: one returns an animation of
 * texture regions and one returns a sprite.
 */
package com.cyvevel.common.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class AssetProvider extends AssetManager {
    public abstract Animation<TextureRegion> loadRegion(String name);

    public abstract Sprite loadSprite(String name);
}
