/*
 * Renders receiving bills (StockInVo) in store_history_goods_item rows with bill number, supplier,
 * receiving date and status text, plus a check icon on the bill whose id equals historyStockId.
 * Row views are cached in a ViewHolder kept in each row's tag, and the Context is kept to fetch
 * status colours from resources. The status text takes its colour from four status name lists in
 * Constants, tried in order.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 收货单列表：单号、供应商、收货日期和单据状态，勾选 id 与传入的历史单据 id 相同的一行。
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class StoreCollectHistoryAdapter extends BaseAdapter {

    private List<StockInVo> stockInVos;

    private String historyStockId;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    public StoreCollectHistoryAdapter(Context context, List<StockInVo> stockInVos, String historyStockId) {
        this.stockInVos = stockInVos;
        this.historyStockId = historyStockId;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        // stockInVos must not be null, since the count reads it without a check.
        return stockInVos.size();
    }

    @Override
    public Object getItem(int position) {
        return stockInVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockInVo stockInVo = stockInVos.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.store_history_goods_item, null);
            viewHolder = new ViewHolder();
            viewHolder.orderGoodsNo = (TextView) convertView.findViewById(R.id.orderGoodsNo);
            viewHolder.sendEndTime = (TextView) convertView.findViewById(R.id.sendEndTime);
            viewHolder.checked = (ImageView) convertView.findViewById(R.id.btn_ok);
            viewHolder.states = (TextView) convertView.findViewById(R.id.billStatus);
            viewHolder.sendShopName = (TextView) convertView.findViewById(R.id.sendShopName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.orderGoodsNo.setText("单号: " + stockInVo.getStockInNo());
        viewHolder.sendShopName.setText(stockInVo.getSupplyName());
        viewHolder.checked.setVisibility(View.VISIBLE);
        // Every row first gets the unchecked icon because a recycled row may still show the check
        // of the bill it held before; only a matching id switches it to checked.
        viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_uncheck);
        if (historyStockId != null && historyStockId.equals(stockInVo.getStockInId())) {
            viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_check);
        }
        if (stockInVo.getSendEndTime() != null) {
            // The send end time is passed to Date and printed with the yyyy-MM-dd pattern; a null
            // time clears the text so a recycled row does not keep an earlier date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            viewHolder.sendEndTime.setText("收货日期：" + formatter.format(new Date(stockInVo.getSendEndTime())));
        } else {
            viewHolder.sendEndTime.setText("");
        }
        // A null or empty status name shows as empty text.
        String statesName = StringUtils.isEmpty(stockInVo.getBillStatusName()) ? "" : stockInVo.getBillStatusName();
        viewHolder.states.setText(statesName);
        // The lists are tried in the order blue, green, gray, red, and the first list that
        // contains the name sets the colour; a name in none of them leaves the colour the view
        // already had, which for a recycled row is the previous bill's colour.
        if (Arrays.asList(Constants.BLUE_STATUS_LIST).contains(statesName)) {
            viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.setting_payway_create));
        } else if (Arrays.asList(Constants.GREEN_STATUS_LIST).contains(statesName)) {
            viewHolder.states.setTextColor(mContext.getResources().getColor(com.cyterel.lib.R.color.green));
        } else if (Arrays.asList(Constants.GRAY_STATUS_LIST).contains(statesName)) {
            viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else if (Arrays.asList(Constants.RED_STATUS_LIST).contains(statesName)) {
            viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView orderGoodsNo;
        TextView sendEndTime;
        ImageView checked;
        TextView states;
        TextView sendShopName;
    }
}
