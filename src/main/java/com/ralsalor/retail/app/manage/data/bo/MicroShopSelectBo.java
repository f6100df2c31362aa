/*
 * Wraps one MicroShopVo in a BaseRemoteBo subclass and stores and returns it by reference.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.MicroShopVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroShopSelectBo extends BaseRemoteBo{

    private static final long serialVersionUID = -5249750896692202424L;
    
    /**
     * Null until setMicroShop is called.
     */
    private MicroShopVo microShop;

    public MicroShopVo getMicroShop() {
        return microShop;
    }

    public void setMicroShop(MicroShopVo microShop) {
        this.microShop = microShop;
    }

}
