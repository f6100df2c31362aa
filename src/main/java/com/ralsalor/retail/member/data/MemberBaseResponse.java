package com.ralsalor.retail.member.data;

/**
 * Adds a success flag and an error code to what BaseRemoteBo holds. success is a primitive, so it
 * reads false until set, and errorCode stays null.
 */
public class MemberBaseResponse extends BaseRemoteBo {
    private boolean success;
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
