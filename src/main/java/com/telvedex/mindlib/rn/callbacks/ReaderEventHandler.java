/*
 * Reader hooks: onPageVisible reports a shown position, and fetchData takes React Native map
 * parameters and reports to a PageChangeListener.
 */
package com.telvedex.mindlib.rn.callbacks;

import com.facebook.react.bridge.ReadableMap;

public interface ReaderEventHandler {

    void onPageVisible(int position, boolean reset);

    void fetchData(ReadableMap params, PageChangeListener callback);

}
