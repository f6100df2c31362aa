/*
 * Runs a goods home screen built around a right-side drawer of categories, a search box with scan
 * and add buttons, a count label filled by SaleCount, and a quick-set action offered in a bottom
 * popup. Text searches, scan results and category picks all set the shared fields mSearchType,
 * mCategoryId, mBarCode and isCategory, then call CheckWeishopGoodsList. That method opens a
 * detail screen, a result list or a dialog, depending on how many goods come back. When a code
 * search returns no list, the user can confirm a second lookup through CheckGoodsList against the
 * general goods list. The quick-set path runs getquicksetcount, then a confirm dialog, then
 * quickSetSale; while the server reports status 1, the overlay from showDialog locks the page
 * until systemMessageReceiver calls dismissDialog and SaleCount again. The fields asyncHttpPost
 * and asyncHttpPost1 each hold only the most recently started request, which is what onBackPressed
 * cancels.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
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
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Extends GoodsManagerBaseActivity and overrides its onClick, which is the click listener for the
 * three buttons inside the quick-set popup built by PushawayChoose.
 */
public class WeishopHomepage extends GoodsManagerBaseActivity {
    /**
     * Drawer attached on the right in onCreate; it hosts both the page content and the category
     * list, so most views are looked up through it rather than through the activity.
     */
    private MenuDrawer mMenu;
    private ListView mMenuList;
    private TextView rightTitle, leftTitle, centerTitle;
    private MenuAdapter menuAdapter;
    /**
     * Category rows for the drawer; it stays empty until SortManager succeeds, and its size
     * decides whether a tap on the title's right side loads categories or only toggles the drawer.
     */
    private List<CategoryVo> mdataList = new ArrayList<CategoryVo>();
    private EditText mWeishop_search_input;
    private ImageView mWeishop_style_search_arrows;
    private ImageView help;
    private TextView mSearch;
    private TextView mWeishop_scan_view;
    private ImageButton mWeishop_scanning;
    private ImageButton mWeishop_add;
    private ImageButton mWeishop_unselecter;
    private ImageButton mWeishop_choose_none;
    private PullToRefreshListView mWeishop_goodsmansger_listview;
    private ImageButton mWeishop_batch_btn;
    private TextView mStyle_count;
    private ImageButton weishop_push_away;
    private ComfirmDialog mComfirmDialog;
    private ErrDialog mErrDialog, SortComfirmDialog;
    /**
     * mShopId is sent with SaleCount and CheckWeishopGoodsList and may be replaced on every
     * onResume; mCategoryId and mBarCode feed the goods query and are set or cleared by the
     * search, scan and category handlers.
     */
    private String mShopId, mCategoryId, mBarCode;
    private PopupWindow pushawayChooser;
    /**
     * Set to true in onResume when both a distribution shop id and a bind flag are present; it is
     * passed as an extra to the add screen and the goods list screen.
     */
    private boolean distribution;
    private RelativeLayout root;// 根窗口，用来设置PopupWindow显示的位置
    /**
     * Query mode sent as searchType: 1 from the search button and from a scan result, 2 from a
     * category pick; it also chooses which no-result dialog appears. It is null until one of those
     * handlers runs, and it is passed as is to the list screen from the middle layout.
     */
    private Integer mSearchType;
    /**
     * Last count received from SaleCount or from either quick-set request; showQuickSaleMessage
     * formats this value into its confirm text.
     */
    private int Count = 0;//滞销品数量
    private LinearLayout titleRightLayout;
    /**
     * True only after a category pick; it stops a single search hit from opening the detail screen
     * directly.
     */
    private boolean isCategory = false;

    private RelativeLayout weishop_common_top_layout_sen_layout;
    private String shopId;
    private LinearLayout quickSaleLoadingLayout;
    /**
     * asyncHttpPost holds whichever of SaleCount, SortManager, CheckWeishopGoodsList or
     * CheckGoodsList started last, and asyncHttpPost1 holds the last quick-set request; starting a
     * new request replaces the stored one.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost1;
    /**
     * Status from the quick-set replies, where 1 leads to the overlay from showDialog; it keeps
     * its old value when a reply body is null.
     */
    private int quickSetStatus;
    /**
     * Guards against registering the receiver twice across repeated onResume calls and against
     * unregistering it twice between onBackPressed and onDestroy.
     */
    private boolean receiverRegistered = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        mMenu.setContentView(R.layout.base_title_activity);
        mMenu.setMenuView(R.layout.classify_dialog);

