/*
 * Extends BaseRemoteBo with a list of StyleVo.StyleGoodsVo entries and a creation timestamp. Both
 * are plain getter and setter pairs with no checks.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class StyleGoodsResult extends BaseRemoteBo {
    private static final long serialVersionUID = -3194515524945606041L;

    private List<StyleVo.StyleGoodsVo> styleGoodsVoList;

    /**
     * Boxed Long, so it stays null when never set, and callers that unbox it must check first.
     */
    private Long createTime;   //创建时间

    public List<StyleVo.StyleGoodsVo> getStyleGoodsVoList() {
        return styleGoodsVoList;
    }

    public void setStyleGoodsVoList(List<StyleVo.StyleGoodsVo> styleGoodsVoList) {
        this.styleGoodsVoList = styleGoodsVoList;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
