/*
 * Result object carrying a single Integer count on top of whatever it inherits from BaseRemoteBo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class AddAccountResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
