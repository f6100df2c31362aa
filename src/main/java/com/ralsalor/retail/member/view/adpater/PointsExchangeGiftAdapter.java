/*
 * Shows gifts that can be bought with points as list rows, each with a plus button, a minus button
 * and a count field, and keeps each GoodsGiftVo's count in step with what the row shows. The three
 * controls are tagged with their row position and share one click listener, the adapter itself,
 * which finds its sibling views through the clicked view's parent. Plus and minus change the count
 * by one, while tapping the count opens a numeric keyboard whose result arrives in onItemCallBack.
 * onClick stores the tapped row's gift and count view in fields that onItemCallBack later reads,
 * so a keyboard result applies to the row tapped last. After each accepted change the activity's
 * calculatePoints is called.
 */
package com.ralsalor.retail.member.view.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.view.activity.pointExchange.PointsExchangeActivity;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PointsExchangeGiftAdapter extends BaseAdapter implements View.OnClickListener, IWidgetCallBack {

    /**
     * Created lazily on the first keyboard request and reused afterwards.
     */
    private WidgetKeyBordView widgetKeyBordView;

    private ViewGroup maincontent;

    /**
     * Shared state set by onClick and read by onItemCallBack, so the callback depends on a prior
     * click.
     */
    private GoodsGiftVo goodsGiftVo;

    private TextView goods_num;

    /**
     * Prints up to three decimals without trailing zeros or grouping: 5 prints as "5", 2.5 as
     * "2.5", and 1234 as "1234".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#.###");

    private PointsExchangeActivity context;

    private ArrayList<GoodsGiftVo> giftList;

    /**
     * Decides only whether a type 2 row prefers its inner code, colour and size over the bar code.
     */
    private boolean isFuxie;

    static class ViewHolder {

        RelativeLayout rlGiftListItem;

        TextView tvTitle;

        TextView lastNumberTv;

        TextView tvPoints;

        TextView tvCode;

        ImageView plusImg;

        ImageView reduceImg;

        TextView goodsNum;
    }

    public PointsExchangeGiftAdapter(PointsExchangeActivity context, ArrayList<GoodsGiftVo> giftList, boolean isFuxie) {
        this.context = context;
        this.giftList = giftList;
        this.isFuxie = isFuxie;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (giftList == null) {
            count = 0;
        } else {
            count = giftList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        if (giftList == null) {
            o = null;
        } else {
            o = giftList.get(position);
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewgroup) {

        ViewHolder viewHolder = null;
        if (convertview == null) {
            convertview = context.getLayoutInflater().inflate(R.layout.member_gift_list_item, null);
            viewHolder = new ViewHolder();

            viewHolder.rlGiftListItem = (RelativeLayout) convertview.findViewById(R.id.rl_gift_list_item);
            viewHolder.tvTitle = (TextView) convertview.findViewById(R.id.tv_title);
            viewHolder.tvPoints = (TextView) convertview.findViewById(R.id.tv_points);
            viewHolder.tvCode = (TextView) convertview.findViewById(R.id.tv_code);
            viewHolder.lastNumberTv = (TextView) convertview.findViewById(R.id.last_number_text);
            viewHolder.plusImg = (ImageView) convertview.findViewById(R.id.plus_img);
            viewHolder.reduceImg = (ImageView) convertview.findViewById(R.id.reduce_img);
            viewHolder.goodsNum = (TextView) convertview.findViewById(R.id.goods_num);

            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        // A null gift returns the row without rebinding it.
        GoodsGiftVo item = giftList.get(position);

        if (item == null) {
            return convertview;
        }

        viewHolder.tvTitle.setText(item.getName() == null ? "" : item.getName());
        viewHolder.tvPoints.setText(item.getPoint() + "积分");

        // Only type 2 gifts show the code line, and the stock line for non-organization accounts.
        // Other types hide both.
        if (item.getType() != null && item.getType() == 2) {
            viewHolder.tvCode.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(item.getInnerCode()) && isFuxie) {
                viewHolder.tvCode.setText(item.getInnerCode() + "    " + item.getGoodsColor() + "    "
                        + item.getGoodsSize());
            } else if (!CommonUtils.isEmpty(item.getBarCode())) {
                viewHolder.tvCode.setText(item.getBarCode());
            } else {
                viewHolder.tvCode.setText("");
            }
            // A null gift store means no limit, and the row says so instead of showing a number.
            if (!AccountTypeUtils.isOrganization()) {
                viewHolder.lastNumberTv.setVisibility(View.VISIBLE);
                viewHolder.lastNumberTv.setText(item.getGiftStore() != null ? "剩余数量：" + integerFormat.format(item.getGiftStore())
                        : "剩余数量：不限");
            }
        } else {
            viewHolder.tvCode.setVisibility(View.GONE);
            viewHolder.lastNumberTv.setVisibility(View.GONE);
        }

        // Tags are reset on every bind because rows are recycled, and onClick turns the tag back
        // into the list position.
        viewHolder.plusImg.setOnClickListener(this);
        viewHolder.plusImg.setTag(position);
        viewHolder.reduceImg.setOnClickListener(this);
        viewHolder.reduceImg.setTag(position);
        viewHolder.goodsNum.setTag(position);
        viewHolder.goodsNum.setOnClickListener(this);
        // A null count shows as "0".
        viewHolder.goodsNum.setText(item.getCount() != null ? item.getCount().toString() : "0");

        // At zero, the count and minus views are hidden and the plus icon changes. Any other count
        // shows both.
        if (item.getCount() != null && item.getCount() != 0) {
            viewHolder.goodsNum.setVisibility(View.VISIBLE);
            viewHolder.reduceImg.setVisibility(View.VISIBLE);
            viewHolder.plusImg.setImageResource(R.drawable.order_goods_detail_2);

        } else {
            viewHolder.goodsNum.setVisibility(View.GONE);
            viewHolder.reduceImg.setVisibility(View.GONE);
            viewHolder.plusImg.setImageResource(R.drawable.order_goods_detail_3);
        }

        return convertview;
    }

    @Override
    public void onClick(View v) {
        // This assumes plus, minus and count are siblings under one parent, because the other two
        // are found from there.
        View parent = (View) v.getParent();
        goods_num = (TextView) parent.findViewById(R.id.goods_num);
        ImageView reduce_view = (ImageView) parent.findViewById(R.id.reduce_img);
        ImageView plus_view = (ImageView) parent.findViewById(R.id.plus_img);
        BigDecimal number = null;
        int position = Integer.parseInt("" + v.getTag());
        goodsGiftVo = giftList.get(position);
        // If the count text is empty, the click is ignored entirely and calculatePoints is not
        // called.
        if (!goods_num.getText().toString().equals("")) {
            BigDecimal tmp = new BigDecimal(goods_num.getText().toString());

            BigDecimal a = new BigDecimal(1);

            int id = v.getId();

            // The views are shown before the stock check. With a stock of 3 and a count of 3, plus
            // gives 4, which is over 3, so an error dialog appears and neither the text nor the
            // count changes.
            if (id == R.id.plus_img) {
                goods_num.setVisibility(View.VISIBLE);
                reduce_view.setVisibility(View.VISIBLE);
                plus_view.setImageResource(R.drawable.order_goods_detail_2);
                number = tmp.add(a);
                if (!AccountTypeUtils.isOrganization() && goodsGiftVo.getGiftStore() != null
                        && number.compareTo(goodsGiftVo.getGiftStore()) > 0) {
                    ErrDialog dialog = new ErrDialog(context, "兑换数量大于实体门店可兑换数量!", 1);
                    dialog.show();
                    return;
                }
            } else if (id == R.id.goods_num) {
                // This branch leaves number null, so only calculatePoints runs now. The new value
                // arrives later through onItemCallBack.
                showNumberKeyBord("", goods_num.getText().toString());
            } else {
                // Minus is hidden at zero, so stepping from 1 to 0 hides it and the count cannot
                // go negative through this button.
                number = tmp.subtract(a);
                if (number.compareTo(BigDecimal.ZERO) == 0) {
                    goods_num.setVisibility(View.GONE);
                    reduce_view.setVisibility(View.GONE);
                    plus_view.setImageResource(R.drawable.order_goods_detail_3);
                }
            }
            if (number != null) {
                // The check is true only when number exceeds 999999. For example, 999999 plus 1
                // gives 1000000, which returns without updating the count.
                if (new BigDecimal(999999).compareTo(number) <= -1) {
                    return;
                }
                goods_num.setText(integerFormat.format(number));
                // Steps of one from a whole count keep the value an integer, so it can be stored
                // as int.
                goodsGiftVo.setCount(Integer.parseInt(number.toString()));
            }
            context.calculatePoints();
        }

    }

    /**
     * Attaches the keyboard to the activity's retail_main_layout and prefills it with the current
     * count. A later call reuses the same keyboard.
     */
    public void showNumberKeyBord(String note, String itemName) {
        int id = 6;
        int inputType = 2;
        maincontent = (ViewGroup) context.findViewById(R.id.retail_main_layout);
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(context, context.getLayoutInflater(), maincontent, this, false,
                    id, note, -1);
            widgetKeyBordView.setInputType(inputType);
            widgetKeyBordView.setZeroAllow(true);
        }
        widgetKeyBordView.show(note, itemName);
    }

    @Override
    public void onItemCallBack(INameItem item, String changeFlag) {
        // A null item changes nothing.
        if (item == null) {
            return;
        }
        // Applies the same stock limit as the plus button. With a stock of 3, an entry of 5 shows
        // the error and is dropped.
        if (!StringUtils.isEmpty(item.getItemName())) {
            BigDecimal count = new BigDecimal(item.getItemName());
            if (!AccountTypeUtils.isOrganization() && goodsGiftVo.getGiftStore() != null
                    && count.compareTo(goodsGiftVo.getGiftStore()) > 0) {
                ErrDialog dialog = new ErrDialog(context, "兑换数量大于实体门店可兑换数量!", 1);
                dialog.show();
                return;
            }
        }
        // An empty entry is written as empty text, and the block below then stores a count of 0.
        goods_num.setText(item.getItemName());

        if (StringUtils.isEmpty(goods_num.getText().toString())) {
            goodsGiftVo.setCount(0);
        } else {
            BigDecimal count = new BigDecimal(goods_num.getText().toString());
            goodsGiftVo.setCount(Integer.parseInt(count.toString()));
        }
        // The row is drawn again from the count: an empty or zero entry shows 0 with the count
        // and minus views hidden, so plus works again and minus cannot go below zero.
        notifyDataSetChanged();
        // The total is recalculated only after the count has been stored.
        context.calculatePoints();

    }
}
