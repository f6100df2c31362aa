/*
 * Screen for a store operator to act on a sales return, where mPagecode selects one of three
 * modes: refusing a return (1), agreeing with a return address (2), or refusing a refund (3).
 * Startup chains two requests. GetAddressInfo loads the province/city/district tree into
 * mAdressList, and only on success does getRetialInfo load the shop's saved return contact and
 * area ids, filling the address form in mode 2. The area picker and the server load both write the
 * shared tmpSelect ids, which AgreeReturnSave later sends. Every save posts to the same deal
 * endpoint with opType 1, 2 or 3 and, on success, hands RESULT_OK back to the caller and closes.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.bo.ShopInitBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.app.manage.widget.spinner.AbstractSpinerAdapter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * The activity implements several listener interfaces so it can serve as its own callback; of
 * those methods, only onItemListClick acts, by opening the area picker.
 */
public class ReturnCommonActivity extends BaseTitleActivity implements View.OnClickListener,
    IItemListListener, AbstractSpinerAdapter.IOnItemSelectListener, IItemIsChangeListener {

    /**
     * Mode read from the launching intent: 1 refuses a return, 2 agrees and gives a return
     * address, 3 refuses a refund. It is 0 when the extra is absent, which matches no branch in
     * initData.
     */
    private int              mPagecode;

    /**
     * 联系人
     */
    private String           linkman;

    /**
     * 联系电话
     */
    private String           phone;

    /**
     * 详细地址
     */
    private String           address;

    /**
     * 邮编
     */
    private String           zipCode;

    /**
     * Free-text reason shared by modes 1 and 3; its trimmed text is sent as refuseReason.
     */
    private EditText         mRefuse_return_reason_ed;

    /**
     * Label showing the chosen area text; it is set by the picker's confirm button or by
     * updateView.
     */
    private TextView         Return_area_choose;

    /**
     * Identifiers of the return being handled, passed unchanged into the deal request by both save
     * methods.
     */
    private String           mSellReturnId;

    private String           shopSellReturnId;

    /**
     * Amount kept as text; each save parses it with new BigDecimal, which throws if the text is
     * null or not a decimal number.
     */
    private String           ReturnAmount;

    /**
     * Version taken from the intent, -1 when absent, and sent back as lastVer with each save.
     */
    private Long             LastVer;

    /**
     * Shop whose saved return info getRetialInfo requests; the save requests take the shop id from
     * RetailApplication instead.
     */
    private String           mShopId;

    /**
     * Holds the most recently started request; each request method replaces it.
     */
    private AsyncHttpPost    asyncHttpPost;

    /**
     * Province tree from GetAddressInfo, null until that request succeeds; selectErea refuses to
     * open while it is null. The lookup helpers walk it province, then city, then district.
     */
    private List<ProvinceVo> mAdressList;

    /**
     * Recreated on every selectErea call, so no dialog state survives between openings beyond the
     * tmpSelect ids passed in.
     */
    private SelectEreaDialog mSelectErea;

    /**
     * Area ids with three writers and two readers: getRetialInfo fills them from the server, the
     * picker's confirm button overwrites them, updateView reads them to build the area label, and
     * AgreeReturnSave sends them as strings.
     */
    private Integer          tmpSelectProvId;

    private Integer          tmpSelectCityId;

    private Integer          tmpSelectDistrictId;

    /**
     * Names set by the picker or by updateView's lookups; the picker's city name is what
     * tmpSelectCityId is resolved from.
     */
    private String           tmpSelectCityName;

    private String           tmpSelectDistictName;

    private String           code;

    private ItemEditText     mReceiver_name;

    private ItemEditText     mReceiver_phone;

    private ItemEditText     mReceiver_address;

    private ItemEditText     mReceiver_postcode;

    /**
     * Panels toggled by mode: the reason panel for modes 1 and 3, the address panel for mode 2. In
     * mode 2 the address panel is made visible only in updateView, after the server data arrives.
     */
    private LinearLayout     reason_for_return, return_address;

    /**
     * The address tree request starts right after the base setup; the form data arrives later
     * through its callback chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetAddressInfo();
    }

    /**
     * Reads every input from the launching intent; string extras are null when absent.
     */
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mPagecode = intent.getIntExtra("pagecode", 0);

        mShopId = intent.getStringExtra("shopId");
        code = intent.getStringExtra("Code");
        mSellReturnId = intent.getStringExtra("sellReturnId");
        shopSellReturnId = intent.getStringExtra("shopSellReturnId");
        ReturnAmount = intent.getStringExtra("ReturnAmount");
        LastVer = intent.getLongExtra("LastVer", -1l);

    }

    /**
     * Binds the views that initData, the picker and the save paths use; the casts assume the
     * layout returned by getBodyLayoutId.
     */
    @Override
    public void findview() {
        reason_for_return = (LinearLayout) findViewById(R.id.reason_for_return);
        return_address = (LinearLayout) findViewById(R.id.return_address);
        mReceiver_name = (ItemEditText) findViewById(R.id.receiver_name);
        mReceiver_phone = (ItemEditText) findViewById(R.id.receiver_phone);
        mReceiver_address = (ItemEditText) findViewById(R.id.receiver_address);
        mReceiver_postcode = (ItemEditText) findViewById(R.id.receiver_postcode);
        Return_area_choose = (TextView) findViewById(R.id.return_area_choose);
        mRefuse_return_reason_ed = (EditText) findViewById(R.id.refuse_return_reason_ed);

    }

    /**
     * Sets the title text, the visible panel and the save action for the current mode. In each of
     * the three modes, cancel just finishes without setting a result.
     */
    @Override
    public void initData() {

        if (mPagecode == 1) {
            this.setTitleText("拒绝退货原因");
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancle_xx);
            return_address.setVisibility(View.GONE);
            reason_for_return.setVisibility(View.VISIBLE);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnCommonActivity.this.finish();
                }
            });

            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefuseReturnSave("请输入拒绝退货原因!");
                }
            });

        } else if (mPagecode == 2) {
            this.setTitleText("退货地址");
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancle_xx);
            reason_for_return.setVisibility(View.GONE);
            mReceiver_name.initLabel("联系人", "", true, 1);
            mReceiver_name.setMaxLength(50);
            mReceiver_phone.initLabel("联系电话", "", true, 1);
            // The phone field accepts only the characters of the send_fee_chars string resource
            // and is capped at 13 characters.
            mReceiver_phone.getLblVal().setKeyListener(new NumberKeyListener() {

                @Override
                protected char[] getAcceptedChars() {
                    return getResources().getString(R.string.send_fee_chars).toCharArray();
                }

                public int getInputType() {
                    return 128;
                }

            });
            mReceiver_phone.setMaxLength(13);
            mReceiver_address.initLabel("详细地址", "", true, 1);
            mReceiver_address.setMaxLength(100);
            // The postcode is the only address field initialised with false as its third argument,
            // and checkInputContent never checks it.
            mReceiver_postcode.initLabel("邮编", "", false, 1);
            mReceiver_postcode.setMaxLength(6);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnCommonActivity.this.finish();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 2 saves only after every form check passes; a failed check has already
                    // shown its own dialog.
                    if (checkInputContent()) {
                        AgreeReturnSave();
                    }

                }
            });

        } else if (mPagecode == 3) {
            this.setTitleText("拒绝退款原因");
            // Mode 3 reuses the refuse-reason panel with a refund hint; RefuseReturnSave maps this
            // mode to opType 3.
            mRefuse_return_reason_ed.setHint("请输入拒绝退款的原因");
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancle_xx);
            return_address.setVisibility(View.GONE);
            reason_for_return.setVisibility(View.VISIBLE);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnCommonActivity.this.finish();
                }
            });

            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefuseReturnSave("请输入拒绝退款原因!");
                }
            });
        }

    }

    @Override
    public void addListener() {
        // Tapping the area label opens the same picker as onItemListClick.
        Return_area_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectErea();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens a fresh area dialog and preselects the current tmpSelect ids through updateType after
     * show. With no address tree loaded, it shows a toast instead.
     */
    public void selectErea() {

        if (mAdressList == null) {
            ToastUtil.showLongToast(ReturnCommonActivity.this, "地址信息为空，无法选择！");
            return;
        }

        mSelectErea = new SelectEreaDialog(ReturnCommonActivity.this, mAdressList, 0, 0, 0);
        mSelectErea.show();
        mSelectErea.updateType(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId);
        mSelectErea.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns the city and district as names, so their ids are resolved
                // against mAdressList. The city id must be resolved first, because getDistrictID
                // filters on it. A name that is not found gives a null city id or a district id of
                // 0.
                tmpSelectCityName = mSelectErea.getCurCityName();
                tmpSelectDistictName = mSelectErea.getCurDistrictName();
                tmpSelectProvId = mSelectErea.getCurProvinceId();
                tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
                tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId,
                    tmpSelectDistictName, mAdressList);
                Return_area_choose.setText(mSelectErea.getSelectErea());
                mSelectErea.dismiss();
            }
        });
        mSelectErea.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectErea.dismiss();
            }
        });
    }

    /**
     * Loads the shop's saved return contact and area ids. It is called only from GetAddressInfo's
     * success callback, so mAdressList is already set when updateView resolves names. A failure
     * closes the screen.
     */
    private void getRetialInfo() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELLRETURN_SHOPRETURNINFO);
        parameter.setParam("shopId", mShopId);
        asyncHttpPost = new AsyncHttpPost(ReturnCommonActivity.this, parameter, ShopInitBo.class,
            false, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        ShopInitBo model = (ShopInitBo) result;
                        if (model.getShopReturnInfoVo() != null) {
                            linkman = model.getShopReturnInfoVo().getLinkMan();
                            phone = model.getShopReturnInfoVo().getPhone();
                            address = model.getShopReturnInfoVo().getAddress();
                            zipCode = model.getShopReturnInfoVo().getZipcode();
                            // Each id is converted only when present, so an absent id keeps
                            // whatever value the field already held.
                            if (model.getShopReturnInfoVo().getCityid() != null) {
                                tmpSelectCityId = Integer.valueOf(model.getShopReturnInfoVo()
                                    .getCityid());
                            }
                            if (model.getShopReturnInfoVo().getCountyid() != null) {
                                tmpSelectDistrictId = Integer.valueOf(model.getShopReturnInfoVo()
                                    .getCountyid());
                            }

                            if (model.getShopReturnInfoVo().getProvinceid() != null) {
                                tmpSelectProvId = Integer.valueOf(model.getShopReturnInfoVo()
                                    .getProvinceid());
                            }

                        }
                        // Only mode 2 displays this data; the other modes fetch it but leave it
                        // unused on screen.
                        if (mPagecode == 2) {
                            updateView();
                        }
                    }

                }

                @Override
                public void onFail(Exception error) {
                    finish();
                }

            });
        asyncHttpPost.execute();
    }

    // 通过省id和城市名字查城市id
    public Integer getCityID(Integer provinceId, String api, List<ProvinceVo> areaVo) {
        // Finds the province by id, then matches a city by exact name within it. The outer loop
        // stops after the matching province whether or not a city matched, and the result is null
        // when nothing matches. Example: province 11 with cities X (1101) and Y (1102), asked for
        // Y, gives 1102.
        Integer cityId = null;
        for (int i = 0; i < areaVo.size(); i++) {
            if (!areaVo.get(i).getProvinceId().equals(provinceId)) {
                continue;
            } else {
                for (int j = 0; j < areaVo.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = areaVo.get(i).getCityVoList().get(j);
                    if (cityVo.getCityName().equals(api)) {
                        cityId = cityVo.getCityId();
                        break;
                    } else {
                        continue;
                    }
                }
            }
            break;
        }

        return cityId;
    }

    // 通过省id、城市id和地区名字查地区id
    public Integer getDistrictID(Integer provinceId, Integer cityId, String api,
                                 List<ProvinceVo> areaVo) {
        // Defaults to 0 rather than null, so an unmatched district is sent as "0". It uses the
        // same descent as getCityID with one more level: province by id, city by id, then district
        // by exact name.
        Integer districtId = 0;
        for (int i = 0; i < areaVo.size(); i++) {
            if (!areaVo.get(i).getProvinceId().equals(provinceId)) {
                continue;
            } else {
                for (int j = 0; j < areaVo.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = areaVo.get(i).getCityVoList().get(j);
                    if (!cityVo.getCityId().equals(cityId)) {
                        continue;
                    } else {
                        for (int k = 0; k < cityVo.getDistrictVoList().size(); k++) {
                            DistrictVo districtVo = cityVo.getDistrictVoList().get(k);
                            if (districtVo.getDistrictName().equals(api)) {
                                districtId = districtVo.getDistrictId();
                                break;
                            } else {
                                continue;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        return districtId;
    }

    /**
     * Sends opType 2 with the form's contact fields and the tmpSelect area ids, leaving the reason
     * fields empty. The amount is parsed before the shop check, so an unparsable ReturnAmount
     * throws before any request is made.
     */
    private void AgreeReturnSave() {
        RequestParameter parameter = new RequestParameter(true);
        BigDecimal returnAmount = new BigDecimal(ReturnAmount);
        // Because && binds tighter than ||, this proceeds when the entity model is 1, or when it
        // is 2 and a shop is set. Otherwise it returns silently with no request and no message.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
            && RetailApplication.getShopVo() != null) {
            parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        } else {
            return;
        }
        parameter.setParam("sellReturnId", mSellReturnId);
        parameter.setParam("shopSellReturnId", shopSellReturnId);
        parameter.setParam("code", code);
        parameter.setParam("opType", 2);
        parameter.setParam("returnTypeId", "");
        parameter.setParam("returnAmount", returnAmount);
        parameter.setParam("returnReason", "");
        parameter.setParam("refuseReason", "");
        parameter.setParam("lastVer", LastVer);
        parameter.setParam("linkman", mReceiver_name.getCurrVal());
        parameter.setParam("phone", mReceiver_phone.getCurrVal());
        parameter.setParam("address", mReceiver_address.getCurrVal());
        parameter.setParam("provinceId", tmpSelectProvId + "");
        parameter.setParam("cityId", tmpSelectCityId + "");
        parameter.setParam("countyId", tmpSelectDistrictId + "");
        parameter.setParam("zipCode", mReceiver_postcode.getCurrVal());
        parameter.setUrl(Constants.SELLRETURN_DEALSELLRETURN);
        asyncHttpPost = new AsyncHttpPost(ReturnCommonActivity.this, parameter,
            BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
                // The caller receives RESULT_OK with an empty intent. On failure the screen stays
                // open and shows a toast.
                @Override
                public void onSuccess(Object result) {
                    Intent backIntent = new Intent();
                    setResult(RESULT_OK, backIntent);
                    finish();
                }

                @Override
                public void onFail(Exception error) {
                    Toast.makeText(ReturnCommonActivity.this, "onFail()", Toast.LENGTH_LONG).show();

                }

            });
        asyncHttpPost.execute();
    }

    // 拒绝退货/退款
    private void RefuseReturnSave(String toast) {
        // A blank reason stops here with the mode-specific message that initData passed in, and
        // nothing is sent.
        if (mRefuse_return_reason_ed != null && mRefuse_return_reason_ed.getText() != null
            && CommonUtils.isEmpty(mRefuse_return_reason_ed.getText().toString())) {
            ErrDialog err = new ErrDialog(ReturnCommonActivity.this, toast);
            err.show();
            return;
        }

        RequestParameter parameter = new RequestParameter(true);
        BigDecimal returnAmount = new BigDecimal(ReturnAmount);
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
            && RetailApplication.getShopVo() != null) {
            parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        } else {
            return;
        }

        parameter.setParam("sellReturnId", mSellReturnId);
        parameter.setParam("shopSellReturnId", shopSellReturnId);
        parameter.setParam("code", code);
        // The mode picks opType: 1 for refusing a return, 3 for refusing a refund.
        if (mPagecode == 1) {
            parameter.setParam("opType", 1);
        } else if (mPagecode == 3) {
            parameter.setParam("opType", 3);
        }
        parameter.setParam("returnTypeId", "");
        parameter.setParam("returnAmount", returnAmount);
        parameter.setParam("returnReason", "");
        parameter.setParam("refuseReason", mRefuse_return_reason_ed.getText().toString().trim());
        parameter.setParam("lastVer", LastVer);
        // Refusals send every address field as an empty string.
        parameter.setParam("linkman", "");
        parameter.setParam("phone", "");
        parameter.setParam("address", "");
        parameter.setParam("provinceId", "");
        parameter.setParam("cityId", "");
        parameter.setParam("countyId", "");
        parameter.setParam("zipCode", "");
        parameter.setUrl(Constants.SELLRETURN_DEALSELLRETURN);
        asyncHttpPost = new AsyncHttpPost(ReturnCommonActivity.this, parameter,
            BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    Intent backIntent = new Intent();
                    setResult(RESULT_OK, backIntent);
                    finish();

                }

                @Override
                public void onFail(Exception error) {
                    Toast.makeText(ReturnCommonActivity.this, "onFail()", Toast.LENGTH_LONG).show();

                }

            });
        asyncHttpPost.execute();
    }

    /**
     * First step of the startup chain: loads the area tree, then starts getRetialInfo. A null
     * result stops the chain without closing the screen, while a failure closes it.
     */
    private void GetAddressInfo() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ADDRESSLIST);

        asyncHttpPost = new AsyncHttpPost(this, parameter, ShopInitBo.class, true,
            new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        ShopInitBo model = (ShopInitBo) result;
                        mAdressList = model.getAddressList();
                        getRetialInfo();

                    }

                }

                @Override
                public void onFail(Exception error) {
                    finish();
                }
            });
        asyncHttpPost.execute();
    }

    /**
     * Linear search by province id; returns "" when no province matches.
     */
    public String getProvName(Integer provId, List<ProvinceVo> areaVo) {
        String provName = "";
        for (int i = 0; i < areaVo.size(); i++) {
            if (!areaVo.get(i).getProvinceId().equals(provId)) {
                continue;
            } else {
                provName = areaVo.get(i).getProvinceName();
                break;
            }
        }
        return provName;
    }

    // 通过省id和城市id查城市
    public String getCityName(Integer provId, Integer cityId, List<ProvinceVo> areaVo) {
        // Returns "" when either the province or the city id is not found; only the first matching
        // province is searched.
        String cityName = "";
        for (int i = 0; i < areaVo.size(); i++) {
            if (!areaVo.get(i).getProvinceId().equals(provId)) {
                continue;
            } else {
                for (int j = 0; j < areaVo.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = areaVo.get(i).getCityVoList().get(j);
                    if (cityVo.getCityId().equals(cityId)) {
                        cityName = cityVo.getCityName();
                        break;
                    } else {
                        continue;
                    }
                }
            }
            break;
        }

        return cityName;
    }

    // 通过省id、城市id和地区id查地区
    public String getDistrictName(Integer provId, Integer cityId, Integer districtId,
                                  List<ProvinceVo> areaVo) {
        // Descends province by id, city by id, then district by id, returning "" when any level
        // misses. Each district visited in the matching city is logged.
        String districtName = "";
        for (int i = 0; i < areaVo.size(); i++) {
            if (!areaVo.get(i).getProvinceId().equals(provId)) {
                continue;
            } else {
                for (int j = 0; j < areaVo.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = areaVo.get(i).getCityVoList().get(j);
                    if (!cityVo.getCityId().equals(cityId)) {
                        continue;
                    } else {
                        for (int k = 0; k < cityVo.getDistrictVoList().size(); k++) {
                            DistrictVo districtVo = cityVo.getDistrictVoList().get(k);
                            Log.i("districtVo", "districtVo = " + districtVo.getDistrictName());
                            if (districtVo.getDistrictId().equals(districtId)) {
                                districtName = districtVo.getDistrictName();
                                break;
                            } else {
                                continue;
                            }
                        }
                    }
                    break;
                }
            }
            break;
        }

        return districtName;
    }

    /**
     * Shows the address panel, fills the form from the loaded return info and rebuilds the area
     * label. A value equal to "" leaves its field as initialised. If any of the three area ids is
     * null or -1, the method returns before touching the label.
     */
    public void updateView() {
        return_address.setVisibility(View.VISIBLE);
        if (!"".equals(linkman)) {
            mReceiver_name.initData(linkman);

        }
        if (!"".equals(phone)) {
            mReceiver_phone.initData(phone);
        }
        if (!"".equals(address)) {
            mReceiver_address.initData(address);
        }
        if (!"".equals(zipCode)) {
            mReceiver_postcode.initData(zipCode);
        }
        if (tmpSelectProvId == null || tmpSelectProvId == -1 || tmpSelectCityId == null
            || tmpSelectCityId == -1 || tmpSelectDistrictId == null || tmpSelectDistrictId == -1) {
            return;
        }
        // Joins the names without separators and skips the city when its name equals the text
        // built so far. Example: province A, city A, district B gives AB, while province A, city
        // C, district B gives ACB. The looked-up city and district names are also stored in the
        // tmpSelect name fields.
        String area = "";
        if (tmpSelectProvId != null)
            area += getProvName(tmpSelectProvId, mAdressList);
        if (tmpSelectCityId != null) {
            tmpSelectCityName = getCityName(tmpSelectProvId, tmpSelectCityId, mAdressList);
            if (!area.equals(tmpSelectCityName))
                area += tmpSelectCityName;
        }
        if (tmpSelectDistrictId != null) {
            tmpSelectDistictName = getDistrictName(tmpSelectProvId, tmpSelectCityId,
                tmpSelectDistrictId, mAdressList);
            area += tmpSelectDistictName;
        }

        // When every lookup misses, the area text is empty and the existing label is kept.
        if (!"".equals(area)) {
            Return_area_choose.setText(area);
        }

    }

    /**
     * Validates mode 2's form in order and stops at the first problem, showing one ErrDialog. The
     * order is: contact present, phone present, phone valid as a mobile or landline number per
     * CheckUtils, area chosen, then address present.
     */
    private boolean checkInputContent() {
        if (StringUtils.isEmpty(mReceiver_name.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(ReturnCommonActivity.this, "请输入联系人！");
            errDialog.show();
            return false;
        }
        if (StringUtils.isEmpty(mReceiver_phone.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(ReturnCommonActivity.this, "请输入联系电话！");
            errDialog.show();
            return false;
        }
        if (!CheckUtils.isMobileNO(mReceiver_phone.getCurrVal())
            && !CheckUtils.isPhone(mReceiver_phone.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(ReturnCommonActivity.this,
                "联系电话格式不正确，请输入正确的手机号或固定电话！");
            errDialog.show();
            return false;
        }
        // The area counts as missing when its label text is empty or is still the 请选择 placeholder.
        if (Return_area_choose.getText() != null) {
            String text = Return_area_choose.getText().toString();
            if (StringUtils.isEmpty(text) || "请选择".equals(text)) {
                ErrDialog errDialog = new ErrDialog(ReturnCommonActivity.this, "请选择所在地区！");
                errDialog.show();
                return false;
            }
        }

        if (StringUtils.isEmpty(mReceiver_address.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(ReturnCommonActivity.this, "请输入详细地址！");
            errDialog.show();
            return false;
        }

        return true;
    }

    /**
     * List items open the same area picker as the area label.
     */
    @Override
    public void onItemListClick(ItemEditList item) {
        selectErea();
    }

    @Override
    public void onItemIsChangeListener(View v) {

    }

    /**
     * Supplies the body layout whose ids findview looks up.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.return_manager_common;
    }

    @Override
    public void onItemClick(int position) {

    }

}
