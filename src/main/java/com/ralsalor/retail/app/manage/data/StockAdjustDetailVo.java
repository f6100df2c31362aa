/*
 * Serializable row for a stock or price adjustment, carrying style totals, goods identity, prices,
 * the adjustment quantity and reason, current and total stock, and cost prices before and after.
 * Its only logic is in the getters. purchasePrice, retailPrice, resultPrice, adjustStore,
 * nowStore, sumAdjustStore, sumAdjustMoney and totalStore return a new zero BigDecimal when their
 * field is null. powerPrice, adjustAfterStore, beforeCostPrice and laterCostPrice return whatever
 * is stored, including null. Callers that add or multiply must respect that split rather than
 * assume every amount is null-safe.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockAdjustDetailVo implements Serializable{
	/**
	 * Fixed stream identifier; altering it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2318856485006899653L;
	private String styleId;
	
	private String styleName;
	
	private String styleCode;
	
	private BigDecimal sumAdjustStore;
	
	private BigDecimal sumAdjustMoney;
	
	private String goodsId;
	
	private String barCode;
	
	private String goodsName;
	
	private Short goodsType;
	
	private BigDecimal purchasePrice;
	
	private BigDecimal retailPrice;
	
	private BigDecimal adjustStore;
	
	private String adjustReasonId;
	
	private String adjustReason;
	
	private BigDecimal nowStore;
	
	private BigDecimal totalStore;
	
	private String operateType;

    private String filePath;
    private Integer goodsStatus;

    //调价，0进价调价，1零售价调价
	private Integer type;

	//  权力价
	private BigDecimal powerPrice;
    /**
     * 核准价
     */
    private BigDecimal resultPrice;
    /**
     * 调整后库存
     */
    private BigDecimal adjustAfterStore;

	/**
	 * A primitive int, so it is 0 until set and can never be null, unlike the wrapper fields
	 * around it.
	 */
	private int position;

	private BigDecimal beforeCostPrice;
	private BigDecimal laterCostPrice;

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

	public Short getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Short goodsType) {
		this.goodsType = goodsType;
	}

	public BigDecimal getPurchasePrice() {
	    // The zero is built on each call and not written back, so the field stays null. A later
	    // getter call returns another zero, and anything reading the field directly, such as
	    // serialization, still sees null.
	    if(purchasePrice == null){
	        return new BigDecimal(0.0);
        }
		return purchasePrice;
	}

	public void setPurchasePrice(BigDecimal purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public BigDecimal getRetailPrice() {
        if(retailPrice == null){
            return new BigDecimal(0.0);
        }
		return retailPrice;
	}

	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}

	public BigDecimal getResultPrice() {
        if(resultPrice == null){
            return new BigDecimal(0.0);
        }
	    return resultPrice;
    }

	public void setResultPrice(BigDecimal resultPrice) {
        this.resultPrice = resultPrice;
    }

	public BigDecimal getAdjustStore() {
	    if(adjustStore == null){
	        // Returning zero means an unset quantity and an explicit zero look the same to
	        // callers. For example, with adjustStore unset and nowStore 10,
	        // getNowStore().add(getAdjustStore()) yields 10 instead of throwing.
	        return new BigDecimal(0);
        }
		return adjustStore;
	}

	public void setAdjustStore(BigDecimal adjustStore) {
		this.adjustStore = adjustStore;
	}

	
	public BigDecimal getNowStore() {
	    if(nowStore == null){
	        return new BigDecimal(0);
        }
		return nowStore;
	}

	public void setNowStore(BigDecimal nowStore) {
		this.nowStore = nowStore;
	}

	public String getAdjustReasonId() {
		return adjustReasonId;
	}

	public void setAdjustReasonId(String adjustReasonId) {
		this.adjustReasonId = adjustReasonId;
	}

	public String getAdjustReason() {
		return adjustReason;
	}

	public void setAdjustReason(String adjustReason) {
		this.adjustReason = adjustReason;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public String getStyleCode() {
		return styleCode;
	}

	public void setStyleCode(String styleCode) {
		this.styleCode = styleCode;
	}

	public BigDecimal getSumAdjustStore() {
	    if(sumAdjustStore == null){
	        return new BigDecimal(0);
        }
		return sumAdjustStore;
	}

	public void setSumAdjustStore(BigDecimal sumAdjustStore) {
		this.sumAdjustStore = sumAdjustStore;
	}

	public BigDecimal getSumAdjustMoney() {
	    // Makes totals safe to accumulate: with sumAdjustMoney unset, getSumAdjustMoney().add(new
	    // BigDecimal("3.5")) gives 3.5.
	    if(sumAdjustMoney == null){
	        return new BigDecimal(0);
        }
		return sumAdjustMoney;
	}

	public void setSumAdjustMoney(BigDecimal sumAdjustMoney) {
		this.sumAdjustMoney = sumAdjustMoney;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public BigDecimal getTotalStore() {
        if(totalStore == null){
            return new BigDecimal(0);
        }
		return totalStore;
	}

	public void setTotalStore(BigDecimal totalStore) {
		this.totalStore = totalStore;
	}

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

    /**
     * No zero default here: an unset powerPrice comes back as null, so computing with it needs a
     * null check.
     */
    public BigDecimal getPowerPrice() {
        return powerPrice;
    }

    public void setPowerPrice(BigDecimal powerPrice) {
        this.powerPrice = powerPrice;
    }

    public BigDecimal getAdjustAfterStore() {
        // Unlike getAdjustStore, this returns null when unset, and it is not derived from nowStore
        // plus adjustStore; callers must set it themselves.
        return adjustAfterStore;
    }

    public void setAdjustAfterStore(BigDecimal adjustAfterStore) {
        this.adjustAfterStore = adjustAfterStore;
    }

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * beforeCostPrice and laterCostPrice also have no zero default and are not derived from
	 * purchasePrice or any other field.
	 */
	public BigDecimal getBeforeCostPrice() {
		return beforeCostPrice;
	}

	public void setBeforeCostPrice(BigDecimal beforeCostPrice) {
		this.beforeCostPrice = beforeCostPrice;
	}

	public BigDecimal getLaterCostPrice() {
		return laterCostPrice;
	}

	public void setLaterCostPrice(BigDecimal laterCostPrice) {
		this.laterCostPrice = laterCostPrice;
	}
}
