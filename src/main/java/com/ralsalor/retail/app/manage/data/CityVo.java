/*
 * Serializable city node of the area tree: a name, a boxed id and the districts under it, as read
 * by the area picker dialog.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class CityVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName;
    /**
     * Boxed, so a missing id stays null; the picker compares ids with equals and skips null ones.
     */
    private Integer cityId;
    /**
     * The area picker reads null here as an empty district list.
     */
    private List<DistrictVo> districtVoList;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public List<DistrictVo> getDistrictVoList() {
        return districtVoList;
    }

    public void setDistrictVoList(List<DistrictVo> districtVoList) {
        this.districtVoList = districtVoList;
    }
}
