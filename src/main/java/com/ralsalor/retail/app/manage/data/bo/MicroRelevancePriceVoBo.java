/*
 * Wraps one MicroRelevancePriceVo in a BaseRemoteBo subclass, held in a field named
 * goodsRelevancePriceVo.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.MicroRelevancePriceVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroRelevancePriceVoBo extends BaseRemoteBo {
	/**
	 * Returned as the same reference the setter received. It is null until the setter is called.
	 */
	private MicroRelevancePriceVo goodsRelevancePriceVo;
	
    private static final long serialVersionUID = -5927733974952438626L;

    public MicroRelevancePriceVo getGoodsRelevancePriceVo() {
        return goodsRelevancePriceVo;
    }

    public void setGoodsRelevancePriceVo(
            MicroRelevancePriceVo goodsRelevancePriceVo) {
        this.goodsRelevancePriceVo = goodsRelevancePriceVo;
    }
}
