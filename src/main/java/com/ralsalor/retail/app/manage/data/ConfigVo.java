/*
 * Holds a configuration entry as a code and its value, both strings that start null; the setters
 * store whatever they receive without checks.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ConfigVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
