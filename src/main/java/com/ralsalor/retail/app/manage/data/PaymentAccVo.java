/*
 * Wraps a remote reply as an integer error code plus a PaymentAccAuditVo payload, on top of
 * BaseRemoteBo; code defaults to 0 and data to null until set.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;

public class PaymentAccVo extends BaseRemoteBo implements Serializable{
	private int code;// 错误码
	private PaymentAccAuditVo data;// 数据
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public PaymentAccAuditVo getData() {
		return data;
	}
	public void setData(PaymentAccAuditVo data) {
		this.data = data;
	}
	
}
