/*
 * Shows a daily sales summary for one shop or organization over a date range supplied by the
 * launching screen, and lets the user export it. onCreate copies the intent extras into fields,
 * then findViews binds the widgets and decides whether the store row and cost row are visible,
 * addListener wires the export button, and initViews starts DailyTask. DailyTask builds its
 * request from those shared fields on a background thread. Back on the UI thread it fills the
 * views through setResult, runs a re-login and retries, or shows an error dialog. Export opens a
 * report-type dialog, and the chosen position goes with the same range and shop fields to
 * ReportExportActivity.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.DayReportOutlineDataVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DailyResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 日报
 * 
 */
public class ReportDailyActivity extends TitleActivity {

    // 网络
    private DailyTask mDailyTask;

    // 商店id
    private String mShopId;

    /**
     * Preset period label. When it is null, empty or "自定义", the time row shows mStartTime ～
     * mEndTime instead.
     */
    private String mTime;

    /**
     * Start date as a string. The request and the export both turn it into epoch seconds with
     * CommonUtils.String2mill(..., 0) / 1000; the end date uses flag 1.
     */
    private String mStartTime;

    private String mEndTime;

    // 门店
    private RelativeLayout mStoreRl;

    private TextView mStore;

    private View mStoreLine;

    private String mShopName;

    private TextView TV_mTime;

    // 累计销售额
    private TextView mTotalSell;

    // 累计利润
    private TextView mTotalProfits;

    // 当天销售总数
    private TextView mSellNum;

    // 当天退单金额
    private TextView mRefundMoney;

    // 当天退单总数
    private TextView mRefundNum;

    private TextView mSellCost;

    private TextView mReturnCost;

    private TextView mProfitPercent;

    private Button mExport;

    private TextView mTip;

    /**
     * Set only when the "ShopType" extra is exactly "1" or "2", so it stays null for any other
     * value. It is sent as the order source, a value of 1 hides the cost row, and it also decides
     * the second line of the tip.
     */
    private Byte ShopType;

    private RelativeLayout mSellCostRl;

    /**
     * Labels for the export dialog, at positions 0 and 1; the export screen receives the position
     * plus one.
     */
    private final String[] status = new String[] {"销售收益报表（无商品明细）", "销售收益报表（有商品明细）"};
    /**
     * Zero-based position picked in the export dialog. It starts at 0.
     */
    private int exportType = 0;

    /**
     * Created on the first export click and reused after that, so its listeners are attached only
     * once.
     */
    private CommonSelectTypeDialog mExportTypeDialog;

    private ArrayList<String> exportMode = new ArrayList<String>();

    /**
     * Compared with SellType.SHOPENTITY and SellType.ORGANIZATION to choose which id fields the
     * request carries. It is 0 when the extra is absent.
     */
    private int isShop = 0;

    /**
     * Raw string form of the shop type, passed unchanged to the export screen.
     */
    private String mShopType;
    
