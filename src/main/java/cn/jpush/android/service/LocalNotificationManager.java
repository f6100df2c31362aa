/*
 * Keeps the app's scheduled local notifications in memory, keyed by notification id, in one
 * process-wide instance that holds its own lock. Adding a notification also runs triggerPending,
 * so one whose time has already passed shows at once. triggerPending walks the map, then shows and
 * drops every entry whose broadcastTime is not after now. A later entry stays until a later call
 * of triggerPending finds it due.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The notifications that the app schedules; each is shown once its time has come. */
public final class LocalNotificationManager {
    private static LocalNotificationManager instance;
    /**
     * Insertion order is kept, so due notifications show in the order they were first added.
     * Re-adding an id replaces the entry but keeps its place.
     */
    private final Map<Long, JPushLocalNotification> scheduled = new LinkedHashMap<Long, JPushLocalNotification>();

    private LocalNotificationManager() {
    }

    /**
     * The context is not used; the first call creates the instance.
     */
    public static synchronized LocalNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    public synchronized void add(Context context, JPushLocalNotification notification) {
        if (notification == null) {
            return;
        }
        scheduled.put(notification.notificationId, notification);
        triggerPending(context);
    }

    public synchronized void remove(Context context, long notificationId) {
        scheduled.remove(notificationId);
    }

    public synchronized void clear(Context context) {
        scheduled.clear();
    }

    public synchronized void triggerPending(Context context) {
        long now = System.currentTimeMillis();
        Iterator<JPushLocalNotification> it = scheduled.values().iterator();
        while (it.hasNext()) {
            JPushLocalNotification notification = it.next();
            if (notification.broadcastTime <= now) {
                // The id is cast to int, so ids beyond the int range wrap: for example 4294967297
                // becomes 1.
                NotificationHelper.show(context, (int) notification.notificationId, notification.title, notification.content);
                // Removing through the iterator lets the loop drop entries without a
                // ConcurrentModificationException, and each notification shows only once.
                it.remove();
            }
        }
    }
}
