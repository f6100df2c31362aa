/*
 * Carries two DicVo lists, one for statuses and one for config entries, plus a single string val,
 * in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

public class PurchaseStatusBo extends BaseRemoteBo {

    private static final long serialVersionUID = 787055156461412344L;
    
	private List<DicVo> statusList;
	
	private List<DicVo> configList;
	
	/**
	 * A single string that is set and read independently of both lists. It is null until set.
	 */
	private String val;
	
    public List<DicVo> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<DicVo> statusList) {
        this.statusList = statusList;
    }

    public List<DicVo> getConfigList() {
        return configList;
    }

    public void setConfigList(List<DicVo> configList) {
        this.configList = configList;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

}
