/*
 * Receives the outcome of a call, either a failure or a response.
 */
package com.ralsalor.http.core.basic;

public interface RalsalorCallback {
    void onFailure(Throwable t);

    void onResponse(RalsalorResponse ralsalorResponse);
}
