/*
 * Defines a request call: run it synchronously, enqueue or upload it with a callback, cancel it,
 * and reach its request and its client.
 */
package com.ralsalor.http.core.basic;

import java.io.IOException;

public interface RalsalorCall {
    RalsalorResponse execute() throws IOException;

    void enqueue(RalsalorCallback ralsalorCallback);

    void upload(RalsalorCallback ralsalorCallback);

    boolean isCanceled();

    void cancel();

    RalsalorRequest getRequest();

    RalsalorClient getRalsalorClient();

}
