package cn.jpush.android;

public final class ResourceIds {
    /** Icon of the push notifications: the application's icon. */
    public static int notificationIcon;

    private ResourceIds() {
    }
}
