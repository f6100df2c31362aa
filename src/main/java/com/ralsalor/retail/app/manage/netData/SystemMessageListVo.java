/*
 * Pairs a list of NoticeVo, the same item type SelectNoticeList holds, with a createTime Long.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class SystemMessageListVo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<NoticeVo> noticeList;
    /**
     * Boxed, so it stays null when unset.
     */
    private Long createTime;

    public List<NoticeVo> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeVo> noticeList) {
        this.noticeList = noticeList;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
