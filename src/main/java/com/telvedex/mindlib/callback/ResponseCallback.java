/*
 * Callback given a username, content text and a CountCallback to pass on.
 */
package com.telvedex.mindlib.callback;

public interface ResponseCallback {
    void handle(String username, String content, CountCallback countAvailable);
}
