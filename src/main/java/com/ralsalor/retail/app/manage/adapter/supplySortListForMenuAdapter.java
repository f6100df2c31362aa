/*
 * Shows goods category names in a list, one text row per map entry, reading each row's label from
 * the "typeName" key.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.elnolin.retail.app.manage.R;

import java.util.List;
import java.util.Map;

/**
 * 选择商品分类adapter
 */

public class supplySortListForMenuAdapter extends BaseAdapter {
    Activity  activity;
    private List<Map<String, String>> nameItems;
    private LayoutInflater layoutInflater;

    public supplySortListForMenuAdapter(Activity activity, List<Map<String, String>> list) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(this.activity);
        this.nameItems = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty menu instead of failing.
        if (nameItems == null) {
            return 0;
        }
        return nameItems.size();
    }

    @Override
    public Object getItem(int position) {
        return nameItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is inflated only when the list has none to recycle.
            convertView = layoutInflater.inflate(R.layout.item_category, null);
        }
        // Entries must be Gson LinkedTreeMap instances, as produced when Gson parses JSON objects
        // into maps; any other Map implementation fails this cast.
        LinkedTreeMap<String,String> map = (LinkedTreeMap<String,String>) nameItems.get(position);
        if (map != null) {
            TextView txt = (TextView) convertView.findViewById(R.id.name);
            txt.setText(map.get("typeName").toString());
        }
        return convertView;
    }

}
