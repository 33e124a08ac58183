package com.cyvevel.common.util;

/**
 * An on/off flag shared by the rules that hold it.
 */
public class Toggle {
    private boolean on;

    public Toggle(boolean on) {
        this.on = on;
    }

    public void set(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return this.on;
    }
}
