/*
 * Pairs a district name with its id. The id is a boxed Integer that stays null until set, so
 * unboxing it to int without a check throws NullPointerException.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class DistrictVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String districtName;
    private Integer districtId;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }
}
