/*
 * Adapter for the member schedule list, built on a pinned-section base adapter. Items of type 1
 * are month headers and items of type 0 are member rows, and both use one layout whose two parts
 * are shown or hidden per item. Member rows are rendered like the customer search rows, with an
 * HTML card line from the local getCardInfos. Tapping a row sends its first param to the
 * activity's getMemberDetail. setItems rebuilds the data through the base class's generateDataset.
 */
package com.ralsalor.retail.member.view.adpater;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.pinnedsection.base.BasePinnedBlackAdapter;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.ImgUtils;
import com.ralsalor.retail.member.view.activity.members.MemberScheduleActivity;
import com.ralsalor.util.StringUtils;

/**
 * 类描述 会员管理适配器
 */
public class MemberScheduleAdapter extends BasePinnedBlackAdapter {

    /**
     * Supplies the display options, while the image loader is read statically from
     * RetailApplication.
     */
    private RetailApplication restApplication = RetailApplication.getInstance();
    private LayoutInflater inflater;
    private MemberScheduleActivity context;

    /**
     * The items go to the base adapter, which serves them back through getItem.
     */
    public MemberScheduleAdapter(MemberScheduleActivity context, Item[] contentItems) {
        super(context, contentItems);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    protected View getAdapterView(int position, View convertView, ViewGroup parent ) {
        ViewHolder holder;
        if (convertView==null) {
            convertView=inflater.inflate(R.layout.member_schedule_list_item, null);
            holder=new ViewHolder();
            holder.mTitleitem =(RelativeLayout) convertView.findViewById(R.id.title_item);
            holder.mTitleItemName =(TextView) convertView.findViewById(R.id.title_item_name);
            holder.mContentItem =(RelativeLayout) convertView.findViewById(R.id.content_item);
            holder.mCustomerImg = (CircularImage) convertView.findViewById(R.id.customer_img);
            holder.mCustomerImgDefalut =(CircularImage) convertView.findViewById(R.id.customer_img_defalut);
            holder.mName =(TextView) convertView.findViewById(R.id.name);
            holder.mPhone =(TextView) convertView.findViewById(R.id.phone);
            holder.mCardsInfos=(TextView) convertView.findViewById(R.id.card_info);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Any type other than 0 or 1 leaves the recycled row's contents as they were.
        final Item item = getItem(position);
        if(item.type == 1){
            holder.mTitleitem .setVisibility(View.VISIBLE);
            holder.mContentItem .setVisibility(View.GONE);
            String title = item.getTitle();
            // The title's "-" is replaced by the year string resource, and the month string
            // resource is appended; a title "A-B" becomes A, the year text, B, then the month
            // text.
            holder.mTitleItemName .setText(title.replace("-",  context.getString(R.string.e_pay_info_no_bill_year)).concat(context.getString(R.string.e_pay_info_no_bill_month)));
        }else
        if(item.type == 0){
            holder.mTitleitem .setVisibility(View.GONE);
            holder.mContentItem .setVisibility(View.VISIBLE);
            // Without params, an empty record is used, so the row falls into the not-in-account
            // case. Otherwise the first param is cast, and that object is given this row's
            // position.
            CustomerInfoVo customerInfoVo = new CustomerInfoVo();
            if(item.getParams()!=null&& item.getParams().size()>0){
                customerInfoVo = (CustomerInfoVo) item.getParams().get(0);
                customerInfoVo.setPosition(position);
            }
            if(TextUtils.isEmpty(customerInfoVo.getCustomerId())&&TextUtils.isEmpty(customerInfoVo.getCustomerRegisterId())){
                //会员不在账号管家中
                holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                holder.mCustomerImg.setVisibility(View.GONE);
                if (customerInfoVo.getMobile() != null) {
                    holder.mPhone.setText(String.format("%s", StringUtils.defaultIfEmpty(customerInfoVo.getMobile(), "-")));
                } else {
                    holder.mPhone.setText("手机：-");
                }
                holder.mName.setText(context.getString(R.string.member_infos_memo_not_account_info));
            }else {
                //会员信息
                if(!TextUtils.isEmpty(customerInfoVo.getCustomerId())) {
                    holder.mName.setText(String.format("%s", StringUtils.defaultIfEmpty(customerInfoVo.getCustomerName(), "-")));
                }else if(!TextUtils.isEmpty(customerInfoVo.getCustomerRegisterId())){
                    holder.mName.setText(String.format("%s", StringUtils.defaultIfEmpty(customerInfoVo.getName(), "-")));
                }else{
                    holder.mName.setText(String.format("%s", "-"));
                }


                // The customer image path is tried first, then the member image path, and
                // otherwise the default avatar is used.
                if (!TextUtils.isEmpty(customerInfoVo.getCustomerImgPath())) {
                    RetailApplication.imageLoader.displayImage(customerInfoVo.getCustomerImgPath(), holder.mCustomerImg,  restApplication.options);
                    holder.mCustomerImgDefalut.setVisibility(View.GONE);
                    holder.mCustomerImg.setVisibility(View.VISIBLE);

                } else if (!TextUtils.isEmpty(customerInfoVo.getImgPath())) {
                    //如果账号管家没有。会员端有就加载会员端
                    RetailApplication.imageLoader.displayImage(customerInfoVo.getImgPath(), holder.mCustomerImg,  restApplication.options);
                    holder.mCustomerImgDefalut.setVisibility(View.GONE);
                    holder.mCustomerImg.setVisibility(View.VISIBLE);

                } else {
                    holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                    holder.mCustomerImg.setVisibility(View.GONE);
                }
                // A null mobile forces the default avatar even when an image was loaded above.
                if (customerInfoVo.getMobile() != null) {
                    holder.mPhone.setText(String.format("手机：%s", StringUtils.defaultIfEmpty(customerInfoVo.getMobile(), "-")));
                } else {
                    holder.mPhone.setText("手机：-");
                    holder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                    holder.mCustomerImg.setVisibility(View.GONE);
                }
            }

            // Html.fromHtml turns the font tags from getCardInfos into styled text.
            holder.mCardsInfos.setText(Html.fromHtml(getCardInfos(customerInfoVo.getKindCardNames())));
            // A fresh listener is attached on each bind. It reads params.get(0) at click time, not
            // the local copy.
            holder.mContentItem .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.getMemberDetail((CustomerInfoVo) item.getParams().get(0));
                }
            });

        }

