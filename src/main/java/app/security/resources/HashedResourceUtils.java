/*
 * Finds an Android string resource by a computed name: a caller-supplied prefix followed by
 * HexCodec's encoding of the SHA-256 digest of the UTF-8 text. getHashedResource builds that name,
 * lookupResource resolves it to an id in the given package, and getResourceString reads the value.
 * Every failure path returns null rather than throwing.
 */
package app.security.resources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 构建不可见 resource key
 */
public class HashedResourceUtils {
    private static String lookupResource(Context context, String packageName, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            // getIdentifier yields 0 when the package has no string of that name, so 0 maps
            // straight to null.
            int keyResId = context.getResources().getIdentifier(key, "string", packageName);
            return keyResId == 0 ? null : getResourceString(context, keyResId);
        }
    }

    public static String getHashedResource(Context context, String packageName, String head, String text) {
        try {
            // The digest is always 32 bytes whatever the text length.
            String hashedKey = head + HexCodec.encodeHex(sha256(text.getBytes("utf-8")));
            return lookupResource(context, packageName, hashedKey);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("ResourcesUtils", "getResources exception:" + e.getMessage());
            return null;
        }
    }

    public static byte[] sha256(byte[] source) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        return messageDigest.digest(source);
    }

    private static String getResourceString(Context context, int keyResId) {
        try {
            return context.getResources().getString(keyResId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
