/*
 * Holds one nullable Integer companion id in a serializable object, read and replaced through a
 * single getter and setter.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class BigCompanionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer companionId;

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }
}
