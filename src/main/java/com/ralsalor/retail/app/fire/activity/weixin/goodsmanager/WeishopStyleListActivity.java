/*
 * Shows a shop's styles in a pull-to-refresh list and lets the user browse, search, filter and
 * batch-change them, with each server call made through AsyncHttpPost and its callback refilling
 * the shared allList. Adapter and BatchAdapter both render that same allList, so swapping the
 * list's adapter switches between plain rows and checkbox rows without copying data, while mMode
 * and single record which one is active. onResume reloads the sale count and the first page,
 * pull-up fetches further rows using the createTime cursor kept in CraeteTime, and the filter
 * view's doFilterTask runs a separate filtered query. Batch actions collect the selected style ids
 * into styleIdList and send them with a token that is kept until a request succeeds; success
 * returns the screen to browse mode and reloads.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.ChooseGoodsBySC;
import com.ralsalor.retail.app.fire.activity.microshop.MicroStyleDetailActivity;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.result.SytleVoListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.app.fire.views.StyleSelectView.FilterParam;
import com.ralsalor.retail.member.RetailApplication;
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
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the batch dialog's choices through onItemClick(int) and the bottom popup's buttons through
 * onClick(View); the popup views register this activity as their click listener, so the base class
 * must implement View.OnClickListener for that to compile.
 */
public class WeishopStyleListActivity extends BaseTitleActivity implements WeishopGoodsBatchDialog.OnItemClickListener {

    private String                               categoryId;
    private String                               year;
    /**
     * Created on the first PushawayChoose call and then reused; dismissed from onClick and from
     * the quick-sale confirm callback.
     */
    private PopupWindow                          pushawayChooser;
    /**
     * Holds the most recent list, search, filter, count or batch request; each new request
     * overwrites the reference, so only the last one started is reachable here.
     */
    private AsyncHttpPost                        asyncHttpPost;
    private PullToRefreshListView                mWeishop_goodsmansger_listview;
    private Adapter                              adapter;
    /**
     * Single backing list for both adapters. Selection is stored on each StyleVo, so ticks survive
     * switching adapters, and every reload that clears this list also drops the selection.
     */
    private List<StyleVo>                        allList      = new ArrayList<StyleVo>();
    private EditText                             mWeishop_search_input;
    private ImageView                            mWeishop_style_search_arrows;
    private Long                                 CraeteTime;
    private ImageButton                          mWeishop_scanning, mWeishop_add, mWeishop_batch_btn;
    private LinearLayout                         mTopSelectDialog;
    private StyleSelectView                      mSelectView;
    /**
     * Null until SaleCount or getquicksetcount stores a value. getquicksetcount compares it with 0
     * after unboxing, so it must hold a number by then.
     */
    private Integer                              Count;
    /**
     * Separate reference for the quick-set count and quick-set sale requests, so they do not
     * replace the list request in asyncHttpPost.
     */
    private AsyncHttpPost                        asyncHttpPost1;
    private RelativeLayout                       root;
    private TextView                             mWeishop_scan_view;
    private WeishopGoodsBatchDialog              mWeishopGoodsBatchDialog;
    /**
     * "1" or "2", set in onItemClick immediately before SetUpDownStatus sends it as the isShelve
     * parameter.
     */
    private String                               isShelve;
    /**
     * The two modes read by setTitleBar: SCAN_MODE gives back and filter actions, EDIT_MODE gives
     * cancel and batch-operate actions.
     */
    public static final int                      SCAN_MODE    = 0;

    public static final int                      EDIT_MODE    = 1;

    public int                                   mMode        = SCAN_MODE;

    private ImageButton                          mWeishop_unselecter, mWeishop_choose_none;

