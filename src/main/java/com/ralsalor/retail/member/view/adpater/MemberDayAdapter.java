/*
 * Binds member records to rows of the day member list, reusing recycled rows through a holder kept
 * as the view's tag. The constructor and setDatas keep the array as a list for binding and also
 * hand the same array to the base adapter. For each row, getAdapterView shows either the loaded
 * avatar or the default image, falls back to a dash for a missing name or phone, and writes the
 * card summary from getCardInfos. That summary is green when the member holds cards and red
 * otherwise.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.list.BaseListBlackNameItemAdapter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.customer.vo.MemberInfoVo;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.util.StringUtils;

import java.util.List;

/**
 * 默认图片使用规则
 */
public class MemberDayAdapter extends BaseListBlackNameItemAdapter {

    private Context context;

    /**
     * Rows are read from this list. setDatas replaces it together with the base adapter's dataset
     * so that both describe the same members.
     */
    private List<MemberInfoVo> dataList;

    public MemberDayAdapter(Context context, MemberInfoVo[] vos) {
        super(context, vos);
        this.context = context;
        dataList = ArrayUtils.arrayToList(vos);
    }

    @Override
    public View getAdapterView(int position, View convertView, ViewGroup parent) {
        ListItemView itemView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.day_member_list_item_view, null);
            itemView = new ListItemView();
            itemView.mImageView = (CircularImage) convertView.findViewById(R.id.customer_img);
            itemView.mImageViewDefalut = (CircularImage) convertView.findViewById(R.id.customer_img_defalut);
            itemView.mAmoutTxt = (TextView) convertView.findViewById(R.id.amount);
            itemView.mNameTxt = (TextView) convertView.findViewById(R.id.name);
            itemView.mPhoneTxt = (TextView) convertView.findViewById(R.id.phone);
            // Storing the holder lets a recycled row skip the findViewById lookups in the else
            // branch.
            convertView.setTag(itemView);
        } else {
            itemView = (ListItemView) convertView.getTag();
        }
        MemberInfoVo vo = dataList.get(position);
        // Both branches set both avatar views because a recycled row may still show the other one.
        // A non-empty URL gives the loaded image, and an empty one gives the default.
        if(StringUtils.isNotEmpty(vo.getImageUrl())){
            RetailApplication.getInstance().imageLoader.displayImage(vo.getImageUrl(),itemView.mImageView,RetailApplication.getInstance().options);
            itemView.mImageViewDefalut.setVisibility(View.GONE);
            itemView.mImageView.setVisibility(View.VISIBLE);
        }else {
            itemView.mImageViewDefalut.setVisibility(View.VISIBLE);
            itemView.mImageView.setVisibility(View.GONE);
        }
        // The customer name is used first, then the name, then a dash.
        if(!CommonUtils.isEmpty(vo.getCustomerName())){
            itemView.mNameTxt.setText(vo.getCustomerName());
        }else {
            itemView.mNameTxt.setText(CommonUtils.isEmpty(vo.getName())?"—":vo.getName());
        }
        itemView.mPhoneTxt.setText(CommonUtils.isEmpty(vo.getMobile())?"—":vo.getMobile());
        itemView.mAmoutTxt.setText(getCardInfos(vo.getCardNum(), vo.getCardNames()));
        // This uses the same cardNum > 0 test as getCardInfos, so the no-card text is always red.
        // For example, 0 cards give red and 2 cards give green.
        itemView.mAmoutTxt.setTextColor(vo.getCardNum() > 0 ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.common_red));
        return convertView;
    }

    static class ListItemView {
        CircularImage mImageView;
        CircularImage mImageViewDefalut;
        TextView mNameTxt;
        TextView mPhoneTxt;
        TextView mAmoutTxt;
    }

    public void setDatas(MemberInfoVo[] vos) {
        this.dataList = ArrayUtils.arrayToList(vos);
        generateDataset(vos, true);
    }
    
    /**
     * Card names longer than 20 characters are cut to 20 plus "...", e.g. 25 characters give 23.
     * cardNames may be null when there are no cards, since the names are not used then. With zero
     * or fewer cards the names are dropped and the no-card string is returned.
     */
    private String getCardInfos(int cardNums,String cardNames){
        String retCardNames = cardNames;
        if(cardNames != null && cardNames.length() > 20){
            retCardNames = cardNames.substring(0, 20)+"...";
        }
        StringBuffer cardInfoBuffer = new StringBuffer(context.getString(R.string.member_module_getcard));
        // For example, 2 cards named "Gold" give the getcard string followed by "Gold". 0 cards
        // give the nocard string, whatever the names are.
        if(cardNums > 0){
            retCardNames = cardInfoBuffer.toString().concat(retCardNames);
        }else{
            retCardNames = context.getString(R.string.member_module_nocard);
        }
        return retCardNames;
    }
}
