/*
 * Result handler that is also told when a request starts and ends.
 */
package com.ralsalor.http.core.business;

public interface HttpResultProgressHandler<T> extends HttpResultHandler<T> {
    /**
     * 开始请求
     */
    void start();

    /**
     * 结束请求
     */
    void end();
}
