/*
 * Shows the details of one member point-exchange record fetched from the server. onCreate reads
 * the record and entity ids from the launching intent, binds the views and starts TranRecordsTask.
 * That task shows a cancellable loading dialog, posts a signed request in the background and
 * passes a successful result to initViews. initViews fills the header fields, builds the goods
 * rows and uses the login result to decide which shop, operator and colour/size views appear.
 * Failures open an error dialog, and one exception code triggers a re-login that reruns the
 * request; the running task is held in mTranRecordsTask so it can be stopped.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.ExchangeCustomerDetailVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CardTranRecordDetailParams;
import com.ralsalor.retail.member.netData.MemberPointRecordDetailResult;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class MemberPointDetailActivity extends TitleActivity {

    /**
     * Extra keys the launching intent must use; getIntents reads all three, and a missing extra
     * yields null rather than a default.
     */
    private final static String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    private final static String INTENT_ENTITY_ID = "intent_entity_id";
    private final static String INTENT_SHOP_ENTITY_ID = "intent_shop_entity_id";

    /**
     * Starts as an empty string, but getIntents overwrites it with null when the intent lacks the
     * extra.
     */
    private String mORDER_ID = "";
    private String mEntityId;
    private String mShopEntityId;


    /**
     * Shared by onDestroy, the dialog cancel listener and the re-login callback, so each of them
     * can stop or replace the current request.
     */
    private TranRecordsTask mTranRecordsTask;

    private TextView mCode, mOperaterType, mShopType, mTime,
            mGoodsNum, mPoint, mShop, mOperater;
    private LinearLayout mGoodsLl, mOperaterLl, mShopLl;
    private View mOperaterLine, mShopLine;

    /**
     * Cleared and refilled on every initViews call so entries never build up across calls.
     */
    private ArrayList<ExchangeCustomerDetailVo> mDatas ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_point_record_detail_layout);
        // The order matters: the task reads the ids set here, and initViews needs the views bound
        // by findViews.
        getIntents();
        findViews();
        doRequest();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {

        // Cancels an unfinished request so its result is not applied after the activity is gone.
        if (mTranRecordsTask != null) {
            mTranRecordsTask.stop();
        }
        super.onDestroy();
    }

    private void getIntents() {
        mORDER_ID = getIntent().getStringExtra(INTENT_ORDER_ID);
        mEntityId = getIntent().getStringExtra(INTENT_ENTITY_ID);
        mShopEntityId = getIntent().getStringExtra(INTENT_SHOP_ENTITY_ID);
    }

    private void doRequest() {
        mTranRecordsTask = new TranRecordsTask();
        // The empty parameter array is never read; doInBackground builds its own request
        // parameters from the activity fields.
        mTranRecordsTask.execute(new CardTranRecordDetailParams[]{});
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
        mShopLine = findViewById(R.id.card_tran_record_shop_layout_line);
        mShopType = (TextView) findViewById(R.id.card_tran_record_shop_title);
        mShop = (TextView) findViewById(R.id.card_tran_record_shop);
        mOperaterLl = (LinearLayout) findViewById(R
                .id.card_tran_record_operater_layout);
        mOperaterLine = findViewById(R.id.card_tran_record_operater_layout_line);
        mOperaterType = (TextView) findViewById(R.id.card_tran_record_operater_title);
        mOperater = (TextView) findViewById(R.id.card_tran_record_operater);


        mDatas = new ArrayList<ExchangeCustomerDetailVo>();

    }

    /**
     * Runs on the UI thread from onPostExecute and only for a "success" return code, so result is
     * never null here.
     */
    public void initViews(MemberPointRecordDetailResult result) {

        mCode.setText(result.getExchangeType() == null ?"":result.getExchangeType());
        // Shows up to three decimals with no trailing zeros, e.g. 2.5 shows as "2.5" and 3.0 as
        // "3".
        DecimalFormat df = new DecimalFormat("#.###");
        // Whole number with grouping, e.g. 12345.6 rounds to "12,346".
        DecimalFormat tol = new DecimalFormat("#,##0");
        if (result.getCreatetime() != null) {
            String dateStr = CommonUtils.showCreatetime(result.getCreatetime().toString());
            mTime.setText(dateStr);
        } else {
            mTime.setText("");
        }

        // Holds at most one entry, built only when the result has a goods name, so the loop below
        // runs zero or one time.
        List<ExchangeCustomerDetailVo> datas = new ArrayList<ExchangeCustomerDetailVo>();
        ExchangeCustomerDetailVo vo = null;
        if (result.getName() != null) {
            vo = new ExchangeCustomerDetailVo();
            vo.setGoodsname(result.getName());
            vo.setBarcode(result.getBarCode());
            // The inner code is filled from the barcode, so both display branches below show the
            // same value.
            vo.setInnercode(result.getBarCode());
            vo.setGoodscolor(result.getColor());
            vo.setGoodssize(result.getSize());
            vo.setType(result.getType());
            datas.add(vo);
        }
        mDatas.clear();
        mDatas.addAll(datas);
        // With no goods name the whole goods block is hidden.
        if(mDatas.size()==0){
            mGoodsLl.setVisibility(View.GONE);
        }else{
            mGoodsLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDatas.size(); i++) {
                View view = getLayoutInflater().inflate(
                        R.layout.member_point_record_detail_goods_item, mGoodsLl,
                        false);
                TextView mName = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_name);
                TextView mNum = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_num);
                TextView mColor = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_color);
                TextView mSize = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_size);
                // This local mPoint and the mCode below are the item row's views and shadow the
                // activity fields of the same names until the loop ends.
                TextView mPoint = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_point);
                TextView mCode = (TextView) view
                        .findViewById(R.id.card_tran_record_goods_code);
                LinearLayout colorsizell = (LinearLayout) view
                        .findViewById(R.id.card_tran_record_goods_colorsize_ll);
                // Each row is inserted at its own index, which keeps rows in data order.
                mGoodsLl.addView(view, i);
                if (mDatas.get(i).getGoodsname() != null) {
                    mName.setText(mDatas.get(i).getGoodsname());
                }

                // The code view appears only for type 1; any other value, including null, hides
                // it.
                if (mDatas.get(i).getType() != null && mDatas.get(i).getType() == 1) {
                    mCode.setVisibility(View.VISIBLE);
                } else {
                    mCode.setVisibility(View.GONE);
                }

                // Colour and size are shown only when the login's industry kind is 101 and the
                // goods type is 1; the code text then comes from the inner code instead of the
                // barcode.
                if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                        && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101
                        && mDatas.get(i).getType() != null && mDatas.get(i).getType() == 1) {
                    colorsizell.setVisibility(View.VISIBLE);
                    if (mDatas.get(i).getInnercode() != null) {
                        mCode.setText(mDatas.get(i).getInnercode());
                    }
                    if (mDatas.get(i).getGoodscolor() != null) {
                        mColor.setText(mDatas.get(i).getGoodscolor());
                    } else {
                        mColor.setText("");
                    }

                    if (mDatas.get(i).getGoodssize() != null) {
                        mSize.setText(mDatas.get(i).getGoodssize());
                    } else {
                        mSize.setText("");
                    }
                } else {
                    colorsizell.setVisibility(View.GONE);
                    mColor.setVisibility(View.GONE);
                    mSize.setVisibility(View.GONE);
                    if (mDatas.get(i).getBarcode() != null) {
                        mCode.setText(mDatas.get(i).getBarcode());
                    }
                }

                // The row's quantity and points come from the record totals, not from the goods
                // entry, because the record carries one goods item.
                if (result.getTotalGiftNumber() != null) {
                    mNum.setText(df.format(result.getTotalGiftNumber()));
                } else {
                    mNum.setText("0");
                }

                if (result.getTotalPoint() != null) {
                    // Unlike the summary field below, the row shows points by plain string
                    // concatenation with no grouping, and "0.00" when absent.
                    mPoint.setText(result.getTotalPoint() + "");
                } else {
                    mPoint.setText("0.00");
                }
            }

        }

        mGoodsNum.setText(result.getTotalGiftNumber() == null ? "0" : df.format(result.getTotalGiftNumber()));
        // Refers to the activity's summary field again now that the loop's local view is out of
        // scope; a null total shows "0".
        mPoint.setText(result.getTotalPoint() == null ?"0" : tol.format(result.getTotalPoint()));



        mShopType.setText(getString(R.string.exchange_shop));
        // An entity model of 1 hides the shop row and its divider; any other value shows them.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mShopLl.setVisibility(View.GONE);
            mShopLine.setVisibility(View.GONE);
        } else {
            mShopLl.setVisibility(View.VISIBLE);
            mShopLine.setVisibility(View.VISIBLE);
        }

        mShop.setText(result.getShopName() == null ?"":result.getShopName());

        if (result.getOperater() != null) {
            // The operator row is skipped for one fixed exchange-type string and left as the
            // layout defines it.
            if (!(result.getExchangeType() != null && result.getExchangeType().equals("微店兑换"))) {
                Map<String, String> operateMap = result.getOperater();
                // Entries are handled in the map's iteration order; an empty or null value hides
                // the row and its line, otherwise the value becomes the operator text, so the last
                // non-empty entry wins.
                for (Map.Entry<String, String> entry : operateMap.entrySet()) {
                    mOperaterType.setText(getString(R.string.stock_operator));
                    mOperaterLine.setVisibility(View.VISIBLE);
                    if (entry.getValue() == null || entry.getValue().toString().equals("")) {
                        mOperaterLl.setVisibility(View.GONE);
                        mOperaterLine.setVisibility(View.GONE);
                    } else {
                        mOperater.setText(entry.getValue().toString());
                    }
                }

            }
        }

    }

    /**
     * Loads the record off the UI thread; the dialog, request and result handling all live here so
     * their order is kept.
     */
    private class TranRecordsTask extends
            AsyncTask<CardTranRecordDetailParams, Void, MemberPointRecordDetailResult> {

        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberPointDetailActivity.this, true);
            // Cancelling the loading dialog cancels the task and clears the field, after which
            // AsyncTask skips onPostExecute.
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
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


            accessor = new JSONAccessorHeader(MemberPointDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            // Parameters are rebuilt on every run so a retry after re-login picks up the new
            // session id.
            CardTranRecordDetailParams temp = new CardTranRecordDetailParams();
            temp.setSessionId(mApplication.getmSessionId());
            temp.setGiftexchangeId(mORDER_ID);

            temp.setEntityId(mEntityId);
            temp.setShopEntityId(mShopEntityId);
            // Called after every field is set, so the signature is generated from the final
            // values.
            temp.generateSign();
            // Blocking call made in the background thread; a null return is handled in
            // onPostExecute as a network error.
            return this.accessor.execute(Constants.MEMBER_POINT_RECORD_DETAIL, temp.tojson(),
                    Constants.HEADER, MemberPointRecordDetailResult.class);
        }




        @Override
        protected void onPostExecute(MemberPointRecordDetailResult result) {
            super.onPostExecute(result);
            // Runs before the dialog is dismissed and before any result branch, including the
            // retry branch that replaces the field.
            stop();
            mProgressDialog.dismiss();
            ErrDialog errDialog = null;
            if (result != null) {
                if (result.getReturnCode() != null) {
                    // Branches in order: success fills the views, the re-login code retries, any
                    // other code shows that code as the message.
                    if ("success".equals(result.getReturnCode())) {
                        initViews(result);
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mTranRecordsTask = new TranRecordsTask();
                                mTranRecordsTask.execute(new CardTranRecordDetailParams[]{});
                            }
                        };
                        LoginAgainTask loginAgainTask = new LoginAgainTask(MemberPointDetailActivity.this, listener);
                        loginAgainTask.execute();
                    } else {
                        // Falls back to the generic network message when the server gave no
                        // exception code.
                        String msg = result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error);
                        errDialog = new ErrDialog(MemberPointDetailActivity.this, msg);
                        errDialog.show();
                    }
                } else {
                    String msg = getString(R.string.return_message_null);
                    // A result with no return code opens the dialog with the extra mode argument
                    // 1, unlike the other error cases.
                    errDialog = new ErrDialog(MemberPointDetailActivity.this, msg, 1);
                    errDialog.show();
                }

            } else {
                String msg = getString(R.string.net_error);
                errDialog = new ErrDialog(MemberPointDetailActivity.this, msg);
                errDialog.show();
            }
        }

        /**
         * Cancels whatever task the activity field holds, with interruption allowed; does nothing
         * once the field is null.
         */
        private void stop() {
            if (mTranRecordsTask != null) {
                mTranRecordsTask.cancel(true);
            }
        }
    }
}
