/*
 * Extends BaseRemoteBo with a list of UserVo entries, exposed through a plain getter and setter
 * that keep the list reference.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.UserVo;

import java.util.List;

/**
 * 员工列表返回参数类
 */
public class EmployeeListBo extends BaseRemoteBo {

    private List<UserVo> userList;

    public List<UserVo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserVo> userList) {
        this.userList = userList;
    }
}
