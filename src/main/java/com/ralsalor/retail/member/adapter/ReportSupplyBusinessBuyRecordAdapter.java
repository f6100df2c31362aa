/*
 * Lists one supplier's purchase and return documents (SupplyPurchaseVo) in
 * report_supply_business_item rows. The document number is the title and the invoice time sits on
 * the bottom line, while the invoice flag chooses the quantity and coloured amount. Flag 1 shows
 * net purchase figures in red, and any other flag shows return figures in green as a negative
 * amount. Views are kept per inflated row in a ViewHolder tag.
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

public class ReportSupplyBusinessBuyRecordAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;


    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    private List<SupplyPurchaseVo> mList;

    public ReportSupplyBusinessBuyRecordAdapter(LayoutInflater layoutInflater, List<SupplyPurchaseVo> mList) {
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
            convertView = layoutInflater.inflate(R.layout.report_supply_business_item, parent, false);

            // In this adapter the name slot of the shared layout holds the document number, and
            // the bottom-left slot holds the time.
            holder.name = (TextView) convertView.findViewById(R.id.report_goods_name);

            holder.netSales = (TextView) convertView.findViewById(R.id.report_total_goods_number);

            holder.price = (TextView) convertView.findViewById(R.id.report_goods_price);

            holder.buyTime = (TextView) convertView.findViewById(R.id.report_buy_left);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplyPurchaseVo purchaseVo = mList.get(position);

        holder.name.setText(purchaseVo.getInvoiceCode() == null ? "" : "单号：" + purchaseVo.getInvoiceCode());
        holder.buyTime.setText(DateUtil.timeToStrYMDHM_EN(purchaseVo.getInvoiceTime()));

        // A null flag leaves the quantity, price and colour from the record the recycled row
        // showed before.
        if (purchaseVo.getInvoiceFlag() != null) {
            if (purchaseVo.getInvoiceFlag() == (byte) 1) {
                // The colour is set in each branch because recycled rows switch between purchases
                // and returns; red marks purchases.
                holder.price.setTextColor(0xffff0000);
                // The purchase quantity is net of returns, so 10 bought and 4 returned shows
                // "进货量：6".
                holder.netSales.setText(purchaseVo.getStockNum() != null ? "进货量：" + numberFormat.format(purchaseVo.getStockNum().subtract(purchaseVo.getReturnNum())) : "");
                if(purchaseVo.getStockAmount() !=null) {
                    // The amount is stock minus returns, so 50 less 12.5 gives "¥37.50"; a null
                    // stock amount gives "¥0.00".
                    holder.price.setText("¥" + priceFormat.format(purchaseVo.getStockAmount().subtract(purchaseVo.getReturnAmount())));
                } else {
                    holder.price.setText("¥0.00");
                }
            } else {
                holder.price.setTextColor(Color.parseColor("#00aa22"));
                // Returns show the return quantity as recorded, under "退货量：".
                holder.netSales.setText(purchaseVo.getReturnNum() != null ? "退货量：" + numberFormat.format(purchaseVo.getReturnNum()) : "");
                // A zero or null return amount shows "¥0.00". Any other amount shows its absolute
                // value after "-¥", so 8 becomes "-¥8.00".
                if(purchaseVo.getReturnAmount()!=null && BigDecimal.ZERO.compareTo(purchaseVo.getReturnAmount()) != 0) {
                    holder.price.setText("-¥" + priceFormat.format(purchaseVo.getReturnAmount().abs()));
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
        TextView price;
        TextView buyTime;

    }
}
