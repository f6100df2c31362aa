/*
 * Callback interface invoked with the Button whose help action was clicked.
 */
package com.ralsalor.retail.app.common.item.listener;

import android.widget.Button;

public interface IHelpClickEvent {

	public void onHelpClick(Button button);
}
