/*
 * Builds a group-summary notification for a push message and checks which notifications are
 * already showing. buildNotification sets the channel and group fields, then hands the small icon
 * to applySmallIcon and returns null when no usable icon exists. getNotificationManager fetches
 * the system service and turns a null context or any error into null. hasNotification looks for an
 * id among the results of getActiveNotifications, which only queries the system on API 23 and
 * above.
 */
package app.push.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.msp.push.notification.PushNotification;

public class NotificationHelper {

    public static Notification buildNotification(Context context, String groupKey,
            PushNotification.Builder pushBuilder) {
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        // Notification channels exist only from API 26, so the fixed channel id is set only there.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder.setChannelId("Heytap PUSH");
        }
        if (Build.VERSION.SDK_INT >= 20) {
            notificationBuilder.setGroup(groupKey);
            notificationBuilder.setGroupSummary(true);
        }
        // A notification without a small icon cannot be posted, so null tells the caller to skip
        // posting.
        boolean ret = applySmallIcon(notificationBuilder, pushBuilder);
        if (ret) {
            return notificationBuilder.build();
        }
        return null;
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = null;
        if (context != null) {
            try {
                return (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Throwable th) {
                // ignored; null is returned
            }
        }
        return notificationManager;
    }

    private static boolean applySmallIcon(Notification.Builder notificationBuilder,
            PushNotification.Builder pushBuilder) {
        int iconRes = pushBuilder.getIconRes();
        int iconLevel = pushBuilder.getIconLevel();
        Icon icon = pushBuilder.getIcon();
        // Icon precedence is an Icon object on API 23+, then the resource with its level when both
        // are nonzero, then the resource alone. For example, iconRes set and level 0 uses
        // setSmallIcon(iconRes), while iconRes 0 returns false whatever the level.
        if (icon != null && Build.VERSION.SDK_INT >= 23) {
            notificationBuilder.setSmallIcon(icon);
            return true;
        } else if (iconRes == 0 || iconLevel == 0) {
            if (iconRes != 0) {
                notificationBuilder.setSmallIcon(iconRes);
                return true;
            }
            return false;
        } else {
            notificationBuilder.setSmallIcon(iconRes, iconLevel);
            return true;
        }
    }

    public static boolean hasNotification(NotificationManager notificationManager, String groupKey,
            int notificationId) {
        StatusBarNotification[] activeNotifications = getActiveNotifications(notificationManager,
                groupKey);
        // Below API 23 the array is null, so this always reports false there.
        if (activeNotifications == null || activeNotifications.length == 0) {
            return false;
        }
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }

    public static StatusBarNotification[] getActiveNotifications(NotificationManager
            notificationManager, String groupKey) {
        StatusBarNotification[] statusBarNotifications = null;
        // NotificationManager.getActiveNotifications was added in API 23, so older devices get
        // null and callers must handle it.
        if (Build.VERSION.SDK_INT >= 23) {
            statusBarNotifications = notificationManager.getActiveNotifications();
        }
        return statusBarNotifications;
    }

}
