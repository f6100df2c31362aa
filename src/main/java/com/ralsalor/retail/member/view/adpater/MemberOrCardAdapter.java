/*
 * List adapter that shows one customer row per CustomerInfoVo, with an avatar, a name, a phone
 * line and card text. Rows are recycled through a ViewHolder stored as the view tag. Each bind
 * rebuilds every field and both avatar visibilities so that no state leaks between rows. The list
 * can be replaced through setDatas.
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

/**
 * getCardInfos, used when binding, comes from BaseMemberAdapter.
 */
public class MemberOrCardAdapter extends BaseMemberAdapter {

    private Context context;
    /**
     * May be null, and getCount then reports 0. setDatas only swaps this reference; nothing here
     * refreshes the list.
     */
    private List<CustomerInfoVo> datas;
    private LayoutInflater inflater;

    public MemberOrCardAdapter(Context context , List<CustomerInfoVo> datas) {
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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its lookups in the tag; a recycled row reads
        // them back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_querymemberorcard_item, null);
            holder = new ViewHolder();
            holder.mCustomerImg = (CircularImage) convertView.findViewById(R.id.customer_img);
            holder.mCustomerImgDefalut = (CircularImage) convertView.findViewById(R.id.customer_img_defalut);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mPhone = (TextView) convertView.findViewById(R.id.phone);
            holder.mCardsInfos = (TextView) convertView.findViewById(R.id.card_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置item数据
        CustomerInfoVo item = datas.get(position);
        // When both ids are empty, the row shows the default avatar, a fixed name string and the
        // bare mobile number. An empty mobile becomes "-", while a null mobile gets the "手机：-"
        // text.
        if(TextUtils.isEmpty(item.getCustomerId())&&TextUtils.isEmpty(item.getCustomerRegisterId())){
            //会员不在账号管家中
            holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
            holder.mCustomerImg.setVisibility(View.GONE);
            if (item.getMobile() != null) {
                holder.mPhone.setText(String.format("%s", StringUtils.defaultIfEmpty(item.getMobile(), "-")));
            } else {
                holder.mPhone.setText("手机：-");
            }
            holder.mName.setText(context.getString(R.string.member_infos_memo_not_account_info));
        }else {
            //会员信息
            if(!TextUtils.isEmpty(item.getCustomer().getId())) {
                holder.mName.setText(String.format("%s", StringUtils.defaultIfEmpty(item.getCustomer().getName(), "-")));
            }else if(!TextUtils.isEmpty(item.getCustomerRegisterId())){
                holder.mName.setText(String.format("%s", StringUtils.defaultIfEmpty(item.getName(), "-")));
            }else{
                holder.mName.setText(String.format("%s", "-"));
            }


            // The customer image path is tried first, then the member image path, and otherwise
            // the default avatar is used. Both visibilities are set every time because the row may
            // be recycled.
            if (!TextUtils.isEmpty(item.getCustomerImgPath())) {
                RetailApplication.getInstance();
                RetailApplication.imageLoader.displayImage(item.getCustomerImgPath(), holder.mCustomerImg, RetailApplication.options);
                holder.mCustomerImgDefalut.setVisibility(View.GONE);
                holder.mCustomerImg.setVisibility(View.VISIBLE);


            } else if (!TextUtils.isEmpty(item.getImgPath())) {
                //如果账号管家没有。会员端有就加载会员端
                RetailApplication.getInstance();
                RetailApplication.imageLoader.displayImage(item.getImgPath(), holder.mCustomerImg, RetailApplication.options);
                holder.mCustomerImgDefalut.setVisibility(View.GONE);
                holder.mCustomerImg.setVisibility(View.VISIBLE);

            } else {
                holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                holder.mCustomerImg.setVisibility(View.GONE);
            }
            // A null mobile also forces the default avatar, overriding any image chosen above.
            if (item.getMobile() != null) {
                holder.mPhone.setText(String.format("手机：%s", StringUtils.defaultIfEmpty(item.getMobile(), "-")));
            } else {
                holder.mPhone.setText("手机：-");
                holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                holder.mCustomerImg.setVisibility(View.GONE);
            }
        }
        holder.mCardsInfos.setText(getCardInfos(datas.get(position).getCardNames()));
        // The text is green when there is at least one card name, and red when the array is null
        // or empty.
        holder.mCardsInfos.setTextColor(datas.get(position).getCardNames()!= null && datas.get(position).getCardNames().length > 0 ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.common_red));

        return convertView;
    }

    public void setDatas(List<CustomerInfoVo> datas) {
        this.datas = datas;
    }

    static class ViewHolder {
        CircularImage mCustomerImg;
        CircularImage mCustomerImgDefalut;
        TextView mName;
        TextView mPhone;
        TextView mCardsInfos;
    }

}
