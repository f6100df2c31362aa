/*
 * Binds refund and return records to CommonAdapter rows: customer name, phone, refund amount,
 * return number, creation time and a status label whose text and colour come from the numeric
 * status. When style is 1 the row hides its arrow and shows a checkbox backed by a boolean array
 * indexed by the holder's position. Every toggle calls ChangeRightView so the host can update its
 * title button. reset clears every flag and redraws.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.util.DateUtil;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.List;

public class RefundListAdapter extends CommonAdapter<RetailSellReturnVo> {
    /**
     * One flag per row position, used only in style 1; it must be at least as long as the data,
     * because the holder's position indexes it directly.
     */
    private boolean [] selectStatus;

    /**
     * Value 1 turns on batch selection; any other value leaves arrow and checkbox visibility as
     * they already are.
     */
    private int style;

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Swaps the flag array, for example after the data changes size; it does not redraw by itself.
     */
    public void setSelectStatus(boolean[] selectStatus) {
        this.selectStatus = selectStatus;
    }

    private ChangeRightView changeRightView;

    public RefundListAdapter(Context context, List<RetailSellReturnVo> mData, int resourceId, boolean [] selectStatus, int style,ChangeRightView changeRightView) {
        super(context, mData, resourceId);
        this.style = style;
        this.selectStatus = selectStatus;
        this.changeRightView = changeRightView;
    }

    @Override
    public void conver(ViewHolder holder, RetailSellReturnVo entity) {
        if (entity != null) {
            String timeStr = "";
            long time = entity.getCreateTime() != null ? entity.getCreateTime().longValue() : 0;
            // A missing creation time is formatted as 0; below, a missing amount shows as zero
            // after the currency sign, and the return number is joined to an empty string, so a
            // null code shows as the text null.
            timeStr = DateUtil.timeToStrYMDHM_EN(time);
            // 姓名
            holder.setTextView(R.id.refund_name_tv,
                    entity.getCustomerName(), "");
            // 手机号
            holder.setTextView(R.id.refund_phone_tv,
                    entity.getCustomerMobile(), "");
            // 退款金额
            holder.setTextView(R.id.refund_cost_tv,
                    " \u00A5"
                            + (entity.getDiscountAmount() != null ? entity
                            .getDiscountAmount() : BigDecimal.ZERO), "");
            // 退货编号

            holder.setTextView(R.id.refund_number_tv, "" +
                    entity.getGlobalCode(), "");
            // 创建时间
            holder.setTextView(R.id.refund_time_tv,
                    timeStr, "");
            // 状态
            if (entity.getStatus() == 1) {
                // Statuses 1, 4 and 5 (pending review, returning, awaiting refund) share one
                // colour, 2 and 3 (refund succeeded, return approved) another, 6 and 7 (return
                // refused, refund refused) a third, and 8 (return cancelled) its own.
                holder.setTextView(R.id.refund_status_tv,
                        "待审核", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#0088cc"));
            } else if (entity.getStatus() == 2) {
                holder.setTextView(R.id.refund_status_tv,
                        "退款成功", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#00aa22"));
            }  else if (entity.getStatus() == 3) {
                holder.setTextView(R.id.refund_status_tv,
                        "同意退货", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#00aa22"));
            }  else if (entity.getStatus() == 4) {
                holder.setTextView(R.id.refund_status_tv,
                        "退货中", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#0088cc"));
            } else if (entity.getStatus() == 5) {
                holder.setTextView(R.id.refund_status_tv,
                        "待退款", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#0088cc"));
            }  else if (entity.getStatus() == 6) {
                holder.setTextView(R.id.refund_status_tv,
                        "拒绝退货", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#cc0000"));
            }  else if (entity.getStatus() == 7) {
                holder.setTextView(R.id.refund_status_tv,
                        "拒绝退款", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#cc0000"));
            } else if (entity.getStatus() == 8) {
                holder.setTextView(R.id.refund_status_tv,
                        "取消退货", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#666666"));
            }   else {
                // Any status outside 1 to 8 is shown as refund failed, in the same colour as the
                // refusals.
                holder.setTextView(R.id.refund_status_tv,
                        "退款失败", "");
                ((TextView) holder.getView(R.id.refund_status_tv))
                        .setTextColor(Color.parseColor("#cc0000"));
            }
            if(style==1){
                // 箭头
                ((ImageView)holder.getConvertView().findViewById(R.id.arrow_right_img)).setVisibility(View.GONE);
                // CheckBox
                CheckBox batch_checkbox = (CheckBox)holder.getConvertView().findViewById(R.id.refund_order_checkbox);
                batch_checkbox.setVisibility(View.VISIBLE);
                // The listener is set before setChecked, so restoring a recycled box writes only
                // this row's slot; each change then asks the host to refresh its title view.
                batch_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectStatus[holder.getPosition()] = isChecked;
                        changeRightView.setTitleRightView();
                    }
                });
                batch_checkbox.setChecked(selectStatus[holder.getPosition()]);

            }
        }
    }

    /**
     * Clears every flag, then redraws; while visible rows are rebound, setChecked may fire the
     * listener for boxes that change, which calls the host callback.
     */
    public void reset() {
        for (int i = 0; i < selectStatus.length; i++) {
            selectStatus[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Lets the host react to selection changes, such as showing or hiding a batch-action button.
     */
    public interface ChangeRightView{
        void setTitleRightView();
    }

}
