/*
 * Wraps a list of province entries, each a nested Data holding a name and number; the list is null
 * until set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class LocusProvinceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LocusProvinceVo.Data> data;

    public List<LocusProvinceVo.Data> getData() {
        return data;
    }

    public void setData(List<LocusProvinceVo.Data> data) {
        this.data = data;
    }

    /**
     * Shares the simple name Data with the city wrapper's nested class, so code using both must
     * qualify one as LocusProvinceVo.Data.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String provinceName;
        /**
         * Stored as text, so "10" sorts before "9".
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
}
