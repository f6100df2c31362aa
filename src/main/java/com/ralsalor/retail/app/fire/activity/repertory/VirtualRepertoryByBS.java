/*
 * Shows a paged, pull-to-refresh list of a shop's stock records with real stock and saleable
 * counts, and lets the user search, scan a barcode, filter by category and goods type, and pick
 * goods for batch setting. The screen's mode lives in mState, and mode changes call initTitleBar,
 * initBottomView and initContentView to set the title, the bottom buttons and which of three
 * adapters shows the shared stockVoList. Requests are built by setParams from mSearchParam plus
 * mCurrentPage; doRefershTask replaces the list and doLoadTask appends the next page. Filter panel
 * choices sit in categoryId, state and goodsType until onfresh copies them into mSearchParam.
 * Results from the detail, batch, scanner, shop and category screens come back through
 * onActivityResult.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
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
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.app.fire.result.VirtualStoreListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.VirtualStoreDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.SelectCategoryActivity;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 虚实库存页面BS
 */
public class VirtualRepertoryByBS extends TitleActivity {

    /**
     * Click handlers below subtract one from the position they receive before indexing
     * stockVoList.
     */
    private PullToRefreshListView mListView;

    /**
     * The three adapters are created lazily in initContentView and all wrap the same stockVoList,
     * so selection flags set on its items show in whichever adapter is attached.
     */
    private MainAdapter mMainAdapter;

    private SingleAdapter mSingleAdapter;

    private MultiAdapter mMultiAdapter;

    /**
     * Mode values compared against mState; a fourth, MULTI_NONE_SELECT, is declared further down.
     */
    private static int MAIN = 0;

    private static int SINGLE_SELECT = 1;

    private static int MULTI_SELECT = 2;

    /**
     * Starts in MAIN; changed by the batch, select-all and select-none buttons, by multi-mode item
     * clicks, by refershInitView and by results for request 10001.
     */
    private int mState = MAIN;

    /**
     * Each StockInfoVo also carries the selected flag read by the single and multi adapters and by
     * showVirtualDialog.
     */
    private List<StockInfoVo> stockVoList = new ArrayList<StockInfoVo>(); // 当前界面列表

    /**
     * Multi-select mode with nothing selected; showAddBatchButton hides the batch button in this
     * mode.
     */
    private static int MULTI_NONE_SELECT = 3;

    /**
     * Selected records collected by showVirtualDialog and handed to the batch screen as a
     * serializable extra.
     */
    private List<StockInfoVo> mStockVoListBatch = new ArrayList<StockInfoVo>();


    /**
     * initBottomView hides all four bottom buttons and then shows only those that belong to the
     * current mode.
     */
    private ImageButton mScanButton;

    private ImageButton mBatchButton;

    private ImageButton mAllSelectButton;

    private ImageButton mNoneSelectButton;

    /**
     * doRefershTask compares this text with the please_select string to decide whether a shop has
     * been chosen.
     */
    private TextView mShopText; // 底部店铺

    /**
     * Hidden by setting its layout width to 0 and shown by setting it back to WRAP_CONTENT, not by
     * changing visibility.
     */
    private ImageView mClearImage; // 清除图标

    private TextView mSearchText; // 搜索按钮

    private TextView mScanText; // 扫码

    /**
     * Its text becomes the keyword when the search button is tapped, and it also receives a
     * scanned barcode.
     */
    private EditText mSearchInput; // 商品查询输入框

    /**
     * Starts as the logged-in shop's id and is replaced by the id returned for request 111;
     * setDefaultParams copies it into mSearchParam.
     */
    private String mShopId; // 当前店铺ID

    private String mName; // 店铺名称

    /**
     * Item clicks add or subtract one, select-all sets it to the list size and select-none to
     * zero; only reaching 0 or 1 switches mState.
     */
    private int mTotalSelctCount = 0;

    /**
     * Sent as currentPage. Reset to 1 before every full refresh, raised by pull-up, overwritten by
     * the page in a response when present, and lowered by one when a load fails while above 1.
     */
    private Integer mCurrentPage = 1; // 当前页数

    /**
     * Up to three fraction digits with no trailing zeros: 12.5 prints as "12.5" and 3 as "3"; used
     * for non-weighed counts and percentages.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * Always three decimals with a leading zero: 0.5 prints as "0.500"; used when goodsType is 4.
     */
    private DecimalFormat mSanFormat = new DecimalFormat("#0.000");

    /**
     * Two decimals for supply price: 8 prints as "8.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Goods ids of the selected rows, rebuilt by showVirtualDialog, sent as goodsIdList, and
     * cleared by refershInitView.
     */
    private ArrayList<String> list = new ArrayList<String>(); // 全部选中商品Id

    /**
     * Created on the first call that finds a selection; later calls only show it again, and its
     * listener is set once at creation.
     */
    private VirtualStoreDialog mVirtualStoreDialog;

    /**
     * Holds the most recently started request; each refresh or load replaces it.
     */
    private ExAsyncHttpPost mGetStockTask; // 请求

    /**
     * Last category returned by the category picker; kept as is when the returned bundle has none.
     */
    private CategoryVo mCategoryVo;

    /**
     * Pending category filter; passed to the category picker and copied into mSearchParam only by
     * onfresh.
     */
    private String categoryId = null;

    /**
     * Pending status filter, "1" at start and after reset; copied into mSearchParam.status by
     * onfresh.
     */
    private String state = "1";

    /**
     * Shown only when the industry kind is non-null and equals 102 and the entity model equals 1.
     */
    private ImageView help;

    private LinearLayout mRangeLayout;

    /**
     * Right-side filter panel, inflated once in rightFilterView.
     */
    private View rightView;

    /**
     * Category label in the panel; tapping it opens SelectCategoryActivity, and the returned
     * category name is written here.
     */
    private TextView weidianSortTv;

    /**
     * Goods-type option views in the same order as dicVoList, so an index here matches an index
     * there; removeStyle uses that to find the default option.
     */
    private List<TextView> stateViews = new ArrayList<TextView>();

