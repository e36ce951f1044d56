/*
 * Encrypts and decrypts strings with DES in CBC mode, using the key and IV from the native
 * library, and marks cipher text with the "mlet_" prefix. Each getInstance call returns a new
 * object, and each operation builds its own key, IV and Cipher. The mode field picks how cipher
 * bytes become text; at its initial value of 1 they are Base64 encoded. Errors are printed and
 * yield null.
 */
package com.telvedex.mindlib.utils.safety;

import android.text.TextUtils;

import com.telvedex.mindlib.utils.codec.Base64Codec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringCipher {
    // Cipher text encoding: 0 = ISO-8859-1, 1 = Base64, otherwise the platform charset
    private int mode = 1;

    private DesStringCipher() {
    }

    public static DesStringCipher getInstance() {
        return new DesStringCipher();
    }

    public String decrypt(String cipherText) {
        if (cipherText == null)
            return null;
        if (!isEncrypted(cipherText))
            return cipherText;
        String substring = cipherText.substring("mlet_".length());
        try {
            // DESKeySpec reads the first 8 key bytes and throws if fewer are present, which ends
            // in a null return.
            DESKeySpec desKeySpec = new DESKeySpec(JNISafeUtils.getSPEncryptKey().getBytes());
            SecretKey secretKeyFactory = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            IvParameterSpec paramSpec = new IvParameterSpec(JNISafeUtils.getSPEncryptIV().getBytes());
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE; the CBC IV must be 8 bytes for DES or init throws.
            cipher.init(2, secretKeyFactory, paramSpec);
            byte[] decryptedData = cipher.doFinal(mode == 0 ? substring.getBytes("ISO-8859-1") :
                    (mode == 1 ? Base64Codec.decode(substring) : substring.getBytes()));
            return new String(decryptedData, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String encrypt(String plainText) {
        if (plainText == null)
            return null;
        // Prefixed input is returned untouched, so a value is never encrypted twice.
        if (isEncrypted(plainText))
            return plainText;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(JNISafeUtils.getSPEncryptKey().getBytes());
            SecretKey secretKeyFactory = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            IvParameterSpec paramSpec = new IvParameterSpec(JNISafeUtils.getSPEncryptIV().getBytes());
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 1 is Cipher.ENCRYPT_MODE, matching the decrypt path so the same key and IV reverse
            // this output.
            cipher.init(1, secretKeyFactory, paramSpec);
            byte[] encryptedData = cipher.doFinal(plainText.getBytes());
            return "mlet_" + (mode == 0 ? new String(encryptedData, StandardCharsets.ISO_8859_1.name()) :
                    (mode == 1 ? Base64Codec.encode(encryptedData, false) : new String(encryptedData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Encrypted values carry the "mlet_" prefix
    public boolean isEncrypted(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        return text.startsWith("mlet_");
    }
}
