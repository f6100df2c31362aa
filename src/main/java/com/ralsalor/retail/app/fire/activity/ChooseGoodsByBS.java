/*
 * Shows a server-backed list of goods in which the user can browse, pick one item, or check many
 * and submit them. The single field mState selects one of four modes, and every mode change is
 * followed by initTitleBar, initContentView and initBottomView, which rebuild the title-bar
 * handlers, the list adapter and click handler, and the bottom buttons. mSearchParams holds the
 * current query: setDefaultParams resets it, setParams copies it into a request, doRefershTask
 * replaces mGoodsList, and doLoadTask appends to it, paging by the createTime from the last
 * response. Selection flags live on the GoodsVoNew items that all three adapters share, and the
 * multi-select confirm either posts them through doSaveTask or hands their ids to AddSaleActivity.
 * The category drawer loads on first use, and camera scans and key-based code reads both become
 * barcode searches.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.app.fire.activity.goodsmanager.GoodsCategoryActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.AddSaleActivity;
import com.ralsalor.retail.app.fire.data.SaleGoodVo;
import com.ralsalor.retail.app.fire.result.GoodsVoNew;
import com.ralsalor.retail.app.fire.result.GoodsVoResult;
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
import com.ralsalor.retail.member.common.CommonUtils;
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
 * Implements OnKeyCodeReadListener so that codes assembled by codeReader from key events reach
 * onKeyCodeRead.
 */
public class ChooseGoodsByBS extends GoodsManagerBaseActivity implements OnKeyCodeReadListener {

    protected static final int SAVE = 0;
    protected static final int MANAGER = 1;
    /**
     * Request code for the shop picker. onActivityResult accepts its answer only together with
     * result code 100, not RESULT_OK.
     */
    private static final int SELECTSHOPRECODE = 2;
    private MenuDrawer mMenu;
    private PullToRefreshListView mListView;
    private EditText mSearchInput;
    private TextView mSearchText;
    private ListView mMenuList;
    private ImageButton mScanButton;
    private ImageButton mAllSelectButton;
    private ImageButton mNoneSelectButton;
    private ImageButton mBatchButton;
    private TextView rightTitle;
    private TextView leftTitle;
    private LinearLayout titleRightLayout;
    private LinearLayout mAttrLibManage;
    // 正常显示状态
    private static int MAIN = 0;
    // 单选状态
    private static int SINGLE_SELECT = 1;
    // 全选状态
    private static int MULTI_SELECT = 2;
    // 全不选状态
    private static int MULTI_NONE_SELECT = 3;

    /**
     * The initial value is overwritten in getIntentData by the "mState" extra, so a caller can
     * open the screen directly in a selection mode.
     */
    private int mState = MAIN;// 标志当前界面处于那个状态，MAIN,SINGLE_SELECT,MULTI_SELECT和MULTI_NONE_SELECT

    private MenuAdapter menuAdapter;
    /**
     * Number of checked items in the two multi modes. The item click listener changes the title
     * only when this reaches 0 or 1. Select-all sets it to the list size, and initContentView and
     * none-select reset it to 0.
     */
    private int mChooseCount;
    private StyleMainAdapter mMainAdapter;
    private StyleSingleAdapter mSingleAdapter;
    private StyleMultAdapter mMultAdapter;
    private TextView mScanText;
    private TextView centerTitle;
    private TextView mShopText;
    private LinearLayout mTopLayout;
    /**
     * Shop or organization id chosen in onCreate, replaced by the id returned from the shop
     * picker. setDefaultParams reads it for the multi-shop query.
     */
    private String mShopId;
    private AsyncHttpPost asyncHttpPost;
    private String discountId;

    /**
     * Falls back to 2 when the caller passes no "discountType" extra. It is only used as a request
     * parameter in doSaveTask.
     */
    private Short discountType;

    /**
     * Must be non-null for the non-AddSale confirm to call doSaveTask. MenuAdapter also compares
     * it with "GoodsStyleRangeActivity" to choose which category name to show.
     */
    private String from;
    private AsyncHttpPost mGetCategoryHttpPost;

    /**
     * Created lazily on the first doSaveTask and kept for the life of this activity, so a repeated
     * confirm after a failed save sends the same token.
     */
    private String token;
    // 默认为1；为0时多选确认后进入AddSaleActivity
    protected int mAction = 1;
    private ImageView clear_input;

