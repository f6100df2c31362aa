/*
 * Shows sub-bank entries, one row each with the branch name and an icon that follows the entry's
 * own selected flag. Selection state lives in the data objects rather than the adapter, so code
 * that changes isSelected must trigger a rebind for the icons to update. refreshData both swaps in
 * a new list and requests that rebind.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.weixin.PayAccountSubBankActivity;
import com.ralsalor.retail.app.manage.data.SubBankVo;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class SubBankAdapter extends BaseAdapter {
    /**
     * Used only in the constructor, to get the inflater that builds the rows.
     */
    private PayAccountSubBankActivity activity;
    private List<SubBankVo.Data> subBankList;
    private LayoutInflater layoutInflater;

    public SubBankAdapter(PayAccountSubBankActivity activity,
                          List<SubBankVo.Data> subBankList) {
        this.activity = activity;
        this.subBankList = subBankList;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return subBankList.size();
    }

    /**
     * Narrows the return type so callers get the entry without casting.
     */
    @Override
    public SubBankVo.Data getItem(int position) {
        return subBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubBankAdapterHolder holder;
        // Rows are inflated with a null parent, so the row root's layout parameters are not
        // applied.
        if(convertView == null) {
            holder = new SubBankAdapterHolder();
            convertView = layoutInflater.inflate(R.layout.sub_bank_item_layout, null);
            holder.subbank = (TextView) convertView.findViewById(R.id.subbank_item_tv);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.check_item_img);
            convertView.setTag(holder);
        } else {
            holder = (SubBankAdapterHolder) convertView.getTag();
        }
        holder.subbank.setText(getItem(position).getSubBankName());
        // Both branches set an icon, so a recycled row never keeps the state of its previous
        // entry.
        if(subBankList.get(position).isSelected()) {
            holder.checkBox.setImageResource(R.drawable.click_circle);
        } else {
            holder.checkBox.setImageResource(R.drawable.checkbox_normal);
        }
        return convertView;
    }

    private class SubBankAdapterHolder {

        private TextView subbank;

        private ImageView checkBox;

    }

    /**
     * Stores the new list by reference and asks the list view to rebind its visible rows; the list
     * must be non-null because getCount calls size() on it.
     */
    public void refreshData(List<SubBankVo.Data> subBankVoList){
        this.subBankList = subBankVoList;

        this.notifyDataSetChanged();
    }
}
