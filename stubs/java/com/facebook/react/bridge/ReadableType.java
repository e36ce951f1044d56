// Stand-in for React Native's com.facebook.react.bridge.ReadableType (react-android is not on the class
// path here).
package com.facebook.react.bridge;

/**
 * Has React Native's six constants; the added of helper classifies stored Java values and throws
 * on any other type.
 */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array;

    static ReadableType of(Object value) {
        if (value == null) {
            return Null;
        } else if (value instanceof java.lang.Boolean) {
            return Boolean;
        } else if (value instanceof java.lang.Number) {
            return Number;
        } else if (value instanceof java.lang.String) {
            return String;
        } else if (value instanceof ReadableMap) {
            return Map;
        } else if (value instanceof ReadableArray) {
            return Array;
        }
        throw new IllegalArgumentException("Invalid value " + value + " for a JS value");
    }
}
