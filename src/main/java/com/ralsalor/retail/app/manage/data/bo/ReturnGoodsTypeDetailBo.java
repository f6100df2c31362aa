/*
 * Describes one return goods type with a name, a String switch value and a Boolean validity flag.
 * Each is held exactly as set, with no checks.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 退货类型详细信息
 * 
 */
public class ReturnGoodsTypeDetailBo extends BaseRemoteBo {

    private static final long serialVersionUID = 4102386143395341751L;

    private String name;

    private String onOff;

    private Boolean switchIsValid;

    public String getName() {
        return name;
    }

    /**
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param onOff String
     */
    public void setSwitch(String onOff) {
        // Writes the onOff field. By bean naming, these two accessors expose a property called
        // switch rather than onOff.
        this.onOff = onOff;
    }

    public String getSwitch() {
        return onOff;
    }

    public void setSwitchIsValid(Boolean switchIsValid) {
        this.switchIsValid = switchIsValid;
    }

    /**
     * Boolean wrapper: it returns null until set, so callers need a null check before unboxing.
     */
    public Boolean getSwitchIsValid() {
        return switchIsValid;
    }
}
