package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.customer.vo.CustomerCardVo;

import java.io.Serializable;

/**
 * Serializable directly and does not extend BaseResult or BaseRemoteBo, unlike the other results.
 */
public class CustomerResult implements Serializable{
   
    private Integer code;
    
    /**
     * The customer card payload.
     */
    private CustomerCardVo data;

    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return the data
     */
    public CustomerCardVo getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(CustomerCardVo data) {
        this.data = data;
    }
}
