/*
 * Drives a paged, searchable list of styles (or goods) that switches between a browse state,
 * single pick, multi-select and a range view. Whenever mState or mType changes, initViews rebuilds
 * the title bar, search bar, bottom buttons and list adapter together. doRefreshTask clears
 * mStyleList and fetches the first page, and doLoadTask appends the next one; the createTime
 * returned with each page is stored in mSearchParams as the cursor that setRequestParam sends with
 * the following request. Selection is kept twice, as the selected flag on each StyleVo and in
 * mSelectedStyleMap keyed by styleId, and checkSelectState derives the none/has-selection state
 * from the map alone. Batch delete, on-sale and off-sale requests go out from the operations
 * dialog through doActionTask, while sale-rate and micro-shop settings come back as activity
 * results that onActivityResult posts to the server.
 */
package com.ralsalor.retail.app.fire.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleDetailAddActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleDetailEditActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.AddSaleActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroShopMuPriceActivity;
import com.ralsalor.retail.app.fire.activity.microshop.SettingSaleActivity;
import com.ralsalor.retail.app.fire.data.StyleGoodsVo;
import com.ralsalor.retail.app.fire.result.StyleCountResult;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost.RequestCallback;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.CommonOperationDialog;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.app.fire.views.StyleSelectView.FilterParam;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通用样式:点下面的"+"进入到新增页面。
 */
public class CommonActivity extends BaseTitleActivity implements CommonOperationDialog.OnItemClickListener {

    /* 样式Style */
    protected static final int STYLE = 0;
    /* 货品Goods */
    protected static final int GOODS = 1;

    /**
     * Values for mAction, read from the "action" extra: SAVE opens straight into multi-select,
     * whose confirm hands the picked style IDs to AddSaleActivity, and MANAGER, the default, opens
     * the browse list. SAVE and REFERSH share 0 and LOAD and MANAGER share 1, so only the
     * comparison in which a constant is used tells them apart.
     */
    protected static final int SAVE = 0;
    protected static final int LOAD = 1;
    protected static final int REFERSH = 0;
    protected static final int MANAGER = 1;

    /** 界面初始化前状态-0 */
    protected static final int STATE_UNINIT = 0;
    /** 界面的主状态-管理页面-1 */
    protected static final int STATE_MAIN = 1;
    /** 只允许选择一个Item的状态-拾取页面-2 */
    protected static final int STATE_SINGAL = 2;
    /** 允许选择多个Item的状态-多选页面-无选择-3 */
    protected static final int STATE_MULT_NONE_SELECTED = 3;
    /** 允许选择多个Item的状态-多选页面-有选择-4 */
    protected static final int STATE_MULT_HAS_SELECTED = 4;
    /** 范围显示状态-5 */
    protected static final int STATE_RANGE = 5;

    /**
     * getIntentData replaces this with STATE_MULT_NONE_SELECTED when the action is SAVE. After
     * that, the title, bottom and list click handlers and checkSelectState move it, and each move
     * must be followed by initViews or initTitleBar for the screen to match the new state.
     */
    protected int mState = STATE_MAIN; // 跳转的状态 初始化为主页面的状态
    /**
     * Only STYLE reaches the network logic here: doRefreshTask and doLoadTask fill mStyleList
     * whatever the type, setRequestParam adds query parameters only for STYLE, and doActionTask
     * acts only in STYLE.
     */
    protected int mType = STYLE;
    protected int mAction = MANAGER; // 跳转的动作模式

    /**
     * Passed as showLoading on a pull-down refresh; every refresh response, success, failure or
     * error, sets it back to false.
     */
    protected boolean firstIn = false;
    // 从其他Activity条到此Activity所需要带的参数
    protected SearchParams mSearchParams = null;

    /**
     * Backing lists shared by all style adapters and by all goods adapters respectively, so
     * switching state keeps the loaded rows. Each element's selected flag is what the adapters
     * draw and what getSelectItems reads.
     */
    protected List<StyleVo> mStyleList = new ArrayList<StyleVo>();
    protected List<StyleGoodsVo> mGoodsList = new ArrayList<StyleGoodsVo>();
    protected StyleMainAdapter mStyleMainAdapter = null;
    protected StyleSingleAdapter mStyleSingleAdapter = null;
    protected StyleMultAdapter mStyleMultAdapter = null;
    protected GoodsMainAdapter mGoodsMainAdapter = null;
    protected GoodsSingleAdapter mGoodsSingleAdapter = null;
    protected GoodsMultAdapter mGoodsMultAdapter = null;
    /**
     * Maps styleId to its row for the current multi-selection. It must change together with the
     * row's selected flag, because checkSelectState reads the map while the adapters and
     * getSelectItems read the flags.
     */
    protected Map<String, StyleVo> mSelectedStyleMap = new HashMap<String, StyleVo>();
    protected Map<String, StyleGoodsVo> mSelectedGoodsMap = new HashMap<String, StyleGoodsVo>();

    private boolean mFirstIn = true;

    /**
     * When true, a refresh in STATE_MAIN that returns exactly one style opens its detail page
     * instead of listing it. That refresh then sets it false, so the next refresh lists the row
     * instead of jumping again. Searches, filters and a successful delete set it back to true.
     */
    protected boolean mNeedSkip = true;

    /**
     * Set just before leaving for the micro-shop or sale-setting screen. onActivityResult clears
     * it on an OK reply; otherwise onResume reopens the operations dialog, so a cancelled
     * sub-screen returns the user to that dialog.
     */
    private boolean showOperationDailog = false;

    protected int mRefershState = 0;
    /** 避免重复弹出添加款式的提示 */
    protected boolean mSlip = true;

    /**
     * 实现初始化布局，按类型及模式显示不同UI
     */
    protected void initViews(boolean isAdapter) {
        // Callers change mState first. Each of the four steps then branches on mType and mState,
        // and initAdapter binds the list adapter and item-click handler that belong to the new
        // state.
        this.initTitleBar();
        this.initSearchBar();
        this.initBottomViews();
        this.initAdapter();
    }

