package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.manage.RetailApplication;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.ShopInfoActivity;
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.AuditImgVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayAccountActivity extends TitleActivity implements View.OnClickListener,IItemIsChangeListener,IItemListListener,
NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages,
    ItemMessageCodeView.QueryCodeListener {

    /**
     * true 表示选中，为已同意; false 表示未选中，为未同意
     */
    private boolean hasSelect = false;
    /**
     * true 表示内容有变更尚未保存
     */
    private boolean isSaveMode = false;

    private String shopCode;

    /**
     * These fields start as empty strings and are filled from the shop info result in onResume.
     * The ids are stored as strings built from ints.
     */
    private String shopProvinceId="", shopCityId="", shopDistrictId="", shopDistrict ="";

    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_city)
    ItemEditText ietCity;
    @BindView(R.id.iet_detailedness_add)
    ItemEditText ietDetailednessAdd;
    @BindView(R.id.iet_province)
    ItemEditText ietProvince;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.saveTag_business_place_img)
    TextView mSaveTagBusinessPlaceImg;
    @BindView(R.id.saveTag_id_hand_img)
    TextView mSaveTagIdHandImg;
    @BindView(R.id.saveTag_openshop_license)
    TextView mSaveTagOpenshopLicense;
    @BindView(R.id.saveTag_shop_inner_img)
    TextView mSaveTagShopInnerImg;
    @BindView(R.id.tv_business_place_require)
    TextView mTvBusinessPlaceRequire;
    @BindView(R.id.tv_id_hand_require)
    TextView mTvIdHandRequire;
    @BindView(R.id.tv_openshop_license_require)
    TextView mTvOpenshopLicenseRequire;
    @BindView(R.id.iet_send_message_valid_code)
    ItemMessageCodeView mTvSendMessage;
    @BindView(R.id.tv_shop_inner_require)
    TextView mTvShopInnerRequire;
    @BindView(R.id.saveTag_account_certificate)
    TextView saveTagAccountCertificate;
    @BindView(R.id.saveTag_business_license)
    TextView saveTagBusinessLicense;
    @BindView(R.id.saveTag_corporate_certificate)
    TextView saveTagCorporateCertificate;
    @BindView(R.id.saveTag_other_image)
    TextView saveTagOtherImage;
    @BindView(R.id.text_unbind_account)
    TextView textUnbindAccount;
    @BindView(R.id.tv_account_certificate_require)
    TextView tvAccountCertificateRequire;
    @BindView(R.id.tv_business_license_require)
    TextView tvBusinessLicenseRequire;
    @BindView(R.id.tv_corporate_certificate_pic_require)
    TextView tvCorporateCertificatePicRequire;
    @BindView(R.id.tv_shop_img_require)
    TextView tvShopImgRequire;

    /**
     * Upload callbacks are received but take no action here.
     */
    @Override
    public void upLoadSuccess() {
    }

    @Override
    public void upLoadFail() {
    }

    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {

            // Any text edit in a watched field puts the page into the unsaved-changes state.
            change4saveMode();
        }
    }



   //获取图片的kind，根据是否修改显示保存提示
    private void showSaveTagRule(NewDispalyImageView image) {
        // Several kinds share one save tag. The front, back and passport images of the corporation
        // all drive saveTagCorporateCertificate. The tag shows or hides based on this image's own
        // hasChange value, so the last image reported decides the tag for the whole group.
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
        // The required marker is visible while the image path is empty and hidden once an image is
        // set. PENDING_AUTHORIZATION is matched but intentionally shows no marker. TYPE_IMAGE_DOOR
        // has a required marker here but no save tag in showSaveTagRule.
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
        AuditImgVo img = new AuditImgVo();
        // The stored path has the form "retail/<shopCode>/user/<local path>". For example,
        // shopCode "S1" and path "a.jpg" give "retail/S1/user/a.jpg". The memo keeps the local
        // path unprefixed.
        img.setPath("retail/" + shopCode + "/user/" + localImgPath);
        img.setMemo(localImgPath);
        img.setKind(imgKind);
        // Each call appends one entry; duplicates for the same kind are not replaced. Adding an
        // image also marks the form as changed.
        auditImgList.add(img);
        change4saveMode();
    }

    private List<AuditImgVo> auditImgList = new ArrayList<AuditImgVo>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // When there are unsaved changes, leaving first asks for confirmation, and the
                // dialog callback finishes the activity. Without unsaved changes, the activity
                // finishes right away.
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
                if (!checkInfo())
                    return;
                // The dialog warns that the receiving account can be changed only once a month
                // after submission. It is reached only after checkInfo passes, and a failed check
                // returns before any dialog is shown.
                DialogUtils.showOpInfoCancel(PayAccountActivity.this,
                        getString(R.string.CHECK),getString(R.string.confirm), "收款账户提交成功后，1个月只能变更1次，且变更可能需要较长的审核时间，确定提交吗?",
                        getString(R.string.CHECK), getString(R.string.confirm), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String result, Object... params) {
                                if(result != null) {
                                    // The callback result is the label of the button that was
                                    // tapped. Only the confirm label triggers the image filtering
                                    // and the save; the CHECK label or a null result does nothing.
                                    // The two calls run in this order: filtering first, then
                                    // saving.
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
                // Tapping the agreement icon toggles hasSelect. Checking it marks the form as
                // changed. Unchecking it clears the changed state, even if other fields are still
                // edited.
                hasSelect = !hasSelect;
                if (hasSelect) {
                    change4saveMode();
                } else {
                   change2saveFinishMode();
                }
               imgSelect.setImageResource(hasSelect ? R.drawable.ico_select : R.drawable.ico_unselect);
                break;

            case R.id.tv_setting_shop_add://店铺基本信息重设入口
                // The shop-address editor is started with request code 10088. Its result is read
                // in onResume through RetailApplication.objMap, not through onActivityResult.
                startActivityForResult(new Intent(PayAccountActivity.this, ShopInfoActivity.class),10088);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object>  objMap  =  RetailApplication.objMap;
        // This block runs only when ShopInfoActivity has left "target" in the shared
        // RetailApplication.objMap. The values are unboxed to int, so a missing proviceId, cityId
        // or districtId key throws on resume. The province key is spelled "proviceId" and is read
        // that way here.
        if("ShopInfoActivity".equals(objMap.get("target"))) {
            String provinceName = (String) objMap.get("provinceName");
            int provinceId = (Integer) objMap.get("proviceId");
            String cityName = (String) objMap.get("cityName");
            int cityId = (Integer) objMap.get("cityId");
            String districtName = (String) objMap.get("districtName");
            int districtId = (Integer) objMap.get("districtId");
            String detailAdd = (String) objMap.get("detailAdd");

            if(ietProvince.getStrVal()==null){
                ietProvince.initData("");
            }
            if(ietCity.getStrVal()==null){
                ietCity.initData("");
            }
            if(ietDetailednessAdd.getStrVal()==null){
                ietDetailednessAdd.initData("");
            }
           // By this point each of the three fields is non-null, because the checks above replace
           // a null value with an empty string. If those checks are removed, the equals calls here
           // can throw. The detailed-address field is compared against districtName, not
           // detailAdd.
           if (ietProvince.getStrVal().equals(provinceName) && ietCity.getStrVal().equals(cityName)
                   && ietDetailednessAdd.getStrVal().equals(districtName)){
               change2saveFinishMode();
           }else {
               // The form counts as changed when any shown value differs from what came back from
               // shop info. This text tells the user that the shop info changed but this page has
               // not been submitted yet.
               textUnbindAccount.setText("店铺基本信息已变更，你还未提交本页信息。");
               change4saveMode();
           }

            // When the province and city names match, the city field shows the district name
            // instead. Example: provinceName "A" with cityName "A" shows "A" and the district. The
            // stored ids still keep cityId either way.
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
            ietDetailednessAdd.initData(detailAdd);

        }
    }



    // 获取验证码
    @Override
    public void onQueryCodeListener() {
        // The non-short-circuit | evaluates both checks every time. The error dialog is shown for
        // an empty number or for one that fails the mobile-number check. On either failure, no
        // code is requested.
        if (StringUtils.isEmpty(ietAccountReservedTel.getStrVal()) |
                !NumberUtils.isMobileNO(ietAccountReservedTel.getStrVal())) {
            new ErrDialog(PayAccountActivity.this, "请检查银行手机号输入是否正确！").show();
            ietAccountReservedTel.requestFocus();
            return;
        }
        // A new AccessorService is created for each code request.
        accessorService = new AccessorService(PayAccountActivity.this,true);

        Map<String,Object>map = new HashMap<String,Object>();
        map.put("data",ietAccountReservedTel.getStrVal());
         accessorService.postWithAPIParamsMap(Constants.SEMD_MESSAGE_CODE, map,
                 new ApiResponseHandler(PayAccountActivity.this, true, 1) {
            @Override
            public void success(String json) {
                // The countdown starts only after the server reports success. On failure,
                // turnRetrieve puts the button back into a retryable state.
                mTvSendMessage.startCountDown();
            }
            @Override
            public void failure(String exception) {
                mTvSendMessage.turnRetrieve();
                // An empty or null failure message falls back to a generic network-timeout text.
                if (exception != null && !StringUtils.isEmpty(exception)) {
                    new com.ralsalor.retail.member.common.ErrDialog(PayAccountActivity.this, exception, 1).show();
                } else {
                    new com.ralsalor.retail.member.common.ErrDialog(PayAccountActivity.this, "网络连接超时！", 1).show();
                }
            }
        });
    }

}
