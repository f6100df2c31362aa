/*
 * Wraps a list of entries in a serializable bean, with the nested Data class holding one entry
 * made of a name, a number and a selection flag.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class SubBankVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through getData.
     */
    private List<SubBankVo.Data> data;

    public List<SubBankVo.Data> getData() {
        return data;
    }

    public void setData(List<SubBankVo.Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Primitive boolean, so a new entry starts unselected (false) and can never be null.
         */
        private boolean selected;
        private String subBankName;
        private String subBankNo;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSubBankName() {
            return subBankName;
        }

        public void setSubBankName(String subBankName) {
            this.subBankName = subBankName;
        }

        public String getSubBankNo() {
            return subBankNo;
        }

        public void setSubBankNo(String subBankNo) {
            this.subBankNo = subBankNo;
        }

    }
}
