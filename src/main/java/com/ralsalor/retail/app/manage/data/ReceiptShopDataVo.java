package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class ReceiptShopDataVo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String receiptShopVo;

    public String getReceiptShopVo() {
        return receiptShopVo;
    }

    public void setReceiptShopVo(String receiptShopVo) {
        this.receiptShopVo = receiptShopVo;
    }
}
