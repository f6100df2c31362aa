/*
 * Callback interface for text changes in edit rows. Its overloads take the changed row by its
 * type, and one ItemEditText variant also receives a resource id.
 */
package com.ralsalor.retail.app.common.item.listener;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;

public interface IItemTextChangeListener {

	public void onItemEditTextChange(ItemEditText itemEdit);

	public void onItemEditTextChange(SwitchRowItemEditText itemEdit);

	public void onItemEditTextChange(ItemEditText itemEdit, int resId);

	public void onItemEditTextChange(ItemEditList itemEdit);

}
