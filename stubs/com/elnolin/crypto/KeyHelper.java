// Stand-in for the maker's native key library (libsecurity, not available): the keys are settings,
// read from the system properties retail.appKey, retail.appSecret, ... (empty when unset).
package com.elnolin.crypto;

public class KeyHelper {

    private static String setting(String name) {
        return System.getProperty("retail." + name, "");
    }

    public static String getAppkeyNative() {
        return setting("appKey");
    }

    public static String getAppSecretNative() {
        return setting("appSecret");
    }

    public static String getSlaveAppkeyNative() {
        return setting("slaveAppKey");
    }

    public static String getSlaveAppSecretNative() {
        return setting("slaveAppSecret");
    }

    public static String getMqttAccessNative() {
        return setting("mqttAccess");
    }

    public static String getMqttSecretNative() {
        return setting("mqttSecret");
    }

    public static String getDnsDesKeyNative() {
        return setting("dnsDesKey");
    }

    public static String getSaltNative() {
        return setting("salt");
    }
}
