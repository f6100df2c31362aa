/*
 * Loads one shift-handover record from the server and shows it as a detail page. onCreate reads
 * the shop, record and date extras from the intent, binds the views, then starts SuccDetailTask.
 * The task posts a signed JSON request in the background. On success, setResult fills the
 * employee, time, totals and per-payment-type sections. The handoverSrc flag picks between the new
 * and the old layout and field mapping. One error code runs LoginAgainTask and then a fresh task,
 * and any other failure shows an ErrDialog. The fields must be filled in that order, because the
 * task reads the intent fields and setResult writes to the bound views.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.PayTypeExpansionVo;
import com.ralsalor.retail.member.data.UserHandoverVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.PerfDetailResult;
import com.ralsalor.retail.member.netData.SuccDetailRequestData;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交接班详情页面
 */
public class ReportSuccessionDetailActivity extends TitleActivity {
    /**
     * 员工总体
     */
    private TextView mName;
    /**
     * Shows the record's role name, or "-" when the record has none.
     */
    private TextView mRole;
    private TextView mUserNo;
    /**
     * Shows "门店：" plus the shop name from the intent; findViews hides it when the login entity
     * model is 1.
     */
    private TextView mStore;
    /**
     * 工作时段
     */
    private TextView mStartTime;
    /**
     * Paired with mStartTime; both fall back to the intent date strings when the record has no
     * usable start time.
     */
    private TextView mEndTime;
    /**
     * 营业总额
     */
    private TextView mReceiveMoney;
    /**
     * 营业总额详情
     */
    private TextView mReceiveNum;
    /**
     * New layout only: return amount followed by the return order count, e.g. "8.00(1单)".
     */
    private TextView mReturnNum;
    private TextView mRecharge;
    private TextView mMemberCardReturn;
    private TextView mAccountRecharge;
    private TextView mAccountServiceReturn;
    /**
     * 优惠总额
     */
    private TextView mDiscountMoney;
    private TextView mDiscountAmountTitle;
    private TextView mMemberRechargeMoney;
    private TextView mMemberRechargeAmountTitle;
    /**
     * 不计入销售
     */
    private RelativeLayout mSalesNotIncludelayout;
    private TextView mSalesNotInclude;
    /**
     * 盈亏
     */
    private RelativeLayout mProfitLosslayout;
    private TextView mProfitLoss;

    /**
     * 分隔线
     */
    private View mReceiveLine;
    private View mSalesNotIncludeLine;
    private View mProfitLossLine;
    private RelativeLayout mAccountServiceReturnLayout;
    private RelativeLayout mAccountRechargeLayout;
    private View r_s_d_account_recharge_line;
    private View r_s_d_account_service_return_line;

    /**
     * 提示信息
     */
    private TextView mMemoTip;
    /**
     * 员工头像
     */
    private CircularImage mUserPic;

    /**
     * Made visible by setResult only once a record has arrived, so a failed load leaves the page
     * content as the layout first set it.
     */
    private ScrollView scrollView1;
    /**
     * Shown by showNewLayout when handoverSrc is 3; showOldLayout makes mLinearOld visible
     * instead.
     */
    private LinearLayout mLinearNew;
    private LinearLayout mLinearOld;

    private RelativeLayout mReceiveLayout;

    /**
     * 老版本数据
     */
    private TextView mOrderNumberOld;
    private TextView mSellGoodsMoneyOld;
    private TextView mRechargeOld;
    private TextView mPresentOld;
    private TextView mReturnOrderNumOld;
    private TextView mReturnMoneyOld;

    /**
     * 接班人收款汇总详情
     */

    private LinearLayout mReceivedLayout;
    /**
     * Holds one inflated pay_style_item row per payment type; setResult clears it before adding
     * rows, so a repeated result does not duplicate them.
     */
    private LinearLayout mAddLayout;

    /**
     * The task currently running, or null once stop() has run; the re-login retry replaces it with
     * a new instance.
     */
    private SuccDetailTask mSuccTask;


