/*
 * Wraps one GoodsHandleVo as a remote result. The accessors store and return the same reference
 * without copying, and it stays null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.GoodsHandleVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 商品处理Bo
 */
public class GoodsHandleBo extends BaseRemoteBo {

    private static final long serialVersionUID = -2651767694503765658L;
    private GoodsHandleVo goodsHandle;

    public GoodsHandleVo getGoodsHandle() {
        return goodsHandle;
    }

    public void setGoodsHandle(GoodsHandleVo goodsHandle) {
        this.goodsHandle = goodsHandle;
    }

}
