/*
 * Carries one int over BaseRemoteBo; being a primitive, it reads 0 until set.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class CheckGoodsResult extends BaseRemoteBo{

	private int checked;

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}
	
	
}
