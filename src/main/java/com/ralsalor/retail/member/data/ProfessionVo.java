/*
 * Serializable holder pairing a text name with an Integer code; both fields are set and read
 * through plain accessors with no checks, so either may be null.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class ProfessionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private Integer code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
