/*
 * Runs the wallpaper's AppContext in a real libGDX desktop window of 1280x800 and checks drawing,
 * touch sound and cleanup. render counts frames. Frame 60 samples five spots in day mode, then
 * switches to night and reloads; frame 90 samples night. From frame 91, a proxy Input reports a
 * touch at the buoy's centre, while frames 92 and 93 turn off the interactive and sound switches
 * in turn. Frame 93 also draws a rotated test square and exits. The Lwjgl3Application constructor
 * runs the loop until exit, so every assertion runs after it returns, on results held in captured
 * arrays and lists.
 */
package com.cyvevel.ocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvevel.common.render.DrawUtil;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.scene.SkySceneTest;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Runs the wallpaper in the desktop backend: reads frames back in day and night mode, then taps
 * the buoy with a stand-in input and records what the stand-in audio plays.
 */
public class OceanFrameTest {
    /**
     * Both the SPOTS coordinates and the flip of the touch y depend on this size.
     */
    private static final int W = 1280, H = 800;
    // Sky corners, the right and left cliffs and the sea, in frame-buffer pixels (y up).
    private static final int[][] SPOTS = {{2, H - 3}, {W - 3, H - 3}, {W - 10, 250}, {10, 250}, {W / 2, 20}};

    /**
     * Reads element 0 of a new one-element array of the primitive return type, giving 0, false or
     * 0.0. Void and object types get null, so unhandled proxy calls return something their caller
     * can unbox.
     */
    private static Object zero(Method method) {
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /**
     * Every call on the proxy goes to handler, so only the methods the handler checks by name
     * behave.
     */
    private static <T> T fake(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * Pixels come back as RGBA8888 ints, so an unsigned shift by 8 drops alpha; for example,
     * 0x336699FF becomes 0x336699.
     */
    private static int rgb(int[] frame, int spot) {
        return frame[spot] >>> 8;
    }

    /**
     * Channel sum from 0 to 765; red needs no mask because the value is already at most 24 bits.
     */
    private static int brightness(int rgb) {
        return (rgb >> 16) + (rgb >> 8 & 255) + (rgb & 255);
    }

    // Stars and the moon only brighten the sky, so the darker corner is the sky itself.
    private static int sky(int[] frame) {
        // Returns whichever of spots 0 and 1 has the lower brightness, spot 0 on a tie.
        return Math.min(brightness(rgb(frame, 0)), brightness(rgb(frame, 1))) == brightness(rgb(frame, 0)) ? rgb(frame, 0) : rgb(frame, 1);
    }

    @Test
    public void drawsDayAndNightAndSoundsATappedBuoy() {
        // Interactive and sound start on at volume 50, and every moving item is off. The map is
        // shared with AppContext and changed inside render, so later puts reach the running scene.
        final Map<String, Object> prefs = SkySceneTest.prefs("interactive_checkbox_pref", true, "sound_checkbox_pref", true, "sound_volume_pref", 50);
        final AppContext app = new AppContext(prefs, null);
        // Row 0 holds the day samples and row 1 the night samples.
        final int[][] frames = new int[2][SPOTS.length];
        final List<String> played = new ArrayList<String>();
        // One-element arrays let the lambdas and the anonymous class hand results back to the test
        // after the loop.
        final boolean[] rotated = new boolean[1];
        final String[] left = new String[1];
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(W, H);
        // Backend audio is off, so create() installs a proxy Gdx.audio that still hands out
        // Sounds.
        config.disableAudio(true);
        new Lwjgl3Application(new ApplicationAdapter() {
            private int frame;

            @Override
            public void create() {
                // Every Audio method except newSound returns its zero value. newSound returns a
                // proxy Sound whose play calls are logged as the path given to newSound plus the
                // first play argument, for example "data/buoy.ogg 0.5".
                Gdx.audio = fake(Audio.class, (proxy, method, args) -> !method.getName().equals("newSound") ? zero(method)
                        : fake(Sound.class, (sound, call, values) -> {
                            if (call.getName().equals("play")) {
                                played.add(((FileHandle) args[0]).path() + " " + values[0]);
                            }
                            return zero(call);
                        }));
                // app.create runs after Gdx.audio is replaced, so the sounds it makes come from
                // the proxy.
                app.create();
            }

            @Override
            public void resize(int width, int height) {
                app.resize(width, height);
            }

            @Override
            public void render() {
                frame++;
                if (frame > 90) {
                    // The position is read again each frame, so the touch follows the buoy if it
                    // moves.
                    SceneObject buoy = (SceneObject) app.getScene().getEntities().get(4799);
                    // Scene y grows upward and touch y grows downward, so the centre is flipped
                    // against H. A buoy at y 100 with height 40 gives touch y 800 - 100 - 20 =
                    // 680.
                    int x = (int) (buoy.getX() + buoy.width / 2), y = (int) (H - buoy.getY() - buoy.height / 2);
                    Gdx.input = fake(Input.class, (proxy, method, args) -> method.getName().equals("isTouched") ? Boolean.TRUE
                            : method.getName().equals("getX") ? x : method.getName().equals("getY") ? y : zero(method));
                    // Frame 91 keeps both switches on, 92 turns interactive off, and 93 turns
                    // sound off with interactive back on. So only frame 91's tap may sound.
                    prefs.put("interactive_checkbox_pref", frame != 92);
                    prefs.put("sound_checkbox_pref", frame != 93);
                }
                app.render();
                // Sampling after app.render reads the frame just drawn. The reload that follows
                // makes frames 61 to 90 draw night, so frame 90 samples night.
                if (frame == 60 || frame == 90) {
                    Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, W, H);
                    for (int i = 0; i < SPOTS.length; i++) {
                        // frame / 90 is 0 at frame 60 and 1 at frame 90.
                        frames[frame / 90][i] = pixmap.getPixel(SPOTS[i][0], SPOTS[i][1]);
                    }
                    pixmap.dispose();
                    prefs.put("day_night_mode_pref", "night");
                    app.getScene().reload();
                }
                // Frame 93 ends the run. After the scene has drawn, the buffer is cleared and
                // overwritten for the rotation check, and then the loop is told to exit.
                if (frame == 93) {
                    // A rotated draw is placed as drawRegion places it: (ox, oy) lands on (x, y).
                    Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                    white.setColor(Color.WHITE);
                    white.fill();
                    Texture texture = new Texture(white);
                    SpriteBatch batch = new SpriteBatch();
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    batch.begin();
                    DrawUtil.drawRegionRotated(batch, new Sprite(texture), 640F, 400F, 1F, 0F, 50, 50, 100, 100, 0F);
                    batch.end();
                    Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, W, H);
                    // Alpha is dropped before comparing. The drawn white area must reach x 600 on
                    // row 400 but not x 720.
                    rotated[0] = pixmap.getPixel(600, 400) >>> 8 == 0xFFFFFF && pixmap.getPixel(720, 400) >>> 8 != 0xFFFFFF;
                    pixmap.dispose();
                    batch.dispose();
                    texture.dispose();
                    white.dispose();
                    // After exit the loop stops, dispose runs, and the constructor returns to the
                    // assertions.
                    Gdx.app.exit();
                }
            }

            @Override
            public void dispose() {
                app.dispose();
                // Disposing the wallpaper releases every texture and mesh that it made.
                left[0] = Texture.getNumManagedTextures() + " " + Mesh.getManagedStatus();
            }
        }, config);

        int[] day = frames[0], night = frames[1];
        // Compared by channel sum, the night sky must be darker than the day sky.
        assertTrue(brightness(sky(day)) > brightness(sky(night)));
        // Spots 2 to 4, the cliffs and the sea, must each differ from the day sky colour, so
        // something was drawn over it.
        for (int spot = 2; spot < SPOTS.length; spot++) {
            assertNotEquals("spot " + spot, sky(day), rgb(day, spot));
        }
        // The left and right cliffs must not share a colour.
        assertNotEquals(rgb(day, 2), rgb(day, 3));
        // Only the tap with both switches on plays, at the set volume.
        assertEquals(Arrays.asList("data/buoy.ogg 0.5"), played);
        assertTrue(rotated[0]);
        // Both counts are read after app.dispose.
        assertEquals("0 Managed meshes/app: { 0 }", left[0]);
    }
}
