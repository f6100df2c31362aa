/*
 * Binds OrganizationAndShopInfoItem entries into the shared select_shop_adapter row, showing each
 * name and code in browse form, with the check mark hidden and the arrow shown on every row. The
 * inflater is obtained once from the Context in the constructor and reused for each new row.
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

import java.util.List;

/**
 * Rows of the organization/shop search result: name, code and an arrow to the detail.
 */
public class OrganizationAndShopInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrganizationAndShopInfoItem> list;

    public OrganizationAndShopInfoAdapter(Context context, List<OrganizationAndShopInfoItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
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
            convertView = inflater.inflate(R.layout.select_shop_adapter, parent, false);
        }
        OrganizationAndShopInfoItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.shop_code)).setText(item.getCode());
        ((ImageView) convertView.findViewById(R.id.check_iv)).setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.arrow)).setVisibility(View.VISIBLE);
        return convertView;
    }
}
