package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class SmsPackageVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
