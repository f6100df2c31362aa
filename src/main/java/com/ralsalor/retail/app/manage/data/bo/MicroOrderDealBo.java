/*
 * Carries one MicroOrderDealVo in a BaseRemoteBo subclass and exposes it under the name
 * opOrderShop.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.fire.result.MicroOrderDealVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroOrderDealBo extends BaseRemoteBo {

    private static final long serialVersionUID = 5357983431724387532L;
	/**
	 * Null until setOpOrderShop is called. It is stored and returned by reference.
	 */
	private MicroOrderDealVo opOrderShop;
	
    public MicroOrderDealVo getOpOrderShop() {
        return opOrderShop;
    }

    public void setOpOrderShop(MicroOrderDealVo opOrderShop) {
        this.opOrderShop = opOrderShop;
    }
}
