/*
 * Binds a list of CategoryVo to reusable rows, each showing a name and a check box. Each box
 * writes its state straight back into its category, so the list itself holds the selection. A null
 * list gives no rows.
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
import com.ralsalor.retail.member.data.CategoryVo;

import java.util.List;

/**
 * Rows of the micro-shop category picker: the category name and a check box kept in the
 * category's isCheck.
 */
public class WeishopSelectCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CategoryVo> list;

    public WeishopSelectCategoryAdapter(Context context, List<CategoryVo> list) {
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
        final CategoryVo category = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(category.getName());
        CheckBox checkBox = (CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox);
        checkBox.setClickable(true);
        // A reused row still carries the previous category's listener. Removing it first stops the
        // setChecked below from writing into that other category.
        checkBox.setOnCheckedChangeListener(null);
        // A null isCheck counts as unchecked.
        checkBox.setChecked(category.getIsCheck() != null && category.getIsCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeping the state in the category lets it survive scrolling and view reuse.
                category.setIsCheck(isChecked);
            }
        });
        return convertView;
    }
}
