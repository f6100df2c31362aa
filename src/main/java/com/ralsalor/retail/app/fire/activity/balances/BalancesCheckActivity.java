/*
 * Shows a searchable list of balance withdrawal requests with their review state. For partner
 * accounts it also shows a running total of approved partner withdrawals. getIntentData picks the
 * role, and a partner with no known companion id first runs HaveFriendTask; only after that do the
 * list and total requests start. All list queries read the shared mSearchParams, which search,
 * filter, pull and return-from-detail paths rewrite before doRefershTask runs. isUpDown decides
 * whether the next successful response replaces or extends withdrawCheckVoList, and each
 * response's lastTime becomes the cursor for the next pull-up.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MicroDistributeVo;
import com.ralsalor.retail.app.fire.result.CompanionWithdrawResult;
import com.ralsalor.retail.app.fire.result.MicroBasicSetVoResult;
import com.ralsalor.retail.app.fire.result.MicroDistributeResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.BalancesSelectView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DailyResult;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 余额提现审核
 */
public class BalancesCheckActivity extends BaseTitleActivity {
    /**
     * ROEL_SHOP hides the total bar and keeps the companion id out of requests. ROEL_BIG_PARTNER
     * can make onCreate resolve the companion id through HaveFriendTask before loading.
     */
    private static final int ROEL_SHOP = 0;
    private static final int ROEL_BIG_PARTNER = 1;
    private TextView balancesTv;
    private int mRoel = ROEL_SHOP;// 0代表门店1代表大伙伴

    private EditText mSearchInput;// 输入框
    private TextView mSearchText;
    private ImageView mClearImage;
    private PullToRefreshListView mListView;
    private CheckAdapter mCheckAdapter;
    private LinearLayout mTopSelectDialog;

    private BalancesSelectView mBalancesSelectView;// 筛选

    private List<CheckEntity> mCheckEntityList = new ArrayList<CheckEntity>();

    private ExAsyncHttpPost mGetCheckTask;

    /**
     * Shared query state: every list and total request copies its non-null fields into the
     * request, and setDefaultParams replaces the whole object.
     */
    private SearchParams mSearchParams;// 提交的参数

    private HaveFriendTask mHaveFriendTask;

    private LinearLayout callBalancesLayout;

    /**
     * withdrawCheckVoList backs the adapter and the item clicks. withdrawCheckVoTmpList only holds
     * the latest total-query response, so summing never touches the visible list.
     */
    private List<WithdrawCheckVo> withdrawCheckVoList = new ArrayList<WithdrawCheckVo>();
    private List<WithdrawCheckVo> withdrawCheckVoTmpList = new ArrayList<WithdrawCheckVo>();

    /**
     * Read from the application and later overwritten by HaveFriendTask; null or -1 means no
     * companion is known.
     */
    private Integer companionId;

