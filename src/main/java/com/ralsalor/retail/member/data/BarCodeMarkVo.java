/*
 * Holds a flag code and a value text as a serializable pair.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class BarCodeMarkVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Integer, so it may be null.
     */
    private Integer flag;
    private String val;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
