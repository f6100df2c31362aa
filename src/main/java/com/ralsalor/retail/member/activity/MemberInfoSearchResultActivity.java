/*
 * Shows a pull-to-refresh list of member cards from a paged search request, plus a filter panel
 * for card type, card status, time range, creation type, shop, operator and birthday. Intent
 * extras seed two copies of each filter. The m-prefixed fields are the working values that the
 * dialogs edit. The unprefixed copies are a baseline that Reset copies back. Every search runs
 * MemberInfoSearchTask, which reads the working fields and the flag field when it executes. The
 * result is paged by lastDateTime and feeds mDatas, which SearchResultAdapter renders and
 * onActivityResult patches in place after the detail screen edits or deletes a row.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CardOpenTypeDialog;
import com.ralsalor.retail.member.common.CardStatusDialog;
import com.ralsalor.retail.member.common.CardTypeDialog;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.CustomerCardVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.KindCardVo;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.MemberInfoSearchResult;
import com.ralsalor.retail.member.netData.MenberInfoSearchParam;
import com.ralsalor.retail.member.util.CacheImageLoader;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Screen that owns the filter state, the request task and the row list; the nested task and
 * adapter read and write its fields directly rather than through parameters.
 */
public class MemberInfoSearchResultActivity extends TitleActivity {

    private SearchView mSearchView;
    private FrameLayout mConditionsLayout;
    private SearchResultAdapter mSearchResultAdapter;
    private TextView mCardTypeTv, mCardStatusTv, mTimeTv, mStartTimeTv, mEndTimeTv, mTypeTv, mShopTv, mUserTv, mBirthDayTv;
    private TextView mReset;
    private TextView mComplete;
    /**
     * Button inside the filter panel; tapping it flips mVisibilityFlag and hides the panel.
     */
    private Button mIsListview;
    /**
     * True while the filter panel is hidden; the right title button reads it to decide whether the
     * next tap opens or closes the panel.
     */
    private boolean mVisibilityFlag = true;
    private String mCardType = "";
    /**
     * Kind card id sent as the card type filter; empty means no card type filter, and the dialog's
     * "ListIsNull" answer is also turned into empty.
     */
    private String KIND_CARD_ID = "";
    private CardTypeDialog mCardDialog;
    private String mCardStatus = "";
    /**
     * Card status id; 0 stands for "全部" and is sent as null, so no status filter is applied.
     */
    private Integer mStatusId = 0;
    private CardStatusDialog mCardStatusDialog;
    private RechargeDateDialog mRechargeDateDialog;
    private View mStartTimeLine, mEndTimeLine, mLine,mTypeLine;
    private CardOpenTypeDialog mCardOpenTypeDialog;
    /**
     * Rows shown by the adapter; cleared only when a first-page response succeeds, otherwise
     * appended to.
     */
    private List<CustomerCardVo> mDatas = new ArrayList<CustomerCardVo>();
    private String KEYWORDS = "";
    /**
     * Paging cursor sent with each request; 1 marks a first-page load, and after each successful
     * response it holds the server's returned value so a pull-up continues from there.
     */
    private Long lastDateTime = 1L;
    private LinearLayout mCardTypeRl;
    private PullToRefreshListView mSearchResult;
    private Integer mType;
    private String mTypeName;
    private DateDialog mStartDateDialog, mEndDateDialog;
    private CommonSelectTypeDialog mCommonSelectTypeDialog;
    /**
     * Working filter values edited by the dialogs; mTime is the period label, and
     * mStartTime/mEndTime are yyyy-MM-dd strings used only when mTime is "自定义".
     */
    private String mTime, mStartTime, mEndTime, mShopId, mShopName, mUser, mUserId, mBirthDay;
    private RelativeLayout  RL_mType, RL_mStartTime, RL_mEndTime, RL_mShop;
    private ImageView mExport, mAdd, mHelp;
    /**
     * Launch mode from INTENT_MODE, defaulting to 0. 0 restores every filter from the extras, 1
     * preselects the logged-in user, 3 preselects "本月", and 4 resolves a card type name to its id.
     */
    private Integer mode;
    //跳转的参数
    private String shopId, shopName, user, userId, time, startTime, endTime, cardTpye, kindCardId, typeName, cardStatus, birthDay;
    /**
     * Baseline copies of the intent filters; Reset copies these back into the working fields, and
     * mode 1, 3 and 4 also write their preset into them so the preset survives a Reset.
     */
    private Integer type, statusId;

    private Integer total = 0;
    /**
     * Running search task; replaced on every doRequest, and cleared when the task stops itself in
     * onPostExecute.
     */
    private MemberInfoSearchTask mMemberInfoSearchTask;

    /**
     * Produces the yyyy-MM-dd text that checkDate compares and that the custom range rows show.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * Start and end dates derived by getDate from the period label, date part only; these, not
     * mStartTime/mEndTime, are what the request and export send.
     */
    private String mStartTime1;
    private String mEndTime1;

    /**
     * Which fields a request sends. 0 (initial load) sends keywords and all filters, 1 (search
     * box) sends only keywords, and 2 (Complete) sends only filters.
     */
    private Integer flag = 0;
    private TextView mTotalMemberTv;

