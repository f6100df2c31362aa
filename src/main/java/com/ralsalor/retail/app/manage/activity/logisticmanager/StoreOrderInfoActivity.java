/*
 * Shows one purchase order line item taken from a shared application map and lets the user change
 * its price, quantity or amount on a numeric keypad. It hands the edited or deleted item back
 * through the same map. onCreate runs init to bind views and read the intent extras, then initData
 * to load the item under the key "returnCollectAdd", fill the rows by item type and price
 * permissions, and clear that key. A keypad entry on one of the three rows recomputes a linked
 * row. The title's right button validates the rows, copies their values into the item and finishes
 * with RESULT_OK.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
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
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Screen for a single order line. It listens for clicks on the delete and title buttons, for
 * change-status updates from the editable rows, and for taps on the ItemEditList rows that open
 * the keypad.
 */
@SuppressLint({"SimpleDateFormat", "UseValueOf"})
public class StoreOrderInfoActivity extends TitleActivity implements View.OnClickListener,
        IItemIsChangeListener, IItemListListener {

    private ImageView goodsImage, goodsDown;

    private TextView goodsName, goodsBarcode;

    private TextView goodsLingshouPrice;

    // Filled once in initData from price × quantity. The keypad callback never updates it, so it
    // keeps the opening value while the rows change.
    private TextView goods_total;// 每商品金额

    // Filled with the same starting values as the list rows. Validation and save read only
    // goods_price_list and goods_num_list, not these edit texts.
    private ItemEditText goods_price, goods_num; // 每商品数量

    private ItemEditList goods_date;

    // Holds the quantity shown and edited through the keypad. checkNum and save read their value
    // from this row.
    private ItemEditList goods_num_list;

    private ItemEditList goods_price_list;

    private ItemEditList goods_money_list;

    private View price_view;

    private TextView goods_nowStore;

    private Button delete;

    private Button save;

    // Remembers which row the keypad was last opened for. The callback itself writes to the rows
    // by name.
    private ItemEditList view_layout;

    // Last value parsed from the keypad. An empty keypad entry becomes 0.
    private BigDecimal decimal;

    // Read-only flag from the intent extra "mwhText". When true, initData locks every row and
    // onClick ignores the title button, so the item can only be viewed.
    private boolean mIsText;

    /**
     * 商品详情
     */
    private OrderGoodsDetailVo mOrderGoodsDetailVo;

    /**
     * 输入的数量
     */
    private BigDecimal number = new BigDecimal(0);

    /**
     * 输入的价格
     */
    private BigDecimal price = null;

    /**
     * 订单类型
     */
    private String orderType;

    private BigDecimal money = null;

    /**
     * 键盘控件对象
     */
    private WidgetKeyBordView widgetKeyBordView;

    // Quantity format for ordinary items: at most three decimals and no trailing zeros, so 5 shows
    // as "5" and 2.5 as "2.5".
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");


    // Quantity format for type 4 items: always three decimals, so 2.5 shows as "2.500".
    private DecimalFormat decimalFormat1 = new DecimalFormat("#0.000");
    // Money format with two decimals, so 0.5 shows as "0.50". DecimalFormat rounds half-even by
    // default when a value has more places.
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_info);
        setTitleText("采购" + getString(R.string.goods_detail));
        init();
        initData();
    }

    /**
     * 初始化
     */
    private void init() {
        // When orderType equals "2", the title button checks the price before the quantity. Any
        // other value, including null, checks only the quantity.
        orderType = getIntent().getStringExtra("orderType");
        // Defaults to true, so the screen is read-only unless the caller passes false.
        mIsText = getIntent().getBooleanExtra("mwhText", true);
        View view = findViewById(R.id.goods_title_layout);
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        goodsDown = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.goods_down);
        goodsName = (TextView) view.findViewById(R.id.goods_name);
        goodsBarcode = (TextView) view.findViewById(R.id.goods_barcode);
        goodsLingshouPrice = (TextView) view.findViewById(R.id.goods_lingshou_price);
        goods_total = (TextView) findViewById(R.id.goods_total);
        goods_price = (ItemEditText) findViewById(R.id.goods_price);
        // Nine characters matches the keypad maximum that onItemListClick uses for price and
        // amount.
        goods_price.setMaxLength(9);
        price_view = findViewById(R.id.price_view);
        View goods_nowStoreLabel = findViewById(R.id.goods_nowStore_ll);
        goods_nowStoreLabel.setVisibility(View.VISIBLE);
        View goodsNowStoreLine = findViewById(R.id.goods_nowStore_line);
        goodsNowStoreLine.setVisibility(View.VISIBLE);
        goods_nowStore = (TextView) findViewById(R.id.goods_nowStore);
        goods_num = (ItemEditText) findViewById(R.id.goods_num);
        goods_num.setTextColor(Color.parseColor("#0088cc"));
        goods_date = (ItemEditList) findViewById(R.id.goods_date);
        goods_date.setVisibility(View.GONE);
        goods_money_list = (ItemEditList) findViewById(R.id.goods_money_list);
        goods_num_list = (ItemEditList) findViewById(R.id.goods_num_list);
        goods_price_list = (ItemEditList) findViewById(R.id.goods_price_list);
        // Passing this as the listener routes row taps to onItemListClick, which picks the keypad
        // by the row's tag.
        goods_price_list.initLabel(getString(R.string.GOODS_PRICE_PURCHASE), "", false, this);
        goods_num_list.initLabel(getString(R.string.order_count), "", false, this);
        goods_money_list.initLabel(getString(R.string.GOODS_JINE), "", false, this);
        View dateLine = findViewById(R.id.goods_date_line);
        dateLine.setVisibility(View.GONE);
        delete = (Button) findViewById(R.id.delete);
        save = (Button) findViewById(R.id.save);
        mRight.setOnClickListener(this);
        delete.setOnClickListener(this);
        save.setOnClickListener(this);
        goods_price.setIsChangeListener(this);
        goods_num.setIsChangeListener(this);
    }

    /**
     * 初始化主界面数据
     */
    private void initData() {
        // The caller leaves the item in the shared map before starting this screen. When the slot
        // is empty, the method returns before filling any view and the slot is not cleared.
        mOrderGoodsDetailVo = (OrderGoodsDetailVo) RetailApplication.objMap.get("returnCollectAdd");
        // 可以删除
        delete.setVisibility(View.VISIBLE);
        save.setVisibility(View.GONE);

        StringBuffer goodsNameSb = new StringBuffer();
        if (mOrderGoodsDetailVo == null) {
            return;
        }
        if (mOrderGoodsDetailVo.getGoodsName() != null) {
            goodsNameSb.append(mOrderGoodsDetailVo.getGoodsName()+"  ");
        }

        // 按商品类型在名称后追加图标
        if (mOrderGoodsDetailVo != null && mOrderGoodsDetailVo.getType() != null) {
            // Types 2, 3, 6 and 4 each append an inline img tag whose src is a drawable resource
            // id. imgGetter parses that id back when the HTML is rendered. Any other type or a
            // null type gets no icon.
            if (mOrderGoodsDetailVo.getType().shortValue() == 2) {
                goodsNameSb.append("<img style='vertical-align:middle;' src='2131231384'/>");

            }
            else if (mOrderGoodsDetailVo.getType().shortValue() == 3) {
                goodsNameSb.append("<img style='vertical-align:middle;' src='2131231465'/>");
            }
            else if (mOrderGoodsDetailVo.getType().shortValue() == 6) {
                goodsNameSb.append("<img style='vertical-align:middle;' src='2131231411'/>");

            }
            else if (mOrderGoodsDetailVo.getType().shortValue() == 4) {
                goodsNameSb.append("<img style='vertical-align:middle;' src='2131231386'/>");
            }
        }


        // Called by Html.fromHtml for each img tag. It turns the src text into an int resource id
        // and gives the drawable its own size, so the icon shows at its natural size inline with
        // the name.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int sourceId = Integer.parseInt(source);
                drawable = StoreOrderInfoActivity.this.getResources().getDrawable(
                        sourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                        .getIntrinsicHeight());
                return drawable;
            }
        };


        Spanned sp = Html.fromHtml(goodsNameSb.toString(), imgGetter, null);
        goodsName.setText(sp);
        goodsBarcode.setText(mOrderGoodsDetailVo.getGoodsBarcode());
        // A missing stock value shows as "0" instead of being formatted.
        goods_nowStore
                .setText(mOrderGoodsDetailVo.getNowStore() == null ? "0" : decimalFormat
                        .format(mOrderGoodsDetailVo.getNowStore()));

        // A null quantity counts as zero, so every product below comes out as 0.00.
        BigDecimal goodsSum = BigDecimal.ZERO;

        if (mOrderGoodsDetailVo.getGoodsSum() != null) {
            goodsSum = mOrderGoodsDetailVo.getGoodsSum();
        }

        // Type 4 items take decimal quantities: up to 8 characters shown with three places, e.g.
        // 1.25 → "1.250". Other types take whole numbers, up to 4 characters, with the "#.###"
        // format.
        if (mOrderGoodsDetailVo.getType() != null
                && mOrderGoodsDetailVo.getType().shortValue() == 4) {

            goods_num.initLabel(getString(R.string.order_count), null, true,
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            goods_num.setMaxLength(8);
            goods_num.initData(decimalFormat1.format(goodsSum));
            goods_num_list.initData(decimalFormat1.format(goodsSum),
                    decimalFormat1
                            .format(goodsSum));
        } else {
            goods_num.initLabel(getString(R.string.order_count), null, true,
                    InputType.TYPE_CLASS_NUMBER);
            goods_num.setMaxLength(4);
            goods_num.initData(decimalFormat
                    .format(goodsSum));
            goods_num_list.initData(decimalFormat
                    .format(goodsSum), decimalFormat
                    .format(goodsSum));
        }

        // Read-only mode greys out all rows, clears their icons and hints, and hides delete. Tags
        // are not set in this branch, so the rows carry none.
        if (mIsText) {
            goods_price.getEditText().setEnabled(false);
            goods_price.setTextColor(Color.parseColor("#666666"));
            goods_num.getEditText().setEnabled(false);
            goods_num.setTextColor(Color.parseColor("#666666"));
            delete.setVisibility(View.GONE);

            goods_price_list.setTextColor(Color.parseColor("#666666"));
            goods_price_list.getImg().setImageDrawable(null);
            goods_price_list.getLblVal().setHint("");
            goods_price_list.setNotClickable(false);

            goods_num_list.setTextColor(Color.parseColor("#666666"));
            goods_num_list.getImg().setImageDrawable(null);
            goods_num_list.getLblVal().setHint("");
            goods_num_list.setNotClickable(false);

            goods_money_list.setTextColor(Color.parseColor("#666666"));
            goods_money_list.getImg().setImageDrawable(null);
            goods_money_list.getLblVal().setHint("");
            goods_money_list.setNotClickable(false);
        } else {
            // The tags 1, 2 and 3 tell onItemListClick which keypad to open: price, quantity or
            // amount.
            goods_price_list.setOnClickListener(this);
            goods_price_list.setTag(1);
            goods_num_list.setOnClickListener(this);
            goods_num_list.setTag(2);
            goods_money_list.setOnClickListener(this);
            goods_money_list.setTag(3);
            mRight.setOnClickListener(this);
            delete.setOnClickListener(this);
            save.setOnClickListener(this);
            delete.setVisibility(View.VISIBLE);
        }

        // The price shown depends on permissions. With the view permission it is the item's
        // purchase price. Without it, the price rows are hidden and the retail price feeds the
        // amount and total. A null price in either case becomes 0.
        BigDecimal goodsPrice = BigDecimal.ZERO;

        // 判断有无权限
        if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {

            goods_price.initLabel(
                    getString(R.string.GOODS_PRICE_PURCHASE), null, true,
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);


            // Users who can view but not edit the price see it greyed and cannot tap the row.
            if (!CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
                goods_price.getEditText().setEnabled(false);
                goods_price.setTextColor(Color.parseColor("#666666"));
                goods_price_list.setTextColor(Color.parseColor("#666666"));
                goods_price_list.getImg().setImageDrawable(null);
                goods_price_list.getLblVal().setHint("");
                goods_price_list.setNotClickable(false);
            }
            if (mOrderGoodsDetailVo.getGoodsPrice() != null) {
                goodsPrice = mOrderGoodsDetailVo.getGoodsPrice();
            }

        } else {// 没有权限
            // Without the view permission, the price edit text, its divider and the price row are
            // hidden, while goodsPrice still holds the retail price used below.
            goods_price.setVisibility(View.GONE);
            price_view.setVisibility(View.GONE);
            goods_price_list.setVisibility(View.GONE);
            if (mOrderGoodsDetailVo.getRetailPrice() != null) {
                goodsPrice = mOrderGoodsDetailVo.getRetailPrice();
            }
        }
        // Both forms of the value get the same two-decimal string, e.g. 3.5 → "3.50".
        goods_price.initData(priceFormat.format(goodsPrice));
        goods_price_list.initData(priceFormat.format(goodsPrice), priceFormat
                .format(goodsPrice));

        if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
            // 有查看权限但没有编辑权限时
            if (!CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
                goods_money_list.setTextColor(Color.parseColor("#666666"));
                goods_money_list.getImg().setImageDrawable(null);
                goods_money_list.getLblVal().setHint("");
                goods_money_list.setNotClickable(false);
            }
            // With the view permission the amount comes straight from the stored total. A line
            // with no stored total shows price × quantity, rounded half-up as the keypad does.
            BigDecimal goodsTotalPrice = mOrderGoodsDetailVo.getGoodsTotalPrice() != null ? mOrderGoodsDetailVo
                    .getGoodsTotalPrice() : goodsPrice.multiply(goodsSum).setScale(2, BigDecimal.ROUND_HALF_UP);
            goods_money_list.initData(
                    priceFormat.format(goodsTotalPrice),
                    priceFormat.format(goodsTotalPrice));
        } else { // 没有查看权限
            // Without the view permission the amount row is locked, and its value is always
            // computed, never taken from the stored total.
            goods_money_list.setTextColor(Color.parseColor("#666666"));
            goods_money_list.getImg().setImageDrawable(null);
            goods_money_list.getLblVal().setHint("");
            goods_money_list.setNotClickable(false);

            // Rounding mode 1 is BigDecimal.ROUND_DOWN, so this amount is truncated. For example,
            // 1.335 × 3 = 4.005 shows as 4.00, while goods_total below rounds the same product
            // half-up to 4.01.
            goods_money_list.initData(
                    priceFormat.format(goodsPrice.multiply(goodsSum).setScale(2, 1)),
                    priceFormat.format(goodsPrice.multiply(goodsSum).setScale(2, 1)));

        }

        // Always price × quantity rounded half-up, even when the item carries its own stored
        // total. For example, 2.50 × 4 = 10.00.
        goods_total.setText(priceFormat.format(goodsPrice
                .multiply(goodsSum).setScale(2, BigDecimal.ROUND_HALF_UP)));
        // With no retail price the label is set to an empty string rather than hidden.
        goodsLingshouPrice
                .setText(mOrderGoodsDetailVo.getRetailPrice() != null ? "零售价：¥"
                        + priceFormat.format(mOrderGoodsDetailVo.getRetailPrice())
                        : "");
        // A status of 2 makes the goodsDown marker visible. Any other value or null leaves it as
        // laid out.
        if (mOrderGoodsDetailVo.getGoodsStatus() != null
                && mOrderGoodsDetailVo.getGoodsStatus().intValue() == 2) {
            goodsDown.setVisibility(View.VISIBLE);
        }
        // 图片
        if (mOrderGoodsDetailVo.getFilePath() != null) {
            // The image is loaded only when the item has a file path. Otherwise the layout's
            // default image stays.
            getImageLoader().displayImage(
                    mOrderGoodsDetailVo.getFilePath(), goodsImage
            );
        }
        showBackbtn();
        // The shared "returnCollectAdd" slot is cleared once read, so a later screen can't pick up
        // this item by mistake. The slot is filled again on delete or save, which is how the
        // caller receives the result, and in onDestroy for the screen that replaces this one.
        RetailApplication.objMap.put("returnCollectAdd", null);
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the system destroys the screen only to recreate it, so the
        // item goes back into the slot for the new instance's initData to read.
        super.onDestroy();
        // A screen recreated (e.g. turned) rather than closed reads the item again.
        if (!isFinishing()) {
            RetailApplication.objMap.put("returnCollectAdd", mOrderGoodsDetailVo);
        }
    }

    @Override
    public void onClick(View v) {
        // Only delete and the title's right button act here. The save button is hidden and its
        // clicks fall through to default.
        switch (v.getId()) {
            case R.id.delete:
                //是否删除当前的商品
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isdelete_MSG), getString(R.string.confirm), getString(R.string.cancel),
                        new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String from, Object... args) {
                                // Marks the item for the caller. An edited existing line becomes
                                // "del", a newly added line becomes "add_del", and any other
                                // operate type is left as it is. The item then goes back into the
                                // shared slot, and the screen finishes with RESULT_OK.
                                if ("edit".equals(mOrderGoodsDetailVo.getOperateType())) {
                                    mOrderGoodsDetailVo.setOperateType("del");
                                } else if ("add".equals(mOrderGoodsDetailVo.getOperateType())) {
                                    mOrderGoodsDetailVo.setOperateType("add_del");
                                }
                                RetailApplication.objMap.put("returnCollectAdd", mOrderGoodsDetailVo);
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                break;
            case R.id.title_right:
                // Read-only screens never validate or save.
                if (mIsText) {
                    return;
                }
                if ("2".equals(orderType)) {
                    // && stops at the first failed check, so the user sees only one error dialog
                    // at a time.
                    if (checkPrice() && checkNum()) {
                        save();
                    }
                } else {
                    if (checkNum()) {
                        save();
                    }
                }
                break;
            default:
                break;
        }

    }

    // Runs only while the price row is visible, that is, when the user has the view permission.
    // Otherwise it passes. As a side effect it stores the parsed value in the price field.
    private boolean checkPrice() {
        if (goods_price_list.getVisibility() == View.VISIBLE) {
            String priceStr = goods_price_list.getStrVal();
            // Three ordered checks, each with its own message: an empty value, text that
            // BigDecimal cannot parse, and a value CheckUtils.isPrice rejects.
            if (StringUtils.isEmpty(priceStr)) {
                new ErrDialog(this, getResources().getString(R.string.order_goods_price_input)).show();
                return false;
            }
            try {
                price = new BigDecimal(priceStr);
            } catch (java.lang.NumberFormatException e) {
                price = null;
            }
            if (price == null) {
                new ErrDialog(this, getResources().getString(R.string.please_order_notnull_MSG)).show();
                return false;
            }
            // 验证单价格式
            if (!CheckUtils.isPrice(price.toString())) {
                new ErrDialog(this, getResources().getString(R.string.order_goods_price_msg))
                        .show();
                return false;
            }
        }
        return true;
    }

    // Reads the quantity row's text and stores the parsed value in the number field. Any failure
    // shows an error dialog and returns false.
    private boolean checkNum() {

        String numStr = goods_num_list.getStrVal();
        // Only the exact text "0" is rejected here. A type 4 value such as "0.000" passes this
        // test and is left to check4Number.
        if (StringUtils.isEmpty(numStr) || StringUtils.isEquals(numStr, "0")) {
            new ErrDialog(this, getResources().getString(R.string.order_goods_num_MSG)).show();
            return false;
        }

        try {
            number = new BigDecimal(numStr);
        } catch (NumberFormatException e) {
            number = null;
        }
        if (number == null) {
            new ErrDialog(this, getResources()
                    .getString(R.string.please_print_success_number_MSG)).show();
            return false;
        }
        // 验证商品数量格式
        if (!CheckUtils.check4Number(number.toString())) {
            new ErrDialog(this, getResources()
                    .getString(R.string.order_goods_number_msg)).show();
            return false;
        }
        return true;

    }

    // Copies the row values into the shared item, puts it back under "returnCollectAdd" for the
    // caller, and finishes with RESULT_OK. A null row value becomes zero.
    private void save() {

        if (!mIsText) {
            //设置商品的数量
            mOrderGoodsDetailVo
                    .setGoodsSum((goods_num_list.getStrVal() != null) ? new BigDecimal(
                            goods_num_list.getStrVal()) : BigDecimal.ZERO);
            //设置商品的价格
            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
                mOrderGoodsDetailVo
                        .setGoodsPrice((goods_price_list.getStrVal() != null) ? new BigDecimal(
                                goods_price_list.getStrVal()) : BigDecimal.ZERO);
            }
            mOrderGoodsDetailVo
                    .setGoodsTotalPrice((goods_money_list.getStrVal() != null) ? new BigDecimal(
                            goods_money_list.getStrVal()) : BigDecimal.ZERO);
        }
        RetailApplication.objMap.put("returnCollectAdd", mOrderGoodsDetailVo);
        setResult(RESULT_OK);
        finish();
    }

    // Change flags indexed by row: 2 price, 3 quantity, 4 amount. This listener never sets indices
    // 0 and 1, so they stay false.
    private boolean isChange[] = new boolean[5];
    private boolean isSaveMode = false;

    @Override
    public void onItemIsChangeListener(View view) {
        switch (view.getId()) {
            case R.id.goods_price_list:
                isChange[2] = goods_price_list.getChangeStatus();
                break;
            case R.id.goods_num_list:
                isChange[3] = goods_num_list.getChangeStatus();
                break;
            case R.id.goods_money_list:
                isChange[4] = goods_money_list.getChangeStatus();
                break;
        }
        isSaveMode = isHaveChange(isChange);
        if (isSaveMode) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }
    }


    @Override
    public void onItemListClick(ItemEditList iv) {
        switch (Integer.parseInt(String.valueOf(iv.getTag()))) {
            case 1:
                showNumberKeyBord(9, "采购价", goods_price_list, 1, 1, 2);
                break;
            case 2:
                if (mOrderGoodsDetailVo.getType() != null
                        && mOrderGoodsDetailVo.getType().shortValue() == 4) {
                    showNumberKeyBord(8, "采购数量 ", goods_num_list, 1,
                            2, 3);
                } else {
                    showNumberKeyBord(4, "采购数量 ", goods_num_list, 2, 2, -1);
                }
                break;
            case 3:
                showNumberKeyBord(9, "金额", goods_money_list, 1, 3, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示数字键盘
     */

    // 金额 输入的是金额
    // 单价 输入的是单价
    // 数量 输入的是数量

    public void showNumberKeyBord(int max,
                                  String title, ItemEditList view, int inputType, int flag, int decimals) {
        // Builds a new WidgetKeyBordView for each tap and shows it on retailMainLayout, starting
        // from the row's current value. The flag decides which other row the callback recomputes
        // from the typed value.
        view_layout = view;
        widgetKeyBordView = new WidgetKeyBordView(this, this.getLayoutInflater(), retailMainLayout, new IWidgetCallBack() {

            @Override
            public void onItemCallBack(INameItem nameItem, String value) {
                String itemName = nameItem.getItemName();
                // The item name carries the typed number. An empty entry counts as 0.
                decimal = new BigDecimal(StringUtils.isEmpty(itemName) ? "0" : itemName);

                if (flag == 1) { // 输入的是采购价
                    // While price and amount are updated, only their change listeners are attached
                    // and the quantity row's is cleared. That way the change flags follow the rows
                    // this entry rewrites.
                    goods_price_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    goods_num_list.setIsChangeListener(null);
                    goods_money_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    goods_price_list.changeData(
                            priceFormat.format(decimal),
                            priceFormat.format(decimal));
                    try {
                        // Amount = price × quantity, rounded half-up to 2 places. An empty
                        // quantity counts as 1. For example, price 3.50 and quantity 4 give
                        // "14.00". Any parse failure sets the amount to "0.00".
                        String money = priceFormat.format(new BigDecimal(StringUtils.isEmpty(goods_price_list.getStrVal()) ? "0" : goods_price_list.getStrVal()).multiply(new BigDecimal(StringUtils.isEmpty(goods_num_list.getStrVal()) ? "1" : goods_num_list.getStrVal())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        goods_money_list.changeData(money, money);
                    } catch (Exception e) {
                        goods_money_list.changeData("0.00", "0.00");
                    }
                } else if (flag == 2) { // 输入的是数量
                    // For a quantity entry, the price row's listener is cleared and the quantity
                    // and amount rows report changes.
                    goods_price_list.setIsChangeListener(null);
                    goods_num_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    goods_money_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    if (mOrderGoodsDetailVo.getType() != null
                            && mOrderGoodsDetailVo.getType().shortValue() == 4) {
                        // The quantity is formatted the same way as in initData, with three fixed
                        // places for type 4 and up to three trimmed places otherwise.
                        goods_num_list.changeData(decimalFormat1.format(decimal), decimalFormat1.format(decimal));
                    } else {
                        goods_num_list.changeData(decimalFormat.format(decimal), decimalFormat.format(decimal));
                    }
                    try {
                        String money = priceFormat.format(new BigDecimal(StringUtils.isEmpty(goods_price_list.getStrVal()) ? "0" : goods_price_list.getStrVal()).multiply(new BigDecimal(StringUtils.isEmpty(goods_num_list.getStrVal()) ? "1" : goods_num_list.getStrVal())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        goods_money_list.changeData(money, money);
                    } catch (Exception e) {
                        goods_money_list.changeData("0.00", "0.00");
                    }
                } else { // 输入的是金额
                    goods_price_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    goods_num_list.setIsChangeListener(null);
                    goods_money_list.setIsChangeListener(StoreOrderInfoActivity.this);
                    // An amount that CheckUtils.isPrice rejects shows an error and is not written.
                    // The price below is then recomputed from the amount already in the row.
                    if (CheckUtils.isPrice(decimal.toString())) {
                        goods_money_list.changeData(priceFormat.format(decimal), priceFormat.format(decimal));
                    } else {
                        new ErrDialog(StoreOrderInfoActivity.this,
                                getResources().getString(R.string.order_goods_money_msg)).show();
                    }
                    try {
                        // Price = amount ÷ quantity, cut down to 2 places, so it never rounds up.
                        // For example, 10.00 ÷ 3 gives 3.33. A quantity of 0 makes divide throw,
                        // which the catch turns into "0.00".
                        String money = priceFormat.format(new BigDecimal(StringUtils.isEmpty(goods_money_list.getStrVal()) ? "0" : goods_money_list.getStrVal()).divide((new BigDecimal(StringUtils.isEmpty(goods_num_list.getStrVal()) ? "1" : goods_num_list.getStrVal())), 2, BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_HALF_UP));
                        goods_price_list.changeData(money, money);
                    } catch (Exception e) {
                        goods_price_list.changeData("0.00", "0.00");
                    }
                }
            }
        }, true, max, title, decimals);
        widgetKeyBordView.setInputType(inputType);
        // The keypad is configured after construction: the flag decides the input type, setMax
        // gets -1.0, and zero is accepted as an entry.
        widgetKeyBordView.setMax(-1.0);
        widgetKeyBordView.setZeroAllow(true);
        widgetKeyBordView.show(title, view.getCurrVal());

    }
}
