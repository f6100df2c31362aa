/*
 * Builds one row view for a goods commission list that shows a goods name, a barcode and a
 * commission ratio, and opens the goods commission screen when the row is tapped. Bind a record
 * with initWithAppInfo before any tap, because onClick passes the bound record to the next screen
 * through the shared application map. Only the one-argument bind records the ratio text that
 * getRatioString returns.
 */
package com.ralsalor.retail.app.manage.activity.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.setting.RoleCommissionActivity;
import com.ralsalor.retail.app.manage.activity.setting.RoleCommissionGoodsActivity;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;

@SuppressLint("InflateParams")
public class CommissionGoodsDetailItem implements android.view.View.OnClickListener {
    private LayoutInflater inflater;
    private Context mContext;
    private View itemView;
    private TextView txt_name, barcode, ratio;
    private LinearLayout gooditemview;
    private RoleCommissionDetailVo detailVo;
    private String oldStr, ratioString;

    public CommissionGoodsDetailItem(RoleCommissionActivity context, LayoutInflater inflater) {
        this.inflater = inflater;
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the caller must add itemView to a container itself.
        itemView = inflater.inflate(R.layout.setting_ticheng_item, null);
        txt_name = itemView.findViewById(R.id.txt_name);
        barcode = itemView.findViewById(R.id.barcode);
        ratio = itemView.findViewById(R.id.ratio);
        // Limits the ratio field's keyboard to digits and a decimal point.
        ratio.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gooditemview = itemView.findViewById(R.id.gooditemview);
        gooditemview.setOnClickListener(this);
    }

    public void initWithAppInfo(RoleCommissionDetailVo detailVo) {
        this.detailVo = detailVo;
        txt_name.setText(detailVo.getGoodsName());
        barcode.setText(detailVo.getGoodsBar());
        // The pattern always gives two decimals and at least one integer digit, so 0.5 shows as
        // "0.50" and 3 as "3.00".
        DecimalFormat  format = new DecimalFormat("#0.00");
        ratio.setText(format.format(detailVo.getCommissionRatio()));
        // Stores the formatted text as it was at bind time, so getRatioString keeps returning it
        // even after the user edits the field.
        oldStr = ratio.getText().toString();

    }

    /**
     * Sets the same fields as the one-argument bind but leaves the stored ratio text unchanged.
     */
    public void initWithAppInfo(RoleCommissionDetailVo detailVo, boolean updateRatio) {
        this.detailVo = detailVo;
        txt_name.setText(detailVo.getGoodsName());
        barcode.setText(detailVo.getGoodsBar());
        DecimalFormat  format = new DecimalFormat("#0.00");
        ratio.setText(format.format(detailVo.getCommissionRatio()));
    }

    public View getItemView() {
        return itemView;
    }

    public TextView getRatio() {
        return ratio;
    }

    public String getRatioString() {
        return oldStr;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, RoleCommissionGoodsActivity.class);
        // The next screen must read the record from the shared map under this key; if no record
        // was bound, a null is stored.
        RetailApplication.objMap.put("commissionAdd",detailVo);
        mContext.startActivity(intent);
    }
}
