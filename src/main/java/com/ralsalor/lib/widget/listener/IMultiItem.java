/*
 * Combines INameItem and raw IBind with a Boolean check value.
 */
package com.ralsalor.lib.widget.listener;

import com.ralsalor.lib.widget.core.IBind;

public interface IMultiItem extends INameItem, IBind {

  public void setCheckVal(Boolean b);

  public Boolean getCheckVal();

}
