/*
 * Holds CodeSearchCheckGoodsVo search results together with checkGoodsCount and lastTime. The
 * count is its own field, so nothing makes it equal goodsList.size(); callers should read
 * whichever one they need.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.CodeSearchCheckGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class StockCheckSearchGoodsBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private Integer checkGoodsCount;
    /**
     * Boxed Long; null when no value was set.
     */
    private Long lastTime;
    private List<CodeSearchCheckGoodsVo> goodsList;

    public Integer getCheckGoodsCount() {
        return checkGoodsCount;
    }

    public void setCheckGoodsCount(Integer checkGoodsCount) {
        this.checkGoodsCount = checkGoodsCount;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public List<CodeSearchCheckGoodsVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CodeSearchCheckGoodsVo> goodsList) {
        this.goodsList = goodsList;
    }
}
