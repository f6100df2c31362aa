/*
 * Holds the second and third parties of an online payment agreement, each as a name plus an
 * address, as plain serializable properties. The names start as empty strings and the addresses
 * start with fixed non-empty text, so no getter here returns null unless a setter was given null.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

/**
 * 第一甲方：shopName：门店名称
 * 第一甲方地址：shopAddr：门店地址
 * 第二乙方
 * 第二乙方地址
 * 第三丙方
 * 第三丙方地址
 */
public class PayOnlineProtocolVo implements Serializable{
	
	/*第二乙方*/
	private String secondParty = "";
	/*第二乙方地址*/	
	private String secondPartyAddr = "示例省示例市示例路100号";
	/*第三丙方*/
	private String thirdParty = "";
	/*第三丙方地址*/
	private String thirdPartyAddr = "示例市示例路200号";

	public String getSecondParty() {
		return secondParty;
	}
	public void setSecondParty(String secondParty) {
		this.secondParty = secondParty;
	}
	public String getSecondPartyAddr() {
		return secondPartyAddr;
	}
	public void setSecondPartyAddr(String secondPartyAddr) {
		this.secondPartyAddr = secondPartyAddr;
	}
	public String getThirdParty() {
		return thirdParty;
	}
	public void setThirdParty(String thirdParty) {
		this.thirdParty = thirdParty;
	}
	public String getThirdPartyAddr() {
		return thirdPartyAddr;
	}
	public void setThirdPartyAddr(String thirdPartyAddr) {
		this.thirdPartyAddr = thirdPartyAddr;
	}
	
}
