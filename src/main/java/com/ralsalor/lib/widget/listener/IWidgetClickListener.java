/*
 * Click callback that is handed a single View argument.
 */
package com.ralsalor.lib.widget.listener;

import android.view.View;

public interface IWidgetClickListener {


  /**
   * 控件点击回调
   */
  public void onWidgetClick(View oldVal);
}
