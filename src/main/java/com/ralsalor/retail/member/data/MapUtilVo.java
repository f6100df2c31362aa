/*
 * Carries a pay code, exact BigDecimal pay amount, out type and user name between callers; every
 * field starts null and the setters accept any value.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so adding or renaming a field changes the computed one.
 */
public class MapUtilVo implements Serializable {
    private String payCode;

    private BigDecimal payMoney;

    private String outType;

    private String userName;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
