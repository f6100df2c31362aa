/*
 * Unchecked, so it passes through callers without throws clauses; it carries only a message.
 */
package com.ralsalor.retail.app.common.exception;

/**
 * 业务处理出错，消息给用户看。
 */
public class BizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BizException(String message) {
        super(message);
    }
}
