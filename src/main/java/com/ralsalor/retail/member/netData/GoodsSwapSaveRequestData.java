/*
 * Request for saving a special-price trade-in item. It carries an operation type and an entity ID,
 * then the activity and goods IDs, the goods name, the trade-in and regular prices, the validity
 * condition and a quantity. Every field is a String, including the prices and the quantity, and
 * none is parsed or validated here.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: GoodsSwapSaveRequestData <br/>
 * Description: 保存特价换购 请求参数 <br/>
 */
public class GoodsSwapSaveRequestData extends BaseRequestData {

    /**
     * The operation type is a free-form String with no restriction in this class.
     */
    private String operateType;
    /**
     * entityId is declared and accessed before the other fields, which are declared further down.
     * The order has no effect on behaviour.
     */
    private String entityId;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    // 特价换购活动ID
    private String salesId;
    // 商品ID
    private String goodsId;
    // 商品名称
    private String goodsName;
    // 换购价
    private String changePrice;
    // 商品价格
    private String goodsPrice;
    // 有效期条件
    private String validityCondition;
    // 消费数量
    private String number;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The price is kept as text. To do arithmetic, parse it, for example with new
     * BigDecimal(changePrice); that throws NumberFormatException on text such as "" or "abc", and
     * a null value throws NullPointerException.
     */
    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getValidityCondition() {
        return validityCondition;
    }

    public void setValidityCondition(String validityCondition) {
        this.validityCondition = validityCondition;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The quantity is also a String. Integer.parseInt("3") gives 3, but any non-numeric or empty
     * value throws NumberFormatException.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
