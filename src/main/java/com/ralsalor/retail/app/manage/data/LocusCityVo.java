/*
 * Wraps a list of city entries, each a nested Data with a name and a number as strings. The list
 * starts null, not empty, so iterating getData without a check throws.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class LocusCityVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LocusCityVo.Data> data;

    public List<LocusCityVo.Data> getData() {
        return data;
    }

    public void setData(List<LocusCityVo.Data> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances hold no reference to an outer LocusCityVo and can be built
     * alone.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String cname;
        private String cno;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCno() {
            return cno;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

    }
}
