/*
 * Applies a ReaderConfig or ReaderStyle, returning layout results through ResultCallback and style
 * results through KeyValueCallback.
 */
package com.telvedex.mindlib.rn.callbacks;

import com.telvedex.mindlib.rn.config.ReaderConfig;
import com.telvedex.mindlib.rn.config.ReaderStyle;

public interface PageLayoutHandler {

    void applyLayout(ReaderConfig layout, ResultCallback callback);

    void applyStyle(ReaderStyle style, KeyValueCallback callback);

}
