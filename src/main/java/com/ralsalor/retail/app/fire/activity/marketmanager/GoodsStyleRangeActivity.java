/*
 * Shows and edits the goods in a marketing activity's range. It pages goods from the server into
 * mGoodsList, lets the user search by keyword or by a scanned code, add goods through
 * ChooseGoodsBySC, and delete one or several goods. The integer mState picks which of three
 * adapters backs the list; all three share mGoodsList, and a full state change reruns
 * initTitleBar, initContentView and initBottomView. Deletes and additions set mChanged so the
 * title offers cancel and save: save posts the range and then clears the temporary table, cancel
 * only clears it, and both then return to the detail page via spalsh and finish. Paging keeps a
 * lastDateTime cursor in SearchParams, which a refresh resets and a load-more extends.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.ralsalor.retail.app.fire.activity.ChooseGoodsBySC;
import com.ralsalor.retail.app.fire.data.SaleGoodVo;
import com.ralsalor.retail.app.fire.result.GoodsStyleRangeResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.RangeDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.manage.widget.spinner.AbstractSpinerAdapter;
import com.ralsalor.retail.app.manage.widget.spinner.SpinerPopWindow;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class: GoodsStyleRangeActivity
 * Description:商品款式范围
 */

public class GoodsStyleRangeActivity extends BaseTitleActivity {


    /**
     * 列表状态: 主界面、单选、多选、多选未选中
     */
    private int mState = MAIN;
    /**
     * EDIT_MODE or ADD_MODE, taken from the intent. It only matters for the MAIN title: add mode
     * always shows cancel, while edit mode shows cancel and save only once mChanged is set.
     */
    private int mMode = EDIT_MODE;


    /**
     * Bottom bar buttons. findview must bind them before initBottomView runs, because
     * initBottomView hides them all and then shows the ones for the current mState.
     */
    protected ImageButton mHelpButton;
    protected ImageButton mScanButton;
    protected ImageButton mNoneSelectButton;
    protected ImageButton mAllSelectButton;
    protected ImageButton mMultiSelectButton;
    protected RelativeLayout mCurrntAllSelectButton;
    protected ImageButton mAddButton;
    /*
    * 营销活动id以及类型,展示时请求接口用到
    * */
    private String discountId;
    /**
     * Sent with every list, delete and save request alongside discountId. getIntentData defaults
     * it to 2 when the intent has none.
     */
    private Short discountType ;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Labels for the search type popup. The chosen index plus one is sent as searchType, so 款号 at
     * index 0 maps to 1, the default in setDefaultParams.
     */
    private List<String> mSpinerStrList = new ArrayList();
    /**
     * Index of the chosen popup entry; it starts at 0 to match the first label.
     */
    private int mSelectedPos = 0;

    private TextView mSearchText;
    private TextView mSpinerText;
    private TextView mScanText;
    private EditText mSearchInput;
    private PullToRefreshListView mListView;
    private TextView mSaveTag;

    /**
     * Goods shown in the list. All three adapters are built over this same list object, so it is
     * cleared and refilled in place rather than replaced. The hasChosen flag on each item carries
     * the single and multi selection.
     */
    private List<SaleGoodVo> mGoodsList = new ArrayList<>();

    private TextView mTotalCount; //总数

    /**
     * Each adapter is created lazily by initContentView the first time its state is entered, then
     * reused.
     */
    private GoodsMainAdapter mMainAdapter;
    private GoodsSingleAdapter mSingleAdapter;
    private GoodsMultAdapter mMultAdapter;
    /**
     * Shared by the single and multi delete paths; each call builds a new task.
     */
    private AsyncHttpPost mDelTask;//删除商品
    private AsyncHttpPost mAddTask;
    private ExAsyncHttpPost mDelTempTask;//删除临时表
    /**
     * Holds the latest list request. doRefershTask and doLoadTask overwrite it on each call.
     */
    private ExAsyncHttpPost mExAsyncHttpPost;
    /**
     * Number of items checked in multi-select. initContentView zeroes it on entering multi-select,
     * and the item click, select-all and select-none handlers keep it in step with the hasChosen
     * flags.
     */
    private int mChooseCount;

