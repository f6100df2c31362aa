package com.ralsalor.retail.member.http.base;

/**
 * Hands a CashApiResponse to the callback: onSuccess when isSucess, else onFail with an ApiException.
 */
public class CashSubscriber<T extends CashApiResponse> extends ApiCallbackSubscriber<T> {

    public CashSubscriber(ApiCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onNext(T data) {
        this.data = data;
        // data must not be null here, or the isSucess call throws.
        if (data.isSucess()) {
            // A response whose code is not SUCCEED goes to onFail, never onSuccess, and onComplete
            // is not called here.
            callback.onSuccess(this.data);
        } else {
            // 返回一个解析异常对象
            callback.onFail(new ApiException(new Exception(data.getMessage()),
                    data.getErrorCode(), data.getMessage()));
        }
    }
}
