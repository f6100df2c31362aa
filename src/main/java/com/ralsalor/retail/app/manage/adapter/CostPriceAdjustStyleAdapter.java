/*
 * Fills shared two-line rows from stock adjust details. The title is the name, the subtitle is the
 * code, and the value reads as the cost price before and after, joined by an arrow. Style name and
 * style code come first; goods name and bar code fill in when they are null.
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

import java.util.List;

/**
 * Rows of a cost price adjustment bill: goods or style, its code, cost price before and after.
 */
public class CostPriceAdjustStyleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StockAdjustDetailVo> list;

    public CostPriceAdjustStyleAdapter(Context context, List<StockAdjustDetailVo> list) {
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
        // A recycled row is reused when one is given; all three texts are set again below, so
        // nothing from its earlier item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.manage_two_line_item, parent, false);
        }
        // A null style name falls back to the goods name and a null style code to the bar code, so
        // style rows and goods rows share one layout.
        StockAdjustDetailVo item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getStyleName() != null ? item.getStyleName() : item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getStyleCode() != null ? item.getStyleCode() : item.getBarCode());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(price(item.getBeforeCostPrice()) + " → " + price(item.getLaterCostPrice()));
        return convertView;
    }

    /**
     * Rounds half up to two places and writes no exponent. For example, 12.345 gives "12.35" and 5
     * gives "5.00". Null gives empty text, so a row may read " → 8.00".
     */
    private static String price(java.math.BigDecimal price) {
        return price == null ? "" : price.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
