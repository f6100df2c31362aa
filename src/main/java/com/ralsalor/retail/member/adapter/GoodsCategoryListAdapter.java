/*
 * Supplies rows for a list widget from a list of CategoryVo, each row filled from the
 * item_category layout with the parent name and then the category's own name.
 */
package com.ralsalor.retail.member.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.CategoryVo;

import java.util.List;

public class GoodsCategoryListAdapter extends BaseAdapter {

    private LayoutInflater       layoutInflater;
    private List<CategoryVo> data;

    public GoodsCategoryListAdapter(Activity activity, List<CategoryVo> data){
        layoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows rather than failing on size().
        if(data == null){
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the category id parsed as a long; any exception in parsing, such as a
        // non-numeric id like "A1", is swallowed and gives -1.
        try {
            return Long.parseLong(data.get(position).getCategoryId());
        } catch (Exception e) {}
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the widget offers no recycled view; a recycled row is
        // reused and both texts are overwritten below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_category, null);
        }
        CategoryVo category = data.get(position);
        ((TextView)convertView.findViewById(R.id.parent)).setText(category.getParentName());
        ((TextView)convertView.findViewById(R.id.name)).setText(category.getName());
        return convertView;
    }

}
