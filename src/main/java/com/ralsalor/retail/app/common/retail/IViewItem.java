/*
 * Extends IView for items that expose their root View and a select action.
 */
package com.ralsalor.retail.app.common.retail;

import android.view.View;

public interface IViewItem extends IView {
	
	View getItemView();
	
	void itemSelect();
}
