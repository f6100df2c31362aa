/*
 * Common envelope that server reply beans extend: a result code, an exception code and message,
 * and a free message.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

/**
 * Common envelope of the server replies: returnCode is "success" when the call worked, otherwise
 * exceptionCode/exceptionMsg tell why.
 */
public class BaseRemoteBo implements Serializable {
    /**
     * Subclasses that declare no serialVersionUID of their own still get a computed one.
     */
    private static final long serialVersionUID = 1L;
    public static final String SUCCESS = "success";
    private String returnCode;
    private String exceptionCode;
    private String exceptionMsg;
    /**
     * Kept apart from exceptionMsg; nothing here fills one from the other.
     */
    private String message;

    public boolean isSuccess() {
        // SUCCESS.equals is null-safe and case-sensitive, so a null returnCode gives false, and so
        // does "SUCCESS".
        return SUCCESS.equals(returnCode);
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
