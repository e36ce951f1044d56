/*
 * Keeps two separate privacy-consent records: an in-memory flag read by isAgreed, and a boolean
 * persisted under one key in UserPrefs.
 */
package com.telvedex.mindlib.utils.status;

import android.content.Context;

import com.telvedex.mindlib.utils.UserPrefs;

/**
 * 用户隐私协议同意
 */
public class PrivacyAgreement {

    /**
     * 运行时的隐私协议同意标记
     */
    private static boolean agreed = false;

    /**
     * 查询运行时的隐私协议同意标记
     *
     * @return 是否同意过隐私协议
     */
    public static boolean isAgreed() {
        return agreed;
    }

    /**
     * 是否同意过隐私协议（从本地存储读取）
     *
     * @param context 上下文
     * @return True 代表同意过隐私协议
     */
    public static boolean hasAgreedPrivacy(Context context) {
        // Returns false when the key has never been written.
        return UserPrefs.getBoolean2(context, "KEY_AGREE_PRIVACY", false);
    }

    /**
     * 同意隐私协议
     */
    public static void agreePrivacy(Context context) {
        // Writes true under the same key that hasAgreedPrivacy reads; the in-memory flag is not
        // changed.
        UserPrefs.putBoolean2(context, "KEY_AGREE_PRIVACY", true);
    }

    public static void reset() {
    }

    public static void initPrivacy(Context context) {
    }

    public static void setAgreed(Context context, boolean privacyLabel) {
    }
}
