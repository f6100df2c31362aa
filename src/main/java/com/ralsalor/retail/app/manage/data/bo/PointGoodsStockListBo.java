/*
 * Carries a list of GoodsGiftVo entries and an Integer count in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;

import java.util.List;


public class PointGoodsStockListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 5888369277460288381L;

    private Integer account;

    private List<GoodsGiftVo> goodsGiftList;

    public List<GoodsGiftVo> getGoodsGiftList() {
        return goodsGiftList;
    }

    public void setGoodsGiftList(List<GoodsGiftVo> goodsGiftList) {
        this.goodsGiftList = goodsGiftList;
    }

    /**
     * Reads the account field. The count is stored as account but exposed as total, so reflection
     * over fields sees account while the accessors use total.
     */
    public Integer getTotal() {
        return account;
    }

    public void setTotal(Integer account) {
        this.account = account;
    }
}
