/*
 * Holds a member's registration through a third-party account: the account's id, url, nickname and
 * sex, the registration record id, and a nested CustomerRegisterPojo with the member's name,
 * mobile, birthday and sex. Both levels are plain serializable beans with no logic. CardQueryVO
 * carries the nested type on its own, and CustomerInfoVo carries the outer one.
 */
package com.ralsalor.retail.member.data.customer.vo;

import java.io.Serializable;

public class CustomerRegisterThirdPartyPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerRegisterId;
    private String id;
    private String url;
    private String nickName;
    /**
     * sexStr and sex are both strings and independent of each other, so setting one leaves the
     * other unchanged.
     */
    private String sexStr;
    /**
     * Stays null until set, so readers check it before reaching the member's fields through it.
     */
    private CustomerRegisterPojo customerRegisterPojo;
    private String sex;

    public String getCustomerRegisterId() {
        return customerRegisterId;
    }

    public void setCustomerRegisterId(String customerRegisterId) {
        this.customerRegisterId = customerRegisterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }

    public CustomerRegisterPojo getCustomerRegisterPojo() {
        return customerRegisterPojo;
    }

    public void setCustomerRegisterPojo(CustomerRegisterPojo customerRegisterPojo) {
        this.customerRegisterPojo = customerRegisterPojo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The registered member behind the third-party account.
     */
    public static class CustomerRegisterPojo implements Serializable {
        /**
         * The nested class is serialized as a class of its own, so it keeps its own version id.
         */
        private static final long serialVersionUID = 1L;
        private String name;
        private String mobile;
        /**
         * Birthday is a Long, as in BaseCustomer, but sex below is a String where BaseCustomer
         * uses a Short, so copying between the two needs a conversion.
         */
        private Long birthday;
        private String sex;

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

        public Long getBirthday() {
            return birthday;
        }

        public void setBirthday(Long birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
