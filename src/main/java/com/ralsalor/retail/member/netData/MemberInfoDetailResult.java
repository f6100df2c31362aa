/*
 * Result of the card-holder detail query. It returns the CustomerVo along with a string flag for
 * whether a payment password is set.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CustomerVo;

/**
 * ClassName: MemberInfoDetailResult <br/>
 * <p/>
 * Description: 查询卡主详细信息返回结果 <br/>
 */
public class MemberInfoDetailResult extends BaseResult {
    // 是否设置付款密码
    private String passwordFlg;
    // 卡主实体
    private CustomerVo customer;

    /**
     * The password flag is a String, not a boolean. This class does not define its allowed values.
     */
    public String getPasswordFlg() {
        return passwordFlg;
    }

    public void setPasswordFlg(String passwordFlg) {
        this.passwordFlg = passwordFlg;
    }

    public CustomerVo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerVo customer) {
        this.customer = customer;
    }
}
