/*
 * Shows the micro shop's style count and lets the user search styles, filter them, add styles and
 * bulk-list goods for sale. Each query builds a RequestParameter, sends it through AsyncHttpPost,
 * and in the callback opens a detail page, a list page or a dialog depending on how many styles
 * come back. The bulk-listing flow runs from a bottom popup through a count request, a
 * confirmation dialog and a listing request. While that flow runs, showDialog keeps a loading
 * overlay up and the screen's controls disabled. The overlay clears when a system-message
 * broadcast with matching preference flags arrives; the receiver then refreshes the count through
 * SaleCount, which onResume also calls.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.ChooseGoodsBySC;
import com.ralsalor.retail.app.fire.activity.microshop.MicroStyleDetailActivity;
import com.ralsalor.retail.app.fire.result.SytleVoListResult;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.app.fire.views.WeishopStylesBatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.QuickSetSaleVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

/**
 * 微店款式查询，显示微店款式数量，搜索
 *
 */

public class WeishopStyleMainActivity extends BaseTitleActivity implements WeishopStylesBatchDialog.OnItemClickListener {
    /**
     * 搜索input
     */
    private EditText mWeishop_search_input;
    private ImageView mWeishop_style_search_arrows;
    private TextView mWeishop_scan_view;
    /**
     * 款式数
     */
    private TextView mStyle_count;
    private TextView mSearch;
    private TextView mMicrostyle_black_lay_title;
    /**
     * 推一把
     */
    private ImageButton weishop_push_away;
    /**
     * 隐藏
     */
    private ImageButton mWeishop_scanning;
    /**
     * 添加
     */
    private ImageButton mWeishop_add;
    /**
     * 隐藏
     */
    private ImageButton mWeishop_unselecter;
    /**
     * 隐藏
     */
    private ImageButton mWeishop_choose_none;
    private PullToRefreshListView mWeishop_goodsmansger_listview;
    private ImageButton mWeishop_batch_btn;
    private LinearLayout mTopSelectDialog;
    private StyleSelectView mSelectView;
    private RelativeLayout weishop_common_top_layout_sen_layout;
    /**
     * Filter state is written only by doFilterTask and read only by ScreenStyles, so a filtered
     * query always uses the values from the latest filter submission.
     */
    private Short applySex;
    private String seasonValId;
    private String seasonName;
    private String year;
    private String categoryId;
    private BigDecimal minHangTagPrice;
    private BigDecimal maxHangTagPrice;
    private WeishopStylesBatchDialog mWeishopStylesBatchDialog;
    private ComfirmDialog mComfirmDialog;
    private ErrDialog mErrDialog;
    private ImageView help;

    /**
     * 微店主页
     */
    private RelativeLayout root;
    /**
     * 推一把栏
     */
    private PopupWindow pushawayChooser;
    /**
     * Loading overlay with a spinning image; showDialog shows it and dismissDialog hides it.
     */
    private LinearLayout quickSaleLoadingLayout;
    /**
     * 在售数目，推一把状态
     */
    private Integer Count;
    /**
     * Last status from the count or listing responses. A value of 1 makes each callback show the
     * loading overlay and stop instead of updating the screen.
     */
    private int quickSetStatus;
    /**
     * Reassigned for every count and style query, so it only ever refers to the most recent of
     * those requests.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Reassigned by both bulk-listing requests, the count check and the listing call.
     */
    private AsyncHttpPost asyncHttpPost1;
    private String mValue;

    @Override
    public int getBodyLayoutId() {
        return R.layout.weishop_goods_homepage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTopSelectDialog is assigned only in findview, so super.onCreate must already have run
        // findview here. The filter view is placed inside the overlay, which stays hidden until
        // the title's right button opens it.
        mSelectView = new StyleSelectView(this, 2);
        mTopSelectDialog.addView(mSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);
    }

