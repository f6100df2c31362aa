package com.ralsalor.retail.app.manage.activity.weixin;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayAccountActivity extends TitleActivity implements
        View.OnClickListener, IItemIsChangeListener, IItemListListener, NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages, ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.account_memo)
    TextView accountMemo;
    @BindView(R.id.iel_account_certificate_type)
    ItemEditList ielAccountCertificateType;
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;
    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;
    @BindView(R.id.iel_deposit_city)
    ItemEditList ielDepositCity;
    @BindView(R.id.iel_deposit_province)
    ItemEditList ielDepositProvince;
    @BindView(R.id.iel_deposit_sub_branch)
    ItemEditList ielDepositSubBranch;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;
    @BindView(R.id.iet_city)
    ItemEditText ietCity;
    @BindView(R.id.iet_contacts)
    ItemEditText ietContacts;
    @BindView(R.id.iet_contacts_tel_num)
    ItemEditText ietContactsTelNum;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.iet_corporate_name)
    ItemEditText ietCorporateName;
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;
    @BindView(R.id.iet_merchant_abbreviation)
    ItemEditText ietMerchantAbbreviation;
    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;
    @BindView(R.id.iet_province)
    ItemEditText ietProvince;
    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
    @BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView imgAddBusinessLicenseBtn;
    @BindView(R.id.img_add_passport_btn)
    NewDispalyImageView imgAddPassportBtn;
    @BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView imgAddPassportBtn2;
    @BindView(R.id.img_shop_img_btn)
    NewDispalyImageView imgAddShopImgBtn;
    @BindView(R.id.img_front_add_btn)
    NewDispalyImageView imgFrontAddBtn;
    @BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView imgFrontAddBtn2;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.img_verso_add_btn)
    NewDispalyImageView imgVersoAddBtn;
    @BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView imgVersoAddBtn2;
    @BindView(R.id.ll_img_other)
    LinearLayout llImgOther;
    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;
    @BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;
    @BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView mImgOpenAccountLicenseBtn;
    @BindView(R.id.iet_message_valid_code)
    ItemEditText mInputMessageCode;
    @BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn;
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;

    private PaymentAccAuditVo paymentAccAuditVo;

    @BindView(R.id.tv_setting_shop_add)
    TextView tvSettingShopAdd;

    private String shopEntityId = "";

    /**
     * Maps each image slot's id to its view. Fixed slots use ids 2-7 and 11-15; each entry is
     * replaced by a later put with the same id.
     */
    private Map<Long, NewDispalyImageView> disPlayMap = new HashMap<Long, NewDispalyImageView>();

    /**
     * Loads the current payment account for shopEntityId. On success it fills the form through
     * initData. When the reply has no data, it falls back to the PaymentAccAuditVo in the
     * launching intent's "bundle" extra.
     */
    private void getElectronicPayment() {

        accessorService = new AccessorService(this, true);
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> data = new HashMap<String, String>();
        data.put("entity_id", shopEntityId);
        params.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.GET_ELECTRONIC_PAY_INFO, params, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                // A "CANCEL_REQUSET" message stops the HTTP client with no dialog. Any other
                // failure shows an ErrDialog, but only while the activity is not finishing, so no
                // dialog is opened on a closing window.
                if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        ErrDialog dialog = new ErrDialog(PayAccountActivity.this, message);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(String response) {
                // A null response, or one that Gson parses to null, leaves the form untouched.
                // Parse errors and a missing "bundle" extra are caught below and only printed.
                if (null != response) {
                    try {
                        PaymentAccVo paymentAccVo = (new Gson()).fromJson(response,
                                PaymentAccVo.class);
                        if (null == paymentAccVo) {
                            return;
                        }
                        paymentAccAuditVo = paymentAccVo.getData();
                        if (paymentAccAuditVo == null) {
                            // getBundleExtra returns null when the intent has no "bundle" extra.
                            // The null dereference that follows throws, and the catch below
                            // swallows it, so initData is skipped.
                            Bundle bundle = getIntent().getBundleExtra("bundle");
                            paymentAccAuditVo = (PaymentAccAuditVo) bundle.getSerializable("PaymentAccAuditVo");
                        }
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private long  tempId;

    /**
     * Adds one more "OTHER_URL" image slot to llImgOther and registers it in disPlayMap. tempId
     * keeps the id of the most recently added slot.
     */
    private Long  addDisplayImage(){//动态生成控件
        // The view's id comes from the current thread's CPU time in milliseconds, so two views
        // created within the same millisecond get the same id and the later one replaces the
        // earlier in disPlayMap.
        NewDispalyImageView dispalyImageView = new NewDispalyImageView(this, SystemClock.currentThreadTimeMillis(), "OTHER_URL");
        dispalyImageView.setOnItemClickListener(this);
        llImgOther.addView(dispalyImageView);
        disPlayMap.put(dispalyImageView.getImageId(), dispalyImageView);

        tempId = dispalyImageView.getImageId();
        return  dispalyImageView.getImageId();
    }

    /**
     * Same flow as getElectronicPayment, but it posts to GET_ORIGIN_ELECTRONIC_PAY_INFO. It shares
     * accessorService and paymentAccAuditVo, so whichever reply arrives last sets the form.
     */
    private void getOriginAccountPayment(){
        accessorService = new AccessorService(this, true);
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> data = new HashMap<String, String>();
        data.put("entity_id", shopEntityId);
        params.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.GET_ORIGIN_ELECTRONIC_PAY_INFO, params, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        ErrDialog dialog = new ErrDialog(PayAccountActivity.this, message);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(String response) {
                if (null != response) {
                    try {
                        PaymentAccVo paymentAccVo = (new Gson()).fromJson(response,
                                PaymentAccVo.class);
                        if (null == paymentAccVo) {
                            return;
                        }
                        paymentAccAuditVo = paymentAccVo.getData();
                        if (paymentAccAuditVo == null) {
                            Bundle bundle = getIntent().getBundleExtra("bundle");
                            paymentAccAuditVo = (PaymentAccAuditVo) bundle.getSerializable("PaymentAccAuditVo");
                        }
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Sets labels, length limits and default values on every form row. It also wires the image
     * slots to this activity and builds the account notice text. Each image slot gets an imgKind
     * and an id before it goes into disPlayMap, since the map key is read from getImageId.
     */
    private void findView() {

        ietShopName.initLabel("店铺名称", "", true, 1);
        ietShopName.setMaxLength(40);
        ietShopTelNum.initLabel("店铺电话", "", true, 3);
        ietShopTelNum.setMaxLength(20);
        ietContacts.initLabel("联系人", "", true, 1);
        ietContacts.setMaxLength(10);
        ietContactsTelNum.initLabel("联系人电话", "", true, 3);
        ietContactsTelNum.setMaxLength(20);
        ietMerchantAbbreviation.initLabel("商家简称", "顾客在您店里用微信支付时可看到简称。", true, 1);
        ietMerchantAbbreviation.setMaxLength(30);
        ielBussinessMode.initLabel("营业模式", "", true, this);
        ielBussinessMode.setData("日用百货", "日用百货");

        mWtvBusinessType.initLabel("商户类型", "", true, this);

        tvSettingShopAdd.setOnClickListener(this);
        // When the entity model is 2 and the organization's parent id is "0", the address rows are
        // editable and the shop-address shortcut is hidden. In every other case they are shown
        // read-only in grey, with the right-hand arrow removed, and the shortcut is visible.
        // getParentId must be non-null here, or equals throws.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            ietProvince.initLabel("所在地区", "", 1);
            ietCity.initLabel("所在地区", "", 1);
            ietDetailednessAdd.initLabel("详细地址", "", 1);
            tvSettingShopAdd.setVisibility(View.GONE);
        } else {

            ietProvince.initLabel("所在省份", "", 0);
            // Greying the text and disabling the value view makes the row look and act read-only.
            // The address is then set only through tvSettingShopAdd.
            ietProvince.getLblVal().setTextColor(Color.parseColor("#666666"));
            ietProvince.getLblVal().setEnabled(false);

            ietProvince.getLblVal().setCompoundDrawables(null, null, null, null);//去掉右边的图片
            ietCity.initLabel("所在城市", "", 0);
            ietCity.getLblVal().setTextColor(Color.parseColor("#666666"));
            ietCity.getLblVal().setEnabled(false);

            ietCity.getLblVal().setCompoundDrawables(null, null, null, null);
            ietDetailednessAdd.initLabel("详细地址", "", 0);
            ietDetailednessAdd.getLblVal().setTextColor(Color.parseColor("#666666"));
            ietDetailednessAdd.getLblVal().setEnabled(false);
            ietDetailednessAdd.getLblVal().setCompoundDrawables(null, null, null, null);
            tvSettingShopAdd.setVisibility(View.VISIBLE);
        }


        ietCorporateName.initLabel("法人姓名", "", true, 96);
        ietCorporateName.setMaxLength(40);
        ietCorporateTelNum.initLabel("法人联系电话", "电话", true, 3);
        ietCorporateTelNum.setMaxLength(11);
        ietCorporateCertificateNum.initLabel("法人证件号码", "", true, 1);
        ietCorporateCertificateNum.setMaxLength(18);
        ietBussinessLicenseName.initLabel("营业执照名称", "", true, 1);
        ietBussinessLicenseName.setMaxLength(40);
        ietNifiedSocialCreditId.initLabel("统一社会信用代码", "老版的营业执照请填写“营业执照注册号。", true, 1);
        ietNifiedSocialCreditId.setMaxLength(20);
        ielCorporateCertificateType.initLabel("法人证件类型", "", true, this);
        ielCorporateCertificateType.setData("身份证", "身份证");

        imgFrontAddBtn.setImgKind("CORPORATION_FRONT_URL");
        imgFrontAddBtn.setOnItemClickListener(this);
        // Fixed ids keep each document image in its own disPlayMap slot. Reusing an id already in
        // the map would replace that slot's view.
        imgFrontAddBtn.setImageId(11L);
        disPlayMap.put(imgFrontAddBtn.getImageId(), imgFrontAddBtn);

        imgVersoAddBtn.setImgKind("CORPORATION_BACK_URL");
        imgVersoAddBtn.setOnItemClickListener(this);
        imgVersoAddBtn.setImageId(2L);
        disPlayMap.put(imgVersoAddBtn.getImageId(), imgVersoAddBtn);

        imgAddPassportBtn.setImgKind("CORPORATION_PASSPORT");
        imgAddPassportBtn.setOnItemClickListener(this);
        imgAddPassportBtn.setImageId(3L);
        disPlayMap.put(imgAddPassportBtn.getImageId(), imgAddPassportBtn);

        mBusinessPlaceBtn.setImgKind("LICENSE_PLACE");
        mBusinessPlaceBtn.setOnItemClickListener(this);
        mBusinessPlaceBtn.setImageId(13L);
        disPlayMap.put(mBusinessPlaceBtn.getImageId(), mBusinessPlaceBtn);
        //手持身份证照
        mIdHandBtn.setImgKind("ID_HAND_IMG");
        mIdHandBtn.setOnItemClickListener(this);
        mIdHandBtn.setImageId(15L);
        disPlayMap.put(mIdHandBtn.getImageId(), mIdHandBtn);
        mShopInnerBtn.setImgKind("TYPE_IMAGE_IN_DOOR");
        mShopInnerBtn.setOnItemClickListener(this);
        mShopInnerBtn.setImageId(14L);
        disPlayMap.put(mShopInnerBtn.getImageId(), mShopInnerBtn);

        imgAddBusinessLicenseBtn.setImgKind("LICENSE_URL");
        imgAddBusinessLicenseBtn.setOnItemClickListener(this);
        imgAddBusinessLicenseBtn.setImageId(4L);
        disPlayMap.put(imgAddBusinessLicenseBtn.getImageId(), imgAddBusinessLicenseBtn);

        imgAddShopImgBtn.setImgKind("TYPE_IMAGE_DOOR");
        imgAddShopImgBtn.setOnItemClickListener(this);
        imgAddShopImgBtn.setImageId(12L);
        disPlayMap.put(imgAddShopImgBtn.getImageId(), imgAddShopImgBtn);

        mImgOpenAccountLicenseBtn.setImgKind("OPENING_ACCOUNTS_LICENSE");//开户许可证
        mImgOpenAccountLicenseBtn.setOnItemClickListener(this);
        mImgOpenAccountLicenseBtn.setImageId(5L);
        disPlayMap.put(mImgOpenAccountLicenseBtn.getImageId(), mImgOpenAccountLicenseBtn);

        ielAccountType.initLabel("账户类型", "", 96);
        ielAccountType.initData("个人账户");
        ielDepositBank.initLabel("开户银行", "", true, this);
        ielDepositProvince.initLabel("开户省份", "", true, this);
        ielDepositCity.initLabel("开户城市", "", true, this);
        ielDepositSubBranch.initLabel("开户支行", "", true, this);
        ielAccountCertificateType.initLabel("开户人证件类型", "", true, this);
        ielAccountCertificateType.setData("身份证", "身份证");
        ietAccountHolderName.initLabel("开户人姓名", getString(R.string.e_pay_corporate_name_memo1), true, 96);
        ietAccountHolderName.setMaxLength(40);
        ietAccountCertificateNum.initLabel("开户人证件号码", "", true, 1);
        ietAccountCertificateNum.setMaxLength(18);
        ietAccountBankNum.initLabel("银行帐号", "", true, 2);
        ietAccountBankNum.setMaxLength(32);
        ietAccountReservedTel.initLabel("银行预留手机号", "", true, 2);
        ietAccountReservedTel.setMaxLength(11);
        mInputMessageCode.initLabel("输入验证码", "", true, 2);
        mInputMessageCode.setMaxLength(6);
        imgFrontAddBtn2.setImgKind("ID_IMG_FRONT_URL");
        imgFrontAddBtn2.setOnItemClickListener(this);
        // This id is the thread's CPU time plus 5 rather than a fixed constant like the other
        // slots, so it can fall on the same value as an id from addDisplayImage (called just
        // below) or on one of the fixed ids; the later map put then replaces the earlier entry.
        imgFrontAddBtn2.setImageId(SystemClock.currentThreadTimeMillis() + 5L);
        disPlayMap.put(imgFrontAddBtn2.getImageId(), imgFrontAddBtn2);

        imgVersoAddBtn2.setImgKind("ID_IMG_BACK_URL");
        imgVersoAddBtn2.setOnItemClickListener(this);
        imgVersoAddBtn2.setImageId(6L);
        disPlayMap.put(imgVersoAddBtn2.getImageId(), imgVersoAddBtn2);

        imgAddPassportBtn2.setImgKind("ID_PASSPORT");
        imgAddPassportBtn2.setOnItemClickListener(this);
        imgAddPassportBtn2.setImageId(7L);
        disPlayMap.put(imgAddPassportBtn2.getImageId(), imgAddPassportBtn2);

        //添加可以增加的按钮
        addDisplayImage();
        imgSelect.setOnClickListener(this);

        mRight.setOnClickListener(this);
        mLeft.setOnClickListener(this);
        StringBuilder accountMemoStr = new StringBuilder();
        accountMemoStr.append("提示：").append("\n");
        accountMemoStr.append("1.建议您绑定开户银行是主流银行的账户，比如工商银行、农业银行、中国银行、建设银行、招商银行、兴业银行、交通银行等，将会更加及时收到转账金额。").append("\n");
        accountMemoStr.append("2.请仔细核对以上信息，收款账户提交成功后，顾客使用电子支付的钱将会转到所填的银行账户。").append("\n");
        accountMemoStr.append("3.顾客使用电子支付付款成功后，这笔钱会在第2日中午12：00后自动转账到您所填的银行账户，按协议约定的费率收取服务费。").append("\n");
        accountMemoStr.append("4.变更账户后，顾客使用电子支付的钱将会在变更成功后的第2日中午12：00后自动转账到您所填的银行账户。");

        accountMemo.setText(accountMemoStr.toString());


    }

    /**
     * Returns true only when the timestamp, in epoch milliseconds, falls in the same calendar year
     * and month as now, in the default time zone. Null returns false. For example, a value from
     * Mar 31 23:00 compared with Apr 1 gives false, even though less than a day has passed.
     */
    private boolean isLastChangeInMonth(Long lastChangeInMonth){
        if(lastChangeInMonth == null){
            return false;
        }
        Date lastDate = new Date(lastChangeInMonth);
        Date nowDate = new Date();
        Calendar lastChange = Calendar.getInstance();
        Calendar nowChange = Calendar.getInstance();
        lastChange.setTime(lastDate);
        nowChange.setTime(nowDate);
        if(nowChange.get(Calendar.YEAR) == lastChange.get(Calendar.YEAR)
                && nowChange.get(Calendar.MONTH) == lastChange.get(Calendar.MONTH)){
            return true;
        }
        return  false;
    }



}
