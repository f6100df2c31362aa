/*
 * Adapts an ApiSubscriber to an ApiCallback: each item is stored in data and passed to onSuccess,
 * an error goes to onFail and then onComplete, and normal completion goes to onComplete.
 */
package com.ralsalor.retail.member.http.base;

/**
 * 基础回调类，与ApiCallback对应
 *
 * @param <T> 数据类型
 */
public class ApiCallbackSubscriber<T> extends ApiSubscriber<T> {

    protected ApiCallback<T> callback;
    protected T data;

    public ApiCallbackSubscriber(ApiCallback<T> callback) {
        // A null callback is rejected here, so the forwarding methods never need to check it.
        if (callback == null) {
            throw new NullPointerException("this callback is Null!");
        }
        this.callback = callback;
    }

    @Override
    protected void onError(BaseException e) {
        callback.onFail(e);
        callback.onComplete();
    }

    @Override
    public void onNext(T data) {
        this.data = data;
        callback.onSuccess(this.data);
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }

    public T getData() {
        return data;
    }
}
