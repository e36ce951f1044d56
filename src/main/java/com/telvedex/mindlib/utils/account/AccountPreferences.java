/*
 * Keeps local preferences apart between accounts. The owner present at the first initLegacyOwner
 * call keeps the plain keys, while scopedKey adds a suffix with a hash of the owner for every
 * other owner. backupPreferences and restorePreferences move a fixed set of string and int values
 * between the shared keys and one JSON blob per owner hash.
 */
package com.telvedex.mindlib.utils.account;

import android.content.Context;

import com.telvedex.mindlib.utils.UserPrefs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONObject;

public final class AccountPreferences {
    /**
     * String-valued keys copied by backup and restore; INT_KEYS holds the integer ones.
     */
    private static final String[] STRING_KEYS = {
            "KEY_LAST_ARTICLE_DRAFT",
            "KEY_LAST_ARTICLE_COMMENT",
            "KEY_LAST_TRENDS_COMMENT",
            "KEY_LAST_DRAWING_COMMENT",
            "KEY_LAST_GAME_COMMENT",
            "KEY_LAST_ARTICLE_COLLECT_COMMENT",
            "KEY_LAST_TRPG_MODULE_COMMENT",
            "KEY_LAST_READ_ARTICLE_ID",
            "KEY_LAST_READ_CHAPTER_ID",
    };

    private static final String[] INT_KEYS = {
            "KEY_LAST_READ_POSITION",
            "KEY_LAST_READ_CHAPTER_POSITION",
    };

    public static synchronized void initLegacyOwner(Context context) {
        // A non-empty stored owner means it was already recorded. normalizeOwner never returns
        // empty, so the first write is final.
        if (!UserPrefs.getString2(
                context, "illu_account_legacy_database_owner_v1", "").isEmpty())
            return;
        UserPrefs.putEncryptedString(context, "illu_account_legacy_database_owner_v1",
                normalizeOwner(UserPrefs.getObjectId(context)));
    }

    public static synchronized String scopedKey(Context context, String baseKey) {
        String legacyOwner = UserPrefs.getString2(
                context, "illu_account_legacy_database_owner_v1", "");
        String currentOwner = normalizeOwner(UserPrefs.getObjectId(context));
        // The recorded owner, or no recorded owner, gets baseKey unchanged. Anyone else gets
        // baseKey + ".account." + 64 hex characters.
        if (legacyOwner.isEmpty() || legacyOwner.equals(currentOwner)) return baseKey;
        return baseKey + ".account." + hashOwner(currentOwner);
    }

    public static String hashOwner(String owner) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Normalizing first makes null, the empty string and "__guest__" hash to the same
            // value.
            byte[] hash = digest.digest(normalizeOwner(owner)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte value : hash)
                sb.append(String.format(Locale.ROOT, "%02x", value & 0xff));
            return sb.toString();
        } catch (Exception ignored) {
            throw new IllegalStateException("ACCOUNT_LOCAL_KEY_FAILED");
        }
    }

    private static String normalizeOwner(String owner) {
        return owner == null || owner.isEmpty() ? "__guest__" : owner;
    }

    public static void backupPreferences(Context context, String oldOwner) throws Exception {
        JSONObject object = new JSONObject();
        for (String key : STRING_KEYS)
            object.put(key, UserPrefs.getString2(context, key, ""));
        for (String key : INT_KEYS)
            object.put(key, UserPrefs.getInt2(context, key, 0));
        UserPrefs.putEncryptedString(context,
                "illu_account_local_preferences_" + hashOwner(oldOwner), object.toString());
    }

    public static void restorePreferences(Context context, String targetOwner) throws Exception {
        // With no backup, the default "{}" resets every listed key to "" or 0, so restore always
        // overwrites the current values.
        JSONObject object = new JSONObject(UserPrefs.getString2(context,
                "illu_account_local_preferences_" + hashOwner(targetOwner), "{}"));
        for (String key : STRING_KEYS)
            UserPrefs.putEncryptedString(context, key, object.optString(key, ""));
        for (String key : INT_KEYS)
            UserPrefs.putInt2(context, key, object.optInt(key, 0));
    }
}
