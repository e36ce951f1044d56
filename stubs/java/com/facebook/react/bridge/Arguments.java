// Stand-in for React Native's com.facebook.react.bridge.Arguments (react-android is not on the class
// path here).
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }
}
