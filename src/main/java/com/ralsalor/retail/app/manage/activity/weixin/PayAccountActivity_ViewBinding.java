/*
 * Connects a payment-account activity to the views in its layout, then disconnects them again. It
 * follows the ButterKnife Unbinder pattern. A constructor looks up each view by resource id under
 * a root view, casts it to the field's declared type and stores it straight into a field of the
 * activity. The only state shared is the target reference. It is set once in the constructor and
 * cleared by unbind, which then nulls every field the constructor filled. The expected order is
 * one constructor call after the activity's content view exists, then at most one unbind call.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.elnolin.retail.app.manage.R;

/**
 * Each instance serves exactly one activity. The instance itself holds no views; every looked-up
 * view lives in the activity's own fields, which is why unbind must reach back through target to
 * clear them.
 */
public class PayAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of construction until unbind runs. Its null value is the marker unbind
   * uses to reject a second call.
   */
  private PayAccountActivity target;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window content.
   * The activity's layout must already be inflated (normally after setContentView). Otherwise the
   * first required lookup finds nothing and construction fails with an exception.
   */
  @UiThread
  public PayAccountActivity_ViewBinding(PayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields one by one in source order. If any id is absent under source, or
   * its view is not of the requested class, the Utils call throws IllegalStateException. The
   * message names the field from the quoted description. Fields assigned before that point stay
   * set on the activity, and no binding object is returned, so unbind cannot be called for that
   * attempt.
   */
  @UiThread
  public PayAccountActivity_ViewBinding(PayAccountActivity target, View source) {
    // Stored before any lookup so that a fully built instance always has a target for unbind to
    // clear.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted string only labels the field in error messages. It has no effect on which view is
    // found.
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    target.ietShopName = Utils.findRequiredViewAsType(source, R.id.iet_shop_name, "field 'ietShopName'", ItemEditText.class);
    target.ielBussinessMode = Utils.findRequiredViewAsType(source, R.id.iel_bussiness_mode, "field 'ielBussinessMode'", ItemEditList.class);
    target.ietShopTelNum = Utils.findRequiredViewAsType(source, R.id.iet_shop_tel_num, "field 'ietShopTelNum'", ItemEditText.class);
    target.ietContacts = Utils.findRequiredViewAsType(source, R.id.iet_contacts, "field 'ietContacts'", ItemEditText.class);
    target.ietContactsTelNum = Utils.findRequiredViewAsType(source, R.id.iet_contacts_tel_num, "field 'ietContactsTelNum'", ItemEditText.class);
    target.ietMerchantAbbreviation = Utils.findRequiredViewAsType(source, R.id.iet_merchant_abbreviation, "field 'ietMerchantAbbreviation'", ItemEditText.class);
    target.tvSettingShopAdd = Utils.findRequiredViewAsType(source, R.id.tv_setting_shop_add, "field 'tvSettingShopAdd'", TextView.class);
    // Province, city and detailed address are three separate text items. Each is fetched
    // independently, so removing one from the layout breaks binding only at that line.
    target.ietProvince = Utils.findRequiredViewAsType(source, R.id.iet_province, "field 'ietProvince'", ItemEditText.class);
    target.ietCity = Utils.findRequiredViewAsType(source, R.id.iet_city, "field 'ietCity'", ItemEditText.class);
    target.ietDetailednessAdd = Utils.findRequiredViewAsType(source, R.id.iet_detailedness_add, "field 'ietDetailednessAdd'", ItemEditText.class);
    target.ietCorporateName = Utils.findRequiredViewAsType(source, R.id.iet_corporate_name, "field 'ietCorporateName'", ItemEditText.class);
    target.ietCorporateTelNum = Utils.findRequiredViewAsType(source, R.id.iet_corporate_tel_num, "field 'ietCorporateTelNum'", ItemEditText.class);
    // The certificate type is an ItemEditList while its number is an ItemEditText. Each field's
    // declared type in the activity must match the class passed here, or the cast check throws.
    target.ielCorporateCertificateType = Utils.findRequiredViewAsType(source, R.id.iel_corporate_certificate_type, "field 'ielCorporateCertificateType'", ItemEditList.class);
    target.ietCorporateCertificateNum = Utils.findRequiredViewAsType(source, R.id.iet_corporate_certificate_num, "field 'ietCorporateCertificateNum'", ItemEditText.class);
    target.tvCorporateCertificatePic = Utils.findRequiredViewAsType(source, R.id.tv_corporate_certificate_pic, "field 'tvCorporateCertificatePic'", TextView.class);
    target.tvCorporateCertificatePicRequire = Utils.findRequiredViewAsType(source, R.id.tv_corporate_certificate_pic_require, "field 'tvCorporateCertificatePicRequire'", TextView.class);
    target.tvCorporateCertificatePicTip = Utils.findRequiredViewAsType(source, R.id.tv_corporate_certificate_pic_tip, "field 'tvCorporateCertificatePicTip'", TextView.class);
    // The front, back and passport image buttons are NewDispalyImageView instances. The
    // LinearLayouts after them are looked up as separate containers for the identity-card and
    // passport image groups.
    target.imgFrontAddBtn = Utils.findRequiredViewAsType(source, R.id.img_front_add_btn, "field 'imgFrontAddBtn'", NewDispalyImageView.class);
    target.imgVersoAddBtn = Utils.findRequiredViewAsType(source, R.id.img_verso_add_btn, "field 'imgVersoAddBtn'", NewDispalyImageView.class);
    target.llImgIdentityCard = Utils.findRequiredViewAsType(source, R.id.ll_img_identity_card, "field 'llImgIdentityCard'", LinearLayout.class);
    target.imgAddPassportBtn = Utils.findRequiredViewAsType(source, R.id.img_add_passport_btn, "field 'imgAddPassportBtn'", NewDispalyImageView.class);
    target.llImgPassport = Utils.findRequiredViewAsType(source, R.id.ll_img_passport, "field 'llImgPassport'", LinearLayout.class);
    // Credit id and license name have matching plain-View partners bound later, at the
    // iet_..._view ids. Both ids must exist in the layout.
    target.ietNifiedSocialCreditId = Utils.findRequiredViewAsType(source, R.id.iet_nified_social_credit_id, "field 'ietNifiedSocialCreditId'", ItemEditText.class);
    target.ietBussinessLicenseName = Utils.findRequiredViewAsType(source, R.id.iet_bussiness_license_name, "field 'ietBussinessLicenseName'", ItemEditText.class);
    target.tvBusinessLicenseRequire = Utils.findRequiredViewAsType(source, R.id.tv_business_license_require, "field 'tvBusinessLicenseRequire'", TextView.class);
    target.imgAddBusinessLicenseBtn = Utils.findRequiredViewAsType(source, R.id.img_add_business_license_btn, "field 'imgAddBusinessLicenseBtn'", NewDispalyImageView.class);
    target.llImgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_img_business_license, "field 'llImgBusinessLicense'", LinearLayout.class);
    target.tvShopImgRequire = Utils.findRequiredViewAsType(source, R.id.tv_shop_img_require, "field 'tvShopImgRequire'", TextView.class);
    // The resource id here does not follow the field name. Renaming either the id or the field
    // needs this line updated, and the description string still reports the field name.
    target.imgAddShopImgBtn = Utils.findRequiredViewAsType(source, R.id.img_shop_img_btn, "field 'imgAddShopImgBtn'", NewDispalyImageView.class);
    target.tvOtherImgRequire = Utils.findRequiredViewAsType(source, R.id.tv_other_img_require, "field 'tvOtherImgRequire'", TextView.class);
    target.mSaveTagBusinessPlaceImg = Utils.findRequiredViewAsType(source, R.id.saveTag_business_place_img, "field 'mSaveTagBusinessPlaceImg'", TextView.class);
    target.mTvBusinessPlaceRequire = Utils.findRequiredViewAsType(source, R.id.tv_business_place_require, "field 'mTvBusinessPlaceRequire'", TextView.class);
    target.mImgBusinessPlaceLinear = Utils.findRequiredViewAsType(source, R.id.img_business_place_linear, "field 'mImgBusinessPlaceLinear'", LinearLayout.class);
    target.mBusinessPlaceBtn = Utils.findRequiredViewAsType(source, R.id.business_place_btn, "field 'mBusinessPlaceBtn'", NewDispalyImageView.class);
    target.mLlImgBusinessPlace = Utils.findRequiredViewAsType(source, R.id.ll_img_business_place, "field 'mLlImgBusinessPlace'", LinearLayout.class);
    // findRequiredView does no cast, so the field receives a plain View. Any widget class placed
    // at this id is accepted, which is not true for the typed lookups around it.
    target.mBusinessPlaceView = Utils.findRequiredView(source, R.id.business_place_view, "field 'mBusinessPlaceView'");
    target.mBusinessPlaceView2 = Utils.findRequiredView(source, R.id.business_place_view_2, "field 'mBusinessPlaceView2'");
    target.mSaveTagShopInnerImg = Utils.findRequiredViewAsType(source, R.id.saveTag_shop_inner_img, "field 'mSaveTagShopInnerImg'", TextView.class);
    target.mTvShopInnerRequire = Utils.findRequiredViewAsType(source, R.id.tv_shop_inner_require, "field 'mTvShopInnerRequire'", TextView.class);
    target.mShopInnerBtn = Utils.findRequiredViewAsType(source, R.id.shop_inner_btn, "field 'mShopInnerBtn'", NewDispalyImageView.class);
    target.llImgOther = Utils.findRequiredViewAsType(source, R.id.ll_img_other, "field 'llImgOther'", LinearLayout.class);
    // Bound with the ItemEditText class even though the neighbouring bank fields use ItemEditList.
    // The activity's field type must stay compatible with ItemEditText for this cast to succeed.
    target.ielAccountType = Utils.findRequiredViewAsType(source, R.id.iel_account_type, "field 'ielAccountType'", ItemEditText.class);
    target.ietAccountHolderName = Utils.findRequiredViewAsType(source, R.id.iet_account_holder_name, "field 'ietAccountHolderName'", ItemEditText.class);
    // Bank, province, city and sub-branch are four independent ItemEditList lookups. Any
    // dependency between their choices is not set up here.
    target.ielDepositBank = Utils.findRequiredViewAsType(source, R.id.iel_deposit_bank, "field 'ielDepositBank'", ItemEditList.class);
    target.ielDepositProvince = Utils.findRequiredViewAsType(source, R.id.iel_deposit_province, "field 'ielDepositProvince'", ItemEditList.class);
    target.ielDepositCity = Utils.findRequiredViewAsType(source, R.id.iel_deposit_city, "field 'ielDepositCity'", ItemEditList.class);
    target.ielDepositSubBranch = Utils.findRequiredViewAsType(source, R.id.iel_deposit_sub_branch, "field 'ielDepositSubBranch'", ItemEditList.class);
    target.ielAccountCertificateType = Utils.findRequiredViewAsType(source, R.id.iel_account_certificate_type, "field 'ielAccountCertificateType'", ItemEditList.class);
    target.ietAccountCertificateNum = Utils.findRequiredViewAsType(source, R.id.iet_account_certificate_num, "field 'ietAccountCertificateNum'", ItemEditText.class);
    target.tvAccountCertificateRequire = Utils.findRequiredViewAsType(source, R.id.tv_account_certificate_require, "field 'tvAccountCertificateRequire'", TextView.class);
    // These ids carry a _2 suffix, so they are distinct views from the identity-card and passport
    // views bound earlier for the corporate section. The layout must therefore contain both sets.
    target.imgFrontAddBtn2 = Utils.findRequiredViewAsType(source, R.id.img_front_add_btn_2, "field 'imgFrontAddBtn2'", NewDispalyImageView.class);
    target.imgVersoAddBtn2 = Utils.findRequiredViewAsType(source, R.id.img_verso_add_btn_2, "field 'imgVersoAddBtn2'", NewDispalyImageView.class);
    target.llImgIdentityCard2 = Utils.findRequiredViewAsType(source, R.id.ll_img_identity_card_2, "field 'llImgIdentityCard2'", LinearLayout.class);
    target.imgAddPassportBtn2 = Utils.findRequiredViewAsType(source, R.id.img_add_passport_btn_2, "field 'imgAddPassportBtn2'", NewDispalyImageView.class);
    target.llImgPassport2 = Utils.findRequiredViewAsType(source, R.id.ll_img_passport_2, "field 'llImgPassport2'", LinearLayout.class);
    target.llPersonAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_person_account_layout, "field 'llPersonAccountLayout'", LinearLayout.class);
    target.ietAccountBankNum = Utils.findRequiredViewAsType(source, R.id.iet_account_bank_num, "field 'ietAccountBankNum'", ItemEditText.class);
    target.ietAccountReservedTel = Utils.findRequiredViewAsType(source, R.id.iet_account_reserved_tel, "field 'ietAccountReservedTel'", ItemEditText.class);
    // The select image, agree text and deal container are bound separately. The agreement list
    // container is bound further down as mLlPayDealList.
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.llPayDeal = Utils.findRequiredViewAsType(source, R.id.ll_pay_deal, "field 'llPayDeal'", LinearLayout.class);
    target.llOtherImgTip = Utils.findRequiredViewAsType(source, R.id.ll_other_img_tip, "field 'llOtherImgTip'", LinearLayout.class);
    target.tvOtherImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_img_title, "field 'tvOtherImgTitle'", TextView.class);
    target.accountMemo = Utils.findRequiredViewAsType(source, R.id.account_memo, "field 'accountMemo'", TextView.class);
    target.textUnbindAccount = Utils.findRequiredViewAsType(source, R.id.text_unbind_account, "field 'textUnbindAccount'", TextView.class);
    // The four saveTag text views are looked up here. Further saveTag ids (business place, shop
    // inner, open-shop license, id-hand) are bound elsewhere in this list, all under the same
    // required-lookup rule.
    target.saveTagCorporateCertificate = Utils.findRequiredViewAsType(source, R.id.saveTag_corporate_certificate, "field 'saveTagCorporateCertificate'", TextView.class);
    target.saveTagBusinessLicense = Utils.findRequiredViewAsType(source, R.id.saveTag_business_license, "field 'saveTagBusinessLicense'", TextView.class);
    target.saveTagAccountCertificate = Utils.findRequiredViewAsType(source, R.id.saveTag_account_certificate, "field 'saveTagAccountCertificate'", TextView.class);
    target.saveTagOtherImage = Utils.findRequiredViewAsType(source, R.id.saveTag_other_image, "field 'saveTagOtherImage'", TextView.class);
    // The wtv_shop_type id feeds a field named for business type and is cast to ItemEditList.
    target.mWtvBusinessType = Utils.findRequiredViewAsType(source, R.id.wtv_shop_type, "field 'mWtvBusinessType'", ItemEditList.class);
    target.mTvBusinessLicensePic = Utils.findRequiredViewAsType(source, R.id.tv_business_license_pic, "field 'mTvBusinessLicensePic'", TextView.class);
    target.mSaveTagOpenshopLicense = Utils.findRequiredViewAsType(source, R.id.saveTag_openshop_license, "field 'mSaveTagOpenshopLicense'", TextView.class);
    target.mTvOpenshopLicensePic = Utils.findRequiredViewAsType(source, R.id.tv_openshop_license_pic, "field 'mTvOpenshopLicensePic'", TextView.class);
    target.mTvOpenshopLicenseRequire = Utils.findRequiredViewAsType(source, R.id.tv_openshop_license_require, "field 'mTvOpenshopLicenseRequire'", TextView.class);
    target.mLImgOpenshopLicense = Utils.findRequiredViewAsType(source, R.id.l_img_openshop_license, "field 'mLImgOpenshopLicense'", LinearLayout.class);
    target.mImgOpenAccountLicenseBtn = Utils.findRequiredViewAsType(source, R.id.img_open_account_license_btn, "field 'mImgOpenAccountLicenseBtn'", NewDispalyImageView.class);
    target.mImgBusinessLicenseLinear = Utils.findRequiredViewAsType(source, R.id.img_business_license_linear, "field 'mImgBusinessLicenseLinear'", LinearLayout.class);
    // Both license spacer views use the untyped lookup, as do the open-shop and id-hand view pairs
    // below. All of them are stored as plain View.
    target.mImgBusinessLicenseView2 = Utils.findRequiredView(source, R.id.img_business_license_view2, "field 'mImgBusinessLicenseView2'");
    target.mImgBusinessLicenseView = Utils.findRequiredView(source, R.id.img_business_license_view, "field 'mImgBusinessLicenseView'");
    target.mTvAccountCertificatePic = Utils.findRequiredViewAsType(source, R.id.tv_account_certificate_pic, "field 'mTvAccountCertificatePic'", TextView.class);
    target.mOpenshopLicenseLinear = Utils.findRequiredViewAsType(source, R.id.openshop_license_linear, "field 'mOpenshopLicenseLinear'", LinearLayout.class);
    target.mOpenshopLicenseView = Utils.findRequiredView(source, R.id.openshop_license_view, "field 'mOpenshopLicenseView'");
    target.mOpenshopLicenseView2 = Utils.findRequiredView(source, R.id.openshop_license_view2, "field 'mOpenshopLicenseView2'");
    target.ietNifiedSocialCreditIdView = Utils.findRequiredView(source, R.id.iet_nified_social_credit_id_view, "field 'ietNifiedSocialCreditIdView'");
    target.ietBussinessLicenseNameView = Utils.findRequiredView(source, R.id.iet_bussiness_license_name_view, "field 'ietBussinessLicenseNameView'");
    target.mLlPayDealList = Utils.findRequiredViewAsType(source, R.id.ll_pay_deal_list, "field 'mLlPayDealList'", LinearLayout.class);
    // Cast to ItemMessageCodeView, a class distinct from the ItemEditText bound next for the code
    // input. The field must be declared with a compatible type.
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.iet_send_message_valid_code, "field 'mTvSendMessage'", ItemMessageCodeView.class);
    target.mInputMessageCode = Utils.findRequiredViewAsType(source, R.id.iet_message_valid_code, "field 'mInputMessageCode'", ItemEditText.class);
    // The hand-held id image group (container, button, views, tag, requirement text) follows the
    // same pattern as the business-place group above: a linear container, two plain Views, a
    // button and two texts.
    target.mImgIdHandLinear = Utils.findRequiredViewAsType(source, R.id.img_id_hand_linear, "field 'mImgIdHandLinear'", LinearLayout.class);
    target.mIdHandView = Utils.findRequiredView(source, R.id.id_hand_view, "field 'mIdHandView'");
    target.mIdHandBtn = Utils.findRequiredViewAsType(source, R.id.id_hand_btn, "field 'mIdHandBtn'", NewDispalyImageView.class);
    target.mLlImgIdHand = Utils.findRequiredViewAsType(source, R.id.ll_img_id_hand, "field 'mLlImgIdHand'", LinearLayout.class);
    target.mIdHandView2 = Utils.findRequiredView(source, R.id.id_hand_view_2, "field 'mIdHandView2'");
    target.mSaveTagIdHandImg = Utils.findRequiredViewAsType(source, R.id.saveTag_id_hand_img, "field 'mSaveTagIdHandImg'", TextView.class);
    target.mTvIdHandRequire = Utils.findRequiredViewAsType(source, R.id.tv_id_hand_require, "field 'mTvIdHandRequire'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the nulling below still reaches
    // the activity.
    PayAccountActivity target = this.target;
    // A second call, or a call after a failed construction left no usable instance, ends here.
    // Callers must call unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. After this the binding object no longer refers to the
    // activity, even if the activity itself outlives it.
    this.target = null;

    // Each field set by the constructor is reset to null, so the activity no longer keeps
    // references to views of a hierarchy it has detached. A field added to the constructor needs a
    // matching reset in this list, or its view stays referenced after unbind.
    target.tvShopInfo = null;
    target.ietShopName = null;
    target.ielBussinessMode = null;
    target.ietShopTelNum = null;
    target.ietContacts = null;
    target.ietContactsTelNum = null;
    target.ietMerchantAbbreviation = null;
    target.tvSettingShopAdd = null;
    target.ietProvince = null;
    target.ietCity = null;
    target.ietDetailednessAdd = null;
    target.ietCorporateName = null;
    target.ietCorporateTelNum = null;
    target.ielCorporateCertificateType = null;
    target.ietCorporateCertificateNum = null;
    target.tvCorporateCertificatePic = null;
    target.tvCorporateCertificatePicRequire = null;
    target.tvCorporateCertificatePicTip = null;
    target.imgFrontAddBtn = null;
    target.imgVersoAddBtn = null;
    target.llImgIdentityCard = null;
    target.imgAddPassportBtn = null;
    target.llImgPassport = null;
    // The plain-View partners of these two fields are cleared separately further down, next to the
    // other untyped fields.
    target.ietNifiedSocialCreditId = null;
    target.ietBussinessLicenseName = null;
    target.tvBusinessLicenseRequire = null;
    target.imgAddBusinessLicenseBtn = null;
    target.llImgBusinessLicense = null;
    target.tvShopImgRequire = null;
    target.imgAddShopImgBtn = null;
    target.tvOtherImgRequire = null;
    target.mSaveTagBusinessPlaceImg = null;
    target.mTvBusinessPlaceRequire = null;
    target.mImgBusinessPlaceLinear = null;
    target.mBusinessPlaceBtn = null;
    target.mLlImgBusinessPlace = null;
    target.mBusinessPlaceView = null;
    target.mBusinessPlaceView2 = null;
    target.mSaveTagShopInnerImg = null;
    target.mTvShopInnerRequire = null;
    target.mShopInnerBtn = null;
    target.llImgOther = null;
    // Resetting to null does not depend on the class used for the lookup, so the account type
    // field is cleared like the ItemEditList fields next to it.
    target.ielAccountType = null;
    target.ietAccountHolderName = null;
    target.ielDepositBank = null;
    target.ielDepositProvince = null;
    target.ielDepositCity = null;
    target.ielDepositSubBranch = null;
    target.ielAccountCertificateType = null;
    target.ietAccountCertificateNum = null;
    target.tvAccountCertificateRequire = null;
    // The _2 identity and passport views are cleared apart from the corporate ones above. Both
    // groups must be reset because both were bound.
    target.imgFrontAddBtn2 = null;
    target.imgVersoAddBtn2 = null;
    target.llImgIdentityCard2 = null;
    target.imgAddPassportBtn2 = null;
    target.llImgPassport2 = null;
    target.llPersonAccountLayout = null;
    target.ietAccountBankNum = null;
    target.ietAccountReservedTel = null;
    target.imgSelect = null;
    target.tvAgree = null;
    target.llPayDeal = null;
    target.llOtherImgTip = null;
    target.tvOtherImgTitle = null;
    target.accountMemo = null;
    target.textUnbindAccount = null;
    target.saveTagCorporateCertificate = null;
    target.saveTagBusinessLicense = null;
    target.saveTagAccountCertificate = null;
    target.saveTagOtherImage = null;
    // The remaining resets follow the same order as the constructor's lookups. Keeping the two
    // lists aligned makes a missing reset easy to spot.
    target.mWtvBusinessType = null;
    target.mTvBusinessLicensePic = null;
    target.mSaveTagOpenshopLicense = null;
    target.mTvOpenshopLicensePic = null;
    target.mTvOpenshopLicenseRequire = null;
    target.mLImgOpenshopLicense = null;
    target.mImgOpenAccountLicenseBtn = null;
    target.mImgBusinessLicenseLinear = null;
    target.mImgBusinessLicenseView2 = null;
    target.mImgBusinessLicenseView = null;
    target.mTvAccountCertificatePic = null;
    target.mOpenshopLicenseLinear = null;
    target.mOpenshopLicenseView = null;
    target.mOpenshopLicenseView2 = null;
    target.ietNifiedSocialCreditIdView = null;
    target.ietBussinessLicenseNameView = null;
    target.mLlPayDealList = null;
    // The message-code view is only dereferenced here. Its own state, such as any running
    // countdown, is not stopped by this method.
    target.mTvSendMessage = null;
    target.mInputMessageCode = null;
    target.mImgIdHandLinear = null;
    target.mIdHandView = null;
    target.mIdHandBtn = null;
    target.mLlImgIdHand = null;
    target.mIdHandView2 = null;
    target.mSaveTagIdHandImg = null;
    // Last reset in the list. After it returns, every activity field filled by the constructor is
    // null again.
    target.mTvIdHandRequire = null;
  }
}
