/*
 * Renders a member's points history as list rows: each DegreeFlowVo in the list given to the
 * constructor becomes one row whose labels, visible views and click behaviour depend on its action
 * code. Rows are recycled through a ViewHolder kept as the view's tag, so each of the five handled
 * action branches sets the visibility of all seven views and either sets or clears the row's click
 * listener. Only action 3 rows with status 1 get a listener. It checks a permission and the
 * isGuaShi flag passed at construction, then asks for confirmation before handing the record to
 * PointsDetailActivity.hongchong.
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
import com.ralsalor.retail.member.data.customer.vo.DegreeFlowVo;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.view.activity.members.PointsDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PointsDetailAdapter extends BaseAdapter {

    /**
     * The activity is used for inflating rows, reading strings, showing dialogs and receiving the
     * hongchong call, so the adapter must be built with that activity.
     */
    private PointsDetailActivity context;

    /**
     * Held by reference. getCount treats null as empty, so getView, which reads the list directly,
     * is never asked for a row when it is null.
     */
    private ArrayList<DegreeFlowVo> dataList;

    /**
     * Read only inside the click handler of action 3 rows. When true, the error dialog replaces
     * the confirmation dialog.
     */
    private boolean isGuaShi= false;

    /**
     * Caches the views of member_points_detail_list_item so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView tvAdd;

        TextView tvAddComment;

        TextView tvMinus;

        TextView tvDate;

        TextView tvNum;

        TextView tvGoodsName;

        TextView tvLeftDegree;

        /**
         * Edit marker, visible only on action 3 rows whose status is 1.
         */
        RelativeLayout ivEdit;
    }

    public PointsDetailAdapter(PointsDetailActivity context, ArrayList<DegreeFlowVo> dataList, boolean isGuaShi) {
        this.context = context;
        this.dataList = dataList;
        this.isGuaShi = isGuaShi;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than failing.
        int count = 0;
        if (dataList == null) {
            count = 0;
        } else {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        if (dataList == null) {
            o = null;
        } else {
            o = dataList.get(position);
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewgroup) {

        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view to reuse. Otherwise the holder
        // stored in its tag is taken back.
        if (convertview == null) {
            convertview = context.getLayoutInflater().inflate(R.layout.member_points_detail_list_item, null);
            viewHolder = new ViewHolder();

            viewHolder.tvAdd = (TextView) convertview.findViewById(R.id.tv_add);
            viewHolder.tvAddComment = (TextView) convertview.findViewById(R.id.tv_add_comment);
            viewHolder.tvMinus = (TextView) convertview.findViewById(R.id.tv_minus);
            viewHolder.tvDate = (TextView) convertview.findViewById(R.id.tv_date);
            viewHolder.tvNum = (TextView) convertview.findViewById(R.id.tv_num);
            viewHolder.tvGoodsName = (TextView) convertview.findViewById(R.id.tv_goods_name);
            viewHolder.tvLeftDegree = (TextView) convertview.findViewById(R.id.tv_left_degree);
            viewHolder.ivEdit = (RelativeLayout) convertview.findViewById(R.id.iv_edit);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        // The consume date is passed to new Date(long), so it is in epoch milliseconds. This
        // pattern renders it as year, month, day, then hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Final so the anonymous click listener below can capture this record.
        final DegreeFlowVo degreeFlowVo = dataList.get(position);

        // The balance line is written for every row, whatever its action.
        viewHolder.tvLeftDegree.setText("积分余额： " + NumberUtils.doubleToString(degreeFlowVo.getDegree()));

        // Action 1 shows the plus line, and adds the comment label only when isChanged is 1.
        if (degreeFlowVo.getAction().shortValue() == 1) {
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            if (degreeFlowVo.getIsChanged() != null && degreeFlowVo.getIsChanged().shortValue() == 1) {
                viewHolder.tvAddComment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvAddComment.setVisibility(View.GONE);
            }
            viewHolder.tvMinus.setVisibility(View.GONE);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.VISIBLE);
            viewHolder.tvGoodsName.setVisibility(View.GONE);
            viewHolder.ivEdit.setVisibility(View.GONE);
            // Clearing the listener matters because a recycled view may still carry the action 3
            // listener bound to another record.
            convertview.setOnClickListener(null);
            viewHolder.tvAdd.setText("消费：+" + degreeFlowVo.getNum());
            // For action 1 the time ends up in tvNum, and tvDate is left hidden.
            viewHolder.tvDate.setText("单号：" + degreeFlowVo.getConsumeDate());
            viewHolder.tvDate.setVisibility(View.GONE);
            // The null check avoids unboxing a null date into new Date(long).
            if (degreeFlowVo.getConsumeDate() != null) {
                viewHolder.tvNum.setText("时间：" + sdf.format(new Date(degreeFlowVo.getConsumeDate())));
            }
            viewHolder.tvAddComment.setText("(已回冲)");
        } else if (degreeFlowVo.getAction().shortValue() == 2) {
            viewHolder.tvAdd.setVisibility(View.GONE);
            viewHolder.tvAddComment.setVisibility(View.GONE);
            viewHolder.tvMinus.setVisibility(View.VISIBLE);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.tvGoodsName.setVisibility(View.GONE);
            viewHolder.ivEdit.setVisibility(View.GONE);
            convertview.setOnClickListener(null);
            viewHolder.tvMinus.setText("红冲：-" + degreeFlowVo.getNum());
            if (degreeFlowVo.getConsumeDate() != null) {
                viewHolder.tvDate.setText("时间：" + sdf.format(new Date(degreeFlowVo.getConsumeDate())));
            }
        } else if (degreeFlowVo.getAction().shortValue() == 5) {
            viewHolder.tvAdd.setVisibility(View.GONE);
            viewHolder.tvAddComment.setVisibility(View.GONE);
            viewHolder.tvMinus.setVisibility(View.VISIBLE);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.tvGoodsName.setVisibility(View.GONE);
            viewHolder.ivEdit.setVisibility(View.GONE);
            convertview.setOnClickListener(null);
            viewHolder.tvMinus.setText("回冲：-" + degreeFlowVo.getNum());
            if (degreeFlowVo.getConsumeDate() != null) {
                viewHolder.tvDate.setText("时间：" + sdf.format(new Date(degreeFlowVo.getConsumeDate())));
            }
        } else if (degreeFlowVo.getAction().shortValue() == 3) {
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            if (degreeFlowVo.getStatus().shortValue() == 1) { // 未回冲 显示编辑
                viewHolder.tvAddComment.setVisibility(View.GONE);
                viewHolder.ivEdit.setVisibility(View.VISIBLE);
                // The listener captures this row's record. It checks in order: permission, then
                // the isGuaShi flag, then user confirmation.
                convertview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The permission key ACTION_CARD_UNDO_GIVE_DEGREE gates the action.
                        // Without it only an info dialog appears.
                        boolean hongchong = CommonUtils.getPermission("ACTION_CARD_UNDO_GIVE_DEGREE");
                        if (!hongchong) {
                            DialogUtils.showInfo(context, context.getString(R.string.have_no_permession, context.getString(R.string.member_card_zengfenhongchong)));
                        } else {
                            if (isGuaShi) {
                                ErrDialog dialog = new ErrDialog(context,
                                        context.getString(R.string.member_cannot_give_for_guashi), 1);
                                dialog.show();
                            } else {
                                // The confirm callback ignores its comment and extra arguments and
                                // passes the captured record to the activity.
                                DialogUtils.showOpInfo(context, "确定要对这条记录进行红冲吗？","确定","取消",
                                        new IDialogConfirmCallBack() {
                                            @Override
                                            public void dialogCallBack(String comment, Object... obj) {
                                                context.hongchong(degreeFlowVo);
                                            }
                                        });
                            }
                        }
                    }
                });
            } else {
                // Any status other than 1 shows the comment label, hides the edit marker and
                // clears the listener.
                viewHolder.tvAddComment.setVisibility(View.VISIBLE);
                viewHolder.ivEdit.setVisibility(View.GONE);
                convertview.setOnClickListener(null);
            }
            viewHolder.tvMinus.setVisibility(View.GONE);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.tvGoodsName.setVisibility(View.GONE);
            viewHolder.tvAdd.setText("赠分：+" + degreeFlowVo.getNum());
            if (degreeFlowVo.getConsumeDate() != null) {
                viewHolder.tvDate.setText("时间：" + sdf.format(new Date(degreeFlowVo.getConsumeDate())));
            }
            viewHolder.tvAddComment.setText("(已红冲)");
        } else if (degreeFlowVo.getAction().shortValue() == 4) {
            viewHolder.tvAdd.setVisibility(View.GONE);
            viewHolder.tvAddComment.setVisibility(View.GONE);
            viewHolder.tvMinus.setVisibility(View.VISIBLE);
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.tvGoodsName.setVisibility(View.VISIBLE);
            viewHolder.ivEdit.setVisibility(View.GONE);
            convertview.setOnClickListener(null);
            viewHolder.tvMinus.setText("兑换：-" + degreeFlowVo.getNum());
            viewHolder.tvDate.setText("兑换商品名称：" + degreeFlowVo.getGiftName());
            if (degreeFlowVo.getConsumeDate() != null) {
                viewHolder.tvGoodsName.setText("时间：" + sdf.format(new Date(degreeFlowVo.getConsumeDate())));
            }
        }
        // Returns the reused or newly inflated row after binding.
        return convertview;
    }
}
