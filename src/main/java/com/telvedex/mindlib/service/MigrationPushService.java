/*
 * Keeps a foreground service holding a websocket to the backend push stream for the logged-in
 * account, and turns each pushed event into a refresh of the message count and, when allowed, a
 * notification. onStartCommand checks config, login, notification permission and account, starts
 * the foreground notification and calls connect, which reuses a cached device lease or registers a
 * new one through callPushApi and then opens the socket. Socket callbacks come back through
 * onSocketClosed, onSocketFailure and handlePushEvent; events are resolved, shown, recorded as
 * seen and acknowledged on a single background thread. Fields shared between the main thread and
 * that thread are guarded by isReadyToConnect and a generation counter, so work started before a
 * stop, disconnect or account change cannot publish state afterwards.
 */
package com.telvedex.mindlib.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.inject.builder.InterceptorFactory;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.state.HomeDataCache;
import com.telvedex.mindlib.utils.state.MessageJobScheduler;
import com.telvedex.mindlib.utils.migrationpush.AuthRetryGate;
import com.telvedex.mindlib.utils.migrationpush.MigrationConfigChecker;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.telvedex.mindlib.utils.migrationpush.OneShotTask;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MigrationPushService extends Service {
    /**
     * Cleared on destroy, socket close and socket failure; isRunning exposes it to other classes.
     */
    static volatile boolean running;
    /**
     * Set only after the foreground notification starts and cleared in onDestroy; it lets a later
     * start command detect an account switch and tells shutdownService whether foreground was
     * already entered.
     */
    private static volatile boolean serviceActive;
    /**
     * Work finished on the executor is posted here, so webSocket, connecting and retryCount are
     * changed on the main thread, like the lifecycle callbacks.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs registration, event resolution and pending-event fetches in submission
     * order, so the blocking HTTP calls never run on the main thread or concurrently with each
     * other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Ids of events queued or being processed; the add in handlePushEvent drops a second copy of
     * the same event arriving from the socket and from a pending-event fetch, and the finally
     * block removes the id.
     */
    private final Set<String> inFlightEventIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * ownerId and sessionToken are captured at start and compared with UserPrefs on every
     * readiness check; the three values below are filled by connect and sent with every operation
     * and socket.
     */
    private String ownerId = "";
    private String sessionToken = "";
    private String deviceId = "";
    private String deviceEpoch = "";
    private String lease = "";
    /**
     * Milliseconds since the epoch; a cached lease is reused only while at least 60 seconds of it
     * remain.
     */
    private long leaseExpiresAt;
    /**
     * Consulted only in onSocketFailure to decide whether a failure code may lead to a fresh
     * registration.
     */
    final AuthRetryGate errorPolicy = new AuthRetryGate();
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    // Generation is changed by connect/disconnect/destroy. Async lifecycle
    // callbacks may own network resources, then must prove they still belong
    // to the latest generation before publishing shared state.
    private volatile long generation;
    /**
     * The connection state below is package-visible; the three fields are only changed on the main
     * thread in this class.
     */
    WebSocket webSocket;
    boolean connecting;
    int retryCount;
    private boolean stopped;
    /**
     * Set when a start command carries a different account; onDestroy then starts the service
     * again for the new account.
     */
    private boolean accountChanged;

    /**
     * Returns a new object on each call so callers can add an eventId; callPushApi adds the login
     * user, token and package name before sending.
     */
    private JSONObject buildOpPayload(String op) throws JSONException {
        return new JSONObject()
                .put("op", op)
                .put("deviceId", deviceId)
                .put("deviceEpoch", deviceEpoch)
                .put("lease", lease);
    }

    /** Cancels the notifications posted for events recorded as seen. */
    public static void cancelSeenNotifications(Context context) {
        // Uses the same tag and eventId.hashCode() id that showEventNotification posts with, so
        // each recorded event id maps to the notification it may have produced.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (String eventId : MigrationPushHelper.getPreferences(context).getStringSet("seen", Collections.emptySet())) {
            manager.cancel("illu-push", eventId.hashCode());
        }
    }

    /**
     * Holder class so the client is built on first use by httpClient, relying on class
     * initialisation; its timeouts and interceptor also reach the websocket client derived from
     * it.
     */
    private static final class HttpClientHolder {
        static final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorFactory.officialUpdateInterceptor())
                .build();
    }

    private static OkHttpClient httpClient() {
        return HttpClientHolder.client;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * Becomes false once the service is stopped, the config is invalid, or the stored user or
     * token differ from the ones captured at start, for example after logout or a switch of
     * account; an empty owner never connects.
     */
    private boolean isReadyToConnect() {
        return !stopped && MigrationConfigChecker.isConfigValid(this)
                && ownerId.equals(UserPrefs.getObjectId(this))
                && sessionToken.equals(UserPrefs.getToken(this))
                && !ownerId.isEmpty();
    }

    @Override
    public void onDestroy() {
        // stopped and the generation bump come first, so any executor task or posted callback that
        // rechecks isCurrentGeneration treats itself as stale.
        stopped = true;
        generation++;
        serviceActive = false;
        running = false;
        // Drops pending reconnects, retry fetches and queued notification posts.
        mainHandler.removeCallbacksAndMessages(null);
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.cancel();
        }
        webSocket = null;
        ConnectivityManager manager = connectivityManager;
        ConnectivityManager.NetworkCallback callback = networkCallback;
        if (manager != null && callback != null) {
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (RuntimeException ignored) {
                // The callback is no longer registered.
            }
        }
        // Interrupts a running HTTP call and rejects later submissions, which submitTask swallows.
        executor.shutdownNow();
        stopForeground(true);
        super.onDestroy();
        // Restarts only after an account switch, and only if still logged in and push is enabled;
        // here a missing flag counts as enabled, while onStartCommand treats it as disabled.
        if (accountChanged
                && SessionManager.isLoggedIn(this)
                && MigrationPushHelper.getPreferences(this).getBoolean("enabled", true)) {
            Context appContext = getApplicationContext();
            // Posted so the new start is issued after this onDestroy has returned.
            new Handler(Looper.getMainLooper()).post(() -> MigrationPushHelper.start(appContext, false));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This action comes from the button on the foreground notification; stopping and
        // unregistering are left to MigrationPushHelper.
        if (intent != null && "illu.push.STOP".equals(intent.getAction())) {
            MigrationPushHelper.stopAndUnregister(this, true);
            return START_NOT_STICKY;
        }
        // Any missing precondition stops through shutdownService, which satisfies the foreground
        // requirement on Android O and later before stopping.
        if (!MigrationConfigChecker.isConfigValid(this)
                || !MigrationPushHelper.getPreferences(this).getBoolean("enabled", false)
                || !SessionManager.isLoggedIn(this)
                || !canShowNotifications(this)) {
            setStatus("permissionOrLoginRequired");
            shutdownService();
            return START_NOT_STICKY;
        }
        String nextOwner = UserPrefs.getObjectId(this);
        String nextToken = UserPrefs.getToken(this);
        // Only a service that is already active can see a switch: with owner A connected, a start
        // command while UserPrefs holds B gives "A" not equal to "B", so the new values are not
        // stored and the service stops to be restarted by onDestroy.
        if (serviceActive && (!ownerId.equals(nextOwner) || !sessionToken.equals(nextToken))) {
            accountChanged = true;
            setStatus("accountChanged");
            shutdownService();
            return START_NOT_STICKY;
        }
        ownerId = nextOwner;
        sessionToken = nextToken;
        // Reset so a later start on the same instance can connect again.
        stopped = false;
        try {
            startForegroundNotification();
        } catch (RuntimeException e) {
            // The foreground notification could not be shown; stop instead of retrying.
            setStatus("permissionRequired");
            stopSelf();
            return START_NOT_STICKY;
        }
        serviceActive = true;
        // Registered once per instance on Android N and later; each newly available default
        // network resets the backoff and calls connect, which returns at once while a socket
        // exists or a connect is in progress.
        if (networkCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override public void onAvailable(Network network) {
                    mainHandler.post(() -> { retryCount = 0; connect(); });
                }
            };
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        }
        connect();
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void connect() {
        // Refuses a second concurrent attempt, so at most one registration and socket are in
        // progress.
        if (!isReadyToConnect() || connecting || webSocket != null) {
            return;
        }
        // The captured generation is rechecked after every blocking step; destroy, close or
        // failure bump it and make this attempt discard its results.
        long expectedGeneration = ++generation;
        connecting = true;
        setStatus("connecting");
        submitTask(() -> {
            try {
                SharedPreferences preferences = MigrationPushHelper.getPreferences(this);
                JSONObject registration = null;
                // The cache is used only when owner, session hash and expiry all match; with
                // expiresAt = now + 30000 the check now + 60000 fails and a new registration is
                // made.
                if (ownerId.equals(preferences.getString("owner", ""))
                        && sha256Hex(sessionToken).equals(preferences.getString("sessionHash", ""))
                        && preferences.getLong("expiresAt", 0L) >= System.currentTimeMillis() + 60_000L) {
                    deviceId = preferences.getString("deviceId", "");
                    deviceEpoch = preferences.getString("epoch", "");
                    leaseExpiresAt = preferences.getLong("expiresAt", 0L);
                    lease = UserPrefs.getString2(this, "illu-push-private-lease", "");
                } else {
                    // When a previous lease is stored, the old device id, epoch and lease are sent
                    // along with the installation id and proof.
                    registration = new JSONObject().put("op", "registerDevice")
                            .put("installationId", MigrationPushHelper.getInstallationId(this))
                            .put("installationProof", MigrationPushHelper.getInstallationProof(this));
                    String previousLease = UserPrefs.getString2(this, "illu-push-private-lease", "");
                    if (!previousLease.isEmpty()) {
                        registration.put("deviceId", preferences.getString("deviceId", ""))
                                .put("deviceEpoch", preferences.getString("epoch", ""))
                                .put("lease", previousLease);
                    }
                    JSONObject data = callPushApi(this, ownerId, sessionToken, registration);
                    // Anything other than configured plus status registered ends with status
                    // notConfigured and the service stopping.
                    if (!data.optBoolean("configured") || !"registered".equals(data.optString("status"))) {
                        throw new NotConfiguredException();
                    }
                    // A registration that finished after a stop or reconnect is released with an
                    // unregister call and not stored.
                    if (!isCurrentGeneration(expectedGeneration)) {
                        try {
                            // Release the newly issued lease, since this
                            // registration is no longer current.
                            callPushApi(this, ownerId, sessionToken, MigrationPushHelper.buildUnregisterPayload(
                                    this,
                                    data.getString("deviceId"),
                                    data.getString("deviceEpoch"),
                                    data.getString("lease")));
                        } catch (Exception ignored) {
                            // Cleanup is best effort.
                        }
                        return;
                    }
                    deviceId = data.getString("deviceId");
                    deviceEpoch = data.getString("deviceEpoch");
                    lease = data.getString("lease");
                    leaseExpiresAt = data.getLong("expiresAt");
                    // Required formats: device id 64 lowercase hex characters, epoch 1 to 128
                    // characters of letters, digits, underscore or dash, lease exactly 43 such
                    // characters; package name and stream path must match too, else the
                    // IOException leads to a backoff retry.
                    if (!(deviceId.matches("[a-f0-9]{64}")
                            && deviceEpoch.matches("[A-Za-z0-9_-]{1,128}")
                            && lease.matches("[A-Za-z0-9_-]{43}")
                            && getPackageName().equals(data.getString("packageName"))
                            && "/push/stream".equals(data.getString("streamPath")))) {
                        throw new IOException("PUSH_BINDING_INVALID");
                    }
                    // Computed before the preferences below are overwritten, so it compares the
                    // new owner, epoch and session hash with the previous binding.
                    boolean sameBinding = AuthRetryGate.matchesIdentity(ownerId, deviceEpoch, sha256Hex(sessionToken),
                            preferences.getString("owner", ""), preferences.getString("epoch", ""),
                            preferences.getString("sessionHash", ""));
                    // The lease goes through UserPrefs.putEncryptedString while the other binding
                    // values go to the push preferences; the session is stored only as its SHA-256
                    // hash.
                    UserPrefs.putEncryptedString(this, "illu-push-private-lease", lease);
                    SharedPreferences.Editor editor = preferences.edit()
                            .putString("owner", ownerId)
                            .putString("sessionHash", sha256Hex(sessionToken))
                            .putString("deviceId", deviceId)
                            .putString("epoch", deviceEpoch)
                            .putLong("expiresAt", leaseExpiresAt);
                    if (!sameBinding) {
                        // A new binding starts with an empty seen-event history.
                        editor.remove("seen");
                    }
                    editor.apply();
                }
                // Both the cached and the freshly registered path recheck before opening a socket.
                if (!isCurrentGeneration(expectedGeneration)) {
                    return;
                }
                // The stream URL is BASE_URL with "https:" replaced by "wss:" plus push/stream;
                // the headers carry the same identity that registration produced.
                Request request = new Request.Builder()
                        .url(RetrofitProvider.BASE_URL.replace("https:", "wss:") + "push/stream")
                        .header("Authorization", "Bearer " + sessionToken)
                        .header("X-Illu-User-Id", ownerId)
                        .header("X-Illu-Push-Lease", lease)
                        .header("X-Illu-Push-Device", deviceId)
                        .header("X-Illu-Push-Epoch", deviceEpoch)
                        .header("X-Illu-Push-Package", getPackageName())
                        .build();
                // Derived from the shared client, so it keeps its timeouts and interceptor, adding
                // a 120 second ping interval.
                OkHttpClient socketClient = httpClient().newBuilder()
                        .pingInterval(120, TimeUnit.SECONDS)
                        .build();
                // The listener is given the generation so its callbacks can be matched against the
                // current attempt.
                WebSocket socket = socketClient.newWebSocket(request, new MigrationPushSocketListener(this, expectedGeneration));
                // The socket is published on the main thread; a stale socket is cancelled, and a
                // socket arriving when another is already set or connecting was cleared is not
                // stored.
                mainHandler.post(() -> {
                    if (!isCurrentGeneration(expectedGeneration)) {
                        socket.cancel();
                        return;
                    }
                    if (!connecting || webSocket != null) {
                        return;
                    }
                    webSocket = socket;
                });
            } catch (Exception e) {
                // Failure mapping: not configured and auth-rejected API errors stop the service,
                // everything else retries with backoff; stale attempts change nothing.
                mainHandler.post(() -> {
                    if (!isCurrentGeneration(expectedGeneration)) {
                        return;
                    }
                    connecting = false;
                    if (e instanceof NotConfiguredException) {
                        setStatus("notConfigured");
                        stopSelf();
                    } else if (e instanceof ApiRejectedException && ((ApiRejectedException) e).authRejected) {
                        setStatus("loginRequired");
                        stopSelf();
                    } else {
                        setStatus("reconnecting");
                        scheduleReconnect();
                    }
                });
            }
        });
    }

    final boolean isCurrentGeneration(long expectedGeneration) {
        // Readiness is part of the check, so logout or account change invalidates work even
        // without a generation bump.
        return isReadyToConnect() && expectedGeneration == generation;
    }

    private void submitTask(Runnable task) {
        try {
            // After a stop the task is silently dropped, so callers must not rely on it running.
            if (!stopped && !executor.isShutdown()) {
                executor.execute(task);
            }
        } catch (RejectedExecutionException ignored) {
            // The executor was shut down meanwhile; the task is dropped.
        }
    }

    final void onSocketClosed(WebSocket closedSocket) {
        // Closes from a socket other than the current one are ignored; a close before the socket
        // was published is still handled.
        if (stopped || (webSocket != null && webSocket != closedSocket)) {
            return;
        }
        // Bumping the generation invalidates callbacks still pending for the closed attempt.
        generation++;
        webSocket = null;
        running = false;
        connecting = false;
        setStatus("reconnecting");
        scheduleReconnect();
    }

    private static String sha256Hex(String value) throws Exception {
        StringBuilder builder = new StringBuilder();
        // Each byte is masked to 0 to 255 and printed as two lowercase hex digits, giving 64
        // characters for the 32-byte digest.
        for (byte item : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
            builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
        }
        return builder.toString();
    }

    private void scheduleReconnect() {
        // A reconnect is never scheduled once the stored account or config no longer matches; the
        // service stops instead.
        if (!isReadyToConnect()) {
            stopSelf();
            return;
        }
        // Delay is 1000 ms shifted left by the retry count capped at 8: 1 s, 2 s, 4 s up to 256 s,
        // so the 300000 cap is never reached; in this class only the network callback resets the
        // count.
        long delay = Math.min(300_000L, 1_000L << Math.min(8, retryCount++));
        mainHandler.postDelayed(this::connect, delay);
    }

    public static boolean isRunning() {
        return running;
    }

    /** @param context non-null context used to read the current system state. */
    public static boolean canShowNotifications(Context context) {
        // All three must hold: the app-level preference (default true), the system-wide
        // notification switch, and POST_NOTIFICATIONS on Android 13 and later.
        return UserPrefs.getBoolean2(context, "KEY_NEED_SHOW_NOTIFICATION", true)
                && NotificationManagerCompat.from(context).areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED);
    }

    private void startForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Both channels are created here, before the foreground notification that needs the
        // connection channel and before any message notification uses newMessage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    "illu_message_connection",
                    "后台消息连接",
                    NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(
                    "newMessage",
                    "新消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent stopIntent = new Intent(this, MigrationPushService.class)
                .setAction("illu.push.STOP");
        // 760010 is used both as this request code and as the foreground notification id;
        // FLAG_IMMUTABLE keeps the stop intent unchanged by the receiver.
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                760010,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        startForeground(760010, new NotificationCompat.Builder(this, "illu_message_connection")
                .setSmallIcon(R.drawable.push)
                .setContentTitle("ILLU消息连接")
                .setContentText("保持接收新消息，可随时关闭")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(0, "关闭", stopPendingIntent)
                .build());
    }

    /** @param eventId 64 hex character event identifier from the backend. */
    final void handlePushEvent(String eventId, String eventEpoch) {
        // Rejects malformed ids and events for another device epoch; the in-flight add is
        // evaluated last, so only events passing the other checks are marked in flight.
        if (!isReadyToConnect() || !eventId.matches("[a-f0-9]{64}") || !deviceEpoch.equals(eventEpoch)
                || !inFlightEventIds.add(eventId)) {
            return;
        }
        submitTask(() -> {
            try {
                SharedPreferences preferences = MigrationPushHelper.getPreferences(this);
                Set<String> seenEvents = new LinkedHashSet<>(preferences.getStringSet("seen", Collections.emptySet()));
                // An event already recorded as seen skips resolution and display but is still
                // acknowledged, so an earlier failed ack is completed without a second
                // notification.
                if (!seenEvents.contains(eventId)) {
                    JSONObject result = callPushApi(this, ownerId, sessionToken, buildOpPayload("resolveEvent")
                            .put("eventId", eventId));
                    // The lease may have been revoked while the request was in flight; the event
                    // is then neither shown nor acknowledged.
                    if (!isReadyToConnect()) {
                        // Never let a late request acknowledge a revoked lease.
                        return;
                    }
                    // When the server declines delivery or reports a different epoch, nothing is
                    // shown, but the event is still acknowledged below.
                    if (result.optBoolean("deliver") && deviceEpoch.equals(result.optString("deviceEpoch"))) {
                        OneShotTask task = new OneShotTask();
                        // The notification is built on the main thread while this executor thread
                        // waits up to five seconds for it.
                        Runnable notify = () -> task.run(() -> showEventNotification(eventId, result));
                        mainHandler.post(notify);
                        // Only a timed-out wait whose task could still be cancelled removes the
                        // posted runnable; otherwise the outcome is taken from isSucceeded.
                        if (!task.await(5, TimeUnit.SECONDS) && task.cancel()) {
                            mainHandler.removeCallbacks(notify);
                            // Throwing skips the ack for an event that was never shown.
                            throw new TimeoutException();
                        }
                        // A false result leaves the event unrecorded and unacknowledged, and no
                        // retry is scheduled from here.
                        if (!task.isSucceeded()) {
                            return;
                        }
                        seenEvents.add(eventId);
                        // Keeps at most 1000 ids, removing entries in the copy's iteration order.
                        while (seenEvents.size() > 1000) {
                            seenEvents.remove(seenEvents.iterator().next());
                        }
                        // commit rather than apply, so the seen record is written before the ack
                        // is sent.
                        preferences.edit().putStringSet("seen", seenEvents).commit();
                    }
                }
                callPushApi(this, ownerId, sessionToken, buildOpPayload("ackEvent").put("eventId", eventId));
            } catch (Exception e) {
                // Keep the event unacknowledged and ask again later.
                if (isReadyToConnect()) {
                    // A single failure reschedules a full pending-event fetch after 60 seconds
                    // instead of retrying this one event.
                    mainHandler.postDelayed(this::retryPendingEvents, 60_000L);
                }
            } finally {
                inFlightEventIds.remove(eventId);
            }
        });
    }

    final void retryPendingEvents() {
        // Allows 20 follow-up pages after the first, so up to 21 fetches run before a 60 second
        // pause.
        fetchPendingEvents(20);
    }

    final void onSocketFailure(WebSocket failedSocket, int code) {
        // Ignored after logout or for a socket other than the current one.
        if (!isReadyToConnect() || webSocket != null && webSocket != failedSocket) {
            return;
        }
        generation++;
        webSocket = null;
        running = false;
        connecting = false;
        // Clearing the lease in memory and storage and setting expiresAt to 0 forces the next
        // connect to register again, since the cache check needs an expiry at least 60 seconds
        // ahead.
        lease = "";
        leaseExpiresAt = 0;
        UserPrefs.putEncryptedString(this, "illu-push-private-lease", "");
        MigrationPushHelper.getPreferences(this).edit().putLong("expiresAt", 0L).apply();
        // The retry gate decides whether this close code allows a fresh registration.
        if (!errorPolicy.tryRetry(code)) {
            setStatus("loginRequired");
            stopSelf();
            return;
        }
        setStatus("reauthenticating");
        // Re-registration uses a fixed one second delay and leaves retryCount unchanged.
        mainHandler.postDelayed(this::connect, 1_000L);
    }

    private void fetchPendingEvents(int remainingPages) {
        submitTask(() -> {
            try {
                JSONArray events = callPushApi(this, ownerId, sessionToken, buildOpPayload("pendingEvents"))
                        .optJSONArray("events");
                if (events == null) {
                    return;
                }
                for (int index = 0; index < events.length(); index++) {
                    // Each event goes through handlePushEvent, which queues its own task on the
                    // same executor, so events are processed after this fetch task finishes.
                    handlePushEvent(events.getJSONObject(index).optString("eventId"),
                            events.getJSONObject(index).optString("deviceEpoch"));
                }
                // A page of 50 or more means more may be pending; with remainingPages 0 the next
                // round waits 60 seconds and starts again at 20.
                if (events.length() >= 50) {
                    if (remainingPages > 0) {
                        submitTask(() -> fetchPendingEvents(remainingPages - 1));
                    } else {
                        // Page limit reached; continue after a delay.
                        mainHandler.postDelayed(this::retryPendingEvents, 60_000L);
                    }
                }
            } catch (Exception e) {
                if (isReadyToConnect()) {
                    mainHandler.postDelayed(this::retryPendingEvents, 60_000L);
                }
            }
        });
    }

    /**
     * Blocking call that mutates payload by adding the credentials and package name; in this class
     * it runs on the executor.
     */
    public static JSONObject callPushApi(Context context, String userId, String token, JSONObject payload) throws Exception {
        if (!MigrationConfigChecker.isConfigValid(context)) {
            throw new IOException("PUSH_NOT_CONFIGURED");
        }
        payload.put("loginUserId", userId)
                .put("sessionToken", token)
                .put("packageName", context.getPackageName());
        Request request = new Request.Builder()
                .url(RetrofitProvider.BASE_URL + "1/functions/illuPush")
                .header("X-Illu-User-Id", userId)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), payload.toString()))
                .build();
        try (Response response = httpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // HTTP 401 and 403 count as auth rejections; other HTTP errors and a missing body
                // are treated as transient.
                throw new ApiRejectedException(response.code() == 401 || response.code() == 403);
            }
            // Only a declared length over 1 MiB is refused; an unknown length, reported as -1,
            // passes.
            if (response.body().contentLength() > 1_048_576L) {
                throw new IOException("PUSH_API_RESPONSE_LIMIT");
            }
            JSONObject envelope = new JSONObject(response.body().string());
            // The envelope's result is itself a JSON string and is parsed a second time.
            JSONObject functionResult = new JSONObject(envelope.getString("result"));
            if (!"succeed".equals(functionResult.optString("msg"))) {
                // noPermission or SESSION_INVALID mark an auth rejection, which makes connect stop
                // with loginRequired; other messages are retried.
                boolean authRejected = "noPermission".equals(functionResult.optString("msg"))
                        || "SESSION_INVALID".equals(functionResult.optString("err"));
                throw new ApiRejectedException(authRejected);
            }
            // A successful response without dataObject throws JSONException, handled by callers
            // like any other failure.
            return functionResult.getJSONObject("dataObject");
        }
    }

    private static final class NotConfiguredException extends IOException {
        /**
         * Its own type lets connect's catch tell the not-configured case from network or API
         * errors.
         */
        NotConfiguredException() { super("PUSH_NOT_CONFIGURED"); }
    }

    private static final class ApiRejectedException extends IOException {
        final boolean authRejected;

        /** @param authRejected false for transient or unknown API failures. */
        ApiRejectedException(boolean authRejected) {
            super("PUSH_API_REJECTED");
            // connect's catch reads this flag to choose between stopping with loginRequired and
            // retrying.
            this.authRejected = authRejected;
        }
    }

    final void setStatus(String status) {
        // Each state change is saved under the key status in the push preferences; apply writes it
        // asynchronously.
        MigrationPushHelper.getPreferences(this).edit().putString("status", status).apply();
    }

    /**
     * Runs on the main thread; true means the event counts as handled and is recorded and
     * acknowledged even when no notification is posted, false leaves it unrecorded and
     * unacknowledged.
     */
    private boolean showEventNotification(String eventId, JSONObject result) {
        if (!isReadyToConnect()) {
            return false;
        }
        // The job and the refresh event are triggered for every delivered event, before any
        // notification check.
        MessageJobScheduler.schedule(this);
        WritableNativeMap refreshMessage = new WritableNativeMap();
        refreshMessage.putString("reason", "push-event");
        refreshMessage.putString("eventId", eventId);
        refreshMessage.putString("owner", ownerId);
        // Ask the React Native side to refresh the message count.
        RnEventEmitter.emitToJs("queryMessageCountByPush", refreshMessage);
        if (!canShowNotifications(this)) {
            // Notifications are off; the refresh above is all that is done.
            return true;
        }
        // While HomeDataCache is enabled no notification is posted, yet the event counts as
        // handled.
        if (HomeDataCache.isEnabled()) {
            return true;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel("newMessage") != null
                && manager.getNotificationChannel("newMessage").getImportance()
                == NotificationManager.IMPORTANCE_NONE) {
            // The message channel is blocked.
            return true;
        }
        try {
            android.content.SharedPreferences preferences = MigrationPushHelper.getPreferences(this);
            // The device identity plus the event kind and target are stored under notification:
            // and the event id, the same id carried in the launch intent's data and extra.
            JSONObject target = MigrationPushHelper.getDeviceIdentity(this)
                    .put("kind", result.optString("kind"))
                    .put("target", result.optJSONObject("target"));
            preferences.edit().putString("notification:" + eventId,
                    target.toString()).apply();
        } catch (Exception e) {
            // Without the stored target the notification is not posted.
            return false;
        }
        Intent launch = new Intent(this, MainActivity.class)
                .setData(Uri.parse("mindlib://home?tabTag=300&pushEventId=" + eventId)).putExtra("illuPushEventId", eventId);
        // Using the id's hash as request code gives separate events separate pending intents;
        // FLAG_UPDATE_CURRENT refreshes the extras when a code repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, eventId.hashCode(), launch,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, "newMessage")
                .setSmallIcon(R.drawable.push).setContentTitle("ILLU新消息").setContentText("你有新的消息，点击查看")
                .setAutoCancel(true).setContentIntent(pendingIntent).setOnlyAlertOnce(true).build();
        try {
            // The event id's hash serves as the notification id.
            manager.notify("illu-push", eventId.hashCode(), notification);
        } catch (SecurityException ignored) {
            // Posting is not permitted; the count was refreshed above.
        }
        return true;
    }

    private void shutdownService() {
        // When serviceActive is true, foreground was entered by an earlier start, so stopSelf
        // alone is enough.
        if (!serviceActive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Enter and leave the foreground state once before stopping, so a
            // service started in the foreground is not left without it.
            // Both calls are isolated from each other.
            try {
                startForegroundNotification();
            } catch (RuntimeException ignored) {
                // Ignore while stopping.
            }
            try {
                stopForeground(true);
            } catch (RuntimeException ignored) {
                // Ignore while stopping.
            }
        }
        stopSelf();
    }
}
