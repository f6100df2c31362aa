/*
 * Shows a server list of goods and lets the user browse it, pick one item, or pick several and
 * submit them against a discount. The starting mode comes from the intent in mState, and every
 * mode change rebuilds the title bar, list adapter and bottom buttons from that field. Queries are
 * built in one SearchParams object: setDefaultParams resets it, setParams copies it into a
 * request, doRefershTask loads the first page to replace the list, and doLoadTask appends the next
 * page using the createTime value the server returned. Choices are stored as flags on the shared
 * item list, and doSaveTask posts the chosen items and finishes with RESULT_OK. The barcode
 * scanner and the store picker report back through onActivityResult, which then changes the query
 * or the shop.
 */
package com.ralsalor.retail.app.fire.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.data.SaleGoodExVo;
import com.ralsalor.retail.app.fire.result.StyleGoodsResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.result.StyleVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.manage.widget.spinner.AbstractSpinerAdapter;
import com.ralsalor.retail.app.manage.widget.spinner.SpinerPopWindow;
import com.ralsalor.retail.member.common.CommonUtils;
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
 * Shares one item list among three adapters, one for browsing, one for single choice and one used
 * by both multi-choice states, so the chosen flags on the items survive a switch between modes.
 */
public class ChooseGoodsBySC extends GoodsManagerBaseActivity {


    private static int MAIN = 0;//general browser model

    private static int SINGLE_SELECT = 1;//single selection mode

    private static int MULTI_SELECT = 2;//multiple-choice mode

    private static int MULTI_NONE_SELECT = 3;//multiple-choice mode, nothing chosen

    private static final int SELECTSHOPRECODE = 2;//choose store

    private int mState = MAIN;//basic status: 0;single selection: 1;multiple choice: 2;multiple choice, nothing chosen: 3

    private TextView mLeft;

    private TextView mRight;

    private TextView mSpinerText;

    private EditText mSearchInput;

    private TextView mSearchText;

    private PullToRefreshListView mListView;

    private ImageButton mScanButton;

    private ImageButton mBatchButton;

    private ImageButton mAllSelectButton;

    private ImageButton mNoneSelectButton;

    private SpinerPopWindow mSpinerPopWindow; //popup with the search options

    private List<String> mSpinerStrList = new ArrayList<String>();//search options

    private int mSelectedPos = 0; //choose which kind of search options

    private GoodsMainAdapter mMainAdapter;

    private GoodsSingleAdapter mSingleAdapter;

    private GoodsMultAdapter mMultAdapter;

    private TextView mShopText;

    /**
     * Shop or organization id for the query, set in onCreate and replaced by the store picker
     * result; requests only read it through setDefaultParams.
     */
    private String mShopId;

    private LinearLayout mTopLayout;

    /**
     * Replaced as a whole by setDefaultParams, first in onCreate; every request reads this object
     * and the paging cursor is kept in it.
     */
    private SearchParams mSearchparams;

    /**
     * The same list object is passed to every adapter and read by doSaveTask, so a refresh changes
     * its contents in place with clear and addAll and never assigns a new list.
     */
    private List<StyleVo.StyleGoodsVo> mStyleGoodsList = new ArrayList<StyleVo.StyleGoodsVo>();

    private int mChooseCount; //choose the number of products

    private TextView mScanText;

    private ImageView clear_input;

    private int mFirstInState = MAIN;//state on first entering the page

    private String discountId;

    private Short discountType;

    private String from;

    /**
     * Made on the first save and kept, so pressing confirm again after a failed save sends the
     * same token.
     */
    private String token;

    /**
     * Holds the latest list request; each refresh or page load replaces it with a new one.
     */
    private ExAsyncHttpPost mExAsyncHttpPost;

    private AsyncHttpPost asyncHttpPost;

