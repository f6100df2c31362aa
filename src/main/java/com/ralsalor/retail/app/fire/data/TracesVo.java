/*
 * Holds one entry of four strings (scanDate, dispOrRecMan, dispOrRecManPhone and desc); TracesVos
 * groups these entries in a list.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class TracesVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text with no format enforced, so ordering entries by it needs parsing or a format
     * that sorts as text.
     */
    private String scanDate;
    private String dispOrRecMan;
    private String dispOrRecManPhone;
    private String desc;

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getDispOrRecMan() {
        return dispOrRecMan;
    }

    public void setDispOrRecMan(String dispOrRecMan) {
        this.dispOrRecMan = dispOrRecMan;
    }

    public String getDispOrRecManPhone() {
        return dispOrRecManPhone;
    }

    public void setDispOrRecManPhone(String dispOrRecManPhone) {
        this.dispOrRecManPhone = dispOrRecManPhone;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
