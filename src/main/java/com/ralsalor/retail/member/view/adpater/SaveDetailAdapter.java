/*
 * Renders a member card's money-flow history as list rows, one per MoneyFlowResultVo, choosing
 * text, colour, visibility and click behaviour from each flow's action code. getView reads the
 * row's MoneyFlowVo and pay-mode string, writes the date, gift points and balance, then branches
 * on the action code. Only action-1 rows whose isChanged is not Base.TRUE get a click handler.
 * That handler checks the undo-charge permission and the isGuaShi flag, shows a confirm dialog,
 * and on confirm passes the flow back to the owning SaveDetailActivity through hongchong.
 */
package com.ralsalor.retail.member.view.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.base.Base;
import com.ralsalor.retail.member.data.recharge.vo.MoneyFlowResultVo;
import com.ralsalor.retail.member.data.recharge.vo.MoneyFlowVo;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.view.activity.memberrecharge.SaveDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaveDetailAdapter extends BaseAdapter {

    /**
     * Typed as SaveDetailActivity rather than a plain Context because rows are inflated with its
     * layout inflater and the click path calls its hongchong method.
     */
    private SaveDetailActivity         context;
    /**
     * Held by reference, not copied, so the adapter sees whatever the caller later puts in this
     * list; a null list is handled by getCount and getItem.
     */
    private ArrayList<MoneyFlowResultVo> dataList;

    /**
     * Fixed at construction. When true, an action-1 row that passes the permission check shows an
     * error dialog instead of the confirm dialog.
     */
    private boolean isGuaShi = false;

    public SaveDetailAdapter(SaveDetailActivity context, ArrayList<MoneyFlowResultVo> data, boolean isGuaShi){
        this.context = context;
        this.dataList = data;
        this.isGuaShi = isGuaShi;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the flow, when the
        // list changes.
        return position;
    }

    /**
     * Recycled rows keep whatever the previous item set, so each action branch re-sets visibility,
     * colour and listener; an action code outside 1, 2, 3, 4 and 8 hides the recycled row's
     * amounts and clears its click handling.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            view = context.getLayoutInflater().inflate(R.layout.member_chuzhi_list_item, null);
            holder = new ViewHolder();
            holder.tvAdd = (TextView) view.findViewById(R.id.tv_add);
            holder.tvMinus = (TextView) view.findViewById(R.id.tv_minus);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.tvPayment = (TextView) view.findViewById(R.id.tv_payment);
            holder.ivEdit = (RelativeLayout) view.findViewById(R.id.iv_edit);
            holder.rel_layout = (RelativeLayout) view.findViewById(R.id.rel_layout);
            holder.tvSendSsource = (TextView) view.findViewById(R.id.tv_send_source);
            holder.tvLeftMoney = (TextView) view.findViewById(R.id.tv_left_money);
            // The holder travels in the view's tag, so a recycled convertView skips all the
            // findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        SimpleDateFormat format0 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        // Both are final because the click listener and the dialog callbacks created below capture
        // them.
        final MoneyFlowVo item = dataList.get(position).getMoneyFlowVo();
        final String mmontent = dataList.get(position).getPayModeStr();

        // The action 1 and 3 branches unbox pay and fee into doubles, so both must be non-null for
        // those actions or a NullPointerException is thrown.
        Double moneyPage = item.getPay();
        Double giftPage = item.getFee();
        if (item.getConsumeDate() != null) {
            holder.tvDate.setText(String.format(context.getString(R.string.member_chongzhi_time), format0.format(new Date(
                    item.getConsumeDate()))));
        }

        // A missing gift-point count is shown as 0 rather than as "null".
        Integer giftDegreeTemp = item.getGiftDegree();
        if (giftDegreeTemp == null) {
            giftDegreeTemp = 0;
        }
        holder.tvSendSsource.setText("赠送积分："+ giftDegreeTemp);


        if (item.getConsumeDate() != null) {
            holder.tvDate.setText(String.format(context.getString(R.string.member_chongzhi_time), format0.format(new Date(
                    item.getConsumeDate()))));
        }
        // The balance line is written for every action, including codes that match no branch
        // below.
        holder.tvLeftMoney.setText(context.getString(R.string.member_card_left_money)  + NumberUtils.format2(item.getBalance()));
        // Action 1 shows the fee amount. When pay equals fee, as judged by NumberUtils.isZero on
        // the difference, only the fee is shown. When fee exceeds pay, the excess is appended as a
        // gift: pay 100 and fee 120 show 120 plus a gift of 20.
        if (item.getAction() == 1) {// 充值
            holder.tvAdd.setVisibility(View.VISIBLE);
            double balanceDifference = moneyPage - giftPage;

            if (NumberUtils.isZero(balanceDifference)) {

                holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_chognzhi), NumberUtils.format2(giftPage)));
            } else if (giftPage > moneyPage) {
                Double gift = giftPage - moneyPage;
                holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_chognzhi), NumberUtils.format2(giftPage)) + "  "
                        + String.format(context.getString(R.string.member_chongzhi_has_gift), NumberUtils.format2(gift)));
            }

            // A flow whose isChanged equals Base.TRUE gets the red label and no edit icon, and its
            // row listener is cleared so tapping it does nothing.
            if (item.getIsChanged() != null && item.getIsChanged() == Base.TRUE) {
                holder.ivEdit.setVisibility(View.GONE);
                holder.tvMinus.setVisibility(View.VISIBLE);
                holder.tvMinus.setTextColor(context.getResources().getColor(R.color.common_red));
                holder.tvMinus.setText(context.getString(R.string.member_chongzhi_has_hongchong));
                holder.rel_layout.setOnClickListener(null);
            } else {
                holder.ivEdit.setVisibility(View.VISIBLE);

                holder.tvMinus.setVisibility(View.GONE);
                // The checks run when the row is tapped, not when it is bound, so the permission
                // is read fresh on each tap.
                holder.rel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without this permission, an info dialog naming the operation is the only
                        // effect.
                        if (!CommonUtils.getPermission("ACTION_CARD_UNDO_CHARGE")) {
                            DialogUtils.showInfo(context, context.getString(R.string.have_no_permession,
                                    context.getString(R.string.member_card_chongzhihongchong)));
                            return;
                        }
                        if(isGuaShi){
                            ErrDialog errDialog = new ErrDialog(context, context.getString(R.string.member_cannot_rechange_for_guashi), 1);
                            errDialog.show();
                        } else {
                            // The two bracketed pay-mode labels get a different tip text. Both
                            // dialogs call hongchong with the same captured flow when confirmed,
                            // and the callbacks ignore their event and params.
                            if (mmontent != null && mmontent.equals("[微信]") || mmontent != null && mmontent.equals("[支付宝]")) {//红冲修改
                                DialogUtils.showOpInfo(context, context.getString(R.string.member_chongzhi_dialog_tipss),
                                        new IDialogConfirmCallBack() {

                                            @Override
                                            public void dialogCallBack(String event, Object... params) {
                                                context.hongchong(item);
                                            }
                                        });
                            } else {
                                DialogUtils.showOpInfo(context, context.getString(R.string.member_chongzhi_dialog_tips),
                                        new IDialogConfirmCallBack() {

                                            @Override
                                            public void dialogCallBack(String event, Object... params) {
                                                context.hongchong(item);
                                            }
                                        });
                            }

                        }
                    }
                });
            }
            // The payment line falls back to the "none" string when CommonUtils.isEmpty reports
            // the pay-mode text as empty.
            holder.tvPayment.setVisibility(View.VISIBLE);
            holder.tvSendSsource.setVisibility(View.VISIBLE);
            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.tvPayment.setText(String.format(context.getString(R.string.member_chongzhi_fukuanfangshi), CommonUtils.isEmpty(mmontent) ? context
                    .getString(R.string.none) : mmontent));
        } else if (item.getAction() == 3) {// 红冲
            // Action 3 applies the same pay-versus-fee rule as action 1 with its own format
            // string. It is shown in green, without a payment line, edit icon or click handling.
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvMinus.setVisibility(View.GONE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            double balanceDifference = moneyPage - giftPage;

            if (NumberUtils.isZero(balanceDifference)) {

                holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_hongchong), NumberUtils.format2(giftPage)));
            } else if (giftPage > moneyPage) {
                Double gift = giftPage - moneyPage;
                holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_hongchong), NumberUtils.format2(giftPage)) + "  "
                        + String.format(context.getString(R.string.member_chongzhi_has_gift), NumberUtils.format2(gift)));

            }


            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.green));
            holder.rel_layout.setOnClickListener(null);
            holder.tvSendSsource.setVisibility(View.GONE);
        } else if (item.getAction() == 2) {// 消费

            // Only status 0 shows the green second label. A null or any other status hides it, so
            // a recycled row does not keep it.
            if (item.getStatus() != null && item.getStatus() == 0) {
                holder.tvMinus.setVisibility(View.VISIBLE);
                holder.tvMinus.setTextColor(context.getResources().getColor(R.color.green));
                holder.tvMinus.setText(context.getString(R.string.member_chongzhi_has_huichong));
            } else {
                holder.tvMinus.setVisibility(View.GONE);
            }
            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            // Actions 2, 4 and 8 show the pay amount rather than the fee.
            holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_xiaofei), NumberUtils.format2(moneyPage)));
            holder.rel_layout.setOnClickListener(null);
            holder.tvSendSsource.setVisibility(View.GONE);
        } else if (item.getAction() == 4) {// 撤销消费
            // Actions 4 and 8 share the same red layout and differ only in their format string.
            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.tvMinus.setVisibility(View.GONE);
            holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_huichong), NumberUtils.format2(moneyPage)));
            holder.rel_layout.setOnClickListener(null);
            holder.tvSendSsource.setVisibility(View.GONE);
        } else if (item.getAction() == 8) {// 退货

            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.tvMinus.setVisibility(View.GONE);
            holder.tvAdd.setText(String.format(context.getString(R.string.member_chongzhi_tuihuo), NumberUtils.format2(moneyPage)));
            holder.rel_layout.setOnClickListener(null);
            holder.tvSendSsource.setVisibility(View.GONE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvMinus.setVisibility(View.GONE);
            holder.tvPayment.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.rel_layout.setOnClickListener(null);
            holder.tvSendSsource.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Caches one row's child views; each inflated row gets its own instance, stored as the row's
     * tag.
     */
    static class ViewHolder {
        TextView  tvMinus;
        TextView  tvAdd;
        TextView  tvDate;
        TextView  tvLeftMoney;
        TextView  tvRechargeSource;
        TextView  tvPayment;
        RelativeLayout    ivEdit;
        RelativeLayout rel_layout;
        TextView  tvSendSsource;
    }

    /**
     * Maps order type 1 to the source2 string and 2 to the source1 string, and any other value to
     * the "none" string. A null orderType throws on unboxing.
     */
    private String getRechargeSource(Short orderType) {
        if (orderType == 1) {
            return context.getString(R.string.member_card_recharge_source2);
        } else if (orderType == 2) {
            return context.getString(R.string.member_card_recharge_source1);
        }
        return context.getString(R.string.none);
    }

}
