// Stand-in for react-native-gesture-handler 1.x's RNGestureHandlerEnabledRootView (not served by
// any Maven registry here): a ReactRootView; with no JS there are no gesture handlers to route.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
