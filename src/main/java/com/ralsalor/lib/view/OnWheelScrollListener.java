/*
 * Callback pair notified when a WheelView's scrolling starts and when it finishes.
 */
package com.ralsalor.lib.view;

import com.ralsalor.lib.widget.wheel.WheelView;

public interface OnWheelScrollListener 
{
	void onScrollingStarted(WheelView wheel );
	void onScrollingFinished( WheelView wheel );
}
