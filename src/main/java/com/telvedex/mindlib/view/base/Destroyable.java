package com.telvedex.mindlib.view.base;

/**
 * A destroyable interface
 */

public interface Destroyable {

    void destroy();
}
