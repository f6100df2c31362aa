/*
 * Reply carrying a status and a shop-bind code on top of the common reply envelope.
 */
package com.ralsalor.retail.member.data;

public class AliRetailShopBindVo extends BaseRemoteBo {
    private Integer status;
    private Integer shopBind;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShopBind() {
        return shopBind;
    }

    public void setShopBind(Integer shopBind) {
        this.shopBind = shopBind;
    }
}
