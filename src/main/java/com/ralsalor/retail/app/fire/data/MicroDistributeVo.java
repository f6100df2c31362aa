/*
 * Groups five values: a configId string, a name, a string value, an Integer code and a detail
 * text. Every field is a String or an Integer, so Java serialization can write a whole instance.
 * Nothing validates the values, and each stays null until it is set.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class MicroDistributeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String name;
    private String detail;
    private Integer code;
    private String configId;

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public MicroDistributeVo() {
    }

    /**
     * Parameter order (configId, name, value, code, detail) differs from field declaration order,
     * and four of the five are Strings, so positional arguments must follow this signature or
     * values land in the wrong fields silently.
     */
    public MicroDistributeVo(String configId, String name, String value, Integer code, String detail) {
        this.configId = configId;
        this.name = name;
        this.value = value;
        this.code = code;
        this.detail = detail;
    }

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
