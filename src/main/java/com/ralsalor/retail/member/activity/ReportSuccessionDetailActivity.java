/*
 * Shows one employee's detail screen for either a performance report or a shift-handover
 * ("succession") report, chosen by the intent_report_type extra. onCreate copies intent extras
 * into fields, findViews binds views and shows or hides rows by report type, then initViews fills
 * them. Performance values come straight from more intent extras. Succession values come from
 * SuccDetailTask, whose onPostExecute hands the returned user to setResult, starts a fresh task
 * after a re-login on one error code, or shows an error dialog. onDestroy stops any task still
 * running.
 */
package com.ralsalor.retail.member.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.HandoverPayTypeVo;
import com.ralsalor.retail.member.data.UserHandoverVo;
import com.ralsalor.retail.member.data.UserVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.PerfDetailResult;
import com.ralsalor.retail.member.netData.SuccDetailRequestData;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportSuccessionDetailActivity extends TitleActivity {

    private RelativeLayout mLoginRl, mEndRl;
    private View mLoginLine, mEndLine;
    private TextView mName, mWordNum, mRole, mStore, mLoginTime, mEndTime, mTotalSell, mCommission, mReceiveMoney,
            mPresent, mRecharge, mReceiveNum, mReturnNum, mReturnMoney, mSalesNum, mReturnGoodNum, mDetail;
    private SuccDetailTask mSuccTask;
    private LinearLayout mAddLayout,mReceiveDetailLayout;
    private RelativeLayout mCommissionLayout,mSalesNumLayout,mReturnGoodsLayout,mShopLayout,mReceiveMoneyLayout;

    /**
     * Filled from intent extras in onCreate. mReportType must be present, because findViews and
     * initViews call equals on it and would throw a NullPointerException without it.
     */
    private String mUserHandOverId,mReportType,mDateTo,mDateFrom,mUserId,mShopId,mShopName,mRoleId,mTitleName,mRoleName,name,staffId;
    private LinearLayout mRechargeLayout;
    private View mReturnLine,mShopLine,mReceiveLine,mCommissionLine,mSalesLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succ_detail_layout);
        // Extras are read before findViews because findViews branches on mReportType and sets the
        // title from mTitleName.
        mRoleId = getIntent().getStringExtra("intent_role_id");
        mUserId = getIntent().getStringExtra("intent_userid");
        mShopId = getIntent().getStringExtra("intent_shop_id");
        mShopName = getIntent().getStringExtra("intent_shop_name");
        mDateTo = getIntent().getStringExtra("intent_date_to");
        mDateFrom = getIntent().getStringExtra("intent_date_from");
        mReportType = getIntent().getStringExtra("intent_report_type");
        mUserHandOverId = getIntent().getStringExtra("intent_userhandoverid");
        mRoleName = getIntent().getStringExtra("intent_rolename");
        mTitleName = getIntent().getStringExtra("intent_name");
        name = getIntent().getStringExtra("empName");
        staffId = getIntent().getStringExtra("empStaffId");

        // Order matters: findViews binds the TextViews that initViews and its callees write into,
        // so initViews must run last.
        findViews();
        addListener();
        initViews();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library sees when this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // mSuccTask is null for a performance report, and also once a task has finished, because
        // SuccDetailTask.stop clears it.
        if (mSuccTask != null) {
            mSuccTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        mLoginRl = (RelativeLayout) findViewById(R.id.r_s_d_l_login_rl);
        mLoginLine = findViewById(R.id.r_s_d_l_login_line);
        mEndRl = (RelativeLayout) findViewById(R.id.r_s_d_l_end_rl);
        mEndLine = findViewById(R.id.r_s_d_l_end_line);
        mReceiveLine = findViewById(R.id.r_s_d_receivemoney_view);
        mReceiveMoneyLayout = (RelativeLayout) findViewById(R.id.r_s_d_receivemoney_layout);
        mRechargeLayout = (LinearLayout) findViewById(R.id.r_s_d_cont_layout);
        mReceiveDetailLayout = (LinearLayout) findViewById(R.id.r_s_d_receivedetail_layout);
        mCommissionLayout = (RelativeLayout) findViewById(R.id.r_s_d_mcommission);
        mCommissionLine = findViewById(R.id.r_s_d_line);
        mSalesNumLayout = (RelativeLayout) findViewById(R.id.r_s_d_netsales);
        mSalesNum = (TextView) findViewById(R.id.r_s_d_netsalesnum);
        mSalesLine = findViewById(R.id.r_s_d_salesline);
        mReturnGoodsLayout = (RelativeLayout) findViewById(R.id.r_s_d_returngoods);
        mReturnGoodNum = (TextView) findViewById(R.id.r_s_d_returngoodsnum);
        mReturnLine = findViewById(R.id.r_s_d_returnline);
        mShopLayout = (RelativeLayout) findViewById(R.id.r_s_d_l_shop);
        mShopLine = findViewById(R.id.r_s_d_l_shopline);
        // When the application's entity model is 1, the shop row and its divider stay hidden for
        // both report types.
        if (mApplication.getmEntityModel() == 1) {
            mShopLayout.setVisibility(View.GONE);
            mShopLine.setVisibility(View.GONE);
        }
        // A performance report hides the received-money, recharge and receive-detail rows and
        // shows commission, net sales and returned goods. A succession report shows the login and
        // end-time rows and hides commission. Any other type keeps the layout defaults and the
        // screen gets no data.
        if (mReportType.equals("performance")){
            setTitleRes(R.string.report_performance_detail);
            mReceiveLine.setVisibility(View.GONE);
            mReceiveMoneyLayout.setVisibility(View.GONE);
            mRechargeLayout.setVisibility(View.GONE);
            mReceiveDetailLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.VISIBLE);
            mCommissionLine.setVisibility(View.VISIBLE);
            mSalesNumLayout.setVisibility(View.VISIBLE);
            mSalesLine.setVisibility(View.VISIBLE);
            mReturnGoodsLayout.setVisibility(View.VISIBLE);
            mReturnLine.setVisibility(View.VISIBLE);
        } else if (mReportType.equals("succession")){
            setTitleRes(R.string.report_succession_detail);
            mLoginRl.setVisibility(View.VISIBLE);
            mLoginLine.setVisibility(View.VISIBLE);
            mEndRl.setVisibility(View.VISIBLE);
            mEndLine.setVisibility(View.VISIBLE);
            mCommissionLayout.setVisibility(View.GONE);
            mCommissionLine.setVisibility(View.GONE);
        }
        setTitleText(mTitleName);
        showBackbtn();
        mName = (TextView) findViewById(R.id.r_s_d_name);
        mWordNum = (TextView) findViewById(R.id.r_s_d_worknum);
        mRole = (TextView) findViewById(R.id.r_s_d_role);
        mStore = (TextView) findViewById(R.id.r_s_d_store);
        mLoginTime = (TextView) findViewById(R.id.r_s_d_logintime);
        mEndTime = (TextView) findViewById(R.id.r_s_d_endtime);
        mTotalSell = (TextView) findViewById(R.id.r_s_d_totalsell);
        mReceiveMoney = (TextView) findViewById(R.id.r_s_d_receivemoney);
        mCommission = (TextView) findViewById(R.id.r_s_d_commission);
        mReceiveNum = (TextView) findViewById(R.id.r_s_d_receivenum);
        mRecharge = (TextView) findViewById(R.id.r_s_d_recharge);
        mPresent = (TextView) findViewById(R.id.r_s_d_present);
        mReturnNum = (TextView) findViewById(R.id.r_s_d_returnnum);
        mReturnMoney = (TextView) findViewById(R.id.r_s_d_returnmoney);
        mAddLayout = (LinearLayout) findViewById(R.id.r_s_d_receive_ll);
        mDetail = (TextView) findViewById(R.id.r_s_d_receivedetail);
        // Sets fake bold on the detail label's paint directly, so the label is bold whatever text
        // style the layout gives it.
        TextPaint tp = mDetail.getPaint();
        tp.setFakeBoldText(true);
    }

    private void addListener() {

    }

    private void initViews() {
        // Performance data is all in the intent, so it is shown at once. Succession data has to be
        // fetched, so a background task is started and kept in mSuccTask, where onDestroy can stop
        // it.
        if (mReportType.equals("performance")){
            ShowDedecResult();
        } else if (mReportType.equals("succession")){
            mSuccTask = new SuccDetailTask();
            mSuccTask.execute();
        }

    }


    // Performance details come from the intent extras, no request needed
    private void ShowDedecResult(){
        // The values are shown exactly as passed, with no number formatting. A missing extra is
        // null and leaves its TextView empty.
        String royalties = getIntent().getStringExtra("royalties");
        String resultAmount = getIntent().getStringExtra("resultAmount");
        String orderNumber = getIntent().getStringExtra("orderNumber");
        String saleGoodsNumber = getIntent().getStringExtra("saleGoodsNumber");
        String returnAmount =getIntent().getStringExtra("returnAmount");
        String returnOrderNumber = getIntent().getStringExtra("returnOrderNumber");
        String returnGoodsNumber = getIntent().getStringExtra("returnGoodsNumber");

        mName.setText(name);
        mWordNum.setText(staffId);
        mRole.setText(mRoleName);
        mStore.setText(mShopName);
        mCommission.setText(royalties);
        mTotalSell.setText(resultAmount);
        mReceiveNum.setText(orderNumber);
        mSalesNum.setText(saleGoodsNumber);
        mReturnMoney.setText(returnAmount);
        mReturnNum.setText(returnOrderNumber);
        mReturnGoodNum.setText(returnGoodsNumber);
    }




    /**
     * Fills the succession view from the server's user record. Name and staff id still come from
     * the intent, and the role falls back to the intent's role name when the server sends none.
     */
    private void setResult(UserVo userVo) {

        mName.setText(name);
        mWordNum.setText(staffId);
        if (userVo.getRoleName() == null){
            mRole.setText(mRoleName);
        } else {
            mRole.setText(userVo.getRoleName());
        }

        mStore.setText(mShopName);

        // Without a handover record the time and amount rows keep their layout defaults.
        UserHandoverVo handVo = userVo.getUserHandoverVo();
        if (handVo!=null) {
            // A start time of zero or less means there is no recorded shift, so the requested date
            // range from the intent is shown instead. Otherwise both ends are formatted from epoch
            // milliseconds, and an end time of zero or less becomes an empty string.
            if (handVo.getStartWorkTime() <= 0){
                mLoginTime.setText(mDateFrom);
                mEndTime.setText(mDateTo);
            }else{
                mLoginTime.setText(mill2String(handVo.getStartWorkTime()));
                mEndTime.setText(mill2String(handVo.getEndWorkTime()));
            }

            // "#0.00" always gives two decimals and at least one integer digit, for example 12.5
            // becomes "12.50" and 0.456 becomes "0.46". A null or zero amount shows the literal
            // "0.00", so both cases look the same.
            DecimalFormat priceFormat = new DecimalFormat("#0.00");

            mTotalSell.setText((handVo.getResultAmount() != null && handVo.getResultAmount().compareTo(new BigDecimal(0)) != 0)?priceFormat.format(handVo.getResultAmount()):"0.00");
            mReceiveMoney.setText((handVo.getCashierAmount() != null && handVo.getCashierAmount().compareTo(new BigDecimal(0)) != 0)?priceFormat.format(handVo.getCashierAmount()):"0.00");
            // Royalties, charge and present amounts are joined with +"" instead of priceFormat, so
            // they appear as the value's own string form, which may not have two decimals.
            mCommission.setText(handVo.getRoyalties() == null? "0.00": handVo.getRoyalties()+"");
            mReceiveNum.setText(handVo.getOrderNumber()+"");
            mRecharge.setText(handVo.getChargeAmount() == null? "0.00": handVo.getChargeAmount()+"");
            mPresent.setText(handVo.getPresentAmount() == null? "0.00": handVo.getPresentAmount()+"");
            mReturnMoney.setText((handVo.getReturnAmount() != null && handVo.getReturnAmount().compareTo(new BigDecimal(0)) != 0)?priceFormat.format(handVo.getReturnAmount()):"0.00");
            mReturnNum.setText(handVo.getReturnOrderNumber()+"");
            mSalesNum.setText(handVo.getSaleGoodsNumber() == null? "0": handVo.getSaleGoodsNumber()+"");
            mReturnGoodNum.setText(handVo.getReturnGoodsNumber() == null? "0": handVo.getReturnGoodsNumber()+"");
        }
        // Old rows are cleared before the pay types are inflated, so calling this again, for
        // example after a retried request, does not duplicate them.
        mAddLayout.removeAllViews();
        List<HandoverPayTypeVo> payList = userVo.getHandoverPayTypeList();
        if (payList != null && payList.size() > 0) {
            for (int i = 0; i < payList.size(); i++) {
                HandoverPayTypeVo payItem = payList.get(i);
                // Inflating with the container as parent but attachToRoot false gives the row the
                // container's layout params. addView then attaches it once its text is set.
                View view = getLayoutInflater().inflate(R.layout.pay_style_item, mAddLayout, false);
                TextView name = (TextView) view.findViewById(R.id.p_s_i_name);
                TextView money = (TextView) view.findViewById(R.id.p_s_i_num);
                name.setText(payItem.getPayTypeName()+ "(元)");
                money.setText(payItem.getPayAmount()+"");
                mAddLayout.addView(view);
            }
        }

    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default locale and time
     * zone. Zero or negative input returns "", and a formatting exception returns null.
     */
    private String mill2String(long sstime) {
        String output = null;
        if (sstime <= 0) {
            output = "";
        } else {
            try {
                Date date = new Date(sstime);
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.getDefault());
                output = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return output;
    }


    /**
     * Loads one handover record. The execute arguments are ignored, and the request is built fresh
     * from the activity's session and mUserHandOverId.
     */
    private class SuccDetailTask extends AsyncTask<SuccDetailRequestData, Void, PerfDetailResult> {
        /**
         * Each task owns one accessor. stop() stops it and sets it to null, so it is used for a
         * single request only.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportSuccessionDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PerfDetailResult doInBackground(
                SuccDetailRequestData... params) {
            // The session id is set before generateSign and the handover id after it. Gson then
            // serializes the whole object as the request body, sent with Constants.HEADER.
            SuccDetailRequestData param = new SuccDetailRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setUserHandoverId(mUserHandOverId);
            PerfDetailResult result = accessor.execute("https://myshop.retail-service.example/serviceCenter/api/changeShifts/detail",
                    new Gson().toJson(param), Constants.HEADER, PerfDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(PerfDetailResult result) {
            super.onPostExecute(result);
            // stop() runs first on every outcome. It releases the accessor and clears mSuccTask,
            // so onDestroy does not cancel a task that has already finished, and the retry below
            // can assign a new one.
            stop();
            if (result != null) {
                // The result is treated as success only for the exact return code "success". Any
                // other code falls through to the exception-code checks, which call equals on
                // getExceptionCode.
                if (result.getReturnCode().equals(
                        "success")) {
                    ReportSuccessionDetailActivity.this.setResult(result.getUser());

                } else if (result.getExceptionCode().equals(
                        "CS_MSG_000019")) {
                    // Session expired: log in again, then retry the request
                    LoginAgainTask loginTask = new LoginAgainTask(
                            ReportSuccessionDetailActivity.this,
                            new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    // A new SuccDetailTask is created because an AsyncTask
                                    // instance can be executed only once. Storing it in mSuccTask
                                    // lets onDestroy stop the retry too.
                                    mSuccTask = new SuccDetailTask();
                                    mSuccTask.execute();
                                }
                            });
                    loginTask.execute();
                } else {
                    // The server's exception code itself is the dialog's message. A null result is
                    // reported as a network error instead.
                    new ErrDialog(ReportSuccessionDetailActivity.this, result
                            .getExceptionCode()).show();
                }
            } else {
                new ErrDialog(ReportSuccessionDetailActivity.this,
                        getString(R.string.net_error)).show();
            }

        }

        /**
         * Safe to call more than once because both fields are null-checked and then cleared. It is
         * called from onPostExecute and from the activity's onDestroy. cancel(true) may interrupt
         * a request that is still running in the background.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mSuccTask != null) {
                mSuccTask.cancel(true);
                mSuccTask = null;
            }
        }

    }


}
