/*
 * Binds purchase records (SupplyPurchaseVo) into report_buy_goods_record_item rows showing goods
 * name, a code line, a quantity and a price. getView inflates a row once and keeps its four
 * TextViews in a ViewHolder stored as the view's tag, so a recycled row skips the lookups. The
 * code line depends on the logged-in industry kind, and the quantity and price depend on each
 * record's invoice flag.
 */
package com.ralsalor.retail.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;

import java.text.DecimalFormat;
import java.util.List;

public class ReportBuyRecordAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;


    /**
     * Prices always show two decimals (3.5 gives "3.50"). Quantities show up to three decimals and
     * drop trailing zeros (2.50 gives "2.5", 10 gives "10").
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    /**
     * The caller's list is kept by reference, and getCount reads its size directly, so it must not
     * be null.
     */
    private List<SupplyPurchaseVo> mList;

    public ReportBuyRecordAdapter(LayoutInflater layoutInflater, List<SupplyPurchaseVo> mList) {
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
        // Row ids are plain positions, so an id names a different record once the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.report_buy_goods_record_item, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.goods_name_text);

            holder.goodscode = (TextView) convertView.findViewById(R.id.goods_code_text);

            holder.goodsamount = (TextView) convertView.findViewById(R.id.goods_amount_text);

            holder.price = (TextView) convertView.findViewById(R.id.buy_price_text);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplyPurchaseVo record = mList.get(position);

        holder.name.setText(record.getGoodsName()==null?"":record.getGoodsName());
        // Industry kind 102 shows the bare barcode, and any other kind shows the style code after
        // the label "款号：". The shared login state is read on every bind, so a login result is
        // expected to be present before the list draws.
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==102) {
            holder.goodscode.setText(record.getBarCode()!=null?record.getBarCode():"");
        }else{
            holder.goodscode.setText(record.getStyleCode()!=null?"款号："+record.getStyleCode():"");
        }

        // With a null invoice flag, neither quantity nor price is set, so a recycled row keeps the
        // values of the record it showed before.
        if(record.getInvoiceFlag()!=null) {
            // Flag 1 takes the stock quantity and any other flag takes the return quantity; a null
            // quantity shows "0". When the matching amount is present, the goods price is printed,
            // otherwise "¥0.00".
            if (record.getInvoiceFlag() == (byte) 1) {

                holder.goodsamount.setText(record.getStockNum() != null ? numberFormat.format(record.getStockNum()) : "0");
                if(record.getStockAmount()!=null) {
                    holder.price.setText("¥" + priceFormat.format(record.getGoodsPrice()));
                } else {
                    holder.price.setText("¥0.00");
                }

            } else {

                holder.goodsamount.setText(record.getReturnNum() != null ? numberFormat.format(record.getReturnNum()) : "0");
                if(record.getReturnAmount()!=null) {
                    holder.price.setText("¥" + priceFormat.format(record.getGoodsPrice()));
                } else {
                    holder.price.setText("¥0.00");
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {
        TextView name;
        TextView goodscode;
        TextView goodsamount;
        TextView price;

    }
}
