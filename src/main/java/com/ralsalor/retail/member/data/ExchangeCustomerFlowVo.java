/*
 * Serializable value holder for one gift-exchange record. It pairs a customer's name and mobile
 * with the points spent, the exchange type, the creation time, the card kind, a card code and a
 * name. It only stores values that callers set and performs no checks or conversions.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class ExchangeCustomerFlowVo implements Serializable {
    /**
     * The ID is fixed so that Java serialization keeps accepting streams across compatible field
     * changes, instead of using a default ID computed from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String giftexchangeid;
    private String customername;
    private String mobile;
    /**
     * This is an Integer rather than an int, so an unset total stays null instead of 0, and
     * callers that unbox it must check for null first.
     */
    private Integer totalpoint;
    private String exchangetype;
    /**
     * The time is kept as text that this class neither parses nor formats, so whatever form the
     * source sends passes through unchanged.
     */
    private String createtime;
    private String kindCardName;
    private String cardCode;
    /**
     * This field is separate from customername, and setting one never changes the other.
     */
    private String name;

    public String getGiftexchangeid() {
        return giftexchangeid;
    }

    public void setGiftexchangeid(String giftexchangeid) {
        this.giftexchangeid = giftexchangeid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getTotalpoint() {
        return totalpoint;
    }

    public void setTotalpoint(Integer totalpoint) {
        this.totalpoint = totalpoint;
    }

    public String getExchangetype() {
        return exchangetype;
    }

    public void setExchangetype(String exchangetype) {
        this.exchangetype = exchangetype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getKindCardName() {
        return kindCardName;
    }

    public void setKindCardName(String kindCardName) {
        this.kindCardName = kindCardName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
