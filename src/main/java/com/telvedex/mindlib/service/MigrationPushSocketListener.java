/*
 * Feeds OkHttp WebSocket callbacks for one account into MigrationPushService and ignores any whose
 * accountId is no longer the service's current generation. Open, close and failure handling is
 * posted to service.mainHandler, so the shared socket, running flag and retry state change on that
 * handler's thread. onMessage checks the generation and calls handlePushEvent on the callback
 * thread.
 */
package com.telvedex.mindlib.service;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

/**
 * WebSocket 回调监听器，只处理当前连接代次的回调。
 */
class MigrationPushSocketListener extends WebSocketListener {

    private final MigrationPushService service;
    private final long accountId;

    MigrationPushSocketListener(MigrationPushService service, long accountId) {
        this.service = service;
        this.accountId = accountId;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        service.mainHandler.post(() -> {
            // Checked again inside the task because the account may change before the task runs; a
            // stale socket is shut with normal closure code 1000.
            if (!service.isCurrentGeneration(accountId)) {
                webSocket.close(1000, "accountChanged");
                return;
            }
            service.webSocket = webSocket;
            MigrationPushService.running = true;
            // 告诉错误策略，连接恢复了
            service.errorPolicy.reset();
            service.connecting = false;
            service.retryCount = 0;
            service.setStatus("connected");
            service.retryPendingEvents();
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (!service.isCurrentGeneration(accountId)) return;
        // 忽略超长消息
        if (text.length() > 32768) return;
        try {
            JSONObject envelope = new JSONObject(text);
            // The envelope carries the message as a JSON string, so it is parsed a second time.
            // Absent fields reach handlePushEvent as "", and any parse error silently drops the
            // message.
            JSONObject message = new JSONObject(envelope.getString("message"));
            service.handlePushEvent(
                    message.optString("eventId"),
                    message.optString("deviceEpoch")
            );
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        service.mainHandler.post(() -> {
            if (service.isCurrentGeneration(accountId)) service.onSocketClosed(webSocket);
        });
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        service.mainHandler.post(() -> {
            if (!service.isCurrentGeneration(accountId)) return;
            // Only an HTTP 401 or 403 handshake response goes to onSocketFailure; every other
            // failure, including a null response, takes the ordinary close path.
            if (response != null && (response.code() == 401 || response.code() == 403)) {
                service.onSocketFailure(webSocket, response.code());
                return;
            }
            service.onSocketClosed(webSocket);
        });
    }
}
