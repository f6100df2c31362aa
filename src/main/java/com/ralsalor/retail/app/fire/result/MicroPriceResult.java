/*
 * Pairs one style-level MicroRelevancePriceVo with a list of goods-level entries of the same type.
 * The accessors pass references through unchanged, so the list is shared with the caller and not
 * copied, and nothing here checks that the entries belong to the style.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.MicroRelevancePriceVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 小程序款式货品关联的价格返回对象
 * 
 */
public class MicroPriceResult extends BaseRemoteBo {

    /**
     * While this value stays unchanged, serialized forms of the class remain compatible.
     */
    private static final long serialVersionUID = -2538088467175339682L;

    private MicroRelevancePriceVo styleRelevancePriceVo;

    private List<MicroRelevancePriceVo> goodsRelevancePriceVoList;

    public MicroRelevancePriceVo getStyleRelevancePriceVo() {
        return styleRelevancePriceVo;
    }

    public void setStyleRelevancePriceVo(MicroRelevancePriceVo styleRelevancePriceVo) {
        this.styleRelevancePriceVo = styleRelevancePriceVo;
    }

    public List<MicroRelevancePriceVo> getGoodsRelevancePriceVoList() {
        return goodsRelevancePriceVoList;
    }

    public void setGoodsRelevancePriceVoList(
            List<MicroRelevancePriceVo> goodsRelevancePriceVoList) {
        this.goodsRelevancePriceVoList = goodsRelevancePriceVoList;
    }
}
