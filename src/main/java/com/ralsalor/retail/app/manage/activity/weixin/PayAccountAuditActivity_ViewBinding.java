/*
 * Connects each field of a PayAccountAuditActivity to the view with the matching resource id,
 * using Butter Knife's Utils helpers, and later detaches them all. Either constructor fills every
 * field at once, so it must run after the activity's content view is set; Butter Knife's required
 * lookups throw if an id is absent or the view has the wrong type. The stored target reference is
 * the only state. It is non-null from construction until unbind, which clears it first and then
 * nulls every field, so unbind works once and a second call throws.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.NewWidgetImagAddBtn;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.elnolin.retail.app.manage.R;

/**
 * Implements Unbinder so the activity can keep this object and release all its view references
 * through a single unbind call.
 */
public class PayAccountAuditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; non-null means the bindings are live, and null after unbind means
     * they were cleared.
     */
    private PayAccountAuditActivity target;

    /**
     * Convenience entry that binds against the whole window, so any view in the activity's layout
     * can be found.
     */
    @UiThread
    public PayAccountAuditActivity_ViewBinding(PayAccountAuditActivity target) {
        // The decor view is the window's root, so every id below is searched in the full view
        // tree; calling this before the content view is inflated makes the first lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds using an explicit root view, letting callers restrict the search to one subtree; each
     * field below is assigned in order and any failing lookup stops the constructor with an
     * exception.
     */
    @UiThread
    public PayAccountAuditActivity_ViewBinding(PayAccountAuditActivity target, View source) {
        this.target = target;

        // The quoted description is only used in the exception message, naming the field whose
        // view was missing or mistyped.
        target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
        target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
        // ItemTextView rows make up most of the form; a layout that declares a different class
        // under one of these ids fails the typed lookup here.
        target.itvShopName = Utils.findRequiredViewAsType(source, R.id.itv_shop_name, "field 'itvShopName'", ItemTextView.class);
        target.itvBusinessMode = Utils.findRequiredViewAsType(source, R.id.itv_business_mode, "field 'itvBusinessMode'", ItemTextView.class);
        target.itvShopTelNum = Utils.findRequiredViewAsType(source, R.id.itv_shop_tel_num, "field 'itvShopTelNum'", ItemTextView.class);
        target.itvContacts = Utils.findRequiredViewAsType(source, R.id.itv_contacts, "field 'itvContacts'", ItemTextView.class);
        target.itvContactsTelNum = Utils.findRequiredViewAsType(source, R.id.itv_contacts_tel_num, "field 'itvContactsTelNum'", ItemTextView.class);
        target.itvMerchantAbbreviation = Utils.findRequiredViewAsType(source, R.id.itv_merchant_abbreviation, "field 'itvMerchantAbbreviation'", ItemTextView.class);
        target.itvProvince = Utils.findRequiredViewAsType(source, R.id.itv_province, "field 'itvProvince'", ItemTextView.class);
        target.itvCity = Utils.findRequiredViewAsType(source, R.id.itv_city, "field 'itvCity'", ItemTextView.class);
        target.itvDetailednessAdd = Utils.findRequiredViewAsType(source, R.id.itv_detailedness_add, "field 'itvDetailednessAdd'", ItemTextView.class);
        target.itvCorporateName = Utils.findRequiredViewAsType(source, R.id.itv_corporate_name, "field 'itvCorporateName'", ItemTextView.class);
        target.itvCorporateTelNum = Utils.findRequiredViewAsType(source, R.id.itv_corporate_tel_num, "field 'itvCorporateTelNum'", ItemTextView.class);
        target.itvCorporateCertificateType = Utils.findRequiredViewAsType(source, R.id.itv_corporate_certificate_type, "field 'itvCorporateCertificateType'", ItemTextView.class);
        target.itvCorporateCertificateNum = Utils.findRequiredViewAsType(source, R.id.itv_corporate_certificate_num, "field 'itvCorporateCertificateNum'", ItemTextView.class);
        // NewWidgetImagAddBtn fields are the image-add controls; each has its own id, so adding
        // one to the layout also needs a matching line here and in unbind.
        target.imgFrontAddBtn = Utils.findRequiredViewAsType(source, R.id.img_front_add_btn, "field 'imgFrontAddBtn'", NewWidgetImagAddBtn.class);
        target.imgVersoAddBtn = Utils.findRequiredViewAsType(source, R.id.img_verso_add_btn, "field 'imgVersoAddBtn'", NewWidgetImagAddBtn.class);
        target.llImgIdentityCard = Utils.findRequiredViewAsType(source, R.id.ll_img_identity_card, "field 'llImgIdentityCard'", LinearLayout.class);
        target.imgAddPassportBtn = Utils.findRequiredViewAsType(source, R.id.img_add_passport_btn, "field 'imgAddPassportBtn'", NewWidgetImagAddBtn.class);
        target.llImgPassport = Utils.findRequiredViewAsType(source, R.id.ll_img_passport, "field 'llImgPassport'", LinearLayout.class);
        target.itvNifiedSocialCreditId = Utils.findRequiredViewAsType(source, R.id.itv_nified_social_credit_id, "field 'itvNifiedSocialCreditId'", ItemTextView.class);
        // Untyped lookup, so the view is assigned without a class check; it still throws if the id
        // is missing.
        target.itvNifiedSocialCreditIdLine = Utils.findRequiredView(source, R.id.itv_nified_social_credit_id_line, "field 'itvNifiedSocialCreditIdLine'");
        target.itvBusinessLicenseNameLine = Utils.findRequiredView(source, R.id.itv_business_license_name_line, "field 'itvBusinessLicenseNameLine'");
        target.itvBusinessLicenseName = Utils.findRequiredViewAsType(source, R.id.itv_business_license_name, "field 'itvBusinessLicenseName'", ItemTextView.class);
        target.imgAddBusinessLicenseBtn = Utils.findRequiredViewAsType(source, R.id.img_add_business_license_btn, "field 'imgAddBusinessLicenseBtn'", NewWidgetImagAddBtn.class);
        target.llImgBusinessLicenseName = Utils.findRequiredViewAsType(source, R.id.ll_img_business_license_name, "field 'llImgBusinessLicenseName'", LinearLayout.class);
        target.llImgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_img_business_license, "field 'llImgBusinessLicense'", LinearLayout.class);
        target.imgAddShopImgBtn = Utils.findRequiredViewAsType(source, R.id.img_add_shop_img_btn, "field 'imgAddShopImgBtn'", NewWidgetImagAddBtn.class);
        target.llImgOther = Utils.findRequiredViewAsType(source, R.id.ll_img_other, "field 'llImgOther'", LinearLayout.class);
        target.itvAccountType = Utils.findRequiredViewAsType(source, R.id.itv_account_type, "field 'itvAccountType'", ItemTextView.class);
        target.itvAccountHolderName = Utils.findRequiredViewAsType(source, R.id.itv_account_holder_name, "field 'itvAccountHolderName'", ItemTextView.class);
        target.itvDepositBank = Utils.findRequiredViewAsType(source, R.id.itv_deposit_bank, "field 'itvDepositBank'", ItemTextView.class);
        target.itvDepositProvince = Utils.findRequiredViewAsType(source, R.id.itv_deposit_province, "field 'itvDepositProvince'", ItemTextView.class);
        target.itvDepositCity = Utils.findRequiredViewAsType(source, R.id.itv_deposit_city, "field 'itvDepositCity'", ItemTextView.class);
        target.itvDepositSubBranch = Utils.findRequiredViewAsType(source, R.id.itv_deposit_sub_branch, "field 'itvDepositSubBranch'", ItemTextView.class);
        target.itvAccountCertificateType = Utils.findRequiredViewAsType(source, R.id.itv_account_certificate_type, "field 'itvAccountCertificateType'", ItemTextView.class);
        target.itvAccountCertificateNum = Utils.findRequiredViewAsType(source, R.id.itv_account_certificate_num, "field 'itvAccountCertificateNum'", ItemTextView.class);
        // The fields ending in 2 bind to ids with a _2 suffix, so the two sets of front, back and
        // passport controls can sit in one layout without id clashes.
        target.imgFrontAddBtn2 = Utils.findRequiredViewAsType(source, R.id.img_front_add_btn_2, "field 'imgFrontAddBtn2'", NewWidgetImagAddBtn.class);
        target.imgVersoAddBtn2 = Utils.findRequiredViewAsType(source, R.id.img_verso_add_btn_2, "field 'imgVersoAddBtn2'", NewWidgetImagAddBtn.class);
        target.llImgIdentityCard2 = Utils.findRequiredViewAsType(source, R.id.ll_img_identity_card_2, "field 'llImgIdentityCard2'", LinearLayout.class);
        target.imgAddPassportBtn2 = Utils.findRequiredViewAsType(source, R.id.img_add_passport_btn_2, "field 'imgAddPassportBtn2'", NewWidgetImagAddBtn.class);
        target.llImgPassport2 = Utils.findRequiredViewAsType(source, R.id.ll_img_passport_2, "field 'llImgPassport2'", LinearLayout.class);
        target.llPersonAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_person_account_layout, "field 'llPersonAccountLayout'", LinearLayout.class);
        // The field name and the id differ (ll_other_img_tip versus llOtherImageTipLayout);
        // binding goes only by id, so renaming the id in the layout breaks this lookup at runtime,
        // not at compile time.
        target.llOtherImageTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_img_tip, "field 'llOtherImageTipLayout'", LinearLayout.class);
        target.itvAccountBankNum = Utils.findRequiredViewAsType(source, R.id.itv_account_bank_num, "field 'itvAccountBankNum'", ItemTextView.class);
        target.itvAccountReservedTel = Utils.findRequiredViewAsType(source, R.id.itv_account_reserved_tel, "field 'itvAccountReservedTel'", ItemTextView.class);
        target.tvOtherImgTip = Utils.findRequiredViewAsType(source, R.id.tv_other_img_tip, "field 'tvOtherImgTip'", TextView.class);
        // The wtv_ prefixed id still resolves to an ItemTextView, the same type as the itv_ rows.
        target.mWtvBusinessType = Utils.findRequiredViewAsType(source, R.id.wtv_business_type, "field 'mWtvBusinessType'", ItemTextView.class);
        target.mImgOpenAccountLicenseBtn =
                Utils.findRequiredViewAsType(source, R.id.img_open_account_license_btn, "field 'mImgOpenAccountLicenseBtn'", NewWidgetImagAddBtn.class);
        // Another case where id and field name differ in spelling; keep both in sync when editing
        // either one.
        target.openShopLicenseLinear = Utils.findRequiredViewAsType(source, R.id.openshop_license_linear, "field 'openShopLicenseLinear'", LinearLayout.class);
        target.mImgBusinessPlaceLinear =
                Utils.findRequiredViewAsType(source, R.id.img_business_place_linear, "field 'mImgBusinessPlaceLinear'", LinearLayout.class);
        // NewDispalyImageView fields use a separate image widget class from the add buttons, so
        // their typed lookups check a different type.
        target.mBusinessPlaceBtn = Utils.findRequiredViewAsType(source, R.id.business_place_btn, "field 'mBusinessPlaceBtn'", NewDispalyImageView.class);
        target.mLlImgBusinessPlace = Utils.findRequiredViewAsType(source, R.id.ll_img_business_place, "field 'mLlImgBusinessPlace'", LinearLayout.class);
        // Untyped lookup like the other plain-View fields; only presence of the id is checked.
        target.mBusinessPlaceView = Utils.findRequiredView(source, R.id.business_place_view, "field 'mBusinessPlaceView'");
        target.mShopInnerBtn = Utils.findRequiredViewAsType(source, R.id.shop_inner_btn, "field 'mShopInnerBtn'", NewDispalyImageView.class);
        target.mTvIdHandPic = Utils.findRequiredViewAsType(source, R.id.tv_id_hand_pic, "field 'mTvIdHandPic'", TextView.class);
        target.mImgIdHandLinear = Utils.findRequiredViewAsType(source, R.id.img_id_hand_linear, "field 'mImgIdHandLinear'", LinearLayout.class);
        target.mIdHandView = Utils.findRequiredView(source, R.id.id_hand_view, "field 'mIdHandView'");
        target.mIdHandBtn = Utils.findRequiredViewAsType(source, R.id.id_hand_btn, "field 'mIdHandBtn'", NewDispalyImageView.class);
        // Last binding; any field added to the activity needs a matching line here and a matching
        // null assignment in unbind.
        target.mLlImgIdHand = Utils.findRequiredViewAsType(source, R.id.ll_img_id_hand, "field 'mLlImgIdHand'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method clear the shared reference before touching fields, while
        // still reaching the activity.
        PayAccountAuditActivity target = this.target;
        // A null target means unbind already ran; throwing here makes a second unbind fail loudly
        // instead of silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the field loop means even a partial failure below leaves
        // the binding marked as cleared.
        this.target = null;

        // Each field is nulled so the activity no longer holds its views; activity code that reads
        // these fields afterward gets null.
        target.llHeadLayout = null;
        target.tvShopInfo = null;
        target.itvShopName = null;
        target.itvBusinessMode = null;
        target.itvShopTelNum = null;
        target.itvContacts = null;
        target.itvContactsTelNum = null;
        target.itvMerchantAbbreviation = null;
        target.itvProvince = null;
        target.itvCity = null;
        target.itvDetailednessAdd = null;
        target.itvCorporateName = null;
        target.itvCorporateTelNum = null;
        target.itvCorporateCertificateType = null;
        target.itvCorporateCertificateNum = null;
        target.imgFrontAddBtn = null;
        target.imgVersoAddBtn = null;
        target.llImgIdentityCard = null;
        target.imgAddPassportBtn = null;
        target.llImgPassport = null;
        target.itvNifiedSocialCreditId = null;
        target.itvNifiedSocialCreditIdLine = null;
        target.itvBusinessLicenseNameLine = null;
        target.itvBusinessLicenseName = null;
        target.imgAddBusinessLicenseBtn = null;
        target.llImgBusinessLicenseName = null;
        target.llImgBusinessLicense = null;
        target.imgAddShopImgBtn = null;
        target.llImgOther = null;
        target.itvAccountType = null;
        target.itvAccountHolderName = null;
        target.itvDepositBank = null;
        target.itvDepositProvince = null;
        target.itvDepositCity = null;
        target.itvDepositSubBranch = null;
        target.itvAccountCertificateType = null;
        target.itvAccountCertificateNum = null;
        target.imgFrontAddBtn2 = null;
        target.imgVersoAddBtn2 = null;
        target.llImgIdentityCard2 = null;
        target.imgAddPassportBtn2 = null;
        target.llImgPassport2 = null;
        target.llPersonAccountLayout = null;
        target.llOtherImageTipLayout = null;
        target.itvAccountBankNum = null;
        target.itvAccountReservedTel = null;
        target.tvOtherImgTip = null;
        target.mWtvBusinessType = null;
        target.mImgOpenAccountLicenseBtn = null;
        target.openShopLicenseLinear = null;
        target.mImgBusinessPlaceLinear = null;
        target.mBusinessPlaceBtn = null;
        target.mLlImgBusinessPlace = null;
        target.mBusinessPlaceView = null;
        target.mShopInnerBtn = null;
        target.mTvIdHandPic = null;
        target.mImgIdHandLinear = null;
        target.mIdHandView = null;
        target.mIdHandBtn = null;
        target.mLlImgIdHand = null;
    }
}
