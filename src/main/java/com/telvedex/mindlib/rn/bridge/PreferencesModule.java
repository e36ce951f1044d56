/*
 * Reads and writes key-value preferences through UserPrefs for JavaScript. Each typed getter takes
 * an array of keys and answers one callback with a map from each key to its stored value or a
 * fixed default. Each putter writes every entry of a map, using the current Activity as context,
 * and stops early if there is none. getValuesSnapshot reads one type for all keys and resolves a
 * promise only if the account identity stayed the same during the reads.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Objects;
import java.util.Set;

public class PreferencesModule extends BaseRNModule {

    /**
     * Also the module name JavaScript uses, because getName returns it.
     */
    private static final String TAG = "PreferencesModule";

    public PreferencesModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void getBoolean(ReadableArray keys, Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // The default is false. The result holds one entry per distinct key, so a duplicate
            // key overwrites the same entry, and an empty array yields an empty map.
            boolean b = UserPrefs.getBoolean2(reactContext, key, false);
            params.putBoolean(key, b);
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getBooleanWithDefault(ReadableArray keys, boolean defaultValue, Callback callback) {
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // Same as getBoolean, except the caller's default is passed instead of false for every
            // key.
            boolean b = UserPrefs.getBoolean2(getReactApplicationContext(), key, defaultValue);
            params.putBoolean(key, b);
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getInt(ReadableArray keys, Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // Reads use the application context, so unlike the putters they still work with no
            // Activity; the default here is 0.
            params.putInt(key, UserPrefs.getInt2(reactContext, key, 0));
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getLong(ReadableArray keys, Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // Bridge maps have no long type, so the value goes out as a double. Past 2^53
            // precision is lost: for example, 9007199254740993 arrives as 9007199254740992.
            params.putDouble(key, UserPrefs.getLong2(reactContext, key, 0L));
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getString(ReadableArray keys, Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // The default is the empty string, so JavaScript cannot tell a stored empty string
            // from a missing key.
            params.putString(key, UserPrefs.getString2(reactContext, key, ""));
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getStringArray(ReadableArray keys, Callback callback) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // A set holds no duplicates, so the array has none, and its order is the order in
            // which the returned set iterates.
            Set<String> stringSet = UserPrefs.getStringSet2(reactContext, key, new ArraySet<>());
            WritableArray values = new WritableNativeArray();
            for (String s : stringSet) {
                values.pushString(s);
            }
            params.putArray(key, values);
        }
        callback.invoke(params);
    }

    @ReactMethod
    public void getValuesSnapshot(ReadableArray keys, String type, boolean defaultValue, Promise promise) {
        try {
            ReactApplicationContext reactContext = getReactApplicationContext();
            // Account generation, object id and token are captured before any read so they can be
            // compared after the loop.
            long accountGeneration = ApiModule.currentAccountGeneration();
            String objectId = UserPrefs.getObjectId(reactContext);
            String token = UserPrefs.getToken(reactContext);
            WritableMap params = new WritableNativeMap();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.getString(i);
                // One type applies to all keys; defaultValue matters only when the type is
                // boolean.
                if ("string".equals(type)) {
                    params.putString(key, UserPrefs.getString2(reactContext, key, ""));
                } else if ("int".equals(type)) {
                    params.putInt(key, UserPrefs.getInt2(reactContext, key, 0));
                } else if ("long".equals(type)) {
                    params.putDouble(key, UserPrefs.getLong2(reactContext, key, 0L));
                } else if ("boolean".equals(type)) {
                    params.putBoolean(key, UserPrefs.getBoolean2(reactContext, key, defaultValue));
                } else if ("stringArray".equals(type)) {
                    Set<String> stringSet = UserPrefs.getStringSet2(reactContext, key, new ArraySet<>());
                    WritableArray values = new WritableNativeArray();
                    for (String value : stringSet) {
                        values.pushString(value);
                    }
                    params.putArray(key, values);
                } else {
                    // An unknown type throws at the first key, and the catch turns that into a
                    // rejection, so no partial map is ever resolved.
                    throw new IllegalArgumentException("Unsupported preference type");
                }
            }
            // 读取期间账号发生变化时，不返回可能混杂的数据
            if (accountGeneration == ApiModule.currentAccountGeneration()
                    && Objects.equals(objectId, UserPrefs.getObjectId(reactContext))
                    && Objects.equals(token, UserPrefs.getToken(reactContext))
                    && accountGeneration == ApiModule.currentAccountGeneration()) {
                promise.resolve(params);
            } else {
                // This throws instead of rejecting directly so that both failure paths reach the
                // single reject call below.
                throw new IllegalStateException("Preference account context changed");
            }
        } catch (RuntimeException exception) {
            // Every RuntimeException, including the two thrown above, ends in this same code and
            // message, so JavaScript cannot tell the causes apart.
            promise.reject("PREFERENCES_READ_FAILED", "本地设置暂未读取，请重试");
        }
    }

    @ReactMethod
    public void putBoolean(ReadableMap map) {
        // Writes use the current Activity as context; without one, the whole map is dropped after
        // a log line.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,putBoolean error");
            return;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Entries are written one at a time, so if a value read throws partway through,
            // earlier keys stay written and later ones do not.
            UserPrefs.putBoolean2(activity, key, map.getBoolean(key));
        }
    }

    @ReactMethod
    public void putInt(ReadableMap map) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,putInt error");
            return;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            UserPrefs.putInt2(activity, key, map.getInt(key));
        }
    }

    @ReactMethod
    public void putLong(ReadableMap map) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,putLong error");
            return;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // JavaScript numbers arrive as doubles. The cast truncates toward zero, so 12.9 is
            // stored as 12, and values outside the long range clamp to Long.MAX_VALUE or
            // Long.MIN_VALUE.
            UserPrefs.putLong2(activity, key, (long) map.getDouble(key));
        }
    }

    @ReactMethod
    public void putString(ReadableMap map) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,putString error");
            return;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            UserPrefs.putString2(activity, key, map.getString(key));
        }
    }

    @ReactMethod
    public void putStringArray(ReadableMap map) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,putStringArray error");
            return;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableArray array = map.getArray(key);
            // Repeated strings collapse into one entry: for example, ["a","a","b"] stores two
            // values.
            Set<String> stringSet = new ArraySet<>();
            for (int i = 0; i < array.size(); i++) {
                stringSet.add(array.getString(i));
            }
            UserPrefs.putStringSet2(activity, key, stringSet);
        }
    }

    @ReactMethod
    public void remove(ReadableArray keys) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.info(TAG, "getCurrentActivity is null,remove error");
            return;
        }
        WritableMap params = new WritableNativeMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            // Keys are removed one by one, and nothing is reported back to JavaScript.
            UserPrefs.remove2(activity, key);
        }
    }
}
