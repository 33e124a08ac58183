/*
 * Builds a star field from a preferences map and the screen size. On each update it derives from
 * the configured hour the horizon and glow colours, the sun and moon colours, positions and
 * scales, star visibility and a time of day, and writes them into one StarData. The hour gives a
 * three-hour segment, the fraction through it and an orbit angle. The sun and moon sit opposite
 * each other on an ellipse 1.5 times taller than it is wide. Color objects are created once and
 * reused, so the references stored in StarData change on every update.
 */
package com.cyvevel.sky.stars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.cyvevel.common.math.MathUtil;
import com.cyvevel.ocean.scene.SkyScene;

import java.util.Map;

public class StarField {
    private static final int[] warmPalette = new int[]{
            0x15092AFF,
            0x6C64680F,
            0x89BA1F1F
    };

    private static final int[] coolPalette = new int[]{
            0x303E57FF,
            0xAC7963FF,
            0xCAC899BF
    };

    // palette index for each three-hour section of the day
    private static final int[] segmentMap = new int[]{0, 0, 1, 2, 2, 2, 1, 0, 0};

    public static int baseSpan = 3000;
    public static int horizonOffset = 190;
    /**
     * Computed once from baseSpan when the class loads, 3000 * 0.15 = 450, so later changes to
     * baseSpan do not move it.
     */
    public static float maxStarY = baseSpan * 0.15f;

    /**
     * Static, so every StarField shares one radius and each constructor call replaces it.
     */
    private static int orbitRadius = 0;

    private float hours;
    private StarData starField;

    public static float starCountMax = 100.0f, starCountMin = 10.0f;

    public static float sunOffsetX = -100.0f;
    public static float sunOffsetY = -400.0f;

    public static float moonOffsetX = -100.0f;
    public static float moonOffsetY = -400.0f;

    private Color lerpFrom, lerpTo;
    private Color sunTint, moonTint, skyTint, glowTint, horizonTint, dawnTint, nightTint;

    public StarField(Map map, int width, int height, float targetMinRadius) {
        // The preference is cast to int, so a missing key throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        int starCount = (int) MathUtil.lerp(starCountMin, starCountMax, ((int) map.get("star_count_pref")), 10.0f);
        starField = new StarData(starCount);

        starField.setVisibleCount(width);
        starField.setStreakCount(height);
        starField.setStarSize(targetMinRadius);

        // The narrower side picks the factor: a screen 800 wide and 600 high gives 600 * 0.38 =
        // 228.
        float orbitSpan = width < height ? width * 0.5f : height * 0.38f;

        orbitRadius = MathUtils.round(orbitSpan);

        lerpFrom = new Color();
        lerpTo = new Color();

        sunTint = new Color();
        moonTint = new Color();
        skyTint = new Color();
        glowTint = new Color();
        horizonTint = new Color();
        dawnTint = new Color();
        nightTint = new Color();
        for (int i = 0; i < starCount; i++) {
            // x is an integer in [-width / 2, width / 2] and y lies in [0, maxStarY].
            starField.getStarX()[i] = MathUtils.random(-width / 2, width / 2);
            starField.getStarY()[i] = MathUtils.random(0, maxStarY);
            starField.getStarSpeed()[i] = MathUtils.random(0.2f, 0.5f);
            starField.getStarBrightness()[i] = 1f;
        }
    }

    public StarData getStarField() {
        return starField;
    }

    public void update(SkyScene scene, float delta) {
        hours = scene.getConfig().getHour();

        int segment = (int) (hours / 3);
        float blend = hours / 3 - segment;
        // Hour 6 gives angle 0, so the sun sits at x = orbitRadius on the horizon line. At noon it
        // is at the top of the ellipse, and at hour 18 it is at x = -orbitRadius.
        float starAngle = hours / 12.0f * MathUtils.PI - MathUtils.HALF_PI;

        applySkyGradient(segment, blend);
        placeSun(segment, blend, starAngle);
        placeMoon(segment, starAngle);
        updateVisibility(segment);

        // Exactly 22 falls through to EVENING, because NIGHT begins only above 22.
        if (hours > 22 || hours < 5) {
            starField.setTimeOfDay(TimeOfDay.NIGHT);
        } else if (hours >= 5 && hours < 8) {
            starField.setTimeOfDay(TimeOfDay.MORNING);
        } else if (hours >= 8 && hours < 19) {
            starField.setTimeOfDay(TimeOfDay.DAY);
        } else {
            starField.setTimeOfDay(TimeOfDay.EVENING);
        }
    }

