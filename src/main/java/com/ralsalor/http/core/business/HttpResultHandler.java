/*
 * Result callback: success with nullable data, or failure with an error number and a message.
 */
package com.ralsalor.http.core.business;

import android.support.annotation.Nullable;

//call的结果回调，两种结果成功，失败
public interface HttpResultHandler<T> {

    void fail(String errorNo, String strMsg);

    void success(@Nullable T t);
}
