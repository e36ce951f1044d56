/*
 * Runs the AndServer HTTP server inside an Android Service and reports its state to the app
 * through ServerManager's status broadcasts. onCreate builds the server once. Every onStartCommand
 * either asks the server to start or, when it already runs, re-broadcasts its address, and on
 * Android O and later it also puts the service in the foreground. The server listener turns start,
 * stop and exceptions into broadcasts, and onDestroy shuts the server down. The platform calls
 * onCreate before onStartCommand and onDestroy, so server is never null when they use it.
 */
package com.telvedex.mindlib.webserver;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.webserver.support.ServerInterceptors;

import java.util.concurrent.TimeUnit;

/**
 * 服务核心，主要控制WebServer的启动和停止，以及服务生命周期
 */
public class CoreService extends Service {
    /** The port the server binds and the dialogs show. */
    public static final int PORT = 5000;

    private Server server;
    /**
     * Returned by onBind. LocalBinder declares no methods, so a bound client gets nothing to call,
     * and binding only keeps the service alive while the client stays bound.
     */
    private LocalBinder binder = new LocalBinder();

    /**
     * A repeated start command does not restart a running server. It repeats the started broadcast
     * so a newly registered receiver learns the address. A first start only requests startup, and
     * the address follows later from onStarted.
     */
    private void announceAddress() {
        if (server.isRunning()) {
            final String url = server.getInetAddress().getHostAddress();
            ServerManager.broadcastStarted(this, url);
        } else {
            server.startup();
        }
    }

    private void stopServer() {
        server.shutdown();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // 初始化andServer服务
        Server.Builder builder = AndServer.serverBuilder(this);
        builder.inetAddress(ServerInterceptors.createDefault());
        builder.port(PORT);
        builder.timeout(10, TimeUnit.SECONDS);
        builder.listener(new Server.ServerListener() {
            @Override
            public void onStarted() {
                // With no LAN address the server listens on all interfaces and reports the
                // wildcard address, which a PC cannot open.
                if (server.getInetAddress() != null && !server.getInetAddress().isAnyLocalAddress()) {
                    String url = server.getInetAddress().getHostAddress();
                    ServerManager.broadcastStarted(CoreService.this, url);
                } else {
                    ServerManager.broadcastError(CoreService.this, "无法成功获取本地网络地址");
                }
            }

            @Override
            public void onException(Exception e) {
                // getMessage() can be null, and that null then reaches the listener's onError as
                // the message.
                ServerManager.broadcastError(CoreService.this, e.getMessage());
            }

            @Override
            public void onStopped() {
                ServerManager.broadcastStopped(CoreService.this);
            }
        });
        server = builder.build();
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        announceAddress();
        // The id is fixed, so later start commands replace the same foreground notification
        // instead of adding another.
        int notificationId = 5000;

        // Must match the version check in ServerManager.start: a service started with
        // startForegroundService has to call startForeground soon after, or the system ends the
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "MINDLIB_EDITOR_SERVICE_ID";
            String channelName = "ILLU 扩展屏服务";
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

            Notification.Builder b = new Notification.Builder(this, channelId)
                    .setSmallIcon(R.drawable.illu_icon_256)
                    .setContentText("确保和PC端扩展编辑器连接的稳定性")
                    .setSubText("扩展屏")
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.illu_icon_256))
                    .setContentTitle(channelName);
            Notification n = b.build();
            startForeground(notificationId, n);
        }
        // START_STICKY has the system recreate the service after it is killed, which runs onCreate
        // and onStartCommand again and so restarts the server.
        return START_STICKY;
    }

    private class LocalBinder extends Binder {

    }
}
