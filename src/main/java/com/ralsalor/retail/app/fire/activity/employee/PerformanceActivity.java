/*
 * Shows sales-staff performance targets for one shop or organization over one calendar month and
 * lets the user search, filter, add, edit and export them. The shop id and date range live in
 * mShopId and mSearchParam; the filter panel, search box and pull-to-refresh list all feed them
 * into setParams before each request. Every request posts to the same performance-target list
 * endpoint, and its result replaces the contents of mPerformanceList, which the adapter reads.
 * Child screens report back through onActivityResult: the shop picker updates the shop, and any
 * other RESULT_OK triggers a fresh reload.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.data.UserPerformanceTargetVo;
import com.ralsalor.retail.app.fire.result.UserPerformanceListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 导购员业绩目标
 */
public class PerformanceActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Request code for the shop picker; onActivityResult only accepts a shop choice when this code
     * comes back with result code 110.
     */
    private static final int SELECTSHOPRECODE = 10003;
    private DateDialog mDateDialog;
    private ImageButton mExportButton;
    private ImageButton mAddButton;
    private TextView mTotalCount;
    private EditText mSearchInput;
    private PullToRefreshListView mListView;
    private PerformanceAdapter mAdapter;
    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<UserPerformanceTargetVo> mPerformanceList = new ArrayList<>();
    /**
     * Current query. It is rebuilt by setDefaultParam, which also resets the date range to the
     * current month, so callers must set the keyword afterwards.
     */
    private SearchParam mSearchParam;
    /**
     * Shop or organization id sent as "shopId"; it starts from the logged-in shop or organization
     * and is replaced by the shop picker result.
     */
    private String mShopId;
    private ImageView mClearInput;
    private TextView mSearchText;
    private TextView shopName;
    private TextView dateText;
    private ExAsyncHttpPost mGetPerformanceTask;
    private View rightView;
    private ImageView help;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_employee_performance_layout);
        setTitleText("导购员业绩目标");
        showBackbtn();
        // findview must run before rightFilterView, because building the filter panel can start a
        // request at once and that request reads mSearchParam, which findview creates.
        findview();
        rightFilterView();
        addListener();
    }

    public void findview() {
        mSearchInput = findViewById(R.id.search_input);
        mSearchText = findViewById(R.id.search);
        mTotalCount = findViewById(R.id.total_count);
        mListView = findViewById(R.id.content_listview);
        mExportButton = findViewById(R.id.activity_fire_common_export);
        mAddButton = findViewById(R.id.activity_fire_common_add);
        mClearInput = findViewById(R.id.search_arrows);
        // A user is treated as bound to one shop when the entity model is 1, or when it is 2 and a
        // shop is set. Every other user works at organization level: they cannot add targets, and
        // the export button takes the add button's place on the right.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
            mAddButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mExportButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mExportButton.setLayoutParams(params);
        }
        mAdapter = new PerformanceAdapter(this, mPerformanceList, R.layout.activity_fire_employee_performance_item_layout);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        mListView.setAdapter(mAdapter);
        help = findViewById(R.id.help);
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        }else {
            help.setVisibility(View.GONE);
        }
        // Sets up the month date range before the filter panel and the first request use it.
        setDefaultParam();
    }

    private void rightFilterView() {
        rightView = getRightView();
        // The panel container comes from TitleActivity; when it is absent, the filter view is
        // built but not shown.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.employee_right_view, null);
        view.findViewById(R.id.select_layout).setVisibility(View.GONE);
        view.findViewById(R.id.select_line).setVisibility(View.GONE);

        TextView title = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.shop_title);
        title.setText("门店");
        shopName = (TextView) view.findViewById(R.id.shop_text);
        shopName.setText("");
        // The tag keeps the starting shop id so the reset action can restore mShopId after a
        // different shop was picked.
        shopName.setTag(mShopId);
        shopName.setOnClickListener(this);

        LinearLayout lay = (LinearLayout) view.findViewById(R.id.date_layout);
        lay.setVisibility(View.VISIBLE);
        view.findViewById(R.id.date_line).setVisibility(View.VISIBLE);

        dateText = (TextView) view.findViewById(R.id.date_text);
        String nowDate = getNowDate();
        dateText.setText(nowDate);
        dateText.setOnClickListener(this);
        // Shop-bound users have no shop to choose, so the shop row is hidden, the date row moves
        // up, and the list loads at once. Organization users see a prompt and must pick a shop
        // first.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            view.findViewById(R.id.shop_layout).setVisibility(View.GONE);
            view.findViewById(R.id.shop_line).setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lay.getLayoutParams();
            // The negative top margin pulls the date row up into the space left by the hidden shop
            // row.
            layoutParams.setMargins(0, -20, 0, 0);
            lay.setLayoutParams(layoutParams);
            doRefershPerformanceTask();
        } else {
            shopName.setText(getString(R.string.please_select));
        }
        return view;
    }

    public void addListener() {
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerformanceActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.employee_performance));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.employee_module));
                startActivity(intent);
            }
        });
        mSearchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "done" action runs a search. Returning false lets the default
                // editor handling continue as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Unlike the search button, this path resets the date range to the current
                    // month before it applies the keyword.
                    setDefaultParam();
                    final String search = mSearchInput.getText().toString();
                    mSearchParam.keyword = search;
                    doRefershPerformanceTask();
                }
                return false;
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the pull header's last-updated label to the current date and time,
                // abbreviated.
                String label = DateUtils.formatDateTime(PerformanceActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                doRefershPerformanceTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PerformanceActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling up runs the load task, whose rows replace the list rather than being
                // appended to it.
                doLoadPerformanceTask();
            }
        });

        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the current date range and shop and only updates the keyword before
                // reloading.
                final String search = mSearchInput.getText().toString();
                mSearchParam.keyword = search;
                doRefershPerformanceTask();
            }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only shop-bound users may add a target; an organization user in entity model 2
                // gets a permission error instead.
                if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() != null)) {
                    Intent intent = new Intent(PerformanceActivity.this, PerformanceMangerActivity.class);
                    intent.putExtra("mMode", 1);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("startDate",mSearchParam.startDate);
                    intent.putExtra("endDate",mSearchParam.endData);
                    PerformanceMangerActivity.Date date = new PerformanceMangerActivity.Date();
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DATE);
                    date.year = year;
                    // Calendar.MONTH is zero-based, so one is added; for example, March is read as
                    // 2 and sent as month 3.
                    date.month = month + 1;
                    date.day = day;
                    String currentDateStr = new Gson().toJson(date);
                    intent.putExtra("currentDate", currentDateStr);
                    // On a RESULT_OK return from this request, onActivityResult reloads the list.
                    startActivityForResult(intent, 10012);

                } else {
                    if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                        new ErrDialog(PerformanceActivity.this, "您没有操作该信息的权限 ").show();
                    }
                }
            }
        });


        mExportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Export needs at least one loaded row. It passes the current filters plus the
                // user ids of the rows now shown.
                if (mPerformanceList.size() > 0) {
                    Intent intent = new Intent(PerformanceActivity.this, PerformanceExportActivity.class);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("startDate", mSearchParam.startDate);
                    intent.putExtra("endDate", mSearchParam.endData);
                    intent.putExtra("keyword", mSearchParam.keyword);
                    ArrayList<String> userId = new ArrayList<String>();
                    for (int i = 0; i < mPerformanceList.size(); i++) {
                        userId.add(mPerformanceList.get(i).getUserId());
                    }
                    intent.putStringArrayListExtra("userIdList", userId);
                    startActivity(intent);
                } else {
                    new ErrDialog(PerformanceActivity.this, "业绩一览为空").show();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The one-row offset maps the clicked position onto an index in mPerformanceList.
                UserPerformanceTargetVo vo = mPerformanceList.get(position - 1);
                Intent intent = new Intent(PerformanceActivity.this, PerformanceMangerActivity.class);
                intent.putExtra("name", vo.getName());
                intent.putExtra("userId", vo.getUserId());
                intent.putExtra("staffId", vo.getStaffId());
                intent.putExtra("startDate", mSearchParam.startDate);
                intent.putExtra("endDate",mSearchParam.endData);
                intent.putExtra("mobile", vo.getMobile());
                intent.putExtra("shopId", vo.getShopId());
                // intValue drops the fraction, so a target of 1234.56 is passed as "1234".
                BigDecimal db = new BigDecimal(vo.getTotalTarget().toPlainString());
                money = db.intValue() + "";
                intent.putExtra("money", money);
                intent.putExtra("mMode", 0);
                // endData holds seconds in an int, so the multiplication is done in long. In int
                // arithmetic, a value near 1,700,000,000 times 1000 would overflow.
                long timesamp = mSearchParam.endData * 1L * 1000L;
                PerformanceMangerActivity.Date date = new PerformanceMangerActivity.Date();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timesamp);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DATE);
                date.year = year;
                date.month = month + 1;
                date.day = day;
                String currentDateStr = new Gson().toJson(date);
                intent.putExtra("currentDate", currentDateStr);
                // The edit screen is told whether editing is allowed: yes for shop-bound users, no
                // for organization users in entity model 2.
                if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() != null)) {
                    intent.putExtra("enable", true);
                } else {
                    if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                        intent.putExtra("enable", false);
                    }
                }
                startActivityForResult(intent, 10013);
            }
        });

        mClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the text and the stored keyword; setParams then sends an empty
                // keyword in place of null.
                mSearchInput.setText("");
                if (mSearchParam != null) {
                    mSearchParam.keyword = null;
                }
                // The clear icon is hidden by shrinking its width to 0 rather than changing its
                // visibility, and the text watcher below restores it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearInput.getLayoutParams();
                params.width = 0;
                mClearInput.setLayoutParams(params);
            }

        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon while there is text and collapses it to zero width when the
                // box is empty.
                if (s.toString().length() > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearInput.getLayoutParams();
                    if (params.width == 0) {
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        mClearInput.setLayoutParams(params);
                    }
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearInput.getLayoutParams();
                    params.width = 0;
                    mClearInput.setLayoutParams(params);
                }
            }
        });
    }

    private void doRefershPerformanceTask() {
        // For entity model 2, a shop label that still reads "请选择" means no shop was picked. The
        // request is skipped, and the pull spinner is stopped so it does not keep turning.
        if ((RetailApplication.getEntityModel() == 2) && ("请选择".equals(shopName.getText().toString()))) {
            new ErrDialog(this, "请选择门店").show();
            mListView.onRefreshComplete();
            return ;
        }
        RequestParameter p = new RequestParameter(true);
        p.setUrl(Constants.PERFORMANCETARGET_LIST);
        // A refresh always starts from the first page, so the paging marker is cleared before the
        // parameters are built.
        mSearchParam.lastDateTime = null;
        setParams(p);
        mGetPerformanceTask = new ExAsyncHttpPost(this, p, UserPerformanceListResult.class, true, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                mListView.onRefreshComplete();
                UserPerformanceListResult result = (UserPerformanceListResult) resultObj;

                if (result.getTotalSaleTarget() != null) {
                    // The total is shown as a whole number, so a total of 5000.75 is shown as
                    // 5000.
                    String count = String.format("目标合计(元): %s", "" + (new BigDecimal(result.getTotalSaleTarget().toPlainString())).intValue());
                    mTotalCount.setText(count);
                }

                // The size check always passes for a non-null list, so an empty result still
                // clears the rows shown.
                if (result.getUserPerformanceTargetVoList() != null && result.getUserPerformanceTargetVoList().size() >= 0) {
                    mPerformanceList.clear();
                    mPerformanceList.addAll(result.getUserPerformanceTargetVoList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
            }

            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mGetPerformanceTask.execute();
    }

    private void doLoadPerformanceTask() {
        RequestParameter p = new RequestParameter(true);
        p.setUrl(Constants.PERFORMANCETARGET_LIST);
        setParams(p);
        mGetPerformanceTask = new ExAsyncHttpPost(this, p, UserPerformanceListResult.class, true, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                mListView.onRefreshComplete();
                UserPerformanceListResult result = (UserPerformanceListResult) resultObj;

                if (result.getTotalSaleTarget() != null) {
                    String count = String.format("目标合计  (元) : %s", (new BigDecimal(result.getTotalSaleTarget().toPlainString())).intValue());
                    mTotalCount.setText(count);
                }

                // Unlike the refresh, an empty result here leaves the current rows in place.
                if (result.getUserPerformanceTargetVoList() != null && result.getUserPerformanceTargetVoList().size() > 0) {
                    mPerformanceList.clear();
                    mPerformanceList.addAll(result.getUserPerformanceTargetVoList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
            }

            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mGetPerformanceTask.execute();
    }

    /**
     * Builds the request from mShopId and mSearchParam. The date bounds are seconds since the
     * epoch, and a null keyword is sent as an empty string.
     */
    private void setParams(RequestParameter p) {
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            p.setParam("shopId", RetailApplication.getShopVo().getShopId());
        } else {
            p.setParam("shopId", RetailApplication.getOrganizationVo().getId());
        }
        p.setParam("shopId", mShopId);
        p.setParam("startDate", mSearchParam.startDate);
        p.setParam("endDate", mSearchParam.endData);
        if (mSearchParam.keyword == null) {
            p.setParam("keyword", "");
        } else {
            p.setParam("keyword", mSearchParam.keyword);
        }
        p.setParam("lastDateTime", mSearchParam.lastDateTime);
    }

    /**
     * Starts from a blank query (no keyword, no shop, no paging marker) spanning the whole current
     * month.
     */
    private void setDefaultParam() {
        mSearchParam = new SearchParam();
        getTimestamp();
    }

    /**
     * Binds one row per target: a photo, the name, the target as a whole number and the mobile
     * number.
     */
    private class PerformanceAdapter extends CommonAdapter<UserPerformanceTargetVo> {
        public PerformanceAdapter(Context context, List<UserPerformanceTargetVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, UserPerformanceTargetVo item) {
            // The photo view is tagged with its own path so that a late image load can tell
            // whether a recycled row still shows the same person.
            holder.getView(R.id.pic).setTag(item.getFilePath());
            if (item.getFilePath() != null) {
                setImageBitamp(item.getFilePath(), holder);
            } else {
                holder.setImgResource(R.id.pic, R.drawable.no_pic);
            }
            holder.setTextView(R.id.name, item.getName(), "");
            if (item.getTotalTarget() != null) {
                holder.setTextView(R.id.goal, "目标:" + (new BigDecimal(item.getTotalTarget().toPlainString())).intValue(), "");
            }
            if (item.getMobile() != null) {
                // A mobile number that is null or blank after trimming is shown as "无".
                if ("".equals(item.getMobile().trim())) {
                    holder.setTextView(R.id.phone_number, "手机:  无");
                } else {
                    holder.setTextView(R.id.phone_number, "手机:  " + item.getMobile(), "");
                }
            } else {
                holder.setTextView(R.id.phone_number, "手机:  无");
            }
        }
    }

    /**
     * Query state for the list request; startDate and endData are Unix timestamps in seconds.
     */
    private class SearchParam {
        public Integer startDate;
        public Integer endData;
        public String keyword;
        public String shopId;
        public Long lastDateTime;
    }

    /**
     * Loads the photo asynchronously, then scales it to 72dp square and rounds its corners before
     * setting it.
     */
    private void setImageBitamp(String picName, final ViewHolder holder) {
        ImageLoader.getInstance().loadImage(picName, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Sets the image only if the row's tag still equals this URI; otherwise the row
                // has been reused for another person.
                if (loadedImage != null && imageUri.equals(holder.getView(R.id.pic).getTag())) {
                    Bitmap img = Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(PerformanceActivity.this, 72), DensityUtils.dp2px(PerformanceActivity.this, 72), false);
                    Bitmap bitmap = ImageUtil.getRoundedCornerBitmap(img, 5);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    holder.setImgBitmap(R.id.pic, bitmap, null);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public String getClassName() {
        // Returns the class name of the top activity in the current task, which the shop picker
        // receives as "class".
        ActivityManager manager = (ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        ComponentName cn = runningTaskInfo.get(0).topActivity;
        return cn.getClassName();
    }

    /**
     * Sets the range to the current month: day 1 at 00:00:00 through the last day at 23:59:59. In
     * a 30-day month, this covers day 1 through day 30.
     */
    private void getTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // cal.set does not clear milliseconds, but the division by 1000 below drops them, so the
        // bounds fall on whole seconds.
        cal.set(year, month, day, 0, 0, 0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mSearchParam.startDate = (int) (cal.getTimeInMillis() / 1000);

        cal = Calendar.getInstance();
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
        cal.set(year, month, day, 23, 59, 59);
        mSearchParam.endData = (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * Sets the date range from a year and a zero-based month, with the same midnight-to-23:59:59
     * month bounds as getTimestamp.
     */
    public void getTimestap(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, 0, 0, 0);
        // Moves to the first day of whatever month the calendar now holds, at 00:00:00.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(sdf.format(cal.getTime()));
        mSearchParam.startDate = (int) (cal.getTimeInMillis() / 1000);

        cal = Calendar.getInstance();
        // The end is the selected month's last day at 23:59:59.
        cal.set(year, month, 1, 23, 59, 59);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        System.out.println(sdf.format(cal.getTime()));
        mSearchParam.endData = (int) (cal.getTimeInMillis() / 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A shop choice updates only mShopId and its label. The list reloads later, when the
        // filter is confirmed.
        if (resultCode == 110 && requestCode == SELECTSHOPRECODE) {
            String shopNameV = data.getStringExtra("organizationName");
            mShopId = data.getStringExtra("organizationId");
            shopName.setText(shopNameV);
        } else if (resultCode == Activity.RESULT_OK) {
            doRefershPerformanceTask();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.shop_text:
                intent = new Intent(this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, SELECTSHOPRECODE);
                break;
            case R.id.date_text:
                // The first click builds and shows the dialog. Later clicks move it to the month
                // now in dateText.
                if (mDateDialog == null) {
                    initDateDialog();
                    break;
                }
                String date = dateText.getText().toString();
                // dateText holds only year and month, such as "2023-07", so "-01" is added to give
                // the dialog a full date.
                mDateDialog.updateDays(date + "-01");
                mDateDialog.show();
                break;
            case R.id.sure:
                // Shows the one-year-limit error and keeps the old query when CheckUtils rejects
                // the chosen month with a -12 month span.
                if (!CheckUtils.checkNmonthDate(dateText.getText().toString(), -12)) {
                    new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.one_year_limit_employee), 0).show();
                    return;
                }
                setDefaultParam();
                date = dateText.getText().toString();
                String[] d = date.split("-");
                // Splits the "yyyy-MM" label into the year and the month, subtracting one for
                // Calendar's zero-based month.
                getTimestap(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, 0);
                mSearchParam.shopId = mShopId;
                mSearchParam.keyword = "";
                mSearchInput.setText("");
                doRefershPerformanceTask();
                break;
            case R.id.rest:
                // Resets the filter without reloading: the shop label goes back to "请选择", mShopId
                // goes back to the starting id kept in the tag, and the month goes back to the
                // current one.
                if (!"".equals(shopName.getText().toString())) {
                    shopName.setText("请选择");
                }
                mShopId = shopName.getTag() != null ? shopName.getTag().toString() : "";
                String nowDate = getNowDate();
                dateText.setText(nowDate);
                break;
            default:
                break;
        }
    }


    private void initDateDialog() {
        mDateDialog = new DateDialog(PerformanceActivity.this);
        mDateDialog.show();
        // The dialog is shown before its day column is hidden and its title set, so those parts
        // are changed while it is already showing.
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText("选择时间");
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns a year-month-day string; only the year and month are kept for
                // the label.
                String curDate = mDateDialog.getCurrentData();
                String[] day = curDate.split("-");
                dateText.setText(day[0] + "-" + day[1]);
                mDateDialog.dismiss();
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });

    }


    /**
     * Returns the current month as "yyyy-MM".
     */
    public String getNowDate() {
        long timesamp = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timesamp);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        String date = "" + year;
        date += "-";
        // Months below 10 get a leading zero, so month 3 becomes "03", matching the label format
        // split by the confirm handler.
        if (month < 10) {
            date += "0" + month;
        } else {
            date += month;
        }
        return date;
    }

}
