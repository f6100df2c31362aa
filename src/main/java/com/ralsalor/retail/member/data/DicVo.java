/*
 * Holds one dictionary item as an Integer value, a display name and an item id, with a no-argument
 * constructor and a constructor that sets only the name and value.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class DicVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer val;
    private String name;
    private String dicItemId;

    public Integer getVal() {
        return val;
    }

    public void setVal(Integer val) {
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDicItemId() {
        return dicItemId;
    }

    public void setDicItemId(String dicItemId) {
        this.dicItemId = dicItemId;
    }

    public DicVo() {
    }

    /**
     * Takes the name first and then the value, the reverse of the field order, and leaves
     * dicItemId null.
     */
    public DicVo(String name, Integer val) {
        this.name = name;
        this.val = val;
    }
}
