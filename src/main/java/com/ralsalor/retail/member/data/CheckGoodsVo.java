/*
 * Extends BaseRemoteBo with a single primitive flag that reads false until it is set.
 */
package com.ralsalor.retail.member.data;

public class CheckGoodsVo extends BaseRemoteBo {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
