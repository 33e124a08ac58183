package com.cyvevel.sky.stars;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain holder for one star field's per-star arrays and per-frame sky values.
 */
public class StarData {

	/**
	 * The Color fields are references set by StarField and keep changing after being set.
	 */
	private Color skyTop;
	private Color skyBottom;
	private Color sunColor;
	private Color moonColor;
	private Color horizonColor;
	private Color glowColor;
	private float sunSize;
	private float moonSize;
	private float sunAlpha;
	private float moonAlpha;
	private float dimFactor;
	private float skyOffset;
	private float skyAlpha;
	private float horizonAlpha;
	private float glowScale;
	private float glowAlpha;
	private int visibleCount;
	private int streakCount;
	private float starSize;
	private boolean visible;
	private TimeOfDay timeOfDay;
	/**
	 * Fixed at construction; the four star arrays all have this length and never resize.
	 */
	private int starCount;
	private float[] starX;
	private float[] starY;
	private float[] starSpeed;
	private float[] starBrightness;
	
	/**
	 * Allocates the four per-star arrays at starCount; a negative count throws.
	 */
	public StarData(int starCount) {
		this.starCount = starCount;
		starX = new float[starCount];
		starY = new float[starCount];
		starSpeed = new float[starCount];
		starBrightness = new float[starCount];
	}

	public Color getSkyTop() {
		return skyTop;
	}

	public void setSkyTop(Color skyTop) {
		this.skyTop = skyTop;
	}

	public Color getSkyBottom() {
		return skyBottom;
	}

	public void setSkyBottom(Color skyBottom) {
		this.skyBottom = skyBottom;
	}

	public Color getSunColor() {
		return sunColor;
	}

	public void setSunColor(Color sunColor) {
		this.sunColor = sunColor;
	}

	public Color getMoonColor() {
		return moonColor;
	}

	public void setMoonColor(Color moonColor) {
		this.moonColor = moonColor;
	}

	public float getSunSize() {
		return sunSize;
	}

	public void setSunSize(float sunSize) {
		this.sunSize = sunSize;
	}

	public float getMoonSize() {
		return moonSize;
	}

	public void setMoonSize(float moonSize) {
		this.moonSize = moonSize;
	}

	public float getSunAlpha() {
		return sunAlpha;
	}

	public void setSunAlpha(float sunAlpha) {
		this.sunAlpha = sunAlpha;
	}

	public float getMoonAlpha() {
		return moonAlpha;
	}

	public void setMoonAlpha(float moonAlpha) {
		this.moonAlpha = moonAlpha;
	}

	public float getSkyAlpha() {
		return skyAlpha;
	}

	public void setSkyAlpha(float skyAlpha) {
		this.skyAlpha = skyAlpha;
	}

	public float getHorizonAlpha() {
		return horizonAlpha;
	}

	public void setHorizonAlpha(float horizonAlpha) {
		this.horizonAlpha = horizonAlpha;
	}

	public float getGlowScale() {
		return glowScale;
	}

	public float getDimFactor() {
		return dimFactor;
	}

	public void setDimFactor(float dimFactor) {
		this.dimFactor = dimFactor;
	}

	public float getGlowAlpha() {
		return glowAlpha;
	}


	public Color getHorizonColor() {
		return horizonColor;
	}

	public void setHorizonColor(Color horizonColor) {
		this.horizonColor = horizonColor;
	}

	public Color getGlowColor() {
		return glowColor;
	}

	public void setGlowColor(Color glowColor) {
		this.glowColor = glowColor;
	}

	/**
	 * Returns the array itself, so callers write star values directly into it.
	 */
	public float[] getStarX() {
		return starX;
	}

	public float[] getStarY() {
		return starY;
	}

	public float[] getStarSpeed() {
		return starSpeed;
	}

	public float[] getStarBrightness() {
		return starBrightness;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTimeOfDay(TimeOfDay timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public int getStarCount() {
		return starCount;
	}

	public float getStarSize() {
		return starSize;
	}

	public void setStarSize(float starSize) {
		this.starSize = starSize;
	}

	public float getSkyOffset() {
		return skyOffset;
	}

	public void setSkyOffset(float skyOffset) {
		this.skyOffset = skyOffset;
	}

	public void setGlowScale(float glowScale) {
		this.glowScale = glowScale;
	}

	public void setGlowAlpha(float glowAlpha) {
		this.glowAlpha = glowAlpha;
	}

	public void setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
	}

	public void setStreakCount(int streakCount) {
		this.streakCount = streakCount;
	}

}