    /**
     * Order matters: getIntentData sets mState before the title, list and bottom views read it;
     * findview must come before initData and addListener, which use the views and the popup;
     * setDefaultParams must run before onResume, which sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_choosegoods_sc_layout);

        getIntentData();
        findview();
        initData();
        addListener();
        initTitleBar();
        initContentView();
        initBottomView();
        setDefaultParams();
        // With a single shop, or a chain user who already has a current shop, the global shop is
        // used and the store bar is hidden; otherwise the organization is the default and tapping
        // the store name opens the picker. This check runs after initTitleBar, so its visibility
        // choice is the one shown first.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
            String shopName = RetailApplication.getShopVo().getShopName();
            mShopText.setText(shopName);
            mTopLayout.setVisibility(View.GONE);
        } else {
            // When opened from GoodsStyleRangeActivity the store bar stays hidden even in
            // organization mode.
            if ("GoodsStyleRangeActivity".equals(from)) {
                mTopLayout.setVisibility(View.GONE);
            } else {
                mTopLayout.setVisibility(View.VISIBLE);
            }
            mShopId = RetailApplication.getOrganizationVo().getId();
            String organName = RetailApplication.getOrganizationVo().getName();
            mShopText.setText(organName);
            // Opens the tree picker with the current id; its answer returns through
            // onActivityResult with result code 100 and SELECTSHOPRECODE.
            mShopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseGoodsBySC.this, SearchResultTreeActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("mode", 1);
                    intent.putExtra("class", getClassName());
                    startActivityForResult(intent, SELECTSHOPRECODE);
                }
            });
        }
    }

    /**
     * Reloads the first page every time the page comes back to the front, including after the
     * scanner or the picker closes, using whatever mSearchparams holds then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doRefershTask(true);
    }

    /**
     * Adds an empty footer row to the inner list, with the divider shown only when isFooter is
     * true; a null list is ignored.
     */
    @Override
    protected void addFooter(ListView actualListView,boolean isFooter) {
        if(actualListView == null){
            return ;
        }
        View layoutFooterView = getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.empty, actualListView, false);
        if (isFooter) {
            layoutFooterView.findViewById(com.ralsalor.retail.member.R.id.divider).setVisibility(View.VISIBLE);
        }
        // Passing false makes the footer row unselectable, so taps on it do not reach the item
        // click listeners.
        actualListView.addFooterView(layoutFooterView, new Object(), false);
    }

    /**
     * Adapters are created lazily, once per mode, over the same mStyleGoodsList; switching mode
     * only swaps the adapter and click handler on the list view.
     */
    private void initContentView(){
        if (mState == MAIN) {
            if (mMainAdapter == null) {
                mMainAdapter = new GoodsMainAdapter(this, mStyleGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
            }
            mListView.setAdapter(mMainAdapter);
            mMainAdapter.notifyDataSetChanged();

        } else if (mState == SINGLE_SELECT) {
            if (mSingleAdapter == null) {
                mSingleAdapter = new GoodsSingleAdapter(this, mStyleGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
            }


            mListView.setAdapter(mSingleAdapter);
            mSingleAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Each listener keeps its own last chosen row, starting at -1, so the first tap
                // clears nothing and later taps clear only the row chosen before.
                private int mSelectedPos = -1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position includes the list header
                    int pos = position - 1;
                    // The size check skips clearing when a refresh has made the list shorter than
                    // the stored row index.
                    if (-1 != mSelectedPos && mSelectedPos < mStyleGoodsList.size()) {
                        mStyleGoodsList.get(mSelectedPos).setHasChosen(false);
                    }
                    mStyleGoodsList.get(pos).setHasChosen(true);
                    mSelectedPos = pos;
                    mSingleAdapter.notifyDataSetChanged();

                }
            });
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            // Multi-choice hides the store bar so the shop cannot change while items are being
            // ticked.
            mTopLayout.setVisibility(View.GONE);
            if (mMultAdapter == null) {
                mMultAdapter = new GoodsMultAdapter(this, mStyleGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
            }


            mListView.setAdapter(mMultAdapter);
            mMultAdapter.notifyDataSetChanged();
            mChooseCount = 0;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position includes the list header
                    int pos = position - 1;
                    // Toggles the tapped row and keeps mChooseCount in step, so the count always
                    // matches the taps made since the last reset.
                    if (mStyleGoodsList.get(pos).isHasChosen()) {
                        mStyleGoodsList.get(pos).setHasChosen(false);
                        mChooseCount--;
                    } else {
                        mStyleGoodsList.get(pos).setHasChosen(true);
                        mChooseCount++;
                    }
                    mMultAdapter.notifyDataSetChanged();
                    // Only the edges change the mode: going from 0 to 1 shows the cancel and
                    // confirm buttons, and going from 1 to 0 brings back the plain back button; a
                    // change from 2 to 3 leaves the title as it is.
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
     * All four buttons are hidden first, so only the buttons of the current mode are left visible.
     */
    private void initBottomView() {
        mScanButton.setVisibility(View.GONE);
        mBatchButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        if (mState == MAIN) {
            mScanButton.setVisibility(View.VISIBLE);
            mBatchButton.setVisibility(View.VISIBLE);
            /*
             * layout: onlyButton right down
             */
            LayoutParams onlyParams = (LayoutParams) mBatchButton.getLayoutParams();
            // Batch button goes to the bottom right corner and the scan button is placed to its
            // left.
            onlyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            onlyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mBatchButton.setLayoutParams(onlyParams);


            LayoutParams batchParams = (LayoutParams) mScanButton.getLayoutParams();
            batchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            batchParams.addRule(RelativeLayout.LEFT_OF, mBatchButton.getId());
            // Passing 0 removes ALIGN_PARENT_RIGHT from the scan button, so it sits left of the
            // batch button and not on the right edge; addRule changes the view's existing params
            // in place and earlier rules stay unless removed.
            batchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            batchParams.addRule(RelativeLayout.ALIGN_TOP, mBatchButton.getId());
            mScanButton.setLayoutParams(batchParams);

        } else if (mState == SINGLE_SELECT) {
            mScanButton.setVisibility(View.VISIBLE);
            LayoutParams onlyParams = (LayoutParams) mScanButton.getLayoutParams();
            onlyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            onlyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mScanButton.setLayoutParams(onlyParams);
        } else if (mState == MULTI_SELECT) {
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);

            LayoutParams rightParams = (LayoutParams) mNoneSelectButton.getLayoutParams();
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(rightParams);


            LayoutParams leftParams = (LayoutParams) mAllSelectButton.getLayoutParams();
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(leftParams);
        } else if (mState == MULTI_NONE_SELECT) {
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);

            LayoutParams rightParams = (LayoutParams) mNoneSelectButton.getLayoutParams();
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(rightParams);


            LayoutParams leftParams = (LayoutParams) mAllSelectButton.getLayoutParams();
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(leftParams);
        }


    }

    /**
     * The title and the click handlers are rebuilt on every call, so a mode change must call this
     * method to replace the handlers of the previous mode.
     */
    private void initTitleBar() {
        setTitleText("选择商品");
        // The bar is shown first and then hidden again in the multi states, so one call leaves it
        // right for the new mode.
        mTopLayout.setVisibility(View.VISIBLE);
        if (mState == MAIN) {
            setBack();
            mRight.setVisibility(View.VISIBLE);
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        } else if (mState == SINGLE_SELECT) {
            setBack();
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mRight.setVisibility(View.GONE);
        } else if (mState == MULTI_SELECT) {
            mTopLayout.setVisibility(View.GONE);
            // With at least one item chosen the left button becomes cancel, which clears every
            // flag, resets the count and falls back to the no-selection title.
            setLeftBtn(R.drawable.cancle_xx, "取消");
            mLeft.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mState = MULTI_NONE_SELECT;
                    mChooseCount = 0;
                    for (int i = 0; i < mStyleGoodsList.size(); i++) {
                        mStyleGoodsList.get(i).setHasChosen(false);
                    }
                    mMultAdapter.notifyDataSetChanged();
                    initTitleBar();
                }
            });
            mRight.setVisibility(View.VISIBLE);
            setRightBtn(R.drawable.comfrom_gougou, "确认");
            // Confirm saves only when the intent carried a from value; otherwise the tap does
            // nothing.
            mRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (from != null) {
                        doSaveTask();
                    }
                }
            });
        } else if (mState == MULTI_NONE_SELECT) {
            mTopLayout.setVisibility(View.GONE);
            setBack();
            // Back leaves the page if it was opened in the no-selection multi mode; if the user
            // reached it with the batch button, back returns to browsing and rebuilds all three
            // parts.
            mLeft.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mFirstInState == MULTI_NONE_SELECT) {
                        finish();
                    } else {
                        mState = MAIN;
                        initTitleBar();
                        initContentView();
                        initBottomView();
                    }
                }
            });
            mRight.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the starting mode and the discount data; mFirstInState keeps the starting mode so back
     * can tell whether to close the page.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is MAIN.
        mState = intent.getIntExtra("mState", 0);
        mFirstInState = mState;
        discountId = intent.getStringExtra("discountId");
        // A missing discountType gives the short value 2.
        discountType = intent.getShortExtra("discountType", Short.valueOf("2"));
        from = intent.getStringExtra("from");
    }

    /**
     * Binds the views, sets up the search popup and the pull list labels, and shows the clear icon
     * only while the search box has text.
     */
    public void findview() {
        mLeft = (TextView) this.findViewById(R.id.title_left);
        mRight = (TextView) this.findViewById(R.id.title_right);
        mSpinerText = (TextView) this.findViewById(R.id.spinner);
        mSearchInput = (EditText) this.findViewById(R.id.search_input);
        mSearchText = (TextView) this.findViewById(R.id.search);
        mListView = (PullToRefreshListView) this.findViewById(R.id.content_listview);
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));//forbidden selected
        mScanButton = (ImageButton) this.findViewById(R.id.activity_fire_common_scan);
        mBatchButton = (ImageButton) this.findViewById(R.id.activity_fire_common_multi);
        mAllSelectButton = (ImageButton) this.findViewById(R.id.activity_fire_select_all);
        mNoneSelectButton = (ImageButton) this.findViewById(R.id.activity_fire_common_select_none);
        mSpinerPopWindow = new SpinerPopWindow(this);
        // The search option popup is 50 dp wide.
        mSpinerPopWindow.setWidth(DensityUtils.dp2px(this,50));
        mShopText = (TextView) this.findViewById(R.id.store_text);
        mTopLayout = (LinearLayout) this.findViewById(R.id.style_title_warehouse);
        initPullToRefreshText(mListView);
        mScanText = (TextView) this.findViewById(R.id.scan_view);
        clear_input = (ImageView) this.findViewById(R.id.clear_input);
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

    public void initData() {
        mSpinerStrList.add("款号");
        mSpinerStrList.add("条形码");
        mSpinerStrList.add("店内码");
        mSpinerStrList.add("简码");
        mSpinerStrList.add("拼音码");
        // Loads the five code options into the popup with the first one marked.
        mSpinerPopWindow.refreshData(mSpinerStrList, 0);

    }


    /**
     * The scan label and the scan button both open the scanner with request code 10008, handled in
     * onActivityResult.
     */
    public void addListener() {
        mScanText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseGoodsBySC.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);
            }
        });
        mScanButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseGoodsBySC.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);
            }
        });
        mSpinerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSpinerPopWindow.showAsDropDown(mSpinerText);
            }
        });

        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            @Override
            public void onItemClick(int pos) {
                mSelectedPos = pos;
                // The popup position is 0-based and the server codes start at 1, so the third
                // option, at position 2, sends searchCodeType 3, as listed on SearchParams.
                mSearchparams.searchCodeType = mSelectedPos + 1;
                mSpinerText.setText(mSpinerStrList.get(mSelectedPos));

            }
        });

        mScanButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseGoodsBySC.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);
            }
        });

        // Switches from browsing to multi-choice with nothing chosen and rebuilds the title, list
        // and bottom bar.
        mBatchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                initContentView();
                initBottomView();
            }
        });

        // Ticks every loaded row and sets the count to the list size, for example 20 rows gives
        // mChooseCount 20, so single taps after that count down from there.
        mAllSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mState = MULTI_SELECT;
                initTitleBar();
                for (int i = 0; i < mStyleGoodsList.size(); i++) {
                    mStyleGoodsList.get(i).setHasChosen(true);
                }
                mChooseCount = mStyleGoodsList.size();
                mMultAdapter.notifyDataSetChanged();
            }
        });
        // Clears every flag and the count, then shows the no-selection title.
        mNoneSelectButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                for (int i = 0; i < mStyleGoodsList.size(); i++) {
                    mStyleGoodsList.get(i).setHasChosen(false);
                }
                mChooseCount = 0;
                mMultAdapter.notifyDataSetChanged();
            }
        });
        // Pull-down reloads the first page and pull-up loads the next; both stamp the pull header
        // with the current date and time.
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ChooseGoodsBySC.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down starts again from default parameters but keeps the typed text and
                // the chosen code type.
                Integer codeType = mSearchparams.searchCodeType;
                setDefaultParams();
                mSearchparams.searchCodeType = codeType;
                mSearchparams.searchCode = mSearchInput.getText().toString();
                // false skips the progress dialog, because the pull header already shows that
                // loading is under way.
                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ChooseGoodsBySC.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the current filters and cursor so the server returns rows after the last
                // page.
                doLoadTask();
            }
        });

        mSearchText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A search keeps the typed text and the chosen code type; other filters go back
                // to their defaults.
                Integer codeType = mSearchparams.searchCodeType;
                setDefaultParams();
                mSearchparams.searchCodeType = codeType;
                mSearchparams.searchCode = mSearchInput.getText().toString();
                // Unlike pull-down, a button search shows the progress dialog.
                doRefershTask(true);
            }
        });

        // Empties the search box only; the last query stays in mSearchparams until the next
        // search.
        clear_input.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
                clear_input.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds fresh parameters: search type 1, code type 3, and the shop id for the current mode;
     * callers copy back any field they want to keep.
     */
    private void setDefaultParams() {
        mSearchparams = new SearchParams();
        mSearchparams.searchType = 1;
        mSearchparams.shopId = mShopId;
        mSearchparams.searchCodeType = 3;
        // shopId is set twice: first from mShopId, then from the global shop, or in organization
        // mode from mShopId with the organization as fallback, so a store chosen in the picker
        // reaches the request.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mSearchparams.shopId = RetailApplication.getShopVo().getShopId();
        } else {
            mSearchparams.shopId = null != mShopId ? mShopId : RetailApplication.getOrganizationVo().getId();
        }
    }

    /**
     * searchType and shopId are always added; the optional fields are sent only when not null, so
     * a reset object sends no code, category or cursor.
     */
    private void setParams(RequestParameter params) {
        params.setParam("searchType", mSearchparams.searchType);
        params.setParam("shopId", mSearchparams.shopId);
        if (null != mSearchparams.searchCodeType) {
            params.setParam("searchCodeType", mSearchparams.searchCodeType);
        }
        if (null != mSearchparams.searchCode) {
            params.setParam("searchCode", mSearchparams.searchCode);
        }
        if (null != mSearchparams.categoryId) {
            params.setParam("categoryId", mSearchparams.categoryId);
        }
        if (null != mSearchparams.createTime) {
            // The cursor goes out as text, for example 12345L becomes "12345".
            params.setParam("createTime", "" + mSearchparams.createTime);
        }

    }

    /**
     * Notifies only the adapter of the current mode, the one set on the list view by
     * initContentView.
     */
    protected void notifyDataSetChangedByState() {
        if (mState == MAIN) {
            mMainAdapter.notifyDataSetChanged();
        } else if (mState == SINGLE_SELECT) {
            mSingleAdapter.notifyDataSetChanged();
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            mMultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the first page and replaces the list; showProgress chooses whether a progress dialog
     * appears.
     */
    private void doRefershTask(boolean showProgress){
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.STYLE_STYLEGOODSLIST);
        // Clearing the cursor before setParams makes the server start from the first page.
        mSearchparams.createTime = null;
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(this, params, StyleGoodsResult.class, showProgress, new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                // Every callback ends the pull animation, so the list is never left in its loading
                // state.
                mListView.onRefreshComplete();
                StyleGoodsResult styleGoodsResult = (StyleGoodsResult) data;
                // The old rows are kept when the response has no list; otherwise they are replaced
                // and the count starts again from 0.
                if (null != styleGoodsResult.getStyleGoodsVoList()) {
                    mStyleGoodsList.clear();
                    mStyleGoodsList.addAll(styleGoodsResult.getStyleGoodsVoList());
                    mChooseCount = 0;
                    // The count is now 0, so a page left in MULTI_SELECT drops back to the
                    // no-selection title.
                    if (mState == MULTI_SELECT) {
                        mState = MULTI_NONE_SELECT;
                        initTitleBar();
                    }
                }
                // Saves the server's createTime as the cursor that the next pull-up sends.
                if (null != styleGoodsResult.getCreateTime()) {
                    mSearchparams.createTime = styleGoodsResult.getCreateTime();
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
     * Loads the next page with the cursor from the last response and appends it; rows already
     * loaded and their flags stay.
     */
    private void doLoadTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.STYLE_STYLEGOODSLIST);
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(this, params, StyleGoodsResult.class, false, new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                mListView.onRefreshComplete();
                StyleGoodsResult styleGoodsResult = (StyleGoodsResult) data;
                if (null != styleGoodsResult.getStyleGoodsVoList()) {
                    // mChooseCount is not changed here, and the new rows are added below the
                    // current ones.
                    mStyleGoodsList.addAll(styleGoodsResult.getStyleGoodsVoList());
                }
                if (null != styleGoodsResult.getCreateTime()) {
                    mSearchparams.createTime = styleGoodsResult.getCreateTime();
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
     * Multi-choice row: name, inner code and a tick box on the left; this row has no picture.
     */
    protected class GoodsMultAdapter extends CommonAdapter<StyleVo.StyleGoodsVo> {

        public GoodsMultAdapter(Context context,
                                List<StyleVo.StyleGoodsVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StyleVo.StyleGoodsVo item) {
            if (item != null) {
                holder.setTextView(R.id.item_content, item.getName(), "");
                holder.setTextView(R.id.style_number, "店内码: " + item.getInnerCode(), "");
                holder.setTextView(R.id.style_type, "");
                if (item.isHasChosen()) {
                    holder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
            }
        }

    }

    /**
     * Single-choice row: name, inner code, picture and a tick mark on the right for the chosen
     * item.
     */
    protected class GoodsSingleAdapter extends CommonAdapter<StyleVo.StyleGoodsVo> {

        public GoodsSingleAdapter(Context context,
                                  List<StyleVo.StyleGoodsVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StyleVo.StyleGoodsVo item) {
            if (item != null) {
                holder.setTextView(R.id.item_content, item.getName(), "");
                holder.setTextView(R.id.style_number, "店内码: " + item.getInnerCode(), "");
                holder.setTextView(R.id.style_type, "");
                if (item.isHasChosen()) {
                    holder.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    holder.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                // The placeholder is set first so a reused row never shows the picture of the item
                // it held before.
                Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.no_pic);
                holder.setImgBitmap(R.id.pic, img, null);
                // The file path is put on the image view as a tag, which setImageBitamp checks
                // before it draws.
                holder.getView(R.id.pic).setTag(item.getFilePath());
                if (null != item.getFilePath()) {
                    setImageBitamp(item.getFilePath(), holder);
                }
            }
        }

    }

    /**
     * Browsing row: name, inner code and picture, with no tick mark.
     */
    protected class GoodsMainAdapter extends CommonAdapter<StyleVo.StyleGoodsVo> {

        public GoodsMainAdapter(Context context,
                                List<StyleVo.StyleGoodsVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, StyleVo.StyleGoodsVo item) {
            if (item != null) {
                holder.setTextView(R.id.item_content, item.getName(), "");
                holder.setTextView(R.id.style_number, "店内码: " + item.getInnerCode(), "");
                holder.setTextView(R.id.style_type, "");
                Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.no_pic);
                holder.setImgBitmap(R.id.pic, img, null);
                holder.getView(R.id.pic).setTag(item.getFilePath());
                if (null != item.getFilePath()) {
                    setImageBitamp(item.getFilePath(), holder);
                }
            }
        }

    }

    /**
     * Loads the picture in the background with the shared image loader; a failed or cancelled load
     * leaves the placeholder.
     */
    private void setImageBitamp(String filepath, final ViewHolder holder) {
        ImageLoader.getInstance().loadImage(filepath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {

            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                // The row may have been reused for another item while loading, so the picture is
                // drawn only if the view's tag still equals the loaded path.
                if (arg2 != null && arg0.equals(holder.getView(R.id.pic).getTag())) {
                    int width = DensityUtils.dp2px(ChooseGoodsBySC.this, 72);
                    int height = DensityUtils.dp2px(ChooseGoodsBySC.this, 72);
                    // Scales to a 72 dp square and rounds the corners with radius 5 before the
                    // picture is shown.
                    Bitmap smallBitmap = Bitmap.createScaledBitmap(arg2, width, height,
                            false);
                    Bitmap roundBitmap = ImageUtil.getRoundedCornerBitmap(smallBitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(roundBitmap, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {

            }
        });
    }

    /**
     * add goods
     */
    private void doSaveTask() {
        // Posts the chosen rows with the discount data; on success the page closes with RESULT_OK.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SAVEGOOD_URL);
        List<SaleGoodExVo> list = new ArrayList<SaleGoodExVo>();
        // Only rows with the chosen flag are sent, each with its goods id, name and inner code.
        for (int i = 0; i < mStyleGoodsList.size(); i++) {
            if (mStyleGoodsList.get(i).isHasChosen()) {
                SaleGoodExVo vo = new SaleGoodExVo();
                vo.setGoodId(mStyleGoodsList.get(i).getGoodsId());
                vo.setGoodName(mStyleGoodsList.get(i).getName());
                vo.setGoodCode(mStyleGoodsList.get(i).getInnerCode());
                list.add(vo);
            }
        }
        // The list goes out as a JSON array made by Gson; if parsing fails the error is only
        // printed and the request goes out without this field.
        try {
            params.setParam("saleGoodVoList", new JSONArray(new Gson().toJson(list)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The shop or organization id used here comes from the global state, not from mShopId.
        String shopIdTmp = "";
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopIdTmp = RetailApplication.getShopVo().getShopId();
        } else {
            shopIdTmp = RetailApplication.getOrganizationVo().getId();
        }

        // The token is made once, as the MD5 of the id joined with the current time in
        // milliseconds, for example id "S1" at 1000 ms hashes "S11000".
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopIdTmp + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);
        params.setParam("discountId", discountId);
        params.setParam("discountType", discountType);
        asyncHttpPost = new AsyncHttpPost(this, params, StyleVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            // On failure nothing happens: the page stays open and the choices are kept.
            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code 100; only mShopId changes here, and the query picks
        // it up the next time setDefaultParams runs.
        if (resultCode == 100 && requestCode == SELECTSHOPRECODE) {
            String shopName = data.getStringExtra("organizationName");
            String shopId = data.getStringExtra("organizationId");
            mShopText.setText(shopName);
            mShopId = shopId;

        } else if (resultCode == RESULT_OK && requestCode == 10008) {
            String code = data.getStringExtra("deviceCode");
            setDefaultParams();
            mSpinerText.setText("条形码");
            mSearchparams.searchCodeType = 2;
            mSearchparams.searchCode = code;
            doRefershTask(true);
        }
    }

    /**
     * Holds the current query; setDefaultParams replaces the whole object, so any field a caller
     * does not copy back goes to null, and setParams skips the optional ones when null.
     */
    private class SearchParams {
        /**
         * 参数名	            必须	说明
         searchType	        是	搜索类型，1搜索款
         searchCodeType	    否	searchType =1时 1款号 搜索 2条码搜索 3店内码搜索 4简码搜索 5拼音码搜索
         searchCode	        否	前台用户输入编码
         shopId	            是	上级组织ID
         categoryId	        否	品类的Id
         createTime	        否	当前查询商品时间
         */
        private Integer searchType;
        private Integer searchCodeType;
        private String shopId;
        private String searchCode;
        private String categoryId;
        /**
         * Paging cursor: null asks for the first page, and after each successful load it holds the
         * createTime from the server for the next pull-up.
         */
        private Long createTime;
    }


}
