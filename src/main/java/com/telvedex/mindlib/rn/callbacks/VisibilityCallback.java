/*
 * Reports whether the item at a position became visible or hidden.
 */
package com.telvedex.mindlib.rn.callbacks;

/**
 * 页面可见性变化接口
 */
public interface VisibilityCallback {

    void onVisibilityChanged(int position, boolean isVisible);

}
