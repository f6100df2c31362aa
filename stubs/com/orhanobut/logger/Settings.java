// Stand-in for com.orhanobut:logger 1.x Settings (set through Logger.init).
package com.orhanobut.logger;

public final class Settings {
    int methodCount = 2;
    LogLevel logLevel = LogLevel.FULL;

    public Settings setMethodCount(int methodCount) {
        this.methodCount = Math.max(methodCount, 0);
        return this;
    }

    public Settings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
