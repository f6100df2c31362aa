/*
 * Pairs a kindCardId string with a kindCardName string in a serializable object. Neither value is
 * validated, so either may be null or empty until a caller sets it.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class SalesKindCardVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String kindCardId;
    private String kindCardName;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }
}
