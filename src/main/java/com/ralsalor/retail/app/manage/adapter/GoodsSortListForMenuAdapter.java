/*
 * Draws the side menu's categories, one name per row, read from each CategoryVo in the
 * item_category layout; the given list is kept and read directly.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.data.CategoryVo;

import java.util.List;

/**
 * Category names of the goods screens' side menu.
 */
public class GoodsSortListForMenuAdapter extends BaseAdapter {

    private List<CategoryVo> data;
    private LayoutInflater layoutInflater;

    public GoodsSortListForMenuAdapter(Activity activity, List<CategoryVo> data) {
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
            // A row is inflated only when none is recycled; its name is set again on each call, so
            // a reused row shows the current category.
            convertView = layoutInflater.inflate(R.layout.item_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(data.get(position).getName());
        return convertView;
    }
}
