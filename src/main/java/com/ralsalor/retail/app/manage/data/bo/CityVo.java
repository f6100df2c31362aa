/*
 * Wraps a list of city entries in a serializable bean, each entry being a name and number pair
 * held in the nested Data class.
 */
package com.ralsalor.retail.app.manage.data.bo;

import java.io.Serializable;
import java.util.List;

public class CityVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored as passed and may be null until setData is called.
     */
    private List<CityVo.Data> data;

    public List<CityVo.Data> getData() {
        return data;
    }

    public void setData(List<CityVo.Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String cityName;
        /**
         * The number is a String, so leading zeros are kept.
         */
        private String cityNo;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

    }
}
