/*
 * Callback for a WheelView whose value changes, given both the old and the new value.
 */
package com.ralsalor.retail.app.fire.wheelview.widget;

import com.ralsalor.retail.common.wheel.widget.WheelView;

/**
 * wheel 控件改变事件接口
 *
 */
public abstract interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
