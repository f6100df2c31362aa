/*
 * Pairs a name with a count held as text in a serializable bean; because the count is a String,
 * numeric use requires parsing.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class StockCollectVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
