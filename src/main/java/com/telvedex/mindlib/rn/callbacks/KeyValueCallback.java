/*
 * Callback that receives one result as a key and its string value.
 */
package com.telvedex.mindlib.rn.callbacks;

public interface KeyValueCallback {
    void onResult(String key, String value);
}
