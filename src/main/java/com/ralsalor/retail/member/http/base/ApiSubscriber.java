package com.ralsalor.retail.member.http.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call that turns any failure into a BaseException for onError(BaseException).
 */
public abstract class ApiSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BaseException) {
            onError((BaseException) e);
        } else {
            onError(new ApiException(e, "-1", e.getMessage()));
        }
    }

    protected abstract void onError(BaseException e);
}
