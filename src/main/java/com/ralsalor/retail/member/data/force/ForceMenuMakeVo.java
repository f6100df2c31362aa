/*
 * Pairs a make's id with its display name. Both are plain strings, set and read without checks,
 * and either can be null.
 */
package com.ralsalor.retail.member.data.force;

import java.io.Serializable;

public class ForceMenuMakeVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String makeName;
    private String makeId;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }
}
