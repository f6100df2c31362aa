/*
 * Extends BaseRemoteBo to carry one ReceiptShopVo, a static nested holder of three String fields.
 * The Serializable import is for the nested class, which implements that interface itself.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.io.Serializable;

public class ReceiptShopDataVo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setReceiptShopVo is called, and the getter returns that same object rather than a
     * copy.
     */
    private ReceiptShopVo receiptShopVo;

    public ReceiptShopVo getReceiptShopVo() {
        return receiptShopVo;
    }

    public void setReceiptShopVo(ReceiptShopVo receiptShopVo) {
        this.receiptShopVo = receiptShopVo;
    }

    /**
     * Static, so instances are created and serialized without an enclosing ReceiptShopDataVo and
     * hold no reference to one.
     */
    public static class ReceiptShopVo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String shopAddress;
        private String shopTelephone;
        private String shopWeiXin;

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopTelephone() {
            return shopTelephone;
        }

        public void setShopTelephone(String shopTelephone) {
            this.shopTelephone = shopTelephone;
        }

        public String getShopWeiXin() {
            return shopWeiXin;
        }

        public void setShopWeiXin(String shopWeiXin) {
            this.shopWeiXin = shopWeiXin;
        }

    }
}
