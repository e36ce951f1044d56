/*
 * Tracks image requests handed to a registered RequestSender and delivers each result to its
 * callback at most once, always on the main thread. Every public method posts to the main Handler,
 * so the static map and the sender are touched only there and need no locking. A request ends
 * through completeRequest, its 15-second timeout, a send exception, or cancelRequests, which
 * removes it without calling back.
 */
package com.telvedex.mindlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 在主线程管理异步请求及其超时。
 */
public final class PendingRequestManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, PendingRequest> pendingRequests = new HashMap<>();
    private static RequestSender requestSender;

    public static void sendRequest(Object owner, String sourceUrl, String action, ResultCallback callback) {
        mainHandler.post(() -> {
            // The callback gets null, false, false at once when the URL fails the check, when no
            // sender is registered yet, or when 16 requests are already pending.
            if (!ImageTypeUtils.isValidOriginalImageUrl(sourceUrl) || requestSender == null
                    || pendingRequests.size() >= 16) {
                callback.onResult(null, false, false);
                return;
            }
            String requestId = UUID.randomUUID().toString();
            PendingRequest request = new PendingRequest(owner, callback, "save".equals(action));
            // After 15000 ms the request finishes as failed unless a completion or cancel has
            // removed it first; finishRequest ignores ids that are no longer pending, so a
            // completion that arrives after the timeout is dropped.
            request.timeoutTask = () -> finishRequest(requestId, null, false, false);
            // The request is registered before send, so completeRequest can find the id no matter
            // when the sender reports back.
            pendingRequests.put(requestId, request);
            mainHandler.postDelayed(request.timeoutTask, 15000L);
            try {
                requestSender.send(requestId, sourceUrl, action);
            } catch (Exception ignored) {
                finishRequest(requestId, null, false, false);
            }
        });
    }

    public static void cancelRequests(Object owner) {
        mainHandler.post(() -> {
            Iterator<Map.Entry<String, PendingRequest>> iterator = pendingRequests.entrySet().iterator();
            while (iterator.hasNext()) {
                PendingRequest request = iterator.next().getValue();
                // Owners are compared by reference, and callbacks of cancelled requests are never
                // invoked.
                if (request.owner == owner) {
                    mainHandler.removeCallbacks(request.timeoutTask);
                    iterator.remove();
                }
            }
        });
    }

    public static void completeRequest(String requestId, String resultUrl, boolean success, boolean cancelled) {
        mainHandler.post(() -> finishRequest(requestId, resultUrl, success, cancelled));
    }

    private static void finishRequest(String requestId, String resultUrl, boolean success, boolean cancelled) {
        PendingRequest request = pendingRequests.remove(requestId);
        if (request == null) return;
        mainHandler.removeCallbacks(request.timeoutTask);
        // A result URL that fails the same validity check becomes null, and a failed save never
        // reports a URL, even one that is valid.
        String safeResultUrl = ImageTypeUtils.isValidOriginalImageUrl(resultUrl) ? resultUrl : null;
        if (request.isSave && !success) {
            safeResultUrl = null;
        }
        request.callback.onResult(safeResultUrl, success, cancelled);
    }

    public static void setRequestSender(RequestSender sender) {
        // This is posted like the other calls, so a sendRequest posted earlier still sees the
        // previous sender.
        mainHandler.post(() -> requestSender = sender);
    }

    public interface ResultCallback {
        void onResult(String localUrl, boolean success, boolean cancelled);
    }

    public interface RequestSender {
        void send(String requestId, String sourceUrl, String action);
    }

    private static final class PendingRequest {
        final Object owner;
        final ResultCallback callback;
        final boolean isSave;
        Runnable timeoutTask;

        PendingRequest(Object owner, ResultCallback callback, boolean isSave) {
            this.owner = owner;
            this.callback = callback;
            this.isSave = isSave;
        }
    }
}
