package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.GoodsCommentReportVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 商品评论汇总报表
 */
public class GoodsCommentReportVoResult extends BaseRemoteBo {

    /**
     * A list of report rows plus a lastTime value that callers can keep for their next request.
     */
    private List<GoodsCommentReportVo> commentReportList;

    /**
     * An Integer, unlike the Long timestamps in the other results, so it cannot hold epoch
     * milliseconds.
     */
    private Integer lastTime;

    /**
     * @return the commentReportList
     */
    public List<GoodsCommentReportVo> getCommentReportList() {
        return commentReportList;
    }

    /**
     * @param commentReportList
     *            the commentReportList to set
     */
    public void setCommentReportList(List<GoodsCommentReportVo> commentReportList) {
        this.commentReportList = commentReportList;
    }

    /**
     * @return the lastTime
     */
    public Integer getLastTime() {
        return lastTime;
    }

    /**
     * @param lastTime
     *            the lastTime to set
     */
    public void setLastTime(Integer lastTime) {
        this.lastTime = lastTime;
    }
}
