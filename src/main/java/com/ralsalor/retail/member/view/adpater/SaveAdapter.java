/*
 * Backs the card list in the drawer. Each row shows a card's type name and card code, with empty
 * text where the kind card or the card is null. A null list shows no rows.
 */
package com.ralsalor.retail.member.view.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;

import java.util.List;

/**
 * The member's cards in the drawer of the flow screens: card type name and card code.
 */
public class SaveAdapter extends BaseAdapter {

    private Activity context;

    private List<CardAndKindCardVo> cardList;

    public SaveAdapter(Activity context, List<CardAndKindCardVo> cardList) {
        this.context = context;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drawer can be given a missing card list without
        // failing here.
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is none to reuse. Both texts are set again for every
        // row, so a reused row keeps no old values.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.member_save_card_item, parent, false);
        }
        CardAndKindCardVo cardVo = cardList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_save_card_name);
        TextView code = (TextView) convertView.findViewById(R.id.tv_save_card_code);
        name.setText(cardVo.getKindCard() == null ? "" : cardVo.getKindCard().getName());
        code.setText(cardVo.getCard() == null ? "" : cardVo.getCard().getCode());
        return convertView;
    }
}
