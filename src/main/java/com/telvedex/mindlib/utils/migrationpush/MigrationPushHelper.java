/*
 * Keeps the migration push channel's local state in a private SharedPreferences file and drives
 * its lifecycle. start checks config, privacy consent, login and the enabled flag in that order
 * before launching MigrationPushService. stopAndUnregister stops the service, clears the
 * registered owner, epoch, device id and lease, and may unregister on a background thread. A
 * notification click is accepted only when the snapshot saved for that event matches the identity
 * from getDeviceIdentity, which compares the current object id and session hash with the
 * registered values. The installation id and proof are created on first request and reused
 * afterwards.
 */
package com.telvedex.mindlib.utils.migrationpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.service.MigrationPushService;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.facebook.react.bridge.WritableNativeMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 迁移推送通道的启停与本地投递状态管理。
 */
public final class MigrationPushHelper {

    /**
     * Every key below except KEY_LEASE lives in this one preferences file; the lease is read and
     * written through UserPrefs.
     */
    private static final String PREFS_NAME = "illu-migration-push";
    private static final String KEY_STATUS = "status";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_INSTALLATION_ID = "installationId";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_EPOCH = "epoch";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_LEASE = "illu-push-private-lease";
    private static final String KEY_SESSION_HASH = "sessionHash";
    private static final String KEY_PENDING_CLICK = "pendingClick";

    /**
     * Combined with a 64-character hex event id to locate the identity snapshot saved for that
     * notification.
     */
    private static final String KEY_NOTIFICATION_PREFIX = "notification:";

    public static String start(Context context, boolean userVisibleEnable) {
        // Each failed precondition returns its own status string, so the first unmet check decides
        // the result.
        if (!MigrationConfigChecker.isConfigValid(context)) return "notConfigured";
        if (!PrivacyAgreement.hasAgreedPrivacy(context)) return "privacyRequired";
        if (!SessionManager.isLoggedIn(context)) return "loginRequired";
        // An explicit user enable overrides an earlier user disable.
        if (userVisibleEnable) {
            getPreferences(context).edit().putBoolean(KEY_ENABLED, true).apply();
        }
        // 仅在从未设置过时默认启用，避免覆盖用户手动关闭的开关。
        if (!getPreferences(context).contains(KEY_ENABLED)) {
            getPreferences(context).edit().putBoolean(KEY_ENABLED, true).apply();
        }
        // After the writes above the key always exists, so this returns disabled only when a
        // stored user disable was not overridden by userVisibleEnable.
        if (!getPreferences(context).getBoolean(KEY_ENABLED, true)) return "disabled";
        try {
            Intent serviceIntent = new Intent(context, MigrationPushService.class);
            // From Android O the service is started as a foreground service; older versions fall
            // back to startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            return "starting";
        } catch (RuntimeException exception) {
            // A RuntimeException from either start call is also recorded as the stored status, not
            // only returned.
            getPreferences(context).edit().putString(KEY_STATUS, "backgroundRestricted").apply();
            return "backgroundRestricted";
        }
    }

    public static synchronized boolean handleNotificationClick(Context context, Intent intent) {
        if (intent == null) return false;
        String illuPushEventId = intent.getStringExtra("illuPushEventId");
        // Anything other than exactly 64 lowercase hex characters is rejected before the id is
        // used to build a preferences key.
        if (illuPushEventId == null || !illuPushEventId.matches("[a-f0-9]{64}")) return false;
        try {
            // A missing snapshot yields an empty string, which the JSONObject constructor rejects
            // with an exception, so the method returns false.
            String json = getPreferences(context)
                .getString(KEY_NOTIFICATION_PREFIX + illuPushEventId, "");
            JSONObject expected = new JSONObject(json);
            JSONObject current = getDeviceIdentity(context);
            // getDeviceIdentity returns an empty object when logged out or unregistered, and
            // requiring a non-empty owner makes every such case fail.
            boolean matches = expected.optString("owner").equals(current.optString("owner"))
                && !expected.optString("owner").isEmpty()
                && expected.optString("sessionHash").equals(current.optString("sessionHash"))
                && expected.optString("deviceEpoch").equals(current.optString("deviceEpoch"));
            if (!matches) return false;
            // Stored before notifying JS, so the click is recorded even if the emit below fails.
            getPreferences(context).edit().putString(KEY_PENDING_CLICK, illuPushEventId).apply();
            // A failure to reach JS is ignored and the stored pending click stays.
            try { RnEventEmitter.emitToJs("migrationPushNotificationClicked", new WritableNativeMap()); }
            catch (RuntimeException ignored) { }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 仅当待处理点击仍是该事件时才清除。
     */
    public static synchronized void clearPendingClick(Context context, String eventId) {
        String pending = getPreferences(context).getString(KEY_PENDING_CLICK, "");
        // The read and the remove run under the class lock shared with handleNotificationClick, so
        // a newer click cannot be stored in between and then erased. A null eventId throws.
        if (eventId.equals(pending)) {
            getPreferences(context).edit().remove(KEY_PENDING_CLICK).apply();
        }
    }

    public static synchronized String getInstallationId(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String value = preferences.getString(KEY_INSTALLATION_ID, "");
        // Empty means never created; the new UUID is saved and later calls return it unchanged.
        if (value.isEmpty()) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALLATION_ID, value).apply();
        }
        return value;
    }