    /**
     * Birthday choices: "全部" followed by "0" to "30", 32 entries; any entry other than "全部" is
     * sent as Integer.parseInt of the text.
     */
    private final String[] day = new String[]{"全部", "0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};

    /**
     * Mutable copy of day handed to the birthday dialog, filled in onCreate before any dialog can
     * open.
     */
    private ArrayList<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_info_search_layout);
        // Fill the birthday choices before anything can open the birthday dialog.
        list.addAll(Arrays.asList(day));
        // Extras must be read before findViews, because findViews decides whether to show the
        // custom range rows from mTime.
        getIntents();
        findViews();
        // Needs the views from findViews, and must run before getDate so that a preset such as
        // mode 3's "本月" is turned into a date range.
        initIntentsViews();
        addListeners();
        getDate();
        // Nothing in onCreate calls doRequest; the refresh listener is its only caller, so
        // starting a pull-from-start refresh here is what loads the first page, with flag still 0.
        mSearchResult.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSearchResult.setRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle events to the analytics agent, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a request still in flight so its accessor is released and the task is cancelled
        // along with the screen.
        if (mMemberInfoSearchTask != null) {
            mMemberInfoSearchTask.stop();
        }
        super.onDestroy();
    }

    private void initIntentsViews() {
        // Any non-zero mode clears the search text, so the first request sends an empty keyword;
        // modes other than 1, 3 and 4 do nothing more.
        if (mode != 0) {
            mSearchView.getSearchInput().setText("");
            if (mode == 1) {
                // The preset user goes into both the working and the baseline fields, so Reset
                // keeps the logged-in user selected.
                mUserId = userId = mApplication.getmUserInfo().getUserId();
                // Display text is name plus staff id in the "(工号:…)" form, the same form
                // onActivityResult builds for a chosen employee.
                mUser = user = mApplication.getmUserInfo().getName() + "(工号:" + mApplication.getmUserInfo().getStaffId() + ")";
                mUserTv.setText(user);
            } else if (mode == 3) {
                time = "本月";
                mTime = time;
                mTimeTv.setText(time);
            } else if (mode == 4) {
                // Only the card type name arrives here, so the id is looked up below by exact name
                // match in the application's kind card list.
                cardTpye = getIntent().getStringExtra("INTENT_EXTRA_CARD_TYPE");
                mCardType = cardTpye;
                mCardTypeTv.setText(cardTpye);
                if (mApplication.getmKindCardList() != null && mApplication.getmKindCardList().size() > 0) {
                    for (KindCardVo card : mApplication.getmKindCardList()) {
                        if (card.getKindCardName().equals(cardTpye)) {
                            KIND_CARD_ID = card.getKindCardId();
                            kindCardId = KIND_CARD_ID;
                            // Stops at the first card whose name matches; if none matches,
                            // KIND_CARD_ID keeps whatever getIntents read from the extras.
                            return;
                        }
                    }
                }
            }
        } else {
            // Mode 0 puts every value read from the extras back on screen, including nulls, which
            // the TextViews show as empty.
            if (KEYWORDS != null) {
                mSearchView.getSearchInput().setText(KEYWORDS);
            }
            mCardTypeTv.setText(mCardType);
            mCardStatusTv.setText(mCardStatus);
            mTimeTv.setText(mTime);
            mStartTimeTv.setText(mStartTime);
            mEndTimeTv.setText(mEndTime);
            mTypeTv.setText(mTypeName);
            mShopTv.setText(shopName);
            mUserTv.setText(mUser);
            mBirthDayTv.setText(mBirthDay);
        }
    }

    private void getIntents() {
        Intent intent = getIntent();
        // Each working field gets its intent value, and each baseline twin is assigned the same
        // value right after it.
        KEYWORDS = intent.getStringExtra("INTENT_EXTRA_KEYWORDS");
        KIND_CARD_ID = intent.getStringExtra("INTENT_KIND_CARD_ID");
        mCardType = intent.getStringExtra("INTENT_EXTRA_CARD_TYPE");

        cardTpye = mCardType;
        kindCardId = KIND_CARD_ID;

        mCardStatus = intent.getStringExtra("INTENT_KIND_CARD_STATUS");
        // getIntExtra defaults keep mStatusId, mType and mode non-null, which the == 0 comparisons
        // elsewhere depend on when they unbox.
        mStatusId = intent.getIntExtra("INTENT_KIND_CARD_STATUS_ID", 0);
        cardStatus = mCardStatus;
        statusId = mStatusId;

        mBirthDay = intent.getStringExtra("INTENT_BIRTH_DAY");
        birthDay = mBirthDay;

        mUser= intent.getStringExtra("intent_user_name");
        mUserId = intent.getStringExtra("intent_userid");
        user = mUser;
        userId = mUserId;

        mTime = intent.getStringExtra("INTENT_TIME");
        mStartTime = intent.getStringExtra("INTENT_START_TIME");
        mEndTime = intent.getStringExtra("INTENT_END_TIME");
        time = mTime;
        startTime = mStartTime;
        endTime = mEndTime;

        mType = intent.getIntExtra("INTENT_TYPE", 0);
        mTypeName = intent.getStringExtra("INTENT_TYPE_NAME");
        type = mType;
        typeName = mTypeName;

        mShopId = intent.getStringExtra("intent_shop_id");
        mShopName = intent.getStringExtra("intent_shop_name");
        shopId = mShopId;
        shopName = mShopName;

        mode = intent.getIntExtra("INTENT_MODE", 0);
    }

    private void findViews() {
        setTitleRes(R.string.member_info);
        showBackbtn();
        setRightBtn(R.drawable.icon_filter);
        mSearchView = (SearchView) findViewById(R.id.member_info_search_result_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(R.string.member_info_search_hint1);
        // Caps the search input at 50 characters.
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mConditionsLayout = (FrameLayout) findViewById(R.id.conditions_layout);
        mIsListview = (Button) findViewById(R.id.islistview);
        mReset = (TextView) findViewById(R.id.reset);
        mComplete = (TextView) findViewById(R.id.complete);
        mCardTypeTv = (TextView) findViewById(R.id.card_type);
        mCardStatusTv = (TextView) findViewById(R.id.card_status);
        mTimeTv = (TextView) findViewById(R.id.member_time);
        mStartTimeTv = (TextView) findViewById(R.id.start_time);
        mEndTimeTv = (TextView) findViewById(R.id.end_time);
        mTypeTv = (TextView) findViewById(R.id.member_type);
        mShopTv = (TextView) findViewById(R.id.member_shop);
        mUserTv = (TextView) findViewById(R.id.member_user);
        mBirthDayTv = (TextView) findViewById(R.id.birthday);
        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        RL_mShop = (RelativeLayout) findViewById(R.id.r_shop_rl);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mLine = findViewById(R.id.r_line);
        mTypeLine= findViewById(R.id.r_type_line);
        mHelp = (ImageView) findViewById(R.id.member_info_help);
        mSearchResult = (PullToRefreshListView) findViewById(R.id.member_info_search_result_lv);
        mAdd = (ImageView) findViewById(R.id.member_info_search_result_add);
        mSearchResultAdapter = new SearchResultAdapter();
        mSearchResult.setAdapter(mSearchResultAdapter);
        // No divider is drawn above footer views.
        mSearchResult.getRefreshableView().setFooterDividersEnabled(false);
        mExport = (ImageView) findViewById(R.id.member_info_export);
        // The start and end rows show only when the period is "自定义"; the same rule is repeated in
        // Reset and in the period dialog.
        if (!CommonUtils.isEmpty(mTime) && mTime.equals("自定义")) {
            RL_mStartTime.setVisibility(View.VISIBLE);
            RL_mEndTime.setVisibility(View.VISIBLE);
            mStartTimeLine.setVisibility(View.VISIBLE);
            mEndTimeLine.setVisibility(View.VISIBLE);
        } else {
            RL_mStartTime.setVisibility(View.GONE);
            RL_mEndTime.setVisibility(View.GONE);
            mStartTimeLine.setVisibility(View.GONE);
            mEndTimeLine.setVisibility(View.GONE);
        }
    }

    private void addListeners() {
        mSearchView.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Searches from the box need the ACTION_CARD_SEARCH permission; checkMobile then
                // vets numeric input before flag 1 makes the request send only the keyword.
                if (CommonUtils.getPermission("ACTION_CARD_SEARCH")) {
                    if (check(true)) {
                        flag = 1;
                        KEYWORDS = mSearchView.getContent();
                        // Pull-from-start mode and a refresh lead to onPullDownToRefresh, which
                        // resets the cursor to 1 so the result replaces the list.
                        mSearchResult.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mSearchResult.setRefreshing();
                    }
                } else {
                    new ErrDialog(MemberInfoSearchResultActivity.this, "MC_MSG_000005").show();
                }
            }
        });
        mCardTypeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardDialog();
            }
        });
        mCardStatusTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardStatusDialog();
            }
        });
        mTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showRechargeDateDialog();
            }
        });
        mStartTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showStartDateDialog();
            }
        });
        mEndTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showEndDateDialog();
            }
        });
        mTypeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showCardModeDialog();
            }
        });
        mShopTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the organization picker limited to shops, with the current shop
                // preselected; the answer returns with result code 110 under request 100.
                Intent intent = new Intent(MemberInfoSearchResultActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("allFlag", true);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 100);
            }
        });
        mUserTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Starts the employee picker by action string; its answer shares request code 100
                // with the shop picker and is told apart by result code 101.
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.usermanager.EmployeeInfoActivity");
                intent.putExtra("selectId", mUserId);
                intent.putExtra("selectMode", true);
                startActivityForResult(intent, 100);
            }
        });
        mBirthDayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showBirthdayDialog();
            }
        });
        mReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reset only restores the baseline fields and their texts; it sends no request
                // until Complete is pressed.
                mSearchView.getSearchInput().setText("");
                mCardType = cardTpye;
                KIND_CARD_ID = kindCardId;
                mCardStatus = cardStatus;
                mStatusId = statusId;
                mTime = time;
                mStartTime = startTime;
                mEndTime = endTime;
                mType = type;
                mTypeName = typeName;
                mUserId = userId;
                mUser = user;
                mBirthDay = birthDay;
                mShopId = shopId;
                mShopName = shopName;
                mCardTypeTv.setText(mCardType);
                mCardStatusTv.setText(mCardStatus);
                mTimeTv.setText(mTime);
                mStartTimeTv.setText(mStartTime);
                mEndTimeTv.setText(mEndTime);
                if (!CommonUtils.isEmpty(mTime) && mTime.equals("自定义")) {
                    RL_mStartTime.setVisibility(View.VISIBLE);
                    RL_mEndTime.setVisibility(View.VISIBLE);
                    mStartTimeLine.setVisibility(View.VISIBLE);
                    mEndTimeLine.setVisibility(View.VISIBLE);
                } else {
                    RL_mStartTime.setVisibility(View.GONE);
                    RL_mEndTime.setVisibility(View.GONE);
                    mStartTimeLine.setVisibility(View.GONE);
                    mEndTimeLine.setVisibility(View.GONE);
                }

                mTypeTv.setText(mTypeName);
                mUserTv.setText(mUser);
                mBirthDayTv.setText(mBirthDay);
                mShopTv.setText(mShopName);
            }
        });
        // Complete closes the panel, checks the custom range if one is chosen, clears the keyword,
        // recomputes the date range and reloads with only the filters (flag 2).
        mComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mVisibilityFlag = true;
                mConditionsLayout.setVisibility(View.GONE);
                if (CommonUtils.getPermission("ACTION_CARD_SEARCH")) {
                    if (check(false)) {
                        flag = 2;
                        mSearchView.getSearchInput().setText("");
                        KEYWORDS = "";
                        // getDate must run here because the dialogs change only mTime, mStartTime
                        // and mEndTime, while the request reads the derived mStartTime1/mEndTime1.
                        getDate();
                        mSearchResult.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mSearchResult.setRefreshing();
                    }
                } else {
                    new ErrDialog(MemberInfoSearchResultActivity.this, "MC_MSG_000005").show();
                }
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mVisibilityFlag) {
                    mConditionsLayout.setVisibility(View.VISIBLE);
                    mVisibilityFlag = false;
                } else {
                    mConditionsLayout.setVisibility(View.GONE);
                    mVisibilityFlag = true;
                }
            }
        });
        mIsListview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mVisibilityFlag) {
                    mVisibilityFlag = false;
                } else {
                    mVisibilityFlag = true;
                }
                mConditionsLayout.setVisibility(View.GONE);

            }
        });
        mSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                // Row positions run one past the mDatas index, so mDatas.get(position - 1) is this
                // row's item; position mDatas.size() + 1 is the row after the data and is made
                // non-clickable instead of opening details.
                if (position == mDatas.size() + 1) {
                    view.setClickable(false);
                } else {
                    Intent intent = new Intent(MemberInfoSearchResultActivity.this, MemberInfoDetailActivity.class);
                    intent.putExtra("intet_customerid", mDatas.get(position - 1).getCustomerId());
                    intent.putExtra("INTENT_CUSTOMER_NAME", mDatas.get(position - 1).getCustomerName());
                    intent.putExtra("INTENT_PICTURE", mDatas.get(position - 1).getPicture());
                    // The list position travels to the detail screen and comes back in its result,
                    // so onActivityResult can find the same row to patch or remove.
                    intent.putExtra("intent_position", position);
                    startActivityForResult(intent, 1011);
                }
            }
        });

        mSearchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        MemberInfoSearchResultActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor to 1 makes this a first-page load, so onPostExecute clears
                // mDatas before it adds the new rows.
                lastDateTime = 1L;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        MemberInfoSearchResultActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps lastDateTime from the previous response, so the server continues after the
                // rows already shown and they are appended.
                doRequest();
            }
        });

        mAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Creating a member needs ACTION_CARD_ADD; the detail screen opened without extras
                // reports back with "add" on request 1011, which triggers a reload.
                if (CommonUtils.getPermission("ACTION_CARD_ADD")) {
                    Intent intent2 = new Intent(MemberInfoSearchResultActivity.this, MemberInfoDetailActivity.class);
                    startActivityForResult(intent2, 1011);
                } else {
                    new ErrDialog(MemberInfoSearchResultActivity.this, "MC_MSG_000005").show();
                }
            }
        });
        mHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MemberInfoSearchResultActivity.this, HelpInfoActivity.class).
                        putExtra("helps", "VIP_list_Msg")
                        .putExtra("title", getTitleText()));
            }
        });
        mExport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The export is checked the same way as the last search: keyword rules after a box
                // search, date rules otherwise.
                if (check(flag == 1 ? true : false)) {
                    Intent intent = new Intent(MemberInfoSearchResultActivity.this, ReportExportActivity.class);
                    // These extras repeat the request task's choice per flag, so the export covers
                    // the same rows that the list search selects.
                    if (flag == 1) {
                        intent.putExtra("INTENT_KEYWORDS", KEYWORDS);
                    } else if (flag == 2) {
                        intent.putExtra("INTENT_KIND_CARD_ID", CommonUtils.isEmpty(KIND_CARD_ID) ? null : KIND_CARD_ID);
                        intent.putExtra("INTENT_KIND_CARD_STATUS_ID", mStatusId == 0 ? null : mStatusId);
                        intent.putExtra("intent_export_st", CommonUtils.isEmpty(mStartTime1) ? null : CommonUtils.String2mill(mStartTime1, 0));
                        intent.putExtra("intent_export_et", CommonUtils.isEmpty(mEndTime1) ? null : CommonUtils.String2mill(mEndTime1, 1));
                        // The creation type maps like the request: 0 becomes null, 1 becomes 2,
                        // and any other value becomes 1, so mType 2 is sent as 1.
                        intent.putExtra("INTENT_TYPE", mType == 0 ? null : mType == 1 ? 2 : 1);
                        intent.putExtra("intent_export_shopid", CommonUtils.isEmpty(mShopId) ? null : mShopId);
                        intent.putExtra("intent_userid", CommonUtils.isEmpty(mUserId) ? null : mUserId);
                        intent.putExtra("INTENT_BIRTH_DAY", mBirthDay);
                    } else {
                        intent.putExtra("INTENT_KEYWORDS", KEYWORDS);
                        intent.putExtra("INTENT_KIND_CARD_ID", CommonUtils.isEmpty(KIND_CARD_ID) ? null : KIND_CARD_ID);
                        intent.putExtra("INTENT_KIND_CARD_STATUS_ID", mStatusId == 0 ? null : mStatusId);
                        intent.putExtra("intent_export_st", CommonUtils.isEmpty(mStartTime1) ? null : CommonUtils.String2mill(mStartTime1, 0));
                        intent.putExtra("intent_export_et", CommonUtils.isEmpty(mEndTime1) ? null : CommonUtils.String2mill(mEndTime1, 1));
                        intent.putExtra("INTENT_TYPE", mType == 0 ? null : mType == 1 ? 2 : 1);
                        intent.putExtra("intent_export_shopid", CommonUtils.isEmpty(mShopId) ? null : mShopId);
                        intent.putExtra("intent_userid", CommonUtils.isEmpty(mUserId) ? null : mUserId);
                        intent.putExtra("INTENT_BIRTH_DAY", mBirthDay);
                    }
                    intent.putExtra("intent_export_type", 6);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1011 is the detail screen; its "intet_operate_type" extra says whether a member
        // was added, edited or deleted.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            if (data != null) {
                String operateType = data.getStringExtra("intet_operate_type");
                if (operateType != null) {
                    if (operateType.equals("add")) {
                        mSearchResult.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mSearchResult.setRefreshing();
                    } else if (operateType.equals("edit")) {
                        if (mDatas != null && mDatas.size() != 0) {
                            String userName = data.getStringExtra("INTENT_CUSTOMER_NAME");
                            String cardType = data.getStringExtra("INTENT_CARD_TYPE");
                            String cardBalance = data.getStringExtra("INTENT_CARD_BALANCE");
                            String mobile = data.getStringExtra("intent_mobile");
                            String status = data.getStringExtra("INTENT_STATUS");
                            // The returned position uses the list's numbering, one past the mDatas
                            // index, which is why every access below subtracts one.
                            int position = data.getIntExtra("intent_position", -1);
                            // Name and mobile are updated together only when a name comes back;
                            // the card type is written even when it is null.
                            if (userName != null) {
                                mDatas.get(position - 1).setCustomerName(userName);
                                mDatas.get(position - 1).setMobile(mobile);
                            }
                            mDatas.get(position - 1).setKindCardName(cardType);
                            // A missing or empty balance is stored as zero rather than left at its
                            // old value.
                            if (cardBalance != null && !cardBalance.equals("")) {
                                mDatas.get(position - 1).setBalance(new BigDecimal(cardBalance));
                            } else {
                                mDatas.get(position - 1).setBalance(new BigDecimal(0));
                            }
                            if (status != null) {
                                // Status text maps back to the codes the adapter reads: "正常" 1,
                                // "挂失" 2, "注销" 3 and "异常" 4; any other text leaves the code
                                // unchanged.
                                if (status.equals("正常")) {
                                    mDatas.get(position - 1).setCardStatus("1");
                                } else if (status.equals("挂失")) {
                                    mDatas.get(position - 1).setCardStatus("2");
                                } else if (status.equals("注销")) {
                                    mDatas.get(position - 1).setCardStatus("3");
                                } else if (status.equals("异常")) {
                                    mDatas.get(position - 1).setCardStatus("4");
                                }
                            }
                            mSearchResultAdapter.notifyDataSetChanged();
                        }
                    } else if (operateType.equals("del")) {
                        int position = data.getIntExtra("intent_position", -1);
                        // Removes the row only when a position was returned and lies within the
                        // list; -1 means the detail screen sent no position.
                        if (position != -1 && mDatas.size() >= position) {
                            mDatas.remove(position - 1);
                            mSearchResultAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (requestCode == 100 && resultCode == 110) {
            // A null organizationId leaves the shop text as it was, even though mShopId has
            // already been overwritten with null.
            mShopId = data.getStringExtra("organizationId");
            if (mShopId != null) {
                mShopName = data.getStringExtra("organizationName");
                mShopTv.setText(mShopName);
            }
        } else if (requestCode == 100 && resultCode == 101) {
            mUserId = data.getStringExtra("userId");
            if (mUserId != null) {
                // An empty userId is the "all" choice, shown as "全部" and later sent as null,
                // because isEmpty turns it into no operator filter.
                if (mUserId.equals("")) {
                    mUser = "全部";
                } else {
                    mUser = data.getStringExtra("username") + "(工号:" + data.getStringExtra("staffId") + ")";
                }
                mUserTv.setText(mUser);
            }
        }
    }

    private void doRequest() {
        // A new task is made every time, since an AsyncTask instance can only be executed once.
        mMemberInfoSearchTask = new MemberInfoSearchTask();
        mMemberInfoSearchTask.execute();
    }

    private void showCardDialog() {
        // The dialog is built and wired once; later taps reuse it with its earlier selection.
        if (mCardDialog == null) {
            mCardDialog = new CardTypeDialog(this, false);
            mCardDialog.show();
            mCardDialog.updateType(KIND_CARD_ID);
            mCardDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mCardDialog.getCurrentData() != null) {
                        mCardType = mCardDialog.getCurrentData();
                        mCardTypeTv.setText(mCardType);
                    } else {
                        mCardTypeTv.setText("");
                    }
                    if (mCardDialog.getCurrentKindCardId() != null) {
                        KIND_CARD_ID = mCardDialog.getCurrentKindCardId();
                        // "ListIsNull" returned as the id is turned into an empty id, so no card
                        // type filter is sent, and the label shows the "all" string.
                        if (KIND_CARD_ID.equals("ListIsNull")) {
                            KIND_CARD_ID = "";
                            mCardTypeTv.setText(getString(R.string.all));
                        }
                    } else {
                        KIND_CARD_ID = "";
                    }
                    mCardDialog.dismiss();
                }
            });
            mCardDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mCardDialog.dismiss();
                }
            });
        } else {
            mCardDialog.show();
        }
    }

    private void showCardStatusDialog() {
        if (mCardStatusDialog == null) {
            // The option order matches the status codes used elsewhere, with "全部" first and
            // standing for id 0.
            mCardStatusDialog = new CardStatusDialog(this, new String[]{"全部", "正常", "挂失", "注销", "异常"});
            mCardStatusDialog.show();
            mCardStatusDialog.updateStatus(mStatusId);
            mCardStatusDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mCardStatusDialog.getCurrentData() != null) {
                        mCardStatus = mCardStatusDialog.getCurrentData();
                        mStatusId = mCardStatusDialog.getCurrentId();
                        mCardStatusTv.setText(mCardStatus);
                    } else {
                        // With no selection the filter falls back to "全部" and id 0, so it is left
                        // out of the request.
                        mCardStatus = "全部";
                        mStatusId = 0;
                        mCardStatusTv.setText(mCardStatus);
                    }
                    mCardStatusDialog.dismiss();
                }
            });
            mCardStatusDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mCardStatusDialog.dismiss();
                }
            });
        } else {
            mCardStatusDialog.show();
            mCardStatusDialog.updateStatus(mStatusId);
        }
    }

    private void showRechargeDateDialog() {
        if (mRechargeDateDialog == null) {

            // When the field is empty the dialog keeps its default choice; otherwise it is moved
            // to the label already shown.
            if (mTimeTv.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, 1);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(
                        this, 1);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(mTimeTv.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    mTimeTv.setText(mTime);
                    // Choosing "自定义" shows the range rows and fills both ends with today's date,
                    // so checkDate has two non-empty dates to compare.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String now = mFormatterDate.format(new Date());
                        mEndTime = now;
                        mStartTime = now;
                        mStartTimeTv.setText(mStartTime);
                        mEndTimeTv.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Any other period clears the custom ends; getDate then derives the range
                        // from the period label alone.
                        mEndTime = null;
                        mStartTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            mRechargeDateDialog.show();
            mRechargeDateDialog.updateTime(mTimeTv.getText().toString());
        }
    }

    private void showStartDateDialog() {
        if (mStartDateDialog == null) {
            if (mStartTimeTv.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                // A reopened or prefilled picker starts at the date already shown in the field.
                mStartDateDialog.updateDays(mStartTimeTv.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mStartTime = mStartDateDialog.getCurrentData();
                    mStartTimeTv.setText(mStartTime);
                    // Only mStartTime changes; the request picks it up after Complete runs
                    // getDate.
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
            mStartDateDialog.updateDays(mStartTimeTv.getText().toString());
        }
    }

    private void showEndDateDialog() {
        if (mEndDateDialog == null) {
            if (mEndTimeTv.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(mEndTimeTv.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mEndTime = mEndDateDialog.getCurrentData();
                    mEndTimeTv.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
            mEndDateDialog.updateDays(mEndTimeTv.getText().toString());
        }
    }

    private void showCardModeDialog() {
        if (mCardOpenTypeDialog == null) {
            if (mTypeTv.getText().toString().equals("")) {
                mCardOpenTypeDialog = new CardOpenTypeDialog(this);
                mCardOpenTypeDialog.show();
            } else {
                mCardOpenTypeDialog = new CardOpenTypeDialog(this);
                mCardOpenTypeDialog.show();
                mCardOpenTypeDialog.updateMode(mTypeTv.getText().toString());
            }
            mCardOpenTypeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mType = mCardOpenTypeDialog.getCurrentId();
                    mTypeName = mCardOpenTypeDialog.getCurrentData();
                    mTypeTv.setText(mTypeName);
                    // The shop row shows only for creation type 1 when the application's entity
                    // model is 2; every other combination hides it.
                    if (mType == 1) {
                        if (mApplication.getmEntityModel() == 2) {
                            mShopTv.setText("全部");
                            RL_mShop.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                        } else {
                            RL_mShop.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                        }
                    } else {
                        RL_mShop.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                    }
                    // Any confirmed type change drops the shop filter back to all, so a shop
                    // chosen under an earlier type is never sent with a new one.
                    mShopId = "";
                    mShopName = "全部";
                    mCardOpenTypeDialog.dismiss();
                }
            });
            mCardOpenTypeDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mCardOpenTypeDialog.dismiss();
                }
            });
        } else {
            mCardOpenTypeDialog.show();
            mCardOpenTypeDialog.updateMode(mTypeTv.getText().toString());
        }
    }

    private void showBirthdayDialog() {
        if (mCommonSelectTypeDialog == null) {
            if (mBirthDayTv.getText().toString().equals("")) {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this,
                        list);
                mCommonSelectTypeDialog.show();
            } else {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(
                        this, list);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType(mBirthDayTv
                        .getText().toString());
            }
            mCommonSelectTypeDialog.getTitle().setText(R.string.birthday);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Stores the chosen text as is; the request parses it as an integer unless it
                    // is "全部" or empty.
                    mBirthDay = mCommonSelectTypeDialog.getCurrentData();
                    mBirthDayTv.setText(mBirthDay);
                    mCommonSelectTypeDialog.dismiss();
                }
            });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mCommonSelectTypeDialog.dismiss();
                }
            });
        } else {
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mBirthDayTv.getText().toString());
        }
    }


    protected boolean checkDate() {
        boolean result = false;
        // Checks run in order and the first failure shows its message: start missing, end missing,
        // then start after end.
        if (mStartTimeTv.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
        } else if (mEndTimeTv.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
        } else if (Long.valueOf(mStartTimeTv.getText().toString().replaceAll("-", "")) > Long.valueOf(mEndTimeTv.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
        } else {
            result = true;
        }
        return result;
    }

    protected boolean checkMobile() {
        String keyWord = mSearchView.getContent();
        // Only all-digit keywords are checked; names or mixed text, and an empty box, pass
        // straight through.
        if (!CommonUtils.isEmpty(keyWord) && (CommonUtils.isNumeric(keyWord))) {
            // Allowed digit lengths are 4 and 11, and an 11-digit entry must also pass isMobileNO;
            // for example "12345" is rejected with moblie_check and "1234" is accepted.
            if (keyWord.length() == 4 || keyWord.length() == 11) {
                if (keyWord.length() == 11 && !CommonUtils.isMobileNO(keyWord)) {
                    new ErrDialog(this, getString(R.string.mobile_format_wrong), 1).show();
                    return false;
                }
            } else {
                new ErrDialog(this, getString(R.string.moblie_check), 1).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The parameter shadows the flag field. true applies the keyword rules, and false applies the
     * date rules, but only when the period is "自定义".
     */
    private boolean check(Boolean flag) {
        if(flag){
            return checkMobile();
        }else{
            if(mTime != null && mTime.equals("自定义")){
                return checkDate();
            }else {
                return  true;
            }
        }
    }

    private void getDate() {
        // An empty period or "全部" leaves both derived dates null, so no time filter is sent.
        if (CommonUtils.isEmpty(mTime) || mTime.equals("全部")) {
            mStartTime1 = null;
            mEndTime1 = null;
        } else {
            if (!mTime.equals("自定义")) {
                // SpecialDate returns date-time text; only the part before the first space is
                // kept, and String2mill later turns it into milliseconds.
                mStartTime1 = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                mEndTime1 = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
            } else {
                // For "自定义" the label is passed as null, so the range comes from mStartTime and
                // mEndTime.
                mStartTime1 = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                mEndTime1 = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
            }
        }
    }

    /**
     * Builds the search request from the activity's fields when it runs, posts it through the JSON
     * accessor and merges the reply into the list on the UI thread; the params passed to execute
     * are ignored.
     */
    private class MemberInfoSearchTask extends AsyncTask<MenberInfoSearchParam, Void, MemberInfoSearchResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(MemberInfoSearchResultActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MemberInfoSearchResult doInBackground(MenberInfoSearchParam... params) {

            MenberInfoSearchParam param = new MenberInfoSearchParam();
            // The session id is sent with every request, whatever the flag.
            param.setSessionId(mApplication.getmSessionId());
            if (flag == 1) {
                param.setKeywords(KEYWORDS);
            } else if (flag == 2) {
                param.setKindCardId(CommonUtils.isEmpty(KIND_CARD_ID) ? null : KIND_CARD_ID);
                param.setStatusCondition(mStatusId == 0 ? null : mStatusId);
                // Start and end are converted with different second arguments, 0 for the start and
                // 1 for the end, each only when a derived date exists.
                param.setStartActiveTime(CommonUtils.isEmpty(mStartTime1) ? null : CommonUtils.String2mill(mStartTime1, 0));
                param.setEndActiveTime(CommonUtils.isEmpty(mEndTime1) ? null : CommonUtils.String2mill(mEndTime1, 1));
                // The creation type uses the same mapping as the export: 0 is sent as null, 1 as
                // 2, and anything else as 1.
                param.setCreateWay(mType == 0 ? null : mType == 1 ? 2 : 1);
                param.setShopId(CommonUtils.isEmpty(mShopId) ? null : mShopId);
                param.setDisposeName(CommonUtils.isEmpty(mUserId) ? null : mUserId);
                // The birthday filter is set only for a numeric choice; "全部" and empty leave it
                // unset.
                if (CommonUtils.isEmpty(mBirthDay) || mBirthDay.equals("全部")) {
                } else {
                    param.setBirthdayTime(Integer.parseInt(mBirthDay));
                }
            } else {
                param.setKeywords(KEYWORDS);
                param.setKindCardId(CommonUtils.isEmpty(KIND_CARD_ID) ? null : KIND_CARD_ID);
                param.setStatusCondition(mStatusId == 0 ? null : mStatusId);
                param.setStartActiveTime(CommonUtils.isEmpty(mStartTime1) ? null : CommonUtils.String2mill(mStartTime1, 0));
                param.setEndActiveTime(CommonUtils.isEmpty(mEndTime1) ? null : CommonUtils.String2mill(mEndTime1, 1));
                param.setCreateWay(mType == 0 ? null : mType == 1 ? 2 : 1);
                param.setShopId(CommonUtils.isEmpty(mShopId) ? null : mShopId);
                param.setDisposeName(CommonUtils.isEmpty(mUserId) ? null : mUserId);

                if (CommonUtils.isEmpty(mBirthDay) || mBirthDay.equals("全部")) {
                } else {
                    param.setBirthdayTime(Integer.parseInt(mBirthDay));
                }
            }
            // generateSign is called after every field, including the cursor, has been set; any
            // new field must be set before this call.
            param.setLastDateTime(lastDateTime);
            param.generateSign();
            MemberInfoSearchResult result = accessor.execute(
                    "https://myshop.example/serviceCenter/api/customer/listPageByTime",
                    new Gson().toJson(param),
                    Constants.HEADER, MemberInfoSearchResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MemberInfoSearchResult result) {
            super.onPostExecute(result);
            // Releases the accessor and drops the task reference before the result is handled, so
            // mMemberInfoSearchTask is null afterwards.
            stop();
            // This local shadows the mode field; true means pull-up must be turned off once the
            // result has been handled.
            boolean mode = false;
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode()
                            .equals("success")) {
                        mSearchResult.onRefreshComplete();
                        // A cursor of 1 means this reply is a first page, so the old rows are
                        // cleared before the new ones are added.
                        if (lastDateTime == 1) {
                            mDatas.clear();
                        }
                        if(result.getCustomerList()!=null){
                            mDatas.addAll(result.getCustomerList());
                        }else{
                            // A null customer list means no more rows. For example, a pull-up with
                            // 20 rows shown keeps the rows, but the flag set here returns the list
                            // to pull-from-start below.
                            mode =true;
                        }
                        lastDateTime = result.getLastDateTime();
                        if (mDatas!=null&&mDatas.size()!=0) {
                            // Pull-up is allowed only while rows exist; an empty result leaves
                            // only pull-down.
                            mSearchResult.setMode(PullToRefreshBase.Mode.BOTH);
                        }else{
                            mode = true;
                        }
                        mSearchResultAdapter.notifyDataSetChanged();
                    } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(MemberInfoSearchResultActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mMemberInfoSearchTask = new MemberInfoSearchTask();
                                mMemberInfoSearchTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(MemberInfoSearchResultActivity.this, result
                                .getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberInfoSearchResultActivity.this, getString(R.string.return_message_null),
                            1).show();
                }
            } else {
                new ErrDialog(MemberInfoSearchResultActivity.this, getString(R.string.net_error)).show();
            }
            // Finishes the refresh spinner on every path, including errors and the re-login
            // branch.
            mSearchResult.onRefreshComplete();
            if(mode){
                mSearchResult.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = false;
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mMemberInfoSearchTask != null) {
                // Cancelling here affects only a task whose onPostExecute is running, so it
                // changes nothing; the null assignment is what marks the search as finished.
                mMemberInfoSearchTask.cancel(true);
                mMemberInfoSearchTask = null;
            }
        }
    }

    /**
     * Renders mDatas rows: name, mobile, card type, a badge for card status codes 2 to 4 and a
     * rounded portrait loaded from the row's picture.
     */
    private class SearchResultAdapter extends BaseAdapter {
        private CacheImageLoader mImageLoad;

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public CustomerCardVo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder;
            if (convertView == null) {
                holder = new ViewHolder1();
                // Rows are inflated once and reused through the ViewHolder stored in the view's
                // tag.
                convertView = LayoutInflater.from(MemberInfoSearchResultActivity.this).
                        inflate(R.layout.member_info_search_item, null);
                holder.name = (TextView) convertView.
                        findViewById(R.id.member_info_search_result_item_user_name);
                holder.phone = (TextView) convertView.
                        findViewById(R.id.member_info_search_result_item_user_phone);
                holder.cardType = (TextView) convertView.
                        findViewById(R.id.member_info_search_result_item_card_type);
                holder.flag = (ImageView)convertView.
                        findViewById(R.id.flag);
                holder.portrait = (ImageView) convertView.
                        findViewById(R.id.userPortrait);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            CustomerCardVo memberInfo = getItem(position);
            if (memberInfo.getCustomerName() != null) {
                holder.name.setText(memberInfo.getCustomerName());
            } else {
                holder.name.setText("");
            }
            if (memberInfo.getMobile() != null) {
                // A missing mobile is shown as "手机: 无" rather than a blank label.
                holder.phone.setText("手机: " + memberInfo.getMobile());
            } else {
                holder.phone.setText("手机: 无");
            }
            if (memberInfo.getKindCardName() != null) {
                holder.cardType.setText(memberInfo.getKindCardName());
            } else {
                holder.cardType.setText("");
            }
            if (memberInfo.getCardStatus() != null) {
                //1 normal  2 lost 3del 4exception
                if ("2".equals(memberInfo.getCardStatus())) {
                    holder.flag.setVisibility(View.VISIBLE);
                    holder.flag.setImageResource(R.drawable.icon_card_lost);
                } else if ("3".equals(memberInfo.getCardStatus())) {
                    holder.flag.setVisibility(View.VISIBLE);
                    holder.flag.setImageResource(R.drawable.icon_card_del);
                } else if ("4".equals(memberInfo.getCardStatus())) {
                    holder.flag.setVisibility(View.VISIBLE);
                    holder.flag.setImageResource(R.drawable.icon_card_exception);
                } else {
                    holder.flag.setVisibility(View.GONE);
                }
            }else{
                holder.flag.setVisibility(View.GONE);
            }


            mImageLoad = new CacheImageLoader(MemberInfoSearchResultActivity.this);
            // Clears the reused image and tags the view with this row's picture, so a late load
            // for an earlier row cannot be shown here.
            holder.portrait.setImageBitmap(null);
            holder.portrait.setTag(memberInfo.getPicture());

            if (memberInfo.getPicture() != null) {
                mImageLoad.loadImage(memberInfo.getPicture()+"@"+"1e_144w_144h_1c_0i_1o_90Q_1x.jpg", holder.portrait, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(Bitmap bitmap, View targetView) {
                        // Draws the image only if the view's tag still matches this row's picture,
                        // which skips loads that finish after the view has been reused.
                        if (bitmap != null && memberInfo.getPicture().equals(targetView.getTag())) {
                            ((ImageView) targetView).setImageBitmap(CommonUtils.getRoundedCornerBitmap(bitmap));
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the row's child views so getView looks them up only when it inflates a new row.
         */
        class ViewHolder1 {
            public TextView name;
            public TextView phone;
            public TextView cardType;
            public ImageView portrait;
            public ImageView flag;
        }

    }
}
