// Stand-in for React Native's com.facebook.react.bridge.Callback (react-android is not on the class path
// here). Tests playing JS pass their own implementation.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
