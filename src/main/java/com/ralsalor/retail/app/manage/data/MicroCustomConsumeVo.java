/*
 * Carries one consumption record tied to a card as a serializable value object: a card identifier
 * and a payment identifier, an integer degree, two BigDecimal amounts and three Short codes. Every
 * field starts null and is set only through its setter, with no validation or conversion.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class MicroCustomConsumeVo implements Serializable {

    /**
     * Kept fixed so that records serialized earlier still deserialize after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 641324344657938244L;

    private String cardId;

    private Integer degree;
    
    /**
     * The Short code fields (this one, cardAction and payMode) are boxed, so an unset code reads
     * back as null, and unboxing it to a short throws NullPointerException.
     */
    private Short degreeAction;
    
    private String payId;
    
    private BigDecimal pay;
    
    private BigDecimal amount;
    
    private Short cardAction;
    
    private Short payMode;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public Short getDegreeAction() {
        return degreeAction;
    }

    public void setDegreeAction(Short degreeAction) {
        this.degreeAction = degreeAction;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    /**
     * @return the amount
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * @return the cardAction
     */
    public Short getCardAction() {
        return cardAction;
    }

    /**
     * @param cardAction the cardAction to set
     */
    public void setCardAction(Short cardAction) {
        this.cardAction = cardAction;
    }

    /**
     * @return the payMode
     */
    public Short getPayMode() {
        return payMode;
    }

    /**
     * @param payMode the payMode to set
     */
    public void setPayMode(Short payMode) {
        this.payMode = payMode;
    }
    
}
