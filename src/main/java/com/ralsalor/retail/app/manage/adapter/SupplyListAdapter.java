/*
 * Fills supplier rows with the name, the contact person, the mobile number, and an icon shown only
 * for entries whose warehouse flag is 1. The adapter has no view holder, so every bind looks up
 * the child views by id again. A row view is inflated only when no recycled one is passed in.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.data.SupplyVo;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class SupplyListAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference; it must be non-null because getCount reads its size.
     */
    private List<SupplyVo> supplyManageVos;
    private LayoutInflater layoutInflater;

    public SupplyListAdapter(Context context, List<SupplyVo> supplyManageVos) {
        this.supplyManageVos = supplyManageVos;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return supplyManageVos.size();
    }

    @Override
    public Object getItem(int position) {
        return supplyManageVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow a supplier when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_supply_list_adapter_item, null);
        }
        SupplyVo vo = supplyManageVos.get(position);
        // A null field is shown as an empty string rather than a label with no value, so a missing
        // contact or phone leaves its line blank. For a null entry the row keeps its previous
        // content.
        if (vo != null) {
            ((TextView) convertView.findViewById(R.id.supply_name)).setText(vo.getSupplyName() != null ? vo.getSupplyName() : "");
            ((TextView) convertView.findViewById(R.id.linkman)).setText(vo.getRelation() != null ? "联系人：" + vo.getRelation() : "");
            ((TextView) convertView.findViewById(R.id.supply_phone)).setText(vo.getMobile() != null ? ("手机：" + vo.getMobile()) : "");

            // A null flag or any value other than 1 hides the icon. Both branches set visibility,
            // so recycled rows never keep the previous supplier's icon.
            if (vo.getWareHouseFlg() != null && vo.getWareHouseFlg() == 1) {
                convertView.findViewById(R.id.supply_icon).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.supply_icon).setVisibility(View.GONE);
            }

        }
        return convertView;
    }
}
