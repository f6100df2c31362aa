/*
 * Response envelope parsed from cash API replies: data, a paging count, a numeric status code, a
 * message and error fields. Success is decided only by code being equal to APiCode.SUCCEED, so the
 * success flag that setSucess writes has no effect on isSucess. The two constructors with
 * arguments build a ready-made failure or success. The no-argument one leaves code at 0, which
 * counts as failure.
 */
package com.ralsalor.retail.member.http.base;

import android.text.TextUtils;

/**
 * 网络API请求响应类（Retrofit专用响应解析类）
 *
 * @param <T>
 */
public class CashApiResponse<T> {

    private T data;

    private int record;// 常用于分页数据的条数(可忽略)

    private int code; // API返回代码

    private String message;  // API状态信息

    private String errorCode;

    private String errorMessage;

    private boolean success;


    public CashApiResponse(String errorCode, String errorMessage) {
        setFail();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public CashApiResponse(){

    }

    public CashApiResponse(T data) {
        setData(data);
        setSucess();
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    /**
     * Reads code, not the success field, so a response with code 0 or -1 is a failure.
     */
    public boolean isSucess() {
        return code == APiCode.SUCCEED;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        // errorMessage wins when it is non-empty; otherwise the plain message is returned, which
        // may be null.
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        return message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // Delegates to getErrorMessage, so when errorMessage is set, getMessage does not return
        // what setMessage stored.
        return getErrorMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        if (data == null) {
            return null;
        } else {
            return this.data;
        }
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFail() {
        this.code = APiCode.FAIL;
    }

    public void setSucess() {
        this.code = APiCode.SUCCEED;
        this.success = true;
    }

    public interface APiCode {
        /**
         * 1 and -1 are the only codes named here; isSucess treats every value other than 1 as
         * failure.
         */
        public static final int SUCCEED = 1; // 成功
        public static final int FAIL = -1; // 失败
    }
}
