/*
 * Callback that receives a result string, a message and a success flag together.
 */
package com.cyvevel.common.callback;

public interface ResultCallback {
    void onResult(String result, String message, boolean success);
}
