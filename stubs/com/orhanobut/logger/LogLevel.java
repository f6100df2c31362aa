// Stand-in for com.orhanobut:logger 1.x LogLevel.
package com.orhanobut.logger;

public enum LogLevel {
    FULL,
    NONE
}
