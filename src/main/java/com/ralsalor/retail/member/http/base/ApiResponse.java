package com.ralsalor.retail.member.http.base;

/**
 * Reply of the signed gateway API: success tells whether the call worked, data carries the result,
 * errorCode and message tell why it did not.
 */
public class ApiResponse<T> {

    private T data;

    private boolean success;

    private String errorCode;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
