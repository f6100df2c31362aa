/*
 * Lets the user pick one or more styles for a role commission. It loads a style list from the
 * server in pages, shows it in a pull-to-refresh list, and hands the picked styles to the next
 * commission screen. Code search, the filter panel and pull-down each rebuild mSearchParams with
 * setDefaultParam, set isPullDown and call doLoadTask; its callback replaces or appends to
 * mStyleList and rebinds the adapter. Both adapters share mStyleList, so the selected flags set in
 * batch mode live on the StyleVo objects themselves. isBatch switches between tap-to-open
 * navigation and multi-select, and setTitleContent is re-run after each change to isBatch or the
 * selection so the title buttons match.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.app.fire.views.StyleSelectView.FilterParam;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 抽成—>角色添加页面—>款号 
 *
 */
public class RoleCommissionStyleListActivity extends TitleActivity implements
        OnClickListener {
    private EditText mSearchInput;
    private TextView mSearchText;
    private ImageView mClearInput;
    private PullToRefreshListView mListView;
    private StyleSelectView mSelectView;
    /**
     * Points at the most recently created instance; onCreate assigns it and nothing in this class
     * clears it.
     */
    public static RoleCommissionStyleListActivity instance = null;
    private LinearLayout mTopSelectDialog;
    /**
     * Current query. setDefaultParam replaces it as a whole, the search or filter path then fills
     * it, and each response updates its createTime so the next pull-up asks for the following
     * page.
     */
    private SearchParams mSearchParams;
    private AsyncHttpPost mGetStyleListTask;
    private String mShopId;
    private String roleCommissionId;
    /**
     * Created lazily by setAdapter and reused for the activity's life. Both adapters wrap
     * mStyleList itself, so adding to or clearing that list is what changes their rows.
     */
    private StyleMainAdapter mStyleMainAdapter = null;
    private StyleMultAdapter mStyleMultAdapter = null;
    /**
     * True when the next successful response should replace the list instead of being appended.
     * The success callback resets it; a failure leaves it set, so a later successful load still
     * replaces the list.
     */
    private boolean isPullDown = false;
    private ImageButton mMultiSelectButton;
    private ImageButton mNoneSelectButton;
    private ImageButton mAllSelectButton;
    /**
     * Batch (multi-select) mode flag, read by setAdapter and setTitleContent to choose the rows,
     * click handling and title buttons.
     */
    private boolean isBatch = false;

    /**
     * Rows shown by both adapters, in server order across pages; ListView position i + 1 shows
     * index i.
     */
    private List<StyleVo> mStyleList = new ArrayList<StyleVo>();

    /**
     * The order matters: findview must run before addListener and initViews, which use the views
     * it looks up, and the intent data is read before anything can send a request. onCreate itself
     * starts no request; findview only puts the list into its refreshing state. setDefaultParam
     * runs last so mSearchParams exists before any load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_commission_style_list);
        instance = this;
        change2saveMode();
        getIntentData();
        findview();
        addListener();
        initViews();
        setDefaultParam();
    }

    /**
     * Runs setTitleContent while isBatch is still false, so the title starts with the back and
     * filter buttons. The filter view is hosted inside mTopSelectDialog, which starts hidden and
     * is opened by the title's right button.
     */
    protected void initViews() {
        setTitleContent();
        mSelectView = new StyleSelectView(this, 5);
        mSelectView.setYear("");
        mTopSelectDialog.addView(mSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);
    }

    /**
     * Either value is null if the caller did not supply it. Both are passed on unchanged to
     * requests and to the next screen.
     */
    public void getIntentData() {
        mShopId = getIntent().getStringExtra("shopId");
        roleCommissionId = getIntent().getStringExtra(
                "roleCommissionId");
    }

    /**
     * Looks up the views and registers this activity as the click handler for the three
     * selection-mode buttons, which onClick tells apart by id. The list starts with only pull-down
     * enabled; doLoadTask widens this to both directions once a page returns rows.
     */
    public void findview() {
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mClearInput = (ImageView) findViewById(R.id.search_arrows);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView.setMode(Mode.PULL_FROM_START);
        mListView.setRefreshing();
        mTopSelectDialog = (LinearLayout) findViewById(R.id.top_select_dialog);
        mMultiSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_multi);
        mMultiSelectButton.setOnClickListener(this);
        mNoneSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_select_none);
        mNoneSelectButton.setOnClickListener(this);
        mAllSelectButton = (ImageButton) findViewById(R.id.activity_fire_select_all);
        mAllSelectButton.setOnClickListener(this);
    }

    /**
     * Rebuilds both title buttons from isBatch and the current selection. The right button is
     * first reset to the filter icon with this activity's onClick, which drops any earlier confirm
     * listener. In batch mode the right button becomes confirm when at least one row is selected;
     * with none selected, the left button becomes cancel instead. The confirm branch leaves the
     * left button alone, so it keeps whatever an earlier call gave it. Outside batch mode the left
     * button goes back to finishing the activity.
     */
    private void setTitleContent() {
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_style));
        mRight.setImageResource(com.ralsalor.retail.member.R.drawable.icon_filter);
        mRight.setOnClickListener(this);
        if (isBatch) {
            // getStyleIds(1) stops at the first selected row, so this only tests whether anything
            // is selected.
            if (getStyleIds(1).size() > 0) {
                mRight.setImageResource(R.drawable.sure);
                mRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects every selected style as a commission detail with ratio zero and
                        // passes the list to the batch screen. finish then closes this picker, so
                        // going back from that screen does not return here.
                        ArrayList<RoleCommissionDetailVo> roleCommissionDetailVos = getStyleIds(2);
                        Intent it = new Intent(
                                RoleCommissionStyleListActivity.this,
                                RoleCommissionGoodsBatchActivity.class);
                        it.putExtra("roleCommissionDetailVos", roleCommissionDetailVos);
                        RoleCommissionStyleListActivity.this.startActivity(it);
                        finish();
                    }
                });
            } else {
                mLeft.setImageResource(R.drawable.cancel);
                mLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving batch mode clears every selected flag before the adapter is
                        // swapped back, so no old selections carry into a later batch session.
                        isBatch = false;
                        selectAll(false);
                        setAdapter();
                        setTitleContent();
                    }
                });
            }
        } else {
            mLeft.setImageResource(R.drawable.back_btn);
            mLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Wires up the list refresh, filter panel dismissal, both search triggers and the clear icon.
     * The clear icon is shown or hidden by setting its layout width to WRAP_CONTENT or 0 rather
     * than by changing its visibility.
     */
    public void addListener() {
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Stamps the pull header with the current date and time before reloading.
                String label = DateUtils.formatDateTime(RoleCommissionStyleListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 下拉刷新
                isPullDown = true;
                // A fresh SearchParams drops the search code, the filters and the createTime
                // cursor, so the reload starts from the first page with no search applied.
                setDefaultParam();
                doLoadTask();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Loading more keeps mSearchParams, including the createTime taken from the last
                // response, and leaves isPullDown false so the new page is appended.
                String label = DateUtils.formatDateTime(RoleCommissionStyleListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 上拉加载更多
                doLoadTask();
            }
        });
        // Touches anywhere in the panel area are consumed. On a move or lift whose y lies above
        // the filter view's top or below its bottom, the filter view is restored to its previous
        // state and the panel is hidden. event.getY is in the panel's coordinates, the same parent
        // that getTop and getBottom are measured in.
        mTopSelectDialog.setOnTouchListener(new OnTouchListener() {
            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSelectView.getView().getLocationInWindow(location);
                        // fall through: a move outside the panel closes it as well
                    case MotionEvent.ACTION_UP:
                        int y = (int) event.getY();
                        if (y < mSelectView.getView().getTop()
                                || y > mSelectView.getView().getBottom()) {
                            mSelectView.resetToPreState();
                            mTopSelectDialog.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning true keeps every touch on the panel from reaching the list beneath it.
                return true;
            }
        });
        mSearchInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The keyboard Done key runs the same code search as the search button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setDefaultParam();
                    String text = mSearchInput.getText().toString();
                    mSearchParams.searchCode = text;
                    isPullDown = true;
                    doLoadTask();
                }
                // Returning false leaves the keyboard's own Done handling in place.
                return false;
            }
        });
        mSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the Done key: reset the query, take the typed code as the
                // search code, and force a reload that replaces the list.
                setDefaultParam();
                String text = mSearchInput.getText().toString();
                mSearchParams.searchCode = text;
                isPullDown = true;
                doLoadTask();
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Widens the clear icon only while it is collapsed, so later keystrokes do not
                // reset its layout each time.
                if (s.toString().length() > 0) {
                    LayoutParams params = (LayoutParams) mClearInput
                            .getLayoutParams();
                    if (params.width == 0) {
                        params.width = LayoutParams.WRAP_CONTENT;
                        mClearInput.setLayoutParams(params);
                    }
                } else {
                    LayoutParams params = (LayoutParams) mClearInput
                            .getLayoutParams();
                    params.width = 0;
                    mClearInput.setLayoutParams(params);
                }
            }
        });
        mClearInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not reloaded here; the current results stay until the next search.
                mSearchInput.setText("");
                LayoutParams params = (LayoutParams) mClearInput
                        .getLayoutParams();
                params.width = 0;
                mClearInput.setLayoutParams(params);
            }
        });
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the clear icon even when text remains; it comes back only
                // when the text changes again.
                if (!hasFocus) {
                    LayoutParams params = (LayoutParams) mClearInput
                            .getLayoutParams();
                    params.width = 0;
                    mClearInput.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Each call posts a separate request, and mGetStyleListTask keeps a reference only to the
     * newest. The shop id comes from the intent value, not from mSearchParams.shopId, which
     * setRequestParam does not send.
     */
    protected void doLoadTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.STYLELIST);
        params.setParam("shopId", mShopId);
        setRequestParam(params);
        mGetStyleListTask = new AsyncHttpPost(
                RoleCommissionStyleListActivity.this, params,
                StyleListResult.class, false, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The refresh indicator is stopped first so it clears even when the result is
                // null.
                mListView.onRefreshComplete();
                StyleListResult listRst = (StyleListResult) obj;
                if (listRst == null) {
                    return;
                }
                // For a fresh load, the old rows are dropped only once a response arrives, so the
                // list stays visible while the request runs.
                if (isPullDown) {
                    mStyleList.clear();
                    isPullDown = false;
                }
                if (listRst.getStyleVoList() != null) {
                    mStyleList.addAll(listRst.getStyleVoList());
                }
                // The response's createTime becomes the cursor for the next pull-up request.
                mSearchParams.createTime = listRst.getCreateTime();
                // setAdapter re-attaches the current mode's adapter, and setTitleContent refreshes
                // the title buttons for the new rows.
                setAdapter();
                setTitleContent();
                // A page with rows enables pull-up for more; an empty page turns pull-up off, and
                // setHeaderView is called only when no rows are loaded at all. Example: a first
                // page of 20 rows sets Mode.BOTH, and a later empty page sets PULL_FROM_START
                // while the 20 rows stay.
                if (listRst.getStyleVoList() != null
                        && listRst.getStyleVoList().size() > 0) {
                    setFooterView(mListView);
                    mListView.setMode(Mode.BOTH);
                } else {
                    mListView.setMode(Mode.PULL_FROM_START);
                    if (mStyleList.size() == 0) {
                        setHeaderView(mListView, 88);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failure only stops the indicator; the list and isPullDown keep their values.
                mListView.onRefreshComplete();
            }
        });
        mGetStyleListTask.execute();
    }

    /**
     * Switches the list between the browse adapter and the multi-select adapter according to
     * isBatch. It shows the matching toolbar buttons and installs a new item click listener each
     * time. Each adapter is built once and reused, and setting it on the list again redraws the
     * rows from mStyleList.
     */
    protected void setAdapter() {
        mListView.setOnItemClickListener(null);
        if (!isBatch) {
            mMultiSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.GONE);
            mAllSelectButton.setVisibility(View.GONE);
            if (mStyleMainAdapter == null) {
                mStyleMainAdapter = new StyleMainAdapter(
                        RoleCommissionStyleListActivity.this,
                        mStyleList,
                        R.layout.activity_fire_common_listview_item_style_main);
            }
            mListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // ListView positions count one header row before the data, so position - 1 is
                    // the index into mStyleList. The chosen style is passed as a GoodsVo, with its
                    // id, code and name in the goods id, bar code and name fields and type 2. That
                    // object is left in RetailApplication.objMap under commissionAdd for the next
                    // screen to read.
                    Intent intent = new Intent(RoleCommissionStyleListActivity.this, RoleCommissionGoodsActivity.class);
                    GoodsVo vo = new GoodsVo();
                    vo.setGoodsId(mStyleList.get(position - 1).getStyleId());
                    vo.setBarCode(mStyleList.get(position - 1).getStyleCode());
                    vo.setGoodsName(mStyleList.get(position - 1).getStyleName());
                    vo.setType(2);
                    RetailApplication.objMap.put("commissionAdd", vo);
                    intent.putExtra("operate", "add");
                    intent.putExtra("roleCommissionId", roleCommissionId);
                    intent.putExtra("shopId", mShopId);
                    startActivity(intent);
                }
            });
            mListView.setAdapter(mStyleMainAdapter);
        } else {
            mMultiSelectButton.setVisibility(View.GONE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            if (mStyleMultAdapter == null) {
                mStyleMultAdapter = new StyleMultAdapter(
                        RoleCommissionStyleListActivity.this,
                        mStyleList,
                        R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                    // Tapping a row flips the selected flag on the shared StyleVo. setTitleContent
                    // then makes confirm appear with the first selection and disappear with the
                    // last.
                    if (mStyleList.get(position - 1).isSelected()) {
                        mStyleList.get(position - 1).setSelected(false);
                    } else {
                        mStyleList.get(position - 1).setSelected(true);
                    }
                    setTitleContent();
                    mStyleMultAdapter.notifyDataSetChanged();
                }
            });
            mListView.setAdapter(mStyleMultAdapter);
        }
    }

    /**
     * Holds every query field for the style list. setRequestParam sends only the fields it checks,
     * and leaves out any that are null.
     */
    public class SearchParams implements Serializable {
        /**
         * 1 after setDefaultParam and for code searches, 2 after a filter is applied.
         */
        public Integer searchType = 1;
        public Integer currentPage = null;
        public String shopId = null;
        public String searchCode = null;
        public String categoryId = null;
        public Short applySex = null;
        public String year = null;
        public String seasonValId = null;
        public BigDecimal minHangTagPrice = null;
        public BigDecimal maxHangTagPrice = null;
        /**
         * Paging cursor copied from the previous response; null asks for the first page.
         */
        public Long createTime = null;

        public String categoryName = null;
        public String seasonName = null;
        // 中类
        public String protoTypeName;
        public String prototypeValId;
        // 品牌
        public String auxiliaryName;
        public String auxiliaryValId;
        public Integer searchCodeType = -1;// 查询类型
    }

    /**
     * Replaces mSearchParams with a new object, so every field not listed here also starts null,
     * such as year and the prototype and auxiliary ids. Apart from currentPage, the assignments
     * restate the initial values.
     */
    public void setDefaultParam() {
        mSearchParams = new SearchParams();
        mSearchParams.searchType = 1;
        mSearchParams.currentPage = 1;
        mSearchParams.shopId = null;
        mSearchParams.searchCode = null;
        mSearchParams.categoryId = null;
        mSearchParams.applySex = null;
        mSearchParams.seasonValId = null;
        mSearchParams.minHangTagPrice = null;
        mSearchParams.maxHangTagPrice = null;
        mSearchParams.createTime = null;
        mSearchParams.searchCodeType = -1;
    }

    // 根据setRequestParam，确定请求参数的封装
    protected void setRequestParam(RequestParameter params) {
        // searchType is unboxed here, so it must not be null; this class only ever sets it to 1 or
        // 2, so it is always sent.
        Integer searchType = mSearchParams.searchType;
        if (-1 != searchType) {
            params.setParam("searchType", searchType);
        }
        String searchCode = mSearchParams.searchCode;
        if (null != searchCode) {
            params.setParam("searchCode", searchCode);
        }
        String categoryId = mSearchParams.categoryId;
        if (null != categoryId) {
            params.setParam("categoryId", categoryId);
        }
        Short applySex = mSearchParams.applySex;
        if (null != applySex) {
            // applySex and createTime are sent as their decimal text.
            params.setParam("applySex", applySex + "");
        }
        String year = mSearchParams.year;
        if (null != year) {
            params.setParam("year", year);
        }
        String seasonValId = mSearchParams.seasonValId;
        if (null != seasonValId) {
            params.setParam("seasonValId", seasonValId);
        }
        BigDecimal minHangTagPrice = mSearchParams.minHangTagPrice;
        if (null != minHangTagPrice) {
            // toPlainString avoids exponent form: a price built as new BigDecimal("1E+2") is sent
            // as 100, not 1E+2.
            params.setParam("minHangTagPrice",
                    minHangTagPrice.toPlainString());
        }
        BigDecimal maxHangTagPrice = mSearchParams.maxHangTagPrice;
        if (null != maxHangTagPrice) {
            params.setParam("maxHangTagPrice",
                    maxHangTagPrice.toPlainString());
        }
        Long createTime = mSearchParams.createTime;
        if (null != createTime) {
            params.setParam("createTime", createTime + "");
        }
        String prototypeValId = mSearchParams.prototypeValId;
        if (null != prototypeValId) {
            params.setParam("prototypeValId", prototypeValId);
        }
        String auxiliaryValId = mSearchParams.auxiliaryValId;
        if (null != auxiliaryValId) {
            params.setParam("auxiliaryValId", auxiliaryValId);
        }
    }

    /**
     * Runs a filter search with the values the filter view collected. The search box is cleared
     * and mSearchParams rebuilt first, so a typed code and the old createTime cursor do not carry
     * over. searchType 2 marks the request as a filter search, and isPullDown makes the response
     * replace the list.
     */
    public void doFilterTask(FilterParam param) {
        mSearchInput.setText("");
        setDefaultParam();
        mSearchParams.searchType = 2;
        mSearchParams.applySex = param.applySex;
        mSearchParams.categoryId = param.categoryId;
        mSearchParams.maxHangTagPrice = param.maxHangTagPrice;
        mSearchParams.minHangTagPrice = param.minHangTagPrice;
        mSearchParams.seasonValId = param.seasonValId;
        // The name fields are copied alongside the ids; setRequestParam sends the ids, prices, sex
        // and year but not the names.
        mSearchParams.seasonName = param.seasonName;
        mSearchParams.year = param.year;
        mSearchParams.protoTypeName = param.protoTypeName;
        mSearchParams.prototypeValId = param.prototypeValId;
        mSearchParams.auxiliaryName = param.auxiliaryName;
        mSearchParams.auxiliaryValId = param.auxiliaryValId;
        mSearchParams.categoryName = param.categoryName;
        isPullDown = true;
        doLoadTask();
    }

    /**
     * Browse-mode row binder that fills in the name, the labelled style code, the thumbnail and
     * the sold_out marker.
     */
    protected class StyleMainAdapter extends CommonAdapter<StyleVo> {
        public StyleMainAdapter(Context context, List<StyleVo> datas,
                                int resLayoutId) {
            super(context, datas, resLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, StyleVo hd) {
            if (hd != null) {
                holder.setTextView(R.id.item_content,
                        "" + hd.getStyleName(), "");
                holder.setTextView(R.id.style_number, "款号: "
                        + hd.getStyleCode(), "");
                final byte[] file = hd.getFile();
                String filePath = hd.getFilePath();
                // The row's image view is tagged with the path before loading starts, and the tag
                // is set to null when there is no path. The download callback compares the loaded
                // URI with this tag.
                holder.getView(R.id.pic).setTag(filePath);
                // A path takes precedence over embedded bytes, and the no_pic placeholder shows
                // until the download completes.
                if (filePath != null) {
                    holder.setImgResource(R.id.pic, R.drawable.no_pic);
                    setImageBitamp(filePath, holder);
                } else if (file != null && file.length > 0) {
                    seImageBitmap(file, holder);
                } else {
                    holder.setImgResource(R.id.pic, R.drawable.no_pic);
                }
                // upDownStatus 2 shows the sold_out view; null or any other value hides it, which
                // also resets recycled rows.
                if (hd.getUpDownStatus() != null
                        && 2 == hd.getUpDownStatus().shortValue()) {
                    holder.getConvertView().findViewById(R.id.sold_out)
                            .setVisibility(View.VISIBLE);
                } else {
                    holder.getConvertView().findViewById(R.id.sold_out)
                            .setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Batch-mode row binder. The check icon follows StyleVo.isSelected, so after selectAll or a
     * tap the adapter only needs notifyDataSetChanged. It loads no images and hides the style_type
     * view.
     */
    protected class StyleMultAdapter extends CommonAdapter<StyleVo> {
        public StyleMultAdapter(Context context, List<StyleVo> datas,
                                int resLayoutId) {
            super(context, datas, resLayoutId);
        }

        @Override
        public void conver(ViewHolder holder, StyleVo hd) {
            if (hd != null) {
                holder.setTextView(R.id.item_content,
                        "" + hd.getStyleName(), "");
                holder.setTextView(R.id.style_number, "款号: "
                        + hd.getStyleCode(), "");
                if (hd.isSelected()) {
                    holder.setImgResource(R.id.left_check,
                            com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holder.setImgResource(R.id.left_check,
                            com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                if (hd.getUpDownStatus() != null
                        && 2 == hd.getUpDownStatus().shortValue()) {
                    holder.getConvertView().findViewById(R.id.sold_out)
                            .setVisibility(View.VISIBLE);
                } else {
                    holder.getConvertView().findViewById(R.id.sold_out)
                            .setVisibility(View.GONE);
                }
                holder.setVisibility(R.id.style_type, false);
            }
        }
    }

    /**
     * Decodes the embedded bytes, crops the centre square, scales it to 72 dp on each side and
     * rounds the corners. Example: a 200x100 image is wider than tall, so the crop starts at x =
     * (200 - 100) / 2 = 50 and takes 100x100. Any exception is printed and the image view keeps
     * what it showed.
     */
    private void seImageBitmap(byte[] file, ViewHolder holder) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            if (width > height) {
                bitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0,
                        height, height);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        DensityUtils.dp2px(this, 72),
                        DensityUtils.dp2px(this, 72), false);
            } else {
                bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2,
                        width, width);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        DensityUtils.dp2px(this, 72),
                        DensityUtils.dp2px(this, 72), false);
            }
            if (bitmap != null) {
                holder.setImgBitmap(R.id.pic,
                        ImageUtil.getRoundedCornerBitmap(bitmap, 5), null);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the image at filePath through the shared ImageLoader. On completion it scales the
     * image straight to 72 dp square with no cropping and rounds the corners. Nothing is done on
     * start, failure or cancel, so the no_pic placeholder set by conver stays.
     */
    private void setImageBitamp(String filePath, final ViewHolder holder) {

        ImageLoader.getInstance().loadImage(filePath,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // The tag check keeps a late download from overwriting a row that has
                        // since been rebound to another style.
                        if (loadedImage != null && imageUri.equals(holder.getView(R.id.pic).getTag())) {
                            Bitmap bitmap = Bitmap
                                    .createScaledBitmap(
                                            loadedImage,
                                            DensityUtils.dp2px(
                                                    RoleCommissionStyleListActivity.this,
                                                    72),
                                            DensityUtils.dp2px(
                                                    RoleCommissionStyleListActivity.this,
                                                    72), false);

                            Bitmap bit = ImageUtil.getRoundedCornerBitmap(
                                    bitmap, 5);
                            holder.setImgBitmap(R.id.pic,
                                    ImageUtil.getRoundedCornerBitmap(bit, 5),
                                    null);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Handles the selection-mode buttons and the filter button; super.onClick runs first so
     * TitleActivity's own handling still applies. Each mode or selection change is followed by
     * setTitleContent so the confirm and cancel buttons keep pace.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_fire_common_multi:
                isBatch = true;
                setAdapter();
                setTitleContent();
                break;
            case R.id.activity_fire_common_select_none:
                selectAll(false);
                setTitleContent();
                break;
            case R.id.activity_fire_select_all:
                selectAll(true);
                setTitleContent();
                break;
            case R.id.title_right:
                // The filter button only opens the panel; the panel's touch listener or
                // setSelectViewVisiable closes it.
                if (mTopSelectDialog.getVisibility() == View.GONE) {
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the filter panel's visibility directly from a View visibility constant such as
     * View.GONE.
     */
    public void setSelectViewVisiable(int state) {
        mTopSelectDialog.setVisibility(state);
    }

    /**
     * Sets or clears the selected flag on every loaded style and redraws the batch rows.
     * mStyleMultAdapter must already exist; the callers here are batch-mode controls, and
     * setAdapter builds that adapter when batch mode starts.
     */
    private void selectAll(boolean isAll) {
        for (int i = 0; i < mStyleList.size(); i++) {
            mStyleList.get(i).setSelected(isAll);
        }
        mStyleMultAdapter.notifyDataSetChanged();
    }

    /**
     * Type 1 is a quick selection test: it returns a list holding only the first selected style's
     * id, or an empty list. Type 2 returns one full entry per selected style in list order, with
     * commission ratio zero, operate type add and goods type 2. Any other type gives an empty
     * list. Example: with the second and fourth of five styles selected, type 1 returns one entry
     * for the second and type 2 returns two entries.
     */
    private ArrayList<RoleCommissionDetailVo> getStyleIds(int type) {
        ArrayList<RoleCommissionDetailVo> roleCommissionDetailVos = new ArrayList<RoleCommissionDetailVo>();
        if (type == 1) {// 判断是否有选中
            for (int i = 0; i < mStyleList.size(); i++) {
                if (mStyleList.get(i).isSelected()) {
                    RoleCommissionDetailVo roleCommissionDetailVo = new RoleCommissionDetailVo();
                    roleCommissionDetailVo.setGoodsId(mStyleList.get(i).getStyleId());
                    roleCommissionDetailVos.add(roleCommissionDetailVo);
                    return roleCommissionDetailVos;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < mStyleList.size(); i++) {
                if (mStyleList.get(i).isSelected()) {
                    RoleCommissionDetailVo roleCommissionDetailVo = new RoleCommissionDetailVo();
                    roleCommissionDetailVo.setGoodsId(mStyleList.get(i).getStyleId());
                    roleCommissionDetailVo.setGoodsBar(mStyleList.get(i).getStyleCode());
                    roleCommissionDetailVo.setGoodsName(mStyleList.get(i).getStyleName());
                    roleCommissionDetailVo.setCommissionRatio(BigDecimal.ZERO);  // 默认抽成比例为0
                    roleCommissionDetailVo.setOperateType("add");
                    roleCommissionDetailVo.setGoodsType((byte) 2);
                    roleCommissionDetailVos.add(roleCommissionDetailVo);
                }
            }
        }
        return roleCommissionDetailVos;
    }
}
