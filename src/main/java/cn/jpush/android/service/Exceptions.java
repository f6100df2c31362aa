package cn.jpush.android.service;

public final class Exceptions {
    /** Whether the network was up at the last connectivity change. */
    public static boolean networkConnected = true;

    private Exceptions() {
    }
}
