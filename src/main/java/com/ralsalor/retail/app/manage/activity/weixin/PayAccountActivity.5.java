package com.ralsalor.retail.app.manage.activity.weixin;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.manage.activity.TitleActivity;
import com.ralsalor.retail.app.manage.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.BankVo;
import com.ralsalor.retail.app.manage.data.LocusProvinceVo;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.bo.CityVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.RequestParms;
import com.ralsalor.retail.app.manage.network.WeiXinPayAsyncTask;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;
import java.util.LinkedHashMap;

public class PayAccountActivity extends TitleActivity implements View.OnClickListener,
        IItemIsChangeListener, IItemListListener,
        NewDispalyImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages,
        ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.iet_shop_name)
    ItemEditText ietShopName;
    @BindView(R.id.iet_shop_tel_num)
    ItemEditText ietShopTelNum;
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
    @BindView(R.id.iet_corporate_tel_num)
    ItemEditText ietCorporateTelNum;
    @BindView(R.id.iel_corporate_certificate_type)
    ItemEditList ielCorporateCertificateType;
    @BindView(R.id.iet_corporate_certificate_num)
    ItemEditText ietCorporateCertificateNum;
    @BindView(R.id.iet_account_holder_name)
    ItemEditText ietAccountHolderName;
    @BindView(R.id.iel_deposit_bank)
    ItemEditList ielDepositBank;
    @BindView(R.id.iel_deposit_province)
    ItemEditList ielDepositProvince;
    @BindView(R.id.iel_deposit_city)
    ItemEditList ielDepositCity;
    @BindView(R.id.iel_deposit_sub_branch)
    ItemEditList ielDepositSubBranch;
    @BindView(R.id.iet_account_bank_num)
    ItemEditText ietAccountBankNum;
    @BindView(R.id.iel_account_type)
    ItemEditText ielAccountType;

    private Integer ielAccountTypeID;
    private String mProvienceId = "";
    private String mCityId = "";
    private String mBankId = "";
    private InfoSelectorDialog mBankDialog;
    private InfoSelectorDialog mProvienceDialog;
    private InfoSelectorDialog mCityDialog;
    private String[] resultBanks = null;
    private String[] resultProvinces = null;
    private String[] resultCitys = null;
    private String[] resultAccountType = {"个人账户", "对公账户(公司或单位开设的账户)"};
    private PaymentAccAuditVo paymentAccAuditVo;


    //商家类型
    private String[] resultBusinessType = new String[]{
            "自然人:01", "个体工商户:02", "企业商户:03"};
    private InfoSelectorDialog mShopTypeDialog;
    private String mShopTypeId = "";
    @BindView(R.id.wtv_shop_type)
    ItemEditList mWtvBusinessType;//商户类型
    @BindView(R.id.business_place_view_2)
    View mBusinessPlaceView2;//营业场所横向分割线
    @BindView(R.id.business_place_btn)
    NewDispalyImageView mBusinessPlaceBtn;//营业场所
    @BindView(R.id.business_place_view)
    View mBusinessPlaceView;//营业场所view
    @BindView(R.id.ll_img_business_place)
    LinearLayout mLlImgBusinessPlace;//营业场所上传图片
    @BindView(R.id.img_business_place_linear)
    LinearLayout mImgBusinessPlaceLinear;//营业场所根容器
    @BindView(R.id.img_business_license_view2)
    View mImgBusinessLicenseView2;//营业执照横向布局
    @BindView(R.id.img_business_license_view)
    View mImgBusinessLicenseView;//营业执照分割线
    @BindView(R.id.img_business_license_linear)
    LinearLayout mImgBusinessLicenseLinear;//营业执照根容器
    @BindView(R.id.ll_img_business_license)
    LinearLayout llImgBusinessLicense;//营业执照根容器
    @BindView(R.id.openshop_license_view2)
    View mOpenshopLicenseView2;//开户许可证横向布局
    @BindView(R.id.l_img_openshop_license)
    LinearLayout mLImgOpenshopLicense;//开户许可证上传图片
    @BindView(R.id.openshop_license_view)
    View mOpenshopLicenseView;//开户许可证分割线
    @BindView(R.id.openshop_license_linear)
    LinearLayout mOpenshopLicenseLinear;//开户许可证根容器
    @BindView(R.id.ll_person_account_layout)
    LinearLayout llPersonAccountLayout;//个人开户布局

    /**
     * Builds the agreement text by filling the placeholders in content with the form values, keyed
     * by the localized label strings. Returns null when content is empty; otherwise every value is
     * coerced to "" so the template never receives a null.
     */
    private String prepareDataForAgreement(String content) {

        String result = null;
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        // Refreshes the attribute object from the form before reading province, city, address and
        // bank name from it. The reads below dereference paymentAccAuditVo without a null check,
        // so this method expects it to be set already.
        if (paymentAccAuditVo != null) {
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
        // Concatenates province, city and address with no separator, skipping empty parts. For
        // example, "浙江省" plus "杭州市" plus an empty address gives "浙江省杭州市".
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
        // The holder name is masked only for a personal account. For a corporate account the
        // holder is the company, so its name is shown in full.
        if ("个人账户".equals(ielAccountType.getStrVal())) {
            accountHolderName = StringUtils.transformSensitiveString(accountHolderName, 1, 1);
        }
        String strAccountNumber = StringUtils.transformSensitiveString(accountBankNum, 6, 4);

        // A LinkedHashMap keeps the keys in insertion order, so stringFormatAll sees the
        // placeholders in the order they were put.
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

        // The combined corporation entry uses the already masked name and phone, joined by a
        // space. Because of that space the string is never empty, so the isEmpty check on the next
        // line does not change it.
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
        mShopTypeDialog = new InfoSelectorDialog(
                PayAccountActivity.this, resultBusinessType,
                "商户类型", "", mWtvBusinessType.getStrVal());
        mShopTypeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String resultStr, String itemId) {

                // Switches to save mode and updates the field only when the id actually changes.
                // The layout is reapplied on every confirm, even when the same type is picked
                // again.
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
        llPersonAccountLayout.setVisibility("个人账户".equals(resultStr) ? View.VISIBLE : View.GONE);//个人开户-银行名称整体
        ielAccountType.initData(resultStr);
        ielAccountTypeID = "个人账户".equals(resultStr) ? 1 : 2;
        // This reads back the value just set by initData, so the branch follows resultStr. Both
        // branches cap the input at 40 characters and differ only in the hint text.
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
        ietCorporateName.initLabel("法人姓名", str, Boolean.TRUE, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        ietCorporateName.setMaxLength(40);
    }

    /**
     * 动态控制营业执照是否显示
     */
    private void setBusinessLicenseVisible(boolean visible) {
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
        // Blocks the request when no bank is selected. Note that mBankId starts as "" rather than
        // null, so this relies on the bank field text being empty.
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
        // This also rejects a null defaultInfo, since that value is used as the dialog's
        // preselected entry.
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
                        // Unlike the bank and province handlers, a null parsed object is not
                        // checked here. It goes straight to getCityStr, and any exception that
                        // follows is swallowed by the catch below.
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

}