    private String isOpenMicroShop;
    private AsyncHttpPost asyncHttpPost;
    private ExAsyncHttpPost asyncHttpPost1;
    private ExAsyncHttpPost asyncHttpPost2;
    /**
     * Every path that starts a fresh query sets this to true. The next successful list response
     * then clears the list and sets it back to false, so later pull-up pages append. A failed
     * response leaves it true, so the following success still clears.
     */
    private boolean isUpDown = true;// true:下拉刷新 ，false：上啦加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTopSelectDialog is dereferenced right after super.onCreate, so it must already be
        // assigned (findview sets it) by this point.
        super.onCreate(savedInstanceState);
        mBalancesSelectView = new BalancesSelectView(this);
        mTopSelectDialog.addView(mBalancesSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);
        initTitleBar();
        // 查询小伙伴网络请求
        setDefaultParams();
        // A partner without a companion id waits for HaveFriendTask to supply one. Every other
        // case loads the first page (isShow true) and the total (isShow false) at once.
        if (mRoel == ROEL_BIG_PARTNER) {
            if (companionId == null || companionId == -1) {
                mHaveFriendTask = new HaveFriendTask();
                mHaveFriendTask.execute();
            } else {

                doRefershTask(true);
                doMoneyTask(false);
            }
        } else {

            doRefershTask(true);
            doMoneyTask(false);
        }

    }

    private void initTitleBar() {
        setTitleText("余额提现审核");
        setTitleLeft("返回", R.drawable.back_return);
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 右侧图标、事件
        setTitleRight("筛选", R.drawable.selector_png);
        // The filter button only shows the overlay; touches outside the select view hide it again.
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTopSelectDialog.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void getIntentData() {

        // Any non-null shop bind flag makes this a partner. Otherwise the role follows the
        // companion id: null or -1 gives shop, and any other id, such as 42, gives partner.
        companionId = RetailApplication.getMCompanionId();
        if (RetailApplication.getMShopBindFlg() == null) {
            if (companionId == null || companionId == -1) {
                mRoel = ROEL_SHOP;
            } else {
                mRoel = ROEL_BIG_PARTNER;
            }
        } else {
            mRoel = ROEL_BIG_PARTNER;
        }

    }

    @Override
    public void findview() {
        callBalancesLayout = (LinearLayout) findViewById(R.id.activity_fire_common_top_balances_layout);
        balancesTv = (TextView) findViewById(R.id.activity_fire_common_top_balances_tv);

        // Shops get no total bar, though doMoneyTask still writes into balancesTv for them.
        if (mRoel == ROEL_SHOP) {
            callBalancesLayout.setVisibility(View.GONE);
        }

        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mClearImage = (ImageView) findViewById(R.id.search_arrows);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);

        mTopSelectDialog = (LinearLayout) findViewById(R.id.top_select_dialog);
        mCheckAdapter = new CheckAdapter();
        mListView.setAdapter(mCheckAdapter);

        initPullToRefreshText(mListView);
        // A transparent selector removes the pressed highlight on list rows.
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void addListener() {
        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown and hidden by setting its width to WRAP_CONTENT or 0,
                // not by changing its visibility. Non-empty text changes the width only while it
                // is 0.
                if (s.toString().length() > 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    if (linearParams.width == 0) {
                        linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        mClearImage.setLayoutParams(linearParams);
                    }
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    linearParams.width = 0;
                    mClearImage.setLayoutParams(linearParams);
                    
                }
                
            }
        });
        
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus hides the clear icon even if text remains; the next edit shows it
                // again.
                if (!hasFocus) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    linearParams.width = 0;
                    mClearImage.setLayoutParams(linearParams);
                    
                }
                
            }
        });
        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A search covers every review state (result null) for the typed keyword, within
                // the default one-year window, starting from a fresh list.
                isUpDown = true;
                mSearchParams.companionId = companionId;
                mSearchParams.result = null;
                mSearchParams.keyWord = mSearchInput.getText().toString();
                getTimestamp();
                doRefershTask(true);
                
            }
        });

        // 筛选框点击
        mTopSelectDialog.setOnTouchListener(new View.OnTouchListener() {
            // Filled on down and move events.
            int[] location = new int[2];

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true for every event, so touches on the overlay never reach the list
                // beneath. ACTION_MOVE has no break and falls into ACTION_UP, so dragging or
                // lifting at a y outside the select view's top..bottom hides the overlay. Event y
                // is relative to mTopSelectDialog, the select view's parent, so both values share
                // one coordinate space.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBalancesSelectView.getView().getLocationInWindow(location);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        mBalancesSelectView.getView().getLocationInWindow(location);

                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        int y = (int) event.getY();
                        if (y < mBalancesSelectView.getView().getTop()
                                || y > mBalancesSelectView.getView().getBottom()) {
                            mTopSelectDialog.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(BalancesCheckActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling down resets the window and the flag, so its response replaces the list.
                isUpDown = true;
                getTimestamp();
                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 更新标签
                String label = DateUtils.formatDateTime(BalancesCheckActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling up leaves isUpDown false after any earlier success, and lastTime still
                // holds the last response's cursor, so the results are appended.
                doRefershTask(false);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BalancesCheckActivity.this,
                        BalancesCheckDetailActivity.class);
                // List positions run one higher than indexes in withdrawCheckVoList, so a click at
                // position 1 opens the entry at index 0. Request code 1001 is matched in
                // onActivityResult.
                intent.putExtra("withdrawCheckId", withdrawCheckVoList.get(position - 1)
                        .getWithdrawCheckId());
                startActivityForResult(intent, 1001);

            }
        });

        mClearImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mClearImage
                        .getLayoutParams();
                linearParams.width = 0;
                mClearImage.setLayoutParams(linearParams);
                // Clearing the text also fires afterTextChanged with an empty string.
                // mSearchParams stays unchanged until search is pressed.
                mSearchInput.setText("");

            }
        });

    }

    /**
     * 执行请求搜索
     */
    private void doRefershTask(boolean isShow) {
        // Builds the list request from mSearchParams. On success it replaces or appends entries
        // according to isUpDown and stores the response's lastTime as the next cursor; a null
        // lastTime keeps the previous one. Success, failure and error all call onRefreshComplete,
        // so the pull indicator always stops.
        RequestParameter mParameter = new RequestParameter(true);
        mParameter.setUrl(Constants.COMPANIONWITHDRAW_LIST);
        setParams(mParameter);
        mGetCheckTask = new ExAsyncHttpPost(BalancesCheckActivity.this, mParameter,
                CompanionWithdrawResult.class, isShow, new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        mListView.onRefreshComplete();
                        CompanionWithdrawResult result = (CompanionWithdrawResult) response;
                        if (isUpDown) {
                            withdrawCheckVoList.clear();
                            isUpDown = false;
                        }
                        if (result.getWithdrawCheckList() != null) {
                            withdrawCheckVoList.addAll(result.getWithdrawCheckList());
                        }

                        mCheckAdapter.notifyDataSetChanged();

                        if (result.getLastTime() != null) {
                            mSearchParams.lastTime = result.getLastTime();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetCheckTask.execute();
    }

    /**
     * 查询总的提现金额
     */
    private void doMoneyTask(boolean isShow) {
        // Uses the same URL and filters as the list, but result is fixed to 3 (approved) whatever
        // mSearchParams.result holds.
        RequestParameter mParameter = new RequestParameter(true);
        mParameter.setUrl(Constants.COMPANIONWITHDRAW_LIST);
        if (mRoel != ROEL_SHOP && mSearchParams.companionId != null) {
            mParameter.setParam("companionId", mSearchParams.companionId);
        }
        if (mSearchParams.keyWord != null) {
            mParameter.setParam("keyWord", mSearchParams.keyWord);
        }
        mParameter.setParam("result", 3);
        if (mSearchParams.startTime != null) {
            mParameter.setParam("startTime", mSearchParams.startTime);
        }

        if (mSearchParams.lastTime != null) {
            mParameter.setParam("lastTime", mSearchParams.lastTime);
        }
        
        mGetCheckTask = new ExAsyncHttpPost(BalancesCheckActivity.this, mParameter,
                CompanionWithdrawResult.class, isShow, new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object response) {

                        CompanionWithdrawResult result = (CompanionWithdrawResult) response;

                        withdrawCheckVoTmpList.clear();

                        if (result.getWithdrawCheckList() != null) {
                            withdrawCheckVoTmpList.addAll(result.getWithdrawCheckList());
                            BigDecimal amount = new BigDecimal(0);
                            // Only entries with proposerType 2 and a non-null actionAmount count.
                            // For example, amounts 10.50 (type 2) and 4.25 (type 1) show "10.50".
                            // A present but empty list shows "0", while a missing list shows
                            // "0.00". Failures leave the text as it was.
                            for (WithdrawCheckVo item : withdrawCheckVoTmpList) {
                                if (item.getProposerType() != null && item.getProposerType() == 2
                                        && item.getActionAmount() != null) {
                                    amount = amount.add(item.getActionAmount());
                                }
                            }

                            balancesTv.setText(amount.toString());
                        } else {
                            balancesTv.setText("0.00");
                        }

                    }

                    @Override
                    public void onFail(Exception error) {

                    }

                    @Override
                    public void onError() {

                    }
                });
        mGetCheckTask.execute();

    }

    /**
     * 设置提交参数
     */
    private void setParams(RequestParameter mParameter) {
        // Null fields are left out of the request, not sent, and companionId goes only into
        // partner requests.
        if (mRoel != ROEL_SHOP && mSearchParams.companionId != null) {
            mParameter.setParam("companionId", mSearchParams.companionId);
        }
        if (mSearchParams.keyWord != null) {
            mParameter.setParam("keyWord", mSearchParams.keyWord);
        }
        if (mSearchParams.result != null) {
            mParameter.setParam("result", mSearchParams.result);
        }
        if (mSearchParams.startTime != null) {
            mParameter.setParam("startTime", mSearchParams.startTime);
        }

        if (mSearchParams.lastTime != null) {
            mParameter.setParam("lastTime", mSearchParams.lastTime);
        }
        
    }

    /**
     * 设置默认参数
     */
    private void setDefaultParams() {
        // The defaults are result 1, which the adapter labels unreviewed, no keyword, and a window
        // from one year back to the end of today.
        mSearchParams = new SearchParams();
        mSearchParams.companionId = companionId;
        mSearchParams.keyWord = null;
        mSearchParams.result = (byte) 1;
        getTimestamp();
    }

    /**
     * 当前日期之前的一年
     */
    private void getTimestamp() {
        Calendar now = Calendar.getInstance();
        // The start is 00:00:00 on the same month and day one year earlier, in local time.
        // Calendar is lenient, so a Feb 29 start rolls to Mar 1. set() leaves the current
        // milliseconds in place, but dividing by 1000 drops them when converting to seconds.
        now.set(now.get(Calendar.YEAR) - 1, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mSearchParams.startTime = (int) (now.getTimeInMillis() / 1000);

        Calendar now1 = Calendar.getInstance();
        // The end is 23:59:59 today, also stored as seconds.
        now1.set(now1.get(Calendar.YEAR), now1.get(Calendar.MONTH), now1.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        mSearchParams.lastTime = (int) (now1.getTimeInMillis() / 1000);

    }

    /**
     * 转时间戳
     * */
    private void getTimestamp(int year, int month, int day) {
        Calendar now1 = Calendar.getInstance();
        // The month comes in 1-based as the user picked it, so it is decreased by one for
        // Calendar's 0-based months; month 5 becomes 4.
        now1.set(year, month - 1, day, 0, 0, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mSearchParams.startTime = (int) (now1.getTimeInMillis() / 1000);

        Calendar now2 = Calendar.getInstance();
        // Together with the start this covers a single day: the two values differ by 86399 seconds
        // on a day without a clock change.
        now2.set(year, month - 1, day, 23, 59, 59);
        System.out.println(format.format(now2.getTime()));
        mSearchParams.lastTime = (int) (now2.getTimeInMillis() / 1000);

    }

    /**
     * 列表适配器
     */
    private class CheckAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Row count follows withdrawCheckVoList, which doRefershTask fills.
            return withdrawCheckVoList.size();

        }

        @Override
        public WithdrawCheckVo getItem(int position) {

            return withdrawCheckVoList.get(position);

        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView and its ViewHolder tag, so findViewById runs only once per
            // inflated row.
            ViewHolder holder;
            View view = null;
            if (convertView == null) {
                view = LayoutInflater.from(BalancesCheckActivity.this).inflate(
                        R.layout.activity_fire_balances_check_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.check_name);
                holder.parent = (ImageView) view.findViewById(R.id.check_tag_image);
                holder.check = (TextView) view.findViewById(R.id.check_state);
                holder.phone = (TextView) view.findViewById(R.id.check_phone);
                holder.time = (TextView) view.findViewById(R.id.check_time);
                holder.divider = view.findViewById(R.id.check_divider);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            WithdrawCheckVo vo = getItem(position);
            if (vo != null) {
                holder.divider.setVisibility(View.VISIBLE);
                if (vo.getUserName() != null) {
                    // Names longer than four characters are cut and marked, so "ABCDEF" becomes
                    // "ABCD...".
                    if (vo.getUserName().length() > 4) {
                        holder.name.setText(vo.getUserName().substring(0, 4) + "...");
                    }else{
                        holder.name.setText(vo.getUserName());
                    }
                }
                if (vo.getProposerType() != null) {
                    // Picks the icon by proposerType. Companions (2 or 21) with parentId 0 get the
                    // big-partner icon, and any other parentId gets the small-partner icon.
                    if (1 == vo.getProposerType() || 12 == vo.getProposerType()) {// 门店
                        holder.parent.setBackgroundResource(R.drawable.shop);
                    } else if (3 == vo.getProposerType()) {// 内部组织
                        holder.parent.setBackgroundResource(R.drawable.organization);
                    } else if (2 == vo.getProposerType() || 21 == vo.getProposerType()) {// 小伙伴
                        if (vo.getParentId() == 0) {
                            holder.parent.setBackgroundResource(R.drawable.big_part);
                        } else {
                            holder.parent.setBackgroundResource(R.drawable.small_part);
                        }
                    }
                }

                // These result codes match the ones doCheckTask sends for the same labels.
                if (vo.getCheckResult() == (byte) 1) {
                    holder.check.setText("未审核");
                    holder.check.setTextColor(getResources().getColor(R.color.blue_normal));
                } else if (vo.getCheckResult() == (byte) 2) {
                    holder.check.setText("审核不通过");
                    holder.check.setTextColor(getResources().getColor(R.color.red_normal));
                } else if (vo.getCheckResult() == (byte) 3) {
                    holder.check.setText("审核通过");
                    holder.check.setTextColor(getResources().getColor(R.color.green_normal));
                } else if (vo.getCheckResult() == (byte) 4) {
                    holder.check.setText("取消");
                    holder.check.setTextColor(getResources().getColor(R.color.red_normal));
                }
                // A mobile of "0" is treated as no number and shows blank.
                if (vo.getMobile() == null || "0".equals(vo.getMobile())) {
                    holder.phone.setText("");
                } else {
                    holder.phone.setText(vo.getMobile() + "");
                }
                if(vo.getCreateTime()!=null){
                    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    // createTime is in seconds. The 1000L forces long multiplication, so large
                    // second values are not wrapped as int before they become milliseconds.
                    date.setTime(vo.getCreateTime() * 1000L);
                    holder.time.setText(dateFormater.format(date));
                }

                if (position == mCheckEntityList.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }

    /**
     * Holds the row's child views, stored as the row's tag for reuse.
     */
    private class ViewHolder {
        private TextView name, check, phone, time;
        private ImageView parent;
        private View divider;
    }

    private class CheckEntity {
        private String name, phone, time;
        private int checkState;

    }

    /**
     * 提交参数实体
     */
    private class SearchParams {
        private String keyWord;
        private Integer companionId;
        /**
         * A null result means no review-state filter.
         */
        private Byte result;
        /**
         * startTime and lastTime are Unix seconds; after a list response, lastTime holds the
         * server's cursor.
         */
        private Integer startTime;
        private Integer lastTime;
    }

    /**
     * 检查当前绑定的某一个小伙伴
     * 
     */
    private class HaveFriendTask extends AsyncTask<DailyRequestData, Void, DailyResult> {

        /**
         * One accessor is created per task instance.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(BalancesCheckActivity.this, 1);

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            DailyRequestData data = new DailyRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            return accessor.execute(com.ralsalor.retail.member.global.Constants.
                    BASE_URL + "shopCompanion/checkShopIsBinding", new Gson().toJson(data),
                    com.ralsalor.retail.member.global.Constants.HEADER, DailyResult.class);
        }

        @Override
        protected void onPostExecute(DailyResult result) {
            super.onPostExecute(result);
            // Cancels this already-finished task and clears mHaveFriendTask so the field no longer
            // holds it.
            stop();
            if (result != null) {

                // Loading starts only on a "success" code with a big companion. Any other reply
                // shows nothing and leaves the list empty.
                if (result.getReturnCode().equals("success")) {
                    if (result.getBigCompanionVo() != null) {
                        // The id is stored both in the field and in mSearchParams, because
                        // setParams and doMoneyTask read the mSearchParams copy.
                        mSearchParams.companionId = companionId = result.getBigCompanionVo()
                                .getCompanionId();
                        /* 查找数据 */
                        doRefershTask(true);
                        doMoneyTask(false);
                    }
                }
            } else {
                new ErrDialog(BalancesCheckActivity.this, getString(R.string.net_error)).show();

            }
        }

        private void stop() {
            if (mHaveFriendTask != null) {
                mHaveFriendTask.cancel(true);
                mHaveFriendTask = null;
            }
        }

    }

    /**
     * 处理筛选
     */

    public void doCheckTask() {
        // Starting from the defaults drops any earlier keyword and custom window. Clearing the
        // input also hides the clear icon through the text watcher.
        setDefaultParams();
        mSearchInput.setText("");
        String check = mBalancesSelectView.getCheckState();

        // Maps the chosen label to the code the adapter shows for it. Any label not listed here
        // sends no result filter.
        if ("未审核".equals(check)) {
            mSearchParams.result = (byte) 1;
        } else if ("审核通过".equals(check)) {
            mSearchParams.result = (byte) 3;
        } else if ("审核不通过".equals(check)) {
            mSearchParams.result = (byte) 2;
        } else if ("取消".equals(check)) {
            mSearchParams.result = (byte) 4;
        } else {
            mSearchParams.result = null;
        }

        String timestamp = mBalancesSelectView.getDate();
        // "请选择" means no date was chosen, which keeps the one-year window. Otherwise the text must
        // be year-month-day, split on '-', and it narrows the window to that single day.
        if (!"请选择".equals(timestamp)) {
            String[] dates = timestamp.split("-");
            getTimestamp(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]),
                    Integer.parseInt(dates[2]));
        }
        isUpDown = true;
        doRefershTask(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, whatever its result code, reloads the total and a
        // fresh first page with the default window. The keyword and result filter are kept.
        if (requestCode == 1001) {
            isUpDown = true;
            getTimestamp();
            doMoneyTask(false);
            doRefershTask(false);
        }
    }

    @Override
    public int getBodyLayoutId() {
        // Layout used for the body under the title bar.
        return R.layout.activity_fire_balances_check_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Asks for the CONFIG_START_DISTRIBUTE setting and calls getBigCompanionState only when its
     * value is "1".
     */
    private void getOpenMicroShop() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("code", "CONFIG_START_DISTRIBUTE");
        requestParameter.setUrl(Constants.MICROBASCSET_SELECTBUCODE);
        asyncHttpPost2 = new ExAsyncHttpPost(BalancesCheckActivity.this, requestParameter,
                MicroBasicSetVoResult.class, true, new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        final MicroBasicSetVoResult microbasicsetRuselt = (MicroBasicSetVoResult) response;
                        if (microbasicsetRuselt.getStartDistributeVo().getValue() != null) {
                            // CONFIG_START_DISTRIBUTE 为 1 时查询大伙伴状态
                            isOpenMicroShop = microbasicsetRuselt.getStartDistributeVo().getValue();
                            if (isOpenMicroShop.equals("1")) {
                                getBigCompanionState();
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception error) {

                    }

                    @Override
                    public void onError() {

                    }
                });
        asyncHttpPost2.execute();
    }

    /**
     * Posts to the distribute list URL and reads the big-partner exam entry from the reply.
     */
    private void getBigCompanionState() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.MICRODISTRIBUTE_LIST_URL);
        asyncHttpPost1 = new ExAsyncHttpPost(BalancesCheckActivity.this, requestParameter,
                MicroDistributeResult.class, true, new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        final MicroDistributeVo vo = ((MicroDistributeResult) response)
                                .getBigPartnerExamVo();
                        if (vo != null) {
                            vo.getValue().equals("1");
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        asyncHttpPost1.execute();
    }

}
