/*
 * Renders BarCodeMarkVo entries as manage_check_name_item rows whose text is the entry's value and
 * whose check box mirrors its flag. The check state is read from the data on every bind, so the
 * screen updates a row by changing its flag and calling notifyDataSetChanged.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.data.BarCodeMarkVo;

import java.util.List;

/**
 * Rows of the barcode flag picker: the flag value, checked when its flag is 1.
 */
public class SelectBarcodeAdapter extends BaseAdapter {

    private List<BarCodeMarkVo> list;
    private LayoutInflater inflater;

    public SelectBarcodeAdapter(Context context, List<BarCodeMarkVo> list) {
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
            convertView = inflater.inflate(R.layout.manage_check_name_item, parent, false);
        }
        BarCodeMarkVo vo = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(vo.getVal());
        ((CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox))
                .setChecked(vo.getFlag() != null && vo.getFlag() == 1);
        return convertView;
    }
}
