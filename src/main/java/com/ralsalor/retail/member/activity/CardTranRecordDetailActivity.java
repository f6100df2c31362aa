/*
 * Shows the detail of one card transaction. onCreate reads the order id from the launching intent,
 * binds the views and starts TranRecordsTask. That task shows a cancelable loading dialog, sends a
 * signed request carrying the session id and order id, and passes a successful reply to initViews
 * on the UI thread. initViews fills the header, goods rows, amounts, payment rows and role rows
 * from that reply. The task reference in mTranRecordsTask is shared by the activity, the dialog's
 * cancel listener and the task itself, so any of them can stop it, and a re-login reply starts a
 * fresh task once LoginAgainTask succeeds.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.CardOrderGoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CardTranRecordDetailParams;
import com.ralsalor.retail.member.netData.CardTranRecordDetailResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 交易记录详情
 *
 */
@SuppressLint("SimpleDateFormat")
public class CardTranRecordDetailActivity extends TitleActivity {
    private TextView             mCode;
    private TextView             mTime;
    private LinearLayout         mGoodsTitle;
    private TextView             mConsumeBeforeCount;
    private TextView             mGoodsConsume;
    private LinearLayout         mCouponLl;
    private View                 mCouponline;
    private TextView             mDiscount;
    private TextView             mReducePrice;
    private LinearLayout         mOutFeeLl;
    private View                 mOutFeeline;
    private TextView             mOutFee;
    private TextView             mRecieveCount;
    private TextView             mChangeCount;
    private LinearLayout         mPayTypeLl;
    private TextView             mCanGetPoint;
    private LinearLayout         mCanGetPointLl;
    private View                 mCanGetPointLine;
    private TextView             mShopType;
    private TextView             mShop;
    private LinearLayout         mShopLl;
    private TextView             mCardId;
    private LinearLayout         mRoleTypeLl;
    /**
     * Order id taken from the "INTENT_ORDER_ID" extra and sent as the request's order id;
     * getStringExtra returns null when the extra is absent, replacing this empty default.
     */
    private String               mORDER_ID        = "";
    private String               mCARD_CODE       = "";
    /**
     * Request currently running; the dialog's cancel listener sets it to null, and the re-login
     * path replaces it with a new instance.
     */
    private TranRecordsTask      mTranRecordsTask;
    /**
     * Goods of the latest reply; initViews clears it before copying the reply's list in, so it
     * never mixes two replies.
     */
    private ArrayList<CardOrderGoodsVo> mDatas;
    /**
     * Built in findViews, so initViews must not run before findViews has.
     */
    private SimpleDateFormat     mFormatter;
    private TextView             mTitle;
    private TextView             mGoodsConsumeTitle;
    private TextView             mRecieveCountTitle;
    /**
     * Order code from the reply; its first character picks the short-code format and whether
     * amounts, points and labels are shown as a refund.
     */
    private String               mORDER_CODE      = "";
    /**
     * Set true only for codes starting with "2" and never reset; it is set before the goods loop,
     * which reads it to hide the ratio on every row.
     */
    private boolean              isreturn         = false;
    private LinearLayout         mGoodsLl;
    private TextView             mMemo;
    private TextView             mSalesInfo;
    private TextView             mGoodsNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.card_tran_record_detail_layout);
        getIntents();
        findViews();
        doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Aborts the HTTP accessor and cancels the task; after cancel(true), AsyncTask calls
        // onCancelled instead of onPostExecute, so initViews never touches a destroyed activity.
        if (mTranRecordsTask != null)
            mTranRecordsTask.stop();
        super.onDestroy();
    }

    private void getIntents() {
        mORDER_ID = getIntent().getStringExtra("INTENT_ORDER_ID");
    }

    private void doRequest() {
        mTranRecordsTask = new TranRecordsTask();
        // The params array is empty because doInBackground builds its own request from the
        // activity's fields.
        mTranRecordsTask.execute(new CardTranRecordDetailParams[] {});
    }

    private void findViews() {
        setTitleRes(R.string.member_tran_num);
        showBackbtn();

        mCode = (TextView) findViewById(R.id.card_tran_record_code);
        mTime = (TextView) findViewById(R.id.card_tran_record_time);

        mGoodsTitle = (LinearLayout) findViewById(R.id.card_tran_record_goods_title);
        mGoodsLl = (LinearLayout) findViewById(R.id.card_tran_record_goods_ll);
        mConsumeBeforeCount = (TextView) findViewById(R.id.card_tran_record_goods_before_count);
        mGoodsConsume = (TextView) findViewById(R.id.card_tran_record_goods_after_count);

        mDiscount = (TextView) findViewById(R.id.card_tran_record_goods_discount);
        mOutFee = (TextView) findViewById(R.id.card_tran_record_out_fee);
        mOutFeeLl = (LinearLayout) findViewById(R.id.card_tran_record_out_fee_ll);
        mOutFeeline = findViewById(R.id.card_tran_record_out_fee_line);
        mRecieveCount = (TextView) findViewById(R.id.card_tran_record_goods_recieve_count);
        mChangeCount = (TextView) findViewById(R.id.card_tran_record_change_count);
        mReducePrice = (TextView) findViewById(R.id.card_tran_record_reduce_price);

        mPayTypeLl = (LinearLayout) findViewById(R.id.card_tran_record_detail_pay_type_ll);

        mCardId = (TextView) findViewById(R.id.card_tran_record_card_id);
        mCanGetPoint = (TextView) findViewById(R.id.card_tran_record_can_get_point);
        mCanGetPointLl = (LinearLayout) findViewById(R.id.card_tran_record_can_get_point_ll);
        mCanGetPointLine = findViewById(R.id.card_tran_record_can_get_point_line);

        mShopType = (TextView) findViewById(R.id.card_tran_record_shop_title);
        mShopLl = (LinearLayout) findViewById(R.id.card_tran_record_shop_layout);
        mShop = (TextView) findViewById(R.id.card_tran_record_shop);
        mRoleTypeLl = (LinearLayout) findViewById(R.id.card_tran_record_detail_role_type_ll);
        mDatas = new ArrayList<CardOrderGoodsVo>();

        // Formats the reply's epoch-millisecond time as full date and time in the device's default
        // time zone.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTitle = (TextView) findViewById(R.id.card_tran_record_title);
        mCouponLl = (LinearLayout) findViewById(R.id.card_tran_record_reduce_price_ll);
        mCouponline = findViewById(R.id.card_tran_record_reduce_price_line);
        mGoodsConsumeTitle = (TextView) findViewById(R.id.card_tran_record_goods_after_count_title);
        mRecieveCountTitle = (TextView) findViewById(R.id.card_tran_record_goods_recieve_count_title);
        mMemo = (TextView) findViewById(R.id.card_tran_record_detail_memo);
        mSalesInfo = (TextView) findViewById(R.id.card_tran_record_detail_salesInfo);
    }

    /**
     * Runs on the UI thread from onPostExecute, only for a "success" reply. It adds new child
     * views to the goods, payment and role containers without removing earlier ones, so each call
     * appends rows.
     */
    public void initViews(CardTranRecordDetailResult result) {
        mORDER_CODE = result.getCode();
        mCARD_CODE = result.getCard();
        if (mORDER_CODE != null) {
            // The leading digit selects the shortening helper: "1" gives a normal order code, "2"
            // a cancel code and marks the order as a return, and any other prefix uses the ROW
            // variant. A null code leaves the code text as the layout sets it.
            if (mORDER_CODE.startsWith("1")) {
                mCode.setText(OrderNoUtil.getShortOrderCode(mORDER_CODE));
            } else if (mORDER_CODE.startsWith("2")) {
                mCode.setText(OrderNoUtil.getShortCancelOrderCode(mORDER_CODE));
                isreturn = true;
            } else {
                mCode.setText(OrderNoUtil.getShortROWOrderCode(mORDER_CODE));
            }

        }
        if (mCARD_CODE != null) {
            mCardId.setText(mCARD_CODE);
        }
        // Only an out type of exactly "weixin" shows the out-fee row and its divider; a null fee
        // is shown as "0.00". Every other type, including null, hides both.
        if (result.getOutType() != null && result.getOutType().equals("weixin")) {
            mTitle.setText(getString(R.string.order_weixin));
            mShopType.setText(getString(R.string.operator_shop));
            mOutFeeLl.setVisibility(View.VISIBLE);
            mOutFeeline.setVisibility(View.VISIBLE);
            mOutFee.setText(result.getOutFee() == null ? "0.00" : result.getOutFee().toString());
        } else {
            mTitle.setText(getString(R.string.order_entity));
            mShopType.setText(getString(R.string.deal_shop));
            mOutFeeLl.setVisibility(View.GONE);
            mOutFeeline.setVisibility(View.GONE);

        }

        // The shop row is hidden only when the application's entity model is 1.
        if (mApplication.getmEntityModel() == 1) {
            mShopLl.setVisibility(View.GONE);
        } else {
            mShopLl.setVisibility(View.VISIBLE);

        }

        // Quantities keep at most three decimals and drop trailing zeros: 2.5000 shows "2.5" and 3
        // shows "3".
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        if (result.getTime() != null) {
            mTime.setText(mFormatter.format(new Date(result.getTime())));
        } else {
            mTime.setText("");
        }

        // 填充商品信息
        if (result.getCardOrderGoodsList() != null) {
            mDatas.clear();
            mDatas.addAll(result.getCardOrderGoodsList());
            // All the fields below (amounts, memo, sales info, payments, points, shop name and
            // roles) are filled only when the reply has a non-empty goods list; otherwise only the
            // goods container is hidden.
            if (mDatas.size() != 0) {
                mGoodsLl.setVisibility(View.VISIBLE);

                BigDecimal countNumber = new BigDecimal(0);
                for (int i = 0; i < mDatas.size(); i++) {

                    // Inflated without attaching and then inserted at index i, so goods rows come
                    // in list order ahead of any children that already sit after that index in
                    // mGoodsLl.
                    View goodsView = getLayoutInflater().inflate(R.layout.card_tran_record_detail_goods_xiefu_item,
                            mGoodsLl, false);
                    TextView TVname = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_name);
                    TextView TVprice = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_unit_price);
                    TextView TVnumber = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_num);
                    TextView TVcolor = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_color);
                    TextView TVsize = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_size);
                    LinearLayout sellflaglayout = (LinearLayout) goodsView
                            .findViewById(R.id.card_tran_record_goods_layout_flag);
                    TextView sellflag = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_layout_flag_name);
                    LinearLayout discountlayout = (LinearLayout) goodsView
                            .findViewById(R.id.card_tran_record_goods_layout);
                    ImageView unitPriceline = (ImageView) goodsView
                            .findViewById(R.id.card_tran_record_goods_unit_price_line);
                    TextView goodsMoneys = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_price);
                    TextView goodsCodes = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_code);
                    TextView goodsRatio = (TextView) goodsView.findViewById(R.id.card_tran_record_goods_ratio);
                    mGoodsLl.addView(goodsView, i);

                    // Return orders never show the ratio. Otherwise it appears only when it is
                    // non-null and not equal to 100, for example 80 shows "80%". compareTo is used
                    // so that 100.00 also counts as 100, which equals() would not do.
                    if (isreturn) {
                        goodsRatio.setVisibility(View.GONE);
                    } else {
                        if (!(mDatas.get(i).getRatio() == null)) {
                            if (mDatas.get(i).getRatio().compareTo(new BigDecimal(100)) != 0) {
                                goodsRatio.setVisibility(View.VISIBLE);
                                goodsRatio.setText(mDatas.get(i).getRatio() + "%");
                            }
                        }
                    }

                    if (mDatas.get(i).getName() != null) {
                        TVname.setText(mDatas.get(i).getName());
                    }


                    // With industry kind 101 the row shows the inner code. For any other value,
                    // including null, colour and size are hidden and the bar code is shown; the
                    // SKU text set later still lands in the hidden colour view.
                    if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
                        if (mDatas.get(i).getInnerCode() != null) {
                            goodsCodes.setText(mDatas.get(i).getInnerCode());
                        }
                    } else {
                        TVcolor.setVisibility(View.GONE);
                        TVsize.setVisibility(View.GONE);
                        if (mDatas.get(i).getBarCode() != null) {
                            goodsCodes.setText(mDatas.get(i).getBarCode());
                        }
                    }

                    // Unit price falls back to the discounted price, then to "¥0.00" when both are
                    // null.
                    if (mDatas.get(i).getPrice() != null) {
                        TVprice.setText("¥" + mDatas.get(i).getPrice());
                    } else if (mDatas.get(i).getDiscount() != null) {
                        TVprice.setText("¥" + mDatas.get(i).getDiscount());
                    } else {
                        TVprice.setText("¥0.00");
                    }
                    if (mDatas.get(i).getNumber() != null) {
                        TVnumber.setText("X" + decimalFormat.format(mDatas.get(i).getNumber()));
                    } else {
                        TVnumber.setText("X0");
                    }
                    if (mDatas.get(i).getGoodsSku() != null) {
                        TVcolor.setText(mDatas.get(i).getGoodsSku());
                    } else {
                        TVcolor.setText("");
                    }

                    // With no discounted price, the discount block, the unit-price line image and
                    // the ratio are hidden for this row.
                    if (mDatas.get(i).getDiscount() != null) {
                        goodsMoneys.setText("¥" + mDatas.get(i).getDiscount());
                    } else {
                        discountlayout.setVisibility(View.GONE);
                        unitPriceline.setVisibility(View.GONE);
                        goodsRatio.setVisibility(View.GONE);
                    }

                    // Adds up the non-null quantities of all rows; null quantities count as zero.
                    if (mDatas.get(i).getNumber() != null) {
                        countNumber = countNumber.add(mDatas.get(i).getNumber());
                    }

                    // A flag is shown only when the discount type and ratio are both present and
                    // the ratio is not 100. Types 1 and 6 share one label and 2 and 7 share
                    // another; 8 and 9 reuse those two labels on an orange background. 3, 4 and 5
                    // each get their own label, and any other type hides just the flag.
                    if (mDatas.get(i).getDiscountType() != null && mDatas.get(i).getRatio() != null
                        && (mDatas.get(i).getRatio().compareTo(new BigDecimal(100)) != 0)) {

                        if (mDatas.get(i).getDiscountType() == 1 || mDatas.get(i).getDiscountType() == 6) {
                            sellflag.setText("会");
                        } else if (mDatas.get(i).getDiscountType() == 2 || mDatas.get(i).getDiscountType() == 7) {
                            sellflag.setText("折");
                        } else if (mDatas.get(i).getDiscountType() == 3) {
                            sellflag.setText("赠");
                        } else if (mDatas.get(i).getDiscountType() == 4) {
                            sellflag.setText("换");
                        } else if (mDatas.get(i).getDiscountType() == 5) {
                            sellflag.setText("特");
                        } else if (mDatas.get(i).getDiscountType() == 8) {
                            sellflag.setText("会");
                            sellflaglayout.setBackgroundResource(R.layout.textview_style_orange);
                        } else if (mDatas.get(i).getDiscountType() == 9) {
                            sellflag.setText("折");
                            sellflaglayout.setBackgroundResource(R.layout.textview_style_orange);
                        } else {
                            sellflaglayout.setVisibility(View.GONE);
                        }
                    } else {
                        // This branch hides the discount block even when the discounted price was
                        // written into it above.
                        discountlayout.setVisibility(View.GONE);
                        unitPriceline.setVisibility(View.GONE);
                    }
                }



                if (result.getGoodsAmount() != null) {
                    mConsumeBeforeCount.setText("" + result.getGoodsAmount());
                }
                // With a discount, refund orders (code starting with "2") show the received amount
                // in green with a leading minus, so 30.00 shows "-30.00". They also hide the
                // coupon row and change both titles to refund wording. Without a discount, the
                // goods amount is shown as the after-discount amount and the change text is left
                // as the layout sets it.
                if (result.getDiscount() != null) {
                    if (mORDER_CODE != null && mORDER_CODE.startsWith("2")) {
                        mGoodsConsume.setText("" + result.getResultAmount());
                        mChangeCount.setTextColor(getResources().getColor(R.color.standard_green));
                        if (result.getRecieveAmount() != null) {
                            mChangeCount.setText("-" + result.getRecieveAmount());
                        } else {
                            mChangeCount.setText("");
                        }
                        mCouponLl.setVisibility(View.GONE);
                        mCouponline.setVisibility(View.GONE);
                        mGoodsConsumeTitle.setText("应退金额(元)");
                        mRecieveCountTitle.setText("实退金额(元)");
                    } else {
                        mGoodsConsume.setText("" + result.getResultAmount());
                        if (result.getRecieveAmount() != null) {
                            mChangeCount.setText("" + result.getRecieveAmount());
                        } else {
                            mChangeCount.setText("");
                        }
                    }
                    // The discount is shown negated, so 5.00 shows "-5.00"; BigDecimal keeps the
                    // reply's scale.
                    mDiscount.setText("" + result.getDiscount().multiply(new BigDecimal(-1)));

                } else {
                    mGoodsConsume.setText("" + result.getGoodsAmount());
                }

                if (result.getRecieveAmount() != null) {
                    mRecieveCount.setText("" + result.getRecieveAmount());
                } else {
                    mRecieveCount.setText("");
                }
                if (result.getReducePrice() != null) {
                    mReducePrice.setVisibility(View.VISIBLE);
                    // A full-reduction amount is shown negated inside the parenthesised label, so
                    // 10.00 shows "-10.00" there; null hides it.
                    mReducePrice.setText("(满减: " + result.getReducePrice().multiply(new BigDecimal(-1)) + ")");
                } else {
                    mReducePrice.setVisibility(View.GONE);
                }
                // The memo and sales info views are hidden when CommonUtils.isEmpty reports no
                // text.
                if (!CommonUtils.isEmpty(result.getMemo())) {
                    mMemo.setText(result.getMemo());
                } else {
                    mMemo.setVisibility(View.GONE);
                }

                if (!CommonUtils.isEmpty(result.getSalesInfo())) {
                    mSalesInfo.setText(result.getSalesInfo());
                } else {
                    mSalesInfo.setVisibility(View.GONE);
                }

                // 填充支付方式
                if (result.getSettlements() != null) {
                    // Each settlement with a non-empty key adds one row, with the key as the name
                    // and the amount as text, or "0" when the amount is missing. Rows follow the
                    // map's iteration order.
                    for (Map.Entry<String, BigDecimal> entry : result.getSettlements().entrySet()) {

                        if (entry.getKey() != null && !entry.getKey().toString().equals("")) {
                            View vg = this.getLayoutInflater().inflate(R.layout.card_tran_record_detail_pay_type_item,
                                    mPayTypeLl, false);
                            mPayTypeLl.addView(vg);
                            TextView pay_typeTV = (TextView) vg.findViewById(R.id.card_tran_record_pay_type_name);
                            TextView numberTV = (TextView) vg.findViewById(R.id.card_tran_record_pay_type_num);
                            String TYPE = entry.getKey().toString();
                            String NUMBER = "0";
                            if (entry.getValue() != null && !entry.getValue().toString().equals("")) {
                                NUMBER = entry.getValue().toString();
                            }

                            pay_typeTV.setText(TYPE);
                            numberTV.setText(NUMBER);
                        }

                    }
                }

                // A null or zero degree leaves the points row as the layout sets it. For refund
                // orders a non-zero degree is shown with a leading minus, so 12 shows "-12".
                if (result.getDegree() != null) {
                    if (result.getDegree() != 0) {
                        mCanGetPointLl.setVisibility(View.VISIBLE);
                        mCanGetPointLine.setVisibility(View.VISIBLE);

                        if (mORDER_CODE != null && mORDER_CODE.startsWith("2") && result.getDegree() != 0) {
                            mCanGetPoint.setText("-" + result.getDegree());
                        } else {
                            mCanGetPoint.setText("" + result.getDegree());

                        }
                    }

                }

                // A null shop name clears the text rather than leaving the layout's text.
                mShop.setText(result.getShopName() == null ? "" : result.getShopName());

                if (result.getUserorderopt() != null) {
                    // Role rows reuse the payment row layout with its company view hidden. An
                    // empty or null value leaves that row's number text as the layout sets it.
                    for (Map.Entry<String, String> entry : result.getUserorderopt().entrySet()) {
                        if (entry.getKey() != null && !entry.getKey().toString().equals("")) {
                            View vg = this.getLayoutInflater().inflate(R.layout.card_tran_record_detail_pay_type_item,
                                    mRoleTypeLl, false);

                            mRoleTypeLl.addView(vg);
                            TextView pay_typeTV = (TextView) vg.findViewById(R.id.card_tran_record_pay_type_name);
                            TextView numberTV = (TextView) vg.findViewById(R.id.card_tran_record_pay_type_num);
                            TextView companyTV = (TextView) vg.findViewById(R.id.company);
                            companyTV.setVisibility(View.GONE);

                            String TYPE = entry.getKey().toString();
                            pay_typeTV.setText(TYPE);

                            if (entry.getValue() != null && !entry.getValue().toString().equals("")) {
                                String NAME = entry.getValue().toString();

                                numberTV.setText(NAME);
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
     * The request runs off the UI thread, and only the dialog and result handling touch views.
     */
    private class TranRecordsTask extends AsyncTask<CardTranRecordDetailParams, Void, CardTranRecordDetailResult> {
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the dialog stops the request and clears the shared reference; the
            // cancelled task then never reaches onPostExecute.
            mProgressDialog = new LoadingDialog(CardTranRecordDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
        protected CardTranRecordDetailResult doInBackground(CardTranRecordDetailParams... params) {

            // Kept in a field so that stop(), called from the UI thread, can abort the request
            // while it is in progress.
            accessor = new JSONAccessorHeader(CardTranRecordDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            CardTranRecordDetailParams param = new CardTranRecordDetailParams();
            param.setSessionId(mApplication.getmSessionId());
            param.setOrderId(mORDER_ID);
            // The sign is generated only after the session id and order id are set on the params.
            param.generateSign();
            // The reply is parsed into CardTranRecordDetailResult; onPostExecute treats a null
            // result as a network error.
            CardTranRecordDetailResult result = accessor.execute(
                    "https://myshop.retail.example/serviceCenter/api/customerDeal/dealDetail", param.tojson(),
                    Constants.HEADER, CardTranRecordDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CardTranRecordDetailResult result) {
            super.onPostExecute(result);
            // By the time this runs the task has finished, so stop() mainly releases the accessor
            // before the dialog is dismissed.
            stop();
            mProgressDialog.dismiss();
            // Four outcomes: a "success" return code fills the views, the CS_MSG_000019 exception
            // code triggers re-login, any other code shows that code in an error dialog, and a
            // missing return code or null result shows a fixed message.
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        initViews(result);
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(CardTranRecordDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                // A finished AsyncTask cannot be executed again, so the retry
                                // after re-login builds a new task and stores it in the shared
                                // field.
                                mTranRecordsTask = new TranRecordsTask();
                                mTranRecordsTask.execute(new CardTranRecordDetailParams[] {});
                            }
                        }).execute();
                    } else {
                        new ErrDialog(CardTranRecordDetailActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(CardTranRecordDetailActivity.this, getString(R.string.return_message_null),
                            1).show();
                }
            } else {

                new ErrDialog(CardTranRecordDetailActivity.this, getString(R.string.net_error)).show();

            }
        }

        /**
         * Used by onDestroy, by the dialog's cancel listener and by onPostExecute. It aborts this
         * task's accessor and cancels whichever task the activity currently holds.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mTranRecordsTask != null) {
                mTranRecordsTask.cancel(true);
            }
        }
    };
}
