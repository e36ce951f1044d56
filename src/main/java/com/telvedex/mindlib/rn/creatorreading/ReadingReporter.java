/*
 * Sends begin and complete reading reports for a work as small JSON POSTs and reports the outcome
 * through a callback. submitReport checks the method, work, proof and session on the caller's
 * thread and fails fast through the callback. It then queues the request on a single worker
 * thread. At each step the worker re-checks that neither cancelAll nor a session change has
 * happened since submission, and stays silent if one has. cancelAll bumps a shared generation
 * counter and cancels the in-flight calls tracked in activeCalls.
 */
package com.telvedex.mindlib.rn.creatorreading;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

public final class ReadingReporter {
    private static final String BASE_URL = RetrofitProvider.BASE_URL + "api/app/creator-reading/";
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public interface SessionProvider {
        Session getSession();
    }

    public interface ReportCallback {
        void onSuccess(String resultJson);
        void onFailure(String reason);
    }

    /**
     * Null fields become empty strings, so the equals checks in isCurrent and the regex checks in
     * submitReport never see null.
     */
    public static final class Session {
        public final String visitorId;
        public final String secret;
        public final long expiresAt;

        public Session(String visitorId, String secret, long expiresAt) {
            this.visitorId = visitorId == null ? "" : visitorId;
            this.secret = secret == null ? "" : secret;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * With one worker and a queue of 32, reports run one at a time in submission order. A 33rd
     * waiting report, while the worker is busy, is rejected and ends in
     * READING_TRANSPORT_RELEASED.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
        1, 1, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(32));
    /**
     * Bumped by cancelAll; a task whose captured value no longer matches is stale.
     */
    private final AtomicLong generation = new AtomicLong();
    private final Set<Call> activeCalls = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final OkHttpClient httpClient;
    private final SessionProvider sessionProvider;

