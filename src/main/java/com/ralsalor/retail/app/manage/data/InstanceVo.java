/*
 * Describes one goods instance in an order: quantity, original name, price and sales price,
 * discount type and ratio, stock figures, shop and goods ids, and a nested ShopOrderVo.
 * OrderDetailVo holds a list of these beside its order info.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class InstanceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal accountNum;
    private String originalGoodsName;
    /**
     * Serialized along with this object when non-null, so ShopOrderVo must be Serializable or
     * writing this instance throws NotSerializableException.
     */
    private ShopOrderVo instanceExpansion;
    /**
     * Prices are strings while ratio and stock use BigDecimal; new BigDecimal(price) throws
     * NumberFormatException on empty or non-numeric text and NullPointerException on null.
     */
    private String price;
    /**
     * Discount type and ratio are only stored; no discounted price is computed here from price and
     * ratio.
     */
    private Short discountType;
    private BigDecimal ratio;
    private String salesPrice;
    private String shopId;
    /**
     * Virtual stock, its Integer status and nowStore are independent; nothing here keeps the
     * status in step with the amount.
     */
    private BigDecimal virtualStore;
    private String goodsId;
    private BigDecimal nowStore;
    private Integer virtualStoreStatus;

    public BigDecimal getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(BigDecimal accountNum) {
        this.accountNum = accountNum;
    }

    public String getOriginalGoodsName() {
        return originalGoodsName;
    }

    public void setOriginalGoodsName(String originalGoodsName) {
        this.originalGoodsName = originalGoodsName;
    }

    public ShopOrderVo getInstanceExpansion() {
        return instanceExpansion;
    }

    public void setInstanceExpansion(ShopOrderVo instanceExpansion) {
        this.instanceExpansion = instanceExpansion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Short getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Short discountType) {
        this.discountType = discountType;
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public BigDecimal getVirtualStore() {
        return virtualStore;
    }

    public void setVirtualStore(BigDecimal virtualStore) {
        this.virtualStore = virtualStore;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public Integer getVirtualStoreStatus() {
        return virtualStoreStatus;
    }

    public void setVirtualStoreStatus(Integer virtualStoreStatus) {
        this.virtualStoreStatus = virtualStoreStatus;
    }
}
