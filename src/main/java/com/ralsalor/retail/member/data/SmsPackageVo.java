/*
 * Holds one SMS package offer as an id, a name, an Integer message count and a Double price, set
 * and read through accessors with no checks.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class SmsPackageVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private Integer count;
    /**
     * A Double, so a price such as 0.1 is not exact: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private Double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
