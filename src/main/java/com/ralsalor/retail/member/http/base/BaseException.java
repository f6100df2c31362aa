/*
 * Base for request exceptions: it keeps the wrapped cause, an error code and a raw message, plus
 * an optional friendly message. getFriendlyMsg prefers the friendly message once it is set, and
 * subclasses supply handleException to react to an exception.
 */
package com.ralsalor.retail.member.http.base;

import android.text.TextUtils;

/**
 * 错误异常基类，用于下面异常类的创建
 */
public abstract class BaseException extends Exception {

    private final String errorCode;

    private String message = "";

    private String friendlyMsg = "";

    public BaseException(Throwable throwable, String errorCode, String message) {
        super(throwable);
        this.errorCode = errorCode;
        // A null message replaces the empty default, so getMessage can then return null.
        this.message = message;
    }

    /**
     * 错误码
     *
     * @return
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns this so the friendly text can be chained onto the construction.
     */
    public BaseException setFriendlyMsg(String friendlyMsg) {
        this.friendlyMsg = friendlyMsg;
        return this;
    }

    /**
     * 友好提示信息
     *
     * @return
     */
    public String getFriendlyMsg() {
        if (TextUtils.isEmpty(friendlyMsg)) {
            return message;
        }
        return friendlyMsg;
    }

    /**
     * 友好提示信息+错误码
     *
     * @return
     */
    public String getDisplayMessage() {
        // For example, friendly text Timeout with code 500 gives Timeout(errorCode:500).
        return getFriendlyMsg() + "(errorCode:" + getErrorCode() + ")";
    }

    /**
     * 源异常信息
     *
     * @return
     */
    @Override
    public String getMessage() {
        // Returns the stored message rather than the cause's text that Exception(Throwable) would
        // otherwise report.
        return message;
    }

    /**
     * 异常处理
     *
     * @param baseException
     */
    public abstract void handleException(BaseException baseException);
}