    /**
     * 缺失或格式无效时生成新的 32 字节随机安装证明并保存。
     */
    public static synchronized String getInstallationProof(Context context) {
        String value = UserPrefs.getString2(context, "illu-push-private-installation-proof", "");
        // Any stored value that is not 64 lowercase hex characters, including the empty default,
        // is replaced.
        if (!value.matches("[a-f0-9]{64}")) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte item : bytes) {
                // Masking with 0xff keeps negative bytes at two digits: byte -1 becomes ff, so 32
                // bytes always give 64 characters.
                builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
            }
            value = builder.toString();
            UserPrefs.putEncryptedString(context, "illu-push-private-installation-proof", value);
        }
        return value;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static JSONObject getDeviceIdentity(Context context) {
        JSONObject identity = new JSONObject();
        try {
            SharedPreferences prefs = getPreferences(context);
            String owner = UserPrefs.getObjectId(context);
            String sessionHash = computeSessionHash(context);
            // Read with the literal key epoch, the same string as KEY_EPOCH.
            String storedLease = prefs.getString("epoch", "");
            // 仅当登录中且当前身份与已登记的身份一致时才返回身份信息。
            if (SessionManager.isLoggedIn(context) && AuthRetryGate.matchesIdentity(
                    owner, storedLease, sessionHash,
                    prefs.getString(KEY_OWNER, ""), storedLease, prefs.getString(KEY_SESSION_HASH, ""))) {
                identity.put("owner", owner).put("sessionHash", sessionHash).put("deviceEpoch", storedLease);
            }
        } catch (Exception ignored) { }
        return identity;
    }

    /** 当前会话 token 的 SHA-256 十六进制摘要，失败时返回空串。 */
    public static String computeSessionHash(Context context) {
        try {
            // The token's UTF-8 bytes are hashed with SHA-256 into 64 lowercase hex characters; a
            // null token throws and yields the empty string.
            String token = UserPrefs.getToken(context);
            StringBuilder builder = new StringBuilder();
            for (byte item : MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
            }
            return builder.toString();
        } catch (Exception exception) {
            return "";
        }
    }


    public static void logout(Context context) {
        // Passing false leaves the user's enabled flag untouched and sets the status to loggedOut.
        stopAndUnregister(context, false);
    }

    public static void stopAndUnregister(Context context, boolean disabledByUser) {
        // These values are captured before local state is cleared, because the unregister call
        // needs them afterwards.
        String objectId = UserPrefs.getObjectId(context);
        String installationToken = UserPrefs.getToken(context);
        SharedPreferences prefs = getPreferences(context);
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        String deviceEpoch = prefs.getString(KEY_EPOCH, "");
        String lease = UserPrefs.getString2(context, KEY_LEASE, "");
        // Unregistering is attempted only when this user owns the registration, the device id is
        // 64 hex characters, an epoch exists and the lease is 43 letters, digits, underscores or
        // hyphens.
        boolean canUnregister = objectId.equals(prefs.getString(KEY_OWNER, ""))
            && deviceId.matches("[a-f0-9]{64}") && !deviceEpoch.isEmpty() && lease.matches("[A-Za-z0-9_-]{43}");
        // Local teardown runs whether or not unregistering is possible.
        context.stopService(new Intent(context, MigrationPushService.class));
        SharedPreferences.Editor editor = getPreferences(context).edit()
            .putString(KEY_STATUS, disabledByUser ? "disabled" : "loggedOut")
            .remove(KEY_OWNER).remove(KEY_EPOCH).remove(KEY_DEVICE_ID);
        editor.remove(KEY_PENDING_CLICK);
        // A stored false makes later start calls without userVisibleEnable return disabled.
        if (disabledByUser) editor.putBoolean(KEY_ENABLED, false);
        editor.apply();
        MigrationPushService.cancelSeenNotifications(context);
        // The lease was copied above, so blanking it here does not change the payload.
        UserPrefs.putEncryptedString(context, KEY_LEASE, "");
        if (MigrationConfigChecker.isConfigValid(context) && !objectId.isEmpty() && !installationToken.isEmpty() && canUnregister) {
            // The network call runs off the caller's thread and its errors are dropped; local
            // state is already cleared whatever the outcome.
            new Thread(() -> {
                try {
                    MigrationPushService.callPushApi(
                        context, objectId, installationToken, buildUnregisterPayload(context, deviceId, deviceEpoch, lease));
                } catch (Exception ignored) {
                }
            }, "illu-push-unregister").start();
        }
    }

    public static JSONObject buildUnregisterPayload(Context context, String deviceId, String deviceEpoch, String lease) throws Exception {
        // getInstallationId creates and saves an id if none exists yet.
        return new JSONObject().put("op", "unregisterDevice").put("installationId", getInstallationId(context))
            .put("deviceId", deviceId).put("deviceEpoch", deviceEpoch).put("lease", lease);
    }
}