    /**
     * setDefaultParams replaces this object, which drops the keyword and the paging cursor. The
     * spinner listener and the search handlers write into whichever instance is current.
     */
    private SearchParams mSearchparams;//分页参数
    /**
     * A value of 0 makes the page read-only: no bottom buttons, no save and no delete icons on
     * rows. getIntentData defaults it to 1.
     */
    private Short isCanDeal;//判断营销活动是否可以启用

    /**
     * Set after any delete or after goods are added, and never reset in this class. While it is
     * true, the edit-mode title shows cancel and save.
     */
    private boolean mChanged = false; //商品范围是否有改变

    /**
     * Set by the search button and cleared after the next successful refresh, so the not-in-range
     * dialog appears only after an explicit search.
     */
    private boolean IsSearch = false;//判断是查询
    private boolean IsDele = false;//判断是删除商品

    /**
     * List states, numbered 0 to 3. The two multi states differ only in whether anything is
     * checked: MULTI_SELECT's title offers the operation menu, MULTI_NONE_SELECT's offers only
     * cancel.
     */
    private static int MAIN = 0;
    private static int SINGLE_SELECT = MAIN + 1;
    private static int MULTI_SELECT = SINGLE_SELECT + 1;
    private static int MULTI_NONE_SELECT = MULTI_SELECT + 1;

    private static int EDIT_MODE = 1; //编辑模式
    private static int ADD_MODE = 0;//添加模式

    /**
     * Request token for deletes. It is generated on first use and reused until a delete succeeds,
     * then cleared, so a failed delete that is retried resends the same value.
     */
    private String token;//token
    /**
     * Operation menu for multi-select; showRangeDialog creates it once and reuses it.
     */
    private RangeDialog  mRangeDialog;//弹出框

    /**
     * 查询参数
     */
    private class SearchParams {
        /**
         * Ranges from 1 to 5: the spinner maps its five labels to 1 to 5, the search button sends
         * 2 and a scanned code sends 5.
         */
        private Short searchType;
        private String keyWord;
        /**
         * Paging cursor from the last response; null asks for the first page.
         */
        private Long lastDateTime;
        private String discountId;
        private Short discountType;//类型
    }

    private ImageView clear_input;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_goods_style_range_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here. The title and bottom bar read mState, mMode and isCanDeal from the
        // intent, the list needs mListView bound, and the first request needs the mSearchparams
        // that setDefaultParams creates.
        initTitleBar();

        initContentView();

        initBottomView();

        setDefaultParams();

