/*
 * Binds CustomerInfoVo records to member list rows with the same row rules as MemberAdapter, but
 * extends BaseMemberAdapter. The card summary text comes from getCardInfos, inherited from
 * BaseMemberAdapter because this class defines none. getView reuses rows through the tagged
 * ViewHolder and fills the name, avatar, phone and cards for each position. setDatas only replaces
 * the list reference.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.util.StringUtils;

import java.util.List;

public class MemberChongZhiAdapter extends BaseMemberAdapter {

    /**
     * Nullable backing list; getCount and getItem treat null as an empty list, but getView reads
     * it unguarded.
     */
    private List<CustomerInfoVo> datas;

    private LayoutInflater inflater;
    private Context          context;
    private RetailApplication restApplication = RetailApplication.getInstance();

    public MemberChongZhiAdapter(Context context, List<CustomerInfoVo> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        CustomerInfoVo vo = null;
        // Only a fresh row is inflated and searched for its child views; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.activity_member_chongzhi_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mCustomerImg = (CircularImage) view.findViewById(R.id.customer_img);
            viewHolder.mCustomerImgDefalut = (CircularImage) view
                    .findViewById(R.id.customer_img_defalut);
            viewHolder.mName = (TextView) view.findViewById(R.id.name);
            viewHolder.mPhone = (TextView) view.findViewById(R.id.phone);
            viewHolder.mCardsInfos = (TextView) view.findViewById(R.id.card_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        vo = datas.get(position);
        // Either id being non-empty marks an account row. The name prefers the nested customer's
        // name when that customer has an id, then the record's own name when a register id exists,
        // otherwise "-".
        if (!TextUtils.isEmpty(vo.getCustomerId())
            || !TextUtils.isEmpty(vo.getCustomerRegisterId())) {
            if (!TextUtils.isEmpty(vo.getCustomer().getId())) {
                viewHolder.mName.setText(String.format("%s",
                    StringUtils.defaultIfEmpty(vo.getCustomer().getName(), "-")));
            } else if (!TextUtils.isEmpty(vo.getCustomerRegisterId())) {
                viewHolder.mName.setText(String.format("%s",
                    StringUtils.defaultIfEmpty(vo.getName(), "-")));
            } else {
                viewHolder.mName.setText(String.format("%s", "-"));
            }
            // The customer image path is tried before imgPath. Both avatar views get an explicit
            // visibility in each branch so recycled rows never keep stale avatars.
            if (!TextUtils.isEmpty(vo.getCustomerImgPath())) {
                RetailApplication.imageLoader.displayImage(vo.getCustomerImgPath(),
                    viewHolder.mCustomerImg, RetailApplication.options);
                viewHolder.mCustomerImgDefalut.setVisibility(View.GONE);
                viewHolder.mCustomerImg.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(vo.getImgPath())) {
                RetailApplication.imageLoader.displayImage(vo.getImgPath(),
                    viewHolder.mCustomerImg, RetailApplication.options);
                viewHolder.mCustomerImgDefalut.setVisibility(View.GONE);
                viewHolder.mCustomerImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                viewHolder.mCustomerImg.setVisibility(View.GONE);
            }
            // A null mobile shows "手机：-" and also restores the default avatar, overriding any
            // image chosen just above.
            if (vo.getMobile() != null) {
                viewHolder.mPhone.setText(String.format("手机：%s",
                    StringUtils.defaultIfEmpty(vo.getMobile(), "-")));
            } else {
                viewHolder.mPhone.setText("手机：-");
                viewHolder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                viewHolder.mCustomerImg.setVisibility(View.GONE);
            }
        } else {
            // Rows without any id always get the default avatar and a string resource instead of a
            // name. Their phone text has no prefix unless the mobile is null.
            viewHolder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
            viewHolder.mCustomerImg.setVisibility(View.GONE);
            if (vo.getMobile() != null) {
                viewHolder.mPhone.setText(String.format("%s",
                    StringUtils.defaultIfEmpty(vo.getMobile(), "-")));
            } else {
                viewHolder.mPhone.setText("手机：-");
            }
            viewHolder.mName.setText(context
                    .getString(R.string.member_infos_memo_not_account_info));

        }
        // Card text and colour share one test: a non-empty cardNames array gives green, and null
        // or empty gives common_red.
        viewHolder.mCardsInfos.setText(getCardInfos(datas.get(position).getCardNames()));
        viewHolder.mCardsInfos.setTextColor((datas.get(position).getCardNames() != null && datas
            .get(position).getCardNames().length > 0) ? context.getResources().getColor(
            R.color.green) : context.getResources().getColor(R.color.common_red));
        return view;
    }

    static class ViewHolder {
        CircularImage mCustomerImg;
        CircularImage mCustomerImgDefalut;
        TextView      mName;
        TextView      mPhone;
        TextView      mCardsInfos;         // 领卡信息
    }

    /**
     * 设置数据源
     * 
     * @param datas
     */
    public void setDatas(List<CustomerInfoVo> datas) {
        // Only the reference changes; rows refresh after the adapter is notified.
        this.datas = datas;
    }

}