    private void applySkyGradient(int i, float t) {
        Color.rgba8888ToColor(lerpFrom, warmPalette[segmentMap[i]]);
        Color.rgba8888ToColor(lerpTo, warmPalette[segmentMap[i + 1]]);
        sunTint.set(lerpTo);
        // Alpha is blended here and then forced to 1 below, since mul scales alpha along with the
        // colour channels.
        starField.setHorizonColor(sunTint.mul(t).add(lerpFrom.mul(1 - t)));
        Color.rgba8888ToColor(lerpFrom, coolPalette[segmentMap[i]]);
        Color.rgba8888ToColor(lerpTo, coolPalette[segmentMap[i + 1]]);
        moonTint.set(lerpTo);
        starField.setGlowColor(moonTint.mul(t).add(lerpFrom.mul(1 - t)));
        starField.getGlowColor().a = 1;
        starField.getHorizonColor().a = 1;
    }

    private void placeSun(int segment, float blend, float angle) {
        float horizonBlend;

        // The sun turns white over segment 2 (hours 6 to 9), stays white through segments 3 and 4,
        // fades back over segment 5 and keeps the tint otherwise. At hour 7.5 the blend is sin(pi
        // / 4), about 0.71.
        if (segment == 2) horizonBlend = MathUtils.sin(blend * MathUtils.HALF_PI);
        else if (segment == 5) horizonBlend = MathUtils.cos(blend * MathUtils.HALF_PI);
        else if (segment > 2 && segment < 5) horizonBlend = 1;
        else horizonBlend = 0;

        Color.rgba8888ToColor(skyTint, 0xEAE1BEFF);
        lerpFrom.set(Color.WHITE);
        starField.setSunColor(skyTint.mul(1 - horizonBlend).add(lerpFrom.mul(horizonBlend)));
        starField.getSunColor().a = 1;
        // pulse is 1 at hours 0 and 12 and 0 at hours 6 and 18, so the glow scale below swings
        // between 2 and 2.8.
        float pulse = (MathUtils.cos(hours / 6.0f * MathUtils.PI) + 1.0f) / 2.0f;
        glowTint.set(Color.WHITE);
        glowTint.a = 1;
        starField.setSunGlowColor(glowTint);
        starField.setSunX(MathUtils.cos(angle) * orbitRadius + sunOffsetX / starField.getStarSize());
        starField.setSunY(MathUtils.sin(angle) * orbitRadius * 1.5f + sunOffsetY / starField.getStarSize());
        // The scale is 0.7 at noon, 1 at hours 6 and 18 and 1.3 at midnight, and the moon scale
        // uses the same curve.
        starField.setSunScale(1 - MathUtils.sin((hours - 6.0f) / 12 * MathUtils.PI) * 0.3f);
        starField.setMoonScale(1 - MathUtils.sin((hours - 6) / 12 * MathUtils.PI) * 0.3f);
        starField.setSunGlowScale((1 - pulse) * 0.8f + 2);
        // Adds 3 on each call, independent of delta.
        starField.setSunRotation(starField.getSunRotation() + 3);
    }

    private void placeMoon(int segment, float angle) {
        // pulse rises from 0 at hour 18 to 1 at 24 and falls from 1 at hour 0 to 0 at hour 6. In
        // segments 2 to 5 the second formula goes negative: hour 12 gives sin(-pi / 2) = -1 and so
        // a glow alpha of 0.1.
        float pulse = segment >= 6 ? MathUtils.sin((hours - 18.0f) / 6.0f * MathUtils.HALF_PI)
                : MathUtils.sin((1 - hours / 6.0f) * MathUtils.HALF_PI);
        // Sections 1 to 5 (hours 3 to 18) keep 70 percent of dawnTint, and other sections give
        // plain white.
        float horizonBlend = segment < 6 && segment >= 1 ? 0.3f : 1;
        Color.rgba8888ToColor(dawnTint, 0xFFFFFF20);
        lerpFrom.set(Color.WHITE);
        starField.setMoonColor(dawnTint.mul(1 - horizonBlend).add(lerpFrom.mul(horizonBlend)));
        // The moon glow colour alpha becomes 0 in sections 1 to 5 and 0.5 otherwise.
        float nightBlend = segment < 6 && segment >= 1 ? (float) 0 : 1;
        nightTint.set(Color.WHITE);
        nightTint.a = nightBlend * 0.5f;
        starField.setMoonGlowColor(nightTint);
        // Subtracting pi puts the moon opposite the sun on the same ellipse.
        starField.setMoonX(MathUtils.cos(angle - MathUtils.PI) * orbitRadius + moonOffsetX / starField.getStarSize());
        starField.setMoonY(MathUtils.sin(angle - MathUtils.PI) * orbitRadius * 1.5f + moonOffsetY / starField.getStarSize());
        // Ranges from 0.95 at midnight to 1.05 at noon.
        starField.setMoonGlowScale(1 - 0.05f * MathUtils.sin(((hours + 6.0f) / 12) * MathUtils.PI));
        starField.setGlowAlpha(0.4f * pulse + (float) 0.5);
    }

    private void updateVisibility(int segment) {
        // Uses the same hours as SkyColorizer's lit flag: below 6 or from 18 on.
        starField.setVisible(segment >= 6 || segment < 2);
    }
}