    /** 列表是否处于批量选择状态（1 为批量选择） */
    private int                                  single;
    private ImageButton                          weishop_push_away;
    private int                                  quickSetStatus;
    private TextView                             mSearch;
    private RelativeLayout                       weishop_common_top_layout_sen_layout;
    private ComfirmDialog                        mComfirmDialog;
    private ErrDialog                            mErrDialog;
    private String                               searchText;
    /**
     * Intent flag. When true, a list response with no style list opens the confirm dialog asking
     * whether to start selling the style.
     */
    private boolean                              Search;
    /**
     * Set by the search button and cleared once a search response returns a list. While it is
     * true, requests send a search code, and a single match opens the detail screen instead of
     * filling the list.
     */
    private boolean                              SEARCH;
    private BatchAdapter                         batchAdapter;
    /**
     * Ids of the selected styles, rebuilt each time the edit-mode right title button is tapped.
     * Batch requests send it and clear it on success; the batch price screen receives it as an
     * extra.
     */
    private ArrayList<String>                    styleIdList  = new ArrayList<String>();
    /**
     * Created by the first batch request and reused until a batch request succeeds and resets it
     * to null, so a request sent again after a failure carries the same value.
     */
    private String                               token;
    private BigDecimal                           maxHangTagPrice;
    private BigDecimal                           minHangTagPrice;
    private Short                                applySex;
    private String                               seasonValId;
    private String                               seasonName;
    private ImageView                            help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the filter view and places it in the top overlay, which stays hidden until the
        // scan-mode filter title button shows it. mTopSelectDialog must already be assigned by
        // findview, so the base setup in super.onCreate has to have called findview before this
        // line.
        mSelectView = new StyleSelectView(WeishopStyleListActivity.this, 3);
        mTopSelectDialog.addView(mSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);

    }

    @Override
    public void getIntentData() {
        // searchText stays null when the extra is absent; Search defaults to false.
        Intent intent = getIntent();
        searchText = intent.getStringExtra("searchText");
        Search = intent.getBooleanExtra("Search", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so coming back from the detail or add
        // screens reloads the first page. Both calls assign asyncHttpPost, so only the second
        // request stays referenced.
        SaleCount();
        CheckStyles();
    }

    @Override
    public void findview() {
        root = (RelativeLayout) findViewById(R.id.weishopgoodshome);
        mWeishop_search_input = (EditText) findViewById(R.id.weishop_search_input);
        mWeishop_style_search_arrows = (ImageView) findViewById(R.id.weishop_style_search_arrows);
        mWeishop_scanning = (ImageButton) findViewById(R.id.weishop_scanning);
        mWeishop_add = (ImageButton) findViewById(R.id.weishop_add);
        mWeishop_batch_btn = (ImageButton) findViewById(R.id.weishop_batch_btn);
        weishop_push_away = (ImageButton) findViewById(R.id.weishop_push_away);
        mWeishop_unselecter = (ImageButton) findViewById(R.id.weishop_unselecter);
        mWeishop_choose_none = (ImageButton) findViewById(R.id.weishop_choose_none);
        // The select-all and clear-all buttons only appear in batch mode; the batch button shows
        // them and leaving edit mode hides them again.
        mWeishop_unselecter.setVisibility(View.GONE);
        mWeishop_choose_none.setVisibility(View.GONE);
        mWeishop_goodsmansger_listview = (PullToRefreshListView) findViewById(R.id.weishop_goodsmansger_listview);
        mWeishop_scanning.setVisibility(View.GONE);
        mSearch = (TextView) findViewById(R.id.microshop_homepage_search);
        mWeishop_scan_view = (TextView) findViewById(R.id.weishop_scan_view);
        mWeishop_scan_view.setVisibility(View.GONE);
        weishop_common_top_layout_sen_layout = (RelativeLayout) findViewById(R.id.weishop_common_top_layout_sen_layout);
        weishop_common_top_layout_sen_layout.setVisibility(View.GONE);
        // Created here but wired in addListener, which registers this activity for its item
        // choices.
        mWeishopGoodsBatchDialog = new WeishopGoodsBatchDialog(this);
        mTopSelectDialog = (LinearLayout) findViewById(R.id.weishop_style_top_select_dialog);
        // Both adapters wrap the same allList. The list starts on the plain adapter; the batch
        // button switches it to batchAdapter.
        adapter = new Adapter(this, allList, R.layout.weishop_goodsmansger_listview_item);
        batchAdapter = new BatchAdapter(this, allList, R.layout.weishop_batch_add_list_item);
        mWeishop_goodsmansger_listview.setAdapter(adapter);
        // Built, shown and dismissed here; addListener later reads its cancel and confirm buttons,
        // so this must come first.
        mComfirmDialog = new ComfirmDialog(this, "该款式未在微店中销售，确定要在微店中销售吗?");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        mErrDialog = new ErrDialog(this, "未查询到款式信息，请先在款式管理中添加该款式");
        help = (ImageView) findViewById(R.id.help);
        // The help icon appears only when the industry kind is 102 and the entity model is 1.
        // getEntityModel() is unboxed through intValue(), so it must be non-null whenever the
        // industry kind check passes.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setTitleBar();
        // The hint reads "name / style code", the two things the search code is matched against.
        mWeishop_search_input.setHint("名称/款号");
        if (searchText != null) {
            mWeishop_search_input.setText(searchText);
        }
    }

    /**
     * Lets other code show or hide the filter overlay; the argument is a View visibility constant
     * such as View.VISIBLE or View.GONE.
     */
    public void setSelectViewVisiable(int visible) {
        mTopSelectDialog.setVisibility(visible);
    }

    @Override
    public void addListener() {
        mWeishopGoodsBatchDialog.setOnItemClickListener(this);
        SearchCommon.SearchCommonEdit(mWeishop_search_input, mWeishop_style_search_arrows);
        // Pull down reloads the first page and replaces allList; pull up asks for rows after the
        // stored createTime and appends them.
        mWeishop_goodsmansger_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Timestamp of this refresh, shown as abbreviated date and time in the pull
                // header.
                String label = DateUtils.formatDateTime(WeishopStyleListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME |
                                DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                CheckStyles();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WeishopStyleListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME |
                                DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                CheckStylesUp();

            }
        });
        // Enters batch mode: hides the popup, batch and add buttons, shows select-all and
        // clear-all, and swaps in the checkbox adapter over the same data.
        mWeishop_batch_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                weishop_push_away.setVisibility(View.GONE);
                mWeishop_batch_btn.setVisibility(View.GONE);
                mWeishop_add.setVisibility(View.GONE);
                mWeishop_choose_none.setVisibility(View.VISIBLE);
                mWeishop_unselecter.setVisibility(View.VISIBLE);
                mWeishop_goodsmansger_listview.setAdapter(batchAdapter);
                batchAdapter.notifyDataSetChanged();
                // With single set to 1, item taps toggle selection instead of opening the detail
                // screen; setTitleBar then installs the edit-mode title actions.
                single = 1;
                mMode = EDIT_MODE;
                setTitleBar();
            }
        });

        // Positions count one row before the data, so position 1 maps to allList index 0; this
        // relies on the pull-to-refresh list placing one header row at position 0.
        mWeishop_goodsmansger_listview.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped item's flag and redraws the checkbox rows, e.g. an unticked row
                // at position 3 toggles allList.get(2) to selected.
                if (single == 1) {
                    if (allList.get(position - 1).isSelected()) {
                        allList.get(position - 1).setSelected(false);
                    } else {
                        allList.get(position - 1).setSelected(true);
                    }
                    batchAdapter.notifyDataSetChanged();
                } else {
                    // single is 0 before batch mode is first used and 2 after leaving it; both
                    // open the style detail screen with state 1.
                    Intent intent = new Intent(WeishopStyleListActivity.this, MicroStyleDetailActivity.class);
                    intent.putExtra("styleId", allList.get(position - 1).getStyleId());
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }
            }

        });

        // Marks every item in allList as selected, not just the visible rows.
        mWeishop_choose_none.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                for (int i = 0; i < allList.size(); i++) {
                    allList.get(i).setSelected(true);
                }
                batchAdapter.notifyDataSetChanged();

            }
        });

        // Clears the selection flag on every item in allList.
        mWeishop_unselecter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < allList.size(); i++) {
                    allList.get(i).setSelected(false);
                }
                batchAdapter.notifyDataSetChanged();
            }
        });

        mWeishop_add.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(WeishopStyleListActivity.this, WeishopAddStyleCommonList.class);
                startActivity(intent);

            }
        });
        weishop_push_away.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PushawayChoose();
            }
        });
        // Closes the filter overlay when a touch lands outside the filter view's vertical band.
        // Returning true consumes every event the overlay receives.
        mTopSelectDialog.setOnTouchListener(new OnTouchListener() {
            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // ACTION_MOVE has no break, so it falls through and applies the same
                    // outside-band check as ACTION_UP.
                    case MotionEvent.ACTION_MOVE:
                        mSelectView.getView().getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        int y = (int) event.getY();

                        // getTop and getBottom are measured in the overlay's frame, since the
                        // filter view was added to it directly, and so is event.getY(). With top 0
                        // and bottom 600, a touch at y 800 hides the overlay.
                        if (y < mSelectView.getView().getTop() || y > mSelectView.getView().getBottom()) {
                            mTopSelectDialog.setVisibility(View.GONE);
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;

                }
                return true;
            }
        });
        mSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SEARCH = true;
                searchText = mWeishop_search_input.getText().toString().trim();
                CheckStyles();

            }
        });

        mComfirmDialog.getCancleBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mComfirmDialog.dismiss();
            }
        });
        mComfirmDialog.getComfirmBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckStyleList();
                mComfirmDialog.dismiss();
            }
        });

        help.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeishopStyleListActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", WeishopStyleListActivity.this.getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", WeishopStyleListActivity.this.getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the bottom popup offering the all-styles quick sale, choose-by-category, and cancel.
     */
    private void PushawayChoose() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard first so it does not cover the bottom popup, when some view
        // holds focus.
        if (getCurrentFocus() != null) {
            // Only runs when some view holds focus, because getCurrentFocus() is needed for the
            // window token.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        LayoutInflater lay = LayoutInflater.from(WeishopStyleListActivity.this);
        // A new view is inflated on every call, but the PopupWindow is created only on the first
        // call, so it keeps the content view from that first call.
        View v = lay.inflate(R.layout.weishop_stylemain_popup, null);
        // All three buttons route to this activity's onClick(View), which switches on their ids.
        v.findViewById(R.id.all_style).setOnClickListener(this);
        v.findViewById(R.id.sub_style).setOnClickListener(this);
        v.findViewById(R.id.cancel_selection).setOnClickListener(this);
        if (pushawayChooser == null) {
            pushawayChooser = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        }
        pushawayChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener sets it back to 1.0.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 设置好参数之后再show
        pushawayChooser.setFocusable(true);
        pushawayChooser.setTouchable(true);
        pushawayChooser.setOutsideTouchable(true);
        // A background drawable, here fully transparent, combined with outside-touchable lets a
        // tap outside the popup dismiss it and so restore the window alpha.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pushawayChooser.setBackgroundDrawable(dw);
        pushawayChooser.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pushawayChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Asks the server how many goods the quick sale would affect. A null response leaves Count as
     * it was; a count of 0 or less shows the no-goods message, and any positive count goes to the
     * confirm dialog.
     */
    private void getquicksetcount() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_COUNT);
        asyncHttpPost1 = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, QuickSetSaleVo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        QuickSetSaleVo vo = (QuickSetSaleVo) obj;
                        if (vo != null) {
                            Count = vo.getCount();
                            quickSetStatus = vo.getQuickSetStatus();
                        }

                        if (Count <= 0) {
                            new ErrDialog(WeishopStyleListActivity.this, getString(R.string.no_goods_up)).show();
                        } else {
                            showQuickSaleMessage();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * Formats the pushgoodscount string with Count. Confirming first dismisses the popup, which is
     * non-null because this path starts from its button, and then runs quickSetSale.
     */
    private void showQuickSaleMessage() {

        DialogUtils.showOpInfo(WeishopStyleListActivity.this, getString(R.string.pushgoodscount, Count),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String message, Object... objects) {
                        pushawayChooser.dismiss();
                        quickSetSale();
                    }
                });

    }

    /**
     * Runs the quick sale for all styles. A non-null response stores the count, returns RESULT_OK
     * to the caller and finishes this screen; a null response leaves the screen open with no
     * message.
     */
    private void quickSetSale() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.WEIXIN_GOODS_QUICK_SET_SALE);
        asyncHttpPost1 = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, QuickSetSaleVo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        QuickSetSaleVo vo = (QuickSetSaleVo) obj;
                        if (vo != null) {
                            Count = vo.getCount();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * Re-registers both title click listeners each time it is called, replacing the previous
     * mode's listeners, so it must run after every mMode change.
     */
    protected void setTitleBar() {
        if (mMode == SCAN_MODE) {
            setTitleText("微店款式");
            setTitleLeft("返回", R.drawable.back_return);
            // In browse mode the left title button closes the screen and the right one opens the
            // filter overlay.
            getTiTleLeft().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("筛选", R.drawable.icon_filter2);
            getTitleRight().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
            });
        } else if (mMode == EDIT_MODE) {
            // Edit mode changes only the side buttons; the title text set in browse mode stays.
            setTitleLeft("", R.drawable.cancel);
            setTitleRight("操作", R.drawable.comfrom_gougou);
            getTiTleLeft().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel clears every selection, restores the browse buttons and adapter, sets
                    // single to 2 and switches back to SCAN_MODE before redrawing the title bar.
                    for (int i = 0; i < allList.size(); i++) {
                        allList.get(i).setSelected(false);
                    }
                    batchAdapter.notifyDataSetChanged();
                    mWeishop_batch_btn.setVisibility(View.VISIBLE);
                    mWeishop_add.setVisibility(View.VISIBLE);
                    mWeishop_choose_none.setVisibility(View.GONE);
                    mWeishop_unselecter.setVisibility(View.GONE);
                    mWeishop_goodsmansger_listview.setAdapter(adapter);
                    single = 2;
                    mMode = SCAN_MODE;
                    setTitleBar();

                }
            });
            getTitleRight().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cleared first so repeated taps do not add duplicate ids. With items 0 and 2
                    // of five selected, the list becomes their two style ids in list order.
                    styleIdList.clear();
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).isSelected()) {
                            styleIdList.add(allList.get(i).getStyleId());
                        }
                    }
                    // With nothing selected, shows "please select goods first" instead of the
                    // batch dialog.
                    if (styleIdList.size() == 0) {
                        new ErrDialog(WeishopStyleListActivity.this, "请先选择商品！").show();
                    } else {
                        mWeishopGoodsBatchDialog.show();
                    }

                }
            });
        }
    }

    /**
     * 款式筛选
     * @param param
     */
    public void doFilterTask(FilterParam param) {
        // Copies every field, including nulls, so clearing a criterion in the filter view also
        // clears it here before ScreenStyles runs.
        applySex = param.applySex;
        categoryId = param.categoryId;
        maxHangTagPrice = param.maxHangTagPrice;
        minHangTagPrice = param.minHangTagPrice;
        seasonValId = param.seasonValId;
        seasonName = param.seasonName;
        year = param.year;
        ScreenStyles();
    }

    /**
     * Loads the image, scales it to a 72 dp square and rounds its corners with radius 5 before
     * putting it in the row's picture view if the row still shows that path; a failed or
     * cancelled load leaves the view unchanged.
     */
    private void setImageBitamp(String bitmap, final ViewHolder holder) {

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(bitmap, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The tag check drops results for rows that have been reused for another path, or
                // set to no picture (tag null), while the load was running.
                if (bitmap != null && s.equals(holder.getView(R.id.weishop_goodsmanager_item_pic).getTag())) {
                    // dp2px turns 72 dp into pixels for the current screen density, so the
                    // thumbnail stays the same physical size across devices.
                    Bitmap bitmap_small = Bitmap.createScaledBitmap(bitmap,
                            DensityUtils.dp2px(WeishopStyleListActivity.this, 72),
                            DensityUtils.dp2px(WeishopStyleListActivity.this, 72), false);
                    // The rounded copy is passed through getRoundedCornerBitmap a second time,
                    // with the same radius, before it reaches the row.
                    Bitmap bitmap_cricle = ImageUtil.getRoundedCornerBitmap(bitmap_small, 5);
                    holder.setImgBitmap(R.id.weishop_goodsmanager_item_pic,
                            ImageUtil.getRoundedCornerBitmap(bitmap_cricle, 5), null);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    /**
     * Loads the first page of styles for the current shop and replaces allList, or handles a
     * search result when SEARCH is set.
     */
    private void CheckStyles() {

        RequestParameter parameter = new RequestParameter(true);
        // Uses the shop's id when the entity model is 1, or 2 with a shop loaded; otherwise the
        // organization's id. E.g. model 2 with no shop loaded sends the organization id.
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // Only a search sends a code: searchText if set, else the trimmed input; otherwise an
        // empty code lists everything.
        if (SEARCH) {
            if (searchText != null) {
                parameter.setParam("searchCode", searchText);
            } else {
                parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
            }
        } else {
            parameter.setParam("searchCode", "");
        }
        // searchType 1 with blank filters and a null createTime requests the unfiltered first
        // page; ScreenStyles sends type 2 with the filter values.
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
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, StyleResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        StyleResult result = (StyleResult) obj;
                        // Ends the pull animation before any branch, so a pull-down refresh never
                        // stays spinning on success.
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                        if (result.getStyleVoList() != null) {
                            CraeteTime = result.getCreateTime();
                            // A search with exactly one match opens its detail screen and leaves
                            // allList unchanged; any other count replaces allList. Either way
                            // SEARCH is cleared so later refreshes list everything.
                            if (SEARCH) {
                                if (result.getStyleVoList().size() == 1) {
                                    // The list has exactly one element here, so lastIndex is 0.
                                    int lastIndex = result.getStyleVoList().size() - 1;
                                    Intent intent = new Intent(WeishopStyleListActivity.this, MicroStyleDetailActivity.class);
                                    intent.putExtra("styleId", result.getStyleVoList().get(lastIndex).getStyleId());
                                    SEARCH = false;
                                    startActivity(intent);
                                } else {
                                    SEARCH = false;
                                    allList.clear();
                                    allList.addAll(result.getStyleVoList());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                allList.clear();
                                allList.addAll(result.getStyleVoList());
                                adapter.notifyDataSetChanged();
                                batchAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A missing list empties the screen. If the screen was opened with the
                            // Search flag, the confirm dialog offers to start selling the style.
                            allList.clear();
                            adapter.notifyDataSetChanged();
                            batchAdapter.notifyDataSetChanged();
                            if (Search) {
                                mComfirmDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        // Failures also stop the pull animation and show only a generic "onFail()"
                        // toast.
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    private void CheckStylesUp() {

        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        if (SEARCH) {
            if (searchText != null) {
                parameter.setParam("searchCode", searchText);
            } else {
                parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
            }
        } else {
            parameter.setParam("searchCode", "");
        }
        parameter.setParam("searchType", 1);
        parameter.setParam("shopId", shopId);
        parameter.setParam("categoryId", "");
        parameter.setParam("season", "");
        parameter.setParam("applySex", null);
        parameter.setParam("year", "");
        // The rows returned are appended to allList.
        parameter.setParam("createTime", CraeteTime);
        parameter.setParam("minHangTagPrice", null);
        parameter.setParam("maxHangTagPrice", null);
        parameter.setUrl(Constants.MICROSTYLE_LIST);
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, StyleResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        StyleResult result = (StyleResult) obj;
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                        if (result.getStyleVoList() != null) {
                            // Advances the cursor for the next pull-up. E.g. a first page
                            // returning T1 makes this call send T1; the response time T2 is then
                            // used by the following pull.
                            CraeteTime = result.getCreateTime();
                            if (SEARCH) {
                                if (result.getStyleVoList().size() == 1) {
                                    int lastIndex = result.getStyleVoList().size() - 1;
                                    Intent intent = new Intent(WeishopStyleListActivity.this, MicroStyleDetailActivity.class);
                                    intent.putExtra("styleId", result.getStyleVoList().get(lastIndex).getStyleId());
                                    SEARCH = false;
                                    startActivity(intent);
                                } else {
                                    SEARCH = false;
                                    allList.clear();
                                    allList.addAll(result.getStyleVoList());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                allList.addAll(result.getStyleVoList());
                                adapter.notifyDataSetChanged();
                                batchAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (Search) {
                                mComfirmDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Looks the typed text up in the general style list (STYLELIST), not the shop's list, reading
     * the input box directly. No match or a null list shows the "add this style in style
     * management first" error; one match opens its detail screen without a state extra; several
     * open ChooseGoodsBySC with mState 1.
     */
    private void CheckStyleList() {

        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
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
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, SytleVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        SytleVoListResult result = (SytleVoListResult) obj;
                        if (result.getStyleVoList() != null) {
                            if (result.getStyleVoList().size() == 0) {
                                mErrDialog.show();
                            } else if (result.getStyleVoList().size() == 1) {
                                int lastIndex = result.getStyleVoList().size() - 1;
                                Intent intent = new Intent(WeishopStyleListActivity.this, MicroStyleDetailActivity.class);
                                intent.putExtra("styleId", result.getStyleVoList().get(lastIndex).getStyleId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(WeishopStyleListActivity.this, ChooseGoodsBySC.class);
                                intent.putExtra("mState", 1);
                                startActivity(intent);
                            }
                        } else {
                            mErrDialog.show();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * 更新上下架状态
     */
    private void SetUpDownStatus() {
        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("shopId", shopId);
        // Keeps an existing token; otherwise makes one from MD5 of the shop id followed by the
        // current milliseconds, e.g. shop "S1" at 12345 ms hashes "S112345".
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
                : token;
        try {
            // Gson turns the id list into a JSON string that is parsed back into a JSONArray. A
            // JSONException is only printed, and the request then goes out without styleIdList.
            parameter.setParam("styleIdList", new JSONArray(new Gson().toJson(styleIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "1" comes from the batch put-on-shelf choice and "2" from the take-off-shelf choice in
        // onItemClick.
        parameter.setParam("isShelve", isShelve);
        parameter.setUrl(Constants.MICROSTYLESETUPDOWN);
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        // Success clears the ids and token so the next batch starts fresh,
                        // restores browse mode and reloads the first page. Failure keeps both, so
                        // the next attempt reuses the same token and ids.
                        if (styleIdList != null) {
                            styleIdList.clear();
                        }
                        token = null;
                        mWeishop_batch_btn.setVisibility(View.VISIBLE);
                        mWeishop_add.setVisibility(View.VISIBLE);
                        mWeishop_choose_none.setVisibility(View.GONE);
                        mWeishop_unselecter.setVisibility(View.GONE);
                        mWeishop_goodsmansger_listview.setAdapter(adapter);
                        batchAdapter.notifyDataSetChanged();
                        single = 2;
                        mMode = SCAN_MODE;
                        setTitleBar();
                        CheckStyles();
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * 暂不销售
     */
    private void SetNotSale() {
        // Same flow as SetUpDownStatus, but posts to the not-for-sale URL and sends no isShelve
        // value.
        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("shopId", shopId);
        // Shares the token field with SetUpDownStatus, so a token left by a failed shelve request
        // is reused here.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
                : token;
        try {
            parameter.setParam("styleIdList", new JSONArray(new Gson().toJson(styleIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setUrl(Constants.MICROSTYLESETNOTSALE);
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        if (styleIdList != null) {
                            styleIdList.clear();
                        }
                        token = null;
                        mWeishop_batch_btn.setVisibility(View.VISIBLE);
                        mWeishop_add.setVisibility(View.VISIBLE);
                        mWeishop_choose_none.setVisibility(View.GONE);
                        mWeishop_unselecter.setVisibility(View.GONE);
                        mWeishop_goodsmansger_listview.setAdapter(adapter);
                        batchAdapter.notifyDataSetChanged();
                        single = 2;
                        mMode = SCAN_MODE;
                        setTitleBar();
                        CheckStyles();
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    private void ScreenStyles() {
        // Clearing the box first means the filtered query always sends an empty search code.
        mWeishop_search_input.setText("");
        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // searchType 2 with the filter fields marks this as the filtered query; createTime is null
        // because the filter always starts from the first page.
        parameter.setParam("searchType", 2);
        parameter.setParam("shopId", shopId);
        if (categoryId == null) {
            parameter.setParam("categoryId", "");
        } else {
            parameter.setParam("categoryId", categoryId);
        }
        parameter.setParam("categoryId", categoryId);
        parameter.setParam("seasonValId", seasonValId);
        // season is set to empty only when no season name was chosen; the chosen season travels as
        // seasonValId.
        if (seasonName == null) {
            parameter.setParam("season", "");
        }
        // When no sex is chosen, applySex is null and null is sent.
        parameter.setParam("applySex", applySex == null ? null : applySex + "");
        parameter.setParam("year", year);
        parameter.setParam("createTime", null);
        // Prices are sent as the BigDecimal values from the filter view, null when that bound was
        // not set.
        parameter.setParam("minHangTagPrice", minHangTagPrice);
        parameter.setParam("maxHangTagPrice", maxHangTagPrice);
        parameter.setUrl(Constants.MICROSTYLE_LIST);
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, StyleResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        StyleResult result = (StyleResult) obj;
                        // The cursor is replaced only when the response carries a time, so a
                        // filter response without one keeps the previous cursor.
                        if (result.getCreateTime() != null) {
                            CraeteTime = result.getCreateTime();
                        }
                        if (result.getStyleVoList() != null) {
                            // One match opens its detail screen and leaves the list unchanged;
                            // several replace allList; a null list empties it. Only the plain
                            // adapter is notified, and the pull animation is not touched because
                            // this query does not start from a pull.
                            if (result.getStyleVoList().size() == 1) {
                                int lastIndex = result.getStyleVoList().size() - 1;
                                Intent intent = new Intent(WeishopStyleListActivity.this, MicroStyleDetailActivity.class);
                                intent.putExtra("styleId", result.getStyleVoList().get(lastIndex).getStyleId());
                                startActivity(intent);
                            } else {
                                allList.clear();
                                allList.addAll(result.getStyleVoList());
                            }
                        } else {
                            allList.clear();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Fetches the shop's sale count into Count; the quickSetStatus in the response is not read
     * here.
     */
    private void SaleCount() {

        RequestParameter parameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("shopId", shopId);
        parameter.setUrl(Constants.MICROSTYLESALECOUNT);
        asyncHttpPost = new AsyncHttpPost(WeishopStyleListActivity.this, parameter, SaleCountResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        SaleCountResult result = (SaleCountResult) obj;
                        if (result != null) {
                            Count = result.getCount();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(WeishopStyleListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own ids first; the popup ids are handled below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cancel_selection:
                pushawayChooser.dismiss();
                break;
            case R.id.all_style:
                // The popup stays open here; it is dismissed only if the user confirms the
                // quick-sale dialog.
                getquicksetcount();
                break;
            case R.id.sub_style:
                pushawayChooser.dismiss();
                // Closes the popup and opens category selection with request code 100.
                startActivityForResult(new Intent(WeishopStyleListActivity.this, WeishopSelectCategory.class), 100);
                break;
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.weishop_goods_homepage;
    }

    // 批量操作
    @Override
    public void onItemClick(int id) {
        // Handles the batch dialog's choice using the ids already collected in styleIdList; the
        // dialog is dismissed after every choice, including unknown ids.
        switch (id) {
            case R.id.weishop_goods_batch_add:
                isShelve = "1";
                SetUpDownStatus();

                break;
            case R.id.weishop_goods_batch_sold_out:
                isShelve = "2";
                SetUpDownStatus();
                break;
            // Opens the batch price screen with the selected ids and the same shop-or-organization
            // id choice as the requests, using request code 1001. styleIdList is not cleared on
            // this path.
            case R.id.weishop_goods_batch_price:
                String shopId = "";
                if (RetailApplication.getEntityModel() == 1
                        || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                    shopId = RetailApplication.getShopVo().getShopId();
                } else {
                    shopId = RetailApplication.getOrganizationVo().getId();
                }
                Intent intent = new Intent(WeishopStyleListActivity.this, WeiShopStyleBatchPriceActivity.class);
                intent.putStringArrayListExtra("styleIdList", styleIdList);
                intent.putExtra("shopId", shopId);
                startActivityForResult(intent, 1001);
                break;
            case R.id.weishop_goods_no_sale:
                SetNotSale();
                break;
            default:
                break;
        }
        mWeishopGoodsBatchDialog.dismiss();
    }

    /**
     * Fills browse-mode rows: code, name, shelf badge and thumbnail.
     */
    public class Adapter extends CommonAdapter<StyleVo> {

        public Adapter(Context context, List<StyleVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, StyleVo item) {
            helper.setTextView(R.id.weishop_goods_code, "款号:" + item.getStyleCode(), "");
            // Status "2" shows the sold-out badge and pads the name with spaces so the text starts
            // past it; "1" hides the badge. Any other status leaves the badge and name as the
            // reused row had them.
            if (item.getMicroShelveStatus().equals("2")) {
                helper.setVisibility(R.id.shop_goods_has_sold_out, true);
                helper.setTextView(R.id.weishop_goods_name, "           " + item.getStyleName(),
                        "");
                helper.getView(R.id.shop_goods_has_sold_out).bringToFront();
                helper.setImgResource(R.id.shop_goods_has_sold_out, R.drawable.weishop_sold_out);
            } else if (item.getMicroShelveStatus().equals("1")) {
                helper.setVisibility(R.id.shop_goods_has_sold_out, false);
                helper.setTextView(R.id.weishop_goods_name, item.getStyleName(), "");
            }
            String picsUrl = item.getFilePath();
            // The tag is set before the load starts so setImageBitamp can confirm the row still
            // shows this path. A null path also sets a null tag, which makes any pending load for
            // the row's old path be ignored.
            helper.getView(R.id.weishop_goodsmanager_item_pic).setTag(picsUrl);
            if (picsUrl != null) {
                setImageBitamp(picsUrl, helper);
            } else {
                helper.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
            }
        }
    }

    /**
     * Fills batch-mode rows: name, code, a grey "on shelf" or red "off shelf" label for status "1"
     * or "2", and a checked or unchecked icon from isSelected.
     */
    class BatchAdapter extends CommonAdapter<StyleVo> {

        public BatchAdapter(Context context, List<StyleVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, StyleVo item) {
            helper.setTextView(R.id.weishop_batch_goods_name, item.getStyleName(), "");
            helper.setTextView(R.id.weishop_batch_goods_code, "款号:" + item.getStyleCode(), "");
            // A null status skips the label, and other values leave the label the reused row
            // already showed.
            if (item.getMicroShelveStatus() != null) {
                if (item.getMicroShelveStatus().equals("1")) {
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out_tx)).setTextColor(Color.parseColor("#797a7b"));
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out_tx)).setText("已上架");
                } else if (item.getMicroShelveStatus().equals("2")) {
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out_tx)).setTextColor(Color.parseColor("#cc0000"));
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out_tx)).setText("已下架");
                }
            }
            // The icon reflects the flag on the StyleVo itself, which is why toggles followed by
            // notifyDataSetChanged redraw the right rows.
            if (item.isSelected()) {
                helper.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                helper.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }
        }
    }

    /**
     * Response type for the style list requests. AsyncHttpPost receives this class and returns an
     * instance of it; the code reads styleVoList and createTime.
     */
    public class StyleResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        private List<String>      allStyleIdList;
        /**
         * Paging cursor copied into CraeteTime and sent back as createTime by the next pull-up.
         */
        Long                      createTime;
        private List<StyleVo>     styleVoList;

        public List<StyleVo> getStyleVoList() {
            return styleVoList;
        }

        public void setStyleVoList(List<StyleVo> styleVoList) {
            this.styleVoList = styleVoList;
        }

        public List<String> getAllStyleIdList() {
            return allStyleIdList;
        }

        public void setAllStyleIdList(List<String> allStyleIdList) {
            this.allStyleIdList = allStyleIdList;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

    }

    /**
     * Response type for SaleCount; only count is read in this screen.
     */
    private class SaleCountResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        Integer                   count;
        int                       quickSetStatus;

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
}
