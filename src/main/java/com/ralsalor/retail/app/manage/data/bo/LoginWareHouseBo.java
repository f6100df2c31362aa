/*
 * Extends BaseRemoteBo with a single warehouse id String, which is null until setWareHouseId is
 * called.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class LoginWareHouseBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String wareHouseId;

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }
}
