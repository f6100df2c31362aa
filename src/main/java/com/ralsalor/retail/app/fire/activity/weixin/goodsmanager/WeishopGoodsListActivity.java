/*
 * Shows the shop's micro-shop goods in a pull-to-refresh list, with a right-hand drawer of
 * categories, keyword and barcode search, a one-tap push of goods to sale, and a batch mode for
 * repricing or hiding selected goods. onCreate attaches the drawer, then runs findview,
 * addListener, getIntentData and initData in that order, and initData sends the first
 * CheckWeishopGoods request. The list requests read shared state (mSearchType, mCategoryId,
 * mBarCode, Search, isCategory, isScan) that click handlers and onActivityResult set just before
 * calling them. Each response then decides whether to fill allList, open a goods detail or show a
 * dialog. allList backs both the browse Adapter and the BatchAdapter, and mMode together with
 * single switches between them.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.result.GoodsVoNew;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.BatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.QuickSetSaleVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.WeishopGoodsBatchDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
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

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 微店商品主页
 */
public class WeishopGoodsListActivity extends GoodsManagerBaseActivity implements WeishopGoodsBatchDialog.OnItemClickListener {
    /**
     * mMode holds one of these two values: SCAN_MODE browses and opens details, EDIT_MODE selects
     * goods for batch actions.
     */
    public static final int SCAN_MODE = 0;
    public static final int EDIT_MODE = 1;
    protected TextView mSearch;
    protected LinearLayout mAttrLibManage;
    protected PullToRefreshListView mWeishop_goodsmansger_listview;
    protected EditText mWeishop_search_input;
    protected ImageButton mWeishop_add;
    protected TextView mWeishop_scan_view;
    protected ImageButton mWeishop_scanning;
    protected ImageButton mWeishop_batch_btn;
    protected Adapter adapter;
    protected ImageView mWeishop_style_search_arrows;
    protected TextView titleLeft;
    protected BatchAdapter batchAdapter;
    protected BatchDialog batchDialog;
    /**
     * Holds the most recent list, category or batch request; each new call replaces the reference.
     */
    protected AsyncHttpPost asyncHttpPost;
    /**
     * Used only by the push-count and push requests.
     */
    protected AsyncHttpPost asyncHttpPost1;
    protected ListView mMenuList;
    private MenuAdapter menuAdapter;
    protected ImageButton mWeishop_choose_none;
    protected ImageButton mWeishop_unselecter;
    /**
     * Backing list for both Adapter and BatchAdapter; the selection flags live on its GoodsVoNew
     * items, so switching adapters keeps the selection. Full loads replace its contents, and
     * pull-up loads append to it.
     */
    protected List<GoodsVoNew> allList = new ArrayList<GoodsVoNew>();
    /**
     * Drawer categories, empty until sortManager first succeeds; the title handlers use its size
     * to decide between fetching categories and just toggling the drawer.
     */
    private List<CategoryVo> mdataList = new ArrayList<CategoryVo>();
    private ErrDialog mErrDialog;
    protected MenuDrawer mMenu;
    protected TextView leftTitle;
    protected TextView rightTitle;
    protected TextView centerTitle;
    public int mMode = SCAN_MODE;
    protected LinearLayout titleRightLayout;
    protected ImageButton weishop_push_away;
    private RelativeLayout root;
    private ImageView help;
    protected RelativeLayout weishop_common_top_layout_sen_layout;
    private WeishopGoodsBatchDialog mWeishopGoodsBatchDialog;
    /**
     * IDs of the selected goods, rebuilt on each press of the right title in edit mode and read by
     * the batch dialog actions.
     */
    private ArrayList<String> goodsIdList = new ArrayList<String>();
    /**
     * createTime from the most recent list response that carried one; CheckWeishopGoodsUp sends it
     * with the next pull-up load.
     */
    private Long mCreateTime;
    /**
     * Kept across retries of SetNotSale until a successful response clears it.
     */
    private String token;
    private String mShopId;
    private String mBarCode;
    /**
     * Set to 1 while batch mode is on, so list clicks toggle selection; 2, or the initial 0, makes
     * list clicks open the goods detail.
     */
    private int single;

    
    private ComfirmDialog mComfirmDialog;
    /**
     * True for category or scan lookups, which send the response through the list-filling branch
     * even when the search box is empty.
     */
    private boolean isCategory = false;
    private String isShelve;
    /**
     * Goods count for the one-tap push; it starts from the intent extra, is refreshed by
     * getquicksetcount and is passed on to the add screen.
     */
    private int Count;
    private PopupWindow pushawayChooser;
    /**
     * searchType sent with list requests: 1 for keyword or barcode lookups, 2 for category
     * browsing. It falls back to 1 when the intent carries none.
     */
    private Integer mSearchType;
    /**
     * True only after a barcode scan result, so that an empty answer offers to set the scanned
     * goods for sale.
     */
    private boolean isScan = false;
    /**
     * "001" means all categories and "noCategory" means goods without a category;
     * CheckWeishopGoods maps both to the categoryId parameter.
     */
    private String mCategoryId;
    private ErrDialog SortComfirmDialog;
    private String searchText;
    /**
     * Marks the pending list request as a search; with a non-empty box it routes the response
     * through the search branch of CheckWeishopGoods.
     */
    private boolean Search = false;

    /**
     * Response shape for both goods-list endpoints; CheckWeishopGoods and CheckGoodsList treat a
     * searchStatus of 2 or 3 as goods not found.
     */
    public class GoodsVoResult extends BaseRemoteBo {

        private static final long serialVersionUID = 1L;
        private List<GoodsVoNew> goodsVoList;
        private Long createTime;
        private Integer searchStatus;


