/*
 * Shows one goods item's saleable (virtual) stock settings for a shop and saves edits to them. On
 * create it builds the title bar, labels fixed fields and posts a detail request keyed by the shop
 * and goods ids from the intent. The response is stored in mVirtualStoreInfo, which the view
 * setup, the mode and strategy selectors and the save path all read. Goods types 2, 3 and 6 get a
 * single count field; other types get mode and strategy selectors that switch between a count
 * field and a percentage field. Field edits flip the title bar between back and cancel/save, and
 * saving validates, may ask for confirmation and finishes with RESULT_OK on success.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditNumberView;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.app.fire.result.VirtualStoreDetailResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to its own item widgets: change events drive the title bar state, and list clicks open
 * the selector dialogs.
 */
public class VirtualbsDetailActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener {
    /**
     * Header block of whichever layout initDatasToViews picks; the goods name, code, price and
     * image views are looked up inside it.
     */
    private View view;
    private TextView goodsName;
    private TextView goodsBarcode;
    private TextView goodsLingshouPrice;
    private ImageView goodsImage;
    /**
     * Image URL passed in the intent; the image is only loaded when it is non-null.
     */
    private String mGoodsImagePath;
    private ItemTextView mTotalStore;
    private ItemTextView mTotalFrezeeStore;
    private ItemEditList mSaleableCountSet;
    private ItemEditList mSaleableCountStrategy;
    private ItemEditNumberView mSalePercentEdit;
    private InfoSelectorDialog mInfoChooseDialog;
    /**
     * Entries are label:code pairs; the label before the colon is shown in the field, and codes 1
     * and 2 match the values held in mMicroMode.
     */
    private final String[] mSaleableCountSets = { "默认模式:1", "自定义模式:2" };
    /**
     * Same label:code form for the strategy selector; codes 1 and 2 match mMicroStrategy, where 2
     * means the percentage field is used instead of a fixed count.
     */
    private final String[] strategys = { "自定义数量:1", "按实际库存占比:2" };
    private ScrollView scrollView;
    /**
     * Price text with two decimals, for example 9.9 becomes "9.90".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Three-decimal format used for goods type 4, for example 1.5 becomes "1.500".
     */
    private DecimalFormat mSanFormat = new DecimalFormat("#0.000");
    /**
     * Whole-number format; DecimalFormat rounds half-even, so 12.5 shows as "12" and 12.6 as "13".
     */
    private DecimalFormat mIntFormat = new DecimalFormat("#0");
    private String mGoodsId;
    private String mShopId;
    /**
     * Server record for the goods item; it is null until the detail request succeeds, and every
     * later step reads it.
     */
    private StockInfoVo mVirtualStoreInfo;
    /**
     * Bound in initDatasToViews to one of two layout views depending on goods type, so it stays
     * null until the detail data arrives.
     */
    private ItemEditNumberView mVirtualStore;
    /**
     * Mode and strategy as loaded from the server; selector callbacks compare against them to
     * restore the loaded layout, and saving asks for confirmation when the strategy differs.
     */
    private Integer mOriMicroMode;
    private Integer mOriMicroStrategy;
    /**
     * Current selections, starting equal to the loaded values and replaced by selector choices;
     * these are what doSaveTask sends.
     */
    private Integer mMicroMode;
    private Integer mMicroStrategy;
    private ImageView help;
    private LinearLayout mLayout2;
    /**
     * One change flag per editable field: mode, strategy, percentage and count, in that order.
     */
    private boolean[] isChange = new boolean[4];
    /**
     * SCAN or EDIT; initTitleBar reads it to decide which buttons the title bar shows.
     */
    private int mState = 0;
    private boolean isSaveMode = false;
    private static final int SCAN = 0;
    private static final int EDIT = 1;
    private AsyncHttpPost mGetTask;
    private AsyncHttpPost mSaveTask;
    /**
     * Request token, created on the first save and then reused, so repeated save attempts from
     * this screen send the same value.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews needs the item widgets that findview looks up, so findview has to have run
        // before it.
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViews();
        // The detail request is what fills mVirtualStoreInfo; until it succeeds the screen has no
        // goods data and save cannot run.
        doGetTask();
    }

    private void initViews() {
        // Only labels are set here; the values come later from initDatasToViews once the server
        // record is loaded.
        mTotalStore.initLabel(getString(R.string.real_store_number), "");
        mTotalFrezeeStore.initLabel(getString(R.string.freeze_store_number), getString(R.string.freeze_store_number_memo));
        mSaleableCountStrategy.initLabel(getString(R.string.wechat_shop_sale_count_strategy), "", true, this);
    }

    /**
     * Rebuilt on every field change, so the buttons follow mState: SCAN shows back only, while
     * EDIT shows cancel and save.
     */
    private void initTitleBar() {
        setTitleText(getString(com.elnolin.retail.app.manage.R.string.weixin_goods_detail_title));
        switch (mState) {
            case SCAN:
                setTitleLeft(getString(com.elnolin.retail.app.manage.R.string.back), com.elnolin.retail.app.manage.R.drawable.back_return);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Clearing the right button removes a save button left over from EDIT state.
                setTitleRight("", 0);
                break;
            case EDIT:
                setTitleLeft(getString(com.elnolin.retail.app.manage.R.string.cancel), com.elnolin.retail.app.manage.R.drawable.cancle_xx);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel simply closes the screen; no changes are sent.
                        finish();
                    }
                });
                setTitleRight(getString(com.elnolin.retail.app.manage.R.string.save), com.elnolin.retail.app.manage.R.drawable.comfrom_gougou);
                getTitleRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save runs validation and the confirmation dialogs before anything is
                        // posted.
                        saveVirtualbsDetail();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Missing extras come back as null, and these ids are sent as-is in both requests.
        mShopId = intent.getStringExtra("shopId");
        mGoodsId = intent.getStringExtra("goodsId");
        mGoodsImagePath = intent.getStringExtra("imageUrl");

    }

    @Override
    public void findview() {
        mLayout2 = (LinearLayout) findViewById(com.elnolin.retail.app.manage.R.id.layout2);
        scrollView = (ScrollView) findViewById(com.ralsalor.http.R.id.scrollView);
        mTotalStore = (ItemTextView) findViewById(com.elnolin.retail.app.manage.R.id.total_virtual_store);
        mTotalFrezeeStore = (ItemTextView) findViewById(com.elnolin.retail.app.manage.R.id.total_freeze_store);
        mSaleableCountSet = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.saleable_count_setting);
        mSaleableCountSet.setIsChangeListener(this);
        mSaleableCountStrategy = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.saleable_count_strategy);
        mSaleableCountStrategy.setIsChangeListener(this);
        mSalePercentEdit = (ItemEditNumberView) findViewById(com.elnolin.retail.app.manage.R.id.sale_percent_edit);
        // The percentage field starts from a string resource value and is later overwritten with
        // the server proportion when the percentage strategy is shown.
        mSalePercentEdit.initLabel(getString(R.string.wechat_shop_sale_count_percent), getString(R.string.wechat_shop_sale_count_strategy_memo3), true, 2, false, false, 3);
        mSalePercentEdit.initData(getString(R.string.edit_text_is_100));
        mSalePercentEdit.setIsChangeListener(this);
        help = (ImageView) findViewById(com.elnolin.retail.app.manage.R.id.help);
        // The help icon is shown only for industry kind 102 with entity model 1; the null check
        // prevents unboxing a missing industry kind.
        if (null != RetailApplication.getIndustryKind() && RetailApplication.getIndustryKind().intValue() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the shared help page, passing the title and module names it should show.
                Intent intent = new Intent(VirtualbsDetailActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.elnolin.retail.app.manage.R.string.micro_virtual_stock));
                intent.putExtra("helpModule", getString(com.elnolin.retail.app.manage.R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    private void doGetTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.VIRTUALSTOREDETAIL);
        parameter.setParam("shopId", mShopId);
        parameter.setParam("goodsId", mGoodsId);
        mGetTask = new AsyncHttpPost(this, parameter, VirtualStoreDetailResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                VirtualStoreDetailResult result = (VirtualStoreDetailResult) obj;
                if (null != result) {
                    // Stored before initDatasToViews because that method and all later save steps
                    // read from this field.
                    mVirtualStoreInfo = result.getVirtualStoreInfo();
                    initDatasToViews();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mGetTask.execute();
    }

    private void doSaveTask() {
        RequestParameter parameter = new RequestParameter(true);
        // Default save endpoint, replaced with the V1 endpoint for industry kind 102.
        parameter.setUrl(Constants.SAVEVIRTUALSTORE);

        if (mApplication != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 102) {
            parameter.setUrl(Constants.SAVE_VIRTUAL_STORE_V1);
        }

        // Types 2, 3 and 6 only have the count field, so they always send the entered count with
        // strategy 1 and no mode or proportion.
        if (mVirtualStoreInfo.getGoodsType() == 2 || mVirtualStoreInfo.getGoodsType() == 3 || mVirtualStoreInfo.getGoodsType() == 6) {
            parameter.setParam("virtualStore", new BigDecimal(mVirtualStore.getCurrVal()));
            parameter.setParam("microStrategy", 1);
        } else {
            // Server values are sent first and then overridden by user input only where the chosen
            // mode and strategy make that input editable.
            parameter.setParam("microMode", mMicroMode);
            parameter.setParam("microStrategy", mMicroStrategy);
            parameter.setParam("microProportion", mVirtualStoreInfo.getMicroProportion());
            parameter.setParam("virtualStore", mVirtualStoreInfo.getVirtualStore());
            // The percentage typed by the user is sent only in mode 2 with strategy 2; in mode 1
            // with strategy 2 the field is disabled and the server proportion is kept.
            if (null != mMicroMode && 2 == mMicroMode) {
                if (null != mMicroStrategy && 2 == mMicroStrategy) {
                    if (!StringUtils.isEmpty(mSalePercentEdit.getCurrVal())) {
                        parameter.setParam("microProportion", new BigDecimal(mSalePercentEdit.getCurrVal()));
                    }
                }
            }
            // With strategy 1 the typed count replaces the server count, for example an entry of
            // "50" sends virtualStore 50 whatever the server held.
            if (null != mMicroStrategy && 1 == mMicroStrategy) {
                if (!StringUtils.isEmpty(mVirtualStore.getCurrVal())) {
                    parameter.setParam("virtualStore", new BigDecimal(mVirtualStore.getCurrVal()));
                }
            }
        }
        try {
            List<String> goodsIdList = new ArrayList<String>();
            goodsIdList.add(mGoodsId);
            // The single goods id is serialized through Gson into a JSON array, so the server
            // receives a list such as ["id"].
            JSONArray jsonArray = new JSONArray(new Gson().toJson(goodsIdList));
            parameter.setParam("goodsIdList", jsonArray);
        } catch (JSONException e) {
            parameter.setParam("goodsIdList", null);
        }
        // The token is an MD5 of the organization id (entity model 2 with no shop) or the shop id,
        // joined with the current time in milliseconds; once set it is not recomputed.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel()==2 && RetailApplication.getShopVo()==null? RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token",token);
        mSaveTask = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // RESULT_OK tells the calling screen that the stock settings changed.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mSaveTask.execute();
    }

    private void initDatasToViews() {
        if (null != mVirtualStoreInfo) {
            // Types 2, 3 and 6 use the second layout and its own count field; every other type
            // uses the scroll view with the mode and strategy selectors.
            if (mVirtualStoreInfo.getGoodsType() == 2 || mVirtualStoreInfo.getGoodsType() == 3 || mVirtualStoreInfo.getGoodsType() == 6) {
                mLayout2.setVisibility(View.VISIBLE);
                view = findViewById(com.elnolin.retail.app.manage.R.id.goods_title_layout2);
                mVirtualStore = (ItemEditNumberView) findViewById(com.elnolin.retail.app.manage.R.id.virtual_store2);
                mVirtualStore.initLabel(getString(R.string.saleable_count2), getString(com.elnolin.retail.app.manage.R.string.num_bigger_suggest), true, 2, false, false, 6);
                mVirtualStore.setIsChangeListener(this);

                String currVal = "0";
                if(null!=mVirtualStoreInfo.getVirtualStore()){
                    // intValue truncates, so a stored 12.7 shows as "12"; a null count shows "0".
                    currVal = ""+mVirtualStoreInfo.getVirtualStore().intValue();
                }
                mVirtualStore.initData(currVal);

            } else {
                scrollView.setVisibility(View.VISIBLE);
                view = findViewById(com.elnolin.retail.app.manage.R.id.goods_title_layout);
                mVirtualStore = (ItemEditNumberView) findViewById(com.elnolin.retail.app.manage.R.id.virtual_store);

                // Type 4 gets different input settings and three-decimal display; other types use
                // the same settings as the single-field layout.
                if (mVirtualStoreInfo.getGoodsType() == 4) {
                    mVirtualStore.initLabel(getString(R.string.saleable_count2), getString(com.elnolin.retail.app.manage.R.string.num_bigger_suggest), true, 1, false, true, 9);
                } else {
                    mVirtualStore.initLabel(getString(R.string.saleable_count2), getString(com.elnolin.retail.app.manage.R.string.num_bigger_suggest), true, 2, false, false, 6);
                }

                mVirtualStore.setIsChangeListener(this);

                String currValtem = "0";
                if(null!=mVirtualStoreInfo.getVirtualStore()){
                    // Type 4 keeps three decimals, for example 2.5 becomes "2.500", while other
                    // types truncate to a whole number.
                    currValtem = mVirtualStoreInfo.getGoodsType() == 4 ? mSanFormat.format(mVirtualStoreInfo.getVirtualStore()) : ""+mVirtualStoreInfo.getVirtualStore().intValue();
                }
                mVirtualStore.initData(currValtem);
                // Actual stock fills both arguments of initData; showTotalStore later compares the
                // entered count against this field's current value.
                if (null != mVirtualStoreInfo.getNowStore()) {
                    if (mVirtualStoreInfo.getGoodsType() == 4) {
                        mTotalStore.initData(mSanFormat.format(mVirtualStoreInfo.getNowStore()), mSanFormat.format(mVirtualStoreInfo.getNowStore()));
                    } else {
                        mTotalStore.initData(mIntFormat.format(mVirtualStoreInfo.getNowStore()), mIntFormat.format(mVirtualStoreInfo.getNowStore()));
                    }
                } else {
                    mTotalStore.initData("0", "0");
                }

                String freezeNum = "0";
                // Locked stock defaults to "0.000" for type 4 and "0" otherwise when the server
                // gives none.
                if (mVirtualStoreInfo.getGoodsType() == 4) {
                    if (null != mVirtualStoreInfo.getLockNowStore()) {
                        freezeNum = mSanFormat.format(mVirtualStoreInfo.getLockNowStore());
                    } else {
                        freezeNum = "0.000";
                    }
                } else {
                    if (null != mVirtualStoreInfo.getLockNowStore()) {
                        freezeNum = mIntFormat.format(mVirtualStoreInfo.getLockNowStore());
                    }
                }

                mTotalFrezeeStore.initData(freezeNum, freezeNum);
                // Current and original values start equal, so no strategy-change confirmation is
                // asked until the user picks a different strategy.
                mMicroMode = mOriMicroMode = mVirtualStoreInfo.getMicroMode();
                mMicroStrategy = mOriMicroStrategy = mVirtualStoreInfo.getMicroStrategy();
                // initSaleableCountSet also sets the strategy field and the visibility of the
                // percentage and count fields; element 0 of its result is the mode label.
                String currVal = initSaleableCountSet()[0];
                mSaleableCountSet.initData(currVal, currVal);
            }

            goodsImage = (ImageView) view.findViewById(com.elnolin.retail.app.manage.R.id.goods_image);
            goodsName = (TextView) view.findViewById(com.elnolin.retail.app.manage.R.id.goods_name);
            goodsBarcode = (TextView) view.findViewById(com.elnolin.retail.app.manage.R.id.goods_barcode);
            goodsLingshouPrice = (TextView) view.findViewById(com.elnolin.retail.app.manage.R.id.goods_lingshou_price);

            // The name is built as HTML so a type icon can be placed inline after it.
            StringBuffer goodsNameBuffer = new StringBuffer();
            if (null != mVirtualStoreInfo.getGoodsName()) {
                goodsNameBuffer.append("  " + mVirtualStoreInfo.getGoodsName());
            }

            if (mVirtualStoreInfo.getGoodsType() == 2) {
                // The drawable resource id is written as the img source; the ImageGetter below
                // parses it back into an int to load the drawable.
                goodsNameBuffer.append("   <img style='vertical-align:middle;' src='" + R.drawable.sign_photo + "'/>");
            } else if (mVirtualStoreInfo.getGoodsType() == 3) {
                goodsNameBuffer.append("   <img style='vertical-align:middle;' src='" + R.drawable.sign_takeout + "'/>");
            } else if (mVirtualStoreInfo.getGoodsType() == 6) {
                goodsNameBuffer.append("   <img style='vertical-align:middle;' src='" + R.drawable.sign_point + "'/>");
            } else if (mVirtualStoreInfo.getGoodsType() == 4) {
                goodsNameBuffer.append("   <img style='vertical-align:middle;' src='" + R.drawable.sign_weight + "'/>");
            }

            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(id);
                    // Html spans need bounds on the drawable, so it is sized to its intrinsic
                    // width and height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            // Types without an icon (anything besides 2, 3, 4 and 6) get plain text with no img
            // tag.
            Spanned span = Html.fromHtml(goodsNameBuffer.toString(), imageGetter, null);
            goodsName.setText(span);

            // As in findview, a null industry kind is checked before unboxing.
            // Industry 102 shows the barcode; other industries show the style code.
            if (null != RetailApplication.getIndustryKind() && RetailApplication.getIndustryKind().intValue() == 102) {
                goodsBarcode.setText(mVirtualStoreInfo.getBarCode());
            } else {
                goodsBarcode.setText(mVirtualStoreInfo.getStyleCode());
            }

            // A missing WeChat price shows "-"; otherwise two decimals, for example 25 shows
            // "¥25.00".
            goodsLingshouPrice.setText(getString(com.elnolin.retail.app.manage.R.string.WEIXIN_PRICE_ERROR) + "：¥" + (null != mVirtualStoreInfo.getWeixinPrice() ? priceFormat.format(mVirtualStoreInfo.getWeixinPrice()) : "-"));

            if (null != mGoodsImagePath) {
                getImageLoader().displayImage(mGoodsImagePath, goodsImage);
            }

        }
    }

    /**
     * Sets up the mode and strategy fields from mMicroMode and mMicroStrategy and returns the
     * chosen mode entry split on the colon, for example the mode 2 entry yields its label then
     * "2". A null mode is treated like mode 1.
     */
    private String[] initSaleableCountSet() {
        String currVal = "100";
        String[] temp = null;
        // Mode 2 lets the user choose a strategy and edit the percentage; mode 1 shows the same
        // fields disabled.
        if (null != mMicroMode && 2 == mMicroMode) {
            mSaleableCountSet.initLabel(getString(R.string.saleable_count_set_mode), "", true, this);
            temp = mSaleableCountSets[1].split(":");
            mSaleableCountStrategy.setClickInputable();
            if (null != mMicroStrategy && 2 == mMicroStrategy) {
                String[] tempStrategy = strategys[1].split(":");
                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                mSalePercentEdit.setClickInputable();
                mSalePercentEdit.setVisibility(View.VISIBLE);
                // A missing server proportion shows "100" here, using the local currVal default.
                mSalePercentEdit.initData(mVirtualStoreInfo.getMicroProportion() != null ? mIntFormat.format(mVirtualStoreInfo.getMicroProportion()) : currVal);
                // Only one of the percentage and count fields is visible at a time, matching which
                // value doSaveTask will send.
                mVirtualStore.setVisibility(View.GONE);
            } else {
                String[] tempStrategy = strategys[0].split(":");
                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                mSalePercentEdit.setVisibility(View.GONE);
                mVirtualStore.setVisibility(View.VISIBLE);
            }

        } else {
            mSaleableCountSet.initLabel(getString(R.string.saleable_count_set_mode), getString(R.string.saleable_count_set_mode_memo), true, this);
            temp = mSaleableCountSets[0].split(":");
            // In mode 1 the strategy field cannot be changed, and the percentage field is disabled
            // as well when strategy 2 is shown.
            mSaleableCountStrategy.setInputDisable();
            if (null != mMicroStrategy && 2 == mMicroStrategy) {
                String[] tempStrategy = strategys[1].split(":");
                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                mSalePercentEdit.setInputDisable();
                mSalePercentEdit.setVisibility(View.VISIBLE);
                mSalePercentEdit.initData(mVirtualStoreInfo.getMicroProportion() != null ? mIntFormat.format(mVirtualStoreInfo.getMicroProportion()) : currVal);
                mVirtualStore.setVisibility(View.GONE);
            } else {
                String[] tempStrategy = strategys[0].split(":");
                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                mSalePercentEdit.setVisibility(View.GONE);
                mVirtualStore.setVisibility(View.VISIBLE);
            }
        }

        return temp;
    }

    /**
     * Validates the visible input, asks for confirmation if the strategy changed from the loaded
     * one, then hands off to showTotalStore.
     */
    private void saveVirtualbsDetail() {

        // Strategy 2 validates the percentage, while every other strategy, including null,
        // validates the count field.
        if (null != mMicroStrategy && 2 == mMicroStrategy) {
            if (StringUtils.isEmpty(mSalePercentEdit.getCurrVal())) {
                new ErrDialog(this, getString(R.string.wechat_shop_sale_count_percent_msg2), 1).show();
                return;
            }
            BigDecimal microProportion = new BigDecimal(mSalePercentEdit.getCurrVal());
            // Values above 100 are rejected, for example 150 fails while exactly 100 passes;
            // negative or fractional values are not checked here.
            if(microProportion.compareTo(new BigDecimal(100))>0){
                new ErrDialog(this, getString(R.string.wechat_shop_sale_count_percent_msg), 1).show();
                return;
            }
        } else {
            if (StringUtils.isEmpty(mVirtualStore.getCurrVal())) {
                new ErrDialog(this, getString(R.string.wechat_shop_sale_count_msg), 1).show();
                return;
            }
            BigDecimal total = new BigDecimal(mVirtualStore.getCurrVal());
            // Only type 4 has the upper bound: 999999 passes and 1000000 shows an error.
            if (mVirtualStoreInfo.getGoodsType() == 4 && total.compareTo(new BigDecimal(999999)) > 0) {
                new ErrDialog(this, getString(R.string.virtual_store_set_msg), 1).show();
                return;
            }
        }

        // Comparing against the loaded strategy means picking a new strategy and then switching
        // back to the original asks for no confirmation.
        if (null != mMicroStrategy && !mMicroStrategy.equals(mOriMicroStrategy)) {
            DialogUtils.showOpInfoCancel(this, getString(com.elnolin.retail.app.manage.R.string.confirm), getString(com.elnolin.retail.app.manage.R.string.cancel), getString(com.elnolin.retail.app.manage.R.string.weixin_setting_tip2), new IDialogConfirmCallBack() {
                public void dialogCallBack(String opResult, Object... params) {
                    // Only the confirm button proceeds; cancel or dismissal leaves the screen as
                    // it is.
                    if (null != opResult && getString(com.elnolin.retail.app.manage.R.string.confirm).equals(opResult)) {
                        showTotalStore();
                    }
                }
            });
        } else {
            showTotalStore();
        }
    }

    /**
     * Asks for confirmation when a fixed count exceeds actual stock, then saves; types 2, 3 and 6
     * never fill the actual-stock field, so they skip the check.
     */
    private void showTotalStore() {
        if (mVirtualStoreInfo.getGoodsType() != 2 && mVirtualStoreInfo.getGoodsType() != 3 && mVirtualStoreInfo.getGoodsType() != 6) {
            if (null == mMicroStrategy || 2 != mMicroStrategy) {
                // For example an entered count of 120 against actual stock 100 triggers the
                // dialog, while 100 saves directly.
                if (new BigDecimal(mVirtualStore.getCurrVal()).compareTo(new BigDecimal(mTotalStore.getCurrVal())) > 0) {
                    DialogUtils.showOpInfoCancel(this, getString(com.elnolin.retail.app.manage.R.string.confirm), getString(com.elnolin.retail.app.manage.R.string.cancel), getString(com.elnolin.retail.app.manage.R.string.virtual_num_error), new IDialogConfirmCallBack() {

                        public void dialogCallBack(String opResult, Object... params) {
                            if (null != opResult && getString(com.elnolin.retail.app.manage.R.string.confirm).equals(opResult)) {

                                doSaveTask();

                            }
                        }
                    });
                    // The return stops the direct save below; saving then happens only from the
                    // dialog callback.
                    return;
                }
            }
        }
        doSaveTask();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getBodyLayoutId() {
        return com.elnolin.retail.app.manage.R.layout.activity_fire_virtual_goods_detail;
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Each field reports into its own slot, so undoing one edit does not clear flags set by
        // the others.
        switch (view.getId()) {
            case com.elnolin.retail.app.manage.R.id.saleable_count_setting:
                isChange[0] = mSaleableCountSet.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.saleable_count_strategy:
                isChange[1] = mSaleableCountStrategy.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.sale_percent_edit:
                isChange[2] = mSalePercentEdit.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.virtual_store:
            case com.elnolin.retail.app.manage.R.id.virtual_store2:
                // Both count views share one slot because only one of them is bound, depending on
                // goods type.
                isChange[3] = mVirtualStore.getChangeStatus();
                break;
            default:
                break;
        }
        // Any remaining change puts the title bar in EDIT with a save button; otherwise it goes
        // back to SCAN.
        isSaveMode = isHaveChange(isChange);
        if (isSaveMode) {
            mState = EDIT;
        } else {
            mState = SCAN;
        }

        initTitleBar();
    }

    @Override
    public void onItemListClick(ItemEditList itemList) {
        // Only the mode and strategy lists open a selector; other list items are ignored.
        switch (itemList.getId()) {
            case com.elnolin.retail.app.manage.R.id.saleable_count_setting:
                showDialog(mSaleableCountSet, getString(R.string.saleable_count_set_mode), mSaleableCountSets, com.elnolin.retail.app.manage.R.id.saleable_count_setting);
                break;
            case com.elnolin.retail.app.manage.R.id.saleable_count_strategy:
                showDialog(mSaleableCountStrategy, getString(R.string.wechat_shop_sale_count_strategy), strategys, com.elnolin.retail.app.manage.R.id.saleable_count_strategy);
                break;
        }
    }

    /**
     * Opens a selector over the label:code entries, preselected with the field's current label,
     * and on confirm updates the field, the current mode or strategy, and the visible inputs.
     */
    private void showDialog(final ItemEditList tItemEditList, String title, String[] value, final int tId) {
        mInfoChooseDialog = new InfoSelectorDialog(VirtualbsDetailActivity.this, value, title, "");
        mInfoChooseDialog.show();
        mInfoChooseDialog.updateType(tItemEditList.getCurrVal());
        mInfoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String content, String subCode) {
                // changeData rather than initData is used so the field reports itself as changed.
                tItemEditList.changeData(content, content);
                if (tId == com.elnolin.retail.app.manage.R.id.saleable_count_setting) {
                    mMicroMode = Integer.parseInt(subCode);
                    // Going back to the loaded mode restores the loaded strategy and rebuilds
                    // every field through initSaleableCountSet.
                    if (mMicroMode.equals(mOriMicroMode)) {
                        mMicroStrategy = mVirtualStoreInfo.getMicroStrategy();
                        String currVal = initSaleableCountSet()[0];
                        mSaleableCountSet.initData(currVal, currVal);
                    } else {
                        if ("1".equals(subCode)) {
                            mSaleableCountSet.initLabel(getString(R.string.saleable_count_set_mode), getString(R.string.saleable_count_set_mode_memo), true, VirtualbsDetailActivity.this);
                            mSaleableCountStrategy.setInputDisable();
                            // Switching to mode 1 takes the server default strategy and, for
                            // strategy 2, the default proportion ("100" when none) shown
                            // read-only.
                            mMicroStrategy = mVirtualStoreInfo.getDefaultMicroStrategy();

                            if (null != mMicroStrategy && 2 == mMicroStrategy) {
                                String[] tempStrategy = strategys[1].split(":");
                                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                                mSalePercentEdit.setInputDisable();
                                mSalePercentEdit.setVisibility(View.VISIBLE);
                                mSalePercentEdit.changeData(mVirtualStoreInfo.getDefaultMicroProportion() != null ? mIntFormat.format(mVirtualStoreInfo.getDefaultMicroProportion()) : "100");
                                mVirtualStore.setVisibility(View.GONE);
                            } else {
                                String[] tempStrategy = strategys[0].split(":");
                                mSaleableCountStrategy.initData(tempStrategy[0], tempStrategy[0]);
                                mSalePercentEdit.setVisibility(View.GONE);
                                mVirtualStore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSaleableCountSet.initLabel(getString(R.string.saleable_count_set_mode), "", true, VirtualbsDetailActivity.this);
                            // Switching to mode 2 keeps whatever strategy is current and only
                            // makes the fields editable and picks which one is visible.
                            mSaleableCountStrategy.setClickInputable();

                            if (null != mMicroStrategy && 2 == mMicroStrategy) {
                                mSalePercentEdit.setClickInputable();
                                mSalePercentEdit.setVisibility(View.VISIBLE);
                                mVirtualStore.setVisibility(View.GONE);
                            } else {
                                mSalePercentEdit.setVisibility(View.GONE);
                                mVirtualStore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (tId == com.elnolin.retail.app.manage.R.id.saleable_count_strategy) {
                    mMicroStrategy = Integer.parseInt(subCode);
                    // Picking the loaded strategy again restores the loaded layout; the return
                    // value is not needed here.
                    if (mMicroStrategy.equals(mOriMicroStrategy)) {
                        initSaleableCountSet();
                    } else {
                        if ("1".equals(subCode)) {
                            String currVal = "0";
                            if(null!=mVirtualStoreInfo.getVirtualStore()){
                                currVal = mVirtualStoreInfo.getGoodsType() == 4 ? mSanFormat.format(mVirtualStoreInfo.getVirtualStore()) : ""+mVirtualStoreInfo.getVirtualStore().intValue();
                            }
                            // Switching to fixed count reloads the server count, with three decimals
                            // for weighed goods, through changeData, which marks the field as edited.
                            mVirtualStore.changeData(currVal);
                            mSalePercentEdit.setVisibility(View.GONE);
                            mVirtualStore.setVisibility(View.VISIBLE);
                        } else {
                            // Switching to the percentage strategy preloads the server proportion
                            // as a whole number, or "100" when none, and makes it editable.
                            String currVal = mVirtualStoreInfo.getMicroProportion() != null ? mIntFormat.format(mVirtualStoreInfo.getMicroProportion()) : "100";
                            mSalePercentEdit.changeData(currVal);
                            mSalePercentEdit.setClickInputable();
                            mSalePercentEdit.setVisibility(View.VISIBLE);
                            mVirtualStore.setVisibility(View.GONE);
                        }
                    }
                }

            }

        });
    }

}
