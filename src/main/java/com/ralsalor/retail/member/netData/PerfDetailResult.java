package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.UserHandoverVo;

public class PerfDetailResult extends BaseResult {
    private UserHandoverVo userHandoverVo;
    private String user;

    public UserHandoverVo getUserHandoverVo() {
        return userHandoverVo;
    }

    public void setUserHandoverVo(UserHandoverVo userHandoverVo) {
        this.userHandoverVo = userHandoverVo;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
