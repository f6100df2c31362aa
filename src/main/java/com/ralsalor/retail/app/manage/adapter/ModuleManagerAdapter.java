/*
 * Adapts a list of ModuleManagerItem to rows of the manage_icon_item layout, binding each item's
 * icon resource and name. The list is held by reference, so its contents are read again at each
 * bind, and a null list shows as an empty hub.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * Rows of a management hub: each module's icon and name.
 */
public class ModuleManagerAdapter extends BaseAdapter {

    private Context context;
    private List<ModuleManagerItem> list;

    public ModuleManagerAdapter(Context context, List<ModuleManagerItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before the module list
        // exists.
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
            // A row is inflated only when no recycled view is passed in; recycled rows are simply
            // rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.manage_icon_item, parent, false);
        }
        ModuleManagerItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getName());
        return convertView;
    }
}
