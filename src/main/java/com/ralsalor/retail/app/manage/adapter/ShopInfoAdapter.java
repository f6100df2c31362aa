/*
 * Renders ShopInfoItem rows in select_shop_adapter for two uses chosen by mode: mode 0 browses and
 * shows the arrow on every row, while any other mode picks, hiding the arrow and checking the row
 * whose shop id equals selectedId. A ViewHolder stored in each row's tag caches the four child
 * views, so they are looked up only when a row is first inflated.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.common.wheel.widget.adapters.ShopInfoItem;

import java.util.List;

/**
 * Rows of the organization/shop picker: name and code; in browse mode (0) an arrow to the
 * detail, otherwise a check on the row that was chosen before (tmpDataFromId).
 */
public class ShopInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShopInfoItem> list;
    private String selectedId;
    private int mode;

    public ShopInfoAdapter(Context context, List<ShopInfoItem> list, String selectedId, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectedId = selectedId;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_shop_adapter, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.shop_name);
            holder.code = (TextView) convertView.findViewById(R.id.shop_code);
            holder.check = (ImageView) convertView.findViewById(R.id.check_iv);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            // The holder is stored in the tag so the else branch can reuse it, which means any
            // view passed back here must have been inflated by this adapter.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopInfoItem item = list.get(position);
        holder.name.setText(item.getShopName());
        holder.code.setText(item.getCode());
        // Both views are set in each branch because a recycled row may come from either state;
        // with mode 1 and a null selectedId every row shows neither arrow nor check.
        if (mode == 0) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.check.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.GONE);
            holder.check.setVisibility(selectedId != null && selectedId.equals(item.getShopId()) ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView code;
        ImageView check;
        ImageView arrow;
    }
}
