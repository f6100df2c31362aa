package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class BigCompanionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String companionId;

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }
}
