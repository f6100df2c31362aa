/*
 * Carries a single BigDecimal total amount in addition to the fields inherited from BaseRemoteBo;
 * the total stays null until set.
 */
package com.ralsalor.retail.member.data;

import java.math.BigDecimal;

public class GoodsCategoryTotalResult extends BaseRemoteBo {
    private BigDecimal totalAmount;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
