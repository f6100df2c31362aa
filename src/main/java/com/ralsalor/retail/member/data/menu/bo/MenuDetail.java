/*
 * Holds one boxed kind value, which is null until setKind runs, so callers that unbox it check it
 * first.
 */
package com.ralsalor.retail.member.data.menu.bo;

import java.io.Serializable;

public class MenuDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer kind;

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }
}
