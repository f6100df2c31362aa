/*
 * Adapts HttpResultHandler so subclasses only have to implement onSuccess; success and fail
 * forward to onSuccess and onFail, and onFail does nothing unless overridden.
 */
package com.ralsalor.http.core.business;

import android.support.annotation.Nullable;

/**
 * desc    :把HttpResultHandler的默认实现
 */
public abstract class HttpConsumer<T> implements HttpResultHandler<T> {

    @Override
    public void success(@Nullable T data) {
        this.onSuccess(data);
    }

    @Override
    public void fail(String errorNo, String strMsg) {
        this.onFail(errorNo, strMsg);
    }

    public void onFail(String errorNo, String strMsg) {
    }

    public abstract void onSuccess(@Nullable T data);

}
