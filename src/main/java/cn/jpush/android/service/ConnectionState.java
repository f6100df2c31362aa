package cn.jpush.android.service;

/** State of the push connection: a connected, b disconnected. */
public enum ConnectionState {
    a,
    b
}
