/*
 * Shows a guided shop-setup screen where the user fills in or corrects basic shop details, then
 * saves them and moves on to the parameter-settings step. Each time the screen resumes, a detail
 * request loads the shop, the address tree and the list of industries. The industry and area
 * fields are filled only through pickers, whose choices are kept in the professionCode and
 * tmpSelect fields until the Next button checks every field and shopSave sends the edited shop.
 * Pressing Back logs the user out and returns to the login screen instead of leaving the setup
 * flow.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditTextMuliteView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.app.manage.data.bo.ShopInitBo;
import com.ralsalor.retail.app.manage.data.bo.ShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.ProfessionVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开店引导
 *
 */
public class ShopGuideActivity extends  TitleActivity implements IWidgetClickListener{

    @BindView(R.id.shop_info_code)
    WidgetTextView shopInfoCode;
    @BindView(R.id.shop_info_name)
    WidgetEditTextView shopInfoName;
    @BindView(R.id.belong_guild)
    WidgetTextView belongGuild;
    @BindView(R.id.belong_area)
    WidgetTextView belongArea;
    @BindView(R.id.detail_address)
    WidgetEditTextMuliteView detailAddress;
    @BindView(R.id.shop_info_contacts)
    WidgetEditTextView shopInfoContacts;
    @BindView(R.id.shop_info_moblie)
    WidgetEditTextView shopInfoMoblie;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Shop returned by the last detail load. It is edited in place and sent back by shopSave, so
     * it must be loaded before Next is pressed.
     */
    private ShopVo mShopVo;
    /**
     * Code of the chosen industry. It stays 0 until the industry picker's confirm button sees a
     * non-null id.
     */
    private int professionCode;
    private SelectEreaDialog mSelectErea;

    /**
     * Area choice shared between the area picker and shopSave. The ids are seeded from the loaded
     * shop, and the names are set only when the area picker is confirmed.
     */
    private Integer tmpSelectCityId;
    private Integer tmpSelectDistrictId;
    private Integer tmpSelectProvId;
    private List<ProfessionVo> mProfessionVoList;

    private String tmpSelectCityName;
    private String tmpSelectDistictName;

