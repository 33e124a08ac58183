/*
 * Holds the state that SkyScene writes and the spawn rules read: surface size, scale, view size in
 * reference units, centre offsets, current hour, start time and the key-ordered map of scene
 * objects.
 */
package com.cyvevel.ocean.scene;

import java.util.Map;

public class SkyConfig
{

    public SkyConfig()
    {
        // -1 marks "not started"; SkyScene.updateTime swaps it for the wall-clock millis on the
        // first update, and the trial check measures from that moment.
        startTime = -1L;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int i)
    {
        width = i;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int i)
    {
        height = i;
    }

    public float getScale()
    {
        return scale;
    }

    public void setScale(float f)
    {
        scale = f;
    }

    public int getOriginX()
    {
        return originX;
    }

    public void setOriginX(int i)
    {
        originX = i;
    }

    /**
     * There is no setter, so originY keeps its default of 0.
     */
    public int getOriginY()
    {
        return originY;
    }

    public int getViewWidth()
    {
        return viewWidth;
    }

    public void setViewWidth(int i)
    {
        viewWidth = i;
    }

    public Map getEntities()
    {
        return entities;
    }

    public void setEntities(Map map)
    {
        entities = map;
    }

    public int getViewHeight()
    {
        return viewHeight;
    }

    public void setViewHeight(int i)
    {
        viewHeight = i;
    }

    public float getLeft()
    {
        return left;
    }

    public void setLeft(float f)
    {
        left = f;
    }

    public float getTop()
    {
        return top;
    }

    public void setTop(float f)
    {
        top = f;
    }

    public float getHour()
    {
        return hour;
    }

    public void setHour(float f)
    {
        hour = f;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long l)
    {
        startTime = l;
    }

    /**
     * The size and layout fields are volatile, so a write from resize is seen by other threads
     * that read them; hour, entities and startTime are not volatile.
     */
    private volatile int width;
    private volatile int height;
    private volatile float scale;
    private volatile int originX;
    private volatile int originY;
    private volatile int viewWidth;
    private volatile int viewHeight;
    private volatile float left;
    private volatile float top;
    /**
     * Fractional hour of day, e.g. 14.5 for 14:30 when the scene follows the clock.
     */
    private float hour;
    private Map entities;
    private long startTime;
}
