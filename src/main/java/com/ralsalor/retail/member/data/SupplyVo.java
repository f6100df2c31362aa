/*
 * Describes one supplier by id, name, relation and mobile, plus an Integer warehouse flag, as a
 * serializable bean with plain accessors and no validation.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class SupplyVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String supplyId;
    private String supplyName;
    private String relation;
    private String mobile;
    /**
     * The flag is a boxed Integer with no default and no range enforced here, so it is null until
     * set, and unboxing it then throws NullPointerException.
     */
    private Integer wareHouseFlg;

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getWareHouseFlg() {
        return wareHouseFlg;
    }

    public void setWareHouseFlg(Integer wareHouseFlg) {
        this.wareHouseFlg = wareHouseFlg;
    }
}
