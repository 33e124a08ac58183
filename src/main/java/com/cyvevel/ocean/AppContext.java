package com.cyvevel.ocean;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.cyvevel.common.callback.ResultCallback;
import com.cyvevel.common.render.DrawUtil;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.scene.ocean.OceanRenderer;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The wallpaper's libGDX listener: makes the scene and its renderer at the screen size, then
 * advances and draws the scene each frame.
 */
public class AppContext implements ApplicationListener {
    /**
     * Loads the optional assets in the background; its thread is a daemon, so it never keeps the
     * JVM alive.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppContext loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Map prefs;
    private final ResultCallback resultCallback;
    private SkyScene scene;
    private OceanRenderer renderer;

    public AppContext(Map prefs, ResultCallback resultCallback) {
        this.prefs = prefs;
        this.resultCallback = resultCallback;
    }

    public static void log(String message) {
        Gdx.app.log("AppContext", message);
    }

    @Override
    public void create() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        this.scene = new SkyScene(this.prefs, width, height);
        this.renderer = new OceanRenderer(this, this.scene, width, height);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        this.scene.update(delta);
        this.renderer.render(delta);
        DrawUtil.sleepToFrame();
    }

    @Override
    public void resize(int width, int height) {
        // The scene sets the scale and edges that the renderer's sizes are computed from.
        this.scene.resize(width, height);
        this.renderer.resize(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        this.renderer.dispose();
        this.scene.dispose();
    }

    public Map getPrefs() {
        return this.prefs;
    }

    public ResultCallback getResultCallback() {
        return this.resultCallback;
    }

    public SkyScene getScene() {
        return this.scene;
    }
}
