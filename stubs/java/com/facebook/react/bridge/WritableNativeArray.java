// Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray (react-android is not on the
// class path here). Backed by a Java list, read like React Native's JavaOnlyArray.
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed array: pushed maps are kept by reference, so later changes to them show through
 * getMap and toArrayList.
 */
public class WritableNativeArray implements WritableArray {

    private final List<Object> mBackingList = new ArrayList<>();

    /** Nested maps and arrays become HashMap and ArrayList; other values stay as they are. */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mBackingList.get(index);
    }

    @Override
    public int getInt(int index) {
        return ((Number) mBackingList.get(index)).intValue();
    }

    @Override
    public @Nullable String getString(int index) {
        return (String) mBackingList.get(index);
    }

    @Override
    public @Nullable ReadableMap getMap(int index) {
        return (ReadableMap) mBackingList.get(index);
    }

    @Override
    public @NonNull ReadableType getType(int index) {
        return ReadableType.of(mBackingList.get(index));
    }

    @Override
    public @NonNull ArrayList<Object> toArrayList() {
        ArrayList<Object> result = new ArrayList<>();
        for (Object value : mBackingList) {
            result.add(toJava(value));
        }
        return result;
    }

    @Override
    public void pushString(@Nullable String value) {
        mBackingList.add(value);
    }

    @Override
    public void pushMap(@Nullable ReadableMap map) {
        mBackingList.add(map);
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}
