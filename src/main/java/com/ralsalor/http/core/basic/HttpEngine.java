package com.ralsalor.http.core.basic;

/**
 * Creates a call for the given request and client.
 */
public interface HttpEngine {/**
     * 生成Call
     *
     * @param request       请求参数
     * @return Call
     */
    RalsalorCall newCall(RalsalorRequest request, RalsalorClient client);
}
