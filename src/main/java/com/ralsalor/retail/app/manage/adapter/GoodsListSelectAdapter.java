/*
 * Draws goods in the shared two-line row, with the name as title, the bar code as subtitle and the
 * retail price text as value; it keeps no selection state.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.data.GoodsVo;

import java.util.List;

/**
 * Rows of the single-goods picker: name, bar code and retail price.
 */
public class GoodsListSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GoodsVo> list;

    public GoodsListSelectAdapter(Context context, List<GoodsVo> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // A row is inflated only when none is recycled; all three texts are set on every call,
            // so a reused row shows the current goods.
            convertView = inflater.inflate(R.layout.manage_two_line_item, parent, false);
        }
        GoodsVo goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.item_subtitle)).setText(goods.getBarCode());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(goods.getPetailPrice());
        return convertView;
    }
}
