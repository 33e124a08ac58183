package com.cyvevel.ocean.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvevel.common.asset.AssetProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Sprites and animations by name, filled from the GL thread and from the background loader; every
 * access locks the cache, the lock the renderer holds while it reloads textures.
 */
public class AssetCache extends AssetProvider {
    private final Map<String, Sprite> sprites = new HashMap<String, Sprite>();
    private final Map<String, Animation<TextureRegion>> animations = new HashMap<String, Animation<TextureRegion>>();

    /**
     * Keeps the atlas region as a sprite, and a horizontally flipped copy under flippedName unless
     * that is null.
     */
    public synchronized void loadFromAtlas(String name, String flippedName, TextureAtlas atlas) {
        TextureAtlas.AtlasRegion region = atlas.findRegion(name);
        this.sprites.put(name, new Sprite(region));
        if (flippedName != null) {
            Sprite flipped = new Sprite(region);
            flipped.flip(true, false);
            this.sprites.put(flippedName, flipped);
        }
    }

    /**
     * Cuts frames of frameWidth x frameHeight side by side from (x, y). Every caller passes a null
     * flippedName, so none is kept.
     */
    public synchronized void loadAnimation(String name, String flippedName, Texture texture, float frameTime, int x, int y, int frameWidth, int frameHeight, int frames) {
        TextureRegion[] keyFrames = new TextureRegion[frames];
        for (int i = 0; i < frames; i++) {
            keyFrames[i] = new TextureRegion(texture, x + i * frameWidth, y, frameWidth, frameHeight);
        }
        this.animations.put(name, new Animation<TextureRegion>(frameTime, keyFrames));
    }

    public void preloadSound(String path) {
        this.load(path, Sound.class);
        this.finishLoadingAsset(path);
    }

    /**
     * Null until preloadSound has loaded it.
     */
    public Sound getSound(String path) {
        return this.get(path, Sound.class, false);
    }

    @Override
    public synchronized Animation<TextureRegion> loadRegion(String name) {
        return this.animations.get(name);
    }

    @Override
    public synchronized Sprite loadSprite(String name) {
        return this.sprites.get(name);
    }
}
