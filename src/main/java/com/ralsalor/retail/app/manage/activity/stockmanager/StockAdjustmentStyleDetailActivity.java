/*
 * Shows one style's stock adjustment lines as a color-by-size grid and sends the edited quantities
 * back as detail rows of an adjustment bill. The style comes from the launching Intent, which
 * loads it at once, or from a code typed into the search bar. findDatas fetches it, and initViews
 * builds one grid for up to three colors or one block per color beyond that. Each editable cell is
 * stored in editListMap under its color, and hidden views next to it hold the goods id, current
 * stock and stored adjustment. saveGoods, deleteGoods and onItemCallBack read those values back
 * from the view tree, not from the loaded data. A tapped cell opens a number keyboard whose result
 * updates that color's total, and saving or deleting posts the whole map through
 * doGoodsAsyncHttpPost.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetMinusKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.GoodsDetailCommonVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSaveReturnCommonBo;
import com.ralsalor.retail.app.manage.data.bo.SkcGoodsStyleBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also serves as the keyboard callback for cell edits, and as the click listener for cells, the
 * submit and delete buttons and, until setRight replaces them, the title buttons.
 */
public class StockAdjustmentStyleDetailActivity extends TitleActivity implements View.OnClickListener, IWidgetCallBack {

    /**
     * Wraps the grid; hidden while a style is loading, after a save-and-continue, or when a fetch
     * finds no style, and shown again only when a fetched style has a style code.
     */
    private ScrollView goodsScrollView;
    /**
     * oneView holds the single grid used for up to three colors, twoView the per-color blocks used
     * for four or more; initViews makes exactly one of them visible.
     */
    private LinearLayout oneView, twoView;

    /**
     * Up to three decimals with trailing zeros dropped and no grouping separator, so 5.500 shows
     * as 5.5 and 3 as 3; the same text is later parsed back with new BigDecimal, which would fail
     * on a grouping separator.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * Color value to the editable quantity cells of that color, in build order; cells shown as '-'
     * or with no matching size are never added. Saving, deleting and totals all walk this map, so
     * it must be cleared whenever the grid is rebuilt or cells of an earlier style would be sent
     * again.
     */
    private Map<String, List<TextView>> editListMap = new HashMap<String, List<TextView>>();
    private Map<String, TextView> countMap = new HashMap<String, TextView>();
    /**
     * Layout codes passed to saveGoods and deleteGoods: goods_count_2 means the single grid,
     * goods_count_3 the per-color blocks, and the code decides where the hidden views beside each
     * cell are looked up.
     */
    private static int goods_count_2 = 2;
    private static int goods_count_3 = 3;
    /**
     * Set from the Intent or from the trimmed search text; sent with the fetch and copied into
     * every detail row that is saved or deleted.
     */
    private String styleCode;
    /**
     * Request token kept until a save succeeds, so a resend after a failure carries the same
     * value.
     */
    private String token;
    private String adjustReason;
    private String adjustReasonId;

    private ImageView mPic;
    private TextView mStyleName;
    private TextView mStyleCode;
    private SearchView mSearchView;
    private Button btnSubmit;
    private Button btnDelete;
    private SkcGoodsStyleVo mSkcGoodsStyleVo;
    /**
     * Count passed by the caller; submitting a new style is refused once it reaches 200.
     */
    private int styleSize;
    /**
     * Holds whichever request was started last, fetch or save, so onDestroy can cancel it; each
     * new request overwrites the reference.
     */
    private AsyncHttpPost asyncHttpPost1;
    private TextView goodsPointoutTv;
    private String isThird;
    /**
     * 1 makes cells editable and shows delete; 2 does so only with the ACTION_STOCK_ADJUST_CHECK
     * permission; any other value, including the default 0, leaves cells gray with no click
     * listener.
     */
    private int billStatus;
    /**
     * 备注
     */
    private String memo;
    /**
     * 库存调整编码
     */
    private String adjustCode;
    /**
     * 店铺类型
     */
    private Short shopType;
    /**
     * 调整日期
     */
    private Long adjustTime;
    /**
     * 当前版本号
     */
    private Long lastVer;
    /**
     * Used as the fetch scope; when the Intent carries none, getPreViewIntent falls back to the
     * current shop or organization id.
     */
    private String shopId;

    /**
     * Result modes for doGoodsAsyncHttpPost: save_button closes the screen after success,
     * save_continue_button clears the grid so another style can be searched.
     */
    private static int save_button = 2;
    private static int save_continue_button = 3;

    private String recordType;


    /**
     * findViews must run before getPreViewIntent, which shows or hides the search bar and buttons
     * that findViews binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query_detail);
        setTitleRes(R.string.goods_detail);
        showBackbtn();
        findViews();
        getPreViewIntent();
    }


    /**
     * Reads the bill header from the Intent; with a style code the screen opens that style for
     * viewing and editing at once, otherwise it keeps the search bar and submit button for adding
     * a new style.
     */
    private void getPreViewIntent() {
        Intent in = getIntent();
        // Missing extras default to 0, 0L or null, and shopType to 1; a billStatus of 0 leaves
        // every cell read-only and hides delete.
        billStatus = in.getIntExtra("billStatus", 0);
        lastVer = in.getLongExtra("lastVer", 0L);
        memo = in.getStringExtra("memo");
        shopType = in.getShortExtra("shopType", (short) 1);
        styleSize = in.getIntExtra("styleSize", 0);
        isThird = in.getStringExtra("thirdSupplier");

        shopId = in.getStringExtra("shopId");
        recordType = in.getStringExtra("recordType");

        // Without a shop id from the caller: entity model 1, or model 2 with a current shop, uses
        // that shop's id; any other case uses the organization id.
        if (StringUtils.isEmpty(shopId)) {
            if (RetailApplication.getEntityModel().intValue() == 1
                    || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                    .getShopVo() != null)) {
                shopId = RetailApplication.getShopVo().getShopId();
            } else {
                shopId = RetailApplication.getOrganizationVo().getId();
            }
        }

