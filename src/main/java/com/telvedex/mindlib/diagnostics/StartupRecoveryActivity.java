/*
 * Decides at launch whether to hand off to the normal splash screen or show a recovery screen. A
 * background check records process exits, cleans stale files and tests for a crash-loop streak,
 * while a 1.5 second timer falls back to the recovery screen if the check does not answer first.
 * The recovery screen lets the user submit diagnostics over HTTPS, export them to a file chosen in
 * the system picker, retry startup or quit. The busy and destroyed flags gate the background jobs,
 * and the stored account is re-read at several steps so a job drops its result when the signed-in
 * account changes midway.
 */
package com.telvedex.mindlib.diagnostics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvedex.mindlib.utils.safety.JNISafeUtils;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class StartupRecoveryActivity extends Activity {
    private TextView statusView;
    private Button submitButton;
    private Button exportButton;
    private Button retryButton;
    /**
     * Set in onDestroy and read from worker threads, so background jobs and posted UI updates skip
     * their work once the activity is gone.
     */
    private volatile boolean destroyed;
    /**
     * Written by setBusy on whichever thread calls it, so a second submit or export tap is refused
     * while a job runs, even before the buttons are disabled.
     */
    private volatile boolean busy;
    /**
     * Holds the submit request's connection while it is open so onDestroy can disconnect it from
     * the main thread.
     */
    private volatile HttpsURLConnection activeConnection;
    /**
     * Carries the account and bytes from exportDiagnostics across the document-picker round trip
     * to onActivityResult, which reads and clears them.
     */
    private DiagnosticsIdentity.StoredCredentials pendingAccount;
    private byte[] pendingExportBytes;
    /**
     * Only touched on the main thread; the first of the timeout or the background check to set it
     * makes the routing decision, and the other then returns.
     */
    private boolean routed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Falls back to the recovery screen if the startup check does not finish in time.
    private final Runnable startupTimeout = () -> {
        if (destroyed || routed) return;
        routed = true;
        showRecoveryUi();
        setStatus("启动检查暂未完成。你可以重试启动或导出已有诊断。");
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with a transparent window so a quick hand-off to the splash screen shows no
        // visible frame; showRecoveryUi later switches to white.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View content = findViewById(android.R.id.content);
        // Suppress drawing until the recovery UI exists, so no empty frame is shown.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels each frame, so nothing is drawn until showRecoveryUi
                // assigns statusView; on the splash path the activity finishes without drawing.
                if (statusView == null) return false;
                if (content.getViewTreeObserver().isAlive()) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        // Armed before the background job is queued so a stalled or rejected job still ends on the
        // recovery screen.
        mainHandler.postDelayed(startupTimeout, 1_500L);
        boolean accepted = Diagnostics.submitBackground(() -> {
            try {
                DiagnosticsStore store = new DiagnosticsStore(this);
                ProcessExitReporter.reportProcessExits(this, store);
                store.cleanupStaleFiles();
                // The crash-streak threshold argument is passed straight to the store; whether
                // startup is looping is decided there.
                boolean streakReached = store.isCrashLooping(520);
                runOnUiThread(() -> {
                    // If the timeout already routed to the recovery screen, a late check result is
                    // ignored rather than launching the splash over it.
                    if (destroyed || routed) return;
                    routed = true;
                    mainHandler.removeCallbacks(startupTimeout);
                    if (streakReached) {
                        showRecoveryUi();
                    } else {
                        launchSplash();
                    }
                });
            } catch (Throwable ignored) {
                // A failure anywhere in the check runs the timeout body on the main thread, which
                // routes to the recovery screen unless routing already happened.
                runOnUiThread(startupTimeout);
            }
        });
        // submitBackground can refuse the job; the timeout body then runs at once on the main
        // thread and shows the recovery screen.
        if (!accepted) startupTimeout.run();
    }

    private void launchSplash() {
        if (destroyed) return;
        try {
            StartupTaskManager.excludeOtherTasksFromRecents(this);
            // When an existing task is brought to the front this activity returns without starting
            // a new splash or calling finish.
            if (StartupTaskManager.bringExistingTaskToFront(this)) return;
            startActivity(new Intent()
                    .setClassName(getPackageName(), "com.telvedex.mindlib.activity.SplashActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
            // Called after finish with zero animations so the hand-off shows no transition.
            overridePendingTransition(0, 0);
        } catch (Exception ignored) {
            // Also reachable from the retry button, where statusView already exists, so the early
            // return in showRecoveryUi keeps the current views and only the status text changes.
            showRecoveryUi();
            statusView.setText("暂时无法启动应用，你可以提交或导出本机诊断。");
        }
    }

    private void showRecoveryUi() {
        // A non-null statusView marks the screen as built, so repeated calls from the timeout, the
        // check or a failed retry build it once.
        if (statusView != null) return;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ScrollView scroll = new ScrollView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels; at density 2.0 this is 48 px on each side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        scroll.addView(page);
        TextView title = new TextView(this);
        title.setText("启动恢复");
        title.setTextSize(24);
        title.setTextColor(Color.BLACK);
        page.addView(title);
        TextView description = new TextView(this);
        description.setText("检测到连续启动异常。账号、草稿和设置均已保留。\n\n"
                + "诊断仅包含错误类型、发生时间、应用版本和代码位置，不包含正文、口令、图片地址或原始日志。只有你点击提交后才会发送；也可以保存到自己选择的文件。");
        description.setTextSize(16);
        description.setTextColor(Color.DKGRAY);
        page.addView(description);
        statusView = new TextView(this);
        statusView.setText("请选择下一步操作。");
        statusView.setTextColor(Color.DKGRAY);
        page.addView(statusView);
        submitButton = addActionButton(page, "提交启动诊断", view -> submitDiagnostics());
        exportButton = addActionButton(page, "导出诊断文件", view -> exportDiagnostics());
        retryButton = addActionButton(page, "重试启动", view -> launchSplash());
        addActionButton(page, "退出", view -> finish());
        setContentView(scroll);
    }

    private Button addActionButton(LinearLayout page, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        page.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    private void setBusy(boolean value) {
        busy = value;
        // The flag is set at once, but the button state change is posted to the main thread
        // because callers include worker threads.
        runOnUiThread(() -> {
            if (destroyed || submitButton == null) return;
            submitButton.setEnabled(!value);
            exportButton.setEnabled(!value);
            retryButton.setEnabled(!value);
        });
    }

    /**
     * Re-reads the stored credentials and compares them with the snapshot a job began with; after
     * destroy it reports false so pending work stops.
     */
    private boolean isAccountCurrent(DiagnosticsIdentity.StoredCredentials owner) {
        return !destroyed && owner.isSameAs(DiagnosticsIdentity.readCredentialsFromPrefsFile(this));
    }

    /**
     * Safe to call from any thread; updates are dropped after destroy or before the recovery
     * screen exists.
     */
    private void setStatus(String value) {
        runOnUiThread(() -> {
            if (!destroyed && statusView != null) statusView.setText(value);
        });
    }

    /**
     * Builds the export bytes off the main thread, then opens the system document picker; the
     * write itself happens in onActivityResult.
     */
    private void exportDiagnostics() {
        if (busy || destroyed) return;
        setBusy(true);
        boolean accepted = Diagnostics.submitBackground(() -> {
            try {
                DiagnosticsIdentity.StoredCredentials owner = DiagnosticsIdentity.readCredentialsFromPrefsFile(this);
                JSONObject report = new DiagnosticsStore(this).loadEventBundle(owner.owner);
                // A null bundle means nothing is stored for this owner, so busy is cleared here
                // because no picker will follow.
                if (report == null) {
                    setStatus("当前账号没有可导出的诊断记录。");
                    setBusy(false);
                    return;
                }
                byte[] payload = report.toString().getBytes(StandardCharsets.UTF_8);
                // Payloads over 16 KiB and an account switch during loading both end the export
                // with the same message.
                if (payload.length > 16 * 1024 || !isAccountCurrent(owner)) {
                    setStatus("账号状态已变化，请重新导出。");
                    setBusy(false);
                    return;
                }
                // The account is checked again on the main thread because the switch can happen
                // between the worker and the posted runnable.
                runOnUiThread(() -> {
                    if (!isAccountCurrent(owner)) {
                        setBusy(false);
                        return;
                    }
                    pendingAccount = owner;
                    pendingExportBytes = payload;
                    try {
                        // Request code 701 ties the picker result to the check at the top of
                        // onActivityResult; busy stays set until that result arrives.
                        startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("application/json")
                                .putExtra(Intent.EXTRA_TITLE, "ILLU-diagnostics.json"), 701);
                    } catch (Exception ignored) {
                        // Without a picker there is no result callback, so the pending state and
                        // busy flag are cleared here.
                        pendingExportBytes = null;
                        pendingAccount = null;
                        setBusy(false);
                        setStatus("系统文件选择器暂不可用。");
                    }
                });
            } catch (Throwable t) {
                // The finally ensures busy is cleared even if posting the status update throws.
                try {
                    setStatus("诊断暂时不可导出。");
                } finally {
                    setBusy(false);
                }
            }
        });
        // When the executor refuses the job, busy is released at once so the buttons return.
        if (!accepted) {
            setBusy(false);
            setStatus("本机诊断正在处理，请稍后重试。");
        }
    }

    /**
     * Claims a pending report, sends it with the current session to the feedback endpoint and
     * marks it finalized only on a confirmed success.
     */
    private void submitDiagnostics() {
        if (busy || destroyed) return;
        setBusy(true);
        setStatus("正在提交，你可以退出，诊断会保留在本机。");
        boolean accepted = Diagnostics.submitBackground(() -> {
            try {
                DiagnosticsIdentity.StoredCredentials owner = DiagnosticsIdentity.readCredentialsFromPrefsFile(this);
                DiagnosticsIdentity.UserCredentials account = owner.decrypt();
                // Anonymous owners and credentials that fail to decrypt cannot submit; the finally
                // still clears busy.
                if (account == null || "anonymous".equals(owner.owner)) {
                    setStatus("当前登录不可用。请导出诊断文件，或恢复正常启动后登录再提交。");
                    return;
                }
                DiagnosticsStore store = new DiagnosticsStore(this);
                JSONObject bundle = store.loadEventBundle(owner.owner);
                // The claimed report keeps its requestId across attempts, so retries reuse the
                // same identifier instead of creating new tickets.
                JSONObject report = store.claimPendingReport(owner.owner, bundle);
                if (report == null) {
                    setStatus("当前没有可提交的诊断，或本机存储暂不可用。你可以重试启动。");
                    return;
                }
                // A report already marked completed is not sent again.
                if (report.optBoolean("completed")) {
                    setStatus("这批诊断已提交，可在恢复后的历史工单查看。");
                    return;
                }
                // The report payload is extended with the session identity and device fields
                // before serialising; over 32 KiB is refused below.
                byte[] payload = DiagnosticsStore.buildReportPayload(report)
                        .put("loginUserId", account.userObjectId)
                        .put("sessionToken", account.userToken)
                        .put("appVersion", 520).put("deviceType", 1)
                        .put("systemVersion", Build.VERSION.SDK_INT)
                        .toString().getBytes(StandardCharsets.UTF_8);
                if (payload.length > 32 * 1024 || !isAccountCurrent(owner)) {
                    setStatus("账号状态已变化，请重新操作。");
                    return;
                }
                // Redirects are disabled just below, so the session token and signature headers go
                // only to this URL.
                HttpsURLConnection connection = (HttpsURLConnection) new URL(RetrofitProvider.BASE_URL + "1/functions/submitAppFeedback").openConnection();
                activeConnection = connection;
                try {
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(15_000);
                    connection.setReadTimeout(20_000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Fixed-length streaming sends the exact byte count up front instead of
                    // buffering or chunking the body.
                    connection.setFixedLengthStreamingMode(payload.length);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setRequestProperty("Cache-Control", "no-store");
                    connection.setRequestProperty("X-Illu-User-Id", account.userObjectId);
                    connection.setRequestProperty("Authorization", "Bearer " + account.userToken);
                    // The timestamp and a dash-free random nonce feed both the headers and the
                    // signature over the function path, so the three must match.
                    String functionTimestamp = String.valueOf(System.currentTimeMillis());
                    String functionNonce = UUID.randomUUID().toString().replace("-", "");
                    connection.setRequestProperty("X-Illu-Client-Type", "API");
                    connection.setRequestProperty("X-Illu-Timestamp", functionTimestamp);
                    connection.setRequestProperty("X-Illu-Nonce", functionNonce);
                    connection.setRequestProperty("X-Illu-Client-Key", JNISafeUtils.getSecretKey());
                    connection.setRequestProperty("X-Illu-Sign", JNISafeUtils.getSafeSign("/1/functions/submitAppFeedback", functionTimestamp, functionNonce));
                    // Checked before any bytes are sent, so a switched account never uploads with
                    // the old token.
                    if (!isAccountCurrent(owner)) {
                        setStatus("账号状态已变化，请重新操作。");
                        return;
                    }
                    try (OutputStream output = connection.getOutputStream()) {
                        output.write(payload);
                    }
                    int status = connection.getResponseCode();
                    // After sending, an account switch only changes the message; the report is not
                    // finalized for the new account.
                    if (!isAccountCurrent(owner)) {
                        setStatus("账号状态已变化，提交结果请在原账号历史工单查看。");
                        return;
                    }
                    if (status == 401 || status == 403) {
                        setStatus("登录已失效，请导出诊断文件，或恢复启动并重新登录。");
                    } else if (status == 200) {
                        byte[] bodyBytes;
                        try (InputStream input = connection.getInputStream()) {
                            bodyBytes = ProcessExitReporter.readFully(input, 64 * 1024);
                        }
                        if (bodyBytes == null) throw new IOException("DIAGNOSTIC_RESPONSE_LIMIT");
                        // The body is capped at 64 KiB; a null from readFully is treated as an I/O
                        // failure and falls into the generic catch.
                        JSONObject response = new JSONObject(new String(bodyBytes, StandardCharsets.UTF_8));
                        Object result = response.opt("result");
                        // Accepts the result as a JSON string, a nested object, or the top-level
                        // response itself; for example {"result":"{\"msg\":\"succeed\"}"} is
                        // parsed from the string.
                        JSONObject body = result instanceof String ? new JSONObject((String) result)
                                : result instanceof JSONObject ? (JSONObject) result : response;
                        JSONObject data = body.optJSONObject("dataObject");
                        // Success needs msg equal to succeed plus a non-empty feedbackId inside
                        // dataObject; anything else keeps the report pending.
                        if ("succeed".equals(body.optString("msg")) && data != null && !data.optString("feedbackId").isEmpty()) {
                            if (!isAccountCurrent(owner)) {
                                setStatus("账号状态已变化，提交结果请在原账号历史工单查看。");
                                return;
                            }
                            // Only on this path is the pending report finalized by its requestId,
                            // so other outcomes leave it for a retry.
                            store.finalizePending(owner.owner, report.getString("requestId"));
                            String ticket = data.optString("feedbackNumber");
                            // Shows the ticket only when it matches the pattern, for example
                            // FB12345678-0123456789ABCDEF; lowercase hex or another shape gets the
                            // generic history message.
                            setStatus("诊断已提交" + (ticket.matches("FB[0-9]{8}-[A-F0-9]{16}") ? "，工单号：" + ticket : "，可在恢复后的历史工单中查看。"));
                        } else {
                            setStatus("暂未确认提交成功，请重试或导出诊断。");
                        }
                    } else {
                        setStatus("暂未确认提交成功，请重试。原提交编号会保留，避免重复工单。");
                    }
                } finally {
                    // Runs on every path, including the early returns, and clears the shared
                    // reference so onDestroy does not disconnect a finished request.
                    connection.disconnect();
                    activeConnection = null;
                }
            } catch (Throwable t) {
                setStatus("网络或本机诊断暂不可用，请重试或导出。原提交编号会保留。");
            } finally {
                // Clears busy for each outcome, including the early returns above.
                setBusy(false);
            }
        });
        if (!accepted) {
            setBusy(false);
            setStatus("本机诊断正在处理，请稍后重试。");
        }
    }

    /**
     * Completes the export: takes the pending bytes and account once, clears them, then writes to
     * the chosen document off the main thread.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request != 701) return;
        byte[] payload = pendingExportBytes;
        DiagnosticsIdentity.StoredCredentials owner = pendingAccount;
        pendingExportBytes = null;
        pendingAccount = null;
        // A cancelled picker or lost pending state simply releases busy without a message.
        if (result != RESULT_OK || data == null || data.getData() == null || payload == null || owner == null) {
            setBusy(false);
            return;
        }
        Uri uri = data.getData();
        // Only content URIs are written; other schemes are refused.
        if (!"content".equals(uri.getScheme())) {
            setBusy(false);
            setStatus("文件位置无效。");
            return;
        }
        boolean accepted = Diagnostics.submitBackground(() -> {
            try {
                if (!isAccountCurrent(owner)) {
                    setStatus("账号状态已变化，已取消导出。");
                    return;
                }
                // Mode wt truncates an existing file, so a shorter export does not leave old bytes
                // at the end.
                try (java.io.OutputStream out = getContentResolver().openOutputStream(uri, "wt")) {
                    if (out == null) throw new java.io.IOException();
                    // A switch between opening the stream and writing leaves the file empty
                    // without a status message; the finally still clears busy.
                    if (!isAccountCurrent(owner)) return;
                    out.write(payload);
                    setStatus("诊断文件已保存。");
                }
            } catch (Exception ignored) {
                setStatus("保存失败，请重新选择文件位置。");
            } finally {
                setBusy(false);
            }
        });
        if (!accepted) {
            setBusy(false);
            setStatus("本机诊断正在处理，请重新导出。");
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacks(startupTimeout);
        pendingExportBytes = null;
        pendingAccount = null;
        HttpsURLConnection connection = activeConnection;
        // Disconnecting from the main thread makes a blocked submit fail with an I/O error, which
        // its catch and finally handle.
        if (connection != null) connection.disconnect();
        super.onDestroy();
    }
}
