package com.cyvevel.ocean.sprite;

public class CloudSprite extends ShipSprite {
    public CloudSprite(float x, float y, int width, int height, String name, String visibleName) {
        super(x, y, width, height, name, visibleName);
    }
}
