package com.ralsalor.lib.widget.listener;

/**
 * Widget key-value Bean
 *
 **/
public interface INameValueItem extends INameItem {


  /**
   * 获取 val
   *
   * @return val
   */
  public String getItemValue();

}
