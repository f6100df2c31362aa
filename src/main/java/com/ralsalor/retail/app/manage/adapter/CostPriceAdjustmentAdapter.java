/*
 * Fills shared two-line rows from cost price adjustment bills: the bill number as title, the shop
 * name as subtitle, and the state word for the bill's status code as value.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;

import java.util.List;

/**
 * Rows of the cost price adjustment bills: bill number, shop and state.
 */
public class CostPriceAdjustmentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CostPriceAdjustVo> list;

    public CostPriceAdjustmentAdapter(Context context, List<CostPriceAdjustVo> list) {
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
            // A recycled row is reused when one is given; all three texts are set again, so
            // nothing from its earlier bill remains.
            convertView = inflater.inflate(R.layout.manage_two_line_item, parent, false);
        }
        // The state text comes from state(), which turns the status code into a word.
        CostPriceAdjustVo item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getCostPriceOpNo());
        ((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getShopName());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(state(item.getBillsStatus()));
        return convertView;
    }

    /** 1 not submitted, 2 waiting for confirmation, 3 adjusted, 4 refused. */
    private static String state(Short billsStatus) {
        // The switch unboxes the Short, so null has to be handled before it; a null status shows
        // as empty text.
        if (billsStatus == null) {
            return "";
        }
        // Codes outside 1 to 4, such as 0 or 5, fall to default and show nothing.
        switch (billsStatus) {
            case 1:
                return "未提交";
            case 2:
                return "待确认";
            case 3:
                return "已调整";
            case 4:
                return "已拒绝";
            default:
                return "";
        }
    }
}