    /**
     * 用于标题的初始化
     */
    protected void initTitleBar() {
        // Each type/state pair sets its own title text and left and right buttons. Click handlers
        // are attached anew on every call and replace those of the previous state; STATE_RANGE
        // only relabels the left button and keeps whatever handlers were set before.
        if (mType == GOODS) {
            if (mState == STATE_MAIN) {

                // 设置标题中间文字
                setTitleText("商品");
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);
                // 设置标题有部
                setTitleRight("分类", com.ralsalor.retail.member.R.drawable.fication);
                getTitleRight().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

            } else if (mState == STATE_SINGAL) {

                // 设置标题中间文字
                setTitleText("选择商品");
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);

                getTiTleLeft().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            } else if (mState == STATE_MULT_NONE_SELECTED) {

                // 设置标题中间文字
                setTitleText("选择商品");
                // 设置标题左部
                setTitleLeft("", R.drawable.cancel);

                // 设置标题有部
                setTitleRight("分类", com.ralsalor.retail.member.R.drawable.fication);
                getTitleRight().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

                getTiTleLeft().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Cancelling goods multi-select returns to the browse state; the goods
                        // rows keep whatever selected flags they had.
                        mState = STATE_MAIN;
                        initViews(false);
                    }
                });

            } else if (mState == STATE_MULT_HAS_SELECTED) {

                // 设置标题中间文字
                setTitleText("选择商品");
                // 设置标题左部
                setTitleLeft("", R.drawable.cancel);
                // 设置标题有部
                setTitleRight("保存", R.drawable.comfrom_gougou);

                getTitleRight().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the keys of mSelectedGoodsMap as a JSON array string under
                        // "goodsIdList"; their order follows HashMap iteration, not list order.
                        Intent intent = new Intent(CommonActivity.this, AddSaleActivity.class);
                        List<String> list = new ArrayList<String>();
                        list.addAll(mSelectedGoodsMap.keySet());
                        intent.putExtra("goodsIdList", new Gson().toJson(list));
                        startActivity(intent);
                    }
                });

                getTiTleLeft().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Cancel from the has-selection goods state only drops back to the
                        // no-selection state and leaves the row flags set.
                        mState = STATE_MULT_NONE_SELECTED;
                        initViews(true);
                    }
                });

            } else if (mState == STATE_RANGE) {
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);
            }

        } else if (mType == STYLE) {
            if (mState == STATE_MAIN) {

                // 设置标题中间文字
                setTitleText("款式");
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);
                // 设置标题有部
                setTitleRight("筛选", R.drawable.icon_filter2);
                // The filter panel is the mTopSelectDialog overlay. It is hidden again by the
                // overlay's touch handler in addListener or by the multi-select cancel buttons.
                getTitleRight().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 显示下拉筛选框
                        mTopSelectDialog.setVisibility(View.VISIBLE);
                    }
                });

                getTiTleLeft().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            } else if (mState == STATE_SINGAL) {

                // 设置标题中间文字
                setTitleText("选择款式");
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);

                getTiTleLeft().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            } else if (mState == STATE_MULT_NONE_SELECTED) {

                // 设置标题中间文字
                setTitleText("选择款式");
                // 设置标题左部
                setTitleLeft("", R.drawable.cancel);
                // 设置标题有部
                setTitleRight("筛选", R.drawable.selector_png);
                getTitleRight().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 显示下拉筛选框
                        mTopSelectDialog.setVisibility(View.VISIBLE);
                    }
                });

                // Leaving style multi-select clears both selection records, rebuilds the browse
                // layout, restores the filter panel to mBackParam (captured when multi-select was
                // entered), empties the search box and reloads. While a filter is active,
                // mSearchParams is kept, so the reload repeats the filtered query.
                getTiTleLeft().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 关闭筛选框
                        mTopSelectDialog.setVisibility(View.GONE);
                        mSelectedStyleMap.clear();
                        for (int i = 0; i < mStyleList.size(); i++) {
                            mStyleList.get(i).setSelected(false);
                        }
                        mState = STATE_MAIN;
                        initViews(false);
                        mSelectView.setBackParam(mBackParam);
                        mSelectView.backParam();
                        mSearchInput.setText("");
                        if (!filter) {
                            setDefaultParam();
                        }
                        doRefreshTask(true);
                    }
                });

            } else if (mState == STATE_MULT_HAS_SELECTED) {

                // With MANAGER, the right button opens the batch operations dialog. With SAVE, it
                // confirms the pick and hands the IDs to AddSaleActivity.
                if (mAction == MANAGER) {

                    // 设置标题中间文字
                    setTitleText("选择款式");
                    // 设置标题左部
                    setTitleLeft("", R.drawable.cancel);
                    // 设置标题有部
                    setTitleRight("操作", R.drawable.comfrom_gougou);

                    getTitleRight().setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mCommonDialog.show();
                        }
                    });

                    getTiTleLeft().setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // performClick runs the none-select handler, which clears the map and
                            // the flags and, through checkSelectState, sets mState to
                            // STATE_MULT_NONE_SELECTED; the next line then overrides that with
                            // STATE_MAIN before the rebuild.
                            mNoneSelectButton.performClick();
                            // 返回主页面
                            mState = STATE_MAIN;
                            initViews(true);

                            mSearchInput.setText("");
                            // Unlike the no-selection cancel, this always resets the search
                            // parameters, which drops any active filter criteria.
                            setDefaultParam();
                            doRefreshTask(true);
                        }
                    });

                } else if (mAction == SAVE) {

                    // 设置标题中间文字
                    setTitleText("选择款式");
                    // 设置标题左部
                    setTitleLeft("", R.drawable.cancel);
                    // 设置标题有部
                    setTitleRight("确认", R.drawable.comfrom_gougou);

                    getTitleRight().setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Nothing happens when the map is empty. onActivityResult matches
                            // request code 10020 together with result code 201615 to reset the
                            // selection and reload.
                            if (mSelectedStyleMap.size() > 0) {
                                Intent intent = new Intent(CommonActivity.this, AddSaleActivity.class);
                                List<String> list = new ArrayList<String>();
                                list.addAll(mSelectedStyleMap.keySet());
                                intent.putExtra("styleIdList", new Gson().toJson(list));
                                startActivityForResult(intent, 10020);
                            }
                        }
                    });

                    getTiTleLeft().setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In SAVE mode, cancel clears the selection and leaves the screen
                            // instead of returning to the browse state.
                            mSelectedStyleMap.clear();
                            for (int i = 0; i < mStyleList.size(); i++) {
                                mStyleList.get(i).setSelected(false);
                            }
                            finish();
                        }
                    });
                }

            } else if (mState == STATE_RANGE) {
                // 设置标题左部
                setTitleLeft("返回", R.drawable.back_return);
            }
        }

    }

    /**
     * 用于底部菜单栏的初始化
     */
    protected void initBottomViews() {
        // Every bottom button is hidden first, so each state only has to turn on its own buttons.
        // A type/state pair without a branch, such as style single pick, ends with all of them
        // hidden.
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);

        if (mType == STYLE) {
            if (mState == STATE_MAIN) {

                // Layout for the browse state: the add button is pinned bottom-right and the
                // multi-select button sits to its left.
                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(addParams);

                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mutParams = (RelativeLayout.LayoutParams) mMultiSelectButton
                        .getLayoutParams();
                mutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mutParams.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(mutParams);

            } else if (mState == STATE_SINGAL) {

            } else if (mState == STATE_MULT_NONE_SELECTED) {

                // Right-to-left chain: none-select at the bottom-right, all-select to its left,
                // and current-page-select to the left of that.
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);

                mAllSelectButton.setVisibility(View.VISIBLE);

                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams noneSelectParams = (RelativeLayout.LayoutParams) mNoneSelectButton
                        .getLayoutParams();
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(noneSelectParams);

                RelativeLayout.LayoutParams allSelectParams = (RelativeLayout.LayoutParams) mAllSelectButton
                        .getLayoutParams();
                allSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                allSelectParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mAllSelectButton.setLayoutParams(allSelectParams);

                RelativeLayout.LayoutParams currentSelectParams = (RelativeLayout.LayoutParams) mCurrntAllSelectButton
                        .getLayoutParams();
                currentSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                currentSelectParams.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(currentSelectParams);

            } else if (mState == STATE_MULT_HAS_SELECTED) {

                // Same arrangement as the no-selection state, so moving between the two
                // multi-select states never shifts the buttons.
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);

                mAllSelectButton.setVisibility(View.VISIBLE);

                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams noneSelectParams = (RelativeLayout.LayoutParams) mNoneSelectButton
                        .getLayoutParams();
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(noneSelectParams);

                RelativeLayout.LayoutParams allSelectParams = (RelativeLayout.LayoutParams) mAllSelectButton
                        .getLayoutParams();
                allSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                allSelectParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mAllSelectButton.setLayoutParams(allSelectParams);

                RelativeLayout.LayoutParams currentSelectParams = (RelativeLayout.LayoutParams) mCurrntAllSelectButton
                        .getLayoutParams();
                currentSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                currentSelectParams.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(currentSelectParams);

            } else if (mState == STATE_RANGE) {

                // The range view shows the same add and multi-select pair as the browse state.
                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(addParams);

                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mutParams = (RelativeLayout.LayoutParams) mMultiSelectButton
                        .getLayoutParams();
                mutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mutParams.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(mutParams);

            }
            // 款式模式下始终隐藏当前页全选按钮
            mCurrntAllSelectButton.setVisibility(View.GONE);

        } else if (mType == GOODS) {
            // The goods browse state uses the same add and multi-select pair as styles.
            if (mState == STATE_MAIN) {

                mAddButton.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(addParams);

                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mutParams = (RelativeLayout.LayoutParams) mMultiSelectButton
                        .getLayoutParams();
                mutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mutParams.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(mutParams);

            } else if (mState == STATE_SINGAL) {

                // Goods single pick shows only the scan button, pinned bottom-right.
                mScanButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams scanParams = (RelativeLayout.LayoutParams) mScanButton.getLayoutParams();
                scanParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                scanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mScanButton.setLayoutParams(scanParams);

            } else if (mState == STATE_MULT_NONE_SELECTED) {

                // Goods multi-select has no all-select button, so current-page-select sits
                // directly left of none-select.
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);

                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams noneSelectParams = (RelativeLayout.LayoutParams) mNoneSelectButton
                        .getLayoutParams();
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(noneSelectParams);

                RelativeLayout.LayoutParams currentSelectParams = (RelativeLayout.LayoutParams) mCurrntAllSelectButton
                        .getLayoutParams();
                currentSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                currentSelectParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(currentSelectParams);

            } else if (mState == STATE_MULT_HAS_SELECTED) {

                mCurrntAllSelectButton.setVisibility(View.VISIBLE);

                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams noneSelectParams = (RelativeLayout.LayoutParams) mNoneSelectButton
                        .getLayoutParams();
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                noneSelectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(noneSelectParams);

                RelativeLayout.LayoutParams currentSelectParams = (RelativeLayout.LayoutParams) mCurrntAllSelectButton
                        .getLayoutParams();
                currentSelectParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                currentSelectParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(currentSelectParams);

            } else if (mState == STATE_RANGE) {

                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(addParams);

                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mutParams = (RelativeLayout.LayoutParams) mMultiSelectButton
                        .getLayoutParams();
                mutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mutParams.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(mutParams);

            }

        }
        // Handlers are reattached on every rebuild; they read mType and mState at click time, not
        // at attach time.
        addBottomListener();
    }

    /**
     * 添加底部View按钮的监听器
     */
    protected void addBottomListener() {

        mAddButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requires the style-add permission; without it, an error dialog is shown and
                // nothing opens.
                if (CommonUtils.getPermission("ACTION_GOODS_STYLE_ADD")) {
                    // 新增一般款式或者新增商品即进入新增款式页面
                    Intent intent = new Intent(CommonActivity.this, StyleDetailAddActivity.class);
                    // Opens the detail screen in add mode for the current shop id, together with
                    // the shop name currently shown in the shop text.
                    intent.putExtra("isAddStyle", true);
                    String shopId = mShopId;
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", mShopText.getText().toString());
                    startActivity(intent);
                } else {
                    new ErrDialog(CommonActivity.this, "您没有操作该信息的权限!").show();
                    return;
                }
            }
        });

        mMultiSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Snapshot of the filter panel taken before entering multi-select; the
                // no-selection cancel handler restores it through setBackParam and backParam.
                mBackParam = mSelectView.getParam();
                // 跳转到多选页面
                mState = STATE_MULT_NONE_SELECTED;
                initViews(false);
            }
        });

        mAllSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selects every row loaded so far, not every style on the server; later pages
                // fetched by doLoadTask arrive unselected. For goods, only the row flags change,
                // and checkSelectState decides the state from the style map alone.
                if (mType == STYLE) {
                    for (int i = 0; i < mStyleList.size(); i++) {
                        mSelectedStyleMap.put(mStyleList.get(i).getStyleId(), mStyleList.get(i));
                        mStyleList.get(i).setSelected(true);
                    }

                } else if (mType == GOODS) {
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        mGoodsList.get(i).setSelected(true);
                    }
                }

                // Recomputes mState from the map and rebuilds the title, then the adapter for the
                // resulting state redraws the check marks.
                checkSelectState();

                notifyDataSetChangedByState();
            }
        });

        mNoneSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing both the map and every flag keeps the two selection records consistent.
                if (mType == STYLE) {
                    mSelectedStyleMap.clear();
                    for (int i = 0; i < mStyleList.size(); i++) {
                        mStyleList.get(i).setSelected(false);
                    }
                } else if (mType == GOODS) {
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        mGoodsList.get(i).setSelected(false);
                    }
                }

                checkSelectState();
                notifyDataSetChangedByState();
            }
        });

        mCurrntAllSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 找到当前的可见的item，然后将其全选

                int headerCount = mListView.getRefreshableView().getHeaderViewsCount();
                // Visible positions include the list's header views, so subtracting
                // getHeaderViewsCount turns them into indexes into the data list. Example: one
                // header, first visible 0 and last visible 6 give head 0 and foot 5, which selects
                // rows 0 through 5. The size bound in the loops stops footer positions from
                // indexing past the list.
                int head = Math.max(0, mListView.getRefreshableView().getFirstVisiblePosition() - headerCount);
                int foot = mListView.getRefreshableView().getLastVisiblePosition() - headerCount;

                if (mType == STYLE) {
                    int count = head;
                    while (count <= foot && count < mStyleList.size()) {
                        mSelectedStyleMap.put(mStyleList.get(count).getStyleId(), mStyleList.get(count));
                        mStyleList.get(count).setSelected(true);
                        ++count;
                    }
                    checkSelectState();
                } else if (mType == GOODS) {
                    // Goods rows only get their flag set; mState is not recomputed for goods here.
                    int count = head;
                    while (count <= foot && count < mGoodsList.size()) {
                        mGoodsList.get(count).setSelected(true);
                        ++count;
                    }
                }

                notifyDataSetChangedByState();
            }
        });
    }

    /**
     * 用于设置搜索栏
     */
    private void initSearchBar() {
        // Adjusts visibility and hint text only. Style states show the name/code hint; goods
        // states show the scan view and the type spinner, with an empty hint and no search icon.
        if (mType == STYLE) {
            if (mState == STATE_MAIN) {
                mTopLayout2.setVisibility(View.GONE);
                mScanView.setVisibility(View.GONE);
                mSpinner.setVisibility(View.GONE);
                mAddLayout.setVisibility(View.GONE);
                mSearchInput.setHint("名称/款号");
                mTopLayout2.setVisibility(View.GONE);
            } else if (mState == STATE_SINGAL) {
                mScanView.setVisibility(View.GONE);
                mSpinner.setVisibility(View.GONE);
                mAddLayout.setVisibility(View.GONE);
                mSearchInput.setHint("名称/款号");
                mTopLayout2.setVisibility(View.GONE);
            } else if ((mState == STATE_MULT_NONE_SELECTED)) {
                mScanView.setVisibility(View.GONE);
                mSpinner.setVisibility(View.GONE);
                mAddLayout.setVisibility(View.GONE);
                mSearchInput.setHint("名称/款号");
            } else if (mState == STATE_MULT_HAS_SELECTED) {
                mScanView.setVisibility(View.GONE);
                mSpinner.setVisibility(View.GONE);
                mAddLayout.setVisibility(View.GONE);
                mSearchInput.setHint("名称/款号");
            } else if (mState == STATE_RANGE) {
                // The range view hides the whole first top row and the add layout.
                mTopLayout1.setVisibility(View.GONE);
                mAddLayout.setVisibility(View.GONE);
            }

        } else if (mType == GOODS) {
            if (mState == STATE_MAIN) {
                mTopLayout2.setVisibility(View.GONE);
                mScanView.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.VISIBLE);
                mSearchInput.setHint("");
                mSearchIcon.setVisibility(View.GONE);
            } else if (mState == STATE_SINGAL) {
                mTopLayout2.setVisibility(View.GONE);
                mScanView.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.VISIBLE);
                mSearchInput.setHint("");
                mSearchIcon.setVisibility(View.GONE);
            } else if (mState == STATE_MULT_NONE_SELECTED) {
                mTopLayout2.setVisibility(View.GONE);
                mScanView.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.VISIBLE);
                mSearchInput.setHint("");
                mSearchIcon.setVisibility(View.GONE);
            } else if (mState == STATE_MULT_HAS_SELECTED) {
                mTopLayout2.setVisibility(View.GONE);
                mScanView.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.VISIBLE);
                mSearchInput.setHint("");
                mSearchIcon.setVisibility(View.GONE);
            } else if (mState == STATE_RANGE) {
                mTopLayout1.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void getIntentData() {

        // mSearchParams stays null unless the caller passed a "searchParam" JSON string; onCreate
        // fills in defaults when it is still null.
        Intent intent = getIntent();
        String params = intent.getStringExtra("searchParam");
        mNeedSkip = intent.getBooleanExtra("mNeedSkip", true);
        if (params != null) {
            // The JSON keys must match the public field names of SearchParams to be picked up.
            mSearchParams = new Gson().fromJson(params, SearchParams.class);
        }

        // A missing extra means MANAGER; SAVE starts directly in the no-selection multi-select
        // state.
        mAction = intent.getIntExtra("action", MANAGER);
        if (mAction == SAVE) {
            mState = STATE_MULT_NONE_SELECTED;
        }

        // Either value may be null; findview substitutes the logged-in shop or organization id for
        // a missing shopId.
        mShop = intent.getStringExtra("shopName");
        mShopId = intent.getStringExtra("shopId");

    }

    @Override
    public void findview() {

        mTopShopLayout = (LinearLayout) findViewById(R.id.style_title_warehouse);
        mTopLayout1 = (LinearLayout) findViewById(R.id.activity_fire_common_top_layout_fir_layout);
        mTopLayout2 = (RelativeLayout) findViewById(R.id.activity_fire_common_top_layout_sen_layout);
        mScanView = (TextView) findViewById(R.id.scan_view);
        mSearchIcon = (ImageView) findViewById(R.id.search_icon);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mTotalView = (TextView) findViewById(R.id.total_count);
        mAddLayout = (RelativeLayout) findViewById(R.id.fire_add_layout);
        mContentLayout = (RelativeLayout) findViewById(R.id.activity_fire_content_layout);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mShopText = (TextView) findViewById(R.id.store_text);
        mClearInput = (ImageView) findViewById(R.id.search_arrows);

        mHelpButton = (ImageButton) findViewById(R.id.activity_fire_common_help);
        mScanButton = (ImageButton) findViewById(R.id.activity_fire_common_scan);
        mNoneSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_select_none);
        mAllSelectButton = (ImageButton) findViewById(R.id.activity_fire_select_all);
        mMultiSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_multi);
        mCurrntAllSelectButton = (RelativeLayout) findViewById(R.id.activity_fire_select_all_current);
        mAddButton = (ImageButton) findViewById(R.id.activity_fire_common_add);
        mTitleBar = (LinearLayout) findViewById(R.id.title_bar);

        mTopSelectDialog = (LinearLayout) findViewById(R.id.top_select_dialog);

        // addFooter does nothing in this class; a subclass can override it to add footer rows to
        // the inner ListView.
        addFooter(mListView.getRefreshableView(), true);

        // A transparent selector stops rows from showing the default highlight when tapped.
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mSearchText = (TextView) findViewById(R.id.search);
        // The batch operations dialog; its item clicks come back through onItemClick(int) once
        // addListener registers this activity.
        mCommonDialog = new CommonOperationDialog(this);

        mDeleteComfirmDialog = new ComfirmDialog(this, "确定删除选中的款式吗?");
        // Shown and dismissed at once, so the dialog has been displayed once before addListener
        // attaches a handler to its confirm button.
        mDeleteComfirmDialog.show();
        mDeleteComfirmDialog.dismiss();

        mShopText.setText(mShop);
        initPullToRefreshText(mListView);

        // Entity model 1, or model 2 with a current shop, has one fixed shop: the shop picker is
        // disabled and hidden, and a missing shopId falls back to the logged-in shop. Every other
        // case shows the picker and falls back to the organization id.
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                        .getShopVo() != null)) {
            // 出纯商户模式或加盟商模式时，mShopId可能为空，此时设置为当前登录默认的mShopId
            if (mShopId == null) {
                mShopId = RetailApplication.getShopVo().getShopId();
            }
            mShopText.setOnClickListener(null);
            mTopShopLayout.setVisibility(View.GONE);
        } else {// 显示多个门店，需要选择,此时设置为当前登录默认的mShopId
            if (mShopId == null) {
                mShopId = RetailApplication.getOrganizationVo().getId();
            }
            mTopShopLayout.setVisibility(View.VISIBLE);
            mShopText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 跳转到店铺选择页面
                    Intent intent = new Intent(CommonActivity.this, SearchResultTreeActivity.class);
                    // onActivityResult accepts the picker's reply only when the request code is
                    // SELECTSHOPRECODE and the result code is 100.
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("mode", 1);// 样式中心中使用
                    intent.putExtra("class", getClassName()); // 获取当前的ClassName
                    startActivityForResult(intent, SELECTSHOPRECODE);
                }
            });
        }

    }

    @Override
    public void initData() {
        // There is nothing to restore when no search parameters came with the intent.
        if (mSearchParams == null) {
            return;
        }
        if (mSearchParams.searchCode != null) {
            mSearchInput.setText(mSearchParams.searchCode);

            // A non-empty preset code shows the clear icon and sets doRefersh to false, so a
            // refresh that finds nothing may still offer to add the style.
            if (!"".equals(mSearchParams.searchCode)) {
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mClearInput.getLayoutParams();
                layoutParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mClearInput.setLayoutParams(layoutParam);
                doRefersh = false;
            }
        }
    }

    @Override
    public void addListener() {
        // 上拉下拉功能
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down stamps the last-updated label, marks the reload as a plain refresh
                // (filter false, doRefersh true) so that an empty result shows no add prompt, and
                // reloads page one. filter is cleared but mSearchParams is not, so an active
                // filter's criteria are still sent.
                String label = DateUtils.formatDateTime(CommonActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                filter = false;
                doRefersh = true;
                doRefreshTask(firstIn);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CommonActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up appends the next page, using the createTime cursor left by the previous
                // response.
                doLoadTask();
            }
        });

        // 点击跳转到详情页面
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // initAdapter clears and replaces the item-click handler each time it runs, so
                // this handler only applies until the next initAdapter call.
                if (mType == STYLE && mState == STATE_MAIN) {
                    Intent intent = new Intent(CommonActivity.this, StyleDetailEditActivity.class);
                    String shopId = mShopId;
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }

            }
        });

        mTopSelectDialog.setOnTouchListener(new OnTouchListener() {

            private int[] location = { 0, 0 };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE has no break and falls through to the ACTION_UP check, so dragging
                // outside the panel closes it as well as lifting outside it. The coordinates are
                // relative to the overlay, which matches getTop and getBottom of the panel view
                // added to it in onCreate. Example: a panel spanning y 0 to 600 with a touch at y
                // 800 is reset and hidden.
                switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    mSelectView.getView().getLocationInWindow(location);
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    int y = (int) event.getY();
                    if (y < mSelectView.getView().getTop() || y > mSelectView.getView().getBottom()) {
                        // 点在下拉框之外，则需要重置下拉框
                        mSelectView.resetToPreState();
                        mTopSelectDialog.setVisibility(View.GONE);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    mSelectView.getView().getLocationInWindow(location);
                default:
                    break;
                }

                // Returning true, including for ACTION_DOWN, is what makes Android deliver the
                // following MOVE and UP events of the gesture to this handler.
                return true;
            }
        });

        mSearchInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard Done and the search button run the same sequence: fresh default
                // parameters that carry only the typed code, the single-hit jump re-enabled, the
                // add prompt re-enabled, then a page-one reload with the loading indicator.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    setDefaultParam();
                    String str = mSearchInput.getText().toString();
                    mSearchParams.searchCode = str;
                    mNeedSkip = true;
                    filter = false;
                    doRefersh = false;
                    mSlip = true;
                    doRefreshTask(true);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        // Same search sequence as the keyboard Done action.
        mSearchText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                setDefaultParam();
                String str = mSearchInput.getText().toString();
                mSearchParams.searchCode = str;
                mNeedSkip = true;
                filter = false;
                doRefersh = false;
                mSlip = true;
                doRefreshTask(true);
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden by zero width rather than by visibility. Its width is
                // only changed when it is currently 0, which avoids a layout pass on every
                // keystroke.
                if (s.toString().length() > 0) {
                    // 非空，默认为全包围，则需要将其宽度设置为WRAP_CONTENT
                    RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) mClearInput
                            .getLayoutParams());
                    if (layoutParam.width == 0) {
                        layoutParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        mClearInput.setLayoutParams(layoutParam);
                    }
                } else {
                    // 为空，则需要宽度设置为0
                    RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) mClearInput
                            .getLayoutParams());
                    layoutParam.width = 0;
                    mClearInput.setLayoutParams(layoutParam);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Clearing the text also fires afterTextChanged, which sets the width to 0 as well.
        // mSearchParams is untouched, so the list keeps its current query until the next search.
        mClearInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
                RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) mClearInput.getLayoutParams());
                layoutParam.width = 0;
                mClearInput.setLayoutParams(layoutParam);
            }
        });

        // Losing focus hides the clear icon even when text remains; typing again shows it.
        mSearchInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) mClearInput
                            .getLayoutParams());
                    layoutParam.width = 0;
                    mClearInput.setLayoutParams(layoutParam);
                }
            }
        });

        mCommonDialog.setOnItemClickListener(this);

        // The delete request is sent only from this confirm button; the operations dialog's delete
        // item just opens the confirmation.
        mDeleteComfirmDialog.getComfirmBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDeleteComfirmDialog.dismiss();
                doActionTask(R.id.action_delete);
            }
        });

    }

    /**
     * 用于分页查询
     */
    protected void doLoadTask() {
        // Uses the same endpoint as doRefreshTask but without the loading indicator or
        // needUpDownStatus. setRequestParam runs after shopId is set: it sets shopId again when
        // mSearchParams.shopId is non-null, and it sends the stored createTime cursor.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.STYLELIST);

        requestParameter.setParam("shopId", mShopId);
        setRequestParam(requestParameter);
        mGetStyleListTask = new ExAsyncHttpPost(this, requestParameter, StyleListResult.class, false,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        // Each callback first stops the pull animation, whatever the outcome.
                        mListView.onRefreshComplete();
                        StyleListResult mResult = (StyleListResult) obj;
                        if (mResult.getStyleVoList() == null) {
                            // 此时,已经达到了最后一页，则可能修改Mode和Json当中的时间戳
                            mListView.setMode(Mode.PULL_FROM_START);

                        } else {
                            // Appends to the rows already shown. A null createTime in the reply
                            // marks the last page and disables pull-up; any other value becomes
                            // the cursor for the next call.
                            mStyleList.addAll(mResult.getStyleVoList());

                            if (mResult.getCreateTime() == null) {
                                mListView.setMode(Mode.PULL_FROM_START);
                                mSearchParams.createTime = null;
                            } else {
                                mSearchParams.createTime = mResult.getCreateTime();
                                mListView.setMode(Mode.BOTH);
                            }
                            notifyDataSetChangedByState();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure only stops the pull animation; the list, the pull mode and the
                        // cursor stay as they were.
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();

                    }
                });
        mGetStyleListTask.execute();
    }

    /**
     * filter is true after doFilterTask until a pull-down or a search clears it, and doRefersh is
     * true for pull-down reloads. Either one suppresses the not-found add prompt in doRefreshTask;
     * filter also decides whether cancelling multi-select keeps the current parameters, and
     * onStart reloads it from the "settings" preferences.
     */
    protected boolean filter = false;
    protected boolean doRefersh = false;

    /**
     * 子类需要重写
     * 一般布局的fragment需要有的查询功能，1.根据搜索栏查询。根据筛选框查询，
     */
    protected void doRefreshTask(boolean showLoading) {
        // 默认提供搜索框的查询功能,需要子类重新设置

        mSearchParams.createTime = null;
        // Because createTime is null when setRequestParam runs, no cursor is sent and the request
        // fetches the first page; the reply's createTime then becomes the cursor for doLoadTask.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.STYLELIST);
        requestParameter.setParam("shopId", mShopId);

        // 请求返回款式的上下架状态
        requestParameter.setParam("needUpDownStatus", Boolean.TRUE);

        mSearchParams.createTime = null;
        setRequestParam(requestParameter);

        mGetStyleListTask = new ExAsyncHttpPost(this, requestParameter, StyleListResult.class, showLoading,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        mListView.onRefreshComplete();
                        firstIn = false;
                        StyleListResult mResult = (StyleListResult) obj;
                        // The list is emptied before the reply is inspected, so every branch below
                        // starts from no rows; a size-0 reply or a single-hit jump leaves it
                        // empty.
                        mStyleList.clear();
                        if (mResult.getStyleVoList() == null) {
                            // 此时，已经没有匹配到的款式
                            mListView.setMode(Mode.PULL_FROM_START);
                            // The add prompt appears only for a typed or preset search (not a
                            // filter or a pull-down), only in the browse state, and at most once
                            // until a new search sets mSlip back to true. Its confirm reuses the
                            // add button, including that button's permission check.
                            if (!filter && !doRefersh) {

                                // 判断是否可以添加,并且mSlip值,避免多次弹出
                                if (STATE_MAIN == mState && mSlip) {
                                    final ComfirmDialog comfirDialog = new ComfirmDialog(CommonActivity.this,
                                            "您查询的款式不存在，是否添加该款式？");
                                    comfirDialog.show();
                                    mSlip = false;
                                    comfirDialog.getComfirmBtn().setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            comfirDialog.dismiss();
                                            mAddButton.performClick();
                                        }
                                    });
                                }
                            }
                        } else if (mResult.getStyleVoList().size() == 0) {
                            // 在加货--选择款式--查询不到数据
                        } else if (mResult.getStyleVoList().size() == 1) {
                            // One result in the browse state with mNeedSkip set opens the detail
                            // page directly and leaves the list empty behind it; mNeedSkip then
                            // goes false, so the next reload lists the style. Example: searching
                            // an exact style code jumps to its detail page; pressing back runs
                            // onResume, loadData and this method again, which now shows one row.
                            if (STATE_MAIN == mState) {
                                // 只有一个款式时，需要时直接跳转到详情页面
                                if (mNeedSkip) {
                                    Intent intent = new Intent(CommonActivity.this, StyleDetailEditActivity.class);
                                    intent.putExtra("styleId", mResult.getStyleVoList().get(0).getStyleId());
                                    String shopId = mShopId;
                                    intent.putExtra("shopId", shopId);
                                    intent.putExtra("isAddStyle", false);
                                    startActivity(intent);

                                    mNeedSkip = false;
                                } else {
                                    mStyleList.addAll(mResult.getStyleVoList());
                                    if (mResult.getCreateTime() == null) {
                                        mListView.setMode(Mode.PULL_FROM_START);
                                        mSearchParams.createTime = null;
                                    } else {
                                        // 此时已经不再是最后一页，那么取最后一页数据当中的时间戳
                                        mListView.setMode(Mode.BOTH);
                                        mSearchParams.createTime = mResult.getCreateTime();
                                    }
                                }

                            } else {
                                // Outside the browse state, a single result is listed like any
                                // other page.
                                mStyleList.addAll(mResult.getStyleVoList());
                                if (mResult.getCreateTime() == null) {
                                    mListView.setMode(Mode.PULL_FROM_START);
                                    mSearchParams.createTime = null;
                                } else {
                                    // 此时已经不再是最后一页，那么取最后一页数据当中的时间戳
                                    mListView.setMode(Mode.BOTH);
                                    mSearchParams.createTime = mResult.getCreateTime();
                                }
                            }
                        } else {
                            // Several results: list them and keep or clear the cursor depending on
                            // whether more pages remain.
                            mStyleList.addAll(mResult.getStyleVoList());

                            if (mResult.getCreateTime() == null) {
                                mListView.setMode(Mode.PULL_FROM_START);
                                mSearchParams.createTime = null;
                            } else {
                                // 此时已经不再是最后一页
                                mListView.setMode(Mode.BOTH);
                                mSearchParams.createTime = mResult.getCreateTime();
                            }

                        }

                        // The rows were replaced by new objects from the reply, so the old
                        // selection is dropped and the state falls back to no selection.
                        if (mState == STATE_MULT_HAS_SELECTED) {
                            mSelectedStyleMap.clear();
                            checkSelectState();
                        }

                        // The redraw runs on every success path, including the jump and the empty
                        // result.
                        notifyDataSetChangedByState();

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure leaves the previous rows and cursor displayed and in place.
                        mListView.onRefreshComplete();
                        firstIn = false;
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                        firstIn = false;
                    }
                });
        mGetStyleListTask.execute();
    }

    /**
     * 用于款式界面返回款式数量
     */
    protected void doGetStyleCountTask() {
        // Posts the style-count request for the current shop without a loading indicator.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.STYLECOUNT);
        requestParameter.setParam("shopId", mShopId);
        mGetStyleCountTask = new ExAsyncHttpPost(this, requestParameter, StyleCountResult.class, false,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    @Override
                    public void onError() {

                    }
                });
        mGetStyleCountTask.execute();
    }

    protected void notifyDataSetChangedByState() {
        // Redraws the adapter that initAdapter bound for the current type and state: both
        // multi-select states share one adapter, and STATE_RANGE reuses the browse adapter. The
        // null checks cover adapters that don't exist yet because their state was never entered.
        if (mType == STYLE) {
            if (mState == STATE_MAIN) {
                if (mStyleMainAdapter != null)
                    mStyleMainAdapter.notifyDataSetChanged();
            } else if (mState == STATE_SINGAL) {
                if (mStyleSingleAdapter != null)
                    mStyleSingleAdapter.notifyDataSetChanged();
            } else if (mState == STATE_MULT_NONE_SELECTED) {
                if (mStyleMultAdapter != null)
                    mStyleMultAdapter.notifyDataSetChanged();
            } else if (mState == STATE_MULT_HAS_SELECTED) {
                if (mStyleMultAdapter != null)
                    mStyleMultAdapter.notifyDataSetChanged();
            } else if (mState == STATE_RANGE) {
                if (mStyleMainAdapter != null)
                    mStyleMainAdapter.notifyDataSetChanged();
            }
        } else if (mType == GOODS) {
            if (mState == STATE_MAIN) {
                if (mGoodsMainAdapter != null)
                    mGoodsMainAdapter.notifyDataSetChanged();
            } else if (mState == STATE_SINGAL) {
                if (mGoodsSingleAdapter != null)
                    mGoodsSingleAdapter.notifyDataSetChanged();
            } else if (mState == STATE_MULT_NONE_SELECTED) {
                if (mGoodsMultAdapter != null)
                    mGoodsMultAdapter.notifyDataSetChanged();
            } else if (mState == STATE_MULT_HAS_SELECTED) {
                if (mGoodsMultAdapter != null)
                    mGoodsMultAdapter.notifyDataSetChanged();
            } else if (mState == STATE_RANGE) {
                if (mGoodsMainAdapter != null)
                    mGoodsMainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 实现类的初始化，调用位置为Activity的启动或则State的切换
     */
    protected void initAdapter() {
        // Cleared first, so a state that installs no click handler, such as STATE_RANGE, doesn't
        // keep the previous state's handler.
        mListView.setOnItemClickListener(null);

        if (mType == STYLE) {
            if (mState == STATE_MAIN) {
                // Adapters are built once, on first entry to their state, and reused afterwards;
                // all of them wrap the same mStyleList or mGoodsList.
                if (mStyleMainAdapter == null)
                    mStyleMainAdapter = new StyleMainAdapter(this, mStyleList,
                            R.layout.activity_fire_common_listview_item_style_main);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(CommonActivity.this, StyleDetailEditActivity.class);
                        // position - 1 turns list positions into data indexes while one header
                        // view precedes the rows. Example: tapping the first row gives position 1
                        // and index 0.
                        intent.putExtra("styleId", mStyleList.get(position - 1).getStyleId());
                        intent.putExtra("isAddStyle", false);
                        String shopId = mShopId;
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", mShopText.getText().toString());
                        startActivity(intent);
                    }
                });
                // The same mStyleList backs the adapter in every style state, so rows already
                // loaded appear immediately after a state switch.
                mListView.setAdapter(mStyleMainAdapter);
            } else if (mState == STATE_SINGAL) {

                if (mStyleSingleAdapter == null)
                    mStyleSingleAdapter = new StyleSingleAdapter(this, mStyleList,
                            R.layout.activity_fire_common_listview_item_style_main);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    // Each initAdapter call creates a new handler, so the remembered index starts
                    // again at -1 after a state change.
                    private int mLastSelected = -1;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Unticks the previous pick before ticking the new one, so at most one row
                        // is selected through this handler.
                        if (mLastSelected != -1) {
                            mStyleList.get(mLastSelected).setSelected(false);
                        }
                        mStyleList.get(position - 1).setSelected(true);
                        mLastSelected = position - 1;
                        mStyleSingleAdapter.notifyDataSetChanged();
                    }
                });

                mListView.setAdapter(mStyleSingleAdapter);
            } else if (mState == STATE_MULT_NONE_SELECTED) {

                if (mStyleMultAdapter == null)
                    mStyleMultAdapter = new StyleMultAdapter(this, mStyleList,
                            R.layout.activity_fire_common_listview_item_goods_mult_select);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Toggles the row's flag and its map entry together, then lets
                        // checkSelectState switch the title between the no-selection and
                        // has-selection variants. Example: ticking the first row moves to
                        // STATE_MULT_HAS_SELECTED, and unticking the last one moves back.
                        if (mStyleList.get(position - 1).isSelected()) {
                            mStyleList.get(position - 1).setSelected(false);
                            if (mSelectedStyleMap.containsKey(mStyleList.get(position - 1).getStyleId())) {
                                mSelectedStyleMap.remove(mStyleList.get(position - 1).getStyleId());
                            }
                        } else {
                            mStyleList.get(position - 1).setSelected(true);
                            mSelectedStyleMap.put(mStyleList.get(position - 1).getStyleId(),
                                    mStyleList.get(position - 1));
                        }
                        checkSelectState();
                        mStyleMultAdapter.notifyDataSetChanged();
                    }
                });

                mListView.setAdapter(mStyleMultAdapter);
            } else if (mState == STATE_MULT_HAS_SELECTED) {

                if (mStyleMultAdapter == null)
                    mStyleMultAdapter = new StyleMultAdapter(this, mStyleList,
                            R.layout.activity_fire_common_listview_item_goods_mult_select);
                // Same toggle as in the no-selection state; because the handlers are identical,
                // selection can continue after checkSelectState changes mState without any
                // rebinding.
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mStyleList.get(position - 1).isSelected()) {
                            mStyleList.get(position - 1).setSelected(false);
                            if (mSelectedStyleMap.containsKey(mStyleList.get(position - 1).getStyleId())) {
                                mSelectedStyleMap.remove(mStyleList.get(position - 1).getStyleId());
                            }
                        } else {
                            mStyleList.get(position - 1).setSelected(true);
                            mSelectedStyleMap.put(mStyleList.get(position - 1).getStyleId(),
                                    mStyleList.get(position - 1));
                        }
                        checkSelectState();
                        mStyleMultAdapter.notifyDataSetChanged();
                    }
                });

                mListView.setAdapter(mStyleMultAdapter);
            } else if (mState == STATE_RANGE) {

                // The range view reuses the browse adapter and has no item-click handler.
                if (mStyleMainAdapter == null)
                    mStyleMainAdapter = new StyleMainAdapter(this, mStyleList,
                            R.layout.activity_fire_common_listview_item_style_main);
                mListView.setAdapter(mStyleMainAdapter);

            }
        } else if (mType == GOODS) {
            if (mState == STATE_MAIN) {
                if (mGoodsMainAdapter == null)
                    mGoodsMainAdapter = new GoodsMainAdapter(this, mGoodsList,
                            R.layout.activity_fire_common_listview_item_goods_main);

                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
                mListView.setAdapter(mGoodsMainAdapter);

            } else if (mState == STATE_SINGAL) {

                if (mGoodsSingleAdapter == null)
                    mGoodsSingleAdapter = new GoodsSingleAdapter(this, mGoodsList,
                            R.layout.activity_fire_common_listview_item_goods_main);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    private int mLastSelected = -1;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mLastSelected != -1) {
                            mGoodsList.get(mLastSelected).setSelected(false);
                        }
                        mGoodsList.get(position - 1).setSelected(true);
                        mLastSelected = position - 1;
                        mGoodsSingleAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsSingleAdapter);

            } else if (mState == STATE_MULT_NONE_SELECTED) {

                if (mGoodsMultAdapter == null)
                    mGoodsMultAdapter = new GoodsMultAdapter(this, mGoodsList,
                            R.layout.activity_fire_common_listview_item_goods_mult_select);

                // Goods toggles change only the row flag; mSelectedGoodsMap and mState are left as
                // they are.
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mGoodsList.get(position - 1).isSelected()) {
                            mGoodsList.get(position - 1).setSelected(false);
                        } else {
                            mGoodsList.get(position - 1).setSelected(true);
                        }
                        mGoodsMultAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsMultAdapter);

            } else if (mState == STATE_MULT_HAS_SELECTED) {

                if (mGoodsMultAdapter == null)
                    mGoodsMultAdapter = new GoodsMultAdapter(this, mGoodsList,
                            R.layout.activity_fire_common_listview_item_goods_mult_select);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (mGoodsList.get(position - 1).isSelected()) {
                            mGoodsList.get(position - 1).setSelected(false);
                        } else {
                            mGoodsList.get(position - 1).setSelected(true);
                        }
                        mGoodsMultAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsMultAdapter);
            } else if (mState == STATE_RANGE) {

                if (mGoodsMainAdapter == null)
                    mGoodsMainAdapter = new GoodsMainAdapter(this, mGoodsList,
                            R.layout.activity_fire_common_listview_item_goods_main);
                mListView.setAdapter(mGoodsMainAdapter);

            }
        }
    }

    /**
     * Browse-row adapter for styles: name, style code, thumbnail and the off-shelf badge.
     */
    public class StyleMainAdapter extends CommonAdapter<StyleVo> {

        public StyleMainAdapter(Context context, List<StyleVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(ViewHolder holderView, StyleVo styleVo) {
            if (styleVo != null) {
                // Concatenating with "" prints "null" for a missing name instead of throwing.
                holderView.setTextView(R.id.item_content, "" + styleVo.getStyleName(), "");
                holderView.setTextView(R.id.style_number, "款号: " + styleVo.getStyleCode(), "");

                byte[] imgByte = styleVo.getFile();
                String imgPath = styleVo.getFilePath();
                // The image view is tagged with the path it should show, so the asynchronous load
                // can tell whether a recycled row still wants that image; a null path clears the
                // tag.
                holderView.getView(R.id.pic).setTag(imgPath);
                // A remote path takes priority over inline bytes; with neither, a placeholder
                // image is shown.
                if (imgPath != null) {
                    setImageBitamp(imgPath, holderView);

                } else if (imgByte != null && imgByte.length > 0) {
                    seImageBitmap(imgByte, holderView);
                } else {
                    // 没有款式图，则设置一张默认图片
                    holderView.setImgResource(R.id.pic, R.drawable.no_pic);
                }
                // 状态2表示已下架
                if (styleVo.getUpDownStatus() != null && 2 == styleVo.getUpDownStatus().shortValue())
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.VISIBLE);
                else
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-pick adapter: the same text as the browse row plus a right-hand check icon taken from
     * the row's flag, and no thumbnail.
     */
    public class StyleSingleAdapter extends CommonAdapter<StyleVo> {

        public StyleSingleAdapter(Context context, List<StyleVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(ViewHolder holderView, StyleVo styleVo) {
            if (styleVo != null) {
                holderView.setTextView(R.id.item_content, "" + styleVo.getStyleName(), "");
                holderView.setTextView(R.id.style_number, "款号: " + styleVo.getStyleCode(), "");
                if (styleVo.isSelected()) {
                    // The icon follows the row's flag, so the list must be redrawn after every
                    // flag change for the tick to appear.
                    holderView.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holderView.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                if (styleVo.getUpDownStatus() != null && 2 == styleVo.getUpDownStatus().shortValue())
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.VISIBLE);
                else
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Multi-select adapter: a left-hand check icon from the row's flag, with the style-type line
     * hidden.
     */
    public class StyleMultAdapter extends CommonAdapter<StyleVo> {

        public StyleMultAdapter(Context context, List<StyleVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);

        }

        @Override
        public void conver(ViewHolder holderView, StyleVo styleVo) {

            if (styleVo != null) {
                holderView.setTextView(R.id.item_content, "" + styleVo.getStyleName(), "");
                holderView.setTextView(R.id.style_number, "款号: " + styleVo.getStyleCode(), "");
                if (styleVo.isSelected()) {
                    holderView.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holderView.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                if (styleVo.getUpDownStatus() != null && 2 == styleVo.getUpDownStatus().shortValue())
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.VISIBLE);
                else
                    holderView.getConvertView().findViewById(R.id.sold_out).setVisibility(View.GONE);

                // 隐藏款式类型一行
                holderView.setVisibility(R.id.style_type, false);
            }

        }
    }

    /**
     * Goods adapters show the name, the inner code and "color size"; the single and multi variants
     * add a check icon from the row's flag.
     */
    public class GoodsMainAdapter extends CommonAdapter<StyleGoodsVo> {

        public GoodsMainAdapter(Context context, List<StyleGoodsVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(ViewHolder holderView, StyleGoodsVo styleGoodsVo) {

            if (styleGoodsVo != null) {
                holderView.setTextView(R.id.item_content, "" + styleGoodsVo.getName(), "");
                holderView.setTextView(R.id.style_number, "店内码: " + styleGoodsVo.getInnerCode(), "");
                holderView.setTextView(R.id.style_type, styleGoodsVo.getColor() + " " + styleGoodsVo.getSize(), "");
            }
        }
    }

    public class GoodsSingleAdapter extends CommonAdapter<StyleGoodsVo> {

        public GoodsSingleAdapter(Context context, List<StyleGoodsVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);

        }

        @Override
        public void conver(ViewHolder holderView, StyleGoodsVo styleGoodsVo) {

            if (styleGoodsVo != null) {
                holderView.setTextView(R.id.item_content, "" + styleGoodsVo.getName(), "");
                holderView.setTextView(R.id.style_number, "店内码: " + styleGoodsVo.getInnerCode(), "");
                holderView.setTextView(R.id.style_type, styleGoodsVo.getColor() + " " + styleGoodsVo.getSize(), "");
                if (styleGoodsVo.isSelected()) {
                    holderView.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holderView.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
            }

        }
    }

    public class GoodsMultAdapter extends CommonAdapter<StyleGoodsVo> {

        public GoodsMultAdapter(Context context, List<StyleGoodsVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);

        }

        @Override
        public void conver(ViewHolder holderView, StyleGoodsVo styleGoodsVo) {

            if (styleGoodsVo != null) {
                holderView.setTextView(R.id.item_content, "" + styleGoodsVo.getName(), "");
                holderView.setTextView(R.id.style_number, "店内码: " + styleGoodsVo.getInnerCode(), "");
                holderView.setTextView(R.id.style_type, styleGoodsVo.getColor() + " " + styleGoodsVo.getSize(), "");
                if (styleGoodsVo.isSelected()) {
                    holderView.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holderView.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
            }

        }
    }

    /**
     * Hook that findview calls with the inner ListView; it is empty in this class.
     */
    protected void addFooter(ListView listView, boolean hasSpace) {
    }

    private void seImageBitmap(byte[] imgByte, ViewHolder holderView) {
        try {
            // decodeByteArray returns null for bytes it cannot decode, which makes getWidth throw;
            // the catch below then skips the image.
            Bitmap bitMap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            int bitW = bitMap.getWidth();
            int bitH = bitMap.getHeight();
            // 居中裁剪成正方形
            if (bitW > bitH) {
                // Crops the centred square of the shorter side. Example: a 400x300 image yields
                // the 300x300 square starting at x 50.
                bitMap = Bitmap.createBitmap(bitMap, (bitW - bitH) / 2, 0, bitH, bitH);
            } else {
                bitMap = Bitmap.createBitmap(bitMap, 0, (bitH - bitW) / 2, bitW, bitW);
            }
            // Scaled to a 72dp square, then given rounded corners with radius 5.
            bitMap =
                    Bitmap.createScaledBitmap(bitMap, DensityUtils.dp2px(this, 72), DensityUtils.dp2px(this, 72), false);
            if (bitMap != null) {
                bitMap = ImageUtil.getRoundedCornerBitmap(bitMap, 5);
                holderView.setImgBitmap(R.id.pic, bitMap, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImageBitamp(String imagePath, final ViewHolder holder) {

        // Loads asynchronously through the shared ImageLoader, so the row may have been recycled
        // by the time the load completes.
        ImageLoader.getInstance().loadImage(imagePath, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {

            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                // The bitmap is dropped unless the image view is still tagged with this URI, so a
                // late load cannot paint a recycled row. This bitmap is scaled straight to a 72dp
                // square, without the centre crop used for inline bytes.
                if (bitmap != null && arg0.equals(holder.getView(R.id.pic).getTag())) {
                    Bitmap mBitmap =
                            Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(CommonActivity.this, 72),
                                    DensityUtils.dp2px(CommonActivity.this, 72), false);
                    mBitmap = ImageUtil.getRoundedCornerBitmap(mBitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(mBitmap, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {

            }
        });

    }

    //
    // 2.下面是相关辅助操作方法
    //

    private static final int SELECTSHOPRECODE = 2;

    protected TextView mScanView; // 扫码/单选按钮

    protected TextView mSearchText; // 搜索按钮
    protected ImageView mSearchIcon; // 查询图标
    protected Spinner mSpinner; // 款式/商品切换控件

    protected EditText mSearchInput; // 输入文本框
    protected ImageView mClearInput; // 清除按钮

    // 1.title模块

    protected LinearLayout mTitleBar;
    protected TextView mShopText; // 门店选择控件

    // 2.筛选模块
    protected StyleSelectView mSelectView;
    /**
     * The overlay holding mSelectView's view, added in onCreate; its visibility alone opens and
     * closes the filter panel.
     */
    protected LinearLayout mTopSelectDialog;
    private FilterParam mBackParam; // 用于标志筛选框的变化

    // 3.款式数量显示模块

    protected TextView mTotalView;

    // 4.新增模块
    protected RelativeLayout mAddLayout;

    // 5. 内容模块
    protected RelativeLayout mContentLayout;
    protected PullToRefreshListView mListView;

    // 6.底部模块
    protected RelativeLayout mCurrntAllSelectButton;
    protected ImageButton mMultiSelectButton;
    protected ImageButton mNoneSelectButton;
    protected ImageButton mAddButton;
    protected ImageButton mHelpButton;
    protected ImageButton mAllSelectButton;
    protected ImageButton mScanButton;
    protected CommonOperationDialog mCommonDialog;
    private String mShop;
    /**
     * Shop id sent with every request. It is set from the intent, defaulted in findview, and
     * replaced by the shop picker reply or by onNewIntent.
     */
    protected String mShopId;
    protected LinearLayout mTopShopLayout;
    protected RelativeLayout mTopLayout2;
    protected LinearLayout mTopLayout1;
    /**
     * The most recent request tasks; each new call overwrites its field and leaves the earlier
     * task untouched.
     */
    protected ExAsyncHttpPost mGetStyleListTask;
    protected ExAsyncHttpPost mGetStyleCountTask;

    /**
     * 设置一些默认的参数<br>
     */
    public void setDefaultParam() {
        // Replaces mSearchParams with a new object instead of resetting fields, so the year,
        // prototype, auxiliary and name fields return to null as well and the createTime cursor is
        // cleared.
        mSearchParams = new SearchParams();

        mSearchParams.searchType = 1; // 模糊搜索
        mSearchParams.currentPage = 1; // 第一页
        mSearchParams.shopId = null; // 当前店铺id
        mSearchParams.searchCode = null;
        mSearchParams.categoryId = null; // 品类id
        mSearchParams.applySex = null;
        mSearchParams.seasonValId = null;
        mSearchParams.minHangTagPrice = null;
        mSearchParams.maxHangTagPrice = null;
        mSearchParams.createTime = null;
        mSearchParams.searchCodeType = -1;
    }

    /*********************************************** 内部类 *************************************************************/
    /**
     * 条件搜索参数
     */
    public class SearchParams implements Serializable {
        public String categoryName = null; // 品类Name
        public String seasonName = null; // 季节Name
        public String protoTypeName;
        public String auxiliaryName;
        public Integer searchType = 1; // 1:模糊搜索 2:组合搜索
        public Integer currentPage = null;
        public String shopId = null; // 当前店铺id
        public String searchCode = null; // 搜索参数
        public String categoryId = null; // 品类id
        public Short applySex = null;
        public String year = null;
        public String seasonValId = null;
        public String prototypeValId;
        public String auxiliaryValId;
        public BigDecimal minHangTagPrice = null;
        public BigDecimal maxHangTagPrice = null;
        /**
         * Pagination cursor: null asks for the first page; otherwise it holds the createTime
         * returned with the last page received.
         */
        public Long createTime = null;

        public Integer searchCodeType = -1;
    }

    /**
     * 实现布局文件的页面显示，按类型及模式显示不同UI
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_common;
    }

    /**
     * 获取标题栏
     */
    public View getTitleBar() {
        // Null until findview has bound the title bar.
        if (mTitleBar != null)
            return mTitleBar;
        else
            return null;
    }

    /**
     * 设置筛选框的可见性<br>
     * 
     * @param visibility
     */
    public void setSelectViewVisiable(int visibility) {
        mTopSelectDialog.setVisibility(visibility);
    }

    /**
     * 用于设置列表页面右上角筛选框的功能
     * 
     * @param params
     *            筛选条件 点击确定的后，返回筛选条件，并且重新请求连接
     */
    public void doFilterTask(FilterParam params) {
        // Filter confirm clears the search box, starts from default parameters with searchType 2,
        // copies the panel's criteria and reloads page one. Setting filter true suppresses the add
        // prompt and makes a multi-select cancel keep these parameters.
        mSearchInput.setText("");

        setDefaultParam();
        mSearchParams.searchType = 2;
        mSearchParams.applySex = params.applySex;
        mSearchParams.categoryId = params.categoryId;
        mSearchParams.maxHangTagPrice = params.maxHangTagPrice;
        mSearchParams.minHangTagPrice = params.minHangTagPrice;

        mSearchParams.seasonValId = params.seasonValId;
        mSearchParams.seasonName = params.seasonName;

        mSearchParams.year = params.year;
        mSearchParams.protoTypeName = params.protoTypeName;
        mSearchParams.prototypeValId = params.prototypeValId;
        mSearchParams.auxiliaryName = params.auxiliaryName;
        mSearchParams.auxiliaryValId = params.auxiliaryValId;
        mSearchParams.categoryName = params.categoryName;

        // 将某些的数据重置
        mNeedSkip = true;
        filter = true;
        doRefersh = false;

        doRefreshTask(true);

    }

    /**
     * 设置参数
     * 
     * @param requestParameter
     */
    protected void setRequestParam(RequestParameter requestParameter) {
        // Only style lists get query parameters; for goods, nothing is added beyond what the
        // caller already set.
        if (mType == STYLE) {
            // 只设置不为null且不为-1的参数
            if (-1 != (mSearchParams.searchType)) {
                requestParameter.setParam("searchType", mSearchParams.searchType);// 1,模糊搜索2,组合搜索
            }

            if ((null != mSearchParams.shopId)) {
                requestParameter.setParam("shopId", mSearchParams.shopId);
            }

            if ((null != mSearchParams.searchCode)) {
                requestParameter.setParam("searchCode", mSearchParams.searchCode);
            }

            if ((null != mSearchParams.categoryId)) {
                requestParameter.setParam("categoryId", mSearchParams.categoryId);
            }

            // applySex and year are sent as strings built by concatenation.
            if ((null != mSearchParams.applySex)) {
                requestParameter.setParam("applySex", "" + mSearchParams.applySex);
            }

            if ((null != mSearchParams.year)) {
                requestParameter.setParam("year", "" + mSearchParams.year);
            }

            if ((null != mSearchParams.seasonValId)) {
                requestParameter.setParam("seasonValId", mSearchParams.seasonValId);
            }

            if ((null != mSearchParams.minHangTagPrice)) {
                // toPlainString avoids exponent notation; for example, a price held as 1E+2 is
                // sent as "100".
                requestParameter.setParam("minHangTagPrice", mSearchParams.minHangTagPrice.toPlainString());
            }

            if ((null != mSearchParams.maxHangTagPrice)) {
                requestParameter.setParam("maxHangTagPrice",
                        "" + mSearchParams.maxHangTagPrice.toPlainString());
            }

            if ((null != mSearchParams.createTime)) {
                requestParameter.setParam("createTime", "" + mSearchParams.createTime);
            }

            // 新增由于样式选择框的“原型” 和 “辅助”的选择需求,由于传参增加两个条件
            requestParameter.setParam("prototypeValId", mSearchParams.prototypeValId);
            // Unlike the fields above, both are set without a null check.
            requestParameter.setParam("auxiliaryValId", mSearchParams.auxiliaryValId);

        }
    }

    /**
     * Confirmation for batch delete; its confirm button calls doActionTask with the delete id.
     */
    protected ComfirmDialog mDeleteComfirmDialog;
    protected ExAsyncHttpPost mDoActionTask;

    /**
     * Runs batch actions on the rows whose selected flag is set (see getSelectItems); it acts only
     * in style mode.
     */
    protected void doActionTask(int id) {
        try {
            if (mType == STYLE) { // 如果类型为样式column
                if (id == R.id.action_delete) { // 若编号为action_delete，即为删除按钮
                    RequestParameter requestParameter = new RequestParameter(true);
                    requestParameter.setUrl(Constants.STYLE_DETELE);

                    String shopId = mShopId;
                    requestParameter.setParam("shopId", shopId);
                    // 为已选中的样式加入列表
                    requestParameter.setParam("styleIdList", new JSONArray(new Gson().toJson(getSelectItems())));
                    if (RetailApplication.getEntityModel().intValue() != 1 && (RetailApplication.getEntityModel()
                            .intValue() != 2 || RetailApplication.getShopVo() == null)) {
                        RetailApplication.getOrganizationVo().getId();
                    } else {
                        RetailApplication.getShopVo().getShopId();
                    }
                    // On success, closes the operations dialog, clears the selection (the state
                    // falls back to no selection), re-enables the single-hit jump and reloads page
                    // one without a loading indicator.
                    mDoActionTask = new ExAsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true,
                            new ExAsyncHttpPost.RequestCallback() {

                                @Override
                                public void onSuccess(Object obj) {
                                    mCommonDialog.dismiss();
                                    mSelectedStyleMap.clear(); // 清空已选样式列表
                                    checkSelectState();
                                    mNeedSkip = true;
                                    doRefreshTask(false);

                                }

                                @Override
                                public void onFail(Exception e) {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                    mDoActionTask.execute();
                } else if (id == R.id.action_sale_setting) {
                    // 设置售供率，由OnItemClick调用

                } else if (id == R.id.action_up_sale) {
                    // type设置为上架
                    RequestParameter requestParameter = new RequestParameter(true);
                    // Status 1 puts the selected styles on sale and status 2 takes them off; 2 is
                    // the same value the adapters treat as off-shelf.
                    Short status = (short) 1;
                    requestParameter.setUrl(Constants.SET_UP_AND_DOWN_STATUS);
                    String shopId = mShopId;
                    requestParameter.setParam("shopId", shopId);
                    // 为已选中的样式加入列表
                    requestParameter.setParam("styleIdList", new JSONArray(new Gson().toJson(getSelectItems())));
                    requestParameter.setParam("status", status);
                    mDoActionTask = new ExAsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true,
                            new ExAsyncHttpPost.RequestCallback() {

                                @Override
                                public void onSuccess(Object obj) {
                                    // Shows a confirmation; the list is not reloaded here, and
                                    // checkSelectState keeps the current selection state because
                                    // the map is unchanged.
                                    new ErrDialog(CommonActivity.this, "款式批量上架成功！").show();
                                    checkSelectState();
                                }

                                @Override
                                public void onFail(Exception e) {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                    mDoActionTask.execute();
                } else if (id == R.id.action_down_sale) {
                    // type设置为下架
                    RequestParameter requestParameter = new RequestParameter(true);

                    Short status = (short) 2;
                    requestParameter.setUrl(Constants.SET_UP_AND_DOWN_STATUS);
                    String shopId = mShopId;
                    requestParameter.setParam("shopId", shopId);
                    // 为已选中的样式加入列表
                    requestParameter.setParam("styleIdList", new JSONArray(new Gson().toJson(getSelectItems())));
                    requestParameter.setParam("status", status);
                    mDoActionTask = new ExAsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true,
                            new ExAsyncHttpPost.RequestCallback() {

                                @Override
                                public void onSuccess(Object obj) {
                                    new ErrDialog(CommonActivity.this, "款式批量下架成功！").show();
                                    checkSelectState();
                                }

                                @Override
                                public void onFail(Exception e) {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                    mDoActionTask.execute();

                }
            }
        } catch (JSONException e) {
            // A JSONException can only come from building the JSONArray, and in that case no
            // request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int id) {
        // Dispatch for the operations dialog items. On a permission failure, an error dialog is
        // shown and the operations dialog is not dismissed.
        switch (id) {

        case R.id.action_microshop:
            // The flag makes onResume reopen the operations dialog if the micro-shop screen
            // returns without RESULT_OK; its reply arrives under request code 10005.
            showOperationDailog = true;
            Intent microShopStyle = new Intent(CommonActivity.this, MicroShopMuPriceActivity.class);
            List<String> microShopList = getSelectItems();
            ArrayList<String> microShopIdList = new ArrayList<String>();
            microShopIdList.addAll(microShopList);
            microShopStyle.putStringArrayListExtra("styleIdList", microShopIdList);
            microShopStyle.putExtra("mNeedGetData", false);
            startActivityForResult(microShopStyle, 10005);
            mCommonDialog.dismiss();
            break;
        case R.id.action_sale_setting:
            Intent intent = new Intent(CommonActivity.this, SettingSaleActivity.class);
            if (CommonUtils.getPermission("ACTION_MARKET_SET")) {
                // 做一些回到此处的初始化
                showOperationDailog = true;
                // The reply arrives under request code 10003 and is posted as the sale settings
                // for the selected styles.
                this.startActivityForResult(intent, 10003);
                mCommonDialog.dismiss();
            } else {
                new ErrDialog(CommonActivity.this, "您没有操作该信息的权限!").show();
                return;
            }
            break;
        case R.id.action_down_sale:
            if (CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                doActionTask(id);
            } else {
                new ErrDialog(CommonActivity.this, "您没有操作该信息的权限!").show();
                return;
            }
            break;
        case R.id.action_member_info_detail_cancel:
            mCommonDialog.dismiss();
            break;
        case R.id.action_delete:
            // Delete is gated by the add permission and only opens the confirmation; the request
            // itself comes from the confirm button set up in addListener.
            if (CommonUtils.getPermission("ACTION_GOODS_STYLE_ADD")) {
                mDeleteComfirmDialog.show();

            } else {
                new ErrDialog(CommonActivity.this, "您没有操作该信息的权限!").show();
                return;
            }

            break;
        case R.id.action_up_sale:
            if (CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                doActionTask(id);
            } else {
                new ErrDialog(CommonActivity.this, "您没有操作该信息的权限!").show();
                return;
            }
            break;
        }
    }

    /**
     * 获取当前的选择项
     * 
     * @return List<String>
     */
    private List<String> getSelectItems() {
        // Built from the rows' selected flags rather than from mSelectedStyleMap, so only loaded
        // rows count, in list order.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < mStyleList.size(); ++i) {
            if (mStyleList.get(i).isSelected()) {
                list.add(mStyleList.get(i).getStyleId());
            }
        }
        return list;
    }

    /**
     * 检查当前选择的状态
     */
    protected void checkSelectState() {
        // The state depends only on mSelectedStyleMap, so a call from any state ends in one of the
        // two multi-select states. Only the title bar is rebuilt, because both multi-select states
        // share the same bottom buttons and adapter.
        if (mSelectedStyleMap.isEmpty())
            mState = STATE_MULT_NONE_SELECTED;
        else
            mState = STATE_MULT_HAS_SELECTED;
        initTitleBar();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flags are sent as 1 or 0 through status_on and status_off; any non-zero int in the reply
        // counts as on, so isSales 3 is sent as 1.
        Short status_on = (short) 1;
        Short status_off = (short) 0;
        // Sale settings confirmed: clear the reopen flag, then post the percentage and the degree
        // and sales flags for the selected styles. A blank percentage is not sent; any other text
        // must parse as a decimal, or BigDecimal throws.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            showOperationDailog = false;
            String per = data.getStringExtra("percentage");
            int hasDegree = data.getIntExtra("hasDegree", 0);
            int isSales = data.getIntExtra("isSales", 0);
            RequestParameter param = new RequestParameter(true);
            param.setUrl(Constants.SET_SALES);
            try {
                param.setParam("styleIdList", new JSONArray(new Gson().toJson(getSelectItems())));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!"".equals(per.trim())) {
                param.setParam("percentage", new BigDecimal(per).toPlainString());
            }
            param.setParam("hasDegree", hasDegree == 0 ? status_off : status_on);
            param.setParam("isSales", isSales == 0 ? status_off : status_on);
            // 在该回调当中请求保存接口

            mDoActionTask = new ExAsyncHttpPost(this, param, BaseRemoteBo.class, true, new RequestCallback() {

                @Override
                public void onSuccess(Object obj) {

                }

                @Override
                public void onFail(Exception e) {

                }

                @Override
                public void onError() {

                }
            });
            mDoActionTask.execute();

        } else if (requestCode == 10005 && resultCode == RESULT_OK) {
            // Micro-shop rates: each one is sent only when present and must parse as a decimal.
            showOperationDailog = false;
            String minSale = data.getStringExtra("minSaleDiscountRate");
            String maxSup = data.getStringExtra("maxSupplyDiscountRate");
            RequestParameter param = new RequestParameter(true);
            param.setUrl(Constants.RELATE_MICRO_PRICE);
            try {
                param.setParam("styleIdList", new JSONArray(new Gson().toJson(getSelectItems())));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (null != minSale) {
                param.setParam("minSaleDiscountRate", new BigDecimal(minSale).toPlainString());
            }
            if (null != maxSup) {
                param.setParam("maxSupplyDiscountRate", new BigDecimal(maxSup).toPlainString());
            }
            // 在该回调当中请求保存接口
            mDoActionTask = new ExAsyncHttpPost(this, param, BaseRemoteBo.class, true, new RequestCallback() {

                @Override
                public void onSuccess(Object obj) {

                }

                @Override
                public void onFail(Exception e) {

                }

                @Override
                public void onError() {

                }
            });
            mDoActionTask.execute();

        } else if (resultCode == 100 && requestCode == SELECTSHOPRECODE) {

            // Shop picker reply: switch the shop shown and used for requests. Setting mSlip to
            // false keeps the add prompt from appearing on the next reload.
            String name = data.getStringExtra("organizationName");
            String id = data.getStringExtra("organizationId");
            mShopText.setText(name);
            mShop = name;
            mShopId = id;
            mSlip = false;
        } else if (requestCode == 10020 && resultCode == 201615) {
            // Reply from AddSaleActivity, requested with 10020, carrying result code 201615:
            // return to an empty multi-selection and reload page one.
            mState = STATE_MULT_NONE_SELECTED;
            initViews(true);
            mSelectedStyleMap.clear();
            doRefreshTask(true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Accepts the same organization extras as the shop picker reply when the activity receives
        // a new intent; no reload is started here.
        String name = intent.getStringExtra("organizationName");
        String id = intent.getStringExtra("organizationId");
        mShopText.setText(name);
        mShop = name;
        mShopId = id;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads the refresh and filter flags from the shared "settings" preferences. onStop writes
        // them back as true and false, so unless something else rewrites them while the activity
        // is stopped, every restart reloads the list and clears the filter flag.
        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        mNeedRefersh = settings.getBoolean("commaonctivityNeedRefersh", true);
        filter = settings.getBoolean("filter", false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstIn) {
            mFirstIn = false;
        }

        // Reopens the operations dialog after a sub-screen returned without RESULT_OK.
        // onActivityResult runs before onResume, so an OK reply has already cleared the flag.
        if (showOperationDailog) {
            mCommonDialog.show();
            showOperationDailog = false;
        }

        // loadData is the reload hook; here it fetches page one again with the current parameters
        // every time the screen resumes.
        if (mNeedRefersh) {
            this.loadData();
        }
    }

    protected boolean mNeedRefersh = true;

    @Override
    protected void onStop() {
        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean("commaonctivityNeedRefersh", true);
        edit.putBoolean("filter", false);
        // commit writes synchronously before the activity stops, so the next onStart reads these
        // values.
        edit.commit();

        super.onStop();
    }

    /**
     * A subclass can override this to change what onResume reloads.
     */
    protected void loadData() {
        doRefreshTask(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter panel is built for styles and placed inside the overlay, which starts hidden;
        // the overlay must already be bound when super.onCreate returns, since it is used
        // immediately.
        mSelectView = new StyleSelectView(this, STYLE);
        mTopSelectDialog.addView(mSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);
        initViews(true);
        initSelectView();

        // Defaults are applied only when the intent carried no search parameters, and they are in
        // place before onResume, whose refresh dereferences mSearchParams.
        if (mSearchParams == null)
            setDefaultParam();
    }

    private void initSelectView() {
        // Pre-fills the filter panel with criteria passed in through the intent.
        if (mSearchParams != null)
            mSelectView.setOriginParams(mSearchParams);
    }

}
