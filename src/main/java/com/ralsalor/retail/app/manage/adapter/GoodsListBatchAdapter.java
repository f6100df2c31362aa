/*
 * Draws goods rows whose check state is kept in a boolean array indexed by position. The array is
 * held, not copied, so the caller reads selections from the same array the boxes write to.
 * refreshData replaces the list and the array together. After each tap, the optional listener is
 * told to show the confirm icon and text while any entry is true, and the category icon and text
 * otherwise.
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
 * Rows of the multi-select goods lists: a check box kept in selectStatus, name, bar code and
 * price. A listener hears which title button fits: confirm while a row is checked, else the
 * category menu.
 */
public class GoodsListBatchAdapter extends BaseAdapter {

    /**
     * Called after every check change with the icon resource and the title text the title button
     * should show.
     */
    public interface ChangeTitleListener {
        void changeTitle(int iconRes, String title);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsVo> list;
    /**
     * Shared with the caller. Positions past its end always show unchecked, and taps on them are
     * not stored.
     */
    private boolean[] selectStatus;
    private Boolean isMicroGoods;
    private ChangeTitleListener listener;

    public GoodsListBatchAdapter(Context context, List<GoodsVo> list, boolean[] selectStatus, Boolean isMicroGoods) {
        // Without a listener, the title is never changed.
        this(context, list, selectStatus, isMicroGoods, null);
    }

    public GoodsListBatchAdapter(Context context, List<GoodsVo> list, boolean[] selectStatus, Boolean isMicroGoods,
            ChangeTitleListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectStatus = selectStatus;
        this.isMicroGoods = isMicroGoods;
        this.listener = listener;
    }

    /**
     * Replace the list and the array together, so that index i still refers to the same goods in
     * both.
     */
    public void refreshData(List<GoodsVo> list, boolean[] selectStatus) {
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
            convertView = inflater.inflate(R.layout.goods_list_batch_item, parent, false);
        }
        GoodsVo goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.goods_code)).setText(goods.getBarCode());
        ((TextView) convertView.findViewById(R.id.goods_price)).setText(goods.getPetailPrice());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.good_checkbox);
        // The recycled box's old listener is removed first, so setChecked does not write this
        // row's state into another position or send a title change.
        checkBox.setOnCheckedChangeListener(null);
        // Positions past the array's end show unchecked instead of failing; for example, a 3-entry
        // array with 5 goods leaves rows 3 and 4 unchecked.
        checkBox.setChecked(position < selectStatus.length && selectStatus[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same bound guards the write, so a tap on a row past the end changes nothing
                // in the array.
                if (position < selectStatus.length) {
                    selectStatus[position] = isChecked;
                }
                if (listener != null) {
                    // The whole array is scanned, not just this row, so unchecking one row keeps
                    // the confirm title while another row stays checked.
                    if (anyChecked()) {
                        listener.changeTitle(R.drawable.comfrom_gougou, context.getString(R.string.affirm));
                    } else {
                        listener.changeTitle(R.drawable.ico_cate, context.getString(R.string.CATEGORY_TEXT));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Returns true at the first true entry; an empty or all-false array gives false.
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
