/*
 * Extends BaseRemoteBo with one GoodsVo, which its getter and setter store and return by
 * reference; it is null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.GoodsVo;

public class GoodsVoBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private GoodsVo goods;

    public GoodsVo getGoods() {
        return goods;
    }

    public void setGoods(GoodsVo goods) {
        this.goods = goods;
    }
}
