/*
 * Builds, shows and cancels the push part's system notifications. show records each id it posts in
 * NotificationIdQueue in the order the ids were first shown. cancelAll and cancelOldest drain that
 * queue to find what to cancel, while cancel leaves the queue alone. Notification ids come from
 * the message id's hash, so the same message always maps to the same notification. getResourceIds
 * depends on GlobalState.context having been set.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.GlobalState;
import cn.jpush.android.ResourceIds;
import cn.jpush.android.data.Entity;
import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Shows and cancels the push part's notifications. */
public final class NotificationHelper {
    /**
     * FLAG_UPDATE_CURRENT makes a repeat request code replace the extras of the existing
     * PendingIntent instead of keeping the old ones. FLAG_IMMUTABLE stops receivers from changing
     * the intent.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private NotificationHelper() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static int getNotificationId(Entity task, int kind) {
        // Adds kind to the message id's hash, wrapping on int overflow; a null id gives just kind.
        // For example, messageId "abc" (hash 96354) with kind 1 gives 96355.
        return (task.messageId == null ? 0 : task.messageId.hashCode()) + kind;
    }

    /** A notification for a finished download; the intent goes to a receiver or an activity. */
    public static Notification buildNotification(Context context, int notificationId, Intent intent, Entity task,
            boolean alternate, boolean viaReceiver) {
        if (intent == null) {
            return null;
        }
        // The notification id doubles as the request code, so notifications with different ids
        // never share a PendingIntent.
        PendingIntent pending = viaReceiver
                ? PendingIntent.getBroadcast(context, notificationId, intent, FLAGS)
                : PendingIntent.getActivity(context, notificationId, intent, FLAGS);
        Notification notification = new Notification.Builder(context).setSmallIcon(ResourceIds.notificationIcon)
                .setContentTitle(task.title).setContentText(task.status).setContentIntent(pending)
                .setAutoCancel(true).setWhen(System.currentTimeMillis()).getNotification();
        // Alternate tasks get the default sound, vibration and lights.
        if (alternate) {
            notification.defaults = Notification.DEFAULT_ALL;
        }
        return notification;
    }

    /** Shows a plain notification that opens the app. */
    public static void show(Context context, int notificationId, String title, String content) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(ResourceIds.notificationIcon)
                .setContentTitle(title).setContentText(content).setAutoCancel(true).setWhen(System.currentTimeMillis());
        // An app with no launch activity still gets a notification, but tapping it opens nothing.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, launch, FLAGS));
        }
        manager(context).notify(notificationId, builder.getNotification());
        // An id that is shown again keeps its first place in the queue instead of being added
        // twice.
        if (!NotificationIdQueue.contains(notificationId)) {
            NotificationIdQueue.add(notificationId);
        }
    }

    /**
     * The id stays in NotificationIdQueue, so a later cancelAll or cancelOldest cancels it again.
     */
    public static void cancel(Context context, int notificationId) {
        manager(context).cancel(notificationId);
    }

    public static void cancelAll(Context context) {
        // Empties the whole queue, so afterwards the queue holds no ids until show adds new ones.
        while (NotificationIdQueue.size() > 0) {
            manager(context).cancel(NotificationIdQueue.poll());
        }
    }

    /** Cancels the given number of the oldest shown notifications. */
    public static void cancelOldest(Context context, int count) {
        // A count of zero or less cancels nothing; the loop also stops as soon as the queue runs
        // out.
        for (int i = 0; i < count && NotificationIdQueue.size() > 0; i++) {
            manager(context).cancel(NotificationIdQueue.poll());
        }
    }

    /** The ids of the named resources of a type that the app has. */
    public static HashMap<String, Integer> getResourceIds(String type, String[] names) {
        HashMap<String, Integer> ids = new HashMap<String, Integer>();
        Context context = GlobalState.context;
        if (context == null) {
            return ids;
        }
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            // getIdentifier returns 0 for a name the app does not have, and such names are left
            // out of the map.
            if (id != 0) {
                ids.put(name, id);
            }
        }
        return ids;
    }

    /** Notification.setLatestEventInfo, which only old platforms have. */
    public static void setEventInfo(Notification notification, Context context, String title, String content,
            PendingIntent intent) {
        // Found by reflection at run time. Where the method does not exist, the exception is
        // logged and the notification is left as it was.
        try {
            Method method = Notification.class.getMethod("setLatestEventInfo", Context.class, CharSequence.class,
                    CharSequence.class, PendingIntent.class);
            method.invoke(notification, context, title, content, intent);
        } catch (Exception e) {
            Logger.warn("NotificationHelper", e.toString());
        }
    }
}
