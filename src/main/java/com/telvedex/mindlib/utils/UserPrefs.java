/*
 * Persists user profile and settings in one private SharedPreferences file. putString2 writes
 * strings plainly and putEncryptedString writes them through DesStringCipher, yet every getString2
 * read passes through decrypt. Ints and longs written by the Ext setters live as encrypted strings
 * under key plus "_EXT_STR", and the getters prefer that entry over a plain number under the bare
 * key. Token and object-id changes also notify Diagnostics. All writes use apply, so they reach
 * disk asynchronously.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvedex.mindlib.diagnostics.Diagnostics;
import com.telvedex.mindlib.utils.safety.DesStringCipher;

import java.util.Set;

public class UserPrefs {
    /**
     * Every helper reopens the same file by name.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("MIND_LIB_PREFS_FILE", Context.MODE_PRIVATE);
    }

    /**
     * Companion key for encrypted numbers, e.g. "KEY_USER_LEVEL" becomes "KEY_USER_LEVEL_EXT_STR".
     */
    private static String extKey(String key) {
        return key + "_EXT_STR";
    }

    /**
     * Drops the plain entry under key itself, not its _EXT_STR companion; putIntExt and putLongExt
     * call it so that only the encrypted form remains.
     */
    private static void removeExt(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * Stored encrypted by setToken and decrypted by getString2; an empty string when absent.
     */
    public static String getToken(Context context) {
        return getString2(context, "KEY_USER_TOKEN", "");
    }

    public static void setToken(Context context, String token) {
        putEncryptedString(context, "KEY_USER_TOKEN", token);
    }

    /**
     * Boxed Long read through getLong2, so the encrypted companion written by setLoginValidDate is
     * found; defaults to 0.
     */
    public static Long getLoginValidDate(Context context) {
        return getLong2(context, "KEY_USER_LOGIN_VALIDDATE", 0L);
    }

    public static void setLoginValidDate(Context context, long validDate) {
        putLongExt(context, "KEY_USER_LOGIN_VALIDDATE", validDate);
    }

    public static String getObjectId(Context context) {
        return getString2(context, "KEY_USER_OBJECT_ID", "");
    }

    public static void setObjectId(Context context, String objectId) {
        putEncryptedString(context, "KEY_USER_OBJECT_ID", objectId);
    }

    public static String getPhone(Context context) {
        return getString2(context, "KEY_USER_PHONE", "");
    }

    public static void setPhone(Context context, String phone) {
        putEncryptedString(context, "KEY_USER_PHONE", phone);
    }

    public static String getEmail(Context context) {
        return getString2(context, "KEY_USER_EMAIL", "");
    }

    public static void setEmail(Context context, String email) {
        putEncryptedString(context, "KEY_USER_EMAIL", email);
    }

    public static String getName(Context context) {
        return getString2(context, "KEY_USER_NAME", "");
    }

    public static void setName(Context context, String name) {
        putEncryptedString(context, "KEY_USER_NAME", name);
    }

    public static String getNickname(Context context) {
        return getString2(context, "KEY_USER_NICKNAME", "");
    }

    /**
     * Nickname, gender and words are stored without encryption, unlike the other profile strings,
     * but are still read through decrypt.
     */
    public static void setNickname(Context context, String nickname) {
        putString2(context, "KEY_USER_NICKNAME", nickname);
    }

    /**
     * "保密" is returned when no gender is stored.
     */
    public static String getGender(Context context) {
        return getString2(context, "KEY_USER_GENDER", "保密");
    }

    public static void setGender(Context context, String gender) {
        putString2(context, "KEY_USER_GENDER", gender);
    }

    public static String getHeaderUrl(Context context) {
        return getString2(context, "KEY_USER_HEADER_URL", "");
    }

    public static void setHeaderUrl(Context context, String headerUrl) {
        putEncryptedString(context, "KEY_USER_HEADER_URL", headerUrl);
    }

    /**
     * Read through getInt2, so the value setLevel writes under the _EXT_STR key is found.
     */
    public static int getLevel(Context context) {
        return getInt2(context, "KEY_USER_LEVEL", 0);
    }

    public static void setLevel(Context context, int level) {
        putIntExt(context, "KEY_USER_LEVEL", level);
    }

    public static int getType(Context context) {
        return getInt2(context, "KEY_USER_TYPE", 0);
    }

    public static void setType(Context context, int type) {
        putIntExt(context, "KEY_USER_TYPE", type);
    }

    public static String getWords(Context context) {
        return getString2(context, "KEY_USER_WORDS", "");
    }

    public static void setWords(Context context, String words) {
        putString2(context, "KEY_USER_WORDS", words);
    }

    /**
     * Flags are plain booleans, not encrypted.
     */
    public static boolean isUserAbandoned(Context context) {
        return getBoolean2(context, "KEY_USER_ABANDON", false);
    }

    public static void setUserAbandoned(Context context, boolean abandon) {
        putBoolean2(context, "KEY_USER_ABANDON", abandon);
    }

    public static boolean isSilent(Context context) {
        return getBoolean2(context, "KEY_USER_SILENT", false);
    }

    public static void setSilent(Context context, boolean silent) {
        putBoolean2(context, "KEY_USER_SILENT", silent);
    }

    public static String getCustomValue(Context context) {
        return getString2(context, "c9dddc15d1cb9a87f581e3dceba05238", "");
    }

    /**
     * Null or empty removes the entry instead of storing an encrypted empty string, so the getter
     * falls back to "".
     */
    public static void setCustomValue(Context context, String custom) {
        if (!TextUtils.isEmpty(custom)) {
            putEncryptedString(context, "c9dddc15d1cb9a87f581e3dceba05238", custom);
        } else {
            remove2(context, "c9dddc15d1cb9a87f581e3dceba05238");
        }
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After putIntExt(ctx, "KEY_USER_LEVEL", 5), the plain key is gone and
     * "KEY_USER_LEVEL_EXT_STR" holds encrypt("5"). This method finds that entry, decrypts it and
     * parses 5, with defValue passed to ParseUtils as the fallback. Without a companion entry, the
     * plain int is read.
     */
    public static int getInt2(Context context, String key, int defValue) {
        SharedPreferences prefs = getPrefs(context);
        String extKey = extKey(key);
        if (prefs.contains(extKey)) {
            String value = prefs.getString(extKey, "");
            return ParseUtils.parseIntOrDefault(DesStringCipher.getInstance().decrypt(value), defValue);
        }
        return getPrefs(context).getInt(key, defValue);
    }

    /**
     * Writes only the plain key; an existing _EXT_STR companion still wins on the next getInt2.
     */
    public static void putInt2(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes the plain entry first, then writes the encrypted companion, so both never hold
     * different values.
     */
    public static void putIntExt(Context context, String key, int value) {
        removeExt(context, key);
        putEncryptedString(context, extKey(key), String.valueOf(value));
    }

    public static long getLong2(Context context, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context);
        String extKey = extKey(key);
        if (prefs.contains(extKey)) {
            String value = prefs.getString(extKey, "");
            return ParseUtils.parseLongOrDefault(DesStringCipher.getInstance().decrypt(value), defValue);
        }
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * Writes only the plain key; an existing _EXT_STR companion still wins on the next getLong2.
     */
    public static void putLong2(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putLongExt(Context context, String key, long value) {
        removeExt(context, key);
        putEncryptedString(context, extKey(key), String.valueOf(value));
    }

    /**
     * The default value also passes through decrypt, so callers get whatever decrypt returns for
     * it.
     */
    public static String getString2(Context context, String key, String defValue) {
        String value = getPrefs(context).getString(key, defValue);
        return DesStringCipher.getInstance().decrypt(value);
    }

    public static void putString2(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * For the token and object-id keys, compares the new ciphertext with the stored one and calls
     * Diagnostics.markAmbiguous when they differ, including on a first write with nothing stored.
     * Any Throwable from that call is swallowed so the write still happens.
     */
    public static void putEncryptedString(Context context, String key, String value) {
        String storedValue = DesStringCipher.getInstance().encrypt(value);
        if (("KEY_USER_OBJECT_ID".equals(key) || "KEY_USER_TOKEN".equals(key))
                && !TextUtils.equals(getPrefs(context).getString(key, null), storedValue)) {
            try {
                Diagnostics.markAmbiguous();
            } catch (Throwable ignored) {
            }
        }

        getPrefs(context).edit().putString(key, storedValue).apply();
    }

    /**
     * The set returned by SharedPreferences must not be modified by the caller.
     */
    public static Set<String> getStringSet2(Context context, String key, Set<String> defValue) {
        return getPrefs(context).getStringSet(key, defValue);
    }

    public static void putStringSet2(Context context, String key, Set<String> value) {
        getPrefs(context).edit().putStringSet(key, value).apply();
    }

    /**
     * Removes only the named key, not its _EXT_STR companion.
     */
    public static void remove2(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
