/*
 * Serializable pair of strings, a code and a value; both are null until set, and nothing here
 * looks a value up by its code.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class MicroBasicSetVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String value;
    private String code;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
