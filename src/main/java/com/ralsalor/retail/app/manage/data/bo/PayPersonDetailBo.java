/*
 * Holds display details of a paying person in a BaseRemoteBo subclass: name, mobile, card kind
 * name, ratioway, degree, balance and picture path. The class also declares Serializable, so
 * serialVersionUID fixes its Java serialization stream version.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPersonDetailBo extends BaseRemoteBo implements Serializable{

    private static final long serialVersionUID = -186141690429178602L;

    private String payName;

    private String mobile;

    private String kindCardName;

    private String ratioway;

    /**
     * This is a boxed Integer, so it is null when unset. Unbox it only after a null check.
     */
    private Integer degree;

    /**
     * BigDecimal keeps the balance exact. Compare values with compareTo, because equals also
     * compares scale, so 2.0 and 2.00 are not equal under equals.
     */
    private BigDecimal balance;

    private String picPath;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getRatioway() {
        return ratioway;
    }

    public void setRatioway(String ratioway) {
        this.ratioway = ratioway;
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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

}
