package com.cyvevel.common.asset;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.s;

/**
 * Base for asset lookups; the sprite and region getters take an asset name.
 */
public abstract class AssetProvider extends f {
    public abstract a loadRegion(String name);

    public abstract s loadSprite(String name);
}
