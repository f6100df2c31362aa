/*
 * Pairs an attribute value string with a price held as a BigDecimal.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class AttributeValVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the price exact; it is null until set.
     */
    private BigDecimal microGoodPrice;
    private String attributeVal;

    public BigDecimal getMicroGoodPrice() {
        return microGoodPrice;
    }

    public void setMicroGoodPrice(BigDecimal microGoodPrice) {
        this.microGoodPrice = microGoodPrice;
    }

    public String getAttributeVal() {
        return attributeVal;
    }

    public void setAttributeVal(String attributeVal) {
        this.attributeVal = attributeVal;
    }
}
