/*
 * Binds a list of CustomerInfoVo records to list rows, one row per record, reusing inflated rows
 * through a ViewHolder kept in each view's tag. getView picks the name, avatar, phone text and
 * card summary for each record, and getCardInfos turns the card-name array into one line of text.
 * setDatas only swaps the list reference, so the list view updates after the adapter is notified.
 * Two private helpers map a sex code to a label and build a sized image URL for an ImageView.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.ImgUtils;
import com.ralsalor.util.StringUtils;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    /**
     * Backing list, which may be null: getCount then reports 0 and getItem returns null.
     */
    private List<CustomerInfoVo> datas;

    private LayoutInflater inflater;
    private Context          context;
    private RetailApplication restApplication = RetailApplication.getInstance();

    public MemberAdapter(Context context, List<CustomerInfoVo> datas) {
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
        // A position outside the list still throws from List.get, because only the null list is
        // guarded.
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a record after setDatas reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        CustomerInfoVo vo = null;
        // Inflate and look up the child views only for a fresh row; a recycled row brings its
        // holder back from the tag, which saves the findViewById calls.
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
        // A record counts as having an account when either id is non-empty. The name then comes
        // from the nested customer if its id is set, else from the record's own name if a register
        // id exists, else "-". Example: customer id empty, register id set, record name empty
        // gives "-".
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
            // The customer image path wins over imgPath. Every branch sets both avatar views'
            // visibility because a recycled row may still show the previous record's choice.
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
            // A null mobile also forces the default avatar back on, even when an image path was
            // loaded above. An empty but non-null mobile shows "-".
            if (vo.getMobile() != null) {
                viewHolder.mPhone.setText(String.format("手机：%s",
                    StringUtils.defaultIfEmpty(vo.getMobile(), "-")));
            } else {
                viewHolder.mPhone.setText("手机：-");
                viewHolder.mCustomerImgDefalut.setVisibility(View.VISIBLE);
                viewHolder.mCustomerImg.setVisibility(View.GONE);
            }
        } else {
            // Rows with neither id always show the default avatar, and a fixed string resource
            // stands in for the name.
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
        // The text and its colour depend on the same array: green when at least one card name
        // exists, common_red for null or empty.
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
     * 循环遍历出卡名称
     * 
     * @param arr 卡名称数组
     * @return 领卡信息文字
     */
    private String getCardInfos(String[] arr) {
        // Each name is cut to its first 20 characters plus "...", then appended with "、". The last
        // character, the trailing separator, is dropped before returning. Example: {"Gold", a
        // 25-character name} gives the prefix, then "Gold、", then the first 20 characters and
        // "...".
        StringBuffer result = new StringBuffer("已领卡:");
        if (arr != null && arr.length > 0) {
            for (String str : arr) {
                String tmp = str;
                if (str.length() > 20) {
                    tmp = str.substring(0, 20) + "...";
                }
                result.append(tmp + "、");
            }

            return result.toString().substring(0, result.toString().length() - 1);
        } else {
            return "未领卡";
        }
    }

    /**
     * 设置数据源
     * 
     * @param datas
     */
    public void setDatas(List<CustomerInfoVo> datas) {
        this.datas = datas;
    }
    
    /**
     * 
     * 获取性别字符，未知时返回 "-"
     * @param sex
     * @return
     */
    private String getSexStr(Short sex) {
        // Calling equals on the constant lets a null sex fall through to "-" without a null check.
        if (Customer.MALE.equals(sex)) {
            return context.getString(R.string.lbl_sender_sex_man);
        } else if (Customer.FEMALE.equals(sex)) {
            return context.getString(R.string.lbl_sender_sex_female);
        } else {
            return "-";
        }
    }

    private String getPath(ImageView mCustomerImageView, String sImage) {
        // Width and height come from two separate ImgUtils calls. The density is cut to an int, so
        // 2.75 becomes 2, before it goes with IMG_CUT and ZM_FILE_PATH into the formatted URL.
        int width = ImgUtils.getWidthHeight(mCustomerImageView, context)[0];
        int height = ImgUtils.getWidthHeight(mCustomerImageView, context)[1];
        float density = context.getResources().getDisplayMetrics().density;
        String imgUrl = ImgUtils.getFormattedImagePath(ImgUtils.IMG_CUT, width, height,
            (int) density, sImage, Constants.ZM_FILE_PATH);

        return imgUrl;
    }
}
