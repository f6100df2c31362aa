/*
 * Shows each RoleCommissionVo in a manage_two_line_item row, with the role name as title and, as
 * value, one of two fixed labels chosen by the role's isCommission flag.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;

import java.util.List;

/**
 * Rows of the role commission settings: role name and whether the role earns commission.
 */
public class RoleCommissionSettingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RoleCommissionVo> list;

    public RoleCommissionSettingAdapter(Context context, List<RoleCommissionVo> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.manage_two_line_item, parent, false);
        }
        RoleCommissionVo item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getRoleName());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(item.getIsCommission() != null && item.getIsCommission() == 1 ? "提成" : "不提成");
        return convertView;
    }
}