    /**
     * One list backs StyleMainAdapter, StyleSingleAdapter and StyleMultAdapter. Switching modes
     * swaps adapters but keeps the same items and their selected flags.
     */
    private List<GoodsVoNew> mGoodsList = new ArrayList<GoodsVoNew>();
    // 分类集合（侧边菜单展现的）
    private List<CategoryVo> mdataList = new ArrayList<CategoryVo>();
    private int mFirstInState = MAIN;// 记录初始界面方式 MAIN 或者MULT_SELECT
    private ExAsyncHttpPost mExAsyncHttpPost;
    /**
     * Replaced by a fresh object on every setDefaultParams. Only createTime survives between a
     * refresh and the following load-more calls.
     */
    private SearchParams mSearchParams;
    private CodeReader codeReader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is both the context and the OnKeyCodeReadListener. dispatchKeyEvent feeds
        // it every key event.
        codeReader = new CodeReader(this, this);
        // The drawer wraps the whole screen and the menu slides in from the right. Every later
        // view lookup goes through mMenu because the content lives inside it.
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        mMenu.setContentView(R.layout.base_title_activity);
        mMenu.setMenuView(R.layout.classify_dialog);
        FrameLayout view = (FrameLayout) mMenu.findViewById(R.id.base_title_body);
        view.requestFocus();
        if (RetailApplication.mBgId != -1) {
            view.setBackgroundResource(RetailApplication.mBgId);
        }
        // The body must be inflated before findview runs, because findview looks up the list,
        // buttons and search views inside this layout.
        getLayoutInflater().inflate(R.layout.activity_fire_choosegoods_bs_layout, view, true);
        // Intent data has to be read before the init calls below, since they branch on mState and
        // mAction.
        getIntentData();

        findview();
        addListener();
        initTitleBar();
        initContentView();
        initBottomView();
        // mShopId is still null here, so in the multi-shop case setDefaultParams falls back to the
        // organization id.
        setDefaultParams();

