/*
 * Holds a list of GoodsGiftVo for a point exchange response and extends BaseRemoteBo. The setter
 * assigns the list without checks, and the getter returns that same list.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;

import java.util.List;

public class PointExchangeResult extends BaseRemoteBo {
    private List<GoodsGiftVo> goodsGiftList;

    public List<GoodsGiftVo> getGoodsGiftList() {
        return goodsGiftList;
    }

    public void setGoodsGiftList(List<GoodsGiftVo> goodsGiftList) {
        this.goodsGiftList = goodsGiftList;
    }
}
