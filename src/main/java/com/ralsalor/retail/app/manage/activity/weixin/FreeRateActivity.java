/*
 * Shows a three-column table of service fee rates for one shop's payment scenes. onCreate reads
 * the shop entity id from the intent extras. initView then adds a bold header row and starts a
 * WeiXinPayAsyncTask request that carries that id. The success callback parses the JSON with Gson
 * into freeRates, and setViewAndData appends one row per entry below the header. The header is
 * added before the request starts, so it stays on top whatever the response holds.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.common.item.TableTextViewItem;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.PaymentSceneFreeRate;
import com.ralsalor.retail.app.manage.data.bo.PaymentSceneFreeRateBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.util.DateUtil;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

public class FreeRateActivity extends TitleActivity {

    private LinearLayout mTableLayout;
    private String shopEntityId;
    /**
     * Set only by the success callback and null until then; while it is null, setViewAndData
     * returns without adding rows.
     */
    private ArrayList<PaymentSceneFreeRate> freeRates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_free_rate);
        setTitleText("费率说明");
        showBackbtn();
        // Falls back to an empty string when the key is absent; the value is sent as entity_id.
        shopEntityId = getIntent().getExtras().getString("shopEntityId", "");
        initView();
    }

    private void initView() {
        mTableLayout = (LinearLayout) findViewById(R.id.ll_table);
        TableTextViewItem titleItem = new TableTextViewItem(this);
        titleItem.setTextStyle(com.cyterel.lib.R.style.black_medium_16_bold);
        titleItem.initData("支付场景", "服务费率 (%)", "最后更新时间");
        // The header row goes in first, so data rows appended later always sit beneath it.
        mTableLayout.addView(titleItem);
        getFreeRateData();
    }

    private void getFreeRateData() {
        RequestParms requestParms = new RequestParms();
        requestParms.setDefaultRetailAPIParams();
        requestParms.put("entity_id", shopEntityId);
        WeiXinPayAsyncTask weiXinPayAsyncTask = new WeiXinPayAsyncTask(Constants.GET_FREE_RATE, requestParms,
                new WeiXinPayAsyncTask.RequestCallback() {

                    @Override
                    public void onSuccess(String json) {
                        if (json != null) {
                            PaymentSceneFreeRateBo paymentSceneFreeRateBo = new Gson().fromJson(json, PaymentSceneFreeRateBo.class);
                            if (paymentSceneFreeRateBo==null){
                                return;
                            }
                            // Stores the parsed list and builds rows from it at once.
                            freeRates = (ArrayList<PaymentSceneFreeRate>) paymentSceneFreeRateBo.getData();
                            setViewAndData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        weiXinPayAsyncTask.execute();
    }

    private void setViewAndData() {
        if (freeRates==null){
            return;
        }
        // Rows are appended in list order after whatever the layout already holds.
        for (int i = 0; i < freeRates.size(); i++) {
            PaymentSceneFreeRate paymentSceneFreeRate = freeRates.get(i);
            TableTextViewItem titleItem = new TableTextViewItem(this);
            // Each missing field shows "-", so a row always has three cells; for a scene "X" with
            // a null rate, the row reads X, -, then the date. A non-null rate becomes its string
            // form through + "".
            String scene = paymentSceneFreeRate.getSceneDesc() == null ? "-" : paymentSceneFreeRate.getSceneDesc();
            String rate = paymentSceneFreeRate.getFeeRate() == null ? "-" : paymentSceneFreeRate.getFeeRate() + "";
            String wtime = paymentSceneFreeRate.getUpdateTime() == null ? "-" : DateUtil.timeToStrYMD_EN(paymentSceneFreeRate.getUpdateTime());
            titleItem.initData(scene, rate, wtime);
            mTableLayout.addView(titleItem);
        }
    }
}
