/*
 * Holds a set of balance figures for one account as a plain serializable value object, with each
 * field read and written only through its getter and setter pair. No setter checks or derives
 * anything, so the totals are only as consistent as the caller that fills them.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountBanlanceVo implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after recompiling; changing it makes
     * previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -2112287798833861629L;

    /**
     * Null until set; the only field that is not an amount.
     */
    private String accountId;

    private BigDecimal tempBalance;//暂存款余额


    private BigDecimal cashBalance;//现金账户余额

    private BigDecimal haveCashBalance;//可提现余额

    private BigDecimal totalBalance;//账户总余额


    private BigDecimal totalProfit;//累计结算收益

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public BigDecimal getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(BigDecimal tempBalance) {
        this.tempBalance = tempBalance;
    }

    public BigDecimal getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(BigDecimal cashBalance) {
        this.cashBalance = cashBalance;
    }

    public BigDecimal getHaveCashBalance() {
        return haveCashBalance;
    }

    public void setHaveCashBalance(BigDecimal haveCashBalance) {
        this.haveCashBalance = haveCashBalance;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }
}
