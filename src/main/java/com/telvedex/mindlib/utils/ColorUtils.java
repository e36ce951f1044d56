/*
 * Parses color strings with Color.parseColor and returns a default int (#222222 unless one is
 * given) whenever parsing throws, for example on malformed text.
 */
package com.telvedex.mindlib.utils;

import android.graphics.Color;

public class ColorUtils {
    private static int defaultColor = Color.parseColor("#222222");

    public static int parseColor(String color) {
        return parseColorOrDefault(color, defaultColor);
    }

    public static int parseColorOrDefault(String colorStr, int defaultColorInt) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColorInt;
    }


}
