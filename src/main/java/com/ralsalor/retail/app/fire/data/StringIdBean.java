/*
 * Holds a string id with a name and a code, plus a Short type and an operateType string. Two
 * constructors cover either all five values or only name, id and code.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class StringIdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String operateType;
    private Short type;
    private String name;
    private String code;

    public StringIdBean() {
    }

    /**
     * Full form: it takes name before id, and type before operateType.
     */
    public StringIdBean(String name, String id, String code, Short type, String operateType) {
        this.name = name;
        this.id = id;
        this.code = code;
        this.type = type;
        this.operateType = operateType;
    }

    /**
     * Leaves type and operateType null. Parameter order is name, id, code rather than field order,
     * and all three are Strings, so a swapped argument compiles silently.
     */
    public StringIdBean(String name, String id, String code) {
        this.name = name;
        this.id = id;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public Short isType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