    private String mShopEntityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_daily_layout);
        
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mTime = getIntent().getStringExtra("intent_list_mtime");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mShopName = getIntent().getStringExtra("intent_list_shopname");
        isShop = getIntent().getIntExtra("isShop",0);
        mShopType = getIntent().getStringExtra("ShopType");
        if ("1".equals(mShopType)) {
            ShopType = (byte) 1;
        } else if ("2".equals(mShopType)) {
            ShopType = (byte) 2;
        }
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        exportMode.addAll(Arrays.asList(status));
        // findViews reads ShopType, mShopName and the dates, so the extras must be read first.
        // initViews comes last because it starts the network call.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with onPause.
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
        // Cancelling the running task keeps its onPostExecute from running after the activity is
        // gone.
        if (mDailyTask != null) {
            mDailyTask.stop();
        }
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        setTitleRes(R.string.report_daily_report);
        showBackbtn();

        // 门店Rl
        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);

        // 门店
        mStore = (TextView) findViewById(R.id.r_d_select_store);
        // 门店下划线
        mStoreLine = findViewById(R.id.r_d_store_line);

        mStore.setTextColor(getResources().getColor(R.color.standard_middle_gray));
        if (mApplication != null) {
            // The store row is shown only when the login's entity model is 2 and it has an
            // organization. Parent id "0" with ShopType 1 or 2, or a non-"0" parent with any
            // non-null ShopType, shows the shop name. Every other case hides the row and its
            // divider; for example parent "0" with ShopType null.
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
                if ("0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()) && ShopType != null && 1 == ShopType) {
                    mStore.setText(mShopName == null ? "" : mShopName);
                } else if ("0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()) && ShopType != null && 2 == ShopType) {
                    mStore.setText(mShopName == null ? "" : mShopName);
                } else if (!"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()) && ShopType != null) {
                    mStore.setText(mShopName == null ? "" : mShopName);
                }else{
                    mStoreRl.setVisibility(View.GONE);
                    mStoreLine.setVisibility(View.GONE);
                }
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        TV_mTime = (TextView) findViewById(R.id.r_d_select_time);
        // For a custom range the text is built as "start ～ end", with gray dates and a tilde in
        // R.color.number. A null date becomes an empty string, so only the tilde and the spaces
        // remain.
        if (mTime != null && mTime.length() > 0 && !mTime.equals("自定义")) {
            TV_mTime.setText(mTime);
        } else {
            TV_mTime.setText("");
            SpannableString s = new SpannableString(mStartTime == null ? "" : mStartTime);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.standard_middle_gray)), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString t = new SpannableString("～");
            t.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.number)), 0, t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString e = new SpannableString(mEndTime == null ? "" : mEndTime);
            e.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.standard_middle_gray)), 0, e.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TV_mTime.append(s);
            TV_mTime.append(" ");
            TV_mTime.append(t);
            TV_mTime.append(" ");
            TV_mTime.append(e);

        }

        // 累计销售额
        mTotalSell = (TextView) findViewById(R.id.r_d_total_sell);

        // 累计利润
        mTotalProfits = (TextView) findViewById(R.id.r_d_total_profits);

        // 当天销售总数
        mSellNum = (TextView) findViewById(R.id.r_d_sell_num);

        // 当天销售额
        mSellGoodsMoney = (TextView) findViewById(R.id.r_d_sell_goodsmoney);

        // 当天退单金额
        mRefundMoney = (TextView) findViewById(R.id.r_d_refund_money);

        // 当天退单总数
        mRefundNum = (TextView) findViewById(R.id.r_d_refund_num);
        mSellCostRl = (RelativeLayout) findViewById(R.id.r_d_return_cost_rl);
        mSellCost = (TextView) findViewById(R.id.r_d_sell_cost);
        mReturnCost = (TextView) findViewById(R.id.r_d_return_cost);

        mProfitPercent = (TextView) findViewById(R.id.r_d_profit_percent);

        mExport = (Button) findViewById(R.id.r_d_export);
        mTip = (TextView) findViewById(R.id.tip_tv);
        // Cost figures are hidden when ShopType is 1.
        if (ShopType !=null && 1 == ShopType){
            mSellCostRl.setVisibility(View.GONE);
        }

    }

    /**
     * 添加监听
     */
    private void addListener() {

        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showExportSelectDialog();

            }
        });

    }

    /**
     * Bound in findViews and filled by setResult.
     */
    private TextView mSellGoodsMoney;

    private void initViews() {

        // Kept in mDailyTask so onDestroy, the dialog's cancel listener and stop() can all reach
        // it.
        mDailyTask = new DailyTask();
        mDailyTask.execute();
    }

    private class DailyTask extends AsyncTask<DailyRequestData, Void, DailyResult> {

        /**
         * Each task gets its own accessor, bound to this activity.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the progress dialog stops the task and clears the field.
            getProgressDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDailyTask != null) {
                        mDailyTask.stop();
                        mDailyTask = null;
                    }
                }
            });
            // Shows the dialog only when it is not already showing, which covers the retry started
            // after a re-login.
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
            }
        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            // The params passed to execute are not used; the request comes entirely from the
            // activity's fields.
            DailyRequestData daliyRequest = new DailyRequestData();
            // 设置SessionId
            daliyRequest.setSessionId(mApplication.getmSessionId());
            daliyRequest.generateSign();

            // SHOPENTITY sends the shop id and the shop entity id, and ORGANIZATION sends mShopId
            // as the organization id. Any other value sends neither.
            if (isShop == SellType.SHOPENTITY) {
                daliyRequest.setShopId(mShopId);
                daliyRequest.setShopEntityId(mShopEntityId);
            }else if (isShop == SellType.ORGANIZATION) {
                daliyRequest.setOrganizationId(mShopId);
            }
            // Milliseconds become whole seconds by integer division, for example 1,700,000,000,999
            // ms becomes 1,700,000,000 s.
            daliyRequest.setStartTime(CommonUtils.String2mill(mStartTime, 0) / 1000);
            daliyRequest.setEndTime(CommonUtils.String2mill(mEndTime, 1) / 1000);
            daliyRequest.setOrderSrc(ShopType);

            daliyRequest.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());

            // The request is serialized with Gson and posted to REPORT_DAILY_DETAIL with the fixed
            // header, and the response is parsed into DailyResult. onPostExecute treats a null
            // result as a network error.
            return accessor.execute(Constants.REPORT_DAILY_DETAIL, new Gson().toJson(daliyRequest),
                    Constants.HEADER, DailyResult.class);
        }

        @Override
        protected void onPostExecute(DailyResult dailyResult) {
            super.onPostExecute(dailyResult);
            getProgressDialog().dismiss();

            // Clears mDailyTask so later cancel or destroy calls do not act on this finished task.
            stop();
            // Skips all UI work once the activity is closing.
            if(ReportDailyActivity.this.isFinishing()) {
                return;
            }
            if (dailyResult != null) {
                // A returnCode of "success" is the only path that fills the figures.
                if (dailyResult.getReturnCode() != null && dailyResult.getReturnCode().equals("success")) {
                    //1.查询成功,正确显示数据
                    setResult(dailyResult.getDayReportOutlineData());
                } else {
                    // This exception code starts LoginAgainTask. When that succeeds, a new
                    // DailyTask repeats the query, and the return skips the error dialog.
                    if("CS_MSG_000019".equals(dailyResult.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener loginResultListener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mDailyTask = new DailyTask();
                                mDailyTask.execute();
                            }
                        };
                        LoginAgainTask task = new LoginAgainTask(ReportDailyActivity.this, loginResultListener);
                        task.execute();
                        return;
                    }
                    // The default message is net_error, replaced by the raw exception code when
                    // the server sends one.
                    String content = ReportDailyActivity.this.getString(R.string.net_error);
                    if(dailyResult.getExceptionCode() != null) {
                        content = dailyResult.getExceptionCode();
                    }
                    new ErrDialog(ReportDailyActivity.this, content, 1).show();
                }
            } else {
                // With no response at all, the export button stops responding and a generic
                // network error is shown.
                mExport.setClickable(false);
                String content = ReportDailyActivity.this.getString(R.string.net_error);
                new ErrDialog(ReportDailyActivity.this, content).show();
            }

        }

        //stop
        private void stop() {

            // cancel(true) may interrupt the background thread. Nulling the field lets a later
            // call see that no task is pending.
            if (mDailyTask != null) {
                mDailyTask.cancel(true);
                mDailyTask = null;
            }

        }
    }

    /**
     * 导出报表
     */
    private void startExport() {

        // Passes the same epoch-second range and shop fields as the query. Export type 4 is fixed,
        // and exportType + 1 maps positions 0 and 1 to 1 and 2.
        Intent intent = new Intent(ReportDailyActivity.this, ReportExportActivity.class);
        intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0) / 1000);
        intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1) / 1000);
        intent.putExtra("intent_export_shopid", mShopId);
        intent.putExtra("isShop",isShop);
        intent.putExtra("intent_export_type", 4);
        intent.putExtra("ShopType", mShopType);
        intent.putExtra("exportType", exportType + 1);
        intent.putExtra("intent_list_shop_entityid", mShopEntityId);
        startActivity(intent);
    }

    private void showExportSelectDialog() {

        // On the first call the dialog is built, shown and then given its title and button
        // listeners; later calls only show it again.
        if (mExportTypeDialog == null) {
            mExportTypeDialog = new CommonSelectTypeDialog(this, exportMode);
            mExportTypeDialog.show();
            mExportTypeDialog.getTitle().setText("报表类型选择");
            mExportTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The selected position is read before the dialog is dismissed and the export
                    // screen is started.
                    exportType = mExportTypeDialog.getCurrentPosition();

                    startExport();
                    mExportTypeDialog.dismiss();

                }
            });
            mExportTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mExportTypeDialog.dismiss();
                }
            });
        } else {
            mExportTypeDialog.show();
        }
    }

    /**
     * Overloads Activity.setResult with a different parameter type and only fills views. Each
     * money field shows "0.00" when it is null or zero, and otherwise uses the pattern "#0.00"
     * with no grouping. For example, 1234.5 becomes "1234.50".
     */
    private void setResult(DayReportOutlineDataVo outline) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // BigDecimal.compareTo ignores scale, so a value such as 0.00 also counts as zero here.
        BigDecimal s = new BigDecimal(0);

        if (null == outline.getNetSales() || outline.getNetSales().compareTo(s) == 0) {
            mTotalSell.setText("0.00");
        } else {
            mTotalSell.setText(df.format(outline.getNetSales()));
        }
        if (outline.getSellProfit() == null || outline.getSellProfit().compareTo(s) == 0) {
            mTotalProfits.setText("0.00");
        } else {
            mTotalProfits.setText(df.format(outline.getSellProfit()));
        }
        if (outline.getSaleAmount() == null || outline.getSaleAmount().compareTo(s) == 0) {
            mSellGoodsMoney.setText("0.00");
        } else {
            mSellGoodsMoney.setText(df.format(outline.getSaleAmount()));
        }
        // The counts are turned into text by string concatenation, with no formatting.
        mSellNum.setText(outline.getSaleCount() + "");
        if (outline.getReturnAmount() == (null) || outline.getReturnAmount().compareTo(s) == 0) {
            mRefundMoney.setText("0.00");
        } else {
            mRefundMoney.setText(df.format(outline.getReturnAmount()));
        }
        mRefundNum.setText(outline.getReturnCount() + "");
        if (null == outline.getOutFee() || outline.getOutFee().compareTo(s) == 0) {
            mReturnCost.setText("0.00");
        } else {
            mReturnCost.setText(df.format(outline.getOutFee()));
        }
        if (outline.getSellCost() == null || outline.getSellCost().compareTo(s) == 0) {
            mSellCost.setText("0.00");
        } else {
            mSellCost.setText(df.format(outline.getSellCost()));
        }
        // The profit value goes into the view named for the profit percent, formatted like the
        // amounts.
        if (outline.getProfit() == null || outline.getProfit().compareTo(s) == 0) {
            mProfitPercent.setText("0.00");
        } else {
            mProfitPercent.setText(df.format(outline.getProfit()));
        }
        // The tip always holds the header and the net-sales line. The second line is added only
        // when the WeChat status is 2 and ShopType is null, 0 or 2.
        StringBuilder tip = new StringBuilder();
        tip.append("提示：\n");
        tip.append("1.净销售额 = 销售金额 - 退货金额\n");
        if (mApplication != null && mApplication.getWeChatStatus().shortValue() == 2) {
            if (ShopType == null || ShopType == 0 || ShopType == 2) {
                tip.append("2.销售金额 = 销售订单实收金额 - 配送费");
            }
        }
        mTip.setText(tip.toString());

    }
}
