/*
 * Unchecked exception carrying a message and, optionally, the cause behind it.
 */
package com.hs.libs.frescoimageview.exception;

/**
 * 运行时异常,用以告知开发者曾出现的异常情况
 */
public class HsRuntimeException extends RuntimeException {

    public HsRuntimeException(String message) {

        super(message);
    }

    public HsRuntimeException(String message, Throwable throwable) {

        super(message, throwable);
    }
}
