/*
 * Response body that adds a list of RoleVo records to BaseResult. The list is null when the sender
 * left it out.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.RoleVo;
import java.util.List;

public class RoleListResult extends BaseResult {
    private List<RoleVo> roleList;

    public List<RoleVo> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleVo> roleList) {
        this.roleList = roleList;
    }
}
