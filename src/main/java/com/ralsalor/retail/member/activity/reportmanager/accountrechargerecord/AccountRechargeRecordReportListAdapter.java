/*
 * Renders each AccountRechargeRecordVo in the activity's shared list as a row showing card name,
 * member name and card number, amount and time. A month header appears only on rows flagged by
 * isShowDate. The adapter holds the activity's list object itself, so it shows whatever the
 * activity last put there once notifyDataSetChanged is called. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AccountRechargeRecordReportListAdapter extends BaseAdapter {
    /**
     * Keeps the given list by reference; the activity clears and refills that same list rather
     * than passing in a new one.
     */
    public AccountRechargeRecordReportListAdapter(AccountRechargeRecordReportListActivity context, ArrayList<AccountRechargeRecordVo> accountRechargeRecordVos) {
        this.context = context;
        this.accountRechargeRecordVos = accountRechargeRecordVos;
    }

    private AccountRechargeRecordReportListActivity context;


    private ArrayList<AccountRechargeRecordVo> accountRechargeRecordVos;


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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled view is given;
        // otherwise the holder stored in its tag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_recharge_record_report_list_item, parent, false);
            holder = new ViewHolder();
            holder.rechargeAccountCardName = (TextView) convertView.findViewById(R.id.recharge_account_card_name);
            holder.rechargeAccountCardPrice = (TextView) convertView.findViewById(R.id.recharge_account_card_price);
            holder.rechargeAccountCardSaleTime = (TextView) convertView.findViewById(R.id.recharge_account_card_sale_time);
            holder.rechargeOptUser = (TextView) convertView.findViewById(R.id.recharge_account_card_optuser);
            holder.head = (LinearLayout) convertView.findViewById(R.id.head);
            holder.headText = (TextView) convertView.findViewById(R.id.headText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountRechargeRecordVo accountRechargeRecordVo = getItem(position);

        // The month header is shown for flagged rows, but its text is set only when the consume
        // date is present.
        if (accountRechargeRecordVo.isShowDate()) {
            holder.head.setVisibility(View.VISIBLE);
            if (accountRechargeRecordVo.getConsumeDate() != null) {
                holder.headText.setText(DateUtil.timeToStrYM_ZH(accountRechargeRecordVo.getConsumeDate()));
            }
        } else {
            holder.head.setVisibility(View.GONE);
        }

        // Member name and card number are joined as name(cardNo): name N and card 42 give N(42), a
        // missing name gives (42), and both missing give an empty string.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(accountRechargeRecordVo.getMemberName())) {
            sb.append(accountRechargeRecordVo.getMemberName());
        }

        if (!StringUtils.isEmpty(accountRechargeRecordVo.getMemberCardNo())) {
            sb.append("(").append(accountRechargeRecordVo.getMemberCardNo()).append(")");
        }

        holder.rechargeOptUser.setText(sb.toString());

        if (accountRechargeRecordVo.getPay() != null) {
            // A negative pay shows a minus sign before the currency sign and then the absolute
            // value, so -12.50 becomes -￥12.50; zero or a positive value shows ￥ followed by the
            // value as is.
            if (BigDecimal.ZERO.compareTo(accountRechargeRecordVo.getPay()) > 0) {
                holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_green));
                holder.rechargeAccountCardPrice.setText("-￥" + accountRechargeRecordVo.getPay().abs());
            } else {
                holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
                holder.rechargeAccountCardPrice.setText("￥" + accountRechargeRecordVo.getPay());
            }

        }


        // The text colour is set again from the action code after the pay check, so the final
        // colour depends on action alone: 1 or 2 gives red, and any other value gives green.
        if (accountRechargeRecordVo.getAction() == 1) {
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
        } else if (accountRechargeRecordVo.getAction() == 2) {
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_red));
        } else {
            holder.rechargeAccountCardPrice.setTextColor(context.getResources().getColor(R.color.standard_green));
        }

        if(accountRechargeRecordVo.getAccountCardName()!=null){
            holder.rechargeAccountCardName.setText(accountRechargeRecordVo.getAccountCardName());
        }

        if(accountRechargeRecordVo.getConsumeDate()!=null){
            // The sale time formats the consume date with timeToStrYMDHM_EN, while the month
            // header uses timeToStrYM_ZH.
            holder.rechargeAccountCardSaleTime.setText(DateUtil.timeToStrYMDHM_EN(accountRechargeRecordVo.getConsumeDate()));
        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView skips findViewById for recycled rows.
     */
    private class ViewHolder {

        TextView rechargeAccountCardName;

        TextView rechargeAccountCardPrice;

        TextView rechargeAccountCardSaleTime;

        TextView rechargeOptUser;

        LinearLayout head;

        TextView headText;

    }

}
