/*
 * Binds logistics records to list rows, one LogisticsVo per row. getView reuses a recycled row
 * when one is passed in, otherwise inflates the item layout, then fills in the supplier name, the
 * logistics number after "单号:", the type name and the bill status text. The status text also
 * chooses the status colour by checking four constant status arrays in turn: blue, green, gray,
 * then red. The record list is the caller's own list object, read on every call and never copied.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.LogisticsVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.Arrays;
import java.util.List;

@SuppressLint({"ResourceAsColor", "SimpleDateFormat", "InflateParams"}) public class LogisticsRecordAdapter extends BaseAdapter {
    private LayoutInflater             layoutInflater;
    private Context                    mContext;
    // Must not be null, since getCount and getView use it with no check.
    private List<LogisticsVo> logisticsRecords;

    public LogisticsRecordAdapter(Context context, List<LogisticsVo> list) {
        logisticsRecords = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return logisticsRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return logisticsRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so it follows the row slot, not the record in it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_logistics_record_adapter_item, null);
        }

        LogisticsVo logisticsVo = logisticsRecords.get(position);

        // A null entry leaves every field of the row untouched, including any text a recycled row
        // still shows.
        if (null != logisticsVo) {
            ((TextView) view.findViewById(R.id.supply_name)).setText(logisticsVo.getSupplyName() + "");
            ((TextView) view.findViewById(R.id.logistics_no)).setText("单号:" + logisticsVo.getLogisticsNo());
            ((TextView) view.findViewById(R.id.type_name)).setText(logisticsVo.getTypeName());

            // A null or empty status name is shown as an empty string.
            String status = StringUtils.isEmpty(logisticsVo.getBillStatusName()) ? "" : logisticsVo.getBillStatusName();

            ((TextView) view.findViewById(R.id.bill_status)).setText(status);
            List<String> blueList = Arrays.asList(Constants.BLUE_STATUS_LIST);
            List<String> greenList = Arrays.asList(Constants.GREEN_STATUS_LIST);
            List<String> grayList = Arrays.asList(Constants.GRAY_STATUS_LIST);
            List<String> redList = Arrays.asList(Constants.RED_STATUS_LIST);
            // Only the first array that holds the status sets a colour; a status in none of them
            // gets no colour call, so the view keeps the colour it already had.
            if (blueList.contains(status)) {
                ((TextView) view.findViewById(R.id.bill_status)).
                        setTextColor(mContext.getResources().getColor(R.color.blue));
            } else if (greenList.contains(status)) {
                ((TextView) view.findViewById(R.id.bill_status)).
                        setTextColor(mContext.getResources().getColor(com.cyterel.lib.R.color.green));
            } else if (grayList.contains(status)) {
                ((TextView) view.findViewById(R.id.bill_status)).
                        setTextColor(mContext.getResources().getColor(R.color.gray));
            } else if (redList.contains(status)) {
                ((TextView) view.findViewById(R.id.bill_status)).
                        setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }
        return view;
    }

}