        /**
         * @return the goodsVoList
         */
        public List<GoodsVoNew> getGoodsVoList() {
            return goodsVoList;
        }


        /**
         * @param goodsVoList the goodsVoList to set
         */
        public void setGoodsVoList(List<GoodsVoNew> goodsVoList) {
            this.goodsVoList = goodsVoList;
        }

        /**
         * @return the CreateTime
         */
        public Long getCreateTime() {
            return createTime;
        }


        /**
         * @param createTime the CreateTime to set
         */
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }


        /**
         * @return the searchStatus
         */
        public Integer getSearchStatus() {
            return searchStatus;
        }


        /**
         * @param searchStatus the searchStatus to set
         */
        public void setSearchStatus(Integer searchStatus) {
            this.searchStatus = searchStatus;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer sits on the right and holds the category list layout, while the screen
        // content goes into its content view, so views are looked up through mMenu.
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        mMenu.setContentView(R.layout.base_title_activity);
        mMenu.setMenuView(R.layout.classify_dialog);

        FrameLayout body = (FrameLayout) mMenu.findViewById(R.id.base_title_body);
        body.requestFocus();
        // When a global background id is set (anything but -1), it replaces the body's background.
        if (RetailApplication.mBgId != -1) {
            body.setBackgroundResource(RetailApplication.mBgId);
        }
        getLayoutInflater().inflate(R.layout.weishop_goods_homepage, body, true);
        // Order matters: addListener uses views and dialogs created in findview, and the first
        // request from initData reads the search type and category that getIntentData sets.
        findview();
        addListener();
        getIntentData();
        initData();
    }

    private void getIntentData() {
        //手机、微信跳转到商品页面，根据搜索类型显示信息
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        this.searchText = intent.getStringExtra("searchText");
        this.mSearchType = intent.getIntExtra("mSearchType",-1);
        this.Count = intent.getIntExtra("Count",0);
        this.Search =  intent.getBooleanExtra("Search",false);
        // Only a search launched by category (type 2) keeps the passed category; every other
        // launch lists all categories through "001".
        if(!this.Search){
            this.mCategoryId = "001";
        }else{
            if(this.mSearchType == 2){ //根据分类查找
                String category = intent.getStringExtra("mCategoryId");
                this.mCategoryId = category;
            }else{
                this.mCategoryId = "001";
            }
        }
        this.isCategory = intent.getBooleanExtra("isCategory",false);
        // Filling the box here means initData sees non-empty text and keeps the search arrow at
        // full width.
        if(this.searchText != null){
            mWeishop_search_input.setText(this.searchText);
        }
        // -1 is the default for a missing extra; it falls back to keyword search.
        if(this.mSearchType == -1){
            this.mSearchType = 1;
        }
    }

    public void findview() {
        root = (RelativeLayout) findViewById(R.id.weishopgoodshome);
        weishop_push_away = (ImageButton) mMenu.findViewById(R.id.weishop_push_away);
        weishop_push_away.setVisibility(View.VISIBLE);
        mWeishop_search_input = (EditText) mMenu.findViewById(R.id.weishop_search_input);
        mWeishop_scan_view = (TextView) mMenu.findViewById(R.id.weishop_scan_view);
        mWeishop_style_search_arrows = (ImageView) findViewById(R.id.weishop_style_search_arrows);
        mWeishop_scanning = (ImageButton) mMenu.findViewById(R.id.weishop_scanning);
        mWeishop_add = (ImageButton) mMenu.findViewById(R.id.weishop_add);
        mWeishop_batch_btn = (ImageButton) mMenu.findViewById(R.id.weishop_batch_btn);
        mWeishop_unselecter = (ImageButton) mMenu.findViewById(R.id.weishop_unselecter);
        mWeishop_choose_none = (ImageButton) mMenu.findViewById(R.id.weishop_choose_none);
        // The select-all and unselect buttons appear only in batch mode.
        mWeishop_unselecter.setVisibility(View.GONE);
        mWeishop_choose_none.setVisibility(View.GONE);
        mWeishop_goodsmansger_listview = (PullToRefreshListView) findViewById(R.id.weishop_goodsmansger_listview);
        mMenuList = (ListView) mMenu.findViewById(R.id.attr_lib_manage_listview);
        mAttrLibManage = (LinearLayout) mMenu.findViewById(R.id.attr_lib_manage_ll);
        titleLeft = (TextView) mMenu.findViewById(R.id.listview_title_left_text);
        rightTitle = (TextView) mMenu.findViewById(R.id.title_right_tv);
        leftTitle = (TextView) mMenu.findViewById(R.id.title_left_tv);
        centerTitle = (TextView) mMenu.findViewById(R.id.title_center_tv);
        titleRightLayout = (LinearLayout) mMenu.findViewById(R.id.title_right);
        mSearch = (TextView) mMenu.findViewById(R.id.microshop_homepage_search);
        weishop_common_top_layout_sen_layout = (RelativeLayout) mMenu.findViewById(R.id.weishop_common_top_layout_sen_layout);
        // The menu adapter wraps mdataList itself, so sortManager only has to notify it after
        // changing the list.
        menuAdapter = new MenuAdapter(this, mdataList, R.layout.attr_lib_classify_item);
        mMenuList.setAdapter(menuAdapter);

        weishop_common_top_layout_sen_layout.setVisibility(View.GONE);
        mWeishopGoodsBatchDialog = new WeishopGoodsBatchDialog(this);
        mComfirmDialog = new ComfirmDialog(WeishopGoodsListActivity.this, "商品未在微店销售，确定要在微店设置销售吗？");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        mErrDialog = new ErrDialog(WeishopGoodsListActivity.this, "未查询到商品，请先在商品管理里添加该商品");
        SortComfirmDialog = new ErrDialog(WeishopGoodsListActivity.this, "该分类下暂无商品!");
        help = (ImageView) findViewById(R.id.help);
        // The help icon shows only when the industry kind is 102 and the entity model is 1; in
        // every other case it is hidden.
        if(RetailApplication.getIndustryKind() != null 
        		&& RetailApplication.getIndustryKind().intValue() == 102
        		&& RetailApplication.getEntityModel().intValue()==1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
    }
    
    public void initData() {
    	// Prefers the organization id and uses the shop id only when no organization is set;
    	// mShopId stays null when neither is set.
    	if(RetailApplication.getOrganizationVo() != null){  
    		mShopId = RetailApplication.getOrganizationVo().getId();
    	}else if (RetailApplication.getShopVo()!=null) {
			mShopId = RetailApplication.getShopVo().getShopId(); 
		}
        // The first list request is sent before the adapters below are built. Both adapters wrap
        // the same allList, so rows added by the response show once it notifies.
        CheckWeishopGoods();
        adapter = new Adapter(this, allList, R.layout.weishop_goodsmansger_listview_item);
        batchAdapter = new BatchAdapter(this, allList, R.layout.weishop_batch_add_list_item);
        mWeishop_goodsmansger_listview.setAdapter(adapter);
        batchDialog = new BatchDialog(this);
        centerTitle.setText("微店商品");
        rightTitle.setText("分类");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0, 0);
        leftTitle.setText("返回");
        
        // Until setTitleBar first runs, the left title just closes the screen.
        leftTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With an empty search box, the arrow is collapsed to zero width.
        if(mWeishop_search_input.getText().toString().equals("")){
            LinearLayout.LayoutParams param =(LinearLayout.LayoutParams)mWeishop_style_search_arrows.getLayoutParams();
            param.width = 0;
            mWeishop_style_search_arrows.setLayoutParams(param);
        }
    }


