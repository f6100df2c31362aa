/*
 * Callback handed the edit view's value as a single string.
 */
package com.ralsalor.lib.widget.listener;

public interface IEditViewFocusChangeListener {
	public void onFocusChangeCallBack(String editValue);
}
