/*
 * Carries a single boxed goods count from a remote call. The count stays null until set, so
 * callers must check it before unboxing.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GetGoodsCountBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * 商品个数
     */
    private Integer           goodsCount;

    /**
     * @return the goodsCount
     */
    public Integer getGoodsCount() {
        return goodsCount;
    }

    /**
     * @param goodsCount the goodsCount to set
     */
    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

}
