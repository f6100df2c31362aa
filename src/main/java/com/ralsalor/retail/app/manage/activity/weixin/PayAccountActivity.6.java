package com.ralsalor.retail.app.manage.activity.weixin;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;
import java.util.regex.Pattern;

/**
 * Form for opening a payment account; checkInfo gates submission by checking the bound fields in a
 * fixed order, showing the first failure in an ErrDialog and moving focus to that field.
 */
public class PayAccountActivity extends TitleActivity implements View.OnClickListener, IItemIsChangeListener , IItemListListener , NewDispalyImageView.OnItemClickListener ,ApacheHttpClientJosonAccessorHeader.UpLoadImages, ItemMessageCodeView.QueryCodeListener  {

    // 是否已同意协议
    private boolean hasSelect;

    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;
    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
    @BindView(R.id.iet_contacts)
    ItemEditText ietContacts;
    @BindView(R.id.iet_contacts_tel_num)
    ItemEditText ietContactsTelNum;
    @BindView(R.id.iet_merchant_abbreviation)
    ItemEditText ietMerchantAbbreviation;

    @BindView(R.id.iet_corporate_name)
    ItemEditText ietCorporateName;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.img_front_add_btn)
    NewDispalyImageView imgFrontAddBtn;
    @BindView(R.id.img_verso_add_btn)
    NewDispalyImageView imgVersoAddBtn;
    @BindView(R.id.img_add_passport_btn)
    NewDispalyImageView imgAddPassportBtn;
    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;
    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;

    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;
    @BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView imgAddBusinessLicenseBtn;

    @BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView mImgOpenAccountLicenseBtn; //开户许可证

    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;
    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;
    @BindView(R.id.ll_person_account_layout)
    LinearLayout llPersonAccountLayout;
    @BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView imgFrontAddBtn2;
    @BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView imgVersoAddBtn2;
    @BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView imgAddPassportBtn2;
    @BindView(R.id.img_select)
    ImageView imgSelect;

    @BindView(R.id.iel_account_certificate_type)
    ItemEditList ielAccountCertificateType;
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.img_shop_img_btn)
    NewDispalyImageView imgAddShopImgBtn;
    @BindView(R.id.iet_message_valid_code)
    ItemEditText mInputMessageCode;

    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn; //营业场所证明文件
    @BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;  //法人手持身份证
    @BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn; //店铺内景图片

    /**
     * Index 0 (natural person) turns off the credit code, licence name and licence image checks
     * and turns on the business-place and hand-held ID image checks; index 2 alone requires the
     * account-opening licence image. The strings must match exactly what mWtvBusinessType returns.
     */
    private String[] resultBusiness={"自然人", "个体工商户" , "企业商户"};
    /**
     * Letters, digits and CJK ideographs only, 1 to 15 characters; spaces and punctuation fail.
     * Example: "Shop 1" fails because of the space.
     */
    String shanghuRegEx1 = "^[A-Za-z0-9\\u4e00-\\u9fa5]{1,15}$";
    // 商户是数字：
    String shanghuRegEx2 = "^\\d{1,15}$";
    // 店铺电话：
    String dianpuRegEx = "^\\d{5,15}$";

    /**
     * 业务逻辑 校验
     */
    private Boolean checkInfo() {
        if (StringUtils.isEmpty(ietShopName.getStrVal())) {
            new ErrDialog(this, "店铺名称不能为空！").show();
            ietShopName.requestFocus();
            return false;
        }
        // Cannot fire after the isEmpty check above, assuming StringUtils.isEmpty treats a
        // zero-length string as empty.
        if(ietShopName.getStrVal().length() < 1) {
            new ErrDialog(this, ietShopName.getItemName()+"填写有误！").show();
            ietShopName.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ielBussinessMode.getStrVal())) {
            new ErrDialog(this, "营业模式不能为空！").show();
            ielBussinessMode.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(mWtvBusinessType.getStrVal())) {
            new ErrDialog(this, "商户类型不能为空！").show();
            mWtvBusinessType.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietShopTelNum.getStrVal())) {
            new ErrDialog(this, "店铺电话不能为空！").show();
            ietShopTelNum.requestFocus();
            return false;
        }

        // Runs before the length check below, so a value that reaches that check already has at
        // least 5 digits.
        if (!Pattern.compile(dianpuRegEx).matcher(ietShopTelNum.getStrVal()).matches()) {
            new ErrDialog(this, "电话仅支持5-15个数字，中间不能有“-”").show();
            ietShopTelNum.requestFocus();
            return false;
        }

        if(ietShopTelNum.getStrVal().length() < 1) {
            new ErrDialog(this, ietShopTelNum.getItemName()+"填写有误！").show();
            ietShopTelNum.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietContacts.getStrVal())) {
            new ErrDialog(this, "联系人不能为空！").show();
            ietContacts.requestFocus();
            return false;
        }

        // Two characters minimum, so a one-character contact name is rejected.
        if(ietContacts.getStrVal().length() < 2) {
            new ErrDialog(this, ietContacts.getItemName()+"填写有误！").show();
            ietContacts.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietContactsTelNum.getStrVal())) {
            new ErrDialog(this, "联系人电话不能为空！").show();
            ietContactsTelNum.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietMerchantAbbreviation.getStrVal())) {
            new ErrDialog(this, "商家简称不能为空！").show();
            ietMerchantAbbreviation.requestFocus();
            return false;
        }
        // The same message is shown for both regex failures, so the user cannot tell whether
        // length/characters or the all-digits rule failed.
        if (!Pattern.compile(shanghuRegEx1).matcher(ietMerchantAbbreviation.getStrVal()).matches()) {
            new ErrDialog(this, "商户简称不可超过15个字，且不能全为数字！").show();
            ietMerchantAbbreviation.requestFocus();
            return false;
        }
        if (Pattern.compile(shanghuRegEx2).matcher(ietMerchantAbbreviation.getStrVal()).matches()) {
            new ErrDialog(this, "商户简称不可超过15个字，且不能全为数字！").show();
            ietMerchantAbbreviation.requestFocus();
            return false;
        }
        if (ietMerchantAbbreviation.getStrVal().length() < 1) {
            new ErrDialog(this, ietMerchantAbbreviation.getItemName() + "填写有误！").show();
            ietMerchantAbbreviation.requestFocus();
            return false;
        }


        if (StringUtils.isEmpty(ietCorporateName.getStrVal())) {
            new ErrDialog(this, "法人姓名不能为空！").show();
            ietCorporateName.requestFocus();
            return false;
        }

        // Repeats the earlier empty check on the same field with a different message; the earlier
        // one always fires first, so this message is never shown.
        if (StringUtils.isEmpty(ietContactsTelNum.getStrVal())) {
            new ErrDialog(this, "法人联系电话不能为空！").show();
            ietContactsTelNum.requestFocus();
            return false;
        }

        // Must be exactly 11 characters and also pass CheckUtils.isMobileNO; the length test is
        // checked first and short-circuits.
        if (ietContactsTelNum.getStrVal().length() != 11||!CheckUtils.isMobileNO(ietContactsTelNum.getStrVal())) {
            new ErrDialog(this, ietContactsTelNum.getItemName() + "填写有误！").show();
            ietContactsTelNum.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ielCorporateCertificateType.getStrVal())) {
            new ErrDialog(this, "法人证件类型不能为空！").show();
            ielCorporateCertificateType.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietCorporateCertificateNum.getStrVal())) {
            new ErrDialog(this, "法人证件号码不能为空！").show();
            ietCorporateCertificateNum.requestFocus();
            return false;
        }

        // The 18-character length rule applies only when the certificate type is exactly "身份证";
        // any other type accepts any non-empty number. getStrVal() is dereferenced here, so it
        // must not return null.
        if (ietCorporateCertificateNum.getStrVal().length() != 18 && ielCorporateCertificateType.getStrVal().equals("身份证")) {
            new ErrDialog(this,  ietCorporateCertificateNum.getItemName() + "填写有误！").show();
            ietCorporateCertificateNum.requestFocus();
            return false;
        }

        // An image counts as missing only when both the stored name and the newly uploaded name
        // are empty strings. A null name is not treated as missing. The container's visibility
        // decides whether an ID card or a passport image is required.
        if (llImgIdentityCard.getVisibility() == View.VISIBLE && "".equals(imgFrontAddBtn.getImgName())&& "".equals(imgFrontAddBtn.getNewImgName())) {
            new ErrDialog(this, "你未上传法人身份证正面图片，不能提交申请！").show();
            imgFrontAddBtn.requestFocus();
            return false;
        }
        if (llImgIdentityCard.getVisibility() == View.VISIBLE && "".equals(imgVersoAddBtn.getImgName())&& "".equals(imgVersoAddBtn.getNewImgName())) {
            new ErrDialog(this, "你未上传法人身份证反面图片，不能提交申请！").show();
            imgVersoAddBtn.requestFocus();
            return false;
        }
        if (llImgPassport.getVisibility() == View.VISIBLE && "".equals(imgAddPassportBtn.getImgName())&& "".equals(imgAddPassportBtn.getNewImgName())) {
            new ErrDialog(this, "你未上传法人护照图片，不能提交申请！").show();
            imgAddPassportBtn.requestFocus();
            return false;
        }

        // The length test runs before the empty test below, so an empty credit code shows the
        // "填写有误" message, not the "不能为空" one.
        if (!resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  ietNifiedSocialCreditId.getStrVal().length() < 15) {
            new ErrDialog(this, ietNifiedSocialCreditId.getItemName() + "填写有误！").show();
            ietNifiedSocialCreditId.requestFocus();
            return false;
        }

        if (!resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  StringUtils.isEmpty(ietNifiedSocialCreditId.getStrVal())) {
            new ErrDialog(this, "统一社会信用代码不能为空！").show();
            ietNifiedSocialCreditId.requestFocus();
            return false;
        }

        if (!resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  StringUtils.isEmpty(ietBussinessLicenseName.getStrVal())) {
            new ErrDialog(this, "营业执照名称不能为空！").show();
            ietBussinessLicenseName.requestFocus();
            return false;
        }

        // Each licence and proof image check also requires the button itself to be VISIBLE; a
        // hidden button is skipped even if the merchant type would need it.
        if (!resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  imgAddBusinessLicenseBtn.getVisibility() == View.VISIBLE &&
                "".equals(imgAddBusinessLicenseBtn.getImgName()) && "".equals(imgAddBusinessLicenseBtn.getNewImgName())) {
            new ErrDialog(this, "营业执照图片不能为空！").show();
            imgAddBusinessLicenseBtn.requestFocus();
            return false;
        }

        if (resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  mBusinessPlaceBtn.getVisibility() == View.VISIBLE &&
                "".equals(mBusinessPlaceBtn.getImgName()) && "".equals(mBusinessPlaceBtn.getNewImgName())) {
            new ErrDialog(this, "营业场所证明文件图片不能为空！").show();
            mBusinessPlaceBtn.requestFocus();
            return false;
        }

        if (resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  mIdHandBtn.getVisibility() == View.VISIBLE &&
                "".equals(mIdHandBtn.getImgName()) && "".equals(mIdHandBtn.getNewImgName())) {
            new ErrDialog(this, "法人手持证件图片不能为空！").show();
            mIdHandBtn.requestFocus();
            return false;
        }


        // Storefront and interior photos are required for every merchant type, with no visibility
        // guard.
        if ("".equals(imgAddShopImgBtn.getImgName()) && "".equals(imgAddShopImgBtn.getNewImgName())) {
            new ErrDialog(this, "门头照图片不能为空！").show();
            imgAddShopImgBtn.requestFocus();
            return false;
        }

        if ("".equals(mShopInnerBtn.getImgName()) && "".equals(mShopInnerBtn.getNewImgName())) {
            new ErrDialog(this, "店铺内景照图片不能为空！").show();
            mShopInnerBtn.requestFocus();
            return false;
        }

        /* 开户许可证图片 */
        if (resultBusiness[2].equals(mWtvBusinessType.getStrVal()) &&  mImgOpenAccountLicenseBtn.getVisibility() == View.VISIBLE &&
                "".equals(mImgOpenAccountLicenseBtn.getImgName()) && "".equals(mImgOpenAccountLicenseBtn.getNewImgName())) {
            new ErrDialog(this, "开户许可证图片不能为空！").show();
            mImgOpenAccountLicenseBtn.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ielAccountType.getStrVal())) {
            new ErrDialog(this, "账户类型不能为空！").show();
            ielAccountType.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(ielAccountCertificateType.getStrVal())) {
            new ErrDialog(this, "开户人证件类型不能为空！").show();
            ielAccountCertificateType.requestFocus();
            return false;
        }

        // Applies only while the personal-account section is shown. An empty number with type
        // "身份证" fails here on length with the "填写有误" message before the empty check further down
        // is reached.
        if (ietAccountCertificateNum.getStrVal().length() != 18 && ielAccountCertificateType.getStrVal().equals("身份证") && llPersonAccountLayout.getVisibility() == View.VISIBLE) {
            new ErrDialog(this,  ietAccountCertificateNum.getItemName() + "填写有误！").show();
            ietAccountCertificateNum.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietAccountBankNum.getStrVal())) {
            new ErrDialog(this, "银行帐号不能为空！").show();
            ietAccountBankNum.requestFocus();
            return false;
        }

        if (StringUtils.isEmpty(ietAccountReservedTel.getStrVal())) {
            new ErrDialog(this, "银行预留手机号不能为空！").show();
            ietAccountReservedTel.requestFocus();
            return false;
        }

        if (ietAccountReservedTel.getStrVal().length() != 11||!CheckUtils.isMobileNO(ietAccountReservedTel.getStrVal())) {
            new ErrDialog(this, ietAccountReservedTel.getItemName() + "填写有误！").show();
            ietAccountReservedTel.requestFocus();
            return false;
        }

        // Account-holder ID images are required only when both the personal-account section and
        // the matching ID-card or passport container are visible.
        if (llPersonAccountLayout.getVisibility() == View.VISIBLE && llImgIdentityCard2.getVisibility() == View.VISIBLE && "".equals(imgFrontAddBtn2.getImgName())&& "".equals(imgFrontAddBtn2.getNewImgName())) {
            new ErrDialog(this, "你未上传开户人身份证正面图片，不能提交申请！").show();
            imgFrontAddBtn2.requestFocus();
            return false;
        }

        if (llPersonAccountLayout.getVisibility() == View.VISIBLE && llImgIdentityCard2.getVisibility() == View.VISIBLE && "".equals(imgVersoAddBtn2.getImgName())&& "".equals(imgVersoAddBtn2.getNewImgName())) {
            new ErrDialog(this, "你未上传开户人身份证反面图片，不能提交申请！").show();
            imgVersoAddBtn2.requestFocus();
            return false;
        }
        if (llPersonAccountLayout.getVisibility() == View.VISIBLE && llImgPassport2.getVisibility() == View.VISIBLE && "".equals(imgAddPassportBtn2.getImgName())&& "".equals(imgAddPassportBtn2.getNewImgName())) {
            new ErrDialog(this, "你未上传开户人护照图片，不能提交申请！").show();
            imgAddPassportBtn2.requestFocus();
            return false;
        }

        /* 短信验证码校验 */
        if (StringUtils.isEmpty(mInputMessageCode.getStrVal())) {
            new ErrDialog(this, "验证码不能为空！").show();
            mInputMessageCode.requestFocus();
            return false;
        }


        // hasSelect must be set true elsewhere when the agreement is ticked; it defaults to false,
        // so an untouched form never passes.
        if (!hasSelect) {
            new ErrDialog(this, "您未同意协议，不能提交申请！").show();
            imgSelect.requestFocus();
            return false;
        }

        /* 个人账户的开户人信息验证 */

        if ("个人账户".equals(ielAccountType.getStrVal())) {
            if (StringUtils.isEmpty(ietAccountHolderName.getStrVal())) {
                new ErrDialog(this, "开户人姓名不能为空！").show();
                ietAccountHolderName.requestFocus();
                return false;
            }
            if (StringUtils.isEmpty(ielDepositBank.getStrVal())) {
                new ErrDialog(this, "开户银行不能为空！").show();
                ielDepositBank.requestFocus();
                return false;
            }
            // Can only fire for non-"身份证" types or when the personal section is hidden; otherwise
            // the length check above already rejected an empty number.
            if (StringUtils.isEmpty(ietAccountCertificateNum.getStrVal())) {
                new ErrDialog(this, "开户人证件号码不能为空！").show();
                ietAccountCertificateNum.requestFocus();
                return false;
            }
        }

        return true;

    }

}
