/*
 * Shows a paged, sortable, searchable list of per-item sales totals for a shop or an organization
 * over a date range, optionally narrowed to the brand or category handed in by the previous
 * screen. onCreate reads the launching bundle, binds views and asks the list to refresh. Each
 * pull-down, search, sort change or scan sets mCurrentPage and mKeyWord and starts a SellListTask,
 * which builds the request from the activity's fields and, back on the UI thread, fills the shared
 * saleGoodsSummaryVoList and the totals header. GoodsAdapter reads that same list, plus
 * goodsSortType and the label fields, to choose which two figures each row shows. Page 1 replaces
 * the list, later pages append, and a failed later page rolls mCurrentPage back.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SaleGoodsSummaryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.netData.GetGoodSalesResult;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.util.ActivityUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 销售分析: 商品销售类, 列表(条码/商品, 净销量, 净销售额(标记为负 绿色))
 * 以及中间的部分是实时搜索部分,可根据keyword搜索. 扫描是进行输入.
 */
public class ReportGoodDetailListActivity extends TitleActivity {
    /**
     * onCreate presets this to 3, but getIntentData always overwrites it with the bundle value; a
     * missing key reads as 0, which takes the plain-title branch and is sent to the server as is.
     */
    private Byte categoryType;// 类型 1为品牌,2为分类,3为商品

    /**
     * Both ids stay null unless a SaleGoodsSummaryVo arrived in the bundle; null ids are still
     * passed to the request and to export.
     */
    private String brandId;// 品牌id
    private String categoryId;// 分类id
    /**
     * Source of brandId, categoryId and the title; it is never changed after getIntentData.
     */
    private SaleGoodsSummaryVo mSaleGoodsSummaryVo;// 点击传过来的对象

    // 状态变量：店铺id,企业id,开始时间,结束时间,订单来源,搜索的key,标题
    private String mShopId, mShopEntityId, mStartTime, mEndTime, ShopType,
            mKeyWord, titleName;
    /**
     * Compared with SellType.SHOPENTITY and SellType.ORGANIZATION in doInBackground to decide
     * whether mShopId is sent as a shop id or as an organization id.
     */
    private int isShop;

    /**
     * Sent with every request and to export. When categoryType is 3, a successful response
     * replaces it with the server's total sell profit, so later pages send that value.
     */
    private BigDecimal totalProfit;// 毛利率

