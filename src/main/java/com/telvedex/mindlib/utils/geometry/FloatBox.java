/*
 * Holds one public depth value; the constructor stores only depth.
 */
package com.telvedex.mindlib.utils.geometry;

public class FloatBox {
    public float depth;

    FloatBox(float left, float top, float depth, float touchSlop) {
        this.depth = depth;
    }
}
