/*
 * Holds five fields, each with a plain getter and setter and no logic between them. All five are
 * reference types that read null until they are set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class PackGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String boxCode;
    private String billStatusName;
    private String packCode;
    /**
     * A boxed Long, so unboxing it while it is unset throws NullPointerException.
     */
    private Long packTimeL;
    private String packGoodsId;

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getBillStatusName() {
        return billStatusName;
    }

    public void setBillStatusName(String billStatusName) {
        this.billStatusName = billStatusName;
    }

    public String getPackCode() {
        return packCode;
    }

    public void setPackCode(String packCode) {
        this.packCode = packCode;
    }

    public Long getPackTimeL() {
        return packTimeL;
    }

    public void setPackTimeL(Long packTimeL) {
        this.packTimeL = packTimeL;
    }

    public String getPackGoodsId() {
        return packGoodsId;
    }

    public void setPackGoodsId(String packGoodsId) {
        this.packGoodsId = packGoodsId;
    }
}
