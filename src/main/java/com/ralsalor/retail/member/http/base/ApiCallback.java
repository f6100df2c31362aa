/*
 * Abstract success, failure and completion hooks that ApiCallbackSubscriber forwards each request
 * outcome to.
 */
package com.ralsalor.retail.member.http.base;

/**
 * 回调抽象类, model/view层可继承该类进行相应调用
 *
 * @param <T>
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(BaseException e);

    public abstract void onComplete();
}
