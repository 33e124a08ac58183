package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdSize. The ad SDK belongs to an outside ad service that is
 * not rebuilt here: only the banner size (320x50 dp) is kept.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
