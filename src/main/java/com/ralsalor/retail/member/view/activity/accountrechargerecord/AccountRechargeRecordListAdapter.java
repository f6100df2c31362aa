/*
 * Feeds the recharge-record ListView: each row shows one AccountRechargeRecordVo from a flat list
 * the adapter wraps, with an optional month header above it. The activity passed in serves as the
 * inflater context and the source of colour resources, and rows are recycled through a ViewHolder
 * kept in each view's tag. The header appears only for records whose showDate flag is set, a flag
 * the logic class sets on the first record of each time group.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 账户充值记录列表适配器
 *
 */
public class AccountRechargeRecordListAdapter extends BaseAdapter {

    /**
     * This is the same list object the caller passed in, not a copy, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private ArrayList<AccountRechargeRecordVo> accountRechargeRecordVos;
    private AccountRechargeRecordListActivity context;

    public AccountRechargeRecordListAdapter(AccountRechargeRecordListActivity context, ArrayList<AccountRechargeRecordVo> accountRechargeRecordVoList) {
        this.context = context;
        this.accountRechargeRecordVos = accountRechargeRecordVoList;
    }

    @Override
    public int getCount() {
        return accountRechargeRecordVos.size();
    }

    @Override
    public AccountRechargeRecordVo getItem(int position) {
        return accountRechargeRecordVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The row's views are inflated and looked up only when no recycled view is offered;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_recharge_record_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.rechargeAccountCardName = (TextView) convertView.findViewById(R.id.recharge_account_card_name);
            holder.rechargeAccountCardPrice = (TextView) convertView.findViewById(R.id.recharge_account_card_price);
            holder.rechargeAccountCardSaleTime = (TextView) convertView.findViewById(R.id.recharge_account_card_sale_time);
            holder.head = (LinearLayout) convertView.findViewById(R.id.head);
            holder.headText = (TextView) convertView.findViewById(R.id.headText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountRechargeRecordVo vo = getItem(position);

        // Visibility is set on both branches because a recycled row may still carry the previous
        // record's header state.
        if(vo.isShowDate()){
            holder.head.setVisibility(View.VISIBLE);
            if(vo.getConsumeDate() != null){
                holder.headText.setText(DateUtil.timeToStrYM_ZH(vo.getConsumeDate()));
            }
        } else {
            holder.head.setVisibility(View.GONE);
        }

        if(vo.getAccountCardName() != null){
            holder.rechargeAccountCardName.setText(vo.getAccountCardName());
        }
        if (vo.getPay() != null) {
            // ZERO.compareTo(pay) > 0 means pay is negative: -12.5 is shown as "-￥12.5" in green,
            // while 0 or 30 fall to the else branch and show as "￥0" or "￥30" in red.
            if (BigDecimal.ZERO.compareTo(vo.getPay()) > 0) {
                 holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_green));
                holder.rechargeAccountCardPrice.setText("-￥" + vo.getPay().abs());
            } else {
                holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
                holder.rechargeAccountCardPrice.setText("￥" + vo.getPay());

            }
        }
        // This runs after the sign check, so the action code decides the final colour: 1 and 2
        // give red and any other value gives green, whatever the sign of pay.
        if (vo.getAction()==1){
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
        }else if (vo.getAction()==2){
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
        }else {
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_green));
        }

        if(vo.getConsumeDate()!=null){
            holder.rechargeAccountCardSaleTime.setText(DateUtil.timeToStrYMDHM_EN(vo.getConsumeDate()));
        }
        return convertView;
    }



    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder{
        TextView rechargeAccountCardName;
        TextView rechargeAccountCardPrice;
        TextView rechargeAccountCardSaleTime;
        TextView headText;
        LinearLayout head;
    }
}
