/*
 * Turns a list of order-goods records into history rows for a list view, one row per record, and
 * marks the row whose order id matches a given id as checked. getView inflates
 * store_history_goods_item only when no recycled view is passed in and keeps its child views in a
 * ViewHolder set as the view's tag. Each bind then fills the order number, supplier name, required
 * arrival date and a colored status label from the record at that position. The adapter reads the
 * caller's list in place and keeps no copy, so the rows change only after the caller triggers a
 * refresh.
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

import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The lint suppressions cover two choices: a SimpleDateFormat built on each bind with the device
 * default locale, and rows inflated with a null parent, which drops the row layout's root layout
 * parameters.
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class StoreOrderHistoryAdapter extends BaseAdapter {

    // The constructor replaces this empty list with its argument, which must be non-null because
    // getCount calls size() on it.
    private List<OrderGoodsVo> stockInVos = new ArrayList<OrderGoodsVo>();

    // The order id of the row to show as checked; null leaves every row unchecked.
    private String             historyStockId;

    private Context            mContext;

    private LayoutInflater     mLayoutInflater;

    public StoreOrderHistoryAdapter(Context context, List<OrderGoodsVo> stockInVos, String historyStockId){
        this.stockInVos = stockInVos;
        this.historyStockId = historyStockId;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return stockInVos.size();
    }

    @Override
    public Object getItem(int position) {
        return stockInVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not follow a record when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsVo stockInVo = stockInVos.get(position);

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
        // A null entry returns the row as it was, so a recycled view keeps the text of its
        // previous record.
        if (stockInVo != null) {
            viewHolder.orderGoodsNo.setText("单号: " + stockInVo.getOrderGoodsNo());
            viewHolder.sendShopName.setText(stockInVo.getSupplyName());
            viewHolder.checked.setVisibility(View.VISIBLE);
            // The icon is reset to unchecked on every bind before the id test, since a recycled
            // row may still show the check from an earlier record.
            viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_uncheck);
            if (historyStockId != null && historyStockId.equals(stockInVo.getOrderGoodsId())) {
                viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_check);
            }
            // When the time is null the date text is not touched, so a recycled row keeps its
            // earlier date. Otherwise the value is read as epoch milliseconds and shown as
            // year-month-day after a fixed label.
            if (stockInVo.getSendEndTime() != null) {
                Date date = new Date(stockInVo.getSendEndTime());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                viewHolder.sendEndTime.setText("要求到货日:" + formatter.format(date));
            }
            // A status name that StringUtils.isEmpty rejects becomes "", so the label is blank and
            // the color lookups below compare against "".
            String statesName = StringUtils.isEmpty(stockInVo.getBillStatusName()) ? "" : stockInVo.getBillStatusName();
            viewHolder.states.setText(statesName);
            List<String> buleStatusList = Arrays.asList(Constants.BLUE_STATUS_LIST);
            List<String> greenStatusList = Arrays.asList(Constants.GREEN_STATUS_LIST);
            List<String> grayStatusList = Arrays.asList(Constants.GRAY_STATUS_LIST);
            List<String> redStatusList = Arrays.asList(Constants.RED_STATUS_LIST);
            // The lists are checked in the order blue, green, gray, red, and the first match wins.
            // A name in none of them leaves the text color unchanged, which on a recycled row is
            // the previous record's color.
            if (buleStatusList.contains(statesName)) {
                viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.setting_payway_create));
            } else if (greenStatusList.contains(statesName)) {
                viewHolder.states.setTextColor(mContext.getResources().getColor(com.cyterel.lib.R.color.green));
            } else if (grayStatusList.contains(statesName)) {
                viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.gray));
            } else if (redStatusList.contains(statesName)) {
                viewHolder.states.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }
        return convertView;
    }

    // Holds the row's child views so that later binds of a recycled row skip findViewById.
    private class ViewHolder {
        TextView      orderGoodsNo;
        TextView      sendEndTime;
        ImageView     checked;
        TextView      states;
        TextView      sendShopName;
    }

}
