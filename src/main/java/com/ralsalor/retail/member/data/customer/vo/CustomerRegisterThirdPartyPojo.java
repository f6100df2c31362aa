package com.ralsalor.retail.member.data.customer.vo;

import com.ralsalor.retail.member.data.customer.bo.Customer;
import java.io.Serializable;

public class CustomerRegisterThirdPartyPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerRegisterId;
    private String id;
    private String url;
    private String nickName;
    private String sexStr;
    private Customer customerRegisterPojo;
    private Integer sex;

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

    public Customer getCustomerRegisterPojo() {
        return customerRegisterPojo;
    }

    public void setCustomerRegisterPojo(Customer customerRegisterPojo) {
        this.customerRegisterPojo = customerRegisterPojo;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
