package com.cyvevel.ocean.sprite;

public class GullSprite2 extends GullSprite {
    public GullSprite2(float x, float y, int width, int height, String name, String visibleName) {
        super(x, y, width, height, name, visibleName);
    }
}
