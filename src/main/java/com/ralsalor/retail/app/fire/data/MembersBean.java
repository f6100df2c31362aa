/*
 * Holds a phone string and a name string in a serializable object, read and written through plain
 * getters and setters with no checks on either value.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class MembersBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phone;
    private String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
