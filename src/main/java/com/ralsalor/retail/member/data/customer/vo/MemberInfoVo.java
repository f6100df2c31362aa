/*
 * Member row for INameItem lists: the displayed name comes from getItemName, getOrginName keeps
 * the plain name, and the row is identified by mobile.
 */
package com.ralsalor.retail.member.data.customer.vo;

import com.ralsalor.lib.widget.listener.INameItem;

public class MemberInfoVo implements INameItem {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String imageUrl;
    private String customerName;
    private String name;
    private Integer cardNum;
    private String cardNames;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCardNum() {
        return cardNum;
    }

    public void setCardNum(Integer cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNames() {
        return cardNames;
    }

    public void setCardNames(String cardNames) {
        this.cardNames = cardNames;
    }

    @Override
    public String getItemName() {
        // Prefers customerName when it is non-null and non-empty, otherwise falls back to name.
        // For example, customerName "" with name "A" gives "A", and both null gives null.
        return customerName != null && customerName.length() > 0 ? customerName : name;
    }

    @Override
    public String getOrginName() {
        return name;
    }

    @Override
    public String getItemId() {
        // The mobile number doubles as the item id, so two rows with the same mobile share an id
        // and a null mobile gives a null id.
        return mobile;
    }
}
