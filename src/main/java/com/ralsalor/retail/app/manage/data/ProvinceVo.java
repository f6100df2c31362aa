/*
 * Holds an Integer id, a name and a List of CityVo items, all set and read through plain
 * accessors.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class ProvinceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer provinceId;
    /**
     * Held by reference, and it reads null rather than empty until it is set, so callers that
     * iterate it must check for null first.
     */
    private List<CityVo> cityVoList;
    private String provinceName;

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public List<CityVo> getCityVoList() {
        return cityVoList;
    }

    public void setCityVoList(List<CityVo> cityVoList) {
        this.cityVoList = cityVoList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
