/*
 * Binds purchase-order goods lines from a shared list into editable rows. Each row edits either
 * the quantity or the unit price, chosen by isPrice, or the line total through a money keyboard.
 * Plus, minus and money clicks go through the single onClick method, and typed edits go through
 * the row's TextWatcher; both read the row position from view tags and write back into the same
 * list the adapter was built with. After each write the line totals are recomputed and
 * ChangeDataListener.setSumCount is called. Quantity edits that fall to zero or are left empty
 * offer deletion through pushDialog, which may move a line into the delete list.
 */
package com.ralsalor.retail.app.manage.adapter.logisticmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreOrderInfoActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * One listener instance serves the plus, minus and money views of every row; onClick tells them
 * apart by view id and finds the line through the position stored in the view's tag.
 */
public class StoreOrderGoodsAdapter extends CommonAdapter<OrderGoodsDetailVo> implements View.OnClickListener {
    /**
     * Three-decimal format, used for quantities of lines whose type is 4; e.g. 2.5 prints as
     * "2.500".
     */
    private DecimalFormat        decimalFormat  = new DecimalFormat("#0.000");
    /**
     * Whole-number format for quantities of other lines; DecimalFormat rounds half-even by
     * default, so 2.5 prints as "2".
     */
    private DecimalFormat        decimalFormat3 = new DecimalFormat("#0");
    /**
     * Two-decimal format for prices and money; e.g. 3.5 prints as "3.50".
     */
    private DecimalFormat        decimalFormat2 = new DecimalFormat("#0.00");

    /**
     * Shared by all rows: goodsNumber holds the field value before the current edit (set in
     * beforeTextChanged and by plus/minus) and is used to restore the text when new input fails
     * validation; goodsNumber1 and goodsPrice1 hold the parsed new quantity or price.
     */
    private BigDecimal           goodsNumber, goodsNumber1, goodsPrice1;
    /**
     * datas is the same list passed to the superclass, so removing from it changes the rows shown;
     * deteleDatas collects removed lines whose operate type was "edit".
     */
    private List<OrderGoodsDetailVo>  datas, deteleDatas;
    /**
     * Views of the row last clicked in onClick, kept so the reused money keyboard callback writes
     * into that row.
     */
    private TextView             goods_price_tv, goods_stock_tv, goods_money_text;
    /**
     * Created on the first money click and reused afterwards.
     */
    private WidgetKeyBordView    widgetKeyBordView;
    // 金额键盘当前编辑的商品
    private OrderGoodsDetailVo   moneyEditGoodsVo;


    /**
     * isPrice switches the editable field between quantity and unit price; isShowMonetLayout shows
     * the money layout instead; isFirst marks the baseline pass; isHandDothing marks a user-driven
     * change so the watcher writes it to the model; mwhText makes rows read-only.
     */
    private boolean              isShowMonetLayout = false, isPrice = false, isFirst = true, isHandDothing = false,
            isImportDatas = false, mwhText = false;
    private ChangeDataListener   changeDataListener;
    /**
     * Index of the last line at construction time (-1 for an empty list); it ends the baseline
     * pass and is not updated when lines are added or removed.
     */
    private int                  dataSize       = 0;
    /**
     * Blocks a second delete dialog while one is open; it is set back to true only when the dialog
     * returns confirm or cancel.
     */
    private boolean              isAlertDialog  = true;
    private LayoutInflater       inflater;
    /**
     * Only set by the second constructor; both are handed to the money keyboard, so with the first
     * constructor they stay null.
     */
    private ViewGroup            viewGroup;
    private String orderType;

    /**
     * Keeps references to the caller's lists rather than copies, so later edits and removals are
     * visible to the caller.
     */
    public StoreOrderGoodsAdapter(Context context, short type, List<OrderGoodsDetailVo> datas, int layoutId,
                                  List<OrderGoodsDetailVo> detele, ChangeDataListener changeDataListener) {
        super(context, datas, layoutId);
        this.datas = datas;
        this.deteleDatas = detele;
        this.changeDataListener = changeDataListener;
        dataSize = datas.size()-1;
    }

