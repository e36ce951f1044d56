package com.telvedex.mindlib.utils.state;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;

public class MessageNotifier {
    private static final MessageSyncState syncState = new MessageSyncState();

    public static void notifyCountChanged(Context context) {
        broadcastCount(context, getLastCount(context));
    }

    public static synchronized MessageSyncState.UpdateResult recordMessage(
            Context context, MessageSyncState.VersionToken token, int count, String marker) {
        syncFromStore(context);
        MessageSyncState.UpdateResult result = syncState.recordUpdate(token, count, marker);
        if (result.accepted) notifyCountChanged(context);
        return result;
    }

    public static synchronized MessageSyncState.VersionToken getToken(Context context) {
        syncFromStore(context);
        return syncState.newToken();
    }

    private static synchronized void syncFromStore(Context context) {
        syncState.setIdentity(
                SessionManager.isLoggedIn(context) ? UserPrefs.getObjectId(context) : "",
                SessionManager.isLoggedIn(context) ? UserPrefs.getToken(context) : "");
    }

    public static synchronized void clearNewMessages(Context context) {
        syncState.clearIdentity();
        UserPrefs.putIntExt(context, "KEY_NEW_MESSAGE_COUNT", 0);
        broadcastCount(context, 0);
    }

    public static synchronized int getNewMessageCount(Context context) {
        syncFromStore(context);
        return syncState.getTotal();
    }

    public static int getLastCount(Context context) {
        syncFromStore(context);
        return syncState.getLastCount();
    }

    public static synchronized boolean isCurrentToken(
            Context context, MessageSyncState.VersionToken token) {
        syncFromStore(context);
        return syncState.isCurrent(token);
    }

    public static synchronized void resetState(Context context) {
        syncFromStore(context);
        syncState.reset();
        notifyCountChanged(context);
    }

    public static void broadcastCount(Context context, int value) {
        Intent intentBroadcast = new Intent("com.telvedex.mindlib.newmessage");
        intentBroadcast.putExtra("KEY_NEW_MESSAGE_COUNT", getNewMessageCount(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
    }



    public static void onNewMessageCountReset(Context context, int newCount) {
    }

    /**
     * 按时间戳更新未读数量，早于上次记录的时间戳会被忽略
     *
     */
    public static synchronized boolean recordLastRead(
            Context context, String messageOwner, int lastCount,
            long lastTimestamp) {
        syncFromStore(context);
        if (!syncState.advanceIfNewer(messageOwner, lastCount, lastTimestamp))
            return false;
        notifyCountChanged(context);
        return true;
    }
}
