/*
 * Passes an ApiResponse to the callback's onSuccess when isSuccess holds; otherwise it calls
 * onFail with an ApiException built from the response's message and error code, and does not call
 * onComplete.
 */
package com.ralsalor.retail.member.http.base;

public class RalsalorSubscriber<T extends ApiResponse> extends ApiCallbackSubscriber<T> {

    public RalsalorSubscriber(ApiCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onNext(T data) {
        this.data = data;
        if (data.isSuccess()) {
            callback.onSuccess(this.data);
        } else {
            // 返回一个解析异常对象
            callback.onFail(new ApiException(new Exception(data.getMessage()),
                    data.getErrorCode(), data.getMessage()));
        }
    }
}
