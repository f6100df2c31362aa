/*
 * Callback interface notified with the FootItem that was clicked.
 */
package com.ralsalor.retail.app.common.item.listener;

import com.ralsalor.retail.app.common.view.FootItem;

public interface IFootItemClickListener {

	public void onFootItemClick(FootItem footItem);
}
