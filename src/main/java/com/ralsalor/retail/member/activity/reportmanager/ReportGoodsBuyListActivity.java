/*
 * Shows a paged purchase report for goods, filtered by shop, supplier, date range, category and
 * keyword taken from the starting Intent. onCreate binds the views and wires up the
 * pull-to-refresh list, search box, scan and export buttons and the category drawer, then reads
 * the filters and starts the first refresh. Every load goes through getGoodsBuyList, which posts
 * the filters with the current page. On success it replaces or extends mList and rewrites the
 * total line. Categories are fetched the first time the drawer icon is tapped, and a chosen
 * category or a scanned code starts a new refresh.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.GoodsCategoryListAdapter;
import com.ralsalor.retail.member.adapter.ReportGoodsBuyListAdapter;
import com.ralsalor.retail.member.async.GetCategoryListTask;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsPurchaseVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GoodsPurchaseResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.util.ConvertUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品采购报表列表
 */
public class ReportGoodsBuyListActivity extends TitleActivity implements
        OnClickListener, GetCategoryListTask.CategoryResultInterface {

    @BindView(R.id.r_gr_l_swap_title)
    SearchView mRGrLSwapTitle;
    /**
     * Total line above the list. It is rewritten by successful loads as count and amount.
     */
    @BindView(R.id.list_title)
    TextView mListTitle;
    @BindView(R.id.report_goods_buy_list)
    PullToRefreshListView mReportGoodsBuyList;
    @BindView(R.id.report_list_scan)
    ImageButton mReportListScan;
    @BindView(R.id.reportgr_list_export)
    ImageButton mReportListExport;
    // 查询结果
    private List<GoodsPurchaseVo> mList = new ArrayList<GoodsPurchaseVo>();
    // 服务
    private AccessorService accessorService;
    // 商品分类搜索
    private GetCategoryListTask mCategoryTask;
    // 分类信息
    private ArrayList<CategoryVo> categorys;
    // 商品分类适配器
    private GoodsCategoryListAdapter mGoodsCategoryListAdapter;
    /**
     * Built on mList in initView. mList is changed in place and notifyDataSetChanged is called
     * after each successful load.
     */
    private ReportGoodsBuyListAdapter mReportGoodsBuyListAdapter;
    /**
     * Page sent with each request. Pull-down resets it to 1 and pull-up adds 1. Only a response
     * with page 1 clears mList before the new rows are added.
     */
    private int currPage = 1;
    /**
     * Supplier filter read from the Intent extra supplyBusinessId and sent to the server and the
     * detail screen as supplierId.
     */
    private String mSupplyId;
    /**
     * Shop used for the report request, the detail screen and the export screen, read from the
     * Intent.
     */
    private String mShopId;
    private String mShopEntityId;
    /**
     * Shop or organization ID from the login result, used only for the category lookup.
     */
    private String shopId;
    // 开始日期
    private String startTime;
    // 结束日期
    private String endTime;
    // 分类
    private String categoryId;
    // 关键字
    private String keyWords;
    /**
     * Search box found by ID in initView. Its text is read as the keyword on every load.
     */
    private SearchView mSearchView;
    /**
     * Passed to the export screen as INTENT_TYPE; it is 1 when the Intent has no value.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(com.ralsalor.retail.member.R.layout.report_goods_buy_list_layout);
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.report_buy_goods);
        showBackbtn();

        // initView must run before initData, since initData writes the keyword into mSearchView,
        // which initView assigns.
        initView();
        initData();

        CommonUtils.getPermission("ACTION_CATEGORY_MANAGE");
        // The drawer is set up before the first refresh below. getGoodsBuyList is reached only
        // from the refresh listener and its own retry, so that refresh is what requests the first
        // page.
        rightFilterView();
        //采购记录列表刷新
        mReportGoodsBuyList.setRefreshing();
    }

    private void initData() {
        // When the login's entity model is 1 or it carries a shop, the shop's ID is used;
        // otherwise the organization's ID is used.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            shopId = LoginInfoHelper.getInstance().getLoginResult().getShop()
                    .getShopId();
        } else {
            shopId = LoginInfoHelper.getInstance().getLoginResult()
                    .getOrganization().getId();
        }
        // Every filter comes from the caller. A missing extra stays null and is put into the
        // request map as a null value.
        mShopId = getIntent().getStringExtra("shopId");
        mShopEntityId = getIntent().getStringExtra("shopEntityId");
        mSupplyId = getIntent().getStringExtra("supplyBusinessId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        categoryId = getIntent().getStringExtra("categoryId");
        keyWords = getIntent().getStringExtra("keyWords");
        // Prefills the search box so the first load uses the caller's keyword, because
        // getGoodsBuyList reads the keyword from the box and not from keyWords.
        mSearchView.getSearchInput().setText(keyWords);
        type = getIntent().getIntExtra("type", 1);
    }

    private void initView() {
        // For industry kind 101 the sweep control and scan button are hidden and the hint asks for
        // name or style number. Any other kind gets a hint for barcode, short code or pinyin code.
        if (101 == (LoginInfoHelper.getInstance().getLoginResult()
                .getIndustryKind())) {
            mRGrLSwapTitle.HideSweep();
            mRGrLSwapTitle.getSearchInput().setHint("名称/款号");
            mReportListScan.setVisibility(View.GONE);
        } else {
            mRGrLSwapTitle.getSearchInput().setHint("条形码/简码/拼音码");
        }
        mReportGoodsBuyListAdapter = new ReportGoodsBuyListAdapter(
                LayoutInflater.from(this), mList);
        mReportGoodsBuyList.setAdapter(mReportGoodsBuyListAdapter);
        //设置加载更多
        mReportGoodsBuyList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                ReportGoodsBuyListActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        // Pull-down restarts at page 1, so the success handler clears mList before
                        // adding the returned rows.
                        currPage = 1;
                        getGoodsBuyList();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                ReportGoodsBuyListActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        // Pull-up asks for the next page, whose rows are appended; after page 1
                        // and two pull-ups, currPage is 3.
                        currPage++;
                        getGoodsBuyList();
                    }
                });
        //item点击事件
        mReportGoodsBuyList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows are offset by one against mList, and position 0 is treated as the first
                // row. So position 3 opens mList.get(2), and a position beyond mList's size does
                // nothing.
                if (position == 0)
                    position = 1;
                if (position > mList.size())
                    return;
                // The detail screen gets the same shop, dates, category and supplier filters plus
                // the tapped row.
                Intent intent = new Intent(ReportGoodsBuyListActivity.this,
                        ReportGoodsBuyRecordActivity.class);
                intent.putExtra("shopId", mShopId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("supplierId", mSupplyId);
                intent.putExtra("GoodsPurchaseVo", (Serializable) mList.get(position - 1));
                startActivity(intent);
            }
        });
        mSearchView = (SearchView) findViewById(com.ralsalor.retail.member.R.id.r_gr_l_swap_title);
        // Keyword input is limited to 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setLeftClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 启动条码扫描
                startScan();

            }
        });
        // 搜索事件，查询数据
        mSearchView.setRightClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the typed keyword and refreshes; getGoodsBuyList reads the box again when
                // it builds the request.
                keyWords = mRGrLSwapTitle.getSearchInput().getText()
                        .toString();
                currPage = 0;
                mReportGoodsBuyList.setRefreshing();
            }
        });
        mReportListExport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到导出报表页面
                Intent intent = new Intent(ReportGoodsBuyListActivity.this,
                        ReportExportActivity.class);
                // Export reuses this list's filters. Its dates are converted exactly as in
                // getGoodsBuyList, so both cover the same range. The value 23 is sent as
                // intent_export_type.
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                intent.putExtra("INTENT_TYPE", type);
                intent.putExtra("intent_export_type", 23);
                intent.putExtra("intent_export_st", CommonUtils.String2mill(startTime, 0) / 1000);
                intent.putExtra("intent_export_et", CommonUtils.String2mill(endTime, 1) / 1000);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("intent_export_key", keyWords);
                startActivity(intent);
            }
        });
        mReportListScan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 启动条码扫描
                startScan();

            }
        });
    }

    /**
     * 开始扫码
     */
    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(ReportGoodsBuyListActivity.this,
                MipcaActivityCapture.class);
        // FLAG_ACTIVITY_CLEAR_TOP means an existing scanner instance on top of the stack is reused
        // instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 130 is matched in onActivityResult to pick up the scanned text.
        this.startActivityForResult(intent, 130);
    }

    /**
     * GetCategoryListTask is given this activity as its callback, so the outcome arrives in
     * getCategoryListSuccess or getCategoryListFail.
     */
    private void getCategoryList() {
        // 查询商品分类信息
        mCategoryTask = new GetCategoryListTask(shopId,
                ReportGoodsBuyListActivity.this,
                ReportGoodsBuyListActivity.this);
        mCategoryTask.execute();
    }

    /**
     * 右侧商品分类筛选
     */
    private void rightFilterView() {
        // When widgetRightFilterView is null, no category filter is offered at all.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.setVisibility(View.VISIBLE);
            widgetRightFilterView.getmViewImage().setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap fetches categories, and the success callback opens the
                            // drawer. Once categorys holds entries, taps only open or close it.
                            if (null == categorys || categorys.size() == 0) {
                                getCategoryList();
                            } else {
                                widgetRightFilterView.toggle();
                            }
                        }
                    });
            // Reset and confirm are hidden because tapping a category applies it at once.
            widgetRightFilterView.getBtnRest().setVisibility(View.GONE);
            widgetRightFilterView.getBtnSure().setVisibility(View.GONE);
            widgetRightFilterView.initView(-1, new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The position indexes categorys directly, and index 0 is the "全部" entry with
                    // an empty ID. An entry whose ID is "noCategory" is sent as "0" instead.
                    categoryId = categorys.get(position).getCategoryId();
                    if ("noCategory".equals(categorys.get(position)
                            .getCategoryId())) {
                        categoryId = "0";
                    }
                    widgetRightFilterView.closeMenu();
                    // 选中标签，刷新商品列表
                    currPage = 0;
                    mReportGoodsBuyList.setRefreshing();
                }

            });
            // 商品分类标题
            widgetRightFilterView.getTxtTitleLeft().setVisibility(
                    View.VISIBLE);
            // Same industry-kind 101 switch as in initView: the drawer title reads "品类" instead of
            // "商品分类".
            if (101 == (LoginInfoHelper.getInstance().getLoginResult()
                    .getIndustryKind())) {
                widgetRightFilterView.getTxtTitleLeft().setText("品类");
                widgetRightFilterView.setTitleTxt("品类");
            } else {
                widgetRightFilterView.getTxtTitleLeft().setText("商品分类");
            }
            // 显示商品分类列表
            widgetRightFilterView.getAddListView().setVisibility(View.VISIBLE);
            widgetRightFilterView.setTitleBtnVisible(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scan started with code 130 is handled. The scanned
        // text replaces the keyword in the box, so the refresh searches by it.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mSearchView.getSearchInput().setText(bundle.getString("result"));
            // 条形码查询重置为默认加载
            mReportGoodsBuyList.setRefreshing();
        }
    }

    private void getGoodsBuyList() {
        // A new AccessorService is made for each request. The failure handler stops the client
        // held in this field.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String, Object>();
        // Both date strings go through CommonUtils.String2mill and are divided by 1000, with
        // second argument 0 for the start and 1 for the end.
        map.put("startTime", CommonUtils.String2mill(startTime, 0) / 1000);
        map.put("endTime", CommonUtils.String2mill(endTime, 1) / 1000);
        map.put("supplierId", mSupplyId);
        map.put("shopId", mShopId);
        map.put("categoryId", categoryId);
        // The keyword is re-read from the search box on every request, so text typed but not
        // submitted is also sent on a pull-up.
        keyWords = mSearchView.getSearchInput().getText().toString();
        map.put("keyWord", keyWords);
        map.put("currPage", currPage);

        RequstModel<Map<String, Object>> model = new RequstModel<Map<String, Object>>(
                map);
        // Every page of the report is posted to the same GOODSPURCHASE_LIST address, with only
        // currPage and the filters changing.
        model.setUrl(Constants.GOODSPURCHASE_LIST);
        //组装完数据后请求调入数据
        accessorService.serverResponseHaPost(model,
                new ServerResponseHandler(this,
                        GoodsPurchaseResult.class, true, 1) {
                    @Override
                    public void failure(String message, int responseCode) {
                        // The refresh indicator is stopped first, whatever the error.
                        mReportGoodsBuyList.onRefreshComplete();
                        // error为CS_MSG_000019时重新请求
                        if ("CS_MSG_000019".equals(message)) {
                            // The message CS_MSG_000019 resends the request with the same filters
                            // and page.
                            getGoodsBuyList();
                        } else if ("CANCEL_REQUSET".equals(message)) {
                            // The cancel message stops the HTTP client instead of showing an
                            // error.
                            accessorService.stopAsyncHttpClient();
                        } else if (!isFinishing()) {
                            // No dialog is shown while the activity is finishing; both branches
                            // give the dialog code 1.
                            if (responseCode == 1) {
                                new ErrDialog(ReportGoodsBuyListActivity.this, message,
                                        responseCode).show();
                            } else {
                                new ErrDialog(ReportGoodsBuyListActivity.this, message, 1)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void success(Object object) {
                        mReportGoodsBuyList.onRefreshComplete();
                        GoodsPurchaseResult result = (GoodsPurchaseResult) object;
                        // A null result leaves the list and total as they were, though the
                        // indicator has already stopped.
                        if (result == null)
                            return;
                        // 判断页数
                        if (currPage == 1) {
                            mList.clear();
                        }
                        // 追加数据
                        if (null != result.getGoodsPurchaseList()) {
                            mList.addAll(result.getGoodsPurchaseList());
                        }
                        // 总数
                        if (result.getGoodsPurchaseList() == null) {
                            // A null row list on page 1 shows a zero total, while on later pages
                            // the earlier total stays. An empty list or a missing count or amount
                            // also leaves the title unchanged.
                            if (currPage == 1)
                                mListTitle.setText("合计：0件 ￥0.00");
                        } else if (result.getGoodsPurchaseList().size() <= 0
                                || result.getTotalNum() == null
                                || result.getTotalAmount() == null) {
                        } else if (result.getTotalAmount().compareTo(
                                BigDecimal.ZERO) == -1) {
                            // A negative amount puts the minus before the currency sign: a total
                            // of -12.50 shows " -￥" followed by 12.50 formatted by
                            // ConvertUtils.toNumberStr.
                            mListTitle
                                    .setText("合计："
                                            + ConvertUtils.toStringNoZero(result
                                            .getTotalNum().toString())
                                            + "件"
                                            + " -￥"
                                            + ConvertUtils.toNumberStr(result
                                            .getTotalAmount().abs()
                                            .toString()));
                        } else {
                            mListTitle
                                    .setText("合计："
                                            + ConvertUtils.toStringNoZero(result
                                            .getTotalNum().toString())
                                            + "件"
                                            + " ￥"
                                            + ConvertUtils.toNumberStr(result
                                            .getTotalAmount()
                                            .toString()));
                        }

                        // With rows, the list gets a footer; with none, setHeaderView is called
                        // with 152.
                        if (mList.size() > 0) {
                            setFooterView(mReportGoodsBuyList);
                        } else {
                            setHeaderView(mReportGoodsBuyList,
                                    152);
                        }

                        mReportGoodsBuyListAdapter.notifyDataSetChanged();

                    }
                });
    }

    @Override
    public void getCategoryListSuccess(CategoryBo bo) {
        // A null bo is ignored without any message.
        if (bo != null) {
            if (isFinishing()) {
                return;
            }
            // Only returnCode "success" builds the drawer. Any other code shows exceptionMsg, or
            // the net_error text when that is null.
            if (bo.getReturnCode() != null && bo.getReturnCode().equals("success")) {
                if (bo.getCategoryList() != null) {
                    categorys = bo.getCategoryList();
                    if (null == categorys) {
                        categorys = new ArrayList<CategoryVo>();
                    }
                    // "全部" with an empty ID is put at index 0. It also makes categorys non-empty,
                    // so later icon taps toggle the drawer instead of fetching again.
                    final CategoryVo noVo = new CategoryVo();
                    noVo.setCategoryId("");
                    noVo.setName("全部");
                    categorys.add(0, noVo);
                    mGoodsCategoryListAdapter = new GoodsCategoryListAdapter(this,
                            categorys);
                    widgetRightFilterView.setAdapter(mGoodsCategoryListAdapter);
                    widgetRightFilterView.toggle();
                }
            } else {
                new ErrDialog(this,
                        bo.getExceptionMsg() != null ? bo.getExceptionMsg() : getString(com.ralsalor.retail.member.R.string.net_error))
                        .show();
            }
        }
    }

    @Override
    public void getCategoryListFail() {
        // A failed fetch shows the net_error text unless the activity is finishing; categorys
        // stays empty, so the next tap tries again.
        if (isFinishing()) {
            return;
        }
        new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.net_error)).show();
    }
}
