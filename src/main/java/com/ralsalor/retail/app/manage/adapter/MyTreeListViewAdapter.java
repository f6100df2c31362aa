/*
 * Renders one row of the node tree kept by TreeListViewAdapter, which supplies the node, the
 * inflater, the context and the asynFlag and allFlag modes. Each row shows an icon, the name, a
 * code prefixed by a shop or organization label, a check mark in select mode and an arrow
 * otherwise. When asynFlag is set, row 0 becomes "同步所有" and row 1 loses its code; when only
 * allFlag is set, row 0 becomes "全部". These overrides run after the normal fill, so they replace
 * it.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * All arguments go straight to the base constructor, and the two checked exceptions pass
     * through from it.
     */
    public MyTreeListViewAdapter(PullToRefreshListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isExpandable,
                                 String typeName, int beInvitedType, boolean supportAll, boolean showSelf) throws IllegalArgumentException,
            IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, isExpandable, typeName, beInvitedType, supportAll, showSelf);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the layout parameters of the
            // row root.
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

        // 如果叶子节点是商铺，显示商铺图标
        if ((node.getIcon() == -1 && node.getType().shortValue() != 2)
                || (node.isRoot() && (asynFlag || allFlag))) {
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

        // 如果结点被选中，显示选中标志
        if (node.isChecked() && node.isSelectMode()) {
            holder.check_iv.setVisibility(View.VISIBLE);
        } else {
            holder.check_iv.setVisibility(View.GONE);
        }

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
        // The code colour is fixed, the same for every row.
        holder.code.setTextColor(Color.parseColor("#0d8dc8"));

        if (asynFlag) {
            if (position == 0) {
                holder.name.setText("同步所有");
                holder.code.setText("");
            } else if (position == 1) {
                holder.code.setText("");
            }
        } else if (allFlag) {
            if (position == 0) {
                holder.name.setText("全部");
                holder.code.setText("");
            }
        }

        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView  name;
        TextView  code;
        ImageView check_iv;
        ImageView arrow_iv;
    }


}
