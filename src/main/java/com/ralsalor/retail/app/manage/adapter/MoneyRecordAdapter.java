/*
 * Lists shop withdrawal records, each row showing the amount as "提现…元", a review status text and
 * the creation time. Rows reuse a ViewHolder kept in the view tag, so the three text views are
 * looked up once per inflated row.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.ShopWithdrawCheckVo;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoneyRecordAdapter extends BaseAdapter {

    List<ShopWithdrawCheckVo> datas;
    private Context mContext;

    public MoneyRecordAdapter(Context context, List<ShopWithdrawCheckVo> lists) {
        mContext = context;
        datas = lists;
    }

    @Override
    public int getCount() {
        // A size is never negative, so this always equals datas.size(); a null list still throws.
        return datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list, and getView checks for that before filling the row.
        return datas.size() > 0 ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.money_record_item, null);
            holder = new ViewHolder();
            holder.money_item = (TextView) convertView.findViewById(R.id.money_item);
            holder.time_item = (TextView) convertView.findViewById(R.id.time_item);
            holder.status_item = (TextView) convertView.findViewById(R.id.status_item);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        ShopWithdrawCheckVo shopWithdrawCheckVo = (ShopWithdrawCheckVo) getItem(position);
        if (shopWithdrawCheckVo != null) {
            holder.money_item.setText("提现" + shopWithdrawCheckVo.getActionAmount().toString() + "元");
            // Check results 1, 2 and 3 map to not reviewed, rejected and approved; any other value
            // leaves the status text from a recycled row unchanged.
            if (shopWithdrawCheckVo.getCheckResult().equals(1)) {
                holder.status_item.setText("未审核");
            } else if (shopWithdrawCheckVo.getCheckResult().equals(2)) {
                holder.status_item.setText("审核不通过");
            } else if (shopWithdrawCheckVo.getCheckResult().equals(3)) {
                holder.status_item.setText("审核通过");
            }
            // The creation time is read as long and used as epoch milliseconds.
            long createTime = shopWithdrawCheckVo.getCreateTime().longValue();
            Date date = new Date(createTime);
            // Formats in the device's default time zone, so a creation time of 0 shows as
            // 1970-01-01 00:00 only where that zone is UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.time_item.setText(format.format(date));
        }
        return convertView;
    }

    /**
     * Holds the three text views of a row so getView skips findViewById on reuse.
     */
    private class ViewHolder {
        private TextView money_item;
        private TextView time_item;
        private TextView status_item;
    }
}
