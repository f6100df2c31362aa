/*
 * Checked exception carrying a numeric failure category and a message. Both are stored in its own
 * fields and read through getExceptionCode and getExceptionMessage rather than getMessage.
 */
package com.ralsalor.retail.member.global;

public class RequestException extends Exception {
    public final static int SERVER_CLOSED_EXCEPTION = 0X1;
    public final static int BIND_EXCEPTION = 0X4;
    public final static int SOCKET_EXCEPTION = 0X3;
    public final static int CONNECT_EXCEPTION = 0X2;
    public final static int CONNECT_TIMEOUT_EXCEPTION = 0X5;
    public final static int SOCKET_TIMEOUT_EXCEPTION = 0X6;
    public final static int CLIENT_PROTOL_EXCEPTION = 0X7;
    public final static int IO_EXCEPTION = 0X8;
    public final static int EXCEPTION = 0X9;
    public final static int UNSUPPORTED_ENCODEING_EXCEPTION = 0X6;

    private int mCode;
    private String mMessage;

    private static final long serialVersionUID = 1;

    public RequestException(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getExceptionCode() {
        return mCode;
    }

    public String getExceptionMessage() {
        return mMessage;
    }
}
