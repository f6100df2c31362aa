/*
 * Callback interface invoked with the ItemEditList row that was clicked.
 */
package com.ralsalor.retail.app.common.item.listener;

import com.ralsalor.retail.app.common.item.ItemEditList;

public interface IItemListListener {

	public void onItemListClick(ItemEditList itemEdit);
}
