/*
 * Shows a menu of twelve report entries and opens each one only if the current user holds the
 * matching permission. In onCreate, findViews binds the rows and their lock icons and reads one
 * permission flag per row through CommonUtils.getPermission. It also shows a row's lock icon
 * whenever that flag is false. addListener then attaches one shared ButtonListener to every row.
 * On a click, it starts the report's activity when the flag is true, or otherwise shows an
 * ErrDialog with code "MC_MSG_000005". onResume and onPause report page visits to MobclickAgent.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 特性说明：报表主页面
 */
public class ReportActivity extends TitleActivity {

    /**
     * Lock icons, one per report row. findViews makes each one VISIBLE when its permission flag is
     * false and GONE when the flag is true.
     */
    private ImageView mLockSucc;
    private ImageView mLockPerf;
    private ImageView mLockSell;
    private ImageView mLockDay;
    private ImageView mLockMonth;
    private ImageView mLockTrade;
    private ImageView mLockCharge;
    private ImageView mLockStock;
    private ImageView mLockPoint;
    private ImageView mLockShop;


    /**
     * 交班报表
     */
    private RelativeLayout mRlSuccession;
    /**
     * 业绩报表
     */
    private RelativeLayout mRlPerformance;
    /**
     * 售卖明细
     */
    private RelativeLayout mRlSellDetail;
    /**
     * 日报表
     */
    private RelativeLayout mRlDaily;
    /**
     * 月报表
     */
    private RelativeLayout mRlMonthly;
    /**
     * 会员交易流水
     */
    private RelativeLayout mRlTrade;
    /**
     * 充值记录
     */
    private RelativeLayout mRlChargeRecord;

    /**
     * 会员积分记录
     */
    private RelativeLayout mMemberPointRecord;

    /**
     * Permission flags filled in findViews from CommonUtils.getPermission. Going by the code, true
     * means the user may open that report: the lock icon is hidden and onClick starts the
     * activity. They start false, so every row counts as locked until findViews has run.
     */
    private boolean mSuccLock = false;
    private boolean mPerfLock = false;
    private boolean mSellLock = false;
    private boolean mDayLock = false;
    private boolean mMonthLock = false;
    private boolean mTradeLock = false;
    private boolean mChargeLock = false;
    private boolean mStockLock = false;
    private boolean mPointLock = false;
    private boolean mShopLock = false;


    /**
     * 店铺收款报表
     */
    private RelativeLayout mRlShopCollection;

    /**
     * Stock change records row. onClick opens it only when mStockLock is true, and that flag comes
     * from the ACTION_STOCK_CHANGE_SEARCH permission.
     */
    private RelativeLayout mStockRecords;
    /**
     * Deduction row. It is gated by mDedectLock, which is read from the ACTION_ACHIEVEMENT_REPORT
     * permission key.
     */
    private RelativeLayout mRlDeduction;
    private boolean mDedectLock = false;

    /**
     * Goods retail row. It is gated by mGoodLock, read from ACTION_GOODS_SELL_REPORT.
     */
    private RelativeLayout mRlGoodRerail;

    /**
     * Lock icon for the deduction row, shown when mDedectLock is false.
     */
    private ImageView mLockDeduct;

    /**
     * Lock icon for the goods retail row, shown when mGoodLock is false.
     */
    private ImageView mLockGood;

