/*
 * Fills a list with a member's account cards. Each row shows the card name, the recharge shop when
 * one is known, the expiry date and, when the card's showGoodsView flag is set and it has a goods
 * list, one line per goods with its remaining times. Tapping a row hands its card to the listener;
 * the adapter only draws what the card already holds. Rows are reused through a ViewHolder kept in
 * the row's tag.
 */
package com.ralsalor.retail.member.view.activity.accountservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.data.AccountGoodsVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A member's account cards; tapping a card asks the listener for its goods, which the row shows
 * while the card's showGoodsView flag is set.
 */
public class AccountServiceListAdapter extends BaseAdapter {

    /**
     * Called with the tapped row's card.
     */
    public interface loadAccountGoodsListInterface {
        void getAccountServiceGoodsList(AccountCardVo accountCardVo);
    }

    private Context context;
    private List<AccountCardVo> accountCardVos;
    private loadAccountGoodsListInterface listener;
    /**
     * When true, card names are drawn disabled, since each row sets enabled to !valid. It defaults
     * to false.
     */
    private boolean valid;

    public AccountServiceListAdapter(Context context, List<AccountCardVo> accountCardVos, loadAccountGoodsListInterface listener) {
        this.context = context;
        this.accountCardVos = accountCardVos;
        this.listener = listener;
    }

    /**
     * Affects only rows drawn afterwards, so rows already on screen keep their look until the list
     * is redrawn.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem, which has no guard, is never reached for
        // it.
        return accountCardVos == null ? 0 : accountCardVos.size();
    }

    @Override
    public AccountCardVo getItem(int position) {
        return accountCardVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its layout and caches its four child views. A reused row takes them
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_service_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_account_service_name);
            holder.shop = (TextView) convertView.findViewById(R.id.tv_account_service_shop);
            holder.expiry = (TextView) convertView.findViewById(R.id.tv_account_service_expiry);
            holder.goods = (LinearLayout) convertView.findViewById(R.id.ll_account_service_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures this row's card.
        final AccountCardVo accountCardVo = getItem(position);
        holder.name.setText(accountCardVo.getAccountCardName());
        holder.name.setEnabled(!valid);
        if (accountCardVo.getShopEntityName() != null) {
            holder.shop.setVisibility(View.VISIBLE);
            holder.shop.setText("充值门店：" + accountCardVo.getShopEntityName());
        } else {
            holder.shop.setVisibility(View.GONE);
        }
        // A null or negative expiry, for example -1, shows the no-date text. Otherwise the value
        // is read as epoch milliseconds and formatted as yyyy-MM-dd in the device's time zone.
        if (accountCardVo.getExpiryDate() == null || accountCardVo.getExpiryDate() <= -1) {
            holder.expiry.setText("有效期至：" + context.getString(R.string.edit_text_nonedate));
        } else {
            holder.expiry.setText("有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(accountCardVo.getExpiryDate())));
        }
        // Cleared on every bind, because a reused row may still hold goods lines of another card.
        holder.goods.removeAllViews();
        // Goods show only when the flag is set and the list is non-null. An empty list leaves the
        // container visible but empty.
        if (accountCardVo.isShowGoodsView() && accountCardVo.getAccountGoodsVoList() != null) {
            holder.goods.setVisibility(View.VISIBLE);
            for (AccountGoodsVo goodsVo : accountCardVo.getAccountGoodsVoList()) {
                View item = LayoutInflater.from(context).inflate(R.layout.account_service_goods_item, holder.goods, false);
                ((TextView) item.findViewById(R.id.tv_account_service_goods_name)).setText(goodsVo.getGoodsName());
                ((TextView) item.findViewById(R.id.tv_account_service_goods_times)).setText(
                        goodsVo.getConsumeTime() == null ? "" : "剩余" + goodsVo.getConsumeTime() + "次");
                holder.goods.addView(item);
            }
        } else {
            holder.goods.setVisibility(View.GONE);
        }
        // Set on every bind so a reused row reports its current card, not the one it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getAccountServiceGoodsList(accountCardVo);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView shop;
        TextView expiry;
        LinearLayout goods;
    }
}
