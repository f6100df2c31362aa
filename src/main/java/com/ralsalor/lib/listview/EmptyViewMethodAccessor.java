package com.ralsalor.lib.listview;

import android.view.View;

/**
 * 设定空控件的接口。
 */
public interface EmptyViewMethodAccessor {

	/**
	 * 设定空控件
	 * 
	 * @param emptyView
	 *            空控件
	 */
	public void setEmptyView(View emptyView);

	/**
	 * 设定内部空控件。
	 * 
	 * @param emptyView
	 *            空控件
	 */
	public void setEmptyViewInternal(View emptyView);

}
