/*
 * Records one operation entry as three Strings (type, time and user) in a serializable bean.
 */
package com.ralsalor.retail.app.manage.data.bo;

import java.io.Serializable;

public class BillsOpLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String opType;
    /**
     * The time is text, so sorting entries by it compares characters unless the value is parsed
     * first.
     */
    private String opTime;
    private String opUser;

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }
}
