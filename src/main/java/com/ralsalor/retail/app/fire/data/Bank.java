/*
 * Holds a province name and a province number, both as strings, with plain getters and setters.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class Bank implements Serializable {

    private static final long serialVersionUID = 1L;

    private String provinceName;
    /**
     * A String, not a number, so it is compared as text.
     */
    private String provinceNo;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }
}
