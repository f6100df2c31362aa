/*
 * Callback receiving a name-type string plus any number of objects.
 */
package com.ralsalor.lib.widget.listener;

/**
 * Ok回调
 *
 **/
public interface IDialogConfirmCallBack {
  public void dialogCallBack(String nameType, Object... objs);
}
