/*
 * Extends BaseRemoteBo with one Integer code field, stored and returned as given.
 */
package com.ralsalor.retail.member.data;

public class WeiXinRemoteBo extends BaseRemoteBo {
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
