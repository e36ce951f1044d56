/*
 * Converts between bytes and standard Base64 text. encodeChars turns each three bytes into four
 * alphabet characters, pads a short tail with '=' and can break lines with CRLF every 76
 * characters; encode wraps the result in a String. decode first drops every character isBase64Char
 * rejects, such as those line breaks. It then sizes its output from the padding and unpacks
 * four-character groups through decodeTable.
 */
package com.telvedex.mindlib.utils.codec;

import java.util.Arrays;

public class Base64Codec {
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Maps each alphabet character's code to its 6-bit index and '=' to 0; every other entry stays
     * -1.
     */
    private static final int[] reverseIndex = new int[256];
    /**
     * Maps ASCII codes to 6-bit values 0..63; all other codes, '=' included, hold 0xFF, which
     * isBase64Char reads as invalid.
     */
    private static final byte[] decodeTable;

    static {
        Arrays.fill(reverseIndex, -1);
        for (int i = 0, len = alphabet.length; i < len; i++) {
            reverseIndex[alphabet[i]] = i;
        }
        reverseIndex['='] = 0;
        decodeTable = new byte[128];
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) 0xFF;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static byte[] decode(String str) {
        byte[] bts;
        str = stripInvalid(str);
        // Output size follows the padding: two '=' leave one byte in the last group, one '='
        // leaves two, none leaves three. A 12-character input ending in one '=' gets (12 / 4 - 1)
        // * 3 + 2 = 8 bytes.
        if (str.charAt(str.length() - 2) == '=') {
            bts = new byte[(str.length() / 4 - 1) * 3 + 1];//第二种情况
        } else if (str.charAt(str.length() - 1) == '=') {
            bts = new byte[(str.length() / 4 - 1) * 3 + 2];//第三种情况
        } else {
            bts = new byte[(str.length() / 4) * 3];//第一种情况
        }
        // Covers every group but the last, which the branches below decode because it may carry
        // padding; decodeTable values are 0..63, so the signed >> shifts bring in no sign bits.
        for (int i = 0, j = 0; i < str.length() - 4; i += 4, j += 3) {
            byte b1 = decodeTable[str.charAt(i)];
            byte b2 = decodeTable[str.charAt(i + 1)];
            byte b3 = decodeTable[str.charAt(i + 2)];
            byte b4 = decodeTable[str.charAt(i + 3)];
            // Four 6-bit values make 24 bits: b1 with b2's top 2 bits, b2's low 4 with b3's top 4,
            // then b3's low 2 with b4.
            bts[j] = (byte) (b1 << 2 | b2 >> 4);
            bts[j + 1] = (byte) (b2 << 4 | b3 >> 2);
            bts[j + 2] = (byte) (b3 << 6 | b4);
        }//拼接最后4位
        // The '=' characters are never looked up here, since decodeTable holds 0xFF for them.
        if (str.charAt(str.length() - 2) == '=') {//第二种情况
            byte b1 = decodeTable[str.charAt(str.length() - 4)];
            byte b2 = decodeTable[str.charAt(str.length() - 3)];
            bts[bts.length - 1] = (byte) (b1 << 2 | b2 >> 4);
        } else if (str.charAt(str.length() - 1) == '=') {//第三种情况
            byte b1 = decodeTable[str.charAt(str.length() - 4)];
            byte b2 = decodeTable[str.charAt(str.length() - 3)];
            byte b3 = decodeTable[str.charAt(str.length() - 2)];
            bts[bts.length - 2] = (byte) (b1 << 2 | b2 >> 4);
            bts[bts.length - 1] = (byte) (b2 << 4 | b3 >> 2);
        } else {//第一种情况
            byte b1 = decodeTable[str.charAt(str.length() - 4)];
            byte b2 = decodeTable[str.charAt(str.length() - 3)];
            byte b3 = decodeTable[str.charAt(str.length() - 2)];
            byte b4 = decodeTable[str.charAt(str.length() - 1)];
            bts[bts.length - 3] = (byte) (b1 << 2 | b2 >> 4);
            bts[bts.length - 2] = (byte) (b2 << 4 | b3 >> 2);
            bts[bts.length - 1] = (byte) (b3 << 6 | b4);
        }
        return bts;
    }

    private static String stripInvalid(String str) {//去掉非Base64字符
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // Chars outside ASCII are dropped before the cast to byte, so the cast loses no bits.
            if (str.charAt(i) < 128 && isBase64Char((byte) str.charAt(i))) {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns an empty array for null or empty input.
     */
    public static char[] encodeChars(byte[] input, boolean multiline) {
        final int inputLength = (input != null) ? input.length : 0;
        if (inputLength == 0) {
            return new char[0];
        }
        final int fullGroupCount = inputLength / 3;
        final int remainder = inputLength - fullGroupCount * 3;
        // Four characters per started group of three, so 5 bytes give 4 * ((5 - 1) / 3 + 1) = 8.
        // Multiline adds two per full 76-character line that has more after it: a 152-character
        // payload gets 2 * (151 / 76) = 2.
        final int encodedPayloadLength = 4 * ((inputLength - 1) / 3 + 1);
        final int withBreaksLength = multiline
                ? (2 * ((encodedPayloadLength - 1) / 76)) // CRLF breaks
                : 0;
        final int outputLength = encodedPayloadLength + withBreaksLength;

        char[] out = new char[outputLength];
        int inPos = 0;
        int outPos = 0;
        int lineLen = 0;

        for (int i = 0; i < fullGroupCount; i++) {
            int bits = (input[inPos++] & 0xFF) << 16;
            bits |= (input[inPos++] & 0xFF) << 8;
            bits |= (input[inPos++] & 0xFF);

            out[outPos++] = alphabet[(bits >>> 18) & 0x3F];
            out[outPos++] = alphabet[(bits >>> 12) & 0x3F];
            out[outPos++] = alphabet[(bits >>> 6) & 0x3F];
            out[outPos++] = alphabet[bits & 0x3F];

            if (multiline) {
                lineLen += 4;
                // 76 characters are 19 groups; the outPos check skips a break after a line that
                // ends the output, keeping within the length computed above.
                if (lineLen == 76) {
                    if (outPos < outputLength - 2) {
                        out[outPos++] = '\r';
                        out[outPos++] = '\n';
                        lineLen = 0;
                    }
                }
            }
        }

        if (remainder > 0) {
            // The one or two leftover bytes fill an 18-bit value from which three 6-bit digits are
            // cut; a single byte yields two digits and two '=' pads.
            int bits = (input[fullGroupCount * 3] & 0xFF) << 10;
            if (remainder == 2) {
                bits |= (input[fullGroupCount * 3 + 1] & 0xFF) << 2;
            }

            out[outPos++] = alphabet[bits >> 12];
            out[outPos++] = alphabet[(bits >>> 6) & 0x3F];
            out[outPos++] = (remainder == 2) ? alphabet[bits & 0x3F] : '=';
            out[outPos++] = '=';
        }

        return out;
    }

    public static String encode(byte[] input, boolean multiline) {
        return new String(encodeChars(input, multiline));
    }

    private static boolean isBase64Char(byte ch) {
        if (ch == '=') return true;
        if (ch < 0 || ch >= 128) return false;
        return decodeTable[ch] != (byte) 0xFF;
    }
}
