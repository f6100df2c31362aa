/*
 * Shows the goods attached to one discount in a pull-to-refresh list and lets the user search,
 * scan a barcode, add goods and delete them singly or in bulk. The activity moves between a main
 * view and single- and multi-select views by setting mState and then calling initTitleBar,
 * initContentView and initBottomView, which rebuild the title buttons, the list adapter with its
 * row click handling, and the bottom buttons. All three adapters share one mGoodsList.
 * doRefershTask replaces that list from SELECTGOODLIST_URL and doLoadTask appends the next page,
 * with lastDateTime in mSearchparams as the paging cursor. Any delete or add sets mChanged, which
 * turns the title into cancel and save; cancel, a successful save, or the back key while the left
 * button reads cancel all run doDelTempTask, which then closes the page.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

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
import com.ralsalor.retail.app.fire.activity.ChooseGoodsByBS;
import com.ralsalor.retail.app.fire.data.SaleGoodVo;
import com.ralsalor.retail.app.fire.result.GoodsStyleRangeResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.RangeDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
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

public class GoodsRangeActivity extends BaseTitleActivity{

    /**
     * Values of mState. MAIN is also the default that getIntentData uses when the intent carries
     * no "mState" extra.
     */
    private static int MAIN=0;//默认模式

    private static int SINGLE_SELECT=1; //单选

    /**
     * In multi-select, MULTI_SELECT means at least one row is ticked and MULTI_NONE_SELECT means
     * none is. The title bar shows the "操作" action only in MULTI_SELECT.
     */
    private static int MULTI_SELECT=2;//多选

    private static int MULTI_NONE_SELECT=3;//多选中没有选中任何一项

    /**
     * EDIT_MODE and ADD_MODE are values of mMode, not of mState, so EDIT_MODE can share the value
     * 1 with SINGLE_SELECT without conflict.
     */
    private static int EDIT_MODE=1;//编辑状态

    /**
     * With no initializer ADD_MODE is 0. initTitleBar treats every mode other than EDIT_MODE the
     * same way: cancel on the left, and save on the right unless isCanDeal is 0.
     */
    private static int ADD_MODE;//增加状态

    //部分UI
    protected ImageButton mHelpButton;
    protected ImageButton mScanButton;
    protected ImageButton mNoneSelectButton;
    protected ImageButton mAllSelectButton;
    protected ImageButton mMultiSelectButton;
    /**
     * A RelativeLayout rather than an ImageButton. initBottomView lays it out for the multi states
     * but always ends by hiding it.
     */
    protected RelativeLayout mCurrntAllSelectButton;
    protected ImageButton mAddButton;
    private TextView mScanText,mTotalCount,mSaveTag;
    private EditText mSearchInput;
    private TextView mSearchText;

    private PullToRefreshListView mListView;


    /**
     * Each adapter is created on first use in initContentView and kept afterwards. All three wrap
     * the same mGoodsList, so a change to the list shows in whichever adapter is bound.
     */
    private GoodsMainAdapter mMainAdapter;
    private GoodsSingleAdapter mSingleAdapter;
    private GoodsMultAdapter mMultAdapter;
    //假设UI状态为默认
    private int mState=MAIN;
    //假设为编辑状态
    private int mMode=EDIT_MODE;
    //选中项数据位置
    private int mSelectedPos=0;
    //用于存储商品数据
    private List<SaleGoodVo> mGoodsList = new ArrayList<SaleGoodVo>();
    //数量
    private int mChooseCount;
    /**
     * Holds the most recent list request. Each refresh or load overwrites it, and nothing here
     * cancels the previous one.
     */
    private ExAsyncHttpPost mExAsyncHttpPost;
    //搜索参数
    private SearchParams mSearchparams;

    /**
     * Filter sent with every list request through setParams. setDefaultParams replaces the whole
     * object, which clears keyWord and lastDateTime and sets searchType back to 0.
     */
    private class SearchParams{
        private Short searchType;
        private String keyWord;
        /**
         * Paging cursor. doRefershTask clears it to ask for the first page, and every successful
         * response that carries a value moves it forward for the next doLoadTask.
         */
        private Long lastDateTime;
        private String discountId;
        private Short discountType;

    }
    //是否改变了
    private boolean mChanged=false;
    /**
     * Clear icon inside the search box. The TextWatcher in findview shows it only while the box
     * holds text.
     */
    private ImageView clear_input ;

    //删除实例
    private AsyncHttpPost mDelTask;

    /**
     * Layout placed in the body of the base title activity.
     */
    public int getBodyLayoutId() {
        return R.layout.activity_fire_goods_goods_range_layout;
    }

    @Override
    public void initData() {
    }
    /**
     * Set by a keyword search or by a pull-down with text in the box. If that refresh returns no
     * list in MAIN state, a dialog says the goods are not in this promotion; any successful
     * refresh then clears it.
     */
    private boolean IsSearch = false;
    /**
     * Set after a single-row delete succeeds.
     */
    private boolean IsDele = false;
    /**
     * Order matters here. initTitleBar unboxes discountType, initBottomView unboxes isCanDeal and
     * initContentView binds mListView, so those fields must already be filled. setDefaultParams
     * must come before doRefershTask because the refresh writes into mSearchparams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initContentView();
        initBottomView();
        setDefaultParams();
        doRefershTask(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the adapter for the current mState and installs that state's row click handling. The
     * list has one header row, so each click handler subtracts 1 from position to get the index
     * into mGoodsList.
     */
    private void initContentView(){
        if(mState==MAIN){
            if(mMainAdapter==null){
                mMainAdapter=new GoodsMainAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_style_main);
            }
            mListView.setAdapter(mMainAdapter);
            mMainAdapter.notifyDataSetChanged();
            // In the main view rows ignore taps. Deletion goes only through each row's delete
            // icon, which GoodsMainAdapter wires up.
            mListView.setOnItemClickListener(null);
        }else if(mState==SINGLE_SELECT){
            if(mSingleAdapter==null){
                mSingleAdapter=new GoodsSingleAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setAdapter(mSingleAdapter);
            mSingleAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Selection index local to this listener. It starts at -1 each time
                // initContentView installs a new listener, so a tick set before the rebuild is not
                // cleared by the next tap.
                private int mSelectedPos=-1;
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Example: tapping list position 3 ticks mGoodsList index 2. Tapping position
                    // 5 next unticks index 2 and ticks index 4, so at most one row this listener
                    // set stays ticked.
                    int pos=position-1;//由于多一个头部
                    if(-1 !=mSelectedPos){
                        mGoodsList.get(mSelectedPos).setHasChosen(false);
                    }
                    mGoodsList.get(pos).setHasChosen(true);
                    mSelectedPos=pos;
                    mSingleAdapter.notifyDataSetChanged();
                }
            });
        }else if(mState==MULTI_SELECT || mState==MULTI_NONE_SELECT){
            if(mMultAdapter==null){
                mMultAdapter=new GoodsMultAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setAdapter(mMultAdapter);
            mMultAdapter.notifyDataSetChanged();
            //把选中数量清空
            mChooseCount=0;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    int pos=position-1;//由于多一个头部
                    // Toggles the tapped row and keeps mChooseCount in step. Example: ticking two
                    // rows gives a count of 2, and unticking one of them gives 1.
                    if(mGoodsList.get(pos).isHasChosen()){
                        mGoodsList.get(pos).setHasChosen(false);
                        mChooseCount--;
                    }else{
                        mGoodsList.get(pos).setHasChosen(true);
                        mChooseCount++;
                    }
                    // After the redraw, the state changes only at the edges. Reaching 0 switches
                    // to MULTI_NONE_SELECT and reaching exactly 1 switches to MULTI_SELECT; going
                    // from 2 to 3 needs no change because the title depends only on whether any
                    // row is ticked. Only the title is rebuilt here, not the bottom buttons.
                    mMultAdapter.notifyDataSetChanged();
                    //改变模式
                    if(mChooseCount==0){
                        mState=MULTI_NONE_SELECT;
                        initTitleBar();
                    }else if(mChooseCount==1){
                        mState=MULTI_SELECT;
                        initTitleBar();
                    }
                }
            });
        }
    }
    /**
     * Read from the intent, with a default of 1. A value of 0 hides all bottom actions and the row
     * delete icons, and removes save in non-edit mode. Being a boxed Short compared with int, it
     * is unboxed and must not be null when those checks run.
     */
    private Short isCanDeal;
    private String discountId;
    private Short discountType;

    /**
     * Hides every bottom control first, then shows and positions only the ones the current state
     * needs. Calling it after each mState change therefore leaves no button from the previous
     * state visible.
     */
    private void initBottomView(){
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);
        // Read-only pages keep every bottom control hidden, whatever the state.
        if(isCanDeal==0){
            return;
        }
        // Main view: the add button is pinned to the bottom right and the multi-select button sits
        // directly to its left. The LEFT_OF rule uses the add button's view id, so both views must
        // be in the same RelativeLayout.
        if(mState==MAIN ){
            mAddButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mAddButton.setLayoutParams(layoutParams);
            mMultiSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF,mAddButton.getId());
            mMultiSelectButton.setLayoutParams(layoutParams1);
        }else if(mState== SINGLE_SELECT){
            mCurrntAllSelectButton.setVisibility(View.GONE);
        }else if(mState==MULTI_SELECT ){
            // Multi-select with rows ticked: select-none at the bottom right, select-all to its
            // left, then the current-page block to the left of select-all.
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF,mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.LEFT_OF,mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(layoutParams2);
        }else if( mState==MULTI_NONE_SELECT){
            // Same layout as MULTI_SELECT, so the bottom bar does not move when the last tick is
            // removed or the first is added.
            mCurrntAllSelectButton.setVisibility(View.VISIBLE);
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.LEFT_OF,mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.LEFT_OF,mAllSelectButton.getId());
            mCurrntAllSelectButton.setLayoutParams(layoutParams2);

        }
        // Runs after every branch, so the current-page block ends hidden in every state, including
        // the multi states that just showed it.
        mCurrntAllSelectButton.setVisibility(View.GONE);
    }


    /**
     * Picks the title from discountType: 3, 4 and 7 get their own range titles, and any other
     * value, including the intent default 2, gets the plain title. It then sets the left and right
     * title buttons and their click handlers according to mState, mMode and mChanged.
     */
    private void initTitleBar(){
        if(discountType==3){
            setTitleText("出券商品范围");
        }
        else if(discountType==4) {
            setTitleText("使用商品范围");
        }
        else if(discountType==7){
            setTitleText("赠送商品范围");
        }else {
            setTitleText("商品范围");
        }

        if(mState == MAIN){
            if(mMode==EDIT_MODE){
                // Unsaved server-side changes exist. Cancel discards them through doDelTempTask,
                // and save runs doAddTask, which calls doDelTempTask itself once the add succeeds.
                if(mChanged){
                    setTitleLeft("取消", R.drawable.cancle_xx);
                    getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doDelTempTask();
                        }
                    });
                    setTitleRight("保存", R.drawable.comfrom_gougou);
                    getTitleRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doAddTask();
                        }
                    });
                }else{
                    setTitleLeft("返回", R.drawable.back_return);
                    getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing changed, so the page closes directly without the temporary
                            // cleanup request.
                            spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                            finish();
                        }
                    });
                    // An empty label with resource 0 leaves the right side blank. The click
                    // listener set earlier is not removed here.
                    setTitleRight("", 0);
                }
            }else{
                setTitleLeft("取消", R.drawable.cancle_xx);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doDelTempTask();
                    }
                });
                // In non-edit mode a read-only page gets no save, and its right click handler is
                // removed as well.
                if(isCanDeal==0){
                    setTitleRight("", 0);
                    getTitleRight().setOnClickListener(null);
                } else {
                    setTitleRight("保存", R.drawable.comfrom_gougou);
                    getTitleRight().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doAddTask();
                        }
                    });
                }
            }
        }else if(mState == SINGLE_SELECT){
            setTitleLeft("返回",R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            setTitleRight("分类", com.ralsalor.retail.member.R.drawable.fication);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else if(mState == MULTI_SELECT){
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every selection and resets mChooseCount.
                    mState=MULTI_NONE_SELECT;
                    mChooseCount=0;
                    for(int i=0;i<mGoodsList.size();i++){
                        mGoodsList.get(i).setHasChosen(false);
                    }
                    mMultAdapter.notifyDataSetChanged();
                    initTitleBar();
                }
            });

            // Opens the range dialog whenever the list holds any rows; the check uses the list
            // length, not mChooseCount. An empty list shows an error dialog instead.
            setTitleRight("操作", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mGoodsList!=null && mGoodsList.size()!=0){
                        showRangeDialog();
                    }else{
                        new ErrDialog(GoodsRangeActivity.this, "请先选择商品！").show();
                    }
                }
            });
        }else if(mState == MULTI_NONE_SELECT){
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves multi-select without a selection and returns to the main list.
                    // mChanged is kept, so pending edits still show cancel and save.
                    mState=MAIN;
                    initTitleBar();
                    initContentView();
                    initBottomView();
                }
            });
            setTitleRight("",0);
        }
    }

    /**
     * Defaults when an extra is missing: mState 0 (MAIN), mode EDIT_MODE, isCanDeal 1 and
     * discountType 2, which gives the plain title. discountId stays null if no extra is given.
     */
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mState=intent.getIntExtra("mState", 0);
        mMode = intent.getIntExtra("mode",EDIT_MODE);
        isCanDeal = intent.getShortExtra("isCanDeal",Short.valueOf("1"));
        discountId =intent.getStringExtra("discountId");
        discountType =intent.getShortExtra("discountType",Short.valueOf("2"));
    }

    @Override
    public void findview() {
        mScanText = (TextView) findViewById(R.id.scan_view);
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        // A ColorDrawable of 0 is fully transparent, so tapped rows show no highlight from the
        // list selector.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        mHelpButton=(ImageButton)findViewById(R.id.activity_fire_common_help);
        mScanButton=(ImageButton)findViewById(R.id.activity_fire_common_scan);
        mNoneSelectButton=(ImageButton)findViewById(R.id.activity_fire_common_select_none);
        mAllSelectButton=(ImageButton)findViewById(R.id.activity_fire_select_all);
        mMultiSelectButton=(ImageButton)findViewById(R.id.activity_fire_common_multi);
        mCurrntAllSelectButton=(RelativeLayout)findViewById(R.id.activity_fire_select_all_current);
        mAddButton=(ImageButton)findViewById(R.id.activity_fire_common_add);
        mTotalCount=(TextView)findViewById(R.id.total_count);
        mSaveTag = (TextView) findViewById(R.id.saveTag);

        // Sets the pull-to-refresh label texts through the base class before any refresh starts.
        initPullToRefreshText(mListView);
        mSaveTag.setVisibility(View.GONE);

        clear_input = (ImageView) findViewById(R.id.clear_input);
        // Only onTextChanged does work, showing the clear icon for non-empty text. Typing does not
        // start a search; that needs the search button or a pull-down.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s!=null && !s.toString().equals("")){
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
    public void addListener() {
        // Enters multi-select with nothing counted yet. initContentView swaps in the multi adapter
        // and its toggle listener, and initBottomView shows the select-all and select-none
        // buttons.
        mMultiSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mState=MULTI_NONE_SELECT;
                initTitleBar();
                initContentView();
                initBottomView();
            }
        });
        // Ticks only the rows loaded so far. Example: with 20 rows loaded the count becomes 20,
        // and rows from a later page load arrive with whatever tick state they carry.
        mAllSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mState=MULTI_SELECT;
                initTitleBar();
                for(int i=0;i<mGoodsList.size();i++){
                    mGoodsList.get(i).setHasChosen(true);
                }
                mChooseCount=mGoodsList.size();
                mMultAdapter.notifyDataSetChanged();
            }
        });
        // Unticks every loaded row and returns to the no-selection title, which shows only cancel.
        mNoneSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mState=MULTI_NONE_SELECT;
                initTitleBar();
                for(int i=0;i<mGoodsList.size();i++){
                    mGoodsList.get(i).setHasChosen(false);
                }
                mChooseCount=0;
                mMultAdapter.notifyDataSetChanged();
            }
        });
        // Opens the goods chooser for this discount with request code 10007. When it returns
        // RESULT_OK, onActivityResult marks the page changed and reloads the list.
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsRangeActivity.this, ChooseGoodsByBS.class);
                intent.putExtra("mState",3);
                intent.putExtra("discountId",discountId);
                intent.putExtra("discountType",discountType);
                intent.putExtra("from", "GoodsStyleRangeActivity");
                startActivityForResult(intent,10007);
            }
        });
        // Pull-down starts over from page one with fresh params but keeps any typed keyword.
        // Pull-up keeps the current params, including keyWord and lastDateTime, to fetch the next
        // page.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GoodsRangeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                setDefaultParams();
                if(!StringUtils.isEmpty(mSearchInput.getText().toString())){
                    mSearchparams.keyWord = mSearchInput.getText().toString();
                    IsSearch = true;
                }
                doRefershTask(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GoodsRangeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                doLoadTask();
            }
        });
        // Searches with whatever is in the box, even an empty string. Fresh params also reset
        // searchType to 0, which undoes an earlier barcode search.
        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDefaultParams();
                mSearchparams.keyWord = mSearchInput.getText().toString();
                IsSearch = true;
                doRefershTask(true);
            }
        });

        // Clears only the text. The list keeps its last results until the next search or refresh.
        clear_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
                clear_input.setVisibility(View.GONE);
            }
        });

        // Both the scan text and the scan button open the barcode scanner with request code 10008,
        // whose result onActivityResult turns into a barcode search.
        mScanText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsRangeActivity.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);

            }
        });

        mScanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsRangeActivity.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);

            }
        });
    }
    //设置默认搜索参数
    private void setDefaultParams(){
        // Replacing the object, rather than resetting fields, clears keyWord and lastDateTime in
        // one step.
        mSearchparams = new SearchParams();
        mSearchparams.searchType = 0;
    }

    //设置搜索参数
    private void setParams(RequestParameter params){
        // Null keyWord or lastDateTime are passed through as they are. discountId and discountType
        // come from the intent, not from mSearchparams.
        params.setParam("searchType", mSearchparams.searchType);
        params.setParam("keyWord", mSearchparams.keyWord);
        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        params.setParam("lastDateTime",mSearchparams.lastDateTime);
    }

    /**
     * Redraws only the adapter bound for the current state. The other adapters are redrawn when
     * initContentView binds them again.
     */
    protected void notifyDataSetChangedByState(){
        if(mState==MAIN){
            mMainAdapter.notifyDataSetChanged();
        }else if(mState==SINGLE_SELECT){
            mSingleAdapter.notifyDataSetChanged();
        }else if(mState==MULTI_SELECT || mState==MULTI_NONE_SELECT){
            mMultAdapter.notifyDataSetChanged();
        }
    }
    //刷新任务
    private void doRefershTask(boolean isPost){
        // Loads the first page. It must run after setDefaultParams or a params change, because it
        // writes into mSearchparams.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTGOODLIST_URL);
        // Clearing the cursor before building the request makes the server return the first page
        // instead of continuing from the last one.
        mSearchparams.lastDateTime = null;
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(GoodsRangeActivity.this, params,GoodsStyleRangeResult.class,isPost,new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                mListView.onRefreshComplete();
                GoodsStyleRangeResult result = (GoodsStyleRangeResult)response;
                // A non-null list replaces the rows. A null list empties the page, and only then,
                // in MAIN state after a keyword search, does it explain that the goods are outside
                // the promotion.
                if(result.getSaleGoodVoList()!=null){
                    mGoodsList.clear();
                    mGoodsList.addAll(result.getSaleGoodVoList());
                }else{
                    mGoodsList.clear();
                    if((mState == MAIN)&&(IsSearch)){
                        new ErrDialog(GoodsRangeActivity.this, "您查询的商品不在本次促销范围内，如需添加，请点击页面底部的添加按钮！").show();
                    }
                }
                IsSearch = false;
                // The cursor moves forward only when the response carries one, so a response
                // without it leaves lastDateTime null after a refresh.
                if(result.getLastDateTime()!=null){
                    mSearchparams.lastDateTime = result.getLastDateTime();
                }
                // The total comes from the server's goods count, not from the number of rows
                // loaded.
                if(result.getGoodNum()!=null){
                    mTotalCount.setText("合计"+result.getGoodNum()+"款");
                }
                notifyDataSetChangedByState();
            }
            @Override
            public void onFail(Exception fail) {
                // A failure only stops the refresh spinner. The list, the cursor and IsSearch keep
                // their previous values.
                mListView.onRefreshComplete();

            }
            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mExAsyncHttpPost.execute();
    }

    //加载任务
    private void doLoadTask(){
        // Sends the stored lastDateTime, unlike doRefershTask, so the server returns rows after
        // the last page, which are appended.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SELECTGOODLIST_URL);
        setParams(params);
        mExAsyncHttpPost = new ExAsyncHttpPost(GoodsRangeActivity.this, params,GoodsStyleRangeResult.class,false,new ExAsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                mListView.onRefreshComplete();
                GoodsStyleRangeResult result = (GoodsStyleRangeResult)response;
                // A null list appends nothing, and a missing cursor keeps the old one, so the next
                // pull-up repeats the same request.
                if(result.getSaleGoodVoList()!=null){
                    mGoodsList.addAll(result.getSaleGoodVoList());
                }
                if(result.getLastDateTime()!=null){
                    mSearchparams.lastDateTime = result.getLastDateTime();
                }
                if(result.getGoodNum()!=null){
                    mTotalCount.setText("合计"+result.getGoodNum()+"款");
                }
                notifyDataSetChangedByState();
            }
            @Override
            public void onFail(Exception fail) {
                mListView.onRefreshComplete();

            }
            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mExAsyncHttpPost.execute();
    }

    private AsyncHttpPost mAddTask;
    /**
     * Loads the image asynchronously, scales it to a 72 x 72 dp square, rounds the corners with a
     * radius of 5, then sets it on the row's picture if the row still shows that url. Failures and
     * cancels leave the placeholder in place.
     */
    private void setImageBitamp(String url, final ViewHolder holder) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null && imageUri.equals(holder.getView(R.id.pic).getTag())) {
                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage,
                            DensityUtils.dp2px(GoodsRangeActivity.this, 72), DensityUtils.dp2px(GoodsRangeActivity.this, 72),
                            false);
                    Bitmap newBitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    holder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(newBitmap, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }
    /**
     * Single-select rows: name, barcode, a tick or empty icon on the right, and the goods picture.
     * The tick follows each item's hasChosen flag, which the single-select click listener sets.
     */
    protected class GoodsSingleAdapter extends CommonAdapter<SaleGoodVo> {

        public GoodsSingleAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleGoodVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getGoodName(), "");
                helper.setTextView(R.id.style_number, "条形码: " + item.getGoodCode(), "");
                if(item.isHasChosen()){
                    helper.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
                }else{
                    helper.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                // The placeholder is set before the async load so a reused row does not keep
                // showing the previous item's picture while the new one loads.
                helper.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                String url = item.getGoodPic();
                // The tag is set to this item's url before the load starts. setImageBitamp
                // compares against it, so a late image for a row that has since been reused is
                // dropped.
                helper.getView(R.id.pic).setTag(url);
                if (url != null) {
                    setImageBitamp(url, helper);
                }
            }
        }
    }

    /**
     * Multi-select rows show the tick on the left, hide the style type and load no picture.
     */
    protected class GoodsMultAdapter extends CommonAdapter<SaleGoodVo> {

        public GoodsMultAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleGoodVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getGoodName(), "");
                helper.setTextView(R.id.style_number, "条形码: " + item.getGoodCode(), "");
                if(item.isHasChosen()){
                    helper.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
                }else{
                    helper.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                helper.setVisibility(R.id.style_type, false);
            }
        }
    }

    /**
     * Main rows show the goods picture and, unless the page is read-only, a delete icon that asks
     * to confirm removing that single item.
     */
    protected class GoodsMainAdapter extends CommonAdapter<SaleGoodVo> {

        public GoodsMainAdapter(Context context, List<SaleGoodVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, SaleGoodVo item) {
            if (item != null) {
                helper.setTextView(R.id.item_content, item.getGoodName(), "");
                helper.setTextView(R.id.style_number, "条形码: " + item.getGoodCode(), "");
                // Row views are reused, so the icon is made visible again before the read-only
                // check may hide it.
                helper.getView(butterknife.R.id.right_icon).setVisibility(View.VISIBLE);
                if(isCanDeal==0){
                    helper.getView(butterknife.R.id.right_icon).setVisibility(View.GONE);
                }else{
                    helper.setImgResource(butterknife.R.id.right_icon, com.ralsalor.retail.member.R.drawable.delete_circle);
                }
                String url = item.getGoodPic();
                helper.getView(R.id.pic).setTag(url);
                helper.setImgBitmap(R.id.pic, BitmapFactory.decodeResource(getResources(), R.drawable.no_pic), null);
                if (url != null) {
                    setImageBitamp(url, helper);
                }
                // The position is captured when the row is bound. showDelDialog checks it against
                // the current list size before using it.
                final int pos = helper.getPosition();
                helper.getView(butterknife.R.id.right_icon).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showDelDialog(pos);
                    }
                });
            }
        }
    }

    /**
     * Ignores a position that no longer fits the list, for example after a refresh has shrunk it.
     * Example: with 3 rows, position 3 returns at once.
     */
    private void showDelDialog(final int position){

        if((mGoodsList == null)||(position>=mGoodsList.size()))
            return;
        // The item is fixed when the dialog opens, so confirming deletes that item even if the
        // list is refreshed while the dialog is showing.
        final SaleGoodVo vo = mGoodsList.get(position);
        final ComfirmDialog comFirDialog = new ComfirmDialog(this,"确认删除["+vo.getGoodName()+"]?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                comFirDialog.dismiss();
                doDelTask(vo);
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
     * Removes a single item from the discount. Example: a goods id "A" is sent as goodIdList
     * ["A"], with the discount id and type.
     */
    private void doDelTask(final SaleGoodVo vo){
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.DELETEGOODRANGE);
        List<String> goodIdList = new ArrayList<String>();
        goodIdList.add(vo.getGoodId());
        try {
            params.setParam("goodIdList", new JSONArray(new Gson().toJson(goodIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        mDelTask = new AsyncHttpPost(GoodsRangeActivity.this, params, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // On success the page is marked changed, so the title switches to cancel and save
                // and the saved tag shows; the list then reloads from page one. A failure changes
                // nothing on screen.
                mSaveTag.setVisibility(View.VISIBLE);
                mChanged=true;
                initTitleBar();
                setDefaultParams();
                IsDele = true;
                doRefershTask(true);
            }
            @Override
            public void onFail(Exception fail) {
            }
        });
        mDelTask.execute();
    }
    /**
     * The dialog and its item listener are created on the first use and reused afterwards, so
     * later opens only call show.
     */
    private RangeDialog mRangeDialog;
    private void showRangeDialog(){
        if(mRangeDialog==null){
            mRangeDialog=new RangeDialog(this);
            mRangeDialog.show();
            mRangeDialog.setOnItemClickListener(new RangeDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    // Both range options lead to the same bulk-delete confirmation. The cancel
                    // option only dismisses the dialog.
                    if(id==R.id.theme_add_condition){
                        showDelDialog();
                    }else if(id==R.id.theme_add_style){
                        showDelDialog();
                    }else if(id==R.id.themepack_add_cancel){
                        mRangeDialog.dismiss();
                    }
                }
            });
        }else{
            mRangeDialog.show();
        }
    }
    /**
     * Confirms a bulk delete of the ticked rows. Confirming runs doDelTask(), and cancelling only
     * closes this dialog.
     */
    protected  void showDelDialog(){
        final ComfirmDialog comFirDialog = new ComfirmDialog(this,"确认删除?");
        comFirDialog.show();
        comFirDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                comFirDialog.dismiss();
                doDelTask();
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
     * Collects the ids of ticked rows among those loaded. Example: rows ticked at indices 0 and 2
     * send their two ids in list order.
     */
    protected  void doDelTask(){
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.DELETEGOODRANGE);
        List<String> goodIdList = new ArrayList<String>();
        for(int i=0;i<mGoodsList.size();i++){
            if(mGoodsList.get(i).isHasChosen()){
                goodIdList.add(mGoodsList.get(i).getGoodId());
            }
        }
        try {
            params.setParam("goodIdList", new JSONArray(new Gson().toJson(goodIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        mDelTask = new AsyncHttpPost(GoodsRangeActivity.this, params, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                mSaveTag.setVisibility(View.VISIBLE);
                // This path is reached only from the range dialog, so mRangeDialog exists here.
                // After the delete the page goes back to the main view in edit mode, marked as
                // changed.
                mRangeDialog.dismiss();
                mState=MAIN;
                mMode = EDIT_MODE;
                mChanged=true;
                initTitleBar();
                initContentView();
                initBottomView();
                setDefaultParams();
                doRefershTask(true);
            }
            @Override
            public void onFail(Exception fail) {
            }
        });
        mDelTask.execute();
    }

    /**
     * Sends only the discount id and type to commit the range. On success it runs doDelTempTask,
     * which closes the page; on failure the page stays as it is.
     */
    private void doAddTask(){
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ADDDISCOUNTGOODSCORE);
        params.setParam("discountId",discountId);
        params.setParam("discountType",discountType);
        mAddTask = new AsyncHttpPost(GoodsRangeActivity.this, params, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                doDelTempTask();
            }
            @Override
            public void onFail(Exception fail) {
            }
        });
        mAddTask.execute();
    }

    /**
     * Every branch requires RESULT_OK, so a cancelled child activity leaves the list untouched.
     * Results for 10003 and 10005 only reload the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10003) {
            setDefaultParams();
            doRefershTask(true);
        } else if (resultCode == RESULT_OK && requestCode == 10005) {
            setDefaultParams();
            doRefershTask(true);
        }else if (resultCode == RESULT_OK && requestCode == 10007) {
            //插入完毕..
            mChanged=true;
            mSaveTag.setVisibility(View.VISIBLE);
            initTitleBar();
            setDefaultParams();
            doRefershTask(true);
        }
        else if (resultCode == RESULT_OK && requestCode == 10008) {
            // The scanned code is placed in the search box and used as the keyword with searchType
            // 5, which setDefaultParams would otherwise leave at 0.
            String barCode  = data.getStringExtra("deviceCode");
            setDefaultParams();
            mSearchInput.setText(barCode);
            mSearchparams.keyWord = barCode;
            mSearchparams.searchType=Short.valueOf("5");
            doRefershTask(true);
        }
    }

    /**
     * Reached through super.onKeyDown when the left button does not read "取消". It closes the page
     * without the temporary cleanup request.
     */
    @Override
    public void onBackPressed(){
        spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
        finish();
    }

    private ExAsyncHttpPost mDelTempTask;
    /**
     * 删除之前选择的临时数据，然后关闭页面
     */
    private void doDelTempTask(){
        // Every outcome, whether success, failure or error, calls spalsh and finishes, so the page
        // closes even if the cleanup request fails.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MICROSTYLE_DELETETEMPSELECTSTYLES);
        mDelTempTask = new ExAsyncHttpPost(this, params,
                BaseRemoteBo.class,true,new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                spalsh(discountId,discountType,getIntent().getStringExtra("salesId"),isCanDeal);
                finish();
            }
            @Override
            public void onFail(Exception fail) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event)// 捕捉返回事件按钮
    {
        // While the left button reads "取消", the back key starts the temporary cleanup instead of
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "取消".equals(getLeftText())) {
            doDelTempTask();
            return true;
        }
        // Other keys, and the back key while the left button shows another label, go to the
        // default handling, which for back ends in onBackPressed.
        return super.onKeyDown(keyCode, event);
    }
}