    private String mShopId;
    private String mShopEntityId;
    private String mUserHandOverId;
    /**
     * mDateTo and mDateFrom are shown as the working period when the record's start time is null
     * or not positive.
     */
    private String mDateTo;
    private String mDateFrom;
    private String mRoleName;
    private String mShopName;
    /**
     * Formats money with two decimals, e.g. 12.5 -> "12.50", 0.456 -> "0.46", -3 -> "-3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Employee name from the "empName" extra; the record itself supplies no name here.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succ_detail_layout);
        setTitleText(getString(R.string.report_succession_detail));
        showBackbtn();
        // Must run before the task starts, because doInBackground reads mUserHandOverId,
        // mShopEntityId and mShopId from these fields.
        getIntentDatas();
        // Views are bound before the request is sent, since setResult on the UI thread
        // dereferences them.
        findViews();
        mSuccTask = new SuccDetailTask();
        // Started without parameters; doInBackground builds its own request from the fields.
        mSuccTask.execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with MobclickAgent.onPause in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight. After onPostExecute the field is already null, so
        // nothing happens.
        if(mSuccTask!=null){
            mSuccTask.stop();
        }
    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentDatas() {
        // Each extra is stored as delivered; a missing key leaves the field null.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        mShopName = getIntent().getStringExtra("intent_shop_name");
        mDateTo = getIntent().getStringExtra("intent_date_to");
        mDateFrom = getIntent().getStringExtra("intent_date_from");
        mUserHandOverId = getIntent().getStringExtra("intent_userhandoverid");
        mRoleName = getIntent().getStringExtra("intent_rolename");
        name = getIntent().getStringExtra("empName");
    }

    private void findViews() {
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        mName = (TextView) findViewById(R.id.r_s_d_name);
        mRole = (TextView) findViewById(R.id.r_s_d_role);
        mUserNo = (TextView) findViewById(R.id.r_s_d_userno);
        mStartTime = (TextView) findViewById(R.id.r_s_d_start_time);
        mEndTime = (TextView) findViewById(R.id.r_s_d_end_time);
        mStore = (TextView) findViewById(R.id.r_s_d_store);


        mReceiveMoney = (TextView) findViewById(R.id.r_s_d_receive);
        mReceiveNum = (TextView) findViewById(R.id.r_s_d_order_number);
        mReturnNum = (TextView) findViewById(R.id.r_s_d_returnnum);
        mRecharge = (TextView) findViewById(R.id.r_s_d_recharge);
        mMemberCardReturn = (TextView) findViewById(R.id.r_s_d_member_card_return);
        mAccountRecharge = (TextView) findViewById(R.id.r_s_d_account_recharge);
        mAccountServiceReturn = (TextView) findViewById(R.id.r_s_d_account_service_return);

        mDiscountMoney = (TextView) findViewById(R.id.r_s_d_discount_amount);
        mMemberRechargeMoney = (TextView) findViewById(R.id.r_s_d_member_recharge_discount_amount);
        mSalesNotIncludelayout = (RelativeLayout) findViewById(R.id.r_s_d_out_sale_amount_layout);
        mSalesNotInclude = (TextView) findViewById(R.id.r_s_d_out_sale_amount_text);
        mSalesNotIncludeLine = findViewById(R.id.r_s_d_out_sale_amount_line);
        mProfitLosslayout = (RelativeLayout) findViewById(R.id.r_s_d_profit_loss_layout);
        mProfitLoss = (TextView) findViewById(R.id.r_s_d_profit_loss);
        mProfitLossLine = findViewById(R.id.r_s_d_profit_loss_line);

        mDiscountAmountTitle = (TextView) findViewById(R.id.r_s_d_discount_amount_title);
        mMemberRechargeAmountTitle = (TextView) findViewById(R.id.r_s_d_member_recharge_amount_title);


        mReceiveLayout = (RelativeLayout) findViewById(R.id.r_s_d_receive_rl);
        mReceiveLine = findViewById(R.id.r_s_d_receive_line);

        mUserPic = (CircularImage) findViewById(R.id.user_info_pic);

        mAccountServiceReturnLayout = (RelativeLayout) findViewById(R.id.r_s_d_account_service_return_rl);
        mAccountRechargeLayout = (RelativeLayout) findViewById(R.id.r_s_d_account_recharge_rl);
        r_s_d_account_recharge_line = findViewById(R.id.r_s_d_account_recharge_line);
        r_s_d_account_service_return_line = findViewById(R.id.r_s_d_account_service_return_line);

        mLinearOld = (LinearLayout) findViewById(R.id.linear_old);
        mOrderNumberOld = (TextView) findViewById(R.id.r_s_d_order_number_old);
        mSellGoodsMoneyOld = (TextView) findViewById(R.id.r_s_d_total_sellgoodsmoney);
        mRechargeOld = (TextView) findViewById(R.id.r_s_d_recharge_old);
        mPresentOld = (TextView) findViewById(R.id.r_s_d_present);
        mReturnOrderNumOld = (TextView) findViewById(R.id.r_s_d_returnnum_old);
        mReturnMoneyOld = (TextView) findViewById(R.id.r_s_d_returnmoney);


        mLinearNew = (LinearLayout) findViewById(R.id.linear_new);


        mMemoTip = (TextView) findViewById(R.id.memo_tip);

        mReceivedLayout = (LinearLayout) findViewById(R.id.received_layout);
        mAddLayout = (LinearLayout) findViewById(R.id.received_list_layout);

        // With entity model 1 the store line is hidden, even though showUserInfo still sets its
        // text later.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mStore.setVisibility(View.GONE);
        }

    }

    /**
     * The old format has no receivable row, so the row and its divider are hidden, and the
     * old-format memo text replaces the tip.
     */
    private void showOldLayout() {
        mReceiveLayout.setVisibility(View.GONE);
        mReceiveLine.setVisibility(View.GONE);
        mLinearOld.setVisibility(View.VISIBLE);
        mMemoTip.setText(getString(R.string.worker_memo_old));
    }

