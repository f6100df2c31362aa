/*
 * A serializable bean carrying one goods item's identifiers and name, a virtual stock quantity, a
 * supply price and discount rate, the codes that pick the stock-allotment strategy, and a list of
 * goods ids. It only stores these values and performs no allotment or pricing itself.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VirtualStoreGoodsVo implements Serializable {
    /**
     * 货品id
     */
    private String goodsId;

    private String barCode;

    private String goodsName;

    private BigDecimal virtualStore;

    /**
     * The discount rate and supplyPrice are set separately, and neither is derived from the other
     * here.
     */
    private BigDecimal supplyDiscountRate;

    private BigDecimal supplyPrice;

    /**
     * Being an Integer, this can be null or hold a value outside the listed codes, and nothing
     * here rejects either case; the same holds for microMode.
     */
    private Integer microStrategy;//拨货策略 1发货倍数 2定基比例

    private BigDecimal microProportion;//微店占总库存比例

    private Integer microMode;//发货倍数裂子模式 1四舍五入，2动态裂子

    /**
     * This list is kept and returned by reference, may be null, and is independent of the single
     * goodsId field.
     */
    private List<String> goodsIdList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getVirtualStore() {
        return virtualStore;
    }

    public void setVirtualStore(BigDecimal virtualStore) {
        this.virtualStore = virtualStore;
    }

    public BigDecimal getSupplyDiscountRate() {
        return supplyDiscountRate;
    }

    public void setSupplyDiscountRate(BigDecimal supplyDiscountRate) {
        this.supplyDiscountRate = supplyDiscountRate;
    }

    public BigDecimal getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(BigDecimal supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public Integer getMicroStrategy() {
        return microStrategy;
    }

    public void setMicroStrategy(Integer microStrategy) {
        this.microStrategy = microStrategy;
    }

    public BigDecimal getMicroProportion() {
        return microProportion;
    }

    public void setMicroProportion(BigDecimal microProportion) {
        this.microProportion = microProportion;
    }


    public Integer getMicroMode() {
        return microMode;
    }

    public void setMicroMode(Integer microMode) {
        this.microMode = microMode;
    }

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }
}
