/*
 * Renders the date range choices as name rows with a check box that reflects each DateItem's
 * checked state; the adapter holds no selection of its own, so the screen marks an item checked
 * and then redraws.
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

import java.util.List;

/**
 * Rows of the date range choice: the range's name, checked when chosen.
 */
public class SelectDateAdapter extends BaseAdapter {

    private Context context;
    private List<DateItem> list;

    public SelectDateAdapter(Context context, List<DateItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.manage_check_name_item, parent, false);
        }
        DateItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        ((CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox)).setChecked(item.isChecked());
        return convertView;
    }
}
