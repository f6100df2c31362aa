/*
 * Shows the detail of one sales record, identified by a water number and order id passed in the
 * intent. On creation the activity binds its views and starts SellDetailTask, which posts a signed
 * JSON request in the background. On success the header fields, the goods rows, and the settlement
 * and role rows are filled in that order. A failed session check triggers a re-login and then a
 * fresh task; other failures show an error dialog. The task and the activity share the dialog and
 * the mDetailTask field, and the task clears that field itself when it stops.
 */
package com.ralsalor.retail.member.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.OrderReportDetailVo;
import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDetailRequestData;
import com.ralsalor.retail.member.netData.GetOrderDetailResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Read-only detail screen built on TitleActivity; all data arrives once through SellDetailTask and
 * is rendered into views bound in findViews.
 */
public class ReportSellDetailActivity extends TitleActivity {
    /**
     * Current request task, or null once it has finished, been cancelled or been stopped; stop()
     * and the dialog's cancel listener both reset it.
     */
    private SellDetailTask     mDetailTask;
    private LoadingDialog      mProgressDialog;
    /**
     * Water number and order id from the intent, sent unchanged in the request; the water number's
     * first character also picks how the server's number is shortened.
     */
    private String             mWaterNumber;
    private String             mOrderId;
    private TextView           mWater;
    private TextView           mCashier;
    private TextView           mTime;
    private TextView           mReceivable;
    private TextView           mCoupon;

    private TextView           mGoodsDetail;
    private TextView           mReceiveDetail;
    private TextView           mMemberDetail;
    private TextView           mMember;
    private TextView           mScore;
    private TextView           mNum;
    private TextView           mRecieveCount;
    private TextView           mChangeCount;
    private TextView           mGoodsConsume;
    private LinearLayout       mCouponLl;
    private TextView           mMemo;
    private TextView           mSalesInfo;
    private View               mCouponline;
    /**
     * Order kind from the intent extra, defaulting to 1 when absent; only the value 2 selects the
     * branch that shows the out-fee row.
     */
    private Integer            val;

    private LinearLayout       rLayout;
    /**
     * Set to true by setResult for a water number starting with "2", and read by setLayout to hide
     * the per-item ratio, so setResult must run first.
     */
    private boolean            isreturn     = false;
    private TextView           mShopType;
    private TextView           mShop;
    private LinearLayout       mShopLl;
    private View               rView;
    private View               rView1;
    private TextView           mGoodsConsumeTitle;
    private TextView           mRecieveCountTitle;
    private TextView           mOutFee;
    private LinearLayout       mOutFeeLl;
    private View               mOutFeeline;
    private TextView           mReducePrice;
    private LinearLayout       mMemberLL;
    private LinearLayout       mAddLayout;
    private LinearLayout       mPayTypeLl;
    private LinearLayout       mRoleTypeLl;

    /**
     * "#.###" drops trailing zeros and keeps up to three decimals, so a quantity of 2.5000 shows
     * as "2.5" and 3 shows as "3".
     */
    private DecimalFormat      decimalFormat;

    /**
     * Reads the intent extras before starting the task, because doInBackground reads mWaterNumber
     * and mOrderId from the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_sell_d_detail_layout);

        mWaterNumber = getIntent().getStringExtra("intent_r_sell_waternumber");
        mOrderId = getIntent().getStringExtra("intent_r_sell_orderid");
        val = getIntent().getIntExtra("INTNET_R_VAL", 1);

        mProgressDialog = new LoadingDialog(this);

        decimalFormat = new DecimalFormat("#.###");
        // findViews must run before initViews, since the task's callbacks write into the views it
        // binds.
        findViews();
        addListener();
        initViews();
    }

    /**
     * Forwards resume and pause to the analytics agent so that screen sessions are counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Stops a request that is still running so its callbacks do not touch this closed screen;
     * after a normal finish mDetailTask is already null and nothing happens.
     */
    protected void onDestroy() {
        if (mDetailTask != null) {
            mDetailTask.stop();
        }

        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_water_detail);
        showBackbtn();
        mGoodsDetail = (TextView) findViewById(R.id.r_s_d_d_item_goods_blod);
        mReceiveDetail = (TextView) findViewById(R.id.r_s_d_d_item_detail_blod);
        mMemberDetail = (TextView) findViewById(R.id.r_s_d_m_detail_blod);
        // Draws the three section headers in fake bold through their TextPaint rather than through
        // a bold typeface.
        TextPaint tp1 = mGoodsDetail.getPaint();
        tp1.setFakeBoldText(true);
        TextPaint tp2 = mReceiveDetail.getPaint();
        tp2.setFakeBoldText(true);
        TextPaint tp3 = mMemberDetail.getPaint();
        tp3.setFakeBoldText(true);

