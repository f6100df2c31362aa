/*
 * Shows and edits one role's sales-commission setting: an on/off radio, a commission way (types 1
 * to 4), one amount or ratio box for types 2 and 3, and a paged per-goods ratio list for type 4.
 * onCreate reads the role and shop ids, wires the widgets, sizes the change flags, then calls
 * getRoleDetail, whose callback fills the widgets and appends each page of rows into
 * roleCommissionDetailCopy. The adapter shows that list and save sends it. Goods are added through
 * other screens under ADD_REQUEST, and rows are edited under EDIT_REQUST; onActivityResult reads
 * their results from the shared RetailApplication.objMap. hidView picks the visible widgets for
 * the current type, and changeTitle switches the title to save mode while a visible widget holds a
 * change.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsalor.lib.widget.pulltorefresh.markmao.XListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreOrderAddGoodsActivity;
import com.ralsalor.retail.app.manage.activity.setting.adapter.RoleCommissionDetailAdapter;
import com.ralsalor.retail.app.manage.activity.weixin.goodsmanager.ListEntity;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.app.manage.data.bo.CommissionBo;
import com.ralsalor.retail.app.manage.data.bo.RoleCommissionBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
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

/**
 * Implements every listener its widgets need, so radio, change, list-click, click and XListView
 * paging callbacks all land in this class.
 */
