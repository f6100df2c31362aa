package cn.jpush.android.helpers;

import java.util.LinkedList;

/** Ids of the push notifications on screen, oldest first. */
public final class NotificationIdQueue {
    private static final LinkedList<Integer> ids = new LinkedList<Integer>();

    private NotificationIdQueue() {
    }

    public static synchronized void add(int id) {
        ids.add(id);
    }

    public static synchronized boolean contains(int id) {
        return ids.contains(id);
    }

    /** Removes and returns the oldest id, 0 when there is none. */
    public static synchronized int poll() {
        Integer id = ids.poll();
        return id == null ? 0 : id;
    }

    public static synchronized int size() {
        return ids.size();
    }
}
