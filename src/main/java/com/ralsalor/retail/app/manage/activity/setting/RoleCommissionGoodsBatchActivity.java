/*
 * Applies one commission ratio to a batch of detail records passed in the intent extra
 * "roleCommissionDetailVos" and saves them with the parent role commission taken from objMap
 * "roleCommission". When the title-bar save is pressed, the entered ratio must be non-empty, parse
 * as a BigDecimal, be no more than 100 and pass CheckUtils.check3Number. The ratio, entity id and
 * shop id are then stamped on each record, and the list is published to objMap and posted in one
 * request. On success the activity leaves "isAdd" and the returned id in objMap and returns
 * RESULT_OK.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.app.manage.data.bo.RoleCommissionBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleCommissionGoodsBatchActivity extends TitleActivity implements View.OnClickListener {
    private ItemEditText ratio;
    private RoleCommissionVo roleCommission;
    private ArrayList<String> goodIds;
    /**
     * Starts as an empty list but is replaced in initData by the intent extra, which can be null.
     */
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetailVos = new ArrayList<RoleCommissionDetailVo>();
    private AsyncHttpPost saveAsyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_goods_ticheng_batch);
        setTitleText("批量设置提成比例");
        change2AddSaveMode();
        mRight.setOnClickListener(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        roleCommissionDetailVos = (ArrayList<RoleCommissionDetailVo>) getIntent().getSerializableExtra(
                "roleCommissionDetailVos");
        ratio = (ItemEditText) findViewById(R.id.ratio);
        ratio.initLabel(getString(R.string.GOODS_TICHENG), "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Six characters is enough for the largest accepted value, "100.00".
        ratio.setMaxLength(6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_right:
            String percent = ratio.getCurrVal();
            // Each failed check shows an error dialog and returns, so nothing is stamped or sent.
            if (StringUtils.isEmpty(percent)) {
                ErrDialog errDialog = new ErrDialog(this, getString(R.string.TICHENG_BILI_NULL_ERROR), 1);
                errDialog.show();
                return;
            }
            BigDecimal ratio1;
            try {
                ratio1 = new BigDecimal(percent);
            }
            catch (NumberFormatException e) {
                ErrDialog errDialog = new ErrDialog(this, getString(R.string.TICHENG_BILI_ERROR), 1);
                errDialog.show();
                return;
            }
            BigDecimal ratio2 = new BigDecimal(100);
            // compareTo returns 1 only when the value is greater, so exactly 100 is accepted.
            if (ratio1.compareTo(ratio2) == 1) {
                ErrDialog errDialog = new ErrDialog(this, getString(R.string.TICHENG_BILI_ERR), 1);
                errDialog.show();
                return;
            }
            if (!CheckUtils.check3Number(percent)) {
                ErrDialog errDialog = new ErrDialog(this, getString(R.string.TICHENG_BILI_ERROR), 1);
                errDialog.show();
                return;
            }
            // Each record gets its own BigDecimal. A null or empty list skips stamping, but the
            // save request is still sent.
            if (roleCommissionDetailVos != null && roleCommissionDetailVos.size() > 0) {
                for (RoleCommissionDetailVo rcd : roleCommissionDetailVos) {
                    rcd.setCommissionRatio(new BigDecimal(percent));
                    rcd.setEntityId(RetailApplication.getMBrandEntityId());
                    // Same shop rule as the single-item screen: entity model 2 with no current
                    // shop uses the organisation id.
                    if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {
                        rcd.setShopId(RetailApplication.getOrganizationVo().getId());
                    }
                    else {
                        rcd.setShopId(RetailApplication.getShopVo().getShopId());
                    }
                }
            }
            // The stamped list is published before the request, so it is in objMap even if the
            // save fails.
            RetailApplication.objMap.put("roleCommissionDetailVos", roleCommissionDetailVos);
            requestServer(roleCommissionDetailVos);
            break;
        default:
            break;
        }
    }

    private void requestServer(ArrayList<RoleCommissionDetailVo> commission) {
        RequestParameter request = new RequestParameter(true);
        request.setUrl(Constants.ROLE_COMMISSION_SAVE);
        // The parent is read from objMap when the request is built, and the two flags below are
        // set on that shared object.
        roleCommission = (RoleCommissionVo) RetailApplication.objMap.get("roleCommission");
        try {
            roleCommission.setIsCommission((short) 1); // 启用提成
            roleCommission.setCommissionType((short) 4); // 商品提成
            // The parent keeps its null fields in the JSON, while the detail list uses a default
            // Gson and leaves them out.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            Gson gson = builder.create();
            JSONObject roleCommissions = new JSONObject(gson.toJson(roleCommission));
            request.setParam("roleCommission", roleCommissions);
            JSONArray roleCommissionDetailVos = new JSONArray(new Gson().toJson(commission));
            request.setParam("roleCommissionDetail", roleCommissionDetailVos);
            request.setParam("isOptimize", true);
        }
        catch (JSONException e) {
            return;
        }
        request.setParam("opUserId", RetailApplication.getMUserInfo().getUserId());
        saveAsyncHttpPost = new AsyncHttpPost(this, request, RoleCommissionBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // On success the caller gets "isAdd", the saved roleCommissionId and RESULT_OK.
                RetailApplication.objMap.put("isAdd", true);
                RoleCommissionBo roleCommissionBo = (RoleCommissionBo) response;
                String roleCommissionId = roleCommissionBo.getRoleCommissionId();
                RetailApplication.objMap.put("roleCommissionId", roleCommissionId);

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        saveAsyncHttpPost.execute();
    }



}
