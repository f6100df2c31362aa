/*
 * Lists single purchase and return documents for goods, one SupplyPurchaseVo per
 * report_goods_buy_record_item row, showing supplier, document number, time, quantity and amount.
 * The invoice flag picks the form: flag 1 is drawn as a purchase in red with net quantity and
 * amount, and any other value as a return in green with a negative amount. Views are kept per row
 * in a ViewHolder tag.
 */
package com.ralsalor.retail.member.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import com.ralsalor.retail.member.util.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ReportGoodsBuyRecordAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;


    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    private List<SupplyPurchaseVo> mList;

    public ReportGoodsBuyRecordAdapter(LayoutInflater layoutInflater, List<SupplyPurchaseVo> mList) {
        this.layoutInflater = layoutInflater;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SupplyPurchaseVo getItem(int position) {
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
            convertView = layoutInflater.inflate(R.layout.report_goods_buy_record_item, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.report_supply_name);

            holder.netSales = (TextView) convertView.findViewById(R.id.report_total_goods_number);

            holder.orderCode = (TextView) convertView.findViewById(R.id.report_buy_goods_code);

            holder.price = (TextView) convertView.findViewById(R.id.report_goods_price);

            holder.buyTime = (TextView) convertView.findViewById(R.id.report_buy_left);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplyPurchaseVo purchaseVo = mList.get(position);

        holder.name.setText(purchaseVo.getSupplierName()==null?"":purchaseVo.getSupplierName());
        // The document number follows "单号：", and a null number leaves the line empty.
        holder.orderCode.setText(purchaseVo.getInvoiceCode()==null?"":"单号："+purchaseVo.getInvoiceCode());
        // Any exception thrown while formatting the invoice time leaves the field blank instead of
        // ending the bind.
        try {
            holder.buyTime.setText(DateUtil.timeToStrYMDHM_EN(purchaseVo.getInvoiceTime()));
        } catch(Exception e) {
            holder.buyTime.setText("");
        }

        // A null flag leaves quantity, price and price colour as they were set for the record the
        // recycled row showed last.
        if (purchaseVo.getInvoiceFlag()!=null){
            if(purchaseVo.getInvoiceFlag() == (byte)1) {
                // The colour is set in both branches because a recycled row may switch between a
                // purchase and a return; 0xffff0000 is opaque red.
                holder.price.setTextColor(0xffff0000);
                // The quantity is net of returns, so 10 bought and 3 returned shows "进货量：7".
                holder.netSales.setText(purchaseVo.getStockNum()!=null?"进货量："+numberFormat.format(purchaseVo.getStockNum().subtract(purchaseVo.getReturnNum())):"");
                if(purchaseVo.getStockAmount()!=null) {
                    // The amount is also net: a stock amount of 80.00 less a return amount of 20.5
                    // prints "¥59.50".
                    holder.price.setText("¥"+priceFormat.format(purchaseVo.getStockAmount().subtract(purchaseVo.getReturnAmount())));
                } else {
                    holder.price.setText("¥0.00");
                }
            } else {
                holder.price.setTextColor(Color.parseColor("#00aa22"));
                // Returns show the return quantity as it stands, under "退货量：".
                holder.netSales.setText(purchaseVo.getReturnNum()!=null?"退货量："+numberFormat.format(purchaseVo.getReturnNum()):"");
                // A zero or null return amount shows "¥0.00". Any other amount prints its absolute
                // value after "-¥", so both 12.3 and -12.3 become "-¥12.30".
                if(purchaseVo.getReturnAmount()!=null  && BigDecimal.ZERO.compareTo(purchaseVo.getReturnAmount()) != 0) {
                    holder.price.setText("-¥"+priceFormat.format(purchaseVo.getReturnAmount().abs()));
                } else {
                    holder.price.setText("¥0.00");
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView netSales;
        TextView orderCode;
        TextView price;
        TextView buyTime;

    }
}
