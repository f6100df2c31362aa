/*
 * Holds a customer's name, mobile number and file path as strings, with plain getters and setters.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class CompanionCustomerVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Kept as plain text; no format is checked here.
     */
    private String mobile;
    private String filePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
