/*
 * Response body holding two UserHandoverVo lists, a boxed pageSize, a Double total and a lastTime
 * value, all set independently.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.UserHandoverVo;
import java.util.List;

public class SuccListResult extends BaseResult {
    private List<UserHandoverVo> userList;
    private Integer pageSize;
    /**
     * userList and userHandoverVos share an element type but are separate fields. Setting one
     * leaves the other unchanged.
     */
    private List<UserHandoverVo> userHandoverVos;
    /**
     * allTotalRcvAmnt is a binary Double, so a value like 0.1 is stored only approximately. The
     * BigDecimal totals in the other results here are exact.
     */
    private Double allTotalRcvAmnt;
    private Long lastTime;

    public List<UserHandoverVo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserHandoverVo> userList) {
        this.userList = userList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<UserHandoverVo> getUserHandoverVos() {
        return userHandoverVos;
    }

    public void setUserHandoverVos(List<UserHandoverVo> userHandoverVos) {
        this.userHandoverVos = userHandoverVos;
    }

    public Double getAllTotalRcvAmnt() {
        return allTotalRcvAmnt;
    }

    public void setAllTotalRcvAmnt(Double allTotalRcvAmnt) {
        this.allTotalRcvAmnt = allTotalRcvAmnt;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
