/*
 * Builds the query screen for the store cashier report. It fills the store and origin defaults
 * from the logged-in shop or organization. The user picks a period, optional custom start and end
 * dates, an origin and a store. On search it works out the date range and opens
 * ReportShopCollectionListActivity with those choices as intent extras. The dialogs and the store
 * picker write shared fields such as mTime, mStartTime, mEndTime, mShopId and origin, and the
 * search handler reads them. Each dialog is built on first use and reused after that.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * 门店收银报表
 * 
 */

public class ReportShopCollectionActivity extends TitleActivity {
    // 日期选择对话框
    private RechargeDateDialog mRechargeDateDialog;
    // 店铺名称
    private String             mShopName;
    // 店铺id
    private String             mShopId;
    // 店铺的entityId
    private String             mShopEntityId;

    // 开始日期
    private String             mStartTime;
    // 截止日期
    private String             mEndTime;
    // 日期显示
    private TextView           TV_mTime;
    // 开始日期
    private TextView           TV_mStartTime;
    // 截止日期
    private TextView           TV_mEndTime;
    /**
     * Row labels for the store and time rows; findViews sets their text in code instead of relying
     * on the layout.
     */
    private TextView           mShoptitle;
    private TextView           mTimetitle;

    // 店铺选择
    private TextView           mStore;

