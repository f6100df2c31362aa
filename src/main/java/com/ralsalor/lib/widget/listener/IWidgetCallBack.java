/*
 * Callback that receives an INameItem together with a string value.
 */
package com.ralsalor.lib.widget.listener;

public interface IWidgetCallBack {

  public void onItemCallBack(INameItem item, String val);


}
