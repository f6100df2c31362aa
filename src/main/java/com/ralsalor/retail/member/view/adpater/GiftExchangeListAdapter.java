/*
 * Renders the gift-exchange list in pinned sections. Type 1 items fill a title row with their
 * title, and their content goes into the mLogo text. Type 0 items take a GiftPojo from their
 * params and show its name, required points and price. Tapping a gift row sends that gift to the
 * GiftExchangeListActivity given through setParentActivity, which must be set before rows are
 * clicked.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.pinnedsection.base.BasePinnedNoBlackAdapter;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.point.GiftPojo;
import com.ralsalor.retail.member.view.activity.giftExchangeSet.GiftExchangeListActivity;

import java.util.List;

/**
 * 礼品兑换item的适配器
 *
 */
public class GiftExchangeListAdapter extends BasePinnedNoBlackAdapter {

    private GiftExchangeListActivity parentActivity;

    private LayoutInflater layoutInflater;

    /**
     * 构造方法
     *
     * @param mContext  上下文
     * @param dataArray itemData
     */
    public GiftExchangeListAdapter(Context mContext, Item[] dataArray) {
        super(mContext, dataArray);
        this.context = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getAdapterView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listener can read viewHolder.gift. That field is read at click time,
        // so a recycled view reports the gift bound to it most recently.
        final ViewHolder viewHolder;

        //设置数据
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row's root layout params from XML are not applied.
            convertView = layoutInflater.inflate(R.layout.gift_exchange_list_item, null);

            //title
            viewHolder.mTitleItem = (RelativeLayout) convertView.findViewById(R.id.title_item);
            //正常item
            viewHolder.contentItem = (RelativeLayout) convertView.findViewById(R.id.content_item);
            viewHolder.mTitleItemName = (TextView) convertView.findViewById(R.id.title_item_name);
            viewHolder.mLogo = (TextView) convertView.findViewById(R.id.txtlogo);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.txtLabel);
            viewHolder.mVal = (TextView) convertView.findViewById(R.id.txtValue);
            viewHolder.imgMore = (ImageView) convertView.findViewById(R.id.imgMore);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Item item = getItem(position);
        if (item.getType() == 1) {
            //设置标题
            viewHolder.mTitleItemName.setText(item.getTitle());
            viewHolder.mLogo.setText(item.getContent());
            viewHolder.mTitleItem.setVisibility(View.VISIBLE);
            viewHolder.contentItem.setVisibility(View.GONE);

            if (convertView.getVisibility() == View.INVISIBLE)
                convertView.setVisibility(View.VISIBLE);

        } else if (item.getType() == 0) {
            //设置礼品
            List<Object> list = item.getParams();
            // Only the first parameter is read as the gift; with null params no gift is shown.
            viewHolder.gift = list != null ? (GiftPojo) list.get(0) : null;

            viewHolder.mTitleItem.setVisibility(View.GONE);
            // A gift row without a gift hides its content and returns early, leaving the title
            // block hidden as well.
            if (viewHolder.gift == null) {
                viewHolder.contentItem.setVisibility(View.GONE);
                return convertView;
            }
            viewHolder.contentItem.setVisibility(View.VISIBLE);
            //赠品名称
            viewHolder.mName.setText(viewHolder.gift.getItemName());
            //所需积分
            viewHolder.mVal.setText(viewHolder.gift.getItemValue() + "积分");
            //商品金额
            int iFee = viewHolder.gift.getCardFee().intValue();

            // Two nested big tags enlarge the amount in dark grey, followed by the 元 unit at
            // normal size.
            viewHolder.mLogo.setText(Html.fromHtml("<font color='#333333'><big><big>" + iFee + "</big></big></font>元"));

            viewHolder.contentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current gift to the activity's itemCliclk.
                    parentActivity.itemCliclk(viewHolder.gift);
                }
            });

        }

        return convertView;
    }

    /**
     * 设置父activity
     */
    public void setParentActivity(GiftExchangeListActivity parentactivity) {
        this.parentActivity = parentactivity;
    }

    public void setDatas(Item[] objects) {
        generateDataset(objects, true);
    }

    /**
     * Static holder that also keeps the gift currently bound to the row for the click handler.
     */
    static class ViewHolder {
        //title
        RelativeLayout mTitleItem;
        TextView mTitleItemName;

        //正常item
        RelativeLayout contentItem;
        TextView mLogo;
        TextView mName;
        TextView mVal;
        ImageView imgMore;

        GiftPojo gift;
    }
}
