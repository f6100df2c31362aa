/*
 * Holds a pack goods record in a BaseRemoteBo subclass with plain accessors: identifiers, a status
 * code, a pack time, a memo, a version, and a list of ReturnGoodsDetailVo lines. Every field is a
 * reference type, so any of them can be null when unset.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ReturnGoodsDetailVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class PackGoodsDetailBo extends BaseRemoteBo {
    private String packGoodsId;

    private String packCode;

    private String boxCode;

    /**
     * This is a boxed Short. Compare it with equals, or unbox it after a null check, because == on
     * boxed values compares references outside the cached range of -128 to 127.
     */
    private Short billStatus;

    private Long packTime;

    private String memo;

    /**
     * A boxed Long, unlike the String lastVer in PackGoodsAddBo.
     */
    private Long lastVer;

    /**
     * The detail lines reuse ReturnGoodsDetailVo. The list is stored and returned by reference and
     * is null until set.
     */
    private List<ReturnGoodsDetailVo> packGoodsDetailList;

    public String getPackGoodsId() {
        return packGoodsId;
    }

    public void setPackGoodsId(String packGoodsId) {
        this.packGoodsId = packGoodsId;
    }

    public String getPackCode() {
        return packCode;
    }

    public void setPackCode(String packCode) {
        this.packCode = packCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public Short getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Short billStatus) {
        this.billStatus = billStatus;
    }

    public Long getPackTime() {
        return packTime;
    }

    public void setPackTime(Long packTime) {
        this.packTime = packTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public List<ReturnGoodsDetailVo> getPackGoodsDetailList() {
        return packGoodsDetailList;
    }

    public void setPackGoodsDetailList(List<ReturnGoodsDetailVo> packGoodsDetailList) {
        this.packGoodsDetailList = packGoodsDetailList;
    }
}
