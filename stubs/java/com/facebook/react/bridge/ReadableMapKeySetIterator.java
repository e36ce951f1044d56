// Stand-in for React Native's com.facebook.react.bridge.ReadableMapKeySetIterator (react-android is not
// on the class path here).
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {

    boolean hasNextKey();

    String nextKey();
}