        adjustTime = in.getLongExtra("adjustTime", 0L);
        adjustCode = in.getStringExtra("adjustCode");
        adjustReasonId = in.getStringExtra("adjustReasonId");
        adjustReason = in.getStringExtra("adjustReason");
        styleCode = in.getStringExtra("styleCode");
        // An existing line: fetch it directly, hide search and submit, and let the title save
        // button post changes.
        if (!StringUtils.isEmpty(styleCode)) {
            setRight();
            findDatas();
            mSearchView.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            // Delete appears under the same status and permission rule that makes cells editable.
            if (billStatus == 1
                    || (billStatus == 2 && CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK"))) {
                btnDelete.setVisibility(View.VISIBLE);
            }
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the provisional listeners findViews gave the title buttons: left now closes without
     * setting result 304 itself, right saves and closes.
     */
    private void setRight() {
        // 保存图标
        change2saveMode();
        mLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                saveStyle(save_button);
            }
        });
    }

    /**
     * Does nothing until a style is loaded; the color count picks the same layout code initViews
     * used, so saveGoods looks up the right hidden views.
     */
    private void saveStyle(int saveType) {
        if (mSkcGoodsStyleVo != null) {
            List<SkcGoodsSkcVo> skcGoodsSkcVoList = mSkcGoodsStyleVo.getSkcList();
            if (skcGoodsSkcVoList != null) {
                if (skcGoodsSkcVoList.size() <= 3) {
                    saveGoods(goods_count_2, saveType);
                } else {
                    saveGoods(goods_count_3, saveType);
                }
            }
        }
    }

    /**
     * 请求库存调整明细的款式商品
     */
    private void findDatas() {
        // The query is keyed by shop, bill code and style code; the response replaces
        // mSkcGoodsStyleVo but does not clear existing views, so callers clear oneView, twoView
        // and the maps before calling.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.LOGISTICS_ADJUST_GOODS);
        parameter.setParam("shopId", shopId);
        parameter.setParam("adjustCode", adjustCode);
        parameter.setParam("styleCode", styleCode);
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, SkcGoodsStyleBo.class,
                true, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        SkcGoodsStyleBo skcGoodsStyleBo = (SkcGoodsStyleBo) result;
                        if (skcGoodsStyleBo != null) {
                            mSkcGoodsStyleVo = skcGoodsStyleBo.getSkcGoodsStyleVo();
                            if (mSkcGoodsStyleVo != null && mSkcGoodsStyleVo.getStyleCode() != null) {
                                goodsScrollView.setVisibility(View.VISIBLE);
                                // Builds the size axis as distinct size values in first-seen order
                                // across all colors, e.g. colors with sizes [S, M] and [M, L] give
                                // [S, M, L].
                                List<String> sizeValList = new ArrayList<String>();
                                List<SkcGoodsSkcVo> skcGoodsSkcVoList = mSkcGoodsStyleVo.getSkcList();
                                if (skcGoodsSkcVoList != null) {
                                    for (int i = 0; i < skcGoodsSkcVoList.size(); i++) {
                                        List<SkcGoodsSizeVo> sizeList = skcGoodsSkcVoList.get(i).getSizeList();
                                        for (int j = 0; j < sizeList.size(); j++) {
                                            String sizeVal = sizeList.get(j).getSizeVal();
                                            if (!sizeValList.contains(sizeVal))
                                                sizeValList.add(sizeVal);
                                        }
                                    }
                                    // Only reached with a non-null color list, so a style without
                                    // one shows neither picture nor name.
                                    initViews(sizeValList);
                                }
                                findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                            } else {
                                // No style or no style code leaves the scroll view hidden and
                                // shows the empty-data text instead.
                                findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost1.execute();

    }

    /**
     * Fills the header and builds the grid; requires mSkcGoodsStyleVo to be set, which findDatas
     * does before calling.
     */
    private void initViews(List<String> sizeValList) {
        if (mSkcGoodsStyleVo.getFilePath() != null) {
            // The picture is loaded only when a file path is present; otherwise the image view
            // keeps whatever it showed.
            RetailApplication.imageLoader.displayImage(mSkcGoodsStyleVo.getFilePath(), mPic);
        }
        final StringBuffer buf = new StringBuffer();
        // Style status 2 prefixes the name with an inline image; the img src is a drawable
        // resource id that imgGetter turns back into a Drawable with Integer.parseInt, bounded to
        // its intrinsic size so Html can place it.
        if (mSkcGoodsStyleVo.getStyleStatus() != null && mSkcGoodsStyleVo.getStyleStatus().intValue() == 2) {
            buf.append("<img style='vertical-align:middle;' src='2131232249'/>");
            buf.append("  ");
        }
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int id = Integer.parseInt(source);
                drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        // A null name shows as '-', after the image when there is one.
        Spanned charSequence = Html.fromHtml(buf.append(mSkcGoodsStyleVo.getStyleName() != null ? mSkcGoodsStyleVo.getStyleName() : "-").toString(), imgGetter, null);
        mStyleName.setText(charSequence);
        mStyleCode.setText(mSkcGoodsStyleVo.getStyleCode() != null ? mSkcGoodsStyleVo.getStyleCode() : "");
        if (isThird == null) {
            isThird = "";
        }
        List<SkcGoodsSkcVo> skcGoodsSkcVoList = mSkcGoodsStyleVo.getSkcList();
        if (skcGoodsSkcVoList != null) {
            // Up to three colors fit side by side in one grid; four or more switch to one block
            // per color, and saveStyle, onClick and onItemCallBack repeat this same test.
            if (skcGoodsSkcVoList.size() <= 3) {
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                showOneView(skcGoodsSkcVoList, sizeValList);
            } else {
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                showTwoView(skcGoodsSkcVoList, sizeValList);
            }
        }
    }

    /**
     * Binds views and wires the search bar; the price row is reused, its label becoming the style
     * code label and its value view becoming mStyleCode.
     */
    private void findViews() {
        goodsScrollView = (ScrollView) findViewById(R.id.goods_scrollview);
        mSearchView = (SearchView) findViewById(R.id.recharge_search_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.please_input_adjustment_style_code));
        // Search input is capped at 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStyleCode = mSearchView.getContent();
                // A blank entry shows an error dialog instead of searching.
                if (!CommonUtils.isEmpty(inputStyleCode)) {
                    styleCode = inputStyleCode.trim();
                    goodsScrollView.fullScroll(ScrollView.FOCUS_UP);
                    goodsScrollView.setVisibility(View.GONE);
                    // Views and both maps are cleared before fetching so cells of the previous
                    // style are neither shown nor saved with the new one.
                    oneView.removeAllViews();
                    twoView.removeAllViews();
                    editListMap.clear();
                    countMap.clear();
                    // setRight puts the title buttons into save mode once a style has been chosen.
                    setRight();
                    findDatas();
                } else {
                    new ErrDialog(StockAdjustmentStyleDetailActivity.this, getString(com.cyterel.lib.R.string.please_input_adjustment_style_code) + "!").show();
                }
            }
        });

        mPic = (ImageView) findViewById(R.id.goods_pic_img);
        mStyleName = (TextView) findViewById(R.id.goods_stylename_tv);
        findViewById(R.id.goods_stylecode_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.buying_price).setVisibility(View.GONE);
        mStyleCode = (TextView) findViewById(R.id.hangtag_price);
        mStyleCode.setTextColor(getResources().getColor(R.color.standard_middle_gray));
        TextView mTitle = (TextView) findViewById(R.id.price_title_text);
        mTitle.setTextColor(getResources().getColor(R.color.standard_middle_gray));
        mTitle.setText(getString(com.cyterel.lib.R.string.style_code) + getString(com.cyterel.lib.R.string.colon));

        oneView = (LinearLayout) findViewById(R.id.oneView);
        twoView = (LinearLayout) findViewById(R.id.twoView);

        goodsPointoutTv = (TextView) findViewById(R.id.goods_pointout_tv);
        goodsPointoutTv.setVisibility(View.VISIBLE);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);

        // Provisional listeners; setRight later replaces both with its own.
        mRight.setOnClickListener(this);
        mLeft.setOnClickListener(this);

    }

    /**
     * Builds one grid with a column per color, a row per size and a total row; each editable cell
     * goes into editListMap and each color's total view into adjustTextMap1. The grid is attached
     * to oneView only at the end, so a null color, size value, size list or size entry returns
     * early and nothing is shown.
     */
    private void showOneView(List<SkcGoodsSkcVo> skcGoodsList, List<String> sizeValueList) {
        View view = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout, null);
        LinearLayout mColorLayout = (LinearLayout) view.findViewById(R.id.clothes_color_layout);
        LinearLayout mSizeLayout = (LinearLayout) view.findViewById(R.id.clothes_size_layout);

        View view1 = getLayoutInflater().inflate(R.layout.clothes_goods_color_item, null);
        LinearLayout oneLayout = (LinearLayout) view1.findViewById(R.id.clothes_color_layout);
        TextView mDinglaingTv = (TextView) view1.findViewById(R.id.tuijiandingliang_Tv);
        mDinglaingTv.setVisibility(View.GONE);

        int count = skcGoodsList.size();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Columns share the screen width less 150 px: on a 1080 px screen with 3 colors each
        // column is (1080 - 150) / 3 = 310 px; no colors gives one full-width column.
        int width = count == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : (screenWidth - 150) / count;
        // 有颜色时尺码行后多一行总调整，没有颜色时多两行
        int extraRows = 2;
        // Each color header gets the shared width and its per-color order count is hidden; any
        // color at all sets extraRows to 1.
        for (int i = 0; i < skcGoodsList.size(); i++) {
            SkcGoodsSkcVo goodsSkcVo = skcGoodsList.get(i);
            if (goodsSkcVo == null) {
                return;
            }
            View view2 = getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp, null);
            LinearLayout colorOrderCountLayout = (LinearLayout) view2.findViewById(R.id.color_ordercount_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorOrderCountLayout.getLayoutParams();
            params.width = width;
            colorOrderCountLayout.setLayoutParams(params);
            TextView mColorTv = (TextView) view2.findViewById(R.id.clothes_color_tv);
            mColorTv.setText(goodsSkcVo.getColorVal() != null ? goodsSkcVo.getColorVal() : "");
            TextView mNumberTv = (TextView) view2.findViewById(R.id.clothes_number_tv);
            // The color number shows in parentheses, blank when absent.
            mNumberTv.setText(goodsSkcVo.getColorNumber() != null ? "(" + goodsSkcVo.getColorNumber() + ")" : "");
            TextView mCountTv = (TextView) view2.findViewById(R.id.clothes_ordercount_tv);
            mCountTv.setVisibility(View.GONE);
            oneLayout.addView(view2);
            extraRows = 1;
        }
        mColorLayout.addView(oneLayout);

        // Rows 0 to size-1 are sizes and row size is the total; with no colors one more row is
        // built, which matches neither branch and stays an empty labelled row.
        for (int k = 0; k < sizeValueList.size() + extraRows; k++) {
            View view3 = getLayoutInflater().inflate(R.layout.clothes_goods_size_item, null);
            LinearLayout mSizeItemLayout = (LinearLayout) view3.findViewById(R.id.goods_size_layout);
            TextView mSizeTv = (TextView) view3.findViewById(R.id.goods_size_name_tv);

            if (k < sizeValueList.size()) {
                if (sizeValueList.get(k) == null) {
                    return;
                }
                mSizeTv.setText(sizeValueList.get(k));
                for (int n = 0; n < skcGoodsList.size(); n++) {
                    SkcGoodsSkcVo goodsSkcVo = skcGoodsList.get(n);
                    if (goodsSkcVo == null) {
                        return;
                    }
                    View view4 = getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp1, null);
                    TextView orderCountText = (TextView) view4.findViewById(R.id.goods_size_name_text);
                    // A null tag marks a single-grid cell; onItemCallBack uses it to pick
                    // goods_color_tv and goods_detailid_tv instead of the paired slot ids.
                    orderCountText.setTag(null);
                    LinearLayout orderCountLayout = (LinearLayout) view4.findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) orderCountLayout.getLayoutParams();
                    mParams.width = width;
                    orderCountLayout.setLayoutParams(mParams);
                    // Hidden views in the same cell hold the goods id, current stock
                    // (goods_detailid_tv) and stored adjustment (goods_adjustcount_tv); saveGoods
                    // and deleteGoods read them back through the cell's parent.
                    TextView idTv = (TextView) view4.findViewById(R.id.goods_id_tv);
                    TextView mDetailIdTv = (TextView) view4.findViewById(R.id.goods_detailid_tv);
                    TextView mColorTv = (TextView) view4.findViewById(R.id.goods_color_tv);
                    TextView mCountTv = (TextView) view4.findViewById(R.id.goods_adjustcount_tv);
                    String goodsColor = goodsSkcVo.getColorVal();
                    mColorTv.setText(goodsColor != null ? goodsColor : "");

                    List<SkcGoodsSizeVo> sizeList = goodsSkcVo.getSizeList();
                    if (sizeList == null) {
                        return;
                    }
                    for (int m = 0; m < sizeList.size(); m++) {
                        SkcGoodsSizeVo goodsSizeVo = sizeList.get(m);
                        if (goodsSizeVo == null) {
                            return;
                        }
                        // A color without this size keeps the cell as inflated and never registers
                        // it, so it is neither saved nor counted in totals.
                        if (sizeValueList.get(k).equals(goodsSizeVo.getSizeVal())) {
                            mDetailIdTv.setText(goodsSizeVo.getNowStore() != null ? decimalFormat.format(goodsSizeVo.getNowStore()) : "0");
                            mCountTv.setText(goodsSizeVo.getAdjustCount() != null ? decimalFormat.format(goodsSizeVo.getAdjustCount()) : "0");
                            String id1 = goodsSizeVo.getGoodsId();
                            // No goods id or no stock record: the cell shows '-', is disabled, and
                            // is not registered.
                            if (id1 == null || goodsSizeVo.getHasStore() == null || goodsSizeVo.getHasStore().intValue() == 0) {
                                orderCountText.setEnabled(false);
                                orderCountText.setText("-");
                                orderCountText.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            } else {
                                // The cell starts at the stored total quantity, which the keyboard
                                // edits as the adjusted quantity; null or zero shows 0.
                                BigDecimal totalStore = goodsSizeVo.getTotalStore();
                                if (totalStore == null || totalStore.compareTo(BigDecimal.ZERO) == 0) {
                                    orderCountText.setText("0");
                                } else {
                                    orderCountText.setText(decimalFormat.format(totalStore));
                                }
                                if (billStatus == 1
                                        || (billStatus == 2 && CommonUtils
                                        .getPermission("ACTION_STOCK_ADJUST_CHECK"))) {
                                    orderCountText.setOnClickListener(this);
                                } else {
                                    orderCountText.setTextColor(getResources()
                                            .getColor(R.color.standard_middle_gray));
                                }
                                idTv.setText(id1);
                                List<TextView> textViewList = null;
                                // Cells are appended under their color, so each list in
                                // editListMap runs size by size.
                                if (!editListMap.keySet().contains(goodsColor)) {
                                    textViewList = new ArrayList<TextView>();
                                } else {
                                    textViewList = editListMap.get(goodsColor);
                                }
                                textViewList.add(orderCountText);
                                editListMap.put(goodsColor, textViewList);
                            }
                            break;
                        }
                    }
                    // The cell is added to the row even when it stays blank, keeping the columns
                    // aligned.
                    mSizeItemLayout.addView(view4);
                }
            } else if (k == sizeValueList.size()) {
                // Total row: for each color, the sum of (cell value - current stock) over its
                // registered cells; it is built after the size rows so editListMap already holds
                // them. E.g. cells 10 and 4 with stock 8 and 6 give 2 + (-2) = 0.
                mSizeTv.setText("总调整");
                for (int p = 0; p < skcGoodsList.size(); p++) {
                    SkcGoodsSkcVo goodsSkcVo = skcGoodsList.get(p);
                    if (goodsSkcVo == null) {
                        return;
                    }
                    View view4 = getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp1, null);
                    TextView countSumText = (TextView) view4.findViewById(R.id.goods_size_name_text);
                    LinearLayout detailLayout = (LinearLayout) view4.findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) detailLayout.getLayoutParams();
                    mParams.width = width;
                    countSumText.setLayoutParams(mParams);
                    countSumText.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                    BigDecimal countSum = BigDecimal.ZERO;
                    if (skcGoodsList.get(p) != null && skcGoodsList.get(p).getColorVal() != null) {
                        String color = skcGoodsList.get(p).getColorVal();
                        List<TextView> mTextViewList = editListMap.get(color);
                        if (mTextViewList != null) {
                            for (int n = 0; n < mTextViewList.size(); n++) {
                                TextView mCountText = mTextViewList.get(n);
                                View detailView = (View) mCountText.getParent().getParent();
                                TextView mDetailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv);
                                String currentCount = mCountText.getText().toString();
                                String detailCount = mDetailTv.getText().toString();
                                // Text starting with '-' or '+' is skipped, which keeps the '-'
                                // placeholder out of the sum.
                                if (!StringUtils.isEmpty(currentCount) && !StringUtils.isEmpty(detailCount) && !"-".equals(currentCount.substring(0, 1)) && !"+".equals(currentCount.substring(0, 1))) {
                                    countSum = countSum.add((new BigDecimal(currentCount)).subtract(new BigDecimal(detailCount)));
                                }

                            }
                        }
                    }
                    countSumText.setText(countSum != null ? countSum.toString() : "0");
                    // Kept by color so onItemCallBack can rewrite this total after an edit.
                    adjustTextMap1.put(skcGoodsList.get(p).getColorVal(), countSumText);
                    mSizeItemLayout.addView(view4);
                }
            }
            mSizeLayout.addView(view3);
        }

        oneView.addView(view);
    }


    /**
     * Builds one block per color and lays its sizes out two per row; each cell's tag is its size
     * index, and its parity later tells slot 1 ids from slot 2 ids. Blocks are added to twoView
     * one by one, so a null entry stops at that color and earlier blocks stay shown.
     */
    private void showTwoView(List<SkcGoodsSkcVo> skcGoodsList, List<String> sizeValueList) {
        for (int i = 0; i < skcGoodsList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout_more, null);
            LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.clothes_size_layout);
            LinearLayout liearLayout = (LinearLayout) view.findViewById(R.id.goods_countsum_linear);
            liearLayout.setVisibility(View.GONE);
            TextView mColorTv = (TextView) view.findViewById(R.id.clothes_color_tv);
            TextView mCountTv = (TextView) view.findViewById(R.id.clothes_count_tv);
            // Starts at zero and is replaced below when the color has registered cells.
            mCountTv.setText("(总调整: 0)");
            TextView mNumberTv = (TextView) view.findViewById(R.id.clothes_number_tv);
            SkcGoodsSkcVo goodsSkcVo = skcGoodsList.get(i);
            if (goodsSkcVo == null) {
                return;
            }
            mColorTv.setText(goodsSkcVo.getColorVal() != null ? goodsSkcVo.getColorVal() : "");
            mNumberTv.setText(goodsSkcVo.getColorNumber() != null ? "(" + goodsSkcVo.getColorNumber() + ")" : "");
            List<SkcGoodsSizeVo> sizeList = goodsSkcVo.getSizeList();
            if (sizeList == null) {
                return;
            }
            View view1 = null;
            for (int j = 0; j < sizeValueList.size(); j++) {
                // An even index starts a new row and fills slot 1; an odd index fills slot 2 of
                // that row and adds it. With 5 sizes the rows are (0,1), (2,3) and (4).
                if (j % 2 == 0) {
                    view1 = getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp_more1, null);
                    if (sizeValueList.get(j) == null) {
                        return;
                    }
                    TextView sizeColor = (TextView) view1.findViewById(R.id.clothes_color_tv1);
                    sizeColor.setText(sizeValueList.get(j));

                    TextView mOrderCountTv = (TextView) view1.findViewById(R.id.clothes_ordercount_edtv1);
                    // The size index as tag marks a paired-layout cell; a null tag would mean the
                    // single grid.
                    mOrderCountTv.setTag(j);
                    TextView idTv = (TextView) view1.findViewById(R.id.goods_id_tv1);
                    TextView colorTv = (TextView) view1.findViewById(R.id.goods_color_tv1);
                    String color = goodsSkcVo.getColorVal();
                    colorTv.setText(color != null ? color : "");
                    TextView mDetailIdTv = (TextView) view1.findViewById(R.id.goods_detailid_tv1);
                    TextView mCountTv1 = (TextView) view1.findViewById(R.id.goods_adjustcount_tv1);
                    for (int n = 0; n < sizeList.size(); n++) {
                        SkcGoodsSizeVo goodsSizeVo = sizeList.get(n);
                        if (goodsSizeVo == null) {
                            return;
                        }
                        if (sizeValueList.get(j).equals(goodsSizeVo.getSizeVal())) {
                            mDetailIdTv.setText(goodsSizeVo.getNowStore() != null ? decimalFormat.format(goodsSizeVo.getNowStore()) : "0");
                            mCountTv1.setText(goodsSizeVo.getAdjustCount() != null ? decimalFormat.format(goodsSizeVo.getAdjustCount())
                                    : "0");
                            String goodsId = goodsSizeVo.getGoodsId();
                            if (goodsId == null
                                    || goodsSizeVo.getHasStore() == null
                                    || goodsSizeVo.getHasStore().intValue() == 0) {
                                mOrderCountTv.setEnabled(false);
                                mOrderCountTv.setText("-");
                                mOrderCountTv.setTextColor(getResources().getColor(
                                        R.color.standard_middle_gray));
                            } else {
                                BigDecimal totalStore = goodsSizeVo.getTotalStore();
                                if (totalStore == null
                                        || totalStore.compareTo(BigDecimal.ZERO) == 0) {
                                    mOrderCountTv.setText("0");
                                } else {
                                    mOrderCountTv.setText(decimalFormat.format(totalStore));
                                }
                                if (billStatus == 1
                                        || (billStatus == 2 && CommonUtils
                                        .getPermission("ACTION_STOCK_ADJUST_CHECK"))) {
                                    mOrderCountTv.setOnClickListener(this);
                                } else {
                                    mOrderCountTv.setTextColor(getResources().getColor(
                                            R.color.standard_middle_gray));
                                }
                                idTv.setText(goodsId);
                                List<TextView> textViewList = null;
                                if (!editListMap.keySet().contains(color)) {
                                    textViewList = new ArrayList<TextView>();
                                } else {
                                    textViewList = editListMap.get(color);
                                }
                                textViewList.add(mOrderCountTv);
                                editListMap.put(color, textViewList);
                            }
                            break;
                        }
                    }
                    // An even last index has no partner, so the half-filled row is added here.
                    if (j == sizeValueList.size() - 1)
                        mLayout.addView(view1);
                } else {
                    // An odd index needs the row started at the previous even index.
                    if (view1 == null) {
                        return;
                    }
                    TextView sizeColor = (TextView) view1.findViewById(R.id.clothes_color_tv2);
                    sizeColor.setText(sizeValueList.get(j));

                    TextView mOrderCountTv = (TextView) view1.findViewById(R.id.clothes_ordercount_edtv2);
                    mOrderCountTv.setTag(j);
                    // Slot 2 is made visible only when a second size exists for the row.
                    mOrderCountTv.setVisibility(View.VISIBLE);
                    TextView idTv = (TextView) view1.findViewById(R.id.goods_id_tv2);
                    TextView colorTv = (TextView) view1.findViewById(R.id.goods_color_tv2);
                    String color = goodsSkcVo.getColorVal();
                    colorTv.setText(color != null ? color : "");
                    TextView mDetailIdTv = (TextView) view1.findViewById(R.id.goods_detailid_tv2);
                    TextView mCountTv1 = (TextView) view1.findViewById(R.id.goods_adjustcount_tv2);
                    for (int n = 0; n < sizeList.size(); n++) {
                        SkcGoodsSizeVo goodsSizeVo = sizeList.get(n);
                        if (goodsSizeVo == null) {
                            return;
                        }
                        if (sizeValueList.get(j).equals(goodsSizeVo.getSizeVal())) {
                            mDetailIdTv.setText(goodsSizeVo.getNowStore() != null ? decimalFormat.format(goodsSizeVo.getNowStore()) : "0");
                            mCountTv1.setText(goodsSizeVo.getAdjustCount() != null ? decimalFormat.format(goodsSizeVo.getAdjustCount())
                                    : "0");
                            String goodsId = goodsSizeVo.getGoodsId();
                            if (goodsId == null
                                    || goodsSizeVo.getHasStore() == null
                                    || goodsSizeVo.getHasStore().intValue() == 0) {
                                mOrderCountTv.setEnabled(false);
                                mOrderCountTv.setText("-");
                                mOrderCountTv.setTextColor(getResources().getColor(
                                        R.color.standard_middle_gray));
                            } else {
                                BigDecimal totalStore = goodsSizeVo.getTotalStore();
                                if (totalStore == null
                                        || totalStore.compareTo(BigDecimal.ZERO) == 0) {
                                    mOrderCountTv.setText("0");
                                } else {
                                    mOrderCountTv.setText(decimalFormat.format(totalStore));
                                }
                                if (billStatus == 1
                                        || (billStatus == 2 && CommonUtils
                                        .getPermission("ACTION_STOCK_ADJUST_CHECK"))) {
                                    mOrderCountTv.setOnClickListener(this);
                                } else {
                                    mOrderCountTv.setTextColor(getResources().getColor(
                                            R.color.standard_middle_gray));
                                }
                                idTv.setText(goodsId);
                                List<TextView> textViewList = null;
                                if (!editListMap.keySet().contains(color)) {
                                    textViewList = new ArrayList<TextView>();
                                } else {
                                    textViewList = editListMap.get(color);
                                }
                                textViewList.add(mOrderCountTv);
                                editListMap.put(color, textViewList);
                            }
                            break;
                        }
                    }
                    mLayout.addView(view1);
                }
            }

            // Total for this color over its cells, taking the stock view from the cell's
            // grandparent row by tag parity; e.g. stock 3 and cell 5 adds 2.
            if (editListMap.size() > 0) {
                List<TextView> textViewList = editListMap.get(goodsSkcVo.getColorVal());
                BigDecimal countSum = BigDecimal.ZERO;
                if (textViewList != null) {
                    for (int k = 0; k < textViewList.size(); k++) {
                        TextView mCountText = textViewList.get(k);
                        View detailView = (View) mCountText.getParent().getParent();
                        TextView detailTv = null;
                        if (Integer.parseInt(String.valueOf(mCountText.getTag())) % 2 == 0)
                            detailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv1);
                        else
                            detailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv2);
                        String current = mCountText.getText().toString();
                        String detail = detailTv.getText().toString();
                        if (!StringUtils.isEmpty(current) && !StringUtils.isEmpty(detail) && !"-".equals(current.substring(0, 1)) && !"+".equals(current.substring(0, 1))) {
                            countSum = countSum.add((new BigDecimal(current)).subtract(new BigDecimal(detail)));
                        }
                    }
                    mCountTv.setText(countSum != null ? "(总调整: " + decimalFormat.format(countSum) + ")" : "");
                    // Kept by color so onItemCallBack can rewrite this header after an edit.
                    adjustTextMap2.put(goodsSkcVo.getColorVal(), mCountTv);
                }
            }
            // The block is added whether or not any of its cells were editable.
            twoView.addView(view);

        }
    }


    /**
     * Shared handler for quantity cells, the submit and delete buttons, and the provisional title
     * listeners set in findViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clothes_ordercount_edtv1:
            case R.id.clothes_ordercount_edtv2:
            // Remembers which cell the keyboard result is written to.
            case R.id.goods_size_name_text:
                currentTv = (TextView) v;
                showNumberKeyBord();
                break;
            case R.id.title_left:
                // Sets result code 304 before closing, as a successful save does.
                setResult(304);
                finish();
                break;
            case R.id.btn_submit:
                // A new style is refused once styleSize reaches 200; the message wording depends
                // on whether the industry kind is 101.
                if (styleSize >= 200) {
                    new ErrDialog(this, getString(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101 ? R.string.adjustment_style_exceed : R.string.adjustment_goods_exceed)).show();
                    return;
                }
                if (mSkcGoodsStyleVo == null) {
                    break;
                }
                List<SkcGoodsSkcVo> skcGoodsSkcVoList = mSkcGoodsStyleVo.getSkcList();
                if (skcGoodsSkcVoList != null) {
                    // Submit saves in continue mode, so the screen stays open for another style.
                    if (skcGoodsSkcVoList.size() <= 3) {
                        saveGoods(goods_count_2, save_continue_button);
                    } else {
                        saveGoods(goods_count_3, save_continue_button);
                    }
                }
                break;
            case R.id.btn_delete:
                if (mSkcGoodsStyleVo == null) {
                    // Nothing is sent before a style has been loaded.
                    break;
                }
                List<SkcGoodsSkcVo> skcGoodsSkcVoList2 = mSkcGoodsStyleVo.getSkcList();
                if (skcGoodsSkcVoList2 != null) {
                    if (skcGoodsSkcVoList2.size() <= 3) {
                        // Delete sends every registered cell with type del and then closes like a
                        // plain save.
                        deleteGoods(goods_count_2, save_button);
                    } else {
                        deleteGoods(goods_count_3, save_button);
                    }
                }
                break;
        }
    }

    /**
     * Created on first use and reused for every cell.
     */
    private WidgetMinusKeyBordView widgetKeyBordView;

    /**
     * 数字键盘显示
     */
    public void showNumberKeyBord() {
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetMinusKeyBordView(this, getLayoutInflater(),
                    content_view, this,
                    false, 5, "调整后数量", true);
            // Number-only input; the title and the cell's current text are passed on each show.
            widgetKeyBordView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        widgetKeyBordView.show("调整后数量", currentTv.getText().toString());
    }


    /**
     * 保存现货的数据
     */
    private void saveGoods(int count, final int type) {
        // One detail row per registered cell; cells never registered ('-' cells and sizes a color
        // lacks) are not sent.
        List<GoodsDetailCommonVo> goodsDetailVoList = new ArrayList<GoodsDetailCommonVo>();
        for (Object colorName : editListMap.keySet()) {
            List<TextView> mList = editListMap.get(colorName);
            for (int i = 0; i < mList.size(); i++) {
                TextView mCountTv = mList.get(i);
                View mRelativeView = (View) mCountTv.getParent();
                TextView mDetailIdTv = null;
                TextView id = null;
                TextView mCountAdjustTv = null;
                // In the single grid the hidden views sit beside the cell; in the paired layout
                // they sit one level up, with tag parity choosing slot 1 or slot 2.
                if (count == goods_count_2) {
                    mDetailIdTv = (TextView) mRelativeView.findViewById(R.id.goods_detailid_tv);
                    id = (TextView) mRelativeView.findViewById(R.id.goods_id_tv);
                    mCountAdjustTv = (TextView) mRelativeView.findViewById(R.id.goods_adjustcount_tv);
                } else {
                    View mRelativeView1 = (View) mRelativeView.getParent();
                    if (Integer.parseInt(String.valueOf(mCountTv.getTag())) % 2 == 0) {
                        mDetailIdTv = (TextView) mRelativeView1.findViewById(R.id.goods_detailid_tv1);
                        id = (TextView) mRelativeView1.findViewById(R.id.goods_id_tv1);
                        mCountAdjustTv = (TextView) mRelativeView1.findViewById(R.id.goods_adjustcount_tv1);
                    } else {
                        mDetailIdTv = (TextView) mRelativeView1.findViewById(R.id.goods_detailid_tv2);
                        id = (TextView) mRelativeView1.findViewById(R.id.goods_id_tv2);
                        mCountAdjustTv = (TextView) mRelativeView1.findViewById(R.id.goods_adjustcount_tv2);
                    }
                }
                if (mDetailIdTv == null) {
                    continue;
                }
                GoodsDetailCommonVo mGoodsVo = new GoodsDetailCommonVo();
                mGoodsVo.setAdjustReason(adjustReason);
                mGoodsVo.setAdjustReasonId(adjustReasonId);
                mGoodsVo.setGoodsId(id != null ? id.getText().toString() : null);
                mGoodsVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
                mGoodsVo.setStyleCode(styleCode);
                // Current stock comes from the hidden text, which was set to a number or '0' when
                // the cell was registered.
                BigDecimal nowStore = new BigDecimal(mDetailIdTv.getText().toString());
                mGoodsVo.setNowStore(nowStore);
                // adjustCountClo is the adjustment already stored on the bill; adjustCount is the
                // entered quantity, with empty text or '-' read as 0.
                BigDecimal adjustCountClo = new BigDecimal(mCountAdjustTv != null ? mCountAdjustTv.getText().toString() : "0");
                BigDecimal adjustCount = new BigDecimal(StringUtils.isEmpty(mCountTv.getText().toString()) || "-".equals(mCountTv.getText().toString()) ? "0" : mCountTv.getText().toString());
                // The adjustment sent is entered quantity minus current stock: stock 8 and entered
                // 5 give -3.
                mGoodsVo.setAdjustStore(adjustCount.subtract(nowStore));
                // Operation type from stored versus new adjustment: stored 0 and new non-zero is
                // add; stored non-zero and new zero is del; both non-zero is edit; both zero sends
                // the row with no type.
                if (adjustCountClo.compareTo(BigDecimal.ZERO) == 0) {
                    if (adjustCount.subtract(nowStore).compareTo(BigDecimal.ZERO) != 0) {
                        mGoodsVo.setOperateType("add");
                    }
                } else {
                    if (adjustCount.subtract(nowStore).compareTo(BigDecimal.ZERO) == 0) {
                        mGoodsVo.setOperateType("del");
                    } else {
                        mGoodsVo.setOperateType("edit");
                    }
                }
                goodsDetailVoList.add(mGoodsVo);
            }
        }
        // The whole list goes in one request, including unchanged rows.
        doGoodsAsyncHttpPost(goodsDetailVoList, type);
    }

    /**
     * 删除现货数据
     */
    private void deleteGoods(int count, final int type) {
        // Same view lookup as saveGoods, but every registered cell is sent with type del and also
        // carries the style name.
        List<GoodsDetailCommonVo> goodsDetailVoList = new ArrayList<GoodsDetailCommonVo>();
        for (Object colorName : editListMap.keySet()) {
            List<TextView> mList = editListMap.get(colorName);
            for (int i = 0; i < mList.size(); i++) {
                TextView mCountTv = mList.get(i);
                View mRelativeView = (View) mCountTv.getParent();
                TextView mDetailIdTv = null;
                TextView idTv = null;
                if (count == goods_count_2) {
                    mDetailIdTv = (TextView) mRelativeView.findViewById(R.id.goods_detailid_tv);
                    idTv = (TextView) mRelativeView.findViewById(R.id.goods_id_tv);
                } else {
                    View mRelativeView1 = (View) mRelativeView.getParent();
                    if (Integer.parseInt(String.valueOf(mCountTv.getTag())) % 2 == 0) {
                        mDetailIdTv = (TextView) mRelativeView1.findViewById(R.id.goods_detailid_tv1);
                        idTv = (TextView) mRelativeView1.findViewById(R.id.goods_id_tv1);
                    } else {
                        mDetailIdTv = (TextView) mRelativeView1.findViewById(R.id.goods_detailid_tv2);
                        idTv = (TextView) mRelativeView1.findViewById(R.id.goods_id_tv2);
                    }
                }
                if (mDetailIdTv == null) {
                    continue;
                }
                GoodsDetailCommonVo mGoodsVo = new GoodsDetailCommonVo();
                mGoodsVo.setAdjustReason(adjustReason);
                mGoodsVo.setAdjustReasonId(adjustReasonId);
                mGoodsVo.setGoodsId(idTv != null ? idTv.getText().toString() : null);
                mGoodsVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
                mGoodsVo.setStyleCode(styleCode);
                mGoodsVo.setStyleName(mSkcGoodsStyleVo.getStyleName());
                BigDecimal nowStore = new BigDecimal(mDetailIdTv.getText().toString());
                mGoodsVo.setNowStore(nowStore);

                // Only '-' is mapped to 0 here; the adjustment is still entered quantity minus
                // current stock.
                BigDecimal adjustCount = new BigDecimal("-".equals(mCountTv.getText().toString()) ? "0" : mCountTv.getText().toString());
                mGoodsVo.setAdjustStore(adjustCount.subtract(nowStore));

                mGoodsVo.setOperateType("del");

                goodsDetailVoList.add(mGoodsVo);
            }
        }
        // The type passed in decides what happens after success; delete always passes save_button.
        doGoodsAsyncHttpPost(goodsDetailVoList, type);
    }

    /**
     * Posts the detail rows with the bill header; opType 1 and modifyStatusOnly 0 are fixed, and
     * lastVer is sent and then replaced by the returned value so the next save from this screen
     * carries the newer version.
     */
    private void doGoodsAsyncHttpPost(List<GoodsDetailCommonVo> goodsDetailVoList, final int type) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_STOCK_ADJUST_SAVE_DETAIL);
        parameter.setParam("adjustCode", adjustCode);
        parameter.setParam("opType", (short) 1);
        parameter.setParam("modifyStatusOnly", 0);
        parameter.setParam("adjustTime", adjustTime);
        parameter.setParam("memo", memo);
        parameter.setParam("lastver", lastVer);
        parameter.setParam("shopType", shopType);
        try {
            // The list is serialized with Gson and parsed again into a JSONArray; a parse failure
            // sends a null list.
            parameter.setParam("stockAdjustDetailList", new JSONArray(new Gson().toJson(goodsDetailVoList)));
        } catch (JSONException e) {
            parameter.setParam("stockAdjustDetailList", null);
        }

        // 生成token
        token = StringUtils.isEmpty(token) ? CommonUtils
                .MD5((RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() == null ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId()) +
                        String.valueOf(System.currentTimeMillis()))
                : token;
        // The token is the MD5 of the shop id (or the organization id when entity model is 2 with
        // no shop) plus the current milliseconds; it is built only when empty and cleared only on
        // success, so a retry after a failure reuses it.
        parameter.setParam("token", token);

        asyncHttpPost1 = new AsyncHttpPost(this, parameter,
                GoodsSaveReturnCommonBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Cleared so the next save builds a fresh token.
                token = null;

                GoodsSaveReturnCommonBo bo = (GoodsSaveReturnCommonBo) result;
                // Kept so a following save-and-continue posts the latest version.
                lastVer = bo.getLastVer();
                // save_button closes; save_continue_button clears the grid and both cell
                // structures and hides the scroll view, leaving the search bar to pick another
                // style.
                if (type == save_button) {
                    setResult(304);
                    finish();
                } else if (type == save_continue_button) {
                    // the bill changed: the caller reloads it however this screen is left
                    setResult(304);
                    goodsScrollView.setVisibility(View.GONE);
                    showBackbtn();
                    oneView.removeAllViews();
                    twoView.removeAllViews();
                    editListMap.clear();
                    countMap.clear();
                }

            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Cancels the last started request when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    /**
     * Result 303 for request 200 reloads the current style from scratch, clearing views and maps
     * first so cells are not registered twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 303 && requestCode == 200) {
            goodsScrollView.setVisibility(View.GONE);
            showBackbtn();
            oneView.removeAllViews();
            twoView.removeAllViews();
            editListMap.clear();
            countMap.clear();
            findDatas();
        }
    }

    /**
     * Cell the keyboard is editing; set in onClick before showNumberKeyBord.
     */
    private TextView currentTv;
    /**
     * Color to total view: adjustTextMap1 for the single grid, adjustTextMap2 for per-color
     * blocks; both are filled while the grid is built.
     */
    private Map<String, TextView> adjustTextMap1 = new HashMap<String, TextView>();
    private Map<String, TextView> adjustTextMap2 = new HashMap<String, TextView>();

    /**
     * Applies a keyboard value to currentTv, then recomputes and shows that color's total.
     */
    @Override
    public void onItemCallBack(INameItem item, String text) {
        if (item.getItemName() == null) {
            return;
        }
        // Values failing CheckUtils.check4Number are rejected with a message and leave the cell
        // unchanged.
        if (!CheckUtils.check4Number(item.getItemName())) {
            new ErrDialog(this, getString(com.cyterel.lib.R.string.adjust_number4_check_msg)).show();
            return;
        }
        // The cell text is replaced before the total is summed, so the new value is counted.
        currentTv.setText(item.getItemName());
        View mParentView = (View) currentTv.getParent();
        String colorName = "";
        // The color is read from a hidden color view: beside the cell in the single grid (null
        // tag), or one level up in slot 1 or slot 2 by tag parity.
        if (currentTv.getTag() == null) {
            TextView mColorTv = (TextView) mParentView.findViewById(R.id.goods_color_tv);
            colorName = colorName + mColorTv.getText();
        } else {
            int tag = Integer.parseInt(String.valueOf(currentTv.getTag()));
            View mRelativeView = (View) mParentView.getParent();
            if (tag % 2 == 0) {
                TextView mColorTv = (TextView) mRelativeView.findViewById(R.id.goods_color_tv1);
                colorName = colorName + mColorTv.getText();
            } else {
                TextView mColorTv = (TextView) mRelativeView.findViewById(R.id.goods_color_tv2);
                colorName = colorName + mColorTv.getText();
            }
        }
        // Same sum as at build time: each cell minus its current stock, skipping text that starts
        // with '-' or '+'. E.g. stock 8 and new value 5 count -3.
        List<TextView> textViewList = editListMap.get(colorName);
        BigDecimal countSum = BigDecimal.ZERO;
        for (int i = 0; i < textViewList.size(); i++) {
            TextView mCountText = textViewList.get(i);
            View detailView = (View) mCountText.getParent().getParent();
            TextView mDetailTv = null;
            if (mCountText.getTag() != null) {
                if (Integer.parseInt(String.valueOf(mCountText.getTag())) % 2 == 0)
                    mDetailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv1);
                else
                    mDetailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv2);
            } else {
                mDetailTv = (TextView) detailView.findViewById(R.id.goods_detailid_tv);
            }
            String current = mCountText.getText().toString();
            String detail = mDetailTv.getText().toString();
            if (!StringUtils.isEmpty(current) && !StringUtils.isEmpty(detail) && !"-".equals(current.substring(0, 1)) && !"+".equals(current.substring(0, 1))) {
                countSum = countSum.add((new BigDecimal(current)).subtract(new BigDecimal(detail)));
            }
        }

        // The color count picks the total map to update; the single grid shows the bare number in
        // gray, while the block header wraps it in the total label.
        List<SkcGoodsSkcVo> skcGoodsSkcVoList = mSkcGoodsStyleVo.getSkcList();
        if (skcGoodsSkcVoList != null) {
            if (skcGoodsSkcVoList.size() <= 3) {
                TextView mTextView = adjustTextMap1.get(colorName);
                mTextView.setText(decimalFormat.format(countSum));
                mTextView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            } else {
                TextView mTextView = adjustTextMap2.get(colorName);
                mTextView.setText("(总调整 ： " + decimalFormat.format(countSum) + ")");
            }
        }
    }
}
