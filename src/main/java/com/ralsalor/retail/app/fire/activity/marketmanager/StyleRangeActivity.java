/*
 * Shows the styles linked to one discount's usage range and lets the user add, delete and save
 * them. The view state in mState is one of four: main list, single select, multi select with some
 * rows chosen, or multi select with none chosen. Each state picks a list adapter, title-bar
 * buttons and bottom buttons, and a state change rebuilds these through initTitleBar,
 * initContentView and initBottomView. Rows come from a keyword search that pages by a lastDateTime
 * cursor held in mSearchparams. Adds are made in other screens and come back through
 * onActivityResult, while deletes and the final save call the server directly. Leaving through
 * cancel or save first asks the server to drop temporary selections.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.AddConditionStyleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.SelectorStyleAdd;
import com.ralsalor.retail.app.fire.data.SaleStyleVo;
import com.ralsalor.retail.app.fire.result.SelectStyleResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.RangeDialog;
import com.ralsalor.retail.app.fire.views.ThemePackAdddialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description:优惠-使用范围-商品（款式）
 */
public class StyleRangeActivity extends BaseTitleActivity {

    /**
     * Replaced by a new instance in setDefaultParams before each fresh search, so the keyword and
     * the paging cursor are reset together.
     */
    private SearchParams mSearchparams;
    private ExAsyncHttpPost mExAsyncHttpPost;
    private PullToRefreshListView mListView;
    private EditText mSearchInput;
    /**
     * When isCanDeal is 0, the screen hides the bottom add and multi-select buttons, the save
     * button and the per-row delete icons. The intent default is 1.
     */
    private Short discountType,isCanDeal;//优惠类型
    private String discountId;//优惠ID

    // 当前页面状态主页面
    private static int MAIN = 0;
    // 当前页面状态单选
    private static int SINGLE_SELECT = 1;
    // 当前页面状态多选
    private static int MULTI_SELECT = 2;
    // 当前页面状态零选择
    private static int MULTI_NONE_SELECT = 3;

    // 当前状态
    private int mState = MAIN;

    // 添加商品
    private static int ADD_MODE = 0;

    // 编辑商品
    private static int EDIT_MODE = 1;
    // 当前的mode
    private int mMode = EDIT_MODE;

    // fire common 右下角help键
    protected ImageButton mHelpButton;

    // fire common 右下角SCAN键
    protected ImageButton mScanButton;

    // fire common 右下角取消全选键
    protected ImageButton mNoneSelectButton;

    // fire common 右下角全选键
    protected ImageButton mAllSelectButton;

    // fire common 右下角显示全选键
    protected RelativeLayout mCurrntAllSelectButton;

    // fire common 右下角多选键
    protected ImageButton mMultiSelectButton;

    // fire common 右下角添加键
    protected ImageButton mAddButton;

    // fire common 选择的商品总数
    private TextView mTotalCount;

    // fire common 保存提示文字
    private TextView mSaveTag;

    // 单选适配器
    private GoodsSingleAdapter mSingleAdapter;

    // 多选适配器
    private GoodsMultAdapter mMultAdapter;

    // 主页面适配器
    private GoodsMainAdapter mMainAdapter;

    // 搜索按钮
    private TextView mSearchText;

    // 当前选中的商品
    private int mSelectedPos;

    // 当前选中商品的个数
    private int mChooseCount;

    /**
     * Created on the first tap of the multi-select operation button and reused after that, so its
     * item listener is attached only once.
     */
    private RangeDialog mRangeDialog;
    /**
     * Holds the rows for all three adapters. Selection flags live on the items themselves, so
     * switching adapters keeps each row's chosen state until a handler clears it.
     */
    private List<SaleStyleVo> mStyleList = new ArrayList<>();

    private AsyncHttpPost mAddTask;
    /**
     * Set after a successful delete or after a return from either add screen. In edit mode it
     * switches the main title bar from return to cancel and save.
     */
    private boolean mChanged = false;
    private AsyncHttpPost mDelTask;
    /**
     * Offers two ways to add: by condition or by picking styles. Each opens another screen for a
     * result.
     */
    private ThemePackAdddialog mAddDialog;

