/*
 * Extends BaseRemoteBo with a single Integer status, which reads as null until it is set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroShopStatusBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
