/*
 * Describes how a shop's printed receipt is laid out: a title, footer lines, where those lines go,
 * and a set of show-or-hide switches. Each switch is kept as an int holding 1 or 0 but read and
 * written only through boolean accessors, so the flag's number is never exposed. A new instance
 * has every switch at 0 and so reports false everywhere, with null for the title, list, ids and
 * lastVer. orderNumToBarCode and hasWeiqrcode each have two accessor pairs with different names
 * over the same field, and hasLogo is reached only through getHasLogoBoolean and setShowLogo.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class ReceiptStyleVo implements Serializable {
    /**
     * Fixing the serial version keeps earlier serialized copies readable after compatible edits,
     * since Java would otherwise derive a new value from the class shape.
     */
    private static final long serialVersionUID = -3971829719175021716L;
    private String            shopId;                                 // 所属门店ID
    private String            receiptStyleId;                         // 小票机编码
    private String            receiptTitle;                           // 小票样式标题
    private List<String>      bottomContentList;                      // 底部内容
    private int               hasLogo;                                // 是否显示logo
    private int               orderNumToBarCode;                      // 小票打印方式
    private int               hasWeiqrcode;                           // 小票二维码
    private int               hasGoodsUnit;                           // 商品单位
    private Long              lastVer;
    private int hasDiscountMoney;      //折扣金额
    private int hasRetailPrice;       // 商品零售价是否显示

	/**
	 * 显示顾客姓名与否
	 */
	private int hasCustomerName;


	/**
	 * 显示顾客手机号与否
	 * */
	private int hasCustomerMobile;

	/**
	 * 顾客卡号
	 */
	private int hasCardCode;

	/**
	 * 显示商品名称与否
	 */
	private int hasGoodsName;

	/**
	 * 显示商品条码与否
	 */
	private int hasBarCode;

	/**
	 * 显示原价合计与否
	 */
	private int hasTotalOriginal;

	/**
	 * 显示折扣与否
	 */
	private int hasDiscount;

	/**
	 * 显示支付信息与否
	 */
	private int hasPayDetail;

	/**
	 * 显示本笔积分与否
	 */
	private int hasPoint;

	/**
	 * 显示积分余额与否
	 */
	private int hasPointBalance;

	/**
	 * 显示余额与否
	 */
	private int hasMoneyBalance;

	/**
	 * 底部内容的位置 0 底部页脚 1 顶部页眉 2 营运信息下方
	 */
	private int bottomLocation;

	/**
	 * 显示备注与否
	 */
	private int hasComment;

	/**
	 * 显示所有折扣明细与否
	 */
	private int hasDiscountDetail;

	/**
	 * receiptWithType is a plain int passed through unchanged, unlike the flag fields beside it;
	 * its declaration sits just below these accessors.
	 */
	public int getReceiptWithType() {
		return receiptWithType;
	}

	public void setReceiptWithType(int receiptWithType) {
		this.receiptWithType = receiptWithType;
	}

	private int receiptWithType;

	/**
	 * Only the exact value 1 reads true: a field holding 2 or -1, for example from deserialized
	 * data, reads false, and the same rule holds for every boolean getter below.
	 */
	public boolean getHasDiscountMoney() {
		return hasDiscountMoney == 1;
	}

	/**
	 * Writes only 1 or 0, so after any boolean setter the field again matches what its getter
	 * reports; setting true and reading back gives true.
	 */
	public void setHasDiscountMoney(boolean hasDiscountMoney) {
		if(hasDiscountMoney){
			this.hasDiscountMoney = 1;
		}else{
			this.hasDiscountMoney = 0;
		}
	}

	public boolean getHasRetailPrice() {
		return hasRetailPrice == 1;
	}

	public void setHasRetailPrice(boolean hasRetailPrice) {
		if(hasRetailPrice){
			this.hasRetailPrice = 1;
		}else{
			this.hasRetailPrice = 0;
		}
	}

	public boolean getHasCustomerName() {
		return hasCustomerName == 1;
	}

	public void setHasCustomerName(boolean hasCustomerName) {
		if(hasCustomerName){
			this.hasCustomerName = 1;
		}else{
			this.hasCustomerName = 0;
		}
	}

	public boolean getHasCustomerMobile() {
		return hasCustomerMobile == 1;
	}
	public void setHasCustomerMobile(boolean hasCustomerMobile) {
		if(hasCustomerMobile){
			this.hasCustomerMobile = 1;
		}else{
			this.hasCustomerMobile = 0;
		}
	}

	public boolean getHasCardCode() {
		return hasCardCode == 1;
	}

	public void setHasCardCode(boolean hasCardCode) {
		if(hasCardCode){
			this.hasCardCode = 1;
		}else{
			this.hasCardCode = 0;
		}
	}

	public boolean getHasGoodsName() {
		return hasGoodsName == 1;
	}

	public void setHasGoodsName(boolean hasGoodsName) {
		if(hasGoodsName){
			this.hasGoodsName = 1;
		}else{
			this.hasGoodsName = 0;
		}
	}

	public boolean getHasBarCode() {
		return hasBarCode == 1;
	}

	public void setHasBarCode(boolean hasBarCode) {
		if(hasBarCode){
			this.hasBarCode = 1;
		}else{
			this.hasBarCode = 0;
		}
	}

	public boolean getHasTotalOriginal() {
		return hasTotalOriginal == 1;
	}

	public void setHasTotalOrigina(boolean hasTotalOriginal) {
		if(hasTotalOriginal){
			this.hasTotalOriginal = 1;
		}else{
			this.hasTotalOriginal = 0;
		}
	}

	public boolean getHasDiscount() {
		return hasDiscount == 1;
	}

	public void setHasDiscount(boolean hasDiscount) {
		if(hasDiscount){
			this.hasDiscount = 1;
		}else{
			this.hasDiscount = 0;
		}
	}

	public boolean getHasPayDetail() {
		return hasPayDetail == 1;
	}

	public void setHasPayDetail(boolean hasPayDetail) {
		if(hasPayDetail){
			this.hasPayDetail = 1;
		}else{
			this.hasPayDetail = 0;
		}
	}

	public boolean getHasPoint() {
		return hasPoint == 1;
	}

	public void setHasPoint(boolean hasPoint) {
		if(hasPoint){
			this.hasPoint = 1;
		}else{
			this.hasPoint = 0;
		}
	}

	public boolean getHasPointBalance() {
		return hasPointBalance == 1;
	}

	public void setHasPointBalance(boolean hasPointBalance) {
		if(hasPointBalance){
			this.hasPointBalance = 1;
		}else{
			this.hasPointBalance = 0;
		}
	}

	public boolean getHasMoneyBalance() {
		return hasMoneyBalance == 1;
	}

	public void setHasMoneyBalance(boolean hasMoneyBalance) {
		if(hasMoneyBalance){
			this.hasMoneyBalance = 1;
		}else{
			this.hasMoneyBalance = 0;
		}
	}

	/**
	 * bottomLocation is stored as given with no range check, so a value outside the documented set
	 * is kept and returned as is.
	 */
	public int getBottomLocation() {
		return bottomLocation;
	}

	public void setBottomLocation(int bottomLocation) {
		this.bottomLocation = bottomLocation;
	}

	public boolean getHasComment() {
		return hasComment == 1;
	}

	public void setHasComment(boolean hasComment) {
		if(hasComment){
			this.hasComment = 1;
		}else{
			this.hasComment = 0;
		}
	}

	public boolean getHasDiscountDetail() {
		return hasDiscountDetail == 1;
	}

	public void setHasDiscountDetail(boolean hasDiscountDetail) {
		if(hasDiscountDetail){
			this.hasDiscountDetail = 1;
		}else{
			this.hasDiscountDetail = 0;
		}
	}

	/**
	 * Reads the same field as getPrintCode; both return true exactly when orderNumToBarCode is 1.
	 */
	public boolean getOrderNumToBarCode() {
        return orderNumToBarCode == 1;
	}

    public void setOrderNumToBarCode(boolean orderNumToBarCode) {
        if(orderNumToBarCode){
            this.orderNumToBarCode = 1;
        }else{
            this.orderNumToBarCode = 0;
        }

    }

    /**
     * Shares hasWeiqrcode with getPrintMicroshop and setShowPrintMicroshop, so a change through
     * either pair is seen by the other.
     */
    public boolean getHasWeiqrcode() {
        return hasWeiqrcode == 1;
    }

    public void setHasWeiqrcode(boolean hasWeiqrcode) {
        if(hasWeiqrcode){
            this.hasWeiqrcode = 1;
        }else{
            this.hasWeiqrcode = 0;
        }

    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * lastVer is a Long that starts null and is passed through with no check.
     */
    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getReceiptStyleId() {
        return receiptStyleId;
    }

    public void setReceiptStyleId(String receiptStyleId) {
        this.receiptStyleId = receiptStyleId;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getBottomContent() {
        return bottomContentList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null leaves the footer
     * content null.
     */
    public void setBottomContent(List<String> bottomContentList) {
        this.bottomContentList = bottomContentList;
    }

    /**
     * This getter and setShowLogo are the only accessors for hasLogo.
     */
    public boolean getHasLogoBoolean() {
        return hasLogo == 1;
    }
    public void setShowLogo(boolean showLogo) {
        if(showLogo){
            this.hasLogo = 1;
        }else{
            this.hasLogo = 0;
        }
    }
    public boolean getPrintCode() {
        return orderNumToBarCode == 1;
    }

    /**
     * Writes orderNumToBarCode, the same field as setOrderNumToBarCode, so whichever is called
     * last decides the value.
     */
    public void setShowPrintCode(boolean showPrintCode) {
        if(showPrintCode){
            this.orderNumToBarCode = 1;
        }else{
            this.orderNumToBarCode = 0;
        }
    }

    public boolean getPrintMicroshop() {
        return hasWeiqrcode == 1;
    }

    /**
     * Writes hasWeiqrcode: setHasWeiqrcode(true) followed by setShowPrintMicroshop(false) leaves
     * it 0, and both getPrintMicroshop and getHasWeiqrcode then return false.
     */
    public void setShowPrintMicroshop(boolean showPrintMicroshop) {
        if(showPrintMicroshop){
            this.hasWeiqrcode = 1;
        }else{
            this.hasWeiqrcode = 0;
        }

    }

    public boolean getHasGoodsUnit() {
        return hasGoodsUnit == 1;
    }

    /**
     * The parameter is named showGoodsUnit but still sets hasGoodsUnit to 1 or 0.
     */
    public void setHasGoodsUnit(boolean showGoodsUnit) {
        if(showGoodsUnit){
            this.hasGoodsUnit = 1;
        }else{
            this.hasGoodsUnit = 0;
        }
    }

}
