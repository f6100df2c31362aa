/*
 * Shows a bottom action sheet with delete, sale setting, up-sale, down-sale, micro shop and cancel
 * entries; every button forwards its view id to one OnItemClickListener. findViews first decides
 * whether the micro shop entry and its view are shown, based on the entity model, and the
 * constructor may then override that when the context is a CommonActivity. Cancel does not dismiss
 * the dialog itself; it only forwards its id like the others.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

/**
 * 通用操作列表对话框
 */
public class CommonOperationDialog extends ComDialog {

    private TextView mDelete;
    private TextView mSettingSale;
    private TextView mUpSale;
    private TextView mDownSale;
    private TextView mMicroShop;
    private TextView mCancel;
    private View microShopView;


    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CommonOperationDialog(Context context) {
        super(context, R.style.dim_dialog);
        mContext = context;
        // mClickListener is a field initializer, so it is assigned after super returns and before
        // this line, and every button gets a non-null listener.
        addListener();
        if (mContext instanceof CommonActivity) {
            // A WeChat status of 2 shows the micro shop entry, but industry kind 101 hides it
            // afterwards, so 101 wins when both hold.
            if (2 == ((RetailApplication) ((CommonActivity) mContext).getApplication()).getWeChatStatus().shortValue()) {
                mMicroShop.setVisibility(View.VISIBLE);
                microShopView.setVisibility(View.VISIBLE);
            }
            if(RetailApplication.getIndustryKind() == 101) {
                mMicroShop.setVisibility(View.GONE);
                microShopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_common_action_layout;
    }

    @Override
    protected void findViews() {
        mDelete = (TextView) this.findViewById(R.id.action_delete);
        mSettingSale = (TextView) this.findViewById(R.id.action_sale_setting);
        mUpSale = (TextView) this.findViewById(R.id.action_up_sale);
        mDownSale = (TextView) this.findViewById(R.id.action_down_sale);
        mMicroShop = (TextView) this.findViewById(R.id.action_microshop);
        mCancel = (TextView) this.findViewById(R.id.action_member_info_detail_cancel);
        microShopView = this.findViewById(R.id.micro_shop_view);
        // Entity model 1, or model 2 with a shop, hides micro shop; model 2 with an organization
        // whose parent id is "0" also hides it; every other case shows it.
        if(RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mMicroShop.setVisibility(View.GONE);
            microShopView.setVisibility(View.GONE);
        } else if(RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null &&
                RetailApplication.getOrganizationVo().getParentId().equals("0")){
            mMicroShop.setVisibility(View.GONE);
            microShopView.setVisibility(View.GONE);
        }else{
            mMicroShop.setVisibility(View.VISIBLE);
            microShopView.setVisibility(View.VISIBLE);
        }
    }

    private void addListener() {
        mDelete.setOnClickListener(mClickListener);
        mSettingSale.setOnClickListener(mClickListener);
        mUpSale.setOnClickListener(mClickListener);
        mDownSale.setOnClickListener(mClickListener);
        mMicroShop.setOnClickListener(mClickListener);
        mCancel.setOnClickListener(mClickListener);
    }

    @Override
    protected void setWindowParam() {
        this.setWindowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks before a listener is set do nothing, including cancel.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v.getId());
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
