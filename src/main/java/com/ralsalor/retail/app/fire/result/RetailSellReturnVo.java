/*
 * Serializable record made of identifiers, logistics details, status and payment codes, monetary
 * amounts, and customer and contact fields. It also holds a list of RetailInstanceVo line items
 * and a nested CustomerReturnPayVo with account details. All members are nullable references with
 * plain accessors. Nothing validates a field or derives one from another, so consistency between,
 * say, totalAmount and resultAmount depends entirely on whoever fills the object.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RetailSellReturnVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Three separate identifiers coexist: organizationShopSellReturnId and id as strings, and code
     * as an Integer. The class does not link them, so setting one never updates the others.
     */
    private String organizationShopSellReturnId;
    private String logisticsNo;
    private String logisticsName;
    /**
     * Status, payment mode and the cash-on-delivery flag are small numeric codes (Byte, Byte and
     * Short), and their meanings are not defined in this class. Each reads back null when unset,
     * so unboxing without a check throws NullPointerException.
     */
    private Byte status;
    /**
     * The field is spelled orignId, and getOrignId and setOrignId use the same spelling.
     * JavaBeans-based mappers derive the property name from these accessors, so renaming them
     * changes that name.
     */
    private String orignId;
    /**
     * resultAmount and discountAmount are BigDecimal, while totalCount and totalAmount below are
     * Strings. Combining them in arithmetic means parsing the strings into BigDecimal first, and a
     * null or non-numeric string makes new BigDecimal throw.
     */
    private BigDecimal resultAmount;
    private BigDecimal discountAmount;
    private String refuseReason;
    private String refundFailureReason;
    private String address;
    private String globalCode;
    private Long createTime;
    private Short isCashOnDelivery;
    private Byte payMode;
    private String totalCount;
    private String totalAmount;
    private String returnType;
    private String returnReason;
    /**
     * The field is kept as linkeMan, and the accessor pair uses the same spelling.
     */
    private String linkeMan;
    private String phone;
    /**
     * lastVer is stored and returned exactly as given; this class never increments or compares it.
     */
    private Long lastVer;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands back that same
     * list, so edits through either side are shared. A null list stays null rather than becoming
     * empty.
     */
    private List<RetailInstanceVo> instanceList;
    private String customerName;
    private String customerMobile;
    /**
     * Payment account details are grouped in a separate CustomerReturnPayVo. It is null until set,
     * so check it before reading its fields.
     */
    private CustomerReturnPayVo customerReturnPayVo;
    private String opUserName;
    private String shopId;
    private Integer code;
    private String id;

    public String getOrganizationShopSellReturnId() {
        return organizationShopSellReturnId;
    }

    public void setOrganizationShopSellReturnId(String organizationShopSellReturnId) {
        this.organizationShopSellReturnId = organizationShopSellReturnId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getOrignId() {
        return orignId;
    }

    public void setOrignId(String orignId) {
        this.orignId = orignId;
    }

    public BigDecimal getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(BigDecimal resultAmount) {
        this.resultAmount = resultAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRefundFailureReason() {
        return refundFailureReason;
    }

    public void setRefundFailureReason(String refundFailureReason) {
        this.refundFailureReason = refundFailureReason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGlobalCode() {
        return globalCode;
    }

    public void setGlobalCode(String globalCode) {
        this.globalCode = globalCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Short getIsCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setIsCashOnDelivery(Short isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public Byte getPayMode() {
        return payMode;
    }

    public void setPayMode(Byte payMode) {
        this.payMode = payMode;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getLinkeMan() {
        return linkeMan;
    }

    public void setLinkeMan(String linkeMan) {
        this.linkeMan = linkeMan;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public List<RetailInstanceVo> getInstanceList() {
        return instanceList;
    }

    public void setInstanceList(List<RetailInstanceVo> instanceList) {
        this.instanceList = instanceList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public CustomerReturnPayVo getCustomerReturnPayVo() {
        return customerReturnPayVo;
    }

    public void setCustomerReturnPayVo(CustomerReturnPayVo customerReturnPayVo) {
        this.customerReturnPayVo = customerReturnPayVo;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * As a static nested class, it can be created and serialized on its own without a
     * RetailSellReturnVo instance. It implements Serializable because the outer object holds it in
     * a field, and serialization walks every field.
     */
    public static class CustomerReturnPayVo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * payType is a Short code stored next to payTypeName. The two are set separately, and
         * nothing here keeps the name in step with the code.
         */
        private Short payType;
        private String payAccount;
        private String payTypeName;
        private String accountName;
        /**
         * Bank name, branch, province and city are free strings with no checks, and any or all of
         * them may be null.
         */
        private String bankName;
        private String branchName;
        private String bankProvince;
        private String bankCity;

        public Short getPayType() {
            return payType;
        }

        public void setPayType(Short payType) {
            this.payType = payType;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public String getBankCity() {
            return bankCity;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

    }
}
