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
import com.ralsalor.retail.app.manage.RetailApplication;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.common.LoadingDialog;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
    @BindView(R.id.iet_account_type)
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
     * This is the permission request code, 0x22 or 34. onRequestPermissionsResult matches on it to
     * resume the camera launch.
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
     * These prefix and suffix lengths come in PRE/SUF pairs per field. For the account number the
     * pair is 6 and 4.
     */
    private static final int RULE_PRE_ACCOUNTNUMBER = 6;
    private static final int RULE_PRE_CORPORATION_LINKTEL = 3;
    private static final int RULE_PRE_CORPORATION_NAME = 1;
    private static final int RULE_PRE_CORPORATION_NUM = 6;
    private static final int RULE_SUF_ACCOUNTNUMBER = 4;
    private static final int RULE_SUF_CORPORATION_LINKTEL = 4;
    private static final int RULE_SUF_CORPORATION_NAME = 1;
    private static final int RULE_SUF_CORPORATION_NUM = 4;

    private boolean isSaveMode;
    private boolean modifyDataAfterAuth = false;

    private PickPhotoDialog photoDialog;
    private boolean canEdit;
    private String photoName;
    private SharedPreferences sharedPreferences;
    // 账户类型（电子支付或原账户支付）
    private boolean isOriginAccount;
    private String oldAccountMobile;
    private DisplayImageOptions options;
    private String parentFileName;
    private LoadingDialog loadingDialog;
    private String shopCode;

    private PaymentAccAuditVo paymentAccAuditVo;
    private PaymentAccAuditAttrVo auditAttrVo;
    private int authStatus;
    private String auditMessage;

    private boolean hasSelect;
    private Integer ielAccountTypeID;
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
    private long tempId;
    private TextChangeListener textChangeListener;
    /**
     * The id and name strings start as "" rather than null. String checks on them work before any
     * data is loaded.
     */
    private String billDay = "";
    private String shopEntityId = "";
    private String mProvienceId = "";
    private String mCityId = "";
    private String mBankId = "";
    private String mBranckId = "";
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
     * Index 0 is the personal account and index 1 is the corporate account. The selection index
     * maps onto these positions.
     */
    private String[] resultAccountType = {"个人账户", "对公账户(公司或单位开设的账户)"};
    /**
     * Index 0 is the identity card and index 1 is the passport.
     */
    private String[] resultCardType = {"身份证", "护照"};
    /**
     * Each entry is "label:code". Its index lines up with resultBusiness, so position 1 is both
     * the label "个体工商户" and the code "02".
     */
    private String[] resultBusinessType = {"自然人:01", "个体工商户:02", "企业商户:03"};
    private String[] resultBusiness = {"自然人", "个体工商户", "企业商户"};
    private int auditStatus = 0;
    private boolean editEnable = true;
    private List<AuditImgVo> auditImgList = new ArrayList<>();
    private List<AuditImgVo> auditImgListCopy = new ArrayList<>();
    private List<NewDispalyImageView> imagAddBtns = new ArrayList<>();
    private List<NewDispalyImageView> otherAddBtns = new ArrayList<>();
    /**
     * Counts the extra images added beyond the fixed slots.
     */
    private int otherImgCount = 0;
    /**
     * Keyed by a long id so an image view can be found again when its upload callback returns.
     */
    private Map<Long, NewDispalyImageView> disPlayMap = new HashMap<>();
    /**
     * Letters, digits or CJK ideographs, from 1 to 15 characters. For example "Shop01" and a
     * 15-character Chinese name both match; 16 characters do not.
     */
    String shanghuRegEx1 = "^[A-Za-z0-9\\u4e00-\\u9fa5]{1,15}$";
    /**
     * Digits only, from 1 to 15 of them.
     */
    String shanghuRegEx2 = "^\\d{1,15}$";
    /**
     * Digits only, from 5 to 15 of them. "12345" matches and "1234" does not.
     */
    String dianpuRegEx = "^\\d{5,15}$";

    // 图片选好后：标记为已修改、上传并刷新保存状态
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be the NewDispalyImageView that was just filled. Any other object fails
            // the cast here.
            NewDispalyImageView img = (NewDispalyImageView) msg.obj;
            String newImgName = img.getNewImgName();
            String imgPath = img.getImgPath();
            // The choose flag is cleared and the change marker is set to "1" before uploading. The
            // upload and the save-tag rule then see the image as changed.
            img.setHasChoose(false);
            img.setIsPicChange("1");
            img.setNewImgName(newImgName);
            img.setImgPath(imgPath);
            // Upload comes before the tag and require-label updates. change4saveMode runs last so
            // the save state reflects the new image.
            uploadImgToService(img);
            showSaveTagRule(img);
            showImageRequireRule(img.getImgKind(), false);
            change4saveMode();
            // The progress dialog is closed only after all view updates for the picked image are
            // done.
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
        // The window title must be removed before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_account);
        // Views are bound right after the layout is set. Every field with a view-binding
        // annotation is null until this call.
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText("收款账户");
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // shopEntityId stays "" when the intent carries no bundle.
        if (bundle != null) {
            shopEntityId = bundle.getString("shopEntityId", "");
            // canEdit defaults to true only when the bundle exists but lacks the key. With no
            // bundle at all, canEdit and isOriginAccount keep the field default of false.
            canEdit = bundle.getBoolean("canedit", true);
            isOriginAccount = bundle.getBoolean("originaccount", false);
        }
        // This is a random UUID with the hyphens removed, 32 hex characters. It is made once per
        // screen, so every upload from this session shares the same parent name.
        parentFileName = UUID.randomUUID().toString().replace("-", "");
        // Checked in order: single shop uses its own shop code. A chain account that is logged
        // into a shop uses that shop's entity code. Anything else uses the organization code.
        if (AccountTypeUtils.isSingleShop()) {
            shopCode = RetailApplication.getShopVo().getCode();
        } else if (AccountTypeUtils.isChainShop() && LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            shopCode = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityCode();
        } else {
            shopCode = RetailApplication.getOrganizationVo().getCode();
        }
        initPhotoDialog();
        loadingDialog = new LoadingDialog(PayAccountActivity.this, false);
        // findView runs after binding so it can use the bound views. Data loading starts only
        // after the dialogs and views are ready.
        findView();

        // One change flag per tracked item, 24 in all. Every flag starts false, so a freshly
        // loaded screen counts as unchanged until an item listener sets its slot.
        isChange = new boolean[24];
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }

        // The account kind from the intent picks which payment data is loaded. true loads the
        // original account, false loads the electronic payment account.
        if (isOriginAccount) {
            getOriginAccountPayment();
        } else {
            getElectronicPayment();
        }
    }

    /**
     * The stub image shows while loading and no_pic shows on failure. RGB_565 uses 2 bytes per
     * pixel against 4 for ARGB_8888. Images are cached both in memory and on disc.
     */
    private void initOptions() {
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
        });
        // 相册点击事件
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayAccountActivity.this,
                        PhotoWallActivity.class);
                // Opens the photo wall in single-pick mode with nothing preselected and a limit of
                // one image.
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
        // The grant array can be empty when the permission request is interrupted, so its length
        // is checked before index 0 is read. Any denial leaves the dialog open and starts no
        // camera.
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
                // The file is created from the photoName set at the click that asked for
                // permission. The photo therefore ends up under the name chosen then.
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


    /**
     * Only afterTextChanged does work here. The other two callbacks are deliberately empty.
     */
    private class TextChangeListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit in a watched field re-evaluates save mode. Typing alone can switch the
            // screen into save mode.
            change4saveMode();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}
