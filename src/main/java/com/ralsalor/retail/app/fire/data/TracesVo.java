package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class TracesVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String scanDate;
    private Boolean dispOrRecMan;
    private Boolean dispOrRecManPhone;
    private String desc;

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public Boolean getDispOrRecMan() {
        return dispOrRecMan;
    }

    public void setDispOrRecMan(Boolean dispOrRecMan) {
        this.dispOrRecMan = dispOrRecMan;
    }

    public Boolean getDispOrRecManPhone() {
        return dispOrRecManPhone;
    }

    public void setDispOrRecManPhone(Boolean dispOrRecManPhone) {
        this.dispOrRecManPhone = dispOrRecManPhone;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
