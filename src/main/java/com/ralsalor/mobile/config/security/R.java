package com.ralsalor.mobile.config.security;

public final class R {
    private R(){}
}
