/*
 * Result object pairing a list of Companion records with a createTime and two counts, on top of
 * what BaseRemoteBo supplies.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class CompanionResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned as the same list reference, with no copy.
     */
    private List<Companion> companionList;
    private Long createTime;
    /**
     * Both counts are kept as strings, not numbers, so any arithmetic or comparison on them needs
     * parsing first. An unset count is null, not zero.
     */
    private String bigCompanionCount;
    private String smallCompanionCount;

    public List<Companion> getCompanionList() {
        return companionList;
    }

    public void setCompanionList(List<Companion> companionList) {
        this.companionList = companionList;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getBigCompanionCount() {
        return bigCompanionCount;
    }

    public void setBigCompanionCount(String bigCompanionCount) {
        this.bigCompanionCount = bigCompanionCount;
    }

    public String getSmallCompanionCount() {
        return smallCompanionCount;
    }

    public void setSmallCompanionCount(String smallCompanionCount) {
        this.smallCompanionCount = smallCompanionCount;
    }
}