        // Single-shop setup applies for entity model 1, or model 2 when a current shop exists. The
        // shop name is shown greyed without an arrow, and no picker is attached.
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                        .getShopVo() != null)) {
            // 单一门店版本
        	mShopId =  RetailApplication.getShopVo().getShopId();
        	String shopName = RetailApplication.getShopVo().getShopName();
            mShopText.setText(shopName);
            mShopText.setTextColor(getResources().getColor(R.color.member_gray_medium));
            findViewById(R.id.store_arrow).setVisibility(View.GONE);
            // The warehouse strip is hidden for model 1 or when no shop info is loaded.
            // initTitleBar applies the same rule again in MAIN mode.
            if (RetailApplication.getEntityModel().intValue() == 1
                    || RetailApplication.getMShopInfo() == null) {
                mTopLayout.setVisibility(View.GONE);
            }
        } else {
            // 多门店版本
        	mShopId = RetailApplication.getOrganizationVo().getId();	
            String orgName = RetailApplication.getOrganizationVo().getName();
            mShopText.setText(orgName);

            // The multi-shop case replaces the empty listener installed by addListener with one
            // that opens SearchResultTreeActivity, passing the current id and shop-only flags.
            mShopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseGoodsByBS.this, SearchResultTreeActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("mode", 1);
                    intent.putExtra("class", getClassName());
                    startActivityForResult(intent, SELECTSHOPRECODE);
                }
            });
        }

        // Only puts the list into its refreshing state. onCreate issues no request of its own, so
        // the first goods load depends on this reaching the refresh listener set in addListener.
        mListView.setRefreshing(true);

    }

    /**
     * 初始化标题状态，左边，中间和右边
     */
    private void initTitleBar() {
        // 默认隐藏仓库布局
        mTopLayout.setVisibility(View.GONE);
        // 设置中间标题
        centerTitle.setText("选择商品");
        // MAIN mode turns on bezel swipe for the drawer. Back closes the screen, and the right
        // title opens the category drawer, loading it first when needed.
        if (mState == MAIN) {
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);

            // 非单一门店版本 &&非移动端版本依次判断仓库是否可见。
            if (RetailApplication.getEntityModel().intValue() == 1
                    || RetailApplication.getMShopInfo() == null) {
                // This branch runs after the unconditional GONE above, so in MAIN mode the
                // warehouse strip ends up visible whenever the entity model isn't 1 and shop info
                // exists.
                mTopLayout.setVisibility(View.GONE);
            } else {
                mTopLayout.setVisibility(View.VISIBLE);
            }

            // 设置左边title
            leftTitle.setText("返回");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
            leftTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 设置右边title
            rightTitle.setText("分类");
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0, 0);
            rightTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first tap the list is empty, so getCategoryTask runs and toggles the
                    // drawer itself once the data arrives. Later taps only toggle.
                    if (mdataList.size() == 0) {
                        getCategoryTask();
                    } else {
                        mMenu.toggleMenu();
                    }
                }
            });
        } else if (mState == SINGLE_SELECT) {
            // SINGLE_SELECT has the same title as MAIN, except that the warehouse strip keeps the
            // GONE set at the top of this method.
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);

            // 左边title
            leftTitle.setText("返回");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
            leftTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 设置右边title
            rightTitle.setText("分类");
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0, 0);
            rightTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdataList.size() == 0) {
                        getCategoryTask();
                    } else {
                        mMenu.toggleMenu();
                    }
                }
            });
        } else if (mState == MULTI_SELECT) {

            // While items are checked, swipe is disabled and the right layout's click listener is
            // removed, so the category drawer can't open and change the list under the selection.
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            titleRightLayout.setOnClickListener(null);
            // 隐藏仓库布局
            mTopLayout.setVisibility(View.GONE);
            // With mAction 0, Cancel closes the screen and Confirm forwards the checked goods to
            // AddSaleActivity instead of saving here.
            if (mAction == 0) {
                // 左边title
                leftTitle.setText("取消");
                leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancle_xx, 0, 0, 0);
                leftTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // 设置右边title
                rightTitle.setText("确认");
                rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comfrom_gougou, 0, 0, 0);
                rightTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ids are collected from every item whose flag is set, in list order. If
                        // nothing is checked, Confirm does nothing.
                        List<String> mListSelectItem = new ArrayList<String>();

                        for (int i = 0; i < mGoodsList.size(); i++) {
                            if (mGoodsList.get(i).isSelected()) {
                                mListSelectItem.add(mGoodsList.get(i).getGoodsId());
                            }
                        }
                        if (mListSelectItem.size() > 0) {
                            Intent intent2 = new Intent(ChooseGoodsByBS.this, AddSaleActivity.class);

                            // The ids travel as one JSON array string, for example ids A and B
                            // become ["A","B"].
                            intent2.putExtra("goodsIdList", new Gson().toJson(mListSelectItem));
                            // Request 10003 is answered in onActivityResult. Result code 201615
                            // returns this screen to none-select and reloads it.
                            startActivityForResult(intent2, 10003);
                        }
                    }
                });
            } else {
                mTopLayout.setVisibility(View.GONE);
                // 左边title
                leftTitle.setText("取消");
                leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancle_xx, 0, 0, 0);
                leftTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears every flag and drops to MULTI_NONE_SELECT. Only the title
                        // is rebuilt, because both multi modes share the same adapter and bottom
                        // buttons.
                        mState = MULTI_NONE_SELECT;
                        mChooseCount = 0;
                        for (int i = 0; i < mGoodsList.size(); i++) {
                            mGoodsList.get(i).setSelected(false);
                        }
                        mMultAdapter.notifyDataSetChanged();
                        initTitleBar();
                    }
                });
                // 设置右边title
                rightTitle.setText("确认");
                rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comfrom_gougou, 0, 0, 0);

                rightTitle.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without a "from" extra this confirm is a no-op.
                        if (from != null) {
                            doSaveTask();
                        }
                    }
                });
            }
        } else if (mState == MULTI_NONE_SELECT) {
            // With nothing checked, the drawer can be swiped again and the right title opens
            // categories.
            mMenu.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);

            // 返回：初始即为全不选状态或mAction为0时关闭页面，否则回到正常显示状态
            leftTitle.setText("返回");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
            leftTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the screen when it was opened directly in none-select mode or
                    // with mAction 0. Otherwise it returns to MAIN and rebuilds all three parts.
                    if (mFirstInState == MULTI_NONE_SELECT) {
                        finish();
                    } else if(mAction == 0){
                    	finish();
                    } else {
                        mState = MAIN;
                        initTitleBar();
                        initContentView();
                        initBottomView();
                    }
                }
            });
            // 分类
            rightTitle.setText("分类");
            // This icon comes from the member library's resources rather than this app's R.
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(com.ralsalor.retail.member.R.drawable.fication, 0, 0, 0);
            rightTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdataList.size() == 0) {
                        getCategoryTask();
                    } else {
                        mMenu.toggleMenu();
                    }
                }
            });
        }
    }

    /**
     * 初始化显示布局
     */
    private void initBottomView() {
        // 隐藏所有按钮，根据状态再进行显示
        mScanButton.setVisibility(View.GONE);
        // All four buttons are hidden first, so each branch only has to show the buttons its mode
        // uses.
        mBatchButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        if (mState == MAIN) {
            // 扫描和批量按钮
            mScanButton.setVisibility(View.VISIBLE);
            mBatchButton.setVisibility(View.VISIBLE);
            // 设置按钮位置
            RelativeLayout.LayoutParams mBatchParams = (LayoutParams) mBatchButton.getLayoutParams();
            mBatchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBatchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mBatchButton.setLayoutParams(mBatchParams);

            RelativeLayout.LayoutParams mScanParams = (LayoutParams) mScanButton.getLayoutParams();
            mScanParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mScanParams.addRule(RelativeLayout.LEFT_OF, mBatchButton.getId());
            // Passing 0 removes any ALIGN_PARENT_RIGHT left over from SINGLE_SELECT. Without this
            // the scan button would stay pinned right, on top of the batch button.
            mScanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            mScanParams.addRule(RelativeLayout.ALIGN_TOP, mBatchButton.getId());
            mScanButton.setLayoutParams(mScanParams);

        } else if (mState == SINGLE_SELECT) {
            // 设置扫描按钮在右下角
            mScanButton.setVisibility(View.VISIBLE);
            // Single select shows only the scan button, moved to the bottom-right corner.
            RelativeLayout.LayoutParams mScanParams = (LayoutParams) mScanButton.getLayoutParams();
            mScanParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mScanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mScanButton.setLayoutParams(mScanParams);
        } else if (mState == MULTI_SELECT) {
            // 全部按钮和全不选按钮显示,全部，全不选按钮与右侧对齐，无扫描按钮
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);
            // 设置全不选按钮位置
            RelativeLayout.LayoutParams mSelectNoneParams = (LayoutParams) mNoneSelectButton.getLayoutParams();
            mSelectNoneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSelectNoneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(mSelectNoneParams);
            // 设置全选按钮位置
            RelativeLayout.LayoutParams mSelectAllParams = (LayoutParams) mAllSelectButton.getLayoutParams();
            mSelectAllParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSelectAllParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(mSelectAllParams);

        } else if (mState == MULTI_NONE_SELECT) {
            // 全部按钮和全不选按钮显示,全部，全不选按钮与右侧对齐，无扫描按钮
            mAllSelectButton.setVisibility(View.VISIBLE);
            mNoneSelectButton.setVisibility(View.VISIBLE);

            // 设置全不选按钮和全选按钮的位置
            RelativeLayout.LayoutParams mSelectNoneParams = (LayoutParams) mNoneSelectButton.getLayoutParams();
            mSelectNoneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSelectNoneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mNoneSelectButton.setLayoutParams(mSelectNoneParams);
            // 设置全选按钮位置
            RelativeLayout.LayoutParams mSelectAllParams = (LayoutParams) mAllSelectButton.getLayoutParams();
            mSelectAllParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSelectAllParams.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
            mAllSelectButton.setLayoutParams(mSelectAllParams);
        }
    }

    /**
     * 根据不同状态初始化显示内容
     */
    private void initContentView() {
        if (mState == MAIN) {
            // Each adapter is created once and reused. All three wrap mGoodsList, so returning to
            // a mode shows current data without copying.
            if (mMainAdapter == null) {
                mMainAdapter = new StyleMainAdapter(this, mGoodsList,
                        R.layout.activity_fire_common_listview_item_style_main);
            }
            mListView.setAdapter(mMainAdapter);
            mMainAdapter.notifyDataSetChanged();
            // Rows in MAIN are not selectable. Setting null removes a listener left from a
            // selection mode.
            mListView.setOnItemClickListener(null);
        } else if (mState == SINGLE_SELECT) {
            if (mSingleAdapter == null) {
                mSingleAdapter = new StyleSingleAdapter(this, mGoodsList,
                        R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setAdapter(mSingleAdapter);
            mSingleAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new OnItemClickListener() {
                // The remembered position lives in this anonymous listener, so each time
                // initContentView builds single-select anew, it starts at -1 with no prior pick.
                private int mSelectedPos = -1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // 列表有下拉刷新头部，位置需减1
                    int position = which - 1;
                    // The size check skips clearing when a refresh has since shortened the list.
                    // For example, a remembered 30 after reloading to 20 items is ignored.
                    if (-1 != mSelectedPos && mSelectedPos < mGoodsList.size()) {
                        mGoodsList.get(mSelectedPos).setSelected(false);
                    }
                    // For example, tapping the third visible row gives which 3 and position 2,
                    // which becomes the only flagged item.
                    mGoodsList.get(position).setSelected(true);
                    mSelectedPos = position;
                    mSingleAdapter.notifyDataSetChanged();
                }
            });
        } else if (mState == MULTI_SELECT || mState == MULTI_NONE_SELECT) {
            // Both multi modes share one adapter. Only the title differs between them.
            if (mMultAdapter == null) {
                mMultAdapter = new StyleMultAdapter(this, mGoodsList,
                        R.layout.activity_fire_common_listview_item_goods_mult_select);
            }
            mListView.setAdapter(mMultAdapter);
            mMultAdapter.notifyDataSetChanged();

            // Counting restarts at zero each time the multi list is set up, for example when
            // entering batch mode from MAIN.
            mChooseCount = 0;

            mListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    int position = which - 1;
                    // A tap toggles the item's flag and moves the count by one in the same
                    // direction.
                    if (mGoodsList.get(position).isSelected()) {
                        mGoodsList.get(position).setSelected(false);
                        mChooseCount--;
                    } else {
                        mGoodsList.get(position).setSelected(true);
                        mChooseCount++;
                    }
                    mMultAdapter.notifyDataSetChanged();
                    // 根据当前选中的列表个数，确认能不能上传
                    if (mChooseCount == 0) {
                        // 如果选中的再点则要全不选,全不选哪儿的按钮就不能点
                        mState = MULTI_NONE_SELECT;
                        initTitleBar();
                    } else if (mChooseCount == 1) {
                        mState = MULTI_SELECT;
                        initTitleBar();
                    }
                }
            });
        }
    }

    /**
     * Reads the launch extras. mFirstInState keeps the starting mode, which the none-select Back
     * button uses to decide whether to close the screen.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        mAction = intent.getIntExtra("action", 1);
        mState = intent.getIntExtra("mState", MAIN);
        mFirstInState = mState;
        discountId = intent.getStringExtra("discountId");
        // Short.valueOf("2") is simply the default value 2 as a Short.
        discountType = intent.getShortExtra("discountType", Short.valueOf("2"));
        from = intent.getStringExtra("from");
    }

    public void findview() {
        mSearchInput = (EditText) mMenu.findViewById(R.id.search_input);
        mSearchText = (TextView) mMenu.findViewById(R.id.search);
        mListView = (PullToRefreshListView) mMenu.findViewById(R.id.content_listview);
        // A transparent ColorDrawable removes the pressed-row highlight. Selection is shown by
        // check icons instead.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        mScanButton = (ImageButton) mMenu.findViewById(R.id.activity_fire_common_scan);
        mBatchButton = (ImageButton) mMenu.findViewById(R.id.activity_fire_common_multi);
        mAllSelectButton = (ImageButton) mMenu.findViewById(R.id.activity_fire_select_all);
        mNoneSelectButton = (ImageButton) mMenu.findViewById(R.id.activity_fire_common_select_none);
        mShopText = (TextView) mMenu.findViewById(R.id.store_text);
        mTopLayout = (LinearLayout) mMenu.findViewById(R.id.style_title_warehouse);

        initPullToRefreshText(mListView);
        mMenuList = (ListView) mMenu.findViewById(R.id.attr_lib_manage_listview);

        rightTitle = (TextView) mMenu.findViewById(R.id.title_right_tv);
        leftTitle = (TextView) mMenu.findViewById(R.id.title_left_tv);
        centerTitle = (TextView) mMenu.findViewById(R.id.title_center_tv);
        // The menu adapter is bound to mdataList once here. getCategoryTask fills that same list
        // and notifies this adapter.
        menuAdapter = new MenuAdapter(this, mdataList, R.layout.attr_lib_classify_item);
        mMenuList.setAdapter(menuAdapter);

        titleRightLayout = (LinearLayout) mMenu.findViewById(R.id.title_right);
        mAttrLibManage = (LinearLayout) mMenu.findViewById(R.id.attr_lib_manage_ll);
        mScanText = (TextView) mMenu.findViewById(R.id.scan_view);
        mAttrLibManage.setVisibility(View.GONE);

        // 搜索输入框变化监听
        clear_input = (ImageView) findViewById(R.id.clear_input);
        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the search box holds text.
                if (s == null || s.toString().equals("")) {
                    clear_input.setVisibility(View.GONE);
                } else {
                    clear_input.setVisibility(View.VISIBLE);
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

    public void addListener() {
        // The scan text and the scan button both open the camera scanner with request 10008, which
        // onActivityResult turns into a barcode search.
        mScanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseGoodsByBS.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);
            }
        });
        mScanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseGoodsByBS.this, MipcaActivityCapture.class);
                startActivityForResult(intent, 10008);
            }
        });
        // In the multi-shop case onCreate later replaces this empty listener with the shop picker.
        // In single-shop mode it stays a no-op.
        mShopText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Batch mode starts with nothing checked. The full rebuild swaps in StyleMultAdapter and
        // the select-all and none-select buttons.
        mBatchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换显示状态为多选（全不选）
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                initContentView();
                initBottomView();
            }
        });

        // Select-all flags every loaded item and sets the count to the list size. For example, 20
        // loaded rows gives a count of 20. mMultAdapter exists because these buttons only show
        // after initContentView has built a multi mode.
        mAllSelectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = MULTI_SELECT;
                initTitleBar();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    mGoodsList.get(i).setSelected(true);
                }
                mChooseCount = mGoodsList.size();
                mMultAdapter.notifyDataSetChanged();
            }
        });

        mNoneSelectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // None-select clears every flag and sets the count to 0, so the title returns to
                // the none-select variant.
                mState = MULTI_NONE_SELECT;
                initTitleBar();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    mGoodsList.get(i).setSelected(false);
                }
                mChooseCount = 0;
                mMultAdapter.notifyDataSetChanged();
            }
        });

        // 下拉刷新
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label is the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(ChooseGoodsByBS.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down drops any category or barcode filter but keeps the typed text as
                // searchCode. It also clears createTime, so it reloads from the first page.
                setDefaultParams();
                if (!StringUtils.isEmpty(mSearchInput.getText().toString())) {
                    mSearchParams.searchCode = mSearchInput.getText().toString();
                }

                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ChooseGoodsByBS.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A pull-up reuses the current mSearchParams, including the createTime saved from
                // the previous response, and appends the next batch.
                doLoadTask();
            }

        });

        mSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button resets all filters and searches by the box content, even when
                // it is empty.
                setDefaultParams();
                mSearchParams.searchCode = mSearchInput.getText().toString();
                doRefershTask(true);
            }
        });
        // 清空搜索
        clear_input.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the box only empties it. No new query is sent until the user searches
                // or pulls.
                mSearchInput.setText("");
                clear_input.setVisibility(View.GONE);
            }
        });
        titleRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdataList.size() == 0) {
                    getCategoryTask();
                } else {
                    mMenu.toggleMenu();
                }

            }
        });

        mMenuList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // A category pick closes the drawer, resets filters and clears the text. It then
                // queries with searchType 2 and that category's id. which is used directly because
                // the menu list has no header row.
                mMenu.toggleMenu();
                setDefaultParams();
                mSearchInput.setText("");
                mSearchParams.searchType = 2;
                mSearchParams.categoryId = mdataList.get(which).getCategoryId();
                doRefershTask(true);
            }
        });
        mAttrLibManage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.toggleMenu();
                Intent intent = new Intent(ChooseGoodsByBS.this, GoodsCategoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 异步获取图片
     */
    private void setImageBitamp(String imgPath, final ViewHolder mViewHolder) {
        // The image loads asynchronously. Failures and cancellations leave the no_pic placeholder
        // the adapter set first.
        ImageLoader.getInstance().loadImage(imgPath, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Rows are recycled, so the bitmap is applied only if the pic view is still tagged
                // with this URI. Otherwise a slow image would land on another item's row.
                if (loadedImage != null && imageUri.equals(mViewHolder.getView(R.id.pic).getTag())) {
                    // The bitmap is scaled to a 72dp square, for example 216 by 216 pixels at
                    // density 3. It is then given 5-pixel rounded corners before display.
                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage,
                            DensityUtils.dp2px(ChooseGoodsByBS.this, 72), DensityUtils.dp2px(
                                    ChooseGoodsByBS.this, 72), false);
                    loadedImage = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    mViewHolder.setImgBitmap(R.id.pic, ImageUtil.getRoundedCornerBitmap(loadedImage, 5), null);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        });
    }

    // 重置搜索条件为默认值
    private void setDefaultParams() {
        // A new object discards categoryId, searchCode, barCode and createTime. Callers set the
        // one filter they need afterwards.
        mSearchParams = new SearchParams();
        // searchType 1 is the default, text or barcode, search. The category menu switches it to
        // 2.
        mSearchParams.searchType = 1;
        mSearchParams.shopId = mShopId;
        // In the single-shop case shopId is taken from the application's shop. Otherwise mShopId,
        // including a value from the shop picker, is used, falling back to the organization.
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                        .getShopVo() != null)) {
            mSearchParams.shopId = RetailApplication.getShopVo().getShopId();
        } else {
            mSearchParams.shopId = mShopId != null ? mShopId : RetailApplication.getOrganizationVo().getId();
        }
    }

    /**
     * searchType and shopId are always sent. Each other field is added only when non-null.
     */
    private void setParams(RequestParameter requestParameter) {
        requestParameter.setParam("searchType", mSearchParams.searchType);
        requestParameter.setParam("shopId", mSearchParams.shopId);
        if (mSearchParams.searchCode != null) {
            requestParameter.setParam("searchCode", mSearchParams.searchCode);
        }
        // "001" is the synthetic all-goods entry added by getCategoryTask, so it sends no category
        // filter. "noCategory" is sent as categoryId "0".
        if (mSearchParams.categoryId != null && !"001".equals(mSearchParams.categoryId.trim())) {
            if ("noCategory".equals(mSearchParams.categoryId.trim())) {
                requestParameter.setParam("categoryId", "0");
            } else {
                requestParameter.setParam("categoryId", mSearchParams.categoryId);
            }
        }
        if (mSearchParams.createTime != null) {
            // createTime is sent as its decimal text, for example 1500 becomes "1500".
            requestParameter.setParam("createTime", "" + String.valueOf(mSearchParams.createTime));
        }
        if (mSearchParams.barCode != null) {
            requestParameter.setParam("barCode", mSearchParams.barCode);
        }
    }

    /**
     * Notifies whichever adapter initContentView attached for the current mode. That adapter
     * always exists by the time a network callback arrives.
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
     * 刷新请求
     */
    private void doRefershTask(boolean isSearch) {
        // Shared by pull-down, the search button, category picks and both scan paths. isSearch is
        // passed straight to ExAsyncHttpPost.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.GOODS_LIST_URL);
        // Clearing createTime makes this a first-page query. The response's createTime is saved
        // for doLoadTask.
        mSearchParams.createTime = null;
        setParams(requestParameter);

        mExAsyncHttpPost = new ExAsyncHttpPost(this, requestParameter, GoodsVoResult.class, isSearch,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Each of the three callbacks stops the refresh indicator, so the list
                        // never stays stuck in its loading state.
                        mListView.onRefreshComplete();
                        GoodsVoResult goodsVoResult = (GoodsVoResult) result;
                        // A null goods list leaves the previous items on screen. A non-null one
                        // replaces them.
                        if (goodsVoResult.getGoodsVoList() != null) {
                            mGoodsList.clear();
                            // When a current shop exists and searchStatus is 3, the list is
                            // cleared but not refilled, so the screen shows no goods.
                            if (RetailApplication.getShopVo() == null || goodsVoResult.getSearchStatus() == null ||
                                    goodsVoResult.getSearchStatus() != 3) {
                                mGoodsList.addAll(goodsVoResult.getGoodsVoList());
                            }
                        }
                        if (goodsVoResult.getCreateTime() != null) {
                            mSearchParams.createTime = goodsVoResult.getCreateTime();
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
     * 加载请求
     */
    private void doLoadTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.GOODS_LIST_URL);
        // createTime is not reset here, so the server continues after the last loaded batch.
        setParams(requestParameter);
        mExAsyncHttpPost = new ExAsyncHttpPost(this, requestParameter, GoodsVoResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        GoodsVoResult goodsVoResult = (GoodsVoResult) result;
                        if (goodsVoResult.getGoodsVoList() != null) {
                            // New goods are appended without checking for duplicates. A null list
                            // appends nothing.
                            mGoodsList.addAll(goodsVoResult.getGoodsVoList());
                        }
                        if (goodsVoResult.getCreateTime() != null) {
                            mSearchParams.createTime = goodsVoResult.getCreateTime();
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
     * Saves only checked items, each reduced to its id, name and barcode. It runs only from the
     * confirm button in the non-AddSale multi mode.
     */
    private void doSaveTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SAVEGOOD_URL);

        List<SaleGoodVo> lis = new ArrayList<SaleGoodVo>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).isSelected()) {
                SaleGoodVo goodVo = new SaleGoodVo();
                goodVo.setGoodId(mGoodsList.get(i).getGoodsId());
                goodVo.setGoodName(mGoodsList.get(i).getGoodsName());
                goodVo.setGoodCode(mGoodsList.get(i).getBarCode());
                lis.add(goodVo);
            }
        }
        Gson gson = new Gson();
        try {
            // The Gson output is parsed into a JSONArray so the parameter is sent as an array
            // rather than a string. On a JSONException the stack trace is printed and the request
            // goes on without this parameter.
            requestParameter.setParam("saleGoodVoList", new JSONArray(gson.toJson(lis)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token's shop id follows the same single-shop rule as setDefaultParams. In the
        // multi-shop case it uses the organization id, not a shop chosen in the picker.
        String shopId = "";
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                        .getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is an MD5 of shop id plus current milliseconds, made once and reused by later
        // saves from this screen.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
                : token;
        requestParameter.setParam("token", token);
        requestParameter.setParam("discountId", discountId);
        requestParameter.setParam("discountType", discountType);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, StyleVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // On success the caller receives RESULT_OK and this screen closes. A
                        // failure does nothing, so the selection stays on screen.
                        ChooseGoodsByBS.this.setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shop picker answers with result code 100. The new id is used by the next
        // setDefaultParams, and no query is sent immediately.
        if (resultCode == 100 && requestCode == SELECTSHOPRECODE) {
            String name = data.getStringExtra("organizationName");
            String id = data.getStringExtra("organizationId");
            mShopText.setText(name);
            mShopId = id;
        } else if (resultCode == RESULT_OK && requestCode == 10008) {// 扫码
            // The camera scanner returns its result under "deviceCode". It is shown in the search
            // box and searched as a barcode only.
            String code = data.getStringExtra("deviceCode");
            setDefaultParams();
            mSearchInput.setText(code);
            mSearchParams.barCode = code;
            doRefershTask(true);
        } else if (resultCode == 201615 && requestCode == 10003) {
            mState = MULTI_NONE_SELECT;
            initTitleBar();
            initContentView();
            initBottomView();
            doRefershTask(true);
        } else if (resultCode == 10001 && requestCode == 1001) {
            this.setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    private void getCategoryTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        // hasNoCategory is sent as true. setParams maps a "noCategory" id back to categoryId "0".
        requestParameter.setParam("hasNoCategory", true);
        requestParameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        mGetCategoryHttpPost = new AsyncHttpPost(this, requestParameter, CategoryBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        CategoryBo vo = (CategoryBo) result;
                        // The list is rebuilt each time with the all-goods entry "001" at index 0,
                        // ahead of the server categories.
                        mdataList.clear();
                        // 添加默认分类：全部，编号001
                        mdataList.add(new Category("全部", "001"));
                        mdataList.addAll(vo.getCategoryList());
                        menuAdapter.notifyDataSetChanged();
                        // The drawer is toggled only after data arrives, so the first tap on a
                        // category button both loads and opens it.
                        mMenu.toggleMenu();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure only shows a toast with the literal text "onFail()". mdataList
                        // stays empty, so the next tap retries.
                        Toast.makeText(ChooseGoodsByBS.this, "onFail()", Toast.LENGTH_LONG).show();
                    }

                });
        mGetCategoryHttpPost.execute();
    }

    /**
     * Returns the same body layout that onCreate inflates into the drawer content.
     */
    public int getBodyLayoutId() {
        return R.layout.activity_fire_choosegoods_bs_layout;
    }

    public void initData() {

    }

    /**
     * Renders the category drawer rows from mdataList.
     */
    private class MenuAdapter extends CommonAdapter<CategoryVo> {

        public MenuAdapter(Context mContext, List<CategoryVo> lisData, int layoutRes) {
            super(mContext, lisData, layoutRes);
        }

        public void conver(ViewHolder mViewHolder, CategoryVo mData) {
            // When opened from "GoodsStyleRangeActivity", the row shows getName, and a null entry
            // is skipped. Otherwise it shows microname, the only name the synthetic all-goods
            // entry sets.
            if ("GoodsStyleRangeActivity".equals(from)) {
                if (mData == null) {
                    return;
                }
                mViewHolder.setTextView(R.id.attr_item_name, mData.getName(), "全部");
            } else {
                mViewHolder.setTextView(R.id.attr_item_name, mData.getMicroname(), "属性名未设置");
            }

        }

    }

    /**
     * Lets the activity create the synthetic all-goods category by writing CategoryVo's inherited
     * fields directly.
     */
    public class Category extends CategoryVo {

        public Category(String name, String code) {
            super.microname = name;
            super.categoryId = code;
        }
    }

    /**
     * The MAIN-mode row shows name, barcode and picture, with no selection mark.
     */
    protected class StyleMainAdapter extends CommonAdapter<GoodsVoNew> {

        public StyleMainAdapter(Context mContext, List<GoodsVoNew> lisData, int layoutRes) {
            super(mContext, lisData, layoutRes);
        }

        public void conver(ViewHolder mViewHolder, GoodsVoNew mData) {

            if (mData != null) {
                mViewHolder.setTextView(R.id.item_content, mData.getGoodsName(), "");
                mViewHolder.setTextView(R.id.style_number, "条形码: " + mData.getBarCode(), "");
                String filePath = mData.getFilePath();
                // The tag is set before the async load so setImageBitamp can verify the row.
                // no_pic is shown first so a recycled row never keeps another item's picture.
                mViewHolder.getView(R.id.pic).setTag(filePath);
                mViewHolder.setImgBitmap(
                        R.id.pic,
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.no_pic), null);
                // Items without a file path keep the no_pic placeholder.
                if (filePath != null) {
                    setImageBitamp(filePath, mViewHolder);
                }
            }
        }
    }

    /**
     * Like the MAIN row, plus a check icon on the right that reflects the item's selected flag.
     */
    protected class StyleSingleAdapter extends CommonAdapter<GoodsVoNew> {

        public StyleSingleAdapter(Context mContext, List<GoodsVoNew> lisData, int layoutRes) {
            super(mContext, lisData, layoutRes);
        }

        public void conver(ViewHolder mViewHolder, GoodsVoNew mData) {

            if (mData != null) {
                mViewHolder.setTextView(R.id.item_content, mData.getGoodsName(), "");
                mViewHolder.setTextView(R.id.style_number, "条形码: " + mData.getBarCode(), "");
                if (mData.isSelected()) {
                    mViewHolder.setImgResource(R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    mViewHolder.setImgResource(R.id.right_icon, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                String filePath = mData.getFilePath();
                mViewHolder.getView(R.id.pic).setTag(filePath);
                mViewHolder.setImgBitmap(
                        R.id.pic,
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.no_pic), null);
                if (filePath != null) {
                    setImageBitamp(filePath, mViewHolder);
                }

            }

        }
    }

    /**
     * The multi-select row shows the check mark on the left, hides style_type, and loads no
     * picture.
     */
    protected class StyleMultAdapter extends CommonAdapter<GoodsVoNew> {

        public StyleMultAdapter(Context mContext, List<GoodsVoNew> lisData, int layoutRes) {
            super(mContext, lisData, layoutRes);
        }

        public void conver(ViewHolder mViewHolder, GoodsVoNew mData) {
            if (mData != null) {
                mViewHolder.setTextView(R.id.item_content, mData.getGoodsName(), "");
                mViewHolder.setTextView(R.id.style_number, "条形码: " + mData.getBarCode(), "");
                if (mData.isSelected()) {
                    // 勾选
                    mViewHolder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    mViewHolder.setImgResource(R.id.left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
                mViewHolder.setVisibility(R.id.style_type, false);
            }

        }
    }

    /**
     * Holds the query between requests. Null fields are omitted by setParams.
     */
    private class SearchParams {
        // 搜索条件定义 Begin
        private Integer searchType;
        private String shopId;
        private Long createTime;
        private String categoryId;
        private String searchCode;
        private String barCode;
        // 搜索条件 End
    }

    /**
     * Only codes reported with isprefix true trigger a barcode search. The null check covers reads
     * that arrive before findview has run.
     */
    @Override
    public void onKeyCodeRead(String codeStr, int codeType, boolean isprefix) {
        if (mSearchInput == null) {
            return;
        }
        if (isprefix) {
            mSearchInput.setText(codeStr);
            setDefaultParams();
            mSearchParams.barCode = codeStr;
            doRefershTask(true);
        }
    }

    /**
     * The back key closes the screen whatever mode is active. Other keys go to codeReader first,
     * and super only sees them when codeReader returns false.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return codeReader.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
