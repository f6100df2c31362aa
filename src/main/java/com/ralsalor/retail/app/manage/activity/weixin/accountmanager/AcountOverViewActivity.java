/*
 * Shows a merchant account summary: on creation it requests shop and account info, then fills in
 * the avatar, names and balances. Taps lead to the income and expense list, the withdrawal
 * records, the rebate orders, or a server-side withdrawal check that opens the deposit form. The
 * fields withdrawMoney, addUpMoney and smallCompanionWithdraw are filled only by the account
 * response and read later by the click handlers, so a tap before that response arrives sees their
 * initial values. Both requests are stored in the single asyncHttpPost field, and onDestroy
 * cancels only the most recent one.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.balances.ApplyDepositActivity;
import com.ralsalor.retail.app.fire.data.UserBank;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.microdistribution.WithdrawRecordActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ShopInforBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

/**
 * 账户总览
 *
 */
public class AcountOverViewActivity extends TitleActivity implements View.OnClickListener {
    private LinearLayout userinfo_layout;
    private ImageView head_img;
    private TextView user_name_tv;
    private TextView shop_name_tv;
    private TextView setting_tv;
    private LinearLayout withdraw_layout;
    private TextView withdraw_tv;
    private TextView pending_tv;
    /**
     * Withdrawable balance from the last account response; null until that response arrives, and
     * checkApply treats null like zero.
     */
    private BigDecimal withdrawMoney;
    // 设置跳转信息
    private RelativeLayout applyMoney;//申请提现
    private RelativeLayout record;//提现记录
    private RelativeLayout back_order_layout;//返利订单
    private AsyncHttpPost asyncHttpPost;
    /**
     * Starts at zero and keeps that value unless all three balances in the response are non-null.
     */
    private BigDecimal addUpMoney =new BigDecimal(0);  //累计收益金额
    // 小伙伴提现限额
    private BigDecimal smallCompanionWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_acount_overview);
        setTitleRes(R.string.acount_overview);
        showBackbtn();

        // Views must be bound before the request is sent, because the success callback writes into
        // them.
        findViews();
        getAccountInfo();
    }

    private void findViews() {
        userinfo_layout = (LinearLayout) findViewById(R.id.userinfo_layout);
        head_img = (ImageView) findViewById(R.id.head_img);
        user_name_tv = (TextView) findViewById(R.id.user_name_tv);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        setting_tv = (TextView) findViewById(R.id.setting_tv);
        withdraw_layout = (LinearLayout) findViewById(R.id.withdraw_layout);
        withdraw_tv = (TextView) findViewById(R.id.withdraw_tv);
        pending_tv = (TextView) findViewById(R.id.pending_tv);

        // 跳转信息
        applyMoney = (RelativeLayout) findViewById(R.id.applyMoney);
        record = (RelativeLayout) findViewById(R.id.record);
        back_order_layout = (RelativeLayout) findViewById(R.id.back_order_layout);

        applyMoney.setOnClickListener(this);
        record.setOnClickListener(this);
        back_order_layout.setOnClickListener(this);
        withdraw_layout.setOnClickListener(this);

    }
    /**
     * Called only with a non-null response; a failed request leaves every view and money field at
     * its initial state.
     */
    private void initViews(ShopInforBo vo){
        setHeadImg(vo.getPhoto());
        user_name_tv.setText(vo.getName());
        // The shop name and code appear only when the bind flag is set and true; otherwise the
        // text view keeps its layout default.
        if((RetailApplication.getMShopBindFlg()!=null) && RetailApplication.getMShopBindFlg()){
            if(vo.getBuildingShopName()!=null && vo.getShopCode()!=null && vo.getBuildingShopName()!=null){
                shop_name_tv.setText(vo.getBuildingShopName()+"("+vo.getShopCode()+")");
            }
        }

        withdrawMoney = vo.getWithdrawBalance();
        // A null balance is shown as "0.00"; otherwise the BigDecimal string is shown as it is, so
        // 12.5 appears as "12.5".
        withdraw_tv.setText(withdrawMoney!=null ? (withdrawMoney+"" ) :"0.00");
        // For example, a pending balance of 3.20 is shown as "待结算 3.20元", and a null one clears
        // the text.
        pending_tv.setText(vo.getTempBalance()!=null ? ("待结算 "+vo.getTempBalance()+"元") : "");
        if (vo.getTempBalance()!=null && vo.getWithdrawBalance()!=null && vo.getYtxBalance()!=null){
            // Cumulative income is pending plus withdrawable plus the third balance: 5.00 + 12.50
            // + 2.00 gives 17.50, which the rebate screen receives as a string.
            addUpMoney = vo.getTempBalance().add(vo.getWithdrawBalance()).add(vo.getYtxBalance());
        }
		smallCompanionWithdraw=vo.getSmallCompanionWithdraw();
    }

    /**
     * Loads the avatar asynchronously and always ends in a circular bitmap, either from the loaded
     * image or from the default head drawable.
     */
    private void setHeadImg(String url) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // A failed load falls back to the bundled default head, cropped round like a
                // loaded avatar.
                Bitmap head = BitmapFactory
                        .decodeResource(getResources(), com.ralsalor.retail.member.R.drawable.head_default);
                Bitmap roundedCornerBitmap = ImageUtil.toRoundBitmap(head);
                head_img.setImageBitmap(roundedCornerBitmap);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {

                    // The loaded image is first stretched to the window width, taken in dp less 30
                    // and converted back, by a fixed 200 dp height, before it is rounded.
                    int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
                    int width = DensityUtils.px2dp(AcountOverViewActivity.this, windowWidth) - 30;
                    Bitmap scaledForPicture = Bitmap.createScaledBitmap(bitmap,
                            DensityUtils.dp2px(AcountOverViewActivity.this, width),
                            DensityUtils.dp2px(AcountOverViewActivity.this, 200.0F), false);

                    // The image gets 5-pixel rounded corners first and is then cut to a circle;
                    // the circle is what the view shows.
                    int roundPx = 5;
                    Bitmap roundedCornerBitmap = ImageUtil.getRoundedCornerBitmap(scaledForPicture, roundPx);
                    Bitmap roundBitmap = ImageUtil.toRoundBitmap(roundedCornerBitmap);
                    head_img.setImageBitmap(roundBitmap);
                } else {
                    Bitmap head = BitmapFactory
                            .decodeResource(getResources(), com.ralsalor.retail.member.R.drawable.head_default);
                    Bitmap roundedCornerBitmap = ImageUtil.toRoundBitmap(head);
                    head_img.setImageBitmap(roundedCornerBitmap);
                }

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    /**
     * 获取商户账户信息
     */
    public void getAccountInfo() {
        // The request carries only the URL; the server answers with a ShopInforBo that is handed
        // to initViews.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.FIND_SHOP_INFOR);
        asyncHttpPost = new AsyncHttpPost(this, parameter, ShopInforBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object resultData) {
                        ShopInforBo accountInfo = (ShopInforBo)resultData;
                        if (accountInfo !=null){
                            initViews(accountInfo);
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {

                    }
                });
        asyncHttpPost.execute();
    }


    @Override
    public void onClick(View v) {
        // One Intent is created for every tap, but the withdrawal branch does not use it and
        // builds its own after the server check.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.withdraw_layout:
                intent.setClass(AcountOverViewActivity.this, IncomeExpenseActivity.class); //收支明细
                startActivity(intent);
                break;
            case R.id.applyMoney:
                // The proposer id is the current shop's id, or the organization's id when no shop
                // is set.
                checkApply(RetailApplication.getShopVo()!=null ?RetailApplication.getShopVo().getShopId():RetailApplication.getOrganizationVo().getId());
                break;
            case R.id.record:
                intent.setClass(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.back_order_layout:
                intent.setClass(AcountOverViewActivity.this, RebateOrdersActivity.class); //返利订单
                // Passed as a string, for example "17.50", or "0" when the balances were never all
                // present.
                intent.putExtra("addUpMoney",""+addUpMoney);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提现
     */
    private void checkApply(final String  companionIdWan ) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MONEY_CHECK);
        parameter.setParam("proposerId", companionIdWan);//小伙伴Id
        asyncHttpPost = new AsyncHttpPost(this, parameter, UserBank.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultData) {
                UserBank vo = (UserBank) resultData;
                // A balance of 0.00 or null (no account response yet) leads to the error dialog
                // instead of the form.
                if (withdrawMoney != null && withdrawMoney.compareTo(BigDecimal.ZERO) > 0) {
                    Intent intent = new Intent();
                    intent.setClass(AcountOverViewActivity.this, ApplyDepositActivity.class);
                    intent.putExtra("entityId", RetailApplication.getMBrandEntityId());
                    intent.putExtra("companionId", RetailApplication.getMCompanionId());
                    // Passes the text shown on screen, so the form receives "0.00" or the balance
                    // string set in initViews.
                    intent.putExtra("mCanMoney", withdraw_tv.getText().toString());
                    intent.putExtra("mSmallMoney",smallCompanionWithdraw);
                    // The bank details are attached only when the response parsed to a non-null
                    // object; the form opens either way.
                    if (vo != null) {
                        intent.putExtra("userBankVo", vo.getUserBankVo());
                    }
                    startActivity(intent);
                } else {
                    ErrDialog errDialog = new ErrDialog(AcountOverViewActivity.this, "无可提现金额，不能申请提现。");
                    errDialog.show();
                }
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
        asyncHttpPost.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request stored last is cancelled, because getAccountInfo and checkApply both
        // overwrite this field.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
