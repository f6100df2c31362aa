/*
 * Returns a list of Companion records along with a createTime value, both carried on a
 * BaseRemoteBo. The two fields are set independently and either may be null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class SubCompanionListResult extends BaseRemoteBo {

    /**
     * A fixed serialization id keeps serialized instances readable for as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = 5632851223223282733L;
    // 上次更新时间
    private Long createTime;

    private List<Companion> subCompanionList;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public List<Companion> getSubCompanionList() {
        return subCompanionList;
    }

    public void setSubCompanionList(List<Companion> subCompanionList) {
        this.subCompanionList = subCompanionList;
    }
    
}
