/*
 * Extends BaseRemoteBo with a list of SaleStyleVo entries, a count and a timestamp. All are boxed
 * or reference types that stay null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SaleStyleVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class SelectStyleResult extends BaseRemoteBo {
    /**
     * A fixed version id, so serialized instances keep matching this class while its fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8366137362976822929L;

    private Long lastDateTime;   //创建时间

    /**
     * Set separately from the list, so nothing here keeps it equal to the size of saleStyleVoList.
     */
    private Integer styleNum;   //查询结果大小

    private List<SaleStyleVo> saleStyleVoList;

    public Integer getStyleNum() {
        return styleNum;
    }

    public void setStyleNum(Integer styleNum) {
        this.styleNum = styleNum;
    }

    public List<SaleStyleVo> getSaleStyleVoList() {
        return saleStyleVoList;
    }

    public void setSaleStyleVoList(List<SaleStyleVo> saleStyleVoList) {
        this.saleStyleVoList = saleStyleVoList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
