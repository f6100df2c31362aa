/*
 * Wraps a list of NoticeVo as a BaseRemoteBo; the list is null until it is set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class SelectNoticeList extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<NoticeVo> noticeList;

    public List<NoticeVo> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeVo> noticeList) {
        this.noticeList = noticeList;
    }
}