public class RoleCommissionActivity extends TitleActivity implements
        IItemRadioChangeListener, IItemIsChangeListener, IItemListListener,
        View.OnClickListener, XListView.IXListViewListener {

    /**
     * Each entry is a label, a colon and the type id; getCommissionsWay keeps the text before the
     * last colon, and the confirm callback parses the id with Short.valueOf, so the id part must
     * stay numeric.
     */
    private final String[] commissionsWayArray = {"使用商品提成比例:1", "按单提成:2", "按销售额提成:3", "按商品设置提成:4"};
    // 页面控件
    private ItemEditRadio saleCommissionsRadio;
    /**
     * Shows the chosen way's label; save refuses to continue while its current value is empty.
     */
    private ItemEditList commissionsWay;
    private RelativeLayout commissionsGoodsTitle;
    private XListView listView;
    private ImageView getDown;
    /**
     * One box serves two meanings: the per-order amount for type 2 and the sales ratio for type 3;
     * hidView relabels it and resets its length limit each time the type changes.
     */
    private ItemEditText commissionsRatioEdit;
    private ItemTextView roleText;
    private InfoSelectorDialog commissionsWayDialog;
    // 数据项是否改变标识
    private boolean[] isChange;
    /**
     * Incremented once per tracked widget in findViews (three in all), then used by initViews to
     * size isChange; indices 0, 1 and 2 belong to the radio, the way list and the ratio box.
     */
    private int changeCount;

    /**
     * Starts from the intent extra, but getRoleDetail replaces it with any "roleCommissionId"
     * found in objMap; it is sent with the find request and to both add-goods screens.
     */
    private String roleCommissionId;
    private String entityId;
    /**
     * Set in setInitDatas to either the shop id or the organization id, and passed to the
     * add-goods screens.
     */
    private String shopId;
    /**
     * Built on the first save and then reused, so repeated save attempts from the same screen send
     * the same token.
     */
    private String token;
    // 请求
    private AsyncHttpPost asyncHttpPost1, asyncHttpPost2;
    // 标识
    private final int ADD_REQUEST = 1001;
    /**
     * Handed to the adapter; onActivityResult treats results under this code as a single-row edit
     * or delete.
     */
    private final int EDIT_REQUST = 1002;
    /**
     * Commission way 1 to 4, defaulting to 1; it comes from the loaded record or the selector
     * dialog and drives hidView and save's validation.
     */
    private short currentType = 1;

    /**
     * Holds only the latest page from the server; it is cleared before each new page is added.
     */
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetail = new ArrayList<RoleCommissionDetailVo>();
    /**
     * Accumulates every loaded page plus local adds, edits and deletes; the adapter is bound to it
     * and save serializes it, clearing it first for types 1 to 3 and when commission is off, so an
     * empty array is sent then.
     */
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetailCopy = new ArrayList<RoleCommissionDetailVo>();
    private RoleCommissionDetailAdapter roleAdapter;
    private RoleCommissionVo roleCommission;
    /**
     * Two-decimal display of the loaded amount or ratio, e.g. 5 becomes "5.00" and 12.345 becomes
     * "12.35" (DecimalFormat's default HALF_EVEN rounding).
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * currentPage is the next page to request; tempSize and flagSize hold list scroll positions
     * that onLoad uses to keep the user's place after loading.
     */
    private int currentPage = 1, tempSize, flagSize;
    /**
     * True when the loaded type is 4 (and before the first load); it gates paging in onLoad and
     * chooses how onActivityResult merges added rows.
     */
    private boolean flag = true;
    private ListEntity type;
    private ImageView help;
    private String operateType;

    /**
     * Posts onLoad after a short delay once a pull gesture is reported.
     */
    private Handler mHandler = new Handler();
    private boolean initFlg;

    /**
     * The order of steps matters: findViews counts the tracked widgets before initViews sizes
     * isChange, and getRoleDetail runs last because its callback writes into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_role_ticheng);
        showBackbtn();
        setInitDatas();
        findViews();
        initViews();
        initEvent();
        // 初始化数据
        getRoleDetail();
    }

    /**
     * Only pull-up loading is enabled; its events come back to this activity's onLoadMore.
     */
    private void initEvent() {
        // 加载xlv
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);

    }

    /**
     * Entity model 1, or model 2 with a current shop, uses the shop id; every other case uses the
     * organization id.
     */
    private void setInitDatas() {
        roleCommissionId = getIntent().getStringExtra("roleCommissionId");
        entityId = RetailApplication.getMBrandEntityId();
        if (1 == RetailApplication.getEntityModel()
                || (RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
    }

    /**
     * Each tracked widget registers the change listener and bumps changeCount right after; a new
     * tracked widget also needs a case in onItemIsChangeListener and a check in changeTitle.
     */
    private void findViews() {
        listView = (XListView) this.findViewById(R.id.listview);

        roleText = (ItemTextView) this.findViewById(R.id.role_text);
        roleText.initLabel(getString(com.ralsalor.retail.member.R.string.role), "");

        saleCommissionsRadio = (ItemEditRadio) this
                .findViewById(R.id.sale_commissions_radio);
        saleCommissionsRadio.initLabel(
                getString(com.ralsalor.retail.member.R.string.sales_commissions), "", this);
        saleCommissionsRadio.setIsChangeListener(this);
        changeCount++;
        commissionsWay = (ItemEditList) this
                .findViewById(R.id.commissions_way);
        commissionsWay.initLabel(getString(com.ralsalor.retail.member.R.string.role_commission_type), "", true, this);
        commissionsWay.setIsChangeListener(this);

        changeCount++;
        commissionsRatioEdit = (ItemEditText) this
                .findViewById(R.id.commissions_ratio_edit);
        commissionsRatioEdit.initLabel(getString(com.ralsalor.retail.member.R.string.role_commission_ratio), "",
                true, InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        commissionsRatioEdit.setIsChangeListener(this);
        changeCount++;
        commissionsGoodsTitle = (RelativeLayout) this
                .findViewById(R.id.commissions_goods_title);
        getDown = (ImageView) this.findViewById(R.id.get_down);
        getDown.setOnClickListener(this);
        // The footer holding the add link sits at the end of the goods list and opens addGoods.
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.setting_role_commissions_footer, null);
        listView.addFooterView(footerView);
        footerView.findViewById(R.id.add_text).setOnClickListener(this);
        // The title's right button is also handled by onClick.
        mRight.setOnClickListener(this);
        help = (ImageView) this.findViewById(R.id.help);
        help.setOnClickListener(this);
        // The help icon is shown only for industry kind 102 in entity model 1; the null check
        // comes first so the comparison never unboxes a null.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && 1 == RetailApplication.getEntityModel()) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after findViews; with changeCount still zero the array would be empty and
     * onItemIsChangeListener would index past its end.
     */
    private void initViews() {
        // 数据项是否有改变
        isChange = new boolean[changeCount];
        for (int i = 0; i < changeCount; i++) {
            isChange[i] = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                save();
                break;
            // Scrolls the goods list to its last row.
            case R.id.get_down:
                if (roleCommissionDetail.size() > 0) {
                    listView.setSelection(roleCommissionDetailCopy.size() - 1);
                }
                break;
            case R.id.add_text:
                addGoods();
                break;
            case R.id.help:
                Intent intent = new Intent(this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.employee_role_commission));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.employee_module));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Industry kind 102 picks goods through StoreOrderAddGoodsActivity with flag "commissionAdd";
     * every other kind uses RoleCommissionStyleListActivity. Both return under ADD_REQUEST, and
     * onActivityResult reads their rows from objMap.
     */
    private void addGoods() {

        if (RetailApplication.getIndustryKind() == 102) {
            Intent intent = new Intent(this,
                    StoreOrderAddGoodsActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("isPrice", "false");
            intent.putExtra("flag", "commissionAdd");
            intent.putExtra("roleCommissionId", roleCommissionId);
            startActivityForResult(intent, ADD_REQUEST);
        } else {
            Intent intent = new Intent(this,
                    RoleCommissionStyleListActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("roleCommissionId", roleCommissionId);
            startActivityForResult(intent, ADD_REQUEST);
        }

    }

    // 保存并提交后台
    private void save() {
        // "1" means commission is on. Each validation failure shows a dialog and returns before
        // any request is built; a record that never loaded (roleCommission null) makes save return
        // silently.
        if ("1".equals(saleCommissionsRadio.getCurrVal())) {
            if (roleCommission == null)
                return;
            roleCommission.setIsCommission((short) 1);
            if (StringUtils.isEmpty(commissionsWay.getCurrVal())) {

                new ErrDialog(this,
                        getString(R.string.INPUT_RIGHT_TYPE), 1).show();
                return;
            }
            roleCommission.setCommissionType(currentType);
            // For types 1 to 3 the detail list is cleared, so the server receives an empty detail
            // array, and the fields the type does not use are set to null.
            if (currentType == 1) {

                roleCommissionDetailCopy.clear();
                roleCommission.setCommissionPrice(null);
                roleCommission.setCommissionRatio(null);
            } else if (currentType == 2) {

                if (StringUtils.isEmpty(commissionsRatioEdit.getCurrVal())) {
                    new ErrDialog(this,
                            getString(R.string.TICHENG_JINE_NULL_ERROR), 1).show();
                    return;
                }
                // The amount is checked with CheckUtils.isPrice before BigDecimal parses it, so
                // rejected text never reaches the constructor.
                if (!CheckUtils.isPrice(commissionsRatioEdit.getCurrVal())) {
                    new ErrDialog(this,
                            getString(R.string.TICHENG_JINE_ERR), 1).show();
                    return;
                }
                roleCommission.setCommissionPrice(new BigDecimal(
                        commissionsRatioEdit.getCurrVal()));
                roleCommissionDetailCopy.clear();
                roleCommission.setCommissionRatio(null);
            } else if (currentType == 3) {

                if (StringUtils.isEmpty(commissionsRatioEdit.getCurrVal())) {
                    new ErrDialog(this,
                            getString(R.string.TICHENG_BILI_NULL_ERROR), 1).show();
                    return;
                }
                // compareTo returns 1 only when the value is strictly greater, so exactly 100 is
                // accepted: "100" passes and "100.01" is rejected. check3Number runs before the
                // string is parsed, so text that BigDecimal cannot parse shows a dialog instead of
                // throwing.
                if (!CheckUtils.check3Number(commissionsRatioEdit.getCurrVal())) {
                    new ErrDialog(this,
                            getString(R.string.TICHENG_BILI_ERROR), 1).show();
                    return;
                }

                if (new BigDecimal(commissionsRatioEdit.getCurrVal()).compareTo(new BigDecimal(100)) == 1) {
                    new ErrDialog(this,
                            getString(R.string.TICHENG_BILI_ERR), 1).show();
                    return;
                }
                roleCommission.setCommissionRatio(new BigDecimal(
                        commissionsRatioEdit.getCurrVal()));
                roleCommissionDetailCopy.clear();
                roleCommission.setCommissionPrice(null);
            } else if (currentType == 4) {
                // Type 4 checks every row in the current list, and the first bad row stops the
                // save; the parent's own price and ratio are cleared because the per-row ratios
                // apply.
                for (int i = 0; i < roleCommissionDetailCopy.size(); i++) {
                    BigDecimal fss = roleCommissionDetailCopy.get(i)
                            .getCommissionRatio();
                    // A row whose ratio is null or empty shows the empty-ratio dialog.
                    if (fss == null || StringUtils.isEmpty(fss.toString())) {
                        new ErrDialog(this,
                                getString(R.string.TICHENG_BILI_NULL_ERROR), 1).show();
                        return;
                    }
                    // Here the upper bound is tested before check3Number, so a row above 100 shows
                    // the range dialog even if its format is also wrong.
                    if (fss.compareTo(new BigDecimal(100)) == 1) {
                        new ErrDialog(this,
                                getString(R.string.TICHENG_BILI_ERR), 1).show();
                        return;
                    }
                    if (!CheckUtils.check3Number(fss.toString())) {
                        new ErrDialog(this,
                                getString(R.string.TICHENG_JINE_ERR), 1).show();
                        return;
                    }
                }
                roleCommission.setCommissionPrice(null);
                roleCommission.setCommissionRatio(null);
            }

        } else {
            // With commission off, only the flag and the detail list change; type, price and ratio
            // are sent as loaded.
            if (roleCommission == null)
                return;
            roleCommission.setIsCommission((short) 0);
            roleCommissionDetailCopy.clear();

        }

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.ROLE_COMMISSION_SAVE);
        try {
            // The record is serialized with serializeNulls so cleared price and ratio go out as
            // explicit nulls, while the detail rows use a plain Gson; a JSONException ends the
            // save without a message.
            JSONObject jo = new JSONObject(new GsonBuilder().serializeNulls()
                    .create().toJson(roleCommission));
            requestParameter.setParam("roleCommission", jo);
            JSONArray ja = new JSONArray(new Gson().toJson(roleCommissionDetailCopy));
            requestParameter.setParam("roleCommissionDetail", ja);
            requestParameter.setParam("isOptimize", true);
        } catch (JSONException e) {
            return;
        }
        requestParameter.setParam("opUserId", RetailApplication
                .getMUserInfo().getUserId());
        // The token is the MD5 of the organization id (entity model 2 with no shop) or otherwise
        // the shop id, joined with the current time in milliseconds, e.g. id plus "1700000000000".
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(
                ((RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() == null) ? RetailApplication
                        .getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        requestParameter.setParam("token", token);
        // On success the screen returns RESULT_OK and closes; the failure callback does nothing,
        // so the screen stays open with its edits.
        asyncHttpPost1 = new AsyncHttpPost(RoleCommissionActivity.this,
                requestParameter, CommissionBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        RoleCommissionActivity.this.setResult(RESULT_OK);
                        RoleCommissionActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * Both requests are cancelled when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }

    /**
     * Results are read from RetailApplication.objMap, not from data, and resultCode is never
     * checked. Each consumed key is removed so it is not applied twice.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        HashMap<String, Object> map = RetailApplication.objMap;
        // Read before the branches and removed only at the end, so both branches can see it.
        Boolean is = (Boolean) map.get("isAdd");
        if (requestCode == ADD_REQUEST) {
            RoleCommissionDetailVo commissionAdd = (RoleCommissionDetailVo) map
                    .get("commissionAdd");
            ArrayList<RoleCommissionDetailVo> roleCommissionDetailVos = new ArrayList<RoleCommissionDetailVo>();
            ArrayList<RoleCommissionDetailVo> roleCommissionDetailVos2 = new ArrayList<RoleCommissionDetailVo>();
            boolean commissionIsExist = false;
            // A single "commissionAdd" row wins over a "roleCommissionDetailVos" list, and only
            // one of them is used per return.
            if (commissionAdd != null) {
                roleCommissionDetailVos.add(commissionAdd);
                map.remove("commissionAdd");
            } else if (map.get("roleCommissionDetailVos") != null) {
                roleCommissionDetailVos = (ArrayList<RoleCommissionDetailVo>) map
                        .get("roleCommissionDetailVos");
                map.remove("roleCommissionDetailVos");
            }
            // A goods already in the list takes the incoming ratio in place, and unseen goods go
            // to roleCommissionDetailVos2. Example: list A at 5, incoming A at 8 and B gives A at
            // 8 and B queued. A row with a null goodsId never matches, so it is always queued.
            for (int i = 0, len = roleCommissionDetailVos.size(); i < len; i++) {
                RoleCommissionDetailVo commissionVo = roleCommissionDetailVos.get(i);
                commissionIsExist = false;
                for (int j = 0, len2 = roleCommissionDetailCopy.size(); j < len2; j++) {
                    RoleCommissionDetailVo commissionCopy = roleCommissionDetailCopy.get(j);
                    // The incoming row is the one marked "add"; rows already in the list keep their
                    // own operate type.
                    commissionVo.setOperateType("add");
                    if (commissionVo.getGoodsId() != null && commissionVo.getGoodsId().equals(commissionCopy.getGoodsId())) {
                        commissionCopy.setCommissionRatio(commissionVo.getCommissionRatio());
                        commissionIsExist = true;
                        break;
                    }
                }
                if (!commissionIsExist) {
                    roleCommissionDetailVos2.add(commissionVo);
                }
            }
            // When the loaded type was not 4, the queued rows are appended locally. Otherwise, if
            // "isAdd" was present, the list is cleared and reloaded from page 1 by the server, and
            // the queued rows are not used.
            if (roleAdapter != null) {
                if (!flag) {
                    roleCommissionDetailCopy.addAll(roleCommissionDetailVos2);
                    roleAdapter.notifyDataSetChanged();
                } else if (is != null) {
                    roleCommissionDetailCopy.clear();
                    currentPage = 1;
                    getRoleDetail();
                }
            }
        } else if (requestCode == EDIT_REQUST) {
            RoleCommissionDetailVo commissionAdd = (RoleCommissionDetailVo) map
                    .get("commissionAdd");
            // The position comes from the edit screen and indexes roleCommissionDetailCopy. "del"
            // removes that row; anything else marks it "edit" and copies over the ratio.
            if (commissionAdd != null) {
                int position = commissionAdd.getPosition();
                if ("del".equals(commissionAdd.getOperateType())) {
                    RoleCommissionDetailVo commissionCopy = roleCommissionDetailCopy.remove(position);
                } else {
                    RoleCommissionDetailVo commissionCopy = roleCommissionDetailCopy.get(position);
                    commissionCopy.setOperateType("edit");
                    // A changed ratio is written back whenever it differs from the row's existing
                    // ratio, including when either of them is missing.
                    if (commissionCopy != null && (commissionCopy.getCommissionRatio() == null || commissionAdd.getCommissionRatio() == null || commissionCopy.getCommissionRatio().compareTo(commissionAdd.getCommissionRatio()) != 0)) {
                        commissionCopy.setCommissionRatio(commissionAdd.getCommissionRatio());
                    }
                }
                roleAdapter.notifyDataSetChanged();
                map.remove("commissionAdd");
            }
        }
        // Only a true "isAdd" hides the way item's save tag and resets the title to the back
        // button.
        if (is != null && is) {
            // 隐藏保存标识
            commissionsWay.getSaveTag().setVisibility(View.GONE);
            showBackbtn();
            // 把“isAdd”这个属性从HashMap里面移除
            map.remove("isAdd");

        }
    }

    // 有数据改变时切换为保存模式，否则显示返回按钮
    private void changeTitle() {
        // A change counts only while its widget is visible: the way flag needs the way list shown,
        // and the ratio flag needs both shown. For example, switching to type 4 hides the box, so
        // a typed value no longer keeps save mode.
        boolean isSaveMode = false;
        if (isChange[0]) {
            isSaveMode = true;
        }
        if (commissionsWay.getVisibility() == View.VISIBLE) {

            if (isChange[1]) {

                isSaveMode = true;
            }

            if (commissionsRatioEdit.getVisibility() == View.VISIBLE) {
                if (isChange[2]) {

                    isSaveMode = true;
                }
            }
        }

        if (isSaveMode) {
            change2saveMode();
        } else {
            showBackbtn();
        }
    }

    /**
     * Requests page currentPage. Every response rewrites the header widgets, including responses
     * for later pages; it is called from onCreate, onLoad and after an add reset.
     */
    private void getRoleDetail() {
        HashMap<String, Object> map = RetailApplication.objMap;
        // An id left in objMap overrides the intent extra and is consumed once.
        if (map.get("roleCommissionId") != null) {
            roleCommissionId = (String) map.get("roleCommissionId");
            map.remove("roleCommissionId");
        }
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("roleCommissionId", roleCommissionId);
        requestParameter.setParam("currentPage", currentPage);
        requestParameter.setUrl(Constants.ROLE_COMMISSION_FIND);
        asyncHttpPost2 = new AsyncHttpPost(RoleCommissionActivity.this,
                requestParameter, RoleCommissionBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        RoleCommissionBo roleCommissionBo = (RoleCommissionBo) response;
                        if (roleCommissionBo == null)
                            return;

                        roleCommission = roleCommissionBo.getRoleCommission();

                        if (roleCommission != null) {
                            String roleName = "";
                            if (roleCommission.getRoleName() != null) {
                                roleName = roleCommission.getRoleName();
                            }
                            setTitleText(roleName);
                            roleText.initData(roleName, roleName);
                            // hidView runs before initData because, for types 2 and 3, hidView
                            // clears the box; the loaded value is written after it. flag becomes
                            // true only for type 4, so paging continues only then.
                            if (roleCommission.getCommissionType() != null) {
                                String cw = getCommissionsWay(roleCommission
                                        .getCommissionType());
                                commissionsWay.initData(cw, cw);
                                currentType = roleCommission
                                        .getCommissionType();
                                hidView(currentType);
                                if (roleCommission.getCommissionType() == 4) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                if (roleCommission.getCommissionType() == 3) {
                                    commissionsRatioEdit
                                            .initData(df.format(roleCommission
                                                    .getCommissionRatio()));
                                } else if (roleCommission.getCommissionType() == 2) {
                                    commissionsRatioEdit
                                            .initData(df.format(roleCommission
                                                    .getCommissionPrice()));
                                }

                            } else {
                                // A record with no type hides every commission widget.
                                hidView((short) 0);
                            }


                            // When commission is not on, the radio shows "0" and everything is
                            // hidden again, overriding the type layout set above.
                            if (roleCommission.getIsCommission() != null && roleCommission.getIsCommission() == 1) {


                                saleCommissionsRadio.initData("1");
                            } else {

                                saleCommissionsRadio.initData("0");
                                hidView((short) 0);
                            }

                        }
                        // tempSize records the first visible row before the page is added;
                        // currentPage advances only when the response carries a detail list, and
                        // the page is appended to the copy.
                        if (roleCommissionBo.getRoleCommissionDetail() != null) {
                            if (roleCommissionDetail.size() > 0) {
                                roleCommissionDetail.clear();
                            }
                            currentPage += 1;
                            tempSize = listView.getFirstVisiblePosition();
                            roleCommissionDetail.addAll(roleCommissionBo
                                    .getRoleCommissionDetail());
                            roleCommissionDetailCopy
                                    .addAll(roleCommissionDetail);
                        }
                        // The loaded record is stored in objMap under "roleCommission" on each
                        // response.
                        RetailApplication.objMap.put("roleCommission", roleCommission);
                        // The adapter is created on the first response, bound to the copy list;
                        // later responses only notify it.
                        if (roleAdapter == null) {
                            roleAdapter = new RoleCommissionDetailAdapter(
                                    RoleCommissionActivity.this,
                                    roleCommissionDetailCopy);
                            roleAdapter.setEDIT_REQUST(EDIT_REQUST);
                            listView.setAdapter(roleAdapter);
                        }
                        if (roleAdapter != null) {
                            roleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        asyncHttpPost2.execute();
    }

    /**
     * Maps types 1 to 4 to the label before the last colon of their array entry, e.g. 2 gives the
     * text before ":2"; any other value gives "".
     */
    private String getCommissionsWay(short type) {
        if (type == 1) {
            return commissionsWayArray[0].subSequence(0,
                    commissionsWayArray[0].lastIndexOf(":")).toString();
        } else if (type == 2) {
            return commissionsWayArray[1].subSequence(0,
                    commissionsWayArray[1].lastIndexOf(":")).toString();
        } else if (type == 3) {
            return commissionsWayArray[2].subSequence(0,
                    commissionsWayArray[2].lastIndexOf(":")).toString();
        } else if (type == 4) {

            return commissionsWayArray[3].subSequence(0,
                    commissionsWayArray[3].lastIndexOf(":")).toString();
        }
        return "";

    }

    /**
     * Turning commission on restores the layout for currentType, with 0 shown as type 1; turning
     * it off hides everything. The title is then recomputed.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio isOpen) {
        if (isOpen.getId() == R.id.sale_commissions_radio) {
            if ("1".equals(isOpen.getCurrVal())) {
                if (currentType == 0) {
                    hidView((short) 1);
                } else {
                    hidView(currentType);
                }
            } else {

                hidView((short) 0);
            }
        }
        changeTitle();
    }

    /**
     * Stores each tracked widget's own change status in its isChange slot; views without a case
     * are ignored apart from the title refresh.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        switch (view.getId()) {

            case R.id.sale_commissions_radio:
                isChange[0] = saleCommissionsRadio.getChangeStatus();
                break;
            case R.id.commissions_way:
                isChange[1] = commissionsWay.getChangeStatus();
                break;
            case R.id.commissions_ratio_edit:
                isChange[2] = commissionsRatioEdit.getChangeStatus();
                break;
            default:
                break;
        }
        changeTitle();
    }

    @Override
    public void onItemListClick(ItemEditList typeEdit) {
        if (typeEdit.getId() == R.id.commissions_way) {
            showCommissionsWay();
        }
    }

    /**
     * The dialog is built once, on the first tap, with the current value. Later taps reuse it and
     * call updateType to preselect the current value.
     */
    private void showCommissionsWay() {

        if (commissionsWayDialog == null) {
            commissionsWayDialog = new InfoSelectorDialog(this, commissionsWayArray, getString(com.ralsalor.retail.member.R.string.role_commission_type), "", commissionsWay.getCurrVal());
            commissionsWayDialog.show();
            commissionsWayDialog.dismissRightTitle();
            commissionsWayDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String id) {
                    // The selected id is parsed as a short; text that is not a number would throw
                    // here.
                    currentType = Short.valueOf(id);
                    hidView(currentType);
                    commissionsWay.changeData(name, name);
                    commissionsWay.setItemId(id);
                }
            });
        } else {
            commissionsWayDialog.show();
            commissionsWayDialog.updateType(commissionsWay.getCurrVal());
        }
    }

    // 根据提成方式显示对应的控件，其他值时全部隐藏
    private void hidView(short type) {
        // Types 2 and 3 set different labels and limits (9 characters for an amount, 6 for a
        // ratio) and empty the box, so callers showing a stored value must set it afterwards.
        if (1 == type) {
            commissionsWay.setVisibility(View.VISIBLE);
            commissionsRatioEdit.setVisibility(View.GONE);
            commissionsGoodsTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else if (2 == type) {
            commissionsWay.setVisibility(View.VISIBLE);
            commissionsRatioEdit.setVisibility(View.VISIBLE);
            commissionsGoodsTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            commissionsRatioEdit.initLabel(getString(com.ralsalor.retail.member.R.string.role_commission_price), "", true,
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            commissionsRatioEdit.setMaxLength(9);
            commissionsRatioEdit.initData("");
        } else if (3 == type) {
            commissionsWay.setVisibility(View.VISIBLE);
            commissionsRatioEdit.setVisibility(View.VISIBLE);
            commissionsGoodsTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            commissionsRatioEdit.initLabel(getString(com.ralsalor.retail.member.R.string.role_commission_ratio), "", true,
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            commissionsRatioEdit.setMaxLength(6);
            commissionsRatioEdit.initData("");
        } else if (4 == type) {
            commissionsWay.setVisibility(View.VISIBLE);
            commissionsRatioEdit.setVisibility(View.GONE);
            commissionsGoodsTitle.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

        } else {
            commissionsWay.setVisibility(View.GONE);
            commissionsRatioEdit.setVisibility(View.GONE);
            commissionsGoodsTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);

    }

    /**
     * Does nothing once the screen is finishing. After stopping both indicators, it requests
     * another page only when the last page had rows and the type is 4. flagSize takes the position
     * saved from the earlier response, and when tempSize is not below it the current first visible
     * row is reselected to keep the user's place.
     */
    private void onLoad() {

        if (RoleCommissionActivity.this.isFinishing()) {
            return;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        if (roleCommissionDetail.size() > 0 && flag) {
            getRoleDetail();
            flagSize = tempSize;
        }
        if (tempSize >= flagSize) {
            tempSize = listView.getFirstVisiblePosition();
            listView.setSelection(tempSize);
        }
    }
}
