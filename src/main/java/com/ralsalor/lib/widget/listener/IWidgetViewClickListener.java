/*
 * Click callback carrying a command string, the View and data.
 */
package com.ralsalor.lib.widget.listener;

import android.view.View;

public interface IWidgetViewClickListener {
  public void onViewClick(String cmd, View view, Object data);
}