    /**
     * Same as the constructor above, plus the inflater and parent view the money keyboard is built
     * with.
     */
    public StoreOrderGoodsAdapter(Context context, short type, List<OrderGoodsDetailVo> datas, int layoutId,
                                  List<OrderGoodsDetailVo> detele, ChangeDataListener changeDataListener, LayoutInflater inflater, ViewGroup viewGroup) {
        super(context, datas, layoutId);
        this.datas         = datas;
        this.deteleDatas   = detele;
        this.changeDataListener = changeDataListener;
        dataSize           = datas.size()-1;
        this.viewGroup     = viewGroup;
        this.inflater      = inflater;


    }

    /**
     * Passed to the detail screen opened when a row is tapped.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isImportDatas() {
        return isImportDatas;
    }

    public void setImportDatas(boolean isImportDatas) {
        this.isImportDatas = isImportDatas;
    }

    /**
     * Only stores the flags; rows already bound keep their layout until they are bound again.
     */
    public void setPrice(boolean isPrice, boolean isShowMonetLayout) {
        this.isPrice = isPrice;
        this.isShowMonetLayout = isShowMonetLayout;

    }

    /**
     * In mwhText mode rows show quantity as plain text, no baseline is captured, and the flag is
     * forwarded to the detail screen.
     */
    public void setMwhText(boolean mwhText) {
        this.mwhText = mwhText;
    }

