package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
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
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Screen for entering the shop, legal-person and settlement-account details of a payment account,
 * with photo slots for certificates, shop and other images.
 */
public class PayAccountActivity extends TitleActivity implements View.OnClickListener, IItemIsChangeListener, IItemListListener, NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages,ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.iel_bussiness_mode)
    ItemEditList ielBussinessMode;
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;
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
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;
    @BindView(R.id.iet_nified_social_credit_id)
    ItemEditText ietNifiedSocialCreditId;
    @BindView(R.id.iet_bussiness_license_name)
    ItemEditText ietBussinessLicenseName;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.img_front_add_btn)
    NewDispalyImageView imgFrontAddBtn;
    @BindView(R.id.img_verso_add_btn)
    NewDispalyImageView imgVersoAddBtn;
    @BindView(R.id.img_add_business_license_btn)
    NewDispalyImageView imgAddBusinessLicenseBtn;
    @BindView(R.id.img_shop_img_btn)
    NewDispalyImageView imgAddShopImgBtn;
    @BindView(R.id.img_open_account_license_btn)
    NewDispalyImageView mImgOpenAccountLicenseBtn;
    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;
    @BindView(R.id.shop_inner_btn)
    NewDispalyImageView mShopInnerBtn;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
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
    @BindView(R.id.iet_account_certificate_num)
    ItemEditText ietAccountCertificateNum;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_province)
    ItemEditText ietProvince;
    @BindView(R.id.iet_city)
    ItemEditText ietCity;
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;
    @BindView(R.id.text_unbind_account)
    TextView textUnbindAccount;
    @BindView(R.id.ll_img_identity_card)
    LinearLayout llImgIdentityCard;
    @BindView(R.id.ll_img_passport)
    LinearLayout llImgPassport;
    @BindView(R.id.ll_img_identity_card_2)
    LinearLayout llImgIdentityCard2;
    @BindView(R.id.ll_img_passport_2)
    LinearLayout llImgPassport2;
    @BindView(R.id.id_hand_btn)
    NewDispalyImageView mIdHandBtn;
    @BindView(R.id.img_add_passport_btn)
    NewDispalyImageView imgAddPassportBtn;
    @BindView(R.id.img_add_passport_btn_2)
    NewDispalyImageView imgAddPassportBtn2;
    @BindView(R.id.img_front_add_btn_2)
    NewDispalyImageView imgFrontAddBtn2;
    @BindView(R.id.img_verso_add_btn_2)
    NewDispalyImageView imgVersoAddBtn2;
    @BindView(R.id.ll_img_other)
    LinearLayout llImgOther;

    private InfoSelectorDialog mCardTypeDialog;

    private PickPhotoDialog photoDialog;
    /**
     * One flag per edited field, indexed as in onItemIsChangeListener; the array must hold at
     * least 24 entries (indexes 0 to 23).
     */
    private boolean[] isChange;// 输入框监听
    private boolean isSaveMode;// 保存按钮监听;
    private String photoName;
    private String parentFileName;
    private String mCityId = "";
    private String mBankId = "";
    private String mBranckId = "";
    private String blueColor = "#0088cc";
    private String[] resultCardType = {"身份证", "护照"};
    private boolean editEnable = true;
    /**
     * Number of OTHER_URL images already picked; used with the child count of llImgOther to keep
     * at most three of them.
     */
    private int otherImgCount = 0;
    /**
     * Image views keyed by the displayName id that the image callbacks receive; a view must be
     * registered here before its callbacks arrive.
     */
    private Map<Long, NewDispalyImageView> disPlayMap = new HashMap<>();

    @Override
    public void onItemIsChangeListener(View v) {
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
        // Save mode follows the flags of all fields, so one field reverting does not leave save
        // mode while another is still changed.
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
                    if ("身份证".equals(selection)) {
                        llImgIdentityCard.setVisibility(View.VISIBLE);
                        llImgPassport.setVisibility(View.GONE);
                        ietCorporateCertificateNum.setMaxLength(18);
                    } else if ("护照".equals(selection)) {
                        llImgIdentityCard.setVisibility(View.GONE);
                        llImgPassport.setVisibility(View.VISIBLE);
                        ietCorporateCertificateNum.setMaxLength(20);
                    }
                    // Compare with the stored type before setData below overwrites it; otherwise a
                    // change could never be detected. A new type also clears the number, since its
                    // length rule differs.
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
            // A sub-branch can only be looked up once both a bank and a city are chosen; their ids
            // are what the lookup screen receives.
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
            // Request code 91 must match the sub-branch branch in onActivityResult.
            this.startActivityForResult(intentBranch, 91);

        } else if (ielAccountCertificateType == v) {// 开户人证件类型
            mCardTypeDialog = new InfoSelectorDialog(this, resultCardType, "开户人证件类型", "", "身份证");
            mCardTypeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                @Override
                public void onComfirmBtnClick(String selection, String result) {
                    // Checked before setData for the same reason as the legal-person type: the old
                    // value is needed to spot a change and clear the number.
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
        // Only the kind of this object is ever set, and only for OTHER_URL.
        AuditImgVo addImgVo = new AuditImgVo();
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
            // For OTHER_URL the picker opens only for an empty slot. Four or more children means
            // three images plus the blank slot already exist, so no more are allowed.
            if (CommonUtils.isEmpty(disPlayMap.get(displayName).getNewImgName())) {
                if (llImgOther != null && llImgOther.getChildCount() >= 4) {
                    new ErrDialog(this, "最多只能添加三张照片!").show();
                } else {
                    // hasChoose marks which view the picked image belongs to; onActivityResult
                    // looks the view up by this flag.
                    disPlayMap.get(displayName).setHasChoose(true);
                    photoDialog.show();
                }
            }
        }
        photoDialog.show();
    }

    @Override
    public void onDelImageClick(String title, String oldImgName, String newImgName, long displayName) {
        change4saveMode();
        // displayName must be a key of disPlayMap here.
        NewDispalyImageView tempImg = disPlayMap.get(displayName);

        showSaveTagRule(tempImg);
        if ("OTHER_URL".equals(tempImg.getImgKind())) {
            disPlayMap.remove(displayName);
            llImgOther.removeView(tempImg);
            // With three other-images present there is no blank slot, so one is added back before
            // the count drops. Example: count 3 becomes 2 with a new blank slot.
            if (otherImgCount == 3) {
                addDisplayImage();
            }
            otherImgCount = otherImgCount - 1;
        }
        // Keeps at least one slot visible after the last image is removed.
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
        // Results for request code 10088 are deliberately ignored.
        if (requestCode == 10088) {
        } else if (requestCode == 91 && resultCode == RESULT_OK) {
            // The sub-branch screen returns "SubBankName" and "SubBankId". The id is only taken
            // when a name came back, so an empty result keeps the previous choice.
            String data0 = data.getStringExtra("SubBankName");
            final String data1 = data.getStringExtra("SubBankId");
            if (!StringUtils.isEmpty(data0)) {
                ielDepositSubBranch.setData(data0, data0);
                ielDepositSubBranch.setTextColor(Color.parseColor(blueColor));
                mBranckId = data1;
            }
        } else {
            NewDispalyImageView tempImgAddBtn = null;
            // The target view is the first entry with hasChoose set. HashMap order is not defined,
            // so this relies on only one view being marked at a time.
            for (Map.Entry<Long, NewDispalyImageView> tempmap : disPlayMap.entrySet()) {
                Log.e("iamgeinfo============", tempmap.getValue().toString());
                if (tempmap.getValue().isHasChoose()) {
                    tempImgAddBtn = tempmap.getValue();
                    imgKind = tempImgAddBtn.getImgKind();
                    tempImgAddBtn.showBindImg(editEnable);
                    break;
                }
            }
            // 1001 is the camera result. The photo was saved in DCIM under photoName, and nothing
            // is done if external storage is not mounted.
            if (1001 == requestCode && RESULT_OK == resultCode) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                File pictureFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File avatorImageFile = new File(pictureFile, photoName);
                if (avatorImageFile.getPath() == null && avatorImageFile.getPath() == "") {
                    return;
                }
                imagePath = avatorImageFile.getPath();

                // Upload name is folder plus file, e.g. parentFileName "shop" and photoName
                // "a.jpg" give "shop/a.jpg".
                String newImgFileName = parentFileName + "/" + photoName;
                tempImgAddBtn.setNewImgName(newImgFileName);
                tempImgAddBtn.setImgPath(imagePath);
                tempImgAddBtn.setImgKind(imgKind);
                tempImgAddBtn.downloadImage("file://" + imagePath, false);

                final NewDispalyImageView finalTempImgAddBtn = tempImgAddBtn;
                // The view is handed to mHandler with what=200 after a 300 ms delay, so the
                // handler runs after the preview load has started.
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
                // 1002 is the album result. The chosen files arrive as a list of paths under
                // "paths".
                ArrayList<String> photolist = data.getStringArrayListExtra("paths");
                for (int i = 0; i < photolist.size(); i++) {
                    // Each album image gets a fresh 32-character hex name from a UUID without
                    // dashes, plus ".jpg".
                    String photoLastName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                    if (photolist.get(i) == null && photolist.get(i) == "") {
                        return;
                    }
                    // Without a marked view there is nowhere to place the image, so the rest of
                    // the list is dropped.
                    if (tempImgAddBtn == null) {
                        return;
                    }
                    imagePath = photolist.get(i);
                    String newImgFileName = parentFileName + "/" + photoLastName;
                    tempImgAddBtn.setImgPath(imagePath);
                    tempImgAddBtn.setNewImgName(newImgFileName);
                    tempImgAddBtn.setImgKind(imgKind);
                    tempImgAddBtn.downloadImage("file://" + imagePath, false);

                    // The progress dialog is shown before the what=100 message is posted with the
                    // same 300 ms delay.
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
            // No image path means nothing was picked or the result was for another request, so
            // slot bookkeeping is skipped.
            if (CommonUtils.isEmpty(imagePath)) {
                return;
            }
            // A new blank slot is added for other-images only while fewer than three children
            // exist.
            if (null != llImgOther && llImgOther.getChildCount() < 3 && imgKind.equals("OTHER_URL")) {
                addDisplayImage();
            }
            if (imgKind.equals("OTHER_URL")) {
                // The count is increased only after an image path was actually taken, matching the
                // decrease in onDelImageClick.
                otherImgCount = otherImgCount + 1;
            }
        }
    }

}
