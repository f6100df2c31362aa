/*
 * Carries the registered user id that comes back after user info is saved, held in a single field
 * with a getter and setter.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 小秘书保存用户信息返回参数类
 * 
 */
public class UserSaveBo extends BaseRemoteBo {

    // 注册用户Id
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
