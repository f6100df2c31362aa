/*
 * Generic holder for a server reply: an int code, a message, an error code, an int record and a
 * payload of type T, read and written through plain setters and getters that do no checks. Fields
 * that are never set read as 0 for code and record and as null for the rest.
 */
package com.ralsalor.http.core.business;

/**
 * The server's JSON envelope: {code, message, errorCode, record, data}.
 */
public class HttpResult<T> {

    private int code;

    private String message;

    private String errorCode;

    private int record;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
