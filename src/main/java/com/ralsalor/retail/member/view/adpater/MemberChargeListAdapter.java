/*
 * Shows a member's charge records in a pinned-section list built by BasePinnedBlackAdapter from an
 * Item array. Items of type 1 are section headers, and items of type 0 are records whose first
 * parameter is a DealRecordVo. getAdapterView formats the amount as coloured HTML, shortens the
 * order code according to its first digit, and formats the creation time. A tap on a record calls
 * back into the owning MemberDetailActivity. setItems rebuilds the sections through the base
 * class.
 */
package com.ralsalor.retail.member.view.adpater;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.pinnedsection.base.BasePinnedBlackAdapter;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.DealRecordVo;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.util.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 会员充值list类
 * 
 */
public class MemberChargeListAdapter extends BasePinnedBlackAdapter {

    /**
     * This is both the resource context and the target of row clicks, so it must be the hosting
     * MemberDetailActivity. setDatas can replace it.
     */
    private MemberDetailActivity context;

    /**
     * Two fixed decimals and at least one integer digit: 5 gives "5.00" and 0.5 gives "0.50".
     */
    private DecimalFormat        decimalFormat = new DecimalFormat("#0.00");

    public MemberChargeListAdapter(MemberDetailActivity context, Item[] items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected View getAdapterView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.member_charge_list_item, parent,
                false);
            holder = new ViewHolder();
            holder.title_item = (RelativeLayout) view.findViewById(R.id.title_item);
            holder.title_item_name = (TextView) view.findViewById(R.id.title_item_name);
            /* 金额 */
            holder.content_item = (RelativeLayout) view.findViewById(R.id.content_item);
            holder.money = (TextView) view.findViewById(R.id.money);
            holder.order_no = (TextView) view.findViewById(R.id.order_no);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.weishopflag = (ImageView) view.findViewById(R.id.wei_shop_flag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Item item = getItem(position);
        // Each "-" in the header title becomes the year label, and the month label is appended.
        // Example: "A-B" becomes A, year label, B, month label.
        if (item.type == 1) {
            holder.title_item.setVisibility(View.VISIBLE);
            holder.content_item.setVisibility(View.GONE);
            holder.title_item_name.setText((item.getTitle()).replace("-",
                context.getString(R.string.e_pay_info_no_bill_year))
                    + context.getString(R.string.e_pay_info_no_bill_month));

        } else if (item.type == 0) {
            holder.title_item.setVisibility(View.GONE);
            holder.content_item.setVisibility(View.VISIBLE);
            // Only an outType of exactly "weixin" shows the flag. INVISIBLE rather than GONE keeps
            // the row layout the same width either way.
            String outType = ((DealRecordVo) item.getParams().get(0)).getOutType();
            holder.weishopflag
                    .setVisibility((outType != null && outType.equals("weixin")) ? View.VISIBLE
                        : View.INVISIBLE);
            BigDecimal cost = ((DealRecordVo) item.getParams().get(0)).getCost();
            StringBuilder sb = new StringBuilder();
            // 金额的显示
            sb.append("金额：").append(" ");
            // The sign picks the style. A negative cost shows green "- ¥" with its absolute value,
            // so -12.5 gives "- ¥ 12.50". A positive cost shows red "¥". A null or zero cost shows
            // green "- ¥ 0.00".
            if (cost != null && cost.compareTo(BigDecimal.ZERO) != 0) {
                if (cost.compareTo(BigDecimal.ZERO) == -1) {
                    sb.append("<font color='#00AA22'>- ¥ ").append(
                        decimalFormat.format(cost.abs()));
                    sb.append("</font");
                } else {
                    sb.append("<font color='#CC0000'>¥ ").append(decimalFormat.format(cost.abs()));
                    sb.append("</font");
                }
            } else {
                sb.append("<font color='#00AA22'>- ¥ 0.00</font");
            }
            holder.money.setText(Html.fromHtml(sb.toString()));
            // The first digit picks the shortening rule: "1" uses the order rule, "2" uses the
            // cancel-order rule, and any other start uses the ROW rule. A null code prints as
            // empty text.
            String serialNumber = ((DealRecordVo) item.getParams().get(0)).getCode();
            if (null != serialNumber) {
                if (serialNumber.startsWith("1")) {
                    serialNumber = OrderNoUtil.getShortOrderCode(serialNumber);
                } else if (serialNumber.startsWith("2")) {
                    serialNumber = OrderNoUtil.getShortCancelOrderCode(serialNumber);
                } else {
                	serialNumber = OrderNoUtil.getShortROWOrderCode(serialNumber);
                }
            }else{
            	serialNumber = "";
            }
            holder.order_no.setText(String.format(context.getString(R.string.member_charge_item_no), serialNumber));
            // The creation time is formatted to minute precision with the Chinese year, month and
            // day markers before it is put into the string resource.
            holder.time.setText(String.format(context.getString(R.string.member_charge_item_time),
            	DateUtils.toDayString(((DealRecordVo) item.getParams().get(0)).getCreateTime(),
            			"yyyy年MM月dd日 HH:mm")));
        }
        // 点击跳转详情页面
        holder.content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.goMemberChargeDetail((DealRecordVo) item.getParams().get(0));
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * One holder covers both the header section and the record section, because every row inflates
     * the same layout and toggles which section shows.
     */
    public class ViewHolder {
        RelativeLayout title_item;
        TextView       title_item_name;

        RelativeLayout content_item;
        TextView       money;
        ImageView      weishopflag;
        TextView       order_no;
        TextView       time;
    }

    /**
     * Replaces only the activity used for resources and click callbacks; the items stay as they
     * are.
     */
    public void setDatas(MemberDetailActivity context) {
        this.context = context;

    }

    public void setItems(Item[] items) {
        // Hands the new items to the base class to regenerate the pinned sections.
        generateDataset(items, true);
    }

}
