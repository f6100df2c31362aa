/*
 * Shows where a payment account's audit stands and lets the user act on it. onCreate reads the
 * bundle, picks shopCode and requests the account from the server. The response fills
 * paymentAccAuditVo, and only then are the status head and the read-only detail rows built. In the
 * upload state, empty NewDispalyImageView slots in the head collect photos from the camera or an
 * album picker; onActivityResult binds each photo to the slot held in tempId and uploads it at
 * once. The title button sends the new images to the server. Other buttons open
 * PayAccountActivity, cancel a pending change or submit the remit amount.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.NewWidgetImagAddBtn;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.retailmanager.DateUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditAttrVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.WeiXinRemoteBo;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the image uploader's callback, with empty bodies, and as the click listener for every
 * image slot it creates. All view clicks, including the title bar's right button, go through the
 * single onClick.
 */
public class PayAccountAuditActivity extends TitleActivity implements ApacheHttpClientJosonAccessorHeader.UpLoadImages,
        NewDispalyImageView.OnItemClickListener{
    /**
     * ButterKnife binds these rows in onCreate. initView gives each one its label with an empty
     * value, and initData later fills in the values from the loaded account.
     */
    @BindView(R.id.itv_shop_name)
    ItemTextView itvShopName;
    @BindView(R.id.itv_business_mode)
    ItemTextView itvBusinessMode;
    @BindView(R.id.wtv_business_type)
    ItemTextView mWtvBusinessType;
    @BindView(R.id.itv_shop_tel_num)
    ItemTextView itvShopTelNum;
    @BindView(R.id.itv_contacts)
    ItemTextView itvContacts;
    @BindView(R.id.itv_contacts_tel_num)
    ItemTextView itvContactsTelNum;
    @BindView(R.id.itv_merchant_abbreviation)
    ItemTextView itvMerchantAbbreviation;
    @BindView(R.id.itv_province)
    ItemTextView itvProvince;
    @BindView(R.id.itv_city)
    ItemTextView itvCity;
    @BindView(R.id.itv_detailedness_add)
    ItemTextView itvDetailednessAdd;
    @BindView(R.id.itv_corporate_name)
    ItemTextView itvCorporateName;
    @BindView(R.id.itv_corporate_tel_num)
    ItemTextView itvCorporateTelNum;
    @BindView(R.id.itv_corporate_certificate_type)
    ItemTextView itvCorporateCertificateType;
    @BindView(R.id.itv_corporate_certificate_num)
    ItemTextView itvCorporateCertificateNum;
    @BindView(R.id.itv_nified_social_credit_id)
    ItemTextView itvNifiedSocialCreditId;
    @BindView(R.id.itv_business_license_name)
    ItemTextView itvBusinessLicenseName;
    @BindView(R.id.itv_account_type)
    ItemTextView itvAccountType;
    @BindView(R.id.itv_account_holder_name)
    ItemTextView itvAccountHolderName;
    @BindView(R.id.itv_deposit_bank)
    ItemTextView itvDepositBank;
    @BindView(R.id.itv_deposit_province)
    ItemTextView itvDepositProvince;
    @BindView(R.id.itv_deposit_city)
    ItemTextView itvDepositCity;
    @BindView(R.id.itv_deposit_sub_branch)
    ItemTextView itvDepositSubBranch;
    @BindView(R.id.itv_account_certificate_type)
    ItemTextView itvAccountCertificateType;
    @BindView(R.id.itv_account_certificate_num)
    ItemTextView itvAccountCertificateNum;
    @BindView(R.id.itv_account_bank_num)
    ItemTextView itvAccountBankNum;
    @BindView(R.id.itv_account_reserved_tel)
    ItemTextView itvAccountReservedTel;

    private ImageView mImgStatus;
    private TextView mAuditTip;
    private TextView mModifiBtn;
    private TextView mModifiChangeBtn;
    private TextView mCancelBtn;
    private LinearLayout mCancelLayout;
    private TextView mRemitTip;
    private TextView mOriginInfoIsRight;
    private TextView mAuditFailReason;
    private LinearLayout mAudittingContent;
    private LinearLayout mAuditFailContent;
    private LinearLayout mAuditNeedRemit;
    private LinearLayout mAuditNeedUpload;
    private LinearLayout mAddImgLayout;
    /**
     * Inflated by initHeadView after each successful load. It is added to llHeadLayout only when
     * the loaded account is not null.
     */
    private View headview;
    private TextView mCommitTime;
    private EditText mRemitCount;
    private DisplayImageOptions options;
    /** 图片管理*/
    private PickPhotoDialog photoDialog;
    /** 图片名*/
    private String photoName;
    /**
     * Request code for the runtime camera permission. onRequestPermissionsResult matches on it to
     * start the capture that was held back while permission was missing.
     */
    public final static int CAMERA_REQUEST_CODE_CROP = 34;
    /**
     * A 32-character random hex string, made once per activity instance. Every new image name is
     * prefixed with it, so all photos picked on this screen share one folder name in the paths
     * that setAuditImage builds.
     */
    private String parentFileName;
    /**
     * Maps a slot's image id to the slot, for upload slots only; the "other" images shown by
     * showImg are not tracked here. onDelImageClick keeps a deleted slot in the map when it still
     * has an image name, and marks it with change flag "2".
     */
    private Map<Long,NewDispalyImageView> disPlayMap = new HashMap<Long,NewDispalyImageView>();
    /** 门店实体id**/
    private String shopEntityId;
    /**
     * Used only in setAuditImage to build the storage path "retail/<shopCode>/user/...".
     */
    private String shopCode;
    /**
     * Null until getElectronicPayment succeeds. The head methods, initData, showImg and every
     * submit request read it.
     */
    private PaymentAccAuditVo paymentAccAuditVo;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_img_business_license_name)
    LinearLayout llImgBusinessLicenseName;
    @BindView(R.id.img_front_add_btn)
    NewWidgetImagAddBtn imgFrontAddBtn;
    @BindView(R.id.img_verso_add_btn)
    NewWidgetImagAddBtn imgVersoAddBtn;
    @BindView(R.id.img_add_business_license_btn)
    NewWidgetImagAddBtn imgAddBusinessLicenseBtn;
    @BindView(R.id.img_add_shop_img_btn)
    NewWidgetImagAddBtn imgAddShopImgBtn;
    @BindView(R.id.img_add_passport_btn)
    NewWidgetImagAddBtn imgAddPassportBtn;
    @BindView(R.id.img_front_add_btn_2)
    NewWidgetImagAddBtn imgFrontAddBtn2;
    @BindView(R.id.img_verso_add_btn_2)
    NewWidgetImagAddBtn imgVersoAddBtn2;
    @BindView(R.id.img_add_passport_btn_2)
    NewWidgetImagAddBtn imgAddPassportBtn2;
    @BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn;
    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;
    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;
    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;
    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;
    @BindView(R.id.img_business_place_linear)
    LinearLayout mImgBusinessPlaceLinear;
    @BindView(R.id.ll_img_business_place)
    LinearLayout mLlImgBusinessPlace;
    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;
    @BindView(R.id.business_place_view)
    View mBusinessPlaceView;
    @BindView(R.id.ll_img_business_license)
    LinearLayout llImgBusinessLicense;
    @BindView(R.id.itv_nified_social_credit_id_line)
    View itvNifiedSocialCreditIdLine;
    @BindView(R.id.itv_business_license_name_line)
    View itvBusinessLicenseNameLine;
    @BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;
    @BindView(R.id.id_hand_view)
    View mIdHandView;
    @BindView(R.id.tv_id_hand_pic)
    TextView mTvIdHandPic;
    @BindView(R.id.img_id_hand_linear)
    LinearLayout mImgIdHandLinear;
    @BindView(R.id.ll_img_id_hand)
    LinearLayout mLlImgIdHand;
    @BindView(R.id.ll_img_other)
    LinearLayout llImgOther;
    @BindView(R.id.openshop_license_linear)
    LinearLayout openShopLicenseLinear;
    @BindView(R.id.img_open_account_license_btn)
    NewWidgetImagAddBtn mImgOpenAccountLicenseBtn;
    /**
     * Both start from the intent bundle, but initHeadView overwrites them from the loaded account
     * before using them to pick a head.
     */
    private int authStatus;
    private int auditStatus;
    /**
     * Raw text of the remit amount field, captured when the confirm button is tapped and parsed in
     * getReturnMoney.
     */
    private String amount;
    @BindView(R.id.ll_person_account_layout)
    LinearLayout llPersonAccountLayout;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    /**
     * Counts OTHER_URL images seen by showImg. It picks which child of llImgOther receives each
     * download and decides whether the "other" section is shown.
     */
    private int otherImgCount;
    @BindView(R.id.ll_other_img_tip)
    LinearLayout llOtherImageTipLayout;
    @BindView(R.id.tv_other_img_tip)
    TextView tvOtherImgTip;
    /**
     * Rebuilt from the filled upload slots by setAuditImage and serialised to JSON by UploadImage.
     */
    private List<AuditImgVo> auditImgVos = new ArrayList<AuditImgVo>();
    /**
     * 临时拍照图片
     **/
    private long tempId;
    /**
     * The order matters. Views must be bound before initView labels them, and parentFileName must
     * exist before any photo is picked. The server request goes last, because its callback fills
     * the views that earlier steps set up.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_account_audit);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            paymentAccAuditVo = (PaymentAccAuditVo)bundle.getSerializable("PaymentAccAuditVo");
            shopEntityId = bundle.getString("shopEntityId");
            auditStatus = bundle.getInt("auditStatus");
            authStatus = bundle.getInt("authStatus");
        }
        setTitleText("收款账户");
        showBackbtn();
        parentFileName = UUID.randomUUID().toString().replace("-", "");
        initView();
        initPhotoDialog();
        // A single shop uses its own shop code. A chain account uses the logged-in shop's entity
        // code when one is present and the organization code otherwise. Every other account type
        // uses the organization code.
        if(AccountTypeUtils.isSingleShop()){
            shopCode = RetailApplication.getShopVo().getCode();
        }else if(AccountTypeUtils.isChainShop()){
            if(LoginInfoHelper.getInstance().getLoginResult().getShop() != null)
                shopCode = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityCode();
            else
                shopCode = RetailApplication.getOrganizationVo().getCode();
        }else{
            shopCode = RetailApplication.getOrganizationVo().getCode();
        }

        // The head and the detail values appear only when this request succeeds. Until then the
        // rows show just their labels.
        getElectronicPayment();
    }

    /**
     * Labels every row with an empty value. Hooking mRight here sends the title bar's right button
     * into onClick, where it submits the pending images.
     */
    private void initView() {
        itvShopName.initLabel("店铺名称","");
        itvBusinessMode.initLabel("营业模式", "");
        mWtvBusinessType.initLabel("商户类型", "");
        itvShopTelNum.initLabel("店铺电话", "");
        itvContacts.initLabel("联系人","");
        itvContactsTelNum.initLabel("联系人手机", "");
        itvMerchantAbbreviation.initLabel("商家简称", "");
        itvProvince.initLabel("省","");
        itvCity.initLabel("市","");
        itvDetailednessAdd.initLabel("详细地址", "");
        itvCorporateName.initLabel("法人姓名","");
        itvCorporateTelNum.initLabel("法人联系电话","");
        itvCorporateCertificateType.initLabel("法人证件类型","");
        itvCorporateCertificateNum.initLabel("法人证件号码","");
        itvNifiedSocialCreditId.initLabel("统一社会信用代码","");
        itvBusinessLicenseName.initLabel("营业执照名称","");
        itvAccountType.initLabel("账户类型","");
        itvAccountHolderName.initLabel("对公账户名","");
        itvDepositBank.initLabel("开户银行","");
        itvDepositProvince.initLabel("开户省份","");
        itvDepositCity.initLabel("开户城市","");
        itvDepositSubBranch.initLabel("开户支行","");
        itvAccountCertificateType.initLabel("开户人证件类型","");
        itvAccountCertificateNum.initLabel("开户人证件号码","");
        itvAccountBankNum.initLabel("银行帐号","");
        itvAccountReservedTel.initLabel("银行预留手机号","");
        // mRight is inherited from TitleActivity; its id is matched in onClick alongside the
        // head's buttons.
        mRight.setOnClickListener(this);
    }

    /**
     * Builds the status head from a freshly inflated layout and binds its buttons to onClick. It
     * then chooses which parts to show from the loaded account's status values. It is called from
     * the load callback right after paymentAccAuditVo is set.
     */
    private void initHeadView() {
        headview = LayoutInflater.from(this).inflate(R.layout.auditting_head_layout, null, true);
        mImgStatus = (ImageView)headview.findViewById(R.id.img_audit_status);
        mAudittingContent = (LinearLayout)headview.findViewById(R.id.ll_auditting_content);
        mAuditTip = (TextView)headview.findViewById(R.id.tv_audit_tip);
        mAuditFailContent = (LinearLayout)headview.findViewById(R.id.ll_auditfail_content);
        mCancelLayout = (LinearLayout)headview.findViewById(R.id.ll_cancel_layout);
        mAuditFailReason = (TextView)headview.findViewById(R.id.tv_auditfail_content);
        mModifiBtn = (TextView)headview.findViewById(R.id.tv_modification);
        mCancelBtn = (TextView)headview.findViewById(R.id.tv_cancel_change);
        mModifiChangeBtn = (TextView)headview.findViewById(R.id.tv_modification_change);
        mModifiBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mModifiChangeBtn.setOnClickListener(this);
        mAuditNeedRemit = (LinearLayout)headview.findViewById(R.id.ll_auditting_need_remit);
        mRemitTip = (TextView)headview.findViewById(R.id.tv_auditting_need_remit_content);
        // The remit prompt embeds the bank account number from the loaded attribute record, so the
        // user can tell which card to check for the small deposit.
        mRemitTip.setText("工商银行将向您的账户（"+paymentAccAuditVo.getPaymentAccAuditAttrVo().getAccountNumber()+
                "）打入一笔小额资金，请在以下填写您银行卡收到的金额，对账户进行验证。（打款时间需等待5～10分钟）");
        mRemitCount = (EditText)headview.findViewById(R.id.et_remit_count);
        // A decimal number keypad, so amounts with fen such as 0.01 can be typed.
        mRemitCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView mConfirmBtn = (TextView)headview.findViewById(R.id.tv_confirm);
        mOriginInfoIsRight = (TextView)headview.findViewById(R.id.tv_origin_account_info_is_right);
        mOriginInfoIsRight.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mAuditNeedUpload = (LinearLayout)headview.findViewById(R.id.ll_auditting_need_upload);
        mAddImgLayout = (LinearLayout)headview.findViewById(R.id.ll_addimg);
        mCommitTime = (TextView)headview.findViewById(R.id.tv_commit_time);
        mOriginAccountInfo = (TextView)headview.findViewById(R.id.tv_show_origin_account_info);
        mOriginAccountInfo.setOnClickListener(this);
        // Underlines the "view original account" link so it reads as tappable.
        mOriginAccountInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if(paymentAccAuditVo==null){
            return;
        }
        // The loaded values replace the ones from the bundle. getStatus() equal to 2 takes
        // priority over any sub status. Otherwise the sub status decides: for example, status 1
        // with sub status 101 shows the remit head. A sub status not listed below leaves the head
        // as it was inflated.
        auditStatus = paymentAccAuditVo.getSubStatus();
        authStatus = paymentAccAuditVo.getStatus();
        if (authStatus == 2) {
            showAuthFailHead();
        } else{
            if(auditStatus == 0){
                // Sub status 0 only toggles the content blocks. It sets no icon, commit time or
                // reason.
                mAuditFailContent.setVisibility(View.VISIBLE);
                mAudittingContent.setVisibility(View.GONE);
                mAuditNeedRemit.setVisibility(View.GONE);
                mAuditNeedUpload.setVisibility(View.GONE);
            }else if(auditStatus == 1){
                showAudittingHead();
            }else if(auditStatus == 101){
                showAudittingNeedRemitHead();
            }else if(auditStatus == 102){
                showAudittingNeedUploadHead();
            }else if(auditStatus == 2){//审核成功
                // Sub statuses 2 and 2001 hand the same account over to PayAccountStatusActivity,
                // along with the audit id, using the keys this activity reads. finish() keeps Back
                // from returning here.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, PayAccountStatusActivity.class);
                bundle.putSerializable("PaymentAccAuditVo",paymentAccAuditVo);
                bundle.putString("shopEntityId",shopEntityId);
                bundle.putString("auditId", paymentAccAuditVo.getId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            }else if(auditStatus == 2001){//审核成功
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, PayAccountStatusActivity.class);
                bundle.putSerializable("PaymentAccAuditVo",paymentAccAuditVo);
                bundle.putString("shopEntityId",shopEntityId);
                bundle.putString("auditId", paymentAccAuditVo.getId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            }else if(auditStatus == 3){//审核失败
                showAuditFailHead();
            }
        }

        // Added only on this path; a null account returns earlier and no head is attached.
        llHeadLayout.addView(headview);
    }

    private TextView mOriginAccountInfo;

    /**
     * When the account has original account info (flag 1), the user gets the cancel-change layout
     * instead of the plain modify button, and the "view original account" link is shown. The
     * commit time comes from opTime, converted through DateUtils and formatted with the pattern
     * below.
     */
    private void showAuditFailHead() {
        /** 审核失败*/
        mImgStatus.setImageResource(R.drawable.ico_audit_fial);
        if(paymentAccAuditVo.getHasOriginAccInfo() == 1){
            mCancelLayout.setVisibility(View.VISIBLE);
            mModifiBtn.setVisibility(View.GONE);
        }else{
            mCancelLayout.setVisibility(View.GONE);
            mModifiBtn.setVisibility(View.VISIBLE);
        }
        mAuditFailContent.setVisibility(View.VISIBLE);
        mAudittingContent.setVisibility(View.GONE);
        mAuditNeedRemit.setVisibility(View.GONE);
        mAuditNeedUpload.setVisibility(View.GONE);
        String format = "yyyy年MM月dd日 HH:mm";
        DateUtils dateUtils = null;
        String result = dateUtils.format(dateUtils.timeToDate((paymentAccAuditVo.getOpTime())),format);
        mCommitTime.setText("提交时间："+result);
        mAuditFailReason.setText("原因： "+"   "+paymentAccAuditVo.getReason());
        mOriginAccountInfo.setVisibility(paymentAccAuditVo.getHasOriginAccInfo()==1?View.VISIBLE:View.GONE);
    }

    /**
     * This state hides the commit time and creates the first empty upload slot. That slot becomes
     * the tempId target for the first photo the user picks.
     */
    private void showAudittingNeedUploadHead() {
        /** 等待上传资料*/
        mImgStatus.setImageResource(R.drawable.ico_audit_need_upload);
        mAuditFailContent.setVisibility(View.GONE);
        mAudittingContent.setVisibility(View.GONE);
        mAuditNeedRemit.setVisibility(View.GONE);
        mAuditNeedUpload.setVisibility(View.VISIBLE);
        mCommitTime.setVisibility(View.GONE);
        mOriginAccountInfo.setVisibility(paymentAccAuditVo.getHasOriginAccInfo()==1?View.VISIBLE:View.GONE);
        addDisplayImage(false);
    }

    /**
     * Shares the upload-state icon. The "original info is right" button depends on
     * isViewFeedBackAccBtn being 1, and the original-account link is always hidden in this state.
     */
    private void showAudittingNeedRemitHead() {
        /** 等待打款*/
        mImgStatus.setImageResource(R.drawable.ico_audit_need_upload);
        mAuditFailContent.setVisibility(View.GONE);
        mAudittingContent.setVisibility(View.GONE);
        mAuditNeedRemit.setVisibility(View.VISIBLE);
        mAuditNeedUpload.setVisibility(View.GONE);
        mCommitTime.setVisibility(View.GONE);
        mOriginInfoIsRight.setVisibility(paymentAccAuditVo.getIsViewFeedBackAccBtn()==1?View.VISIBLE:View.GONE);
        mOriginAccountInfo.setVisibility(View.GONE);
    }

    /**
     * Sets no status icon, so the icon from the inflated layout stays. The commit time is
     * formatted the same way as in the failure heads.
     */
    private void showAudittingHead() {
        /** 审核中*/
        mAuditFailContent.setVisibility(View.GONE);
        mAudittingContent.setVisibility(View.VISIBLE);
        mAuditNeedRemit.setVisibility(View.GONE);
        mAuditNeedUpload.setVisibility(View.GONE);
        String format = "yyyy年MM月dd日 HH:mm";
        DateUtils dateUtils = null;
        String result = dateUtils.format(dateUtils.timeToDate((paymentAccAuditVo.getOpTime())),format);
        mCommitTime.setText("提交时间："+result);
        mOriginAccountInfo.setVisibility(paymentAccAuditVo.getHasOriginAccInfo()==1?View.VISIBLE:View.GONE);
    }

    /**
     * Same as showAuditFailHead, except that it leaves the "view original account" link's
     * visibility as inflated.
     */
    private void showAuthFailHead() {
        /** 审核失败*/
        mImgStatus.setImageResource(R.drawable.ico_audit_fial);
        if(paymentAccAuditVo.getHasOriginAccInfo() == 1){
            mCancelLayout.setVisibility(View.VISIBLE);
            mModifiBtn.setVisibility(View.GONE);
        }else{
            mCancelLayout.setVisibility(View.GONE);
            mModifiBtn.setVisibility(View.VISIBLE);
        }
        mAuditFailContent.setVisibility(View.VISIBLE);
        mAudittingContent.setVisibility(View.GONE);
        mAuditNeedRemit.setVisibility(View.GONE);
        mAuditNeedUpload.setVisibility(View.GONE);
        String format = "yyyy年MM月dd日 HH:mm";
        DateUtils dateUtils = null;
        String result = dateUtils.format(dateUtils.timeToDate((paymentAccAuditVo.getOpTime())),format);
        mAuditFailReason.setText("原因： "+"   "+paymentAccAuditVo.getReason());
        mCommitTime.setText("提交时间："+result);
    }

    /**
     * Makes a slot whose id is the current thread's CPU time in milliseconds, with kind
     * PENDING_AUTHORIZATION. An "other" slot goes into llImgOther with its bind image hidden and
     * is not tracked. An upload slot goes into the head, is registered in disPlayMap and becomes
     * the tempId target. Either way the new slot's id is returned.
     */
    private Long addDisplayImage(boolean isOtherImg) {
        NewDispalyImageView displayImageView = new NewDispalyImageView(this, SystemClock.currentThreadTimeMillis(),"PENDING_AUTHORIZATION");
        displayImageView.setOnItemClickListener(this);
        if(isOtherImg){
            displayImageView.showBindImg(false);
            llImgOther.addView(displayImageView);
        }else {
            mAddImgLayout.addView(displayImageView);
            disPlayMap.put(displayImageView.getImageId(), displayImageView);
            tempId = displayImageView.getImageId();
        }
        return displayImageView.getImageId();
    }

    /**
     * Fills the read-only rows from the attribute record and toggles which document blocks are
     * visible. With no account or no attribute record it returns, leaving only the labels. The
     * section title changes when original account info exists.
     */
    private void initData() {
        if(paymentAccAuditVo!=null){
            if(paymentAccAuditVo.getPaymentAccAuditAttrVo() == null){
                return;
            }else{
                if(paymentAccAuditVo.getHasOriginAccInfo()==1){
                    tvShopInfo.setText("变更详细信息");
                }else{
                    tvShopInfo.setText("详细信息");
                }
                PaymentAccAuditAttrVo paymentAccAuditAttrVo = paymentAccAuditVo.getPaymentAccAuditAttrVo();
                // Each row is filled twice: through initData, and by writing its value label
                // directly.
                itvShopName.initData("店铺名称", paymentAccAuditAttrVo.getShopName());
                itvShopName.getLblVal().setText(paymentAccAuditAttrVo.getShopName());
                itvBusinessMode.initData("营业模式", paymentAccAuditAttrVo.getShopKindName());
                itvBusinessMode.getLblVal().setText(paymentAccAuditAttrVo.getShopKindName());
                paymentAccAuditAttrVo.setMerchantType(paymentAccAuditAttrVo.getMerchantType());
                mWtvBusinessType.initData("商户类型",paymentAccAuditAttrVo.getMerchantTypeName());
                mWtvBusinessType.getLblVal().setText(paymentAccAuditAttrVo.getMerchantTypeName());
                itvShopTelNum.initData("店铺电话", paymentAccAuditAttrVo.getShopPhone());
                itvShopTelNum.getLblVal().setText(paymentAccAuditAttrVo.getShopPhone());
                itvContacts.initData("联系人", paymentAccAuditAttrVo.getLinkName());
                itvContacts.getLblVal().setText(paymentAccAuditAttrVo.getLinkName());
                itvContactsTelNum.initData("联系人手机", paymentAccAuditAttrVo.getLinkTel());
                itvContactsTelNum.getLblVal().setText(paymentAccAuditAttrVo.getLinkTel());
                itvMerchantAbbreviation.initData("商家简称", paymentAccAuditAttrVo.getAbbreviation());
                itvMerchantAbbreviation.getLblVal().setText(paymentAccAuditAttrVo.getAbbreviation());
                itvProvince.initData("省", paymentAccAuditAttrVo.getProvince());
                itvProvince.getLblVal().setText(paymentAccAuditAttrVo.getProvince());
                itvCity.initData("市", paymentAccAuditAttrVo.getCity());
                itvCity.getLblVal().setText(paymentAccAuditAttrVo.getCity());
                itvDetailednessAdd.initData("详细地址", paymentAccAuditAttrVo.getAddress());
                itvDetailednessAdd.getLblVal().setText(paymentAccAuditAttrVo.getAddress());
                itvCorporateName.initData("法人姓名", paymentAccAuditAttrVo.getCorporationName());
                itvCorporateName.getLblVal().setText(paymentAccAuditAttrVo.getCorporationName());
                itvCorporateTelNum.initData("法人联系电话", paymentAccAuditAttrVo.getCorporationLinkTel());
                itvCorporateTelNum.getLblVal().setText(paymentAccAuditAttrVo.getCorporationLinkTel());
                //判断是不是身份证或者护照
                if("1".equals(paymentAccAuditAttrVo.getCertificateType())){
                    itvCorporateCertificateType.initData("身份证", "身份证");
                }else{
                    itvCorporateCertificateType.initData("护照", "护照");
                }
                if(paymentAccAuditAttrVo.getCertificateType().equals("2")){
                    llImgPassport.setVisibility(View.VISIBLE);
                    llImgIdentityCard.setVisibility(View.GONE);
                }else{
                    llImgPassport.setVisibility(View.GONE);
                    llImgIdentityCard.setVisibility(View.VISIBLE);
                }
                itvCorporateCertificateNum.initData("法人证件号码", paymentAccAuditAttrVo.getCertificateNum());
                itvCorporateCertificateNum.getLblVal().setText(paymentAccAuditAttrVo.getCertificateNum());
                //判断是不是个人账户
                itvAccountType.initData("账户类型",paymentAccAuditAttrVo.getAccountType()==1?"个人账户":"对公账户(公司或单位开设的账户)");
                itvAccountType.getLblVal().setText(paymentAccAuditAttrVo.getAccountType()==1?"个人账户":"对公账户(公司或单位开设的账户)");
                if(itvAccountType.getStrVal().equals("个人账户")){
                    llPersonAccountLayout.setVisibility(View.VISIBLE);
                }else{
                    llPersonAccountLayout.setVisibility(View.GONE);
                }
                if(paymentAccAuditAttrVo.getAccountType()==1){
                    itvAccountHolderName.initLabel("开户人姓名", "");
                }else {
                    itvAccountHolderName.initLabel("开户人姓名", "");
                }
                itvAccountHolderName.getLblVal().setText(paymentAccAuditAttrVo.getAccountName());
                itvDepositBank.initData("开户银行", paymentAccAuditAttrVo.getBankName());
                itvDepositBank.getLblVal().setText(paymentAccAuditAttrVo.getBankName());
                itvDepositProvince.initData("开户省份", paymentAccAuditAttrVo.getBankProvince());
                itvDepositProvince.getLblVal().setText(paymentAccAuditAttrVo.getBankProvince());
                itvDepositCity.initData("开户城市", paymentAccAuditAttrVo.getBankCity());
                itvDepositCity.getLblVal().setText(paymentAccAuditAttrVo.getBankCity());
                itvDepositSubBranch.initData("开户支行", paymentAccAuditAttrVo.getBankSubName());
                itvDepositSubBranch.getLblVal().setText(paymentAccAuditAttrVo.getBankSubName());
                itvAccountBankNum.initData("银行帐号", paymentAccAuditAttrVo.getAccountNumber());
                itvAccountBankNum.getLblVal().setText(paymentAccAuditAttrVo.getAccountNumber());
                itvAccountReservedTel.initData("银行预留手机号", paymentAccAuditAttrVo.getAccountMobile());
                itvAccountReservedTel.getLblVal().setText(paymentAccAuditAttrVo.getAccountMobile());
                //商户类型为无照，屏蔽营业执照名称和统一社会信用代码
                if("01".equals(paymentAccAuditVo.getPaymentAccAuditAttrVo().getMerchantType())){
                    llImgBusinessLicense.setVisibility(View.GONE);
                    itvNifiedSocialCreditId.setVisibility(View.GONE);
                    itvBusinessLicenseName.setVisibility(View.GONE);
                    imgAddBusinessLicenseBtn.setVisibility(View.GONE);
                    itvNifiedSocialCreditIdLine.setVisibility(View.GONE);
                    itvBusinessLicenseNameLine.setVisibility(View.GONE);
                    setBusinessPlaceImageVisible(true);
                }else{
                    llImgBusinessLicense.setVisibility(View.VISIBLE);
                    itvNifiedSocialCreditId.initData("统一社会信用代码", paymentAccAuditAttrVo.getCreditCode());
                    itvNifiedSocialCreditId.getLblVal().setText(paymentAccAuditAttrVo.getCreditCode());
                    itvBusinessLicenseName.initData("营业执照名称", paymentAccAuditAttrVo.getLicenseName());
                    itvBusinessLicenseName.getLblVal().setText(paymentAccAuditAttrVo.getLicenseName());
                    itvNifiedSocialCreditIdLine.setVisibility(View.VISIBLE);
                    itvBusinessLicenseNameLine.setVisibility(View.VISIBLE);
                    setBusinessPlaceImageVisible(false);
                }
                /* 商户类型为03时显示开户许可证，隐藏开户人证件信息*/
                if("03".equals(paymentAccAuditVo.getPaymentAccAuditAttrVo().getMerchantType())){
                    openShopLicenseLinear.setVisibility(View.VISIBLE);
                    itvAccountCertificateType.setVisibility(View.GONE);
                    llImgPassport2.setVisibility(View.GONE);
                    llImgIdentityCard2.setVisibility(View.GONE);
                    itvAccountCertificateNum.setVisibility(View.GONE);
                }else{
                    openShopLicenseLinear.setVisibility(View.GONE);
                    //判断是不是身份证或者护照
                    if(paymentAccAuditAttrVo.getIdType().equals("1")){
                        itvAccountCertificateType.initData("身份证", "身份证");
                    }else{
                        itvAccountCertificateType.initData("护照", "护照");
                    }
                    if(itvAccountCertificateType.getStrVal().equals("护照")){
                        llImgPassport2.setVisibility(View.VISIBLE);
                        llImgIdentityCard2.setVisibility(View.GONE);
                    }else{
                        llImgPassport2.setVisibility(View.GONE);
                        llImgIdentityCard2.setVisibility(View.VISIBLE);
                    }
                    itvAccountCertificateNum.initData("开户人证件号码", paymentAccAuditAttrVo.getIdNumber());
                    itvAccountCertificateNum.getLblVal().setText(paymentAccAuditAttrVo.getIdNumber());
                }


                // Must run after the merchant-type checks above, because showImg makes its own
                // visibility choices that override them for the licence and
                // opening-account-licence images.
                List<AuditImgVo> auditImgVos = paymentAccAuditAttrVo.getAuditImgVos();
                    showImg(auditImgVos);

            }
        }
    }

    private void initOptions() {
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_cardbox_b).showImageOnFail(R.drawable.no_pic).resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).
                displayer(new FadeInBitmapDisplayer(100)).displayer(new RoundedBitmapDisplayer(5)).build();
    }

    /**
     * 设置营业场所照片的显示与隐藏
     * @param flag 是否显示
     */
    private void setBusinessPlaceImageVisible(boolean flag){
        if(flag){
            mImgBusinessPlaceLinear.setVisibility(View.VISIBLE);
            mLlImgBusinessPlace.setVisibility(View.VISIBLE);
            mBusinessPlaceBtn.setVisibility(View.VISIBLE);
            mBusinessPlaceView.setVisibility(View.VISIBLE);
        }else{
            mImgBusinessPlaceLinear.setVisibility(View.GONE);
            mLlImgBusinessPlace.setVisibility(View.GONE);
            mBusinessPlaceBtn.setVisibility(View.GONE);
            mBusinessPlaceView.setVisibility(View.GONE);
        }
    }

    /**
     * 按图片类型加载并显示审核图片
     * @param auditImgVos 审核图片列表
     */
    private void showImg(List<AuditImgVo> auditImgVos){
        if(auditImgVos==null){
            return;
        }
        for(AuditImgVo vo:auditImgVos){
            if("CORPORATION_FRONT_URL".equals(vo.getKind())){//法人身份证正面照:
                imgFrontAddBtn.setVisibility(View.VISIBLE);
                imgFrontAddBtn.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgFrontAddBtn.getImgView(), options);
            }else if("CORPORATION_BACK_URL".equals(vo.getKind())){//法人身份证反面照:
                imgVersoAddBtn.setVisibility(View.VISIBLE);
                imgVersoAddBtn.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgVersoAddBtn.getImgView(), options);
            }else if("LICENSE_URL".equals(vo.getKind())){//营业执照照:
                // The licence image follows the same merchant-type rule as initData: for "01" it
                // stays hidden even when the server sends one.
                if("01".equals(paymentAccAuditVo.getPaymentAccAuditAttrVo().getMerchantType())){
                    llImgBusinessLicenseName.setVisibility(View.GONE);
                    imgAddBusinessLicenseBtn.setVisibility(View.GONE);
                    imgAddBusinessLicenseBtn.showBindImg(false);
                }else {
                    llImgBusinessLicenseName.setVisibility(View.VISIBLE);
                    imgAddBusinessLicenseBtn.setVisibility(View.VISIBLE);
                    imgAddBusinessLicenseBtn.showBindImg(false);
                    getImageLoader().displayImage(vo.getUrl(), imgAddBusinessLicenseBtn.getImgView(), options);
                }
            }else if("TYPE_IMAGE_DOOR".equals(vo.getKind())){//经营场所照片:
                imgAddShopImgBtn.setVisibility(View.VISIBLE);
                imgAddShopImgBtn.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgAddShopImgBtn.getImgView(), options);
            }else if("LICENSE_PLACE".equals(vo.getKind())){//营业场所照片:
                mBusinessPlaceBtn.setVisibility(View.VISIBLE);
                mBusinessPlaceBtn.showBindImg(false);
                mBusinessPlaceBtn.downloadImage(vo.getUrl(), false);
            }else if("TYPE_IMAGE_IN_DOOR".equals(vo.getKind())){//店铺内部照片:
                mShopInnerBtn.setVisibility(View.VISIBLE);
                mShopInnerBtn.showBindImg(false);
                mShopInnerBtn.downloadImage(vo.getUrl(), false);
            }else if("ID_HAND_IMG".equals(vo.getKind())){//身份证手持照片:
                mIdHandBtn.setVisibility(View.VISIBLE);
                mIdHandBtn.showBindImg(false);
                mIdHandBtn.downloadImage(vo.getUrl(), false);
            }else if("OPENING_ACCOUNTS_LICENSE".equals(vo.getKind())){//开户许可证照:
                // The opening-account licence is displayed only for merchant type "03"; for any
                // other type the widget is hidden.
                if("03".equals(paymentAccAuditVo.getPaymentAccAuditAttrVo().getMerchantType())){
                    mImgOpenAccountLicenseBtn.setVisibility(View.VISIBLE);
                    mImgOpenAccountLicenseBtn.showBindImg(false);
                    getImageLoader().displayImage(vo.getUrl(), mImgOpenAccountLicenseBtn.getImgView(), options);
                } else {
                    mImgOpenAccountLicenseBtn.setVisibility(View.GONE);
                    mImgOpenAccountLicenseBtn.showBindImg(false);
                }
            }else if("CORPORATION_PASSPORT".equals(vo.getKind())){//法人护照照:
                imgAddPassportBtn.setVisibility(View.VISIBLE);
                imgAddPassportBtn.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgAddPassportBtn.getImgView(), options);
            }else if("ID_PASSPORT".equals(vo.getKind())){//开户人护照照:
                imgAddPassportBtn2.setVisibility(View.VISIBLE);
                imgAddPassportBtn2.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgAddPassportBtn2.getImgView(), options);
            }else if("PENDING_AUTHORIZATION".equals(vo.getKind())){//待补充资料的照片，此处不显示

            }else if("ID_IMG_FRONT_URL".equals(vo.getKind())){//开户人身份证正面照:
                imgFrontAddBtn2.setVisibility(View.VISIBLE);
                imgFrontAddBtn2.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgFrontAddBtn2.getImgView(), options);
            }else if("ID_IMG_BACK_URL".equals(vo.getKind())){//开户人身份证反面照:
                imgVersoAddBtn2.setVisibility(View.VISIBLE);
                imgVersoAddBtn2.showBindImg(false);
                getImageLoader().displayImage(vo.getUrl(), imgVersoAddBtn2.getImgView(), options);
            }else if("OTHER_URL".equals(vo.getKind())){
                // Each OTHER_URL image first appends a slot and then fills child number
                // otherImgCount, which is that new slot as long as llImgOther started empty. For
                // example, the third such image has a count of 2 and fills child 2. Only counts 0
                // to 5 download, so a seventh image gets an empty slot.
                addDisplayImage(true);
                switch (otherImgCount) {
                    case 0:
                        ((NewDispalyImageView)llImgOther.getChildAt(0)).downloadImage(vo.getUrl(), true);
                        break;
                    case 1:
                        ((NewDispalyImageView)llImgOther.getChildAt(1)).downloadImage(vo.getUrl(), true);
                        break;
                    case 2:
                        ((NewDispalyImageView)llImgOther.getChildAt(2)).downloadImage(vo.getUrl(), true);
                        break;
                    case 3:
                        ((NewDispalyImageView)llImgOther.getChildAt(3)).downloadImage(vo.getUrl(), true);
                        break;
                    case 4:
                        ((NewDispalyImageView)llImgOther.getChildAt(4)).downloadImage(vo.getUrl(), true);
                        break;
                    case 5:
                        ((NewDispalyImageView)llImgOther.getChildAt(5)).downloadImage(vo.getUrl(), true);
                        break;
                    default:
                        break;
                }
                otherImgCount++;
            }
        }
        // With no other images the whole section and its tip are hidden. Otherwise the tip layout
        // is shown with its title text.
        if(otherImgCount==0){
            llImgOther.setVisibility(View.GONE);
            tvOtherImgTip.setVisibility(View.GONE);
            llOtherImageTipLayout.setVisibility(View.GONE);
        } else {
            llOtherImageTipLayout.setVisibility(View.VISIBLE);
            tvOtherImgTip.setText("其他证明");
        }
    }

    private void getPaymentAccountData() {
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("entity_id",shopEntityId);
        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.GET_ELECTRONIC_PAY_INFO, parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    try {
                        Gson gson = new Gson();
                        PaymentAccVo paymentAccVo = gson.fromJson(result,PaymentAccVo.class);
                        if(paymentAccVo==null){
                            return;
                        }
                        if(paymentAccVo.getData()!=null){
                            paymentAccAuditVo = paymentAccVo.getData();
                            initHeadView();
                            initData();
                        }else{
                            return;
                        }
                    }catch (Exception se){
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        task.execute();
    }

    /**
     * Posts {"data": {"entity_id": shopEntityId}} and builds the screen from the reply. On success
     * the parsed data replaces paymentAccAuditVo, even when it is null, before the head and rows
     * are built. Any exception from parsing or building is printed and leaves the screen partly
     * filled.
     */
    private void getElectronicPayment() {
        accessorService = new AccessorService(this, true);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("entity_id",shopEntityId);
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.GET_ELECTRONIC_PAY_INFO,  paramMap, new ApiResponseHandler(this, true) {
            @Override
            public void success(String json) {
                if(json!=null){
                    try {
                        Gson gson = new Gson();
                        PaymentAccVo paymentAccVo = gson.fromJson(json,PaymentAccVo.class);
                        if(paymentAccVo==null){
                            return;
                        }
                        paymentAccAuditVo = paymentAccVo.getData();
                        initHeadView();
                        initData();
                    }catch (Exception se){
                        se.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String paramString) {
                // A cancelled request only stops the HTTP client. Other failures show the message
                // in an error dialog, unless the activity is already finishing, when there is no
                // screen left to show it on.
                if ("CANCEL_REQUSET".equals(paramString)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(PayAccountAuditActivity.this, paramString).show();
                }
            }
        });
    }

    /**
     * Wires the picker dialog's two choices. The camera choice writes to a file in the public DCIM
     * folder and returns with request code 1001. The album choice opens PhotoWallActivity in
     * single-select mode for one image and returns with request code 1002.
     */
    private void initPhotoDialog(){
        photoDialog = new PickPhotoDialog(this);
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is chosen before the permission check. That way a capture started later
                // by onRequestPermissionsResult, and the result handler, both use this same file
                // name.
                photoName = UUID.randomUUID().toString().replace("-", "")+".jpg";
                //android 6.0以上拍照调用摄像头权限适配
                int checkPermission=ContextCompat.checkSelfPermission(PayAccountAuditActivity.this,Manifest.permission.CAMERA);
                if(checkPermission!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(PayAccountAuditActivity.this,new String[]{
                            Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                }else{
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    // The file is created up front in DCIM, and its file Uri is handed to the
                    // camera as the output target. onActivityResult rebuilds the same path from
                    // photoName to read the photo back.
                    File file1 = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM);
                    File file = new File(file1, photoName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, 1001);
                    photoDialog.dismiss();
                }

            }
        });
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayAccountAuditActivity.this, PhotoWallActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("havenumber", 0);
                intent.putExtra("totalcount", 1);
                startActivityForResult(intent, 1002);
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Repeats the camera launch from initPhotoDialog once the user grants the permission. If it is
     * denied, or the request code is a different one, nothing happens and the picker dialog stays
     * open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CAMERA_REQUEST_CODE_CROP:{
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File file1 = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM);
                    File file = new File(file1, photoName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, 1001);
                    photoDialog.dismiss();
                }
            }
        }
    }

    /**
     * Taps on a slot that already holds an existing or a new image are ignored. An empty slot
     * opens the picker, unless the head already holds four or more slots, in which case the "at
     * most three photos" error is shown. The id must be a key in disPlayMap.
     */
    @Override
    public void onAddImageClick(ImageView img, String kind ,String imageId,long id) {

        if(CommonUtils.isEmpty(disPlayMap.get(id).getImgName())&&CommonUtils.isEmpty(disPlayMap.get(id).getNewImgName())){
            if(mAddImgLayout != null && mAddImgLayout.getChildCount() >= 4){
                new ErrDialog(this,"最多只能添加三张照片!").show();
            }else{
                photoDialog.show();
            }
        }

    }

    /**
     * Removes the slot from the head. A slot with an existing server image stays in disPlayMap,
     * marked "2"; a slot without one is dropped from the map. If no tracked slot is empty after
     * that, a fresh empty slot is added so the user can still pick a photo.
     */
    @Override
    public void onDelImageClick(String kind ,String imageId,String delId,long id) {
        NewDispalyImageView newDispalyImageView = disPlayMap.get(id);
        mAddImgLayout.removeView(newDispalyImageView);
        if(newDispalyImageView != null && !CommonUtils.isEmpty(newDispalyImageView.getImgName())){
            newDispalyImageView.setIsPicChange("2");
        }else{
            disPlayMap.remove(id);
        }
        if(!hasBlankArea()){
            addDisplayImage(false);
        }
    }

    /**
     * Returns true at the first tracked slot that has neither an existing nor a new image name. An
     * empty map gives false. Deleted slots that are kept in the map have an image name, so they
     * never count as blank.
     */
    private boolean hasBlankArea() {
        boolean flag = false;
        for(Long index : disPlayMap.keySet()) {
            if(CommonUtils.isEmpty(disPlayMap.get(index).getImgName())&&CommonUtils.isEmpty(disPlayMap.get(index).getNewImgName())){
                return true;
            }
        }
        return flag;
    }

    /**
     * Every PayAccountActivity route shares one intent carrying shopEntityId. Each route adds
     * canedit (editable or read-only) and originaccount (whether to show the original account).
     * The modify and show routes finish this screen. Viewing the original account, and the
     * confirmed "original info is right" route, leave it on the back stack.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(PayAccountAuditActivity.this,PayAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopEntityId",shopEntityId);
        switch (v.getId()){
            case R.id.tv_modification:
                bundle.putBoolean("canedit",true);
                bundle.putBoolean("originaccount",false);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_modification_change:
                bundle.putBoolean("canedit",true);
                bundle.putBoolean("originaccount",false);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.show_pay_account:
                bundle.putBoolean("canedit",false);
                bundle.putBoolean("originaccount",false);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_cancel_change:
                // The cancel request is sent only from the confirmation dialog's callback.
                DialogUtils.showOpInfo(this,"取消变更后，交易资金将转入原账户\n确认是否取消此次交易变更", "确定", "取消", new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String str,Object... objects) {
                        setChangeCancel();
                    }
                });
                break;
            case R.id.tv_confirm:
                // An empty amount returns without a request. Any other text, even text that does
                // not parse, goes on to getReturnMoney.
                amount = mRemitCount.getText().toString();
                if(CommonUtils.isEmpty(amount)){
                    return;
                }
                //发送请求提交金额
                getReturnMoney();
                break;
            case R.id.title_right:
                // The image list must be collected before UploadImage serialises auditImgVos into
                // audit_imgs_str. If the order is reversed, the previous list is sent. Nothing is
                // sent before the account has loaded.
                if (paymentAccAuditVo == null) {
                    break;
                }
                setAuditImage();
                UploadImage();
                break;
            // Read-only view of the original account. This screen is not finished, so Back returns
            // here.
            case R.id.tv_show_origin_account_info:
                bundle.putBoolean("canedit",false);
                bundle.putBoolean("originaccount",true);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
            case R.id.tv_origin_account_info_is_right:
                // The confirmation opens an editable PayAccountActivity with a fresh bundle, and
                // leaves this screen open.
                DialogUtils.showOpInfo(this,"一天仅能修改一次账户信息\n确认是否修改", "确定", "取消", new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String str,Object... objects) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(PayAccountAuditActivity.this,PayAccountActivity.class);
                        bundle.putBoolean("canedit",true);
                        bundle.putBoolean("originaccount",false);
                        bundle.putString("shopEntityId",shopEntityId);
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }
                });
                break;
            default:
        }
    }

    /**
     * Turns each upload slot that holds a newly picked image into a PENDING_AUTHORIZATION entry.
     * Slots that have only an existing server image are skipped. For example, shopCode "S1" with
     * new name "abc/def.jpg" gives the path "retail/S1/user/abc/def.jpg". Every child of
     * mAddImgLayout is cast to NewDispalyImageView.
     */
    private void setAuditImage() {
        auditImgVos.clear();
        for(int i =0;i<mAddImgLayout.getChildCount();i++){
            NewDispalyImageView newWidgetImagAddBtn = (NewDispalyImageView)mAddImgLayout.getChildAt(i);
            if(CommonUtils.isEmpty(newWidgetImagAddBtn.getNewImgName())){
                continue;
            }
            AuditImgVo imgVo = new AuditImgVo();
            imgVo.setKind("PENDING_AUTHORIZATION");
            imgVo.setPath("retail/"+shopCode+"/user/"+newWidgetImagAddBtn.getNewImgName());
            auditImgVos.add(imgVo);
        }
    }

    /** 取消变更*/
    private void setChangeCancel() {
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("entity_id",shopEntityId);
        parms.put("audit_id",paymentAccAuditVo.getId());
        parms.put("operator", RetailApplication.getMUserInfo().getUserName());
        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.CANCEL_APPLY_ALTERATION, parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    WeiXinRemoteBo weiXinRemoteBo = new Gson().fromJson(result,WeiXinRemoteBo.class);
                    if(!Integer.valueOf(1).equals(weiXinRemoteBo.getCode())){
                        new ErrDialog(PayAccountAuditActivity.this,weiXinRemoteBo.getMessage()).show();
                        return;
                    }
                    DialogUtils.showOpInfo(PayAccountAuditActivity.this,"成功取消变更", "确定", "取消", new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String str,Object... objects) {
                            PayAccountAuditActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        task.execute();
    }


    /**
     * This runs for every returned result, including cancelled ones and other request codes. The
     * loop fetches the tempId slot on every pass and marks it changed with "1". When the map is
     * empty, imgData stays null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NewDispalyImageView imgData = null;
        AuditImgVo auditImgVo = new AuditImgVo();

        for(int e = 0;e<disPlayMap.size();e++){
            imgData = disPlayMap.get(tempId);
            imgData.setIsPicChange("1");
        }

        // Cancelled captures skip this branch.
        if (1001==requestCode&&RESULT_OK==resultCode) {
            /** 拍照添加*/
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            File file1= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file=new File(file1,photoName);
            if(imgData != null){
                imgData.setIsPicChange("1");
                imgData.getImgView().setImageBitmap(null);
                // The new name is parentFileName plus the photo file name. setAuditImage later
                // places it under the shop's user folder.
                imgData.setNewImgName(parentFileName + '/' + photoName);
                imgData.setImgPath(file.getPath());
                imgData.showBindImg(true);

                imgData.downloadImage("file://"+file.getPath(), false);
            }

            if(file.getPath() == null && file.getPath() == ""){
                return ;
            }

        }
        else if (1002 == requestCode && RESULT_OK == resultCode){
            /** 相册选择*/
            ArrayList<String> pathList = data.getStringArrayListExtra("paths");
            // Each returned path gets a fresh random file name and rebinds the same slot, so with
            // several paths the last one wins. The photo wall is opened with totalcount 1.
            for (int i = 0; i < pathList.size(); i++) {
                /** 为每张图片生成一个新的文件名*/
                String newFilename = UUID.randomUUID().toString().replace("-", "") +".jpg";
                    /** 设置缩略图显示和显示新的路径*/
                if(pathList.get(i)==null&&pathList.get(i)==""){
                    return ;
                }
                if(imgData != null){
                    imgData.setIsPicChange("1");
                    imgData.getImgView().setImageBitmap(null);
                    imgData.setNewImgName(parentFileName + '/' + newFilename);
                    imgData.setImgPath(pathList.get(i));
                    imgData.showBindImg(true);
                    imgData.downloadImage("file://"+pathList.get(i), false);
                }
            }
        }
        // A slot that still has no local path, such as after a cancelled pick into an empty slot,
        // stops here before any upload or new slot.
        if(CommonUtils.isEmpty(imgData.getImgPath())){
            return ;
        }
        // The bound slot is no longer the target. A new empty slot is added while the head has
        // fewer than three slots, and that call points tempId at it; otherwise tempId stays 0.
        tempId = 0;
        if (mAddImgLayout != null&&mAddImgLayout.getChildCount()<3) { /** 未达到最大数量,则添加一个增加按钮*/
            addDisplayImage(false);
        }
        imgData.showBindImg(true);
        // Starts the image upload as soon as the photo is bound. The final list of images is sent
        // separately through the title button.
        uploadImgToService(imgData);
        if(imgData.getImgPath()!=null&&imgData.getImgPath()!=""){
            change4saveMode();
        }
    }
    /**
     * 提交银行卡收到的打款金额，验证账户
     */
    private void getReturnMoney(){
        double num = CommonUtils.parseDouble(amount, 0.0);
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("entity_id",shopEntityId);
        // The amount typed in yuan is sent as whole fen. For example, "1.5" becomes 150 and "0.01"
        // becomes 1. The product is rounded to the nearest fen. Input that cannot
        // be parsed falls back to 0.0 and is sent as 0.
        parms.put("amount",(int)Math.round(num*100));
        parms.put("audit_id",paymentAccAuditVo.getId());
        parms.put("operator",paymentAccAuditVo.getOperator());
        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.GET_RETURN_MONEY, parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    Gson gson = new Gson();
                    WeiXinRemoteBo weiXinRemoteBo = gson.fromJson(result,WeiXinRemoteBo.class);
                    if(weiXinRemoteBo.getCode()==1){
                        // The reload request is started first, then the screen is finished.
                        getElectronicPayment();
                        finish();
                    }else{
                        new ErrDialog(PayAccountAuditActivity.this,weiXinRemoteBo.getMessage()).show();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        task.execute();
    }

    /**
     * 重新上传图片
     */
    private void UploadImage(){
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        parms.put("entity_id",shopEntityId);
        parms.put("audit_id",paymentAccAuditVo.getId());
        parms.put("operator",paymentAccAuditVo.getOperator());
        Gson gson = new Gson();
        String imgUrlStr = gson.toJson(auditImgVos);
        parms.put("audit_imgs_str",imgUrlStr);
        WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(Constants.UPLOAD_IMG, parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    // A response with code 1 closes the screen. Any other code shows the
                    // server's message.
                    try {
                        WeiXinRemoteBo weiXinRemoteBo = new Gson().fromJson(result,WeiXinRemoteBo.class);
                        if(Integer.valueOf(1).equals(weiXinRemoteBo.getCode())){
                            finish();
                        }else{
                            new ErrDialog(PayAccountAuditActivity.this,weiXinRemoteBo.getMessage()).show();
                        }
                    }catch (Exception se){
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure is only written to the debug log; the user sees no message
                // and the screen stays open.
                Log.d("qqqqqqqqqqqqqqq", "onFail: 111111111111111111");
            }
        });
        task.execute();
    }

    /**
     * Upload callbacks from ApacheHttpClientJosonAccessorHeader. The screen takes no action on
     * either outcome.
     */
    @Override
    public void upLoadSuccess() {

    }

    @Override
    public void upLoadFail() {

    }

    /**
     * A new uploader is made for each image, with this activity as both the context and the result
     * listener. The slot and the "user" argument are passed to uploadColorImages.
     */
    private void uploadImgToService(NewDispalyImageView imageData) {
        ApacheHttpClientJosonAccessorHeader mAccessorService = new ApacheHttpClientJosonAccessorHeader(this,this);
        mAccessorService.uploadColorImages(imageData,"user");
    }

}
