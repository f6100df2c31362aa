/*
 * Serializable holder for one brand name. It is either built empty and filled through setName, or
 * given the name directly in the constructor.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class GoodsBrandVoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public GoodsBrandVoBean() {
    }

    public GoodsBrandVoBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
