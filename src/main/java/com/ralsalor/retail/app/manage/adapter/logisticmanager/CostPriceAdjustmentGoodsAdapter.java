/*
 * Binds cost-price adjustment lines to list rows, each showing goods name, barcode, the current
 * cost price and the adjusted cost price. When editing is allowed, tapping the adjusted price
 * stores that TextView in currentTv and opens a shared number keyboard. The keyboard calls back
 * onItemCallBack, which formats the entry, and refreshView writes it into both the row's
 * StockAdjustDetailVo and the TextView. Tapping anywhere on a row hands that line to
 * CostPriceGoodInfoActivity through a shared map. Each row's position travels as the price view's
 * tag, which is how both paths find the matching list entry.
 */
package com.ralsalor.retail.app.manage.adapter.logisticmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.stockmanager.CostPriceGoodInfoActivity;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 调价商品列表Adapter
 */

public class CostPriceAdjustmentGoodsAdapter extends CommonAdapter<StockAdjustDetailVo> implements
        IWidgetCallBack {
    /**
     * Created on the first keyboard request and reused for every row after that.
     */
    private WidgetKeyBordView widgetKeyBordView;
    /**
     * Renders prices with two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    private List<StockAdjustDetailVo> datas;
    private List<StockAdjustDetailVo> deteleDatas;
    private String shopId;
    private FrameLayout contentView;

    /**
     * Price view of the row whose keyboard is open; onItemCallBack and refreshView write to it, so
     * it must be set before the keyboard is shown.
     */
    private TextView currentTv;
    private boolean mIsText = false;

    public CostPriceAdjustmentGoodsAdapter(Context context, List<StockAdjustDetailVo> mDatas, int itemLayoutId,
                                           List<StockAdjustDetailVo> deteleDatas, FrameLayout contentView, String shopId) {
        super(context, mDatas, itemLayoutId);
        this.datas = mDatas;
        this.deteleDatas = deteleDatas;
        this.contentView = contentView;
        this.shopId = shopId;
    }

    /**
     * True makes rows read-only; conver reads it at bind time, so a change affects only rows bound
     * afterwards.
     */
    public void setmIsText(boolean mIsText) {
        this.mIsText = mIsText;
    }

    /**
     * 重写conver()方法
     */
    @Override
    public void conver(final ViewHolder holder, StockAdjustDetailVo obj) {
        if (obj != null) {
            holder.setTextView(R.id.goods_name, obj.getGoodsName(), "");
            holder.setTextView(R.id.goods_code, obj.getBarCode(), "");
            String currentCostPrice = null;
            // A missing current cost price is shown as 0.00.
            if(obj.getBeforeCostPrice()!=null)
                currentCostPrice = priceFormat.format(obj.getBeforeCostPrice());
            holder.setTextView(R.id.current_cost_price_text, "当前成本价: " + mContext.getString(com.cyterel.lib.R.string.ren_min_bi) + (currentCostPrice == null ? "0.00" : currentCostPrice), "");
            TextView adjustTv = (TextView) holder.getConvertView().findViewById(R.id.adjust_after_text);
            // The position tag lets both click handlers map the view back to its index in datas.
            adjustTv.setTag(holder.getPosition());
            adjustTv.setText(obj.getLaterCostPrice()==null?"0.00":priceFormat.format(obj.getLaterCostPrice()));
            if (!mIsText) {
                adjustTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentTv = (TextView) v;
                        showNumberKeyBord();
                    }
                });
            } else {
               ((TextView)holder.getConvertView().findViewById(R.id.ren_min_bi_text)).setTextColor(mContext.getResources().getColor(R.color.standard_middle_gray));
                // Read-only rows get grey text and lose the price view's drawables.
                adjustTv.setCompoundDrawables(null, null, null, null);
                adjustTv.setTextColor(mContext.getResources().getColor(R.color.standard_middle_gray));
            }
            LinearLayout item = (LinearLayout) holder.getConvertView().findViewById(R.id.goods_item_view);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView adjustTv = (TextView) view.findViewById(R.id.adjust_after_text);
                    if (adjustTv.getTag() != null) {
                        int position = Integer.parseInt(adjustTv.getTag().toString());
                        StockAdjustDetailVo adjust = datas.get(position);
                        if (adjust != null) {
                            adjust.setPosition(position);
                            Intent intent = new Intent(mContext, CostPriceGoodInfoActivity.class);
                            intent.putExtra("activity", "1");
                            intent.putExtra("isText", mIsText);
                            intent.putExtra("shopId", shopId);
                            // The line is passed through the application-wide object map under
                            // "returnAdjustmentAdd" rather than in the intent; the result comes
                            // back to the hosting activity with request code 100, so mContext must
                            // be an Activity.
                            RetailApplication.objMap.put("returnAdjustmentAdd", adjust);
                            ((Activity) mContext).startActivityForResult(intent, 100);
                        }
                    }
                }

            });
        }
    }

    public void showNumberKeyBord() {

        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(mContext, ((Activity) mContext).getLayoutInflater(), contentView,
                    this, true, 9, "调整后成本价", -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1.0);
            widgetKeyBordView.setZeroAllow(true);
        }
        // The keyboard opens pre-filled with the price currently shown in the tapped row.
        String nowValue = currentTv.getText().toString();
        widgetKeyBordView.show("调整后成本价", nowValue);

    }

    @Override
    public void onItemCallBack(INameItem iNameItem, String s) {
        if (null != currentTv) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            // An empty entry counts as zero and is stored as "0.00"; otherwise the text is parsed
            // and rounded to two places, e.g. "3.456" becomes "3.46".
            if (!StringUtils.isEmpty(iNameItem.getItemName())) {
                bigDecimal = new BigDecimal(iNameItem.getItemName());
            }
            refreshView(priceFormat.format(bigDecimal));
        }
    }

    private void refreshView(String data) {
        // A value that CheckUtils.isPrice rejects raises an error dialog and leaves both the data
        // and the view unchanged.
        if (!CheckUtils.isPrice(data)) {
            new ErrDialog(mContext, "调整后成本价不能超过999999.99，请重新输入！", 1).show();
            return;
        }
        // Without a position tag, the first list entry receives the value.
        int currentView = 0;
        if (currentTv.getTag() != null) {
            currentView = Integer.parseInt(currentTv.getTag().toString());
        }
        datas.get(currentView).setLaterCostPrice(new BigDecimal(data));
        currentTv.setText(data);
    }

}
