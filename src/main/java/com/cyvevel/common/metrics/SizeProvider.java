/*
 * Abstract source of one float size, which centered drawing and hit tests subtract.
 */
package com.cyvevel.common.metrics;

public abstract class SizeProvider {
    public abstract float getSize();
}
