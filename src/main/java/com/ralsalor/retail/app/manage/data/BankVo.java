/*
 * Serializable wrapper around a list of banks. Each bank is a nested Data entry with a display
 * name and a bank name.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class BankVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setData is called; the class supplies no default list.
     */
    private List<BankVo.Data> data;

    public List<BankVo.Data> getData() {
        return data;
    }

    public void setData(List<BankVo.Data> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so each entry serializes along with the list that holds it.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String bankDisplayName;
        private String bankName;

        public String getBankDisplayName() {
            return bankDisplayName;
        }

        public void setBankDisplayName(String bankDisplayName) {
            this.bankDisplayName = bankDisplayName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

    }
}
