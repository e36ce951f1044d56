/*
 * Connects migration push notifications to React Native. It reports and changes the push state,
 * opens the system notification settings, asks for notification permission and resolves a pending
 * notification click. No method calls reject; most resolve with the map from state(). consumeClick
 * runs on its own thread, and an AtomicBoolean lets only one click resolution run at a time. It
 * checks the stored click against the current identity both before and after a push API call.
 */
package com.telvedex.mindlib.rn.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.telvedex.mindlib.service.MigrationPushService;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.telvedex.mindlib.utils.migrationpush.MigrationConfigChecker;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MigrationPushModule extends BaseRNModule {
    /**
     * Set while a consumeClick worker runs; a second call in that time resolves null at once
     * instead of waiting.
     */
    private final AtomicBoolean consumingClick = new AtomicBoolean(false);

    public MigrationPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "MigrationPushModule";
    }

    @ReactMethod
    public void consumeClick(Promise promise) {
        if (!consumingClick.compareAndSet(false, true)) {
            promise.resolve(null);
            return;
        }
        final Promise once = promise;
        // The work runs on a new thread because it reads preferences and makes a push API call.
        new Thread(() -> {
            Promise resolve = once;
            try {
                ReactApplicationContext context = getReactApplicationContext();
                SharedPreferences preferences = MigrationPushHelper.getPreferences(context);
                String eventId = preferences.getString("pendingClick", "");
                // The pending id must be exactly 64 lowercase hex characters. An absent id, read
                // as empty, or any other value resolves null without clearing anything.
                if (!eventId.matches("[a-f0-9]{64}")) {
                    resolve.resolve(null);
                    return;
                }
                JSONObject current = MigrationPushHelper.getDeviceIdentity(context);
                // If no identity was stored for this event, parsing the empty string throws, and
                // the catch turns that into a null result.
                JSONObject bound = new JSONObject(preferences.getString("notification:" + eventId, ""));
                // The owner must be non-empty, and the stored owner, session hash and device epoch
                // must match the current ones. Any mismatch clears the pending click so it is not
                // tried again.
                if (current.optString("owner").isEmpty()
                        || !current.optString("owner").equals(bound.optString("owner"))
                        || !current.optString("sessionHash").equals(bound.optString("sessionHash"))
                        || !current.optString("deviceEpoch").equals(bound.optString("deviceEpoch"))) {
                    MigrationPushHelper.clearPendingClick(context, eventId);
                    resolve.resolve(null);
                    return;
                }
                String owner = current.getString("owner");
                String token = UserPrefs.getToken(context);
                String epoch = current.getString("deviceEpoch");
                JSONObject response = MigrationPushService.callPushApi(context, owner, token,
                        new JSONObject().put("op", "resolveClick").put("eventId", eventId)
                                .put("deviceId", preferences.getString("deviceId", ""))
                                .put("deviceEpoch", epoch)
                                .put("lease", UserPrefs.getString2(context, "illu-push-private-lease", "")));
                // Identity is read again after the call returns. A logout or session change during
                // the call then discards the click. So does a response that is not open, or that
                // names a different event or epoch.
                JSONObject latest = MigrationPushHelper.getDeviceIdentity(context);
                if (!response.optBoolean("open") || !eventId.equals(response.optString("eventId"))
                        || !epoch.equals(response.optString("deviceEpoch"))
                        || !owner.equals(latest.optString("owner"))
                        || !current.getString("sessionHash").equals(latest.optString("sessionHash"))
                        || !epoch.equals(latest.optString("deviceEpoch"))) {
                    MigrationPushHelper.clearPendingClick(context, eventId);
                    resolve.resolve(null);
                    return;
                }
                // If another click replaced pendingClick during the call, this one is dropped
                // without clearing, which leaves the newer click for the next call.
                if (!eventId.equals(preferences.getString("pendingClick", ""))) {
                    resolve.resolve(null);
                    return;
                }
                // Clearing comes before the result is built, so a response without kind or target
                // still uses up the click and resolves null through the catch. kindType is
                // optional.
                MigrationPushHelper.clearPendingClick(context, eventId);
                WritableNativeMap result = new WritableNativeMap();
                result.putString("eventId", eventId);
                result.putString("owner", owner);
                result.putString("sessionHash", current.getString("sessionHash"));
                result.putString("deviceEpoch", epoch);
                result.putString("kind", response.getString("kind"));
                result.putString("targetJson", response.getJSONObject("target").toString());
                result.putBoolean("open", true);
                if (response.has("kindType")) result.putInt("kindType", response.getInt("kindType"));
                resolve.resolve(result);
            } catch (Exception ignored) {
                resolve.resolve(null);
            } finally {
                // Reset in finally, so every outcome, exceptions included, lets the next
                // consumeClick run.
                consumingClick.set(false);
            }
        }, "illu-push-click").start();
    }

    @ReactMethod
    public void openNotificationSettings(Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                promise.resolve(state("activityRequired"));
                return;
            }
            // On Android O and later this opens the app's notification settings page; older
            // versions get the app details page instead.
            Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                    : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            promise.resolve(state("settingsOpened"));
        });
    }

    @ReactMethod
    public void requestPermission(Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                promise.resolve(state("activityRequired"));
                return;
            }
            if (MigrationPushService.canShowNotifications(activity)) {
                promise.resolve(state("granted"));
                return;
            }
            // A runtime POST_NOTIFICATIONS request is made only when both the device and the app's
            // target SDK are Android 13 or later; in every other case the caller is told settings
            // are required. "requested" means only that the dialog was asked for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 76101);
                promise.resolve(state("requested"));
            } else {
                promise.resolve(state("settingsRequired"));
            }
        });
    }

    @ReactMethod
    public void start(ReadableMap options, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            // The checks run in order: missing config gives notConfigured, then missing permission
            // gives permissionRequired. Only after both pass does MigrationPushHelper.start supply
            // the status, with explicit defaulting to false.
            if (!MigrationConfigChecker.isConfigValid(getReactApplicationContext())) {
                promise.resolve(state("notConfigured"));
                return;
            }
            if (!MigrationPushService.canShowNotifications(getReactApplicationContext())) {
                promise.resolve(state("permissionRequired"));
                return;
            }
            boolean explicit = options != null && options.hasKey("explicit") && options.getBoolean("explicit");
            promise.resolve(state(MigrationPushHelper.start(getReactApplicationContext(), explicit)));
        });
    }

    @ReactMethod
    public void status(Promise promise) {
        // Runs on the calling thread, unlike start and stop. The stored status defaults to idle
        // when none has been saved.
        promise.resolve(state(MigrationConfigChecker.isConfigValid(getReactApplicationContext())
                ? MigrationPushHelper.getPreferences(getReactApplicationContext()).getString("status", "idle")
                : "notConfigured"));
    }

    @ReactMethod
    public void stop(ReadableMap options, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
        // disable defaults to false when options or the key is missing. The resolved status is
        // stopped in every case.
        boolean disable = options != null && options.hasKey("disable") && options.getBoolean("disable");
        MigrationPushHelper.stopAndUnregister(getReactApplicationContext(), disable);
        promise.resolve(state("stopped"));
        });
    }

    /**
     * Each call reads everything fresh. backgroundEnabled defaults to true when never stored, and
     * optString turns missing identity fields into empty strings.
     */
    private WritableMap state(String status) {
        WritableMap map = new WritableNativeMap();
        map.putString("status", status);
        map.putBoolean("configured", MigrationConfigChecker.isConfigValid(getReactApplicationContext()));
        map.putBoolean("notificationsAllowed", MigrationPushService.canShowNotifications(getReactApplicationContext()));
        map.putBoolean("backgroundEnabled", MigrationPushHelper.getPreferences(
                getReactApplicationContext()).getBoolean("enabled", true));
        map.putBoolean("privacyAgreed", PrivacyAgreement.hasAgreedPrivacy(getReactApplicationContext()));
        map.putBoolean("loginRequired", !SessionManager.isLoggedIn(getReactApplicationContext()));
        JSONObject identity = MigrationPushHelper.getDeviceIdentity(getReactApplicationContext());
        map.putString("owner", identity.optString("owner"));
        map.putString("sessionHash", identity.optString("sessionHash"));
        map.putString("deviceEpoch", identity.optString("deviceEpoch"));
        return map;
    }
}
