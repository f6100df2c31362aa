/*
 * Shows one supply order. The order number, creation time, total and freight arrive as intent
 * extras and are displayed at once. The goods lines are fetched from the orderSupplyReport/detail
 * endpoint by a background task started in onCreate. The task shows a cancelable loading dialog,
 * posts a signed request with the session id and order id, and on success inflates one row per
 * goods line into a linear layout. An expired session triggers a re-login that re-runs the task,
 * and other failures show an error dialog.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.SupplyGoodsDetailVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDetailRequestData;
import com.ralsalor.retail.member.netData.GetOrderDetailResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class ReportSupplyDetailActivity extends TitleActivity {

    private String            supplyGoodsNo;
    /**
     * Order id sent to the detail endpoint; it falls back to 0 when the extra is absent.
     */
    private Integer           supplyGoodsId;
    private TextView          mWater;
    private TextView          mTime;
    private LinearLayout      mAddLayout;
    private TextView          mSupplyCount;
    private TextView          mOutFee;

    /**
     * The list screen passes these already formatted, with an empty string when the item had no
     * value, and they are shown as is.
     */
    private String            totalPrice;
    private String            freight;
    private String            createTime;

    /**
     * Holds the running detail task; stop sets it to null, so null means no request is in flight.
     */
    private SellDetailTask    mDetailTask;
    private LoadingDialog     mProgressDialog;
    private DecimalFormat     decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_supply_d_detail_layout);
        supplyGoodsNo = getIntent().getStringExtra("intent_r_sell_waternumber");
        supplyGoodsId = getIntent().getIntExtra("intent_r_sell_orderid", 0);

        createTime = getIntent().getStringExtra("createTime");
        totalPrice = getIntent().getStringExtra("totalPrice");
        freight = getIntent().getStringExtra("freight");

        mProgressDialog = new LoadingDialog(ReportSupplyDetailActivity.this);
        // Quantity format with at most three decimals and no trailing zeros: 3 shows as 3, 2.50 as
        // 2.5 and 1.23456 as 1.235.
        decimalFormat = new DecimalFormat("#.###");

        findViews();
        addListener();
        initViews();

    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Cancelling the task here keeps AsyncTask from delivering onPostExecute to a destroyed
     * screen.
     */
    protected void onDestroy() {

        if (null != mDetailTask) {
            mDetailTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.goods_supply_detail);
        showBackbtn();
        mWater = (TextView) findViewById(R.id.r_supply_d_code);
        mTime = (TextView) findViewById(R.id.r_supply_d_time);
        mAddLayout = (LinearLayout) findViewById(R.id.r_supply_d_goods_ll);
        mSupplyCount = (TextView) findViewById(R.id.r_supply_d_count);
        mOutFee = (TextView) findViewById(R.id.r_supply_d_out_fee);

        // Header values come straight from the intent, so they appear before the network request
        // returns.
        mWater.setText(supplyGoodsNo);
        mTime.setText(createTime);
        mSupplyCount.setText(totalPrice);
        mOutFee.setText(freight);

    };

    private void addListener() {

    }

    private void initViews() {

        mDetailTask = new SellDetailTask();

        // The empty array only satisfies the varargs signature; doInBackground builds its own
        // request and ignores params.
        mDetailTask.execute(new GetOrderDetailRequestData[0]);
    }

    /**
     * 添加补货商品
     */
    private void setLayout(List<SupplyGoodsDetailVo> mList) {
        // A null or empty list adds nothing, and rows are appended after any views already in the
        // layout.
        if (mList != null && mList.size() > 0) {

            for (int i = 0; i < mList.size(); i++) {
                final SupplyGoodsDetailVo r = mList.get(i);
                // Inflating with the container as parent applies its layout params, but the row is
                // attached only by addView below.
                View mTempView = getLayoutInflater().inflate(R.layout.supply_goods_detail_item,
                        mAddLayout, false);

                TextView goodsName = (TextView) mTempView.findViewById(R.id.supply_goods_detail_name);
                TextView goodsCode = (TextView) mTempView.findViewById(R.id.supply_goods_detail_code);
                TextView goodsPrice = (TextView) mTempView.findViewById(R.id.supply_goods_detail_price);
                TextView goodsNum = (TextView) mTempView.findViewById(R.id.supply_goods_detail_num);
                TextView goodsColor = (TextView) mTempView.findViewById(R.id.supply_goods_detail_color);

                if (r.getMGoodsDetailVo().getGoodsName() != null) {
                    goodsName.setText(r.getMGoodsDetailVo().getGoodsName());
                }

                if (r.getMGoodsDetailVo().getInnerCode() != null) {
                    goodsCode.setText(r.getMGoodsDetailVo().getInnerCode());
                }

                if (r.getMGoodsDetailVo().getSkuInfo() != null) {
                    goodsColor.setText(r.getMGoodsDetailVo().getSkuInfo());
                }

                // A missing price shows ¥0.00 and a missing quantity X0, so every row has both
                // fields filled.
                if (r.getGoodsPrice() != null) {
                    goodsPrice.setText("¥" + r.getGoodsPrice());
                } else {
                    goodsPrice.setText("¥0.00");
                }

                if (r.getSum() != null) {
                    goodsNum.setText("X" + decimalFormat.format(r.getSum()));
                } else {
                    goodsNum.setText("X0");
                }

                mAddLayout.addView(mTempView);

            }
        }
    }

    /**
     * 获取补货单详情
     */
    private class SellDetailTask extends
            AsyncTask<GetOrderDetailRequestData, Void, GetOrderDetailResult> {

        /**
         * An AsyncTask instance runs once, so each task sends a single request through its own
         * accessor.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSupplyDetailActivity.this, 1);

        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the loading dialog cancels the running task, so its onPostExecute will
            // not run.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {
                    // 发请求时的取消监听
                    if (null != mDetailTask) {
                        mDetailTask.stop();
                        mDetailTask = null;
                    }
                }
            });

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        protected GetOrderDetailResult doInBackground(GetOrderDetailRequestData... params) {

            // The session id and signature are set before the order id, then the request is
            // serialized to JSON with Gson and posted with the shared header.
            GetOrderDetailRequestData reqData = new GetOrderDetailRequestData();
            reqData.setSessionId(BaseActivity.mApplication.getmSessionId());
            reqData.generateSign();
            reqData.setSupplyGoodsId(supplyGoodsId);

            return accessor.execute(Constants.BASE_URL
                    + "orderSupplyReport/detail", new Gson().toJson(reqData), Constants.HEADER,
                    GetOrderDetailResult.class);
        }

        protected void onPostExecute(GetOrderDetailResult result) {

            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Clears mDetailTask before the result is handled, so a retry after re-login can
            // assign a fresh task.
            this.stop();

            if (result != null) {

                if ("success".equals(result.getReturnCode())) {

                    setLayout(result.getSupplyGoodsDetailList());

                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {

                    // CS_MSG_000019 marks an expired session; once LoginAgainTask succeeds, a new
                    // task repeats the same request.
                    LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {

                        @Override
                        public void onSuccessDo() {
                            mDetailTask = new SellDetailTask();
                            mDetailTask.execute(new GetOrderDetailRequestData[0]);
                        }
                    };
                    // 登录超时
                    new LoginAgainTask(ReportSupplyDetailActivity.this, tokenResultListener).execute();
                } else {
                    String errStr = "";
                    // A server error with no code falls back to the generic network-error text;
                    // otherwise the raw exception code is shown.
                    if (result.getExceptionCode() == null) {
                        errStr = getString(R.string.net_error);
                    } else {
                        errStr = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSupplyDetailActivity.this, errStr, 1).show();
                }
            } else {
                // A null result means no usable response arrived at all.
                String errStr = getString(R.string.net_error);
                new ErrDialog(ReportSupplyDetailActivity.this, errStr).show();
            }
        }

        /**
         * Cancels whichever task mDetailTask currently holds, not necessarily this instance, and
         * clears the field, so a second call does nothing.
         */
        private void stop() {
            if (null != mDetailTask) {
                mDetailTask.cancel(true);
                mDetailTask = null;
            }
        }
    }

}
