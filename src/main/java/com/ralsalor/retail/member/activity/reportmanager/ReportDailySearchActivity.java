/*
 * Collects the filters for the daily report (store or organization, source channel and period) and
 * starts ReportDailyActivity with them as extras. onCreate calls findViews, which reads the
 * logged-in shop or organization from LoginInfoHelper and then calls initViews. initViews shows or
 * hides the source and store rows and binds the search button before addListener attaches the
 * click handlers, so that order matters. A store chosen in SelectOrgOrShopTreeActivity comes back
 * through onActivityResult or onNewIntent and overwrites the shop id, name, entity id and isShop
 * fields that the search handler sends. Each dialog is built on its first tap and reused
 * afterwards.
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
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.SelectOrgOrShopTreeActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ReportDailySearchActivity extends TitleActivity {
    private TextView TV_mTime;
    private TextView mStore;
    private TextView mReminder;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private RelativeLayout mStoreRl;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private Button mSearch;

    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    private RechargeDateDialog mRechargeDateDialog;
    private View mStoreLine;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private View mWayLine;
    private RelativeLayout RL_mSelectWay;
    private CommonSelectTypeDialog mSelectWayDialog;
    private TextView TV_mWay;
    /**
     * Start of the range as yyyy-MM-dd text. It is null while a fixed period is chosen, and the
     * search handler overwrites it through SpecialDate before sending.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Label of the chosen period, taken from SpecialDate.STATUS_2. It starts at that array's first
     * entry, and the label "自定义" switches the form to explicit start and end dates.
     */
    private String mTime;
    private String mShopId;
    private String mShopName;
    private String mShopEntityId;
    private String mWay;
    /**
     * Type read from the picker's result. 2 maps isShop to SellType.SHOPENTITY, and any other
     * value, including the default 0 when the extra is missing, maps it to SellType.ORGANIZATION.
     */
    private Short shopType;
    /**
     * Login type: forced to 2 for a shop login, otherwise the organization's own type. 2 hides the
     * store row, and 0 is the only value for which tapping the store opens the picker.
     */
    private Short type;
    /**
     * Source labels by index. Index 0 sends no ShopType, index 1 sends "1" and index 2 sends "2".
     * Index 1 is also the value forced when the source row is hidden.
     */
    private final String[] selectway = {"全部", "实体门店", "微店"};
    /**
     * SellType constant sent as the isShop extra. It stays 0 until the login, the picker or the
     * search handler sets it.
     */
    private int isShop = 0;
    /**
     * Copy of selectway that is handed to CommonSelectTypeDialog when the source dialog is first
     * built.
     */
    private ArrayList<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_dailysearch_layout);
        list.addAll(Arrays.asList(selectway));
        // findViews ends by calling initViews, which binds mSearch. addListener dereferences
        // mSearch, so it must run after this call.
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time how long this
        // screen is shown.
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {

        // Java binds && tighter than ||, so this reads as model 1, or model 2 with a shop. Model 1
        // alone selects the shop branch, while model 2 also needs getShop() to be non-null.
        boolean tag = LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() != null;
        if (tag) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            // Shop logins count as type 2, which initSelectShopView uses to hide the store row.
            type = (short) 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            isShop = SellType.SHOPENTITY;
        } else {
            // Organization login. The organization's type decides, in initSelectShopView and in
            // the store click handler, whether a store can be picked.
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        }
        setTitleRes(R.string.report_daily_report);
        showBackbtn();

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);

        mReminder = (TextView) findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportdaily_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        mStore = (TextView) findViewById(R.id.r_d_select_store);
        // The search handler and the store click compare this row's text against
        // R.string.please_select to tell whether a real selection has replaced the placeholder.
        mStore.setText("请选择");

        RL_mSelectWay = (RelativeLayout) findViewById(R.id.r_way_rl);
        mWayLine = findViewById(R.id.r_d_way_line);

        TV_mWay = (TextView) findViewById(R.id.r_d_select_way);
        // Runs last so that every view reference it touches is already bound.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mShopId = intent.getStringExtra("organizationId");
        mShopName = intent.getStringExtra("organizationName");
        // A pick found by the picker's search arrives here and is read as onActivityResult reads one.
        mShopEntityId = intent.getStringExtra("entityId");
        shopType = intent.getShortExtra("type", (short) 0);
        // The same mapping as in onActivityResult, so both ways of returning from the picker leave
        // identical state.
        isShop = shopType.shortValue() == 2 ? SellType.SHOPENTITY : SellType.ORGANIZATION;

        mStore.setText(mShopName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used by the store click, and 100 is the result code accepted
        // from the picker. Any other pair leaves the previous store fields unchanged.
        if (resultCode == 100 && requestCode == 111) {
            mShopId = data.getStringExtra("organizationId");
            mShopName = data.getStringExtra("organizationName");
            mShopEntityId = data.getExtras().getString("entityId");
            shopType = data.getShortExtra("type", (short) 0);
            isShop = shopType.shortValue() == 2 ? SellType.SHOPENTITY : SellType.ORGANIZATION;
            mStore.setText(mShopName);
        }
    }

    private void addListener() {
        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only type 0 logins may choose a store; for every other type the tap does
                // nothing.
                if (type == 0) {
                    Intent intent = new Intent(ReportDailySearchActivity.this, SelectOrgOrShopTreeActivity.class);
                    // Sends the current id as tmpDataFromId only once the row's text differs from
                    // the placeholder string.
                    if (!getString(R.string.please_select).equals(mStore.getText())) {
                        intent.putExtra("tmpDataFromId", mShopId);
                    }
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("class", getClassName());
                    startActivityForResult(intent, 111);
                }
            }
        });

        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();

            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible store row still showing the placeholder means no store was chosen, so
                // the search stops with an error dialog.
                if (mStoreRl.getVisibility() == View.VISIBLE
                        && mStore.getText().toString().equals(getString(R.string.please_select))) {
                    String message = getString(R.string.please_select_shop);
                    new ErrDialog(ReportDailySearchActivity.this, message, 1).show();
                    return;
                }
                // Only a custom range is validated, because a fixed period has no user-entered
                // dates.
                if (mTime != null && mTime.equals(
                        "自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }

                // For a fixed period, SpecialDate derives both ends from the label. For a custom
                // range, a null label makes it work from the picked dates. getDateTo receives the
                // already updated mStartTime, because the two assignments run in order.
                if (mTime != null && !mTime.equals("自定义")) {// 固定时间
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);

                } else {// 自定义时间
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                }
                Intent intent = new Intent(ReportDailySearchActivity.this, ReportDailyActivity.class);
                String shoptype = null;
                // Maps the source label to ShopType: selectway[2] gives "2", selectway[1] gives
                // "1", and selectway[0] leaves it null.
                if (selectway[2].equals(TV_mWay.getText())) {
                    shoptype = "2";
                } else if (selectway[1].equals(TV_mWay.getText())) {
                    shoptype = "1";
                }
                intent.putExtra("ShopType", shoptype);
                // With the store row hidden nothing could have been picked, so the ids are
                // reloaded from the login. An organization whose parent id is "0" is sent as
                // SellType.ALL and other organizations as ORGANIZATION. mShopName keeps the value
                // set in findViews.
                if (mStoreRl.getVisibility() == View.GONE) {
                    boolean tag = LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                            || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                            && LoginInfoHelper.getInstance().getLoginResult().getShop() != null;
                    if (tag) {
                        mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
                        mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
                        isShop = SellType.SHOPENTITY;
                    } else {
                        mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
                        mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
                        isShop = "0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()) ? SellType.ALL : SellType.ORGANIZATION;
                    }
                }

                // Every extra below is a string except isShop, which is an int.
                intent.putExtra("isShop", isShop);// 是否是实体
                intent.putExtra("intent_list_shopid", mShopId);
                intent.putExtra("intent_list_mtime", mTime);
                intent.putExtra("intent_list_datefrom", mStartTime);
                intent.putExtra("intent_list_dateto", mEndTime);
                intent.putExtra("intent_list_shopname", mShopName);
                intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                startActivity(intent);

            }

        });
        TV_mWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWayDialog();
            }

        });
    }

    private void initViews() {
// 是否已开通微店
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            // For single-shop or chain accounts whose WeChat status is not 2, the source row is
            // hidden and fixed to selectway[1], so the search always sends ShopType "1". If
            // RetailApplication has no instance, the row is shown.
            if (RetailApplication.getInstance() != null && RetailApplication.getInstance().getWeChatStatus() != 2) {
                RL_mSelectWay.setVisibility(View.GONE);
                mWayLine.setVisibility(View.GONE);
                TV_mWay.setText(selectway[1]);
            } else {
                RL_mSelectWay.setVisibility(View.VISIBLE);
            }
        } else {
            RL_mSelectWay.setVisibility(View.VISIBLE);
        }

        // Must follow the line above that may set TV_mWay, because the ADMIN branch in
        // initSelectShopView reads that text.
        initSelectShopView();
        // The default period is the first STATUS_2 entry, so start and end stay null until a
        // custom range is chosen.
        mTime = SpecialDate.STATUS_2[0];
        TV_mTime.setText(mTime);

        mSearch = (Button) findViewById(R.id.r_d_search);

    }

    private void initSelectShopView() {
        // Type 2 hides the row. The override at the end applies only to type 0, so for type 2 the
        // row stays hidden.
        if (type == 2) {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        } else if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && "ADMIN".equals(LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName())) {
            // For a model 2 ADMIN user, the row follows the source and is shown only when
            // selectway[1] is chosen. The source dialog reruns this method so the row tracks later
            // changes.
            if (selectway[1].equals(TV_mWay.getText())) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else if (mApplication != null && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            // Other model 2 users see the row only for type 0, and only when mApplication is set.
            if (type != null && type == 0) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // This runs last and overrides every branch above: a model 2 login with an organization
        // of type 0 always shows the shop picker.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && type != null && type == 0
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        }
    }

    private void showRechargeDateDialog() {
        // The dialog is built once, and its listeners are attached only on this first call. Later
        // taps just show the same dialog again in whatever state it was left.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_2);
            mRechargeDateDialog.show();
            // The preset uses TV_mTime's label but runs only when TV_mStartTime already has text,
            // and only when the dialog is first built.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // A custom range shows both date rows and fills each with yesterday in
                    // yyyy-MM-dd form. checkDate then passes even if the user changes nothing,
                    // because equal dates are allowed.
                    if (mTime != null && mTime.equals(
                            "自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);

                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);

                        // 当天时间
                        Date d = new Date();
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(d);
                        // Calendar.add with -1 rolls the month and year as needed, so on the first
                        // of a month this gives the last day of the previous month.
                        calendar.add(Calendar.DATE, -1); // 向前走一天
                        d = calendar.getTime();

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(d);
                        mStartTime = time;
                        mEndTime = time;

                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);

                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);

                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Clearing both makes the search handler take the range from SpecialDate
                        // using the period label alone. The hidden date fields keep their old
                        // text.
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

    /**
     * description:显示开始日期对话框
     */
    private void showStartDateDialog() {
        // Built once, and updateDays presets the dialog from the field only at that point. Later
        // opens keep the dialog's own last pick.
        if (mStartDateDialog == null) {
            mStartDateDialog = new DateDialog(this);
            mStartDateDialog.show();
            if (!TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets both the text that checkDate reads and the mStartTime value passed to
                    // SpecialDate in the search handler.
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

    /**
     * description:显示结束日期对话框
     */
    private void showEndDateDialog() {
        // Same lifecycle as the start dialog: created and preset once, then reshown as it was
        // left.
        if (mEndDateDialog == null) {
            mEndDateDialog = new DateDialog(this);
            mEndDateDialog.show();
            if (!TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets both the text that checkDate reads and the mEndTime value passed to
                    // SpecialDate in the search handler.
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
     * description:显示选择来源对话框
     */
    private void showSelectWayDialog() {
        // Unlike the date dialogs, reopening this one also resyncs its selection with TV_mWay,
        // because initViews may have set that text.
        if (mSelectWayDialog == null) {
            mSelectWayDialog = new CommonSelectTypeDialog(this, list);
            mSelectWayDialog.show();
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
            mSelectWayDialog.getTitle().setText("来源");
            mSelectWayDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWay = mSelectWayDialog.getCurrentData();
                    TV_mWay.setText(mWay);
                    // Only model 2 recomputes the store row, since the one branch of
                    // initSelectShopView that reads the source requires model 2.
                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mWay != null) {
                        initSelectShopView();
                    }
                    mSelectWayDialog.dismiss();
                }
            });

            mSelectWayDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectWayDialog.dismiss();
                }
            });
        } else {
            mSelectWayDialog.show();
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
        }
    }

    /**
     * @Description: 校验日期是否合法
     */
    protected boolean checkDate() {
        // Reads the visible fields rather than mStartTime and mEndTime, so both date rows must
        // hold yyyy-MM-dd text.
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
            return false;
        } else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
            return false;
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText()
                .toString().replaceAll("-", ""))) {
            // Reached when the start date, with its dashes removed and read as an eight-digit
            // yyyyMMdd number, is larger than the end. Zero-padded fields in year, month, day
            // order make numeric order match calendar order, and equal dates pass. Text that is
            // not all digits after the dashes are stripped would make Long.valueOf throw
            // NumberFormatException.
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }

        // Both dates are present and in order, so the search handler may go on to SpecialDate.
        return true;
    }
}
