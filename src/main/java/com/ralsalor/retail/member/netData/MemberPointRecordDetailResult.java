/*
 * Holds the detail of one point record as a mutable bean. It has header Strings, a list of
 * ExchangeCustomerDetailVo rows, two Integer totals, a String-to-String map and several item
 * description Strings. The totals are stored as given rather than summed from the list, so they
 * match the rows only if whatever fills the object keeps them so.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.ExchangeCustomerDetailVo;
import java.util.List;
import java.util.Map;

public class MemberPointRecordDetailResult extends BaseResult {
    private String batchNo;
    /**
     * exchangeType is a String here, although GetPointRecordDataRequestData holds it as an
     * Integer.
     */
    private String exchangeType;
    /**
     * createtime is a String, so no date parsing happens in this class, and comparing two values
     * compares text.
     */
    private String createtime;
    private List<ExchangeCustomerDetailVo> exchangeDetailList;
    /**
     * totalPoint and totalGiftNumber are independent Integers; null means not set, and unboxing it
     * throws NullPointerException.
     */
    private Integer totalPoint;
    private String shopName;
    /**
     * Keys and values are both Strings, and the accessor spelling gives the JavaBeans property
     * name operater.
     */
    private Map<String, String> operater;
    private String name;
    private String barCode;
    private String color;
    private String size;
    /**
     * type is an Integer with no fixed set of values enforced here.
     */
    private Integer type;
    private Integer totalGiftNumber;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<ExchangeCustomerDetailVo> getExchangeDetailList() {
        return exchangeDetailList;
    }

    public void setExchangeDetailList(List<ExchangeCustomerDetailVo> exchangeDetailList) {
        this.exchangeDetailList = exchangeDetailList;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Map<String, String> getOperater() {
        return operater;
    }

    public void setOperater(Map<String, String> operater) {
        this.operater = operater;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTotalGiftNumber() {
        return totalGiftNumber;
    }

    public void setTotalGiftNumber(Integer totalGiftNumber) {
        this.totalGiftNumber = totalGiftNumber;
    }
}
