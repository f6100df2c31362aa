/*
 * Binds OrganizationAndShopInfoItem entries to manage_shop_batch_item rows with a check box each,
 * and writes every tick into selectStatus, the boolean array the screen passed in, so the screen
 * reads the choices from its own array. After each tick the right view is shown if any entry is
 * checked and hidden otherwise. refreshData swaps list and array together and redraws.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * Rows of the multi-select organization/shop picker; each row's check is kept in selectStatus,
 * and the confirm button (right) shows while any row is checked.
 */
public class ShopInfoBatchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrganizationAndShopInfoItem> list;
    private boolean[] selectStatus;
    private View right;
    private View left;

    public ShopInfoBatchAdapter(Context context, List<OrganizationAndShopInfoItem> list, boolean[] selectStatus,
            View right, View left) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectStatus = selectStatus;
        this.right = right;
        this.left = left;
    }

    /**
     * Pass an array as long as the list; rows past its end show unchecked and their ticks are not
     * stored.
     */
    public void refreshData(List<OrganizationAndShopInfoItem> list, boolean[] selectStatus) {
        this.list = list;
        this.selectStatus = selectStatus;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.manage_shop_batch_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.shop_name);
        TextView code = (TextView) convertView.findViewById(R.id.shop_code);
        CheckBox checkBox = (CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox);
        OrganizationAndShopInfoItem item = list.get(position);
        name.setText(item.getName());
        code.setText(item.getCode());
        // The old listener is removed first because a recycled row still carries the one bound to
        // its previous position, and setChecked would fire it and write this row's state into
        // another index.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(position < selectStatus.length && selectStatus[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (position < selectStatus.length) {
                    selectStatus[position] = isChecked;
                }
                right.setVisibility(anyChecked() ? View.VISIBLE : View.GONE);
            }
        });
        return convertView;
    }

    /**
     * Scans the whole array, not only the visible rows, so ticks on rows scrolled off screen still
     * keep the right view shown; for example {false, true, false} returns true at the second
     * entry.
     */
    private boolean anyChecked() {
        for (boolean status : selectStatus) {
            if (status) {
                return true;
            }
        }
        return false;
    }
}
