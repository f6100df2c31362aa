/*
 * Adds one string id, adjustReasonId, to the fields inherited from BaseRemoteBo; its accessors
 * read and write it directly with no check, so it is null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class AdjustReasonSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = 8112838453408300887L;

    /** 变动原因主键ID */
    private String            adjustReasonId;

    /**
     * 获取变动原因主键ID
     * 
     * @return adjustReasonId 变动原因主键ID
     */
    public String getAdjustReasonId() {
        return adjustReasonId;
    }

    /**
     * 设置变动原因主键ID
     * 
     * @param adjustReasonId
     *            变动原因主键ID
     */
    public void setAdjustReasonId(String adjustReasonId) {
        this.adjustReasonId = adjustReasonId;
    }

}
