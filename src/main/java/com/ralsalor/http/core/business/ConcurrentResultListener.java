/*
 * Single-method callback that reports completion with an integer state code.
 */
package com.ralsalor.http.core.business;

public interface ConcurrentResultListener {
    void allFinished(int stateCode);
}
