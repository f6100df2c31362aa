/*
 * Holds the data of a handover pay-type response as plain fields with no logic. It has three lists
 * typed with HandoverPayTypeVo, UserHandoverVo and HandoverPayType, a BigDecimal total, an Integer
 * date value and three Long values. Each getter returns its field as stored and each setter
 * replaces it, so nothing is computed, copied or checked, and any field left unset reads as null.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.HandoverPayType;
import com.ralsalor.retail.member.data.HandoverPayTypeVo;
import com.ralsalor.retail.member.data.UserHandoverVo;

import java.math.BigDecimal;
import java.util.List;

public class HandoverPayTypeResult extends BaseResult {

    /**
     * This field is an Integer, while lastCurrDate is a Long, so they are separate fields and
     * setting one never changes the other.
     */
    private Integer currDate;

    /**
     * handoverPayTypeVos and handoverPayTypeList share the element type HandoverPayTypeVo but are
     * independent fields with separate accessors.
     */
    private List<HandoverPayTypeVo> handoverPayTypeVos;

    private List<HandoverPayTypeVo> handoverPayTypeList;

    private List<UserHandoverVo> userHandoverList;

    /**
     * The element type is HandoverPayType, not HandoverPayTypeVo, even though the field name ends
     * in Vos.
     */
    private List<HandoverPayType> staffHandoverPayTypeVos;

    /**
     * BigDecimal stores the amount exactly, and it is not derived from any of the lists here.
     */
    private BigDecimal totalSalesAmount;

    /**
     * lastTime, lastSortId and lastCurrDate are set and read independently, and the class keeps no
     * rule tying them together.
     */
    private Long lastTime;
    private Long lastSortId;
    private Long lastCurrDate;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Long getLastSortId() {
        return lastSortId;
    }

    public void setLastSortId(Long lastSortId) {
        this.lastSortId = lastSortId;
    }

    public List<HandoverPayTypeVo> getHandoverPayTypeVos() {
        return handoverPayTypeVos;
    }

    public void setHandoverPayTypeVos(List<HandoverPayTypeVo> handoverPayTypeVos) {
        this.handoverPayTypeVos = handoverPayTypeVos;
    }

    public List<UserHandoverVo> getUserHandoverList() {
        return userHandoverList;
    }

    public void setUserHandoverList(List<UserHandoverVo> userHandoverList) {
        this.userHandoverList = userHandoverList;
    }

    public BigDecimal getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(BigDecimal totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public Integer getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Integer currDate) {
        this.currDate = currDate;
    }

    public List<HandoverPayType> getStaffHandoverPayTypeVos() {
        return staffHandoverPayTypeVos;
    }

    public void setStaffHandoverPayTypeVos(
        List<HandoverPayType> staffHandoverPayTypeVos) {
        this.staffHandoverPayTypeVos = staffHandoverPayTypeVos;
    }

    public Long getLastCurrDate() {
        return lastCurrDate;
    }

    public void setLastCurrDate(Long lastCurrDate) {
        this.lastCurrDate = lastCurrDate;
    }

    public List<HandoverPayTypeVo> getHandoverPayTypeList() {
        return handoverPayTypeList;
    }

    public void setHandoverPayTypeList(List<HandoverPayTypeVo> handoverPayTypeList) {
        this.handoverPayTypeList = handoverPayTypeList;
    }
}
