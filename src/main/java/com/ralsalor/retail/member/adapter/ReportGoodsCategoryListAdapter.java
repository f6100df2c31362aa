/*
 * Shows sales report rows by category (GoodsSalesReportVo) in r_goodretail_list_item rows with a
 * name, a net sales quantity and a net amount. Each bind makes the title views visible and hides
 * the style code and the right arrow, so the shared layout always takes its category form. Views
 * are found once per inflated row and reused through a ViewHolder tag.
 */
package com.ralsalor.retail.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.GoodsSalesReportVo;

import java.text.DecimalFormat;
import java.util.List;

public class ReportGoodsCategoryListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    private List<GoodsSalesReportVo> mList;
    
    public ReportGoodsCategoryListAdapter(LayoutInflater layoutInflater, List<GoodsSalesReportVo> mList){
        this.layoutInflater = layoutInflater;
        this.mList = mList;
    }
    
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsSalesReportVo getItem(int position) {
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
            convertView = layoutInflater.inflate(R.layout.r_goodretail_list_item, parent, false);
            
            holder.name = (TextView) convertView.findViewById(R.id.r_gr_l_i_name);
            
            holder.netSales = (TextView) convertView.findViewById(R.id.r_gr_l_i_netSales);
            
            holder.styleCode = (TextView) convertView.findViewById(R.id.r_gr_l_i_styleCode);

            holder.netSalesTitle = (TextView) convertView.findViewById(R.id.r_gr_l_i_AmountTitle);
            
            holder.netAmount = (TextView) convertView.findViewById(R.id.r_gr_l_i_netAmount);

            holder.netAmountTitle = (TextView) convertView.findViewById(R.id.r_gr_l_i_netAmount);
            
            holder.arrowRight = (ImageView) convertView.findViewById(R.id.arrow_right);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.r_gr_l_i_rl);
            
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsSalesReportVo reportVo = mList.get(position);
        // A null name and an empty name both give an empty label.
        if(reportVo.getName() == null || "".equals(reportVo.getName())) {
            holder.name.setText("");
        } else {
            holder.name.setText(reportVo.getName());
        }
        // Visibility is set on every bind, not only at inflation, so each row ends in the same
        // state whether it is fresh or recycled.
        holder.netSalesTitle.setVisibility(View.VISIBLE);
        holder.netAmountTitle.setVisibility(View.VISIBLE);
        holder.styleCode.setVisibility(View.GONE);
        holder.arrowRight.setVisibility(View.GONE);

        // A null net sales count leaves the quantity blank; otherwise up to three decimals are
        // kept, so 4.000 shows "4".
        if(reportVo.getNetSales() == null) {
            holder.netSales.setText("");
        } else {
            holder.netSales.setText(numberFormat.format(reportVo.getNetSales()));
        }

        // A null net amount prints "0.0" with no currency sign, while a present amount such as 12
        // prints "¥12.00".
        if(reportVo.getNetAmount() == null) {
            holder.netAmount.setText("0.0");
        } else {
            holder.netAmount.setText("¥"+priceFormat.format(reportVo.getNetAmount()));
        }

        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {

        TextView name;
        TextView styleCode;
        TextView netSales;
        TextView netSalesTitle;
        TextView netAmount;
        TextView netAmountTitle;
        ImageView arrowRight;
        RelativeLayout rl;
    }
}
