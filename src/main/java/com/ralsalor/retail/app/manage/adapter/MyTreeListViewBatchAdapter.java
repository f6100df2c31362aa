/*
 * Renders tree rows for batch selection using the node, inflater and context from
 * TreeListViewAdapter. Unlike the single-select variant, it shows a checkbox on every row and
 * never rewrites row 0 or row 1.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class MyTreeListViewBatchAdapter<T> extends TreeListViewAdapter<T> {

    public MyTreeListViewBatchAdapter(PullToRefreshListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isExpandable)
            throws IllegalArgumentException, IllegalAccessException {
        // Fixes the base arguments to no type name, invited type 3, and supportAll and showSelf
        // both false.
        super(mTree, context, datas, defaultExpandLevel, isExpandable, null, 3, false, false);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tree_list_view, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.name = (TextView) convertView.findViewById(R.id.id_treenode_name);
            holder.code = (TextView) convertView.findViewById(R.id.id_treenode_code);
            holder.arrow_iv = (ImageView) convertView.findViewById(R.id.arrow);
            holder.checkbox = (CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 如果叶子节点是商铺，显示商铺图标
        if ((node.getIcon() == -1 && node.getType().shortValue() != 2) || node.isRoot()) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            if (node.getType().shortValue() == 2) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_shop);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(node.getIcon());
            }
        }

        // The checkbox is always shown; its checked look comes from swapping the background
        // drawable, not from its checked state.
        holder.checkbox.setVisibility(View.VISIBLE);
        // 如果结点被选中，显示选中标志
        if (node.isChecked() && node.isSelectMode()) {
            holder.checkbox.setBackgroundResource(com.ralsalor.retail.member.R.drawable.ico_check);
        } else {
            holder.checkbox.setBackgroundResource(R.drawable.unchecked);
        }
        // Select mode hides the arrow, and every other row keeps it visible.
        if (node.isSelectMode()) {
            holder.arrow_iv.setVisibility(View.GONE);
        } else {
            holder.arrow_iv.setVisibility(View.VISIBLE);
        }

        holder.name.setText(node.getName());
        holder.code
                .setText(mContext
                        .getResources()
                        .getString(
                                node.getType().shortValue() == 2 ? R.string.shop_code : R.string.organization_code)
                        + node.getCode());
        holder.code.setTextColor(Color.parseColor("#0d8dc8"));

        return convertView;
    }

    /**
     * Caches the five row views so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        ImageView icon;
        TextView  name;
        TextView  code;
        ImageView arrow_iv;
        CheckBox  checkbox;
    }
}
