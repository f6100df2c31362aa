/*
 * Result object that bundles a list of BalanceLogVo entries with a name, a mobile, a file path, a
 * Long createTime and an Integer lastTime, on top of the fields inherited from BaseRemoteBo. Every
 * field is a nullable reference that is set and read through plain accessors with no validation.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.BalanceLogVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class BalanceLogResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference: setBalanceLogVoList stores the caller's list and the getter returns that
     * same list. Later edits to that list therefore show through this result.
     */
    private List<BalanceLogVo> balanceLogVoList;
    private String name;
    private String mobile;
    private String filePath;
    private Long createTime;
    private Integer lastTime;

    public List<BalanceLogVo> getBalanceLogVoList() {
        return balanceLogVoList;
    }

    public void setBalanceLogVoList(List<BalanceLogVo> balanceLogVoList) {
        this.balanceLogVoList = balanceLogVoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getLastTime() {
        return lastTime;
    }

    public void setLastTime(Integer lastTime) {
        this.lastTime = lastTime;
    }
}
