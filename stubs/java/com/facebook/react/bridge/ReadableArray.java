// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (react-android is not on the class
// path here).
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface ReadableArray {

    int size();

    boolean getBoolean(int index);

    int getInt(int index);

    @Nullable
    String getString(int index);

    @Nullable
    ReadableMap getMap(int index);

    @NonNull
    ReadableType getType(int index);

    @NonNull
    ArrayList<Object> toArrayList();
}
