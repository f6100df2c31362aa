/*
 * Extends BaseRemoteBo with one code String, which its accessors store and return unchanged.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class LogisticsCheckGoodsBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
