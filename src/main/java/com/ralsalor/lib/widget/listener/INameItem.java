package com.ralsalor.lib.widget.listener;

import java.io.Serializable;

/**
 * Widget key-value Bean
 *
 **/
public interface INameItem extends Serializable {

  /**
   * 获取 标题名称
   *
   * @return name
   */
  public String getItemName();

  /**
   * 获取原始名称
   * @return orginName
     */
  public String getOrginName();

  /**
   * ID
   *
   * @return
   */
  public String getItemId();
}
