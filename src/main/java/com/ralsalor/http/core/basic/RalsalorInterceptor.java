package com.ralsalor.http.core.basic;

public interface RalsalorInterceptor {

    void before(RalsalorRequest request);

    void after(RalsalorRequest request, RalsalorResponse response);

    void error(RalsalorRequest request, Throwable throwable);
}
