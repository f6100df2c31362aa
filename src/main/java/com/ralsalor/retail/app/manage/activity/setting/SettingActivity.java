/*
 * Builds the settings menu screen by filling each included row layout from RES, then hiding rows
 * or showing their lock icon based on the user name, the entity model and permission keys. Every
 * row sends its clicks to onClick, which checks the same permission key again before opening the
 * matching settings screen. A locked row therefore still responds to a tap, but it shows an error
 * dialog instead of navigating. The shop information row has no permission check and chooses
 * between the shop screen and the organization screen.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.OrganizationInfoActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.ShopInfoActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

/**
 * 系統设置
 */
public class SettingActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Each row holds four resource ids in a fixed order: the container view, the icon drawable,
     * the main title and the subtitle. onCreate reads them by index 0 to 3, so a new row must keep
     * this order, and its container id must exist in setting_main with the shared item child
     * views.
     */
    public static final int[][] RES = {
                                    {R.id.systemParamenter, R.drawable.setting_params, R.string.param_setting, R.string.param_setting_sub},
                                    {R.id.shopInformation, R.drawable.setting_business_model, R.string.account_info, R.string.account_info_sub},
                                    {R.id.busnessMode, R.drawable.setting_pay_way, R.string.busness_mode, R.string.busness_mode_sub},
                                    {R.id.printPatern, R.drawable.setting_receipt, R.string.receipt_setting, R.string.receipt_setting_sub},
                                    {R.id.billcomment, R.drawable.setting_billcomment, R.string.billcomment_setting, R.string.billcomment_setting_sub},
                                    {R.id.messageSetting, R.drawable.ico_message, R.string.message_setting, R.string.setting_message_info},
                                    {R.id.clearData, R.drawable.setting_data_clear, R.string.sell_data_clear, R.string.data_clear_subhead},
                                    {R.id.screen_advertising, R.drawable.screenadvertising, R.string.screen_advertising, R.string.screen_advertising_tip} };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);
        setTitleRes(R.string.setting_main);
        // If a container id or one of the three item child ids is missing from the layout,
        // findViewById returns null and the calls below throw a NullPointerException.
        for (int i = 0; i < RES.length; i++) {
            RelativeLayout layout = (RelativeLayout) findViewById(RES[i][0]);
            ImageView img = (ImageView) layout.findViewById(R.id.setting_item_img);
            TextView mainTitle = (TextView) layout.findViewById(R.id.setting_item_main_title);
            TextView subTitle = (TextView) layout.findViewById(R.id.setting_item_subhead_title);
            img.setImageResource(RES[i][1]);
            mainTitle.setText(RES[i][2]);
            subTitle.setText(RES[i][3]);
            // Every row uses this activity as its single listener, and onClick tells the rows
            // apart by view id, so each new row also needs a case there.
            layout.setOnClickListener(this);
        }
        // clearData is only shown to ADMIN
        if ("ADMIN".equals(RetailApplication.getMUserInfo().getUserName())) {
            findViewById(R.id.clearData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.clearData).setVisibility(View.GONE);
        }
        // Only entity model 2 can hide the business mode row here. For any other model the row
        // keeps the visibility it has in the layout.
        if (RetailApplication.getEntityModel() == 2) {
            // hide busnessMode for org or admin
            if (RetailApplication.getOrganizationVo() != null || "ADMIN".equals(RetailApplication.getMUserInfo().getUserName())) {
                findViewById(R.id.busnessMode).setVisibility(View.GONE);
            }
        }

        // These checks only make each row's lock icon visible and leave the row clickable. The
        // keys must match the ones onClick checks, or the lock shown will not agree with the block
        // applied. The clearData lock is set even when that row was hidden above.
        if (!CommonUtils.getPermission("ACTION_SYS_CONFIG_SETTING")) {
            View viewSys=findViewById(R.id.systemParamenter);
            viewSys.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_PAYMENT_TYPE")) {
            View busnessViewType=findViewById(R.id.busnessMode);
            busnessViewType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_RECEIPT_SETTING")) {
            View receipViewType=findViewById(R.id.printPatern);
            receipViewType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_ORDER_MEMO")) {
            View billcommentType=findViewById(R.id.billcomment);
            billcommentType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_SMS_SET")) {
            View messageType=findViewById(R.id.messageSetting);
            messageType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_CLEAN_DATA")) {
            View cleanType=findViewById(R.id.clearData);
            cleanType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_SCREEN_ADVERTISING")) {
            View screenType=findViewById(R.id.screen_advertising);
            screenType.findViewById(R.id.setting_item_lock).setVisibility(View.VISIBLE);
        }

        showBackbtn();

    }

    @Override
    public void onClick(View v) {
        // The switch only chooses a target class. A denied permission shows a dialog and returns
        // before anything is launched, and an id with no case leaves targetClass null, so the
        // launch below is skipped.
        Intent intent = new Intent();
        Class targetClass = null;
        switch (v.getId()) {
        case R.id.systemParamenter:
            if (!CommonUtils.getPermission("ACTION_SYS_CONFIG_SETTING")) {
                // The message comes from the member module's R class, not from this app's R, and
                // every denied case shows the same text.
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = ParamSettingActivity.class;
            break;
        case R.id.busnessMode:
            if (!CommonUtils.getPermission("ACTION_PAYMENT_TYPE")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = PayWaySettingActivity.class;
            break;
        case R.id.screen_advertising:
            if (!CommonUtils.getPermission("ACTION_SCREEN_ADVERTISING")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            } else {
                targetClass = ScreenAdvertisingUploadActivity.class;
            }
            break;
        case R.id.billcomment:
            if (!CommonUtils.getPermission("ACTION_ORDER_MEMO")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = BillCommentActivity.class;
            break;
        case R.id.printPatern:
            if (!CommonUtils.getPermission("ACTION_RECEIPT_SETTING")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = ReceiptSettingActicity.class;
            break;
        case R.id.messageSetting:
            if (!CommonUtils.getPermission("ACTION_SMS_SET")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = MessageSettingActivity.class;
            break;
        case R.id.clearData:
            if (!CommonUtils.getPermission("ACTION_CLEAN_DATA")) {
                ErrDialog myDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                myDialog.show();
                return;
            }
            targetClass = DataClearSettingActivity.class;
            break;
        case R.id.shopInformation:
            // Entity model 1 opens ShopInfoActivity. Model 2 opens ShopInfoActivity when a shop
            // object is present and OrganizationInfoActivity when it is null. Any other model
            // value also opens OrganizationInfoActivity.
            if (RetailApplication.getEntityModel() == 1) {
                targetClass = ShopInfoActivity.class;
            } else {
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
                    targetClass = ShopInfoActivity.class;
                } else {
                    targetClass = OrganizationInfoActivity.class;
                }
            }
            break;
        default:
            break;

        }
        // The intent carries only the target class and no extras, so each settings screen has to
        // load its own data.
        if (targetClass != null) {
            intent.setClass(this, targetClass);
            this.startActivity(intent);
        }
    }
}
