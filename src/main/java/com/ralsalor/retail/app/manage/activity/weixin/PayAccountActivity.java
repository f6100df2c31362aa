/*
 * Loads a shop's payment-account audit record from one of two endpoints, fills the form from it,
 * and uses its status codes to decide whether the form can be edited. Edits, photo picks and
 * deletions switch the screen into save mode through the item change listeners and
 * change4saveMode. A photo comes from the camera or the album into onActivityResult. There it
 * lands in whichever slot in disPlayMap has its hasChoose flag set, and mHandler then uploads it.
 * On submit, checkInfo validates the form, uploadImgFiltrate rebuilds auditImgList from the
 * visible image groups, and saveAccountInfo copies the form into the shared PaymentAccAuditVo and
 * posts it. The merchant type controls which license and place sections are visible, and that
 * visibility in turn decides what is validated and which images are sent.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.data.Bank;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditAttrVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elnolin.retail.app.manage.R;
import com.google.gson.Gson;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.app.manage.activity.retailmanager.DateUtils;
import com.ralsalor.retail.app.manage.activity.shopchain.ShopInfoActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.AgreementVo;
import com.ralsalor.retail.app.manage.data.BankVo;
import com.ralsalor.retail.app.manage.data.LocusCityVo;
import com.ralsalor.retail.app.manage.data.LocusProvinceVo;
import com.ralsalor.retail.app.manage.data.OperationMode;
import com.ralsalor.retail.app.manage.data.OperationModeVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.data.bo.CityVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * Screen for entering the shop, legal-person and settlement-account details of a payment account,
 * with photo slots for certificates, shop and other images.
 * Form for opening a payment account; checkInfo gates submission by checking the bound fields in a
 * fixed order, showing the first failure in an ErrDialog and moving focus to that field.
 */