        mWater = (TextView) findViewById(R.id.r_s_d_d_water);
        mCashier = (TextView) findViewById(R.id.r_s_d_d_order);
        mTime = (TextView) findViewById(R.id.r_s_d_d_time);
        mReceivable = (TextView) findViewById(R.id.r_s_d_d_should_receive);
        mCoupon = (TextView) findViewById(R.id.r_s_d_d_coupon);
        mMember = (TextView) findViewById(R.id.r_s_d_d_menber);
        mScore = (TextView) findViewById(R.id.r_s_d_d_score);
        mRoleTypeLl = (LinearLayout) findViewById(R.id.card_tran_record_detail_role_type_ll);

        mMemberLL = (LinearLayout) findViewById(R.id.r_s_d_d_member_ll);

        mPayTypeLl = (LinearLayout) findViewById(R.id.card_tran_record_detail_pay_type_ll);

        mAddLayout = (LinearLayout) findViewById(R.id.r_s_d_d_add_layout);

        mShopLl = (LinearLayout) findViewById(R.id.card_tran_record_shop_layout);

        mShopType = (TextView) findViewById(R.id.card_tran_record_shop_title);
        mShop = (TextView) findViewById(R.id.card_tran_record_shop);

        rView = findViewById(R.id.r_s_view);
        rView1 = findViewById(R.id.r_s_view1);

        mOutFee = (TextView) findViewById(R.id.card_tran_record_out_fee);
        mOutFeeLl = (LinearLayout) findViewById(R.id.card_tran_record_out_fee_ll);

        mOutFeeline = findViewById(R.id.card_tran_record_out_fee_line);

        mRecieveCount = (TextView) findViewById(R.id.r_s_d_d_real_receive);
        mChangeCount = (TextView) findViewById(R.id.r_s_d_d_count);
        mReducePrice = (TextView) findViewById(R.id.r_s_d_d_reduce_price);
        mGoodsConsume = (TextView) findViewById(R.id.r_s_d_d_after_count);
        mCouponLl = (LinearLayout) findViewById(R.id.r_s_d_d_coupon_ll);
        mCouponline = findViewById(R.id.r_s_d_d_coupon_line);
        mGoodsConsumeTitle = (TextView) findViewById(R.id.r_s_d_d_after_count_title);
        mRecieveCountTitle = (TextView) findViewById(R.id.r_s_d_d_real_receive_title);

