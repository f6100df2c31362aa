/*
 * Unchecked exception that ApiResponseHandler.setException creates for non-argument failures;
 * onFailure maps it to the NET_LINK_ERR message.
 */
package com.ralsalor.retail.member.service;

public class BizException extends RuntimeException {
	private static final long serialVersionUID = 1543137168969284157L;

	public BizException() {

	}
	public BizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BizException(String detailMessage) {
        super(detailMessage);
    }

    public BizException(Throwable throwable) {
        super(throwable);
    }
}
