/*
 * Bundles a UserHandoverVo and a UserVo as two nullable references on top of BaseResult, with
 * plain accessors.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.UserHandoverVo;
import com.ralsalor.retail.member.data.UserVo;

public class PerfDetailResult extends BaseResult {
    private UserHandoverVo userHandoverVo;
    /**
     * The field is named user but typed UserVo, unlike LoginResult, whose user field is a
     * UserInfo.
     */
    private UserVo user;

    public UserHandoverVo getUserHandoverVo() {
        return userHandoverVo;
    }

    public void setUserHandoverVo(UserHandoverVo userHandoverVo) {
        this.userHandoverVo = userHandoverVo;
    }

    public UserVo getUser() {
        return user;
    }

    public void setUser(UserVo user) {
        this.user = user;
    }
}
