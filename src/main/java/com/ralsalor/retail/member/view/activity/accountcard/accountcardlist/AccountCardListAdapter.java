/*
 * Turns each account card into a row showing its name, recharge shop, validity in days, price,
 * goods kind count and sales number. Rows are recycled through a holder kept in the view's tag.
 * Each field is written only when the card carries a value for it.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcardlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.util.AccountTypeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AccountCardListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows and reading string resources.
     */
    private AccountCardListActivity context;
    private List<AccountCardVo> accountCardVos;
    /**
     * Up to two decimals with trailing zeros dropped, so a price of 12.50 shows as "￥12.5" and
     * 8.00 as "￥8".
     */
    private DecimalFormat NF = new DecimalFormat("#.##");

    public AccountCardListAdapter(AccountCardListActivity context, List<AccountCardVo> cardVos) {

        this.context = context;
        this.accountCardVos = cardVos;

    }

    @Override
    public int getCount() {
        return accountCardVos.size();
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
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_card_list_item_layout,parent,false);
            holder =  new ViewHolder();
            holder.accountCardName = convertView.findViewById(R.id.tv_account_card_name);
            holder.accountRechargeShopname = convertView.findViewById(R.id.tv_account_recharge_shopname);
            holder.effectiveDays = convertView.findViewById(R.id.tv_account_card_effective_days);
            holder.accountCardSalePrice = convertView.findViewById(R.id.tv_account_card_price);
            holder.accountCardGoodsKind = convertView.findViewById(R.id.account_goods_kind);
            holder.accountCardSaleNum = convertView.findViewById(R.id.account_goods_sale_num);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        AccountCardVo accountCardVo = getItem(position);

        if(accountCardVo != null){
            if(accountCardVo.getAccountCardName() != null){
                holder.accountCardName.setText(accountCardVo.getAccountCardName());
            }
            // The recharge shop line appears only for chain accounts with a shop name. Otherwise
            // it is hidden, so a recycled row does not show a stale shop.
            if(accountCardVo.getShopEntityName() != null && AccountTypeUtils.isChain()){
                holder.accountRechargeShopname.setVisibility(View.VISIBLE);
                holder.accountRechargeShopname.setText("充值门店："+accountCardVo.getShopEntityName());
            }else {
                holder.accountRechargeShopname.setVisibility(View.GONE);
            }
            if(accountCardVo.getExpiryDate() != null){
                // An expiry value of -1 or less shows the no-expiry text; for example 30 fills the
                // effective days format with "30".
                if(accountCardVo.getExpiryDate() <= -1){
                    holder.effectiveDays.setText("有效期(天)："+context.getString(R.string.edit_text_nonedate));

                }else {
                    holder.effectiveDays.setText(String.format(context.getString(R.string.effective_days),String.valueOf(accountCardVo.getExpiryDate())));
                }
            }
            if(accountCardVo.getPrice() != null){
                // The yuan sign is added before the formatted price.
                holder.accountCardSalePrice.setText("￥"+NF.format(accountCardVo.getPrice()));
            }
            if(accountCardVo.getGoodsKindCount() != null){
                holder.accountCardGoodsKind.setText(String.valueOf(accountCardVo.getGoodsKindCount()));
            }
            if(accountCardVo.getSalesNum() != null){
                holder.accountCardSaleNum.setText(String.valueOf(accountCardVo.getSalesNum()));
            }



        }
        return convertView;
    }

    /**
     * Caches the six text views of one row so getView avoids repeated lookups.
     */
    private class ViewHolder{
        TextView accountCardName;
        TextView accountRechargeShopname;
        TextView effectiveDays;
        TextView accountCardSalePrice;
        TextView accountCardGoodsKind;
        TextView accountCardSaleNum;
    }
}
