/*
 * Minimal response holder that exposes data and a numeric code through getters only.
 */
package com.ralsalor.retail.member.http.base;

public class ResponseData<T>{
    private T data;
    private int code;

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
