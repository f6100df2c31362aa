/*
 * Holds one list entry's name, id, lastver and sortCode. It is built empty and set field by field,
 * or filled at once by the four-argument constructor. It is Serializable, so it can be put in
 * Intent extras.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class AdapterListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String id;
    /**
     * Fields are boxed, so each stays null until set; sortCode, as a Byte, holds only -128 to 127.
     */
    private Long lastver;
    private Byte sortCode;

    public AdapterListBean() {
    }

    public AdapterListBean(String name, String id, Long lastver, Byte sortCode) {
        this.name = name;
        this.id = id;
        this.lastver = lastver;
        this.sortCode = sortCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLastver() {
        return lastver;
    }

    public void setLastver(Long lastver) {
        this.lastver = lastver;
    }

    public Byte getSortCode() {
        return sortCode;
    }

    public void setSortCode(Byte sortCode) {
        this.sortCode = sortCode;
    }
}
