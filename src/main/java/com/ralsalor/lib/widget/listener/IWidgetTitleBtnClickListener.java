/*
 * Right-button callback receiving an INameItem array and a source string.
 */
package com.ralsalor.lib.widget.listener;

public interface IWidgetTitleBtnClickListener {

  public void onRightClickCallBack(INameItem[] inItems, String fromPort);
}
