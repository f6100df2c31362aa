/*
 * Binds GoodsVo entries to goods_list_batch_item rows and keeps each row's tick in selectStatus,
 * the Boolean list passed in by the screen. Every tick updates that list and then calls
 * ChangeRightView so the screen can rebuild its title button from the new selection; the adapter
 * itself keeps no count.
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
 * Rows of the batch goods choice of a collect bill: a check box kept in selectStatus, name, bar
 * code and price; each change lets the screen redraw its title button.
 */
public class StoreCollectBatchAdapter extends BaseAdapter {

    /**
     * Called after each tick has been stored, so the implementation can read selectStatus and see
     * the change.
     */
    public interface ChangeRightView {
        void setTitleRightView();
    }

    private LayoutInflater inflater;
    private List<GoodsVo> list;
    private List<Boolean> selectStatus;
    private ChangeRightView changeRightView;

    public StoreCollectBatchAdapter(Context context, List<GoodsVo> list, List<Boolean> selectStatus,
            ChangeRightView changeRightView) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectStatus = selectStatus;
        this.changeRightView = changeRightView;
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
        // Detaching the listener before setChecked stops a recycled row's listener, still bound to
        // its old position, from firing and overwriting that position's state.
        checkBox.setOnCheckedChangeListener(null);
        // Positions beyond the status list show unchecked; selectStatus needs one non-null entry
        // per goods, because reading a null Boolean here would unbox it and throw.
        checkBox.setChecked(position < selectStatus.size() && selectStatus.get(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (position < selectStatus.size()) {
                    selectStatus.set(position, isChecked);
                }
                changeRightView.setTitleRightView();
            }
        });
        return convertView;
    }
}
