/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 uppercase hex characters.
 */
package com.telvedex.mindlib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
public class Md5Utils {
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5(String source) {
        // A null input, or any exception from the digest, yields null; the bytes come from the
        // platform default charset.
        if (source != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(source.getBytes());
                String md5Str = bytesToHex(bytes);
                if (TextUtils.isEmpty(md5Str)) {
                    md5Str = "";
                }
                return md5Str.toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The masks pick out each nibble without sign extension: byte 0xA7 (-89) gives (0xA7 &
            // 240) >>> 4 = 10, which is 'A', then 0xA7 & 15 = 7, which is '7'.
            buffer.append(HEX_CHARS[(bytes[i] & 240) >>> 4]);
            buffer.append(HEX_CHARS[bytes[i] & 15]);
        }
        return buffer.toString();
    }
}
