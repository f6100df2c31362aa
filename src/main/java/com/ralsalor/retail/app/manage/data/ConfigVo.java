package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ConfigVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;
    private String value;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