    // 筛选
    private SearchParam mSearchParam;

    /** 商品类型筛选项 */
    private List<DicVo> dicVoList = new ArrayList<DicVo>();

    /**
     * Index of the option highlighted when the panel is built and after reset; at 0 that is the 全部
     * entry, whose value is null.
     */
    private int location = 0;

    /**
     * Pending goods-type filter taken from the tag of the tapped option; null means all types.
     * Copied into mSearchParam by onfresh.
     */
    private Integer goodsType = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: findview assigns the views that every later step dereferences, and
        // setDefaultParams must create mSearchParam before doRefershTask reads it in setParams.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_virtual_repertory_bs_layout);
        // Read before setDefaultParams so the first request is scoped to the logged-in shop.
        mShopId = RetailApplication.getShopVo().getShopId();
        findview();
        rightFilterView();
        addListener();
        initTitleBar();
        initBottomView();
        initContentView();
        setDefaultParams();
        // true shows a progress dialog and skips the shop-selected check in doRefershTask.
        doRefershTask(true);

    }

    /**
     *
     * 描述：右上角筛选菜单初始化
     *
     */
    private void rightFilterView() {
        // The panel is built in any case but only attached and shown when the inherited filter
        // container exists.
        rightView = getRightView();
        if(null != widgetRightFilterView){
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        // Reuses a shared panel layout: date and state sections are hidden, and the shop section
        // is relabelled as the category picker.
        View view = getLayoutInflater().inflate(R.layout.weidian_right_view, null);
        view.findViewById(R.id.range_line).setVisibility(View.GONE);
        view.findViewById(R.id.state_layout).setVisibility(View.GONE);
        view.findViewById(R.id.state_line).setVisibility(View.VISIBLE);
        view.findViewById(R.id.date_layout).setVisibility(View.GONE);
        view.findViewById(R.id.date_line).setVisibility(View.GONE);
        view.findViewById(R.id.shop_layout).setVisibility(View.VISIBLE);// 商品分类
        view.findViewById(R.id.shop_line).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.shop_title_text)).setText(getString(R.string.weidian_sort));
        // Clicks are handled in onClick under the shop_text case.
        weidianSortTv = (TextView) view.findViewById(R.id.shop_text);
        weidianSortTv.setOnClickListener(this);

        // Container that initItem fills with rows of goods-type options.
        mRangeLayout = (LinearLayout) view.findViewById(R.id.range_layout);
        ((TextView) view.findViewById(R.id.range_title)).setText(getString(R.string.goods_type));
        initItem();

        return view;
    }

    private void initItem() {
        // The value is the goodsType sent to the server; 全部 carries null so no goodsType parameter
        // is sent.
        dicVoList.clear();
        dicVoList.add(new DicVo("全部",null));//全部
        dicVoList.add(new DicVo("普通商品",1));
        dicVoList.add(new DicVo("称重商品",4));
        dicVoList.add(new DicVo("拆分商品",2));
        dicVoList.add(new DicVo("组装商品",3));
        dicVoList.add(new DicVo("加工商品",6));

        // Each inflated row holds two options, so only even indices build a row, filling left with
        // i and right with i+1. With six entries the rows are (0,1), (2,3) and (4,5).
        for(int i = 0; i < dicVoList.size(); i++){
            if(i%2 ==0){
                View view = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView tv = (TextView) view.findViewById(R.id.left_text);
                tv.setText(dicVoList.get(i).getName());

                // Highlights whichever cell's index equals location; with location 0 the left cell
                // of the first row is red.
                if(i==location){
                    tv.setTextColor(getResources().getColor(R.color.standard_red));
                    tv.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag carries the goods-type value; onClick reads it back with
                // Integer.valueOf, and a null tag maps to a null goodsType.
                tv.setTag(dicVoList.get(i).getVal());
                tv.setOnClickListener(this);
                stateViews.add(tv);

                TextView tv1 = (TextView) view.findViewById(R.id.right_text);
                int nextPosition = i + 1;
                if(nextPosition==location){
                    tv1.setTextColor(getResources().getColor(R.color.standard_red));
                    tv1.setBackgroundResource(R.drawable.text_red_border);
                }

                // With an odd count the last right cell has no entry: it is made invisible, its
                // row is added, and the method returns. With five entries this happens at i=4,
                // since 5 >= 5.
                if(nextPosition >= dicVoList.size()){
                    tv1.setVisibility(View.INVISIBLE);
                    mRangeLayout.addView(view);
                    return;
                }else {
                    tv1.setText(dicVoList.get(nextPosition).getName());
                    tv1.setTag(dicVoList.get(nextPosition).getVal());
                    tv1.setOnClickListener(this);

                    mRangeLayout.addView(view);
                    // Added after its left neighbour, which keeps stateViews in dicVoList order.
                    stateViews.add(tv1);
                }

            }
        }
    }

    /**
     * 功能:界面底部样式
     */
    private void initBottomView() {
        // Everything is hidden first so each mode shows only its own buttons.
        mScanButton.setVisibility(View.GONE);
        mBatchButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        if (mState == MAIN) {//主界面
            mScanButton.setVisibility(View.VISIBLE);
            mBatchButton.setVisibility(View.VISIBLE);
        } else if (mState == SINGLE_SELECT) {
            mScanButton.setVisibility(View.VISIBLE);
        } else if (mState == MULTI_SELECT) {//多选状态/全选
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
        } else if (mState == MULTI_NONE_SELECT) {//多选状态/全不选
            // When the batch button is tapped, initBottomView runs after initTitleBar, so this
            // literal is the title left on screen for this mode.
            setTitleText("选择微店商品");
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能：控制批量设置按钮显示
     */
    private void showAddBatchButton() {
        // Reads the visibilities left by the last initBottomView; the batch button is shown only
        // when neither select button is visible.
        if (mNoneSelectButton.getVisibility() != View.VISIBLE && mAllSelectButton.getVisibility() != View.VISIBLE) {
            mBatchButton.setVisibility(View.VISIBLE);
        }
        // Whatever the check above did, the batch button is hidden while nothing is selected in
        // multi mode.
        if (mState == MULTI_NONE_SELECT) {
            mBatchButton.setVisibility(View.GONE);
        }
    }

    /**
     * 功能:初始化列表
     */
    private void initContentView() {
        // Each branch binds that mode's adapter and installs a new item listener, so the click
        // behaviour always matches the adapter on screen.
        if (mState == MAIN) {
            if (mMainAdapter == null) {
                mMainAdapter = new MainAdapter(VirtualRepertoryByBS.this, stockVoList,
                        R.layout.activity_fire_virtual_repertory_bs_main_layout);
            }
            mListView.setAdapter(mMainAdapter);
            // Clears any plain click listener so only item clicks act.
            mListView.setOnClickListener(null);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // MainAdapter sets right_icon VISIBLE when the entity model is not 1;
                    // otherwise its visibility comes from the row layout, and an INVISIBLE icon
                    // blocks opening the detail.
                    if (view.findViewById(R.id.right_icon).getVisibility() != View.INVISIBLE) {
                        Intent intent = new Intent(VirtualRepertoryByBS.this, VirtualbsDetailActivity.class);
                        // position - 1 converts the list position to the stockVoList index.
                        StockInfoVo stockVo = stockVoList.get(position - 1);
                        intent.putExtra("shopId", stockVo.getShopId());
                        intent.putExtra("goodsId", stockVo.getGoodsId());
                        intent.putExtra("imageUrl", stockVo.getFileName());
                        intent.putExtra("AddOrEdit", "edit");
                        // Request 10001 is shared with the batch screen; an OK or 10001 result
                        // returns to MAIN and reloads page 1.
                        startActivityForResult(intent, 10001);
                    }
                }
            });
        } else if (mState == SINGLE_SELECT) {
            if (mMainAdapter == null) {
                mSingleAdapter = new SingleAdapter(VirtualRepertoryByBS.this, stockVoList,
                        R.layout.activity_fire_virtual_repertory_bs_main_layout);
            }
            mListView.setAdapter(mSingleAdapter);
            mListView.setOnClickListener(null);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Index of the checked row, kept inside this listener, so it starts at -1 each
                // time this branch installs a new listener.
                int mLastSelectPos = -1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unchecks the previous row before checking the new one, so at most one row
                    // this listener set stays selected. Tapping index 2 and then 5 leaves 2 false,
                    // 5 true and mLastSelectPos 5; tapping the same row twice leaves it checked.
                    int pos = position - 1;
                    if (mLastSelectPos == -1) {
                        stockVoList.get(pos).setSelected(true);
                    } else {
                        stockVoList.get(mLastSelectPos).setSelected(false);
                        stockVoList.get(pos).setSelected(true);
                    }
                    mLastSelectPos = pos;
                    mSingleAdapter.notifyDataSetChanged();
                }
            });
        } else if (mState == MULTI_NONE_SELECT || mState == MULTI_SELECT) {
            if (mMultiAdapter == null) {
                mMultiAdapter = new MultiAdapter(VirtualRepertoryByBS.this, stockVoList,
                        R.layout.activity_fire_virtual_repertory_bs_multi_layout);
            }
            mListView.setAdapter(mMultiAdapter);
            mListView.setOnClickListener(null);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int pos = position - 1;
                    // Toggles the row and keeps mTotalSelctCount in step with the flags.
                    if (stockVoList.get(pos).isSelected()) {
                        stockVoList.get(pos).setSelected(false);
                        mTotalSelctCount--;
                    } else {
                        stockVoList.get(pos).setSelected(true);
                        mTotalSelctCount++;
                    }
                    // Mode changes only at the boundaries: going 1→0 enters MULTI_NONE_SELECT and
                    // going 0→1 enters MULTI_SELECT; moves such as 2→3 leave the mode and title
                    // alone.
                    if (mTotalSelctCount == 0) {
                        mState = MULTI_NONE_SELECT;
                        initTitleBar();
                    } else if (mTotalSelctCount == 1) {
                        mState = MULTI_SELECT;
                        initTitleBar();
                    }
                    mMultiAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 功能:设置标题栏显示
     */
    private void initTitleBar() {
        // Runs before the mode-specific title so the batch button reflects the bottom buttons as
        // they currently stand.
        showAddBatchButton();
        if (mState == MAIN) {
            setTitleText(getString(R.string.wx_shop_sale_count));
            showBackbtn();
        } else if (mState == SINGLE_SELECT) {
            setTitleText(getString(R.string.micro_virtual_stock));
        } else if (mState == MULTI_NONE_SELECT) {
            setTitleText(getString(R.string.CHOOSE_MRIC_GOODS));
            // Both multi modes switch the inherited title bar to save mode and route its left and
            // right buttons here, where title_left returns to MAIN and title_right opens the batch
            // dialog.
            change2saveMode();
            mLeft.setOnClickListener(this);
            mRight.setOnClickListener(this);
            mRight.setImageResource(R.drawable.icon_opreater);
        }else if (mState == MULTI_SELECT) {
            setTitleText(getString(R.string.CHOOSE_MRIC_GOODS));
            change2saveMode();
            mLeft.setOnClickListener(this);
            mRight.setOnClickListener(this);
            mRight.setImageResource(R.drawable.icon_opreater);
        }
    }

    /**
     * 功能:显示批量设置框
     */
    private void showVirtualDialog() {
        // Both collections are rebuilt from the current selected flags on every call, so the
        // reused dialog's listener sees the latest selection through these fields.
        list.clear();
        mStockVoListBatch.clear();
        for (int i = 0; i < stockVoList.size(); i++) {
            if (stockVoList.get(i).isSelected()) {
                list.add(stockVoList.get(i).getGoodsId());
                mStockVoListBatch.add(stockVoList.get(i));

            }
        }
        // With nothing selected, only an error dialog is shown and no batch dialog opens.
        if (list.size() == 0) {
            new ErrDialog(VirtualRepertoryByBS.this, "请先选择商品!").show();
        } else if (mVirtualStoreDialog == null) {
            mVirtualStoreDialog = new VirtualStoreDialog(VirtualRepertoryByBS.this);
            mVirtualStoreDialog.show();
            // Called after show.
            mVirtualStoreDialog.dismissDeleteView();
            mVirtualStoreDialog.setOnItemClickListener(new VirtualStoreDialog.OnItemClickListener() {

                @Override
                public void onItemClick(int id) {
                    // theme_add_style opens the batch screen and then dismisses;
                    // themepack_add_cancel only dismisses.
                    if (id == R.id.theme_add_style) {
                        batchSetting();
                        mVirtualStoreDialog.dismiss();
                    } else if (id == R.id.themepack_add_cancel) {
                        mVirtualStoreDialog.dismiss();
                    }
                }
            });
        } else {
            mVirtualStoreDialog.show();
        }
    }

    /**
     * 功能: 跳转到批量设置页面
     */
    private void batchSetting() {
        // mode and state are both sent as 1; the goods ids and the full records of the selection
        // travel as extras.
        Intent intent = new Intent(this, VirtualBatchSettingActivity.class);
        intent.putExtra("state", 1);
        intent.putExtra("mode", 1);
        intent.putExtra("goodsIdList", list);
        // The cast holds because mStockVoListBatch is created as an ArrayList, which is
        // Serializable.
        intent.putExtra("goodsList", (Serializable) mStockVoListBatch);
        // Uses the same request code as the detail screen, so either one returning OK sends the
        // screen back to MAIN with a page-1 reload.
        startActivityForResult(intent, 10001);
    }

    public void findview() {
        // The warehouse title section of the shared layout is not used on this screen.
        findViewById(R.id.style_title_warehouse).setVisibility(View.GONE);

        mShopText = (TextView) findViewById(R.id.store_text);
        mClearImage = (ImageView) findViewById(R.id.search_arrows);
        mSearchText = (TextView) findViewById(R.id.search);
        mScanText = (TextView) findViewById(R.id.scan_view);
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        // No footer dividers, and a transparent selector so taps don't highlight rows.
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        mScanButton = (ImageButton) findViewById(R.id.activity_fire_common_scan);
        mBatchButton = (ImageButton) findViewById(R.id.activity_fire_common_multi3);
        mAllSelectButton = (ImageButton) findViewById(R.id.activity_fire_select_all3);
        mNoneSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_select_none3);

        // OnRefreshListener2 gives separate callbacks for pulling down (reload) and pulling up
        // (next page).
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(VirtualRepertoryByBS.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-down restarts at page 1 and refreshes without a progress dialog, which also
                // runs the shop-selected check.
                mCurrentPage = 1;

                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(VirtualRepertoryByBS.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Raises the page before loading: page 3 becomes 4, and a failed load in
                // doLoadTask rolls it back to 3.
                if (mCurrentPage != null) {
                    mCurrentPage = mCurrentPage + 1;
                }

                doLoadTask();
            }

        });

        help = (ImageView) findViewById(R.id.help);
        // The null check comes before the comparison with 102.
        if (RetailApplication.getIndustryKind() != null && 102 == RetailApplication.getIndustryKind()
                && 1 == RetailApplication.getEntityModel()) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    public void addListener() {

        // Both scan entry points open the scanner with request 101; CLEAR_TOP brings an existing
        // scanner instance to the top instead of stacking another.
        mScanText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VirtualRepertoryByBS.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 101);
            }
        });
        mScanButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VirtualRepertoryByBS.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 101);
            }
        });
        // Enters multi mode with nothing counted as selected and rebuilds the title, buttons and
        // adapter in that order.
        mBatchButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                initBottomView();
                initContentView();
            }
        });

        // The select buttons are only made visible in multi modes, where initContentView has
        // already created mMultiAdapter.
        mNoneSelectButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mState = MULTI_NONE_SELECT;
                initTitleBar();

                // Clears every loaded row's flag and zeroes the count, matching MULTI_NONE_SELECT.
                for (int i = 0; i < stockVoList.size(); i++) {
                    stockVoList.get(i).setSelected(false);
                }

                mTotalSelctCount = 0;
                mMultiAdapter.notifyDataSetChanged();

            }
        });
        mAllSelectButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mState = MULTI_SELECT;
                initTitleBar();

                // Selects only rows already loaded: with 20 rows on screen the count becomes 20,
                // and rows from pages not yet loaded are left out.
                for (int i = 0; i < stockVoList.size(); i++) {
                    stockVoList.get(i).setSelected(true);
                }

                mTotalSelctCount = stockVoList.size();

                mMultiAdapter.notifyDataSetChanged();

            }
        });

        mClearImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text also triggers afterTextChanged, which sets the same zero
                // width.
                mSearchInput.setText("");
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mClearImage.getLayoutParams();
                linearParams.width = 0;
                mClearImage.setLayoutParams(linearParams);
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty input shows the clear icon, setting the width only when it is
                // currently 0 to avoid needless layout updates.
                if (s.toString().length() > 0) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    if (linearParams.width == 0) {
                        linearParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        mClearImage.setLayoutParams(linearParams);
                    }

                } else {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    linearParams.width = 0;
                    mClearImage.setLayoutParams(linearParams);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A typed search clears scanCode so a previous barcode does not also filter, then
                // restarts at page 1 and hides the keyboard.
                String keyWord = mSearchInput.getText().toString();
                mSearchParam.keyWord = keyWord;
                mSearchParam.scanCode = null;
                mCurrentPage = 1;

                doRefershTask(false);
                MyUtil.dismissInput(VirtualRepertoryByBS.this, mSearchInput);
            }
        });

        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the help screen with the title and module strings for this page.
                Intent intent = new Intent(VirtualRepertoryByBS.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.micro_virtual_stock));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 with result 100 carries the chosen shop id and name; the id goes straight
        // into mSearchParam and the list reloads from page 1.
        if (resultCode == 100 && requestCode == 111) {
            mShopId = data.getStringExtra("shopId");

            // 筛选
            mSearchParam.shopId = mShopId;
            mCurrentPage = 1;

            mName = data.getStringExtra("name");
            mShopText.setText(mName);
            doRefershTask(false);
        }
        // A scanned code is placed in the input and sent as scanCode; keyWord keeps its previous
        // value. true shows progress and skips the shop-selected check.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mSearchInput.setText(bundle.getString("result"));

            String scanCode = mSearchInput.getText().toString();
            // 筛选
            mSearchParam.scanCode = scanCode;
            mCurrentPage = 1;

            doRefershTask(true);
        }
        // A category result only updates the pending categoryId and the panel label; the list is
        // not reloaded until sure runs onfresh.
        if (requestCode == 100 && resultCode == 200) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle.getSerializable("CategoryVo") != null)
                mCategoryVo = (CategoryVo) bundle.getSerializable("CategoryVo");
            if (mCategoryVo != null) {
                categoryId = mCategoryVo.getCategoryId();
                weidianSortTv.setText(mCategoryVo.getMicroname());
            }
        }

        // Detail or batch screen finished with OK or 10001: back to MAIN, rebuild the UI, and
        // reload page 1.
        if (requestCode == 10001 && (resultCode == RESULT_OK || resultCode == 10001)) {
            mState = MAIN;
            initTitleBar();
            initBottomView();
            initContentView();
            mCurrentPage = 1;
            doRefershTask(false);
        }
    }

    /**
     * Full reset: MAIN mode, cleared id list, fresh search params without keyword, scan code or
     * category, and a reload with progress. The pending panel fields are left untouched.
     */
    private void refershInitView() {
        mCurrentPage = 1;
        mState = MAIN;
        list.clear();
        initTitleBar();
        initBottomView();
        initContentView();
        setDefaultParams();
        doRefershTask(true);
    }

    /**
     * Hides by zero width and shows by WRAP_CONTENT width; any value other than 0 shows it. The
     * cast requires the image to sit in a RelativeLayout.
     */
    private void setStateImageVisiblity(ImageView stateImage, int value) {
        if (value == 0) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) stateImage.getLayoutParams();
            linearParams.width = 0;
            stateImage.setLayoutParams(linearParams);
        } else {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) stateImage.getLayoutParams();
            linearParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            stateImage.setLayoutParams(linearParams);
        }
    }

    private void setImageBitamp(String fileUrl, final ViewHolder holder) {
        // Loads asynchronously, so the row may already show another item when the image arrives.
        ImageLoader.getInstance().loadImage(fileUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The pic view's tag holds the URL of the item it currently shows; a mismatch
                // means the row was reused, and the image is dropped.
                if (loadedImage != null && imageUri.equals(holder.getView(R.id.pic).getTag(R.id.pic))) {
                    // Scales to a 72dp square, then rounds corners with radius 5, and runs the
                    // rounding again on that result before display.
                    Bitmap bitmap = Bitmap
                            .createScaledBitmap(loadedImage, DensityUtils.dp2px(VirtualRepertoryByBS.this, 72), DensityUtils.dp2px(VirtualRepertoryByBS.this, 72),
                                    false);
                    Bitmap bitmap1 = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(bitmap1, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * 功能:当前界面刷新列表
     */
    private void doRefershTask(boolean isProgress) {
        // isProgress also selects whether the shop-selected check runs: only the non-progress path
        // checks it.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTORELIST);
        if (!isProgress) {
            if (RetailApplication.getOrganizationVo() != null) {
                // When an organization is set and the shop label still reads please_select, an
                // error is shown, the pull indicator is stopped and no request is sent.
                if (getString(R.string.please_select).equals(mShopText.getText().toString())) {
                    ErrDialog dialog = new ErrDialog(VirtualRepertoryByBS.this, getString(R.string.please_select_shop));
                    dialog.show();
                    mListView.onRefreshComplete();
                    return;
                }
            }
        }
        setParams(params);
        mGetStockTask = new ExAsyncHttpPost(VirtualRepertoryByBS.this, params, VirtualStoreListResult.class,
                isProgress, new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // Every callback ends the pull animation first, whatever the outcome.
                        mListView.onRefreshComplete();
                        if (result == null) {
                            return;
                        }
                        VirtualStoreListResult virtualStoreListResult = (VirtualStoreListResult) result;
                        // The server's page number replaces the local counter when present.
                        if (virtualStoreListResult.getCurrentPage() != null)
                            mCurrentPage = virtualStoreListResult.getCurrentPage();

                        if (virtualStoreListResult.getVirtualStoreList() != null) {
                            // Replaces the whole list; a null list leaves the previous rows in
                            // place and only calls setHeaderView.
                            stockVoList.clear();
                            stockVoList.addAll(virtualStoreListResult.getVirtualStoreList());
                            notifyDataSetChangedByState();
                            // An empty page calls the inherited setHeaderView with 0.
                            if (virtualStoreListResult.getVirtualStoreList().size() <= 0) {
                                setHeaderView(mListView, 0);
                            }
                        } else {
                            setHeaderView(mListView, 0);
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
        mGetStockTask.execute();
    }

    private void doLoadTask() {
        // Next-page load: no progress dialog and no shop check, and results are appended to
        // stockVoList.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTORELIST);
        setParams(params);
        mGetStockTask = new ExAsyncHttpPost(VirtualRepertoryByBS.this, params, VirtualStoreListResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        if (result == null) {
                            return;
                        }
                        VirtualStoreListResult virtualStoreListResult = (VirtualStoreListResult) result;
                        if (virtualStoreListResult.getCurrentPage() != null)
                            mCurrentPage = virtualStoreListResult.getCurrentPage();

                        if (virtualStoreListResult.getVirtualStoreList() != null) {
                            stockVoList.addAll(virtualStoreListResult.getVirtualStoreList());
                            notifyDataSetChangedByState();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mListView.onRefreshComplete();
                        // A failed load undoes the page increment only above 1: page 4 becomes 3,
                        // while page 1 stays 1.
                        if (mCurrentPage != null && mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                        if (mCurrentPage != null && mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                    }
                });
        mGetStockTask.execute();
    }


    /**
     * 功能:根据状态刷新显示的数据
     */
    private void notifyDataSetChangedByState() {
        // Notifies only the adapter attached for the current mode; all three read the same
        // stockVoList.
        if (mState == MAIN) {
            mMainAdapter.notifyDataSetChanged();
        } else if (mState == SINGLE_SELECT) {
            mSingleAdapter.notifyDataSetChanged();
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            mMultiAdapter.notifyDataSetChanged();
        }

    }

    /**
     *
     * 描述：默认筛选条件重置，显示全部
     *
     */
    private void setDefaultParams() {
        // A new SearchParam drops keyword, scanCode, category and goodsType; only the shop, status
        // "1" and page 1 remain.
        mSearchParam = new SearchParam();
        mSearchParam.shopId = mShopId;
        mSearchParam.status = "1";
        mCurrentPage = 1;
    }

    /**
     * Only non-null fields become request parameters. Right after setDefaultParams that is shopId,
     * status and currentPage.
     */
    private void setParams(RequestParameter params) {
        if (mSearchParam.shopId != null) {
            params.setParam("shopId", mSearchParam.shopId);
        }
        if (mSearchParam.keyWord != null) {
            params.setParam("keywords", mSearchParam.keyWord);
        }
        if (mSearchParam.categoryId != null) {
            params.setParam("categoryId", mSearchParam.categoryId);
        }
        if (mSearchParam.status != null) {
            params.setParam("status", mSearchParam.status);
        }
        if (mSearchParam.goodsType != null) {
            params.setParam("goodsType", mSearchParam.goodsType);
        }

        if (mSearchParam.scanCode != null) {
            params.setParam("scanCode", mSearchParam.scanCode);
        }

        if (mCurrentPage != null) {
            params.setParam("currentPage", mCurrentPage);
        }
    }

    /**
     * Applies the panel's pending filters: clears the input, which also hides the clear icon
     * through the text watcher, resets params, overlays categoryId, state and goodsType, and
     * reloads without progress.
     */
    public void onfresh() {

        mSearchInput.setText("");
        setDefaultParams();
        if (null != categoryId) {
            mSearchParam.categoryId = categoryId;
        }

        if (null != state) {
            mSearchParam.status = state;
        }

        if (null != goodsType) {
            mSearchParam.goodsType = goodsType;
        }
        doRefershTask(false);

    }

    /**
     * Grays every option and then highlights tv, or the option at location when tv is null, as on
     * reset.
     */
    private void removeStyle(TextView tv) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView listItem = stateViews.get(i);
            listItem.setTextColor(getResources().getColor(R.color.gray_medium));
            listItem.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (tv == null) {
            tv = stateViews.get(location);
        }
        tv.setTextColor(getResources().getColor(R.color.standard_red));
        tv.setBackgroundResource(R.drawable.text_red_border);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            // 标题
            case R.id.title_left:
                // Reached from the multi modes' title bar, where left leaves selection and returns
                // to MAIN.
                refershInitView();
                break;
            case R.id.title_right:
                showVirtualDialog();
                break;
            case R.id.left_text:
            case R.id.right_text:
                // Only records the choice and moves the highlight; nothing is requested until sure
                // is tapped.
                TextView tv = (TextView) v;
                if (null != tv.getTag()) {
                    goodsType = Integer.valueOf(tv.getTag().toString());
                } else {
                    goodsType = null;
                }
                removeStyle(tv);
                break;
            // Resets the pending filters and the highlight without reloading; sure must still be
            // tapped to apply them.
            case R.id.rest://重置
                state = "1";
                weidianSortTv.setText(getString(R.string.all));
                categoryId = null;
                goodsType=null;
                removeStyle(null);
                break;
            case R.id.sure:
                onfresh();
                break;

            // Request 100; the result is handled in onActivityResult with result code 200.
            case R.id.shop_text:// 选择商品分类
                intent = new Intent(this, SelectCategoryActivity.class);
                intent.putExtra("categoryId", categoryId);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Row renderer for MAIN mode: name, barcode, type icon, real stock, saleable count or
     * percentage, and image.
     */
    private class MainAdapter extends CommonAdapter<StockInfoVo> {

        public MainAdapter(Context context, List<StockInfoVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StockInfoVo bean) {
            if (bean != null) {
                ImageView mStateImage = (ImageView) holder.getView(R.id.state_pic);
                // The state image is kept hidden in main mode.
                setStateImageVisiblity(mStateImage, 0);
                TextView stockNum = (TextView) holder.getConvertView().findViewById(R.id.now_stock_num);
                TextView goodsPrice = (TextView) holder.getConvertView().findViewById(R.id.price);
                TextView realNum = (TextView) holder.getConvertView().findViewById(R.id.number);
                ImageView icoImage = (ImageView) holder.getConvertView().findViewById(R.id.ico_image);
                // Type icons follow the filter list's values: 2 拆分, 3 组装, 4 称重 and 6 加工; other
                // types show no icon.
                if (bean.getGoodsType() == 2) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_chai);

                } else if (bean.getGoodsType() == 3) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_zu);
                } else if (bean.getGoodsType() == 4) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_cheng);
                } else if (bean.getGoodsType() == 6) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_jiagong);
                } else {
                    icoImage.setVisibility(View.GONE);
                }

                if (bean.getGoodsName() != null) {

                    holder.setTextView(R.id.item_content, bean.getGoodsName(), "");
                }

                holder.setTextView(R.id.style_number, bean.getBarCode(), "");
                BigDecimal virtualStoreStr = bean.getVirtualStore();
                BigDecimal realNumStr = bean.getNowStore();
                Integer microStrategy = bean.getMicroStrategy();
                BigDecimal microProportion = bean.getMicroProportion();
                int goodsType = bean.getGoodsType();
                // A positive real stock prints plainly; zero, negative or null prints in red via
                // Html. A weighed item holding 2.5 shows "2.500", other items show "2.5", and null
                // shows "0" in red.
                if (realNumStr != null && BigDecimal.ZERO.compareTo(realNumStr) < 0) {
                    realNum.setText(getString(R.string.real_store_number) + ": "
                            + (goodsType == 4 ? mSanFormat.format(realNumStr) : decimalFormat.format(realNumStr)));
                } else {
                    realNum.setText(Html.fromHtml(getString(R.string.real_store_number)
                            + ": <font color='#CC0000'> "
                            + (realNumStr != null ? (goodsType == 4 ? mSanFormat.format(realNumStr)
                            : decimalFormat.format(realNumStr)) : "0") + "</font>"));
                }

                // When microStrategy is 2 and the type is not 2, 3 or 6, a percentage is shown
                // instead of a count: 30 prints as "30%" and null as "-". Otherwise the saleable
                // count is shown, with "0" for null.
                if (microStrategy != null && microStrategy == 2 && bean.getGoodsType() != 2
                        && bean.getGoodsType() != 3 && bean.getGoodsType() != 6) {
                    stockNum.setText(getString(R.string.real_store_percent) + ": "
                            + (microProportion != null ? decimalFormat.format(microProportion) + "%" : "-"));
                } else {
                    stockNum.setText(getString(R.string.saleable_count)
                            + ": "
                            + (virtualStoreStr != null ? (goodsType == 4 ? mSanFormat.format(virtualStoreStr)
                            : decimalFormat.format(virtualStoreStr)) : "0"));
                }

                // Price is not shown in main mode.
                goodsPrice.setVisibility(View.INVISIBLE);
                // When the entity model is not 1, the count is grayed, the bracket texts are
                // hidden, and right_icon is made VISIBLE, which lets the row open the detail
                // screen.
                if (RetailApplication.getEntityModel() != 1) {
                    TextView leftText = (TextView) holder.getConvertView().findViewById(R.id.left_kuohao_tv);
                    TextView rightText = (TextView) holder.getConvertView().findViewById(R.id.right_kuohao_tv);
                    stockNum.setTextColor(getResources().getColor(R.color.gray_medium));
                    leftText.setVisibility(View.GONE);
                    rightText.setVisibility(View.GONE);
                    holder.getView(R.id.right_icon).setVisibility(View.VISIBLE);
                }

                // The placeholder and the tag are set before the async load so a reused row never
                // shows an old image and late loads for another URL are rejected.
                holder.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                holder.getView(R.id.pic).setTag(R.id.pic, bean.getFileName());
                if (bean.getFileName() != null) {
                    setImageBitamp(bean.getFileName(), holder);
                }
            }
        }
    }

    /**
     * Row renderer for SINGLE_SELECT mode: a check icon, an exception badge, the name with an
     * inline type icon, and supply price.
     */
    private class SingleAdapter extends CommonAdapter<StockInfoVo> {

        public SingleAdapter(Context context, List<StockInfoVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StockInfoVo bean) {

            if (bean != null) {

                ImageView mStateImage = (ImageView) holder.getView(R.id.state_pic);
                // Status 3 shows the exception badge; other values collapse the badge to zero
                // width.
                if (bean.getVirtualStoreStatus() == 3) {
                    setStateImageVisiblity(mStateImage, 1);
                    holder.setImgBitmap(R.id.state_pic, BitmapFactory.decodeResource(getResources(), R.drawable.icon_card_exception),
                            null);
                } else {
                    setStateImageVisiblity(mStateImage, 0);
                }
                if (bean.isSelected()) {
                    holder.setImgBitmap(R.id.right_icon, BitmapFactory.decodeResource(getResources(), R.drawable.ico_check),
                            null);
                } else {
                    holder.setImgBitmap(R.id.right_icon, BitmapFactory.decodeResource(getResources(), R.drawable.ico_uncheck),
                            null);
                }

                // The type icon is embedded in the name as an HTML img whose src is the drawable
                // resource id written as a decimal number.
                StringBuffer htmlStr = new StringBuffer();
                if (bean.getGoodsName() != null) {

                    htmlStr.append(bean.getGoodsName());
                }
                // 显示商品类型图标
                if (bean.getGoodsType() == 2) {
                    htmlStr.append("<img style='vertical-align:middle;' src='" + R.drawable.ic_radio_shape_feet_blue_line
                            + "'/>");
                } else if (bean.getGoodsType() == 3) {
                    htmlStr.append("<img style='vertical-align:middle;' src='" + R.drawable.ic_radio_shape_group_blue_line
                            + "'/>");
                } else if (bean.getGoodsType() == 4) {
                    htmlStr.append("<img style='vertical-align:middle;' src='" + R.drawable.ic_radio_shape_weight_blue_line
                            + "'/>");
                } else if (bean.getGoodsType() == 6) {
                    htmlStr.append("<img style='vertical-align:middle;' src='" + R.drawable.ic_radio_shape_factory_blue_line
                            + "'/>");
                }
                Html.ImageGetter imgGetter = new Html.ImageGetter() {

                    @Override

                    public Drawable getDrawable(String source) {

                        // Parses the src back to the resource id and sizes the drawable to its
                        // intrinsic bounds, which Html needs to lay it out.
                        int id = Integer.parseInt(source);
                        Drawable draw = getResources().getDrawable(id);
                        draw.setBounds(0, 0, draw.getIntrinsicWidth(),
                                draw.getIntrinsicHeight());
                        return draw;
                    }

                };
                holder.setTextView(R.id.item_content, Html.fromHtml(htmlStr.toString(), imgGetter, null), "");


                holder.setTextView(R.id.style_number, bean.getBarCode(), "");
                // A missing supply price shows the label with no amount; otherwise two decimals,
                // e.g. 12.5 prints as "¥12.50".
                if (bean.getSupplyPrice() == null) {
                    holder.setTextView(R.id.price, "供货价: ¥");
                } else {
                    holder.setTextView(R.id.price, "供货价: ¥" + priceFormat.format(bean.getSupplyPrice()), "");
                }

                // Saleable count is printed with up to three decimals, or "0" when null.
                if (RetailApplication.getEntityModel() == 1) {
                    if (bean.getVirtualStore() == null) {
                        holder.setTextView(R.id.number, getString(R.string.saleable_count) + ": 0");
                    } else {
                        holder.setTextView(R.id.number,
                                getString(R.string.saleable_count) + ": " + decimalFormat.format(bean.getVirtualStore()), "0");
                    }
                } else {
                    if (bean.getVirtualStore() == null) {
                        holder.setTextView(R.id.number, getString(R.string.saleable_count) + ": 0");
                    } else {
                        holder.setTextView(R.id.number,
                                getString(R.string.saleable_count) + ": " + decimalFormat.format(bean.getVirtualStore()), "0");
                    }

                }

                holder.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                holder.getView(R.id.pic).setTag(R.id.pic, bean.getFileName());
                if (bean.getFileName() != null) {
                    setImageBitamp(bean.getFileName(), holder);
                }
            }
        }
    }

    /**
     * Row renderer for the multi modes: a check mark per row plus the same stock texts as
     * MainAdapter.
     */
    private class MultiAdapter extends CommonAdapter<StockInfoVo> {

        public MultiAdapter(Context context, List<StockInfoVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StockInfoVo bean) {

            if (bean != null) {
                ImageView mStateImage = (ImageView) holder.getView(R.id.state_pic);
                // Status is a nullable Byte, so it is null-checked before the comparison with 3.
                Byte virStatus = bean.getVirtualStoreStatus();
                if (virStatus != null && virStatus == 3) {
                    setStateImageVisiblity(mStateImage, 1);
                    holder.setImgBitmap(R.id.state_pic, BitmapFactory.decodeResource(getResources(), R.drawable.icon_card_exception),
                            null);
                } else {
                    setStateImageVisiblity(mStateImage, 0);
                }
                holder.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                holder.getView(R.id.pic).setTag(R.id.pic, bean.getFileName());
                if (bean.getFileName() != null) {
                    setImageBitamp(bean.getFileName(), holder);
                }
                // pic_check reflects the row's selected flag toggled by the item listener or the
                // select buttons.
                if (bean.isSelected()) {
                    holder.setImgBitmap(R.id.pic_check, BitmapFactory.decodeResource(getResources(), R.drawable.ico_check),
                            null);
                } else {
                    holder.setImgBitmap(R.id.pic_check, BitmapFactory.decodeResource(getResources(), R.drawable.ico_uncheck),
                            null);
                }
                TextView nameTextView = (TextView) holder.getConvertView().findViewById(R.id.item_content);
                ImageView icoImage = (ImageView) holder.getConvertView().findViewById(R.id.ico_image);
                if (bean.getGoodsType() == 2) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_chai);

                } else if (bean.getGoodsType() == 3) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_zu);
                } else if (bean.getGoodsType() == 4) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_cheng);
                } else if (bean.getGoodsType() == 6) {
                    icoImage.setVisibility(View.VISIBLE);
                    icoImage.setImageResource(R.drawable.icon_jiagong);
                } else {
                    icoImage.setVisibility(View.GONE);
                }
                if (bean.getGoodsName() != null) {

                    nameTextView.setText(bean.getGoodsName());
                }
                holder.setTextView(R.id.style_number, bean.getBarCode(), "");
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.price);
                // Price is hidden in multi mode.
                textView.setVisibility(View.GONE);
                TextView stockNum = (TextView) holder.getConvertView().findViewById(R.id.now_stock_num);
                TextView realNum = (TextView) holder.getConvertView().findViewById(R.id.number);
                BigDecimal realNumStr = bean.getNowStore();
                BigDecimal virtualStoreStr = bean.getVirtualStore();
                Integer microStrategy = bean.getMicroStrategy();
                BigDecimal microProportion = bean.getMicroProportion();
                int goodsType = bean.getGoodsType();
                // Same real-stock rule as MainAdapter: positive values print plainly, zero,
                // negative or null print in red.
                if (realNumStr != null && BigDecimal.ZERO.compareTo(realNumStr) < 0) {
                    realNum.setText(getString(R.string.real_store_number) + ": "
                            + (goodsType == 4 ? mSanFormat.format(realNumStr) : decimalFormat.format(realNumStr)));
                } else {
                    realNum.setText(Html.fromHtml(getString(R.string.real_store_number)
                            + ": <font color='#CC0000'> "
                            + (realNumStr != null ? (goodsType == 4 ? mSanFormat.format(realNumStr)
                            : decimalFormat.format(realNumStr)) : "0") + "</font>"));
                }

                // Same percentage-or-count choice as MainAdapter, decided by microStrategy 2 and
                // goods type.
                if (microStrategy != null && microStrategy == 2 && bean.getGoodsType() != 2
                        && bean.getGoodsType() != 3 && bean.getGoodsType() != 6) {
                    stockNum.setText(getString(R.string.real_store_percent) + ": "
                            + (microProportion != null ? decimalFormat.format(microProportion) + "%" : "-"));
                } else {
                    stockNum.setText(getString(R.string.saleable_count)
                            + ": "
                            + (virtualStoreStr != null ? (goodsType == 4 ? mSanFormat.format(virtualStoreStr)
                            : decimalFormat.format(virtualStoreStr)) : "0"));
                }
            }
        }
    }

    /**
     * Filters actually sent with each request. setDefaultParams builds it, search, scan, the shop
     * result and onfresh edit it, and setParams reads it.
     */
    private class SearchParam {

        /** 分类ID */
        private String categoryId;

        /**
         * 商品名称
		 **/
        private String keyWord;

        /**
         * 微店状态
		 **/
        private String status;

        /**
         * 条码
		 **/
        private String scanCode;

        /** 物品种类 **/
        private Integer goodsType;
        /** 店铺id **/
        private String shopId;

    }

}
