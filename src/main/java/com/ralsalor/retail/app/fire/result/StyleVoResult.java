/*
 * Wraps a single StyleVo so it can be returned as a BaseRemoteBo; the style stays null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class StyleVoResult extends BaseRemoteBo{
	private StyleVo styleVo;



	public StyleVo getStyleVo() {
		return styleVo;
	}

	public void setStyleVo(StyleVo styleVo) {
		this.styleVo = styleVo;
	}
	
	

}
