/*
 * Pairs a spec's id with its display name. Both are plain strings, set and read without checks,
 * and either can be null.
 */
package com.ralsalor.retail.member.data.force;

import java.io.Serializable;

public class ForceMenuSpecVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String specName;
    private String specId;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}