    // 开始日期对话框，缺省为当前日期
    private DateDialog         mStartDateDialog;
    // 截止日期对话框，缺省为当前日期
    private DateDialog         mEndDateDialog;
    /**
     * Store picker row and its divider; showFriend toggles both together so the divider never
     * shows without the row.
     */
    private RelativeLayout     mStoreRl;
    private View               mStoreLine;
    // 查看
    private Button             mSearch;
    // 默认当天，当月，当季，当年
    private String             mTime;
    /**
     * Dividers under the custom start and end date rows, shown and hidden together with those rows
     * when the period changes.
     */
    private View               mStartTimeLine;
    private View               mEndTimeLine;
    // 开始日期
    private RelativeLayout     RL_mStartTime;
    // 截止日期
    private RelativeLayout     RL_mEndTime;
    // 选择统计来源对话框
    private RechargeDateDialog mOriginDialog;
    /**
     * The three origin choices: all, physical store and micro-shop. Index 0 is also compared
     * against the store label in the search handler, so reordering this array changes that
     * behaviour.
     */
    private String[]           originStatus = new String[] { "全部", "实体门店", "微店" };
    // 统计来源
    private View               mOriginLine;
    /**
     * Origin row and its value label; the label text, not the origin field, is what the search
     * sends as the origin extra.
     */
    private RelativeLayout     mOriginRl;
    private TextView           mOrigiStore;
    /**
     * Currently chosen origin; stays null when neither default branch in findViews applies, and
     * showFriend treats null the same as the physical store choice.
     */
    private String             origin;
    /**
     * Reminder text under the form, filled from a string resource in findViews.
     */
    private TextView           mReminder;
    /**
     * Shop logins get 2 here, organization logins get the organization's type; showFriend hides
     * the store picker in its first block unless this is 0.
     */
    private Short              type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViews, because every findViewById there reads from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_shopcollection_layout);

        // findViews must run first: addListener attaches handlers to the view fields it assigns,
        // and those would still be null otherwise.
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the Umeng analytics library can record each visit to
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {
        // Entity model 1, or model 2 with a shop present, is treated as a shop login and reads the
        // shop. Every other case reads the organization, which assumes it is non-null there.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                        && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            // Fixed shop type; because it is not 0, the store picker is hidden for shop logins in
            // showFriend's first block.
            type = 2;
        } else {
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
        }

        setTitleRes(R.string.report_shopcollection_report);
        showBackbtn();
        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);

        //统计来源
        mOriginRl = (RelativeLayout) findViewById(R.id.r_d_origin_rl);
        mOriginLine = findViewById(R.id.r_d_origin_line);
        mOrigiStore = (TextView) findViewById(R.id.r_d_origin_store);
        mReminder = (TextView) findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportshopcollection_reminder);

        mShoptitle = (TextView) findViewById(R.id.r_d_store_text);
        mTimetitle = (TextView) findViewById(R.id.r_d_time_text);
        mShoptitle.setText("门店");
        mTimetitle.setText("时间");

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);

        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);

        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        mStore = (TextView) findViewById(R.id.r_d_select_store);

        // A null status counts as open, the same as 2; any other value counts as closed.
        Short wechatStatus = mApplication.getWeChatStatus();
        boolean isOpen = false;
        if (wechatStatus == null || wechatStatus == 2) {
            isOpen = true;
        }
        //单店;连锁店显示统计来源
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            if (isOpen == false) {
                mOriginRl.setVisibility(View.GONE);
                mOriginLine.setVisibility(View.GONE);
            } else {
                mOriginRl.setVisibility(View.VISIBLE);
                mOriginLine.setVisibility(View.VISIBLE);
            }
        } else {
            mOriginRl.setVisibility(View.VISIBLE);
            mOriginLine.setVisibility(View.VISIBLE);
        }

        //微信状态开通且是品牌,默认全部
        if ((isOpen == true)
                && (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper
                        .getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance()
                        .getLoginResult().getOrganization() != null))) {
            origin = originStatus[0];
            mOrigiStore.setText(origin);
            //非总部的机构,默认实体门店
        } else if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                .getInstance().getLoginResult().getOrganization() != null)) {
            // An organization whose parentId is not "0" defaults to the physical store choice.
            // Only the field changes here; the label is not updated.
            if (!"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())) {
                origin = originStatus[1];
            }
        }
        // Must come after origin is set, because it decides the store row's visibility from
        // origin.
        showFriend();
        // Both ends start as today's date, formatted by DateUtil.
        mStartTime = mEndTime = DateUtil.timeToStrYMD_EN(new Date());

        // The first period option is the default; the search handler later compares mTime with
        // this same entry to set the isToday extra.
        mTime = SpecialDate.STATUS_1[0];
        TV_mTime.setText(mTime);

        mSearch = (Button) findViewById(R.id.r_d_search);

    }

    private void addListener() {
        // 统计来源
        mOriginRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOriginDialog();
            }
        });
        // 选择门店
        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the store label before the picker opens.
                CommonUtils.requestFocus(mStore);
                Intent intent = new Intent(ReportShopCollectionActivity.this, OrgOrShopSelectActivity.class);
                // The current id is passed along, and the picker is restricted to shops.
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("onlyShopFlag", true);
                // Only a top-level organization (parentId "0") gets the allFlag extra.
                if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2)
                        && (LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null)
                        && "0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())) {
                    intent.putExtra("allFlag", true);
                }
                // Request code 111 is what onActivityResult checks before it accepts a picked
                // store.
                startActivityForResult(intent, 111);
            }
        });

        // 选择日期
        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });

        // 选择开始日期
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });

        // 选择截止日期
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });

        // 查看
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择门店
                if (mStoreRl.getVisibility() == View.VISIBLE
                        && mStore.getText().toString().equals(getString(R.string.please_select))) {
                    String errstring = getString(R.string.please_select_shop);
                    ErrDialog errDialog = new ErrDialog(ReportShopCollectionActivity.this, errstring, 1);
                    errDialog.show();
                    return;
                }
                // Goes ahead unless the period is the custom option and checkDate fails. checkDate
                // shows its own error dialog, so nothing more is shown here.
                if (!(mTime != null && mTime.equals("自定义") && !checkDate())) {
                    if (mTime != null && !mTime.equals("自定义")) {
                        // For a preset period, SpecialDate works out the range from mTime. split("
                        // ")[0] keeps only the text before the first space, so only the date part
                        // is sent.
                        mStartTime = new SpecialDate(mTime)
                                .getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime)
                                .split(" ")[0];
                    } else {
                        // For the custom option, null is passed as the period, so the range is
                        // built from the chosen mStartTime and mEndTime.
                        mStartTime = new SpecialDate(mTime)
                                .getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                    }
                    // 门店选择
                    if (mStoreRl.getVisibility() == View.VISIBLE
                            && mStore.getText().toString().equals(getString(R.string.please_select))) {
                        String errstring = getString(R.string.please_select_shop);
                        ErrDialog errDialog = new ErrDialog(ReportShopCollectionActivity.this, errstring, 1);
                        errDialog.show();
                    } else {
                        // If the store label equals originStatus[0], the ids are reset from the
                        // login, using the same shop-or-organization test as findViews.
                        if (originStatus[0].equals(mStore.getText().toString())) {
                            // 选择全部时使用当前登录的店铺或机构
                            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                                    || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                                            .getInstance().getLoginResult().getShop() != null)) {
                                mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
                                mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
                            } else {
                                mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
                                mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization()
                                        .getEntityId();
                            }
                        }
                        Intent intent = new Intent(ReportShopCollectionActivity.this,
                        ReportShopCollectionListActivity.class);
                        intent.putExtra("intent_list_shopid", mShopId);
                        // The entity id extra is sent only when the label is not originStatus[0].
                        if (!originStatus[0].equals(mStore.getText().toString())) {
                            intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                        }
                        intent.putExtra("intent_list_datefrom", mStartTime);
                        intent.putExtra("intent_list_dateto", mEndTime);
                        // 来源
                        intent.putExtra("origin", mOrigiStore.getText().toString());
                        // Sends "1" when the period is still the first preset option, otherwise
                        // "2", including for custom ranges.
                        intent.putExtra("isToday", SpecialDate.STATUS_1[0].equals(mTime) ? "1" : "2");
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void showFriend() {
        // First pass: the store row shows for an organization login whose origin is the physical
        // store choice or unset. Even then it is hidden again when type is not 0.
        if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance()
                .getLoginResult().getOrganization() != null)
                && (originStatus[1].equals(origin) || origin == null)) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            //机构类型不为0时隐藏门店选择
            if (type != 0) {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            // Every other case hides the row: shop logins, or an origin of "all" or micro-shop.
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        // 当前登录为机构时显示门店选择
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code. Only 110 combined with request 111 is handled; any
        // other result leaves the current store untouched.
        switch (resultCode) {
        // 店铺中转
            case 110:
                if (requestCode == 111) {
                    // A result without data, such as one where the picker returned nothing, keeps
                    // the previous selection.
                    if (data == null) {
                        return;
                    }
                    // Name, id and entity id are replaced together so they stay consistent for the
                    // next search.
                    mShopName = data.getExtras().getString("organizationName");
                    mShopId = data.getExtras().getString("organizationId");
                    mShopEntityId = data.getExtras().getString("shopEntityId");
                    mStore.setText(mShopName);
                }
                break;
            default:
                break;
        }
    }

    // 选择统计来源
    private void showOriginDialog() {
        // On the first call, the dialog is built and its buttons are wired once; later calls only
        // show it again and resync the selection.
        if (mOriginDialog == null) {
            mOriginDialog = new RechargeDateDialog(this, originStatus);
            mOriginDialog.show();
            // Presets the dialog to the origin currently shown in the label.
            mOriginDialog.updateTime(mOrigiStore.getText().toString());
            mOriginDialog.getTitle().setText(getString(R.string.origin_text));
            mOriginDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOriginDialog.dismiss();
                    // Confirm stores the choice in both the origin field and the label, then
                    // reruns showFriend so the store row follows it.
                    origin = mOriginDialog.getCurrentData();
                    mOrigiStore.setText(origin);
                    //来源变动，刷新门店选择的显示
                    showFriend();
                }
            });
            mOriginDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOriginDialog.dismiss();
                }
            });
        } else {
            mOriginDialog.show();
            mOriginDialog.updateTime(mOrigiStore.getText().toString());
        }
    }

    // 选择统计时间
    private void showRechargeDateDialog() {
        // Built once; later calls just show it again without resetting its selection.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
            mRechargeDateDialog.show();
            // The current period label is sent back to the dialog only when the start date text is
            // non-empty.
            if (!TV_mStartTime.getText().toString().equals("")) {// 如果选定区间，把上次的区间传回dialog
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom option shows the start and end rows and resets both
                    // dates to today.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        // 默认开始日期与截止日期
                        mStartTime = mEndTime = DateUtil.timeToStrYMD_EN(new Date());
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // A preset period clears both dates; the search handler rebuilds them from
                        // mTime through SpecialDate.
                        mStartTime = null;
                        mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            mRechargeDateDialog.show();
        }
    }

    // 开始日期控件
    private void showStartDateDialog() {
        // Built on first use; the initial day is taken from the start date label when that label
        // is not empty.
        if (mStartDateDialog == null) {
            mStartDateDialog = new DateDialog(this);
            mStartDateDialog.show();
            if (!TV_mStartTime.getText().toString().equals("")) {// 如果选定区间，把上次的区间传回dialog
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start date is not checked against the end date here. checkDate does that
                    // when the search runs.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    // 截止日期控件
    private void showEndDateDialog() {
        // Same pattern as the start dialog, but it reads and writes the end date field and label.
        if (mEndDateDialog == null) {
            mEndDateDialog = new DateDialog(this);
            mEndDateDialog.show();
            if (!TV_mEndTime.getText().toString().equals("")) {// 如果选定区间，把上次的区间传回dialog
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    /**
     * Returns false and shows its own error dialog for the first problem it finds: no start, no
     * end, or a start later than the end.
     */
    protected boolean checkDate() {
        if (TV_mStartTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_start_date), 1);
            errDialog.show();
            return false;
        } else if (TV_mEndTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_end_date), 1);
            errDialog.show();
            return false;
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.start_below_end_date), 1);
            errDialog.show();
            return false;
        }
        // Equal start and end dates pass, so a single-day range is allowed.
        return true;
    }
}