    /**
     * Makes the receivable row and the new-format container visible and sets the new-format memo
     * text.
     */
    private void showNewLayout() {
        mReceiveLayout.setVisibility(View.VISIBLE);
        mReceiveLine.setVisibility(View.VISIBLE);
        mLinearNew.setVisibility(View.VISIBLE);
        mMemoTip.setText(getString(R.string.worker_memo));
    }

    /**
     * Sex maps as null -> "-", 1 -> "男", 2 -> "女", and any other value -> "中性".
     */
    private void showUserInfo(final UserHandoverVo mRows) {


        String sexStr = "-";
        if (mRows.getSex() == null) {
            sexStr = "-";
        } else {
            if (mRows.getSex().shortValue() == 1) {
                sexStr = "男";
            } else {
                if (mRows.getSex().shortValue() == 2) {
                    sexStr = "女";
                } else {

                    sexStr = "中性";
                }
            }
        }


        // The sex suffix is added only when the staff id is non-null, e.g. sex 2 -> "name(女)". An
        // empty staff id still gets the suffix, while the number line below shows "-".
        mName.setText(null == mRows.getStaffId() ? name : name + "(" + sexStr + ")");
        mStore.setText("门店：" + mShopName);
        if (StringUtils.isEmpty(mRows.getStaffId())) {
            mUserNo.setText("工号:" + "-");
        } else {
            mUserNo.setText("工号:" + mRows.getStaffId());
        }

        String roleName = "-";
        if (mRows.getRoleName() == null) {
            roleName = "-";
        } else {
            roleName = mRows.getRoleName();
        }
        mRole.setText(roleName);

        // The avatar is requested only for a non-empty path; the failure and cancel callbacks do
        // nothing, so the default image stays.
        if (!StringUtils.isEmpty(mRows.getFilePath())) {
            ImageLoader.getInstance().loadImage(mRows.getFilePath(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The loaded bitmap is rounded with radius 5 before it replaces the image in
                    // the CircularImage view.
                    mUserPic.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap, 5));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

    }

    /**
     * A null or non-positive start time means no time data, so the intent's date range strings are
     * shown as they are.
     */
    private void showTime(UserHandoverVo mRows) {

        if (mRows.getStartWorkTime() == null || mRows.getStartWorkTime() <= 0) {
            mStartTime.setText(mDateFrom);
            mEndTime.setText(mDateTo);
        } else {

            mStartTime.setText(mill2String(mRows.getStartWorkTime()));
            // Only the start time is checked, so the end time here may still be non-positive and
            // mill2String then yields an empty string. A null end time is treated as zero.
            mEndTime.setText(mill2String(mRows.getEndWorkTime() == null ? 0L : mRows.getEndWorkTime()));
        }

    }


    /**
     * Old-format records reuse the two shared money slots for receivable and received totals and
     * fill the old-only views for the rest.
     */
    private void showOldData(UserHandoverVo mRows) {

        //应收总额(营业总额）
        String totalAmout = "0.00";
        // Every amount here follows one rule: null or numerically zero keeps "0.00". compareTo
        // treats 0.000 as zero, where equals would not.
        if (mRows.getTotalResultAmount() != null && mRows.getTotalResultAmount().compareTo(BigDecimal.ZERO) != 0) {
            totalAmout = priceFormat.format(mRows.getTotalResultAmount());
        }
        //实收总额
        String sellGoodsMoney = "0.00";
        if (mRows.getTotalRecieveAmount() != null && mRows.getTotalRecieveAmount().compareTo(BigDecimal.ZERO) != 0) {
            sellGoodsMoney = priceFormat.format(mRows.getTotalRecieveAmount());
        }
        //会员卡充值
        String memberCardGrant = "0.00";
        if (mRows.getChargeAmount() != null && mRows.getChargeAmount().compareTo(BigDecimal.ZERO) != 0) {
            memberCardGrant = priceFormat.format(mRows.getChargeAmount());
        }


        //收款单数
        String receiveOrderNum = "0";
        if (mRows.getOrderNumber() != null) {
            // "#0" prints the order count as a whole number; counts are shown for null-free values
            // even when they are zero.
            receiveOrderNum = new DecimalFormat("#0").format(mRows.getOrderNumber());
        }
        //会员卡充值款
        String memberCardPay = "0.00";
        if (mRows.getDiscountAmount() != null && mRows.getDiscountAmount().compareTo(BigDecimal.ZERO) != 0) {
            memberCardPay = priceFormat.format(mRows.getDiscountAmount());
        }
        //退单数
        String memberCardPayNum = "0";
        if (mRows.getReturnOrderNumber() != null) {
            // The return count is printed with toString and no formatting.
            memberCardPayNum = mRows.getReturnOrderNumber().toString();
        }
        //退货款充退款
        String returnOrderMoney = "0.00";
        if (mRows.getReturnAmount() != null && mRows.getReturnAmount().compareTo(BigDecimal.ZERO) != 0) {
            returnOrderMoney = priceFormat.format(mRows.getReturnAmount());
        }

        //赠送
        String returnOrderNum = "0.00";
        if (mRows.getPresentAmount() != null && mRows.getPresentAmount().compareTo(BigDecimal.ZERO) != 0) {
            returnOrderNum = priceFormat.format(mRows.getPresentAmount());
        }

        // The headings are set on every call, because the same two views carry different figures
        // in the old and new layouts.
        mDiscountAmountTitle.setText(getString(R.string.should_recieve_amount));
        mMemberRechargeAmountTitle.setText(getString(R.string.real_recieve_amount));

        mDiscountMoney.setText(totalAmout);
        mMemberRechargeMoney.setText(sellGoodsMoney);

        mOrderNumberOld.setText(receiveOrderNum);
        // The old "sell goods" view shows the record's discount amount, and the next views take
        // charge, present and return counts as mapped.
        mSellGoodsMoneyOld.setText(memberCardPay);
        mRechargeOld.setText(memberCardGrant);
        mPresentOld.setText(returnOrderNum);
        mReturnOrderNumOld.setText(memberCardPayNum);
        mReturnMoneyOld.setText(returnOrderMoney);
    }


    /**
     * New-format records (handoverSrc 3) fill the receivable row, the shared slots with received
     * total and member charge, and count-annotated detail rows.
     */
    private void showNewData(UserHandoverVo mRows) {
        //实收总额(营业总额）
        String totalAmout = "0.00";
        if (mRows.getRecieveAmount() != null && mRows.getRecieveAmount().compareTo(BigDecimal.ZERO) != 0) {
            totalAmout = priceFormat.format(mRows.getRecieveAmount());
        }
        //应收总额
        String sellGoodsMoney = "0.00";
        if (mRows.getResultAmount() != null && mRows.getResultAmount().compareTo(BigDecimal.ZERO) != 0) {
            sellGoodsMoney = priceFormat.format(mRows.getResultAmount());
        }
        //会员卡充值金额 （门店）
        String memberCardGrant = "0.00";
        if (mRows.getChargeAmount() != null && mRows.getChargeAmount().compareTo(BigDecimal.ZERO) != 0) {
            memberCardGrant = priceFormat.format(mRows.getChargeAmount());
        }


        //门店收款单数
        String receiveOrderNum = "0";
        if (mRows.getOrderNumber() != null) {
            receiveOrderNum = new DecimalFormat("#0").format(mRows.getOrderNumber());
        }
        //代金券
        String memberCardPay = "0.00";
        if (mRows.getDiscountAmount() != null && mRows.getDiscountAmount().compareTo(BigDecimal.ZERO) != 0) {
            memberCardPay = priceFormat.format(mRows.getDiscountAmount());
        }
        //退单数
        String memberCardPayNum = "0";
        if (mRows.getReturnOrderNumber() != null) {
            memberCardPayNum = mRows.getReturnOrderNumber().toString();
        }
        //退货款
        String returnOrderMoney = "0.00";
        if (mRows.getReturnAmount() != null && mRows.getReturnAmount().compareTo(BigDecimal.ZERO) != 0) {
            returnOrderMoney = priceFormat.format(mRows.getReturnAmount());
        }

        //赠送
        String returnOrderNum = "0.00";
        if (mRows.getPresentAmount() != null && mRows.getPresentAmount().compareTo(BigDecimal.ZERO) != 0) {
            returnOrderNum = priceFormat.format(mRows.getPresentAmount());
        }


        mDiscountAmountTitle.setText(getString(R.string.discount_amount));
        mMemberRechargeAmountTitle.setText(getString(R.string.member_recharge_amount));
        mDiscountMoney.setText(totalAmout);
        mMemberRechargeMoney.setText(memberCardGrant);
        mReceiveMoney.setText(sellGoodsMoney);
        // Amount and order count are combined, e.g. discount 20 with 3 orders -> "20.00(3单)".
        mReceiveNum.setText(memberCardPay + "(" + receiveOrderNum + "单)");
        mReturnNum.setText(returnOrderMoney + "(" + memberCardPayNum + "单)");


        //门店会员卡充值金额
        String mCapMoney = "0.00";
        if (mRows.getChargeStoreAmount() != null && mRows.getChargeStoreAmount().compareTo(BigDecimal.ZERO) != 0) {
            mCapMoney = priceFormat.format(mRows.getChargeStoreAmount());
        }
        // 门店充值单数
        String mCapNum = "0";
        if (mRows.getChargeStoreNumber() != null) {
            mCapNum = mRows.getChargeStoreNumber().toString();
        }
        StringBuilder capBuilder = new StringBuilder();
        capBuilder.append(mCapMoney);
        capBuilder.append("(");
        capBuilder.append(mCapNum);
        capBuilder.append("单)");
        // The comparison is on the formatted string, so the gift line is skipped both for a zero
        // and for a present amount that rounds to "0.00". Example: 100, 2 orders, gift 15.5 ->
        // "100.00(2单)\n赠送：15.50".
        if (!"0.00".equals(returnOrderNum)) {
            capBuilder.append("\n");
            capBuilder.append("赠送：");
            capBuilder.append(returnOrderNum);
        }

        mRecharge.setText(capBuilder.toString());

        //会员卡退款金额
        String mCardMoney = "0.00";
        if (mRows.getChargeReturnAmount() != null && mRows.getChargeReturnAmount().compareTo(BigDecimal.ZERO) != 0) {
            mCardMoney = priceFormat.format(mRows.getChargeReturnAmount());
        }
        // 会员卡退单数
        String mCardNum = "0";
        if (mRows.getChargeReturnNumber() != null) {
            mCardNum = new DecimalFormat("#0").format(mRows.getChargeReturnNumber());
        }
        mMemberCardReturn.setText(mCardMoney + "(" + mCardNum + "单)");

        // Account recharge amount and count are shown as "amount(count单)", with the same null and
        // zero defaults.
        String mAccMoney = "0.00";
        if (mRows.getChargeAccAmount() != null && mRows.getChargeAccAmount().compareTo(BigDecimal.ZERO) != 0) {
            mAccMoney = priceFormat.format(mRows.getChargeAccAmount());
        }
        String mAccNum = "0";
        if (mRows.getChargeAccNumber() != null) {
            mAccNum = new DecimalFormat("#0").format(mRows.getChargeAccNumber());
        }
        mAccountRecharge.setText(mAccMoney + "(" + mAccNum + "单)");


        //服务卡退款金额
        String mServiceMoney = "0.00";
        if (mRows.getChargeAccReturnAmount() != null && mRows.getChargeAccReturnAmount().compareTo(BigDecimal.ZERO) != 0) {
            mServiceMoney = priceFormat.format(mRows.getChargeAccReturnAmount());
        }
        //服务卡退单数
        String mServcieNum = "0";
        if (mRows.getChargeAccReturnNumber() != null) {
            mServcieNum = new DecimalFormat("#0").format(mRows.getChargeAccReturnNumber());
        }
        mAccountServiceReturn.setText(mServiceMoney + "(" + mServcieNum + "单)");
    }

    /**
     * @Description 设置界面
     * @param mRows
     */
    private void setResult(UserHandoverVo mRows) {
        // Revealed before filling, so the first successful result makes the content visible.
        scrollView1.setVisibility(View.VISIBLE);
        //员工信息
        showUserInfo(mRows);
        /**
         * 工作时段
         */
        showTime(mRows);

        /**
         * 非销售计入
         */

        if (mRows.getSalesNotInclude() != null && BigDecimal.ZERO.compareTo(mRows.getSalesNotInclude()) != 0) {
            // Shown only for a non-null, non-zero value. Nothing here hides the row again, so a
            // later result with zero keeps the earlier text.
            mSalesNotIncludelayout.setVisibility(View.VISIBLE);
            mSalesNotIncludeLine.setVisibility(View.VISIBLE);
            mSalesNotInclude.setText(priceFormat.format(mRows.getSalesNotInclude()));
        }


        // Same rule as the sales-not-included row: profit or loss appears only when non-null and
        // non-zero, including negative values.
        if (mRows.getProfitLoss() != null && BigDecimal.ZERO.compareTo(mRows.getProfitLoss()) != 0) {
            mProfitLosslayout.setVisibility(View.VISIBLE);
            mProfitLossLine.setVisibility(View.VISIBLE);
            mProfitLoss.setText(priceFormat.format(mRows.getProfitLoss()));
        }

        // Only handoverSrc 3 selects the new format; a null or any other value falls back to the
        // old data and layout.
        if (mRows.getHandoverSrc() != null && mRows.getHandoverSrc().byteValue() == 3) {
            //新版数据
            showNewData(mRows);
            showNewLayout();
        } else {
            //老版本数据
            showOldData(mRows);
            showOldLayout();
        }
        //接班人
        mAddLayout.removeAllViews();
        // The payment-type section appears only when the list is non-empty; with a null or empty
        // list it stays as the layout left it.
        List<PayTypeExpansionVo> payVos = mRows.getPayTypeExpansionVos();
        if (payVos != null && payVos.size() > 0) {
            mReceivedLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < payVos.size(); i++) {
                PayTypeExpansionVo vo = payVos.get(i);
                // The row is inflated against mAddLayout for its layout params but not attached,
                // so addView below adds each row exactly once.
                View view = getLayoutInflater().inflate(R.layout.pay_style_item, mAddLayout, false);
                TextView mPayName = (TextView) view.findViewById(R.id.p_s_i_name);
                TextView mPaySum = (TextView) view.findViewById(R.id.p_s_i_num);
                // A null pay name gives an empty label; otherwise "(元)" is appended, e.g. "现金(元)".
                String payName = vo.getKind_pay_name() == null ? "" : vo.getKind_pay_name() + "(元)";
                mPayName.setText(payName);
                // A null total shows "0.00"; otherwise it is formatted with two decimals, and a
                // zero total shows "0.00" too.
                String paySum = vo.getTotal_amount() == null ? "0.00" : priceFormat.format(vo.getTotal_amount());
                mPaySum.setText(paySum);
                mAddLayout.addView(view);
            }

        }
    }

