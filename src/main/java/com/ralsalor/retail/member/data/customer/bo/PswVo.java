/*
 * Password-change form object built on Base, holding a new password and its confirmation. Both
 * fields can be reached by string key through get, set, getString and setString, and are copied by
 * cloneBind through doClone, while any other key goes to Base. Nothing here compares the two
 * values.
 */
package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.base.Base;

public class PswVo extends  Base{
	
	private String newPsw;
	private String pswConfirm;
	
	public String getNewPsw() {
		return newPsw;
	}
	public void setNewPsw(String newPsw) {
		this.newPsw = newPsw;
	}
	public String getPswConfirm() {
		return pswConfirm;
	}
	public void setPswConfirm(String pswConfirm) {
		this.pswConfirm = pswConfirm;
	}
	@Override
	public Object cloneBind() {
		PswVo vo= new PswVo();
        doClone(vo);
        return vo;
	}
	
	@Override
	public Object get(String key) {
		if("newPsw".equals(key)){
			return newPsw;
		}else if("pswConfirm".equals(key)){
			return pswConfirm;
		}else{
			return super.get(key);
		}
	}
	@Override
	public void set(String key, Object value) {
		// The local field is assigned before Base sees the key, which is the reverse of the order
		// Customer uses. A non-String value for these keys fails at the cast.
		if("newPsw".equals(key)){
			newPsw=(String) value;
		}
		if("pswConfirm".equals(key)){
			pswConfirm=(String) value;
		}
		super.set(key, value);
	}
	
	@Override
	public String getString(String key) {
		if("newPsw".equals(key)){
			return newPsw;
		}
		if("pswConfirm".equals(key)){
			return pswConfirm;
		}
		return super.getString(key);
	}
	
	@Override
	public void setString(String key, String value) {
		if("newPsw".equals(key)){
			this.newPsw=value;
		}
		if("pswConfirm".equals(key)){
			pswConfirm=value;
		}
		super.setString(key, value);
	}
	
	/**
	 * Base state is copied first, then both password fields.
	 */
	protected void doClone(PswVo vo) {
        super.doClone(vo);
        vo.newPsw=newPsw;
        vo.pswConfirm=pswConfirm;

	}
	
	

}
