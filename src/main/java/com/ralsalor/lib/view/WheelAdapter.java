/*
 * Supplies a wheel's items as strings by index, plus the item count and a maximum length.
 */
package com.ralsalor.lib.view;

public interface WheelAdapter {
	public int getItemsCount();
	public String getItem(int index);
	public int getMaximumLength() ;
}
