/*
 * Lists AllShopVo shops in select_shop_adapter rows with name and code, hides the detail arrow,
 * and shows the check mark on each row whose shop id equals selectedId. selectedId is fixed when
 * the adapter is built and has no setter, so showing a new choice takes a new adapter.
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
import com.ralsalor.retail.member.data.AllShopVo;

import java.util.List;

/**
 * Rows of the shop picker of the copy screens: name and code, the shop already chosen checked.
 */
public class SelectShopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AllShopVo> list;
    private String selectedId;

    public SelectShopAdapter(Context context, List<AllShopVo> list, String selectedId) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectedId = selectedId;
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
            convertView = inflater.inflate(R.layout.select_shop_adapter, parent, false);
        }
        AllShopVo shop = list.get(position);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(shop.getShopName());
        ((TextView) convertView.findViewById(R.id.shop_code)).setText(shop.getCode());
        ((ImageView) convertView.findViewById(R.id.arrow)).setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.check_iv)).setVisibility(
                selectedId != null && selectedId.equals(shop.getShopId()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
