/*
 * Returns a list of StyleVoList entries on a BaseRemoteBo; the list stays null until
 * setStyleVoList is called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class SytleVoListResult extends BaseRemoteBo {
	private static final long serialVersionUID = 1L;
	private List<StyleVoList> styleVoList;

	public List<StyleVoList> getStyleVoList() {
		return styleVoList;
	}

	public void setStyleVoList(List<StyleVoList> styleVoList) {
		this.styleVoList = styleVoList;
	}


}
