/*
 * Holds two int counts, a general count and a sold-goods count, with plain accessors.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class WeiXinGoodsCountBo extends BaseRemoteBo {
    private static final long serialVersionUID = 990678496331983826L;
    /**
     * Primitive ints default to 0, so an unset count looks the same as a real zero.
     */
    private int count;
    private int saleGoodsCount;

    public int getSaleGoodsCount() {
        return saleGoodsCount;
    }

    public void setSaleGoodsCount(int saleGoodsCount) {
        this.saleGoodsCount = saleGoodsCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
