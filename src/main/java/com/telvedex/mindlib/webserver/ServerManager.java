/*
 * Lets an Activity start, bind and stop CoreService, and turns the service's status broadcasts
 * back into StatusListener calls. CoreService calls the static broadcast helpers, which send one
 * intent action carrying a command code and an optional text. An instance registered through
 * register decodes that intent in onReceive and forwards it to the current listener. A broadcast
 * sent before register is called is not delivered to that instance, so register belongs before
 * start, and unregister and stop release what register and start took.
 */
package com.telvedex.mindlib.webserver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

public class ServerManager extends BroadcastReceiver {

    public interface StatusListener {

        void onStarted(String ip);

        void onStopped();

        void onError(String message);
    }

    private static final String BROADCAST_SIGN = "com.telvedex.mindlib.server.receiver";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";
    private static final String CMD_KEY = "CMD_KEY";
    private static final int ACTION_STARTED = 1;
    private static final int ACTION_ERROR = 2;
    private static final int ACTION_STOPPED = 4;

    /**
     * Context for every service and receiver call, held for the life of this manager.
     */
    private Activity activity;
    private StatusListener listener;
    /**
     * Set by bindToService and cleared by unbindFromService, so a non-null value means a binding
     * is held.
     */
    private ServiceConnection connection;
    private Intent serviceIntent;

    public ServerManager(Activity activity) {
        this.activity = activity;
        this.serviceIntent = new Intent(activity, CoreService.class);
    }

    private void bindToService() {
        if (activity != null && serviceIntent != null) {
            // The callbacks are empty because LocalBinder exposes nothing; the binding only keeps
            // the service alive while the activity holds it.
            this.connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            activity.bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void broadcastError(Context ctx, String message) {
        broadcast(ctx, ACTION_ERROR, message);
    }

    public static void broadcastStarted(Context ctx, String ip) {
        broadcast(ctx, ACTION_STARTED, ip);
    }

    public static void broadcastStopped(Context ctx) {
        broadcastCommand(ctx, ACTION_STOPPED);
    }

    private static void broadcastCommand(Context ctx, int actionStopped) {
        broadcast(ctx, actionStopped, null);
    }

    /**
     * CMD_KEY picks the event, and MESSAGE_KEY carries the address or the error text, or null for
     * a stop.
     */
    private static void broadcast(Context ctx, int code, String message) {
        Intent intent = new Intent(BROADCAST_SIGN);
        intent.putExtra(CMD_KEY, code);
        intent.putExtra(MESSAGE_KEY, message);
        ctx.sendBroadcast(intent);
    }

    private void unbindFromService() {
        if (activity != null && connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, startForegroundService obliges CoreService to call
            // startForeground, which its onStartCommand does under the same version check.
            activity.startForegroundService(serviceIntent);
            bindToService();
        } else {
            activity.startService(serviceIntent);
            bindToService();
        }
    }

    public StatusListener getListener() {
        // Lazily installs a no-op listener so onReceive can always call it. Setting the listener
        // to null later brings the no-op back on the next call.
        if (this.listener == null) {
            this.listener = new StatusListener() {
                @Override
                public void onStarted(String ip) {

                }

                @Override
                public void onStopped() {

                }

                @Override
                public void onError(String message) {

                }
            };
        }
        return listener;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(BROADCAST_SIGN);
        activity.registerReceiver(this, filter);
    }

    public void stop() {
        // Unbinding comes first because a service with a BIND_AUTO_CREATE client is not destroyed
        // by stopService alone, so the server would keep running.
        unbindFromService();
        activity.stopService(serviceIntent);
    }

    public void unregister() {
        // Only valid after register: unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BROADCAST_SIGN.equals(action)) {
            // The default 0 matches no case, so an intent without a command code is ignored.
            int cmd = intent.getIntExtra(CMD_KEY, 0);
            switch (cmd) {
                case ACTION_STARTED:
                    // noinspection ConstantConditions
                    String ip = intent.getStringExtra(MESSAGE_KEY);
                    getListener().onStarted(ip);
                    break;
                case ACTION_STOPPED:
                    getListener().onStopped();
                    break;
                case ACTION_ERROR:
                    // noinspection ConstantConditions
                    String message = intent.getStringExtra(MESSAGE_KEY);
                    getListener().onError(message);
                    break;
            }
        }
    }

    public void setOnStatusChangeListener(StatusListener listener) {
        this.listener = listener;
    }

}
