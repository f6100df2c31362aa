/*
 * Holds one configuration option: a stored value and the name shown for it.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ConfigItemOptionVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
