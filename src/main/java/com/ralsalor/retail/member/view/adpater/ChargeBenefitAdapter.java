/*
 * Renders recharge-benefit entries in a pinned-section list. Each row inflates one layout with a
 * title block, a plan block and an "add plan" footer, and shows one of them by item type. Type 1
 * shows a title. Type 0 shows the footer when its content equals the member_recharge_benefit_add
 * string, and the plan text otherwise. Clicks go to the RechargeActivity given through setData,
 * which must be set before any row is clicked because the handlers call it directly.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.pinnedsection.base.BasePinnedBlackAdapter;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.view.activity.rechargediscount.RechargeActivity;

/**
 * 充值优惠Adapter
 *
 */
public class ChargeBenefitAdapter extends BasePinnedBlackAdapter {


    /**
     * Receives the row clicks; set only through setData.
     */
    private RechargeActivity parentActivity;

    /**
     * 构造方法
     *
     * @param mContext  context
     * @param dataArray array
     */
    public ChargeBenefitAdapter(Context mContext, Item[] dataArray) {
        super(mContext, dataArray);
    }

    @Override
    protected View getAdapterView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;

        // 设置数据
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the XML layout params apply.
            // The holder is kept in the tag so recycled views skip the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.charge_benefit_list_item, parent, false);
            viewHolder = new MyViewHolder();

            // title
            viewHolder.layoutTitleItem = (RelativeLayout) convertView.findViewById(R.id.layoutTitleItem);
            viewHolder.tvTitleItemTitle = (TextView) convertView.findViewById(R.id.tvTitleItemTitle);

            // 内容
            viewHolder.layoutContentItem = (RelativeLayout) convertView.findViewById(R.id.layoutContentItem);
            viewHolder.tvBenefitPlan = (TextView) convertView.findViewById(R.id.tvBenefitPlan);

            // 添加方案
            viewHolder.layoutContentFoot = (LinearLayout) convertView.findViewById(R.id.layoutContentFoot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();

        }

        // Views are recycled, so each branch sets all three block visibilities and clears the
        // listener of the hidden block to drop handlers left by an earlier item. Items of any
        // other type keep whatever the recycled view showed last.
        final Item item = getItem(position);
        if (item.getType() == 1) {
            // title
            viewHolder.layoutTitleItem.setVisibility(View.VISIBLE);
            viewHolder.layoutContentItem.setVisibility(View.GONE);
            viewHolder.layoutContentFoot.setVisibility(View.GONE);
            viewHolder.tvTitleItemTitle.setText(item.getTitle());
            // Any row left INVISIBLE is made visible again; the same check runs after the type
            // branches for every row.
            if (convertView.getVisibility() == View.INVISIBLE)
                convertView.setVisibility(View.VISIBLE);
        } else if (item.getType() == 0) {
            // Item
            viewHolder.layoutTitleItem.setVisibility(View.GONE);
            // The footer row is recognised only by its text matching the localized "add" string,
            // so a plan with that exact text would show as the footer.
            if (context.getString(R.string.member_recharge_benefit_add).equals(item.getContent())) {
                // 添加方案
                viewHolder.layoutContentItem.setVisibility(View.GONE);
                viewHolder.layoutContentFoot.setVisibility(View.VISIBLE);

                viewHolder.layoutContentFoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked item is passed unchanged to the activity; the footer and
                        // plan rows use different callbacks.
                        parentActivity.onFootClick(item);
                    }
                });
                viewHolder.layoutContentItem.setOnClickListener(null);
            } else {
                // 其他方案
                viewHolder.layoutContentItem.setVisibility(View.VISIBLE);
                viewHolder.layoutContentFoot.setVisibility(View.GONE);

                viewHolder.tvBenefitPlan.setText(item.getContent());
                viewHolder.layoutContentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parentActivity.onItemClick(item);
                    }
                });
                viewHolder.layoutContentFoot.setOnClickListener(null);
            }

        }
        if (convertView.getVisibility() == View.INVISIBLE)
            convertView.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * 设置父activity
     */
    public void setData(RechargeActivity parentactivity) {

        this.parentActivity = parentactivity;
    }

    /**
     * Replaces the rows by handing the new items to the base class's generateDataset.
     */
    public void setDatas(Item[] objects) {
        generateDataset(objects, true);
    }

    /**
     * Holds the row's subviews once they are found; it is stored in the view tag.
     */
    class MyViewHolder {
        // title
        RelativeLayout layoutTitleItem; //标题层
        TextView tvTitleItemTitle; //标题

        // 内容
        RelativeLayout layoutContentItem; //内容层
        TextView tvBenefitPlan; //充值优惠

        // 添加方案
        LinearLayout layoutContentFoot;

    }


}
