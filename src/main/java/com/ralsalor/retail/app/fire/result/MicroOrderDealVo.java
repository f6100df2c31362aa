/*
 * Serializable value holding a dealId, a shopId, a Short type, a name, a code and a file path. It
 * is built empty for setter use, or all at once through the six-argument constructor.
 */
package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class MicroOrderDealVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private Integer dealId;
    private String shopId;
    private String filePath;
    private Short type;

    public MicroOrderDealVo() {
    }

    /**
     * The argument order (dealId, shopId, type, name, code, filePath) differs from the field
     * declaration order. Name, code and filePath are adjacent String parameters, so swapping them
     * still compiles and silently stores the wrong values.
     */
    public MicroOrderDealVo(Integer dealId, String shopId, Short type, String name, String code, String filePath) {
        this.dealId = dealId;
        this.shopId = shopId;
        this.type = type;
        this.name = name;
        this.code = code;
        this.filePath = filePath;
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

    public Integer getDealId() {
        return dealId;
    }

    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }
}
