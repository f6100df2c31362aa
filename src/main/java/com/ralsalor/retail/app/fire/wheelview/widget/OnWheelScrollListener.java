/*
 * Callbacks for a WheelView: one when it starts scrolling and one when that scroll finishes.
 */
package com.ralsalor.retail.app.fire.wheelview.widget;

import com.ralsalor.retail.common.wheel.widget.WheelView;

/**
 * wheel 控件滚动事件接口
 *
 */
public interface OnWheelScrollListener {
    public abstract void onScrollingStarted(WheelView wheel);
    public abstract void onScrollingFinished(WheelView wheel);
}