    /**
     * @Description. 时间转换
     * @param mill
     * @return
     */
    private String mill2String(long mill) {
        // Zero or negative milliseconds return an empty string; otherwise the time is formatted in
        // the device's default time zone and locale as "yyyy-MM-dd HH:mm".
        String str = "";
        if (mill <= 0) {
            return str;
        }
        try {
            Date dt = new Date(mill);
            // A new formatter is created on each call; any exception falls back to the empty
            // string.
            SimpleDateFormat sfm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            str = sfm.format(dt);
        } catch (Exception e) {
            return str;
        }

        return str;
    }

    /**
     * The background fetch, run by onCreate and again after a successful re-login.
     */
    private class SuccDetailTask extends AsyncTask<SuccDetailRequestData, Void, PerfDetailResult> {


        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSuccessionDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected PerfDetailResult doInBackground(SuccDetailRequestData... params) {
            // The varargs parameters are ignored; the request is built from the activity's fields
            // each time.
            SuccDetailRequestData requestData = new SuccDetailRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            // The signature is generated right after the session id is set and before the record
            // id and shop fields are set, so moving this call changes which values are present
            // when it runs.
            requestData.generateSign();

            requestData.setId(mUserHandOverId);
            requestData.setShopEntityId(mShopEntityId);
            requestData.setShopId(mShopId);
            Gson gson = new Gson();
            // The request is serialized to JSON with Gson and sent with the shared header; a null
            // return is treated in onPostExecute as a network error.
            return accessor.execute(Constants.REPORT_SUCC_DETAIL, gson.toJson(requestData), Constants.HEADER,
                    PerfDetailResult.class);
        }

