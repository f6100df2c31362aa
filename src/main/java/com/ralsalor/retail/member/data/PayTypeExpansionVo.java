/*
 * Pairs a pay kind id and name with a BigDecimal total amount, serializable with a fixed version
 * id.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayTypeExpansionVo implements Serializable {

    private static final long serialVersionUID = 5487622745734931218L;

    private String kind_pay_id;

    private String kind_pay_name; // 支付名称
    private BigDecimal total_amount;

    /**
     * Accessor names keep the underscores, so bean tools expose the properties as kind_pay_id,
     * kind_pay_name and total_amount.
     */
    public String getKind_pay_id() {
        return kind_pay_id;
    }

    public void setKind_pay_id(String kind_pay_id) {
        this.kind_pay_id = kind_pay_id;
    }

    public String getKind_pay_name() {
        return kind_pay_name;
    }

    public void setKind_pay_name(String kind_pay_name) {
        this.kind_pay_name = kind_pay_name;
    }

    public BigDecimal getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(BigDecimal total_amount) {
        this.total_amount = total_amount;
    }
}
