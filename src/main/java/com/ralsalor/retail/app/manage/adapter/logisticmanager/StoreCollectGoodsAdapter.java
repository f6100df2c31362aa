/*
 * Binds StockInDetailVo lines to list rows where the user changes a line's quantity or price by
 * typing into goods_num, by tapping the plus and minus images, or by entering a line amount on a
 * pop-up keypad, from which a unit price is worked back. conver sets up each row's views and
 * listeners. A per-row TextWatcher writes edits back into the shared datas list, recomputes the
 * line totals and calls ChangeDataListener.setSumCount so the host can refresh its sums. Mode
 * flags set before binding (isPrice, isShowMonetLayout, mwhText) choose which parts of the row are
 * shown. Clearing or decrementing a quantity to zero opens a delete confirmation that removes the
 * line from datas and, for lines whose operate type is "edit", adds it to deteleDatas.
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
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreCollectInfoActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.StockInDetailVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StoreCollectGoodsAdapter extends CommonAdapter<StockInDetailVo> implements View.OnClickListener {

    /**
     * The same list the base adapter renders; watchers and click handlers index into it by the
     * position stored in view tags, so removals here change what later positions refer to.
     */
    private List<StockInDetailVo>              datas;
    /**
     * Value of goods_num just before the current edit, captured in beforeTextChanged;
     * afterTextChanged uses it to restore the field when the new value is rejected, and the plus
     * and minus handlers reuse it as scratch.
     */
    private BigDecimal                         goodsNumber;
    /**
     * Parsed quantity from the latest accepted edit, or zero when the field is empty or holds only
     * ".", written into the line's goodsSum.
     */
    private BigDecimal                         goodsNumber1;
    /**
     * Parsed price from the latest accepted edit in price mode, or zero when empty, written into
     * the line's goodsPrice.
     */
    private BigDecimal                         goodsPrice1;
    /**
     * When true, rows are shown read-only: the editor is hidden, an arrow and the quantity text
     * are shown, and old values are not captured.
     */
    private boolean                            mwhText;
    private byte                               mIsWareHouse;
    /**
     * goods_money_text, goods_price_tv and goods_stock_tv hold the views of the row whose amount
     * was last tapped; the keypad callback, created once, reads these fields when it fires, so it
     * acts on the most recently tapped row.
     */
    private TextView                           goods_money_text;
    private StockInDetailVo                    stockInDetailVo;
    private TextView                           goods_price_tv;
    private TextView                           goods_stock_tv;
    /**
     * Guards pushDialog so only one delete confirmation is open at a time; it is set back to true
     * when the user confirms or cancels.
     */
    private boolean                            isAlertDialog  = true;
    /**
     * Three decimals for quantities of lines whose type is 4, two for prices and amounts, none for
     * other quantities; e.g. 2.5 shows as "2.500", "2.50" or "2" (HALF_EVEN rounding by default).
     */
    private DecimalFormat                      decimalFormat  = new DecimalFormat("#0.000");
    private DecimalFormat                      decimalFormat2 = new DecimalFormat("#0.00");
    private DecimalFormat                      decimalFormat3 = new DecimalFormat("#0");
    /**
     * Action type from the constructor; stock-on-hand is shown only when it is 4 or 1, subject to
     * the entity check in conver.
     */
    private int                                state          = 4;
    private boolean                            isPrice        = false;
    private WidgetKeyBordView                  widgetKeyBordView;
    /**
     * When true, rows show the amount layout instead of the quantity editor, and conver fills it
     * through setNumAndPrice.
     */
    private boolean                            isShowMonetLayout = false;
    /**
     * Cleared once the row at position dataSize has been bound, ending the first pass in which old
     * quantity and price are recorded.
     */
    private boolean                            isFirst = true;
    private ViewGroup viewGroup;
    private LayoutInflater                     inflater;
    /**
     * Marks a user-driven change to goods_num (focus gained or plus/minus tapped), so the watcher
     * writes back into the data; it is cleared after one accepted edit.
     */
    private boolean                            isHandDothing = false;
    /**
     * Caller-owned list that receives lines deleted through pushDialog with operate type "edit",
     * marked "del" with zero quantity and total.
     */
    private List<StockInDetailVo>              deteleDatas;
    /**
     * When true, each edit is compared against the recorded old values and counted toward the
     * limit checked in changeDatas.
     */
    private boolean						   isImportDatas = false;
    private ChangeDataListener                 changeDataListener;
    /**
     * Index of the last row at construction time (size minus one, so -1 for an empty list); it
     * does not follow later removals from datas.
     */
    private int								   dataSize = 0;
    /**
     * Builds the adapter without the inflater and container that the amount keypad needs; the
     * second constructor supplies them.
     */
    public StoreCollectGoodsAdapter(Context context, int actionType,
            List<StockInDetailVo> datas, int item,
            List<StockInDetailVo> deteleDatas,
            StoreCollectGoodsAdapter.ChangeDataListener changeDataListener) {
        super(context, datas, item);
        this.datas = datas;
        this.state = actionType;
        this.deteleDatas = deteleDatas;
        this.changeDataListener = changeDataListener;
        this.dataSize = datas.size()-1;
    }

    public StoreCollectGoodsAdapter(Context context, int actionType,
                                    List<StockInDetailVo> datas, int item,
                                    List<StockInDetailVo> deteleDatas,
                                    StoreCollectGoodsAdapter.ChangeDataListener changeDataListener, LayoutInflater inflater, ViewGroup viewGroup) {
        super(context, datas, item);
        this.datas = datas;
        this.state = actionType;
        this.deteleDatas = deteleDatas;
        this.changeDataListener = changeDataListener;
        this.dataSize = datas.size()-1;
        // viewGroup and inflater are used only when the amount keypad is created in onClick.
        this.viewGroup = viewGroup;
        this.inflater = inflater;
    }
    public boolean isImportDatas() {
		return isImportDatas;
	}
	public void setImportDatas(boolean isImportDatas) {
		this.isImportDatas = isImportDatas;
	}
	/**
     * isPrice 判断输入的的框是价格还是数量 (true：价格 False:数量)
     */
    public void setPrice(boolean isPrice, boolean isShowMonetLayout){
        this.isPrice = isPrice;
        this.isShowMonetLayout = isShowMonetLayout;
    }

    public void setMwhText(boolean mwhText){
        this.mwhText = mwhText;
    }

    public void setmIsWareHouse(byte mIsWareHouse){
        this.mIsWareHouse = mIsWareHouse;
    }

    /**
     * Called for every row bind, including recycled views, so every listener and tag is reset here
     * to point at the current line and position.
     */
    @Override
    public void conver(final ViewHolder holder, final StockInDetailVo type) {

        if (type != null){
            holder.setTextView(R.id.goods_name, type.getGoodsName(), "");
            holder.setTextView(R.id.goods_code, type.getGoodsBarcode(), "");
            // Views are looked up on the row's convert view; the plus, minus and goods_num tags
            // carry the adapter position so shared listeners can find the line in datas.
            final TextView goods_price = (TextView) holder.getConvertView().findViewById(R.id.goods_price);
            ImageView reduce_img = (ImageView) holder.getConvertView().findViewById(R.id.reduce_img);
            reduce_img.setOnClickListener(this);
            reduce_img.setTag(holder.getPosition());
            ImageView plus_img = (ImageView) holder.getConvertView().findViewById(R.id.plus_img);
            plus_img.setOnClickListener(this);
            plus_img.setTag(holder.getPosition());
            final EditText goods_num = (EditText) holder.getConvertView().findViewById(R.id.goods_num);
            // Overwritten below by mode-specific input types and length filters.
            goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            goods_num.setTag(holder.getPosition());
            goods_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus marks the next text change as the user's own so
                    // afterTextChanged writes it back.
                    if (hasFocus) {
                        isHandDothing = true;
                    }

                    // Leaving an empty quantity field asks whether to delete the line; price mode
                    // never triggers this.
                    if (!isPrice && goods_num.getText().toString().equals("") && !hasFocus){
                        pushDialog(type,goods_num);
                    }
                }
            });

            // Views are recycled, so the watcher added on an earlier bind is kept under the
            // R.id.goods_num tag and removed here; without this one EditText would carry watchers
            // for several old lines, each writing into datas.
            Object oldWatcher = goods_num.getTag(R.id.goods_num);
            if (oldWatcher instanceof TextWatcher) {
                goods_num.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                    // The text is parsed before it changes so an invalid result can be rolled
                    // back; "" and "." count as zero because BigDecimal cannot parse them.
                    if (!((arg0 + "").equals("") || (arg0 + "").equals("."))) {
                        goodsNumber = new BigDecimal(arg0.toString());
                    } else {
                        goodsNumber = BigDecimal.ZERO;
                    }

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Programmatic setText during binding fires this watcher too; the flag and
                    // focus check keep those calls from rewriting the data.
                    if ((isHandDothing || goods_num.isFocused())) {
                        if (!isPrice) {
                            goodsNumber1 = BigDecimal.ZERO;
                            if (!((arg0 + "").equals("") || (arg0 + "").equals("."))) {
                                goodsNumber1 = new BigDecimal(arg0.toString());
                                // A quantity CheckUtils.check4Number rejects is replaced by the
                                // value before the edit in three-decimal form, focus is cleared,
                                // and an error dialog is shown without touching the data.
                                if (!CheckUtils.check4Number(goodsNumber1.toString())) {
                                    goods_num.setText(decimalFormat.format(goodsNumber));
                                    goods_num.clearFocus();
                                    new ErrDialog(mContext,
                                            mContext.getResources().getString(R.string.coller_goods_number_msg)).show();
                                    return;
                                }
                            }
                        }else {
                            goodsPrice1 = BigDecimal.ZERO;
                            if (!((arg0 + "").equals("") || (arg0 + "").equals("."))) {
                                goodsPrice1 = new BigDecimal(arg0.toString());
                                // A price CheckUtils.isPrice rejects is likewise rolled back to
                                // the previous value with two decimals and reported.
                                if (!CheckUtils.isPrice(goodsPrice1.toString())) {
                                    goods_num.setText(decimalFormat2.format(goodsNumber));
                                    goods_num.clearFocus();
                                    new ErrDialog(mContext,
                                            mContext.getResources().getString(R.string.coller_goods_price_msg)).show();
                                    return;
                                }
                            }
                        }
                        isHandDothing = false;
                        // The position comes from the tag set during the latest bind, so it
                        // matches the line this recycled view now shows.
                        int position = Integer.parseInt(goods_num.getTag() + "");
                        int goodSum;
                        if (datas != null && datas.size() >0){
                            StockInDetailVo stockInDetailVo = datas.get(position);
                            // goodSum records which field was edited (1 quantity, 2 price) so
                            // changeDatas can restore the right text if the edit is refused.
                            if (! isPrice) {
                                goodSum = 1;
                                stockInDetailVo.setGoodsSum(goodsNumber1);
                            } else {
                                goodSum = 2;
                                stockInDetailVo.setGoodsPrice(goodsPrice1);
                            }
                            // setChangeDatas must run before changeDatas, because the count of
                            // changed lines includes this line's fresh flag.
                            if (isImportDatas) {
                                setChangeDatas(stockInDetailVo);
                                changeDatas(stockInDetailVo,goods_num,goodSum);
                            }

                            // A null quantity is treated as zero; e.g. quantity 3 and price 2.50
                            // give a total of 7.50.
                            BigDecimal goodsSum = BigDecimal.ZERO;
                            if (stockInDetailVo.getGoodsSum() != null) {
                                goodsSum = stockInDetailVo.getGoodsSum();
                            }
                            // With the permission only the purchase total is updated; without it
                            // the retail total, quantity times retail price, is also kept.
                            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                                stockInDetailVo.setGoodsTotalPrice(goodsSum
                                        .multiply(stockInDetailVo.getGoodsPrice() != null ? stockInDetailVo
                                                .getGoodsPrice() : BigDecimal.ZERO));
                            } else {
                                stockInDetailVo.setGoodsTotalPrice(goodsSum
                                        .multiply(stockInDetailVo.getGoodsPrice() != null ? stockInDetailVo
                                                .getGoodsPrice() : BigDecimal.ZERO));
                                stockInDetailVo
                                        .setGoodsRetailTotalPrice(goodsSum.multiply(stockInDetailVo.getRetailPrice() != null ? stockInDetailVo
                                                .getRetailPrice() : BigDecimal.ZERO));
                            }

//                            改变合计中的改变量
                            changeDataListener.setSumCount();
                        }
                    }
                }

            };
            goods_num.addTextChangedListener(watcher);
            goods_num.setTag(R.id.goods_num, watcher);


            // The comments on these lookups name the row areas: price layout, live stock, quantity
            // editor, detail click area, amount layout and amount text.
            LinearLayout item_layout = (LinearLayout) holder.getConvertView().findViewById(R.id.goods_price_layout);//价格布局
            final TextView goods_stock = (TextView) holder.getConvertView().findViewById(R.id.goods_stock);//实时库存
            final TextView goods_number_text = (TextView) holder.getConvertView().findViewById(R.id.goods_number_text);
            final LinearLayout stock_order_add_layout = (LinearLayout) holder.getConvertView().findViewById(com.ralsalor.retail.member.R.id.stock_order_add_layout);//数量布局
            LinearLayout goods_item_view = (LinearLayout) holder.getConvertView().findViewById(R.id.goods_item_view);// 点击跳到详情布局
            LinearLayout goods_faxian = (LinearLayout) holder.getConvertView().findViewById(R.id.stock_order_add_money_layout);//金额布局
            TextView goods_money_text_check = (TextView) holder.getConvertView().findViewById(R.id.goods_money_text);//合计

            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                goods_money_text_check.setOnClickListener(null);
            } else{
                goods_money_text_check.setOnClickListener(this);
                goods_money_text_check.setTag(holder.getPosition());
            }

            // The amount text is finally given this adapter as its click handler with the row
            // position tag, which onClick needs to find the line.
            goods_money_text_check.setOnClickListener(this);
            goods_money_text_check.setTag(holder.getPosition());
            /**
             * 点击跳到详情界面
             */
            goods_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the plus image inside the tapped row, whose tag
                    // conver updated on the latest bind.
                    ImageView plus_img = (ImageView) v.findViewById(R.id.plus_img);
                    if (plus_img.getTag() == null) {
                        return;
                    }
                    int position = Integer.parseInt(plus_img.getTag().toString());
                    if (datas == null || datas.size() == 0 ){
                        return;
                    }
                    StockInDetailVo tempStockInDetailVo = datas.get(position);
                    if (tempStockInDetailVo != null) {
                        // The line object is handed to StoreCollectInfoActivity through
                        // RetailApplication.objMap under "returnCollectAdd" rather than the
                        // intent, and the result comes back to the hosting activity with request
                        // code 10001.
                        tempStockInDetailVo.setPosition(position);
                        Intent intent = new Intent(mContext, StoreCollectInfoActivity.class);
                        intent.putExtra("activity", "1");
                        intent.putExtra("isWareHouse", mIsWareHouse);
                        intent.putExtra("isText", mwhText);
                        RetailApplication.objMap.put("returnCollectAdd",type);
                        ((Activity) mContext).startActivityForResult(intent,10001);
                    }
                }
            });


            //可改变数量或者价格后的数量
            final BigDecimal goodsSum = type.getGoodsSum();

            //可改变数量或者价格后的价格
            final BigDecimal goodsPrice;

            // The displayed price is the purchase price with the permission and the retail price
            // without it.
            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                goodsPrice = type.getGoodsPrice();
            } else {
                goodsPrice = type.getRetailPrice();
            }
            // Old quantity and price are captured once per line during the first pass over the
            // list, so a row bound again (scrolled back) keeps the baseline that setChangeDatas
            // compares against.
            if (isFirst && !mwhText && type.getOldGoodSum() == null && type.getOldGoodsPrice() == null){
                type.setOldGoodSum(goodsSum);
                type.setOldGoodsPrice(type.getGoodsPrice());
                // Only a bind at the last original index ends the first pass; a list that is never
                // scrolled to the end keeps recording old values for rows bound later.
                if (holder.getPosition() == dataSize) {
                    isFirst = false;
                }
            }

            // Quantity mode: the editor holds the quantity and the price label shows the unit
            // price.
            if (! isPrice) {
                stock_order_add_layout.setVisibility(View.VISIBLE);
                goods_faxian.setVisibility(View.GONE);
                item_layout.setVisibility(View.VISIBLE);
                // Lines whose type is 4 accept decimals up to 8 characters; other lines accept up
                // to 4 digits, e.g. at most 9999.
                if (type.getType() != null && type.getType().shortValue() == 4) {
                    goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
                } else {
                    goods_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                    goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                }

                if (mwhText) {
                    //显示箭头
                    holder.getConvertView().findViewById(R.id.image_right).setVisibility(View.VISIBLE);
                    //编辑布局隐藏
                    stock_order_add_layout.setVisibility(View.GONE);
                    goods_faxian.setVisibility(View.GONE);
                    //显示入库的数量
                    goods_number_text.setVisibility(View.VISIBLE);
                    if (type.getType() != null && type.getType().shortValue() == 4) {
                        goods_number_text.setText(goodsSum != null ? "x " + decimalFormat.format(goodsSum) : "");
                    } else {
                        goods_number_text.setText(goodsSum != null ? "x " + decimalFormat3.format(goodsSum) : "");
                    }
                } else {
                    //隐藏箭头
                    holder.getConvertView().findViewById(R.id.image_right).setVisibility(View.GONE);
                    //显示编辑布局
                    stock_order_add_layout.setVisibility(View.VISIBLE);
                    goods_faxian.setVisibility(View.GONE);
                    goods_number_text.setVisibility(View.GONE);

                    // setText below runs the watcher, but without focus or isHandDothing it only
                    // refreshes goodsNumber and does not write back.
                    goodsNumber = type.getGoodsSum();
                    if (type.getType() != null && type.getType().shortValue() == 4) {
                        goods_num.setText(decimalFormat.format(type.getGoodsSum()));
                    } else {
                        goods_num.setText(decimalFormat3.format(type.getGoodsSum()));
                    }
                }
                goods_price.setVisibility(View.VISIBLE);
                if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                    goods_price.setText(goodsPrice != null ? "进货价: ¥" + decimalFormat2.format(goodsPrice) : "");
                } else {
                    goods_price.setText(goodsPrice != null ? "零售价: ¥" + decimalFormat2.format(goodsPrice) : "");
                }
            } else {
                // Price mode: the editor holds the unit price (up to 9 characters) and the price
                // label shows the quantity instead.
                StringBuffer string = new StringBuffer();
                if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                    string.append("进货价: ¥");
                } else {
                    string.append("零售价: ¥");
                }

                // An unset goodsPrice is shown as empty, as in the quantity branch.
                string.append(goodsPrice != null ? decimalFormat2.format(goodsPrice) : "");
                if (mwhText){
                    goods_number_text.setText(string.toString());
                }else {
	                goods_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	                goods_num.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
                	goods_num.setText(goodsPrice != null ? decimalFormat2.format(goodsPrice) : "");
                }
                if (type.getType() != null && type.getType().shortValue() == 4) {
                    stock_order_add_layout.setVisibility(View.VISIBLE);
                    goods_faxian.setVisibility(View.GONE);
                    goods_price.setText(goodsSum != null ? "入库数量：" + decimalFormat.format(goodsSum) : "");
                } else {
                    stock_order_add_layout.setVisibility(View.VISIBLE);
                    goods_faxian.setVisibility(View.GONE);
                    goods_price.setText(goodsSum != null ? "入库数量：" + decimalFormat3.format(goodsSum) : "");
                }
            }
            BigDecimal nowStore = type.getNowStore();
            // Stock-on-hand shows only for action types 4 and 1, and not when the entity model is
            // 2 with an organization set.
            if ((state == 4 || state == 1) && !(RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null)) {
                goods_stock.setVisibility(View.VISIBLE);
                if (type.getType() != null && type.getType().shortValue() == 4) {
                    goods_stock.setText(nowStore != null ? "实际库存：" + decimalFormat.format(nowStore) : "");
                } else {
                    goods_stock.setText(nowStore != null ? "实际库存：" + decimalFormat3.format(nowStore) : "");
                }
            } else{
                goods_stock.setVisibility(View.GONE);
            }
            // Amount mode overrides the layout chosen above: the editor is hidden and the amount,
            // quantity and back-computed price are shown from the line's current total.
            if (isShowMonetLayout)
            {
                stock_order_add_layout.setVisibility(View.GONE);
                goods_faxian.setVisibility(View.VISIBLE);
                goods_stock.setVisibility(View.VISIBLE);
                BigDecimal goodsTotalPrice = type.getGoodsTotalPrice();
                setNumAndPrice(goods_price, goods_stock, goods_money_text_check, goodsTotalPrice,type);
            }
        }
    }

    private static boolean sameValue(BigDecimal a, BigDecimal b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.compareTo(b) == 0;
    }

    /**
     * A null value matches only another null; compareTo treats
     * 2.0 and 2.000 as equal, so a change in scale alone is not a change.
     */
    private void setChangeDatas(StockInDetailVo mStockInDetailVo){
    	// Flags the line as changed when its quantity or price differs from the values recorded on
    	// the first pass, e.g. old 5 and new 5.0 stay unchanged while old 5 and new 6 are changed.
    	if(sameValue(mStockInDetailVo.getGoodsSum(), mStockInDetailVo.getOldGoodSum()) && sameValue(mStockInDetailVo.getGoodsPrice(), mStockInDetailVo.getOldGoodsPrice())){
    		mStockInDetailVo.setIschange(false);
    	}else{
    		mStockInDetailVo.setIschange(true);
    	}
    }
    /**
     * Counts the changed lines in datas and, on reaching 201 (more than 200 changed lines),
     * refuses the current edit: it shows an error, clears this line's flag, restores its old
     * quantity and resets the field text.
     */
    private void changeDatas(StockInDetailVo mStockInDetailVo,EditText goods_num,int goodSum){
    	int count = 0;
    	for (StockInDetailVo stockInDetailVo : datas) {
			if(Boolean.TRUE.equals(stockInDetailVo.ischange())){
				count++;
				if(count == 201){
					new ErrDialog(mContext ,mContext.getString(R.string.logictis_goods_edit_max)).show();
					mStockInDetailVo.setIschange(false);
					mStockInDetailVo.setGoodsSum(mStockInDetailVo.getOldGoodSum());
					mStockInDetailVo.setGoodsPrice(mStockInDetailVo.getGoodsPrice());
					mStockInDetailVo.setGoodsTotalPrice(mStockInDetailVo.getGoodsTotalPrice());
					// For a quantity edit the field shows the old quantity; otherwise it shows the
					// line's current price.
					if(goodSum == 1){
						goods_num.setText(mStockInDetailVo.getOldGoodSum() != null ? mStockInDetailVo.getOldGoodSum().toString() : "");
					}else{
						goods_num.setText(mStockInDetailVo.getGoodsPrice() != null ? mStockInDetailVo.getGoodsPrice().toString() : "");
					}
					break;
				}
			}
		}
    }
    /**
     * Asks whether to delete the line; while a dialog is pending, further calls do nothing.
     */
    public void pushDialog(final StockInDetailVo orderGoodsVo,final View goods_num) {
        if (isAlertDialog) {
            isAlertDialog = false;
            DialogUtils.showOpInfoCancel(mContext, mContext.getString(R.string.confirm),
                    mContext.getString(R.string.cancel),
                    String.format(mContext.getResources().getString(R.string.user_delete_MSG), orderGoodsVo.getGoodsName()),
                    new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String message, Object... objs) {
                            if (message != null) {
                                if (mContext.getString(R.string.confirm).equals(message)) {
                                    isAlertDialog = true;

                                    // Only lines with operate type "edit" are recorded in
                                    // deteleDatas, marked "del" with zero quantity and total;
                                    // other lines are just dropped from datas.
                                    if("edit".equals(orderGoodsVo.getOperateType())){
                                        orderGoodsVo.setOperateType("del");
                                        orderGoodsVo.setGoodsSum(BigDecimal.ZERO);
                                        orderGoodsVo.setGoodsTotalPrice(BigDecimal.ZERO);
                                    deteleDatas.add(orderGoodsVo);
                                    }
                                    // Removing by object and then notifyDataSetChanged rebinds
                                    // every row, so positions in tags are refreshed.
                                    datas.remove(orderGoodsVo);
                                    notifyDataSetChanged();
                                } else if (mContext.getString(R.string.cancel).equals(message)) {
                                    isAlertDialog = true;
                                    EditText goods_num2 = (EditText) goods_num;
                                    // Cancelling puts the field back to one unit, "1.000" for type
                                    // 4 lines and "1" otherwise.
                                    if (orderGoodsVo.getType() != null && orderGoodsVo.getType().shortValue() == 4) {
                                        goods_num2.setText("1.000");
                                    } else {
                                        goods_num2.setText("1");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view sits three levels below the row root; the editor, amount and labels are
        // found from there, so this depends on the row layout's nesting.
        View parentView = (View) v.getParent().getParent().getParent();
        EditText goods_num = (EditText) parentView.findViewById(R.id.goods_num);
        goods_money_text = (TextView) parentView.findViewById(R.id.goods_money_text);
        goods_price_tv = (TextView) parentView.findViewById(R.id.goods_price);
        goods_stock_tv = (TextView) parentView.findViewById(R.id.goods_stock);
        // The tag holds the adapter position set in conver; the line is kept in stockInDetailVo
        // for the keypad callback.
        int position = Integer.parseInt(v.getTag() + "");
        stockInDetailVo = datas.get(position);
        switch (v.getId()) {
            case R.id.reduce_img:
                // Setting the flag before setText lets the watcher write the new value into the
                // line.
                isHandDothing = true;
                if (!goods_num.getText().toString().equals("")) {
                    goodsNumber = new BigDecimal(goods_num.getText().toString());
                    BigDecimal number = new BigDecimal(1);
                    // Quantity mode: e.g. "2.500" on a type 4 line becomes "1.500", and "1" would
                    // reach 0, which opens the delete dialog instead.
                    number = goodsNumber.subtract(number);
                    if (!isPrice) {
                        if (number.compareTo(BigDecimal.ZERO) > 0) {
                            if (stockInDetailVo.getType() != null && stockInDetailVo.getType().shortValue() == 4) {
                                goods_num.setText(decimalFormat.format(number));
                            } else {
                                goods_num.setText(decimalFormat3.format(number));
                            }
                        } else {
                            pushDialog(stockInDetailVo,goods_num);
                        }
                    } else {
                        // Price mode stops at zero, e.g. "0.50" minus one shows "0.00".
                        if(number.compareTo(BigDecimal.ZERO)>=0){
                            goods_num.setText(decimalFormat2.format(number));
                        }else{
                            goods_num.setText("0.00");
                        }
                    }
                } else {
                    // An empty field is set to zero; in quantity mode this also asks about
                    // deletion.
                    if (stockInDetailVo.getType() != null && stockInDetailVo.getType().shortValue() == 4) {
                        goods_num.setText("0.000");
                    } else {
                        goods_num.setText("0");
                    }
                    if (!isPrice) {
                        pushDialog(stockInDetailVo,goods_num);
                    }
                }
                break;
            case R.id.plus_img:
                isHandDothing = true;
                if (!goods_num.getText().toString().equals("")) {
                    goodsNumber = new BigDecimal(goods_num.getText().toString());

                    // For non-type-4 quantities a value of exactly 9999, the most the
                    // four-character filter allows, refuses the increment with an error.
                    if (!isPrice && (stockInDetailVo.getType() == null || stockInDetailVo.getType().shortValue() != 4)  ){
                        // 入库数字如果大于9999。则报错
                        if (goodsNumber.compareTo(new BigDecimal(9999)) == 0) {
                            new ErrDialog(mContext, "进货数量不得超过9999").show();
                            return;
                        }
                    }

                    BigDecimal number = new BigDecimal(1);
                    // Adds one and reformats by mode, e.g. quantity "3" becomes "4", type 4
                    // quantity "2.500" becomes "3.500", price "9.99" becomes "10.99".
                    number = goodsNumber.add(number);
                    if (stockInDetailVo.getType() != null && stockInDetailVo.getType().shortValue() == 4) {
                        if (isPrice) {
                            goods_num.setText(decimalFormat2.format(number));
                        } else {
                            goods_num.setText(decimalFormat.format(number));
                        }
                    } else {
                        
                    	if (isPrice) {
                            goods_num.setText(decimalFormat2.format(number));
                        } else {
                            goods_num.setText(decimalFormat3.format(number));
                        }
                    }
                } else {
                    // An empty field starts at one unit.
                    if (stockInDetailVo.getType() != null && stockInDetailVo.getType().shortValue() == 4) {
                        goods_num.setText("1.000");
                    } else {
                        goods_num.setText("1");
                    }
                }
                break;
            case R.id.goods_money_text:
                // The keypad is built once and reused; its callback reads the row fields stored on
                // each click, so it acts on the latest tapped row.
                if (widgetKeyBordView == null) {
                    widgetKeyBordView = new WidgetKeyBordView(mContext,inflater,viewGroup, new IWidgetCallBack() {
                        @Override
                        public void onItemCallBack(INameItem item, String message) {
                            String moneyText = item.getItemName();
                            // An amount CheckUtils.isPrice accepts is applied through
                            // setNumAndPrice; otherwise an error dialog is shown and nothing
                            // changes.
                            if (CheckUtils.isPrice(moneyText)) {
                                BigDecimal moneyNumber = new BigDecimal(moneyText);
                                setNumAndPrice(goods_price_tv, goods_stock_tv, goods_money_text, moneyNumber,stockInDetailVo);
                            } else {
                                new ErrDialog(mContext, mContext.getResources().getString(R.string.order_goods_money_msg)).show();
                            }
                        }
                    }, true, 9, mContext.getString(R.string.money), true, 2);
                    widgetKeyBordView.setInputType(1);
                    widgetKeyBordView.setMax(-1.0);
                    widgetKeyBordView.setZeroAllow(true);
                }
                // The keypad opens with the row's current amount text as its start value.
                widgetKeyBordView.show("金额", goods_money_text.getText().toString());
                break;
        }
    }

    /**
     * 反算数量跟价格
     */
    private void setNumAndPrice(TextView goods_price_tv, TextView goods_stock_tv, TextView goods_money_text, BigDecimal moneyNumber, StockInDetailVo stockInDetailVo) {

        /**
         * 计算合计
         */
        if (!moneyNumber.toString().equals("")&& !moneyNumber.toString().equals("0")) {
            // The entered amount is shown with two decimals, e.g. 10 as "10.00".
            goods_money_text.setText(decimalFormat2.format(moneyNumber));
        } else {
            goods_money_text.setText("00.00");
        }
        // The quantity label is written from the line's goodsSum with the type's format.
        BigDecimal goodsNumber = stockInDetailVo.getGoodsSum();
        if (stockInDetailVo.getType() != null && stockInDetailVo.getType().shortValue() == 4) {
            goods_price_tv.setText(stockInDetailVo.getGoodsSum() != null ? "入库数量：" + decimalFormat.format(stockInDetailVo.getGoodsSum()) : "");
        } else {
            goods_price_tv.setText(stockInDetailVo.getGoodsSum() != null ? "入库数量：" + decimalFormat3.format(stockInDetailVo.getGoodsSum()) : "");
        }

        if (!moneyNumber.toString().equals("00.00") && !stockInDetailVo.getGoodsSum().toString().equals("0") && !stockInDetailVo.getGoodsSum().toString().equals("0.000")) {
            try {
                // The unit price is the amount divided by the quantity, cut to two decimals with
                // rounding mode 1 (ROUND_DOWN), e.g. 10.00 over 3 gives 3.33; an arithmetic
                // failure shows and stores a price of zero.
                BigDecimal goodsPrice = moneyNumber.divide(stockInDetailVo.getGoodsSum(),2,1);
                goods_stock_tv.setText("进货价：" + "¥"+goodsPrice.toString());
                stockInDetailVo.setGoodsPrice(goodsPrice);
            } catch (Exception e) {
                goods_stock_tv.setText("进货价：" + "¥00.00");
                stockInDetailVo.setGoodsPrice(new BigDecimal("00.00"));
            }
        } else {
            goods_stock_tv.setText("进货价：" + "¥00.00");
            stockInDetailVo.setGoodsPrice(new BigDecimal("00.00"));
        }

        // The entered amount becomes the line total before the listener refreshes the sums.
        stockInDetailVo.setGoodsTotalPrice(moneyNumber);
        changeDataListener.setSumCount();
        
    }

    /**
     * 改变合计内容的回调
     */

    public interface ChangeDataListener{
        /**
         * Called after each line update so the host can recompute its totals from datas.
         */
        void setSumCount();
    }

}
