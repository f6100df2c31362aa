/*
 * Feeds a side menu with plain text rows, one item_category row per string in names; getItem
 * returns the string itself, so a click handler gets the choice's name directly and its position
 * matches the list index.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * Names of a side menu's choices (such as organization or shop).
 */
public class RoleTypeListForMenuAdapter extends BaseAdapter {

    private List<String> names;
    private LayoutInflater layoutInflater;

    public RoleTypeListForMenuAdapter(Activity activity, List<String> names) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null names list shows an empty menu instead of failing.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated only when none can be recycled; the name is rebound on every
            // call.
            convertView = layoutInflater.inflate(R.layout.item_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(names.get(position));
        return convertView;
    }
}
