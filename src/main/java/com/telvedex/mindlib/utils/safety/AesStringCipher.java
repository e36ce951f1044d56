/*
 * Encrypts strings with AES in CBC mode, using a key and IV fetched from the native library on
 * every call, and tags the result with the "mlet_" prefix plus lowercase hex. encrypt and decrypt
 * both check that prefix first, so each returns input already in its target form unchanged. Each
 * call builds a fresh Cipher through createCipher, so no cipher state is shared between calls, and
 * any failure is printed and returned as null.
 */
package com.telvedex.mindlib.utils.safety;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesStringCipher {

    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF).toLowerCase();
            // Pads single-digit values so every byte takes two characters: byte 0x0A gives "0a",
            // and byte -1 masked to 255 gives "ff".
            if (hex.length() == 1)
                ret.append("0").append(hex);
            else
                ret.append(hex);
        }
        return ret.toString();
    }

    private static byte[] hexToBytes(String source) throws IllegalArgumentException {
        if ((source.length() % 2) != 0)
            throw new IllegalArgumentException("invalid hex string");
        char[] sourceArray = source.toCharArray();
        byte[] result = new byte[source.length() / 2];
        int j = 0;
        // Each pair of hex characters forms one byte
        for (int i = 0, len = source.length(); i < len; i++) {
            String swap = "" + sourceArray[i++] + sourceArray[i];
            int byteValue = Integer.parseInt(swap, 16) & 0xFF;
            result[j++] = Integer.valueOf(byteValue).byteValue();
        }
        return result;
    }

    private static SecretKeySpec createKey() {
        // getBytes uses the platform charset, and AES accepts only 16, 24 or 32 key bytes,
        // otherwise cipher init throws and the caller returns null.
        return new SecretKeySpec(JNISafeUtils.getServerEncryptKey().getBytes(), "AES");
    }

    private static IvParameterSpec createIv() {
        byte[] iv = JNISafeUtils.getServerEncryptIV().getBytes();
        return new IvParameterSpec(iv);
    }

    public static String encrypt(String str) {
        if (str == null)
            return null;
        // Text already carrying the prefix is returned as is, so encrypting twice does not wrap it
        // again.
        if (isEncrypted(str))
            return str;
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            byte[] sourceBytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] encryptBytes = cipher.doFinal(sourceBytes);
            return "mlet_" + toHex(encryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String decrypt(String str) {
        if (str == null)
            return null;
        if (!isEncrypted(str))
            return str;
        String substring = str.substring("mlet_".length());
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            byte[] textByte = cipher.doFinal(hexToBytes(substring));
            return new String(textByte, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Cipher createCipher(int encryptMode) throws Exception {
        SecretKeySpec key = createKey();
        IvParameterSpec iv = createIv();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(encryptMode, key, iv);
        return cipher;
    }

    private static boolean isEncrypted(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        return text.startsWith("mlet_");
    }
}
