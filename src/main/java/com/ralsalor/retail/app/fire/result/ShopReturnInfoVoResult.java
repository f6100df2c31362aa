/*
 * Wraps one ShopReturnInfoVo in a BaseRemoteBo subclass so it travels as a single result object;
 * the field is null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.ShopReturnInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class ShopReturnInfoVoResult extends BaseRemoteBo {
	private static final long serialVersionUID = 1L;

	private ShopReturnInfoVo shopReturnInfoVo;

	public ShopReturnInfoVo getShopReturnInfoVo() {
		return shopReturnInfoVo;
	}

	public void setShopReturnInfoVo(ShopReturnInfoVo shopReturnInfoVo) {
		this.shopReturnInfoVo = shopReturnInfoVo;
	}

}
