/*
 * One balance log entry: who acted, when, the fee, the money flow id and an action code, with
 * plain getters and setters.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class BalanceLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String opName;
    /**
     * The time stays a string, and nothing here parses it.
     */
    private String opTime;
    private BigDecimal fee;
    private String moneyFlowId;
    /**
     * A boxed Byte, so it is null when absent; its code values are not defined here.
     */
    private Byte action;

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public String getMoneyFlowId() {
        return moneyFlowId;
    }

    public void setMoneyFlowId(String moneyFlowId) {
        this.moneyFlowId = moneyFlowId;
    }

    public Byte getAction() {
        return action;
    }

    public void setAction(Byte action) {
        this.action = action;
    }
}
