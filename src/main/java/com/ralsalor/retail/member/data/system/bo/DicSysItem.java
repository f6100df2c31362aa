/*
 * Wraps a system dictionary record for a multi-item list: the IMultiItem id and both names come
 * from the base record's id and name, while checkVal and state are extra in-memory values that
 * start at false and 0.
 */
package com.ralsalor.retail.member.data.system.bo;

import com.ralsalor.lib.widget.listener.IMultiItem;
import com.ralsalor.retail.member.data.system.bo.base.BaseDicSysItem;

public class DicSysItem extends BaseDicSysItem implements IMultiItem {

	private static final long serialVersionUID = 1L;

	private Boolean checkVal = false; // 是否 选中

	private int state = 0;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String getItemId() {
		return getId();
	}

	@Override
	public String getItemName() {
		return getName();
	}

	@Override
	public String getOrginName() {
		return getName();
	}

	@Override
	public Boolean getCheckVal() {
		return checkVal;
	}

	@Override
	public void setCheckVal(Boolean checkVal) {
		this.checkVal = checkVal;
	}

	@Override
	public Object cloneBind() {
		// Builds a fresh DicSysItem and lets the inherited doClone copy the record fields into it.
		DicSysItem to = new DicSysItem();
		doClone(to);
		return to;
	}

}
