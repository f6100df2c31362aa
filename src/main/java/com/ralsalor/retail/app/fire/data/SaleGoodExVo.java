/*
 * Holds a goodId, goodName and goodCode as three independent strings with plain getters and
 * setters; none is validated, so any may be null or empty until a caller sets it.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class SaleGoodExVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodId;
    private String goodName;
    private String goodCode;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }
}
