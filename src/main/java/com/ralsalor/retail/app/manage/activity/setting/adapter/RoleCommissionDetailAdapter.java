/*
 * Adapts a caller-owned list of role commission detail rows for a list view, showing each row's
 * goods name, a labelled code and its commission ratio. Tapping a row puts that row object into
 * RetailApplication.objMap under "commissionAdd", stores its position on the object, and starts
 * RoleCommissionGoodsActivity for a result with operate set to "edit". The adapter keeps the
 * caller's list reference, so the list must not be null. The context must be an Activity, because
 * the click handler casts it to start the screen.
 */
package com.ralsalor.retail.app.manage.activity.setting.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.setting.RoleCommissionGoodsActivity;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class RoleCommissionDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetail;
    /**
     * The pattern always prints two decimals and at least one integer digit. For example, 5
     * becomes "5.00" and 0.125 becomes "0.12" under DecimalFormat's default half-even rounding.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private Context context;
    /**
     * Set this code through setEDIT_REQUST before any row is tapped, so that the host activity's
     * onActivityResult can recognise the edit result.
     */
    private int EDIT_REQUST = 1002;

    public RoleCommissionDetailAdapter(Context context,
                                       ArrayList<RoleCommissionDetailVo> roleCommissionDetail) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.roleCommissionDetail = roleCommissionDetail;
    }

    @Override
    public int getCount() {
        return roleCommissionDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return roleCommissionDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are inflated only when no recycled view is given; a recycled view returns its
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.setting_ticheng_item, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.barcode = (TextView) convertView.findViewById(R.id.barcode);
            holder.ratio = (TextView) convertView.findViewById(R.id.ratio);
            // The ratio field is a TextView, yet it is given a decimal number input type.
            holder.ratio.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoleCommissionDetailVo roleCommission = roleCommissionDetail
                .get(position);
        String txtName = roleCommission.getGoodsName();
        holder.txtName.setText(txtName != null ? txtName : "");
        // Industry kind 102 shows the goods bar value with the barcode label, and any other kind
        // uses the style-number label. A null value leaves the field empty.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102) {
            holder.barcode.setText(roleCommission.getGoodsBar() != null ? "条形码: " + roleCommission.getGoodsBar() : "");
        } else {
            holder.barcode.setText(roleCommission.getGoodsBar() != null ? "款号: " + roleCommission.getGoodsBar() : "");
        }
        holder.ratio.setText(roleCommission.getCommissionRatio()!=null ? decimalFormat.format(roleCommission.getCommissionRatio()) : "");
        // The position is stored on the name view because the click handler reads it back from
        // there. Tagging again on every bind keeps recycled views pointing at their current row.
        holder.txtName.setTag(position);
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TextView tv = (TextView) v.findViewById(R.id.txt_name);
                // If the tag is missing, the handler falls back to row 0.
                int position = 0;
                if (tv.getTag() != null) {
                    position = Integer.parseInt(tv.getTag().toString());
                }
                Intent intent = new Intent(context, RoleCommissionGoodsActivity.class);
                // The edit screen gets the row through the shared objMap, not through intent
                // extras. setPosition records which list entry is being edited.
                RetailApplication.objMap.put("commissionAdd", roleCommissionDetail.get(position));
                roleCommissionDetail.get(position).setPosition(position);
                intent.putExtra("operate", "edit");
                ((Activity) context).startActivityForResult(intent, EDIT_REQUST);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout layout;
        private TextView txtName;
        private TextView barcode;
        private TextView ratio;
    }

    public void setEDIT_REQUST(int eDIT_REQUST) {
        this.EDIT_REQUST = eDIT_REQUST;
    }

}
