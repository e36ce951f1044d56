// Stand-in for React Native's com.facebook.react.ReactApplication (react-android is not on the
// class path here: its runtime needs native libraries that do not load on the JVM).
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
