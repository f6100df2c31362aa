/*
 * Collects what a member detail view shows: the full Customer record, the third-party
 * registration, and flattened copies such as mobile, name, image paths, creation time and card
 * names. Every member is a plain field with matching accessors, and no value is derived from
 * another. The flattened fields and the nested records can therefore disagree unless whoever fills
 * this object keeps them in step.
 */
package com.ralsalor.retail.member.data.customer.vo;

import com.ralsalor.retail.member.data.customer.bo.Customer;
import java.io.Serializable;

public class CustomerInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Customer customer;
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    /**
     * Card names as an array, while kindCardNames below holds names as a single string. Nothing
     * here keeps the two consistent.
     */
    private String[] cardNames;
    private String mobile;
    private String customerRegisterId;
    private String customerId;
    /**
     * name and customerName are separate fields. MemberInfoVo prefers customerName when it is
     * non-empty, but this class chooses neither.
     */
    private String name;
    private String customerImgPath;
    private String imgPath;
    /**
     * Creation time is kept as text rather than as a Long timestamp.
     */
    private String createTime;
    /**
     * Boxed, so it stays null until set. Unboxing it into an int before then throws
     * NullPointerException.
     */
    private Integer position;
    private String customerName;
    private String kindCardNames;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public CustomerRegisterThirdPartyPojo getCustomerRegisterThirdPartyPojo() {
        return customerRegisterThirdPartyPojo;
    }

    public void setCustomerRegisterThirdPartyPojo(CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo) {
        this.customerRegisterThirdPartyPojo = customerRegisterThirdPartyPojo;
    }

    public String[] getCardNames() {
        return cardNames;
    }

    public void setCardNames(String[] cardNames) {
        this.cardNames = cardNames;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerRegisterId() {
        return customerRegisterId;
    }

    public void setCustomerRegisterId(String customerRegisterId) {
        this.customerRegisterId = customerRegisterId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerImgPath() {
        return customerImgPath;
    }

    public void setCustomerImgPath(String customerImgPath) {
        this.customerImgPath = customerImgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getKindCardNames() {
        return kindCardNames;
    }

    public void setKindCardNames(String kindCardNames) {
        this.kindCardNames = kindCardNames;
    }
}
