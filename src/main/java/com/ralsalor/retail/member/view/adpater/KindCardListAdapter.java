/*
 * Shows card types in a pinned-section list, with each row coming from the base adapter's Item
 * array. Type 1 items become headers with a title and value. Type 0 items become clickable rows
 * whose KindCard, taken from the item's first param, is passed to
 * MemberCardTypesActivity.itemCliclk. Both kinds share one layout and switch between header and
 * content by visibility, and setDatas rebuilds the rows through generateDataset.
 */
package com.ralsalor.retail.member.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.pinnedsection.base.BasePinnedBlackAdapter;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.view.activity.cardTypeManage.MemberCardTypesActivity;

import java.util.List;

public class KindCardListAdapter extends BasePinnedBlackAdapter {
    private MemberCardTypesActivity parentActivity;
    private LayoutInflater layoutInflater;

    public KindCardListAdapter(MemberCardTypesActivity parentActivity, Item[] items) {
        super(parentActivity, items);
        this.parentActivity = parentActivity;
        layoutInflater = LayoutInflater.from(parentActivity);

    }

    @Override
    protected View getAdapterView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View currentView = convertView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            currentView = layoutInflater.inflate(R.layout.kind_card_list_item, null);
            viewHolder.mTitleItem = (RelativeLayout) currentView.findViewById(R.id.title_item);
            viewHolder.contentItem = (RelativeLayout) currentView.findViewById(R.id.content_item);
            viewHolder.mTitleItemName = (TextView) currentView.findViewById(R.id.title_item_name);
            viewHolder.mTitleItemValue = (TextView) currentView.findViewById(R.id.title_item_val);
            viewHolder.mName = (TextView) currentView.findViewById(R.id.txtLabel);
            viewHolder.mVal = (TextView) currentView.findViewById(R.id.txtValue);
            viewHolder.imgMore = (ImageView) currentView.findViewById(R.id.imgMore);
            currentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Item item = getItem(position);
        if (item.type == 1) {
            viewHolder.mTitleItemName.setText(item.getTitle());
            viewHolder.mTitleItemValue.setText(item.getContent());
            viewHolder.mTitleItem.setVisibility(View.VISIBLE);
            viewHolder.contentItem.setVisibility(View.GONE);
            // A recycled view left INVISIBLE is made visible again whenever it is bound as a
            // header.
            if (currentView.getVisibility() == View.INVISIBLE) {
                currentView.setVisibility(View.VISIBLE);
            }
        } else if (item.type == 0) {
            List<Object> objects = item.getParams();
            // The card lives in the holder, and the click listener reads it at click time, so a
            // recycled row opens the card it currently displays.
            if (objects != null) viewHolder.kindCards = (KindCard) objects.get(0);
            viewHolder.mTitleItem.setVisibility(View.GONE);
            viewHolder.contentItem.setVisibility(View.VISIBLE);
            viewHolder.mName.setText(viewHolder.kindCards.getItemName());
            viewHolder.mVal.setText(viewHolder.kindCards.getItemValue());
            viewHolder.contentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parentActivity.itemCliclk(viewHolder.kindCards);
                }
            });
        }
        return currentView;
    }

    /**
     * Holds the row's views plus the KindCard bound to it, which the content click handler uses.
     */
    static class ViewHolder {
        RelativeLayout mTitleItem;
        RelativeLayout contentItem;
        TextView mTitleItemName;
        TextView mTitleItemValue;
        TextView mName;
        TextView mVal;
        ImageView imgMore;
        KindCard kindCards;
    }

    /**
     * Hands the new items to the base adapter's generateDataset, which rebuilds the rows this
     * adapter draws.
     */
    public void setDatas(Item[] items) {
        generateDataset(items, true);
    }
}
