/*
 * Turns a list of return-goods records into history rows, using the same row layout and the same
 * status coloring as the order history list, and marks the row whose return id matches a given id
 * as checked. getView inflates the row only when no recycled view is passed in and stores its
 * child views in a ViewHolder tag. Each bind then fills the return number, supplier name, return
 * date and a status label from the record at that position. The caller's list is read in place, so
 * changes to it appear once the caller triggers a refresh.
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

import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Suppressed for the per-bind SimpleDateFormat in the default locale and for inflating rows with a
 * null parent, which ignores the row root's layout parameters.
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class StoreReturnHistoryAdapter extends BaseAdapter {

    // Replaced by the constructor argument, which must be non-null because getCount reads its
    // size.
    private List<ReturnGoodsVo> stockInVos = new ArrayList<ReturnGoodsVo>();

    // The return id to show as checked; null means no row is checked.
    private String              historyStockId;

    private Context             mContext;

    private LayoutInflater      mLayoutInflater;

    public StoreReturnHistoryAdapter(Context context, List<ReturnGoodsVo> stockInVos, String historyStockId){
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
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnGoodsVo stockInVo = stockInVos.get(position);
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
        // For a null entry the row is returned untouched, keeping whatever a recycled view last
        // showed.
        if (stockInVo != null) {
            viewHolder.orderGoodsNo.setText("单号: " + stockInVo.getReturnGoodsNo());
            viewHolder.checked.setVisibility(View.VISIBLE);
            // Reset to unchecked first on every bind, so a recycled row cannot carry over another
            // record's check mark.
            viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_uncheck);
            if (historyStockId != null && historyStockId.equals(stockInVo.getReturnGoodsId())) {
                viewHolder.checked.setImageResource(com.ralsalor.retail.member.R.drawable.ico_check);
            }
            viewHolder.sendShopName.setText(stockInVo.getSupplyName());
            // The send-end time is read as epoch milliseconds and shown as year-month-day after a
            // fixed label. Unlike the order adapter, there is no null test before the conversion.
            Date date = new Date(stockInVo.getSendEndTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            viewHolder.sendEndTime.setText("退货日期：" + formatter.format(date));
            // A name that StringUtils.isEmpty rejects is shown as "" and is then looked up as ""
            // in the color lists.
            String statesName = StringUtils.isEmpty(stockInVo.getBillStatusName()) ? "" : stockInVo.getBillStatusName();
            viewHolder.states.setText(statesName);
            List<String> buleStatusList = Arrays.asList(Constants.BLUE_STATUS_LIST);
            List<String> greenStatusList = Arrays.asList(Constants.GREEN_STATUS_LIST);
            List<String> grayStatusList = Arrays.asList(Constants.GRAY_STATUS_LIST);
            List<String> redStatusList = Arrays.asList(Constants.RED_STATUS_LIST);
            // The first matching list sets the color, tested in the order blue, green, gray, red.
            // With no match the color is left as set by the row's previous bind.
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

    // Caches the row's child views on the view's tag for reuse.
    private class ViewHolder {
        TextView      orderGoodsNo;
        TextView      sendEndTime;
        ImageView     checked;
        TextView      states;
        TextView      sendShopName;
    }

}
