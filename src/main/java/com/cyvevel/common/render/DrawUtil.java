/*
 * Static helpers that draw a sprite or region scaled about an integer origin, so that the origin
 * lands on (x, y), plus a frame pacer that sleeps out the rest of a fixed frame budget. The
 * drawing methods skip null regions and treat sy of zero as uniform scaling by s.
 */
package com.cyvevel.common.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DrawUtil {
    public static void drawRegion(SpriteBatch spriteBatch, Sprite region, float x, float y, float s, float sy, int ox, int oy, int width, int height) {
        if (region != null) {
            if (sy == 0.0F) {
                sy = s;
            }

            // Offsetting by the scaled origin places it on (x, y), and the drawn size works out to
            // width*s. For example, ox 4, s 2 and width 10 give px -8 and a drawn width of
            // 12+8=20.
            float px = -ox * s;
            float py = -oy * sy;
            spriteBatch.draw(region, x + px, y + py, (width - ox) * s - px, (height - oy) * sy - py);
        }

    }

    /**
     * Same placement as drawRegion, rotated by angle about (ox, oy), which lands on (x, y).
     */
    public static void drawRegionRotated(SpriteBatch spriteBatch, Sprite region, float x, float y, float s, float sy, int ox, int oy, int width, int height, float angle) {
        if (region != null) {
            if (sy == 0.0F) {
                sy = s;
            }

            float px = -ox * s;
            float py = -oy * sy;
            float w = (width - ox) * s;
            float h = (height - oy) * sy;
            // The rotation origin (-px, -py) is the scaled origin measured from the drawn corner,
            // and the size passed is again width*s by height*sy.
            spriteBatch.draw(region, x + px, y + py, -px, -py, w - px, h - py, 1.0F, 1.0F, angle);
        }

    }

    /**
     * Same arithmetic as drawRegion, but it accepts any TextureRegion, which TextureActor uses for
     * animation frames.
     */
    public static void drawPatch(SpriteBatch spriteBatch, TextureRegion region, float x, float y, float s, float sy, int ox, int oy, int width, int height) {
        if (region != null) {
            if (sy == 0.0F) {
                sy = s;
            }

            float px = -ox * s;
            float py = -oy * sy;
            spriteBatch.draw(region, x + px, y + py, (width - ox) * s - px, (height - oy) * sy - py);
        }

    }

    // Caps the frame time at 33 and sleeps for whatever is left of it.
    public static float sleepToFrame() {
        float ft = Gdx.graphics.getDeltaTime();
        if (ft > 33.0F) {
            ft = 33.0F;
        }

        // The remainder is truncated to whole milliseconds for sleep, and the returned value is
        // the capped frame time. An interrupt ends the sleep early, and the interrupt flag is set
        // again so callers can still see it.
        float t = 33.0F - ft;
        if (t > 0.0F) {
            try {
                Thread.sleep((int) t);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        return ft;
    }
}
