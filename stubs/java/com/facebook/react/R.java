// Stand-in for the one resource id of React Native's com.facebook.react.R that the stand-in uses:
// the view tag key under which React Native keeps a view's nativeID (react-android is not on the
// class path here). 0x7e is a package id that neither the app (0x7f) nor the framework uses.
package com.facebook.react;

public final class R {

    public static final class id {
        public static final int view_tag_native_id = 0x7e0b0001;
    }
}
