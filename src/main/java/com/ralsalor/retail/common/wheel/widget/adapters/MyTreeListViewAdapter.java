/*
 * Tree-list adapter that builds the row view for each node. It inflates a row layout and caches
 * its views in a holder. It then sets the icon, check mark and arrow from the node's type and
 * select-mode flags, and shows the name with a code prefixed by organization or shop.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

import java.util.List;

public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {
	/**
	 * Caches the row's child views in the row tag, so reused rows skip findViewById.
	 */
	private final class ViewHolder {
		ImageView icon;

		TextView name;

		TextView code;

		ImageView check_iv;

		ImageView arrow_iv;
	}

	public MyTreeListViewAdapter(PullToRefreshListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			boolean isHide, String selectId, int mode, boolean asynFlag) throws IllegalArgumentException,
			IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel, isHide, selectId, mode, asynFlag);
	}

	@Override
	public View getConvertView(Node node, final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated without attaching it, because the list view adds it itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tree_list_view, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			holder.name = (TextView) convertView.findViewById(R.id.id_treenode_name);
			holder.code = (TextView) convertView.findViewById(R.id.id_treenode_code);
			holder.check_iv = (ImageView) convertView.findViewById(R.id.check_iv);
			holder.arrow_iv = (ImageView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// type 2 is a shop node
		if ((node.getIcon() == -1 && node.getType().shortValue() != 2) || node.isRoot()) {
			// INVISIBLE, not GONE, keeps the icon's space so names stay aligned for root nodes and
			// nodes with no icon.
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			// Shop nodes (type 2) always show the shop drawable, whatever getIcon returns.
			if (node.getType().shortValue() == 2) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.icon_shop);
			} else {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(node.getIcon());
			}
		}
		// The check mark shows only when the node is both checked and in select mode.
		if (node.isChecked() && node.isSelectMode()) {
			holder.check_iv.setVisibility(View.VISIBLE);
		} else {
			holder.check_iv.setVisibility(View.GONE);
		}
		// The arrow shows only outside select mode.
		if (node.isSelectMode()) {
			holder.arrow_iv.setVisibility(View.GONE);
		} else {
			holder.arrow_iv.setVisibility(View.VISIBLE);
		}
		holder.name.setText(node.getName());
		// The prefix depends on type, e.g. a type-2 node shows the shop-code label followed by its
		// code.
		holder.code.setText((node.getType().shortValue() != 2 ? mContext.getResources().getString(
				R.string.organization_code) : mContext.getResources().getString(R.string.shop_code))
				+ node.getCode());
		holder.code.setTextColor(Color.parseColor("#0d8dc8"));

		// In sync mode the first row is relabelled "同步所有" and its code is blanked, replacing the
		// node's own text.
		if (asynFlag && position == 0) {
			holder.name.setText("同步所有");
			holder.code.setText("");
		}
		return convertView;
	}
}
