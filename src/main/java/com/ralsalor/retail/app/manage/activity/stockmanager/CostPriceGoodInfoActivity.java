/*
 * Shows and edits one goods line of a cost-price adjustment. The line's vo arrives through the
 * shared RetailApplication.objMap under the key "returnAdjustmentAdd" and leaves the same way.
 * onCreate calls init, which binds the views, seeds the selected reason and calls initData to fill
 * in the goods info, the stock count, the cost prices before and after, and their difference. When
 * the intent extra "isText" is true or missing, the screen is read-only. Otherwise the after price
 * and the difference are typed on a number keyboard whose value returns in onItemCallBack, and the
 * reason is picked from a dialog fed by getReasonList. Save and delete write the vo back into the
 * map with result code 101 and then finish.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustReasonBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click, item-list and keyboard listener, so every user action lands in
 * onClick, onItemListClick or onItemCallBack below.
 */
public class CostPriceGoodInfoActivity extends TitleActivity implements View.OnClickListener, IItemListListener,
        IWidgetCallBack {

    private ImageView goodsImage;

    /**
     * Marker image that initData makes visible only when the goods status equals 2.
     */
    private ImageView goodsDown;

    private TextView goodsName;

    private TextView goodsBarcode;

    /**
     * Shows "零售价：¥" followed by the retail price with two decimals, or stays empty when the vo has
     * no retail price.
     */
    private TextView goodsLingshouPrice;

    /* 调整前成本价 */
    private TextView nowStore;

    /* 成本价差值 */
    private TextView sumPrice;

    /**
     * Row holding the after-adjustment cost price as two-decimal text; saveAdjustmentVo parses and
     * stores its current value.
     */
    private ItemEditList costPriceAfter;

    /**
     * Row showing the chosen adjustment reason; tapping it in editable mode opens the reason
     * dialog.
     */
    private ItemEditList adjustReasonId;

    /**
     * Bound to the purchasePrice view, but it shows the current stock quantity from the vo under
     * the stock count label set in init.
     */
    private TextView purchasePrice;

    /**
     * Always two decimals with at least one integer digit, so 12.5 prints "12.50" and 0 prints
     * "0.00".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Prints up to three decimals and forces no digits, so 12.5 prints "12.5", 3 prints "3" and
     * 0.5 prints ".5".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * Always three decimals, so 12.5 prints "12.500".
     */
    private final DecimalFormat sanchengFormat = new DecimalFormat("#0.000");

    private Button delete;

    /**
     * Shared static map from RetailApplication; the edited vo is passed in and handed back through
     * it rather than through the intent.
     */
    private HashMap<String, Object> map;

    /**
     * The vo being shown. Save and delete change it in place before putting it back into the map.
     */
    private StockAdjustDetailVo adjustVo;

    /**
     * Reason picker. It is created when the first reason list arrives and built again each time
     * getReasonList succeeds.
     */
    private SelectCategoryTypeDialog dialog;

    /**
     * Reasons from the last successful reason-list response, without entries whose typeVal is
     * "-1". The dialog is built from this list.
     */
    private List<DicVo> dicVos = new ArrayList<DicVo>();

    /**
     * Reason names, filled in the same order as dicVos.
     */
    private List<String> names = new ArrayList<String>();

    /**
     * Latest reason-list request, kept so that onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;

    /**
     * Currently chosen reason (name plus numeric id). It is seeded from the vo in init, replaced
     * by the dialog's confirm button, and copied back into the vo on save.
     */
    private DicVo dicVo = new DicVo();

    private WidgetKeyBordView widgetKeyBordView;
    /**
     * True, which is also the default when the intent lacks "isText", makes the screen read-only:
     * no click listeners, no delete button and grey text.
     */
    private boolean mIsText;

    /**
     * 1：输入调后成本价，2：输入成本价差值
     */
    private int showNumberKeyBordType = 0;

    /**
     * Cost price before the adjustment, or zero when the vo has none. Both keyboard modes convert
     * through it, since after = before + difference.
     */
    private BigDecimal beforeCostPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_good_info);
        // The title joins the cost-price-change string and the goods-detail string with no
        // separator.
        setTitleText(getResources().getString(com.cyterel.lib.R.string.cost_price_change) + getResources().getString(R.string.goods_detail));
        showBackbtn();
        init();
    }

    /**
     * Binds the views and relabels the shared stock layout for cost-price use, hiding its
     * stock-change rows. It then seeds the reason and fills the data, and only then splits into
     * read-only or editable setup by mIsText.
     */
    private void init() {
        map = RetailApplication.objMap;
        adjustVo = (StockAdjustDetailVo) map.get("returnAdjustmentAdd");
        mIsText = getIntent().getBooleanExtra("isText",true);
        // The goods header views sit inside the included title layout, so they are looked up from
        // that view.
        View view = findViewById(R.id.goods_title_layout);
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        goodsDown = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.goods_down);
        goodsName = (TextView) view.findViewById(R.id.goods_name);
        goodsBarcode = (TextView) view.findViewById(R.id.goods_barcode);
        goodsLingshouPrice = (TextView) view.findViewById(R.id.goods_lingshou_price);

        // 调整前成本价
        nowStore = (TextView) findViewById(R.id.nowStore);

        /* 调整前成本价 */
        ((TextView) findViewById(R.id.adjust_before_title_text)).setText(getString(com.cyterel.lib.R.string.cost_price_adjust_before));
        ((TextView)findViewById(R.id.priceName)).setText(getString(R.string.stock_num_count));

        purchasePrice = (TextView) findViewById(R.id.purchasePrice);
        sumPrice = (TextView) findViewById(R.id.retailPrice);

        // Hides the layout's after-stock row; the after cost price row below takes its place.
        findViewById(R.id.nowStoreAfter).setVisibility(View.GONE);

        //调后成本价
        costPriceAfter = (ItemEditList) findViewById(R.id.cost_price_after_list);
        costPriceAfter.setVisibility(View.VISIBLE);
        costPriceAfter.initLabel(getString(com.cyterel.lib.R.string.cost_price_adjust_after), null, false, this);
        costPriceAfter.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        costPriceAfter.setIsChangeListener(getItemChangeListener());

        //删除按钮
        delete = (Button) findViewById(R.id.delete);

        /* 成本价差值 */
        ((TextView) findViewById(R.id.retailPrice_title_text)).setText(getString(com.cyterel.lib.R.string.cost_price_difference));

        /* 调整库存 */
        findViewById(R.id.adjustStore).setVisibility(View.GONE);
        findViewById(R.id.adjustStore_line).setVisibility(View.GONE);



        /* 调整原因 */
        adjustReasonId = (ItemEditList) findViewById(R.id.adjustReasonId);
        adjustReasonId.initLabel(getString(R.string.adjust_reason), null, false, this);
        adjustReasonId.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        adjustReasonId.setIsChangeListener(getItemChangeListener());

        // Shows the stored reason name. In read-only mode, a name equal to the INPUT string is
        // cleared so that the row shows nothing.
        adjustReasonId.initData(adjustVo.getAdjustReason(), adjustVo.getAdjustReason());
        if (mIsText && getString(R.string.INPUT).equals(adjustReasonId.getCurrVal())) {
            adjustReasonId.initData("", "");
        }
        dicVo.setName(adjustVo.getAdjustReason());
        // An empty reason id becomes 0, so "" gives 0 and "7" gives 7.
        dicVo.setVal(StringUtils.isEmpty(adjustVo.getAdjustReasonId()) ? 0 : Integer.valueOf(adjustVo.getAdjustReasonId()));

        // initData runs before the mode split, so both modes start from the same values.
        initData();
        if (mIsText) {

            // Read-only mode: both rows are made unclickable, lose their arrow and hint, and turn
            // grey.
            costPriceAfter.setNotClickable(false);
            costPriceAfter.getLblVal().setHint("");
            costPriceAfter.getImg().setVisibility(View.GONE);
            costPriceAfter.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            adjustReasonId.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            adjustReasonId.getImg().setVisibility(View.GONE);
            adjustReasonId.getLblVal().setHint("");
            adjustReasonId.setNotClickable(false);
        } else {
            // Editable mode: the two rows, the title buttons, the delete button and the difference
            // text all route into onClick or onItemListClick.
            adjustReasonId.setOnClickListener(this);
            costPriceAfter.setOnClickListener(this);
            mRight.setOnClickListener(this);
            mLeft.setOnClickListener(this);
            delete.setOnClickListener(this);
            delete.setVisibility(View.VISIBLE);

            // The difference text gets a blue colour and a trailing arrow sized to its intrinsic
            // bounds, since tapping it opens the keyboard in mode 2.
            sumPrice.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue));
            Drawable img = getResources().getDrawable(com.cyterel.lib.R.drawable.ico_next_down);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            sumPrice.setCompoundDrawables(null, null, img, null);
            sumPrice.setOnClickListener(this);
        }

    }

    /**
     * Fills the header and price views from adjustVo, and does nothing when adjustVo is null.
     */
    private void initData() {
        if (adjustVo != null) {
            // Builds HTML from the name, padded with two spaces on each side. For goods types 2,
            // 3, 6 and 4 it adds an img tag whose src is the drawable's resource id written as
            // decimal text.
            StringBuffer sb = new StringBuffer();
            if (adjustVo.getGoodsName() != null) {
                sb.append("  " + adjustVo.getGoodsName() + "  ");
            }
            if(adjustVo.getGoodsType() != null){
                if(adjustVo.getGoodsType() == (short)2){
                    sb.append("<img style='vertical-align:middle;' src='"+R.drawable.scale+"'/>");
                }else if(adjustVo.getGoodsType() == (short)3){
                    sb.append("<img style='vertical-align:middle;' src='"+R.drawable.tradeweight+"'/>");
                }else if(adjustVo.getGoodsType() == (short)6){
                    sb.append("<img style='vertical-align:middle;' src='"+R.drawable.times+"'/>");
                }else if(adjustVo.getGoodsType() == (short)4){
                    sb.append("<img style='vertical-align:middle;' src='"+R.drawable.combinatorial+"'/>");
                }
            }
            // 创建ImageGetter
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                public Drawable getDrawable(String source) {
                    // 资源ID
                    int resourceId = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(resourceId);
                    // 原始图片边框的属性
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            // 转换spanned
            Spanned spanned = Html.fromHtml(sb.toString(), imageGetter, null);
            goodsName.setText(spanned);
            goodsBarcode.setText(adjustVo.getBarCode() != null ? adjustVo.getBarCode() : "");
            goodsLingshouPrice.setText(adjustVo.getRetailPrice() != null ? "零售价：¥"
                    + priceFormat.format(adjustVo.getRetailPrice()) : "");
            // The goods status is compared as an int against 2, so only that status reveals the
            // marker.
            if (adjustVo.getGoodsStatus() != null && adjustVo.getGoodsStatus().intValue() == (short) 2) {
                goodsDown.setVisibility(View.VISIBLE);
            }
            if (adjustVo.getFilePath() != null) {
                getImageLoader().displayImage(adjustVo.getFilePath(), goodsImage);
            }

            // Missing stock defaults to zero so that the format calls below never receive null.
            BigDecimal nowStore = adjustVo.getNowStore() != null ? adjustVo.getNowStore() : BigDecimal.ZERO;

            // 类型为4时取小数点后3位
            if (adjustVo.getType() != null && adjustVo.getType() == 4) {
                purchasePrice.setText(sanchengFormat.format(nowStore));
            } else {
                purchasePrice.setText(decimalFormat.format(nowStore));
            }

            beforeCostPrice = adjustVo.getBeforeCostPrice() != null ? adjustVo.getBeforeCostPrice() : BigDecimal.ZERO;
            this.nowStore.setText(priceFormat.format(beforeCostPrice));

            // A missing after price shows "0.00" and counts as zero in the difference. With a
            // before price of 10.00, the difference reads "-10.00"; with an after price of 12.50
            // it reads "2.50".
            BigDecimal afterCostPrice = adjustVo.getLaterCostPrice() != null ? adjustVo.getLaterCostPrice() : BigDecimal.ZERO;
            String costPrice = (adjustVo.getLaterCostPrice() != null ? priceFormat.format(adjustVo.getLaterCostPrice()) : "0.00");
            // The same text is used as both the shown value and the current value, so getCurrVal
            // later returns, for example, "12.50".
            costPriceAfter.initData(costPrice, costPrice);

            //成本价差值
            sumPrice.setText(priceFormat.format(afterCostPrice.subtract(beforeCostPrice)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the reason-management screen opened from the dialog. On return the list
        // is fetched again, which builds and shows a new dialog.
        if (requestCode == 101) {
            getReasonList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Back clears the shared entry so the caller finds no vo, and sets no result code.
                map.put("returnAdjustmentAdd", null);
                finish();
                break;
            case R.id.title_right:
                saveAdjustmentVo();
                break;
            case R.id.retailPrice:
                showNumberKeyBordType = 2;
                showNumberKeyBord();
                break;
            case R.id.delete:
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isdelete_MSG), getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String action, Object... param) {
                        // Delete marks the line instead of removing it: "edit" becomes "del",
                        // "add" becomes "add_del", and any other operate type stays as it is. The
                        // vo then goes back through the map with result 101.
                        if ("edit".equals(adjustVo.getOperateType())) {
                            adjustVo.setOperateType("del");
                        } else if ("add".equals(adjustVo.getOperateType())) {
                            adjustVo.setOperateType("add_del");
                        }
                        map.put("returnAdjustmentAdd", adjustVo);
                        setResult(101);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens the number keyboard for the field selected by showNumberKeyBordType, prefilled with
     * that field's current text. Any other value opens nothing. The typed value comes back through
     * onItemCallBack.
     */
    public void showNumberKeyBord() {
        if (showNumberKeyBordType == 1) {
            widgetKeyBordView = new WidgetKeyBordView(CostPriceGoodInfoActivity.this, getLayoutInflater(), content_view, this, true, 9, getString(com.cyterel.lib.R.string.cost_price_adjust_after), -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1d);
            widgetKeyBordView.setZeroAllow(true);
            widgetKeyBordView.show(getString(com.cyterel.lib.R.string.cost_price_adjust_after), costPriceAfter.getCurrVal());
        } else if (showNumberKeyBordType == 2) {
            widgetKeyBordView = new WidgetKeyBordView(CostPriceGoodInfoActivity.this, getLayoutInflater(), content_view, this, true, 9, getString(com.cyterel.lib.R.string.cost_price_difference), -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1d);
            widgetKeyBordView.setZeroAllow(true);
            widgetKeyBordView.show(getString(com.cyterel.lib.R.string.cost_price_difference), sumPrice.getText().toString());
        }
    }

    /**
     * Acts only in editable mode. It checks, in order, for an empty value, a value that is not a
     * number, and a value that fails CheckUtils.isPrice. Each failure shows an error dialog and
     * keeps the screen open.
     */
    private void saveAdjustmentVo() {
        if (!mIsText) {
            String currVal = costPriceAfter.getCurrVal();
            BigDecimal bd = null;
            if (StringUtils.isEmpty(currVal)) {
                new ErrDialog(this, "请输入调整后成本价!").show();
            } else {
                try {
                    // A parse error leaves bd null, and the check below turns that into an error
                    // dialog.
                    bd = new BigDecimal(currVal);
                } catch (NumberFormatException e) {

                }
                if (bd == null) {
                    new ErrDialog(this, getResources().getString(R.string.please_print_success_number_MSG)).show();
                    return;
                }
                if (!CheckUtils.isPrice(currVal)) {
                    new ErrDialog(this, "调整后成本价不能超过999999.99，请重新输入!").show();
                } else {
                    if (adjustVo != null) {
                        adjustVo.setLaterCostPrice(bd);
                        // A reason name equal to the placeholder text set from an empty list is
                        // stored as an empty name, and a null id is stored as an empty string.
                        adjustVo.setAdjustReason(getString(com.ralsalor.retail.member.R.string.edit_text_common).equals(dicVo.getName()) ? "" : dicVo.getName());
                        adjustVo.setAdjustReasonId(dicVo.getVal() != null ? dicVo.getVal() + "" : "");
                        map.put("returnAdjustmentAdd", adjustVo);
                        // Result 101 tells the caller to read the updated vo back from the map.
                        setResult(101);
                        finish();
                    } else {
                        new ErrDialog(this, getResources().getString(R.string.not_adjust_goods_MSG)).show();
                    }

                }
            }
        }
    }

    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        switch (itemEditList.getId()) {
            case R.id.cost_price_after_list:
                showNumberKeyBordType = 1;
                showNumberKeyBord();
                break;
            case R.id.adjustReasonId:
                // The first tap fetches the reasons and builds the dialog in the response. Later
                // taps reuse the dialog and preselect the current reason by its id.
                if (dialog == null) {
                    getReasonList();
                } else {
                    dialog.show();
                    dialog.updateType(dicVo.getVal() == null ? null : dicVo.getVal() + "");
                }
                break;
            default:
                break;

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any reason request still running so that its callback does not build a dialog
        // after the screen is gone.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    /**
     * Builds a new dialog over dicVos and shows it with the current reason preselected by name. It
     * also wires the dialog's manage, confirm and cancel buttons.
     */
    private void initDialog() {
        dialog = new SelectCategoryTypeDialog(this, dicVos);
        dialog.show();
        dialog.updateTypeByName(dicVo.getName() == null ? null : dicVo.getName());
        dialog.getTitle().setText(getString(R.string.adjust_reason));
        dialog.getmManagerText().setText(getString(R.string.adjust_reason_manager));
        dialog.getmManager().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Manage opens the reason screen in cost-price mode. Request code 101 makes
                // onActivityResult reload the list when it returns.
                Intent intent = new Intent(CostPriceGoodInfoActivity.this, AdjustmentReasonActivity.class);
                intent.putExtra("iscostprice", true);
                startActivityForResult(intent, 101);
            }

        });

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id "ListIsNull" means there is nothing to pick, so the reason resets to the
                // placeholder text with a null id. Otherwise the chosen id string is parsed to an
                // int.
                if ("ListIsNull".equals(dialog.getCurrentKindCardId())) {
                    dicVo.setVal(null);
                    dicVo.setName(getString(com.ralsalor.retail.member.R.string.edit_text_common));
                    adjustReasonId.changeData(getString(com.ralsalor.retail.member.R.string.edit_text_common), getString(com.ralsalor.retail.member.R.string.edit_text_common));
                } else {
                    String currentName = dialog.getCurrentData();
                    dicVo.setVal(Integer.parseInt(dialog.getCurrentKindCardId()));
                    dicVo.setName(currentName);
                    adjustReasonId.changeData(currentName, currentName);
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts to the cost-price reason endpoint. On success it refills both lists and builds a new
     * dialog in place of the old one. On failure nothing happens, so a first tap then shows no
     * dialog.
     */
    public void getReasonList() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.COST_PRICE_REASONLIST);
        asyncHttpPost1 = new AsyncHttpPost(this, requestParameter, StockAdjustReasonBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        StockAdjustReasonBo bo = (StockAdjustReasonBo) result;
                        if (bo != null) {
                            dicVos.clear();
                            names.clear();
                            List<Map<String, Object>> reasonList = bo.getReasonList();
                            for (int i = 0; i < reasonList.size(); i++) {
                                // Entries whose typeVal prints as "-1" are skipped. typeName and
                                // typeVal are read as strings, and typeVal is parsed to an int.
                                if (!reasonList.get(i).get("typeVal").toString().equals("-1")) {
                                    names.add((String) reasonList.get(i).get("typeName"));
                                    dicVos.add(new DicVo((String) reasonList.get(i).get("typeName"), Integer.parseInt((String) reasonList.get(i).get("typeVal"))));
                                }
                            }
                            initDialog();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        asyncHttpPost1.execute();
    }

    /**
     * Keeps the two fields in step with the typed value. In mode 1 the entry is the after price
     * and difference = entry − before. In mode 2 the entry is the difference and after = entry +
     * before. With a before price of 10.00, a mode 2 entry of -1.5 shows "-1.50" and an after
     * price of "8.50". A null or unparsable entry changes nothing.
     */
    @Override
    public void onItemCallBack(INameItem nameItem, String preItemName) {
            String currentData = nameItem.getItemName();
            if(currentData == null){
                return;
            }
            try{
                BigDecimal bigDecimal = new BigDecimal(currentData);

                if (showNumberKeyBordType == 1) {
                    costPriceAfter.changeData(priceFormat.format(bigDecimal), priceFormat.format(bigDecimal));
                    sumPrice.setText(priceFormat.format(bigDecimal.subtract(beforeCostPrice)));
                } else if (showNumberKeyBordType == 2) {
                    sumPrice.setText(priceFormat.format(bigDecimal));
                    costPriceAfter.changeData(priceFormat.format(bigDecimal.add(beforeCostPrice)), priceFormat.format(bigDecimal.add(beforeCostPrice)));
                }
            }catch (Exception e){
            }

    }


}
