package cn.jpush.android.data;

import java.io.Serializable;

/** A notification the app schedules itself, shown at broadcastTime. */
public class JPushLocalNotification implements Serializable {
    public long notificationId;
    public String title;
    public String content;
    public long broadcastTime;
}
