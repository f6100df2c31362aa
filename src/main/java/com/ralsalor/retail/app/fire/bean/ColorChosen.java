/*
 * Pairs a colour name with a selection flag; isChosen and setChosen follow the JavaBean boolean
 * pattern, so the bean property is named chosen.
 */
package com.ralsalor.retail.app.fire.bean;

/**
 *
 *	颜色样式选择用
 */
public class ColorChosen {
	String colorName;
	boolean isChosen;
	public ColorChosen(String colorName, boolean isChosen) {
		this.colorName = colorName;
		this.isChosen = isChosen;
	}
	public String getColorName() {
		return colorName;
	}
	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
	public boolean isChosen() {
		return isChosen;
	}
	public void setChosen(boolean isChosen) {
		this.isChosen = isChosen;
	}
}
