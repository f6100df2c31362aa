/*
 * Shows the detail of one member point exchange. onCreate reads the exchange id from the launching
 * intent and binds the views. It then starts TranRecordsTask, which posts a signed request
 * carrying the session id and exchange id off the UI thread while a loading dialog is shown. On a
 * "success" reply, initViews fills in the order code, time and shop, plus one row per exchanged
 * item and one per operator entry. One exception code runs LoginAgainTask and repeats the request,
 * and any other outcome shows an error dialog.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.ExchangeCustomerDetailVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CardTranRecordDetailParams;
import com.ralsalor.retail.member.netData.MemberPointRecordDetailResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The suppression covers the SimpleDateFormat that findViews builds without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class MemberPointDetailActivity extends TitleActivity {
    private TextView mCode;
    private TextView mTime;
    private LinearLayout mGoodsLl;
    private TextView mGoodsNum;
    private TextView mPoint;
    private LinearLayout mRoleTypeLl;
    private LinearLayout mShopLl;
    private TextView mShop;
    private TextView mShopType;
    /**
     * Exchange id sent in the request; getStringExtra returns null when the extra is absent,
     * replacing this empty default.
     */
    private String mORDER_ID = "";
    private String mORDER_CODE = "";
    /**
     * Latest request; replaced when a re-login retry starts and set to null when the loading
     * dialog is cancelled, so onDestroy and stop always reach the newest task.
     */
    private TranRecordsTask mTranRecordsTask;
    /**
     * Items of the last successful reply, cleared and refilled by initViews.
     */
    private ArrayList<ExchangeCustomerDetailVo> mDatas;
    private SimpleDateFormat mFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_point_record_detail_layout);
        // getIntents must precede doRequest because the background work reads mORDER_ID. findViews
        // must also run before the reply arrives, since initViews uses the views, mDatas and
        // mFormatter it creates.
        getIntents();
        findViews();
        doRequest();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session timing; paired with the call in onPause.
        MobclickAgent.onResume(MemberPointDetailActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MemberPointDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Stops the accessor and cancels the task so a late reply goes to onCancelled instead of
        // onPostExecute and never touches views of a destroyed activity.
        if (mTranRecordsTask != null) {
            mTranRecordsTask.stop();
        }
        super.onDestroy();
    }

    private void getIntents() {
        mORDER_ID = getIntent().getStringExtra("INTENT_ORDER_ID");
    }

    private void doRequest() {
        mTranRecordsTask = new TranRecordsTask();
        // The empty array is never read; doInBackground builds its parameters from the activity's
        // fields.
        mTranRecordsTask.execute(new CardTranRecordDetailParams[0]);
    }

    private void findViews() {
        setTitleRes(R.string.report_member_pointexchange_detail);
        showBackbtn();
        mCode = (TextView) findViewById(R.id.card_tran_record_code);
        mTime = (TextView) findViewById(R.id.card_tran_record_time);
        mGoodsLl = (LinearLayout) findViewById(R.id.card_tran_record_goods_ll);
        mGoodsNum = (TextView) findViewById(R.id.card_tran_record_goods_num);
        mPoint = (TextView) findViewById(R.id.card_tran_record_point);
        mShopLl = (LinearLayout) findViewById(R.id.card_tran_record_shop_layout);
        mShopType = (TextView) findViewById(R.id.card_tran_record_shop_title);
        mShop = (TextView) findViewById(R.id.card_tran_record_shop);
        mRoleTypeLl = (LinearLayout) findViewById(R.id.card_tran_record_detail_role_type_ll);
        mDatas = new ArrayList<ExchangeCustomerDetailVo>();
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Runs on the UI thread from onPostExecute with a "success" reply and writes every bound view
     * from it.
     */
    public void initViews(MemberPointRecordDetailResult result) {
        mORDER_CODE = result.getBatchNo();
        // The first character of the batch number picks the shortener: "1…" uses the order form,
        // "2…" the cancel form, any other the ROW form; null leaves the code text unchanged.
        if (mORDER_CODE != null) {
            if (mORDER_CODE.startsWith("1"))
                mCode.setText(OrderNoUtil.getShortOrderCode(mORDER_CODE));
            else if (mORDER_CODE.startsWith("2"))
                mCode.setText(OrderNoUtil.getShortCancelOrderCode(mORDER_CODE));
            else {
                mCode.setText(OrderNoUtil.getShortROWOrderCode(mORDER_CODE));
            }
        }
        // Only an exact "1" selects the shop label; null or any other value selects the store
        // label.
        if (result.getExchangeType() != null && result.getExchangeType().equals("1")) {
            mShopType.setText(getString(R.string.exchange_shop));
        } else {
            mShopType.setText(getString(R.string.exchange_store));
        }
        // Entity model 1 hides the shop row, any other value shows it.
        if(mApplication.getmEntityModel() == 1){
            mShopLl.setVisibility(View.GONE);
        }else{
            mShopLl.setVisibility(View.VISIBLE);
        }
        // "#.###" keeps up to three decimals and drops trailing zeros (2.50 shows "2.5", 3.0 shows
        // "3"); "#,##0" rounds to a whole number with grouping (12345.6 shows "12,346").
        DecimalFormat decimalFormat= new DecimalFormat("#.###");
        DecimalFormat roundformat = new DecimalFormat("#,##0");
        if (result.getCreatetime() != null) {
            // createtime is read as milliseconds since the epoch and formatted in the device's
            // default time zone.
            mTime.setText(mFormatter.format(new Date(result.getCreatetime())));
        } else {
            mTime.setText("");
        }
        // A null or empty item list hides the goods block. The goods count, point total, shop name
        // and operator rows are only set in the non-empty branch, so otherwise they keep their
        // layout text.
        if (result.getExchangeDetailList() != null) {
            mDatas.clear();
            mDatas.addAll(result.getExchangeDetailList());
            if (mDatas.size() != 0) {
                mGoodsLl.setVisibility(View.VISIBLE);
                // Sums the integer part of each gift number: 2.5 and 1.5 give 3, while the rows
                // show "2.5" and "1.5".
                Integer Numbers = 0;
                for (int i = 0; i < mDatas.size(); i++) {
                    LayoutInflater inflater = getLayoutInflater();
                    final View layout = inflater.inflate(R.layout.member_point_record_detail_goods_item, mGoodsLl, false);
                    TextView Name = (TextView) layout.findViewById(R.id.card_tran_record_goods_name);
                    TextView Number = (TextView) layout.findViewById(R.id.card_tran_record_goods_num);
                    TextView Color = (TextView) layout.findViewById(R.id.card_tran_record_goods_color);
                    TextView Size = (TextView) layout.findViewById(R.id.card_tran_record_goods_size);
                    TextView Point = (TextView) layout.findViewById(R.id.card_tran_record_goods_point);
                    TextView BARCODE = (TextView) layout.findViewById(R.id.card_tran_record_goods_code);
                    // Inserting at index i places the rows in list order ahead of any children
                    // already in the layout. Nothing is removed first, so a second call adds
                    // another set of rows.
                    mGoodsLl.addView(layout, i);
                    if (mDatas.get(i).getGoodsname() != null) {
                        Name.setText(mDatas.get(i).getGoodsname());
                    }
                    // Industry kind 101 shows inner code, colour and size. A null or any other
                    // kind hides colour and size and shows the barcode instead.
                    if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
                        if (mDatas.get(i).getInnercode() != null) {
                            BARCODE.setText(mDatas.get(i).getInnercode());
                        }
                        if (mDatas.get(i).getGoodscolor() != null) {
                            Color.setText(mDatas.get(i).getGoodscolor());
                        } else {
                            Color.setText("");
                        }
                        if (mDatas.get(i).getGoodssize() != null) {
                            Size.setText(mDatas.get(i).getGoodssize());
                        } else {
                            Size.setText("");
                        }
                    } else {
                        Color.setVisibility(View.GONE);
                        Size.setVisibility(View.GONE);
                        if (mDatas.get(i).getBarcode() != null) {
                            BARCODE.setText(mDatas.get(i).getBarcode());
                        }
                    }
                    if (mDatas.get(i).getGiftnumber() != null) {
                        Number.setText(decimalFormat.format(mDatas.get(i).getGiftnumber()));
                        Numbers += mDatas.get(i).getGiftnumber().intValue();
                    } else {
                        Number.setText("0");
                    }
                    if (mDatas.get(i).getConditonpoint() != null) {
                        // String concatenation prints the value unformatted, unlike the gift
                        // number above.
                        Point.setText(mDatas.get(i).getConditonpoint() + "");
                    } else {
                        Point.setText("0.00");
                    }
                }
                mGoodsNum.setText(Numbers == null ? "0" : decimalFormat.format(Numbers));
                // A null total shows "0"; otherwise roundformat applies, so 99.5 shows "100" under
                // its half-even rounding.
                mPoint.setText(result.getTotalPoint() == null ? "0" :roundformat.format(result.getTotalPoint()));
                mShop.setText(result.getShopName() == null ? "" : result.getShopName());
                if (result.getOperater() != null) {
                    // Each entry whose key is non-null and non-empty adds one row, key as name, in
                    // the iteration order of the returned map.
                    for (Map.Entry<String, String> operator : result.getOperater().entrySet()) {
                        if (operator.getKey() != null && !operator.getKey().toString().equals("")) {
                            LayoutInflater inflater = getLayoutInflater();
                            final View layout = inflater.inflate(R.layout.card_tran_record_detail_pay_type_item, mRoleTypeLl, false);
                            mRoleTypeLl.addView(layout);
                            TextView Name = (TextView) layout.findViewById(R.id.card_tran_record_pay_type_name);
                            TextView Number = (TextView) layout.findViewById(R.id.card_tran_record_pay_type_num);
                            TextView Company = (TextView) layout.findViewById(R.id.company);
                            Company.setVisibility(View.GONE);
                            String TYPE = operator.getKey().toString();
                            Name.setText(TYPE);
                            // A null or empty value leaves the row's number text as inflated.
                            if (operator.getValue() != null && !operator.getValue().toString().equals("")) {
                                String NAME = operator.getValue().toString();
                                Number.setText(NAME);
                            }
                        }
                    }
                }
            } else {
                mGoodsLl.setVisibility(View.GONE);
            }
        } else {
            mGoodsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the detail request and routes the reply; the field mTranRecordsTask refers to the
     * running instance.
     */
    private class TranRecordsTask extends AsyncTask<CardTranRecordDetailParams, Void, MemberPointRecordDetailResult> {
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the dialog stops the accessor, cancels the task and clears the field, so
            // the reply goes to onCancelled rather than initViews.
            mProgressDialog = new LoadingDialog(MemberPointDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mTranRecordsTask != null) {
                        mTranRecordsTask.stop();
                        mTranRecordsTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected MemberPointRecordDetailResult doInBackground(CardTranRecordDetailParams... params) {
            // Kept in a field so stop can halt the request from the UI thread.
            accessor = new JSONAccessorHeader(MemberPointDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            CardTranRecordDetailParams p = new CardTranRecordDetailParams();
            p.setSessionId(mApplication.getmSessionId());
            p.setGiftexchangeId(mORDER_ID);
            // The sign is generated after the session and exchange id are set and before tojson
            // serializes the request.
            p.generateSign();
            MemberPointRecordDetailResult result = accessor.execute("https://myshop.example/serviceCenter/api/customerExchange/exchangeDetail",
                    p.tojson(), Constants.HEADER, MemberPointRecordDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MemberPointRecordDetailResult result) {
            super.onPostExecute(result);
            // On a finished task, cancel has no effect and only the accessor is stopped; then the
            // loading dialog is dismissed before any other dialog appears.
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        initViews(result);
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(MemberPointDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mTranRecordsTask = new TranRecordsTask();
                                mTranRecordsTask.execute(new CardTranRecordDetailParams[0]);
                            }
                        }).execute();
                    } else {
                        // Any other failure shows the server's exception code.
                        ErrDialog errDialog = new ErrDialog(MemberPointDetailActivity.this,
                                result.getExceptionCode());
                        errDialog.show();
                    }
                } else {
                    // A reply without a return code gets its own message.
                    ErrDialog errDialog = new ErrDialog(MemberPointDetailActivity.this,
                            getString(R.string.return_message_null)
                            , 1);
                    errDialog.show();
                }
            } else {
                // A null result is reported as a network error.
                ErrDialog errDialog = new ErrDialog(MemberPointDetailActivity.this, getString(R.string.net_error));
                errDialog.show();
            }
        }

        /**
         * Halts the HTTP accessor and cancels whichever task the activity currently holds, which
         * may be null after a dialog cancel.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mTranRecordsTask != null) {
                mTranRecordsTask.cancel(true);
            }
        }
    }
}
