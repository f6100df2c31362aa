/*
 * Extends BaseRemoteBo with a count held as a String, so callers must parse it for arithmetic.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroGoodsKindCountBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
