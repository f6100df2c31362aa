/*
 * Shows a paged, filterable list of styles with their real-time and saleable stock for the current
 * shop, fetched from the virtual store list endpoint. onCreate builds the views and the right-hand
 * filter panel, seeds the search parameters, wires the listeners and requests the season values;
 * onResume then loads page 1. Search, pull-down, filter confirm and a shop change rebuild the list
 * through doRefershTask, which replaces stockVoList, while pull-up goes through doLoadTask, which
 * appends to it. Both build their request from the shared mSearchParam and mCurrentPage in
 * setParams, and a page number returned by the server overwrites mCurrentPage.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.app.fire.result.VirtualStoreListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.SelectCategoryActivity;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on TitleActivity for the title helpers, the widgetRightFilterView panel, setHeaderView
 * and a base onClick that this class calls before handling its own views.
 */
public class VirtualRepertoryBySC extends TitleActivity {

    /**
     * Clear button for the search box; it is hidden by setting its layout width to 0 rather than
     * by changing visibility, and is shown again with WRAP_CONTENT.
     */
    private ImageView mClearImage;
    private EditText mSearchInput;
    private TextView mSearchText;
    private PullToRefreshListView mListView;
    /**
     * Built over stockVoList; both load paths change that list in place and then call
     * notifyDataSetChanged.
     */
    private MainAdapter mMainAdapter;
    /**
     * Starts as the logged-in shop's id and is replaced when result 100 arrives for request 111;
     * setDefaultParams copies it into each new SearchParam.
     */
    private String mShopId;
    /**
     * Filters for the next request. setDefaultParams replaces the whole object, so any field not
     * copied in again afterwards, the keyword included, is dropped.
     */
    private SearchParam mSearchParam;
    /**
     * Reference to the latest list request; each call to doRefershTask or doLoadTask overwrites
     * it.
     */
    private ExAsyncHttpPost mGetStockTask;
    /**
     * Formats quantities with at most three decimals and no trailing zeros, e.g. 12.500 shows as
     * 12.5 and 3.0 as 3.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");
    /**
     * Rows currently shown; a refresh replaces its contents, a load appends to it, and row clicks
     * index into it.
     */
    private List<StockInfoVo> stockVoList = new ArrayList<StockInfoVo>();

    private View rightView;
    private LinearLayout sexLayout;
    private LinearLayout seasonLayout;
    private TextView weidianSortTv;
    private WidgetEditNumberView yearEdit;
    /**
     * Page sent as currentPage. Every refresh path resets it to 1, pull-up increments it, a failed
     * load rolls it back, and any page the server reports overwrites it.
     */
    private Integer mCurrentPage = 1;
    /**
     * Season attribute request, started once from onCreate.
     */
    private AsyncHttpPost mAsyncHttpPost;
    /**
     * Season choices: a leading 全部 entry with no item id, then the values from the attribute
     * request. Filled only when that request succeeds.
     */
    private List<DicVo> seasonDicVos = new ArrayList<DicVo>();
    /**
     * Season option TextViews in display order, used by removeStyle to reset the highlight.
     */
    private List<TextView> seasonViews = new ArrayList<TextView>();
    // 性别
    private List<DicVo> stateDicVos = new ArrayList<DicVo>();
    /**
     * Sex option TextViews in display order; index 0 is the 全部 option that is highlighted at start
     * and after reset.
     */
    private List<TextView> stateViews = new ArrayList<TextView>();
    private ImageButton help;
    /**
     * Raw text of the year box, read only when the confirm button is tapped.
     */
    private String year;

    /**
     * 分类
     */
    private String categoryId = null;
    /**
     * Last category returned by the picker; it is kept when a later result carries no CategoryVo.
     */
    private CategoryVo mCategoryVo;

