/*
 * Base adapter for a goods choice list. Subclasses supply the rows, the name, code and price text
 * of each position, and what a tap does. This class inflates or reuses a row, fills its three
 * texts and wires its click to pick. While rows() is null the count is 0, so the list shows empty.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

import java.util.List;

/** Found goods of a promotion's goods choice: name, bar code and retail price; a tap picks one. */
abstract class SalesGoodsAdapter extends BaseAdapter {

    final BaseTitleActivity screen;

    SalesGoodsAdapter(BaseTitleActivity screen) {
        this.screen = screen;
    }

    abstract List<?> rows();

    abstract String name(int position);

    abstract String code(int position);

    abstract String price(int position);

    /** Opens the form that adds the goods at position to the promotion. */
    abstract void pick(int position);

    @Override
    public int getCount() {
        // rows() is called twice here; a null list counts as no rows.
        return rows() == null ? 0 : rows().size();
    }

    @Override
    public Object getItem(int position) {
        // This is only asked for positions below getCount, so rows() is not null here.
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; all three texts and the click listener are set
        // again, so nothing from its previous position remains.
        View row = convertView != null ? convertView
                : screen.getLayoutInflater().inflate(R.layout.sales_goods_item, parent, false);
        ((TextView) row.findViewById(R.id.sales_goods_name)).setText(name(position));
        ((TextView) row.findViewById(R.id.sales_goods_code)).setText(code(position));
        ((TextView) row.findViewById(R.id.sales_goods_price)).setText(price(position));
        // The listener is replaced on every bind and captures this position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(position);
            }
        });
        return row;
    }

    /**
     * Null gives an empty string, so a missing value shows a blank cell rather than "null".
     */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