    /**
     * Takes a View visibility constant and applies it to the whole filter overlay, not only the
     * filter view inside it.
     */
    public void setSelectViewVisiable(int visible) {
        mTopSelectDialog.setVisibility(visible);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {
        quickSaleLoadingLayout = (LinearLayout) findViewById(R.id.quick_sale_loading);
        root = (RelativeLayout) findViewById(R.id.weishopgoodshome);
        mWeishop_search_input = (EditText) findViewById(R.id.weishop_search_input);
        mWeishop_style_search_arrows = (ImageView) findViewById(R.id.weishop_style_search_arrows);
        mWeishop_scan_view = (TextView) findViewById(R.id.weishop_scan_view);
        mStyle_count = (TextView) findViewById(R.id.microshop_home_style_count);
        mSearch = (TextView) findViewById(R.id.microshop_homepage_search);
        mMicrostyle_black_lay_title = (TextView) findViewById(R.id.microstyle_black_lay_title);
        weishop_push_away = (ImageButton) findViewById(R.id.weishop_push_away);
        mWeishop_scanning = (ImageButton) findViewById(R.id.weishop_scanning);
        // These controls are found but start hidden, and nothing else in this class makes them
        // visible again.
        mWeishop_scanning.setVisibility(View.GONE);
        mWeishop_add = (ImageButton) findViewById(R.id.weishop_add);
        mWeishop_unselecter = (ImageButton) findViewById(R.id.weishop_unselecter);
        mWeishop_choose_none = (ImageButton) findViewById(R.id.weishop_choose_none);
        mWeishop_unselecter.setVisibility(View.GONE);
        mWeishop_choose_none.setVisibility(View.GONE);
        mWeishop_scan_view.setVisibility(View.GONE);
        mWeishop_goodsmansger_listview = (PullToRefreshListView) findViewById(R.id.weishop_goodsmansger_listview);
        mWeishop_goodsmansger_listview.setVisibility(View.GONE);
        mWeishop_batch_btn = (ImageButton) findViewById(R.id.weishop_batch_btn);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mWeishop_batch_btn.getLayoutParams();

        // A zero width collapses the batch button inside its LinearLayout row without removing it,
        // so showDialog and dismissDialog can still toggle it.
        para.width = 0;
        mWeishop_batch_btn.setLayoutParams(para);
        mTopSelectDialog = (LinearLayout) findViewById(R.id.weishop_style_top_select_dialog);
        weishop_common_top_layout_sen_layout = (RelativeLayout) findViewById(R.id.weishop_common_top_layout_sen_layout);
        // The dialogs are built once and reused. The confirm dialog's buttons get their listeners
        // in addListener, and the error dialog is shared by the filter and style-management
        // lookups.
        mWeishopStylesBatchDialog = new WeishopStylesBatchDialog(this);
        mComfirmDialog = new ComfirmDialog(this, "该款式未在微店中销售，确定要在微店中销售吗?");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        mErrDialog = new ErrDialog(this, "未查询到款式信息，请先在款式管理中添加该款式");
        help = (ImageView) findViewById(R.id.help);
        // The help icon is shown only when the industry kind is non-null and equals 102 and the
        // entity model is 1; in every other case it is hidden.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setTitleText("微店款式");
        setTitleLeft("返回", R.drawable.back_return);
        setTitleRight("筛选", R.drawable.icon_filter2);
        // Only opens the filter overlay. Closing it is handled by the overlay's touch listener.
        this.getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopSelectDialog.setVisibility(View.VISIBLE);
            }
        });
        this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeishopStyleMainActivity.this.finish();
            }
        });
        mWeishop_search_input.setHint("名称/款号");
        mMicrostyle_black_lay_title.setText("款式总数");
    }

    /**
     * Despite its name, this shows no dialog. It disables every top-level control and starts the
     * loading spinner, so the user cannot start another request while a bulk listing is in
     * progress.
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
        // The spin animation is loaded from a library resource and runs until the overlay is
        // hidden.
        findViewById(R.id.loading_image).startAnimation(AnimationUtils.loadAnimation(this, com.cyterel.lib.R.anim.progress_anim));
    }

    /**
     * Reverses showDialog. Its only caller is the system-message receiver, so the overlay stays up
     * until the matching broadcast arrives.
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

    @Override
    public void addListener() {

        mWeishopStylesBatchDialog.setOnItemClickListener(this);
        SearchCommon.SearchCommonEdit(mWeishop_search_input, mWeishop_style_search_arrows);

        //添加按钮
        mWeishop_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the add-style list, the same screen as the batch dialog's
                // own-style item.
                Intent intent = new Intent(WeishopStyleMainActivity.this, WeishopAddStyleCommonList.class);
                startActivity(intent);
            }
        });

        //推一把栏
        weishop_push_away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushawayChoose();
            }
        });

        //微店在售
        weishop_common_top_layout_sen_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the on-sale style list with the Search extra set to false and no search
                // text, which is the full list rather than a search result.
                Intent intent = new Intent(WeishopStyleMainActivity.this, WeishopStyleListActivity.class);
                intent.putExtra("Search", false);
                startActivity(intent);
            }
        });

        //查询
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CheckStyles();
            }
        });

        mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                mComfirmDialog.dismiss();
            }
        });
        mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CheckStyleList();
                mComfirmDialog.dismiss();
            }
        });
        mTopSelectDialog.setOnTouchListener(new View.OnTouchListener() {

            int location[] = new int[2];


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x;
                int y;

                // DOWN only records the filter view's window location. MOVE falls through into UP,
                // so both moves and releases run the bounds check below.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSelectView.getView().getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        // Event y is relative to mTopSelectDialog, and the filter view's top and
                        // bottom are relative to that same parent. For example, with the filter
                        // view spanning 0 to 600, a touch at y 800 hides the overlay, while one at
                        // y 300 does not.
                        x = event.getX();
                        y = (int) event.getY();
                        // 点击筛选框以外的区域时关闭
                        if (y < mSelectView.getView().getTop() || y > mSelectView.getView().getBottom()) {
                            mTopSelectDialog.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning true consumes every touch on the overlay, so views underneath it get
                // none while it is visible.
                return true;
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen takes its title and module from string resources passed as the
                // helpTitle and helpModule extras.
                Intent intent = new Intent(WeishopStyleMainActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }


    /**
     * Receives the clicks from the push-away popup rows that PushawayChoose registers with this
     * activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_style:
                pushawayChooser.dismiss();
                Intent intent = new Intent(WeishopStyleMainActivity.this, WeishopSelectCategory.class);
                // Request code 100 is the one onActivityResult checks to start the loading overlay
                // after a category is chosen.
                startActivityForResult(intent, 100);
                break;
            case R.id.all_style:
                // The popup stays open here. It is dismissed only when the user confirms the
                // dialog in showQuickSaleMessage.
                getquicksetcount();
                break;
            case R.id.cancel_selection:
                pushawayChooser.dismiss();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The overlay starts only on a successful return from the category screen with code 100.
        // The layout is looked up again if the field is still null, because showDialog uses it.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (null == quickSaleLoadingLayout)
                quickSaleLoadingLayout = (LinearLayout) findViewById(R.id.quick_sale_loading);
            showDialog();
        }

    }

    /**
     * 获取可以一键上架的商品数量
     */
    private void getquicksetcount() {

        // First step of listing all goods: asks the server how many goods can be listed and
        // whether a listing is already running.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_COUNT);
        asyncHttpPost1 = new AsyncHttpPost(WeishopStyleMainActivity.this,
                requestParameter, QuickSetSaleVo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                QuickSetSaleVo object = (QuickSetSaleVo) response;
                // When the response is null, Count and quickSetStatus keep the values from an
                // earlier response, and the checks below use those.
                if (null != object) {
                    Count = object.getCount();
                    quickSetStatus = object.getQuickSetStatus();
                }

                // Status 1 shows the loading overlay and skips the count check, so no confirmation
                // is offered while it holds.
                if (quickSetStatus == 1) {
                    showDialog();
                    return;
                }
                // A positive count leads to the confirmation dialog; zero shows the no-goods error
                // dialog instead.
                if (Count > 0) {
                    showQuickSaleMessage();
                } else {
                    ErrDialog erd = new ErrDialog(WeishopStyleMainActivity.this, getString(R.string.no_goods_up));
                    erd.show();
                    return;
                }
            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost1.execute();
    }


    private void showQuickSaleMessage() {

        // The pushgoodscount string is formatted with Count, so with a count of 12 the message
        // includes 12.
        DialogUtils.showOpInfo(WeishopStyleMainActivity.this, getString(R.string.pushgoodscount,
                Count), getString(R.string.confirm),
                getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String msg, Object... obj) {
                        // On confirm, the popup closes and the overlay comes up before the listing
                        // request is sent, so the controls are locked for the whole request.
                        pushawayChooser.dismiss();
                        showDialog();
                        quickSetSale();
                    }
                });

    }

    // 全部上架
    private void quickSetSale() {
        // Sends the list-all request. Its callback only handles status 1; any other status changes
        // nothing on screen, and the overlay shown by the confirmation stays up until the
        // system-message broadcast clears it.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_SALE);
        asyncHttpPost1 = new AsyncHttpPost(WeishopStyleMainActivity.this,
                requestParameter, QuickSetSaleVo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                QuickSetSaleVo object = (QuickSetSaleVo) response;
                if (null != object) {
                    Count = object.getCount();
                    quickSetStatus = object.getQuickSetStatus();
                }

                if (quickSetStatus == 1) {
                    showDialog();
                    return;
                }
            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost1.execute();

    }

    /**
     * 推一把
     */
    private void PushawayChoose() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view currently holds focus.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // A new popup layout is inflated and wired on every call.
        View popupWindow = LayoutInflater.from(this).inflate(
                R.layout.weishop_stylemain_popup, null);
        // 全部上架
        popupWindow.findViewById(R.id.all_style).setOnClickListener(this);
        // 选择分类
        popupWindow.findViewById(R.id.sub_style).setOnClickListener(this);
        // 取消选择
        popupWindow.findViewById(R.id.cancel_selection).setOnClickListener(this);

        // The PopupWindow is created only on the first call and reused afterwards. The true
        // argument makes it focusable from the start.
        if (pushawayChooser == null) {
            pushawayChooser = new PopupWindow(popupWindow,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        }
        pushawayChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        // 产生背景变暗效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener restores it to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pushawayChooser.setFocusable(true);
        pushawayChooser.setTouchable(true);
        pushawayChooser.setOutsideTouchable(true);
        // A fully transparent background lets the outside-touchable setting dismiss the popup when
        // the user touches outside it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pushawayChooser.setBackgroundDrawable(dw);
        pushawayChooser.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Anchored to the bottom of the root layout and spanning its width, so it slides up as a
        // bottom bar.
        pushawayChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Copies every filter field, including nulls, before ScreenStyles reads them, so a later
     * filtered query never mixes values from two submissions.
     */
    public void doFilterTask(StyleSelectView.FilterParam fParam) {
        applySex = fParam.applySex;
        categoryId = fParam.categoryId;
        maxHangTagPrice = fParam.maxHangTagPrice;
        minHangTagPrice = fParam.minHangTagPrice;
        seasonValId = fParam.seasonValId;
        seasonName = fParam.seasonName;
        year = fParam.year;
        ScreenStyles();
    }

    /**
     * Clears the bulk-listing overlay when a system-message broadcast arrives. Before acting, it
     * checks the flags saved in the shared preferences.
     */
    BroadcastReceiver systemMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context,
                              Intent intent) {
            if ("android.intent.action.SystemMessageBroadcast".equals(intent.getAction())) {
                SharedPreferences quicksalepref = context.getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                String applytype = quicksalepref.getString("PREF_SEND_MSG", "");
                String businesstype = quicksalepref.getString("PREF_SEND_BUSINESSTYPE", "");
                // Acts only when the saved message type is "4" and the business type is "1"; any
                // other pair leaves the overlay as it is.
                if ("4".equals(applytype) && "1".equals(businesstype)) {

                    if (quickSaleLoadingLayout != null) {
                        dismissDialog();
                    }
                    // Removing the business type means later broadcasts fail the check until it is
                    // saved again. commit writes the change before SaleCount runs.
                    quicksalepref.edit().remove("PREF_SEND_BUSINESSTYPE").commit();
                    // Refreshes the style count once the overlay is gone.
                    SaleCount();
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.intent.action.SystemMessageBroadcast");
        // The receiver is registered on each resume and unregistered in onDestroy, and the count
        // is fetched again each time the screen comes back.
        registerReceiver(systemMessageReceiver, iFilter);

        SaleCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (systemMessageReceiver != null)
            unregisterReceiver(systemMessageReceiver);
    }

    /**
     * 获取微店款式数目
     */
    private void SaleCount() {

        RequestParameter parameter = new RequestParameter(true);
        // Entity model 1 always uses the current shop's id. Model 2 uses the shop's id when a shop
        // is set. Every other case, including model 2 with no shop, uses the organization id.
        String shopId = RetailApplication.getEntityModel() == 1 ?
                RetailApplication.getShopVo().getShopId() : (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getShopVo()) ?
                RetailApplication.getShopVo().getShopId() :
                RetailApplication.getOrganizationVo().getId();

        parameter.setParam("shopId", shopId);

        parameter.setUrl(Constants.MICROSTYLESALECOUNT);

        asyncHttpPost = new AsyncHttpPost(this, parameter,
                SaleCountResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                WeishopStyleMainActivity.SaleCountResult result = (WeishopStyleMainActivity.SaleCountResult) response;
                if (null != result) {
                    // Status 1 means the listing is still running, so the overlay comes up and the
                    // displayed count is left unchanged.
                    if (result.getQuickSetStatus() == 1) {
                        showDialog();
                        return;
                    } else {
                        Count = result.getCount();
                        // The count is shown as text; a null count appears as the word null.
                        mStyle_count.setText(Count + "");
                    }
                }

            }

            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 是否添加微店
     */

    private void CheckStyles() {
        // Looks up the typed name or style code among micro shop styles with no filters applied.
        RequestParameter parameter = new RequestParameter(true);
        String shopId = RetailApplication.getEntityModel() == 1 ?
                RetailApplication.getShopVo().getShopId() : (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getShopVo()) ?
                RetailApplication.getShopVo().getShopId() :
                RetailApplication.getOrganizationVo().getId();
        parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // Search type 1 sends only the search code and shop. Every filter field is blank or null,
        // unlike ScreenStyles, which uses type 2 with the stored filters.
        parameter.setParam("searchType", 1);
        parameter.setParam("shopId", shopId);
        parameter.setParam("categoryId", "");
        parameter.setParam("season", "");
        parameter.setParam("applySex", null);
        parameter.setParam("year", "");
        parameter.setParam("createTime", null);
        parameter.setParam("minHangTagPrice", null);
        parameter.setParam("maxHangTagPrice", null);
        parameter.setUrl(Constants.MICROSTYLE_LIST);

        asyncHttpPost = new AsyncHttpPost(this, parameter,
                WeishopStyleListActivity.StyleResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                WeishopStyleListActivity.StyleResult result = (WeishopStyleListActivity.StyleResult) response;
                // A single match opens its detail page. Zero or several matches open the list page
                // with the same search text. Only a null list counts as not found.
                if (null != result.getStyleVoList()) {
                    if (result.getStyleVoList().size() == 1) {
                        // With exactly one style this index is 0, the only element.
                        int size = result.getStyleVoList().size() - 1;
                        Intent intent = new Intent(WeishopStyleMainActivity.this, MicroStyleDetailActivity.class);
                        intent.putExtra("styleId", result.getStyleVoList().get(size).getStyleId());
                        startActivity(intent);
                    } else {
                        // 是否要跳到多款式
                        Intent intent = new Intent(WeishopStyleMainActivity.this, WeishopStyleListActivity.class);
                        intent.putExtra("searchText", mWeishop_search_input.getText().toString().trim());
                        startActivity(intent);
                    }
                } else {
                    mComfirmDialog.show();
                    return;
                }


            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }


    /**
     * Runs the filtered query with the values stored by doFilterTask plus the current search text.
     */
    private void ScreenStyles() {
        RequestParameter parameter = new RequestParameter(true);
        String shopId = RetailApplication.getEntityModel() == 1 ?
                RetailApplication.getShopVo().getShopId() : (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getShopVo()) ?
                RetailApplication.getShopVo().getShopId() :
                RetailApplication.getOrganizationVo().getId();
        parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        parameter.setParam("searchType", 2);
        parameter.setParam("shopId", shopId);
        if (null != categoryId) {
            parameter.setParam("categoryId", categoryId);
        } else {
            parameter.setParam("categoryId", "");
        }

        parameter.setParam("categoryId", categoryId);
        // The season name is sent as the season filter; a null name becomes an empty string. The
        // year is sent as stored, even when null.
        parameter.setParam("season", seasonName);
        if (seasonName == null) {
            parameter.setParam("season", "");
        }

        // When no sex is chosen, applySex is null and null is sent.
        parameter.setParam("applySex", applySex == null ? null : applySex + "");
        parameter.setParam("year", year);
        parameter.setParam("createTime", null);
        // Price bounds are passed as BigDecimal values, or null when no bound was set.
        parameter.setParam("minHangTagPrice", minHangTagPrice);
        parameter.setParam("maxHangTagPrice", maxHangTagPrice);
        parameter.setUrl(Constants.MICROSTYLE_LIST);

        asyncHttpPost = new AsyncHttpPost(this, parameter,
                WeishopStyleListActivity.StyleResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                WeishopStyleListActivity.StyleResult result = (WeishopStyleListActivity.StyleResult) response;
                if (null != result.getStyleVoList()) {
                    if (result.getStyleVoList().size() == 1) {
                        int size = result.getStyleVoList().size() - 1;
                        Intent intent = new Intent(WeishopStyleMainActivity.this, MicroStyleDetailActivity.class);
                        intent.putExtra("styleId", result.getStyleVoList().get(size).getStyleId());
                        startActivity(intent);
                    } else {
                        // 是否要跳到多款式
                        Intent intent = new Intent(WeishopStyleMainActivity.this, WeishopStyleListActivity.class);
                        intent.putExtra("searchText", mWeishop_search_input.getText().toString().trim());
                        startActivity(intent);
                    }
                } else {
                    // A null list shows the error dialog that points the user to style management.
                    mErrDialog.show();
                    return;
                }
            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }


    /**
     * 是否添加微店
     */

    private void CheckStyleList() {
        // Runs after the user agrees to sell a style that is not in the micro shop. It searches
        // the general style list with the same search code and no filters.
        RequestParameter parameter = new RequestParameter(true);
        String shopId = RetailApplication.getEntityModel() == 1 ?
                RetailApplication.getShopVo().getShopId() : (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getShopVo()) ?
                RetailApplication.getShopVo().getShopId() :
                RetailApplication.getOrganizationVo().getId();
        parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        parameter.setParam("searchType", 1);
        parameter.setParam("shopId", shopId);
        parameter.setParam("categoryId", "");
        parameter.setParam("season", "");
        parameter.setParam("applySex", null);
        parameter.setParam("year", "");
        parameter.setParam("createTime", null);
        parameter.setParam("minHangTagPrice", null);
        parameter.setParam("maxHangTagPrice", null);
        parameter.setUrl(Constants.STYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                SytleVoListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                SytleVoListResult result = (SytleVoListResult) response;
                if (null != result.getStyleVoList()) {
                    if (result.getStyleVoList().size() == 0) {
                        mErrDialog.show();
                        return;
                    }
                    if (result.getStyleVoList().size() == 1) {
                        int size = result.getStyleVoList().size() - 1;
                        Intent intent = new Intent(WeishopStyleMainActivity.this, MicroStyleDetailActivity.class);
                        intent.putExtra("styleId", result.getStyleVoList().get(size).getStyleId());
                        startActivity(intent);
                    } else {
                        // Several matches open the goods chooser with mState set to 1 instead of a
                        // search-result list; the search text is not passed on.
                        Intent intent = new Intent(WeishopStyleMainActivity.this, ChooseGoodsBySC.class);
                        intent.putExtra("mState", 1);
                        startActivity(intent);
                    }
                } else {
                    mErrDialog.show();
                    return;
                }
            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(WeishopStyleMainActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Response body for SaleCount, which AsyncHttpPost is given as the class to build. It carries
     * the style count and the same listing status as QuickSetSaleVo.
     */
    private class SaleCountResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        Integer count;
        int quickSetStatus;

        public int getQuickSetStatus() {
            return quickSetStatus;
        }

        public void setQuickSetStatus(int quickSetStatus) {
            this.quickSetStatus = quickSetStatus;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    /**
     * Handles item taps from the batch dialog: own styles open the add-style list and recommended
     * ones open the theme-pack screen.
     */
    @Override
    public void onItemClick(int id) {
        switch (id) {
            case R.id.weishop_styleadd_own:
                Intent intent = new Intent(this, WeishopAddStyleCommonList.class);
                startActivity(intent);
                break;
            case R.id.weishop_styleadd_recommend:
                Intent intent1 = new Intent(this, WeishopstylemanAddThemepack.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
        // The dialog is dismissed for every id, including unmatched ones that open nothing.
        mWeishopStylesBatchDialog.dismiss();
    }


}
