/*
 * Holds one account card as a serializable bean: its name, price, expiry, return rule, shop, goods
 * kind and sales counts, and its goods list. It has plain getters and setters and no logic.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AccountCardVo implements Serializable {
    /**
     * A fixed serialVersionUID lets stored or passed instances deserialize while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String ID;
    /**
     * Stays null until it is set; the getter hands back the stored list itself.
     */
    private List<AccountGoodsVo> accountGoodsVoList;
    /**
     * A primitive, so it starts false and is never null, unlike the boxed fields.
     */
    private boolean showGoodsView;
    private String accountCardName;
    /**
     * BigDecimal keeps the amount exact, so 0.1 stays 0.1.
     */
    private BigDecimal price;
    /**
     * A boxed Long, so it stays null when unset; this class fixes no unit for it.
     */
    private Long expiryDate;
    /**
     * A boxed Integer that may be null; unboxing it to int would then throw.
     */
    private Integer isReturn;
    private Integer returnDays;
    private String shopEntityName;
    private Integer goodsKindCount;
    private Integer salesNum;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public List<AccountGoodsVo> getAccountGoodsVoList() {
        return accountGoodsVoList;
    }

    public void setAccountGoodsVoList(List<AccountGoodsVo> accountGoodsVoList) {
        this.accountGoodsVoList = accountGoodsVoList;
    }

    public boolean isShowGoodsView() {
        return showGoodsView;
    }

    public void setShowGoodsView(boolean showGoodsView) {
        this.showGoodsView = showGoodsView;
    }

    public String getAccountCardName() {
        return accountCardName;
    }

    public void setAccountCardName(String accountCardName) {
        this.accountCardName = accountCardName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Integer getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(Integer isReturn) {
        this.isReturn = isReturn;
    }

    public Integer getReturnDays() {
        return returnDays;
    }

    public void setReturnDays(Integer returnDays) {
        this.returnDays = returnDays;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    public Integer getGoodsKindCount() {
        return goodsKindCount;
    }

    public void setGoodsKindCount(Integer goodsKindCount) {
        this.goodsKindCount = goodsKindCount;
    }

    public Integer getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(Integer salesNum) {
        this.salesNum = salesNum;
    }
}
