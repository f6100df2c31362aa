/*
 * Multi-item that additionally supplies a boxed Integer sort key.
 */
package com.ralsalor.lib.widget.listener;

public interface ISort extends IMultiItem {


  Integer getSortKey();

}
