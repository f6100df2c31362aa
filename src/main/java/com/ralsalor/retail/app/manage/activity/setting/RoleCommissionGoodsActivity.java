/*
 * Lets the user set or remove the commission ratio for one goods item (shown as a style when
 * industry kind is 101) inside a role's commission setup, then posts the change to the
 * role-commission save endpoint. Input arrives through the shared RetailApplication.objMap:
 * "roleCommission" holds the parent RoleCommissionVo, and "commissionAdd" holds either a picked
 * GoodsVo (operate "add") or an existing RoleCommissionDetailVo (any other operate), and that
 * entry is cleared once read. In add mode the current ratio is fetched from the server before save
 * mode is switched on; in edit mode it is formatted from the stored detail. save and delete clone
 * the detail, put the clone back under "commissionAdd", and requestServer sends it with the parent
 * record in one request; success leaves the returned id in objMap and returns RESULT_OK.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreOrderAddGoodsActivity;
import com.ralsalor.retail.app.manage.activity.weixin.goodsmanager.WeiXinCountWatcher;
import com.ralsalor.retail.app.manage.activity.weixin.goodsmanager.WeiXinEditTextLayout;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.app.manage.data.bo.CommissionBo;
import com.ralsalor.retail.app.manage.data.bo.RoleCommissionBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleCommissionGoodsActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Result codes of checkFloat(String): tooMany means more than two decimals, tooLess a trailing
     * point, tooBig more than six integer digits.
     */
    static final int noError = 0;
    static final int tooMany = 1;
    static final int tooLess = 2;
    static final int tooBig = 3;
    /**
     * Read-only field holding the barcode, or the style code for industry kind 101, limited to 13
     * characters.
     */
    private EditText tiaoma;
    private TextView name;
    private String operate;
    private RoleCommissionVo roleCommissionVo; // 主数据

    /**
     * save and delete work on clones of this object, so it keeps the values loaded at start.
     */
    private RoleCommissionDetailVo commissionVo; // 提成
    /**
     * Cleared and refilled with exactly one entry on each requestServer call before being
     * serialised.
     */
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetail; // 把CommissionVo扔进roleCommissionDetail

    private String token;
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost saveAsyncHttpPost;
    /**
     * Static and handed to WeiXinEditTextLayout through setWatcher, so each onCreate replaces the
     * watcher with one bound to the newest instance.
     */
    private static WeiXinCountWatcher countWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_goods_ticheng);
        showBackbtn();
        // Clicks on the title bar's right view reach onClick, whose title_right case runs save.
        this.mRight.setOnClickListener(this);
        countWatcher = new WeiXinCountWatcher(this);
        // The watcher is set on WeiXinEditTextLayout before initData fills any of the layouts.
        WeiXinEditTextLayout.setWatcher(countWatcher);
        initData();
    }

    private void initData() {
        // Only the exact value "add" takes the new-goods path; any other value, including null,
        // takes the edit path.
        operate = getIntent().getStringExtra("operate");
        HashMap<String, Object> objMap = RetailApplication.objMap;
        roleCommissionDetail = new ArrayList<RoleCommissionDetailVo>();
        roleCommissionVo = (RoleCommissionVo) objMap.get("roleCommission");
        // Industry kind 101 relabels the section for styles; the same check repeats inside each
        // branch because initViews and the edit branch set their own title.
        if (RetailApplication.getIndustryKind() == 101) {
            TextView titleText = (TextView) findViewById(R.id.goods_title_text);
            titleText.setText(getString(com.ralsalor.retail.member.R.string.member_style_name));
        }
        if ("add".equals(operate)) {
            initViews();
        }
        else {
            // In edit mode "commissionAdd" holds a RoleCommissionDetailVo; a null entry leaves
            // name, barcode and ratio blank.
            commissionVo = (RoleCommissionDetailVo) objMap.get("commissionAdd");
            setTitleText(getString(R.string.goods_detail));
            if (RetailApplication.getIndustryKind() == 101) {
                TextView titleText = (TextView) findViewById(R.id.goods_title_text);
                titleText.setText(getString(com.ralsalor.retail.member.R.string.member_style_name));
            }
            name = (TextView) findViewById(R.id.name);
            name.setText(commissionVo != null ? commissionVo.getGoodsName() : "");
            if (RetailApplication.getIndustryKind() == 101) {
                tiaoma = setEditTextContent(R.id.tiaoma, getString(com.ralsalor.retail.member.R.string.styleCode),
                        commissionVo != null ? commissionVo.getGoodsBar() : "", getString(R.string.NOT_NECESSARY),
                        InputType.TYPE_CLASS_NUMBER, 13);
            }
            else {
                tiaoma = setEditTextContent(R.id.tiaoma, getString(R.string.barCode),
                        commissionVo != null ? commissionVo.getGoodsBar() : "", getString(R.string.NOT_NECESSARY),
                        InputType.TYPE_CLASS_NUMBER, 13);
            }
            tiaoma.setTextColor(getResources().getColor(R.color.not_necessary));
            String valueStr = "";
            if (commissionVo != null && commissionVo.getCommissionRatio() != null) {
                // "#0.00" always prints two decimals, so a stored 5 shows as "5.00" and 0.5 as
                // "0.50".
                final DecimalFormat df = new DecimalFormat("#0.00");
                valueStr = df.format(commissionVo.getCommissionRatio());
            }
            // maxLength 5 makes setEditTextContent install an unsigned decimal key listener and a
            // 6-character filter on the ratio field.
            setEditTextContent(R.id.ticheng, getString(R.string.GOODS_TICHENG), valueStr, getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 5);
            // The delete button exists only in edit mode, because a freshly picked goods item has
            // no saved detail to remove.
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
            findViewById(R.id.delete).setOnClickListener(this);
            // Clears the handoff entry once it has been read; save later writes its clone back
            // under the same key.
            objMap.put("commissionAdd", null);
        }
        // Name and barcode are display-only in both modes, so the ratio is the only value the user
        // can change.
        name.setEnabled(false);
        name.setFocusable(false);
        tiaoma.setEnabled(false);
        tiaoma.setFocusable(false);
    }

    private void initViews() {
        HashMap<String, Object> objMap = RetailApplication.objMap;
        // In add mode "commissionAdd" carries the picked GoodsVo; without one the method returns
        // and none of the fields are filled.
        GoodsVo goodsVo = (GoodsVo) objMap.get(("commissionAdd"));
        if (goodsVo == null) {
            return;
        }
        setTitleText(getString(R.string.goods_detail));
        if (RetailApplication.getIndustryKind() == 101) {
            TextView titleText = (TextView) findViewById(R.id.goods_title_text);
            titleText.setText(getString(com.ralsalor.retail.member.R.string.member_style_name));
        }
        name = (TextView) findViewById(R.id.name);
        name.setText(goodsVo.getGoodsName() != null ? goodsVo.getGoodsName() : "");
        // getBarcode is tried first, and getBarCode is used only when that returns null.
        String bar = goodsVo.getBarcode();
        if (bar == null) {
            bar = goodsVo.getBarCode();
        }
        if (RetailApplication.getIndustryKind() == 101) {
            tiaoma = setEditTextContent(R.id.tiaoma, getString(com.ralsalor.retail.member.R.string.styleCode),
                    bar != null ? bar : "", getString(R.string.NOT_NECESSARY), InputType.TYPE_CLASS_NUMBER, 13);
        }
        else {
            tiaoma = setEditTextContent(R.id.tiaoma, getString(R.string.barCode), bar != null ? bar : "",
                    getString(R.string.NOT_NECESSARY), InputType.TYPE_CLASS_NUMBER, 13);
        }
        tiaoma.setTextColor(getResources().getColor(R.color.not_necessary));
        // A new detail is built from the goods with no ratio; save reads the ratio from the field,
        // not from this object.
        commissionVo = new RoleCommissionDetailVo();
        commissionVo.setGoodsId(goodsVo.getGoodsId());
        commissionVo.setGoodsName(goodsVo.getGoodsName());
        commissionVo.setGoodsBar(bar);
        getGoodsDetail(goodsVo);
        objMap.put("commissionAdd", null);
    }

    // 获得商品详细信息
    private void getGoodsDetail(GoodsVo goodsVo) {
        // shopId and roleCommissionId come from the launching intent, while goodsId and goods type
        // come from the picked goods.
        String shopId = getIntent().getStringExtra("shopId");
        String roleCommissionId = getIntent().getStringExtra("roleCommissionId");
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ROLE_COMMISSION_GETROLECOMMISSIONDETAIL);
        parameter.setParam("roleCommissionId", roleCommissionId);
        parameter.setParam("shopId", shopId);
        parameter.setParam("goodsId", goodsVo.getGoodsId());
        parameter.setParam("goodsType", goodsVo.getType());
        asyncHttpPost = new AsyncHttpPost(this, parameter, CommissionBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                CommissionBo commissionBo = (CommissionBo) response;
                // A null response leaves the ratio field unfilled and save mode off.
                if (commissionBo != null) {
                    String valueStr = "";
                    // Zero counts as unset because compareTo ignores scale: 0 or 0.00 gives an
                    // empty field, while 12.5 is shown as "12.5" by toString.
                    if (commissionBo.getCommissionRatio() != null
                            && commissionBo.getCommissionRatio().compareTo(BigDecimal.ZERO) != 0) {
                        valueStr = commissionBo.getCommissionRatio().toString();
                    }
                    setEditTextContent(R.id.ticheng, getString(R.string.GOODS_TICHENG), valueStr,
                            getString(R.string.NECESSARY), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 5);
                    // Save mode is switched on only after the detail has loaded, so in add mode a
                    // save cannot start before the ratio field exists.
                    change2saveMode();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_right:
            save();
            break;
        case R.id.delete:
            // The prompt embeds the goods name, and delete runs only from the dialog callback.
            DialogUtils.showOpInfo(RoleCommissionGoodsActivity.this, "确定删除[" + name.getText().toString() + "]" + "吗?",
                    getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String value, Object... parms) {
                            delete();
                        }
                    });
            break;
        case R.id.help:
            // 帮助
            break;
        default:
            break;
        }
    }

    private void save() {
        try {
            // A clone is used so that commissionVo keeps its loaded values when validation stops
            // the save.
            RoleCommissionDetailVo commissionAdd = (RoleCommissionDetailVo) commissionVo.clone();
            commissionAdd.setEntityId(RetailApplication.getMBrandEntityId());
            // Entity model 2 with no current shop uses the organisation id as the shop id; every
            // other case takes the current shop's id.
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {
                commissionAdd.setShopId(RetailApplication.getOrganizationVo().getId());
            }
            else {
                commissionAdd.setShopId(RetailApplication.getShopVo().getShopId());
            }
            // An empty field shows a toast on the ratio input and yields null, which ends the save
            // at the next check.
            String percent = getValueStringFromTextView(R.id.ticheng, true,
                    getString(R.string.TICHENG_BILI_NULL_ERROR));
            if (StringUtils.isEmpty(percent)) {
                return;
            }
            BigDecimal ratio1 = new BigDecimal(percent);
            BigDecimal ratio2 = new BigDecimal(100);
            // compareTo returns 1 only when the ratio is greater, so 100 passes and 100.01 is
            // rejected.
            if (ratio1.compareTo(ratio2) == 1) {
                ErrDialog errDialog = new ErrDialog(this, getString(R.string.TICHENG_BILI_ERR), 1);
                errDialog.show();
                return;
            }
            // The format check runs after the range check, so "150.123" reports the range error
            // first.
            if (!CheckUtils.check3Number(percent)) {
                ErrDialog errDialog1 = new ErrDialog(this, getString(R.string.TICHENG_BILI_ERROR), 1);
                errDialog1.show();
                return;
            }
            commissionAdd.setCommissionRatio(new BigDecimal(percent));
            // In add mode the screen that picked the item is closed as well: the style list for
            // kind 101, the goods picker otherwise. Goods type 2 marks the item as a style.
            if ("add".equals(operate)) {
                commissionAdd.setOperateType("add");
                if (RetailApplication.getIndustryKind() == 101) {
                    commissionAdd.setGoodsType((byte) 2);
                    RoleCommissionStyleListActivity.instance.finish();
                }
                else {
                    StoreOrderAddGoodsActivity.instance.finish();
                }
            }
            else {
                commissionAdd.setOperateType("edit");
            }
            HashMap<String, Object> objMap = RetailApplication.objMap;
            // The clone is published under "commissionAdd" before the request, so the calling
            // screen can read it.
            objMap.put("commissionAdd", commissionAdd);
            // The operation sent comes from objMap "operateType", not from operate; requestServer
            // overwrites the clone's operateType with the same value.
            if ("add".equals(objMap.get("operateType"))) {
                requestServer("add", commissionAdd);
            }
            else {
                requestServer("edit", commissionAdd);
            }

        }
        catch (CloneNotSupportedException e1) {
        }
    }

    private void delete() {
        try {
            // The clone is marked "del", published under "commissionAdd" and sent through the same
            // save endpoint as adds and edits.
            RoleCommissionDetailVo Add = (RoleCommissionDetailVo) commissionVo.clone();
            Add.setOperateType("del");
            RetailApplication.objMap.put("commissionAdd", Add);
            Add.getPosition();
            requestServer("del", Add);
        }
        catch (CloneNotSupportedException e) {
            ErrDialog errDialog = new ErrDialog(this, "删除失败!", 1);
            errDialog.show();
        }
        finally {
            // finish runs right after the request starts, and also after a clone failure.
            finish();
        }
    }

    /**
     * Sends the parent record and a one-entry detail list in one save request; the parent is
     * always marked as a goods commission with commission turned on.
     */
    private void requestServer(String operateType, RoleCommissionDetailVo commission) {
        RequestParameter request = new RequestParameter(true);
        request.setUrl(Constants.ROLE_COMMISSION_SAVE);
        try {
            if (roleCommissionDetail != null) {
                roleCommissionDetail.clear();
            }
            roleCommissionDetail.add(commission);
            commission.setOperateType(operateType);
            roleCommissionVo.setIsCommission((short) 1); // 启用提成
            roleCommissionVo.setCommissionType((short) 4); // 商品提成
            // The parent is serialised with null fields kept, while the detail list uses a default
            // Gson, which leaves null fields out.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            Gson gson = builder.create();
            JSONObject roleCommission = new JSONObject(gson.toJson(roleCommissionVo));
            request.setParam("roleCommission", roleCommission);
            JSONArray roleCommissionDetailVos = new JSONArray(new Gson().toJson(roleCommissionDetail));
            request.setParam("roleCommissionDetail", roleCommissionDetailVos);
            request.setParam("isOptimize", true);
        }
        catch (JSONException e) {
            // A JSONException returns before any request is sent, and the user gets no message.
            return;
        }
        // opUserId is added outside the try block, so it is set only when both JSON conversions
        // succeeded.
        request.setParam("opUserId", RetailApplication.getMUserInfo().getUserId());
        saveAsyncHttpPost = new AsyncHttpPost(this, request, RoleCommissionBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // Leaves "isAdd" and the returned roleCommissionId in objMap for the caller, then
                // returns RESULT_OK.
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

    /**
     * Reads the child view R.id.second inside the layout found by tvId. Empty text returns null
     * and, when type is true, shows msg in a toast anchored on that child; any other text is
     * returned unchanged.
     */
    private String getValueStringFromTextView(int tvId, boolean type, String msg) {
        View goodLayout = findViewById(tvId);
        TextView highlightLabel = (TextView) goodLayout.findViewById(R.id.second);
        String valueStr = highlightLabel.getText().toString();
        if (valueStr.length() == 0) {
            if (type) {
                ToastUtil.showShortToast(RoleCommissionGoodsActivity.this, msg, highlightLabel);
            }
            return null;
        }
        return valueStr;
    }

    /**
     * Checks run in order and stop at the first failure with a toast: a negative value, a value
     * above limit, then the string format. For example, "123.456" with limit 1000 passes the first
     * two checks, gets tooMany, and shows XIAOSHU_ERROR_TOO_LONG.
     */
    protected boolean checkFloat(String filed, float current, String label, float limit, View errorEt) {
        if (current < 0) {
            ToastUtil.showShortToast(RoleCommissionGoodsActivity.this, label + getString(R.string.XIAOSHU_NEGTIVE),
                    errorEt);
            return false;
        }

        if (current > limit) {
            // A limit of exactly 100 selects the three-digit message; any other limit selects the
            // six-digit one.
            if (limit == 100) {
                ToastUtil.showShortToast(RoleCommissionGoodsActivity.this,
                        label + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_3), errorEt);
            }
            else {
                ToastUtil.showShortToast(RoleCommissionGoodsActivity.this,
                        label + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_6), errorEt);
            }
            return false;
        }

        int bug = checkFloat(filed);
        String error = "";
        if (bug != noError) {
            if (bug == tooLess) {
                error = label + getString(R.string.XIAOSHU_ERROR_TOO_SHORT);
            }
            else if (bug == tooBig) {
                error = label + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_6);
            }
            else {
                error = label + getString(R.string.XIAOSHU_ERROR_TOO_LONG);
            }
            ToastUtil.showShortToast(RoleCommissionGoodsActivity.this, error, errorEt);
            return false;
        }
        return true;
    }

    /**
     * 填充EditText
     *
     * @param id
     * @param title
     * @param hint
     * @param style
     * @param maxLenght
     */
    private EditText setEditTextContent(int id, String title, String value, String hint, int style, int maxLenght) {
        // Shorthand that sets neither the percent flag nor the price flag.
        return setEditTextContent(id, title, value, hint, style, false, false, maxLenght);
    }

    /**
     * 填充EditText
     *
     * @param id
     * @param title
     * @param hint
     * @param style
     * @param isPercent
     * @param isPrice
     * @param maxLenght
     */
    private EditText setEditTextContent(int id, String title, String value, String hint, int style, boolean isPercent,
                                        boolean isPrice, int maxLenght) {
        WeiXinEditTextLayout item = (WeiXinEditTextLayout) findViewById(id);
        item.init(title, value, hint, style, maxLenght);
        // Lengths 9 and 5 get a DigitsKeyListener that allows no sign but allows a decimal point.
        // Length 5 also gets a filter of 6 characters, which is exactly enough for "100.00".
        if (maxLenght == 9) // 价格
        {
            item.getInputText().setKeyListener(new DigitsKeyListener(false, true));
        }
        else if (maxLenght == 5) // 百分比
        {
            item.getInputText().setKeyListener(new DigitsKeyListener(false, true));
            item.getInputText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght + 1)
            });
        }

        // The item is hidden only when the hint is the UNEDITABLE text and the value is null or
        // equals the EMPTY_STRING resource.
        if (hint.equals(getString(R.string.UNEDITABLE)) && ((value == null) || value.equals(getString(R.string.EMPTY_STRING)))) {
            item.setVisibility(View.GONE);
        }
        else {
            item.setVisibility(View.VISIBLE);
            // Visible items are made editable and their flags reset; initData disables tiaoma
            // again after this returns.
            item.setEditable(true);
            item.setPercent(isPercent);
            item.setPrice(isPrice);
            item.clearSaveFlag();
        }
        return item.getInputText();
    }

    /**
     * 检测数字是否合法
     *
     * @param str
     * @return
     */
    protected int checkFloat(String str) {
        // Examples: "1234567" gives tooBig, "12." gives tooLess, "12.345" gives tooMany, and ".5"
        // gives noError because the point is at index 0 and one digit follows it.
        int index = str.indexOf('.');
        if (index == -1) {
            if (str.length() > 6) {
                return tooBig;
            }
            return noError;
        }
        // 小于1时候不要求加0
        else if (index > 6) {
            // A point after more than six digits, as in "1234567.5", means the integer part is too
            // long.
            return tooBig;
        }

        else if (str.length() - index == 1) {
            return tooLess;
        }
        else if (str.length() - index > 3) {
            return tooMany;
        }
        return noError;
    }

}
