package com.telvedex.mindlib.utils;

import android.text.TextUtils;

/**
 * 字符串转换工具类
 */
public class ParseUtils {

    /**
     * 解析字符串转换成Double
     *
     * @param s            字符串
     * @param defaultValue 默认值
     * @return Double
     */
    public static double parseDoubleOrDefault(String s, double defaultValue) {
        // Null and empty strings return the default without parsing. Unparsable input also returns
        // the default, and the stack trace is printed.
        double result = defaultValue;
        if (!TextUtils.isEmpty(s)) {
            try {
                result = Double.valueOf(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解析字符串转换成Long
     *
     * @param field        字符串
     * @param defaultValue 默认值
     * @return Long
     */
    public static long parseLongOrDefault(String field, long defaultValue) {
        long result = defaultValue;
        if (!TextUtils.isEmpty(field)) {
            try {
                // Values outside the long range throw here and so yield the default.
                result = Long.parseLong(field);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解析字符串转换成Integer
     *
     * @param field        字符串
     * @param defaultValue 默认值
     * @return Integer
     */
    public static int parseIntOrDefault(String field, int defaultValue) {
        int result = defaultValue;
        if (!TextUtils.isEmpty(field)) {
            try {
                // Values outside the int range, such as "2147483648", give the default.
                result = Integer.valueOf(field);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解析字符串转换成Integer, 默认为0
     *
     * @param field 字符串
     * @return Integer
     */
    public static int parseIntOrZero(final String field) {
        return parseIntOrDefault(field, 0);
    }

    /**
     * 将Integer解析成int, 为null时返回默认值
     *
     * @param value        包装变量
     * @param defaultValue 默认值
     * @return value值
     */
    public static int intOrDefault(Integer value, int defaultValue) {
        // Auto-unboxing happens only after the null check, so null never throws here.
        return value == null ? defaultValue : value;
    }

    /**
     * 将Integer解析成int, 为null时返回0
     *
     * @param value 包装变量
     * @return value值
     */
    public static int intOrZero(Integer value) {
        return intOrDefault(value, 0);
    }

    /**
     * 将Float解析成float, 为null时返回默认值
     *
     * @param value        包装变量
     * @param defaultValue 默认值
     * @return value值
     */
    public static float floatOrDefault(Float value, float defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 将Long解析成long, 为null时返回默认值
     *
     * @param value        包装变量
     * @param defaultValue 默认值
     * @return value值
     */
    public static long longOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Values below min become min and values above max become max. For example, clamp(15, 0, 10)
     * returns 10 and clamp(-3, 0, 10) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