    // 性别
    private Short mSexId = null;
    // 季节
    private String mSessionId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_virtual_repertory_sc_layout);
        // Must run first: it creates the list and the adapter that the later steps and onResume
        // use.
        findview();
        // Builds the filter panel, with its four sex options, before the season request fills the
        // season section.
        rightFilterView();
        // Read before setDefaultParams so the first SearchParam carries the shop id.
        mShopId = RetailApplication.getShopVo().getShopId();
        initTitleBar();
        setDefaultParams();
        addListener();
        // Season options arrive asynchronously; until that request succeeds the season section
        // stays empty.
        initSessionDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from the first page on every resume, including after returning from the
        // detail or category screens, and shows a progress indicator.
        mCurrentPage = 1;
        doRefershTask(true);
    }

    private void initTitleBar() {
        this.setTitleText(getString(R.string.micro_virtual_stock));
        showBackbtn();

    }

    /**
     * 创建右边filter View
     */
    private void rightFilterView() {
        rightView = getRightView();
        // The panel comes from the base class; when it is null the filter view is built but never
        // shown.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 过滤右视图
     *
     * @return 右视图对象
     */
    private View getRightView() {
        View rightView = getLayoutInflater().inflate(R.layout.weidian_virtual_right_view, null);
        weidianSortTv = (TextView) rightView.findViewById(R.id.weidian_sort_text);
        weidianSortTv.setOnClickListener(this);

        sexLayout = (LinearLayout) rightView.findViewById(R.id.sex_layout);
        // Must run after sexLayout is found, because it adds the option rows into it.
        initStateItem();

        yearEdit = (WidgetEditNumberView) rightView.findViewById(R.id.year_edit);
        seasonLayout = (LinearLayout) rightView.findViewById(R.id.season_layout);

        // Hides the sales quantity row and its divider line in the filter layout.
        rightView.findViewById(R.id.sales_quantity_layout).setVisibility(View.GONE);
        rightView.findViewById(R.id.sales_quantity_line).setVisibility(View.GONE);
        return rightView;
    }

    /**
     * 添加性别
     */
    private void initStateItem() {
        // Tag values 0 to 3 become one-character strings in onClick, which is how a tap on a sex
        // option is told apart from a season option; 0 means no sex filter.
        DicVo dicVo = new DicVo("全部", 0);
        stateDicVos.add(dicVo);
        dicVo = new DicVo("男", 1);
        stateDicVos.add(dicVo);
        dicVo = new DicVo("女", 2);
        stateDicVos.add(dicVo);
        dicVo = new DicVo("中性", 3);
        stateDicVos.add(dicVo);
        // Lays options out two per row: each even index inflates a row with that entry on the left
        // and the next entry on the right. With these four entries the rows are [全部, 男] and [女,
        // 中性].
        for (int i = 0; i < stateDicVos.size(); i++) {
            if (i % 2 == 0) {
                View severalLabel = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView leftText = (TextView) severalLabel.findViewById(R.id.left_text);
                leftText.setText(stateDicVos.get(i).getName());
                // Entry 0 starts highlighted, matching the unfiltered default.
                if (i == 0) {
                    leftText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftText.setBackgroundResource(R.drawable.text_red_border);
                }
                leftText.setTag(stateDicVos.get(i).getVal());
                leftText.setOnClickListener(this);
                stateViews.add(leftText);

                TextView rightText = (TextView) severalLabel.findViewById(R.id.right_text);
                // With an odd count the last row has no partner; its right cell is made INVISIBLE,
                // so it still keeps its space, and the method returns.
                if (i + 1 >= stateDicVos.size()) {
                    rightText.setVisibility(View.INVISIBLE);
                    sexLayout.addView(severalLabel);
                    return;
                }
                rightText.setText(stateDicVos.get(i + 1).getName());
                rightText.setTag(stateDicVos.get(i + 1).getVal());
                rightText.setOnClickListener(this);
                sexLayout.addView(severalLabel);
                // The right cell is added after the left one, so stateViews follows the on-screen
                // order.
                stateViews.add(rightText);
            }
        }
    }

    /**
     * Same two-per-row layout as initStateItem, but tags hold season item ids and the leading 全部
     * entry has a null tag. With 全部, A and B the rows are [全部, A] and [B, hidden]. It is called
     * from the season request callback once seasonDicVos is filled.
     */
    private void initSeasonItem() {
        for (int i = 0; i < seasonDicVos.size(); i++) {
            if (i % 2 == 0) {
                View severalLabel = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView leftText = (TextView) severalLabel.findViewById(R.id.left_text);
                leftText.setText(seasonDicVos.get(i).getName());
                if (i == 0) {
                    leftText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftText.setBackgroundResource(R.drawable.text_red_border);
                }
                leftText.setTag(seasonDicVos.get(i).getDicItemId());
                leftText.setOnClickListener(this);
                seasonViews.add(leftText);

                TextView rightText = (TextView) severalLabel.findViewById(R.id.right_text);
                if (i + 1 >= seasonDicVos.size()) {
                    rightText.setVisibility(View.INVISIBLE);
                    seasonLayout.addView(severalLabel);
                    return;
                }
                rightText.setText(seasonDicVos.get(i + 1).getName());
                rightText.setTag(seasonDicVos.get(i + 1).getDicItemId());
                rightText.setOnClickListener(this);
                seasonLayout.addView(severalLabel);
                seasonViews.add(rightText);
            }
        }
    }

    /**
     * 查找控件
     */
    public void findview() {
        // Hides the warehouse title element of this layout.
        findViewById(R.id.style_title_warehouse).setVisibility(View.GONE);
        mSearchText = (TextView) findViewById(R.id.search);
        mSearchInput = (EditText) findViewById(R.id.search_input);

        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mClearImage = (ImageView) findViewById(R.id.search_arrows);

        mMainAdapter = new MainAdapter(this, stockVoList, R.layout.activity_fire_virtual_repertory_sc_main_layout);
        mListView.setAdapter(mMainAdapter);

        help = (ImageButton) findViewById(R.id.activity_fire_common_help);

        // Help shows only when the industry kind is 102 and the entity model is 1; the null check
        // comes first because comparing a null Integer with 102 would unbox it and throw.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
            && RetailApplication.getEntityModel() == 1) {

            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * 添加监听器
     */
    public void addListener() {
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box at tap time; an empty box sends an empty keywords value, not an
                // absent one.
                String keywords = mSearchInput.getText().toString();
                // Search changes only the keyword, keeps the current filters and starts from page 1.
                mSearchParam.keyWord = keywords;
                mCurrentPage = 1;
                doRefershTask(false);
            }
        });

        mClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // setText runs afterTextChanged, which also zeroes the width; clearing does not
                // start a search, so the current rows stay until the next load.
                mSearchInput.setText("");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mClearImage.getLayoutParams();
                layoutParams.width = 0;
                mClearImage.setLayoutParams(layoutParams);
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The width is rewritten only on the change from empty to non-empty, so typing
                // further characters does not request a new layout each time.
                if (arg0.toString().length() > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mClearImage.getLayoutParams();
                    if (layoutParams.width == 0) {
                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        mClearImage.setLayoutParams(layoutParams);
                    }
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mClearImage.getLayoutParams();
                    layoutParams.width = 0;
                    mClearImage.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Last-updated label for the pull header, in the device locale's abbreviated date
                // and time.
                String label = DateUtils.formatDateTime(VirtualRepertoryBySC.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always restarts from the first page. A search resets the page as
                // well, and a filter resets it through setDefaultParams.
                mCurrentPage = 1;
                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(VirtualRepertoryBySC.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Guards the unboxing of mCurrentPage for the increment.
                if (null != mCurrentPage) {
                    // The page is advanced before the request is sent. A failed load rolls it
                    // back, so the next pull-up asks for the same page again.
                    mCurrentPage++;
                }
                // Asks for the next page and appends it instead of replacing the list.
                doLoadTask();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts the pull-to-refresh header row, so 1 is subtracted to index
                // stockVoList; the first data row has i = 1 and maps to index 0.
                int pos = i - 1;
                Intent cardDetailIntent = new Intent(VirtualRepertoryBySC.this, VirtualscDetailActivity.class);
                // The detail screen gets the shop id and the tapped style's id and code.
                cardDetailIntent.putExtra("shopId", mShopId);
                cardDetailIntent.putExtra("styleId", stockVoList.get(pos).getStyleId());
                cardDetailIntent.putExtra("styleCode", stockVoList.get(pos).getStyleCode());
                startActivity(cardDetailIntent);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the help screen with this screen's title and module name.
                Intent intent = new Intent(VirtualRepertoryBySC.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.micro_virtual_stock));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 for request 111 carries a new shop id; the filters reset to that shop and the
        // list reloads without a progress indicator.
        if (resultCode == 100 && requestCode == 111) {
            if (data != null) {
                mShopId = data.getStringExtra("shopId");
                setDefaultParams();
                doRefershTask(false);
            }
        }
        // 分类
        if (requestCode == 100 && resultCode == 200) {
            // Only categoryId and the panel label change here; the onResume reload that follows
            // uses the unchanged search parameters, and the category takes effect when
            // doFilterTask copies it at confirm.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle.getSerializable("CategoryVo") != null) {
                mCategoryVo = (CategoryVo) bundle.getSerializable("CategoryVo");
            }
            if (mCategoryVo != null) {
                categoryId = mCategoryVo.getCategoryId();
                weidianSortTv.setText(mCategoryVo.getMicroname());
            }
        }
    }

    /**
     * 设置有效无效图片
     *
     * @param state_pic
     * @param status
     */
    private void setStateImageVisiblity(ImageView state_pic, int status) {
        // Status 0 collapses the image to zero width; any other value restores WRAP_CONTENT. The
        // view stays in the layout either way.
        if (status == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) state_pic.getLayoutParams();
            layoutParams.width = 0;
            state_pic.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) state_pic.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            state_pic.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads the picture asynchronously and applies it only if the row still carries the same url
     * tag, because list rows are reused and a late image could belong to another item. The bitmap
     * is scaled to 72dp square without filtering and given rounded corners with radius 5.
     */
    private void setImageBitamp(String url, final ViewHolder holder) {
        final View pic = holder.getView(R.id.pic);
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The tag check drops images whose row has since been bound to a different file
                // name.
                if (bitmap != null && s != null && s.equals(pic.getTag(R.id.pic))) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(VirtualRepertoryBySC.this, 72),
                        DensityUtils.dp2px(VirtualRepertoryBySC.this, 72), false);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(bitmap, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Binds one StockInfoVo to a row: status icon, name, style code, real-time stock, the saleable
     * count or availability rate, and the picture.
     */
    private class MainAdapter extends CommonAdapter<StockInfoVo> {

        public MainAdapter(Context context, List<StockInfoVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(final ViewHolder helper, StockInfoVo item) {
            if (item != null) {
                ImageView state_pic = (ImageView) helper.getView(R.id.state_pic);
                Byte virtualStoreStatus = item.getVirtualStoreStatus();

                // Only status 3 shows the exception icon; any other value, null included,
                // collapses it.
                if (virtualStoreStatus != null && virtualStoreStatus.byteValue() == 3) {
                    setStateImageVisiblity(state_pic, 1);
                    helper.setImgBitmap(R.id.state_pic,
                        BitmapFactory.decodeResource(getResources(), com.ralsalor.retail.member.R.drawable.icon_card_exception), null);
                } else {
                    setStateImageVisiblity(state_pic, 0);
                }
                helper.setTextView(R.id.item_content, item.getStyleName(), "");
                helper.setTextView(R.id.style_number,
                    getString(com.cyterel.lib.R.string.style_code) + ":" + item.getStyleCode(), "");
                TextView nowStockNum = (TextView) helper.getConvertView().findViewById(R.id.now_stock_num);
                TextView price = (TextView) helper.getConvertView().findViewById(R.id.price);
                TextView number = (TextView) helper.getConvertView().findViewById(R.id.number);

                BigDecimal virtualStore = item.getVirtualStore();
                BigDecimal nowStore = item.getNowStore();
                Integer microStrategy = item.getMicroStrategy();
                BigDecimal microProportion = item.getMicroProportion();
                // 实时库存
                if (nowStore == null || BigDecimal.ZERO.compareTo(nowStore) >= 0) {
                    // Zero, negative or missing real-time stock is shown in red through HTML: -2
                    // shows as red -2 and null as red 0, while 7.50 takes the plain branch and
                    // shows as 7.5.
                    number.setText(Html.fromHtml(new StringBuilder()
                        .append(getString(com.ralsalor.retail.member.R.string.real_store_number)).append(": <font color='#CC0000'> ")
                        .append(nowStore != null ?  decimalFormat.format(nowStore) :  "0").append("</font>").toString()));
                } else {
                    number.setText(getString(com.ralsalor.retail.member.R.string.real_store_number) + ": " + decimalFormat.format(nowStore));
                }
                // 有货率策略
                if (microStrategy != null && microStrategy == 2) {
                    // Strategy 2 shows the proportion as given with a percent sign, e.g. 80 gives
                    // 80%, or - when missing; any other strategy, null included, shows the
                    // saleable count, with 0 when missing.
                    nowStockNum.setText(getString(com.ralsalor.retail.member.R.string.real_store_percent) + ": "
                        + (microProportion != null ? microProportion + "%" : "-"));
                } else {
                    // 可售库存
                    nowStockNum.setText(getString(com.ralsalor.retail.member.R.string.saleable_count) + ": "
                        + (virtualStore != null ? decimalFormat.format(virtualStore) : "0"));
                }

                // Price is hidden on every row but keeps its space.
                price.setVisibility(View.INVISIBLE);
                // Outside entity model 1 the stock line is drawn gray and the bracket views around
                // it are hidden.
                if (RetailApplication.getEntityModel() != 1) {
                    TextView left_kuohao_tv = (TextView) helper.getConvertView().findViewById(
                        R.id.left_kuohao_tv);
                    TextView right_kuohao_tv = (TextView) helper.getConvertView().findViewById(
                        R.id.right_kuohao_tv);

                    nowStockNum.setTextColor(getResources().getColor(R.color.gray_medium));

                    left_kuohao_tv.setVisibility(View.GONE);
                    right_kuohao_tv.setVisibility(View.GONE);
                }

                // The placeholder is set and the view tagged with the file name before loading, so
                // a reused row does not keep the previous item's picture and setImageBitamp can
                // match the result; a null file name keeps the placeholder.
                helper.setImgBitmap(R.id.pic,
                    BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                helper.getView(R.id.pic).setTag(R.id.pic, item.getFileName());
                if (item.getFileName() != null) {
                    setImageBitamp(item.getFileName(), helper);
                }
            }
        }
    }

    /**
     * Request filters read by setParams; any field left null is omitted from the request.
     */
    private class SearchParam {
        private String shopId;
        private String keyWord;
        private String categoryId;
        private String status;
        private Short year;
        private String seasonId;
        private Short applySex;
    }

    /**
     * 设置初始化参数
     */
    private void setDefaultParams() {
        // Drops the keyword and every filter, keeps only the shop id, and resets the page to 1.
        mSearchParam = new SearchParam();
        mSearchParam.shopId = mShopId;
        mCurrentPage = 1;
    }

    /**
     * Only non-null values are sent. The page comes from mCurrentPage rather than SearchParam, so
     * it is whatever the last refresh, pull-up or server response left there.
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
        if (null != mSearchParam.year) {
            params.setParam("year", mSearchParam.year);
        }
        if (null != mSearchParam.seasonId) {
            params.setParam("seasonId", mSearchParam.seasonId);
        }
        if (null != mCurrentPage) {
            params.setParam("currentPage", mCurrentPage);
        }
        if (null != mSearchParam.applySex) {
            params.setParam("applySex", mSearchParam.applySex);
        }
    }

    /**
     * 刷新重置
     */
    private void doRefershTask(boolean isProgress) {
        // Fetches mCurrentPage with the current filters and replaces the rows on success.
        // isProgress decides whether a progress indicator shows; only onResume passes true.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTORELIST);
        setParams(params);
        mGetStockTask = new ExAsyncHttpPost(this, params, VirtualStoreListResult.class, isProgress,
            new ExAsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The pull indicator is stopped on every outcome, so a pull-down never stays
                    // spinning.
                    mListView.onRefreshComplete();
                    VirtualStoreListResult result = (VirtualStoreListResult) obj;
                    // 当前页
                    if (result.getCurrentPage() != null) {
                        // The server's page replaces the local counter, so a later pull-up
                        // continues from it.
                        mCurrentPage = result.getCurrentPage();
                    }
                    if (result.getVirtualStoreList() != null) {
                        // An empty list still clears the old rows before setHeaderView is called
                        // with 0; a null list leaves the old rows and only calls setHeaderView.
                        stockVoList.clear();
                        stockVoList.addAll(result.getVirtualStoreList());
                        mMainAdapter.notifyDataSetChanged();

                        if (result.getVirtualStoreList().size() <= 0) {
                            setHeaderView(mListView, 0);
                        }
                    } else {
                        setHeaderView(mListView, 0);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // On failure the rows already shown stay as they are.
                    mListView.onRefreshComplete();
                }

                @Override
                public void onError() {
                    mListView.onRefreshComplete();
                }
            }
        );
        mGetStockTask.execute();
    }

    /**
     * 加载
     */
    private void doLoadTask() {
        // Same request as doRefershTask, always without a progress indicator, but the returned
        // rows are appended to stockVoList.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTORELIST);
        setParams(params);
        mGetStockTask = new ExAsyncHttpPost(this, params, VirtualStoreListResult.class, false,
            new ExAsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    mListView.onRefreshComplete();
                    VirtualStoreListResult result = (VirtualStoreListResult) obj;
                    // 当前页
                    if (result.getCurrentPage() != null) {
                        mCurrentPage = result.getCurrentPage();
                    }
                    if (result.getVirtualStoreList() != null) {
                        // A null list leaves the rows unchanged; an empty one adds nothing.
                        stockVoList.addAll(result.getVirtualStoreList());
                        mMainAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onFail(Exception e) {
                    mListView.onRefreshComplete();
                    // Undoes the pull-up increment but never goes below 1; a failed request for
                    // page 3 leaves mCurrentPage at 2.
                    if (mCurrentPage != null && mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                }

                @Override
                public void onError() {
                    mListView.onRefreshComplete();
                    if (mCurrentPage != null && mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                }
            }
        );
        mGetStockTask.execute();
    }

    /**
     * 筛选请求
     */
    public void doFilterTask() {
        // The keyword is cleared in the box because setDefaultParams also drops it from the
        // request.
        mSearchInput.setText("");
        setDefaultParams();
        // Each filter is copied only when set; unset ones stay null in the fresh SearchParam and
        // are not sent.
        if (categoryId != null) {
            mSearchParam.categoryId = categoryId;
        }

        if (!StringUtils.isEmpty(year)) {
            // Text outside the short range or with non-digits is not sent as a year. The year
            // field is only checked for emptiness.
            try {
                mSearchParam.year = Short.valueOf(year);
            } catch (NumberFormatException e) {
                mSearchParam.year = null;
            }
        }

        if (mSessionId != null) {
            mSearchParam.seasonId = mSessionId;
        }

        if (mSexId != null) {
            mSearchParam.applySex = mSexId;
        }

        // Filtered results load from page 1 without a progress indicator.
        doRefershTask(false);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the cases below handle the filter panel.
        super.onClick(v);
        TextView textView;
        switch (v.getId()) {
            // Confirm reads the year box only now, then applies every filter.
            case R.id.sure:
                year = yearEdit.getTxtContent().getText().toString();
                doFilterTask();
                break;
            // Reset restores the panel and clears the chosen values but does not reload or touch
            // mSearchParam; the change only takes effect at the next confirm.
            case R.id.rest:
                mSexId = null;
                mSessionId = null;
                categoryId = null;
                yearEdit.setNewText("");
                weidianSortTv.setText(getString(R.string.all));
                removeStyle(null, seasonViews);
                removeStyle(null, stateViews);
                break;
            // Opens the category picker with the current id; request code 100 is matched in
            // onActivityResult.
            case R.id.weidian_sort_text:

                Intent intent = new Intent(VirtualRepertoryBySC.this, SelectCategoryActivity.class);
                intent.putExtra("categoryId", categoryId);
                startActivityForResult(intent, 100);
                break;
            case R.id.left_text:
            case R.id.right_text:
                textView = (TextView) v;
                // Sex tags are the integers 0 to 3, whose text is one character; season tags are
                // item ids, and the 全部 season has a null tag. Tapping 男 (tag 1) sets mSexId to 1,
                // 全部 among sexes (tag 0) clears it, and 全部 among seasons (null tag) clears
                // mSessionId.
                if (v.getTag() != null && v.getTag().toString().length() == 1) {
                    removeStyle(textView, stateViews);
                    if ("0".equals(v.getTag().toString())) {
                        mSexId = null;
                    } else {
                        // Parses the one-digit tag, e.g. tag 2 for 女 gives 2.
                        mSexId = Short.decode(v.getTag().toString());
                    }

                } else {
                    removeStyle(textView, seasonViews);
                    if (v.getTag() != null) {
                        mSessionId = v.getTag().toString();
                    } else {
                        mSessionId = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice highlight: grays every view in the group, then marks the given view in red.
     */
    private void removeStyle(TextView textView, List<TextView> views) {
        for (int i = 0; i < views.size(); i++) {
            TextView tv = views.get(i);
            tv.setTextColor(getResources().getColor(R.color.gray_medium));
            tv.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (textView == null) {
            // With no view given, the first view, which is always the "全部" entry, is highlighted
            // again. Nothing is highlighted if the list is empty, for example when reset is tapped
            // before the season request has returned.
            if (views.isEmpty()) {
                return;
            }
            textView = views.get(0);
        }
        textView.setTextColor(VirtualRepertoryBySC.this.getResources().getColor(com.cyterel.lib.R.color.standard_red));
        textView.setBackgroundResource(R.drawable.text_red_border);
    }

    /**
     * 初始化季节
     */
    private void initSessionDialog() {
        // Requests the attribute values with baseAttributeType 2 and a progress indicator, then
        // builds the season options from them.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTRIBUTE_VAL_LIST_URL);
        params.setParam("baseAttributeType", "2");
        mAsyncHttpPost = new AsyncHttpPost(this, params, AttributeValVoResult.class, true,
            new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    AttributeValVoResult resultResp = (AttributeValVoResult) response;
                    // The 全部 entry goes first with no item id, so it becomes index 0, starts
                    // highlighted, and clears the season filter when tapped.
                    DicVo vo = new DicVo();
                    vo.setName("全部");
                    seasonDicVos.add(vo);
                    // A null response or list still yields the 全部 option on its own.
                    if (resultResp != null && resultResp.getAttributeValList() != null) {
                        for (int i = 0; i < resultResp.getAttributeValList().size(); i++) {
                            AttributeValVoBean bean = resultResp.getAttributeValList().get(i);
                            DicVo dicVo = new DicVo();
                            dicVo.setName(bean.getAttributeVal());
                            dicVo.setDicItemId(bean.getAttributeValId());
                            seasonDicVos.add(dicVo);

                        }
                    }
                    initSeasonItem();
                }

                // On failure no season options are built, so the season section stays empty and
                // reset has nothing there to highlight.
                @Override
                public void onFail(Exception e) {

                }

            });
        mAsyncHttpPost.execute();
    }

}