    public ReadingReporter(OkHttpClient rateHttpClient, ReadingCookieJar cookieJar, SessionProvider sessionProvider) {
        if (rateHttpClient == null || cookieJar == null || sessionProvider == null) {
            throw new IllegalArgumentException("READING_TRANSPORT_REQUIRED");
        }
        // The derived client sends cookies through the jar and skips the HTTP cache. Redirects
        // come back as non-success responses (READING_HTTP_REJECTED), and a failed connection is
        // not retried.
        this.httpClient = rateHttpClient.newBuilder()
            .cookieJar(cookieJar)
            .cache(null)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(false)
            .build();
        this.sessionProvider = sessionProvider;
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * Compares sessions by field value, so a provider that returns a fresh but equal Session still
     * counts as current.
     */
    private boolean isCurrent(Session submitSession, long submitGeneration) {
        Session current = sessionProvider.getSession();
        return generation.get() == submitGeneration
            && current != null
            && submitSession.expiresAt == current.expiresAt
            && submitSession.visitorId.equals(current.visitorId)
            && submitSession.secret.equals(current.secret);
    }

    public void cancelAll() {
        // Incrementing before cancelling means a task that adds its call after this loop still
        // fails its next isCurrent check and cancels itself.
        generation.incrementAndGet();
        for (Call call : activeCalls) {
            call.cancel();
        }
        activeCalls.clear();
    }

    public void submitReport(
        String method,
        String workType,
        String workId,
        String ticket,
        int foregroundMs,
        ReportCallback callback
    ) {
        final String endpoint;
        if ("beginCreatorAnalyticsView".equals(method)) {
            endpoint = "begin";
        } else if ("completeCreatorAnalyticsView".equals(method)) {
            endpoint = "complete";
        } else {
            callback.onFailure("READING_ACTION_INVALID");
            return;
        }

        // workId is limited to 1–100 URL-safe characters, which keeps quotes and backslashes out
        // of the hand-built JSON below.
        if (!("article".equals(workType) || "drawing".equals(workType))
            || workId == null || !workId.matches("[A-Za-z0-9_-]{1,100}")) {
            callback.onFailure("READING_WORK_INVALID");
            return;
        }

        // Only complete carries proof: a 43-character ticket and a foreground time of 2000 to
        // 1800000 ms (2 s to 30 min). begin ignores both arguments.
        if ("complete".equals(endpoint)
            && (ticket == null || !ticket.matches("[A-Za-z0-9_-]{43}")
                || foregroundMs < 2000 || foregroundMs > 1800000)) {
            callback.onFailure("READING_PROOF_INVALID");
            return;
        }

        Session currentSession = sessionProvider.getSession();
        // Captured before queuing, so any cancelAll from here on makes the task stale.
        final long submitGeneration = generation.get();
        // Accepts either a session with both fields empty or a fully formed one; a half-filled
        // session, such as an id with no secret, fails.
        if (currentSession == null || !((currentSession.visitorId.isEmpty() && currentSession.secret.isEmpty())
            || (currentSession.visitorId.matches("[A-Za-z0-9_-]{1,100}")
                && currentSession.secret.matches("[A-Za-z0-9_-]{32,256}")))) {
            callback.onFailure("READING_IDENTITY_INVALID");
            return;
        }

        final Session session = currentSession;
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append("{")
            .append("\"workType\":\"").append(workType).append("\",")
            .append("\"workId\":\"").append(workId).append("\"");
        if ("complete".equals(endpoint)) {
            bodyBuilder.append(",\"ticket\":\"").append(ticket).append("\"")
                .append(",\"foregroundMs\":").append(foregroundMs);
        }
        bodyBuilder.append("}");
        final String body = bodyBuilder.toString();
        try {
            // Callbacks inside run on the worker thread, while the validation failures above run
            // on the caller's thread.
            executor.execute(() -> {
            if (!isCurrent(session, submitGeneration)) {
                return;
            }
            Request request = new Request.Builder()
                .url(BASE_URL + endpoint)
                .header("Cache-Control", "no-store")
                .post(RequestBody.create(jsonMediaType, body))
                .build();
            Call call = httpClient.newCall(request);
            activeCalls.add(call);
            try {
                // Re-checked after registering the call, so a cancelAll racing with the add is
                // caught either here or through activeCalls.
                if (!isCurrent(session, submitGeneration)) {
                    call.cancel();
                    return;
                }
                Response response = call.execute();
                try {
                    // A report that went stale while in flight gets no callback at all, neither
                    // success nor failure.
                    if (!isCurrent(session, submitGeneration)) {
                        return;
                    }
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onFailure("READING_HTTP_REJECTED");
                        return;
                    }
                    ByteArrayOutputStream buffered = new ByteArrayOutputStream();
                    InputStream source = response.body().byteStream();
                    byte[] chunk = new byte[2048];
                    int count;
                    while ((count = source.read(chunk)) != -1) {
                        // Checked before writing, so the body never passes 32768 bytes. The
                        // IOException surfaces as READING_TRANSPORT_UNAVAILABLE through the catch
                        // below.
                        if (buffered.size() + count > 32768) {
                            throw new IOException("READING_RESPONSE_TOO_LARGE");
                        }
                        buffered.write(chunk, 0, count);
                    }
                    if (isCurrent(session, submitGeneration)) {
                        callback.onSuccess(new String(buffered.toByteArray(), StandardCharsets.UTF_8));
                    }
                } finally {
                    response.close();
                }
            } catch (Exception exception) {
                // Also catches the exception thrown when cancelAll cancels the call; the stale
                // check keeps that cancellation from reporting failure.
                if (isCurrent(session, submitGeneration)) {
                    callback.onFailure("READING_TRANSPORT_UNAVAILABLE");
                }
            } finally {
                // Runs whatever the outcome, so finished calls never stay in activeCalls.
                activeCalls.remove(call);
            }
            });
        } catch (RejectedExecutionException exception) {
            callback.onFailure("READING_TRANSPORT_RELEASED");
        }
    }
}
