/*
 * Holds one commission entry for a shop, tied to a goods item or a tag, with its name, barcode,
 * ratio and list position, plus a copy method. Callers can duplicate an entry with clone and then
 * change the copy's fields without touching the original's.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class RoleCommissionDetailVo implements Serializable {
    private static final long serialVersionUID = 2127892094699885642L;
    private String id;// 主键
    private String entityId;
    private String shopId;// 所属门店
    private String goodsId;// 商品主键
    private String goodsName;// 商品名称
    private String goodsBar;// 商品条码
    private BigDecimal commissionRatio;// 提成比例
    /**
     * operateType starts as an empty string rather than null, and clone carries that value across.
     */
    private String operateType = "";
    private Byte goodsType; //用于识别是商品还是标签，0商品，1标签
    private int position;

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getGoodsId() {
	return goodsId;
    }

    public void setGoodsId(String goodsId) {
	this.goodsId = goodsId;
    }

    public String getGoodsBar() {
	return goodsBar;
    }

    public void setGoodsBar(String goodsBar) {
	this.goodsBar = goodsBar;
    }

    public BigDecimal getCommissionRatio() {
	return commissionRatio;
    }

    public void setCommissionRatio(BigDecimal commissionRatio) {
	this.commissionRatio = commissionRatio;
    }

    public String getGoodsName() {
	return goodsName;
    }

    public void setGoodsName(String goodsName) {
	this.goodsName = goodsName;
    }

    public String getOperateType() {
	return operateType;
    }

    public void setOperateType(String operateType) {
	this.operateType = operateType;
    }

    public String getShopId() {
	return shopId;
    }

    public void setShopId(String shopId) {
	this.shopId = shopId;
    }

    public Byte getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Byte goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Builds the copy with the constructor and ten field assignments instead of Object.clone, so
     * it does not depend on the class implementing Cloneable and its own body throws nothing; a
     * field added later stays at its default in copies unless a line is added here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
	RoleCommissionDetailVo vo = new RoleCommissionDetailVo();
	vo.id = this.id;
	vo.shopId = this.shopId;
	vo.entityId = this.entityId;
	vo.goodsId = this.goodsId;
	vo.goodsName = this.goodsName;
	vo.goodsBar = this.goodsBar;
	// The copy shares the same BigDecimal, String and Byte objects; that is enough because these
	// types are immutable, and position is a primitive.
	vo.commissionRatio = this.commissionRatio;
	vo.operateType = this.operateType;
	vo.goodsType = this.goodsType;
	vo.position = this.position;
	return vo;
    }

    public int getPosition() {
	return position;
    }

    public void setPosition(int position) {
	this.position = position;
    }
}
