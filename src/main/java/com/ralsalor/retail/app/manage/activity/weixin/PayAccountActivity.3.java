package com.ralsalor.retail.app.manage.activity.weixin;

import android.graphics.Color;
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
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.retailmanager.DateUtils;
import com.ralsalor.retail.app.manage.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditAttrVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.elnolin.retail.app.manage.R;
import java.util.Date;

public class PayAccountActivity extends TitleActivity implements View.OnClickListener, IItemIsChangeListener, IItemListListener, NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages, ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
    @BindView(R.id.iet_contacts)
    ItemEditText ietContacts;
    @BindView(R.id.iet_contacts_tel_num)
    ItemEditText ietContactsTelNum;
    @BindView(R.id.iet_merchant_abbreviation)
    ItemEditText ietMerchantAbbreviation;
    @BindView(R.id.iet_province)
    ItemEditText ietProvince;
    @BindView(R.id.iet_city)
    ItemEditText ietCity;
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;
    @BindView(R.id.iet_corporate_name)
    ItemEditText ietCorporateName;
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;
    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;
    @BindView(R.id.iel_deposit_province)
    ItemEditList ielDepositProvince;
    @BindView(R.id.iel_deposit_city)
    ItemEditList ielDepositCity;
    @BindView(R.id.iel_deposit_sub_branch)
    ItemEditList ielDepositSubBranch;
    @BindView(R.id.iel_account_certificate_type)
    ItemEditList ielAccountCertificateType;
    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_shop_img_require)
    TextView tvShopImgRequire;
    @BindView(R.id.tv_corporate_certificate_pic_require)
    TextView tvCorporateCertificatePicRequire;
    @BindView(R.id.tv_account_certificate_require)
    TextView tvAccountCertificateRequire;
    @BindView(R.id.tv_business_license_require)
    TextView tvBusinessLicenseRequire;
    @BindView(R.id.tv_other_img_require)
    TextView tvOtherImgRequire;
    @BindView(R.id.tv_setting_shop_add)
    TextView tvSettingShopAdd;
    @BindView(R.id.ll_pay_deal)
    LinearLayout llPayDeal;
    @BindView(R.id.account_memo)
    TextView accountMemo;
    @BindView(R.id.ll_person_account_layout)
    LinearLayout llPersonAccountLayout;
    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;
    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;
    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;
    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;
    @BindView(R.id.text_unbind_account)
    TextView textUnbindAccount;
    @BindView(R.id.iet_message_valid_code)
    ItemEditText mInputMessageCode;
    @BindView(R.id.iet_send_message_valid_code)
    ItemMessageCodeView mTvSendMessage;
    @BindView(R.id.tv_business_place_require)
    TextView mTvBusinessPlaceRequire;
    @BindView(R.id.tv_shop_inner_require)
    TextView mTvShopInnerRequire;
    @BindView(R.id.tv_id_hand_require)
    TextView mTvIdHandRequire;

    private String mCityId = "";

    private boolean isOriginAccount;

    private boolean canEdit;
    /**
     * 省id
     */
    private String mProvienceId = "";

    private Integer ielAccountTypeID;

    /**
     * 开户银行id
     */
    private String mBankId = "";

    /**
     * 支行id
     */
    private String mBranckId = "";

    /**
     * 加载中的dialog
     */
    private LoadingDialog loadingDialog;

    /**
     * 认证状态
     */
    private int authStatus;

    /**
     * 文本改变的监听器
     */
    private TextChangeListener textChangeListener;

    /**
     * 变更获取的实体类
     */
    private PaymentAccAuditVo paymentAccAuditVo;

    private PaymentAccAuditAttrVo auditAttrVo;

    /**
     * 驳回原因
     */
    private String auditMessage;

    private String locusProviceId = "";
    private String locusCityId = "";

    /**
     * 老账户手机号
     */
    private String oldAccountMobile;

    /**
     * Fills the form from paymentAccAuditVo, decides editEnable from the auth and audit status,
     * then hides hints, required-field markers and the agreement block when editing is off. If
     * paymentAccAuditVo is set but has no attribute object, it returns before the listener, the
     * item disabling and the dialog dismissal below run, so the loading dialog stays up in that
     * case.
     */
    private void initData() {
        if (paymentAccAuditVo != null) {
            if (paymentAccAuditVo.getPaymentAccAuditAttrVo() == null) {
                // Early exit: nothing after this point runs, including the dismissal of
                // loadingDialog.
                return;
            }

            if (paymentAccAuditVo.getSubStatus() != null) {
                auditStatus = paymentAccAuditVo.getSubStatus();
            }

            if (paymentAccAuditVo.getReason() != null) {
                auditMessage = paymentAccAuditVo.getReason();
            }

            if (paymentAccAuditVo.getStatus() != null) {
                authStatus = paymentAccAuditVo.getStatus();
            }

            //请求到数据
            auditAttrVo = paymentAccAuditVo.getPaymentAccAuditAttrVo();


            // authStatus other than 1 or 2: only the isOriginAccount flag decides editability.
            if (authStatus != 1 && authStatus != 2) {

                if (isOriginAccount) {
                    editEnable = false;
                } else {
                    editEnable = true;
                }

            } else {
                // For authStatus 2, editEnable is set true first, but any matching auditStatus
                // branch below overrides it.
                if (authStatus == 2) {
                    editEnable = true;
                }

                // With authStatus 1 and an auditStatus that matches no branch, editEnable keeps
                // whatever value it already had.
                if (auditStatus == 3) {
                    editEnable = true;
                } else if (auditStatus == 0) {
                    editEnable = true;
                } else if (auditStatus == 1) {
                    editEnable = false;
                } else if(auditStatus == 101){
                    if (canEdit) {
                        editEnable = true;
                    } else {
                        editEnable = false;
                    }
                }else if(auditStatus == 102){
                    editEnable = false;
                }else if(auditStatus == 2001){
                    if(paymentAccAuditVo.getCanEdit() == 0){//canEdit = 1,用户可进行信息编辑，canEdit = 0,用户不可进行信息编辑
                        editEnable = false;
                    }else{
                        editEnable = true;
                    }
                }else if(auditStatus == 2 || auditStatus == 2001){
                    // getOpTime is treated as epoch milliseconds and shown as year and month only,
                    // e.g. a March 2021 timestamp gives "2021年03月".
                    String time = DateUtils.format(new Date(paymentAccAuditVo.getOpTime()), "yyyy年MM月");
                    textUnbindAccount.setText(String.format(getString(R.string.e_pay_info_account_tips), time));
                    if(paymentAccAuditVo.getCanEdit() == 0) {//canEdit = 1,用户可进行信息编辑
                        editEnable = false;            //canEdit = 0,用户不可进行信息编辑
                    }else{
                        editEnable = true;
                    }
                }
            }

            // Each text field below follows one pattern: null becomes an empty value, and when
            // editing is off the hint is cleared so a read-only row shows blank rather than a
            // prompt.
            if (auditAttrVo.getShopName() == null) {
                ietShopName.initData("");
                if (!editEnable) {
                    ietShopName.getLblVal().setHint("");
                }
            } else {
                ietShopName.initData(auditAttrVo.getShopName());
            }

            if (auditAttrVo.getShopPhone() == null) {
                ietShopTelNum.initData("");
                if (!editEnable) {
                    ietShopTelNum.getLblVal().setHint("");
                }
            } else {
                ietShopTelNum.initData(auditAttrVo.getShopPhone());
            }

            if (auditAttrVo.getLinkName() == null) {
                ietContacts.initData("");
                if (!editEnable) {
                    ietContacts.getLblVal().setHint("");
                }
            } else {
                ietContacts.initData(auditAttrVo.getLinkName());
            }

            if (auditAttrVo.getLinkTel() == null) {
                ietContactsTelNum.initData("");
                if (!editEnable) {
                    ietContactsTelNum.getLblVal().setHint("");
                }
            } else {
                ietContactsTelNum.initData(auditAttrVo.getLinkTel());
            }

            if (auditAttrVo.getAbbreviation() == null) {
                ietMerchantAbbreviation.initData("");
                if (!editEnable) {
                    ietMerchantAbbreviation.getLblVal().setHint("");
                }
            } else {
                ietMerchantAbbreviation.initData(auditAttrVo.getAbbreviation());
            }

            if (auditAttrVo.getShopKindName() == null) {
                // With no business kind from the server, the row shows this default name, and
                // mBussinessModeId is left unchanged.
                ielBussinessMode.initData("日用百货", "日用百货");
                if (!editEnable) {
                    ielBussinessMode.getLblVal().setHint("");
                }
            } else {
                // Appending "" turns the kind into a String; a null getShopKind would become the
                // text "null".
                mBussinessModeId = auditAttrVo.getShopKind() + "";
                ielBussinessMode.setData(auditAttrVo.getShopKindName(), auditAttrVo.getShopKindName());
            }

            //商户类型
            if (auditAttrVo.getMerchantType() != null) {
                mShopTypeId = auditAttrVo.getMerchantType();
                // changeShopType must run before the type name is shown, because it switches the
                // form layout for that merchant type.
                auditAttrVo.setMerchantType(mShopTypeId);
                changeShopType(mShopTypeId);
                mWtvBusinessType.setData(auditAttrVo.getMerchantTypeName(), auditAttrVo.getMerchantTypeName());
            } else {
                if (!editEnable) {
                    mWtvBusinessType.getLblVal().setHint("");
                }
            }

            ietProvince.initData(auditAttrVo.getProvince() == null ? "" : auditAttrVo.getProvince());

            ietCity.initData(auditAttrVo.getCity() == null ? "" : auditAttrVo.getCity());

            ietDetailednessAdd.initData(auditAttrVo.getAddress() == null ? "" : auditAttrVo.getAddress());

            // Address rows are made read-only by hand: grey text, disabled and arrow icon removed,
            // since initLabel alone does not lock them.
            if (!editEnable) {
                ietProvince.initLabel("所在地区", "", 0);
                ietProvince.getLblVal().setTextColor(Color.parseColor("#666666"));
                ietProvince.getLblVal().setEnabled(false);
                ietProvince.getLblVal().setCompoundDrawables(null, null, null, null);

                ietCity.initLabel("所在地区", "", 0);
                ietCity.getLblVal().setTextColor(Color.parseColor("#666666"));
                ietCity.getLblVal().setEnabled(false);
                ietCity.getLblVal().setCompoundDrawables(null, null, null, null);

                ietDetailednessAdd.initLabel("详细地址", "", 0);
                ietDetailednessAdd.getLblVal().setTextColor(Color.parseColor("#666666"));
                ietDetailednessAdd.getLblVal().setEnabled(false);
                ietDetailednessAdd.getLblVal().setCompoundDrawables(null, null, null, null);
            }

            if (auditAttrVo.getCorporationName() == null) {
                ietCorporateName.initData("");
                if (!editEnable) {
                    ietCorporateName.getLblVal().setHint("");
                }
            } else {
                ietCorporateName.initData(auditAttrVo.getCorporationName());
            }


            if (auditAttrVo.getCorporationLinkTel() == null) {
                ietCorporateTelNum.initData("");
                if (!editEnable) {
                    ietCorporateTelNum.getLblVal().setHint("");
                }
            } else {
                ietCorporateTelNum.initData(auditAttrVo.getCorporationLinkTel());
            }

            if (auditAttrVo.getCreditCode() == null) {
                ietNifiedSocialCreditId.initData("");
                if (!editEnable) {
                    ietNifiedSocialCreditId.getLblVal().setHint("");
                }
            } else {
                ietNifiedSocialCreditId.initData(auditAttrVo.getCreditCode());
                if (!editEnable) {
                    ietNifiedSocialCreditId.getLblVal().setHint("");
                }
            }

            if (auditAttrVo.getLicenseName() == null) {
                ietBussinessLicenseName.initData("");
                if (!editEnable) {
                    ietBussinessLicenseName.getLblVal().setHint("");
                }
            } else {
                ietBussinessLicenseName.initData(auditAttrVo.getLicenseName());
                if (!editEnable) {
                    ietBussinessLicenseName.getLblVal().setHint("");
                }
            }

            // A missing corporate certificate type defaults to ID card, and its hint is cleared
            // even when editing is on.
            if (auditAttrVo.getCertificateType() == null) {
                ielCorporateCertificateType.initData("身份证", "身份证");
                ielCorporateCertificateType.getLblVal().setHint("");
            } else {
                String certificateType = "";
                // Code "2" is passport and "1" is ID card; any other code leaves the type text
                // empty, which hides both the ID card and passport image blocks below.
                if ("2".equals(auditAttrVo.getCertificateType())) {
                    certificateType = "护照";
                } else if ("1".equals(auditAttrVo.getCertificateType())) {
                    certificateType = "身份证";
                }
                ielCorporateCertificateType.initData(certificateType,certificateType);
            }

            llImgIdentityCard.setVisibility("身份证".equals(ielCorporateCertificateType.getStrVal()) ? View.VISIBLE : View.GONE);
            llImgPassport.setVisibility("护照".equals(ielCorporateCertificateType.getStrVal()) ? View.VISIBLE : View.GONE);

            if (auditAttrVo.getCertificateNum() == null) {
                ietCorporateCertificateNum.initData("");
                if (!editEnable) {
                    ietCorporateCertificateNum.getLblVal().setHint("");
                }
            } else {
                // An ID card number has a maximum length of 18 and any other type 20; the limit is
                // set only when a number exists, so an empty field keeps its previous limit.
                if (ielCorporateCertificateType.getStrVal().equals("身份证")){//身份证必须是18位
                    ietCorporateCertificateNum.setMaxLength(18);
                }else{
                    ietCorporateCertificateNum.setMaxLength(20);
                }
                ietCorporateCertificateNum.initData(auditAttrVo.getCertificateNum());
            }

            if (auditAttrVo.getAccountType() == null) {
                // No account type means a personal account (id 1), so the personal-only layout is
                // shown.
                ielAccountTypeID = 1;
                ielAccountType.initData("个人账户");
                if (!editEnable) {
                    ielAccountType.getLblVal().setHint("");
                }
                llPersonAccountLayout.setVisibility(View.VISIBLE);
            } else {
                if (auditAttrVo.getAccountType() == 1) {
                    ielAccountType.initData("个人账户");
                } else {
                    ielAccountType.initData("对公账户(公司或单位开设的账户)");
                }

                // Any account type other than 1 is stored as 2, the corporate account.
                ielAccountTypeID = auditAttrVo.getAccountType() == 1 ? 1 : 2;
                //个人账户显示开户人证件所属类型
                llPersonAccountLayout.setVisibility(auditAttrVo.getAccountType() == 1 ? View.VISIBLE : View.GONE);

                if (auditAttrVo.getAccountType() == 1) {//个人
                    // The holder name label and the memo text depend on the account type; the
                    // personal text is memo1 and the corporate text is memo2. Both allow 40
                    // characters.
                    ietAccountHolderName.initLabel("开户人姓名", getString(R.string.e_pay_corporate_name_memo1), true, 96);
                    ietAccountHolderName.setMaxLength(40);
                    setCorporateNameMemo(getString(R.string.e_pay_corporate_name_memo1));
                } else {
                    ietAccountHolderName.initLabel("开户人姓名", getString(R.string.e_pay_corporate_name_memo2), true, 96);
                    ietAccountHolderName.setMaxLength(40);
                    setCorporateNameMemo(getString(R.string.e_pay_corporate_name_memo2));
                }
            }


            if (auditAttrVo.getBankName() == null) {
                ielDepositBank.initData("", "");
                if (!editEnable) {
                    ielDepositBank.getLblVal().setHint("");
                }
            } else {
                ielDepositBank.initData(auditAttrVo.getBankName(), auditAttrVo.getBankName());
            }

            if (auditAttrVo.getBankProvince() == null) {
                ielDepositProvince.initData("", "");
                if (!editEnable) {
                    ielDepositProvince.getLblVal().setHint("");
                }
            } else {
                ielDepositProvince.initData(auditAttrVo.getBankProvince(), auditAttrVo.getBankProvince());
            }

            if (auditAttrVo.getBankCity() == null) {
                ielDepositCity.initData("", "");
                if (!editEnable) {
                    ielDepositCity.getLblVal().setHint("");
                }
            } else {
                ielDepositCity.initData(auditAttrVo.getBankCity(), auditAttrVo.getBankCity());
            }

            if (auditAttrVo.getBankSubName() == null) {
                ielDepositSubBranch.initData("", "");
                if (!editEnable) {
                    ielDepositSubBranch.getLblVal().setHint("");
                }
            } else {
                ielDepositSubBranch.initData(auditAttrVo.getBankSubName(), auditAttrVo.getBankSubName());
            }

            if (auditAttrVo.getIdType() == null) {
                ielAccountCertificateType.initData("身份证", "身份证");
                if (!editEnable) {
                    ielAccountCertificateType.getLblVal().setHint("");
                }
            } else {
                String idTypeValue = "";
                if ("2".equals(auditAttrVo.getIdType())) {
                    idTypeValue = "护照";
                } else if ("1".equals(auditAttrVo.getIdType())) {
                    idTypeValue = "身份证";
                }
                ielAccountCertificateType.initData(idTypeValue, idTypeValue);
            }

            llImgIdentityCard2.setVisibility(ielAccountCertificateType.getStrVal().equals("身份证") ? View.VISIBLE : View.GONE);
            // The passport image block is shown for any type that is not an ID card, including an
            // empty type, unlike the corporate check above, which hides both.
            llImgPassport2.setVisibility(ielAccountCertificateType.getStrVal().equals("身份证") ? View.GONE : View.VISIBLE);

            if (auditAttrVo.getAccountName() == null) {
                ietAccountHolderName.initData("");
                if (!editEnable) {
                    // Here setText is cleared instead of the hint, so when editing is off an empty
                    // row shows neither text nor prompt.
                    ietAccountHolderName.getLblVal().setText("");
                }
            } else {
                ietAccountHolderName.initData(auditAttrVo.getAccountName());
            }

            if (auditAttrVo.getAccountMobile() == null) {
                ietAccountReservedTel.initData("");
                if (!editEnable) {
                    ietAccountReservedTel.getLblVal().setText("");
                }
            } else {
                // The reserved phone from the server is kept apart, so a later change to the field
                // can be compared with the number held before editing.
                oldAccountMobile = auditAttrVo.getAccountMobile();
                ietAccountReservedTel.initData(auditAttrVo.getAccountMobile());
            }

            if (auditAttrVo.getIdNumber() == null) {
                ietAccountCertificateNum.initData("");
                if (!editEnable) {
                    ietAccountCertificateNum.getLblVal().setText("");
                }
            } else {
                if (ielAccountCertificateType.getStrVal().equals("身份证")){
                    ietAccountCertificateNum.setMaxLength(18);
                }else{
                    ietAccountCertificateNum.setMaxLength(20);
                }
                ietAccountCertificateNum.initData(auditAttrVo.getIdNumber());
            }

            if (auditAttrVo.getAccountNumber() == null) {
                ietAccountBankNum.initData("");
                if (!editEnable) {
                    ietAccountBankNum.getLblVal().setText("");
                }
            } else {
                ietAccountBankNum.initData(auditAttrVo.getAccountNumber());
            }


            // Bank, branch, province, city and locus ids default to "" rather than null, so later
            // string use on them does not need null checks.
            mBankId = auditAttrVo.getBankCode() == null ? "" : auditAttrVo.getBankCode();

            mBranckId = auditAttrVo.getBankSubCode() == null ? "" : auditAttrVo.getBankSubCode();

            mProvienceId = auditAttrVo.getBankProvinceCode() == null ? "" : auditAttrVo.getBankProvinceCode();

            mCityId = auditAttrVo.getBankCityCode() == null ? "" : auditAttrVo.getBankCityCode();

            locusProviceId = auditAttrVo.getProvinceId() == null ? "" : auditAttrVo.getProvinceId();

            locusCityId = auditAttrVo.getCityId() == null ? "" : auditAttrVo.getCityId();

            showImg(auditAttrVo.getAuditImgVos());

            // In read-only mode every required marker, the agreement block and the add-address
            // link are hidden, and the checkbox shows as already selected.
            if (!editEnable) {
                llPayDeal.setVisibility(View.GONE);
                accountMemo.setVisibility(View.GONE);
                tvOtherImgRequire.setVisibility(View.GONE);
                tvCorporateCertificatePicRequire.setVisibility(View.GONE);
                tvBusinessLicenseRequire.setVisibility(View.GONE);
                tvShopImgRequire.setVisibility(View.GONE);
                tvAccountCertificateRequire.setVisibility(View.GONE);
                mTvShopInnerRequire.setVisibility(View.GONE);
                mTvIdHandRequire.setVisibility(View.GONE);
                mTvBusinessPlaceRequire.setVisibility(View.GONE);
                imgSelect.setImageResource(R.drawable.ico_select);
                tvSettingShopAdd.setVisibility(View.GONE);
            }
        }

        // The steps below run even when paymentAccAuditVo is null. The disable helpers are
        // expected to read editEnable, so they must come after it is decided.
        textChangeListener = new TextChangeListener();

        setItemEditTextDisable(ietAccountBankNum);
        setItemEditTextDisable(ietAccountCertificateNum);
        setItemEditTextDisable(ielAccountType);
        setItemEditTextDisable(ietAccountHolderName);
        setItemEditTextDisable(ietAccountReservedTel);
        setItemEditTextDisable(ietBussinessLicenseName);
        setItemEditTextDisable(ietContacts);
        setItemEditTextDisable(ietContactsTelNum);
        setItemEditTextDisable(ietCorporateCertificateNum);
        setItemEditTextDisable(ietCorporateName);
        setItemEditTextDisable(ietMerchantAbbreviation);
        setItemEditTextDisable(ietNifiedSocialCreditId);
        setItemEditTextDisable(ietShopName);
        setItemEditTextDisable(ietShopTelNum);
        setItemEditTextDisable(ietCorporateTelNum);

        // The account type row is always locked, whatever editEnable is, and it loses its arrow
        // icon.
        ielAccountType.getLblVal().setEnabled(false);
        ielAccountType.getLblVal().setCompoundDrawables(null, null, null, null);

        setItemEditListDisable(ielAccountCertificateType);
        setItemEditListDisable(ielBussinessMode);
        setItemEditListDisable(mWtvBusinessType);
        setItemEditListDisable(ielCorporateCertificateType);
        setItemEditListDisable(ielDepositBank);
        setItemEditListDisable(ielDepositCity);
        setItemEditListDisable(ielDepositProvince);
        setItemEditListDisable(ielDepositSubBranch);
        // The SMS code rows are shown only when editing is on; with no loaded data, their
        // visibility is left as it is.
        if (paymentAccAuditVo != null) {
            if (!editEnable) {
                mTvSendMessage.setVisibility(View.GONE);
                mInputMessageCode.setVisibility(View.GONE);
            } else {
                mTvSendMessage.setVisibility(View.VISIBLE);
                mInputMessageCode.setVisibility(View.VISIBLE);
            }
        }

        // authStatus 1 can only come from paymentAccAuditVo, so the non-null read here holds. An
        // isMyBankAudited value of 1 marks later edits as changes made after authentication.
        if (authStatus == 1) {
            if (paymentAccAuditVo.getIsMyBankAudited() == 1) {
                modifyDataAfterAuth = true;
            } else {
                modifyDataAfterAuth = false;
            }
        }

        // The dialog is dismissed only on paths that reach this point; see the early return above.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }


        addAgreementView();
    }


}