    private SelectCategoryTypeDialog mProfessionDialog;
    /**
     * Industries converted for the picker. The list is created once and refilled on each load, so
     * it is never null.
     */
    private List<DicVo> dicVos =new ArrayList<>();
    private List<ProvinceVo> mAdressList;
    /**
     * Save request, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;
    /**
     * Detail request, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_add_shop_info);
        ButterKnife.bind(this);
        setTitleText("添加店家信息");
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on create, so returning from another screen refreshes
        // the shop, address and industry data.
        getRetialInfo();
    }

    private void initEvent(){
        // Caps the width of the area text, since a full province, city and district string can be
        // long.
        belongArea.setTextMaxWidth(400);
        belongGuild.setWidgetClickListener(this);
        belongArea.setWidgetClickListener(this);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus off the input widgets before their text is read.
                btnNext.requestFocus();
                // Checks run in screen order and stop at the first empty field, so only one error
                // dialog shows per tap.
                if (CommonUtils.isEmpty(shopInfoName.getOnNewText())) {
                    new ErrDialog(ShopGuideActivity.this, "店家名称不能为空，请重新输入！").show();
                    return;
                }
                if (CommonUtils.isEmpty(belongGuild.getOnNewText())) {
                    new ErrDialog(ShopGuideActivity.this, "所属行业不能为空，请重新输入！")
                            .show();
                    return;
                }
                if (CommonUtils.isEmpty(belongArea.getOnNewText())) {
                    new ErrDialog(ShopGuideActivity.this, "所在地区不能为空，请重新输入！")
                            .show();
                    return;
                }
                if (CommonUtils.isEmpty(detailAddress.getTxtContent().getText().toString())) {
                    new ErrDialog(ShopGuideActivity.this, "详细地址不能为空，请重新输入！")
                            .show();
                    return;
                }
                if (CommonUtils.isEmpty(shopInfoContacts.getTxtContent().getText().toString())) {
                    new ErrDialog(ShopGuideActivity.this, "联系人不能为空，请重新输入！")
                            .show();
                    return;
                }
                if (CommonUtils.isEmpty(shopInfoMoblie.getTxtContent().getText().toString())) {
                    new ErrDialog(ShopGuideActivity.this, "手机号码不能为空，请重新输入！")
                            .show();
                    return;
                }
                shopSave();

            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        // Appending "" turns a null tag into the string "null", which matches no case, so an
        // untagged widget does nothing.
        switch ((v.getTag() + "")) {
            case "belong_guild":
                selectIndustryDialog();
                break;
            case "belong_area":
                selectErea();
                break;
        }
    }

    /**
     * 获取店家详情
     */
    private void getRetialInfo() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SHOPDETAILBYID);
        // With no current shop, an empty shopId is sent.
        params.setParam("shopId", RetailApplication.getShopVo() != null ? RetailApplication.getShopVo().getShopId() : "");
        asyncHttpPost = new AsyncHttpPost(this, params, ShopInitBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                ShopInitBo shopInitBo = (ShopInitBo) obj;
                mShopVo = shopInitBo.getShop();
                mAdressList = shopInitBo.getAddressList();
                // Stores the address tree application-wide as well as keeping it here for the area
                // picker and id lookups.
                RetailApplication.setProvinceVo(mAdressList);

                // The city name is null only until the area picker is confirmed. Once the user has
                // picked an area, a reload on resume keeps that choice instead of resetting it to
                // the shop's saved ids.
                if (tmpSelectCityName == null) {
                    tmpSelectCityId = mShopVo.getCityId();
                    tmpSelectDistrictId = mShopVo.getCountyId();
                    tmpSelectProvId = mShopVo.getProvinceId();
                }
                mProfessionVoList = shopInitBo.getProfessionList();
                convertProfessionData();
                updateView();
            }

            @Override
            public void onFail(Exception e) {
                // Without shop data there is nothing to edit, so the screen closes.
                finish();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Only four fields are filled from the shop. Industry and area stay empty until chosen in
     * their pickers, which the Next checks require.
     */
    private void updateView() {
        shopInfoCode.setOldText(mShopVo.getCode());
        shopInfoName.setOldText(mShopVo.getShopName());
        shopInfoContacts.setOldText(mShopVo.getLinkman());
        shopInfoMoblie.setOldText(mShopVo.getPhone1());
    }

    /**
     * 保存
     */
    private void shopSave() {

        mShopVo.setShopName(shopInfoName.getOnNewText());
        mShopVo.setProfession(professionCode);
        mShopVo.setProvinceId(tmpSelectProvId);
        // Derives the city and district ids again from the chosen names rather than trusting the
        // stored ids. The district lookup needs the fresh city id, so the city must be resolved
        // first.
        tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
        mShopVo.setCityId(tmpSelectCityId);
        tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);
        mShopVo.setCountyId(tmpSelectDistrictId);
        mShopVo.setAddress(detailAddress.getTxtContent().getText().toString());
        mShopVo.setLinkman(shopInfoContacts.getTxtContent().getText().toString());
        mShopVo.setPhone1(shopInfoMoblie.getTxtContent().getText().toString());
        // A blank copy flag is sent as "0".
        if (CommonUtils.isEmpty(mShopVo.getCopyFlag())) {
            mShopVo.setCopyFlag("0");
        }
        RequestParameter params = new RequestParameter(true);
        params.setParam("interface_version", 2);
        params.setUrl(Constants.SHOPSAVE);
        params.setParam("operateType", "edit");
        // Puts synIsShop into the request with a null value.
        params.setParam("synIsShop", null);
        try {
            // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping
            // them. A JSONException here is only printed, and the request is then sent without the
            // shop parameter.
            params.setParam("shop", new JSONObject(new GsonBuilder().serializeNulls().create().toJson(mShopVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost1 = new AsyncHttpPost(this, params, ShopSaveBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // When the application's entity model is 1, the cached shop also gets the new
                // name. The application-level shop name is updated in every case.
                if (RetailApplication.getEntityModel() == 1){
                    RetailApplication.getShopVo().setShopName(mShopVo.getShopName());
                }
                RetailApplication.getInstance().setShopName(mShopVo.getShopName());
                Intent intent=new Intent(ShopGuideActivity.this,GuideParamSettingActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFail(Exception e) {
                // A failed save only logs the error, so the user stays on this screen and can
                // press Next again.
                e.printStackTrace();
            }
        });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        /** 带 CLEAR_TOP 标志重新进入时，跳转到后台详情页并结束本页 */
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            Intent i = new Intent();
            i.setClass(ShopGuideActivity.this, RetailBGdetailActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    /*** 对店铺所属行业进行选择 */
    private void selectIndustryDialog() {
        // An empty list means no industries came back from the last load.
        if (dicVos == null || dicVos.size() == 0) {
            ToastUtil.showLongToast(this, "所属行业信息为空，无法选择！");
        } else {
            // The industry picker is built once from dicVos and reused. Its title, visibility and
            // button listeners are set again on every show.
            if (mProfessionDialog == null) {
                mProfessionDialog = new SelectCategoryTypeDialog(this, dicVos, true, true);
            }
            mProfessionDialog.show();
            mProfessionDialog.getTitle().setText("所属行业");
            mProfessionDialog.getmManagerText().setVisibility(View.GONE);

            mProfessionDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String currentData = mProfessionDialog.getCurrentData();
                    if(mProfessionDialog.getCurrentKindCardId()!=null){
                        // The picker's id string is parsed as an int. A value that is not numeric
                        // throws NumberFormatException.
                        professionCode=Integer.valueOf(mProfessionDialog.getCurrentKindCardId());
                    }
                    // A blank selection leaves the displayed industry unchanged, though
                    // professionCode may still have been updated above.
                    if(!StringUtils.isEmpty(currentData)){
                        belongGuild.setNewText(currentData);
                    }
                    mProfessionDialog.dismiss();
                }
            });
            mProfessionDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mProfessionDialog.dismiss();
                }
            });
        }
    }

    public void selectErea() {
        // The address tree is null until the first detail load succeeds.
        if (mAdressList == null) {
            ToastUtil.showLongToast(this, "地址信息为空，无法选择！");
        } else {
            // A new picker is built on each open and then moved to the current province, city and
            // district ids, so it opens at the previous choice.
            mSelectErea = new SelectEreaDialog(this, mAdressList, 0,0,0);
            mSelectErea.show();
            mSelectErea.updateType(tmpSelectProvId,tmpSelectCityId,tmpSelectDistrictId);
            mSelectErea.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tmpSelectCityName=mSelectErea.getCurCityName();
                    tmpSelectDistictName=mSelectErea.getCurDistrictName();
                    tmpSelectProvId=mSelectErea.getCurProvinceId();
                    // The picker returns the province id but city and district names, so the ids
                    // are looked up by name in the address tree.
                    tmpSelectCityId=getCityID(tmpSelectProvId,tmpSelectCityName,mAdressList);
                    tmpSelectDistrictId=getDistrictID(tmpSelectProvId,tmpSelectCityId,tmpSelectDistictName,mAdressList);
                    belongArea.setNewText(mSelectErea.getSelectErea()) ;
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
    }

    /**
     * 将行业信息转化成dicvo，以便类型选择框
     */
    private void convertProfessionData() {
        // Leaves dicVos unchanged when the load returned no industry list.
        if (mProfessionVoList == null) {
            return;
        }
        // 每次回到页面都会重新加载，先清空避免重复
        dicVos.clear();
        for (ProfessionVo vo : mProfessionVoList) {
            DicVo dicVo = new DicVo();
            dicVo.setName(vo.getName());
            // The profession code is stored as the entry's value. The picker hands back that value
            // as the id that professionCode is parsed from.
            dicVo.setVal(vo.getCode());
            dicVos.add(dicVo);
        }
    }

    /**
     * Finds the name of the shop's current industry by matching its profession code. Returns null
     * when there is no list, no shop or no match.
     */
    private String getProfessionValue(){
        if(mProfessionVoList == null){
            return null;
        }
        for(ProfessionVo vo:mProfessionVoList){
            if(mShopVo != null && mShopVo.getProfession() == vo.getCode()){
                return vo.getName();
            }
        }
        return null;
    }


    /*** 获取cityid */
    public Integer getCityID(Integer pid, String cityName,List<ProvinceVo> mAdressList) {
        for (int i = 0; i < mAdressList.size(); i++) {
            if (mAdressList.get(i).getProvinceId().equals(pid)) {
                for (int j = 0; j < mAdressList.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = mAdressList.get(i).getCityVoList().get(j);
                    if (cityVo.getCityName().equals(cityName)) {
                        return cityVo.getCityId();
                    }
                }
                return null;
            }
        }
        return null;
    }

    /***
     * 获取 districtid
     */
    public Integer getDistrictID(Integer pid, Integer cid, String districtName,List<ProvinceVo> mAdressList) {
        for (int i = 0; i < mAdressList.size(); i++) {
            if (mAdressList.get(i).getProvinceId().equals(pid)) {
                for (int j = 0; j < mAdressList.get(i).getCityVoList().size(); j++) {
                    CityVo cityVo = mAdressList.get(i).getCityVoList().get(j);
                    if (cityVo.getCityId().equals(cid)) {
                        for (int k = 0; k < cityVo.getDistrictVoList().size(); k++) {
                            DistrictVo districtVo = cityVo.getDistrictVoList().get(k);
                            if (districtVo.getDistrictName().equals(districtName)) {
                                return districtVo.getDistrictId();
                            }
                        }
                        return 0;
                    }
                }
                return 0;
            }
        }
        return 0;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not go to an earlier screen here. It ends the whole session: the user is
        // logged out, then the shop when the entity model is 1 (or 2 with a shop present), or else
        // the organization.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            LoginInfoHelper.getInstance().getLoginResult().getUser().logOut();
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult()
                    .getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
                LoginInfoHelper.getInstance().getLoginResult().getShop().logOut();
            } else {
                LoginInfoHelper.getInstance().getLoginResult().getOrganization().logOut();
            }

            // Clears the session id, open activities, permissions and the saved auto-login and
            // password values, so the login screen cannot sign in again automatically.
            mApplication.setmSessionId("");
            RetailApplication.clearActivityList();
            RetailApplication.clearPermissions();
            SharedPreferences.Editor editor = getSharedPreferences(
                    "RETAIL_PREFERENCE_KEY", 0).edit();
            editor.putString("PREF_AUTO_LOGIN", "");
            editor.putString("PREF_PASSWORD", "");
            editor.putInt("NEXT_UPDATE", 0);
            editor.commit();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            // Returning true consumes the key, so the default Back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled when the screen is destroyed. Either may still be null if it
        // was never started.
        if (asyncHttpPost1!=null){
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost!=null){
            asyncHttpPost.cancel();
        }
    }
}