        return convertView;
    }



    /**
     * Any non-null string, even an empty one, yields a green font tag around "已领卡:" plus the
     * cards; "A,B" gives 已领卡:A,B in #00aa22. Only null yields the red "未领卡" text, without the
     * prefix.
     */
    @NonNull
    private String getCardInfos(String cards) {
        StringBuffer cardInfos=new StringBuffer();
        cardInfos.append("已领卡:");
        if (cards!=null) {
            cardInfos.append(cards);
            return "<font size=\"13\" color=\"#00aa22\">"+cardInfos.toString()+"</font>";
        }else{
            cardInfos=new StringBuffer();
            cardInfos.append("<font size=\"13\" color=\"#cc0000\">未领卡</font>");
        }
        return cardInfos.toString();
    }


    /**
     * Passes the new items to the base class with true as the second argument.
     */
    public void setItems(Item[] mItems) {
        generateDataset(mItems, true);

    }


    static class ViewHolder {
        RelativeLayout mTitleitem ;
        TextView mTitleItemName ;
        RelativeLayout mContentItem ;
        CircularImage mCustomerImg;
        CircularImage mCustomerImgDefalut;
        TextView mName;
        TextView mPhone;
        TextView mCardsInfos;
    }

    /**
     * The view's width and height come from ImgUtils, which is called once for each value. Screen
     * density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2. These values go to
     * getFormattedImagePath with the IMG_CUT mode and the configured file path prefix.
     */
    private  String getPath(ImageView view, String azUrlTmp){

        int width = ImgUtils.getWidthHeight(view, context)[0];
        int height = ImgUtils.getWidthHeight(view, context)[1];
        int dpi =(int)context.getResources().getDisplayMetrics().density;
        String urlTmp = ImgUtils.getFormattedImagePath(ImgUtils.IMG_CUT,width, height, dpi, azUrlTmp, Constants.ZM_FILE_PATH);
        return urlTmp;
    }

}
