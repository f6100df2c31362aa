/*
 * Paged result that adds to BaseRemoteBo a list of AllShopVo entries, a page count and a Long
 * lastCreateTime. The three fields are set separately, so a caller must check each one for null.
 * The setter keeps the caller's list reference rather than a copy.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class AllShopVoResult extends BaseRemoteBo {
    /**
     * A fixed id keeps the serialized version stable when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    private List<AllShopVo> allShopList;
    private Integer pageCount;
    private Long lastCreateTime;

    public List<AllShopVo> getAllShopList() {
        return allShopList;
    }

    public void setAllShopList(List<AllShopVo> allShopList) {
        this.allShopList = allShopList;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Long getLastCreateTime() {
        return lastCreateTime;
    }

    public void setLastCreateTime(Long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }
}
