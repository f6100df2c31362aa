/*
 * Holds a recharge response: a list of PayMentVo plus a card kind name, an Integer degree and a
 * BigDecimal balance, each with a plain getter and setter and no logic between them.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.PayMentVo;

import java.math.BigDecimal;
import java.util.List;

public class RechargeResult extends BaseRemoteBo {
    private List<PayMentVo> payMentVoList;
    private String kindCardName;
    /**
     * As a boxed Integer, this field reads null when it was never set, rather than zero.
     */
    private Integer degree;
    /**
     * BigDecimal keeps the balance exact, and the class does no rounding or scale handling of its
     * own.
     */
    private BigDecimal balance;
    public List<PayMentVo> getPayMentVoList() {
        return payMentVoList;
    }

    public void setPayMentVoList(List<PayMentVo> payMentVoList) {
        this.payMentVoList = payMentVoList;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

}