        @Override
        protected void onPostExecute(PerfDetailResult result) {

            super.onPostExecute(result);
            // Clears mSuccTask so onDestroy has nothing to cancel; the retry path assigns a new
            // task afterwards.
            stop();
            // Skips all view updates and dialogs once the activity is finishing, because showing a
            // dialog for a finishing activity can fail.
            if (isFinishing()) {
                return;
            }
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // A success result with no handover record changes nothing on screen.
                    if (result.getUserHandoverVo() != null) {
                        setResult(result.getUserHandoverVo());
                    }
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                	LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
						
						@Override
						public void onSuccessDo() {
							// A new instance is needed because an AsyncTask can be executed only
							// once.
							mSuccTask = new SuccDetailTask();
				            mSuccTask.execute();
						}
					};
					new LoginAgainTask(ReportSuccessionDetailActivity.this, listener).execute();
				
				
                } else {
                    // The raw exception code itself is shown as the message, or the generic
                    // network error string when the code is null.
                    String errorMsg = result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error);
                    new ErrDialog(ReportSuccessionDetailActivity.this, errorMsg).show();
                }
            } else {
                String errorMsg = getString(R.string.net_error);
                new ErrDialog(ReportSuccessionDetailActivity.this, errorMsg).show();
            }
        }

        /**
         * Cancels with interrupt and drops the reference. Because it acts on the field, it stops
         * whichever task is current, not necessarily this instance.
         */
        private void stop() {
            if (mSuccTask != null) {
                mSuccTask.cancel(true);
                mSuccTask = null;

            }
        }

    }

}
