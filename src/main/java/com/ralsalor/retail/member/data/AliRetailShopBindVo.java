package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AliRetailShopBindVo implements Serializable {
    private static final long serialVersionUID = 1L;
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
