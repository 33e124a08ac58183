/*
 * Holds the sky colours, lit flag and base colour that SkyColorizer writes on each update. Setters
 * keep the Color object passed in, so later in-place changes by the writer show through here.
 */
package com.cyvevel.sky.gradient;

import com.badlogic.gdx.graphics.Color;

public class SkyState {

	private Color skyTop;
	private Color skyBottom;
	private Color sunGlow;
	private boolean lit;
	
	private Color baseColor = new Color(Color.WHITE);

	public void setSkyTop(Color skyTop) {
		this.skyTop = skyTop;
	}

	public void setSkyBottom(Color skyBottom) {
		this.skyBottom = skyBottom;
	}

	public Color getSunGlow() {
		return sunGlow;
	}

	public void setSunGlow(Color sunGlow) {
		this.sunGlow = sunGlow;
	}

	public boolean isLit() {
		return lit;
	}

	public void setLit(boolean lit) {
		this.lit = lit;
	}

	public Color getBaseColor() {
		return baseColor;
	}
	
}
