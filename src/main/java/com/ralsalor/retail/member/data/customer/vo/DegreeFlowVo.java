/*
 * Extends DegreeFlow with one nullable Short flag, isChanged, kept beside the parent's fields and
 * read or written only through its own getter and setter.
 */
package com.ralsalor.retail.member.data.customer.vo;

import com.ralsalor.retail.member.data.customer.DegreeFlow;

import java.io.Serializable;

public class DegreeFlowVo extends DegreeFlow implements Serializable {

	private static final long serialVersionUID = 1L;
	private Short isChanged;
	
	/**
	 * @return the isChanged
	 */
	public Short getIsChanged() {
		return isChanged;
	}
	/**
	 * @param isChanged the isChanged to set
	 */
	public void setIsChanged(Short isChanged) {
		this.isChanged = isChanged;
	}
	
	
}
