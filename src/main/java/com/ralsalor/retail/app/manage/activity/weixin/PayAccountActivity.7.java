package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.manage.RetailApplication;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditAttrVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayAccountActivity extends TitleActivity implements View.OnClickListener,IItemIsChangeListener,IItemListListener,NewDispalyImageView.OnItemClickListener
,ApacheHttpClientJosonAccessorHeader.UpLoadImages,ItemMessageCodeView.QueryCodeListener{
    // 当前所在店铺ID
    private String                          shopEntityId    = "";
    // 短信验证码
    @BindView(R.id.iet_message_valid_code)
    ItemEditText                              mInputMessageCode;

    //图片

    @BindView(R.id.img_front_add_btn)
    NewDispalyImageView                     imgFrontAddBtn;

    @BindView(R.id.img_verso_add_btn)
    NewDispalyImageView                     imgVersoAddBtn;

    private LoadingDialog loadingDialog;

    private Integer ielAccountTypeID;

    @BindView(R.id.img_add_passport_btn)
    NewDispalyImageView                     imgAddPassportBtn;

    @BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView                     imgFrontAddBtn2;

    @BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView                     imgVersoAddBtn2;

    @BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView                     imgAddPassportBtn2;

    @BindView(R.id.img_shop_img_btn)
    NewDispalyImageView                     imgAddShopImgBtn;

    @BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView                     imgAddBusinessLicenseBtn;

    @BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView                     mImgOpenAccountLicenseBtn;

    @BindView(R.id.business_place_btn)
    NewDispalyImageView                     mBusinessPlaceBtn;

    @BindView(R.id.id_hand_btn)
    NewDispalyImageView                     mIdHandBtn;

    // 原有预留手机号
    private String oldAccountMobile;

    // 法人证件类型
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;

    // 商家简称
    @BindView(R.id.iet_merchant_abbreviation)
    ItemEditText ietMerchantAbbreviation;

    // 法人姓名
    @BindView(R.id.iet_corporate_name)
    ItemEditText ietCorporateName;

    // 法人电话
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;

    // 法人证件号码
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;

    // 营业执照注册号/统一信用码
    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;

    // 营业执照名称
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;

    // 所在省
    private String mProvienceId = "";

    // 所在市
    private String mCityId = "";

    // 开户银行
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;

    // 开户省
    @BindView(R.id.iel_deposit_province)
    ItemEditList ielDepositProvince;

    // 开户市
    @BindView(R.id.iel_deposit_city)
    ItemEditList ielDepositCity;

    // 开户支行
    @BindView(R.id.iel_deposit_sub_branch)
    ItemEditList ielDepositSubBranch;

    // 账号类型
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;

    // 账户名
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;

    // 证件类型
    @BindView(R.id.iel_account_certificate_type)
    ItemEditList ielAccountCertificateType;

    // 证件号码
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;

    // 银行账号
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;

    // 预留手机号
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;

    // 经营模式
    private String mBussinessModeId = "";

    // 开户银行
    private String mBankId = "";

    // 开户支行
    private String mBranckId = "";

    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;

    private PaymentAccAuditVo paymentAccAuditVo;
    private SharedPreferences sharedPreferences;

    // 通讯地址省ID
    private String shopProvinceId = "";

    // 通讯地址区县ID
    private String shopDistrictId = "";

    // 通讯地址区县
    private String shopDistrict = "";

    // 通讯地址城市ID
    private String shopCityId = "";

    // 店铺简称
    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    // 店铺电话
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
    // 联系人
    @BindView(R.id.iet_contacts)
    ItemEditText ietContacts;
    // 联系人电话
    @BindView(R.id.iet_contacts_tel_num)
    ItemEditText ietContactsTelNum;

    // 商家店铺类型
    private String mShopTypeId = "";

    private List<AuditImgVo> auditImgList = new ArrayList<AuditImgVo>();

    // 省份
    @BindView(R.id.iet_province)
    ItemEditText ietProvince;

    // 城市
    @BindView(R.id.iet_city)
    ItemEditText ietCity;

    // 详细地址
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;

    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;

    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;

    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;

    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;

    @BindView(R.id.ll_img_business_license)
    LinearLayout llImgBusinessLicense;

    @BindView(R.id.ll_img_other)
    LinearLayout llImgOther;

    /**
     * 图片上传到文件服务器
     *
     */
    private void uploadImgToService(NewDispalyImageView imgAddBtn) {
        // Each call creates a new uploader with this activity as the context and as the upload
        // callback. Images go to the "user" folder, which matches the "/user/" segment in the
        // paths built in uploadImgFiltrate.
        new ApacheHttpClientJosonAccessorHeader(this,this)
                .uploadColorImages(imgAddBtn, "user");
    }

    /**
     * 保存电子支付信息
     */
    private void saveAccountInfo() {
        // A new service is created for each save. The failure handler later stops this same
        // instance when the request is cancelled.
        accessorService=new AccessorService(this, true);
        Map<String, Object> params = new HashMap<>();
        // The attribute object must be filled before the audit object is put into params, because
        // the same reference is serialized.
        setPaymentAccAuditAttrVo();

        params.put("auditVo",paymentAccAuditVo);
        params.put("newMobileVerCode", mInputMessageCode.getStrVal());
        // The first save always sends an empty original code. The original-number check happens
        // only after the server asks for it.
        params.put("oldMobileVerCode", "");

        Map<String, Object> body = new HashMap<>();
        body.put("data", params);
        // The handler is created with a value of 3000, and its callbacks run on this activity. The
        // success path dismisses loadingDialog, so that dialog must already be created.
        accessorService.postWithAPIParamsMap(Constants.ELECTRONIC_PAY_TO_SAVE, body, new ApiResponseHandler(this, true, 3000) {
            @Override
            public void failure(String error) {
                // Only the error code ERROR_MESSAGE_BSAS01 takes this branch. With a stored
                // original reserved phone number, the user is sent to a second screen to verify it
                // instead of seeing an error. With a null original number, the code is shown as
                // the error text.
                if (error.equals("ERROR_MESSAGE_BSAS01")) {
                    // 原预留手机号为空，弹出错误信息
                    if (oldAccountMobile == null) {
                        new ErrDialog(PayAccountActivity.this, error).show();
                    } else { // 显示原短信验证码输入界面

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(PayAccountActivity.this, ModifyBankPhoneCheckActivity.class);
                        // The audit object passed on is the one already filled by
                        // setPaymentAccAuditAttrVo in this save attempt, so the next screen
                        // resubmits the form values as they were when the user tapped save.
                        bundle.putSerializable("PaymentAccAuditVo", paymentAccAuditVo);
                        bundle.putString("oldAccountMobile", oldAccountMobile); // String 原预留手机号
                        bundle.putString("newMobileVerCode", mInputMessageCode.getStrVal()); // String 新短信验证码
                        // The original code is left empty here because the next screen collects
                        // it. The new code travels along so the user does not have to request it
                        // again.
                        bundle.putString("oldMobileVerCode", ""); // String 原短信验证码 无
                        bundle.putString("shopEntityId", shopEntityId); // 店铺ID
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                } else if ("CANCEL_REQUSET".equals(error)) {
                    // The "CANCEL_REQUSET" value comes back when the request is cancelled. It only
                    // stops the HTTP client and shows no dialog.
                    accessorService.stopAsyncHttpClient();
                } else {
                    // error交给ErrDialog处理
                    if (!isFinishing()) {
                        new ErrDialog(PayAccountActivity.this, error).show();
                    }
                }
            }

            @Override
            public void success(String responseBody) {
                // A null body is ignored silently, and so is a body that parses to null. In both
                // cases the loading dialog stays open and the screen does not change.
                if (responseBody != null) {
                    try {
                        Gson gson = new Gson();
                        PaymentAccVo paymentAccVo = gson.fromJson(responseBody, PaymentAccVo.class);
                        if (paymentAccVo == null) {
                            return;
                        }
                        // The server's echo of the audit replaces the local one. A null echo is
                        // treated as a failed save even when the request itself succeeded.
                        paymentAccAuditVo = paymentAccVo.getData();
                        if (paymentAccAuditVo != null) {
                            loadingDialog.dismiss();
                            // Both flags are keyed by shop ID, for example "123hasShow" and
                            // "123audithasShow". Resetting them to false after each successful
                            // save lets any later code that reads them act again for this shop
                            // only.
                            sharedPreferences =getSharedPreferences("RETAIL_PREFERENCE_KEY",MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean(shopEntityId+"hasShow",false).apply();
                            sharedPreferences.edit().putBoolean(shopEntityId+"audithasShow",false).apply();
                            startPayAccountStatusActivity();
                            // The status page is started before finish(), so there is always a
                            // screen to return to. The edit form then drops off the back stack,
                            // and Back cannot resubmit.
                            finish();
                        } else {
                            loadingDialog.dismiss();
                            new ErrDialog(PayAccountActivity.this, "提交保存失败").show();
                        }
                    } catch (Exception e) {
                        // Any parse or UI exception is only logged. The user gets no message, and
                        // the loading dialog may stay visible.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * This writes the form values into the attribute object held by paymentAccAuditVo and returns
     * that same object. paymentAccAuditVo and its attribute object must be non-null before
     * calling, or this throws.
     */
    private PaymentAccAuditAttrVo setPaymentAccAuditAttrVo() {
        PaymentAccAuditAttrVo paymentAccAuditAttrVo = paymentAccAuditVo.getPaymentAccAuditAttrVo();

        //店铺信息
        paymentAccAuditAttrVo.setShopName(ietShopName.getStrVal());
        paymentAccAuditAttrVo.setShopKindName(ielBussinessMode.getStrVal());
        // 未选经营模式时默认为"1"
        if (mBussinessModeId.equals("")) {
            mBussinessModeId = "1";
        }
        paymentAccAuditAttrVo.setShopKind(Integer.valueOf(mBussinessModeId));
        paymentAccAuditAttrVo.setMerchantType(mShopTypeId);
        paymentAccAuditAttrVo.setShopPhone(ietShopTelNum.getStrVal());
        paymentAccAuditAttrVo.setLinkName(ietContacts.getStrVal());
        paymentAccAuditAttrVo.setLinkTel(ietContactsTelNum.getStrVal());

        //法人信息
        paymentAccAuditAttrVo.setAbbreviation(ietMerchantAbbreviation.getStrVal());
        paymentAccAuditAttrVo.setCorporationName(ietCorporateName.getStrVal());
        paymentAccAuditAttrVo.setCorporationLinkTel(ietCorporateTelNum.getStrVal());
        // Certificate type is coded from the displayed label: "护照" gives "2", and any other text,
        // including empty, gives "1". If the list labels change, this mapping changes with them.
        paymentAccAuditAttrVo.setCertificateType(ielCorporateCertificateType.getStrVal().equals("护照")?"2":"1");
        paymentAccAuditAttrVo.setCertificateNum(ietCorporateCertificateNum.getStrVal());
        paymentAccAuditAttrVo.setCreditCode(ietNifiedSocialCreditId.getStrVal());
        paymentAccAuditAttrVo.setLicenseName(ietBussinessLicenseName.getStrVal());
        paymentAccAuditAttrVo.setBankName(ielDepositBank.getStrVal());
        paymentAccAuditAttrVo.setBankProvince(ielDepositProvince.getStrVal());
        paymentAccAuditAttrVo.setBankCity(ielDepositCity.getStrVal());
        paymentAccAuditAttrVo.setBankSubName(ielDepositSubBranch.getStrVal());
        paymentAccAuditAttrVo.setBankCode(mBankId);
        paymentAccAuditAttrVo.setBankProvinceCode(mProvienceId);
        paymentAccAuditAttrVo.setBankCityCode(mCityId);
        paymentAccAuditAttrVo.setBankSubCode(mBranckId);
        // The account type is sent as its stored numeric ID, not the displayed text, and it may be
        // null if never set.
        paymentAccAuditAttrVo.setAccountType(ielAccountTypeID);
        paymentAccAuditAttrVo.setAccountName(ietAccountHolderName.getStrVal());
        paymentAccAuditAttrVo.setIdType(ielAccountCertificateType.getStrVal().equals("护照")?"2":"1");
        paymentAccAuditAttrVo.setIdNumber(ietAccountCertificateNum.getStrVal());
        paymentAccAuditAttrVo.setAccountNumber(ietAccountBankNum.getStrVal());
        paymentAccAuditAttrVo.setAccountMobile(ietAccountReservedTel.getStrVal());

	    // Shop address province, city and district are written only when a province ID was chosen.
	    // Otherwise the values already on the object are kept. The detailed address is always
	    // overwritten.
	    if(!StringUtils.isEmpty(shopProvinceId)) {
	        paymentAccAuditAttrVo.setProvince(ietProvince.getStrVal());
	        paymentAccAuditAttrVo.setProvinceId(shopProvinceId);
	        paymentAccAuditAttrVo.setCity(ietCity.getStrVal());
	        paymentAccAuditAttrVo.setCityId(shopCityId);
	        paymentAccAuditAttrVo.setDistrict(shopDistrict);
	        paymentAccAuditAttrVo.setDistrictId(shopDistrictId);
	    }
        paymentAccAuditAttrVo.setAddress(ietDetailednessAdd.getStrVal());

        // The list is the same instance that uploadImgFiltrate clears and refills, so that method
        // must run before this save to send the current images.
        paymentAccAuditAttrVo.setAuditImgVos(auditImgList);

        return paymentAccAuditAttrVo;
    }

    /**
     * This rebuilds auditImgList from the image slots that are visible right now, so hidden
     * certificate sections send no images. The order is fixed: legal-person ID or passport first,
     * then licences, business place, ID-in-hand, shop interior, business licence, shop exterior,
     * extra images, and last the account holder's ID.
     */
    private void uploadImgFiltrate() {
        imagAddBtns.clear();
        auditImgList.clear();

        // 法人身份证
		if(llImgIdentityCard.getVisibility() == View.VISIBLE){
		    // A non-empty local path means a new picture was picked, so its server path is built
		    // as "retail/<shopCode>/user/<newName>". An example is "retail/S01/user/a.jpg". An
		    // empty path reuses the name already stored for an earlier upload.
		    if (!CommonUtils.isEmpty(imgFrontAddBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgFrontAddBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + imgFrontAddBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgFrontAddBtn.getImgKind());
		        auditImgVo.setPath(imgFrontAddBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }

		    if (!CommonUtils.isEmpty(imgVersoAddBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgVersoAddBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + imgVersoAddBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgVersoAddBtn.getImgKind());
		        auditImgVo.setPath(imgVersoAddBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }
		} else if(llImgPassport.getVisibility() == View.VISIBLE) {
	        if (!CommonUtils.isEmpty(imgAddPassportBtn.getImgPath())) {

	            AuditImgVo auditImgVo = new AuditImgVo();
	            auditImgVo.setKind(imgAddPassportBtn.getImgKind());
	            auditImgVo.setPath("retail/" + shopCode + "/user/" + imgAddPassportBtn.getNewImgName());
	            auditImgList.add(auditImgVo);
	        } else {
	            AuditImgVo auditImgVo = new AuditImgVo();
	            auditImgVo.setKind(imgAddPassportBtn.getImgKind());
	            auditImgVo.setPath(imgAddPassportBtn.getImgName());
	            auditImgList.add(auditImgVo);
	        }
	    }

        if(mLImgOpenshopLicense.getVisibility() == View.VISIBLE){
		    if (!CommonUtils.isEmpty(mImgOpenAccountLicenseBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mImgOpenAccountLicenseBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + mImgOpenAccountLicenseBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mImgOpenAccountLicenseBtn.getImgKind());
		        auditImgVo.setPath(mImgOpenAccountLicenseBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }
		}

        if(mLlImgBusinessPlace.getVisibility() == View.VISIBLE){
		    if (!CommonUtils.isEmpty(mBusinessPlaceBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mBusinessPlaceBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + mBusinessPlaceBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mBusinessPlaceBtn.getImgKind());
		        auditImgVo.setPath(mBusinessPlaceBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }
	    }
        if(mLlImgIdHand.getVisibility() == View.VISIBLE){
		    if (!CommonUtils.isEmpty(mIdHandBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mIdHandBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + mIdHandBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(mIdHandBtn.getImgKind());
		        auditImgVo.setPath(mIdHandBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }
	    }

		//店铺内貌
		if (!CommonUtils.isEmpty(mShopInnerBtn.getImgPath())) {

		    AuditImgVo auditImgVo = new AuditImgVo();
		    auditImgVo.setKind(mShopInnerBtn.getImgKind());
		    auditImgVo.setPath("retail/" + shopCode + "/user/" + mShopInnerBtn.getNewImgName());
		    auditImgList.add(auditImgVo);
		} else {
		    AuditImgVo auditImgVo = new AuditImgVo();
		    auditImgVo.setKind(mShopInnerBtn.getImgKind());
		    auditImgVo.setPath(mShopInnerBtn.getImgName());
		    auditImgList.add(auditImgVo);
		}

		//企业信用码
		if(llImgBusinessLicense.getVisibility() == View.VISIBLE){
		    if (!CommonUtils.isEmpty(imgAddBusinessLicenseBtn.getImgPath())) {

		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgAddBusinessLicenseBtn.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + imgAddBusinessLicenseBtn.getNewImgName());
		        auditImgList.add(auditImgVo);
		    } else {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgAddBusinessLicenseBtn.getImgKind());
		        auditImgVo.setPath(imgAddBusinessLicenseBtn.getImgName());
		        auditImgList.add(auditImgVo);
		    }
		}

		//店铺外貌
		if (!CommonUtils.isEmpty(imgAddShopImgBtn.getImgPath())) {

		    AuditImgVo auditImgVo = new AuditImgVo();
		    auditImgVo.setKind(imgAddShopImgBtn.getImgKind());
		    auditImgVo.setPath("retail/" + shopCode + "/user/" + imgAddShopImgBtn.getNewImgName());
		    auditImgList.add(auditImgVo);
		} else {
		    AuditImgVo auditImgVo = new AuditImgVo();
		    auditImgVo.setKind(imgAddShopImgBtn.getImgKind());
		    auditImgVo.setPath(imgAddShopImgBtn.getImgName());
		    auditImgList.add(auditImgVo);
		}

		// 其他
		for(int i = 0; i < llImgOther.getChildCount(); i++) {
		    NewDispalyImageView imgView = (NewDispalyImageView) llImgOther.getChildAt(i);
		    if( !CommonUtils.isEmpty(imgView.getImgPath()) ) {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgView.getImgKind());
		        auditImgVo.setPath("retail/" + shopCode + "/user/" + imgView.getNewImgName());
		        auditImgList.add(auditImgVo);
		    }
		}

		// 开户人证件
        if(ielAccountType.getStrVal().equals("个人账户")) {
		    if(llImgIdentityCard2.getVisibility() == View.VISIBLE) {
		        if (!CommonUtils.isEmpty(imgFrontAddBtn2.getImgPath())) {

		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgFrontAddBtn2.getImgKind());
		            auditImgVo.setPath("retail/" + shopCode + "/user/" + imgFrontAddBtn2.getNewImgName());
		            auditImgList.add(auditImgVo);
		        } else {
		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgFrontAddBtn2.getImgKind());
		            auditImgVo.setPath(imgFrontAddBtn2.getImgName());
		            auditImgList.add(auditImgVo);
		        }

		        if (!CommonUtils.isEmpty(imgVersoAddBtn2.getImgPath())) {

		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgVersoAddBtn2.getImgKind());
		            auditImgVo.setPath("retail/" + shopCode + "/user/" + imgVersoAddBtn2.getNewImgName());
		            auditImgList.add(auditImgVo);
		        } else {
		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgVersoAddBtn2.getImgKind());
		            auditImgVo.setPath(imgVersoAddBtn2.getImgName());
		            auditImgList.add(auditImgVo);
		        }
		    } else if(llImgPassport2.getVisibility() == View.VISIBLE) {
		        if (!CommonUtils.isEmpty(imgAddPassportBtn2.getImgPath())) {

		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgAddPassportBtn2.getImgKind());
		            auditImgVo.setPath("retail/" + shopCode + "/user/" + imgAddPassportBtn2.getNewImgName());
		            auditImgList.add(auditImgVo);
		        } else {
		            AuditImgVo auditImgVo = new AuditImgVo();
		            auditImgVo.setKind(imgAddPassportBtn2.getImgKind());
		            auditImgVo.setPath(imgAddPassportBtn2.getImgName());
		            auditImgList.add(auditImgVo);
		        }
		    }

		}
	}

    private void startPayAccountStatusActivity(){
        // "200201" is passed to the web view together with the configured pay page URL and is used
        // as given.
        WebViewActivity.start(this,RetailApplication.payConfigUrl,"200201");
    }

}