    /**
     * Binding resets the row's views from the line on every call, so all listener and visibility
     * choices below are redone per bind; nothing is read from a previous binding except the tags.
     */
    @Override
    public void conver(ViewHolder holder, final OrderGoodsDetailVo orderGoodsVo) {
        if (orderGoodsVo != null) {
            holder.setTextView(R.id.goods_name, orderGoodsVo.getGoodsName(), "");
            holder.setTextView(R.id.goods_code, orderGoodsVo.getGoodsBarcode(), "");
            final TextView priceText = (TextView) holder.getConvertView().findViewById(R.id.goods_price);
            ImageView reduceImg = (ImageView) holder.getConvertView().findViewById(R.id.reduce_img);
            reduceImg.setOnClickListener(this);
            // Row positions are stored as tags so the shared onClick and the watcher can index
            // datas.
            reduceImg.setTag(holder.getPosition());
            final ImageView plusImg = (ImageView) holder.getConvertView().findViewById(R.id.plus_img);
            plusImg.setOnClickListener(this);
            plusImg.setTag(holder.getPosition());
            final EditText goods_num = (EditText) holder.getConvertView().findViewById(R.id.goods_num);
            goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            goods_num.setTag(holder.getPosition());
            // Gaining focus marks the next text change as a user edit; losing focus with an empty
            // field in quantity mode offers to delete the line.
            goods_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        isHandDothing = true;
                    }
                    if (!isPrice && goods_num.getText().toString().equals("") && !hasFocus) {
                        pushDialog(orderGoodsVo, v);

                    }
                }
            });
            goods_num.addTextChangedListener(new TextWatcher() { // 输入框监听事件

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Captures the value before the change; "" and "." are mapped to zero because
                    // new BigDecimal on them would throw NumberFormatException.
                    if (!(s + "").equals("") && !(s + "").equals(".")) {
                        goodsNumber = new BigDecimal(s.toString());
                    } else {
                        goodsNumber = BigDecimal.ZERO;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text set during binding normally runs with no focus and the flag clear, so
                    // it does not write back into the model; typing or plus/minus clicks do.
                    if (isHandDothing || goods_num.isFocused()) {
                        if (!isPrice) {
                            goodsNumber1 = BigDecimal.ZERO;
                            if (!(s + "").equals("") && !(s + "").equals(".")) {
                                goodsNumber1 = new BigDecimal(s.toString());
                               // A quantity rejected by check4Number restores the previous value
                               // in three-decimal form, drops focus and shows an error; the return
                               // leaves the line's quantity unchanged.
                               if(!CheckUtils.check4Number(goodsNumber1.toString())){
                                   goods_num.setText(null != goodsNumber ? decimalFormat.format(goodsNumber) : "");
                                   goods_num.clearFocus();
                                   new ErrDialog(mContext, mContext.getResources().getString(R.string.order_goods_number_msg)).show();
                                   return;
                               }
                            }
                        } else {
                            // Price mode does the same with CheckUtils.isPrice, restoring the
                            // previous value in two-decimal form.
                            goodsPrice1 = BigDecimal.ZERO;
                            if (!(s + "").equals("") && !(s + "").equals(".")) {
                                goodsPrice1 = new BigDecimal(s.toString());
                                if(!CheckUtils.isPrice(goodsPrice1.toString())){
                                    goods_num.setText(null != goodsNumber ? decimalFormat2.format(goodsNumber) : "");
                                    goods_num.clearFocus();
                                    new ErrDialog(mContext, mContext.getResources().getString(R.string.order_goods_price_msg)).show();
                                    return;
                                }
                            }
                        }
                        // Cleared before the model write so later programmatic text changes on an
                        // unfocused field are not taken as user edits.
                        isHandDothing = false;
                        int position = Integer.parseInt(goods_num.getTag() + "");
                        OrderGoodsDetailVo order = datas.get(position);
                        // 1 marks a quantity change and 2 a price change; changeDatas uses it to
                        // choose which baseline value to put back in the field.
                        int changeType = 1;
                        if (!isPrice) {
                            order.setGoodsSum(goodsNumber1);
                            changeType = 1;
                        } else {
                            order.setGoodsPrice(goodsPrice1);
                            changeType = 2;
                        }
                        // Import mode first recomputes the line's changed flag against its
                        // baseline, then caps how many lines may be changed, possibly reverting
                        // this line.
                        if (isImportDatas) {
                            setChangeDatas(order);
                            changeDatas(order, goods_num, changeType);
                        }

                        // A null quantity counts as zero; e.g. quantity 3 at price 2.50 gives a
                        // total of 7.50.
                        BigDecimal goodsSum = null;
                        if (order.getGoodsSum() == null) {
                            goodsSum = BigDecimal.ZERO;
                        } else {
                            goodsSum = order.getGoodsSum();
                        }
                        // When the permission check returns true only the purchase total is
                        // updated; otherwise the retail total (quantity × retail price) is updated
                        // as well.
                        if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                            order.setGoodsTotalPrice(goodsSum.multiply(order.getGoodsPrice() == null ? BigDecimal.ZERO
                                    : order.getGoodsPrice()));
                        } else {
                            order.setGoodsTotalPrice(goodsSum.multiply(order.getGoodsPrice() == null ? BigDecimal.ZERO
                                    : order.getGoodsPrice()));
                            order.setGoodsRetailTotalPrice(goodsSum.multiply(order.getRetailPrice() == null ? BigDecimal.ZERO
                                    : order.getRetailPrice()));
                        }
                        // Lets the host recompute its summary after every accepted edit.
                        changeDataListener.setSumCount();
                    }
                }
            });
            final LinearLayout priceLayout = (LinearLayout) holder.getConvertView().findViewById(
                    R.id.goods_price_layout);
            final TextView stockText = (TextView) holder.getConvertView().findViewById(R.id.goods_stock);
            final TextView goodsNumberText = (TextView) holder.getConvertView().findViewById(
                    R.id.goods_number_text);
            final LinearLayout stockOrderAddLayout = (LinearLayout) holder.getConvertView().findViewById(
                    com.ralsalor.retail.member.R.id.stock_order_add_layout);
            LinearLayout stockOrderAddMoneyLayout = (LinearLayout) holder.getConvertView().findViewById(
                    R.id.stock_order_add_money_layout);
            TextView goodsMoneyText = (TextView) holder.getConvertView().findViewById(R.id.goods_money_text);
            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                goodsMoneyText.setOnClickListener(null);
            } else {
                goodsMoneyText.setOnClickListener(this);
                goodsMoneyText.setTag(holder.getPosition());
            }
            // Whatever branch ran above, the money text ends up with this adapter as listener and
            // the row position as tag, so a tap on it reaches the money case in onClick.
            goodsMoneyText.setOnClickListener(this);
            goodsMoneyText.setTag(holder.getPosition());
            // Tapping the row opens the detail screen; the line is handed over through
            // RetailApplication.objMap under "returnCollectAdd" with its position set, and request
            // code 10001 routes the result to the host. mContext must be an Activity or the cast
            // fails.
            LinearLayout item_view = (LinearLayout) holder.getConvertView().findViewById(R.id.goods_item_view);
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the plus image's tag inside the tapped row view.
                    ImageView num = (ImageView) v.findViewById(R.id.plus_img);
                    if (num.getTag() != null) {
                        int position = Integer.parseInt(num.getTag().toString());
                        OrderGoodsDetailVo order = datas.get(position);
                        if (order != null) {
                            order.setPosition(position);
                            Intent intent = new Intent(mContext, StoreOrderInfoActivity.class);
                            intent.putExtra("orderType", orderType);
                            intent.putExtra("mwhText", mwhText);
                            RetailApplication.objMap.put("returnCollectAdd", order);
                            ((Activity) mContext).startActivityForResult(intent, 10001);
                        }
                    }
                }
            });
            // The displayed price is the purchase price when the permission check returns true,
            // otherwise the retail price; a missing price shows as zero.
            BigDecimal goodsSum = orderGoodsVo.getGoodsSum();
            BigDecimal goodsPrice = null;
            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                if (orderGoodsVo.getGoodsPrice() != null) {
                    goodsPrice = orderGoodsVo.getGoodsPrice();
                } else {
                    goodsPrice = BigDecimal.ZERO;
                }
            } else {
                if (orderGoodsVo.getRetailPrice() != null) {
                    goodsPrice = orderGoodsVo.getRetailPrice();
                } else {
                    goodsPrice = BigDecimal.ZERO;
                }
            }
            // The first binding pass captures each line's starting quantity and price as the
            // baseline for change detection, once per line, so a row bound again (scrolled back)
            // keeps it; the pass ends when the row at dataSize (the last index) is bound, and in
            // mwhText mode no baseline is taken.
            if (isFirst && !mwhText && orderGoodsVo.getOldGoodsPrice() == null) {
                orderGoodsVo.setOldGoodSum(goodsSum);
                orderGoodsVo.setOldGoodsPrice(orderGoodsVo.getGoodsPrice() != null ? orderGoodsVo.getGoodsPrice() : BigDecimal.ZERO);
                if (holder.getPosition() == dataSize) {
                    isFirst = false;
                }

            }

            // Quantity mode: the field edits the quantity and the price line is shown as a label.
            if (!isPrice) {
                priceLayout.setVisibility(View.VISIBLE);
                stockOrderAddMoneyLayout.setVisibility(View.GONE);
                // Type-4 lines accept decimals up to 8 characters; other lines take whole numbers
                // up to 4 characters, which matches the 9999 cap enforced on plus.
                if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
                    goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

                    if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {

                        priceText.setText(goodsPrice == null ? "" : "采购价：¥" + decimalFormat2.format(goodsPrice));
                    } else {

                        priceText.setText(goodsPrice == null ? "" : "零售价：¥" + decimalFormat2.format(goodsPrice));
                    }

                } else {
                    goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_NUMBER);
                    goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

                    if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {

                        priceText.setText(goodsPrice == null ? "" : "采购价：¥" + decimalFormat2.format(goodsPrice));
                    } else {

                        priceText.setText(goodsPrice == null ? "" : "零售价：¥" + decimalFormat2.format(goodsPrice));
                    }
                }
                // Read-only mode shows "x quantity" text and the arrow, and hides both edit
                // layouts.
                if (mwhText) {
                    holder.getConvertView().findViewById(R.id.image_right).setVisibility(View.VISIBLE);
                    stockOrderAddLayout.setVisibility(View.GONE);
                    stockOrderAddMoneyLayout.setVisibility(View.GONE);
                    goodsNumberText.setVisibility(View.VISIBLE);
                    if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
                        goodsNumberText.setText(goodsSum == null ? "" : "x " + decimalFormat.format(goodsSum));
                    } else {
                        goodsNumberText.setText(goodsSum == null ? "" : "x " + decimalFormat3.format(goodsSum));
                    }
                } else {
                    holder.getConvertView().findViewById(R.id.image_right).setVisibility(View.GONE);
                    stockOrderAddLayout.setVisibility(View.VISIBLE);
                    stockOrderAddMoneyLayout.setVisibility(View.GONE);
                    goodsNumberText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    // Unlike the read-only branch, the quantity is formatted without a null check,
                    // so editable rows need a non-null quantity (DecimalFormat throws
                    // IllegalArgumentException on null).
                    if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
                        stockOrderAddMoneyLayout.setVisibility(View.GONE);
                        goods_num.setText(decimalFormat.format(goodsSum));
                    } else {
                        stockOrderAddMoneyLayout.setVisibility(View.GONE);
                        goods_num.setText(decimalFormat3.format(goodsSum));
                    }
                }

                // Stock text appears only when the line carries a current stock value, in the same
                // decimal form as its quantity.
                BigDecimal nowStore = orderGoodsVo.getNowStore();
                if (nowStore != null) {
                    stockText.setVisibility(View.VISIBLE);
                    stockText.setText(null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4 ? "实库存数："
                            + decimalFormat.format(nowStore) : "实库存数：" + decimalFormat3.format(nowStore));
                } else {
                    stockText.setVisibility(View.GONE);
                }

            } else {
                // Price mode: the field edits the unit price (two decimals, up to 9 characters)
                // and the price label shows the purchase quantity instead.
                StringBuffer stringBuffer = new StringBuffer();
                if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                    stringBuffer.append("采购价: ¥");
                } else {
                    stringBuffer.append("零售价: ¥");

                }
                stringBuffer.append(null == goodsPrice ? "" : decimalFormat2.format(goodsPrice));
                // In read-only mode the price label text goes into the quantity text view and the
                // field is left as it is.
                if (mwhText) {
                    goodsNumberText.setText(stringBuffer.toString());

                } else {
                    goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
                    goods_num.setText(null == goodsPrice ? "" : decimalFormat2.format(goodsPrice));
                }
                if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
                    stockOrderAddMoneyLayout.setVisibility(View.GONE);
                    stockOrderAddLayout.setVisibility(View.VISIBLE);
                    priceText.setText(goodsSum == null ? "" : "采购数量：" + decimalFormat.format(goodsSum));
                } else {
                    stockOrderAddMoneyLayout.setVisibility(View.GONE);
                    stockOrderAddLayout.setVisibility(View.VISIBLE);
                    priceText.setText(goodsSum == null ? "" : "采购数量：" + decimalFormat3.format(goodsSum));
                }
                BigDecimal nowStore = orderGoodsVo.getNowStore();
                if (nowStore != null) {
                    stockText.setVisibility(View.VISIBLE);
                    stockText.setText(null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4 ? "实库存数："
                            + decimalFormat.format(nowStore) : "实库存数：" + decimalFormat3.format(nowStore));
                } else {
                    stockText.setVisibility(View.GONE);
                }

            }
            // The money layout replaces the edit layout in either mode; setNumAndPrice is given
            // the stored line total, so that total must be non-null, and it also rewrites the unit
            // price and notifies the listener during binding.
            if (isShowMonetLayout) {
                stockOrderAddLayout.setVisibility(View.GONE);
                stockOrderAddMoneyLayout.setVisibility(View.VISIBLE);
                setNumAndPrice(priceText, stockText, goodsMoneyText, orderGoodsVo.getGoodsTotalPrice(), orderGoodsVo);
            }

        }
    }

    /**
     * compareTo ignores scale, so 2.0 against 2.00 counts as unchanged; quantity, price and both
     * baselines must be non-null, which holds once the baseline pass has captured the line.
     */
    private void setChangeDatas(OrderGoodsDetailVo order) {
        if (order.getGoodsSum().compareTo(order.getOldGoodSum()) == 0
                && order.getGoodsPrice().compareTo(order.getOldGoodsPrice()) == 0) {
            order.setIschange(false);
        } else {
            order.setIschange(true);
        }
    }

    /**
     * Counts lines flagged as changed, including this one since setChangeDatas ran first; when the
     * count reaches 201 (200 allowed) the edited line is put back to its baseline, its flag
     * cleared and the field reset with the baseline's toString, then the scan stops. E.g. 200
     * changed lines plus this edit gives 201 and a revert.
     */
    private void changeDatas(OrderGoodsDetailVo orderGoodsVo, EditText goods_num, int changeType) {
        int i = 0;
        for (OrderGoodsDetailVo order : datas) {
            if (Boolean.TRUE.equals(order.ischange())) {
                i++;
                if (i == 201) {
                    new ErrDialog(mContext, mContext.getString(R.string.logictis_goods_edit_max)).show();
                    orderGoodsVo.setIschange(false);
                    orderGoodsVo.setGoodsSum(orderGoodsVo.getOldGoodSum());
                    orderGoodsVo.setGoodsPrice(orderGoodsVo.getOldGoodsPrice());
                    if (changeType == 1) {
                        goods_num.setText(orderGoodsVo.getOldGoodSum() == null ? "" : orderGoodsVo.getOldGoodSum()
                                .toString());
                    } else {
                        goods_num.setText(orderGoodsVo.getOldGoodsPrice() == null ? "" : orderGoodsVo.getOldGoodsPrice()
                                .toString());
                    }
                    break;
                }
            }
        }
    }

    /**
     * On confirm the line leaves datas and the list is redrawn; a line marked "edit" is first
     * zeroed, marked "del" and kept in deteleDatas. On cancel the field (which must be an
     * EditText) is reset to 1, or 1.000 for type 4.
     */
    public void pushDialog(final OrderGoodsDetailVo orderGoodsVo, final View v) {
        if (isAlertDialog) {
            isAlertDialog = false;
            DialogUtils.showOpInfoCancel(mContext, mContext.getString(R.string.confirm),
                    mContext.getString(R.string.cancel),
                    String.format(mContext.getResources().getString(R.string.user_delete_MSG), orderGoodsVo.getGoodsName()),
                    new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String arg0, Object... arg1) {
                            if (arg0 != null) {
                                if (mContext.getString(R.string.confirm).equals(arg0)) {
                                    isAlertDialog = true;
                                    if ("edit".equals(orderGoodsVo.getOperateType())) {
                                        orderGoodsVo.setOperateType("del");
                                        orderGoodsVo.setGoodsSum(BigDecimal.ZERO);
                                        orderGoodsVo.setGoodsTotalPrice(BigDecimal.ZERO);
                                        deteleDatas.add(orderGoodsVo);
                                    }
                                    datas.remove(orderGoodsVo);
                                    StoreOrderGoodsAdapter.this.notifyDataSetChanged();
                                } else if (mContext.getString(R.string.cancel).equals(arg0)) {
                                    isAlertDialog = true;
                                    EditText editPrice = (EditText) v;
                                    if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
                                        editPrice.setText("1.000");
                                    } else {
                                        editPrice.setText("1");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {

        // The row root is found three parents above the clicked view, so this depends on the row
        // layout's nesting depth.
        View item = (View) view.getParent().getParent().getParent();
        final EditText goods_num = (EditText) item.findViewById(R.id.goods_num);
        goods_money_text = (TextView) item.findViewById(R.id.goods_money_text);
        goods_price_tv = (TextView) item.findViewById(R.id.goods_price);
        goods_stock_tv = (TextView) item.findViewById(R.id.goods_stock);
        int position = Integer.parseInt(view.getTag() + "");
        final OrderGoodsDetailVo orderGoodsDetailVo = datas.get(position);
        int id = view.getId();
        if (id == R.id.plus_img) {
                isHandDothing = true;
                if (!goods_num.getText().toString().equals("")) {
                    goodsNumber = new BigDecimal(goods_num.getText().toString());
                    // The cap only fires when the value is exactly 9999; the field's 4-character
                    // limit keeps whole-number quantities from going past it.
                    if (!isPrice              //修改数量时，非称重商品数量已达9999则提示超出上限
                            &&!(null != orderGoodsDetailVo.getType() && orderGoodsDetailVo.getType().shortValue() == 4)
                            && goodsNumber.compareTo(new BigDecimal(9999)) == 0) {
                        new ErrDialog(mContext, "采购数量不得超过9999").show();
                        return;
                    }
                    // Adds one in the field's own format; e.g. price 2.50 becomes 3.50 and a
                    // type-4 quantity 1.250 becomes 2.250. The text change then goes through the
                    // watcher, which updates the model.
                    BigDecimal decimal = new BigDecimal(1);
                    BigDecimal decimal1 = goodsNumber.add(decimal);
                    if (isPrice) {
                        goods_num.setText(decimal1 == null ? "" : decimalFormat2.format(decimal1));
                    } else {
                        if (null != orderGoodsDetailVo.getType() && orderGoodsDetailVo.getType().shortValue() == 4) {
                            goods_num.setText(decimal1 == null ? "" : decimalFormat.format(decimal1));
                        } else {
                            goods_num.setText(decimal1 == null ? "" : decimalFormat3.format(decimal1));
                        }
                    }
                } else {
                    // An empty field starts at one.
                    if (null != orderGoodsDetailVo.getType() && orderGoodsDetailVo.getType().shortValue() == 4) {
                        goods_num.setText("1.000");
                    } else {
                        goods_num.setText("1");
                    }
                }
        } else if (id == R.id.reduce_img) {
                // Subtracts one; in quantity mode a result of zero or less offers deletion instead
                // of writing (e.g. 1 − 1 = 0 opens the dialog and the field keeps 1).
                isHandDothing = true;
                if (!goods_num.getText().toString().equals("")) {
                    goodsNumber = new BigDecimal(goods_num.getText().toString());
                    BigDecimal decimal = new BigDecimal(1);
                    BigDecimal decimal1 = goodsNumber.subtract(decimal);
                    if (!isPrice) {
                        if (decimal1 == null || decimal1.compareTo(BigDecimal.ZERO) <= 0) {
                            pushDialog(orderGoodsDetailVo, goods_num);
                        } else {
                            if (null != orderGoodsDetailVo.getType() && orderGoodsDetailVo.getType().shortValue() == 4) {
                                goods_num.setText(decimalFormat.format(decimal1));
                            } else {
                                goods_num.setText(decimalFormat3.format(decimal1));
                            }
                        }
                    } else {
                        // Prices are clamped at zero; e.g. 0.40 − 1 = −0.60 writes "0.00".
                        if (decimal1 == null || decimal1.compareTo(BigDecimal.ZERO) < 0) {
                            goods_num.setText("0.00");
                        } else {
                            goods_num.setText(decimalFormat2.format(decimal1));
                        }
                    }
                } else {
                    // An empty field is set to zero first, and in quantity mode deletion is then
                    // offered.
                    if (null != orderGoodsDetailVo.getType() && orderGoodsDetailVo.getType().shortValue() == 4) {
                        goods_num.setText("0.000");
                    } else {
                        goods_num.setText("0");
                    }
                    if (!isPrice) {
                        pushDialog(orderGoodsDetailVo, goods_num);
                    }
                }

        } else if (id == R.id.goods_money_text) {
                // The keyboard is built once, so its callback reads the target line and views from
                // fields that each click overwrites.
                moneyEditGoodsVo = orderGoodsDetailVo;
                if (widgetKeyBordView == null) {
                    widgetKeyBordView = new WidgetKeyBordView(mContext, inflater,viewGroup, new IWidgetCallBack() {
                        @Override
                        public void onItemCallBack(INameItem item, String parentItenName) {
                            String key = item.getItemName();
                            // Only values accepted by CheckUtils.isPrice reach the model; others
                            // show an error and leave the line unchanged.
                            if (CheckUtils.isPrice(key)) {
                                setNumAndPrice(goods_price_tv, goods_stock_tv, goods_money_text, new BigDecimal(key),
                                        moneyEditGoodsVo);
                            } else {
                                new ErrDialog(mContext, mContext.getResources().getString(
                                        R.string.order_goods_money_msg)).show();
                            }
                        }
                    }, true, 9, mContext.getString(R.string.money),true,2);
                    widgetKeyBordView.setInputType(1);
                    widgetKeyBordView.setMax(-1.0);
                    widgetKeyBordView.setZeroAllow(true);
                }
                // Opens the keyboard prefilled with the row's current money text.
                widgetKeyBordView.show("金额", goods_money_text.getText().toString());
        }
    }

    /**
     * Shows the entered total, relabels the quantity, derives the unit price from total ÷
     * quantity, stores the total on the line and notifies the listener.
     */
    private void setNumAndPrice(TextView goods_price_text, TextView goods_stock_text, TextView goods_money, BigDecimal goods_message_text, OrderGoodsDetailVo orderGoodsVo) {

        // BigDecimal prints "0" only for a zero with scale 0; a value such as 0.00 skips this
        // branch and is formatted as "0.00".
        if (goods_message_text.toString().equals("") || goods_message_text.toString().equals("0")) {

            goods_money.setText("00.00");

        } else {

            goods_money.setText(decimalFormat2.format(goods_message_text));
        }
        if (null != orderGoodsVo.getType() && orderGoodsVo.getType().shortValue() == 4) {
            goods_price_text.setText(orderGoodsVo.getGoodsSum() == null ? "" : "入库数量："
                    + decimalFormat.format(orderGoodsVo.getGoodsSum()));
        } else {
            goods_price_text.setText(orderGoodsVo.getGoodsSum() == null ? "" : "入库数量："
                    + decimalFormat3.format(orderGoodsVo.getGoodsSum()));
        }
        // A BigDecimal never prints as "00.00" through toString(), so this branch is not reached
        // by a keyboard value and every entry with a non-zero quantity takes the division below.
        if (goods_message_text.toString().equals("00.00")) {

            goods_stock_text.setText("采购价：¥" + "00.00");
            orderGoodsVo.setGoodsPrice(new BigDecimal("00.00"));

        } else if (orderGoodsVo.getGoodsSum() != null && orderGoodsVo.getGoodsSum().compareTo(BigDecimal.ZERO) != 0) {
            // Unit price is the entered total divided by the current quantity, cut to 2 places
            // toward zero; e.g. 10.00 over 3 gives 3.33, so 3 × 3.33 no longer adds back to the
            // 10.00 stored as total. A null or zero quantity leaves the unit price as it is.
            BigDecimal price = goods_message_text.divide(orderGoodsVo.getGoodsSum(), 2, BigDecimal.ROUND_DOWN);
            goods_stock_text.setText("采购价：¥" + price.toString());
            orderGoodsVo.setGoodsPrice(price);
        }
        // The total is stored as entered, even when the quantity is null or zero and no unit price
        // was derived.
        orderGoodsVo.setGoodsTotalPrice(goods_message_text);
        changeDataListener.setSumCount();
    }

    /**
     * Implemented by the host to recompute order sums after any quantity, price or total change.
     */
    public interface ChangeDataListener {
        void setSumCount();
    }

}