        // 获取shopId
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() != null)) {
            // Entity model 1, or model 2 with a shop present, takes the shop id; every other case
            // falls back to the organization id. getIntentData and CheckGoodsList repeat the same
            // rule.
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        FrameLayout frameLayout = (FrameLayout) mMenu.findViewById(R.id.base_title_body);
        frameLayout.requestFocus();
        // An mBgId of -1 means no custom background is chosen, so the layout keeps its own
        // background.
        if (RetailApplication.mBgId != -1) {
            frameLayout.setBackgroundResource(RetailApplication.mBgId);
        }
        getLayoutInflater().inflate(R.layout.weishop_goods_homepage, frameLayout, true);
        getIntentData();
        findview();
        initData();
        addListener();
    }


    /**
     * Looks up the page views, hides the batch-mode controls and the goods list, and creates the
     * three dialogs that later handlers show. Views inside the drawer content are found through
     * mMenu; a few others are found through the activity.
     */
    private void findview() {
        //加载等待布局
        quickSaleLoadingLayout = (LinearLayout) findViewById(R.id.quick_sale_loading);
        root = (RelativeLayout) findViewById(R.id.weishopgoodshome);
        //搜索框
        mWeishop_search_input = (EditText) mMenu.findViewById(R.id.weishop_search_input);
        //扫码按钮
        mWeishop_scan_view = (TextView) mMenu.findViewById(R.id.weishop_scan_view);
        //滞销品数量
        mStyle_count = (TextView) mMenu.findViewById(R.id.microshop_home_style_count);
        //搜索按钮
        mSearch = (TextView) findViewById(R.id.microshop_homepage_search);
        mWeishop_style_search_arrows = (ImageView) findViewById(R.id.weishop_style_search_arrows);
        //扫码
        mWeishop_scanning = (ImageButton) mMenu.findViewById(R.id.weishop_scanning);
        //添加商品按钮
        mWeishop_add = (ImageButton) mMenu.findViewById(R.id.weishop_add);
        //点击批量不见部分按钮右上角取消按钮
        mWeishop_unselecter = (ImageButton) mMenu.findViewById(R.id.weishop_unselecter);
        //全选不见部分按钮
        mWeishop_choose_none = (ImageButton) mMenu.findViewById(R.id.weishop_choose_none);
        //一键下架
        weishop_push_away = (ImageButton) mMenu.findViewById(R.id.weishop_push_away);
        weishop_push_away.setVisibility(View.VISIBLE);
        mWeishop_unselecter.setVisibility(View.GONE);
        mWeishop_choose_none.setVisibility(View.GONE);
        mWeishop_goodsmansger_listview = (PullToRefreshListView) mMenu.findViewById(R.id.weishop_goodsmansger_listview);
        mWeishop_goodsmansger_listview.setVisibility(View.GONE);
        mWeishop_batch_btn = (ImageButton) mMenu.findViewById(R.id.weishop_batch_btn);
        // The batch button is hidden and also given zero width in its LinearLayout row, so it
        // takes no space even if it is later made visible.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mWeishop_batch_btn.getLayoutParams();
        mParams.width = 0;
        mWeishop_batch_btn.setLayoutParams(mParams);
        mWeishop_batch_btn.setVisibility(View.GONE);
        mMenuList = (ListView) mMenu.findViewById(R.id.attr_lib_manage_listview);
        rightTitle = (TextView) mMenu.findViewById(R.id.title_right_tv);
        leftTitle = (TextView) mMenu.findViewById(R.id.title_left_tv);
        centerTitle = (TextView) mMenu.findViewById(R.id.title_center_tv);
        titleRightLayout = (LinearLayout) mMenu.findViewById(R.id.title_right);
        weishop_common_top_layout_sen_layout = (RelativeLayout) mMenu.findViewById(R.id.weishop_common_top_layout_sen_layout);
        // SortManager refills mdataList in place and calls notifyDataSetChanged on this adapter,
        // so the drawer list never needs a new adapter.
        menuAdapter = new MenuAdapter(this, mdataList, R.layout.attr_lib_classify_item);
        mMenuList.setAdapter(menuAdapter);
        // Shown when a searchType 1 query on the shop goods returns no list; its confirm button
        // runs CheckGoodsList on the general goods list, and its cancel button only closes it.
        mComfirmDialog = new ComfirmDialog(this,
                "商品未在微店销售，确定要在微店设置销售吗？");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        // mErrDialog reports that CheckGoodsList found nothing usable; SortComfirmDialog reports a
        // null result for any search that is not searchType 1.
        mErrDialog = new ErrDialog(this,
                "未查询到商品，请先在商品管理里添加该商品");
        SortComfirmDialog = new ErrDialog(this,
                "该分类下暂无商品!");

        help = (ImageView) findViewById(R.id.help);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1; a
        // null industry kind hides it.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * 内部类为了获得分类名字和id
     */
    public class Category extends CategoryVo {
        public Category(String microname, String categoryId) {
            this.microname = microname;
            this.categoryId = categoryId;
        }

    }

    /**
     * Reads no intent extras; it sets mShopId from application state with the same model rule as
     * onCreate, and onResume may replace the value afterwards.
     */
    private void getIntentData() {
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }
    }

    /**
     * Sets the title texts and the back action, and collapses the clear-search arrow to zero width
     * while the search box starts empty.
     */
    private void initData() {
        centerTitle.setText("微店商品");
        rightTitle.setText("分类");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.attr_classify_btn_icon, 0, 0, 0);
        leftTitle.setText("返回");
        leftTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 搜索框为空时，隐藏删除按钮
        if (mWeishop_search_input.getText().toString().equals("")) {
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mWeishop_style_search_arrows.getLayoutParams();
            mParams.width = 0;
            mWeishop_style_search_arrows.setLayoutParams(mParams);
        }
    }

    /**
     * Shows the loading overlay, starts its progress animation and turns off the page controls, so
     * no search, scan, add or quick-set can begin while a quick-set is reported as running.
     * dismissDialog re-enables the same controls, so any control added here must also be restored
     * there.
     */
    private void showDialog() {
        weishop_common_top_layout_sen_layout.setClickable(false);
        weishop_common_top_layout_sen_layout.setEnabled(false);
        mStyle_count.setEnabled(false);
        mStyle_count.setClickable(false);
        mWeishop_search_input.setEnabled(false);
        mWeishop_search_input.setClickable(false);
        mWeishop_scan_view.setClickable(false);
        mSearch.setClickable(false);
        mWeishop_scanning.setClickable(false);
        mWeishop_add.setClickable(false);
        mWeishop_unselecter.setClickable(false);
        mWeishop_choose_none.setClickable(false);
        weishop_push_away.setClickable(false);
        mWeishop_batch_btn.setClickable(false);
        quickSaleLoadingLayout.setVisibility(View.VISIBLE);
        //加载等待布局
        View animImage = findViewById(R.id.loading_image);
        Animation animation = AnimationUtils.loadAnimation(this, com.cyterel.lib.R.anim.progress_anim);
        animImage.startAnimation(animation);
    }

    /**
     * Reverses showDialog and hides the overlay; it is called by the system message receiver and
     * when quickSetSale fails.
     */
    private void dismissDialog() {
        weishop_common_top_layout_sen_layout.setClickable(true);
        weishop_common_top_layout_sen_layout.setEnabled(true);
        mStyle_count.setEnabled(true);
        mStyle_count.setClickable(true);
        mWeishop_search_input.setEnabled(true);
        mWeishop_search_input.setClickable(true);
        mWeishop_scan_view.setClickable(true);
        mSearch.setClickable(true);
        mWeishop_scanning.setClickable(true);
        mWeishop_add.setClickable(true);
        mWeishop_unselecter.setClickable(true);
        mWeishop_choose_none.setClickable(true);
        weishop_push_away.setClickable(true);
        mWeishop_batch_btn.setClickable(true);
        quickSaleLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Wires every click handler. The search and category handlers set the shared query fields
     * before calling CheckWeishopGoodsList, which reads those fields when it builds the request.
     */
    private void addListener() {
        //事件监听
        SearchCommon.SearchCommonEdit(mWeishop_search_input, mWeishop_style_search_arrows);
        titleRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the overlay is visible, the drawer stays shut and an error dialog explains
                // why.
                if (quickSaleLoadingLayout != null && quickSaleLoadingLayout.getVisibility() == View.VISIBLE) {
                    ErrDialog dialog = new ErrDialog(WeishopHomepage.this, getString(R.string.MS_MSG_000036));
                    dialog.show();
                } else {
                    // The first tap loads categories, and SortManager opens the drawer on success;
                    // later taps only toggle it. If the load fails, the list stays empty and the
                    // next tap tries again.
                    if (mdataList.size() == 0) {
                        SortManager();
                    } else {
                        mMenu.toggleMenu();
                    }
                }
            }
        });
        // 点击扫码
        mWeishop_scanning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent openCameraIntent = new Intent(
                        WeishopHomepage.this, MipcaActivityCapture.class);
                // Request code 1 marks a scan result in onActivityResult; the scan text field and
                // the scan button start the same capture screen.
                startActivityForResult(openCameraIntent, 1);
            }
        });
        mWeishop_scan_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent openCameraIntent = new Intent(
                        WeishopHomepage.this, MipcaActivityCapture.class);
                startActivityForResult(openCameraIntent, 1);
            }
        });
        //添加商品按钮
        mWeishop_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWeishop_search_input.setText("");
                Intent intent = new Intent(WeishopHomepage.this,
                        WeishopAddGoodsList.class);
                intent.putExtra("distribution", distribution);
                startActivity(intent);
            }
        });
        //一键下架
        weishop_push_away.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PushawayChoose();
            }
        });
        //点击中间的布局跳转到商品列表页面
        weishop_common_top_layout_sen_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWeishop_search_input.setText("");
                Intent intent = new Intent(WeishopHomepage.this, WeishopGoodsListActivity.class);
                intent.putExtra("Search", false);
                intent.putExtra("distribution", distribution);
                intent.putExtra("mSearchType", mSearchType);
                // Request code 100 is also used by the popup's category picker; an OK result from
                // either screen shows the loading overlay.
                startActivityForResult(intent, 100);

            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击查询，跳转到搜索结果页面
                mSearchType = 1;
                // Clears the barcode and category state left by an earlier scan or category pick,
                // so this query uses only the typed text with searchType 1.
                mBarCode = null;
                isCategory = false;
                mCategoryId = null;
                CheckWeishopGoodsList();
            }
        });

        mComfirmDialog.getCancleBtn().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mComfirmDialog.dismiss();
                    }
                });
        mComfirmDialog.getComfirmBtn().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Confirming repeats the current search text and barcode against the
                        // general goods list, then closes this dialog.
                        CheckGoodsList();
                        mComfirmDialog.dismiss();
                    }
                });
        // 点击分类，按分类查询商品
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mMenu.toggleMenu();
                // Reads the category id by drawer position; row 0 carries 001 from SortManager,
                // which CheckWeishopGoodsList turns into a null categoryId.
                mCategoryId = mdataList.get(position).getCategoryId();
                mSearchType = 2;
                isCategory=true;
                CheckWeishopGoodsList();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeishopHomepage.this,
                        HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the quick-set popup buttons. sub_goods closes the popup and opens the category
        // picker with request code 100. all_goods leaves the popup open while getquicksetcount
        // asks the server; the popup is closed only when the user confirms in
        // showQuickSaleMessage.
        switch (v.getId()) {
            case R.id.sub_goods:
                pushawayChooser.dismiss();
                startActivityForResult(new Intent(this, WeishopSelectCategory.class), 100);
                break;
            case R.id.cancel_selection:
                pushawayChooser.dismiss();
                break;
            case R.id.all_goods:
                getquicksetcount();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The shop id is chosen again on every resume, in priority order: the distribution shop
        // when both its id and bind flag are set, then the organization when the companion id is
        // null or -1, then the shop. If none of these match, mShopId keeps its previous value.
        super.onResume();
        //shopId发生改变，刷新页面
        if (RetailApplication.getMBistributionShopId() != null
                && RetailApplication.getMShopBindFlg() != null) {
            distribution = true;
            mShopId = RetailApplication.getMBistributionShopId();
        } else if (RetailApplication.getOrganizationVo() != null
                && (RetailApplication.getMCompanionId() == null || RetailApplication.getMCompanionId().intValue() == -1)) {
            mShopId = RetailApplication.getOrganizationVo().getId();
        } else if (RetailApplication.getShopVo() != null) {
            mShopId = RetailApplication.getShopVo().getShopId();
        }
        // The filter matches the custom action that systemMessageReceiver checks again inside
        // onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SystemMessageBroadcast");
        // The receiver is registered once and is unregistered in onBackPressed or onDestroy.
        if (!receiverRegistered) {
            registerReceiver(systemMessageReceiver, filter);
            receiverRegistered = true;
        }
        // Runs on every resume, so returning from the detail, list, add or picker screens
        // refreshes the count with the shop id chosen above.
        SaleCount();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the overlay, unregisters the receiver and cancels the stored requests; if
        // unregisterReceiver throws, the exception is caught and the activity is finished instead.
        quickSaleLoadingLayout.setVisibility(View.GONE);
        if (systemMessageReceiver != null) {
            try {
                unregisterReceiver(systemMessageReceiver);
                receiverRegistered = false;
            } catch (Exception e) {
                finish();
            }
        }

        // Only the request stored last in each field is cancelled; SaleCount's callback also
        // checks isFinishing before touching views.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only while the flag shows the receiver is still registered, so an earlier
        // unregister in onBackPressed is not repeated.
        if (receiverRegistered) {
            unregisterReceiver(systemMessageReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    //返回的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request code 1, the scanned value comes in the deviceCode extra; it fills the search
        // box and becomes mBarCode for a searchType 1 query. For example, a scan returning
        // 6901234567890 puts that text in the box, sends it as barcode, and calls
        // CheckWeishopGoodsList.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //当requestCode和Intent和resultCode都OK的时候获取deviceCode的值
            String deviceCode = intent.getStringExtra("deviceCode");
            if (deviceCode != null) {
                //显示deviceCode
                mWeishop_search_input.setText(deviceCode);
            }
            // isCategory and mCategoryId are not reset on this path, so a category picked earlier
            // is still sent along with the scanned code.
            mBarCode = deviceCode;
            mSearchType = 1;
            CheckWeishopGoodsList();
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            if (quickSaleLoadingLayout == null) {
                quickSaleLoadingLayout = (LinearLayout) findViewById(R.id.quick_sale_loading);
            }
            // An OK result with request code 100 shows the overlay, which stays until the system
            // message broadcast clears it.
            showDialog();
        }
    }

    /**
     * 显示一键下架提示信息
     */
    private void showQuickSaleMessage() {
        // The message formats Count into the confirm text; the callback closes the popup and locks
        // the page with showDialog before quickSetSale is sent.
        DialogUtils.showOpInfo(WeishopHomepage.this,
                getString(R.string.pushgoodscounttip, Count),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String message, Object... args) {
                        pushawayChooser.dismiss();
                        showDialog();
                        quickSetSale();
                    }
                });
    }

    /**
     * Fetches the count and status for the quick-set action. Status 1 shows the overlay; otherwise
     * a positive Count opens the confirm dialog, and zero or less shows an error. For example,
     * count 5 with status 0 shows the confirm with 5, while a null reply reuses the previous Count
     * and status.
     */
    private void getquicksetcount() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_COUNT);
        asyncHttpPost1 = new AsyncHttpPost(WeishopHomepage.this, requestParameter, QuickSetSaleVo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        QuickSetSaleVo count = (QuickSetSaleVo) result;
                        if (count != null) {
                            Count = count.getCount();
                            quickSetStatus = count.getQuickSetStatus();
                        }

                        if (quickSetStatus == 1) {
                            showDialog();
                        } else {
                            if (Count > 0) {
                                showQuickSaleMessage();
                            } else {
                                ErrDialog dialog = new ErrDialog(WeishopHomepage.this, getString(R.string.no_goods_up));
                                dialog.show();
                            }

                        }
                    }

                    @Override
                    public void onFail(final Exception e) {
                        // A failed request only shows a toast, and the popup stays open.
                        Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost1.execute();
    }


    /**
     * Sends the quick-set request after showDialog has already locked the page. Status 1 in the
     * reply keeps the overlay up for the broadcast to clear; any other status changes nothing
     * here, and a failure unlocks the page through dismissDialog.
     */
    private void quickSetSale() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_SALE);
        asyncHttpPost1 = new AsyncHttpPost(WeishopHomepage.this, requestParameter, QuickSetSaleVo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        QuickSetSaleVo count = (QuickSetSaleVo) result;
                        if (count != null) {
                            Count = count.getCount();
                            quickSetStatus = count.getQuickSetStatus();
                        }
                        if (quickSetStatus == 1) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onFail(final Exception e) {
                        dismissDialog();
                        Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * @Title: PushawayChoose @Description: 一键下架弹出框选择
     */
    private void PushawayChoose() {
        //键盘强制关闭
        InputMethodManager m = (InputMethodManager) WeishopHomepage.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden so it does not cover the popup that rises from the bottom;
        // getCurrentFocus() is null when no view holds focus.
        if (WeishopHomepage.this.getCurrentFocus() != null) {
            m.hideSoftInputFromWindow(WeishopHomepage.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The popup content is inflated again on each call, and its three buttons are routed to
        // this activity's onClick.
        View customView = LayoutInflater.from(WeishopHomepage.this).inflate(
                R.layout.weishop_homepage_popup, null);
        //所有商品
        customView.findViewById(R.id.all_goods).setOnClickListener(WeishopHomepage.this);
        //子分类下商品
        customView.findViewById(R.id.sub_goods).setOnClickListener(WeishopHomepage.this);
        //取消
        customView.findViewById(R.id.cancel_selection).setOnClickListener(WeishopHomepage.this);
        // The PopupWindow is created on the first call, using the content view inflated then, and
        // is reused on later calls.
        if (pushawayChooser == null) {
            pushawayChooser = new PopupWindow(customView,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        }
        // 添加弹出、弹入的动画
        pushawayChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        //窗口背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity; the dismiss listener restores full opacity, so
        // closing the popup in any way clears the dim.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pushawayChooser.setFocusable(true);
        pushawayChooser.setTouchable(true);
        // With outside touch enabled and a background drawable set, a tap outside the popup closes
        // it, which also runs the dismiss listener.
        pushawayChooser.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(00000000);
        pushawayChooser.setBackgroundDrawable(dw);
        //取消弹出框使窗口变亮
        pushawayChooser.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        // Anchored to the bottom of the root layout with no offset; the bottom-bar animation style
        // set above plays when the popup shows and hides.
        pushawayChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @Title: SaleCount
     * @Description: 获取滞销品数量
     */
    private void SaleCount() {
        RequestParameter requestParameter = new RequestParameter(true);
        // Uses mShopId as set by getIntentData or by the most recent onResume.
        requestParameter.setParam("shopId", mShopId);
        requestParameter.setUrl(Constants.MICROGOODSSALECOUNT);
        asyncHttpPost = new AsyncHttpPost(WeishopHomepage.this, requestParameter,
                SaleCountResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                /**
                 * 防止当加载HTTP请求未结束时，用户强制退出时产生异常
                 */
                if (WeishopHomepage.this.isFinishing()) {
                    return;
                }
                SaleCountResult responseJson = (SaleCountResult) result;
                if (responseJson != null) {
                    // Status 1 means a quick-set is still running: the overlay is shown and the
                    // label is left as it was. Otherwise Count and the label take the server
                    // value, so a count of 12 is shown as "12".
                    if (responseJson.getQuickSetStatus() == 1) {
                        showDialog();
                    } else {
                        Count = responseJson.getCount();
                        mStyle_count.setText(Count + "");
                    }
                }
            }

            @Override
            public void onFail(final Exception e) {
                Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG)
                        .show();
            }

        });
        asyncHttpPost.execute();
    }

    /**
     * Response body for SaleCount: the count as a nullable Integer together with the quick-set
     * status.
     */
    private class SaleCountResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        Integer count;
        int quickSetStatus;

        public void setQuickSetStatus(int quickSetStatus) {
            this.quickSetStatus = quickSetStatus;
        }

        public int getQuickSetStatus() {
            return quickSetStatus;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

    }

    /**
     * @Title: SortManager
     * @Description: 获取分类属性列表
     */
    private void SortManager() {
        // Requests the category list with hasNoCategory set to true, rebuilds mdataList with the
        // all entry first, refreshes the adapter and opens the drawer.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("hasNoCategory", true);
        requestParameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(WeishopHomepage.this, requestParameter,
                CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                CategoryBo categoryBo = (CategoryBo) result;
                // Clearing first keeps repeated loads from duplicating rows, and the synthetic
                // entry always sits at position 0.
                mdataList.clear();
                mdataList.add(new Category("全部","001"));
                mdataList.addAll(categoryBo.getCategoryList());

                menuAdapter.notifyDataSetChanged();
                mMenu.toggleMenu();

            }

            @Override
            public void onFail(final Exception e) {
                Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG)
                        .show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * @Title: CheckWeishopGoodsList
     * @Description: 查询微店商品列表
     */
    private void CheckWeishopGoodsList() {
        // Builds the shop goods query from mShopId, mSearchType, the trimmed search text,
        // mCategoryId and mBarCode, then routes the result to the detail screen, the list screen
        // or a dialog.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("shopId", mShopId);
        requestParameter.setParam("searchType", mSearchType);
        requestParameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // Category id mapping: a null mCategoryId leaves the parameter unset, 001 sends null,
        // noCategory sends "0", and any other id is sent as is.
        if (mCategoryId != null) {
            if (mCategoryId.equals("001")) {
                requestParameter.setParam("categoryId", null);
            } else if (mCategoryId.equals("noCategory")) {
                requestParameter.setParam("categoryId", "0");
            } else {
                requestParameter.setParam("categoryId", mCategoryId);
            }

        }


        requestParameter.setParam("barcode", mBarCode);
        requestParameter.setParam("createTime", null);
        requestParameter.setUrl(Constants.MICROGOODSLIST);
        asyncHttpPost = new AsyncHttpPost(WeishopHomepage.this, requestParameter,
                WeishopGoodsListActivity.GoodsVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        WeishopGoodsListActivity.GoodsVoResult goodsVoResult = (WeishopGoodsListActivity.GoodsVoResult) result;
                        if (goodsVoResult != null) {
                            // 判断是搜索是否有结果
                            if (goodsVoResult.getGoodsVoList() != null) {
                                // A single hit opens the detail screen only for text or scan
                                // searches; a category with one goods item still opens
                                // WeishopGoodsListActivity. A list that is non-null but empty also
                                // takes the list branch.
                                if (goodsVoResult.getGoodsVoList().size() == 1
                                        && !isCategory) {

                                    // 搜索都有且只有一条结果， 跳转到商品详情
                                    int num = goodsVoResult.getGoodsVoList()
                                            .size() - 1;
                                    Intent detailIntent = new Intent(
                                            WeishopHomepage.this,
                                            WeiShopGoodsDetail.class);
                                    detailIntent.putExtra("GoodsId", goodsVoResult
                                            .getGoodsVoList().get(num).getGoodsId());
                                    startActivity(detailIntent);
                                } else {

                                    // 搜索有多条结果， 跳转到商品搜索结果列表
                                    Intent listIntent = new Intent(
                                            WeishopHomepage.this,
                                            WeishopGoodsListActivity.class);
                                    // A scanned barcode takes priority over the box text as the
                                    // list screen's search text.
                                    if (CommonUtils.isEmpty(mBarCode)) {
                                        listIntent.putExtra("searchText", mWeishop_search_input
                                                .getText().toString().trim());
                                    } else {

                                        listIntent.putExtra("searchText", mBarCode);
                                    }
                                    listIntent.putExtra("isCategory", isCategory);
                                    listIntent.putExtra("mSearchType", mSearchType);
                                    // 判断从那里进行搜索
                                    listIntent.putExtra("Search", true);
                                    // The category id is passed on only for searchType 2.
                                    if (mSearchType == 2) {
                                        listIntent.putExtra("mCategoryId", mCategoryId);
                                    }
                                    startActivity(listIntent);
                                }
                            } else {
                                // 无查询到结果， 提示用户添加商品
                                if (mSearchType == 1) {

                                    // A null list with searchType 1 offers the lookup in the
                                    // general goods list; any other search type shows the
                                    // empty-category dialog instead.
                                    mComfirmDialog.show();
                                } else {

                                    SortComfirmDialog.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(final Exception e) {
                        Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * @Title: CheckGoodsList
     * @Description: 添加商品列表判断
     */
    private void CheckGoodsList() {
        // Searches the general goods list with searchType 1 and the same text and barcode, using a
        // shop id chosen by the onCreate rule rather than mShopId. A search status of 2 or 3, an
        // empty list or a null list shows mErrDialog; one hit opens the detail screen with its
        // up/down status; more than one opens WeishopAddGoodsList.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("searchType", 1);
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() != null)) {
            requestParameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        } else {
            requestParameter.setParam("shopId", RetailApplication.getOrganizationVo().getId());
        }
        requestParameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        requestParameter.setParam("categoryId", "");
        requestParameter.setParam("barCode", mBarCode);
        requestParameter.setParam("createTime", null);
        requestParameter.setUrl(Constants.GOODS_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(WeishopHomepage.this, requestParameter,
                WeishopGoodsListActivity.GoodsVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        WeishopGoodsListActivity.GoodsVoResult goodsVoResult = (WeishopGoodsListActivity.GoodsVoResult) result;
                        if (goodsVoResult != null) {
                            // 判断是搜索是否有结果
                            if (goodsVoResult.getSearchStatus() != null
                                    && (goodsVoResult.getSearchStatus().equals(2) || goodsVoResult
                                    .getSearchStatus().equals(3))) {
                                mErrDialog.show();
                                // 无查询到结果， 提示用户添加商品
                            } else {
                                if (goodsVoResult.getGoodsVoList() != null
                                        && goodsVoResult.getGoodsVoList().size() == 0) {
                                    mErrDialog.show();
                                    // 无查询到结果， 提示用户添加商品
                                } else {
                                    if (goodsVoResult.getGoodsVoList() != null
                                            && goodsVoResult.getGoodsVoList().size() == 1) {
                                        // 搜索都有且只有一条结果， 跳转到商品详情
                                        int num = goodsVoResult.getGoodsVoList()
                                                .size() - 1;
                                        Intent detailIntent = new Intent(
                                                WeishopHomepage.this,
                                                WeiShopGoodsDetail.class);
                                        detailIntent.putExtra("GoodsId", goodsVoResult
                                                .getGoodsVoList().get(num).getGoodsId());
                                        detailIntent.putExtra("upDownStatus",
                                                goodsVoResult
                                                        .getGoodsVoList().get(num)
                                                        .getUpDownStatus());
                                        startActivity(detailIntent);
                                    } else if (goodsVoResult.getGoodsVoList() != null
                                            && goodsVoResult.getGoodsVoList().size() > 1) {
                                        // 搜索有多条结果， 跳转到商品搜索结果列表
                                        Intent listIntent = new Intent(
                                                WeishopHomepage.this,
                                                WeishopAddGoodsList.class);
                                        // As in CheckWeishopGoodsList, a non-empty barcode
                                        // replaces the box text as the search text.
                                        if (CommonUtils.isEmpty(mBarCode)) {
                                            listIntent.putExtra("searchText", mWeishop_search_input
                                                    .getText().toString().trim());
                                        } else {

                                            listIntent.putExtra("searchText", mBarCode);
                                        }
                                        startActivity(listIntent);
                                    } else {
                                        // 无查询到结果， 提示用户添加商品
                                        mErrDialog.show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(final Exception e) {
                        Toast.makeText(WeishopHomepage.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * @ClassName: MenuAdapter
     * @Description: 分类适配器
     */
    private class MenuAdapter extends CommonAdapter<CategoryVo> {

        public MenuAdapter(Context context, List<CategoryVo> mDatas,
                           int itemLayoutResId) {
            super(context, mDatas, itemLayoutResId);
        }

        @Override
        public void conver(ViewHolder helper, CategoryVo item) {
            // Binds each row's microname to its text view; the third argument is the text shown
            // when the name is not set.
            helper.setTextView(R.id.attr_item_name, item.getMicroname(), "属性名未设置");
        }

    }

    //接收系统消息广播
    BroadcastReceiver systemMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The message type and business type are read from shared preferences rather than from
            // the broadcast intent.
            if ("android.intent.action.SystemMessageBroadcast".equals(intent.getAction())) {
                SharedPreferences preferences = context.getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                String msgType = preferences.getString("PREF_SEND_MSG", "");
                String businessType = preferences.getString("PREF_SEND_BUSINESSTYPE", "");
                // 业务类别为一键设置销售
                if ("4".equals(msgType) && "1".equals(businessType)) {
                    //处理服务器过来消息
                    if (quickSaleLoadingLayout != null) {
                        // The overlay is dismissed only when a message type of 4 and a business
                        // type of 1 are stored, and only once the loading layout has been found.
                        dismissDialog();
                    }
                    // The business type is removed before the refresh, so a later broadcast that
                    // finds the same stored message type no longer matches and the completion is
                    // handled once; commit writes the change synchronously.
                    preferences.edit().remove("PREF_SEND_BUSINESSTYPE").commit();
                    // Refreshes the count; if the server still reports status 1, SaleCount shows
                    // the overlay again.
                    SaleCount();
                }
            }
        }
    };

}