public class PayAccountActivity extends TitleActivity implements View.OnClickListener, IItemIsChangeListener, IItemListListener, NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages, ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.tv_corporate_certificate_pic)
    TextView tvCorporateCertificatePic;

    @BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView imgVersoAddBtn2;

    @BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView imgFrontAddBtn2;
    @BindView(R.id.id_hand_view)
    View mIdHandView;

    @BindView(R.id.id_hand_view_2)
    View mIdHandView2;
    @BindView(R.id.ll_img_id_hand)
    LinearLayout mLlImgIdHand;

    @BindView(R.id.img_business_license_linear)
    LinearLayout mImgBusinessLicenseLinear;

    @BindView(R.id.business_place_view)
    View mBusinessPlaceView;

    @BindView(R.id.business_place_view_2)
    View mBusinessPlaceView2;


    @BindView(R.id.ll_img_business_place)
    LinearLayout mLlImgBusinessPlace;
    @BindView(R.id.openshop_license_linear)
    LinearLayout mOpenshopLicenseLinear;
    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;
    @BindView(R.id.saveTag_business_place_img)
    TextView mSaveTagBusinessPlaceImg;
    @BindView(R.id.tv_business_place_require)
    TextView mTvBusinessPlaceRequire;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_business_license_require)
    TextView tvBusinessLicenseRequire;
    @BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView imgAddBusinessLicenseBtn;
    @BindView(R.id.saveTag_business_license)
    TextView saveTagBusinessLicense;
    @BindView(R.id.ll_img_business_license)
    LinearLayout llImgBusinessLicense;
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;
    @BindView(R.id.iet_bussiness_license_name_view)
    View ietBussinessLicenseNameView;
    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;
    @BindView(R.id.iet_nified_social_credit_id_view)
    View ietNifiedSocialCreditIdView;
    @BindView(R.id.iet_corporate_name)
    ItemEditText ietCorporateName;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.iet_merchant_abbreviation)
    ItemEditText ietMerchantAbbreviation;
    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;
    @BindView(R.id.iel_deposit_province)
    ItemEditList ielDepositProvince;
    @BindView(R.id.iel_deposit_city)
    ItemEditList ielDepositCity;
    @BindView(R.id.iel_deposit_sub_branch)
    ItemEditList ielDepositSubBranch;
    @BindView(R.id.img_add_passport_btn)
    NewDispalyImageView imgAddPassportBtn;
    @BindView(R.id.saveTag_account_certificate)
    TextView saveTagAccountCertificate;
    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;
    @BindView(R.id.tv_account_certificate_require)
    TextView tvAccountCertificateRequire;
    @BindView(R.id.img_front_add_btn)
    NewDispalyImageView imgFrontAddBtn;
    @BindView(R.id.img_verso_add_btn)
    NewDispalyImageView imgVersoAddBtn;
    @BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;
    @BindView(R.id.saveTag_id_hand_img)
    TextView mSaveTagIdHandImg;
    @BindView(R.id.tv_corporate_certificate_pic_require)
    TextView tvCorporateCertificatePicRequire;
    @BindView(R.id.tv_corporate_certificate_pic_tip)
    TextView tvCorporateCertificatePicTip;
    @BindView(R.id.saveTag_corporate_certificate)
    TextView saveTagCorporateCertificate;
    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;
    @BindView(R.id.saveTag_other_image)
    TextView saveTagOtherImage;
    @BindView(R.id.tv_other_img_title)
    TextView tvOtherImgTitle;
    @BindView(R.id.tv_other_img_require)
    TextView tvOtherImgRequire;
    @BindView(R.id.ll_other_img_tip)
    LinearLayout llOtherImgTip;
    @BindView(R.id.text_unbind_account)
    TextView textUnbindAccount;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_pay_deal)
    LinearLayout llPayDeal;
    @BindView(R.id.ll_person_account_layout)
    LinearLayout llPersonAccountLayout;

    @BindView(R.id.iet_message_valid_code)
    ItemEditText mInputMessageCode;
    @BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView imgAddPassportBtn2;
    @BindView(R.id.iet_send_message_valid_code)
    ItemMessageCodeView mTvSendMessage;
    @BindView(R.id.l_img_openshop_license)
    LinearLayout mLImgOpenshopLicense;
    @BindView(R.id.openshop_license_view)
    View mOpenshopLicenseView;
    @BindView(R.id.ll_pay_deal_list)
    LinearLayout mLlPayDealList;

    @BindView(R.id.iet_province)
    ItemEditText ietProvince;
    @BindView(R.id.iet_city)
    ItemEditText ietCity;
    @BindView(R.id.account_memo)
    TextView accountMemo;
    /**
     * Permission request code for the camera; onRequestPermissionsResult matches it to relaunch
     * the camera once access is granted.
     */
    public final static int CAMERA_REQUEST_CODE_CROP = 0x22;
    @BindView(R.id.ll_img_other)
    LinearLayout llImgOther;

    @BindView(R.id.iel_account_certificate_type)
    ItemEditList ielAccountCertificateType;
    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
    @BindView(R.id.iet_contacts)
    ItemEditText ietContacts;
    @BindView(R.id.iet_contacts_tel_num)
    ItemEditText ietContactsTelNum;
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
    @BindView(R.id.img_shop_img_btn)
    NewDispalyImageView imgAddShopImgBtn;
    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;
    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;
    @BindView(R.id.img_business_license_view)
    View mImgBusinessLicenseView;
    @BindView(R.id.img_business_license_view2)
    View mImgBusinessLicenseView2;
    @BindView(R.id.img_business_place_linear)
    LinearLayout mImgBusinessPlaceLinear;
    @BindView(R.id.img_id_hand_linear)
    LinearLayout mImgIdHandLinear;
    @BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView mImgOpenAccountLicenseBtn;
    @BindView(R.id.openshop_license_view2)
    View mOpenshopLicenseView2;
    @BindView(R.id.saveTag_openshop_license)
    TextView mSaveTagOpenshopLicense;
    @BindView(R.id.saveTag_shop_inner_img)
    TextView mSaveTagShopInnerImg;
    @BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn;
    @BindView(R.id.tv_account_certificate_pic)
    TextView mTvAccountCertificatePic;
    @BindView(R.id.tv_business_license_pic)
    TextView mTvBusinessLicensePic;
    @BindView(R.id.tv_id_hand_require)
    TextView mTvIdHandRequire;
    @BindView(R.id.tv_openshop_license_pic)
    TextView mTvOpenshopLicensePic;
    @BindView(R.id.tv_openshop_license_require)
    TextView mTvOpenshopLicenseRequire;
    @BindView(R.id.tv_shop_inner_require)
    TextView mTvShopInnerRequire;
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;
    @BindView(R.id.tv_setting_shop_add)
    TextView tvSettingShopAdd;
    @BindView(R.id.tv_shop_img_require)
    TextView tvShopImgRequire;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;

    /**
     * Prefix and suffix counts that equal the pairs prepareDataForAgreement passes to
     * transformSensitiveString: (6,4) for the account and certificate numbers, (3,4) for the legal
     * person's phone, (1,1) for names.
     */
    private static final int RULE_PRE_ACCOUNTNUMBER = 6;
    private static final int RULE_PRE_CORPORATION_LINKTEL = 3;
    private static final int RULE_PRE_CORPORATION_NAME = 1;
    private static final int RULE_PRE_CORPORATION_NUM = 6;
    private static final int RULE_SUF_ACCOUNTNUMBER = 4;
    private static final int RULE_SUF_CORPORATION_LINKTEL = 4;
    private static final int RULE_SUF_CORPORATION_NAME = 1;
    private static final int RULE_SUF_CORPORATION_NUM = 4;

    /**
     * Recomputed from isChange in onItemIsChangeListener; the back button asks for confirmation
     * before leaving while it is true.
     */
    private boolean isSaveMode;
    /**
     * Set in initData only when authStatus is 1, copied from the record's isMyBankAudited flag (1
     * gives true).
     */
    private boolean modifyDataAfterAuth = false;

    private PickPhotoDialog photoDialog;
    /**
     * Read from the launching bundle's "canedit" key (default true); initData consults it only
     * when auditStatus is 101.
     */
    private boolean canEdit;
    /**
     * Random name chosen on each camera tap; the permission callback and onActivityResult rebuild
     * the same DCIM file from it, so it must not change between launching the camera and handling
     * its result.
     */
    private String photoName;
    private SharedPreferences sharedPreferences;
    // 账户类型（电子支付或原账户支付）
    private boolean isOriginAccount;
    /**
     * Reserved mobile number as loaded from the server; on the ERROR_MESSAGE_BSAS01 save failure
     * it decides between showing the error and opening ModifyBankPhoneCheckActivity.
     */
    private String oldAccountMobile;
    private DisplayImageOptions options;
    /**
     * Random hex folder name made once per activity instance; every newly picked image is named
     * parentFileName/<random>.jpg.
     */
    private String parentFileName;
    private LoadingDialog loadingDialog;
    /**
     * Shop or organization code placed in the upload path retail/<shopCode>/user/<newImgName> that
     * uploadImgFiltrate and setImgPath build.
     */
    private String shopCode;

    /**
     * The record being edited; initData reads it, setPaymentAccAuditAttrVo writes the form back
     * into its attribute object, and saveAccountInfo posts it whole.
     */
    private PaymentAccAuditVo paymentAccAuditVo;
    private PaymentAccAuditAttrVo auditAttrVo;
    /**
     * Top-level status from the record; stays 0 when no record is loaded, so the authStatus == 1
     * branch at the end of initData runs only on a loaded record.
     */
    private int authStatus;
    private String auditMessage;

    /**
     * Agreement checkbox state, flipped by img_select; checkInfo refuses submission while it is
     * false.
     */
    private boolean hasSelect;
    /**
     * 1 for a personal account and 2 for a corporate one, set in initData and changeAccountType
     * and written as the record's account type.
     */
    private Integer ielAccountTypeID;
    /**
     * One flag per editable field, indexed as in the switch of onItemIsChangeListener; indexes 0
     * to 4 are the shop-basic fields that trigger the unsubmitted-changes notice.
     */
    private boolean[] isChange;
    private InfoSelectorDialog mAccountTypeDialog;
    private InfoSelectorDialog mBankDialog;
    private InfoSelectorDialog mBussinessModeDialog;
    private InfoSelectorDialog mCardTypeDialog;
    private InfoSelectorDialog mCityDialog;
    private InfoSelectorDialog mLocusCityDialog;
    private InfoSelectorDialog mLocusProvienceDialog;
    private InfoSelectorDialog mProvienceDialog;
    private InfoSelectorDialog mShopTypeDialog;
    private InfoSelectorDialog mSubBranchDialog;
    /**
     * Id of the most recently created dynamic slot.
     */
    private long tempId;
    /**
     * Counter for dynamic slot ids; it starts at 0, so the first slot made by addDisplayImage gets
     * -1.
     */
    private long mSlotId;
    private TextChangeListener textChangeListener;
    private String billDay = "";
    private String shopEntityId = "";
    /**
     * Codes of the chosen bank, bank province, bank city and sub-branch. They are sent as
     * bankName, provinceNo and cityNo in the list requests, and an empty string means nothing has
     * been chosen.
     */
    private String mProvienceId = "";
    private String mCityId = "";
    private String mBankId = "";
    private String mBranckId = "";
    /**
     * Shop location ids returned from ShopInfoActivity through onResume; setPaymentAccAuditAttrVo
     * overwrites the record's province and city only when shopProvinceId is non-empty.
     */
    private String shopProvinceId = "";
    private String shopDistrictId = "";
    private String shopDistrict = "";
    private String shopCityId = "";
    private String locusCityId = "";
    private String locusProviceId = "";
    private String mBussinessModeId = "";
    private String mShopTypeId = "";
    private String blueColor = "#0088cc";
    private List<Bank> mBankList = new ArrayList<>();
    private String[] resultBanks = null;
    private String[] resultProvinces = null;
    private String[] resultCitys = null;
    private String[] resultLocusProvinces = null;
    private String[] resultLocusCitys = null;
    private String[] resultBussinessModes = null;
    private String[] resultSubBanks = null;
    /**
     * Display texts for the account type; changeShopType passes index 0 for merchant types 01 and
     * 02, and index 1 for 03.
     */
    private String[] resultAccountType = {"个人账户", "对公账户(公司或单位开设的账户)"};
    private String[] resultCardType = {"身份证", "护照"};
    /**
     * Selector entries in the same name:code form as the lists built by getBankStr and the others;
     * changeShopType and checkInfo rely on the codes 01, 02 and 03.
     */
    private String[] resultBusinessType = {"自然人:01", "个体工商户:02", "企业商户:03"};
    /**
     * Plain merchant-type names that checkInfo compares against the displayed merchant type; index
     * 0 is treated as the natural-person case and index 2 as the enterprise case.
     */
    private String[] resultBusiness = {"自然人", "个体工商户", "企业商户"};
    /**
     * Sub-status from the record; together with authStatus it drives the editEnable decision in
     * initData.
     */
    private int auditStatus = 0;
    /**
     * Whether the form can be edited; true until initData computes it, and it gates field
     * enabling, the agreement links, the SMS code views and the image slot listeners.
     */
    private boolean editEnable = true;
    /**
     * Image entries sent with the record; showImg fills it from the server, and uploadImgFiltrate
     * clears and rebuilds it just before saving.
     */
    private List<AuditImgVo> auditImgList = new ArrayList<>();
    private List<AuditImgVo> auditImgListCopy = new ArrayList<>();
    private List<NewDispalyImageView> imagAddBtns = new ArrayList<>();
    private List<NewDispalyImageView> otherAddBtns = new ArrayList<>();
    /**
     * Number of filled "other" image slots, kept between 0 and 3 by showImg, onActivityResult and
     * onDelImageClick.
     */
    private int otherImgCount = 0;
    /**
     * Image slots keyed by image id; onActivityResult searches it for the slot whose hasChoose
     * flag is set, and onDelImageClick finds the deleted slot through it.
     */
    private Map<Long, NewDispalyImageView> disPlayMap = new HashMap<>();
    /**
     * Merchant abbreviation: 1 to 15 letters, digits or CJK characters, so "ABC商店" passes and
     * "ABC-1" fails on the hyphen.
     */
    String shanghuRegEx1 = "^[A-Za-z0-9\\u4e00-\\u9fa5]{1,15}$";
    /**
     * A value of 1 to 15 digits only, for example "12345"; checkInfo rejects an abbreviation that
     * matches this.
     */
    String shanghuRegEx2 = "^\\d{1,15}$";
    /**
     * Shop phone of 5 to 15 digits, so "02112345678" passes while "021-1234" fails because of the
     * hyphen.
     */
    String dianpuRegEx = "^\\d{5,15}$";

    // 图片选好后：标记为已修改、上传并刷新保存状态
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The slot arrives as the message object from the worker threads started in
            // onActivityResult, after a 300 ms delay.
            NewDispalyImageView img = (NewDispalyImageView) msg.obj;
            String newImgName = img.getNewImgName();
            String imgPath = img.getImgPath();
            // Clearing hasChoose stops a later picker result from being routed to this same slot.
            img.setHasChoose(false);
            img.setIsPicChange("1");
            img.setNewImgName(newImgName);
            img.setImgPath(imgPath);
            // The upload starts here on the main thread; upLoadSuccess and upLoadFail are the
            // result callbacks, and both are empty.
            uploadImgToService(img);
            showSaveTagRule(img);
            // Passing false hides the group's required marker because the slot now holds an image.
            showImageRequireRule(img.getImgKind(), false);
            change4saveMode();
            // Dismisses the progress dialog that the album branch of onActivityResult shows before
            // posting.
            getProgressDialog().dismiss();
        }
    };

    /**
     * 初始化参数设置
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_account);
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText("收款账户");
        Intent intent = getIntent();
        // The launcher passes its extras inside a nested Bundle under "bundle"; without it the
        // defaults stay: empty entity id, canEdit false, and the electronic (not origin) endpoint.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            shopEntityId = bundle.getString("shopEntityId", "");
            canEdit = bundle.getBoolean("canedit", true);
            isOriginAccount = bundle.getBoolean("originaccount", false);
        }
        // One upload folder per screen instance, so every photo picked here shares the same
        // prefix.
        parentFileName = UUID.randomUUID().toString().replace("-", "");
        // The code comes from the single shop, from the logged-in chain shop when one is present,
        // and otherwise from the organization.
        if (AccountTypeUtils.isSingleShop()) {
            shopCode = RetailApplication.getShopVo().getCode();
        } else if (AccountTypeUtils.isChainShop() && LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            shopCode = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityCode();
        } else {
            shopCode = RetailApplication.getOrganizationVo().getCode();
        }
        // The photo dialog must exist before findView, because onAddImageClick shows it.
        initPhotoDialog();
        loadingDialog = new LoadingDialog(PayAccountActivity.this, false);
        findView();

        // Holds 24 flags; onItemIsChangeListener writes indexes 0 to 23.
        isChange = new boolean[24];
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }

        // Both calls post the same entity_id body; they differ only in the endpoint, and both end
        // in initData.
        if (isOriginAccount) {
            getOriginAccountPayment();
        } else {
            getElectronicPayment();
        }
    }

    private void initOptions() {
        // Display settings: a stub drawable while loading, no_pic on failure, and RGB_565 bitmaps,
        // which use half the memory of ARGB_8888, cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_cardbox_b)
                .showImageOnFail(R.drawable.no_pic)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
    }


    private void initPhotoDialog() {
        photoDialog = new PickPhotoDialog(this);
        // 拍照点击事件
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 拍照
                photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                // 判断是否有拍照权限，兼容android6.0，使用android-support-v4中的ContextCompat类中的checkSelfPermission方法来检查
                int hasCameraPermission = ContextCompat.checkSelfPermission(PayAccountActivity.this, Manifest.permission.CAMERA);
                // Without camera permission the request is made and the dialog stays open;
                // onRequestPermissionsResult launches the camera if access is granted.
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，弹出授权对话框，参数分别是（上下文，需要请求的权限，自定义的权限请求码）
                    ActivityCompat.requestPermissions(PayAccountActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {
                        // 启动系统相机
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("outputFormat",
                                Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("android.intent.extra.videoQuality", 0);
                        // 获取公共DCIM目录
                        File path = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // The capture target is a file named photoName in the public DCIM folder;
                        // onActivityResult rebuilds this same path for request code 1001.
                        File out = new File(path, photoName);
                        // 没有文件就新建一个新文件
                        if (!out.exists()) {
                            try {
                                out.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        Uri uri = Uri.fromFile(out);
                        // EXTRA_OUTPUT makes the camera write the full-size image to this file
                        // instead of returning a thumbnail in the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // 启动相机标识
                        startActivityForResult(intent, 1001);
                        photoDialog.dismiss();
                    } catch (Exception e) {
                        photoDialog.dismiss();
                    }
                }
            }
        });
        // 相册点击事件
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the in-app gallery in single-pick mode with a limit of one; its result
                // comes back as request 1002 with a "paths" string list.
                Intent intent = new Intent(PayAccountActivity.this,
                        PhotoWallActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("havenumber", 0);
                intent.putExtra("totalcount", 1);
                startActivityForResult(intent, 1002);
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Relaunches the camera only for this activity's camera request and only when the first
        // result is a grant; the steps repeat the take-photo click and reuse its photoName.
        if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // 启动系统相机
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("android.intent.extra.videoQuality", 0);
                // 获取公共DCIM目录
                File path = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File out = new File(path, photoName);
                // 没有文件就新建一个新文件
                if (!out.exists()) {
                    try {
                        out.createNewFile();
                    } catch (IOException e) {
                    }
                }
                Uri uri = Uri.fromFile(out);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // 启动相机标识
                startActivityForResult(intent, 1001);
                photoDialog.dismiss();
            } catch (Exception e) {
                photoDialog.dismiss();
            }
        }
    }


    private class TextChangeListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Any text edit in a field this watcher is attached to switches the screen into save
            // mode.
            change4saveMode();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    private void getElectronicPayment() {

        // A new AccessorService is kept in the shared field so that the failure callback can stop
        // it on cancellation.
        accessorService = new AccessorService(this, true);
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> data = new HashMap<String, String>();
        data.put("entity_id", shopEntityId);
        params.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.GET_ELECTRONIC_PAY_INFO, params, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                // A cancellation only stops the HTTP client; other failures show the message
                // unless the activity is finishing.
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
                        // If the response carries no data, the record handed in by the launcher
                        // under "PaymentAccAuditVo" is used; any exception, including a missing
                        // bundle, is caught and initData is skipped.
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

    private Long  addDisplayImage(){//动态生成控件
        // Each slot's id counts down from -1, clear of the document slots' ids.
        NewDispalyImageView dispalyImageView = new NewDispalyImageView(this, --mSlotId, "OTHER_URL");
        dispalyImageView.setOnItemClickListener(this);
        // Each new slot is appended at the end of the "other" row, so the filled slots come first
        // and the empty slot is last.
        llImgOther.addView(dispalyImageView);
        // Registration lets onActivityResult and onDelImageClick find the slot by id.
        disPlayMap.put(dispalyImageView.getImageId(), dispalyImageView);

        tempId = dispalyImageView.getImageId();
        return  dispalyImageView.getImageId();
    }

    private void getOriginAccountPayment(){
        accessorService = new AccessorService(this, true);
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> data = new HashMap<String, String>();
        data.put("entity_id", shopEntityId);
        params.put("data", data);
        // Same request and handling as getElectronicPayment, but against the origin-account
        // endpoint chosen when the launcher set "originaccount".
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



    private void findView() {

        // Labels and length limits for the shop fields; the later checkInfo rules narrow these
        // further, such as 5 to 15 digits for the shop phone.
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
        // In entity model 2, an organization whose parent id is "0" edits its address in place, so
        // the ShopInfoActivity entry is hidden; everyone else gets grey, disabled address fields
        // with their drawables removed and sets the address through that entry.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            ietProvince.initLabel("所在地区", "", 1);
            ietCity.initLabel("所在地区", "", 1);
            ietDetailednessAdd.initLabel("详细地址", "", 1);
            tvSettingShopAdd.setVisibility(View.GONE);
        } else {

            ietProvince.initLabel("所在省份", "", 0);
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


        // Legal-person fields; 18 characters fits an ID card number, and initData and the type
        // dialog raise the certificate limit to 20 for a passport.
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

        // Each fixed slot gets a kind string and a constant positive id (11, 2, 3, 13, 15, 14, 4,
        // 12, 5, 6, 7), and the negative ids of the dynamic slots cannot clash with these.
        imgFrontAddBtn.setImgKind("CORPORATION_FRONT_URL");
        imgFrontAddBtn.setOnItemClickListener(this);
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

        // The account type is display-only; changeAccountType and initData set it from the
        // merchant type or the record.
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
        // The SMS code field takes up to 6 characters; checkInfo only requires it to be non-empty.
        mInputMessageCode.initLabel("输入验证码", "", true, 2);
        mInputMessageCode.setMaxLength(6);
        imgFrontAddBtn2.setImgKind("ID_IMG_FRONT_URL");
        imgFrontAddBtn2.setOnItemClickListener(this);
        // This id is the thread's CPU time plus 5 rather than a fixed constant like the other
        // slots, so it can fall on one of the fixed ids; the later map put then replaces the
        // earlier entry.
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

        // The title bar's right button is submit and the left button is back; both are handled in
        // onClick.
        mRight.setOnClickListener(this);
        mLeft.setOnClickListener(this);
        // A fixed four-point notice shown under the account section; initData hides it when the
        // form is read-only.
        StringBuilder accountMemoStr = new StringBuilder();
        accountMemoStr.append("提示：").append("\n");
        accountMemoStr.append("1.建议您绑定开户银行是主流银行的账户，比如工商银行、农业银行、中国银行、建设银行、招商银行、兴业银行、交通银行等，将会更加及时收到转账金额。").append("\n");
        accountMemoStr.append("2.请仔细核对以上信息，收款账户提交成功后，顾客使用电子支付的钱将会转到所填的银行账户。").append("\n");
        accountMemoStr.append("3.顾客使用电子支付付款成功后，这笔钱会在第2日中午12：00后自动转账到您所填的银行账户，按协议约定的费率收取服务费。").append("\n");
        accountMemoStr.append("4.变更账户后，顾客使用电子支付的钱将会在变更成功后的第2日中午12：00后自动转账到您所填的银行账户。");

        accountMemo.setText(accountMemoStr.toString());


    }

    private boolean isLastChangeInMonth(Long lastChangeInMonth){
        // A null timestamp counts as not changed this month.
        if(lastChangeInMonth == null){
            return false;
        }
        Date lastDate = new Date(lastChangeInMonth);
        Date nowDate = new Date();
        Calendar lastChange = Calendar.getInstance();
        Calendar nowChange = Calendar.getInstance();
        lastChange.setTime(lastDate);
        nowChange.setTime(nowDate);
        // Year and month must both match, so a change in the same month of a previous year returns
        // false.
        if(nowChange.get(Calendar.YEAR) == lastChange.get(Calendar.YEAR)
                && nowChange.get(Calendar.MONTH) == lastChange.get(Calendar.MONTH)){
            return true;
        }
        return  false;
    }

    private void initData() {
        if (paymentAccAuditVo != null) {
            // Without an attribute object the method returns at once, which also skips enabling
            // the fields, attaching listeners and adding the agreement links.
            if (paymentAccAuditVo.getPaymentAccAuditAttrVo() == null) {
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


            // Edit decision: if authStatus is neither 1 nor 2, the form is editable unless this is
            // the origin account. Otherwise authStatus 2 starts as editable and the sub-status can
            // override it. For example, authStatus 1 with auditStatus 101 and canEdit false gives
            // a read-only form, and sub-statuses not listed keep the prior value.
            if (authStatus != 1 && authStatus != 2) {

                if (isOriginAccount) {
                    editEnable = false;
                } else {
                    editEnable = true;
                }

            } else {
                if (authStatus == 2) {
                    editEnable = true;
                }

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
                    // The server's canEdit flag decides: 0 locks the form and any other value
                    // unlocks it.
                    if(paymentAccAuditVo.getCanEdit() == 0){//canEdit = 1,用户可进行信息编辑，canEdit = 0,用户不可进行信息编辑
                        editEnable = false;
                    }else{
                        editEnable = true;
                    }
                }else if(auditStatus == 2 || auditStatus == 2001){
                    // This branch also fills the account notice with the operation time formatted
                    // as year and month, then follows the server's canEdit flag.
                    String time = DateUtils.format(new Date(paymentAccAuditVo.getOpTime()), "yyyy年MM月");
                    textUnbindAccount.setText(String.format(getString(R.string.e_pay_info_account_tips), time));
                    if(paymentAccAuditVo.getCanEdit() == 0) {//canEdit = 1,用户可进行信息编辑
                        editEnable = false;            //canEdit = 0,用户不可进行信息编辑
                    }else{
                        editEnable = true;
                    }
                }
            }

            // Each text field below follows one pattern: a null value shows empty, and in
            // read-only mode the hint is cleared too so no placeholder suggests input.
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
                // A missing shop kind falls back to 日用百货 and leaves mBussinessModeId empty;
                // setPaymentAccAuditAttrVo then sends "1" as the kind.
                ielBussinessMode.initData("日用百货", "日用百货");
                if (!editEnable) {
                    ielBussinessMode.getLblVal().setHint("");
                }
            } else {
                mBussinessModeId = auditAttrVo.getShopKind() + "";
                ielBussinessMode.setData(auditAttrVo.getShopKindName(), auditAttrVo.getShopKindName());
            }

            //商户类型
            if (auditAttrVo.getMerchantType() != null) {
                mShopTypeId = auditAttrVo.getMerchantType();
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

            // In read-only mode the address fields are greyed and disabled whatever findView set.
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

            // Certificate types are stored as "1" for an ID card and "2" for a passport, the
            // reverse of the mapping in setPaymentAccAuditAttrVo; any other stored value shows an
            // empty type.
            if (auditAttrVo.getCertificateType() == null) {
                ielCorporateCertificateType.initData("身份证", "身份证");
                ielCorporateCertificateType.getLblVal().setHint("");
            } else {
                String certificateType = "";
                if ("2".equals(auditAttrVo.getCertificateType())) {
                    certificateType = "护照";
                } else if ("1".equals(auditAttrVo.getCertificateType())) {
                    certificateType = "身份证";
                }
                ielCorporateCertificateType.initData(certificateType,certificateType);
            }

            // The corporate image groups follow the displayed type; an empty type shows neither
            // the ID card group nor the passport group.
            llImgIdentityCard.setVisibility("身份证".equals(ielCorporateCertificateType.getStrVal()) ? View.VISIBLE : View.GONE);
            llImgPassport.setVisibility("护照".equals(ielCorporateCertificateType.getStrVal()) ? View.VISIBLE : View.GONE);

            if (auditAttrVo.getCertificateNum() == null) {
                ietCorporateCertificateNum.initData("");
                if (!editEnable) {
                    ietCorporateCertificateNum.getLblVal().setHint("");
                }
            } else {
                // The length limit is set before the data so the stored number is not cut: 18 for
                // an ID card and 20 otherwise.
                if (ielCorporateCertificateType.getStrVal().equals("身份证")){//身份证必须是18位
                    ietCorporateCertificateNum.setMaxLength(18);
                }else{
                    ietCorporateCertificateNum.setMaxLength(20);
                }
                ietCorporateCertificateNum.initData(auditAttrVo.getCertificateNum());
            }

            // A missing account type defaults to personal (id 1); any stored value other than 1 is
            // shown as corporate and mapped to id 2.
            if (auditAttrVo.getAccountType() == null) {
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

                ielAccountTypeID = auditAttrVo.getAccountType() == 1 ? 1 : 2;
                //个人账户显示开户人证件所属类型
                llPersonAccountLayout.setVisibility(auditAttrVo.getAccountType() == 1 ? View.VISIBLE : View.GONE);

                if (auditAttrVo.getAccountType() == 1) {//个人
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

            // The account holder's type uses the same "1"/"2" mapping; a missing value defaults to
            // ID card.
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

            // Unlike the corporate groups, any type other than ID card, including an empty one,
            // shows the account holder's passport group.
            llImgIdentityCard2.setVisibility(ielAccountCertificateType.getStrVal().equals("身份证") ? View.VISIBLE : View.GONE);
            llImgPassport2.setVisibility(ielAccountCertificateType.getStrVal().equals("身份证") ? View.GONE : View.VISIBLE);

            if (auditAttrVo.getAccountName() == null) {
                ietAccountHolderName.initData("");
                if (!editEnable) {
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
                // The loaded mobile is kept so that a later save failure can tell whether a
                // reserved number existed.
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


            // Bank and location codes fall back to empty strings, which the selector guards and
            // the sub-branch launcher treat as not chosen.
            mBankId = auditAttrVo.getBankCode() == null ? "" : auditAttrVo.getBankCode();

            mBranckId = auditAttrVo.getBankSubCode() == null ? "" : auditAttrVo.getBankSubCode();

            mProvienceId = auditAttrVo.getBankProvinceCode() == null ? "" : auditAttrVo.getBankProvinceCode();

            mCityId = auditAttrVo.getBankCityCode() == null ? "" : auditAttrVo.getBankCityCode();

            locusProviceId = auditAttrVo.getProvinceId() == null ? "" : auditAttrVo.getProvinceId();

            locusCityId = auditAttrVo.getCityId() == null ? "" : auditAttrVo.getCityId();

            // Images are shown after editEnable is final, because showImg uses it to decide
            // whether slots show edit controls.
            showImg(auditAttrVo.getAuditImgVos());

            // In read-only mode, the agreement area, the notice and every required marker are
            // hidden.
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

        textChangeListener = new TextChangeListener();

        // Each field is either greyed and disabled, or made focusable with this activity as its
        // change listener; nothing happens when no record was loaded.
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

        // The account type stays disabled even in edit mode, since the merchant type decides it.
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
        // The SMS code send and input views are shown only for an editable loaded record.
        if (paymentAccAuditVo != null) {
            if (!editEnable) {
                mTvSendMessage.setVisibility(View.GONE);
                mInputMessageCode.setVisibility(View.GONE);
            } else {
                mTvSendMessage.setVisibility(View.VISIBLE);
                mInputMessageCode.setVisibility(View.VISIBLE);
            }
        }

        if (authStatus == 1) {
            if (paymentAccAuditVo.getIsMyBankAudited() == 1) {
                modifyDataAfterAuth = true;
            } else {
                modifyDataAfterAuth = false;
            }
        }

        // Closes the loading dialog if one is still showing once the form is populated.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }


        // Added last, because the agreement links are only wanted after editEnable is known.
        addAgreementView();
    }

	/**
	 * 显示协议
	 */
	private void addAgreementView(){
		// Agreements are listed only when the form can be submitted.
		if(!editEnable){
			return;
		}
		// With no record the list stays empty, so no links are added; this guarantees
		// prepareDataForAgreement only runs with a loaded record.
		List<AgreementVo> agreementVos = new ArrayList<>();
		if(paymentAccAuditVo != null){
			agreementVos = paymentAccAuditVo.getAgreementList();
		}
		if(agreementVos == null){
			return;
		}
		for (final AgreementVo vo : agreementVos) {
			if(vo == null){
				continue;
			}
			// Each agreement becomes one underlined link in angle-bracket quotes; a tap fills its
			// template with the current form values and shows it in AgreementContentActivity.
			TextView tvAgreement = (TextView)View.inflate(this,R.layout.item_agreement,null);
			if(tvAgreement != null){
				tvAgreement.setText("<<" + vo.getName() + ">>");
				tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				tvAgreement.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(vo == null || StringUtils.isEmpty(vo.getAgreementModule())){
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putString("key_html_string",prepareDataForAgreement(vo.getAgreementModule()));
						bundle.putString("title",getString(R.string.e_pay_info_open_must_read_title));
						Intent intent = new Intent(PayAccountActivity.this,
								AgreementContentActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mLlPayDealList.addView(tvAgreement);
			}

		}
	}

	/**
	 * 展示图片
	 * @param list
	 */
	private void showImg(List<AuditImgVo> list){
		if(list != null){
			// The server list is copied into auditImgList, which stays the list of images to send
			// until uploadImgFiltrate rebuilds it on submit.
			auditImgList.clear();
			auditImgList.addAll(list);
			for(AuditImgVo vo :list){
				String name = vo.getPath();
				// Each known kind hides its group's required marker, binds its slot in the current
				// edit mode, stores the server path as the slot's image name, and downloads the
				// URL for display.
				if ("CORPORATION_FRONT_URL".equals(vo.getKind())) {
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgFrontAddBtn.showBindImg(editEnable);
					imgFrontAddBtn.setImgName(name);
					imgFrontAddBtn.downloadImage(vo.getUrl(),true);
				}else if("CORPORATION_BACK_URL".equals(vo.getKind())) {
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgVersoAddBtn.showBindImg(editEnable);
					imgVersoAddBtn.setImgName(name);
					imgVersoAddBtn.downloadImage(vo.getUrl(),true);
				}else if("LICENSE_URL".equals(vo.getKind())){
					tvBusinessLicenseRequire.setVisibility(View.GONE);
					imgAddBusinessLicenseBtn.showBindImg(editEnable);
					imgAddBusinessLicenseBtn.setImgName(name);
					imgAddBusinessLicenseBtn.downloadImage(vo.getUrl(),true);
				}else if("LICENSE_PLACE".equals(vo.getKind())){
					mTvBusinessPlaceRequire.setVisibility(View.GONE);
					mBusinessPlaceBtn.showBindImg(editEnable);
					mBusinessPlaceBtn.setImgName(name);
					mBusinessPlaceBtn.downloadImage(vo.getUrl(),true);
				}else if("TYPE_IMAGE_DOOR".equals(vo.getKind())){
					tvShopImgRequire.setVisibility(View.GONE);
					imgAddShopImgBtn.showBindImg(editEnable);
					imgAddShopImgBtn.setImgName(name);
					imgAddShopImgBtn.downloadImage(vo.getUrl(),true);
				}else if("TYPE_IMAGE_IN_DOOR".equals(vo.getKind())){
					mTvShopInnerRequire.setVisibility(View.GONE);
					mShopInnerBtn.showBindImg(editEnable);
					mShopInnerBtn.setImgName(name);
					mShopInnerBtn.downloadImage(vo.getUrl(),true);
				}else if("ID_HAND_IMG".equals(vo.getKind())){
					mTvIdHandRequire.setVisibility(View.GONE);
					mIdHandBtn.showBindImg(editEnable);
					mIdHandBtn.setImgName(name);
					mIdHandBtn.downloadImage(vo.getUrl(),true);
				}else if("OPENING_ACCOUNTS_LICENSE".equals(vo.getKind())){
					mTvOpenshopLicenseRequire.setVisibility(View.GONE);
					mImgOpenAccountLicenseBtn.showBindImg(editEnable);
					mImgOpenAccountLicenseBtn.setImgName(name);
					mImgOpenAccountLicenseBtn.downloadImage(vo.getUrl(),true);
				}else if("CORPORATION_PASSPORT".equals(vo.getKind())){
					tvCorporateCertificatePicRequire.setVisibility(View.GONE);
					imgAddPassportBtn.showBindImg(editEnable);
					imgAddPassportBtn.setImgName(name);
					imgAddPassportBtn.downloadImage(vo.getUrl(),true);
				}else if("ID_PASSPORT".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgAddPassportBtn2.showBindImg(editEnable);
					imgAddPassportBtn2.setImgName(name);
					imgAddPassportBtn2.downloadImage(vo.getUrl(),true);
				}else if("PENDING_AUTHORIZATION".equals(vo.getKind())){
					// Entries of this kind are skipped and have no slot.
					continue;
				}else if("ID_IMG_FRONT_URL".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgFrontAddBtn2.showBindImg(editEnable);
					imgFrontAddBtn2.setImgName(name);
					imgFrontAddBtn2.downloadImage(vo.getUrl(),true);
				}else if("ID_IMG_BACK_URL".equals(vo.getKind())){
					tvAccountCertificateRequire.setVisibility(View.GONE);
					imgVersoAddBtn2.showBindImg(editEnable);
					imgVersoAddBtn2.setImgName(name);
					imgVersoAddBtn2.downloadImage(vo.getUrl(),true);
				}else if("OTHER_URL".equals(vo.getKind())){
					// Other images fill the slot at position otherImgCount, then add a fresh empty
					// slot. For example, three server images fill children 0, 1 and 2 and leave
					// four children with otherImgCount at 3.
					if(!CommonUtils.isEmpty(vo.getPath())){
						switch (otherImgCount){
							case 0:
								NewDispalyImageView img = (NewDispalyImageView)llImgOther.getChildAt(0);
								img.showBindImg(editEnable);
								img.setImgName(name);
								img.downloadImage(vo.getUrl(),true);
								break;
							case 1:
								NewDispalyImageView img1 = (NewDispalyImageView)llImgOther.getChildAt(1);
								img1.showBindImg(editEnable);
								img1.setImgName(name);
								img1.downloadImage(vo.getUrl(),true);
								break;
							case 2:
								NewDispalyImageView img2 = (NewDispalyImageView)llImgOther.getChildAt(2);
								img2.showBindImg(editEnable);
								img2.setImgName(name);
								img2.downloadImage(vo.getUrl(),true);
								break;
						}
						addDisplayImage();
						otherImgCount++;
					}

				}
			}

			// These four slots are bound again after the loop so that they reflect editEnable even
			// when the server sent no image for them.
			imgAddBusinessLicenseBtn.showBindImg(editEnable);
			imgAddShopImgBtn.showBindImg(editEnable);
			mBusinessPlaceBtn.showBindImg(editEnable);
			mShopInnerBtn.showBindImg(editEnable);
			//预览时去掉其他证明的添加位
			if (!editEnable){
				tvOtherImgTitle.setText("其他证明");
				// In read-only mode the trailing empty slot is removed: with 0 images the whole
				// section is hidden, with 1 the child at index 1 goes, and with 2 the child at
				// index 2 goes; the 3-image case is handled by the four-child check below.
				switch (otherImgCount){
					case 0:
						llOtherImgTip.setVisibility(View.GONE);
						llImgOther.setVisibility(View.GONE);
						break;
					case 1:
						llImgOther.removeViewAt(1);
						break;
					case 2:
						llImgOther.removeViewAt(2);
						break;
				}
			}else{
				tvOtherImgTitle.setText("其他证明（可添加多张图）");
				llOtherImgTip.setVisibility(View.VISIBLE);
			}
			// Four children means three filled slots plus an empty one, so the empty slot is
			// removed to keep at most three.
			if (llImgOther.getChildCount() == 4){
				llImgOther.removeViewAt(3);
			}

			// In read-only mode the click listeners are removed from the license, door, interior,
			// place, hand-held and account-license slots so that tapping them cannot open the
			// photo picker.
			if(!editEnable){
				mTvOpenshopLicenseRequire.setVisibility(View.GONE);
				mImgOpenAccountLicenseBtn.showBindImg(editEnable);
				mImgOpenAccountLicenseBtn.setOnClickListener(null);
				mImgOpenAccountLicenseBtn.setOnItemClickListener(null);
				tvBusinessLicenseRequire.setVisibility(View.GONE);
				imgAddBusinessLicenseBtn.showBindImg(editEnable);
				imgAddBusinessLicenseBtn.setOnClickListener(null);
				imgAddBusinessLicenseBtn.setOnItemClickListener(null);
				tvShopImgRequire.setVisibility(View.GONE);
				imgAddShopImgBtn.showBindImg(editEnable);
				imgAddShopImgBtn.setOnClickListener(null);
				imgAddShopImgBtn.setOnItemClickListener(null);

				mShopInnerBtn.setOnClickListener(null);
				mShopInnerBtn.setOnItemClickListener(null);

				mBusinessPlaceBtn.setOnClickListener(null);
				mBusinessPlaceBtn.setOnItemClickListener(null);

				mIdHandBtn.setOnClickListener(null);
				mIdHandBtn.setOnItemClickListener(null);
			}
		}
	}

	private void setItemEditTextDisable(ItemEditText itemEditText){
		// Does nothing when no record was loaded, leaving the fields as findView set them.
		if(paymentAccAuditVo != null){
			if(!editEnable){
				itemEditText.getLblVal().setTextColor(Color.parseColor("#666666"));
				itemEditText.getLblVal().setEnabled(false);
				itemEditText.getLblVal().setCompoundDrawables(null,null,null,null);
			}else{
				itemEditText.getLblVal().setFocusable(true);
				itemEditText.getLblVal().setFocusableInTouchMode(true);
				itemEditText.getLblVal().setCursorVisible(true);
				// Registering the activity routes this field's change events to
				// onItemIsChangeListener, which keeps isChange and the save mode up to date.
				itemEditText.setIsChangeListener(this);
			}
		}

	}

	/**
	 * Same as setItemEditTextDisable for selector rows; setInputDisable and setClickInputable also
	 * switch whether a tap opens the row's selector.
	 */
	private void setItemEditListDisable(ItemEditList itemEditList){
		if(paymentAccAuditVo != null){
			if(!editEnable){
				itemEditList.getLblVal().setTextColor(Color.parseColor("#666666"));
				itemEditList.getLblVal().setEnabled(false);
				itemEditList.setInputDisable();
				itemEditList.getLblVal().setCompoundDrawables(null,null,null,null);
			}else{
				itemEditList.getLblVal().setFocusable(true);
				itemEditList.getLblVal().setFocusableInTouchMode(true);
				itemEditList.getLblVal().setCursorVisible(true);
				itemEditList.setIsChangeListener(this);
				itemEditList.setClickInputable();
			}
		}
	}

	/**
	 * <p>处理营业模式参数</p>
	 *
	 * @param vo
	 * @return
	 */
	private String[] getBussinessModesStr(List<OperationModeVo> vo){
		String[] strings = null;
		// Builds "name:code" entries, for example a mode named 日用百货 with code 1 gives "日用百货:1"; a
		// null or empty list returns null, and the caller then shows no dialog.
		if(vo != null && vo.size() > 0){
			strings = new String[vo.size()];
			for (int i = 0; i < vo.size(); i++) {
				strings[i] = "" + vo.get(i).getName() + ":" + vo.get(i).getCode();
			}
		}
		return strings;
	}

	/**
	 * <p>处理银行列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getBankStr(BankVo bankInfo) {
		String[] bankStr = null;
		// Builds "display name:bank code" entries and skips the codes 201, 202 and 203; the array
		// is three shorter than the list, and y counts the entries written.
		if (bankInfo != null && bankInfo.getData() != null) {
			int len = bankInfo.getData().size();
			if (bankInfo != null && len > 0) {
				bankStr = new String[len - 3];
				int y = 0;
				for (int i = 0; i < len; i++) {
					if (!"201".equals(bankInfo.getData().get(i).getBankName())
							&& !"202".equals(bankInfo.getData().get(i).getBankName())
							&& !"203".equals(bankInfo.getData().get(i).getBankName())) {
						bankStr[y] = "" + bankInfo.getData().get(i).getBankDisplayName() + ":"
								+ bankInfo.getData().get(i).getBankName();
						y++;
					}

				}
			}
		}
		return bankStr;
	}

	/**
	 * <p>处理省份列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getLocusProvienceStr(LocusProvinceVo bankInfo){
		String[] bankStr = null;
		// Builds "province name:province number" entries; an empty list returns null.
		if(bankInfo != null && bankInfo.getData().size() > 0){
			bankStr = new String[bankInfo.getData().size()];
			for (int i = 0; i < bankInfo.getData().size(); i++) {
				bankStr[i] = "" + bankInfo.getData().get(i).getProvinceName() + ":" + bankInfo.getData().get(i).getProvinceNo();
			}
		}
		return bankStr;
	}

	/**
	 * <p>处理城市列表</p>
	 *
	 * @param bankInfo
	 * @return
	 */
	private String[] getLocusCityStr(LocusCityVo bankInfo) {
		String[] bankStr = null;
		// Builds "city name:city number" entries from the locus city list; an empty list returns
		// null.
		if (bankInfo != null && bankInfo.getData().size() > 0) {
			bankStr = new String[bankInfo.getData().size()];
			for (int i = 0; i < bankInfo.getData().size(); i++) {
				bankStr[i] = "" + bankInfo.getData().get(i).getCname() + ":" + bankInfo.getData().get(i).getCno();
			}
		}
		return bankStr;
	}


	/**
	 * <p>处理对公账户城市</p>
	 *
	 * @param cityVo
	 * @return
	 */
	private String[] getCityStr(CityVo cityVo){
		String[] bankStr = null;
		// Builds "city name:city number" entries for the bank city selector used by initCityList.
		if(cityVo != null && cityVo.getData().size() > 0){
			bankStr = new String[cityVo.getData().size()];
			for (int i = 0; i < cityVo.getData().size(); i++) {
				bankStr[i] = "" + cityVo.getData().get(i).getCityName() + ":" + cityVo.getData().get(i).getCityNo();
			}
		}
		return bankStr;
	}

	/**
	 * 加载营业模式
	 */
	private void initBussinessMode() {
		RequestParms params = new RequestParms();
		params.setDefaultRetailAPIParams();
		// Fetches the modes on every tap, so the dialog always shows the current server list;
		// failures and parse errors are ignored and no dialog appears.
		new WeiXinPayAsyncTask(Constants.GET_OPERATION_MODE, params,new WeiXinPayAsyncTask.RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if(data != null){
					try {
						OperationMode vo = new Gson().fromJson(data, OperationMode.class);
						resultBussinessModes = getBussinessModesStr(vo.getModeVoList());
						if(resultBussinessModes == null){
							return;
						}
						// The current value is passed as the default so that the dialog opens on
						// the selected mode.
						mBussinessModeDialog = new InfoSelectorDialog(
								PayAccountActivity.this, resultBussinessModes, "营业模式",
								"", ielBussinessMode.getStrVal());
						mBussinessModeDialog
								.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
									@Override
									public void onComfirmBtnClick(String info, String id) {
										//当营业模式和之前所选不同时改变“保存营业模式”的值
										if(!id.equals(mBussinessModeId)){
											change4saveMode();
										}
										ielBussinessMode.setData(info, info);
										mBussinessModeId = id;
									}
								});
						mBussinessModeDialog.show();
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void onFail(Exception err) {
			}

		}).execute();
	}

	/**
	 * <p>证件类型名称转换为对应的取值</p>
	 *
	 * @param msg
	 * @return
	 */
	public String getCertificateTypeValue(String msg) {
		// Converts a displayed certificate name into its resource text for the agreement; any
		// other value gives an empty string.
		if (resultCardType[0].equals(msg)) {
			return getString(R.string.account_certificate_type_id);
		} else if (resultCardType[1].equals(msg)) {
			return getString(R.string.account_certificate_type_passport);
		}
		return "";
	}

    private String prepareDataForAgreement(String content) {

        String result = null;
        // Empty template content returns null, and the link then opens with null HTML.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        if (paymentAccAuditVo != null) {
            // The form is written into the record first, so the province, city, address and bank
            // name read below reflect the current edits.
            paymentAccAuditVo.setPaymentAccAuditAttrVo(setPaymentAccAuditAttrVo());
        }


        String shopName = ietShopName.getStrVal();
        String shopTelNum = ietShopTelNum.getStrVal();

        String corporateName = ietCorporateName.getStrVal();
        String corporateTelNum = ietCorporateTelNum.getStrVal();
        String corporateCertType = ielCorporateCertificateType.getStrVal();
        String corporateCertNum = ietCorporateCertificateNum.getStrVal();
        String accountHolderName = ietAccountHolderName.getStrVal();
        String accountBankNum = ietAccountBankNum.getStrVal();
        String shopProvience = paymentAccAuditVo.getPaymentAccAuditAttrVo() != null ? paymentAccAuditVo.getPaymentAccAuditAttrVo().getProvince() : "";
        String shopCity = paymentAccAuditVo.getPaymentAccAuditAttrVo() != null ? paymentAccAuditVo.getPaymentAccAuditAttrVo().getCity() : "";
        String shopAddress = paymentAccAuditVo.getPaymentAccAuditAttrVo() != null ? paymentAccAuditVo.getPaymentAccAuditAttrVo().getAddress() : "";
        String accountBankName = paymentAccAuditVo.getPaymentAccAuditAttrVo() != null ? paymentAccAuditVo.getPaymentAccAuditAttrVo().getBankName() : "";


        String shopCertType = getCertificateTypeValue(corporateCertType);
        // The address is province, city and detail joined with no separator, each skipped when
        // empty, for example 浙江省 + 杭州市 + 文一路1号 gives 浙江省杭州市文一路1号.
        String shopAddress2 = (StringUtils.isEmpty(shopProvience) ? "" : shopProvience)
                + (StringUtils.isEmpty(shopCity) ? "" : shopCity)
                + (StringUtils.isEmpty(shopAddress) ? "" : shopAddress);

        shopAddress = StringUtils.isEmpty(shopAddress2) ? "" : shopAddress2;
        accountBankName = StringUtils.isEmpty(accountBankName) ? "" : accountBankName;
        shopName = StringUtils.isEmpty(shopName) ? "" : shopName;
        shopTelNum = StringUtils.isEmpty(shopTelNum) ? "" : shopTelNum;

        corporateName = StringUtils.isEmpty(corporateName) ? "" : corporateName;
        corporateTelNum = StringUtils.isEmpty(corporateTelNum) ? "" : corporateTelNum;
        shopCertType = StringUtils.isEmpty(shopCertType) ? "" : shopCertType;
        corporateCertNum = StringUtils.isEmpty(corporateCertNum) ? "" : corporateCertNum;
        accountHolderName = StringUtils.isEmpty(accountHolderName) ? "" : accountHolderName;
        accountBankNum = StringUtils.isEmpty(accountBankNum) ? "" : accountBankNum;

        //进行敏感数据处理
        String strCorporationName = StringUtils.transformSensitiveString(corporateName, 1, 1);
        String strCorporationPhone = StringUtils.transformSensitiveString(corporateTelNum, 3, 4);
        String strCertCord = StringUtils.transformSensitiveString(corporateCertNum, 6, 4);
        // The account holder's name is passed through the same transform only for personal
        // accounts; a corporate account name goes into the agreement unchanged.
        if ("个人账户".equals(ielAccountType.getStrVal())) {
            accountHolderName = StringUtils.transformSensitiveString(accountHolderName, 1, 1);
        }
        String strAccountNumber = StringUtils.transformSensitiveString(accountBankNum, 6, 4);

        // A LinkedHashMap keeps the placeholders in insertion order while stringFormatAll replaces
        // them in the template.
        LinkedHashMap<String, Object> agreementModel = new LinkedHashMap();
        agreementModel.put(getString(R.string.e_pay_agreemnet_shop_name), shopName);
        agreementModel.put(getString(R.string.e_pay_agreemnet_shop_phone), shopTelNum);
        agreementModel.put(getString(R.string.e_pay_agreemnet_shop_address), shopAddress);
        agreementModel.put(getString(R.string.e_pay_agreemnet_corporation_name), strCorporationName);
        agreementModel.put(getString(R.string.e_pay_agreemnet_corporation_linktel), strCorporationPhone);
        agreementModel.put(getString(R.string.e_pay_agreemnet_certificate_type_value), shopCertType);
        agreementModel.put(getString(R.string.e_pay_agreemnet_certificate_num), strCertCord);
        agreementModel.put(getString(R.string.e_pay_agreemnet_account_name), accountHolderName);
        agreementModel.put(getString(R.string.e_pay_agreemnet_bank_name), accountBankName);
        agreementModel.put(getString(R.string.e_pay_agreemnet_account_number), strAccountNumber);

        // The combined field is the masked name and the masked phone joined by a space.
        corporateName = strCorporationName + " " + strCorporationPhone;
        corporateName = StringUtils.isEmpty(corporateName) ? "" : corporateName;
        agreementModel.put(getString(R.string.e_pay_agreemnet_temp_corporation_info), corporateName);
        result = StringUtils.stringFormatAll(content, agreementModel);

        return result;
    }

    /**
     * 初始化商户类型，展示信息
     */
    private void showShopTypeDialog() {
        // Opens on the current merchant type; the confirm callback receives the display text and
        // the code after the colon.
        mShopTypeDialog = new InfoSelectorDialog(
                PayAccountActivity.this, resultBusinessType,
                "商户类型", "", mWtvBusinessType.getStrVal());
        mShopTypeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String resultStr, String itemId) {

                // Only a different code marks the form changed and updates the row; changeShopType
                // runs on every confirm, so the sections are always re-applied.
                if (!itemId.equals(mShopTypeId)) {
                    change4saveMode();
                    // 有改动
                    mWtvBusinessType.changeData(resultStr, resultStr);
                }
                mShopTypeId = itemId;
                changeShopType(mShopTypeId);
            }
        });
        mShopTypeDialog.show();
    }

    /**
     * 动态修改控件展示状态
     */
    private void changeShopType(String shopTypeId) {
        // 01 hides the license name, credit code and license image, hides the account license and
        // shows the business place image; 02 shows the license parts and hides the account license
        // and place image; 03 shows the license parts and the account license. Types 01 and 02
        // force a personal account, 03 a corporate one, and any other code leaves the layout
        // unchanged.
        if ("01".equals(shopTypeId)) {//自然人
            setBusinessLicenseVisible(false);//营业执照整体
            ietBussinessLicenseName.setVisibility(View.GONE);//营业执照名称
            ietNifiedSocialCreditId.setVisibility(View.GONE);//营业执照编号
            ietNifiedSocialCreditIdView.setVisibility(View.GONE);//营业执照编号布局
            ietBussinessLicenseNameView.setVisibility(View.GONE);//营业执照名称布局
            setOpenShopLicenseVisible(false);//开户许可证整体
            setBusinessPlaceImageVisible(true);//营业场所门头照片
            changeAccountType(resultAccountType[0]);
        } else if ("02".equals(shopTypeId)) {//个体工商户
            setOpenShopLicenseVisible(false);//开户许可证整体
            setBusinessPlaceImageVisible(false);//营业场所门头照片
            setBusinessLicenseVisible(true);//营业执照整体
            ietBussinessLicenseName.setVisibility(View.VISIBLE);//营业执照名称
            ietNifiedSocialCreditId.setVisibility(View.VISIBLE);//营业执照编号
            ietNifiedSocialCreditIdView.setVisibility(View.VISIBLE);//营业执照编号布局
            ietBussinessLicenseNameView.setVisibility(View.VISIBLE);//营业执照名称布局
            changeAccountType(resultAccountType[0]);
        } else if ("03".equals(shopTypeId)) {//企业商户
            setBusinessPlaceImageVisible(false);//营业场所门头照片
            setBusinessLicenseVisible(true);//营业执照整体
            setOpenShopLicenseVisible(true);//开户许可证整体
            ietBussinessLicenseName.setVisibility(View.VISIBLE);//营业执照名称
            ietNifiedSocialCreditId.setVisibility(View.VISIBLE);//营业执照编号
            ietNifiedSocialCreditIdView.setVisibility(View.VISIBLE);//营业执照编号布局
            ietBussinessLicenseNameView.setVisibility(View.VISIBLE);//营业执照名称布局
            changeAccountType(resultAccountType[1]);
        }
    }

    /**
     * 动态修改控件展示状态
     */
    private void changeAccountType(String resultStr) {
        // The holder layout is shown only for 个人账户, and the id becomes 1 for that text and 2 for
        // anything else.
        llPersonAccountLayout.setVisibility("个人账户".equals(resultStr) ? View.VISIBLE : View.GONE);//个人开户-银行名称整体
        ielAccountType.initData(resultStr);
        ielAccountTypeID = "个人账户".equals(resultStr) ? 1 : 2;
        // A personal account gets memo1 on both the holder and the legal-person labels; a
        // corporate account gets memo2 on the holder label and memo3 on the legal-person label.
        if ("个人账户".equals(ielAccountType.getStrVal())) {
            ietAccountHolderName.initLabel("开户人姓名", getString(R.string.e_pay_corporate_name_memo1), Boolean.TRUE, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            ietAccountHolderName.setMaxLength(40);
            setCorporateNameMemo(getString(R.string.e_pay_corporate_name_memo1));
        } else {
            ietAccountHolderName.initLabel("开户人姓名", getString(R.string.e_pay_corporate_name_memo2), Boolean.TRUE, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            ietAccountHolderName.setMaxLength(40);
            setCorporateNameMemo(getString(R.string.e_pay_corporate_name_memo3));
        }

    }

    /**
     * 修改法人或企业名称的变量
     */
    private void setCorporateNameMemo(String str) {
        // Only the legal-person name label's memo changes; the length limit is reset to 40 because
        // initLabel is called again.
        ietCorporateName.initLabel("法人姓名", str, Boolean.TRUE, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        ietCorporateName.setMaxLength(40);
    }

    /**
     * 动态控制营业执照是否显示
     */
    private void setBusinessLicenseVisible(boolean visible) {
        // checkInfo and uploadImgFiltrate read these visibilities, so hiding the license group
        // also stops it being validated and sent.
        if (visible) {
            mImgBusinessLicenseLinear.setVisibility(View.VISIBLE);//营业执照图片属性
            mImgBusinessLicenseView.setVisibility(View.VISIBLE);//营业执照图片横向布局
            llImgBusinessLicense.setVisibility(View.VISIBLE);//营业执照图片属性
            mImgBusinessLicenseView2.setVisibility(View.VISIBLE);//营业执照图片横向布局

        } else {
            mImgBusinessLicenseLinear.setVisibility(View.GONE);//营业执照图片属性
            llImgBusinessLicense.setVisibility(View.GONE);//营业执照图片属性
            mImgBusinessLicenseView.setVisibility(View.GONE);//营业执照图片横向布局
            mImgBusinessLicenseView2.setVisibility(View.GONE);//营业执照图片横向布局
        }
    }

    /**
     * 动态控制开户许可证是否显示
     */
    private void setOpenShopLicenseVisible(boolean visible) {
        // uploadImgFiltrate sends the account-license image only while mLImgOpenshopLicense is
        // visible.
        if (visible) {
            mOpenshopLicenseLinear.setVisibility(View.VISIBLE);//开户许可证图片属性
            mLImgOpenshopLicense.setVisibility(View.VISIBLE);//开户许可证图片属性
            mOpenshopLicenseView.setVisibility(View.VISIBLE);//开户许可证图片横向布局
            mOpenshopLicenseView2.setVisibility(View.VISIBLE);//开户许可证图片横向布局
        } else {
            mOpenshopLicenseLinear.setVisibility(View.GONE);//开户许可证图片属性
            mLImgOpenshopLicense.setVisibility(View.GONE);//开户许可证图片属性
            mOpenshopLicenseView.setVisibility(View.GONE);//开户许可证图片横向布局
            mOpenshopLicenseView2.setVisibility(View.GONE);//开户许可证图片横向布局
        }
    }


    /**
     * 动态控制营业场所是否显示
     */
    private void setBusinessPlaceImageVisible(boolean visible) {
        // The place button's own visibility is part of the natural-person check in checkInfo, and
        // mLlImgBusinessPlace decides whether the image is sent.
        if (visible) {
            mImgBusinessPlaceLinear.setVisibility(View.VISIBLE);//营业场所图片属性
            mLlImgBusinessPlace.setVisibility(View.VISIBLE);//营业场所图片属性
            mBusinessPlaceBtn.setVisibility(View.VISIBLE);//营业场景图片属性
            mBusinessPlaceView.setVisibility(View.VISIBLE);//营业场所图片横向布局
            mBusinessPlaceView2.setVisibility(View.VISIBLE);//营业场所图片横向布局

        } else {
            mImgBusinessPlaceLinear.setVisibility(View.GONE);//营业场所图片属性
            mLlImgBusinessPlace.setVisibility(View.GONE);//营业场所图片属性
            mBusinessPlaceBtn.setVisibility(View.GONE);//营业场景图片属性
            mBusinessPlaceView.setVisibility(View.GONE);//营业场所图片横向布局
            mBusinessPlaceView2.setVisibility(View.GONE);//营业场所图片横向布局

        }
    }


    /**
     * 初始化开户银行列表
     */
    private void initBankList() {
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        WeiXinPayAsyncTask.RequestCallback callback = new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        // The bank list is fetched on every tap; errors and empty lists end
                        // quietly without a dialog.
                        BankVo bankVo = new Gson().fromJson(result, BankVo.class);
                        if (bankVo != null) {
                            resultBanks = getBankStr(bankVo);
                            if (resultBanks == null) {
                                return;
                            }

                            mBankDialog = new InfoSelectorDialog(
                                    PayAccountActivity.this, resultBanks,
                                    "开户银行", "", ielDepositBank.getStrVal());
                            mBankDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                @Override
                                public void onComfirmBtnClick(String resultStr, String itemId) {
                                    // 判断是否有改动
                                    if (!resultStr.equals(ielDepositBank.getStrVal())) {
                                        ielDepositProvince.setData("", "");
                                        ielDepositCity.setData("", "");
                                        ielDepositSubBranch.setData("", "");
                                    }
                                    ielDepositBank.setData(resultStr, resultStr);
                                    mBankId = itemId;
                                }
                            });
                            mBankDialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception exception) {
            }
        };

        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTBANKLIST, parms,
                callback);

        task.execute();
    }


    /**
     * 初始化开户省份列表
     *
     * @param title       dialog标题
     * @param defaultInfo dialog默认值
     */
    private void initProvienceList(final String title, final String defaultInfo) {
        // A bank must be chosen first, because the province list is requested per bank code.
        if (mBankId == null || "".equals(ielDepositBank.getStrVal()) || ielDepositBank.getStrVal() == null) {
            ErrDialog dialog = new ErrDialog(PayAccountActivity.this, "开户银行不能为空！");
            dialog.show();
            return;
        }
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("bankName", mBankId);
        WeiXinPayAsyncTask.RequestCallback callback = new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        LocusProvinceVo provinceVo = new Gson().fromJson(result, LocusProvinceVo.class);
                        if (provinceVo != null) {
                            resultProvinces = getLocusProvienceStr(provinceVo);
                            if (resultProvinces == null) {
                                return;
                            }

                            mProvienceDialog = new InfoSelectorDialog(
                                    PayAccountActivity.this, resultProvinces, title,
                                    "", defaultInfo);
                            mProvienceDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                @Override
                                public void onComfirmBtnClick(String resultStr, String itemId) {
                                    // 判断是否有改动
                                    if (!resultStr.equals(ielDepositProvince.getStrVal())) {
                                        ielDepositCity.setData("", "");
                                        ielDepositSubBranch.setData("", "");
                                    }
                                    ielDepositProvince.setData(resultStr, resultStr);
                                    mProvienceId = itemId;
                                }
                            });
                            mProvienceDialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception exception) {
            }
        };

        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTPROVINCELIST, parms,
                callback);

        task.execute();
    }

    /**
     * 初始化开户城市列表
     *
     * @param title       dialog标题
     * @param defaultInfo dialog默认值
     */
    private void initCityList(final String title, final String defaultInfo) {
        // A province must be chosen first; the city list is requested with both the bank code and
        // the province number.
        if (mProvienceId == null || "".equals(ielDepositProvince.getStrVal()) || defaultInfo == null) {
            ErrDialog dialog = new ErrDialog(PayAccountActivity.this, "开户省份不能为空！");
            dialog.show();
            return;
        }
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("bankName", mBankId);
        parms.put("provinceNo", mProvienceId);
        WeiXinPayAsyncTask.RequestCallback callback = new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        CityVo cityVo = new Gson().fromJson(result, CityVo.class);
                        resultCitys = getCityStr(cityVo);
                        if (resultCitys == null) {
                            return;
                        }

                        mCityDialog = new InfoSelectorDialog(
                                PayAccountActivity.this, resultCitys, title, "",
                                defaultInfo);
                        mCityDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String resultStr, String itemId) {
                                // 判断是否有改动
                                if (!ielDepositCity.getStrVal().equals(resultStr)) {
                                    ielDepositSubBranch.setData("", "");
                                }
                                ielDepositCity.setData(resultStr, resultStr);
                                mCityId = itemId;
                            }
                        });
                        mCityDialog.show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception exception) {
            }
        };

        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTCITYLIST, parms,
                callback);

        task.execute();
    }

    /**
     * 业务逻辑 校验
     */
    private Boolean checkInfo() {
        // Checks run in a fixed order, and the first failure shows its message, focuses the field
        // and returns false; the order decides which problem the user sees first.
        if (StringUtils.isEmpty(ietShopName.getStrVal())) {
            new ErrDialog(this, "店铺名称不能为空！").show();
            ietShopName.requestFocus();
            return false;
        }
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

        // The pattern gives both the 5 to 15 length and the digits-only rule, so "0571-88888888"
        // fails.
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

        // The contact name needs at least two characters.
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
        // The abbreviation must match the allowed-characters pattern and must not be all digits,
        // for example "商店123" passes and "123" fails the second test.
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

        // The legal person's phone must be filled in.
        if (StringUtils.isEmpty(ietCorporateTelNum.getStrVal())) {
            new ErrDialog(this, "法人联系电话不能为空！").show();
            ietCorporateTelNum.requestFocus();
            return false;
        }

        // The legal person's phone must be exactly 11 characters and also pass
        // CheckUtils.isMobileNO.
        if (ietCorporateTelNum.getStrVal().length() != 11||!CheckUtils.isMobileNO(ietCorporateTelNum.getStrVal())) {
            new ErrDialog(this, ietCorporateTelNum.getItemName() + "填写有误！").show();
            ietCorporateTelNum.requestFocus();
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

        // The 18-character length is enforced only for ID cards; passport numbers have no length
        // check here.
        if (ietCorporateCertificateNum.getStrVal().length() != 18 && ielCorporateCertificateType.getStrVal().equals("身份证")) {
            new ErrDialog(this,  ietCorporateCertificateNum.getItemName() + "填写有误！").show();
            ietCorporateCertificateNum.requestFocus();
            return false;
        }

        // An image slot counts as missing only when it has neither a server name nor a newly
        // picked name, and only when its group is visible for the current certificate type.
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

        // Every merchant type except the natural person needs a credit code of at least 15
        // characters, a license name, and a license image while the image is visible.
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

        if (!resultBusiness[0].equals(mWtvBusinessType.getStrVal()) &&  imgAddBusinessLicenseBtn.getVisibility() == View.VISIBLE &&
                "".equals(imgAddBusinessLicenseBtn.getImgName()) && "".equals(imgAddBusinessLicenseBtn.getNewImgName())) {
            new ErrDialog(this, "营业执照图片不能为空！").show();
            imgAddBusinessLicenseBtn.requestFocus();
            return false;
        }

        // The natural person instead needs the business place image and the hand-held certificate
        // image, each checked while its slot is visible.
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


        // The door and interior photos are required for every merchant type.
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

        // The account holder's ID card length is checked only while the personal section is
        // visible.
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

        // The reserved mobile number has the same 11-character and isMobileNO rule as the legal
        // person's phone.
        if (ietAccountReservedTel.getStrVal().length() != 11||!CheckUtils.isMobileNO(ietAccountReservedTel.getStrVal())) {
            new ErrDialog(this, ietAccountReservedTel.getItemName() + "填写有误！").show();
            ietAccountReservedTel.requestFocus();
            return false;
        }

        // The account holder's certificate images are required only for a personal account, and
        // only for the group that matches the chosen type.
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
            if (StringUtils.isEmpty(ietAccountCertificateNum.getStrVal())) {
                new ErrDialog(this, "开户人证件号码不能为空！").show();
                ietAccountCertificateNum.requestFocus();
                return false;
            }
        }

        return true;

    }

    /**
     * 图片上传到文件服务器
     *
     */
    private void uploadImgToService(NewDispalyImageView imgAddBtn) {
        // Uploads the slot's image to the "user" folder, with this activity receiving the upload
        // callbacks.
        new ApacheHttpClientJosonAccessorHeader(this,this)
                .uploadColorImages(imgAddBtn, "user");
    }

    /**
     * 保存电子支付信息
     */
    private void saveAccountInfo() {
        accessorService=new AccessorService(this, true);
        Map<String, Object> params = new HashMap<>();
        // Called for its side effect: it writes the form into the record's attribute object in
        // place, including auditImgList, which uploadImgFiltrate must already have rebuilt.
        setPaymentAccAuditAttrVo();

        // The body is {data: {auditVo, newMobileVerCode, oldMobileVerCode}}; the old code is sent
        // empty on this first attempt.
        params.put("auditVo",paymentAccAuditVo);
        params.put("newMobileVerCode", mInputMessageCode.getStrVal());
        params.put("oldMobileVerCode", "");

        Map<String, Object> body = new HashMap<>();
        body.put("data", params);
        accessorService.postWithAPIParamsMap(Constants.ELECTRONIC_PAY_TO_SAVE, body, new ApiResponseHandler(this, true, 3000) {
            @Override
            public void failure(String error) {
                // This error code leads to the old-number check: with no stored reserved mobile
                // the error is shown, otherwise ModifyBankPhoneCheckActivity receives the record,
                // both numbers and the entity id under the same "bundle" keys this screen reads.
                if (error.equals("ERROR_MESSAGE_BSAS01")) {
                    // 原预留手机号为空，弹出错误信息
                    if (oldAccountMobile == null) {
                        new ErrDialog(PayAccountActivity.this, error).show();
                    } else { // 显示原短信验证码输入界面

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(PayAccountActivity.this, ModifyBankPhoneCheckActivity.class);
                        bundle.putSerializable("PaymentAccAuditVo", paymentAccAuditVo);
                        bundle.putString("oldAccountMobile", oldAccountMobile); // String 原预留手机号
                        bundle.putString("newMobileVerCode", mInputMessageCode.getStrVal()); // String 新短信验证码
                        bundle.putString("oldMobileVerCode", ""); // String 原短信验证码 无
                        bundle.putString("shopEntityId", shopEntityId); // 店铺ID
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                } else if ("CANCEL_REQUSET".equals(error)) {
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
                if (responseBody != null) {
                    try {
                        Gson gson = new Gson();
                        PaymentAccVo paymentAccVo = gson.fromJson(responseBody, PaymentAccVo.class);
                        if (paymentAccVo == null) {
                            return;
                        }
                        // Success needs a data object in the response; it clears the two
                        // per-entity display flags in RETAIL_PREFERENCE_KEY, opens the status page
                        // and closes this screen.
                        paymentAccAuditVo = paymentAccVo.getData();
                        if (paymentAccAuditVo != null) {
                            loadingDialog.dismiss();
                            sharedPreferences =getSharedPreferences("RETAIL_PREFERENCE_KEY",MODE_PRIVATE);
                            sharedPreferences.edit().putBoolean(shopEntityId+"hasShow",false).apply();
                            sharedPreferences.edit().putBoolean(shopEntityId+"audithasShow",false).apply();
                            startPayAccountStatusActivity();
                            finish();
                        } else {
                            loadingDialog.dismiss();
                            new ErrDialog(PayAccountActivity.this, "提交保存失败").show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private PaymentAccAuditAttrVo setPaymentAccAuditAttrVo() {
        // Requires a loaded record with an attribute object; the form values are written into that
        // same object, which is also returned.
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
        // Type text maps to codes: 护照 gives "2" and every other text, including an empty one,
        // gives "1".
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
        paymentAccAuditAttrVo.setAccountType(ielAccountTypeID);
        paymentAccAuditAttrVo.setAccountName(ietAccountHolderName.getStrVal());
        paymentAccAuditAttrVo.setIdType(ielAccountCertificateType.getStrVal().equals("护照")?"2":"1");
        paymentAccAuditAttrVo.setIdNumber(ietAccountCertificateNum.getStrVal());
        paymentAccAuditAttrVo.setAccountNumber(ietAccountBankNum.getStrVal());
        paymentAccAuditAttrVo.setAccountMobile(ietAccountReservedTel.getStrVal());

	    // Province, city and district are overwritten only after ShopInfoActivity returned a
	    // location; otherwise the loaded values stay in the record.
	    if(!StringUtils.isEmpty(shopProvinceId)) {
	        paymentAccAuditAttrVo.setProvince(ietProvince.getStrVal());
	        paymentAccAuditAttrVo.setProvinceId(shopProvinceId);
	        paymentAccAuditAttrVo.setCity(ietCity.getStrVal());
	        paymentAccAuditAttrVo.setCityId(shopCityId);
	        paymentAccAuditAttrVo.setDistrict(shopDistrict);
	        paymentAccAuditAttrVo.setDistrictId(shopDistrictId);
	    }
        paymentAccAuditAttrVo.setAddress(ietDetailednessAdd.getStrVal());

        // The list is attached by reference, so it carries the entries uploadImgFiltrate built.
        paymentAccAuditAttrVo.setAuditImgVos(auditImgList);

        return paymentAccAuditAttrVo;
    }

    private void uploadImgFiltrate() {
        // Rebuilds the image list from scratch from the slots that are currently visible, so
        // hidden groups send nothing.
        imagAddBtns.clear();
        auditImgList.clear();

        // 法人身份证
		if(llImgIdentityCard.getVisibility() == View.VISIBLE){
		    // A slot with a local path sends the upload path built from its new name; for example,
		    // with shopCode 1001 and new name ab12/cd34.jpg it sends
		    // retail/1001/user/ab12/cd34.jpg. A slot without one re-sends its server image name.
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
        // The hand-held image is sent only while its row is visible.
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
		    } else if (!CommonUtils.isEmpty(imgView.getImgName())) {
		        AuditImgVo auditImgVo = new AuditImgVo();
		        auditImgVo.setKind(imgView.getImgKind());
		        auditImgVo.setPath(imgView.getImgName());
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
        // Opens the configured pay page in a web view with the fixed code "200201".
        WebViewActivity.start(this,RetailApplication.payConfigUrl,"200201");
    }

    @Override
    public void onItemIsChangeListener(View v) {
        // Records whether this field now differs from its loaded value, in the flag for that
        // field.
        switch (v.getId()) {
            case R.id.iet_shop_name:
                isChange[0] = ietShopName.getChangeStatus();
                break;
            case R.id.iel_bussiness_mode:
                isChange[1] = ielBussinessMode.getChangeStatus();
                break;
            case R.id.iet_shop_tel_num:
                isChange[2] = ietShopTelNum.getChangeStatus();
                break;
            case R.id.iet_contacts:
                isChange[3] = ietContacts.getChangeStatus();
                break;
            case R.id.iet_contacts_tel_num:
                isChange[4] = ietContactsTelNum.getChangeStatus();
                break;
            case R.id.iet_merchant_abbreviation:
                isChange[5] = ietMerchantAbbreviation.getChangeStatus();
                break;
            case R.id.iet_corporate_name:
                isChange[6] = ietCorporateName.getChangeStatus();
                break;
            case R.id.iet_corporate_tel_num:
                isChange[7] = ietCorporateTelNum.getChangeStatus();
                break;
            case R.id.iel_corporate_certificate_type:
                isChange[8] = ielCorporateCertificateType.getChangeStatus();
                break;
            case R.id.iet_corporate_certificate_num:
                isChange[9] = ietCorporateCertificateNum.getChangeStatus();
                break;
            case R.id.iet_nified_social_credit_id:
                isChange[10] = ietNifiedSocialCreditId.getChangeStatus();
                break;
            case R.id.iet_bussiness_license_name:
                isChange[11] = ietBussinessLicenseName.getChangeStatus();
                break;
            case R.id.wtv_shop_type:
                isChange[12] = mWtvBusinessType.getChangeStatus();
                break;
            case R.id.iet_account_holder_name:
                isChange[13] = ietAccountHolderName.getChangeStatus();
                break;
            case R.id.iet_account_bank_num:
                isChange[14] = ietAccountBankNum.getChangeStatus();
                break;
            case R.id.iel_deposit_bank:
                isChange[14] = ielDepositBank.getChangeStatus();
                break;
            case R.id.iel_deposit_province:
                isChange[15] = ielDepositProvince.getChangeStatus();
                break;
            case R.id.iel_deposit_city:
                isChange[16] = ielDepositCity.getChangeStatus();
                break;
            case R.id.iel_deposit_sub_branch:
                isChange[17] = ielDepositSubBranch.getChangeStatus();
                break;
            case R.id.iel_account_certificate_type:
                isChange[18] = ielAccountCertificateType.getChangeStatus();
                break;
            case R.id.iet_account_certificate_num:
                isChange[19] = ietAccountCertificateNum.getChangeStatus();
                break;
            case R.id.iet_account_reserved_tel:
                isChange[20] = ietAccountReservedTel.getChangeStatus();
                break;
            case R.id.iet_province:
                isChange[21] = ietProvince.getChangeStatus();
                break;
            case R.id.iet_city:
                isChange[22] = ietCity.getChangeStatus();
                break;
            case R.id.iet_detailedness_add:
                isChange[23] = ietDetailednessAdd.getChangeStatus();
                break;

            default:
                break;
        }
        // The save mode follows the combined flags, so undoing every edit returns the screen to
        // the saved look.
        isSaveMode = isHaveChange(isChange);

        if (isSaveMode) {
            change4saveMode();
        } else {
            change2saveFinishMode();
        }
        // 店铺基本信息
        for (int i = 0; i < 5; i++) {
            if (isChange[i]) {
                textUnbindAccount.setText("店铺基本信息已变更，你还未提交本页信息。");
                break;
            }
        }
    }

    @Override
    public void onItemListClick(ItemEditList v) {
        // Dispatches a selector-row tap to its dialog or list request, matching the row by
        // identity.
        if (ielBussinessMode == v) {// 经营模式
            initBussinessMode();
        } else if (mWtvBusinessType == v) {// 店铺类型
            showShopTypeDialog();
        } else if (ielCorporateCertificateType == v) {
            // 法人证件类型弹窗
            mCardTypeDialog = new InfoSelectorDialog(this, resultCardType, "法人证件类型", "", "身份证");
            mCardTypeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String selection, String result) {
                    // The image groups and length limit follow the chosen type; a different choice
                    // also clears the number, because its format changes.
                    if ("身份证".equals(selection)) {
                        llImgIdentityCard.setVisibility(View.VISIBLE);
                        llImgPassport.setVisibility(View.GONE);
                        ietCorporateCertificateNum.setMaxLength(18);
                    } else if ("护照".equals(selection)) {
                        llImgIdentityCard.setVisibility(View.GONE);
                        llImgPassport.setVisibility(View.VISIBLE);
                        ietCorporateCertificateNum.setMaxLength(20);
                    }
                    if (!selection.equals(ielCorporateCertificateType.getStrVal())) {
                        change4saveMode();
                        ietCorporateCertificateNum.getLblVal().setText("");
                    }
                    ielCorporateCertificateType.setData(selection, selection);
                }
            });
            mCardTypeDialog.show();
        } else if (ielDepositBank == v) {// 开户银行
            initBankList();
        } else if (ielDepositProvince == v) {// 开户省份
            initProvienceList("开户省份", ielDepositProvince.getStrVal());
        } else if (ielDepositCity == v) {// 开户城市
            initCityList("开户城市", ielDepositCity.getStrVal());

        } else if (ielDepositSubBranch == v) {// 开户支行
            // A sub-branch needs both the bank code and the city code; the list screen gets them
            // together with the current sub-branch id and returns through request code 91.
            if (StringUtils.isEmpty(mBankId)) {
                new ErrDialog(this, "开户银行不能为空！").show();
                return;
            } else {
                if (StringUtils.isEmpty(mCityId)) {
                    new ErrDialog(this, "开户城市不能为空！").show();
                    return;
                }
            }
            Intent intentBranch = new Intent(this, PayAccountSubBankActivity.class);
            intentBranch.putExtra("bankName", mBankId);
            intentBranch.putExtra("cityNo", mCityId);
            intentBranch.putExtra("subBankId", mBranckId);
            this.startActivityForResult(intentBranch, 91);

        } else if (ielAccountCertificateType == v) {// 开户人证件类型
            mCardTypeDialog = new InfoSelectorDialog(this, resultCardType, "开户人证件类型", "", "身份证");
            mCardTypeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                @Override
                public void onComfirmBtnClick(String selection, String result) {
                    // A different holder type marks the form changed and clears the holder's
                    // certificate number before the groups and the 18 or 20 length limit are
                    // switched.
                    if (!selection.equals(ielAccountCertificateType.getStrVal())) {
                        change4saveMode();
                        ietAccountCertificateNum.initData("");
                    }

                    if ("身份证".equals(selection)) {
                        llImgIdentityCard2.setVisibility(View.VISIBLE);
                        llImgPassport2.setVisibility(View.GONE);
                        ietAccountCertificateNum.setMaxLength(18);
                    } else if ("护照".equals(selection)) {
                        llImgIdentityCard2.setVisibility(View.GONE);
                        llImgPassport2.setVisibility(View.VISIBLE);
                        ietAccountCertificateNum.setMaxLength(20);
                    }
                    ielAccountCertificateType.setData(selection, selection);
                }
            });
            mCardTypeDialog.show();

        }
    }

    @Override
    public void onAddImageClick(ImageView mView, String imgKind, String imgName, long displayName) {
        AuditImgVo addImgVo = new AuditImgVo();
        // Exactly one slot is marked as the pick target, so onActivityResult knows where the photo
        // goes.
        for (NewDispalyImageView view : disPlayMap.values()) {
            view.setHasChoose(false);
        }
        if ("CORPORATION_FRONT_URL".equals(imgKind)) {//法人证件照正面
            imgFrontAddBtn.setImgKind("CORPORATION_FRONT_URL");//法人证件照正面
            imgFrontAddBtn.setHasChoose(true);

        } else if ("CORPORATION_BACK_URL".equals(imgKind)) {//法人证件照反面
            imgVersoAddBtn.setImgKind("CORPORATION_BACK_URL");//法人证件照反面
            imgVersoAddBtn.setHasChoose(true);

        } else if ("LICENSE_URL".equals(imgKind)) {//营业执照
            imgAddBusinessLicenseBtn.setImgKind("LICENSE_URL");//营业执照
            imgAddBusinessLicenseBtn.setHasChoose(true);

        } else if ("TYPE_IMAGE_DOOR".equals(imgKind)) {//门头照URL
            imgAddShopImgBtn.setImgKind("TYPE_IMAGE_DOOR");//门头照URL
            imgAddShopImgBtn.setHasChoose(true);

        } else if ("LICENSE_PLACE".equals(imgKind)) {//证件照片为营业执照 营业场所照片
            mBusinessPlaceBtn.setImgKind("LICENSE_PLACE");//证件照片为营业执照 营业场所照片
            mBusinessPlaceBtn.setHasChoose(true);
        } else if ("TYPE_IMAGE_IN_DOOR".equals(imgKind)) {//店铺照片
            mShopInnerBtn.setImgKind("TYPE_IMAGE_IN_DOOR");//店铺照片
            mShopInnerBtn.setHasChoose(true);
        } else if ("ID_HAND_IMG".equals(imgKind)) {//法人本人手持证件照
            mIdHandBtn.setImgKind("ID_HAND_IMG");//法人本人手持证件照
            mIdHandBtn.setHasChoose(true);
        } else if ("OPENING_ACCOUNTS_LICENSE".equals(imgKind)) {//开户许可证
            mImgOpenAccountLicenseBtn.setImgKind("OPENING_ACCOUNTS_LICENSE");//开户许可证
            mImgOpenAccountLicenseBtn.setHasChoose(true);
        } else if ("CORPORATION_PASSPORT".equals(imgKind)) {//法人护照
            this.imgAddPassportBtn.setImgKind("CORPORATION_PASSPORT");
            imgAddPassportBtn.setHasChoose(true);
        } else if ("ID_PASSPORT".equals(imgKind)) {//开户人护照
            this.imgAddPassportBtn2.setImgKind("ID_PASSPORT");
            imgAddPassportBtn2.setHasChoose(true);
        } else if ("PENDING_AUTHORIZATION".equals(imgKind)) {//待授权
        } else if ("ID_IMG_FRONT_URL".equals(imgKind)) {
            imgFrontAddBtn2.setImgKind("ID_IMG_FRONT_URL");
            imgFrontAddBtn2.setHasChoose(true);
        } else if ("ID_IMG_BACK_URL".equals(imgKind)) {
            imgVersoAddBtn2.setImgKind("ID_IMG_BACK_URL");
            imgVersoAddBtn2.setHasChoose(true);
        } else if ("OTHER_URL".equals(imgKind)) {
            addImgVo.setKind("OTHER_URL");
            // An other slot opens the picker only while it has no new image and the row has fewer
            // than four children; otherwise it shows the three-photo limit or does nothing.
            if (CommonUtils.isEmpty(disPlayMap.get(displayName).getNewImgName())) {
                if (llImgOther != null && llImgOther.getChildCount() >= 4) {
                    new ErrDialog(this, "最多只能添加三张照片!").show();
                } else {
                    disPlayMap.get(displayName).setHasChoose(true);
                    photoDialog.show();
                }
            }
        }
        // Every kind except other opens the picker directly; other opened it above only when
        // allowed.
        if (!"OTHER_URL".equals(imgKind)) {
            photoDialog.show();
        }
    }

    @Override
    public void onDelImageClick(String title, String oldImgName, String newImgName, long displayName) {
        // A deletion always counts as an unsaved change.
        change4saveMode();
        NewDispalyImageView tempImg = disPlayMap.get(displayName);

        showSaveTagRule(tempImg);
        // Deleting an other image removes its slot; if all three were filled there was no empty
        // slot left, so one is added. For example, 3 filled minus 1 leaves 2 children, one new
        // empty slot is added, and otherImgCount becomes 2.
        if ("OTHER_URL".equals(tempImg.getImgKind())) {
            disPlayMap.remove(displayName);
            llImgOther.removeView(tempImg);
            if (otherImgCount == 3) {
                addDisplayImage();
            }
            otherImgCount = otherImgCount - 1;
        }
        // Keeps at least one slot in the other row.
        if (llImgOther.getChildCount() == 0) {
            addDisplayImage();
        }
        // 角标消失
        showImageRequireRule(title, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imgKind = "";
        String imagePath = "";
        // Returning from ShopInfoActivity is handled in onResume through RetailApplication.objMap,
        // so this request code needs no work here.
        if (requestCode == 10088) {
        } else if (requestCode == 91 && resultCode == RESULT_OK) {
            String data0 = data.getStringExtra("SubBankName");
            final String data1 = data.getStringExtra("SubBankId");
            if (!StringUtils.isEmpty(data0)) {
                ielDepositSubBranch.setData(data0, data0);
                ielDepositSubBranch.setTextColor(Color.parseColor(blueColor));
                mBranckId = data1;
            }
        } else {
            NewDispalyImageView tempImgAddBtn = null;
            // The target slot is the first one in the map with hasChoose set by onAddImageClick.
            for (Map.Entry<Long, NewDispalyImageView> tempmap : disPlayMap.entrySet()) {
                Log.e("iamgeinfo============", tempmap.getValue().toString());
                if (tempmap.getValue().isHasChoose()) {
                    tempImgAddBtn = tempmap.getValue();
                    imgKind = tempImgAddBtn.getImgKind();
                    tempImgAddBtn.showBindImg(editEnable);
                    break;
                }
            }
            if (1001 == requestCode && RESULT_OK == resultCode) {
                // The camera result is used only while external storage is mounted; the file is
                // found again from DCIM and photoName.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                File pictureFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File avatorImageFile = new File(pictureFile, photoName);
                if (avatorImageFile.getPath() == null && avatorImageFile.getPath() == "") {
                    return;
                }
                imagePath = avatorImageFile.getPath();

                // The new name is the screen's folder plus the camera file name, and it becomes
                // the upload path in uploadImgFiltrate.
                String newImgFileName = parentFileName + "/" + photoName;
                tempImgAddBtn.setNewImgName(newImgFileName);
                tempImgAddBtn.setImgPath(imagePath);
                tempImgAddBtn.setImgKind(imgKind);
                tempImgAddBtn.downloadImage("file://" + imagePath, false);

                final NewDispalyImageView finalTempImgAddBtn = tempImgAddBtn;
                // The slot is handed to mHandler 300 ms later, which marks it changed and uploads
                // it on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.obj = finalTempImgAddBtn;
                        msg.what = 200;
                        mHandler.sendMessageDelayed(msg, 300);
                        return;

                    }
                }).start();

            } else if (1002 == requestCode && RESULT_OK == resultCode) {
                ArrayList<String> photolist = data.getStringArrayListExtra("paths");
                for (int i = 0; i < photolist.size(); i++) {
                    // Each album path gets a fresh random name under the same folder, unlike the
                    // camera, which keeps photoName.
                    String photoLastName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                    if (photolist.get(i) == null && photolist.get(i) == "") {
                        return;
                    }
                    if (tempImgAddBtn == null) {
                        return;
                    }
                    imagePath = photolist.get(i);
                    String newImgFileName = parentFileName + "/" + photoLastName;
                    tempImgAddBtn.setImgPath(imagePath);
                    tempImgAddBtn.setNewImgName(newImgFileName);
                    tempImgAddBtn.setImgKind(imgKind);
                    tempImgAddBtn.downloadImage("file://" + imagePath, false);

                    // The progress dialog shown here is dismissed by mHandler after the upload
                    // starts.
                    getProgressDialog().show();
                    final NewDispalyImageView finalTempImgAddBtn1 = tempImgAddBtn;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 100;
                            msg.obj = finalTempImgAddBtn1;
                            mHandler.sendMessageDelayed(msg, 300);
                            return;
                        }
                    }).start();
                }
            }
            // A cancelled or empty pick leaves imagePath empty and skips the other-slot
            // bookkeeping below.
            if (CommonUtils.isEmpty(imagePath)) {
                return;
            }
            // After an other pick a new empty slot is added while there are fewer than three
            // children. For example, the first pick goes from 1 to 2 children, and the third
            // leaves 3 children with otherImgCount at 3.
            if (null != llImgOther && llImgOther.getChildCount() < 3 && imgKind.equals("OTHER_URL")) {
                addDisplayImage();
            }
            if (imgKind.equals("OTHER_URL")) {
                otherImgCount = otherImgCount + 1;
            }
        }
    }

    @Override
    public void upLoadSuccess() {
    }

    @Override
    public void upLoadFail() {
    }



   //获取图片的kind，根据是否修改显示保存提示
    private void showSaveTagRule(NewDispalyImageView image) {
        // Shows or hides the unsaved tag of the image's group from the slot's hasChange; the ID
        // card and passport kinds of the same person share one tag.
        String urlKind = image.getImgKind();
        if ("CORPORATION_FRONT_URL".equals(urlKind) ||"CORPORATION_BACK_URL".equals(urlKind) || "CORPORATION_PASSPORT".equals(urlKind)) {
            if (image.hasChange())
                saveTagCorporateCertificate.setVisibility(View.VISIBLE);
            else saveTagCorporateCertificate.setVisibility(View.GONE);
        }
        else if ("LICENSE_URL".equals(urlKind)) {
            if (image.hasChange())
                saveTagBusinessLicense.setVisibility(View.VISIBLE);
            else saveTagBusinessLicense.setVisibility(View.GONE);
        }else if ("LICENSE_PLACE".equals(urlKind)) {
            if (image.hasChange())
                mSaveTagBusinessPlaceImg.setVisibility(View.VISIBLE);
            else
                mSaveTagBusinessPlaceImg.setVisibility(View.GONE);
        } else if ("TYPE_IMAGE_IN_DOOR".equals(urlKind)) {
            if (image.hasChange())
                mSaveTagShopInnerImg.setVisibility(View.VISIBLE);
            else mSaveTagShopInnerImg.setVisibility(View.GONE);
        }
        else if ("ID_HAND_IMG".equals(urlKind)) {
            if (image.hasChange())
                mSaveTagIdHandImg.setVisibility(View.VISIBLE);
            else mSaveTagIdHandImg.setVisibility(View.GONE);
        }

        else if ("OPENING_ACCOUNTS_LICENSE".equals(urlKind)) {
            if (image.hasChange())
                mSaveTagOpenshopLicense.setVisibility(View.VISIBLE);
            else mSaveTagOpenshopLicense.setVisibility(View.GONE);
        } else if ("ID_IMG_FRONT_URL".equals(urlKind) || "ID_IMG_BACK_URL".equals(urlKind) || "ID_PASSPORT".equals(urlKind)) {
            if (image.hasChange())
                saveTagAccountCertificate.setVisibility(View.VISIBLE);
            else saveTagAccountCertificate.setVisibility(View.GONE);
        } else if ("OTHER_URL".equals(urlKind)||"OTHER_UR_A".equals(urlKind)||"OTHER_URL_B".equals(urlKind)) {
            if (image.hasChange()) {
                saveTagOtherImage.setVisibility(View.VISIBLE);

            }else saveTagOtherImage.setVisibility(View.GONE);
        }
    }

    //显示图片必选的tag
    private void showImageRequireRule(String urlKind, boolean isImgPathEmpty){
        // isImgPathEmpty true shows the group's required marker and false hides it; the handler
        // passes false after a pick, and onDelImageClick passes true after a delete.
        if ("CORPORATION_FRONT_URL".equals(urlKind) ||"CORPORATION_BACK_URL".equals(urlKind) ) {
            tvCorporateCertificatePicRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);

        } else if ("LICENSE_URL".equals(urlKind)) {
            tvBusinessLicenseRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        }else if ("LICENSE_PLACE".equals(urlKind)) {
            mTvBusinessPlaceRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        } else if ("TYPE_IMAGE_IN_DOOR".equals(urlKind)) {
            mTvShopInnerRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        } else if ("ID_HAND_IMG".equals(urlKind)) {
            mTvIdHandRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);}
        else if ("TYPE_IMAGE_DOOR".equals(urlKind)) {
            tvShopImgRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        } else if ("OPENING_ACCOUNTS_LICENSE".equals(urlKind)) {
            mTvOpenshopLicenseRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        } else if ("CORPORATION_PASSPORT".equals(urlKind)) {
            tvCorporateCertificatePicRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        } else if ("ID_PASSPORT".equals(urlKind)) {
            tvAccountCertificateRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        }else if("PENDING_AUTHORIZATION".equals(urlKind)){
            // 待授权状态不显示必选标记
        }else if("ID_IMG_FRONT_URL".equals(urlKind) || "ID_IMG_BACK_URL".equals(urlKind)){
            tvAccountCertificateRequire.setVisibility(isImgPathEmpty?View.VISIBLE:View.GONE);
        }
    }

    private void setImgPath(final String originTagId,final String localImgPath,final String imgKind) {
        // Adds an image entry with the same retail/<shopCode>/user/ path form as
        // uploadImgFiltrate, keeps the local name as its memo, and marks the form changed.
        AuditImgVo img = new AuditImgVo();
        img.setPath("retail/" + shopCode + "/user/" + localImgPath);
        img.setMemo(localImgPath);
        img.setKind(imgKind);
        auditImgList.add(img);
        change4saveMode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // With unsaved changes, the back button asks before finishing; otherwise it closes
                // at once.
                if (isSaveMode) {
                    DialogUtils.showOpInfo(PayAccountActivity.this, "内容有变更尚未保存，确定要退出吗？",
                            getString(R.string.confirm), getString(R.string.cancel),
                            new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String result, Object... params) {
                                    finish();
                                }
                            });
                    break;
                }else {
                    this.finish();
                }
                break;
            case R.id.title_right://提交
                // Submission stops at the first failed check; only the confirm answer of the
                // dialog rebuilds the image list and then saves, in that order.
                if (!checkInfo())
                    return;
                DialogUtils.showOpInfoCancel(PayAccountActivity.this,
                        getString(R.string.CHECK),getString(R.string.confirm), "收款账户提交成功后，1个月只能变更1次，且变更可能需要较长的审核时间，确定提交吗?",
                        getString(R.string.CHECK), getString(R.string.confirm), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String result, Object... params) {
                                if(result != null) {
                                    if (!getString(R.string.CHECK).equals(result)
                                            && getString(R.string.confirm).equals(result)) {
                                        uploadImgFiltrate();
                                        saveAccountInfo();
                                    }
                                }
                            }
                        });
                break;

            case R.id.img_select:
                // Ticking the agreement counts as a change, and unticking switches back to the
                // saved look.
                hasSelect = !hasSelect;
                if (hasSelect) {
                    change4saveMode();
                } else {
                   change2saveFinishMode();
                }
               imgSelect.setImageResource(hasSelect ? R.drawable.ico_select : R.drawable.ico_unselect);
                break;

            case R.id.tv_setting_shop_add://店铺基本信息重设入口
                // Opens the shop address editor; its result comes back through
                // RetailApplication.objMap in onResume.
                startActivityForResult(new Intent(PayAccountActivity.this, ShopInfoActivity.class),10088);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object>  objMap  =  RetailApplication.objMap;
        // Runs only when ShopInfoActivity left its result in the shared map; the three int ids are
        // unboxed, so each key must be present. The map is not cleared here, so the same values
        // are applied again on each later resume.
        if("ShopInfoActivity".equals(objMap.get("target"))) {
            String provinceName = (String) objMap.get("provinceName");
            int provinceId = (Integer) objMap.get("proviceId");
            String cityName = (String) objMap.get("cityName");
            int cityId = (Integer) objMap.get("cityId");
            String districtName = (String) objMap.get("districtName");
            int districtId = (Integer) objMap.get("districtId");
            String detailAdd = (String) objMap.get("detailAdd");

            // Null field values are replaced with empty strings so that the comparisons below
            // cannot throw.
            if(ietProvince.getStrVal()==null){
                ietProvince.initData("");
            }
            if(ietCity.getStrVal()==null){
                ietCity.initData("");
            }
            if(ietDetailednessAdd.getStrVal()==null){
                ietDetailednessAdd.initData("");
            }
           if (ietProvince.getStrVal().equals(provinceName) && ietCity.getStrVal().equals(cityName)
                   && ietDetailednessAdd.getStrVal().equals(districtName)){
               change2saveFinishMode();
           }else {
               textUnbindAccount.setText("店铺基本信息已变更，你还未提交本页信息。");
               change4saveMode();
           }

            // When the province and city names are equal, for example 北京 and 北京, the city field
            // shows the district name instead.
            if (provinceName.equals(cityName)) {
                ietProvince.initData(provinceName);
                ietCity.initData(districtName);

            } else {
                ietProvince.initData(provinceName);
                ietCity.initData(cityName);

            }
            shopDistrict = districtName;
            shopProvinceId = provinceId+"";
            shopCityId = cityId+"";
            shopDistrictId = districtId+"";
            // The detail address field gets the detailAdd value after the comparison with the old
            // values.
            ietDetailednessAdd.initData(detailAdd);

        }
    }



    // 获取验证码
    @Override
    public void onQueryCodeListener() {
        // A missing or invalid reserved number stops the request and focuses the field.
        if (StringUtils.isEmpty(ietAccountReservedTel.getStrVal()) |
                !NumberUtils.isMobileNO(ietAccountReservedTel.getStrVal())) {
            new ErrDialog(PayAccountActivity.this, "请检查银行手机号输入是否正确！").show();
            ietAccountReservedTel.requestFocus();
            return;
        }
        accessorService = new AccessorService(PayAccountActivity.this,true);

        Map<String,Object>map = new HashMap<String,Object>();
        // The body carries the bare phone number as its data; success starts the button's
        // countdown and failure resets it with the server's message, or a timeout text when none
        // came back.
        map.put("data",ietAccountReservedTel.getStrVal());
         accessorService.postWithAPIParamsMap(Constants.SEMD_MESSAGE_CODE, map,
                 new ApiResponseHandler(PayAccountActivity.this, true, 1) {
            @Override
            public void success(String json) {
                mTvSendMessage.startCountDown();
            }
            @Override
            public void failure(String exception) {
                mTvSendMessage.turnRetrieve();
                if (exception != null && !StringUtils.isEmpty(exception)) {
                    new com.ralsalor.retail.member.common.ErrDialog(PayAccountActivity.this, exception, 1).show();
                } else {
                    new com.ralsalor.retail.member.common.ErrDialog(PayAccountActivity.this, "网络连接超时！", 1).show();
                }
            }
        });
    }

}
