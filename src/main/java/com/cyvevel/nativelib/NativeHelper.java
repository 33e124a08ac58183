/*
 * Loads a native library once when the class loads, with its name produced by StringDecoder.
 * process stores the context and input in fields and then returns the result of the native start
 * method.
 */
package com.cyvevel.nativelib;

import android.content.Context;

public class NativeHelper {

    public static int version;
    private Context context;
    private String input;

    static {
        System.loadLibrary(StringDecoder.decode("X9TTx6wT"));
        version = 49;
    }

    public String process(Context context, String input) {
        this.context = context;
        this.input = input;
        return this.start();
    }


    private native String start();
}
