/*
 * Hub screen whose tiles each open another management screen. initData shows one of two panels
 * based on the application's status value. Each resume posts a request for the
 * "CONFIG_START_THEMEPACKAGE" setting and stores its value in mValue, which drives the theme-pack
 * lock icon and decides whether the theme-pack tile opens its screen. Most tiles start a fixed
 * activity; the goods tile picks between two screens by industry kind.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.ThememarketPackActivity;
import com.ralsalor.retail.app.manage.activity.weixin.DistributionManagerActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OpenWeChatActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OrderSelectManageActivity;
import com.ralsalor.retail.app.manage.activity.weixin.PointExchangeManagerActivity;
import com.ralsalor.retail.app.manage.activity.weixin.accountmanager.AcountOverViewActivity;
import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

public class WeixinMangerHomepage extends BaseTitleActivity {

    private LinearLayout mWeixin_shop_message;
    private LinearLayout mWeixin_shop_set;
    private LinearLayout mOrder_manager_organaization;
    private LinearLayout mDelivery_manager;
    private LinearLayout mWeixin_order_manager;
    private LinearLayout mRefund_manager;
    private LinearLayout mAlready_open_microshop;
    private LinearLayout mNot_open_microshop;
    private LinearLayout mMicroshop_integral_exchange_manager;
    private LinearLayout mMoney_withdraw;
    private LinearLayout mWeixin_shop_goods_msg;
    private LinearLayout mTheme_pack_sale;

    private ImageView mWeishop_themepack_lock;

    private AsyncHttpPost asyncHttpPost;
    private MicroBasicSetVo microBasicSetVo;
    /**
     * Setting value from the last successful SelectByCode; it stays null until the first reply
     * that has a value, and a failed request keeps the earlier one.
     */
    private String mValue;

    @Override
    public int getBodyLayoutId() {
        return R.layout.weixin_manger_homepage;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {

        mWeixin_shop_message = (LinearLayout)findViewById(R.id.weixin_shop_message);
        mWeixin_shop_set = (LinearLayout)findViewById(R.id.weixin_shop_set);
        mOrder_manager_organaization = (LinearLayout)findViewById(R.id.order_manager_organaization);
        mDelivery_manager = (LinearLayout)findViewById(R.id.delivery_manager);
        mWeixin_order_manager = (LinearLayout)findViewById(R.id.weixin_order_manager);
        mRefund_manager = (LinearLayout)findViewById(R.id.refund_manager);
        mMicroshop_integral_exchange_manager = (LinearLayout)findViewById(R.id.microshop_integral_exchange_manager);
        mMoney_withdraw = (LinearLayout)findViewById(R.id.money_withdraw);
        mWeixin_shop_goods_msg = (LinearLayout)findViewById(R.id.weixin_shop_goods_msg);
        mTheme_pack_sale = (LinearLayout)findViewById(R.id.theme_pack_sale);
        mNot_open_microshop = (LinearLayout)findViewById(R.id.not_open_microshop);
        mAlready_open_microshop =  (LinearLayout)findViewById(R.id.already_open_microshop);

        mWeishop_themepack_lock = (ImageView)findViewById(R.id.weishop_themepack_lock);
    }

    @Override
    public void initData() {

        setCommonTitle("\u5fae\u5e97\u7ba1\u7406");
        RetailApplication application = (RetailApplication)getApplication();
        // Only a status of 2 shows the opened panel; every other value shows the not-opened panel
        // instead.
        Short status = application.getWeChatStatus();
        if(status == 2) {
            mAlready_open_microshop.setVisibility(View.VISIBLE);
            mNot_open_microshop.setVisibility(View.GONE);
        }else {
            mAlready_open_microshop.setVisibility(View.GONE);
            mNot_open_microshop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is fetched again on every resume, so the lock icon and mValue follow the
        // server's current value.
        SelectByCode();
    }

    @Override
    public void addListener() {

        mTheme_pack_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile acts only when the entity model is 2 and mValue is "1". Model 1, any
                // other model, a null mValue before the first reply, or "2" all leave the tap with
                // no effect.
                if(RetailApplication.getEntityModel() != 1) {
                    if(RetailApplication.getEntityModel() == 2) {
                        // mValue stays null until the theme package setting has been loaded
                        if("1".equals(mValue)){//开启
                            //themepack-market
                            Intent intent = new Intent(WeixinMangerHomepage.this,ThememarketPackActivity.class);
                            startActivity(intent);
                        }else if("2".equals(mValue)){//关闭
                        }
                    }
                }

            }
        });

        mRefund_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeixinMangerHomepage.this,ReturnManagementActivity.class);
                startActivity(intent);
            }
        });

        mWeixin_shop_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeixinMangerHomepage.this, WeixinSettingActvity.class);
                startActivity(intent);
            }
        });

        // These tiles open their screens unconditionally through the shared opens helper.
        mWeixin_shop_message.setOnClickListener(opens(OpenWeChatActivity.class));
        mDelivery_manager.setOnClickListener(opens(DistributionManagerActivity.class));
        mWeixin_order_manager.setOnClickListener(opens(OrderSelectManageActivity.class));
        mMicroshop_integral_exchange_manager.setOnClickListener(opens(PointExchangeManagerActivity.class));
        mMoney_withdraw.setOnClickListener(opens(AcountOverViewActivity.class));

        mOrder_manager_organaization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeixinMangerHomepage.this, IndentManagerOrganization.class);
                startActivity(intent);
            }
        });

        mWeixin_shop_goods_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Industry kind 101 opens the style screen; any other kind opens the homepage
                // screen.
                if(RetailApplication.getIndustryKind() == 101) {
                    Intent intent = new Intent(WeixinMangerHomepage.this, WeishopStyleMainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(WeixinMangerHomepage.this, WeishopHomepage.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns a listener that holds on to the given activity class and starts it each time the
     * view is clicked.
     */
    private View.OnClickListener opens(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WeixinMangerHomepage.this, screen));
            }
        };
    }

    /**
     * Posts the setting code and parses the reply into MicroBasicSetVoResult, then updates mValue
     * and the lock icon on the callback.
     */
    private void SelectByCode(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("code", "CONFIG_START_THEMEPACKAGE");
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "microBasicSet/selectByCode");

        asyncHttpPost = new AsyncHttpPost(WeixinMangerHomepage.this,parameter,
                MicroBasicSetVoResult.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MicroBasicSetVoResult result = (MicroBasicSetVoResult) data;
                microBasicSetVo = result.getMicroBasicSetVo();
                // A null value leaves mValue and the lock icon as they were.
                if(microBasicSetVo.getValue() != null) {
                    mValue = microBasicSetVo.getValue();

                    // Model 1 always shows the lock whatever the value is; model 2 hides it for
                    // "1" and shows it for "2"; other models and other values leave the icon
                    // untouched.
                    if(RetailApplication.getEntityModel() == 1) {
                        mWeishop_themepack_lock.setVisibility(View.VISIBLE);
                    }else if(RetailApplication.getEntityModel() == 2) {
                        if(mValue.equals("1")){//开启
                            mWeishop_themepack_lock.setVisibility(View.GONE);
                        }else if(mValue.equals("2")) {//关闭
                            mWeishop_themepack_lock.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception error) {
                // On failure only a toast appears; mValue and the icon keep their previous state.
                Toast.makeText(WeixinMangerHomepage.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Response type that AsyncHttpPost fills for SelectByCode, carrying the single MicroBasicSetVo
     * read in onSuccess.
     */
    public class MicroBasicSetVoResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        private MicroBasicSetVo microBasicSetVo;

        public MicroBasicSetVo getMicroBasicSetVo() {
            return microBasicSetVo;
        }

        public void setMicroBasicSetVo(MicroBasicSetVo microBasicSetVo) {
            this.microBasicSetVo = microBasicSetVo;
        }
    }
}
