// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap (react-android is not on the
// class path here). Backed by a Java map, read like React Native's JavaOnlyMap: a missing key
// gives null from getString/getMap/getArray, getInt/getDouble read any number.
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Insertion-ordered map: keySetIterator yields keys in put order, a put on an existing key keeps
 * its place, and toHashMap gives up that order.
 */
public class WritableNativeMap implements WritableMap {

    private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

    @Override
    public boolean hasKey(@NonNull String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean isNull(@NonNull String name) {
        return mBackingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(@NonNull String name) {
        return (Boolean) mBackingMap.get(name);
    }

    @Override
    public double getDouble(@NonNull String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(@NonNull String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    @Override
    public @Nullable String getString(@NonNull String name) {
        return (String) mBackingMap.get(name);
    }

    @Override
    public @Nullable ReadableArray getArray(@NonNull String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    @Override
    public @Nullable ReadableMap getMap(@NonNull String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    @Override
    public @NonNull ReadableType getType(@NonNull String name) {
        return ReadableType.of(mBackingMap.get(name));
    }

    @Override
    public @NonNull ReadableMapKeySetIterator keySetIterator() {
        // The iterator runs over the live key set, so adding a key during iteration makes the next
        // hasNextKey or nextKey call throw ConcurrentModificationException.
        final Iterator<String> keys = mBackingMap.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public @NonNull HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : mBackingMap.entrySet()) {
            result.put(entry.getKey(), WritableNativeArray.toJava(entry.getValue()));
        }
        return result;
    }

    @Override
    public void putNull(@NonNull String key) {
        mBackingMap.put(key, null);
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(@NonNull String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putArray(@NonNull String key, @Nullable ReadableArray value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putMap(@NonNull String key, @Nullable ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
