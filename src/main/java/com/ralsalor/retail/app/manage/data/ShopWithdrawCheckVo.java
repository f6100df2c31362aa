/*
 * Holds an amount, a check result and a creation time as a serializable bean, all stored exactly
 * as set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ShopWithdrawCheckVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The amount is kept as text, not a number, so callers must parse it before any calculation.
     */
    private String actionAmount;
    private String checkResult;
    private Integer createTime;

    public String getActionAmount() {
        return actionAmount;
    }

    public void setActionAmount(String actionAmount) {
        this.actionAmount = actionAmount;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }
}