    private boolean mGoodLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViews, because findViewById only finds views in
        // the current content view. findViews has to run before addListener, since the listener is
        // attached to the fields findViews fills; in the other order those fields would still be
        // null.
        setContentView(R.layout.report_layout);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        // Paired with the MobclickAgent.onPause call in onPause, so each visible period of this
        // page is tracked.
        super.onResume();
        // ----------页面埋点开始------------
        MobclickAgent.onResume(this);
        // ----------页面埋点结束------------
    }

    @Override
    public void onPause() {
        super.onPause();
        // ----------页面埋点开始------------
        MobclickAgent.onPause(this);
        // ----------页面埋点结束------------
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        // Sets the title bar text and shows the back button provided by TitleActivity.
        setTitleRes(R.string.report_center);
        showBackbtn();

        mRlSuccession = (RelativeLayout) findViewById(R.id.report_succession_rl);
        mRlPerformance = (RelativeLayout) findViewById(R.id.report_performance_rl);
        mRlSellDetail = (RelativeLayout) findViewById(R.id.report_sell_rl);
        mRlDaily = (RelativeLayout) findViewById(R.id.report_daily_report_rl);
        mRlMonthly = (RelativeLayout) findViewById(R.id.report_monthly_report_rl);
        mRlTrade = (RelativeLayout) findViewById(R.id.report_trade_rl);
        mRlChargeRecord = (RelativeLayout) findViewById(R.id.report_chargeRecord_rl);
        mStockRecords = (RelativeLayout) findViewById(R.id.stock_change_records_rl);
        mMemberPointRecord = (RelativeLayout) findViewById(R.id.report_memberpoint_rl);
        mRlShopCollection = (RelativeLayout) findViewById(R.id.report_shopcollection_rl);
        mRlDeduction = (RelativeLayout) findViewById(R.id.report_deduction_rl);
        mRlGoodRerail = (RelativeLayout) findViewById(R.id.report_goodretail_rl);


        mLockSucc = (ImageView) findViewById(R.id.r_l_lock_succ);
        mLockPerf = (ImageView) findViewById(R.id.r_l_lock_perf);
        mLockSell = (ImageView) findViewById(R.id.r_l_lock_sell);
        mLockDay = (ImageView) findViewById(R.id.r_l_lock_daily);
        mLockMonth = (ImageView) findViewById(R.id.r_l_lock_monthy);
        mLockTrade = (ImageView) findViewById(R.id.r_l_lock_trade);
        mLockCharge = (ImageView) findViewById(R.id.r_l_lock_charge);
        mLockStock = (ImageView) findViewById(R.id.r_l_lock_stock);
        mLockPoint = (ImageView) findViewById(R.id.r_l_lock_piont);
        mLockShop = (ImageView) findViewById(R.id.r_l_lock_shop);//店铺收款
        mLockDeduct= (ImageView) findViewById(R.id.r_l_lock_deduct);
        mLockGood= (ImageView) findViewById(R.id.r_l_lock_goods);

        // Permissions are read only once, here in onCreate. If a permission changes while the
        // screen stays open, neither the lock icons nor the click checks reflect it until the
        // activity is created again.
        mSuccLock = CommonUtils.getPermission("ACTION_HANDOVER_SEARCH");
        mPerfLock = CommonUtils.getPermission("ACTION_PERFORMANCE_SEARCH");
        mSellLock = CommonUtils.getPermission("ACTION_SELL_SEARCH");
        mDayLock = CommonUtils.getPermission("ACTION_REPORT_DAILY");
        mMonthLock = CommonUtils.getPermission("ACTION_REPORT_MONTHLY");
        mTradeLock = CommonUtils.getPermission("ACTION_MEMBER_CONSUMPTION_SEARCH");
        mChargeLock = CommonUtils.getPermission("ACTION_CARD_CHARGE_SEARCH");
        mStockLock = CommonUtils.getPermission("ACTION_STOCK_CHANGE_SEARCH");
        mPointLock = CommonUtils.getPermission("ACTION_MEMBER_EXCHANGE_SEARCH");
        mShopLock = CommonUtils.getPermission("ACTION_SHOP_RECEIPT_REPORT");
        mDedectLock = CommonUtils.getPermission("ACTION_ACHIEVEMENT_REPORT");
        mGoodLock= CommonUtils.getPermission("ACTION_GOODS_SELL_REPORT");

        // For example, if getPermission("ACTION_SELL_SEARCH") returns false, then mSellLock is
        // false, mLockSell becomes VISIBLE, and tapping the sell row shows the error dialog
        // instead of ReportSellActivity.
        mLockSucc.setVisibility(mSuccLock ? View.GONE :  View.VISIBLE);
        mLockPerf.setVisibility(mPerfLock ? View.GONE : View.VISIBLE);
        mLockSell.setVisibility(mSellLock ? View.GONE : View.VISIBLE);
        mLockDay.setVisibility(mDayLock ? View.GONE : View.VISIBLE);
        mLockMonth.setVisibility(mMonthLock ? View.GONE : View.VISIBLE);
        mLockTrade.setVisibility(mTradeLock ? View.GONE : View.VISIBLE);
        mLockCharge.setVisibility(mChargeLock ? View.GONE : View.VISIBLE);
        mLockStock.setVisibility(mStockLock ? View.GONE : View.VISIBLE);
        mLockPoint.setVisibility(mPointLock ? View.GONE : View.VISIBLE);
        mLockShop.setVisibility(mShopLock ? View.GONE : View.VISIBLE);
        mLockDeduct.setVisibility(mDedectLock?View.GONE:View.VISIBLE);
        mLockGood.setVisibility(mGoodLock?View.GONE:View.VISIBLE);

    }

    /**
     * 为各按钮添加点击事件
     */
    private void addListener() {
        // One listener instance serves all twelve rows, and onClick tells them apart only by the
        // clicked view's id.
        ButtonListener listener = new ButtonListener();
        mRlSuccession.setOnClickListener(listener);
        mRlPerformance.setOnClickListener(listener);
        mRlSellDetail.setOnClickListener(listener);
        mRlDaily.setOnClickListener(listener);
        mRlMonthly.setOnClickListener(listener);
        mRlTrade.setOnClickListener(listener);
        mRlChargeRecord.setOnClickListener(listener);
        mStockRecords.setOnClickListener(listener);
        mMemberPointRecord.setOnClickListener(listener);
        mRlShopCollection.setOnClickListener(listener);
        mRlDeduction.setOnClickListener(listener);
        mRlGoodRerail.setOnClickListener(listener);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
    }

    /**
     * Routes a row click to its report activity. Every branch has the same shape: if the row's
     * flag is true, start the target activity; otherwise show ErrDialog "MC_MSG_000005". A view id
     * that matches no branch does nothing.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // R.id values are not constant in a library module, so no switch here
            int id = v.getId();
            // Handover report entry, gated by mSuccLock (permission ACTION_HANDOVER_SEARCH).
            if (id == R.id.report_succession_rl) {/*******************交班报表************************/
                if (mSuccLock) {
                    startActivity(new Intent(ReportActivity.this,
                            ReportSuccessionActivity.class));
                } else {
                    // Every denied branch uses this same message code, so the user sees the same
                    // dialog whichever report is locked.
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            }
            /*******************店铺收款************************/
            else if (id == R.id.report_shopcollection_rl) {
                // Shop collection report, gated by mShopLock from ACTION_SHOP_RECEIPT_REPORT.
                if (mShopLock) {
                    startActivity(new Intent(ReportActivity.this,ReportShopCollectionActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            }
            /*******************扣款记录************************/
            else if (id == R.id.report_deduction_rl) {
                // Deduction report. Its flag is read from ACTION_ACHIEVEMENT_REPORT, so holding
                // that permission is what unlocks ReportDeductionActivity.
                if (mDedectLock) {
                    startActivity(new Intent(ReportActivity.this,ReportDeductionActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_performance_rl) {/*******************业绩报表************************/
                // Performance report, gated by mPerfLock (ACTION_PERFORMANCE_SEARCH).
                if (mPerfLock) {
                    startActivity(new Intent(ReportActivity.this,
                            ReportPerformanceActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_sell_rl) {/*******************售卖报表************************/
                if (mSellLock) {
                    // This is the only launch that adds an extra: the string "isHome" with the
                    // value "no".
                    startActivity(new Intent(ReportActivity.this,
                            ReportSellActivity.class).putExtra("isHome","no"));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            }
            /*******************商品零售报表************************/
            else if (id == R.id.report_goodretail_rl) {
                // Goods retail report, gated by mGoodLock.
                if (mGoodLock) {
                    startActivity(new Intent(ReportActivity.this,ReportGoodRetailActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_daily_report_rl) {/*******************日报表************************/
                // Daily report opens its search screen, gated by mDayLock (ACTION_REPORT_DAILY).
                if (mDayLock) {
                    startActivity(new Intent(ReportActivity.this,
                            ReportDailySearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_monthly_report_rl) {/*******************月报表************************/
                // Monthly report search, gated by mMonthLock (ACTION_REPORT_MONTHLY).
                if (mMonthLock) {
                    startActivity(new Intent(ReportActivity.this,
                            ReportMonthlySearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_trade_rl) {/*******************会员交易流水************************/
                // Member transaction search, gated by mTradeLock, which comes from
                // ACTION_MEMBER_CONSUMPTION_SEARCH.
                if (mTradeLock) {
                    startActivity(new Intent(ReportActivity.this,
                            MemberTranSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_chargeRecord_rl) {/*******************充值记录************************/
                // Charge record search, gated by mChargeLock (ACTION_CARD_CHARGE_SEARCH).
                if (mChargeLock) {
                    startActivity(new Intent(ReportActivity.this,
                            MemberChargeSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.stock_change_records_rl) {
                // Stock change records, gated by mStockLock. This branch has no marker comment,
                // unlike its neighbours.
                if (mStockLock) {
                    startActivity(new Intent(ReportActivity.this,
                            StockChangeRecordsActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            } else if (id == R.id.report_memberpoint_rl) {/*******************会员积分记录************************/
                // Member point record search, gated by mPointLock, which is read from
                // ACTION_MEMBER_EXCHANGE_SEARCH.
                if (mPointLock) {
                    startActivity(new Intent(ReportActivity.this,
                            MemberPointSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this,"MC_MSG_000005").show();
                }
            }
        }
    }
}
