/*
 * Carries three strings for a shop, number, telephone and shopName, each with a plain getter and
 * setter and no validation.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class ShopDetailBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * No format check is made, so any string, empty or null, is kept exactly as given.
     */
    private String number;
    private String telephone;
    private String shopName;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
