/*
 * Provides static accessors for configuration strings. Each getter reads a value from a KeyHelper
 * native method and returns it after ApkSecurity.decryptString, so nothing is cached and every
 * call repeats both steps. assertIfIllegal passes the context to ApkSecurity.apkIsValid and
 * returns nothing itself.
 */
package com.ralsalor.mobile.config.security;

import android.content.Context;

import com.elnolin.crypto.ApkSecurity;
import com.elnolin.crypto.KeyHelper;

public class SecurityConfig {

    public static void assertIfIllegal(Context context) {
        // Whatever apkIsValid returns is not used here, so any effect comes from within that call.
        ApkSecurity.apkIsValid(context);
    }

    public static String getAppKey() {
        return ApkSecurity.decryptString(KeyHelper.getAppkeyNative());
    }

    public static String getAppSecret() {
        return ApkSecurity.decryptString(KeyHelper.getAppSecretNative());
    }

    public static String getSlaveAppKey() {
        return ApkSecurity.decryptString(KeyHelper.getSlaveAppkeyNative());
    }

    public static String getSlaveAppSecret() {
        return ApkSecurity.decryptString(KeyHelper.getSlaveAppSecretNative());
    }

    public static String getMqttAccess() {
        return ApkSecurity.decryptString(KeyHelper.getMqttAccessNative());
    }

    public static String getMqttSecret() {
        return ApkSecurity.decryptString(KeyHelper.getMqttSecretNative());
    }

    public static String getDnsDesKey() {
        return ApkSecurity.decryptString(KeyHelper.getDnsDesKeyNative());
    }
    public static String getSalt() {
        return ApkSecurity.decryptString(KeyHelper.getSaltNative());
    }
}
