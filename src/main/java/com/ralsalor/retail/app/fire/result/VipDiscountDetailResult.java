/*
 * Wraps a remote response whose only payload is one MemberBirSaleVo, a nested holder of ten
 * values. Those values are an id, price scheme, status, rate, goods count, purchase number,
 * validity type, days before and after a birthday, and a version number. The outer class only
 * stores and returns the nested object, and every nested value is boxed, so any of them may be
 * null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class VipDiscountDetailResult extends BaseRemoteBo {
    /**
     * Package-private and never set by this class, so getMemberBirSaleVo returns null until
     * setMemberBirSaleVo has been called.
     */
    MemberBirSaleVo memberBirSaleVo;


    public MemberBirSaleVo getMemberBirSaleVo() {
        return memberBirSaleVo;
    }

    public void setMemberBirSaleVo(MemberBirSaleVo memberBirSaleVo) {
        this.memberBirSaleVo = memberBirSaleVo;
    }

    /**
     * Static nested class, so it can be built without an outer result. Its only constructor takes
     * all ten values, so creating one needs every argument, though each may be null.
     */
    public static class MemberBirSaleVo {
        String  meBirSaleId;
        Short priceScheme;
        Short status;
        BigDecimal rate;
        Integer goodsCount;
        Integer purchaseNumber;
        Short validityType;
        Integer birthdayBeforeDays;
        Integer birthdayAfterDays;
        Long lastVer;

        /**
         * Copies each argument into the matching field with no checks; the BigDecimal rate is kept
         * as the same reference that was passed in.
         */
        public MemberBirSaleVo(String meBirSaleId,Short priceScheme,Short status,BigDecimal rate,Integer goodsCount,Integer purchaseNumber,Short validityType,Integer birthdayBeforeDays,Integer birthdayAfterDays,Long lastVer){
            this.meBirSaleId=meBirSaleId;
            this.priceScheme=priceScheme;
            this.status=status;
            this.rate=rate;
            this.goodsCount=goodsCount;
            this.purchaseNumber=purchaseNumber;
            this.validityType=validityType;
            this.birthdayBeforeDays=birthdayBeforeDays;
            this.birthdayAfterDays=birthdayAfterDays;
            this.lastVer=lastVer;

        }

        public String  getMeBirSaleId() {
            return  meBirSaleId;
        }

        public void setMeBirSaleId(String  meBirSaleId) {
            this.meBirSaleId =  meBirSaleId;
        }

        public Short getPriceScheme() {
            return priceScheme;
        }

        public void setPriceScheme(Short priceScheme) {
            this.priceScheme = priceScheme;
        }

        public Short getStatus() {
            return status;
        }

        public void setStatus(Short status) {
            this.status = status;
        }

        public BigDecimal getRate() {
            return rate;
        }

        public void setRate(BigDecimal rate) {
            this.rate = rate;
        }

        public Integer getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(Integer goodsCount) {
            this.goodsCount = goodsCount;
        }

        public Integer getPurchaseNumber() {
            return purchaseNumber;
        }

        public void setPurchaseNumber(Integer purchaseNumber) {
            this.purchaseNumber = purchaseNumber;
        }

        public Short getValidityType() {
            return validityType;
        }

        public void setValidityType(Short validityType) {
            this.validityType = validityType;
        }

        /**
         * The accessor pair is spelled BirthdayBeforDays but reads and writes birthdayBeforeDays,
         * so bean-style property lookups see the name birthdayBeforDays.
         */
        public Integer getBirthdayBeforDays() {
            return birthdayBeforeDays;
        }

        public void setBirthdayBeforDays(Integer birthdayBeforeDays) {
            this.birthdayBeforeDays = birthdayBeforeDays;
        }

        public Integer getBirthdayAfterDays() {
            return birthdayAfterDays;
        }

        public void setBirthdayAfterDays(Integer birthdayAfterDays) {
            this.birthdayAfterDays = birthdayAfterDays;
        }

        /**
         * Only stored and returned here; nothing in this class compares or increments the version.
         */
        public Long getLastVer() {
            return lastVer;
        }

        public void setLastVer(Long lastVer) {
            this.lastVer = lastVer;
        }
    }

}
