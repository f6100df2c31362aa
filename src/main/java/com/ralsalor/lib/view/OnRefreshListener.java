package com.ralsalor.lib.view;

/**
 * Listener that will be called when a refresh is triggered.
 */
public interface OnRefreshListener {
	/**
	 * Called when a refresh is requested.
	 */
	public void onRefresh();
}