    /**
     * Reused while non-empty and cleared only after a delete succeeds, so a delete retried after a
     * failure sends the same token.
     */
    private String token;

    /***
     * 清空按钮
     */
    private ImageView clear_input;
    /**
     * True only for a refresh started from the search button. It lets an empty result show the
     * not-in-range message, and every successful refresh resets it.
     */
    private boolean IsSearch = false;

    private boolean IsDele = false;


    /**
     * Handle for the request that drops temporary selections before the screen closes.
     */
    private ExAsyncHttpPost mDelTempTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls read mState, mMode and isCanDeal and use the list and button views, so those
        // fields and views must already be set by this point.
        initTitleBar();
        initContentView();
        initBottomView();
        // 设置默认参数
        setDefaultParams();

        mAddDialog = new ThemePackAdddialog(this);
        // Both add routes pass the current discountId and discountType and mark the caller with
        // "from", so the target screen can tell where it was opened from.
        mAddDialog.setOnItemClickListener(new com.ralsalor.retail.app.fire.views.ThemePackAdddialog.OnItemClickListener() {

            @Override
            public void onItemClick(int itemId) {
                mAddDialog.dismiss(); // 消失
                if (itemId == R.id.theme_add_condition) {
                    Intent intent = new Intent(StyleRangeActivity.this, AddConditionStyleActivity.class);
                    intent.putExtra("discountId", discountId);
                    intent.putExtra("discountType", discountType);
                    intent.putExtra("from", "StyleRangeActivity");
                    // Result 10005 is handled in onActivityResult, which also takes a possibly new
                    // discountId and discountType from the returned data.
                    startActivityForResult(intent, 10005);
                } else if (itemId == R.id.theme_add_style) {
                    Intent intent = new Intent(StyleRangeActivity.this, SelectorStyleAdd.class);
                    // The picker screen is opened with state 3. Its result returns as 10007.
                    intent.putExtra("mState", 3);
                    intent.putExtra("discountId", discountId);
                    intent.putExtra("discountType", discountType);

                    intent.putExtra("from", "StyleRangeActivity");

                    startActivityForResult(intent, 10007);
                } else {
                    mAddDialog.dismiss(); // 消失
                }
            }
        });
        // Initial load of the first page. The true flag is passed to ExAsyncHttpPost as isInit,
        // the same way a search or a refresh after a delete does.
        doRefershTask(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置contentview
     */
    private void initContentView() {
        // Each adapter is created once and kept, all over the same mStyleList. A state change only
        // swaps the adapter and item-click handler and then redraws.
        if(mState == MAIN) {
            if(mMainAdapter == null) {
                mMainAdapter = new GoodsMainAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_style_main);
            }
            // Main-state rows react only through their delete icon, so a tap on the row itself
            // does nothing.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            mListView.setAdapter(mMainAdapter);
            mMainAdapter.notifyDataSetChanged();
        } else if(mState == SINGLE_SELECT) {
            if(mSingleAdapter == null) {
                mSingleAdapter = new GoodsSingleAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_style_main);
            }
            mListView.setAdapter(mSingleAdapter);
            mSingleAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // 前选中的商品位置
                private int mSelectedPos = -1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 修正position
                    position = position - 1;
                    if (-1 != mSelectedPos) {
                        mStyleList.get(mSelectedPos).setHasChosen(false);
                    }
                    // The new pick is flagged after the old one is cleared, so tapping the same
                    // row twice leaves it chosen.
                    mStyleList.get(position).setHasChosen(true);
                    mSelectedPos = position;
                    mSingleAdapter.notifyDataSetChanged();
                }
            });
        } else if(mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            if(mMultAdapter == null) {
                mMultAdapter = new GoodsMultAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setAdapter(mMultAdapter);
            mMultAdapter.notifyDataSetChanged();
            // The count restarts at 0 whenever multi mode is rebuilt. Flags already on the items
            // are not cleared here.
            mChooseCount = 0;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 修正position
                    position = position - 1;
                    // Toggles the tapped row and keeps mChooseCount equal to the number of rows
                    // flagged through taps.
                    if (mStyleList.get(position).isHasChosen()) {
                        mStyleList.get(position).setHasChosen(false);
                        mChooseCount--;
                    } else {
                        mStyleList.get(position).setHasChosen(true);
                        mChooseCount = mChooseCount + 1;
                    }
                    mMultAdapter.notifyDataSetChanged();

                    // The title changes only when the count crosses between zero and one. For
                    // example, picking two rows gives 1, which switches to MULTI_SELECT, then 2
                    // with no change; clearing both gives 1 and then 0, which switches to
                    // MULTI_NONE_SELECT. The bottom bar is not rebuilt because both multi states
                    // show the same buttons.
                    if (mChooseCount == 0) {
                        mState = MULTI_NONE_SELECT;
                        // 设置TitleBar
                        initTitleBar();
                    } else if (mChooseCount == 1) {
                        mState = MULTI_SELECT;
                        // 设置TitleBar
                        initTitleBar();
                    }
                }
            });
        }
    }

    /**
     * 设置底部button
     */
    private void initBottomView() {
        // Every button is hidden first, so each state shows only the buttons its own branch turns
        // back on.
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);
        // In read-only mode the bottom bar stays empty whatever the state.
        if(isCanDeal == 0) {
            return;
        }

        // Add is pinned at the bottom right, and multi-select is placed to the left of it by
        // referring to the add button's id.
        if(mState == MAIN) {
            mAddButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mAddButton.setLayoutParams(params);
            mMultiSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
            mMultiSelectButton.setLayoutParams(params2);
        } else if(mState == SINGLE_SELECT) {

        } else if(mState == MULTI_SELECT) {
            // The buttons are chained right to left: select-none at the corner, select-all to its
            // left, then the current-page group to the left of select-all.
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params3.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(params3);
        } else if(mState == MULTI_NONE_SELECT) {
            // Same layout as MULTI_SELECT, so moving between the two multi states needs no bottom
            // rebuild.
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params3.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(params3);
        }

        // The current-page group ends hidden in every state that reaches this line, even though
        // the multi branches made it visible and set its layout rules.
        mCurrntAllSelectButton.setVisibility(View.GONE);

    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        setTitleText("选择款式");
        if(mState == MAIN) {
            // In add mode the main screen always offers cancel, which drops temporary selections
            // and leaves. Save is offered unless the range is read-only.
            if(mMode == ADD_MODE) {
                setTitleLeft("取消", R.drawable.cancle_xx);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDelTempTask();
                    }
                });
                if(isCanDeal == 0) {
                    setTitleRight("", 0);
                } else {
                    setTitleRight("保存", R.drawable.comfrom_gougou);
                    getTitleRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doAddTask();
                        }
                    });
                }
            } else {
                // In edit mode, unsaved changes turn the title into cancel and save. Without
                // changes there is only a return button.
                if(mChanged) {
                    setTitleLeft("取消", R.drawable.cancle_xx);
                    getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doDelTempTask();
                        }
                    });
                    setTitleRight("保存", R.drawable.comfrom_gougou);
                    getTitleRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doAddTask();
                        }
                    });
                } else {
                    setTitleLeft("返回", R.drawable.back_return);
                    getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returning passes the discount, the salesId taken from the launching
                            // intent, and isCanDeal to spalsh before the screen closes.
                            spalsh(discountId, discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                            finish();
                        }
                    });
                    setTitleRight("", 0);
                }
            }
        } else if(mState == SINGLE_SELECT) {
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StyleRangeActivity.this.finish();
                }
            });
            // The category button image comes from the member module's resources rather than this
            // app's R.
            setTitleRight("分类", com.ralsalor.retail.member.R.drawable.fication);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if(mState == MULTI_SELECT) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel here clears every flag and drops to the no-selection multi state. It
                    // stays in multi mode, so the adapter and bottom bar are left as they are.
                    mState = MULTI_NONE_SELECT;
                    for (int i = 0; i < mStyleList.size(); i++) {
                        mStyleList.get(i).setHasChosen(false);
                    }
                    mChooseCount = 0;
                    mMultAdapter.notifyDataSetChanged();
                    initTitleBar();
                }
            });
            // The operation button opens the range dialog, and the dialog's delete acts on the
            // flagged rows.
            setTitleRight("操作", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRangeDialog();
                }
            });
        } else if(mState == MULTI_NONE_SELECT) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel with nothing chosen leaves multi mode. All three parts are rebuilt
                    // because the main state uses a different adapter and different buttons.
                    mState = MAIN;
                    initTitleBar();
                    initContentView();
                    initBottomView();
                }
            });
            setTitleRight("", 0);
        }
    }


    @Override
    public void getIntentData(){
        // The defaults are: state 0 (MAIN) when no "mState" is given, edit mode, discountType 2,
        // and isCanDeal 1, which means editable.
        Intent intent = getIntent();
        //单个商品选择页面 / 多个商品选择页面标志
        mState = intent.getIntExtra("mState", 0);
        //添加修改mode
        mMode = intent.getIntExtra("mode", EDIT_MODE);

        discountId = intent.getStringExtra("discountId");
        discountType=intent.getShortExtra("discountType",(short)2);
        isCanDeal = intent.getShortExtra("isCanDeal",(short)1);
    }

    @Override
    public void findview() {
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mListView = (PullToRefreshListView)findViewById(R.id.content_listview);
        // A transparent selector, so tapped rows show no highlight.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));

        mHelpButton = (ImageButton) findViewById(R.id.activity_fire_common_help);
        mScanButton = (ImageButton) findViewById(R.id.activity_fire_common_scan);
        mNoneSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_select_none);
        mAllSelectButton = (ImageButton) findViewById(R.id.activity_fire_select_all);
        mMultiSelectButton = (ImageButton) findViewById(R.id.activity_fire_common_multi);
        mCurrntAllSelectButton = (RelativeLayout) findViewById(R.id.activity_fire_select_all_current);
        mAddButton = (ImageButton) findViewById(R.id.activity_fire_common_add);
        mTotalCount = (TextView) findViewById(R.id.total_count);
        mSaveTag = (TextView) findViewById(R.id.saveTag);
        initPullToRefreshText(mListView);
        mSaveTag.setVisibility(View.GONE);

        /***
         * 清空按钮
         */
        clear_input = (ImageView) findViewById(R.id.clear_input);

        // Only the clear icon reacts to typing. The search itself runs only when the search button
        // is pressed.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void addListener() {
        // Entering multi select always starts in the no-selection state.
        mMultiSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mState = MULTI_NONE_SELECT;

                // 设置TitleBar
                initTitleBar();
                // 设置contentview
                initContentView();
                // 设置bottombar
                initBottomView();
            }
        });
        // Select-all flags only the rows loaded so far. For example, with 20 rows loaded the count
        // becomes 20 even if the server total is larger. This button is visible only in multi
        // states, where mMultAdapter already exists.
        mAllSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mState = MULTI_SELECT;
                initTitleBar();
                for (int i = 0; i < mStyleList.size(); i++) {
                    mStyleList.get(i).setHasChosen(true);
                }
                mChooseCount = mStyleList.size();
                mMultAdapter.notifyDataSetChanged();
            }
        });
        mNoneSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The mirror of select-all. It clears every flag, resets the count and shows the
                // no-selection title, while the bottom bar stays as it is.
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                for (int i = 0; i < mStyleList.size(); i++) {
                    mStyleList.get(i).setHasChosen(false);
                }
                mChooseCount = 0;
                mMultAdapter.notifyDataSetChanged();
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mAddDialog.show();
            }
        });

        // 设置下拉加载监听器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 加载形式一：下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the pull header with the current date and time as the last update.
                String label = DateUtils.formatDateTime(StyleRangeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 清空查询参数，重新刷新
                setDefaultParams();
                doRefershTask(false);
            }

            // 加载形式二：上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StyleRangeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the current keyword and the cursor from the last response, so the next
                // page follows the rows already shown.
                doLoadTask();
            }
        });

        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The keyword is set on a fresh SearchParams, so every search starts from the
                // first page with an empty cursor.
                setDefaultParams();
                mSearchparams.keyWord = mSearchInput.getText().toString();
                IsSearch = true;
                doRefershTask(true);

            }
        });

        /**
         * 清空按钮
         */
        clear_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text does not reload the list. The last result stays until the next
                // search or refresh.
                mSearchInput.setText("");
                clear_input.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called before each first-page load so that no stale keyword or cursor carries over.
     */
    private void setDefaultParams(){
        // 重置需要的查询参数
        mSearchparams = new SearchParams();
    }

    /**
     * The discount id and type are taken from the activity fields, not from SearchParams, so they
     * survive a reset of the search parameters.
     */
    private void setParams(RequestParameter params){
        params.setParam("keyWord", mSearchparams.keyWord);
        params.setParam("discountId", discountId);
        params.setParam("discountType", discountType);
        params.setParam("lastDateTime", mSearchparams.lastDateTime);
    }

    /**
     * Redraws only the adapter the current state uses. initContentView has already created that
     * adapter for the state.
     */
    protected void notifyDataSetChangedByState() {
        if(mState == MAIN) {
            mMainAdapter.notifyDataSetChanged();
        } else if(mState == SINGLE_SELECT) {
            mSingleAdapter.notifyDataSetChanged();
        } else if(mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            mMultAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 刷新任务，lastDateTime参数为空
     */
    private void doRefershTask(boolean isInit) {
        // Loads the first page. Success replaces mStyleList instead of appending to it.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTSTYLELIST_URL);
        // 刷新需要把lastDateTime重置为空
        mSearchparams.lastDateTime = null;

        setParams(params);

        // isInit is handed through to ExAsyncHttpPost. The pull-down path passes false, while
        // searches, startup and post-change reloads pass true.
        mExAsyncHttpPost = new ExAsyncHttpPost(this, params, SelectStyleResult.class, isInit,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        SelectStyleResult response = (SelectStyleResult)result;
                        // A null list from the server empties the rows. The explanatory dialog
                        // appears only on the main screen after a search.
                        if(response.getSaleStyleVoList() != null) {
                            mStyleList.clear();
                            mStyleList.addAll(response.getSaleStyleVoList());
                        }
                        else {
                            mStyleList.clear();
                            if (mState == MAIN&&IsSearch) {
                                new ErrDialog(StyleRangeActivity.this, "您查询的款式不在本次促销范围内，如需添加，请点击页面底部的添加按钮！").show();
                            }
                            // 未查询到数据
                        }
                        // Reset after every successful response, so a later refresh with no rows
                        // shows no dialog.
                        IsSearch = false;
                        // The cursor is kept only when the server returns one. For example, a
                        // first page with lastDateTime T lets the next pull-up send T.
                        if(response.getLastDateTime() != null) {
                            mSearchparams.lastDateTime = response.getLastDateTime();
                        }

                        // The total shown comes from the server's count, not from the number of
                        // rows loaded.
                        if(response.getStyleNum() != null) {
                            mTotalCount.setText("合计" + response.getStyleNum() + "款");
                        }

                        notifyDataSetChangedByState();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // On failure or error only the pull indicator stops. The rows and the
                        // cursor are left as they were.
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mExAsyncHttpPost.execute();
    }


    /**
     * 加载更多，沿用当前lastDateTime
     */
    private void doLoadTask() {
        // Appends the next page using the cursor that the previous response stored. For example,
        // 20 rows plus a next page of 20 gives 40, and select-all would then flag 40.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTSTYLELIST_URL);


        setParams(params);

        mExAsyncHttpPost = new ExAsyncHttpPost(this, params, SelectStyleResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        SelectStyleResult response = (SelectStyleResult)result;
                        if(response.getSaleStyleVoList() != null) {
                            // Rows are appended and never cleared here, so a null list leaves the
                            // current rows in place.
                            mStyleList.addAll(response.getSaleStyleVoList());
                        }

                        // If no new cursor comes back, the next pull-up sends the same cursor
                        // again.
                        if(response.getLastDateTime() != null) {
                            mSearchparams.lastDateTime = response.getLastDateTime();
                        }

                        if(response.getStyleNum() != null) {
                            mTotalCount.setText("合计" + response.getStyleNum() + "款");
                        }

                        notifyDataSetChangedByState();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mExAsyncHttpPost.execute();
    }

    private void setImageBitamp(final String imageUri, final ViewHolder holder) {
        // Loads the picture in the background through the shared ImageLoader instance. Only
        // completion is handled, so a failed load leaves whatever image the row already shows.
        ImageLoader.getInstance().loadImage(imageUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // A list row's view can be reused for another item before the load ends. The
                // bitmap is applied only if the view's tag still holds this URI, which the main
                // adapter sets on each bind.
                if (bitmap != null && s.equals(holder.getView(R.id.pic).getTag())) {
                    // Scaled to a 72dp square for the screen density with filtering off, then
                    // given rounded corners with radius 5.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(StyleRangeActivity.this, 72f),
                            DensityUtils.dp2px(StyleRangeActivity.this, 72f), false);
                    // 设置圆角
                    Bitmap roundCornerBitmap = ImageUtil.getRoundedCornerBitmap(scaledBitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(roundCornerBitmap, 5),
                            null);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * 单个商品适配器
     */
    protected class GoodsSingleAdapter extends CommonAdapter<SaleStyleVo> {

        public GoodsSingleAdapter(Context context, List<SaleStyleVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleStyleVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getStyleName(),"");
                helper.setTextView(R.id.style_number, "款号: "+item.getStyleCode(), "");
                // 右侧选中图标处理

                if(item.isHasChosen()) {
                    helper.setImgResource(butterknife.R.id.right_icon,
                            com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    helper.setImgResource(butterknife.R.id.right_icon,
                            com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }




            }
        }
    }

    /**
     * 多个商品适配器
     */
    protected class GoodsMultAdapter extends CommonAdapter<SaleStyleVo> {

        public GoodsMultAdapter(Context context, List<SaleStyleVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleStyleVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getStyleName(),"");
                helper.setTextView(R.id.style_number, "款号: "+item.getStyleCode(),"");
                // 左侧点击CheckBox处理
                if(item.isHasChosen()) {
                    helper.setImgResource(R.id.left_check,
                            com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    helper.setImgResource(R.id.left_check,
                            com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                helper.setVisibility(R.id.style_type, false);


            }
        }
    }

    /**
     * 主页面适配器
     */
    protected class GoodsMainAdapter extends CommonAdapter<SaleStyleVo> {

        public GoodsMainAdapter(Context context, List<SaleStyleVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleStyleVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getStyleName(),"");
                helper.setTextView(R.id.style_number, "款号: "+item.getStyleCode(),"");
                // 右侧删除按钮处理
                helper.getView(butterknife.R.id.right_icon).setVisibility(View.VISIBLE);

                // The icon is made visible first because row views are reused, and a read-only
                // range then hides it again.
                if(isCanDeal ==0){
                    helper.getView(butterknife.R.id.right_icon).setVisibility(View.GONE);
                }else{
                    helper.setImgResource(butterknife.R.id.right_icon,
                            com.ralsalor.retail.member.R.drawable.delete_circle);
                }

                String imageUri = item.getStylePic();
                // The tag is set even when the URI is null, so a late load for an earlier item on
                // this view fails the tag check.
                helper.getView(R.id.pic).setTag(imageUri);
                if (imageUri != null) {
                    setImageBitamp(imageUri,helper);
                } else {
                    helper.setImgResource(R.id.pic, R.drawable.no_pic);
                }
                // Captures this bind's position, so the delete icon acts on the row it was drawn
                // for.
                final int pos = helper.getPosition();
                helper.getView(butterknife.R.id.right_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        showDelDialog(pos);
                    }
                });
            }
        }
    }

    private void showDelDialog(final int i) {
        // The item is read when the dialog opens, and its name appears in the confirmation text.
        final SaleStyleVo styleVo = mStyleList.get(i);
        final ComfirmDialog comFirDialog = new ComfirmDialog(this, "确认删除款式["+styleVo.getStyleName()+"]?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also dismisses the add dialog before starting the single-item delete.
                mAddDialog.dismiss();
                doDelTask(styleVo);
                comFirDialog.dismiss();
            }
        });
        comFirDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comFirDialog.dismiss();
            }
        });
    }

    private void doDelTask(SaleStyleVo styleVo) {
        RequestParameter requestParams = new RequestParameter(true);
        requestParams.setUrl(Constants.DELETESTYLERANGE);
        // Deletes one style: its id is put in a one-element list and turned into a JSONArray
        // through Gson, matching the styleIdList shape of the bulk delete.
        List<String>jsonList = new ArrayList<>();
        jsonList.add(styleVo.getStyleId());
        try {
            requestParams.setParam("styleIdList", new JSONArray(new Gson().toJson(jsonList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setParam("discountId",discountId);
        requestParams.setParam("discountType", discountType);

        // Builds a new token only when none is held. It is the MD5 of the organization id (when
        // getEntityModel() is 2 and no shop is set) or the shop id, followed by the current
        // milliseconds.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                .getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId())
                + String.valueOf(System.currentTimeMillis())) : token;
        requestParams.setParam("token", token);

        this.mDelTask = new AsyncHttpPost(this, requestParams, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // After success the save hint shows and the title switches to cancel and save. The
                // list then reloads from the first page with a fresh search.
                mSaveTag.setVisibility(View.VISIBLE);
                mChanged = true;
                // 设置TitleBar
                initTitleBar();
                // 清空查询条件，从第一页查询
                setDefaultParams();
                IsDele = true;
                doRefershTask(true);
                // Cleared only here, so a failed delete leaves the token for the next attempt.
                token = null;
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        mDelTask.execute();
    }


    private void showRangeDialog() {
        // The listener is attached only on first creation. Later taps just show the same dialog
        // again.
        if(mRangeDialog == null) {
            mRangeDialog = new RangeDialog(this);
            mRangeDialog.show();
            mRangeDialog.setOnItemClickListener(new RangeDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int itemId) {
                    mRangeDialog.dismiss(); // 消失
                    if (itemId == R.id.theme_add_condition) {
                        // Both menu entries open the same confirmation for deleting the chosen
                        // rows.
                        showDelDialog();
                    } else if (itemId == R.id.theme_add_style) {
                        showDelDialog();
                    }
                }
            });
        } else {
            mRangeDialog.show();
        }

    }

    /**
     * 删除弹窗
     */
    protected void showDelDialog() {
        final ComfirmDialog comFirDialog = new ComfirmDialog(this, "确认删除?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comFirDialog.dismiss();
                doDelTask();
            }
        });
        comFirDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comFirDialog.dismiss();
            }
        });
    }

    protected void doDelTask() {
        RequestParameter requestParams = new RequestParameter(true);
        requestParams.setUrl(Constants.DELETESTYLERANGE);
        List<String>jsonList = new ArrayList<>();
        // Collects the ids of flagged rows in list order. Only rows loaded so far can be flagged.
        for(int i = 0; i < mStyleList.size(); i++) {
            if(mStyleList.get(i).isHasChosen()) {
                jsonList.add(mStyleList.get(i).getStyleId());
            }
        }
        try {
            requestParams.setParam("styleIdList", new JSONArray(new Gson().toJson(jsonList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setParam("discountId",discountId);
        requestParams.setParam("discountType",discountType);
        // Same token rule as the single delete: a new MD5 is made only when none is held, and it
        // is cleared after success.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                .getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId())
                + String.valueOf(System.currentTimeMillis())) : token;
        requestParams.setParam("token", token);

        this.mDelTask = new AsyncHttpPost(this, requestParams, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                mSaveTag.setVisibility(View.VISIBLE);
                // On success the screen returns to the main state in edit mode whatever mode it
                // was opened in, so the title then offers cancel and save because mChanged is set.
                mState = MAIN;
                mMode = EDIT_MODE;
                mChanged = true;
                // 设置TitleBar
                initTitleBar();
                // 设置contentview
                initContentView();
                // 设置bottombar
                initBottomView();
                // 清空查询条件，从第一页查询
                setDefaultParams();
                doRefershTask(true);
                token = null;
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        mDelTask.execute();
    }

    private void doAddTask() {
        RequestParameter requestParams = new RequestParameter(true);
        // The save request carries only the discount id and type, with no style list. On success
        // it leaves through the temporary-data delete.
        requestParams.setUrl(Constants.ADDDISCOUNTSTYLESCORE);
        requestParams.setParam("discountId", discountId);
        requestParams.setParam("discountType", discountType);
        this.mAddTask = new AsyncHttpPost(this, requestParams, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                doDelTempTask();
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        mAddTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10003 only reloads the first page and does not mark the range as changed.
        if(resultCode == RESULT_OK && requestCode == 10003) {
            setDefaultParams();
            doRefershTask(true);
        }
        else if(resultCode == RESULT_OK&&requestCode==10005){
            mChanged = true;
            mSaveTag.setVisibility(View.VISIBLE);
            initTitleBar();
            setDefaultParams();
            // The condition screen can hand back a discount id and type that replace the current
            // ones. The type becomes 0 if the extra is missing, and later requests use the new
            // values.
            discountId = data.getStringExtra("discountId");
            discountType = data.getShortExtra("discountType",(short)0);
            doRefershTask(true);
        }
        else if(resultCode == RESULT_OK&&requestCode == 10007){
            // The picker result marks the range as changed and reloads with the existing discount
            // identifiers.
            mChanged = true;
            mSaveTag.setVisibility(View.VISIBLE);
            initTitleBar();
            setDefaultParams();
            doRefershTask(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes directly through spalsh and finish without calling the superclass, so no
        // temporary-data delete happens on this path.
        spalsh(discountId, discountType,getIntent().getStringExtra("salesId"),isCanDeal);
        finish();
    }



    /***
     * 请求删除临时数据
     */
    private void doDelTempTask(){

        // The request sets only a URL, and the server decides which temporary selections to drop.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MICROSTYLE_DELETETEMPSELECTSTYLES);

        mDelTempTask = new ExAsyncHttpPost(this, params, BaseRemoteBo.class,true,
                new ExAsyncHttpPost.RequestCallback() {
                    // Success, failure and error all exit the same way, so leaving never depends
                    // on the server's answer.
                    @Override
                    public void onSuccess(Object result) {
                        spalsh(discountId, discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                        StyleRangeActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        spalsh(discountId, discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                        StyleRangeActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                        spalsh(discountId, discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                        StyleRangeActivity.this.finish();
                    }
                });
        mDelTempTask.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The left title reads cancel on the add-mode main screen, on the edit-mode main
            // screen after changes, and in both multi states. There the back key starts the
            // temporary-data delete before passing on to the default key handling.
            if("取消".equals(getLeftText())){
                doDelTempTask();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getBodyLayoutId() {
        // Layout for the body of the page, below the title bar supplied by BaseTitleActivity.
        return R.layout.activity_fire_style_range_layout;
    }

    @Override
    public void initData() {

    }


    /**
     * 搜索参数
     *
     */
    private class SearchParams {
        // 过滤名称-模糊匹配
        private String keyWord;

        private String discountId;

        private Short discountType;

        /**
         * Paging cursor. It is null for a first-page load and otherwise holds the value from the
         * last response.
         */
        private Long lastDateTime;
    }

}
