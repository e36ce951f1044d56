/*
 * Installs crash reporting and keeps a per-process diagnostic session, recording events built by
 * DiagnosticReport through a DiagnosticsStore. install must run first: it chains an
 * uncaught-exception handler, creates the shared store and identity, and only in the process named
 * after the package starts a session, binds prefs and appContext, and queues cleanup and
 * process-exit reporting. Other methods read those volatile statics, so before install or in other
 * processes they find nulls and skip session work. Slow work goes to one daemon thread with a
 * 32-slot queue, and identity checks keep an event from being filed under an account that changed
 * meanwhile.
 */
package com.telvedex.mindlib.diagnostics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telvedex.mindlib.activity.MainActivity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Diagnostics {
    /**
     * One worker and a bounded queue of 32; when both are taken, AbortPolicy throws, which
     * submitBackground turns into false and the task is dropped.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            10,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(32),
            runnable -> {
                Thread thread = new Thread(runnable, "illu-diagnostics");
                // A daemon thread does not hold up JVM shutdown while diagnostic tasks are
                // pending.
                thread.setDaemon(true);
                return thread;
            },
            new ThreadPoolExecutor.AbortPolicy()
    );
    /**
     * Lets install take effect only once per process, even if called concurrently.
     */
    private static final AtomicBoolean installed = new AtomicBoolean();
    /**
     * Shared by the main thread, the worker and crash-handler threads, hence volatile; reportId,
     * prefs and appContext stay null outside the main process.
     */
    private static volatile DiagnosticsStore reportStore;
    private static volatile String reportId;
    private static volatile DiagnosticsIdentity.StoredCredentials identity;
    private static volatile SharedPreferences prefs;
    /**
     * SharedPreferences holds registered listeners only weakly, so this static field keeps the
     * listener alive.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    private static volatile Context appContext;

    /**
     * currentProcessName returns "" on failure, so a failed lookup counts as not the recovery
     * process.
     */
    public static boolean isRecoveryProcess(Context context) {
        return (context.getPackageName() + ":recovery").equals(currentProcessName());
    }

    /**
     * Safe to call before install: with no session the store call is skipped, and
     * setProcessSummary does nothing while appContext is null.
     */
    public static void markAmbiguous() {
        try {
            setProcessSummary("illu:ambiguous");
            DiagnosticsStore store = reportStore;
            String id = reportId;
            if (store != null && id != null) store.markSessionFlag(id, "ambiguous");
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs from the crash handler, so it builds its own store if install never set one; the report
     * uses screen "startup" and build 520, and a session is marked crashed only if one was
     * started.
     */
    private static void reportUncaughtException(Context context, Throwable throwable) throws Exception {
        DiagnosticsStore store = reportStore;
        if (store == null) store = new DiagnosticsStore(context);
        DiagnosticsIdentity.StoredCredentials credentials = currentIdentity(context);
        JSONObject base = new JSONObject().put("kind", "java_crash")
                .put("code", "UNCAUGHT_JAVA_EXCEPTION").put("screen", "startup")
                .put("exceptionClass", DiagnosticReport.sanitizeExceptionClass(throwable.getClass().getName()));
        JSONArray frames = DiagnosticReport.stackFrames(throwable);
        // An empty frames array would make sanitize reject the whole report, so frames are added
        // only when at least one survived.
        if (frames.length() > 0) base.put("frames", frames);
        JSONObject event = DiagnosticReport.createReport(base, 520);
        if (event != null) store.recordEvent(credentials.owner, event);
        if (reportId != null) store.markSessionCrashed(reportId);
    }

    public static void runInBackground(Runnable task) {
        submitBackground(task);
    }

    /**
     * Wrapping the task keeps its exceptions from ending the worker thread; false means the
     * executor refused it, usually because the queue was full.
     */
    public static boolean submitBackground(Runnable task) {
        try {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (Throwable ignored) {
                }
            });
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Prefers the live preferences once install has bound them, then the cached identity except in
     * the recovery process, and otherwise reads the preferences file afresh.
     */
    public static DiagnosticsIdentity.StoredCredentials currentIdentity(Context context) {
        SharedPreferences p = prefs;
        if (p != null) return DiagnosticsIdentity.fromPreferences(p);
        DiagnosticsIdentity.StoredCredentials current = identity;
        if (current != null && !isRecoveryProcess(context)) return current;
        return DiagnosticsIdentity.readCredentialsFromPrefsFile(context);
    }

    public static void install(Context context) {
        if (!installed.compareAndSet(false, true)) return;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is set before any step that can fail, so crash reporting stays in place even
        // if the rest of install throws; it receives the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new FallbackExceptionHandler(
                previous,
                throwable -> reportUncaughtException(context, throwable),
                () -> {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(10);
                }
        ));
        try {
            reportStore = new DiagnosticsStore(context);
            identity = DiagnosticsIdentity.readCredentialsFromPrefsFile(context);
            // Processes other than the main one stop here, with store and identity set but no
            // session, prefs or appContext.
            if (!context.getPackageName().equals(currentProcessName())) return;
            // Must be set before setProcessSummary, which reads appContext.
            appContext = context;
            reportId = UUID.randomUUID().toString().replace("-", "");
            reportStore.startSession(reportId, identity.owner, android.os.Process.myPid(), 520);
            setProcessSummary("illu:" + reportId);
            SharedPreferences preferences = context.getSharedPreferences("MIND_LIB_PREFS_FILE",
                    Context.MODE_PRIVATE);
            prefs = preferences;
            // Replaces the identity read from the file with one from the live preferences, the
            // baseline the listener compares against.
            identity = DiagnosticsIdentity.fromPreferences(preferences);
            // A change of the signed-in account makes the current session's owner ambiguous.
            prefsListener = (sharedPreferences, key) -> {
                // Only the two credential keys matter; the session is flagged ambiguous only when
                // the new credentials differ from the cached ones, which are then updated.
                if ("KEY_USER_OBJECT_ID".equals(key) || "KEY_USER_TOKEN".equals(key)) {
                    DiagnosticsIdentity.StoredCredentials next =
                            DiagnosticsIdentity.fromPreferences(sharedPreferences);
                    if (!next.isSameAs(identity)) {
                        identity = next;
                        if (reportStore != null && reportId != null) {
                            reportStore.markSessionFlag(reportId, "ambiguous");
                        }
                    }
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(prefsListener);
            // Cleanup and exit reporting run on the worker, off the caller's thread.
            runInBackground(() -> {
                reportStore.cleanupStaleFiles();
                ProcessExitReporter.reportProcessExits(context, reportStore);
            });
        } catch (Throwable ignored) {
        }
    }

    public static void reportImageFailure(Context context, String expectedOwner, String code) {
        // Captured on the caller's thread so the background check can tell whether the account
        // changed before the event is written.
        DiagnosticsIdentity.StoredCredentials expected = currentIdentity(context);
        runInBackground(() -> {
            try {
                if (!expected.isSameAs(currentIdentity(context))) return;
                DiagnosticsIdentity.UserCredentials credentials = expected.decrypt();
                // An empty expectedOwner matches only an "anonymous" owner; otherwise the
                // decrypted userObjectId must equal expectedOwner, and with neither match the
                // event is dropped.
                boolean anonymousMatches = "".equals(expectedOwner) && "anonymous".equals(expected.owner);
                boolean accountMatches = credentials != null && credentials.userObjectId.equals(expectedOwner);
                if (!anonymousMatches && !accountMatches) return;
                JSONObject base = new JSONObject().put("kind", "image_failure").put("code", code)
                        .put("screen", "image_viewer").put("operation", "image_original");
                JSONObject event = DiagnosticReport.createReport(base, 520);
                if (event != null) new DiagnosticsStore(context).recordEvent(expected.owner, event);
            } catch (Exception ignored) {
            }
        });
    }

    static String currentProcessName() {
        try {
            // API 28+ has a platform call; older releases read /proc/self/cmdline, whose name ends
            // at the first NUL byte, taking at most 256 bytes; a read returning -1 leaves end at 0
            // and gives "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            try (InputStream input = new FileInputStream("/proc/self/cmdline")) {
                byte[] buffer = new byte[256];
                int length = input.read(buffer);
                int end = 0;
                while (end < length && buffer[end] != 0) end++;
                return new String(buffer, 0, end, StandardCharsets.UTF_8);
            }
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static void registerHealthCheck(Application application) {
        // No health checks in the recovery process.
        if (isRecoveryProcess(application)) return;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Lifecycle callbacks and this main-looper handler run on the main thread, so these
            // fields are touched from one thread only.
            final Handler handler = new Handler(Looper.getMainLooper());
            Activity currentActivity;
            Runnable healthCheck;

            @Override
            public void onActivityResumed(Activity activity) {
                if (!(activity instanceof MainActivity)) return;
                currentActivity = activity;
                // Fires 60 seconds after resume and flags the session healthy only if the same
                // activity is still current, not finishing, and a session exists; the store write
                // goes to the worker.
                healthCheck = () -> {
                    if (currentActivity != activity || activity.isFinishing() ||
                            reportStore == null || reportId == null) return;
                    runInBackground(() -> reportStore.markSessionFlag(reportId, "healthy"));
                };
                handler.postDelayed(healthCheck, 60_000L);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (currentActivity != activity) return;
                currentActivity = null;
                // Cancelling on pause means the 60 seconds must pass without leaving the activity.
                if (healthCheck != null) handler.removeCallbacks(healthCheck);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy clears state the same way, in case no pause came first.
                onActivityPaused(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Applies only on API 30+ and only when appContext is set, that is in the main process after
     * install; failures are ignored.
     */
    private static void setProcessSummary(String summary) {
        try {
            Context context = appContext;
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                        .setProcessStateSummary(summary.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable ignored) {
        }
    }
}
