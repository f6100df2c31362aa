/*
 * Callback interface invoked with the ItemEditRadio whose radio state changed.
 */
package com.ralsalor.retail.app.common.item.listener;

import com.ralsalor.retail.app.common.item.ItemEditRadio;

public interface IItemRadioChangeListener {
	public void onItemRadioChange(ItemEditRadio itemEditRadio);
}