    // list 与 adapter
    private List<SaleGoodsSummaryVo> saleGoodsSummaryVoList;// 销售明细 返回集合
    /**
     * Reads saleGoodsSummaryVoList directly, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    private GoodsAdapter mAdapter;

    // UI
    private ImageButton mExport;
    private TextView mHeader;
    private PullToRefreshListView mListView;
    private SearchView mSearchView;
    /**
     * Holds the most recently started task; stop() cancels it and sets this to null, and onDestroy
     * uses it to cancel a pending load.
     */
    private SellListTask mListTask;
    private ImageButton mSanCode;
    private CommonSelectTypeDialog mgoodsSortTypeDialog;
    private ImageButton mSort;// 排序按钮
    /**
     * Index i holds the label for goodsSortType i + 1, e.g. goodsSortType 3 maps to index 2,
     * "净销量由高到低"'s neighbour "净销售额由高到低"; the dialog and its confirm handler rely on this offset of
     * one.
     */
    private final String[] goodsSort = {"净销量由高到低",
            "净销量由低到高", "净销售额由高到低", "净销售额由低到高", "销售毛利由高到低",
            "销售毛利由低到高", "退货量由高到低", "退货量由低到高"};
    /**
     * 1-based page sent to the server: 1 means replace the list, higher values mean append.
     */
    private int mCurrentPage = 1;
    /**
     * Besides being sent as the server-side sort, this also selects which fields getView shows and
     * which labels setAmountandProfitTitle sets.
     */
    private int goodsSortType = 1;// 排序方式 1.净销量由高到低 2.净销量由低到高 3.净销售额由高到低
    // 4.净销售额由低到高 5.销售毛利由高到低 6.销售毛利由低到高 7.退货量由高到低 8.退货量由低到高 默认情况下选中按净销量由高到低
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");
    /**
     * numberFormat prints up to three decimals without trailing zeros (2.000 becomes "2", 1.25
     * stays "1.25"); priceFormat always prints two (12.5 becomes "12.50", -3.5 becomes "-3.50").
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    // 净销量,净销售额
    private String mAmount;
    /**
     * Row label texts shared by every row; setAmountandProfitTitle rewrites both, and getView
     * applies them each time a row is bound.
     */
    private String mProfit; // 如果是毛利率的情况下的title
    /**
     * Dialog copy of goodsSort, filled at the end of getIntentData in the same order so dialog
     * positions line up with sort types.
     */
    private ArrayList<String> goodsSortList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before findViews looks up views, and getIntentData
        // must run before findViews and addListener so the filters, title and sort list exist
        // before any request or dialog uses them.
        super.onCreate(savedInstanceState);
        mAmount = "净销量: ";
        mProfit = "净销售额: ";
        categoryType = 3;
        setContentView(R.layout.report_goodretail_list_layout);
        showBackbtn();
        getIntentData();
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume and pause to the analytics library so the page's session is
        // tracked.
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
        // Cancels an unfinished load when the activity goes away; onPostExecute also checks that
        // the activity is still running before touching views.
        if (mListTask != null) {
            mListTask.stop();
        }
    }

    /**
     * 加载页面所需数据
     */
    private void getIntentData() {
        // The caller must put a Bundle under "bundle"; every filter field below is read from it,
        // and getByte and getInt give 0 for absent keys.
        Bundle myBundle = getIntent().getBundleExtra("bundle");
        mShopId = myBundle.getString("intent_list_shopid");//当前页的店铺ID
        isShop = myBundle.getInt("isShop");
        mShopEntityId = myBundle.getString("intent_list_shop_entityid");
        mStartTime = myBundle.getString("intent_list_datefrom");
        mEndTime = myBundle.getString("intent_list_dateto");
        // Kept as a string; doInBackground maps only "1" and "2" to an order source and sends none
        // for any other value.
        ShopType = myBundle.getString("ShopType");//订单来源:全部是空,1是线上,2是线下
        categoryType = myBundle.getByte("categoryType");//前页的类型 1为品牌,2为分类,3为商品
        totalProfit = (BigDecimal) myBundle
                .getSerializable("totalProfit");//汇总毛利率

        mSaleGoodsSummaryVo = (SaleGoodsSummaryVo) myBundle
                .getSerializable("SaleGoodsSummaryVo");//点击列表返回对象
        // Title choice: with a clicked row and categoryType 1 the brand name is shown, with 2 the
        // category name, otherwise the fixed goods-report title; without a row the fixed title is
        // used.
        if (mSaleGoodsSummaryVo != null) {
            brandId = mSaleGoodsSummaryVo.getBrandId();//品牌ID
            categoryId = mSaleGoodsSummaryVo.getCategoryId();//分类ID
            if (categoryType == 1) {
                titleName = mSaleGoodsSummaryVo.getBrandName();// 品牌名称
            } else if (categoryType == 2) {
                titleName = mSaleGoodsSummaryVo.getCategoryName();// 分类名称
            } else {
                titleName = "商品销售报表";
            }
            this.setTitleText(titleName);
        } else {
            this.setTitleText("商品销售报表");
        }
        // 将排序选项加入list
        goodsSortList.addAll(Arrays.asList(goodsSort));
    }

    /**
     * find ui and init ui
     */
    private void findViews() {

        mExport = (ImageButton) findViewById(R.id.reportgr_list_export);
        mHeader = (TextView) findViewById(R.id.r_gr_l_header);
        mListView = (PullToRefreshListView) findViewById(R.id.r_gr_l_lv);
        mSearchView = (SearchView) findViewById(R.id.r_gr_l_swap_title);
        // Caps the search text at 50 characters, which also bounds the keyword sent to the server
        // and to export.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[] {new InputFilter.LengthFilter(50)});
        mSanCode = (ImageButton) findViewById(R.id.reportgr_list_scan_code);
        mSort = (ImageButton) findViewById(R.id.reportgr_list_sort);

        // Industry kind 101 switches the search hint to name/style code and hides the sweep
        // control; getView checks the same condition to show style code and style name instead of
        // barcode and goods name. A null industry kind takes the barcode path.
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
            mSearchView.getSearchInput().setHint("名称/款号");
            mSearchView.HideSweep();
        }else {
            mSearchView.getSearchInput().setHint(R.string.bar_code);
        }

        // Sets the row labels for the default sort type 1 before any row is drawn.
        setAmountandProfitTitle(goodsSortType);
        // The list must exist before the adapter is attached, because getCount reads it at once.
        saleGoodsSummaryVoList = new ArrayList<SaleGoodsSummaryVo>();

        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);

        // Puts the list into its refreshing state so the first page is requested without a user
        // gesture.
        mListView.setRefreshing();
    }

    /**
     * 闭包监听的方法,具体参见每个方法内的注释
     */
    private void addListener() {
        // Pull-down and pull-up differ only in the page: pull-down restarts at 1 so onPostExecute
        // clears the list, pull-up asks for the next page and appends. Both copy the current
        // search text into mKeyWord, so the request and a later export use the same keyword.
        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(ReportGoodDetailListActivity.this,
                                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        mCurrentPage = 1;
                        mKeyWord = mSearchView.getContent();
                        mListTask = new SellListTask();
                        mListTask.execute();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(ReportGoodDetailListActivity.this,
                                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        // For example, after page 2 is shown, a pull-up requests page 3; if that
                        // request fails, onPostExecute steps back to 2 so the next pull-up retries
                        // page 3.
                        mCurrentPage++;
                        mKeyWord = mSearchView.getContent();
                        mListTask = new SellListTask();
                        mListTask.execute();
                    }
                });

        // Export receives the same filters as the list. It uses mKeyWord, the keyword of the last
        // load, not text typed since.
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportGoodDetailListActivity.this, ReportExportActivity.class);
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("isShop", isShop);
                intent.putExtra("intent_list_shop_entityid",
                        mShopEntityId);
                intent.putExtra("intent_export_type",
                        13);
                // Start and end are converted with the same String2mill arguments as in
                // doInBackground and divided by 1000 to seconds, so export covers the same range
                // as the list.
                intent.putExtra("intent_export_st",
                        CommonUtils.String2mill(mStartTime, 0) / 1000L);
                intent.putExtra("intent_export_et",
                        CommonUtils.String2mill(mEndTime, 1) / 1000L);
                intent.putExtra("ShopType", ShopType);// 订单来源:全部是空,1是线上,2是线下
                intent.putExtra("categoryId", categoryId);// 分类ID
                intent.putExtra("categoryType", categoryType);// 前页的类型
                intent.putExtra("brandId", brandId);// 品牌ID
                intent.putExtra("totalProfit", totalProfit);// 毛利率
                intent.putExtra("intent_export_key", mKeyWord);
                startActivity(intent);
            }
        });

        // Maps the clicked position to list index position - 1, e.g. position 3 opens item 2.
        // Negative positions, positions past the list size and an empty list are ignored, and
        // position 0 is treated as 1, opening the first item.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position < 0) {
                    return;
                }
                if (position > saleGoodsSummaryVoList.size() || saleGoodsSummaryVoList.isEmpty()) {
                    return;
                }
                if (position == 0) {
                    position = 1;
                }
                Intent intent = new Intent(ReportGoodDetailListActivity.this, ReportGoodsSellDetailAcitivity.class);
                Bundle myBundle = new Bundle();
                myBundle.putSerializable("SaleGoodsSummaryVo",
                        saleGoodsSummaryVoList.get(position - 1));
                intent.putExtra("bundle", myBundle);
                startActivity(intent);
            }
        });

        // 排序按钮
        mSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectgoodsSortTypeDialog();
            }
        });

        // 注意下右边点击事件是list搜索,不是扫描
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts at page 1 and narrows the mode to pull-from-start before refreshing, so
                // the search reloads from the top with the new text.
                mCurrentPage = 1;
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        });

        // 关于左边扫描键
        mSearchView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(ReportGoodDetailListActivity.this,
                        MipcaActivityCapture.class);
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 130 is the one onActivityResult checks to take the scanned text;
                // both scan buttons use it.
                startActivityForResult(openCameraIntent,
                        130);
            }
        });

        // 关于下面那个扫描码,同上
        mSanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(ReportGoodDetailListActivity.this,
                        MipcaActivityCapture.class);
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(openCameraIntent,
                        130);
            }
        });

    }

    /**
     * Binds rows straight from saleGoodsSummaryVoList; ids are plain positions.
     */
    private class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return saleGoodsSummaryVoList.size();
        }

        @Override
        public SaleGoodsSummaryVo getItem(int position) {
            return saleGoodsSummaryVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            ViewHolder holder;
            // Inflates and caches the child views only for a new row; recycled rows reuse the
            // ViewHolder stored in the tag. The price view is always hidden.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(
                        R.layout.r_goodretail_list_item, arg2, false);

                holder.waternum = (TextView) view
                        .findViewById(R.id.r_gr_l_i_styleCode);
                holder.name = (TextView) view.findViewById(R.id.r_gr_l_i_name);
                holder.price = (TextView) view.findViewById(R.id.r_gr_l_i_price);
                holder.price.setVisibility(View.GONE);
                holder.netSales = (TextView) view
                        .findViewById(R.id.r_gr_l_i_netSales);
                holder.netAmount = (TextView) view
                        .findViewById(R.id.r_gr_l_i_netAmount);
                holder.netAmountll = (LinearLayout) view
                        .findViewById(R.id.r_gr_l_i_netAmount_ll);
                holder.netAmountTitle=(TextView) view.findViewById(R.id.r_gr_l_i_AmountTitle);
                holder.netProfitTitle =(TextView) view.findViewById(R.id.r_gr_l_i_ProfitTitle);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            SaleGoodsSummaryVo saleGoodsSummaryVo = saleGoodsSummaryVoList
                    .get(position);
            // Same industry-kind 101 test as in findViews; null text fields are shown as empty
            // strings.
            if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&
                    LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                holder.waternum.setText(saleGoodsSummaryVo.getStyleCode() == null ? ""
                        : saleGoodsSummaryVo.getStyleCode());//款号
            }else {
                holder.waternum.setText(saleGoodsSummaryVo.getBarCode() == null ? ""
                        : saleGoodsSummaryVo.getBarCode());//条码
            }

            if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&
                    LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                holder.name.setText(saleGoodsSummaryVo.getStyleName() == null ? ""
                        : saleGoodsSummaryVo.getStyleName());//名称
            }else {
                holder.name.setText(saleGoodsSummaryVo.getGoodsName() == null ? ""
                        : saleGoodsSummaryVo.getGoodsName());//名称
            }
            // 数量与金额的标题
            holder.netAmountTitle.setText(mAmount);
            holder.netProfitTitle.setText(mProfit);
            // Three display modes by sort type: 5 and 6 show net sales and sell profit, 7 and 8
            // show return count and return rate, every other type shows net sales and net amount.
            // A negative figure is green and zero or positive is red, e.g. a sell profit of -3.5
            // shows green "¥-3.50"; a null figure shows "¥0.00" and leaves the color as it was.
            if(goodsSortType==5 ||goodsSortType==6){
                holder.netSales.setText(saleGoodsSummaryVo.getNetSales()!=null?
                        numberFormat.format(saleGoodsSummaryVo.getNetSales()): "");
                if (saleGoodsSummaryVo.getSellProfit() != null) {
                    if (saleGoodsSummaryVo.getSellProfit().signum() < 0) {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_green));
                    } else {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_red));
                    }
                    holder.netAmount.
                            setText("¥"+priceFormat.format(saleGoodsSummaryVo.getSellProfit()));
                } else {
                    holder.netAmount.setText("¥0.00");
                }
            }
            else if(goodsSortType==7||goodsSortType==8){
                // 退货数量
                holder.netSales.setText(saleGoodsSummaryVo
                        .getReturnNum() != null ? numberFormat
                        .format(saleGoodsSummaryVo.getReturnNum()) : "");
                // 退货率
                if (saleGoodsSummaryVo.getReturnRate() != null) {
                    if (saleGoodsSummaryVo.getReturnRate().signum() < 0) {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_green));
                    } else {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_red));
                    }
                    // The rate is printed as a percentage with two decimals and no currency sign,
                    // e.g. 12.3 becomes "12.30%".
                    holder.netAmount.setText(
                            priceFormat.format(saleGoodsSummaryVo.getReturnRate())+"%");
                } else {
                    holder.netAmount.setText("¥0.00");
                }
            }else{
                // 净销量
                holder.netSales.setText(saleGoodsSummaryVo
                        .getNetSales() != null ? numberFormat
                        .format(saleGoodsSummaryVo.getNetSales()) : "");
                // 净销售额
                if (saleGoodsSummaryVo.getNetAmount() != null) {
                    if (saleGoodsSummaryVo.getNetAmount().signum() < 0) {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_green));
                    } else {
                        holder.netAmount.setTextColor(getResources().getColor(
                                R.color.standard_red));
                    }
                    holder.netAmount.setText(
                            "¥"+priceFormat.format(saleGoodsSummaryVo.getNetAmount()));
                } else {
                    holder.netAmount.setText("¥0.00");
                }

            }

            return view;
        }

        class ViewHolder {
            TextView waternum;
            TextView name;
            TextView price;
            TextView netSales;
            TextView netAmount;
            LinearLayout netAmountll;
            TextView netAmountTitle;
            TextView netProfitTitle;
        }
    }


    /**
     * The execute parameters are not used; doInBackground reads every filter from the activity's
     * fields at the moment it runs.
     */
    private class SellListTask extends
            AsyncTask<GetOrderDataRequestData, Void, GetGoodSalesResult> {
        JSONAccessorHeader accessor;
        private int mode;

        SellListTask() {
            accessor = new JSONAccessorHeader(ReportGoodDetailListActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetGoodSalesResult doInBackground(GetOrderDataRequestData... params) {
            GetOrderDataRequestData requestData = new GetOrderDataRequestData();
            requestData.setSessionId(BaseActivity.mApplication
                    .getmSessionId());
            requestData.generateSign();
            // A shop-entity view sends shop id and entity id, an organization view sends mShopId
            // as the organization id, and any other isShop value sends neither.
            if (isShop == SellType.SHOPENTITY) {
                requestData.setShopId(mShopId);
                requestData.setShopEntityId(mShopEntityId);
            } else if (isShop == SellType.ORGANIZATION) {
                requestData.setOrganizationId(mShopId);
            }
            requestData.setStartTime(CommonUtils.String2mill(mStartTime, 0) / 1000L);
            requestData.setEndTime(CommonUtils.String2mill(mEndTime, 1) / 1000L);
            requestData.setEntityId(LoginInfoHelper.getInstance()
                    .getLoginResult().getEntityId());
            // Only "1" (online) and "2" (offline) set an order source; an empty or null ShopType
            // sends none, meaning all sources.
            if ("1".equals(ShopType)) {// 线上
                requestData.setOrderSrc((byte) 1);
            } else if ("2".equals(ShopType)) {// 线下
                requestData.setOrderSrc((byte) 2);
            }// else不传值
            requestData.setKeyWord(mKeyWord);
            requestData.setCategoryType(categoryType);
            requestData.setBrandId(brandId);
            requestData.setCategoryId(categoryId);
            requestData.setGoodsSortType(goodsSortType);
            requestData.setTotalProfit(totalProfit);
            requestData.setCurrentPage(mCurrentPage);
            // Posts the request serialized by Gson to the goods report endpoint and parses the
            // reply into GetGoodSalesResult; a null result is handled as a network failure in
            // onPostExecute.
            GetGoodSalesResult result = accessor.execute(Constants.REPORT_GOODRETAIL_LIST,
                            new Gson().toJson(requestData), Constants.HEADER, GetGoodSalesResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(GetGoodSalesResult result) {
            super.onPostExecute(result);
            // A result that arrives after the activity stopped running is dropped without touching
            // any view.
            if(!ActivityUtils.activityIsRunning(ReportGoodDetailListActivity.this))
                   return;
            // This task has already finished, so the cancel inside stop() has no effect on it; the
            // call's effect here is clearing mListTask.
            stop();
            if (result != null) {
                mListView.onRefreshComplete();
                if ("success".equals(result.getReturnCode())) {

                    // Only goods-level reports take the server's total sell profit; brand and
                    // category reports keep the value passed in.
                    if (categoryType == 3) {// 商品
                        totalProfit = result.getTotalSellProfit();
                    }
                    String strheader;
                    // Header example: total net sales 12 and total net amount 345.6 give "合计:12件
                    // ¥345.60"; if either total is null both show as zero.
                    if (result.getTotalNetSales() != null
                            && result.getTotalNetAmount() != null) {
                        strheader = (new StringBuilder("合计:"))
                                .append(numberFormat.format(result.getTotalNetSales()))
                                .append("件  ¥")
                                .append(priceFormat.format(result.getTotalNetAmount()))
                                .toString();
                    } else {
                        strheader = "合计:0件  ¥0.00";
                    }

                    mHeader.setText(strheader);

                    // Page 1 replaces the list; later pages keep what is there and append.
                    if (mCurrentPage == 1) {
                        saleGoodsSummaryVoList.clear();
                    }

                    // A non-empty page is appended and enables both pull directions for further
                    // paging. An empty page shows the empty-state header only when nothing is
                    // loaded, and limits the list to pull-from-start so no more pages are
                    // requested; mCurrentPage still keeps the empty page's number.
                    if (result.getSaleGoodsDetailVoList() != null
                            && result.getSaleGoodsDetailVoList().size() > 0) {
                        saleGoodsSummaryVoList.addAll(result
                                .getSaleGoodsDetailVoList());
                        setFooterView(mListView);
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        if(saleGoodsSummaryVoList.size()==0){
                            setHeaderView(mListView,152);
                        }
                        mListView
                                .setMode(com.ralsalor.lib.listview.PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // This exception code starts LoginAgainTask; on success the same request runs
                    // again with the unchanged mCurrentPage, so the page is not rolled back on
                    // this path.
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mListTask = new SellListTask();
                                mListTask.execute();
                            }
                        };
                        LoginAgainTask loginTask = new LoginAgainTask(
                                ReportGoodDetailListActivity.this,
                                tokenResultListener
                        );
                        loginTask.execute();
                    } else {
                        ErrDialog errDialog;
                        // Any other error rolls a later page back by one so the next pull-up asks
                        // for the same page again; page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        // The dialog shows the raw exception code when there is one, else the
                        // network-error text.
                        String msg = result.getExceptionCode() != null ? result
                                .getExceptionCode() : getString(R.string.net_error);
                        errDialog = new ErrDialog(ReportGoodDetailListActivity.this,
                                msg,
                                1);
                        errDialog.show();
                    }
                }
            } else {
                // A null result means no parsed response arrived; the refresh indicator is still
                // stopped and the page rolled back as for a server error.
                mListView.onRefreshComplete();
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                String msg = getString(R.string.net_error);
                ErrDialog errDialog;
                errDialog = new ErrDialog(ReportGoodDetailListActivity.this,
                        msg
                );
                errDialog.show();
            }
        }

        /**
         * Cancels whatever task mListTask points to and clears the field; any exception from
         * cancel is ignored. Called from onDestroy and from onPostExecute.
         */
        private void stop() {
            try {
                if (mListTask != null) {
                    mListTask.cancel(true);
                    mListTask = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 刷新Listview 列表
     */
    private void refreshDataList() {
        // Used after a sort change and after a scan; the list's refresh handling reads the current
        // search text.
        mListView.setRefreshing();
    }

    private void showSelectgoodsSortTypeDialog() {
        // The dialog and its button listeners are built only once; later taps just show it again,
        // keeping the choice made last. The initial highlight is the label at goodsSortType - 1.
        if (mgoodsSortTypeDialog == null) {
            mgoodsSortTypeDialog = new CommonSelectTypeDialog(
                    ReportGoodDetailListActivity.this, goodsSortList);
            mgoodsSortTypeDialog.show();
            if (goodsSortType >= 1) {
                mgoodsSortTypeDialog.updateType(goodsSort[(goodsSortType - 1)]);
            }
            mgoodsSortTypeDialog.getTitle().setText("商品排序");
            mgoodsSortTypeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Dialog positions are 0-based, so picking the fifth entry (position
                            // 4) gives sort type 5, which switches rows to net sales and sell
                            // profit.
                            goodsSortType = mgoodsSortTypeDialog.getCurrentPosition() + 1;
                            setAmountandProfitTitle(goodsSortType);
                            mgoodsSortTypeDialog.dismiss();
                            // Labels are updated before the reload so rows drawn from the new data
                            // use the matching titles.
                            refreshDataList();

                        }
                    });

            mgoodsSortTypeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            mgoodsSortTypeDialog.dismiss();
                        }
                    });
        } else {
            mgoodsSortTypeDialog.show();
        }
    }
    /**
     * Maps a sort type to the two row labels: 5 and 6 give net sales and sell profit, 7 and 8 give
     * return count and return rate, every other value gives net sales and net amount.
     */
    private void setAmountandProfitTitle(int goodsSortType){
        if(goodsSortType==5||goodsSortType==6){
            mAmount = "净销量: ";
            mProfit = "销售毛利: ";
        }else if(goodsSortType==7||goodsSortType==8){
            mAmount = "退货数量: ";
            mProfit = "退货率: ";
        }else{
            mAmount = "净销量: ";
            mProfit = "净销售额: ";
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan started with request code 130 is used; the scanned text goes into
        // the search box, and the refresh then reads it as the keyword.
        if ((requestCode == 130) && (resultCode == RESULT_OK)) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            mSearchView.getSearchInput().setText(scanResult);
            refreshDataList();
        }
    }
}
