package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class ProfessionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
