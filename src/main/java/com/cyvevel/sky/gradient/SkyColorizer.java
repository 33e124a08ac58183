/*
 * Turns the configured hour into three blended sky colours and a lit flag on a shared SkyState,
 * and flickers the alpha of the state's base colour. Each update splits the day into three-hour
 * sections. It looks up the palette entries for the current section and the next through
 * segmentMap, and mixes them by how far the hour is into the section. The same Color objects are
 * stored in the state and refilled on each call.
 */
package com.cyvevel.sky.gradient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.ocean.scene.SkyScene;

public class SkyColorizer {
    private static final int[] warmPalette = new int[]{
            0x15092AFF,
            0x6C64680F,
            0x89BA1F1F
    };

    private static final int[] coolPalette = new int[]{
            0x15092AFF,
            0x6C64680F,
            0x89BA1F1F
    };

    private static final int[] nightPalette = new int[]{
            0x303E57FF,
            0xAC7963FF,
            0xCAC899BF
    };

    // palette index for each three-hour section of the day
    private static final int[] segmentMap = new int[]{0, 0, 1, 2, 2, 2, 1, 0, 0};

    private float flickerMin = 0.8f, flickerMax = 0.9f;

    private SkyState state = new SkyState();
    private float hours, elapsed;
    private Color blendA = new Color();
    private Color blendB = new Color();

    private Color layerOne = new Color();
    private Color layerTwo = new Color();
    private Color layerThree = new Color();

    public SkyState getState() {
        return state;
    }

    /**
     * The hour must lie in [0, 24), because at 24 the section is 8 and section + 1 runs past
     * segmentMap's nine entries.
     */
    public void update(SkyScene scene, float delta) {
        hours = scene.getConfig().getHour();

        int section = (int) (hours / 3);
        // For hour 7.5, section is 2 and blend is 0.5, so entries segmentMap[2] = 1 and
        // segmentMap[3] = 2 are mixed half and half.
        float blend = hours / 3 - section;
        float radians = hours / 12 * MathUtils.PI - MathUtils.HALF_PI;

        // warm palette
        Color.rgba8888ToColor(blendA, warmPalette[segmentMap[section]]);
        Color.rgba8888ToColor(blendB, warmPalette[segmentMap[section + 1]]);
        layerOne.set(blendB);
        // mul and add change layerOne and blendA in place and return them, so the state keeps
        // layerOne itself. The 1.1 scale and opaque alpha set below therefore also reach that
        // stored colour.
        state.setSkyTop(layerOne.mul(blend).add(blendA.mul(1 - blend)));
        layerOne.mul(1.1f);
        layerOne.a = 1;

        // cool palette
        Color.rgba8888ToColor(blendA, coolPalette[segmentMap[section]]);
        Color.rgba8888ToColor(blendB, coolPalette[segmentMap[section + 1]]);
        layerTwo.set(blendB);
        state.setSkyBottom(layerTwo.mul(blend).add(blendA.mul(1 - blend)));
        layerTwo.mul(1.2f);
        layerTwo.a = 1;

        // night palette
        Color.rgba8888ToColor(blendA, nightPalette[segmentMap[section]]);
        Color.rgba8888ToColor(blendB, nightPalette[segmentMap[section + 1]]);
        layerThree.set(blendB);
        state.setSunGlow(layerThree.mul(blend).add(blendA.mul(1 - blend)));
        layerThree.mul(1.3f);
        layerThree.a = 1;

        elapsed += delta;
        // elapsed resets to zero instead of keeping the remainder, so the alpha is redrawn in
        // [0.8, 0.9] once 0.1 seconds have built up.
        if (elapsed >= 0.1) {
            elapsed = 0;
            state.getBaseColor().a = MathUtils.random(flickerMin, flickerMax);
        }

        state.setLit(section >= 6 || section < 2);
    }

}
