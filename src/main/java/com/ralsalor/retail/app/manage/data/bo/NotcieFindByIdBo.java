/*
 * Wraps one NoticeVo in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class NotcieFindByIdBo extends BaseRemoteBo{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Null until setNotice is called, and returned by reference.
     */
    private NoticeVo notice;

	public NoticeVo getNotice() {
		return notice;
	}

	public void setNotice(NoticeVo notice) {
		this.notice = notice;
	}

}