        mMemo = (TextView) findViewById(R.id.r_s_d_d_memo);
        mSalesInfo = (TextView) findViewById(R.id.r_s_d_d_salesInfo);
    }

    private void addListener() {
    }

    /**
     * Starts the one network load; the task takes no parameters because it builds its request from
     * the activity's fields.
     */
    private void initViews() {
        mDetailTask = new SellDetailTask();
        mDetailTask.execute();
    }

    /**
     * Fills the header and totals from the server record; the parameter shadows the int field, so
     * this.val is used for the order kind.
     */
    private void setResult(OrderReportVo val) {
        String water = val.getWaternumber();
        // Picks the shortening by the first digit: "1" uses the normal order code, "2" the cancel
        // code, and anything else the third format.
        if (water.startsWith("1")) {
            mWater.setText(OrderNoUtil.getShortOrderCode(water));
        } else if (water.startsWith("2")) {
            mWater.setText(OrderNoUtil.getShortCancelOrderCode(water));
        } else {
            mWater.setText(OrderNoUtil.getShortROWOrderCode(water));
        }
        // Kind 2 shows the out-fee row, with "0.00" when the fee is null; other kinds hide the row
        // and its divider line.
        if (this.val == 2) {
            mCashier.setText("微店订单");
            mShopType.setText(getString(R.string.operator_shop));
            mOutFeeLl.setVisibility(View.VISIBLE);
            mOutFeeline.setVisibility(View.VISIBLE);
            mOutFee.setText(val.getOutFee() == null ? "0.00" : val.getOutFee().toString());
        } else {
            mCashier.setText("实体订单");
            mShopType.setText(getString(R.string.deal_shop));
            mOutFeeLl.setVisibility(View.GONE);
            mOutFeeline.setVisibility(View.GONE);
        }

        // An entity model of 1 hides the shop row entirely; any other value shows it.
        if (mApplication.getmEntityModel()==1) {
            mShopLl.setVisibility(View.GONE);
        } else {
            mShopLl.setVisibility(View.VISIBLE);
        }

        Date date;
        String time = "";
        // Formats the pay time as local date and time; any exception is printed and leaves the
        // time text blank.
        try {
            date = new Date(val.getPayTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTime.setText(time);
        mShop.setText(val.getShopName() == null ? "" : val.getShopName());
        // The amount rows are filled only when the should-pay amount exists; without it the
        // receivable, consume, change and coupon views keep their layout defaults.
        if (val.getShouldMoney() != null) {
            mReceivable.setText("" + val.getShouldMoney());
            if (val.getReduceMoney() != null) {
                // A water number starting with "2" is a return. It colours the change green,
                // prefixes it with "-", hides the coupon row, swaps in the refund titles and sets
                // isreturn.
                if (water != null && water.startsWith("2")) {
                    mGoodsConsume.setText("" + val.getResultMoney());
                    mChangeCount.setTextColor(getResources().getColor(R.color.standard_green));
                    isreturn = true;
                    // The check is on resultMoney, but the text shown comes from totalmoney; when
                    // resultMoney is null the change is blanked.
                    if (val.getResultMoney() != null) {
                        mChangeCount.setText("-" + val.getTotalmoney());
                    } else {
                        mChangeCount.setText("");
                    }
                    mCouponLl.setVisibility(View.GONE);
                    mCouponline.setVisibility(View.GONE);
                    mGoodsConsumeTitle.setText("应退金额(元)");
                    mRecieveCountTitle.setText("实退金额(元)");

                } else {
                    mGoodsConsume.setText("" + val.getResultMoney());
                    if (val.getResultMoney() != null) {
                        mChangeCount.setText("" + val.getTotalmoney());
                    } else {
                        mChangeCount.setText("");
                    }
                }
                // The reduction is shown negated. For example, a reduceMoney of 5.00 multiplied by
                // -1 becomes "-5.00", keeping the scale of 2.
                mCoupon.setText("" + val.getReduceMoney().multiply(new BigDecimal(-1)));
            } else {
                mGoodsConsume.setText("" + val.getShouldMoney());
            }
        }
        // The real-receive row follows the same rule as the change row: totalmoney is shown only
        // when resultMoney is non-null, otherwise it is blank.
        if (val.getResultMoney() != null) {
            mRecieveCount.setText("" + val.getTotalmoney());
        } else {
            mRecieveCount.setText("");
        }

        // Adds the threshold reduction in brackets after the amount, negated, so 10 shows as "(满减:
        // -10)"; without a value the note is hidden.
        if (val.getReducePrice() != null) {
            mReducePrice.setVisibility(View.VISIBLE);
            mReducePrice.setText("(满减: " + val.getReducePrice().multiply(new BigDecimal(-1)) + ")");
        } else {
            mReducePrice.setVisibility(View.GONE);
        }

        // Member info is shown only for member orders. On a return, non-zero credits get a "-"
        // prefix, so 30 shows as "-30", while 0 stays "0" and never becomes "-0".
        if (val.getIsMember()) {
            mMemberLL.setVisibility(View.VISIBLE);
            mMember.setText(val.getCardId());
            if (water != null && water.startsWith("2") && val.getMemberCredits() != 0) {
                mScore.setText("-" + val.getMemberCredits());
            } else {
                mScore.setText(val.getMemberCredits() + "");
            }
        } else {
            mMemberLL.setVisibility(View.GONE);
        }

        // With no card id, the member-detail header and both separator views are hidden,
        // independently of the isMember check above.
        if (val.getCardId() == null) {
            mMemberDetail.setVisibility(View.GONE);
            rView1.setVisibility(View.GONE);
            rView.setVisibility(View.GONE);
        }

        // Memo and sales info are hidden when CommonUtils.isEmpty reports them empty rather than
        // shown as blank rows.
        if (!CommonUtils.isEmpty(val.getMemo())) {
            mMemo.setText(val.getMemo());
        } else {
            mMemo.setVisibility(View.GONE);
        }
        if(!CommonUtils.isEmpty(val.getSalesInfo())) {
            mSalesInfo.setText(val.getSalesInfo());
        } else {
            mSalesInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one goods row per list entry into mAddLayout; a null or empty list adds nothing.
     * Rows are only appended, so each call adds to the rows already there.
     */
    private void setLayout(List<OrderReportDetailVo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final OrderReportDetailVo itemVo = list.get(i);
                View item = getLayoutInflater().inflate(R.layout.card_tran_record_detail_goods_xiefu_item, mAddLayout, false);
                TextView name = (TextView) item.findViewById(R.id.card_tran_record_goods_name);
                TextView code = (TextView) item.findViewById(R.id.card_tran_record_goods_code);
                TextView unitPrice = (TextView) item.findViewById(R.id.card_tran_record_goods_unit_price);
                TextView number = (TextView) item.findViewById(R.id.card_tran_record_goods_num);
                TextView color = (TextView) item.findViewById(R.id.card_tran_record_goods_color);
                TextView size = (TextView) item.findViewById(R.id.card_tran_record_goods_size);

                LinearLayout sellflaglayout = (LinearLayout) item.findViewById(R.id.card_tran_record_goods_layout_flag);
                TextView sellflag = (TextView) item.findViewById(R.id.card_tran_record_goods_layout_flag_name);

                LinearLayout discountlayout = (LinearLayout) item.findViewById(R.id.card_tran_record_goods_layout);
                ImageView unitPriceline = (ImageView) item.findViewById(R.id.card_tran_record_goods_unit_price_line);
                TextView money = (TextView) item.findViewById(R.id.card_tran_record_goods_price);
                TextView ratio = (TextView) item.findViewById(R.id.card_tran_record_goods_ratio);
                // Return orders never show the ratio. Otherwise it appears only when the ratio is
                // non-null and not 100, for example 85 shows as "85%".
                if (isreturn) {
                    ratio.setVisibility(View.GONE);
                } else {
                    // compareTo is used so that 100.00 and 100 count as equal, which
                    // BigDecimal.equals would not do because of the different scale.
                    if ((itemVo.getRatio() != null) && (itemVo.getRatio().compareTo(new BigDecimal(100)) != 0)) {
                        ratio.setVisibility(View.VISIBLE);
                        ratio.setText(itemVo.getRatio() + "%");
                    }
                }
                //名称
                if (itemVo.getGoodsName() != null) {
                    name.setText(itemVo.getGoodsName());
                }
                // Industry kind 101 shows the inner code and keeps the colour and size fields;
                // every other kind, including null, hides them and shows the goods code.
                if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
                    if (itemVo.getGoodsInnerCode() != null) {
                        code.setText(itemVo.getGoodsInnerCode());
                    }
                } else {
                    color.setVisibility(View.GONE);
                    size.setVisibility(View.GONE);
                    if (itemVo.getGoodsCode() != null) {
                        code.setText(itemVo.getGoodsCode());
                    }
                }
                // The unit price falls back from price to sales price and then to "¥0.00", so the
                // row is never blank.
                if (itemVo.getPrice() != null) {
                    unitPrice.setText("¥" + itemVo.getPrice());
                } else {
                    if (itemVo.getSalesPrice() != null) {
                        unitPrice.setText("¥" + (itemVo.getSalesPrice()));
                    } else {
                        unitPrice.setText("¥0.00");
                    }
                }
                // A missing quantity shows "X0"; otherwise the quantity goes through
                // decimalFormat, for example 1.500 shows as "X1.5".
                if (itemVo.getBuyNum() != null) {
                    number.setText("X" + decimalFormat.format(itemVo.getBuyNum()));
                } else {
                    number.setText("X0");
                }
                if (itemVo.getGoodsSku() != null) {
                    color.setText(itemVo.getGoodsSku());
                } else {
                    color.setText("");
                }
                // Without a sales price the discount block, the unit-price line and the ratio are
                // all hidden, whatever the discount-type check below finds.
                if (itemVo.getSalesPrice() != null) {
                    money.setText("¥" + itemVo.getSalesPrice());
                } else {
                    discountlayout.setVisibility(View.GONE);
                    unitPriceline.setVisibility(View.GONE);
                    ratio.setVisibility(View.GONE);
                }
                // A discountType without a ratio is shown as no discount. Types 8 and 9 repeat the
                // labels of 1 and 2 but use the
                // orange background; unknown types hide only the flag.
                if (itemVo.getDiscountType() != null && itemVo.getRatio() != null &&
                        !(itemVo.getRatio().compareTo(new BigDecimal(100)) == 0)) {
                    if (itemVo.getDiscountType() == 1 || itemVo.getDiscountType() == 6) {
                        sellflag.setText("会");
                    } else if (itemVo.getDiscountType() == 2 || itemVo.getDiscountType() == 7) {
                        sellflag.setText("折");
                    } else if (itemVo.getDiscountType() == 3) {
                        sellflag.setText("赠");
                    } else if (itemVo.getDiscountType() == 4) {
                        sellflag.setText("换");
                    } else if (itemVo.getDiscountType() == 5) {
                        sellflag.setText("特");
                    } else if (itemVo.getDiscountType() == 8) {
                        sellflag.setText("会");
                        sellflaglayout.setBackgroundResource(R.layout.textview_style_orange);
                    } else if (itemVo.getDiscountType() == 9) {
                        sellflag.setText("折");
                        sellflaglayout.setBackgroundResource(R.layout.textview_style_orange);
                    } else {
                        sellflaglayout.setVisibility(View.GONE);
                    }
                } else {
                    discountlayout.setVisibility(View.GONE);
                    unitPriceline.setVisibility(View.GONE);
                }
                // Each row is inflated with attachToRoot false so that its layout params come from
                // mAddLayout, and it is attached only here after being filled.
                mAddLayout.addView(item);
            }
        }

    }

    /**
     * One-shot request for the record. Its pre- and post-execute steps run on the UI thread and
     * own the loading dialog, and the background step only builds and sends the request.
     */
    private class SellDetailTask extends AsyncTask<GetOrderDetailRequestData, Void, GetOrderDetailResult> {
        JSONAccessorHeader accessor;

        SellDetailTask() {
            // Each task owns its own accessor; stop() releases it and nulls it, so a task cannot
            // be reused and a retry creates a new one.
            accessor = new JSONAccessorHeader(ReportSellDetailActivity.this, 1);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the dialog stops the current task and clears mDetailTask, which also
            // cancels the AsyncTask.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (mDetailTask != null) {
                        mDetailTask.stop();
                        mDetailTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        /**
         * Ignores the execute parameters. It builds the request from the session id and the two
         * intent values, serialises it with Gson and posts it with the shared header constant; a
         * null result becomes the network error in onPostExecute.
         */
        protected GetOrderDetailResult doInBackground(GetOrderDetailRequestData... params) {
            GetOrderDetailRequestData data2 = new GetOrderDetailRequestData();
            data2.setSessionId(mApplication.getmSessionId());
            data2.generateSign();
            data2.setWaternumber(mWaterNumber);
            data2.setOrderId(mOrderId);
            Gson gson = new Gson();
            String json = gson.toJson(data2);
            GetOrderDetailResult result = accessor.execute("https://myshop.example/serviceCenter/api/orderDetailsReport/getDetail", json, Constants.HEADER, GetOrderDetailResult.class);
            return result;
        }


        /**
         * Dismisses the dialog and calls stop() first, so mDetailTask is already null when a retry
         * replaces it. Success renders the header, the goods and then the optional maps.
         */
        protected void onPostExecute(GetOrderDetailResult result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            stop();
            if (result != null) {
                // setResult must run before setLayout because it sets isreturn, which controls the
                // item ratios.
                if (result.getReturnCode().equals("success")) {
                    setResult(result.getOrderReportVo());
                    setLayout(result.getOrderDetailReportVoList());

                    // Each settlement entry with a non-empty key becomes one row of name and
                    // amount. A null or empty value shows "0", and rows follow the map's iteration
                    // order.
                    if(result.getSettlements()!=null) {
                        Iterator iter = (result.getSettlements()).entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry)iter.next();
                            if (entry.getKey() != null && !entry.getKey().toString().equals("")) {
                                View item = getLayoutInflater().inflate(R.layout.card_tran_record_detail_pay_type_item, mPayTypeLl, false);
                                mPayTypeLl.addView(item);
                                TextView type = (TextView) item.findViewById(R.id.card_tran_record_pay_type_name);
                                TextView number = (TextView) item.findViewById(R.id.card_tran_record_pay_type_num);
                                String TYPE = entry.getKey().toString();
                                String NUMBER = "0";
                                if (entry.getValue() != null && !entry.getValue().toString().equals("")) {
                                    NUMBER = entry.getValue().toString();
                                }
                                type.setText(TYPE);
                                number.setText(NUMBER);
                            }
                        }
                    }

                    // Each role entry with a non-empty key becomes a row in the same item layout,
                    // with the company label hidden.
                    if(result.getUserorderopt()!=null) {
                        Iterator iter = (result.getUserorderopt()).entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry)iter.next();
                            if (entry.getKey() != null && !entry.getKey().toString().equals("")) {
                                View roleItem = getLayoutInflater().inflate(R.layout.card_tran_record_detail_pay_type_item, mRoleTypeLl, false);
                                mRoleTypeLl.addView(roleItem);
                                TextView type = (TextView) roleItem.findViewById(R.id.card_tran_record_pay_type_name);
                                TextView name = (TextView) roleItem.findViewById(R.id.card_tran_record_pay_type_num);
                                TextView companyLabel = (TextView) roleItem.findViewById(R.id.company);

                                companyLabel.setVisibility(View.GONE);

                                String TYPE = entry.getKey().toString();

                                String NAME;

                                type.setText(TYPE);
                                // An empty or null value leaves the second text view with whatever
                                // the layout gives it instead of setting a default.
                                if (entry.getValue() != null && !entry.getValue().toString().equals("")) {
                                    NAME = entry.getValue().toString();
                                    name.setText(NAME);
                                }
                            }
                        }
                    }

                } else {
                    // This exception code runs LoginAgainTask, and its success callback starts a
                    // fresh SellDetailTask; any other code is passed to ErrDialog.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportSellDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mDetailTask = new SellDetailTask();
                                mDetailTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportSellDetailActivity.this, result.getExceptionCode()).show();
                    } //TODO exceptionCode 判空处理？
                }
            } else {
                // A null result is shown with the network-error string.
                new ErrDialog(ReportSellDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Stops the HTTP accessor and then cancels and clears the activity's current task. Because
         * this reads the shared mDetailTask field, it acts on whichever task the field holds at
         * that moment.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mDetailTask != null) {
                mDetailTask.cancel(true);
                mDetailTask = null;
            }
        }
    }

}