        // Initial load of the first page.
        doRefershTask(true);
    }

    /**
     * 初始化ContentView视图
     */
    private void initContentView() {
        // Each branch installs the adapter for mState over the shared mGoodsList, along with its
        // click handling. MAIN has no item click; row deletes there go through the row's icon.
        if (mState == MAIN) {

            if (mMainAdapter == null)
                mMainAdapter = new GoodsMainAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
            mListView.setAdapter(mMainAdapter);
            mListView.setOnItemClickListener(null);
            mMainAdapter.notifyDataSetChanged();

        } else if (mState == SINGLE_SELECT) {

            if (mSingleAdapter == null)
                mSingleAdapter = new GoodsSingleAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
            mListView.setAdapter(mSingleAdapter);
            mSingleAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Remembers the last chosen row inside this listener only, starting at -1 for
                // none, so the previous choice can be cleared before the new one is marked.
                private int mSelectedPos = -1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts one leading row before the goods, so tapping position 3
                    // selects mGoodsList item 2.
                    int realPos = position - 1;
                    if (-1 != mSelectedPos) {
                        mGoodsList.get(mSelectedPos).setHasChosen(false);
                    }
                    mGoodsList.get(realPos).setHasChosen(true);
                    mSelectedPos = realPos;
                    mSingleAdapter.notifyDataSetChanged();

                }

            });
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            if (mMultAdapter == null)
                mMultAdapter = new GoodsMultAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
            mListView.setAdapter(mMultAdapter);
            mMultAdapter.notifyDataSetChanged();
            // Counting restarts on each entry to multi-select.
            mChooseCount = 0;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Same one-row offset as in single-select: position 1 is mGoodsList item 0.
                    int realPos = position - 1;
                    if (mGoodsList.get(realPos).isHasChosen()) {
                        mGoodsList.get(realPos).setHasChosen(false);
                        mChooseCount--;
                    } else {
                        mGoodsList.get(realPos).setHasChosen(true);
                        mChooseCount++;
                    }
                    mMultAdapter.notifyDataSetChanged();
                    // Only the edges rebuild the title: the first check moves to MULTI_SELECT, and
                    // unchecking the last moves back to MULTI_NONE_SELECT. For example, checking A
                    // (count 1) adds 操作, checking B (count 2) changes nothing, and unchecking both
                    // (count 0) leaves only cancel.
                    if (0 == mChooseCount) {
                        mState = MULTI_NONE_SELECT;
                        initTitleBar();
                    } else if (1 == mChooseCount) {
                        mState = MULTI_SELECT;
                        initTitleBar();
                    }
                }

            });
        }
    }

    /**
     * 初始化底部View
     */
    private void initBottomView() {
        // Everything starts hidden, so switching states never leaves the previous state's buttons
        // visible.
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);
        // A read-only activity leaves the bar empty.
        if(isCanDeal ==0){
            return;
        }
        if (mState == MAIN) {
            mAddButton.setVisibility(View.VISIBLE);
            // Pins add to the bottom right and chains multi-select to its left.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mAddButton.setLayoutParams(layoutParams);

            mMultiSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
            mMultiSelectButton.setLayoutParams(layoutParams1);

        } else if (mState == SINGLE_SELECT) {

        } else if (mState == MULTI_SELECT) {
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            // Lays the buttons out right to left: select-none at the corner, select-all to its
            // left, and the current-page select to the left of that.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(layoutParams2);
        } else if (mState == MULTI_NONE_SELECT) {
            // Same layout as MULTI_SELECT; the two states share one bottom bar.
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(layoutParams2);
        }
        // The current-page select button ends up hidden in every state, even after the branches
        // above show it.
        mCurrntAllSelectButton.setVisibility(View.GONE);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Each branch sets both title buttons and their listeners, replacing those from the
        // previous state.
        setTitleText("选择商品");
        if (mState == MAIN) {
            // Add mode always offers cancel and save, except that save is hidden when isCanDeal is
            // 0.
            if (mMode == ADD_MODE) {
                setTitleLeft("取消", R.drawable.cancle_xx);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel discards the temporary table and leaves the page.
                        doDelTempTask();
                    }
                });
                if(isCanDeal ==0){
                    setTitleRight("",0);
                }else{
                    setTitleRight("保存", R.drawable.comfrom_gougou);
                    getTitleRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Save commits the range; on success doAddTask clears the temporary
                            // table and leaves.
                            doAddTask();
                        }
                    });
                }
            } else {
                // Edit mode shows cancel and save only once something has changed; before that, a
                // plain back button returns to the detail page.
                if (mChanged) {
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
                            // Returns to the detail page with the same ids and the salesId from
                            // the starting intent, then closes.
                            spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                            finish();
                        }
                    });
                    setTitleRight("", 0);
                }
            }

        } else if (mState == SINGLE_SELECT) {
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Single-select closes without going to the detail page.
                    finish();
                }
            });
            setTitleRight("分类", com.ralsalor.retail.member.R.drawable.fication);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else if (mState == MULTI_SELECT) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel with items checked unchecks them all and stays in multi-select with
                    // nothing chosen.
                    mState = MULTI_NONE_SELECT;
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        mGoodsList.get(i).setHasChosen(false);
                    }
                    mChooseCount = 0;
                    mMultAdapter.notifyDataSetChanged();
                    initTitleBar();
                }
            });
            setTitleRight("操作", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 操作 opens the menu whose items lead to the multi-item delete.
                    showRangeDialog();
                }
            });
        } else if (mState == MULTI_NONE_SELECT) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Leaving multi-select with nothing chosen goes back to the main list. The
                    // changed flag is kept, so pending edits still show cancel and save.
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
    public void getIntentData() {
        Intent it=getIntent();
        // When the extras are absent, the defaults are the MAIN state, EDIT_MODE, discountType 2
        // and isCanDeal 1.
        mState = it.getIntExtra("mState",0);
        mMode = it.getIntExtra("mode",EDIT_MODE);
        discountId=it.getStringExtra("discountId");
        discountType=it.getShortExtra("discountType", Short.valueOf("2"));
        isCanDeal=it.getShortExtra("isCanDeal", Short.valueOf("1"));
    }

    @Override
    public void findview() {
        mSpinerText = (TextView) findViewById(R.id.spinner);
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mScanText = (TextView) findViewById(R.id.scan_view);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        // A transparent selector, so tapping a row shows no highlight.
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
        mSpinerPopWindow = new SpinerPopWindow(this);
        // The popup is fixed at 50dp wide.
        mSpinerPopWindow.setWidth(DensityUtils.dp2px(this, 50));

        initPullToRefreshText(mListView);
        mSaveTag.setVisibility(View.GONE);
        clear_input = (ImageView) findViewById(R.id.clear_input);

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the input has text.
                if(s!=null&&!s.toString().equals("")){
                    clear_input.setVisibility(View.VISIBLE);
                }else{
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
    public void initData() {
        mSpinerStrList.add("款号");
        mSpinerStrList.add("条形码");
        mSpinerStrList.add("店内码");
        mSpinerStrList.add("简码");
        mSpinerStrList.add("拼音码");

        // Fills the popup with the labels and marks index 0.
        mSpinerPopWindow.refreshData(mSpinerStrList, 0);
    }

    @Override
    public void addListener() {
        mSpinerText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSpinerPopWindow.showAsDropDown(mSpinerText);
            }
        });

        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Index pos maps to searchType pos + 1; for example, 店内码 at index 2 sends 3.
                mSelectedPos = (short) pos;
                mSearchparams.searchType = (short) (mSelectedPos + 1);
                mSpinerText.setText(mSpinerStrList.get(mSelectedPos));
            }
        });

        mScanText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsStyleRangeActivity.this,
                        MipcaActivityCapture.class);
                // The scanner's result comes back in onActivityResult under request code 10008.
                startActivityForResult(intent, 10008);
            }
        });

        mMultiSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Enters multi-select with nothing chosen, rebuilding the title, the list and the
                // bottom bar.
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                initContentView();
                initBottomView();
            }
        });

        mAllSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks every loaded item, so only goods already paged in are affected, and sets
                // the count to the list size. The bottom bar is left alone because both multi
                // states share it.
                mState = MULTI_SELECT;
                initTitleBar();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    mGoodsList.get(i).setHasChosen(true);
                }

                mChooseCount = mGoodsList.size();
                mMultAdapter.notifyDataSetChanged();
            }
        });


        mNoneSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unchecks every loaded item and resets the count to 0, moving the title back to
                // cancel only.
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    mGoodsList.get(i).setHasChosen(false);
                }

                mChooseCount = 0;
                mMultAdapter.notifyDataSetChanged();
            }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the goods picker for this activity. A successful return under 10007 marks
                // the range changed and reloads.
                Intent intent =new Intent(GoodsStyleRangeActivity.this, ChooseGoodsBySC.class);
                intent.putExtra("mState",3);//选择商品
                intent.putExtra("discountId",discountId);
                intent.putExtra("discountType",discountType);
                intent.putExtra("from","GoodsStyleRangeActivity");
                startActivityForResult(intent, 10007);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(GoodsStyleRangeActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down resets the keyword, type and cursor, so it also drops an active
                // search, then reloads the first page.
                setDefaultParams();
                doRefershTask(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                String label = DateUtils.formatDateTime(GoodsStyleRangeActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps the current params, so the lastDateTime cursor fetches the next
                // page.
                doLoadTask();

            }
        });

        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //查询
                setDefaultParams();
                // Search always starts from fresh params and sends the typed keyword with
                // searchType 2.
                mSearchparams.keyWord = mSearchInput.getText().toString();
                mSearchparams.searchType = (short) 2;
                IsSearch = true;
                doRefershTask(true);
            }
        });

        clear_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not reload the list.
                mSearchInput.setText("");
                clear_input.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 设置默认的参数
     **/
    private void setDefaultParams() {
        // With fresh params the keyword and lastDateTime are null, so the next request is an
        // unfiltered first page.
        mSearchparams = new SearchParams();
        mSearchparams.searchType = (short) 1; //默认查款号
    }

    /**
     * 为请求设置参数
     **/
    private void setParams(RequestParameter params) {
        // The keyword and lastDateTime may be null. discountId and discountType come from the
        // activity fields, not from SearchParams.
        params.setParam("searchType", mSearchparams.searchType);
        params.setParam("keyWord", mSearchparams.keyWord);

        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        params.setParam("lastDateTime", mSearchparams.lastDateTime);
    }

    protected void notifyDataSetChangedByState() {
        // All adapters share mGoodsList, so only the one shown needs notifying. The adapter for
        // mState must already exist, which initContentView ensures.
        if (mState == MAIN) {
            mMainAdapter.notifyDataSetChanged();
        } else if (mState == SINGLE_SELECT) {
            mSingleAdapter.notifyDataSetChanged();
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            mMultAdapter.notifyDataSetChanged();
        }
    }


    private void doRefershTask(boolean isAsync) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTGOODLIST_URL);
        // Dropping the cursor makes this a first-page request, even when the params were last used
        // by a load-more.
        mSearchparams.lastDateTime = null;
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                GoodsStyleRangeResult.class,isAsync,new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                mListView.onRefreshComplete();
                GoodsStyleRangeResult mGoodsStyleRangeResult = (GoodsStyleRangeResult)result;

                // The list is replaced in place so the adapters keep their reference.
                mGoodsList.clear();
                if(mGoodsStyleRangeResult.getSaleGoodVoList()!=null){
                    mGoodsList.addAll(mGoodsStyleRangeResult.getSaleGoodVoList());
                }else{
                    // An empty result from an explicit search on the main list means the goods are
                    // outside this range, so the user is told to add them.
                    if(mState == MAIN&&IsSearch){
                        ErrDialog dialog = new ErrDialog(GoodsStyleRangeActivity.this, "您查询的商品不在本次促销范围内，如需添加，请点击页面底部的添加按钮！");
                        dialog.show();
                    }
                }
                IsSearch =false;
                // The cursor advances only when the server sends one; otherwise the old value
                // stays.
                if(mGoodsStyleRangeResult.getLastDateTime()!=null){
                    mSearchparams.lastDateTime = mGoodsStyleRangeResult.getLastDateTime();
                }
                if(mGoodsStyleRangeResult.getGoodNum()!=null){
                    // Shows the server's total, for example 合计12款, which can exceed the number of
                    // rows loaded so far.
                    mTotalCount.setText("合计"+mGoodsStyleRangeResult.getGoodNum()+"款");
                }
                notifyDataSetChangedByState();
            }

            @Override
            public void onFail(Exception e) {
                // On failure only the refresh indicator stops; the list keeps its old contents.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mExAsyncHttpPost.execute();
    }

    private void doLoadTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTGOODLIST_URL);
        // Unlike doRefershTask, the cursor is kept, so this asks for the page after lastDateTime.
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                GoodsStyleRangeResult.class,false,new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                mListView.onRefreshComplete();
                GoodsStyleRangeResult mGoodsStyleRangeResult = (GoodsStyleRangeResult)result;
                if(mGoodsStyleRangeResult.getSaleGoodVoList()!=null){
                    // New rows are appended after the ones already shown.
                    mGoodsList.addAll(mGoodsStyleRangeResult.getSaleGoodVoList());
                }
                if(mGoodsStyleRangeResult.getLastDateTime()!=null){
                    mSearchparams.lastDateTime = mGoodsStyleRangeResult.getLastDateTime();
                }
                if(mGoodsStyleRangeResult.getGoodNum()!=null){
                    mTotalCount.setText("合计"+mGoodsStyleRangeResult.getGoodNum()+"款");
                }
                notifyDataSetChangedByState();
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
        mExAsyncHttpPost.execute();
    }


    /**
     * Loads the goods picture asynchronously and replaces the no_pic placeholder if the row still
     * shows that url. The bitmap is scaled to 72dp square and corner-rounded with radius 5. On
     * failure the placeholder set by the adapter stays.
     */
    private void setImageBitamp(String imageUrl , final ViewHolder holder){
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The tag check discards a bitmap whose row has since been bound to another item,
                // as happens when list rows are reused.
                if (null != loadedImage && imageUri.equals(holder.getView(R.id.pic).getTag())) {
                    // Scaled to 72dp on each side.
                    Bitmap bitmap32 = Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(GoodsStyleRangeActivity.this, 72), DensityUtils.dp2px(GoodsStyleRangeActivity.this, 72), false);
                    //调用此方法来获取圆角图片
                    bitmap32= ImageUtil.getRoundedCornerBitmap(bitmap32, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(bitmap32,5), null);
                }
            }



            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Main-list rows: name, code, sku info, picture, and a delete icon that opens the single-item
     * confirmation.
     */
    protected class GoodsMainAdapter extends CommonAdapter<SaleGoodVo> {
        public GoodsMainAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, SaleGoodVo vo) {
            // Rows with a null item are left as they are.
            if (null == vo)
                return;
            holder.setTextView(R.id.item_content, vo.getGoodName(), "");

            holder.setTextView(R.id.style_number, "店内码: " + vo.getGoodCode(), "");

            holder.setTextView(R.id.style_type, vo.getSkuInfo(), "");

            // The delete icon shows only when the activity can be edited.
            holder.getView(butterknife.R.id.right_icon).setVisibility(View.VISIBLE);
            if(isCanDeal ==0){
                holder.getView(butterknife.R.id.right_icon).setVisibility(View.GONE);
            }else{
                holder.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.delete_circle);
            }

            // The placeholder goes in first. The tag then records which url this row expects, so a
            // late image for another item is ignored.
            holder.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(GoodsStyleRangeActivity.this.getResources(), R.drawable.no_pic), null);
            holder.getView(R.id.pic).setTag(vo.getGoodPic());
            if (vo.getGoodPic() != null){
                setImageBitamp(vo.getGoodPic() , holder);
            }
            // Captures the row index for the delete dialog, which uses it to index mGoodsList
            // directly.
            final int pos = holder.getPosition() ;
            holder.getView(butterknife.R.id.right_icon).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDelDialog(pos);

                }
            });

        }
    }

    /**
     * 显示删除单个商品的确认框
     * @param       position
     */
    private void showDelDialog(int position) {
        // Reads the item from mGoodsList by row index when the icon is clicked.
        final SaleGoodVo vo = mGoodsList.get(position);
        final ComfirmDialog comFirDialog = new ComfirmDialog(GoodsStyleRangeActivity.this,"确认删除["+vo.getGoodName()+"]?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only this item.
                doDelTask(vo);
                comFirDialog.dismiss();
            }
        });
        comFirDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comFirDialog.dismiss();
            }
        });
    }

    /**
     * 直接删除单个商品
     * @param       vo
     */
    private void doDelTask(SaleGoodVo vo) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.DELETEGOODRANGE);
        // A one-element id list, converted to a JSON array through Gson for the goodIdList
        // parameter.
        List<String> list = new ArrayList<String>();
        list.add(vo.getGoodId());
        Gson gson = new Gson();
        String json = gson.toJson(list);
        try {
            params.setParam("goodIdList",new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        // Keeps an existing token; otherwise it is the MD5 of an owner id plus the current millis.
        // The owner is the organization when the entity model is 2 and no shop is set, and the
        // shop otherwise.
        token = StringUtils.isEmpty(token)?CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() ==null ? RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId())+ String.valueOf(System.currentTimeMillis())):token;
        params.setParam("token",token);
        mDelTask = new AsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                BaseRemoteBo.class,new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                // Success marks the range changed: the save tag shows, the title switches to
                // cancel and save, and the first page reloads.
                mSaveTag.setVisibility(View.VISIBLE);
                mChanged = true;
                initTitleBar();
                setDefaultParams();
                IsDele = true;
                doRefershTask(true);
                // The token is cleared only after success, so the next delete gets a new one.
                token = null;
            }

            // Failure leaves the list and the token as they are.
            @Override
            public void onFail(Exception e) {

            }
        });
        mDelTask.execute();
    }

    /**
     * 显示操作模态框
     */
    private void showRangeDialog() {
        // Built once; its listener is set on creation and kept for later shows.
        if (mRangeDialog == null) {
            mRangeDialog = new RangeDialog(this);
            mRangeDialog.show();
            mRangeDialog.setOnItemClickListener(new RangeDialog.OnItemClickListener() {

                @Override
                public void onItemClick(int viewId) {
                    // Both menu items lead to the multi-item delete confirmation.
                    if (viewId == R.id.theme_add_condition) {
                        showDelDialog();
                    } else if (viewId == R.id.theme_add_style) {
                        showDelDialog();
                    } else if (viewId == R.id.themepack_add_cancel) {
                        // 取消
                        mRangeDialog.dismiss();
                    }

                }
            });
        } else {

            mRangeDialog.show();
        }
    }

    /**
     * 显示删除多个商品的确认框
     */
    protected void showDelDialog() {

        // A generic prompt, since several items may be chosen.
        final ComfirmDialog comFirDialog = new ComfirmDialog(GoodsStyleRangeActivity.this,"确认删除?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelTask();
                comFirDialog.dismiss();
            }
        });
        comFirDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comFirDialog.dismiss();
            }
        });
    }

    /**
     * 直接删除选中的多个商品
     */
    protected void doDelTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.DELETEGOODRANGE);
        List<String> list = new ArrayList<String>();
        String id;
        // Collects the ids of checked items in list order; with none checked, an empty array is
        // sent.
        for(int i=0;i<mGoodsList.size();i++){
            if(mGoodsList.get(i).isHasChosen()){
                id = mGoodsList.get(i).getGoodId();
                list.add(id);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        try {
            params.setParam("goodIdList",new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        token = StringUtils.isEmpty(token)?CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() ==null ? RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId())+ String.valueOf(System.currentTimeMillis())):token;

        params.setParam("token",token);
        mDelTask = new AsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                BaseRemoteBo.class,new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                mSaveTag.setVisibility(View.VISIBLE);

                // The menu exists at this point because this path starts from it.
                mRangeDialog.dismiss();
                // Success leaves multi-select: back to MAIN in edit mode with changes pending,
                // with the views rebuilt and the first page reloaded.
                mState = MAIN;
                mMode = EDIT_MODE;
                mChanged = true;
                initTitleBar();
                initContentView();
                initBottomView();
                setDefaultParams();
                doRefershTask(true);
                token = null;
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mDelTask.execute();
    }

    /**
     * 执行添加到数据库的操作
     */
        private void doAddTask() {
            RequestParameter params = new RequestParameter(true);
            // Commits the range for this activity. Only success continues to doDelTempTask, which
            // clears the temporary table and leaves; failure keeps the page open.
            params.setUrl(Constants.ADDDISCOUNTGOODSCORE);
            params.setParam("discountId",discountId);
            params.setParam("discountType",discountType);
            mAddTask = new AsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                    BaseRemoteBo.class,new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object result) {
                    doDelTempTask();
                }

                @Override
                public void onFail(Exception e) {

                }
            });
            mAddTask.execute();
        }

    /**
     * Single-select rows, with a check icon in place of the delete icon.
     */
    protected class GoodsSingleAdapter extends CommonAdapter<SaleGoodVo> {
        public GoodsSingleAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, SaleGoodVo vo) {
            if (null == vo)
                return;
            holder.setTextView(R.id.item_content,vo.getGoodName(), "");

            holder.setTextView(R.id.style_number, "店内码: " + vo.getGoodCode(), "");

            // Clears the style text that the main rows fill with sku info.
            holder.setTextView(R.id.style_type, "");

            // The icon mirrors hasChosen, which the single-select click listener sets.
            if (vo.isHasChosen()) {
                holder.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                holder.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }
            holder.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(GoodsStyleRangeActivity.this.getResources(), R.drawable.no_pic), null);
            holder.getView(R.id.pic).setTag(vo.getGoodPic());
            if (vo.getGoodPic() != null){
                setImageBitamp(vo.getGoodPic() , holder);
            }

        }
    }

    /**
     * Multi-select rows, with a left check and no picture loading.
     */
    protected class GoodsMultAdapter extends CommonAdapter<SaleGoodVo> {
        public GoodsMultAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, SaleGoodVo vo) {
            if (null == vo)
                return;
            holder.setTextView(R.id.item_content,vo.getGoodName(), "");

            holder.setTextView(R.id.style_number, "店内码: " + vo.getGoodCode(), "");

            holder.setTextView(R.id.style_type, vo.getSkuInfo(), "");

            // The left check mirrors hasChosen, which the multi-select click listener and the
            // select-all and select-none buttons toggle.
            if (vo.isHasChosen()) {
                holder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                holder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }

        }
    }

    /**
     * 删除临时表数据
     */
    private void doDelTempTask(){
        RequestParameter params = new RequestParameter(true);
        // Clears the temporary selection table on the server.
        params.setUrl(Constants.MICROSTYLE_DELETETEMPSELECTSTYLES);
        mDelTempTask = new ExAsyncHttpPost(GoodsStyleRangeActivity.this,  params ,
                BaseRemoteBo.class,true,new ExAsyncHttpPost.RequestCallback() {
            // Success, failure and error all return to the detail page and close, so leaving never
            // depends on this cleanup working.
            @Override
            public void onSuccess(Object result) {
                //前往详情页活动主界面
                spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                finish();
            }

            @Override
            public void onError() {
                spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                finish();
            }
        });
        mDelTempTask.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10003 and 10005 only reload the first page with default params.
        if (resultCode==Activity.RESULT_OK && requestCode == 10003) {
            setDefaultParams();
            doRefershTask(true);
        }else if(resultCode==Activity.RESULT_OK && requestCode == 10005){
            setDefaultParams();
            doRefershTask(true);
        }else if(resultCode==Activity.RESULT_OK && requestCode == 10007){
            // Goods came back from the picker: mark the range changed, show the save tag and the
            // save button, then reload.
            mChanged = true;
            mSaveTag.setVisibility(View.VISIBLE);
            initTitleBar();
            setDefaultParams();
            doRefershTask(true);
        }else if(resultCode==Activity.RESULT_OK && requestCode == 10008){
            // A scanned code becomes the keyword with searchType 5 and is also shown in the input.
            String dcode=data.getStringExtra("deviceCode");
            setDefaultParams();
            mSearchInput.setText(dcode);
            mSearchparams.keyWord =dcode;
            mSearchparams.searchType = (short) 5;
            doRefershTask(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Reached when onKeyDown does not consume back; it goes to the detail page with the
        // starting ids and closes.
        spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the left title button reads "取消", unsaved range changes are pending. Back then
        // discards the temporary table instead of the normal back handling; the cleanup closes the
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按“返回”的时候，调用删除中间表
            if("取消".equals(getLeftText()))
            {
                doDelTempTask();
                return true;
            }
        }
        // Other keys, and back when the left title button is not cancel, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
