/*
 * Carries what StarField computes for drawing the sky: sun and moon colours, positions, scales and
 * rotation, the horizon and glow colours, a time-of-day value, and per-star data in four parallel
 * arrays. It only stores values. StarField fills the arrays in place through their getters and
 * overwrites the other fields on each update.
 */
package com.cyvevel.sky.stars;

import com.badlogic.gdx.graphics.Color;

public class StarData {

	/**
	 * Colour setters keep the passed object, so StarField's reused Color instances appear here and
	 * change whenever it refills them.
	 */
	private Color sunColor;
	private Color sunGlowColor;
	private Color moonColor;
	private Color moonGlowColor;
	private Color horizonColor;
	private Color glowColor;
	/**
	 * Sun and moon coordinates are points on an orbit around (0, 0) plus fixed offsets divided by
	 * starSize, as StarField sets them.
	 */
	private float sunX;
	private float sunY;
	private float sunScale;
	private float sunGlowScale;
	private float moonScale;
	/**
	 * Grows by 3 on each StarField update, with no wrap to a range.
	 */
	private float sunRotation;
	private float moonX;
	private float moonY;
	private float moonGlowScale;
	/**
	 * Set from the moon's pulse as 0.4 * pulse + 0.5.
	 */
	private float glowAlpha;
	private int visibleCount;
	private int streakCount;
	/**
	 * Set from StarField's targetMinRadius and used as the divisor of the sun and moon offsets, so
	 * a value of zero makes those offsets infinite.
	 */
	private float starSize;
	private boolean visible;
	private TimeOfDay timeOfDay;
	/**
	 * Fixed at construction and equal to the length of all four star arrays.
	 */
	private int starCount;
	private float[] starX;
	private float[] starY;
	private float[] starSpeed;
	private float[] starBrightness;
	
	/**
	 * Allocates the four star arrays with starCount zeroed entries. Zero gives empty arrays, and a
	 * negative count throws NegativeArraySizeException.
	 */
	public StarData(int starCount) {
		this.starCount = starCount;
		starX = new float[starCount];
		starY = new float[starCount];
		starSpeed = new float[starCount];
		starBrightness = new float[starCount];
	}

	public Color getSunColor() {
		return sunColor;
	}

	public void setSunColor(Color sunColor) {
		this.sunColor = sunColor;
	}

	public Color getSunGlowColor() {
		return sunGlowColor;
	}

	public void setSunGlowColor(Color sunGlowColor) {
		this.sunGlowColor = sunGlowColor;
	}

	public Color getMoonColor() {
		return moonColor;
	}

	public void setMoonColor(Color moonColor) {
		this.moonColor = moonColor;
	}

	public Color getMoonGlowColor() {
		return moonGlowColor;
	}

	public void setMoonGlowColor(Color moonGlowColor) {
		this.moonGlowColor = moonGlowColor;
	}

	public float getSunX() {
		return sunX;
	}

	public void setSunX(float sunX) {
		this.sunX = sunX;
	}

	public float getSunY() {
		return sunY;
	}

	public void setSunY(float sunY) {
		this.sunY = sunY;
	}

	public float getSunScale() {
		return sunScale;
	}

	public void setSunScale(float sunScale) {
		this.sunScale = sunScale;
	}

	public float getSunGlowScale() {
		return sunGlowScale;
	}

	public void setSunGlowScale(float sunGlowScale) {
		this.sunGlowScale = sunGlowScale;
	}

	public float getMoonX() {
		return moonX;
	}

	public void setMoonX(float moonX) {
		this.moonX = moonX;
	}

	public float getMoonY() {
		return moonY;
	}

	public void setMoonY(float moonY) {
		this.moonY = moonY;
	}

	public float getMoonGlowScale() {
		return moonGlowScale;
	}

	public float getMoonScale() {
		return moonScale;
	}

	public void setMoonScale(float moonScale) {
		this.moonScale = moonScale;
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
	 * Returns the live array, so writes through it change this object's star data directly.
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

	public float getSunRotation() {
		return sunRotation;
	}

	public void setSunRotation(float sunRotation) {
		this.sunRotation = sunRotation;
	}

	public void setMoonGlowScale(float moonGlowScale) {
		this.moonGlowScale = moonGlowScale;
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
