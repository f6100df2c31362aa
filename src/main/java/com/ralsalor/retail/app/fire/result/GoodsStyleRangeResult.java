/*
 * Returns the goods chosen for a style's goods range: a count, a list of SaleGoodVo entries and a
 * lastDateTime value. All of these are boxed and stay null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SaleGoodVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 风格管理-货品范围-选择返回参数
 */
public class GoodsStyleRangeResult extends BaseRemoteBo {

    private static final long serialVersionUID = -4054444861829590186L;

    /**
     * Set separately from saleGoodVoList and not computed from it, so its value need not equal the
     * list size. Whoever fills this result decides both.
     */
    private Integer goodNum;

    private List<SaleGoodVo> saleGoodVoList;

    /**
     * Boxed Long that stays null when the sender leaves it unset, so check it before unboxing.
     */
    private Long lastDateTime;

    /**
     * @return the goodNum
     */
    public Integer getGoodNum() {
        return goodNum;
    }

    /**
     * @param goodNum
     *            the goodNum to set
     */
    public void setGoodNum(Integer goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * @return the saleGoodVoList
     */
    public List<SaleGoodVo> getSaleGoodVoList() {
        return saleGoodVoList;
    }

    /**
     * @param saleGoodVoList
     *            the saleGoodVoList to set
     */
    public void setSaleGoodVoList(List<SaleGoodVo> saleGoodVoList) {
        this.saleGoodVoList = saleGoodVoList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
