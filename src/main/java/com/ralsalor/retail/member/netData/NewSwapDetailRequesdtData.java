/*
 * Bundles a SalesInfoVo with the previous shop and sales ids, a change flag and an operation type
 * into one object extending BaseRequestData. Each field is set and read through its own accessors,
 * and no code here checks one field against another.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SalesInfoVo;

public class NewSwapDetailRequesdtData extends BaseRequestData {
    /**
     * A short that defaults to 0; the code here gives its values no meaning and does not link it
     * to the old ids.
     */
    private short changeFlg;
    private String oldShopId;
    private String oldSalesId;
    private SalesInfoVo salesInfo;
    private String operateType;

    public short getChangeFlg() {
        return changeFlg;
    }

    public void setChangeFlg(short changeFlg) {
        this.changeFlg = changeFlg;
    }

    public String getOldShopId() {
        return oldShopId;
    }

    public void setOldShopId(String oldShopId) {
        this.oldShopId = oldShopId;
    }

    public String getOldSalesId() {
        return oldSalesId;
    }

    public void setOldSalesId(String oldSalesId) {
        this.oldSalesId = oldSalesId;
    }

    public SalesInfoVo getSalesInfo() {
        return salesInfo;
    }

    /**
     * Stores the passed reference without copying it, so later changes to that SalesInfoVo show
     * through this request.
     */
    public void setSalesInfo(SalesInfoVo salesInfo) {
        this.salesInfo = salesInfo;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
