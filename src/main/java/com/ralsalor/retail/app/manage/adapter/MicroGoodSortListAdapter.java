/*
 * Shows category rows, each with the parent category name above the category's own name, from a
 * list that may be null.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.data.CategoryVo;
import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * 分类列表
 * 
 */
public class MicroGoodSortListAdapter extends BaseAdapter {

    private List<CategoryVo> data;
    private Activity         activity;
    private LayoutInflater   layoutInflater;

    public MicroGoodSortListAdapter(Activity activity, List<CategoryVo> data) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(this.activity);
        this.data = data;
    }

    public int getCount() {

        // A null list counts as empty, so the list view shows no rows.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        try {
            // The category id string is parsed as the row id: "12" gives 12, while null, "abc" or
            // a value past the long range is caught and gives -1.
            return Long.parseLong(data.get(position).getCategoryId());
        } catch (Exception e) {
            return -1;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_category_layout, null);
        }
        // Reached only for positions below getCount, so the list is non-null here.
        CategoryVo unit = data.get(position);
        ((TextView) convertView.findViewById(com.ralsalor.http.R.id.parent)).setText(unit.getParentName());
        ((TextView) convertView.findViewById(R.id.name)).setText(unit.getMicroname());
        return convertView;
    }
}
