/*
 * Reports an edit: view, old value, new value, change flag.
 */
package com.ralsalor.lib.widget.listener;

import android.view.View;

public interface OnControlListener {

  public void onControlEditCallBack(View oldView, Object oldVal, Object newVal, boolean changeFlag);
}
