/*
 * Shows each stock adjustment row with its stock before the adjustment, the adjustment amount and
 * the stock after it, and lets the user change a row's quantity. The quantity can be changed with
 * the minus and plus buttons or with a custom numeric keyboard. Every change goes through
 * refreshView, which writes the new numbers back into the row's StockAdjustDetailVo and then calls
 * ChangeDataListener.setSumCount so the screen can recompute its totals. mIsText selects a
 * read-only text layout or an editable layout. isAfterAdjust decides whether an entered number is
 * the adjustment amount or the resulting stock. The shared field currentTv remembers which row is
 * being edited, and goods type 4 is shown with three decimals while other types are shown as whole
 * numbers.
 */
package com.ralsalor.retail.app.manage.adapter.logisticmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetMinusKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockGoodInfoActivity;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StockAdjustmentGoodsAdapter extends CommonAdapter<StockAdjustDetailVo>
                                         implements
                                           OnClickListener,
                                           IWidgetCallBack {

    /**
     * Called after every accepted quantity change so the owner can refresh its summed stock and
     * amount figures.
     */
    public static interface ChangeDataListener {
        void setSumCount();
    }

    /**
     * The quantity view the user last touched. It is set by the goods_num click handler and by
     * onClick, and read by showNumberKeyBord, onItemCallBack and refreshView. Its tag holds the
     * row position.
     */
    private TextView currentTv;
    /**
     * Keyboard for rows of goods type 4. It is created lazily on first use in showNumberKeyBord,
     * limited to three decimal places, and reused afterwards.
     */
    private WidgetMinusKeyBordView widgetKeyBordView;                                 // 封装后的数量自定义键盘
    /**
     * Keyboard for all other goods types. It is created lazily with input type 2 and reused
     * afterwards.
     */
    private WidgetMinusKeyBordView widgetKeyBordViewWithPoint;                        // 封装后的数量自定义键盘

    /**
     * Used for goods type 4, for example 2.5 becomes "2.500".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.000");               // 重量
    /**
     * Used for other goods types; it drops the fraction with DecimalFormat's default half-even
     * rounding, so 2.5 becomes "2" and 3.5 becomes "4".
     */
    private DecimalFormat decimalFormat3 = new DecimalFormat("#0");                   // 数量
    private DecimalFormat decimalFormat2 = new DecimalFormat("#0.00");              // 金额
    /**
     * When false, an entered number is the adjustment amount; when true, it is the stock after
     * adjustment and the amount is derived from it.
     */
    private boolean isAfterAdjust = false;
    /**
     * The same list given to the superclass. Row positions stored in view tags index into it.
     */
    private List<StockAdjustDetailVo> datas;
    private List<StockAdjustDetailVo> deteleDatas;
    private ChangeDataListener changeDataListener;
    private boolean isImportDatas = false;
    /**
     * Passed to each keyboard when it is constructed.
     */
    private FrameLayout contentView;
    /**
     * Forwarded to StockGoodInfoActivity when a row is opened.
     */
    private String shopId;

    public StockAdjustmentGoodsAdapter(Context context, List<StockAdjustDetailVo> data,
                                             int layoutId, List<StockAdjustDetailVo> deteleDatas,
                                             ChangeDataListener changeDataListener,FrameLayout contentView,
                                             String shopId) {
        super(context, data, layoutId);
        this.datas = data;
        this.deteleDatas = deteleDatas;
        this.changeDataListener = changeDataListener;
        this.contentView = contentView;
        this.shopId=shopId;
    }
    /**
     * true:调整后   false：调整前
     * @param isAfterAdjust
     */
    public void setAfterAdjust(boolean isAfterAdjust) {
        this.isAfterAdjust = isAfterAdjust;
    }

    /**
     * True selects the read-only text rendering with the add layout hidden. False selects the
     * editable rendering with the minus, plus and quantity controls.
     */
    private boolean mIsText = true;//最近样式文本列表切换标记位

    public void setmIsText(boolean mIsText) {
        this.mIsText = mIsText;
    }

    public boolean isImportDatas() {
		return isImportDatas;
	}

	public void setImportDatas(boolean importDatas) {
		isImportDatas = importDatas;
	}

	public void conver(ViewHolder viewHolder, final StockAdjustDetailVo data) {

        if (data != null) {
            viewHolder.setTextView(R.id.goods_name, data.getGoodsName(), "");           // 商品名称
            viewHolder.setTextView(R.id.goods_code, data.getBarCode(), "");             // 商品条码

            ImageView reduceImg = (ImageView)viewHolder.getConvertView().findViewById(R.id.reduce_img);
            reduceImg.setOnClickListener(this);

            ImageView plus_img = (ImageView)viewHolder.getConvertView().findViewById(R.id.plus_img);
            plus_img.setOnClickListener(this);

            TextView goods_num = (TextView)viewHolder.getConvertView().findViewById(R.id.goods_num);
            // The tag ties the quantity view to its index in datas; the keyboard, the button
            // handlers and refreshView all read it back to find the row.
            goods_num.setTag(viewHolder.getPosition());
            goods_num.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Remember which row opened the keyboard, so that the keyboard callback
					// updates that row.
					currentTv = (TextView) v;
					showNumberKeyBord();
				}
			});// 调整数量

            LinearLayout price_layout = (LinearLayout)viewHolder.getConvertView().findViewById(R.id.goods_price_layout);

            TextView goodStock = (TextView) viewHolder.getConvertView().findViewById(R.id.goods_stock);
            goodStock.setVisibility(View.VISIBLE);
            // 调整前后数量，调整数量
            TextView goodsNumberText = (TextView) viewHolder.getConvertView().findViewById(R.id.goods_number_text);
            LinearLayout addLayout = ((LinearLayout) viewHolder.getConvertView().findViewById(com.ralsalor.retail.member.R.id.stock_order_add_layout));

            LinearLayout linearLayout = (LinearLayout) viewHolder.getConvertView().findViewById(R.id.goods_item_view);

            // Tapping the row body opens the detail screen for this row.
            linearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                    TextView goodsNum = (TextView) v.findViewById(R.id.goods_num);
                    if(goodsNum.getTag()!=null) {
                        // The position comes from the goods_num tag inside the tapped row, not
                        // from the data captured by conver.
                        int viewPosition = Integer.parseInt(goodsNum.getTag().toString());
                        StockAdjustDetailVo data = datas.get(viewPosition);
                        if (data != null) {
                            data.setPosition(viewPosition);

                            Intent intent = new Intent(mContext, StockGoodInfoActivity.class);
                            intent.putExtra("activity", "1");
                            intent.putExtra("isText", mIsText);
                            intent.putExtra("shopId", shopId);
                            // The row object is handed over through the static objMap under
                            // "returnAdjustmentAdd" rather than as an intent extra, and the result
                            // comes back with request code 100.
                            RetailApplication.objMap.put("returnAdjustmentAdd", data);
                            ((Activity) mContext).startActivityForResult(intent, 100);
                        }
                    }
				}
			});

            // Missing stock or adjustment values count as zero. The resulting stock is nowStore
            // plus adjustStore, for example 10 + (-3) = 7.
            BigDecimal nowStore = BigDecimal.ZERO;
            if(data.getNowStore()!=null){
                nowStore=data.getNowStore();
            }
            BigDecimal adjustStore = BigDecimal.ZERO;
            if(data.getAdjustStore()!=null){
                adjustStore=data.getAdjustStore();
            }
            BigDecimal totalStore = nowStore.add(adjustStore);
            TextView goodsPrice = (TextView)viewHolder.getConvertView().findViewById(R.id.goods_price);
            // Read-only mode shows the before, adjustment and after values as text only.
            if(mIsText){
                price_layout.setVisibility(View.VISIBLE);
                if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                    goodsPrice.setText(decimalFormat.format(nowStore)!=null? "调整前："+decimalFormat.format(nowStore):"");//调整前
                }
                else{
                    goodsPrice.setText(decimalFormat3.format(nowStore)!=null? "调整前："+decimalFormat3.format(nowStore):"");//调整前
                }

                addLayout.setVisibility(View.GONE);
                goodsNumberText.setVisibility(View.VISIBLE);
                if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                    // Positive adjustments are drawn in #cc0000 and zero or negative ones in
                    // #00aa22; for example, -3 gets #00aa22.
                    String color = adjustStore.compareTo(BigDecimal.ZERO) > 0 ? "#cc0000" : "#00aa22";
                    goodsNumberText.setText(Html.fromHtml("<font>调整数量：</font><font color='" + color + "'>" + decimalFormat.format(adjustStore) + "</font>"));
                }
                else{
                    String color = adjustStore.compareTo(BigDecimal.ZERO) > 0 ? "#cc0000" : "#00aa22";
                    goodsNumberText.setText(Html.fromHtml("<font>调整数量：</font><font color='" + color + "'>" + decimalFormat3.format(adjustStore) + "</font>"));
                }
                if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                    goodStock.setText("调整后：" + decimalFormat.format(totalStore));
                }
                else{
                    goodStock.setText("调整后：" + decimalFormat3.format(totalStore));
                }
            }
            else{
                // In editable mode the current stock is shown with the current_store label instead
                // of the before-adjustment label.
                price_layout.setVisibility(View.VISIBLE);
                if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                    goodsPrice.setText(decimalFormat.format(nowStore)!=null? mContext.getString(com.cyterel.lib.R.string.current_store)+decimalFormat.format(nowStore):"");//调整前
                }
                else{
                    goodsPrice.setText(decimalFormat3.format(nowStore)!=null? mContext.getString(com.cyterel.lib.R.string.current_store)+decimalFormat3.format(nowStore):"");//调整前
                }
                // Before-adjust mode: the editable number is the adjustment and goods_stock shows
                // the resulting stock. refreshView keeps the same mapping.
                if(!isAfterAdjust){
                    addLayout.setVisibility(View.VISIBLE);
                    goodsNumberText.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.VISIBLE);
                    if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                        goods_num.setText(decimalFormat.format(adjustStore));
                    }
                    else{
                        goods_num.setText(decimalFormat3.format(adjustStore));
                    }
                    if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
                        goodStock.setText("调整后：" + decimalFormat.format(totalStore));
                    }
                    else{
                        goodStock.setText("调整后：" + decimalFormat3.format(totalStore));
                    }
                }
                else{
                    // After-adjust mode swaps the roles: the editable number is the resulting
                    // stock and goods_stock shows the adjustment.
                    addLayout.setVisibility(View.VISIBLE);
                    goodsNumberText.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.VISIBLE);
                    if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4){
                        goods_num.setText(decimalFormat.format(totalStore));
                    }
                    else{
                        goods_num.setText(decimalFormat3.format(totalStore));
                    }

                    if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4){
                        goodStock.setText("调整数量：" + decimalFormat.format(adjustStore));
                    }
                    else{
                        goodStock.setText("调整数量：" + decimalFormat3.format(adjustStore));
                    }

                }
            }
        }
    }

    /**
     * 加减入口
     */
    @Override
    public void onClick(View v) {

        /** 找到是哪个tv */
        View linearLayout = (View)v.getParent() ;
        // The minus and plus buttons share a parent with goods_num, so the quantity view is found
        // through the clicked button's parent.
        currentTv = (TextView)linearLayout.findViewById(R.id.goods_num);

        if (currentTv==null) {
            return ;
        }


        // Empty text starts from zero, so either button on an empty field stores 0 rather than -1
        // or 1.
        BigDecimal currentNum = BigDecimal.ZERO ;

        switch (v.getId()) {
        case R.id.reduce_img:

            if (!StringUtils.isEmpty(currentTv.getText().toString())) {

                // The arithmetic works on whatever number is shown (adjustment or resulting
                // stock). BigDecimal keeps the scale, so "2.500" minus 1 gives 1.500.
                currentNum = new BigDecimal(currentTv.getText().toString()).subtract(new BigDecimal(1));
            }

            refreshView(currentNum);

            break;
        case R.id.plus_img:

            if (!StringUtils.isEmpty(currentTv.getText().toString())) {
                currentNum = new BigDecimal(currentTv.getText().toString()).add(new BigDecimal(1));
            }

            refreshView(currentNum);
            break;
        default:
            break;
        }
    }

    /**
     * The title follows the mode, and the keyboard type follows the goods type of the row behind
     * currentTv. Position 0 is used when the tag is missing.
     */
    public void showNumberKeyBord() {
        String title;
        if(!isAfterAdjust){
            title = "调整数量";
        }
        else{
            title = "调整后数量";
        }

        int viewPosition = 0;
        if(currentTv.getTag()!=null) {
            viewPosition = Integer.parseInt(currentTv.getTag().toString());
        }
        StockAdjustDetailVo data = datas.get(viewPosition);
        if(data.getGoodsType()!=null && data.getGoodsType().shortValue() == 4 ){
            // Built only once, so later calls only pass the current title and value to show.
            if (widgetKeyBordView == null) {
                widgetKeyBordView = new WidgetMinusKeyBordView(mContext, ((Activity) mContext).getLayoutInflater(),
                        contentView, this, true, 9, title, true);
                widgetKeyBordView.setInputType(1);
                widgetKeyBordView.setBit(3);// 2,3,4,5,  小数位数
            }
            widgetKeyBordView.show(title, currentTv.getText().toString());
        }
        else{
            if (widgetKeyBordViewWithPoint == null) {
                widgetKeyBordViewWithPoint = new WidgetMinusKeyBordView(mContext, ((Activity) mContext).getLayoutInflater(),
                        contentView, this, false, 5, title, true);
                widgetKeyBordViewWithPoint.setInputType(2);
            }

            widgetKeyBordViewWithPoint.show(title, currentTv.getText().toString());
        }
    }

    /**
     * Receives the keyboard result. An empty entry becomes zero, and text that
     * CheckUtils.checkNumber rejects is dropped without changing the row.
     */
    @Override
    public void onItemCallBack(INameItem item, String name) {
        if (currentTv!=null) {

            /** 刷新页面 */
            BigDecimal currentNum = BigDecimal.ZERO ;
            if (!StringUtils.isEmpty(item.getItemName())) {

                if(CheckUtils.checkNumber(item.getItemName())){
                    currentNum = new BigDecimal(item.getItemName());
                }
                else{
                    return;
                }
            }

            refreshView(currentNum);
            
        }
    }

    /**
     * Writes the new number into the row and the visible views. When the number fails
     * CheckUtils.checkNumber, it shows the error dialog and returns with the data unchanged.
     */
    private void refreshView(BigDecimal currentNum) {
        if(!CheckUtils.checkNumber(currentNum.toString())){
            ErrDialog errDialog = new ErrDialog(mContext, "调整后库存数整数位不能超过6位、小数位不能超过3位，请重新输入!", 1);
            errDialog.show();
            return;

        }
        // goods_stock is reached by going three parents up from the quantity view, so this depends
        // on how deeply the row layout nests it.
        TextView goodStock = (TextView) ((View)currentTv.getParent().getParent().getParent()).findViewById(R.id.goods_stock);

        //赋值
        int viewPosition = 0;
        if(currentTv.getTag()!=null) {
            viewPosition = Integer.parseInt(currentTv.getTag().toString());
        }
        StockAdjustDetailVo shopStockVo = datas.get(viewPosition);
        BigDecimal nowStore = BigDecimal.ZERO;
        if(shopStockVo.getNowStore()!=null){
            nowStore=shopStockVo.getNowStore();
        }
        // Before-adjust mode: with now 10 and 3 entered, the adjustment is 3 and the total is 13.
        // After-adjust mode: with 7 entered, the total is 7 and the adjustment is 7 - 10 = -3.
        if(!isAfterAdjust) {
            shopStockVo.setAdjustStore(currentNum);
            shopStockVo.setTotalStore(nowStore.add(currentNum));
        }
        else{
            shopStockVo.setAdjustStore(currentNum.subtract(nowStore));
            shopStockVo.setTotalStore(currentNum);
        }

        // The entered value is reformatted to the row's precision, and goods_stock gets the
        // counterpart value for the current mode.
        if(shopStockVo.getGoodsType()!=null && shopStockVo.getGoodsType().shortValue() == 4){
            currentTv.setText(decimalFormat.format(currentNum));
            if(!isAfterAdjust) {
                goodStock.setText(shopStockVo.getTotalStore() != null ? "调整后：" + decimalFormat.format(shopStockVo.getTotalStore()) : "");
            }
            else{
                goodStock.setText(shopStockVo.getTotalStore() != null ? "调整数量："  + decimalFormat.format(shopStockVo.getAdjustStore()) : "");
            }
        }
        else{
            currentTv.setText(decimalFormat3.format(currentNum));
            if(!isAfterAdjust) {
                goodStock.setText(shopStockVo.getTotalStore() != null ? "调整后：" + decimalFormat3.format(shopStockVo.getTotalStore()) : "");
            }
            else{
                goodStock.setText(shopStockVo.getTotalStore() != null ? "调整数量："  + decimalFormat3.format(shopStockVo.getAdjustStore()) : "");
            }
        }

        //刷新库存数量、调整库存数量、总金额
        changeDataListener.setSumCount();
    }

    private void changeDatas(final StockAdjustDetailVo data,final TextView v, final int numberWithPoint) {
    }

    private void setChangeDatas(StockAdjustDetailVo data){
    }
}
