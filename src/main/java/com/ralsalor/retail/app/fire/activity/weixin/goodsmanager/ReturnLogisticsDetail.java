/*
 * Shows the tracking history of a return shipment as a timeline list. getIntentData reads the
 * logistics number and name from the Intent, and findview shows them and attaches the inner
 * Adapter, so it needs those values to be read first. initData sets the title and posts a request
 * with both values. On success the shared trace list is refilled and reversed and the adapter is
 * refreshed, or an empty-state message is shown. The adapter splits each scan date into date and
 * time, builds the detail text, and marks the first row and the last row differently.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.TracesVo;
import com.ralsalor.retail.app.fire.result.TracesVosResult;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReturnLogisticsDetail extends BaseTitleActivity {
    private AsyncHttpPost asyncHttpPost;
    private ReturnLogisticsDetailList mReturn_logistics_listview;
    /**
     * The same list object is shared by the request callback and the adapter; it is refilled in
     * place, never replaced, so the adapter keeps seeing it.
     */
    private List<TracesVo> mdataList = new ArrayList<TracesVo>();
    private Adapter mAdapter;
    private String mLogisticsNo;
    private TextView mLogistics_name,mLogistics_code;
    /**
     * Holds the trace count from the last non-empty load; the adapter uses it to spot the last
     * row, and it stays 0 until traces arrive.
     */
    private int Size;
    private TextView logistics_message;
    private String logisticsName;

    @Override
    public void getIntentData() {
        Intent receiveIntent = getIntent();
        mLogisticsNo = receiveIntent.getStringExtra("mLogisticsNo");
        logisticsName = receiveIntent.getStringExtra("logisticsName");
    }

    @Override
    public void findview() {
        mReturn_logistics_listview = (ReturnLogisticsDetailList) findViewById(R.id.return_logistics_listview);
        mAdapter = new Adapter();
        mReturn_logistics_listview.setAdapter(mAdapter);
        mLogistics_name = (TextView) findViewById(R.id.logistics_name);
        // Concatenating with "" turns the extra into a String, which shows as the text "null" if
        // the extra was absent.
        mLogistics_name.setText(""+logisticsName);
        mLogistics_code= (TextView) findViewById(R.id.logistics_code);
        mLogistics_code.setText(""+mLogisticsNo);
        logistics_message=(TextView)findViewById(R.id.logistics_message);

    }

    @Override
    public void addListener() {

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.return_logistics_msg;
    }

    @Override
    public void initData() {
        setCommonTitle("物流信息");
        GetLogisticsList();
    }

    /*
     *获取物流信息列表
     */
    private void GetLogisticsList() {
        RequestParameter parameter = new RequestParameter((true));
        parameter.setParam("billCode", mLogisticsNo);
        parameter.setParam("logisticsName", logisticsName);
        parameter.setUrl(Constants.SELLRETURN_LOGISTICS);
        asyncHttpPost = new AsyncHttpPost(ReturnLogisticsDetail.this, parameter, TracesVosResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                TracesVosResult tracesVosResult = (TracesVosResult) result;
                // Clearing before adding keeps repeated loads from stacking up old traces.
                mdataList.clear();

                if (tracesVosResult.getTracesVos().getTraces() != null) {
                    mdataList.addAll(tracesVosResult.getTracesVos().getTraces());
                }
                // With no traces only the empty-state message is shown, and the header name keeps
                // the value from the Intent.
                if (mdataList.size() == 0) {
                    logistics_message.setVisibility(View.VISIBLE);
                } else {

                    // Reversal puts the last trace of the response at row 0, the row the adapter
                    // highlights.
                    Collections.reverse(mdataList);
                    Size = mdataList.size();
                    // The header name is replaced by the server's name only when traces exist.
                    mLogistics_name.setText(tracesVosResult.getLogisticsName());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(ReturnLogisticsDetail.this, "onFail()", Toast.LENGTH_LONG).show();
            }

        });
        asyncHttpPost.execute();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Guards against a null list, returning 0 rows.
            return mdataList == null ? 0 : mdataList.size();
        }

        @Override
        public TracesVo getItem(int i) {
            return mdataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.return_logistics_listview_item, viewGroup, false);
            }

            TextView
                    data = (TextView)view.findViewById(R.id.time_data),
                    time = (TextView)view.findViewById(R.id.time_time),
                    logistics_detail = (TextView)view.findViewById(R.id.logistics_detail_txt);

            ImageView   logistics_line=(ImageView)view.findViewById(R.id.logistics_line);
            // The scan date is expected as a date and a time joined by one space; the text before
            // the space goes to the date field, and the first five characters after it go to the
            // time field, so "hh:mm:ss" shows as "hh:mm".
            String scandata[] = getItem(i).getScanDate().split(" ");

            data.setText(scandata[0]);
            time.setText(scandata[1].substring(0, 5));

            // The detail text is built as desc,[man/phone] when both handler fields are non-empty,
            // as desc,man when only the handler's name is set, and as desc alone otherwise.
            if (getItem(i).getDispOrRecMan() != null && !getItem(i).getDispOrRecMan().equals(""))
                if (getItem(i).getDispOrRecManPhone() != null && !getItem(i).getDispOrRecManPhone().equals("")) {
                    logistics_detail.setText(getItem(i).getDesc() + "," + "[" + getItem(i).getDispOrRecMan() + "/" + getItem(i).getDispOrRecManPhone() + "]");
                } else {
                    logistics_detail.setText(getItem(i).getDesc() + "," + getItem(i).getDispOrRecMan());
                }
            else
                logistics_detail.setText(getItem(i).getDesc());
            // Only the last row (i == Size - 1) gets the end-point drawable; with Size 3, rows 0
            // and 1 get the point with a connecting line and row 2 gets the plain point.
            if (Size == i + 1) {
                logistics_line.setBackgroundResource(R.drawable.small_green_point);
            } else {
                logistics_line.setBackgroundResource(R.drawable.small_green_point_length);
            }
            // The color is set on every call because a recycled row would otherwise keep the green
            // of an earlier first row.
            if (i == 0) {

                logistics_detail.setTextColor(Color.parseColor("#00aa22"));

            } else
                logistics_detail.setTextColor(Color.parseColor("#666666"));


            return view;
        }
    }
}
