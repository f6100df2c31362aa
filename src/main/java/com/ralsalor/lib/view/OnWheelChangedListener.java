/*
 * Callback told when a WheelView's value changes, getting both the previous and the new value.
 */
package com.ralsalor.lib.view;

import com.ralsalor.lib.widget.wheel.WheelView;

public interface OnWheelChangedListener
{
    void onChanged( WheelView wheel, int oldValue, int newValue );
}
