/*
 * Callback that receives a single int count.
 */
package com.telvedex.mindlib.callback;

public interface CountCallback {
    void accept(int count);
}
