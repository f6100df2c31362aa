/*
 * Lists purchase totals per supplier (SupplyPurchaseVo) in report_supply_business_item rows with
 * supplier name, net purchased quantity, net amount and transaction count. The net figures
 * subtract returns from stock in BigDecimal on each bind. Views are looked up once per inflated
 * row and reused through a ViewHolder tag on recycling.
 */
package com.ralsalor.retail.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ReportSupplyBusinessBuyListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    private List<SupplyPurchaseVo> mList;
    
    public ReportSupplyBusinessBuyListAdapter(LayoutInflater layoutInflater, List<SupplyPurchaseVo> mList){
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
            
            holder.name = (TextView) convertView.findViewById(R.id.report_goods_name);
            
            holder.netSales = (TextView) convertView.findViewById(R.id.report_total_goods_number);
            
            holder.price = (TextView) convertView.findViewById(R.id.report_goods_price);

            // The field called netAmount is bound to the bottom-left line and is given the
            // transaction count.
            holder.netAmount = (TextView) convertView.findViewById(R.id.report_buy_left);
            
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.report_supply_buy_rl);
            
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplyPurchaseVo salesReportVo = mList.get(position);
        
        holder.name.setText(salesReportVo.getSupplierName()==null?"":salesReportVo.getSupplierName());
        // Only the stock quantity is checked for null; for example, stock 40 and returns 5 shows
        // "总进货量：35".
        holder.netSales.setText(salesReportVo.getStockNum() == null ? "" : "总进货量：" + numberFormat.format(salesReportVo.getStockNum().subtract(salesReportVo.getReturnNum())));
        // Both amounts are needed, and if either is null the price falls back to "¥0.00".
        if(salesReportVo.getStockAmount() != null && salesReportVo.getReturnAmount() != null) {
            // A negative net puts the minus before the currency sign: 30.00 less 45.25 is -15.25,
            // printed "-¥15.25".
            if(salesReportVo.getStockAmount().subtract(salesReportVo.getReturnAmount()).compareTo(BigDecimal.ZERO)==-1){
                holder.price.setText("-¥" + priceFormat.format(salesReportVo.getStockAmount().subtract(salesReportVo.getReturnAmount()).abs()));
            }else{
                holder.price.setText("¥" + priceFormat.format(salesReportVo.getStockAmount().subtract(salesReportVo.getReturnAmount())));
            }
        }else {
            holder.price.setText("¥0.00");
        }
        // The count follows "交易笔数：" and is blank when null; a whole count such as 7 prints "7".
        holder.netAmount.setText(salesReportVo.getTransactionNum()!=null?"交易笔数："+numberFormat.format(salesReportVo.getTransactionNum()):"");
        return convertView;
    }

    class ViewHolder {
        
        TextView name;
        TextView netSales;
        TextView netAmount;
        TextView price;
        RelativeLayout rl;
        
    }
}
