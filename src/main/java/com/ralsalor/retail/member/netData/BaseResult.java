/*
 * Holds four String fields that BirthNotifySearchResult inherits. Each setter stores its argument
 * unchanged and each getter returns the stored reference. Nothing is validated or defaulted, so a
 * field that was never set reads back as null.
 */
package com.ralsalor.retail.member.netData;

import java.io.Serializable;

/**
 * Common part of the replies read through JSONAccessorHeader: returnCode is "success" when the
 * call worked, otherwise exceptionCode names the error.
 */
public class BaseResult implements Serializable {
    /**
     * Fixed at 1. Changing the number makes streams written under the old value fail to
     * deserialize, while compatible field changes keep them readable.
     */
    private static final long serialVersionUID = 1L;
    private String returnCode;
    private String exceptionCode;
    private String exceptionMsg;
    private String message;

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
