/*
 * Carries a single saleActId string; the field is package-private, so classes in the same package
 * can also set it directly.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 类SaleActIdResult.java的实现描述：营销管家id
 * 
 */
public class SaleActIdResult extends BaseRemoteBo {
    
    String saleActId;
    
    public String getSaleActId() {
        return saleActId;
    }
    
    public void setSaleActId(String saleActId) {
        this.saleActId = saleActId;
    }
    
}
