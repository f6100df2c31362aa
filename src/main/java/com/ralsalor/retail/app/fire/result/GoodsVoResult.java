/*
 * Returns store goods as GoodsVoNew entries, so each item carries the extra fields that subclass
 * adds. A search status and a createTime value come with the list.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 查询门店商品信息返回参数
 */
public class GoodsVoResult extends BaseRemoteBo {

    private static final long serialVersionUID = 5821502196781898825L;

    /**
     * 商品列表
     */
    private List<GoodsVoNew> goodsVoList;

    /**
     * 查询状态
     */
    private Integer searchStatus;

    private Long createTime; // 最新一次数据变动时间

    /**
     * @return the goodsVoList
     */
    public List<GoodsVoNew> getGoodsVoList() {
        return goodsVoList;
    }

    /**
     * @param goodsVoList
     *            the goodsVoList to set
     */
    public void setGoodsVoList(List<GoodsVoNew> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    /**
     * @return the searchStatus
     */
    public Integer getSearchStatus() {
        // Returns the boxed Integer as stored, which is null if it was never set. Callers who
        // compare it with an int must check for null first, or unboxing throws a
        // NullPointerException.
        return searchStatus;
    }

    /**
     * @param searchStatus
     *            the searchStatus to set
     */
    public void setSearchStatus(Integer searchStatus) {
        this.searchStatus = searchStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
