/*
 * Shows one account recharge record, looked up on the server by the id passed in the launching
 * intent. onCreate inflates and binds the views, reads the id in initData, then calls
 * getRecordDetail, so the id is set before the request is built. A successful response is stored
 * in accountRechargeRecordVo and handed to initView, which fills every field, picks colours for
 * the amount and marks the widgets unchanged. A failed response either repeats the request, stops
 * the HTTP client, or shows an error dialog, depending on the error code.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AccountRechargeRecordDetailActivity extends TitleActivity {
    @BindView(R.id.tv_member_name)
    WidgetTextView tvMemberName;

    @BindView(R.id.tv_member_phone)
    WidgetTextView tvMemberPhone;

    @BindView(R.id.tv_member_card_type)
    WidgetTextView tvMemberCardType;

    @BindView(R.id.tvx_member_card_no)
    WidgetTextView tvxMemberCardNo;

    @BindView(R.id.tv_account_service_name)
    WidgetTextView tvAccountServiceName;

    @BindView(R.id.tv_effectice_date)
    WidgetTextView tvEffecticeDate;

    @BindView(R.id.tv_optype)
    WidgetTextView tvOptype;

    @BindView(R.id.tv_sale_price)
    WidgetTextView tvSalePrice;

    @BindView(R.id.tv_pay_type)
    WidgetTextView tvPayType;

    @BindView(R.id.tv_optuser)
    WidgetTextView tvOptuser;

    @BindView(R.id.tv_recharge_shopname)
    WidgetTextView tvRechargeShopName;

    @BindView(R.id.tv_optime)
    WidgetTextView tvOptime;

    /**
     * Replaced with a new instance on every getRecordDetail call; the cancel branch of the failure
     * handler stops whichever instance is current at that moment.
     */
    private AccessorService accessorService;

    /**
     * Null until the first successful response; initView returns early while it is still null, so
     * calling initView before success changes nothing.
     */
    private AccountRechargeRecordVo accountRechargeRecordVo;

    /**
     * Stays null when the intent has no extras, and is then sent as a null "id" in the request
     * map.
     */
    private String accountRechargeRecordId;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.account_recharge_record_detail_layout);
        // Must run after setContentView, because the binding looks views up under the window's
        // decor view and needs the inflated layout to be there.
        ButterKnife.bind(this);
        setTitleRes(R.string.account_recharge_record);
        showBackbtn();
        initData();
        getRecordDetail();
    }

    private void initData(){
        if (this.getIntent().getExtras() != null){
            this.accountRechargeRecordId = this.getIntent().getExtras().getString("accountRechargeRecordId");
        }
    }

    /**
     * Builds a one-entry map {"id": accountRechargeRecordId}, wraps it in a RequstModel aimed at
     * MEMBER_RECHARGE_DETAIL and posts it; the handler is given
     * AccountRechargeRecordDetailResult.class so success receives an object it can cast to that
     * type.
     */
    private void getRecordDetail(){
        this.accessorService = new AccessorService(this);
        Map dto = new HashMap();
        dto.put("id",this.accountRechargeRecordId);
        RequstModel requstModel = new RequstModel<>(dto);
        requstModel.setUrl(Constants.MEMBER_RECHARGE_DETAIL);
        this.accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this,AccountRechargeRecordDetailResult.class,true){
            @Override
            public void success(Object data){
                if (data == null){
                    return;
                }
                // Skips filling views of an activity that is already closing when the response
                // arrives.
                if (isFinishing()){
                    return;
                }
                AccountRechargeRecordDetailResult result = (AccountRechargeRecordDetailResult)data;
                if (result != null){
                    accountRechargeRecordVo = result.getAccountRechargeRecordVo();
                    initView();
                }
            }

            @Override
            public void failure(String errCode, int type){
                // For this error code the whole request is sent again, through a fresh
                // AccessorService and RequstModel built by getRecordDetail.
                if ("CS_MSG_000019".equals(errCode)){
                    getRecordDetail();
                }else if ("CANCEL_REQUSET".equals(errCode)){
                    accessorService.stopAsyncHttpClient();
                }else if (!isFinishing()){

                    // The type value is passed on to ErrDialog only when it is 1; any other type
                    // uses the two-argument constructor.
                    if (type == 1){
                        new ErrDialog(AccountRechargeRecordDetailActivity.this, errCode,type).show();
                    }else {
                        new ErrDialog(AccountRechargeRecordDetailActivity.this, errCode).show();
                    }
                }
            }
        });
    }

    private void initView(){
        if (accountRechargeRecordVo == null){
            return;
        }
        tvMemberName.setNewText(accountRechargeRecordVo.getMemberName());
        tvMemberPhone.setNewText(accountRechargeRecordVo.getPhoneNo());
        tvMemberCardType.setNewText(accountRechargeRecordVo.getMemberCardType());
        tvxMemberCardNo.setNewText(accountRechargeRecordVo.getMemberCardNo());
        tvAccountServiceName.setNewText(accountRechargeRecordVo.getAccountCardName());
        // An end date of null or 0 shows the no-date string. Otherwise both dates are treated as
        // seconds and multiplied by 1000 for the formatter, e.g. start 86400 becomes 86400000 ms,
        // giving "start至end". If the start date is null here, the field keeps whatever text it
        // already had.
        if (accountRechargeRecordVo.getEndDate() == null || accountRechargeRecordVo.getEndDate() == 0 ){
            tvEffecticeDate.setNewText(getString(R.string.edit_text_nonedate));
        }else {
            if (accountRechargeRecordVo.getStartDate() != null && accountRechargeRecordVo.getEndDate() != null ){
                tvEffecticeDate.setNewText(DateUtil.timeToStrYMD_EN(accountRechargeRecordVo.getStartDate()*1000L)
                +"至"+DateUtil.timeToStrYMD_EN(accountRechargeRecordVo.getEndDate()*1000L));
            }
        }
        // A negative amount is shown green with a leading minus; zero or positive is shown red.
        // Both cases print the absolute value, e.g. -50.00 becomes "-￥50.00" and 50.00 becomes
        // "￥50.00".
        if (accountRechargeRecordVo.getPay() != null){
            if (BigDecimal.ZERO.compareTo(accountRechargeRecordVo.getPay()) > 0 ){
                tvSalePrice.getTxtContent().setTextColor(getResources().getColor(R.color.standard_green));
                tvSalePrice.setNewText("-￥"+accountRechargeRecordVo.getPay().abs().toString());
            }else{
                tvSalePrice.getTxtContent().setTextColor(getResources().getColor(R.color.standard_red));
                tvSalePrice.setNewText("￥"+accountRechargeRecordVo.getPay().abs().toString());
            }
        }
        // Action 1 and 2 get their own labels, and any other value, including 0, is labelled as a
        // refund. This runs after the amount block, so a refund always turns the amount green,
        // overriding the red chosen above.
        if (accountRechargeRecordVo.getAction() == 1){
            tvOptype.setNewText("充值");
        }else if(accountRechargeRecordVo.getAction() == 2){
            tvOptype.setNewText("支付");
        }else {
            tvOptype.setNewText("退款");
            tvSalePrice.getTxtContent().setTextColor(getResources().getColor(R.color.standard_green));
        }
        // An empty or missing pay-mode name is shown as "-" rather than left blank.
        if (StringUtils.isEmpty(accountRechargeRecordVo.getPaypayModeName())){
            tvPayType.setNewText("-");
        }else {
            tvPayType.setNewText(accountRechargeRecordVo.getPaypayModeName());
        }
        // The shop row is made visible only for chain accounts. Otherwise its visibility is left
        // as the layout set it, although it is still recoloured and marked below.
        if (AccountTypeUtils.isChain()) {
            tvRechargeShopName.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(accountRechargeRecordVo.getShopEntityName())){
                tvRechargeShopName.setNewText("-");
            }else {
                tvRechargeShopName.setNewText(accountRechargeRecordVo.getShopEntityName());
            }
        }

        // Joins the operator name and the number in brackets, each part only when it is not empty.
        // Name "A" with number "07" gives "A(07)", number alone gives "(07)", and neither gives
        // "".
        StringBuilder opuser = new StringBuilder();
        if (!StringUtils.isEmpty(accountRechargeRecordVo.getOpUserName())){
            opuser.append(accountRechargeRecordVo.getOpUserName());
        }
        if (!StringUtils.isEmpty(accountRechargeRecordVo.getOpUserNo())){
            opuser.append("(").append(accountRechargeRecordVo.getOpUserNo()).append(")");
        }
        tvOptuser.setNewText(opuser.toString());
        // Unlike the start and end dates, the consume date is passed to the formatter without
        // multiplying by 1000.
        if (accountRechargeRecordVo.getConsumeDate() != null){
            tvOptime.setNewText(DateUtil.timeToStrYMDHM_EN(accountRechargeRecordVo.getConsumeDate()));
        }
        // Every text widget except the amount is recoloured middle gray, so the green or red
        // chosen for tvSalePrice above survives.
        tvMemberName.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvMemberPhone.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvMemberCardType.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvxMemberCardNo.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvAccountServiceName.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvEffecticeDate.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvOptype.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvRechargeShopName.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvPayType.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvOptuser.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        tvOptime.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        // updateChanged(false) is called on all twelve bound widgets, including the amount, as the
        // last step after all their text has been set.
        tvMemberName.updateChanged(false);
        tvMemberPhone.updateChanged(false);
        tvMemberCardType.updateChanged(false);
        tvxMemberCardNo.updateChanged(false);
        tvAccountServiceName.updateChanged(false);
        tvEffecticeDate.updateChanged(false);
        tvOptype.updateChanged(false);
        tvRechargeShopName.updateChanged(false);
        tvSalePrice.updateChanged(false);
        tvPayType.updateChanged(false);
        tvOptuser.updateChanged(false);
        tvOptime.updateChanged(false);
    }
}
