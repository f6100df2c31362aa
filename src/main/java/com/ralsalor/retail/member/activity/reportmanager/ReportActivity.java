/*
 * Shows the report menu, where each row opens its own report screen only if the user has the
 * matching permission. onCreate inflates the layout, then findViews looks up each row and lock
 * icon and reads one permission flag per report through CommonUtils.getPermission. addListener
 * then attaches a single ButtonListener to every row. On a click the listener matches the row id
 * against the flags captured in onCreate and either starts that report's activity or shows an
 * error dialog, so a permission change is only picked up when the screen is created again.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord.AccountRechargeRecordReportActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.umeng.analytics.MobclickAgent;

public class ReportActivity extends TitleActivity {

    /**
     * Clickable report rows. findViews assigns each of them, and addListener then gives each one
     * the shared ButtonListener.
     */
    private RelativeLayout mRlSuccession;
    private RelativeLayout mRlPerformance;
    private RelativeLayout mRlSellDetail;
    private RelativeLayout mRlDaily;
    private RelativeLayout mRlMonthly;
    private RelativeLayout mRlTrade;
    private RelativeLayout mRlGoodRerail;
    private RelativeLayout mRlChargeRecord;
    private RelativeLayout mMemberPointRecord;
    private RelativeLayout mRlShopCollection;
    private RelativeLayout mRlDeduction;
    private RelativeLayout mRlGoodsCategory;

    private RelativeLayout mRlMemberOperation;
    private RelativeLayout mBuyReportSupplyRl;
    private RelativeLayout mBuyReportGoodsRl;
    private RelativeLayout mRlStockBalance;
    private RelativeLayout mRlAccountRechargeRecord;

    /**
     * Despite the Lock suffix, true means the permission was granted: the row opens its report and
     * its lock icon is hidden. false blocks the click with an error dialog. All flags stay false
     * until findViews assigns them.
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
    private boolean mCategoryLock = false;
    private boolean mSupplyBuyLock = false;
    private boolean mGoodsBuyLock = false;
    private boolean mAccountRechargeRecordLock = false;
    private boolean mShopLock = false;
    private boolean mDedectLock = false;
    private boolean mGoodLock = false;
    private boolean mOperationLock = false;
    private boolean mBalanceLock = false;

    /**
     * Lock icons drawn on the rows. Wherever findViews sets an icon's visibility, it is the
     * inverse of that report's flag.
     */
    private ImageView mLockSucc;
    private ImageView mLockPerf;
    private ImageView mLockSell;
    private ImageView mLockDay;
    private ImageView mLockMonth;
    private ImageView mLockTrade;
    private ImageView mLockCharge;
    private ImageView mLockPoint;
    private ImageView mLockGood;
    private ImageView mLockShop;
    private ImageView mLockDeduct;
    private ImageView mLockCategory;
    private ImageView mLockOperation;
    private ImageView mReportLockBuySupply;
    private ImageView mReportLockBuyGoods;
    private ImageView mReportLockAccountRechargeRecord;
    private ImageView mLockBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViews, because findViewById only finds views once
        // the layout is inflated. findViews must also run before addListener, which would
        // otherwise call setOnClickListener on null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_layout);
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobclickAgent onResume and onPause calls work as a pair for analytics session
        // tracking, so each lifecycle override keeps its half.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {
        setTitleRes(R.string.report_center);
        showBackbtn();
        mRlSuccession = (RelativeLayout) findViewById(R.id.report_succession_rl);
        mRlPerformance = (RelativeLayout) findViewById(R.id.report_performance_rl);
        mRlSellDetail = (RelativeLayout) findViewById(R.id.report_sell_rl);
        mRlDaily = (RelativeLayout) findViewById(R.id.report_daily_report_rl);
        mRlMonthly = (RelativeLayout) findViewById(R.id.report_monthly_report_rl);
        mRlTrade = (RelativeLayout) findViewById(R.id.report_trade_rl);
        mRlChargeRecord = (RelativeLayout) findViewById(R.id.report_chargeRecord_rl);
        mMemberPointRecord = (RelativeLayout) findViewById(R.id.report_memberpoint_rl);
        mRlShopCollection = (RelativeLayout) findViewById(R.id.report_shopcollection_rl);
        mRlDeduction = (RelativeLayout) findViewById(R.id.report_deduction_rl);
        mRlGoodRerail = (RelativeLayout) findViewById(R.id.report_goodretail_rl);
        mRlGoodsCategory = (RelativeLayout) findViewById(R.id.report_goods_category_rl);
        mBuyReportSupplyRl = (RelativeLayout) findViewById(R.id.buy_report_supply_rl);
        mBuyReportGoodsRl = (RelativeLayout) findViewById(R.id.buy_report_goods_rl);
        mRlMemberOperation = (RelativeLayout) findViewById(R.id.report_memberoperation_rl);
        mRlStockBalance = (RelativeLayout) findViewById(R.id.stock_balance_records_rl);
        mRlAccountRechargeRecord = (RelativeLayout) findViewById(R.id.report_account_recharge_record_rl);
        // This requires LoginInfoHelper to already hold a login result, because getIndustryKind is
        // called on it directly.
        int industryKind = LoginInfoHelper.getInstance().getLoginResult().getIndustryKind();
        // industry kind 101 has no account recharge record report
        if (industryKind == 101) {
            // GONE also removes the row's space from the layout. addListener still attaches a
            // listener, but a hidden row cannot receive clicks.
            mRlAccountRechargeRecord.setVisibility(View.GONE);
        }

        mLockSucc = (ImageView) findViewById(R.id.r_l_lock_succ);
        mLockPerf = (ImageView) findViewById(R.id.r_l_lock_perf);
        mLockSell = (ImageView) findViewById(R.id.r_l_lock_sell);
        mLockDay = (ImageView) findViewById(R.id.r_l_lock_daily);
        mLockMonth = (ImageView) findViewById(R.id.r_l_lock_monthy);
        mLockTrade = (ImageView) findViewById(R.id.r_l_lock_trade);
        mLockCharge = (ImageView) findViewById(R.id.r_l_lock_charge);
        mLockPoint = (ImageView) findViewById(R.id.r_l_lock_piont);
        mLockShop = (ImageView) findViewById(R.id.r_l_lock_shop);
        mLockDeduct = (ImageView) findViewById(R.id.r_l_lock_deduct);
        mLockGood = (ImageView) findViewById(R.id.r_l_lock_goods);
        mLockCategory = (ImageView) findViewById(R.id.goods_category_lock);
        mReportLockBuySupply = (ImageView) findViewById(R.id.report_lock_buy_supply);
        mReportLockBuyGoods = (ImageView) findViewById(R.id.report_lock_buy_goods);
        mLockOperation = (ImageView) findViewById(R.id.r_l_lock_operation);
        mLockBalance = (ImageView) findViewById(R.id.r_l_lock_stock_balance);
        mReportLockAccountRechargeRecord = (ImageView) findViewById(R.id.r_l_lock_recharge_record);
        // Each action key is looked up once here, and the boolean result is kept for both the icon
        // visibility below and the click check in ButtonListener.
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
        mGoodLock = CommonUtils.getPermission("ACTION_GOODS_SELL_REPORT");
        mCategoryLock = CommonUtils.getPermission("ACTION_GOODS_CATEGORY_SALE");
        mOperationLock = CommonUtils.getPermission("ACTION_CARD_OPERATE");
        mGoodsBuyLock = CommonUtils.getPermission("ACTION_STOCK_ORDER_REPORT");
        mSupplyBuyLock = CommonUtils.getPermission("ACTION_SUPPLY_ORDER_REPORT");
        mBalanceLock = CommonUtils.getPermission("ACTION_STOCK_BALANCE_REPORT");
        mAccountRechargeRecordLock = CommonUtils.getPermission("ACTION_ACCOUNTCARD_CHARGE_SEARCH");
        // Example: if ACTION_HANDOVER_SEARCH returned true, mSuccLock is true, so the succession
        // lock icon becomes GONE and tapping that row opens ReportSuccessionActivity.
        mLockSucc.setVisibility(mSuccLock ? View.GONE : View.VISIBLE);
        mLockPerf.setVisibility(mPerfLock ? View.GONE : View.VISIBLE);
        mLockSell.setVisibility(mSellLock ? View.GONE : View.VISIBLE);
        mLockDay.setVisibility(mDayLock ? View.GONE : View.VISIBLE);
        mLockMonth.setVisibility(mMonthLock ? View.GONE : View.VISIBLE);
        mLockTrade.setVisibility(mTradeLock ? View.GONE : View.VISIBLE);
        mLockCharge.setVisibility(mChargeLock ? View.GONE : View.VISIBLE);
        mLockPoint.setVisibility(mPointLock ? View.GONE : View.VISIBLE);
        mLockShop.setVisibility(mShopLock ? View.GONE : View.VISIBLE);
        mLockDeduct.setVisibility(mDedectLock ? View.GONE : View.VISIBLE);
        mLockGood.setVisibility(mGoodLock ? View.GONE : View.VISIBLE);
        mLockCategory.setVisibility(mCategoryLock ? View.GONE : View.VISIBLE);
        mReportLockBuySupply.setVisibility(mSupplyBuyLock ? View.GONE : View.VISIBLE);
        mReportLockBuyGoods.setVisibility(mGoodsBuyLock ? View.GONE : View.VISIBLE);
        mLockOperation.setVisibility(mOperationLock ? View.GONE : View.VISIBLE);
        mLockBalance.setVisibility(mBalanceLock ? View.GONE : View.VISIBLE);


    }

    private void addListener() {
        // One listener instance serves every row and tells them apart by view id, so adding a
        // report means adding both a setOnClickListener call here and a branch in onClick.
        ButtonListener buttonListener = new ButtonListener();
        mRlSuccession.setOnClickListener(buttonListener);
        mRlPerformance.setOnClickListener(buttonListener);
        mRlSellDetail.setOnClickListener(buttonListener);
        mRlDaily.setOnClickListener(buttonListener);
        mRlMonthly.setOnClickListener(buttonListener);
        mRlTrade.setOnClickListener(buttonListener);
        mRlChargeRecord.setOnClickListener(buttonListener);
        mMemberPointRecord.setOnClickListener(buttonListener);
        mRlShopCollection.setOnClickListener(buttonListener);
        mRlDeduction.setOnClickListener(buttonListener);
        mRlGoodRerail.setOnClickListener(buttonListener);
        mRlGoodsCategory.setOnClickListener(buttonListener);
        mBuyReportSupplyRl.setOnClickListener(buttonListener);
        mBuyReportGoodsRl.setOnClickListener(buttonListener);
        mRlMemberOperation.setOnClickListener(buttonListener);
        mRlStockBalance.setOnClickListener(buttonListener);
        mRlAccountRechargeRecord.setOnClickListener(buttonListener);
    }

    /**
     * This is an inner, non-static class so that it can read the activity's permission flags and
     * use ReportActivity.this as the Context for intents and dialogs.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The if-else chain compares the clicked view's id with each row id. An id that
            // matches no branch does nothing.
            int id = view.getId();
            if (id == R.id.report_succession_rl) {
                if (mSuccLock) {
                    startActivity(new Intent(ReportActivity.this, ReportSuccessionActivity.class));
                } else {
                    // Every denied report shows the same message key, so the dialog does not say
                    // which permission is missing.
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_shopcollection_rl) {
                if (mShopLock) {
                    startActivity(new Intent(ReportActivity.this, ReportShopCollectionActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_deduction_rl) {
                if (mDedectLock) {
                    startActivity(new Intent(ReportActivity.this, ReportDeductionActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_performance_rl) {
                if (mPerfLock) {
                    startActivity(new Intent(ReportActivity.this, ReportPerformanceActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_sell_rl) {
                if (mSellLock) {
                    // Only the sell report receives an extra: isHome is set to the string "no",
                    // which tells ReportSellActivity it was opened from this menu.
                    startActivity(new Intent(ReportActivity.this, ReportSellActivity.class).putExtra("isHome", "no"));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_goods_category_rl) {
                if (mCategoryLock) {
                    startActivity(new Intent(ReportActivity.this, ReportGoodsCategoryActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_goodretail_rl) {
                if (mGoodLock) {
                    startActivity(new Intent(ReportActivity.this, ReportGoodRetailActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_daily_report_rl) {
                if (mDayLock) {
                    startActivity(new Intent(ReportActivity.this, ReportDailySearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_monthly_report_rl) {
                if (mMonthLock) {
                    startActivity(new Intent(ReportActivity.this, ReportMonthlySearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_trade_rl) {
                if (mTradeLock) {
                    startActivity(new Intent(ReportActivity.this, MemberTranSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }

            } else if (id == R.id.report_chargeRecord_rl) {
                if (mChargeLock) {
                    startActivity(new Intent(ReportActivity.this, MemberChargeSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_memberpoint_rl) {
                if (mPointLock) {
                    startActivity(new Intent(ReportActivity.this, MemberPointSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_memberoperation_rl) {
                if (mOperationLock) {
                    startActivity(new Intent(ReportActivity.this, MemberOperationSearchActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.report_account_recharge_record_rl) {
                // This row's flag comes from ACTION_ACCOUNTCARD_CHARGE_SEARCH, and when
                // industryKind is 101 the row is hidden before it can be tapped.
                if (mAccountRechargeRecordLock) {
                    startActivity(new Intent(ReportActivity.this, AccountRechargeRecordReportActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.stock_balance_records_rl) {
                if (mBalanceLock) {
                    startActivity(new Intent(ReportActivity.this, StockBalanceRecordsActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.buy_report_supply_rl) {
                if (mSupplyBuyLock) {
                    startActivity(new Intent(ReportActivity.this, ReportSupplyBusinessBuyActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.buy_report_goods_rl) {
                if (mGoodsBuyLock) {
                    startActivity(new Intent(ReportActivity.this, ReportGoodsBuyActivity.class));
                } else {
                    new ErrDialog(ReportActivity.this, "MC_MSG_000005").show();
                }
            }
        }

    }

}
