/*
 * An unchecked exception for business-level network errors. It carries an optional error code, set
 * after construction, and an optional allMessage kept beside the normal message. Only the two
 * constructors that take allMessage fill it in; otherwise getAllMessage() returns null.
 */
package com.ralsalor.http.core.business;

/**
 * desc   : 异常的自定义类
 */

public class NetBizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public String getAllMessage() {
        return allMessage;
    }

    private String allMessage;

    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public NetBizException() {
        super();
    }

    public NetBizException(String message, Throwable cause, String allMessage) {
        super(message, cause);
        this.allMessage = allMessage;
    }

    public NetBizException(String message, Throwable cause) {
        super(message, cause);

    }

    public NetBizException(String message, String allMessage) {
        super(message);
        this.allMessage = allMessage;
    }

    public NetBizException(String message) {
        super(message);

    }

    public NetBizException(Throwable cause) {
        super(cause);
    }
}
