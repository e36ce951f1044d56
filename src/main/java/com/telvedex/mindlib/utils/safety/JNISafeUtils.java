/*
 * Declares native string functions served by the "security" library, which the static block loads
 * when the class is first initialized; a failed load throws UnsatisfiedLinkError.
 */
package com.telvedex.mindlib.utils.safety;

public class JNISafeUtils {
    public static native String md5(String msg);
    public static native String getSafeSign(String key, String time, String sign);
    public static native String getSecretKey();
    public static native String getServerEncryptKey();
    public static native String getSPEncryptKey();
    public static native String getServerEncryptIV();
    public static native String getSPEncryptIV();

    static {
        System.loadLibrary("security");
    }
}
