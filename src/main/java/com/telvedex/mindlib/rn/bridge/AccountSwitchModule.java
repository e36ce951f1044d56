/*
 * Keeps a list of saved login sessions in one preference value and switches the app's live user
 * data between them for JavaScript callers. snapshot copies the current user preferences into a
 * JSON object, apply writes one back, and remember puts the current snapshot at the front of the
 * stored list. Each flow that changes the account (prepareLogin, logoutCurrent, switchAccount)
 * first takes the static busy flag and releases it on every exit path. Login is two-step:
 * prepareLogin stores a rollback snapshot and target id in static fields, and completeLogin or
 * rollbackLogin then clears them and the flag.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.account.AccountPreferences;
import com.telvedex.mindlib.utils.state.MessageNotifier;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.telvedex.mindlib.utils.safety.JNISafeUtils;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

// 管理本地保存的账号会话，并在账号之间切换。
public final class AccountSwitchModule extends BaseRNModule {
    /**
     * Preference key of the session list, a JSON array read through getString2 and written through
     * putEncryptedString.
     */
    private static final String VAULT = "illu_account_sessions_v1";
    /**
     * Static, so one flag covers every module instance; taken with compareAndSet so only one
     * account change can run at a time.
     */
    private static final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Used only for session verification; the 15 s connect and 20 s read timeouts bound how long a
     * switch can hold busy while waiting on the network.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().
            connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /**
     * Snapshot of the account signed in when prepareLogin ran; non-null only until completeLogin
     * or rollback clears it.
     */
    private static JSONObject loginRollback;
    /**
     * User id the pending login is expected to end with; completeLogin fails if a different id is
     * signed in.
     */
    private static String preparedTarget;

    public AccountSwitchModule(ReactApplicationContext context) { super(context); }

    @Override
    public String getName() { return "AccountSwitchModule"; }

    private Context ctx() { return getReactApplicationContext(); }

    /**
     * Maps both a missing key and JSON null to "", because optString on JSONObject.NULL would
     * return the text "null" and store it as a real value.
     */
    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key, "");
    }

    /**
     * Holds exactly the fields apply restores, plus savedAt.
     */
    private static JSONObject snapshot(Context context) throws Exception {
        return new JSONObject()
                .put("userId", UserPrefs.getObjectId(context))
                .put("token", UserPrefs.getToken(context))
                .put("username", UserPrefs.getName(context))
                .put("nickname", UserPrefs.getNickname(context))
                .put("headerUrl", UserPrefs.getHeaderUrl(context))
                .put("gender", UserPrefs.getGender(context))
                .put("words", UserPrefs.getWords(context))
                .put("phone", UserPrefs.getPhone(context))
                .put("email", UserPrefs.getEmail(context))
                .put("type", UserPrefs.getType(context))
                .put("level", UserPrefs.getLevel(context))
                .put("silent", UserPrefs.isSilent(context))
                .put("abandon", UserPrefs.isUserAbandoned(context))
                .put("expiresAt", UserPrefs.getLoginValidDate(context))
                .put("savedAt", System.currentTimeMillis());
    }

    /**
     * Writes profile fields first and token and user id last. With an empty object, as
     * logoutCurrent passes, strings become "", type 0, level 1, both flags false and expiry 0.
     */
    private static void apply(Context context, JSONObject session) {
        UserPrefs.setName(context, text(session, "username"));
        UserPrefs.setNickname(context, text(session, "nickname"));
        UserPrefs.setHeaderUrl(context, text(session, "headerUrl"));
        UserPrefs.setGender(context, text(session, "gender"));
        UserPrefs.setWords(context, text(session, "words"));
        UserPrefs.setPhone(context, text(session, "phone"));
        UserPrefs.setEmail(context, text(session, "email"));
        UserPrefs.setType(context, session.optInt("type", 0));
        UserPrefs.setLevel(context, session.optInt("level", 1));
        UserPrefs.setSilent(context, session.optBoolean("silent"));
        UserPrefs.setUserAbandoned(context, session.optBoolean("abandon"));
        UserPrefs.setLoginValidDate(context, session.optLong("expiresAt", 0));
        // Drops these per-user entries so the applied account does not inherit them from the
        // previous one.
        UserPrefs.remove2(context, "c927f387a61ced80a6813ab7040aab3e");
        UserPrefs.remove2(context, "c9dddc15d1cb9a87f581e3dceba05238");
        UserPrefs.remove2(context, "KEY_USER_NUM");
        UserPrefs.setToken(context, text(session, "token"));
        UserPrefs.setObjectId(context, text(session, "userId"));
    }

    /**
     * A missing value yields an empty list; malformed stored text throws JSONException, which each
     * caller reports under its own error code.
     */
    private static JSONArray vault(Context context) throws Exception {
        String value = UserPrefs.getString2(context, VAULT, "[]");
        return new JSONArray(value);
    }

    private static void saveVault(Context context, JSONArray sessions) {
        UserPrefs.putEncryptedString(context, VAULT, sessions.toString());
    }

    /**
     * Returns without saving when user id or token is empty, so a logged-out state never enters
     * the list.
     */
    private static void remember(Context context) throws Exception {
        JSONObject current = snapshot(context);
        if (current.optString("userId").isEmpty() || current.optString("token").isEmpty()) return;
        JSONArray sessions = vault(context);
        // Rebuilds the list with the fresh snapshot first and every other user after it; stored
        // [B, A, C] with A signed in becomes [A', B, C], and A' has no needsLogin flag.
        JSONArray next = new JSONArray().put(current);
        for (int i = 0; i < sessions.length(); i++) {
            if (!current.optString("userId").equals(sessions.getJSONObject(i).optString("userId"))) {
                next.put(sessions.getJSONObject(i));
            }
        }
        saveVault(context, next);
    }

    /**
     * Drops state tied to the outgoing account: pending API calls, the push helper's login, unread
     * messages, two disk caches and the in-memory image cache.
     */
    private void clearOldScope() {
        ApiModule.cancelPendingCalls();
        MigrationPushHelper.logout(ctx());
        MessageNotifier.clearNewMessages(ctx());
        DiskCache.openInCacheDir(ctx(), "RNApiCache").clear();
        DiskCache.openInCacheDir(ctx(), "com.telvedex.mindlib.accounttabcache").clear();
        com.bumptech.glide.Glide.get(ctx()).clearMemory();
    }

    /**
     * Restore errors are swallowed; the finally block always clears both static fields and busy,
     * even when there was nothing to restore.
     */
    private void rollback() {
        try {
            if (loginRollback != null) {
                apply(ctx(), loginRollback);
                AccountPreferences.restorePreferences(ctx(), loginRollback.optString("userId"));
                changedEvent("loginEvent", loginRollback.optString("userId"));
                MigrationPushHelper.start(ctx(), false);
            }
        } catch (Exception ignored) {
        } finally {
            loginRollback = null;
            preparedTarget = null;
            busy.set(false);
        }
    }

    /**
     * Marks the event with accountSwitch true and the affected user id before sending it to
     * JavaScript.
     */
    private void changedEvent(String type, String userId) {
        WritableMap map = Arguments.createMap();
        map.putString("userId", userId);
        map.putBoolean("accountSwitch", true);
        sendEvent(type, map);
    }

    /**
     * The error callback receives one map holding a code and a user-facing message.
     */
    private void error(Callback callback, String code, String message) {
        WritableMap error = Arguments.createMap();
        error.putString("code", code);
        error.putString("message", message);
        callback.invoke(error);
    }

    @ReactMethod
    public void list(Callback onError, Callback onSuccess) {
        // Calls remember before reading so the signed-in account is in the list with current
        // profile data.
        try {
            AccountPreferences.initLegacyOwner(ctx());
            remember(ctx());
            JSONArray sessions = vault(ctx());
            WritableArray result = Arguments.createArray();
            String current = UserPrefs.getObjectId(ctx());
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject session = sessions.getJSONObject(i);
                WritableMap map = Arguments.createMap();
                map.putString("userId", session.optString("userId"));
                map.putString("nickname", text(session, "nickname"));
                map.putString("username", text(session, "username"));
                map.putString("headerUrl", text(session, "headerUrl"));
                // needsLogin is set only by a 401 from session verification in switchAccount.
                map.putBoolean("current", current.equals(session.optString("userId")));
                map.putBoolean("needsLogin", session.optBoolean("needsLogin"));
                result.pushMap(map);
            }
            onSuccess.invoke(result);
        } catch (Exception e) {
            error(onError, "ACCOUNT_LIST_FAILED", "账号列表读取失败，请重试");
        }
    }

    @ReactMethod
    public void prepareLogin(final String targetUserId, Callback onError, Callback onSuccess) {
        // On success busy stays taken after onSuccess; completeLogin or rollbackLogin must run to
        // release it.
        if (!busy.compareAndSet(false, true)) {
            error(onError, "ACCOUNT_BUSY", "正在切换账号，请稍候");
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity == null) { busy.set(false); error(onError, "ACTIVITY_UNAVAILABLE", "请重新打开登录页"); return; }
        // Runs on the UI thread, so both callbacks fire after this method has returned.
        activity.runOnUiThread(() -> {
            try {
                AccountPreferences.initLegacyOwner(ctx());
                remember(ctx());
                loginRollback = snapshot(ctx());
                preparedTarget = targetUserId;
                AccountPreferences.backupPreferences(ctx(), loginRollback.optString("userId"));
                // Re-login as the same user keeps the current session; otherwise the old scope is
                // cleared, id and token are blanked and the target's saved preferences loaded. A
                // null target throws here and goes to rollback.
                if (!targetUserId.equals(loginRollback.optString("userId"))) {
                    clearOldScope();
                    changedEvent("logoutEvent", loginRollback.optString("userId"));
                    UserPrefs.setObjectId(ctx(), "");
                    UserPrefs.setToken(ctx(), "");
                    AccountPreferences.restorePreferences(ctx(), targetUserId);
                }
                onSuccess.invoke();
            } catch (Exception e) { rollback(); error(onError, "ACCOUNT_PREPARE_FAILED", "原账号保存失败，未切换，请重试"); }
        });
    }

    @ReactMethod
    public void completeLogin(Callback onError, Callback onSuccess) {
        try {
            // With no prepared target the check is skipped; a login that ended as another user
            // throws, and rollback restores the previous account.
            if (preparedTarget != null && !preparedTarget.equals(UserPrefs.getObjectId(ctx()))) throw new Exception();
            remember(ctx());
            MigrationPushHelper.start(ctx(), false);
            // The prepare state and flag are cleared only after the new session is saved and push
            // restarted.
            loginRollback = null; preparedTarget = null; busy.set(false);
            onSuccess.invoke();
        } catch (Exception e) { rollback(); error(onError, "ACCOUNT_SAVE_FAILED", "新账号保存失败，已恢复原账号"); }
    }

    /**
     * Reports success whether or not a rollback snapshot existed.
     */
    @ReactMethod public void rollbackLogin(Callback onError, Callback onSuccess) { rollback(); onSuccess.invoke(); }

    @ReactMethod
    public void logoutCurrent(Callback onError, Callback onSuccess) {
        if (!busy.compareAndSet(false, true)) { error(onError, "ACCOUNT_BUSY", "正在切换账号，请稍候"); return; }
        Activity activity = getCurrentActivity();
        if (activity == null) { busy.set(false); error(onError, "ACTIVITY_UNAVAILABLE", "请返回设置重试"); return; }
        activity.runOnUiThread(() -> {
            JSONObject current = null;
            try {
                AccountPreferences.initLegacyOwner(ctx());
                // Kept outside the try so the catch block can restore this account.
                current = snapshot(ctx());
                AccountPreferences.backupPreferences(ctx(), current.optString("userId"));
                JSONArray sessions = vault(ctx());
                JSONArray next = new JSONArray();
                // Drops the signed-in user from the list so the logged-out account is no longer
                // offered.
                for (int i = 0; i < sessions.length(); i++) {
                    if (!current.optString("userId").equals(sessions.getJSONObject(i).optString("userId")))
                        next.put(sessions.getJSONObject(i));
                }
                // Clears caches and blanks the user before saving the filtered list; if a later
                // step throws, the catch reapplies the snapshot, but the cleared caches stay
                // cleared.
                clearOldScope();
                apply(ctx(), new JSONObject());
                AccountPreferences.restorePreferences(ctx(), "");
                saveVault(ctx(), next);
                changedEvent("logoutEvent", current.optString("userId"));
                busy.set(false);
                onSuccess.invoke();
            } catch (Exception e) {
                // A null snapshot means the failure happened before anything changed, so only the
                // flag is released.
                if (current != null) {
                    try {
                        apply(ctx(), current);
                        AccountPreferences.restorePreferences(ctx(), current.optString("userId"));
                        changedEvent("loginEvent", current.optString("userId"));
                        MigrationPushHelper.start(ctx(), false);
                    } catch (Exception ignored) {}
                }
                busy.set(false);
                error(onError, "LOGOUT_FAILED", "退出未完成，请重试");
            }
        });
    }

    /**
     * Does not check busy; it only refreshes the stored entry for the signed-in account.
     */
    @ReactMethod public void rememberCurrent(Callback onError, Callback onSuccess) {
        try {
            AccountPreferences.initLegacyOwner(ctx());
            remember(ctx());
            onSuccess.invoke();
        }
        catch (Exception e) { error(onError, "ACCOUNT_SAVE_FAILED", "账号保存失败，请重试"); }
    }

    @ReactMethod public void remove(String userId, Callback onError, Callback onSuccess) {
        // Rejected while busy, but does not take the flag itself.
        if (busy.get()) { error(onError, "ACCOUNT_BUSY", "正在切换账号，请稍候"); return; }
        try {
            JSONArray sessions = vault(ctx());
            JSONArray next = new JSONArray();
            // Removing the signed-in user's entry lasts only until the next list call, whose
            // remember adds it back.
            for (int i = 0; i < sessions.length(); i++) if (!userId.equals(sessions.getJSONObject(i).optString("userId"))) next.put(sessions.getJSONObject(i));
            saveVault(ctx(), next);
            onSuccess.invoke();
        } catch (Exception e) { error(onError, "ACCOUNT_REMOVE_FAILED", "移除账号失败，请重试"); }
    }

    @ReactMethod
    public void switchAccount(final String userId, Callback onError, Callback onSuccess) {
        if (!busy.compareAndSet(false, true)) { error(onError, "ACCOUNT_BUSY", "正在切换账号，请稍候"); return; }
        Activity activity = getCurrentActivity();
        if (activity == null) { busy.set(false); error(onError, "ACTIVITY_UNAVAILABLE", "请返回设置后重试"); return; }
        try {
            AccountPreferences.initLegacyOwner(ctx());
            // Saves the current account before reading the list so its latest profile is kept when
            // it is switched away from.
            remember(ctx());
            JSONObject current = snapshot(ctx());
            JSONArray sessions = vault(ctx());
            JSONObject target = null;
            // The last entry with a matching id wins; no match or an empty id is reported as not
            // found.
            for (int i = 0; i < sessions.length(); i++) if (userId.equals(sessions.getJSONObject(i).optString("userId"))) target = sessions.getJSONObject(i);
            if (target == null || userId.isEmpty()) throw new Exception();
            // Switching to the already signed-in user succeeds without any change.
            if (userId.equals(current.optString("userId"))) { busy.set(false); onSuccess.invoke(); return; }
            final JSONObject verified = target;
            // Verification runs off the UI thread; busy stays taken until the UI step or a failure
            // releases it.
            new Thread(() -> {
                try {
                    Request request = new Request.Builder()
                            .url(RetrofitProvider.SESSION_BASE_URL + "api/app/session/verify")
                            .header("X-Illu-Client-Key", JNISafeUtils.getSecretKey())
                            .header("X-Illu-User-Id", userId)
                            .header("Authorization", "Bearer " + verified.getString("token"))
                            .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
                    JSONObject body;
                    try (Response response = HTTP.newCall(request).execute()) {
                        // Marks the stored entry as needing login and saves the whole list, so
                        // list shows the flag; the current account is untouched.
                        if (response.code() == 401) {
                            verified.put("needsLogin", true);
                            saveVault(ctx(), sessions);
                            busy.set(false);
                            error(onError, "SESSION_EXPIRED", "此账号登录已失效，请重新登录");
                            return;
                        }
                        // Rejects a declared body over 64 KiB; an unknown length of -1 passes this
                        // check.
                        if (!response.isSuccessful() || response.body() == null || response.body().contentLength() > 65536) throw new Exception();
                        body = new JSONObject(response.body().string());
                    }
                    // Requires valid true, the same user id, and an expiry strictly in the future;
                    // a missing expiresAt reads as 0 and fails.
                    if (!body.optBoolean("valid") || !userId.equals(body.optString("userId"))
                            || body.optLong("expiresAt") <= System.currentTimeMillis()) throw new Exception();
                    JSONObject profile = body.getJSONObject("profile");
                    // The server profile becomes the session to apply, keeping the stored token
                    // and taking the server's expiry.
                    profile.put("userId", userId).put("token", verified.getString("token")).put("expiresAt", body.getLong("expiresAt"));
                    activity.runOnUiThread(() -> {
                        try {
                            // Aborts if the signed-in id or token changed while verification ran,
                            // so a newer login is not overwritten.
                            if (!current.optString("userId").equals(UserPrefs.getObjectId(ctx()))
                                    || !current.optString("token").equals(UserPrefs.getToken(ctx())))
                                throw new Exception();
                            AccountPreferences.backupPreferences(ctx(), current.optString("userId"));
                            clearOldScope();
                            changedEvent("logoutEvent", current.optString("userId"));
                            // If applying or saving the target fails, the original account and its
                            // preferences are written back before the error propagates.
                            try {
                                apply(ctx(), profile);
                                AccountPreferences.restorePreferences(ctx(), userId);
                                remember(ctx());
                            } catch (Exception saveError) {
                                apply(ctx(), current);
                                AccountPreferences.restorePreferences(ctx(), current.optString("userId"));
                                throw saveError;
                            }
                            changedEvent("loginEvent", userId);
                            MigrationPushHelper.start(ctx(), false);
                            busy.set(false);
                            onSuccess.invoke();
                        } catch (Exception e) {
                            busy.set(false);
                            changedEvent("loginEvent", UserPrefs.getObjectId(ctx()));
                            MigrationPushHelper.start(ctx(), false);
                            error(onError, "ACCOUNT_SWITCH_FAILED", "切换未完成，仍保留原账号，请重试");
                        }
                    });
                } catch (Exception e) {
                    busy.set(false);
                    error(onError, "SESSION_CHECK_FAILED", "无法验证登录状态，请检查网络后重试，当前账号未变更");
                }
            }, "illu-account-verify").start();
        } catch (Exception e) { busy.set(false); error(onError, "ACCOUNT_NOT_FOUND", "账号记录不存在，请重新添加"); }
    }

    @ReactMethod
    public void openAccountHome() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Does nothing unless both a user id and a token are stored.
            if (UserPrefs.getObjectId(ctx()).isEmpty() || UserPrefs.getToken(ctx()).isEmpty()) return;
            // Clears the task and restarts the main screen on the tab given in the deep link.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .setData(Uri.parse("mindlib://home?tabTag=400"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }

    @ReactMethod
    public void restartHome() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Unlike openAccountHome, restarts the main screen on a fresh task without checking
            // for a signed-in user.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }
}
