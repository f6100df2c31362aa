/*
 * An unchecked exception for signing errors.
 */
package com.ralsalor.http.exception;

/**
 * desc   : 签名的异常
 */

public class SignException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SignException() {
        super();
    }

    public SignException(String message, Throwable cause) {
        super(message, cause);
    }

    public SignException(String message) {
        super(message);
    }

    public SignException(Throwable cause) {
        super(cause);
    }

    /**
     * Returning this without filling in the trace saves the cost of capturing it, but the thrown
     * exception then has no stack trace.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
