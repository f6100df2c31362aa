/*
 * Holds a code string, a Long lastVer and an Integer updateCount in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class OrderServiceHandleBo extends BaseRemoteBo {

    private static final long serialVersionUID = -3713411081963794606L;
    private String code;
	/**
	 * lastVer and updateCount are boxed, so either can be null. Unboxing either one without a null
	 * check throws NullPointerException.
	 */
	private Long lastVer;
	private Integer updateCount;
	
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    public Long getLastVer() {
        return lastVer;
    }
    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }
}