    /**
     *
     * @Description: 按当前模式设置标题栏的文字、图标和点击事件
     *
     */
    protected void setTitleBar() {

        // Listeners are replaced on every call, so each mode change rewires the title bar.
        leftTitle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Cancelling batch mode clears every selection, swaps back to the browse adapter
                // and re-enters scan mode; the recursive call then sets the scan-mode titles and
                // listeners.
                if (mMode == EDIT_MODE) {
                    mWeishop_batch_btn.setVisibility(View.VISIBLE);
                    mWeishop_scanning.setVisibility(View.VISIBLE);
                    mWeishop_add.setVisibility(View.VISIBLE);
                    weishop_push_away.setVisibility(View.VISIBLE);
                    mWeishop_choose_none.setVisibility(View.GONE);
                    mWeishop_unselecter.setVisibility(View.GONE);
                    for (int i = 0; i < allList.size(); i++) {
                        allList.get(i).setSelected(false);
                    }
                    mWeishop_goodsmansger_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    single = 2;
                    mMode = SCAN_MODE;
                    setTitleBar();
                } else {
                    finish();
                }
            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The id list is rebuilt from the current selection on every press, so goods that
                // were deselected drop out.
                goodsIdList.clear();
                if (mMode == EDIT_MODE) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).isSelected()) {
                            goodsIdList.add(allList.get(i).getGoodsId());
                        }
                    }
                    if (goodsIdList.size() == 0) {
                        new ErrDialog(WeishopGoodsListActivity.this, "请先选择商品！").show();
                    } else {
                        mWeishopGoodsBatchDialog.show();
                    }
                } else {
                     // In scan mode the first press fetches the categories and sortManager opens
                     // the drawer when they arrive; later presses only toggle it.
                     if(mdataList.size()== 0){
                      sortManager();   
                     }else{
                     mMenu.toggleMenu();
                     }
                }
            }
        });
        if (mMode == SCAN_MODE) {
            // Bezel touch lets the drawer be swiped open from the screen edge in scan mode. Edit
            // mode turns touch off and unhooks the title-right layout, so the drawer stays shut
            // during selection.
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
            titleRightLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if (mdataList.size() == 0) {
                        sortManager();
                    } else {
                       
                        mMenu.toggleMenu();
                    }
                }
            });
            centerTitle.setText("微店商品");
            leftTitle.setText("返回");
            rightTitle.setText("分类");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0, 0);
        } else if (mMode == EDIT_MODE) {
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            titleRightLayout.setOnClickListener(null);
            centerTitle.setText("选择微店商品");
            leftTitle.setText("取消");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancle_xx, 0, 0, 0);
            rightTitle.setText("操作");
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comfrom_gougou, 0);
        }
    }
    private void showQuickSaleMessage() {
    	 // Formats Count into the confirmation text; confirming dismisses the push popup and sends
    	 // the push. pushawayChooser is already set here, because this is reached only from the
    	 // popup's all-goods button.
    	 DialogUtils.showOpInfo(this,getString(R.string.pushgoodscounttip,Count),getString(R.string.confirm),getString(R.string.cancel),new IDialogConfirmCallBack() {
             @Override
             public void dialogCallBack(String s, Object... objects) {
                 pushawayChooser.dismiss();
                 quickSetSale();
             }
         });
    	
	}
    
    /** 
     * @Description: 一键推送前查询可推送的商品数量
     *
     */
    private void getquicksetcount(){
        // Asks the server how many goods a push to sale would cover before asking the user to
        // confirm.
        RequestParameter reqparm = new RequestParameter(true);
        reqparm.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_COUNT);
        asyncHttpPost1 = new AsyncHttpPost(this, reqparm, QuickSetSaleVo.class,false, new AsyncHttpPost.RequestCallback() {

            private ErrDialog err;

            @Override
            public void onSuccess(Object result) {
                QuickSetSaleVo quickSetSaleVo = (QuickSetSaleVo)result;  
                // A null result leaves Count at its previous value, such as the one passed in the
                // intent.
                if(quickSetSaleVo!=null){
                    Count = quickSetSaleVo.getCount();    
                }  
                // A count of zero or less shows an error dialog and pushes nothing.
                if(Count<=0){
                    err = new ErrDialog(WeishopGoodsListActivity.this,getString(R.string.no_goods_up));
                    err.show();
                }else{
                    showQuickSaleMessage();
                }
            }
            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost1.execute();
    }
    
    private void quickSetSale(){
        RequestParameter reqparm = new RequestParameter(true);
        reqparm.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_SALE);
        asyncHttpPost1 = new AsyncHttpPost(this, reqparm, QuickSetSaleVo.class,false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                QuickSetSaleVo quickSetSaleVo = (QuickSetSaleVo)result;  
                // A non-null result returns RESULT_OK to the caller and closes the screen; a null
                // result leaves it open with no message.
                if(quickSetSaleVo!=null){
                    Count = quickSetSaleVo.getCount();
                    setResult(RESULT_OK);
                    finish();    
                }             
            }
            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost1.execute();
    }
    
    public void addListener() {
        SearchCommon.SearchCommonEdit(mWeishop_search_input,mWeishop_style_search_arrows);
        mWeishop_goodsmansger_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        WeishopGoodsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down reloads the whole list. A non-empty box makes it a keyword search;
                // otherwise it browses the current category with type 2. Example: a box holding
                // "6901" gives searchType 1 and Search true.
                String s = "" + mWeishop_search_input.getText();
                if (!StringUtils.isEmpty(s)){
                    mSearchType = 1;
                    Search = true;
                }else{
                    mSearchType = 2;
                    Search = false;
                }
                // Clearing the barcode stops an earlier scan from narrowing the reload.
                mBarCode = null;
                 // Do work to refresh the list here.
                CheckWeishopGoods();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        WeishopGoodsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                
                // Pull-up sends the stored createTime and appends the next results to allList.
                CheckWeishopGoodsUp();
                
            }});
        
        mWeishopGoodsBatchDialog.setOnItemClickListener(this);
        /**
         * 侧滑
         * **/
        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdataList.size() == 0) {
                    sortManager();
                } else {
                    mMenu.toggleMenu();
                }
            }
        });
        mWeishop_scanning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 二维码扫描

                Intent intent = new Intent(WeishopGoodsListActivity.this, MipcaActivityCapture.class);
                // Request code 1 sends the scanned code back to onActivityResult, which runs a
                // barcode lookup.
                startActivityForResult(intent, 1);

            }
        });

        mWeishop_scan_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(WeishopGoodsListActivity.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 1);
            }
        });

        mWeishop_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 2 makes onActivityResult reset the search and reload when the add
                // screen returns an accepted result.
                mWeishop_search_input.setText("");
                Intent intent = new Intent(WeishopGoodsListActivity.this, WeishopAddGoodsList.class);
                intent.putExtra("Count", Count);
                startActivityForResult(intent, 2);

            }
        });
        /**
         * 搜索
         * 
         * **/
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // mCategoryId is left alone, so a keyword search still sends the category picked
                // last.
                Search = true;
                mSearchType= 1;
                mBarCode = null;
                CheckWeishopGoods();
            }
        });

        mWeishop_choose_none.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Select-all and unselect only flip the flags on allList; the batch adapter
                // redraws the check icons from them.
                for (int i = 0; i < allList.size(); i++) {

                    allList.get(i).setSelected(true);

                }
                batchAdapter.notifyDataSetChanged();
            }
        });
        mWeishop_unselecter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < allList.size(); i++) {

                    allList.get(i).setSelected(false);

                }
                batchAdapter.notifyDataSetChanged();

            }
        });
        weishop_push_away.setOnClickListener(new View.OnClickListener(){//一键推送click事件

            @Override
            public void onClick(View arg0) {
                PushawayChoose();
    }});
        mWeishop_batch_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Enters batch mode: the list swaps to the selection adapter over the same
                // allList, the browse actions are hidden, and single becomes 1 so list clicks
                // toggle selection.
                mWeishop_batch_btn.setVisibility(View.GONE);
                mWeishop_scanning.setVisibility(View.GONE);
                mWeishop_add.setVisibility(View.GONE);
                mWeishop_choose_none.setVisibility(View.VISIBLE);
                mWeishop_unselecter.setVisibility(View.VISIBLE);
                weishop_push_away.setVisibility(View.GONE);
                mWeishop_goodsmansger_listview.setAdapter(batchAdapter);

                batchAdapter.notifyDataSetChanged();
                single = 1;
                mWeishop_search_input.setText("");
                mMode = EDIT_MODE;
                setTitleBar();
            }
        });

        mWeishop_goodsmansger_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (single == 1) {
                    // The list reports positions one higher than allList indexes, so a click at
                    // position 1 maps to allList index 0.
                    if (allList.get(arg2 - 1).isSelected()) {

                        allList.get(arg2 - 1).setSelected(false);

                    } else {

                        allList.get(arg2 - 1).setSelected(true);
                    }
                    batchAdapter.notifyDataSetChanged();
                } else {

                    // In browse mode a click clears the box and opens the goods detail under
                    // request 2, which reloads the list on an accepted return.
                    mWeishop_search_input.setText("");
                    Intent intent = new Intent(WeishopGoodsListActivity.this, WeiShopGoodsDetail.class);
                    intent.putExtra("GoodsId", (allList.get(arg2 - 1).getGoodsId()));
                    startActivityForResult(intent, 2);
                }
            }
        });

        mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mComfirmDialog.dismiss();
            }
        });
        // This dialog appears when a lookup finds the goods missing from the micro shop;
        // confirming hands the typed code to CheckGoodsList, which searches the full goods
        // library.
        mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CheckGoodsList();
                mComfirmDialog.dismiss();
            }
        });
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                // Picking a category clears the keyword and lists that category with type 2; the
                // all entry carries "001", which sends no categoryId.
                mWeishop_search_input.setText("");
                mMenu.toggleMenu();
                mCategoryId = mdataList.get(arg2).getCategoryId();
                mSearchType = 2;
                Search = true;
                isCategory = true;
                CheckWeishopGoods();
            }});
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent wechatHelpActivity = new Intent(WeishopGoodsListActivity.this,
                        HelpViewActivity.class);
                wechatHelpActivity.putExtra("helpTitle",getString(R.string.wechat_shop_goods));
                wechatHelpActivity.putExtra("helpModule",
                        getString(R.string.wechat_manager));
                startActivity(wechatHelpActivity);
            }
        });
    }
    /**
     * 
     * @Description: 一键推送弹出框点击事件
     * @param v
     *
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // all_goods checks the push count first, and the popup stays open until the confirmation
        // is accepted. sub_goods opens the category picker, and a RESULT_OK under request 100
        // closes this screen.
        if (id == R.id.all_goods) {//全部商品
            getquicksetcount(); 
        } else if (id == R.id.sub_goods) {
            pushawayChooser.dismiss();
            startActivityForResult(new Intent(this, WeishopSelectCategory.class),100);//分类 
        } else if (id == R.id.cancel_selection) {
            pushawayChooser.dismiss();//取消
        }
    }

    /**
     * 
     * @Description: 一键推送的PopupWindow
     *
     */
    private void PushawayChoose() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view holds focus; getCurrentFocus() is null otherwise.
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        
        View view = LayoutInflater.from(this).inflate(R.layout.weishop_homepage_popup, null);
        view.findViewById(R.id.all_goods).setOnClickListener(this);//全部商品
        view.findViewById(R.id.sub_goods).setOnClickListener(this);
        view.findViewById(R.id.cancel_selection).setOnClickListener(this);
        if (pushawayChooser == null) {
            pushawayChooser = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        pushawayChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        // The window is dimmed to half opacity while the popup shows. The dismiss listener
        // restores full opacity, so every way of dismissing it, including an outside touch, undoes
        // the dim.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pushawayChooser.setFocusable(true);// 设置焦点 
        pushawayChooser.setTouchable(true);
        pushawayChooser.setOutsideTouchable(true);
        // A transparent background drawable lets touches outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pushawayChooser.setBackgroundDrawable(dw);
        pushawayChooser.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();

                params.alpha = 1f;

                getWindow().setAttributes(params);

            }
        });
        pushawayChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted return, with RESULT_OK or 827, under request 2 or 2356 clears the box and
        // barcode, resets to a keyword load with no category or scan flags, restores the browse
        // adapter and reloads.
        if ((requestCode == 2 || requestCode == 2356) && (resultCode == RESULT_OK || resultCode == 827)) {// 添加商品

            mWeishop_search_input.setText("");
            mBarCode = null;
            mSearchType = 1;
            isCategory = false;
            isScan = false;
            if(adapter == null ){
                adapter = new Adapter(this, allList, R.layout.weishop_goodsmansger_listview_item);
            }
            mWeishop_goodsmansger_listview.setAdapter(adapter);
            CheckWeishopGoods();
        }
        // Scan result: the code fills the box and is also sent as the barcode. isCategory makes a
        // single match fill the list instead of opening a detail, and isScan makes no match offer
        // to set the goods for sale.
        if ((requestCode == 1) && resultCode == RESULT_OK) {
            String deviceCode = data.getStringExtra("deviceCode");
            if(deviceCode != null){
                mWeishop_search_input.setText(deviceCode);
            }
            
            Search = true;
            mSearchType = 1;
            isCategory = true;
            isScan = true;
            mBarCode = deviceCode;
            CheckWeishopGoods();
        }
        // A successful category push from the picker returns RESULT_OK and closes this screen as
        // well.
        if(resultCode == RESULT_OK && requestCode == 100){
            setResult(RESULT_OK);
            finish();
        }
        // Returning from batch pricing ends batch mode the way the cancel button does, whatever
        // the result code, and then reloads the list.
        if (requestCode == 1001) {

            mWeishop_batch_btn.setVisibility(View.VISIBLE);
            mWeishop_scanning.setVisibility(View.VISIBLE);
            mWeishop_add.setVisibility(View.VISIBLE);
            weishop_push_away.setVisibility(View.VISIBLE);
            mWeishop_choose_none.setVisibility(View.GONE);
            mWeishop_unselecter.setVisibility(View.GONE);
            mWeishop_goodsmansger_listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            single = 2;
            mMode = SCAN_MODE;
            setTitleBar();
            CheckWeishopGoods();
          
        }
    }

    /**
     * Renders browse-mode rows from allList: name, barcode, a sold-out badge chosen by
     * micro-shelve status, and a picture loaded through setImageBitamp.
     */
    private class Adapter extends CommonAdapter<GoodsVoNew> {

        private Adapter(Context context, List<GoodsVoNew> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, GoodsVoNew goodsVoNew) {
            holder.setTextView(R.id.weishop_goods_name, goodsVoNew.getGoodsName(), "");
            holder.setTextView(R.id.weishop_goods_code, "条形码:" + goodsVoNew.getBarCode(), "");
            // Status "2" shows the sold-out badge and "1" hides it; a null or other value leaves
            // the badge as the view already had it.
            if(goodsVoNew.getMicroShelveStatus() != null){
                if (goodsVoNew.getMicroShelveStatus().equals("2")) {
                    holder.setImgResource(R.id.shop_goods_has_sold_out, R.drawable.sold_out);
                    holder.setVisibility(R.id.shop_goods_has_sold_out, true);
                }else if(goodsVoNew.getMicroShelveStatus().equals("1")){
                    holder.setVisibility(R.id.shop_goods_has_sold_out, false);
                }
            }
            
            String filePath = goodsVoNew.getFilePath();
            // The path is stored as the picture view's tag so setImageBitamp can check that the
            // row still shows this goods; no_pic shows until the image arrives or when there is no
            // path.
            holder.getView(R.id.weishop_goodsmanager_item_pic).setTag(filePath);
            if (filePath != null) {
                // 加载缓存的图片
                holder.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
                setImageBitamp(filePath, holder);
            } else {
                holder.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
            }
        }
    }

    /**
     * The bitmap is scaled to a 72dp square and rounded twice with radius 5. At density 2.0 that
     * is 144x144 px. The result goes to the holder only if its row still shows that path when
     * loading finishes.
     */
    private void setImageBitamp(String filePath, final ViewHolder holder) {

        ImageLoader.getInstance().loadImage(filePath, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap bmp) {
                if (bmp != null && arg0.equals(holder.getView(R.id.weishop_goodsmanager_item_pic).getTag())) {
                    Bitmap bitmap = Bitmap.createScaledBitmap(bmp, DensityUtils.dp2px(WeishopGoodsListActivity.this, 72),
                            DensityUtils.dp2px(WeishopGoodsListActivity.this, 72), false);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    holder.setImgBitmap(R.id.weishop_goodsmanager_item_pic, ImageUtil.getRoundedCornerBitmap(bitmap, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });
    }

    private void CheckWeishopGoods() {

        RequestParameter reqparm = new RequestParameter(true);
        reqparm.setParam("searchType", mSearchType);
        reqparm.setParam("shopId", mShopId);
        reqparm.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // Category mapping: "001" sends null (all), "noCategory" sends "0", and any other id is
        // sent as it is. A null mCategoryId sends no categoryId at all.
        if (mCategoryId != null) {
            if (mCategoryId.equals("001")) {
                reqparm.setParam("categoryId", null);
            } else if(mCategoryId.equals("noCategory")){
                reqparm.setParam("categoryId", "0");
            }else{
                reqparm.setParam("categoryId", mCategoryId);
            }
        }
        reqparm.setParam("barcode", mBarCode);
        // Unlike CheckWeishopGoodsUp, no createTime is sent, and the response replaces allList
        // instead of being appended.
        reqparm.setParam("createTime", null);
        reqparm.setUrl(Constants.MICROGOODSLIST);

        asyncHttpPost = new AsyncHttpPost(this, reqparm, GoodsVoResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {

                GoodsVoResult goodsVoResult = (GoodsVoResult) result;
                // The refresh indicator stops before any branch runs, including for a null result.
                mWeishop_goodsmansger_listview.onRefreshComplete();
                if (goodsVoResult != null) {
                	// A searchStatus of 2 or 3 shows the not-found dialog and leaves allList and
                	// mCreateTime untouched.
                	if((goodsVoResult.getSearchStatus() != null && (goodsVoResult.getSearchStatus().equals(2) || goodsVoResult.getSearchStatus().equals(3)))){
                		mErrDialog.show();
                	}else{
	                    if (goodsVoResult.getCreateTime() != null) {
	                        mCreateTime = goodsVoResult.getCreateTime(); 
	                    }
	                    // Search branch: taken for a search with a non-empty box, or for any
	                    // category or scan lookup.
	                    if((Search && !StringUtils.isEmpty(mWeishop_search_input.getText().toString().trim()))
	                            || isCategory){//当输入框内容不为空 或者为（isCategory）子分类查询
	                        if(goodsVoResult.getGoodsVoList() == null){
	                        	// No goods for a keyword or scan lookup empties the list and
	                        	// offers to put the goods on sale. Example: a scan sets isScan, so
	                        	// this branch runs even though isCategory is also true.
	                        	if((mSearchType.equals(1)&& !isCategory)||isScan){
	                            	allList.clear();
	                            	adapter.notifyDataSetChanged();
	                            	mComfirmDialog.show();
	                            }else{
	                            	allList.clear();
	                                adapter.notifyDataSetChanged();
	                                // A category browse with no goods shows the empty-category
	                                // dialog and resets isCategory.
	                                if(mSearchType != 1){
	                                	SortComfirmDialog.show();
	                                	isCategory = false;
	                                }
	                            }
	                        }else{
	                        	// Exactly one keyword hit opens its detail directly and clears the
	                        	// box, and allList keeps its previous rows. One result from a
	                        	// category or scan lookup still fills the list, because isCategory
	                        	// is true.
	                        	if(goodsVoResult.getGoodsVoList().size() == 1 && !isCategory){ //搜索框内容改变(非分类查询)
	        	                    
	                                mWeishop_search_input.setText("");
	                	            
	                	            int pos = goodsVoResult.getGoodsVoList().size() - 1;
	                	            Intent intent = new Intent(WeishopGoodsListActivity.this, WeiShopGoodsDetail.class);
	                	            intent.putExtra("GoodsId", goodsVoResult.getGoodsVoList().get(pos).getGoodsId());
	                	            startActivityForResult(intent, 2);
	                            }else{//显示分类下的子商品
	                            	allList.clear();
	                                allList.addAll(goodsVoResult.getGoodsVoList());
	                                adapter.notifyDataSetChanged();
	                            }
	                        }
	                    }else{
	                        // Plain browse: allList is replaced, and stays empty when the list is
	                        // null; both adapters are refreshed, and batchAdapter is created first
	                        // if needed.
	                        allList.clear();
	                        if(goodsVoResult.getGoodsVoList() != null){
	                            allList.addAll(goodsVoResult.getGoodsVoList());
	                        }
	                        adapter.notifyDataSetChanged();
	                        if(batchAdapter == null){
	                            batchAdapter = new BatchAdapter(WeishopGoodsListActivity.this, allList, R.layout.weishop_batch_add_list_item);
	                            
	                        }
	                        batchAdapter.notifyDataSetChanged();
	                    }
                	}
                }
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                mWeishop_goodsmansger_listview.onRefreshComplete();

            }
        });
        asyncHttpPost.execute();

    }
    
    private void CheckWeishopGoodsUp(){
        RequestParameter reqparm = new RequestParameter(true);
        reqparm.setParam("shopId", mShopId);
        reqparm.setParam("searchType", mSearchType);
        reqparm.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        if (mCategoryId != null) {
            if (mCategoryId.equals("001")) {
                reqparm.setParam("categoryId", null);
            } else if(mCategoryId.equals("noCategory")){
                reqparm.setParam("categoryId", "0");
            }else{
                reqparm.setParam("categoryId", mCategoryId);
            }
        }
        // Sends the stored createTime with the same search and category filters; no barcode is
        // sent, unlike the full load.
        reqparm.setParam("createTime", mCreateTime);
        reqparm.setUrl(Constants.MICROGOODSLIST);
        
        asyncHttpPost = new AsyncHttpPost(this, reqparm, GoodsVoResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {

                GoodsVoResult goodsVoResult = (GoodsVoResult) result;
                mWeishop_goodsmansger_listview.onRefreshComplete();
                if (goodsVoResult != null) {
                    if (goodsVoResult.getGoodsVoList() != null) {
                        allList.addAll(goodsVoResult.getGoodsVoList());
                            adapter.notifyDataSetChanged();
                    }
                    // mCreateTime only moves when the response carries a value; otherwise the next
                    // pull-up sends the same value again.
                    if (goodsVoResult.getCreateTime() != null) {
                        mCreateTime = goodsVoResult.getCreateTime(); 
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                mWeishop_goodsmansger_listview.onRefreshComplete();

            }
        });
        asyncHttpPost.execute();
    }
    private void sortManager(){
        RequestParameter params = new RequestParameter(true);
        // hasNoCategory is requested along with the categories, and the all entry is added to them
        // on the client side.
        params.setParam("hasNoCategory", true);
        params.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, params, CategoryBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        CategoryBo re = (CategoryBo) result;
                        mdataList.clear();
                        // The all entry is placed first with id "001", which CheckWeishopGoods
                        // sends as no category.
                        mdataList.add(new Category("全部","001"));
                        mdataList.addAll(re.getCategoryList());
                        menuAdapter.notifyDataSetChanged();
                        // The drawer opens once the categories are loaded, so the first title
                        // press both loads and shows them.
                        mMenu.toggleMenu();
                        }
                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
        }
    
    /**
     * A CategoryVo filled in directly from a name and an id; it is used for the all-categories row
     * at the top of the drawer.
     */
    public class Category extends CategoryVo{
        public Category(String name, String id){
            this.name = name;
            this.categoryId = id;
        }
    }
    /**
     * Renders the drawer rows from mdataList, one category name per row.
     */
    public class MenuAdapter extends
            CommonAdapter<CategoryVo> {

        public MenuAdapter(Context context, List<CategoryVo> dataList,
                int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, CategoryVo childVo) {

            holder.setTextView(R.id.attr_item_name, childVo.getName(),
                    "属性名未设置");

        }

    }

    /**
     * 
     * @Description: 在商品库中查询输入的商品，检查可否添加到微店
     *
     */
    private void CheckGoodsList() {
        RequestParameter params = new RequestParameter(true);
        // 注册商品--输入框查询
        params.setParam("searchType", 1);
        // shopId choice: entity model 1, or model 2 with a shop set, uses the shop's id; every
        // other case uses the organization id. Example: model 2 with no shop falls back to the
        // organization.
        if(RetailApplication.getEntityModel().intValue() != 1
				&& (RetailApplication.getEntityModel().intValue() != 2 || RetailApplication.getShopVo() == null)) {
				params.setParam("shopId", RetailApplication.getOrganizationVo().getId());
				   } else {
				params.setParam("shopId", RetailApplication.getShopVo().getShopId());
				   }
        params.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // The typed code goes out with an empty categoryId and with the barcode from the last
        // scan, if there is one.
        params.setParam("categoryId", "");
        params.setParam("barCode", mBarCode);
        params.setParam("createTime", null);
        params.setUrl(Constants.GOODS_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, params, GoodsVoResult.class, true,new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {

                        GoodsVoResult goodsList = (GoodsVoResult) result;
                        if (goodsList != null) {
                            if (goodsList.getGoodsVoList() != null) {
                            // A response with goods but no status is treated like any status
                            // other than 2 or 3.
                            if(goodsList.getGoodsVoList().size()!=0
                                    && !Integer.valueOf(2).equals(goodsList.getSearchStatus())
                                    && !Integer.valueOf(3).equals(goodsList.getSearchStatus()) ){
                            // One match opens its detail with its up/down status under request 2.
                            // Several matches open the add list, seeded with the scanned barcode
                            // when there is one and with the typed text otherwise.
                            if (goodsList.getGoodsVoList().size() == 1) {
                                mWeishop_search_input.setText("");
                                int pos = goodsList.getGoodsVoList().size() - 1;
                                Intent intent = new Intent(WeishopGoodsListActivity.this, WeiShopGoodsDetail.class);
                                intent.putExtra("upDownStatus", goodsList.getGoodsVoList().get(pos).getUpDownStatus());
                                intent.putExtra("GoodsId", goodsList.getGoodsVoList().get(pos).getGoodsId());
                                startActivityForResult(intent, 2);
                                } else {
                                Intent intent = new Intent(WeishopGoodsListActivity.this, WeishopAddGoodsList.class);
                                if (CommonUtils.isEmpty(mBarCode)) {
                                intent.putExtra("searchText", mWeishop_search_input.getText().toString().trim());

                                } else {
                                intent.putExtra("searchText", mBarCode);
                                }
                                    startActivity(intent);
                                     }
                                }else{
                                    // An empty list, or a status of 2 or 3, clears the screen's
                                    // list and shows the not-found dialog.
                                    allList.clear();
                                    adapter.notifyDataSetChanged();
                                    mErrDialog.show();
                                    }
                                    
                            }else{
                                // A null goods list shows the same dialog but keeps allList as it
                                // was.
                                mErrDialog.show();
                                   }
                                }
                        }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                            }});
        asyncHttpPost.execute();

    }

    /**
     * 隐藏微店商品-- 微店设置不销售
     *
     */
    private void SetNotSale() {
        RequestParameter params = new RequestParameter(true);
        params.setParam("shopId", mShopId);
        // The token is made once, as an MD5 of the shop id and the current time, and is kept until
        // a success clears it, so a retry after a failure sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(mShopId + String.valueOf(System.currentTimeMillis())) : token;
        try {
            // Gson turns the id list into JSON text, which is parsed back into a JSONArray for the
            // request.
            params.setParam("goodsIdList", new JSONArray(new Gson().toJson(goodsIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setUrl(Constants.MICROGOODSSETNOTSALE);
        params.setParam("token", token);
        // An empty selection shows an error and sends nothing.
        if (goodsIdList != null) {
            if (goodsIdList.size() == 0) {
                new ErrDialog(WeishopGoodsListActivity.this, "请先选择商品！").show();
                return;
            }
        }
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {

                    	// On success the selected ids and the token are cleared, batch mode ends,
                    	// the search flags reset to a plain keyword load, and the list reloads.
                    	if(goodsIdList != null){
                    		goodsIdList.clear();
                    	}
                        token = null;
                        mWeishop_batch_btn.setVisibility(View.VISIBLE);
                        weishop_push_away.setVisibility(View.VISIBLE);
                        mWeishop_scanning.setVisibility(View.VISIBLE);
                        mWeishop_add.setVisibility(View.VISIBLE);
                        mWeishop_choose_none.setVisibility(View.GONE);
                        mWeishop_unselecter.setVisibility(View.GONE);
                        mWeishop_goodsmansger_listview.setAdapter(adapter);

                        single = 2;
                        mMode = SCAN_MODE;
                        Search = false;
                        mSearchType = 1;
                        isCategory = false;
                        isScan = false;
                        setTitleBar();
                        CheckWeishopGoods();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeishopGoodsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();

    }

    /**
     * 批量操作弹出框点击事件
     */
    @Override
    public void onItemClick(int viewId) {

        // Batch pricing receives the selected ids and the shop id, and its return under request
        // 1001 ends batch mode. Hiding from sale calls SetNotSale directly.
        if (viewId == R.id.weishop_goods_batch_price) {
            // 批量修改价格
            Intent intent = new Intent(WeishopGoodsListActivity.this, WeiShopBatchPriceActivity.class);
            intent.putStringArrayListExtra("goodsIdList", goodsIdList);
            intent.putExtra("shopId", mShopId);
            startActivityForResult(intent, 1001);
        } else if (viewId == R.id.weishop_goods_no_sale) {
            // 批量下架接口
            SetNotSale();
        }
        // The batch dialog closes after either choice, and also for any other view id.
        mWeishopGoodsBatchDialog.dismiss();
    }

    /**
     * Renders batch-mode rows from the same allList, with a checked or unchecked icon taken from
     * each goods' selected flag; the sold-out badge follows the same status rules as Adapter.
     */
    private class BatchAdapter extends CommonAdapter<GoodsVoNew> {

        public BatchAdapter(Context context, List<GoodsVoNew> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, GoodsVoNew goodsVoNew) {
            holder.setTextView(R.id.weishop_batch_goods_name, goodsVoNew.getGoodsName(), "");
            holder.setTextView(R.id.weishop_batch_goods_code, "条形码:" + goodsVoNew.getBarCode(), "");
            if(goodsVoNew.getMicroShelveStatus() != null){
                if (goodsVoNew.getMicroShelveStatus().equals("1")) {
                    holder.setVisibility(R.id.weishop_batch_sold_out, false);// 状态
                }else if(goodsVoNew.getMicroShelveStatus().equals("2")){
                    holder.setImgResource(R.id.weishop_batch_sold_out, R.drawable.sold_out);
                    holder.setVisibility(R.id.weishop_batch_sold_out, true);
                }
            }
            // The icon is set on every bind, so a reused row always reflects the current flag
            // after a select-all or a toggle.
            if (goodsVoNew.isSelected()) {
                holder.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                holder.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }
        }

    }


}
