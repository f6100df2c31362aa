/*
 * Callback interface invoked with the View whose content has changed.
 */
package com.ralsalor.retail.app.common.item.listener;

import android.view.View;

public interface IItemIsChangeListener {
	public void onItemIsChangeListener(View view);
}
