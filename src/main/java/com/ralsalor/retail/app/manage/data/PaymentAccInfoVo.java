/*
 * Wraps a remote reply as an integer error code plus a WxPayment payload, on top of whatever
 * BaseRemoteBo carries; code reads 0 and data stays null until set.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;

public class PaymentAccInfoVo extends BaseRemoteBo implements Serializable{
	private int code;// 错误码
	private WxPayment data;// 数据
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public WxPayment getData() {
		return data;
	}
	public void setData(WxPayment data) {
		this.data = data;
	}
	
}
