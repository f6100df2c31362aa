/*
 * Shows each StockAdjustDetailVo of an adjustment bill in a manage_two_line_item row, with goods
 * name as title, bar code as subtitle and the adjusted quantity as value text.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows of a stock adjustment bill: goods, bar code and the adjusted quantity.
 */
public class StockAdjustAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StockAdjustDetailVo> list;

    public StockAdjustAdapter(Context context, List<StockAdjustDetailVo> list) {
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
        StockAdjustDetailVo item = list.get(position);
        // Read once so the null check and the formatting below use the same value.
        BigDecimal adjust = item.getAdjustStore();
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getBarCode());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(adjust == null ? "" : adjust.stripTrailingZeros().toPlainString());
        return convertView;
    }
}
