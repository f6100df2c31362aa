/*
 * Carries the goods comment detail rows as a list of GoodsCommentVo. The setter keeps the caller's
 * list reference, so later changes to that list show through getCommentDetailList.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.GoodsCommentVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 商品评论明细
 */
public class GoodsCommentVoResult extends BaseRemoteBo {

    private List<GoodsCommentVo> commentDetailList;

    /**
     * @return the commentDetailList
     */
    public List<GoodsCommentVo> getCommentDetailList() {
        return commentDetailList;
    }

    /**
     * @param commentDetailList
     *            the commentDetailList to set
     */
    public void setCommentDetailList(List<GoodsCommentVo> commentDetailList) {
        this.commentDetailList = commentDetailList;
    }
}
