/*
 * Draws category rows from Category objects, showing each one's parent name above its own name,
 * both read straight from the public fields.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.activity.goodsmanager.Category;

import java.util.List;

/**
 * Rows of the goods category list: each category's name under its parent's name.
 */
public class GoodsSortListAdapter extends BaseAdapter {

    private List<Category> data;
    private LayoutInflater layoutInflater;

    public GoodsSortListAdapter(Activity activity, List<Category> data) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; both texts are set again on each call.
            convertView = layoutInflater.inflate(R.layout.item_category_layout, parent, false);
        }
        // The parent view id comes from the com.ralsalor.http R class and the name id from this
        // app's R, so item_category_layout has to contain both ids.
        Category category = data.get(position);
        ((TextView) convertView.findViewById(com.ralsalor.http.R.id.parent)).setText(category.parentName);
        ((TextView) convertView.findViewById(R.id.name)).setText(category.name);
        return convertView;
    }
}
