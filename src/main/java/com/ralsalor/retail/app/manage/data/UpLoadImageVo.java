/*
 * Pairs a String payload with an Integer code in a serializable bean; both start null and are
 * returned exactly as set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class UpLoadImageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;
    private Integer code;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
