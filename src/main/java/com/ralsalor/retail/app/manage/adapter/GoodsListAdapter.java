/*
 * Draws goods rows with a check box whose state is kept on each GoodsVo's selected flag, so the
 * choice stays with the goods when rows are recycled during scrolling. refreshData swaps in a new
 * list and reset clears every flag; both redraw the list.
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
import com.ralsalor.retail.member.data.GoodsVo;

import java.util.List;

/**
 * Rows of the goods batch list: a check box that marks the goods selected, name, bar code and
 * price.
 */
public class GoodsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GoodsVo> list;

    public GoodsListAdapter(Context context, List<GoodsVo> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void refreshData(List<GoodsVo> list) {
        // The old list is replaced; selection flags stay on the goods objects, so goods that
        // appear in the new list keep their state.
        this.list = list;
        notifyDataSetChanged();
    }

    /** Clears every selection. */
    public void reset() {
        // Flags are cleared on the goods objects themselves, so any other holder of the same
        // objects sees them cleared as well.
        for (GoodsVo goods : list) {
            goods.setSelected(false);
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; every field is set again on each
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goods_list_batch_item, parent, false);
        }
        final GoodsVo goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.goods_code)).setText(goods.getBarCode());
        ((TextView) convertView.findViewById(R.id.goods_price)).setText(goods.getPetailPrice());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.good_checkbox);
        // A recycled box still carries the listener of its previous goods. That listener is
        // removed before setChecked, otherwise setting this row's state would be written into the
        // other goods.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(goods.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured goods is this row's item, so each box writes only to its own goods.
                goods.setSelected(isChecked);
            }
        });
        return convertView;
    }
}
