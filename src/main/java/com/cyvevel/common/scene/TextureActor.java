/*
 * Moving actor drawn from an animation instead of a still sprite: each draw looks up the animation
 * by region name and picks the frame for the elapsed time that MovingActor.update advances. It
 * skips drawing when no animation is found.
 */
package com.cyvevel.common.scene;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvevel.common.metrics.SizeProvider;
import com.cyvevel.common.render.DrawUtil;
import com.cyvevel.common.render.RenderContext;

public abstract class TextureActor extends MovingActor {
    private boolean looping = true;

    public TextureActor(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public void draw(RenderContext context, SizeProvider metrics) {
        Animation<TextureRegion> region = context.getAssets().loadRegion(this.getRegionName(this.isVisible()));
        if (region != null) {
            // With looping on, an elapsed time past the animation's length wraps to the start
            // instead of holding the last frame.
            TextureRegion textureRegion = region.getKeyFrame(this.elapsed, this.looping);
            if (this.scale == 1.0F) {
                context.getBatch().draw(textureRegion, this.position.x - (this.centered ? metrics.getSize() : 0.0F), this.position.y, this.width, this.height);
            } else {
                // Scaled frames go through drawPatch, which places originX and originY on the
                // drawn position.
                DrawUtil.drawPatch(context.getBatch(), textureRegion, this.position.x - (this.centered ? metrics.getSize() : 0.0F), this.position.y, this.scale, 0.0F, (int) this.originX, (int) this.originY, (int) this.width, (int) this.height);
            }
        }

    }
}
