/*
 * Tracks emoji-add requests on the main thread. requestAddEmoji validates the URL, allows one
 * pending request per owner and 16 in total, arms a 20-second timeout and hands a fresh id to the
 * EmojiService. A later completePending call with that id, or the timeout, delivers the callback
 * once and cancels the timer; cancelPending drops an owner's requests without calling back. Every
 * public method posts its work to the main-looper handler, so pending and service are only read or
 * changed on that thread.
 */
package com.telvedex.mindlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class EmojiAddHelper {
    public interface ResultCallback { void onResult(boolean success, String message); }

    public interface EmojiService { void sendRequest(String requestId, String imageUrl); }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, PendingEmoji> pending = new HashMap<>();
    private static EmojiService service;

    private static final class PendingEmoji {
        final Object owner;
        final ResultCallback callback;
        Runnable timeout;

        PendingEmoji(Object owner, ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

    public static void setService(EmojiService emojiService) {
        // Assignment is posted like every other access, so a request posted before this call still
        // sees the previous service.
        handler.post(() -> service = emojiService);
    }

    public static void cancelPending(Object owner) {
        handler.post(() -> {
            Iterator<Map.Entry<String, PendingEmoji>> iterator = pending.entrySet().iterator();
            while (iterator.hasNext()) {
                PendingEmoji request = iterator.next().getValue();
                // Owners are matched by identity, not equals.
                if (request.owner == owner) {
                    handler.removeCallbacks(request.timeout);
                    iterator.remove();
                }
            }
        });
    }

    public static void requestAddEmoji(Object owner, String imageUrl,
            ResultCallback callback) {
        handler.post(() -> {
            if (service == null || imageUrl == null || imageUrl.length() > 8192) {
                callback.onResult(false, "图片来源尚未确认，暂不能添加到表情");
                return;
            }
            for (PendingEmoji request : pending.values()) {
                // A second request from an owner that already has one pending is dropped with no
                // callback at all.
                if (request.owner == owner) return;
            }
            if (pending.size() >= 16) {
                callback.onResult(false, "请稍后重试");
                return;
            }
            String requestId = UUID.randomUUID().toString();
            PendingEmoji request = new PendingEmoji(owner, callback);
            request.timeout = () -> completePending(requestId, false,
                    "添加表情未获确认，请稍后重试");
            pending.put(requestId, request);
            // If the timeout fires first it completes the request as failed, and a later
            // completePending with the same id finds nothing.
            handler.postDelayed(request.timeout, 20_000L);
            try {
                service.sendRequest(requestId, imageUrl);
            } catch (Exception e) {
                // A throwing service fails the request at once; completePending posts again, so
                // the callback runs in a later handler message.
                completePending(requestId, false, "表情服务暂不可用，请稍后重试");
            }
        });
    }

    public static void completePending(String requestId, boolean success, String message) {
        handler.post(() -> {
            PendingEmoji request = pending.remove(requestId);
            // Unknown, timed-out or cancelled ids are ignored, so each callback fires at most
            // once.
            if (request == null) return;
            handler.removeCallbacks(request.timeout);
            request.callback.onResult(success, message);
        });
    }
}
