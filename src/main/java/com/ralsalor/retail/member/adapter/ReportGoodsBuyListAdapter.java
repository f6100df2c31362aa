/*
 * Shows per-goods purchase totals (GoodsPurchaseVo) in report_supply_business_item rows: name, net
 * purchased quantity, net amount, and a barcode or style-code line. The net figures are stock
 * minus returns, computed in BigDecimal on each bind. Views are looked up once per inflated row
 * and reused through a ViewHolder tag when rows are recycled.
 */
package com.ralsalor.retail.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.GoodsPurchaseVo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ReportGoodsBuyListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * "#0.00" fixes amounts at two decimals, while "#0.###" keeps up to three decimals for
     * quantities and drops trailing zeros.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    private List<GoodsPurchaseVo> mList;

    public ReportGoodsBuyListAdapter(LayoutInflater layoutInflater, List<GoodsPurchaseVo> mList) {
        this.layoutInflater = layoutInflater;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsPurchaseVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.report_supply_business_item, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.report_goods_name);

            holder.netSales = (TextView) convertView.findViewById(R.id.report_total_goods_number);

            holder.price = (TextView) convertView.findViewById(R.id.report_goods_price);

            holder.barcode = (TextView) convertView.findViewById(R.id.report_buy_left);

            holder.rl = (RelativeLayout) convertView.findViewById(R.id.report_supply_buy_rl);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsPurchaseVo purchaseVo = mList.get(position);

        holder.name.setText(purchaseVo.getGoodsName() == null ? "" : purchaseVo.getGoodsName());
        // Net quantity is stock minus returns; for example, 12 bought and 2.5 returned shows
        // "总进货量：9.5". Only the stock quantity is checked for null, and a null stock gives an empty
        // line.
        holder.netSales.setText(purchaseVo.getStockNum() == null ? "" : "总进货量：" + numberFormat.format(purchaseVo.getStockNum().subtract(purchaseVo.getReturnNum())));
        // The amount line needs both amounts, and if either is null it falls back to "¥0.00".
        if(purchaseVo.getStockAmount() != null && purchaseVo.getReturnAmount() != null) {
            // A negative net puts the sign before the currency symbol: stock 100 and returns 150
            // give -50, printed "-¥50.00" and not "¥-50.00".
            if(purchaseVo.getStockAmount().subtract(purchaseVo.getReturnAmount()).compareTo(BigDecimal.ZERO)==-1){
                holder.price.setText("-¥" + priceFormat.format(purchaseVo.getStockAmount().subtract(purchaseVo.getReturnAmount()).abs()));
            }else{
                holder.price.setText("¥" + priceFormat.format(purchaseVo.getStockAmount().subtract(purchaseVo.getReturnAmount())));
            }
        }else {
            holder.price.setText("¥0.00");
        }
        // Kind 102 shows the barcode and any other kind shows the labelled style code. The
        // application instance is checked before the login result is read.
        if(RetailApplication.getInstance() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==102) {
            holder.barcode.setText(purchaseVo.getBarCode()!=null?purchaseVo.getBarCode():"");
        } else {
            holder.barcode.setText(purchaseVo.getStyleCode()!=null?"款号："+purchaseVo.getStyleCode():"");
        }

        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {

        TextView name;
        TextView netSales;
        TextView barcode;
        TextView price;
        RelativeLayout rl;

    }
}
