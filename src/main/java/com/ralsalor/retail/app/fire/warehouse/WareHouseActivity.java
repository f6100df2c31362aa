/*
 * Drives the add/edit screen for one warehouse. It covers the warehouse's name, code, owning
 * organization, area, address, contacts, an optional supplier role and an optional list of shops
 * or warehouses it supplies. In edit mode wareHouseDetailTask loads the record, copies its shop
 * list into mTeampShopList as a baseline, and calls initialize to fill the form and the snapshot
 * fields the checkChange watchers compare against. On save, checkInput gates addWareHouseTask,
 * which calls getAllData to rebuild wareHouseVo and turn the shop rows into add/del entries.
 * Deletion first asks the server whether the warehouse has stock records, then confirms and posts
 * the delete.
 */
package com.ralsalor.retail.app.fire.warehouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.fire.data.StringIdBean;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.app.fire.result.WareHourseDetailResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.data.CityVo;
import com.ralsalor.retail.app.manage.data.DistrictVo;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationDetailBo;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustReasonBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WareHouseActivity  extends BaseTitleActivity  implements View.OnClickListener {

    /**
     * Form inputs; their trimmed text is read directly by checkInput and getAllData, so nothing is
     * cached between an edit and a save.
     */
    private EditText wareHouseNameEt,wareHouseCodeEt,detailAddress,
            linkManEt, linkMobileEt, linkPhoneEt;
    private TextView addSupplier,supplierClassify,
            supplierWhere,organizationChoose,areaChoose;
    /**
     * allAddSupplierLayout holds the supplier category and code inputs; addText is the footer row
     * of the shop list that opens the picker.
     */
    private LinearLayout allAddSupplierLayout,addText;
    /**
     * asyncHttpPost is reassigned by the detail, existence-check, delete and save tasks, so it
     * always holds the most recently started one of those; getAddressPost is only used for the
     * organization info request.
     */
    private AsyncHttpPost asyncHttpPost,getAddressPost;
    private AsyncHttpPost  asyncHttpPost2;
    private ListView mListView;
    /**
     * Backing list of the ListView; every add or remove must be followed by notifyMyAdapter so the
     * count label, list height and rows match its size.
     */
    private List<StringIdBean> doorShopList = new ArrayList<StringIdBean>();    // 门店列表数据
    private List<StringIdBean> mDelShopList = new ArrayList<StringIdBean>();// 已删除门店列表
    private ImageView addIcon;
    private MyAdapter adapter;
    private TextView shopNumber,bottomText;
    private EditText supplyCode;
    private AsyncHttpPost mGetSupplyTask;
    private InfoSelectorDialog mSupplyDialog;
    /**
     * Supplier categories from the server; each map carries "typeName" and "typeVal" keys, which
     * getSupplyType and getSupplyStr read.
     */
    private List<Map<String, String>> types = new ArrayList<Map<String, String>>();
    private WareHouseVo wareHouseVo;
    /**
     * Version number taken from the loaded record and sent back unchanged in the saved record.
     */
    Integer lastVer;
    private Button delBtn;
    private String token;
    private String titleName;
    /**
     * isAddSupplier mirrors the supplier switch and decides whether checkInput demands a category
     * and code; isSingle is true for a shop login; isAddStyle selects add mode over edit mode.
     */
    private boolean isAddSupplier = false,isSingle,isAddStyle;
    /**
     * Mirrors the "supply to chosen shops" switch; it controls the list's visibility, whether
     * checkInput requires at least one row, and whether getAllData rebuilds mShopList.
     */
    private boolean isAppointShop = false;
    /**
     * Snapshot of the loaded values. initialize assigns each one before putting it into its view,
     * and the watchers in checkChange compare the view text with it to decide whether to show the
     * save title. In add mode most stay null, so any typed text counts as a change.
     */
    String houseId,houseName,houseCode,areaString,detailDess,supplierClas,
            organizationName, manName, mobPhone, phone,
            supplyTypeVal,organizationId, hasRecord = "0",supplyCodeStrs;
    private String tmpSelectProName,tmpSelectCityName,tmpSelectDistictName;
    /**
     * The tmpSelect ids hold the current area choice. They come from the loaded record, from the
     * organization info, or from the area dialog, and getAllData sends them as strings.
     */
    private Integer selectProvId,selectCityId,selectDistrictId,
                    tmpSelectProvId,tmpSelectCityId, tmpSelectDistrictId ;
    /**
     * On load, the server's list of supplied shops; getAllData later clears and refills it with
     * the add/del differences that are posted.
     */
    private List<AllShopVo> mShopList;
    private OrganizationVo mOrganizationVo;
    private List<ProvinceVo> mAdressList; // 地区选择
    private SelectEreaDialog mSelectErea;
    private String mSelectOrgId = null; //已选择机构id（用于传给子界面使用）
    /**
     * Sent as the "mode" extra to the organization picker and expected back as the result code for
     * both request codes 1 and 2.
     */
    private static final int SELECTORGANIZATION = 100;
    /**
     * Confirmation text shown by IsWareHouseTask when the server reports stock records for this
     * warehouse.
     */
    private String Name = "该仓库存在库存记录，确认要删除吗？";
    /**
     * Baseline copy of the shops loaded in edit mode; getAllData compares doorShopList against it
     * to decide which rows are added and which are deleted.
     */
    private List<AllShopVo> mTeampShopList;      //编辑状态下添加 店铺缓存list
    /**
     * Id of the logged-in shop, or of the organization for a headquarters login; it is passed to
     * the shop picker as "tmpDataFromId".
     */
    private String shopId;

    /**
     * Reads the launch extras. A missing "isAddStyle" extra means edit mode, which then needs
     * "houseId" for the detail, delete and existence requests.
     */
    public void getIntentData() {

        isAddStyle=getIntent().getBooleanExtra("isAddStyle", false);
        titleName=getIntent().getStringExtra("titleName");
        houseId=getIntent().getStringExtra("houseId");
    }

    /**
     * Binds every view used later, so it must run before initData and addListener. It starts with
     * isAppointShop false, so the shop list is hidden. The supplier switch is hidden here and is
     * never shown again in this class; only initialize reveals the supplier inputs, when the
     * loaded record has supplyFlg 1.
     */
    @Override
    public void findview() {

        wareHouseNameEt = (EditText) findViewById(R.id.warehouse_name);
        wareHouseCodeEt = (EditText) findViewById(R.id.warehouse_code);
        detailAddress = (EditText) findViewById(R.id.detail_address);
        linkManEt = (EditText) findViewById(R.id.conect_people);
        linkMobileEt = (EditText) findViewById(R.id.mobile_phone_number);
        linkPhoneEt = (EditText) findViewById(R.id.phone_number);
        organizationChoose= (TextView) findViewById(R.id.organization_choose);
        areaChoose= (TextView) findViewById(R.id.area_choose);
        addSupplier= (TextView) findViewById(R.id.is_offer_switch);
        supplierClassify= (TextView) findViewById(R.id.offer_classify);
        supplierWhere = (TextView) findViewById(R.id.where_to_offer);
        allAddSupplierLayout= (LinearLayout) findViewById(R.id.add_to_offer_ll);
        delBtn= (Button) findViewById(R.id.del_btn);
        delBtn.setOnClickListener(this);

        mListView= (ListView) findViewById(R.id.door_shop_list);
        supplyCode= (EditText) findViewById(R.id.supply_code);

        changeSwitch(supplierWhere, isAppointShop);
        if (isAppointShop) {
            mListView.setVisibility(View.VISIBLE);
        } else { mListView.setVisibility(View.GONE); }

        addSupplier.setVisibility(View.GONE);
        allAddSupplierLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Add mode opens straight into the cancel/save title and hides delete. Edit mode starts
        // with the plain title, and the save button appears only once a watcher or switch calls
        // changeTitle(true).
        if(isAddStyle){

            titleName="添加仓库";
            changeTitle(true);
            delBtn.setVisibility(View.GONE);
        }else {
            setCommonTitle(titleName);
            delBtn.setVisibility(View.VISIBLE);
        }
        // The adapter is created before initDoorShopListView, which attaches it to the ListView.
        adapter = new MyAdapter(this, doorShopList,
                R.layout.door_shop_list_item);
        initDoorShopListView();

        // Entity model 1, or model 2 with a shop present, is treated as a shop login; for example
        // model 2 with no shop set falls to the headquarters branch and uses the organization id
        // as shopId.
        if ((RetailApplication.getEntityModel() == 1)
                || ((RetailApplication.getEntityModel() == 2)
                && (RetailApplication.getShopVo() != null))) {

            // 是门店
            isSingle = true;
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            // 是总部
            isSingle = false;
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // Watchers are registered before any data is loaded, so later setText calls in initialize
        // also fire them; that is why initialize stores each snapshot before setting the matching
        // view.
        checkChange();
        if(isAddStyle){
            if (isSingle) {
                // a shop's warehouse belongs to the shop's organization as the login gives it
                organizationId = RetailApplication.getOrganizationVo().getId();
                mSelectOrgId = organizationId;
                organizationChoose.setText(RetailApplication.getOrganizationVo().getName());
            }
            // In add mode this only fetches the address list and the organization's area ids; the
            // area label itself stays unfilled because getRetialInfo writes it only when
            // isAddStyle is false.
            getRetialInfo();

        }else {

            // Edit mode: everything on the form is filled by the callback of this request through
            // initialize.
            wareHouseDetailTask();

        }

    }

    /**
     * Swaps the title bar between edit state (cancel/save) and view state (back only). It is
     * called from many watchers and re-registers fresh listeners on every call; save runs
     * checkInput and posts only if that returns true.
     */
    private void changeTitle(boolean isChange) {
        if (isChange) {
            setTitleText(titleName);
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存",R.drawable.comfrom_gougou);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    WareHouseActivity. this.finish();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (checkInput()) {
                        addWareHouseTask();
                    }
                }
            });
        } else {
            setTitleText(titleName);
            setTitleLeft("返回",com.ralsalor.retail.member.R.drawable.arrow_left);
            setTitleRight("",0);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    WareHouseActivity. this.finish();
                }
            });
        }
    }

    /**
     * Adds a header (count label and add icon) and a footer (add row) around the list. Its height
     * is set to 158dp plus 63dp per row, so for example 3 rows give 158 + 189 = 347dp, letting it
     * sit inside the outer ScrollView without scrolling itself.
     */
    private void initDoorShopListView() {
        // 加头部布局： 包括 合计门店 和 添加按钮
        View headView = getLayoutInflater().inflate(R.layout.door_shop_listview_headview, null);
        View footView = getLayoutInflater().inflate(R.layout.door_shop_list_bottomview, null);
        shopNumber= ((TextView) headView.findViewById(R.id.lib_item_title_ll));   // 门店的数量
        addIcon = ((ImageView) headView.findViewById(R.id.lib_item_title_add_icon));
        addText= ( LinearLayout) footView.findViewById(R.id.add_goods_attr_ll);
        bottomText= ((TextView) footView.findViewById(R.id.add_type_text_btn));     // 添选门店/仓库
        // Header and footer are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(headView);
        mListView.addFooterView(footView);
        bottomText.setText("添选门店/仓库...");
        mListView.getLayoutParams().height = DensityUtils.dp2px(this, 158) + doorShopList.size() * DensityUtils.dp2px(this, 63);
        mListView.setAdapter(adapter);
        shopNumber.setText("合计" + doorShopList.size() + "个门店/仓库");

    }

    /**
     * Wires every click and touch handler; it depends on the views and the adapter footer/header
     * created in findview and initData.
     */
    @Override
    public void addListener() {
        //点击空白处，隐藏软键盘
        ((ScrollView) findViewById(R.id.all_scrollview)).setOnTouchListener(new
                                                                            View.OnTouchListener() {
                                                                                @Override
                                                                                public boolean onTouch(View v, MotionEvent event) {
                                                                                    // Hides the keyboard on a drag; returning false lets
                                                                                    // the ScrollView still handle the scroll.
                                                                                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                                                                        MyUtil.dismissInput(WareHouseActivity.this, (ScrollView) findViewById(R.id.all_scrollview));
                                                                                    }

                                                                                    return false;

                                                                                }
                                                                            });
        addSupplier.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Toggles supplier mode; the switch label and the visibility of the supplier
                // inputs follow the new value, and in edit mode any toggle brings up the save
                // title.
                isAddSupplier = !isAddSupplier;
                changeSwitch(addSupplier, isAddSupplier);

                if(isAddSupplier){
                    allAddSupplierLayout.setVisibility(View.VISIBLE);
                }else {
                    allAddSupplierLayout.setVisibility(View.GONE);
                }
                if(!isAddStyle){
                    changeTitle(true);
                }
            }
        });

        supplierWhere.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Toggling off only hides the list; doorShopList keeps its rows, and getAllData
                // then skips rebuilding mShopList because isAppointShop is false.
                isAppointShop = !isAppointShop;
                changeSwitch(supplierWhere, isAppointShop);
                if (isAppointShop) {
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.GONE);
                }
                if(!isAddStyle){
                    changeTitle(true);
                }

            }
        });
        // 添选门店/仓库.
        addIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // "请选择" is the placeholder text of the organization field, so matching it means no
                // organization has been chosen yet; the shop picker needs one because it receives
                // mSelectOrgId.
                if (organizationChoose.getText().toString().equals("请选择")) {
                    new ErrDialog(WareHouseActivity.this, "请选择所属机构")
                            .show();
                } else {
                    Intent intent = new Intent(WareHouseActivity.this,
                            SelectOrgOrShopActivity.class);
                    intent.putExtra("tmpDataFromId", shopId);// 当前门店或机构ID
                    intent.putExtra("mode", 1);// 门店选择
                    intent.putExtra("selectOrgId", mSelectOrgId);// 选择机构id
                    intent.putExtra("shopOrWareHouseFlag", true);// 选择机构的标示(表示机构从仓库界面跳进的)
                    // Request code 2 marks a shop/warehouse pick; onActivityResult appends the
                    // returned entry to doorShopList.
                    startActivityForResult(intent, 2);
                }

            }
        });
        // Same picker launch as the header add icon, reached from the footer row.
        addText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (organizationChoose.getText().toString().equals("请选择")) {
                    new ErrDialog(WareHouseActivity.this, "请选择所属机构")
                            .show();
                } else {
                    Intent intent = new Intent(WareHouseActivity.this,
                            SelectOrgOrShopActivity.class);
                    intent.putExtra("tmpDataFromId", shopId);// 当前门店或机构ID
                    intent.putExtra("mode", 1);// 门店选择
                    intent.putExtra("selectOrgId", mSelectOrgId);// 选择机构id
                    intent.putExtra("shopOrWareHouseFlag", true);// 选择机构的标示(表示机构从仓库界面跳进的)
                    startActivityForResult(intent, 2);
                }
            }
        });
        // 选择供应商类别
        supplierClassify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getSupplyType();
            }
        });
        // 选择所在地区
        areaChoose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectErea();
            }
        });


        // 请选择机构
        organizationChoose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Request code 1 marks an organization pick; onActivityResult replaces the
                // organization and clears the shop list.
                Intent intent = new Intent(WareHouseActivity.this,
                        SearchResultTreeActivity.class);
                intent.putExtra("mode", SELECTORGANIZATION);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", false);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 1);

            }
        });
    }

    /**
     * Each watcher compares the trimmed text with its snapshot and switches to the save title on
     * the first difference. It never switches back, so retyping the original value still leaves
     * save visible.
     */
    private void checkChange() {

        wareHouseNameEt.addTextChangedListener(new ValueChange(){
            @Override
            public void afterTextChanged(Editable s) {
               if(!wareHouseNameEt.getText().toString().trim().equals(houseName)){
                   changeTitle(true);

               }
            }
        });

        wareHouseCodeEt.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!wareHouseCodeEt.getText().toString().trim().equals(houseCode)){
                    changeTitle(true);

                }
            }
        });

        organizationChoose.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!organizationChoose.getText().toString().trim().equals(organizationName)){
                    changeTitle(true);

                }
            }
        });

        areaChoose.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!areaChoose.getText().toString().trim().equals(areaString)){
                    changeTitle(true);

                }
            }
        });

        detailAddress.addTextChangedListener(new ValueChange(){
            @Override
            public void afterTextChanged(Editable s) {
                if(!detailAddress.getText().toString().trim().equals(detailDess)){
                    changeTitle(true);

                }
            }
        });

        linkManEt.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!linkManEt.getText().toString().trim().equals(manName)){
                    changeTitle(true);

                }
            }
        });

        linkMobileEt.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!linkMobileEt.getText().toString().trim().equals(mobPhone)){
                    changeTitle(true);

                }
            }
        });

        linkPhoneEt.addTextChangedListener(new ValueChange(){

            @Override
            public void afterTextChanged(Editable s) {
                if(!linkPhoneEt.getText().toString().trim().equals(phone)){
                    changeTitle(true);

                }
            }
        });
    }
    /**
     * Removes row pos from doorShopList after confirmation. The removed bean is marked "del" and
     * kept in mDelShopList once per id, so deleting the same shop twice records it only once.
     */
    private void showComfirmDialog(final int pos) {

        final ComfirmDialog comfirmDialog = new ComfirmDialog(this, "确认删除该门店/仓库!");
        comfirmDialog.show();
        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                comfirmDialog.dismiss();
                // pos is read when the confirm button is pressed, so it indexes doorShopList as it
                // is at that moment.
                StringIdBean bean = doorShopList.get(pos);

                boolean isIntoBeDelList = false;
                for (int j = 0; j < mDelShopList.size(); j++) {
                    if (bean.getId().equals(mDelShopList.get(j).getId())) {
                        isIntoBeDelList = true;
                        break;
                    }
                }

                if (!isIntoBeDelList) {
                    bean.setOperateType("del");
                    mDelShopList.add(bean);
                }
                doorShopList.remove(pos);
                notifyMyAdapter();
            }
        });
    }

    /**
     * 刷新adapter
     */
    private void notifyMyAdapter() {

        // Recomputes the list height with the same 158dp + 63dp-per-row formula as
        // initDoorShopListView, so an empty list is 158dp tall and fits just the header and
        // footer.
        mListView.getLayoutParams().height = DensityUtils.dp2px(this, 158) + doorShopList.size() * DensityUtils.dp2px(this, 63);
        shopNumber.setText("合计" + doorShopList.size() + "个门店/仓库");
        adapter.notifyDataSetChanged();

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing an error and focusing
     * that field. The mobile number is required and must pass isMobileNO. The landline is
     * optional, but when filled it must pass isPhone. Supplier fields are checked only with
     * isAddSupplier, and the row count only with isAppointShop.
     */
    private boolean checkInput() {
        if (isEmptyString(wareHouseNameEt.getText().toString().trim())) {
            new ErrDialog(this, "仓库名称不能为空!").show();
            wareHouseNameEt.requestFocus();
            return false;
        }

        if (isEmptyString(wareHouseCodeEt.getText().toString().trim())) {
            new ErrDialog(this, "仓库编号不能为空!").show();
            wareHouseCodeEt.requestFocus();
            return false;
        }

        if (organizationChoose.getText().toString().trim().equals("请选择")) {
            new ErrDialog(this, "请选择所属机构!").show();
            organizationChoose.requestFocus();
            return false;
        }
        // An empty area label also fails, which covers add mode, where getRetialInfo leaves the
        // label unset until the user picks an area.
        if (areaChoose.getText().toString().trim().equals("请选择")||
                areaChoose.getText().toString().trim().equals("")) {
            new ErrDialog(this, "请选择所在地区!").show();
            areaChoose.requestFocus();
            return false;
        }

        if (isEmptyString(detailAddress.getText().toString().trim())) {
            new ErrDialog(this, "详细地址不能为空!").show();
            detailAddress.requestFocus();
            return false;
        }

        if (isEmptyString(linkManEt.getText().toString().trim())) {
            new ErrDialog(this, "联系人不能为空!").show();
            linkManEt.requestFocus();
            return false;
        }

        if (isEmptyString(linkMobileEt.getText().toString().trim())) {
            new ErrDialog(this, "手机号码不能为空!").show();
            linkMobileEt.requestFocus();
            return false;
        }

        if (!CheckUtils.isMobileNO(linkMobileEt.getText().toString().trim())) {
            new ErrDialog(this, "手机号码格式不正确!").show();
            MyUtil.showInputMethod(WareHouseActivity.this);
            linkMobileEt.requestFocus();
            return false;
        }

        if ((!isEmptyString(linkPhoneEt.getText().toString().trim()) && !CheckUtils
                .isPhone(linkPhoneEt.getText().toString().trim()))) {
            new ErrDialog(this, "联系电话格式不正确!").show();
            MyUtil.showInputMethod(WareHouseActivity.this);
            linkPhoneEt.requestFocus();
            return false;
        }

        if (isAddSupplier){
            if(supplierClassify.getText().toString().equals("请选择")||
                    supplierClassify.getText().toString().trim().equals("")){
                new ErrDialog(this, "请选择供应商类别!").show();
                return false;
            }
            if(supplyCode.getText().toString().trim().equals("")){
                new ErrDialog(this, "请输入供应商编号!").show();
                return false;
            }

        }
        if (isAppointShop) {
            if ((doorShopList == null) || (doorShopList.size() <= 0)) {
                new ErrDialog(this, "请选择供货门店/仓库!").show();
                return false;
            }
        }
        return true;
    }

    /**
     * Renders each StringIdBean row: type 1 as a shop, any other non-null type as a warehouse, and
     * a null type leaves the name and code untouched. Every row gets a delete handler.
     */
    @SuppressWarnings("unchecked")
    class MyAdapter extends CommonAdapter<StringIdBean> {

        public MyAdapter(Context context, List<StringIdBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder helper, StringIdBean tmpBean) {
            if (tmpBean != null) {

                final Short tmpType = tmpBean.isType();
                if (tmpType != null) {
                    // 是门店
                    if (1 == tmpType) {
                        helper.setTextView(R.id.door_shop_name, tmpBean.getName(), "门店名称为空");

                        // A code that already starts with its label is shown as is; otherwise the
                        // label is prefixed, so "001" becomes "门店编号： 001" while "门店编号001" is
                        // unchanged.
                        if (tmpBean.getCode() != null) {
                            // 门店编号名称已带有“门店编号”，如“门店编号001”
                            if (tmpBean.getCode().startsWith("门店编号")) {
                                helper.setTextView(R.id.door_shop_number, "" + tmpBean.getCode(), "门店编号");
                            } else {
                                helper.setTextView(R.id.door_shop_number, "门店编号： " + tmpBean.getCode(), "门店编号");
                            }
                        } else {
                            helper.setTextView(R.id.door_shop_number, "门店编号： " + tmpBean.getCode(), "门店编号");
                        }

                        // 是仓库
                    } else {
                        helper.setTextView(R.id.door_shop_name, tmpBean.getName(), "仓库名称为空");

                        if (tmpBean.getCode() != null) {

                            // 仓库编号名称已带有“仓库编号”，如“仓库编号001”
                            if (tmpBean.getCode().startsWith("仓库编号")) {
                                helper.setTextView(R.id.door_shop_number, "" + tmpBean.getCode(), "仓库编号");
                            } else {
                                helper.setTextView(R.id.door_shop_number, "仓库编号： " + tmpBean.getCode(), "仓库编号");
                            }
                        } else {
                            helper.setTextView(R.id.door_shop_number, "仓库编号： " + tmpBean.getCode(), "仓库编号");
                        }

                    }
                }

            }

            helper.setOnClickListener(R.id.shop_del, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // 显示确认删除对话框！

                    showComfirmDialog(helper.getPosition());

                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initialize() {

        // Edit mode locks the code and the organization, greys them to #666666 and removes the
        // organization's arrow drawable, so only add mode can set either.
        if(!isAddStyle){
            wareHouseCodeEt.setEnabled(false);
            organizationChoose.setEnabled(false);
            wareHouseCodeEt.setTextColor(Color.parseColor("#666666"));
            organizationChoose.setTextColor(Color.parseColor("#666666"));
            organizationChoose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        // Snapshot fields are assigned before each setText so the checkChange watchers see
        // matching text and do not switch to the save title for these fields.
        houseId=(wareHouseVo.getWareHouseId() != null ? wareHouseVo.getWareHouseId() : null);
        houseName=(wareHouseVo.getWareHouseName() != null ? wareHouseVo.getWareHouseName() : null);
        wareHouseNameEt.setText(houseName);
        houseCode = (wareHouseVo.getWareHouseCode() != null ? wareHouseVo.getWareHouseCode() : null);
        wareHouseCodeEt.setText(houseCode);
        organizationId=(wareHouseVo.getOrgId() != null ? wareHouseVo.getOrgId() : null);
        organizationName = (wareHouseVo.getOrgName() != null ? wareHouseVo.getOrgName() : null);
        organizationChoose.setText(organizationName);
        detailDess = (wareHouseVo.getAddress() != null ? wareHouseVo.getAddress() : null);
        detailAddress.setText(detailDess);
        manName = (wareHouseVo.getLinkMan() != null ? wareHouseVo.getLinkMan() : null);
        linkManEt.setText(manName);
        mobPhone = (wareHouseVo.getMobile() != null ? wareHouseVo.getMobile() : null);
        linkMobileEt.setText(mobPhone);
        phone = (wareHouseVo.getPhone() != null ? wareHouseVo.getPhone() : null);
        linkPhoneEt.setText(phone);
        supplierClas = (wareHouseVo.getSupplyTypeName() != null ? wareHouseVo.getSupplyTypeName() : null);
        supplierClassify.setText(supplierClas);
        supplyCodeStrs = (wareHouseVo.getAsSupplyCode() != null ? wareHouseVo.getAsSupplyCode() : null);

        // Area ids arrive as strings and are parsed to Integer; a null id leaves the previous
        // tmpSelect value in place.
        if(wareHouseVo.getProvinceId()!=null){
            tmpSelectProvId=Integer.parseInt(wareHouseVo.getProvinceId());
        }
        if(wareHouseVo.getCityId()!=null){
            tmpSelectCityId=Integer.parseInt(wareHouseVo.getCityId());
        }
        if(wareHouseVo.getCountryId()!=null){
            tmpSelectDistrictId=Integer.parseInt(wareHouseVo.getCountryId());
        }
       // The area label is built only when the detail response carried an address list. Each
       // lookup returns "" when not found, so a known province with an unknown city shows just the
       // province name.
       if(mAdressList!=null){
           tmpSelectProName = getProvName(tmpSelectProvId, mAdressList);

           tmpSelectCityName = getCityName(tmpSelectProvId,
                   tmpSelectCityId, mAdressList);

           tmpSelectDistictName = getDistrictName(tmpSelectProvId,
                   tmpSelectCityId, tmpSelectDistrictId, mAdressList);

           areaChoose.setText(tmpSelectProName + tmpSelectCityName
                   + tmpSelectDistictName);
        }

        // supplyFlg 1 turns supplier mode on and restores the supplier code; 0 or any other value
        // turns it off, and null only resets the switch.
        if(wareHouseVo.getSupplyFlg()!=null){
            if(wareHouseVo.getSupplyFlg()==(byte)1){

                isAddSupplier=true;

                allAddSupplierLayout.setVisibility(View.VISIBLE);
                if (supplyCodeStrs !=null) {
                    supplyCode.setText(supplyCodeStrs);
                }

            }else {
                allAddSupplierLayout.setVisibility(View.GONE);
                isAddSupplier = false;
            }
            changeSwitch(addSupplier, isAddSupplier);
        }else if(wareHouseVo.getSupplyFlg()==null){
            changeSwitch(addSupplier, false);
        }

        // A non-empty loaded shop list turns the shop switch on and rebuilds the rows with an
        // empty operate type. These rows match mTeampShopList, so getAllData sends neither add nor
        // del for them unless they change.
        if (mShopList==null) {
            isAppointShop=false;
            changeSwitch(supplierWhere, false);
            mListView.setVisibility(View.GONE);
        } else {
            if(mShopList.size()==0){
                isAppointShop=false;
                changeSwitch(supplierWhere, false);
                mListView.setVisibility(View.GONE);
            }else {
                isAppointShop=true;
                changeSwitch(supplierWhere, true);
                mListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < mShopList.size(); i++) {
                    AllShopVo  vo =mShopList.get(i);
                    StringIdBean bean = new StringIdBean(vo.getShopName(), vo.getShopId(), vo.getCode(), vo.getShopType(), "");
                    doorShopList.add(bean);
                }
                // 刷新listview
                notifyMyAdapter();
            }
        }
    }

    /**
     * Rebuilds wareHouseVo from the current form, then, when shops are being supplied, turns the
     * difference between doorShopList and the loaded baseline into mShopList. It must run before
     * the record is serialised in addWareHouseTask.
     */
    private void getAllData(){

        String wareHouseId = houseId;
        String wareHouseName = wareHouseNameEt.getText().toString().trim();
        String wareHouseCode = wareHouseCodeEt.getText().toString().trim();
        String orgId = organizationId;
        String orgName = organizationChoose.getText().toString().trim();
        // Concatenation turns an area id that was never set into the text "null".
        String provId = tmpSelectProvId + "";
        String cycyId = tmpSelectCityId + "";
        String disId = tmpSelectDistrictId + "";
        String address = detailAddress.getText().toString().trim();
        String linkMan = linkManEt.getText().toString().trim();
        String mobile = linkMobileEt.getText().toString().trim();
        String phone = linkPhoneEt.getText().toString().trim();
        String supplyTypeName = supplierClassify.getText().toString().trim();
        String asSupplyCode = supplyCode.getText().toString().trim();

        // Captures the switch states as bytes.
        Byte supplyFlg = isAddSupplier ? (byte) 1 : (byte) 0;
        Byte shopFlg = isAppointShop ? (byte) 1 : (byte) 0;
        // The two flags are read into supplyFlg and shopFlg above and kept, so the isAppointShop
        // check below rebuilds mShopList from doorShopList when supplying is limited to shops.
        Byte rowRent = (byte) 0;


        // The version comes from whichever record is currently held, either the loaded one or the
        // one built by an earlier save attempt; in add mode it stays null.
        if(wareHouseVo!=null){
            lastVer = wareHouseVo.getLastVer();
        }
        // Posts rent as 0 and shopFlg and supplyFlg as the switches showed; supplyFlg is what
        // initialize() reads back for the supplier switch.
        wareHouseVo = new WareHouseVo(wareHouseId, wareHouseName, wareHouseCode, orgId, orgName,provId,
                cycyId, disId, address, linkMan, mobile, phone, lastVer, supplyTypeName,
                supplyTypeVal, rowRent, shopFlg, supplyFlg, asSupplyCode);

        // When the switch is off or no rows remain, mShopList keeps whatever it held before, which
        // addWareHouseTask still posts if it is not null.
        if (isAppointShop) {
            if (doorShopList.size() > 0) {

                if (mShopList == null) {
                    mShopList = new ArrayList<AllShopVo>();
                }
                // Clearing first keeps repeated save attempts from piling up duplicate entries.
                mShopList.clear();
                for (int i = 0; i < doorShopList.size(); i++) {
                    StringIdBean bean = doorShopList.get(i);

                    // Rows absent from the baseline go out as "add". For example, a baseline of A
                    // and B with current rows B and C sends C as add, then A as del below, and B
                    // not at all.
                    if (!isIntheTempList(bean)) {
                        AllShopVo vo = new AllShopVo();
                        vo.setOperateType("add");
                        vo.setShopId(bean.getId());
                        vo.setShopName(bean.getName());
                        vo.setCode(bean.getCode());
                        vo.setShopType(bean.isType());
                        mShopList.add(vo);
                    }
                }

                if (mTeampShopList != null && mTeampShopList.size() > 0) {

                    for (int i = 0; i < mTeampShopList.size(); i++) {

                        AllShopVo vo;
                        if (!isIntheDropList(mTeampShopList.get(i))) {
                            vo = new AllShopVo();
                            vo.setOperateType("del");
                            vo.setShopId(mTeampShopList.get(i).getShopId());
                            vo.setShopName(mTeampShopList.get(i).getShopName());
                            vo.setCode(mTeampShopList.get(i).getCode());
                            vo.setShopType(mTeampShopList.get(i).getShopType());
                            mShopList.add(vo);
                        }

                    }
                }
            }
        }

    }

    /**
     * 判断暂存列表中的门店是否仍在当前门店列表中
     */
    private boolean isIntheDropList(AllShopVo vo) {

        boolean result = false;
        StringIdBean bean = null;
        for (int i = 0; i < doorShopList.size(); i++) {
            bean = doorShopList.get(i);
            if (vo.getShopId().equals(bean.getId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 当供应门店列表有内容时，判断其中的值是否存在于暂存列表
     */
    private boolean isIntheTempList(StringIdBean vo) {

        boolean result = false;
        AllShopVo bean = null;
        if (mTeampShopList == null) {
            return false;
        }
        for (int i = 0; i < mTeampShopList.size(); i++) {
            bean = mTeampShopList.get(i);
            if (bean.getShopId().equals(vo.getId())) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Cancels asyncHttpPost when set, otherwise asyncHttpPost2; since asyncHttpPost is reassigned
     * per task, only its latest request is cancelled here, and getAddressPost and mGetSupplyTask
     * are not touched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        } else if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }

    

    /**
     * Posts the warehouse id for deletion and closes the screen on success; on failure the screen
     * stays open with no extra handling here.
     */
    private void delWareHouseTask() {

        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.WAREHOUSE_DELETE_URL);
        params.setParam("wareHouseId", houseId);

        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class,
                true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                WareHouseActivity. this.finish();

            }

            @Override
            public void onFail(Exception e) {

            }
        });

        asyncHttpPost.execute();
    }

    /**
     * 判断仓库是否已经发生过物流操作
     */
    private void IsWareHouseTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.member.global.Constants.BASE_URL+"wareHouse/wareHouseExistLogistics");
        params.setParam("wareHouseId", houseId);
        this.asyncHttpPost = new AsyncHttpPost(this, params, WareHourseDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        WareHourseDetailResult result = (WareHourseDetailResult) o;

                        if (result != null) {
                            hasRecord = result.getHasRecord();
                            if (hasRecord.equals("1")) {

                                final ComfirmDialog comfirmDialog = new ComfirmDialog(
                                        WareHouseActivity.this, Name);
                                comfirmDialog.show();
                                comfirmDialog.getComfirmBtn().setOnClickListener(
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                comfirmDialog.dismiss();
                                                delWareHouseTask();
                                            }
                                        });
                            } else if(hasRecord.equals("0")){

                                final ComfirmDialog comfirmDialog = new ComfirmDialog(
                                        WareHouseActivity.this,
                                        "确定删除[" + titleName + "] 吗？");
                                comfirmDialog.show();
                                comfirmDialog.getComfirmBtn().setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                comfirmDialog.dismiss();
                                                delWareHouseTask();
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();


    }

    /**
     * Sends the whole record plus the shop differences. operateType is "add" in add mode and
     * "save" in edit mode, and the shop array is sent only when mShopList exists. A JSON error is
     * printed and the request still goes out without the failed part.
     */
    private void addWareHouseTask() {

        RequestParameter params = new RequestParameter(true);
        // getAllData must run before serialising, since it replaces wareHouseVo and mShopList with
        // the form's current state.
        getAllData();
        params.setUrl(Constants.WAREHOUSE_SAVE_URL);
        if (isAddStyle) {
            params.setParam("operateType", "add");
        }else {
            params.setParam("operateType", "save");
        }
        try {
            // Gson output is parsed back into a JSONObject or JSONArray so the request carries
            // JSON structures rather than plain strings.
            params.setParam("wareHouse", new JSONObject(new Gson().toJson(wareHouseVo)));
            if(mShopList!=null){
                params.setParam("allShopVoList", new JSONArray(new Gson().toJson(mShopList)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is the MD5 of an id plus the current time in milliseconds: the organization id
        // for a model-2 login without a shop, otherwise the shop id. It is computed only while
        // empty, so every later save from this screen reuses the first value.
        token=StringUtils.isEmpty(token)?CommonUtils.MD5(((RetailApplication.getEntityModel()==2 &&
                RetailApplication.getShopVo()==null)?RetailApplication.getOrganizationVo().getId():
                RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis())):token;
        params.setParam("token",token);

        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class,
                true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {

                // Both modes close the screen after a successful save.
                if (isAddStyle) {
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Loads the warehouse, its supplied shops and the address list, then calls initialize, which
     * needs all three fields to be set first.
     */
    private void wareHouseDetailTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.WAREHOUSE_DETAIL_URL);
        params.setParam("wareHouseId", houseId);
        asyncHttpPost = new AsyncHttpPost(this, params,
                WareHourseDetailResult.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                WareHourseDetailResult result = (WareHourseDetailResult) object;
                wareHouseVo = result.getWareHouse();
                mShopList = result.getAllShopVoList();
                mAdressList=result.getAddressList();

                if (mShopList!=null&&mShopList.size() > 0) {
                    // The baseline is built as separate objects in a separate list, so clearing
                    // and refilling mShopList in getAllData leaves it unchanged.
                    mTeampShopList = new ArrayList<AllShopVo>();
                    for (int i = 0; i < mShopList.size(); i++) {
                        AllShopVo vo=new AllShopVo();
                        vo.setShopId(mShopList.get(i).getShopId());
                        vo.setShopName(mShopList.get(i).getShopName());
                        vo.setCode(mShopList.get(i).getCode());
                        vo.setShopType(mShopList.get(i).getShopType());
                        mTeampShopList.add(vo);
                    }
                }
                // The record's organization becomes mSelectOrgId, which the shop picker receives
                // to limit its choices.
                if (result.getWareHouse().getOrgId() != null) {
                    mSelectOrgId = result.getWareHouse().getOrgId();
                    organizationId = mSelectOrgId;
                }
                initialize();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    // 选择地区详细地址
    public void selectErea() {

        if (mAdressList == null) {
            ToastUtil.showLongToast(this, "地址信息为空，无法选择！");
            return;
        }
        mSelectErea = new SelectEreaDialog(this, mAdressList, 0, 0, 0);

        mSelectErea.show();
        mSelectErea.updateType(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId);

        mSelectErea.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tmpSelectCityName = mSelectErea.getCurCityName();
                        tmpSelectDistictName = mSelectErea.getCurDistrictName();
                        tmpSelectProvId = mSelectErea.getCurProvinceId();
                        tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
                        tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);
                        areaChoose.setText(mSelectErea.getSelectErea());
                        mSelectErea.dismiss();
                        // Picking an area always brings up the save title, even if the same area
                        // is chosen again.
                        changeTitle(true);

                    }
                });

        mSelectErea.getCancelButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSelectErea.dismiss();
                    }
                });
    }

    /**
     * Finds a city id by name inside the given province. It returns null when either the province
     * or the city name is not found, and stops at the first matching province.
     */
    public Integer getCityID(Integer selectProvId, String cityName,
                             List<ProvinceVo> provlist) {

        for (int i = 0; i < provlist.size(); i++) {
            ProvinceVo provinceVo = provlist.get(i);
            if(provinceVo.getProvinceId().equals(selectProvId)){

                List<CityVo> citylist = provinceVo.getCityVoList();

                for (int j = 0; j < citylist.size(); j++) {
                    CityVo CityVo = citylist.get(j);
                    if (CityVo.getCityName().equals(cityName)) {
                        return CityVo.getCityId();
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Finds a district id by name inside the given province and city, returning 0 rather than null
     * when any level is not found.
     */
    public Integer getDistrictID(Integer tmpSelectProvId, Integer tmpSelectCityId, String districtName,
                             List<ProvinceVo> provlist) {
        Integer districtId = 0;
        for (int i = 0; i < provlist.size(); i++) {
            ProvinceVo provinceVo = provlist.get(i);
            if(provinceVo.getProvinceId().equals(tmpSelectProvId)){

                List<CityVo> citylist = provinceVo.getCityVoList();
                for (int j = 0; j < citylist.size(); j++) {
                    CityVo CityVo = citylist.get(j);
                    if (CityVo.getCityId().equals(tmpSelectCityId)) {
                        List<DistrictVo> districtVos = CityVo.getDistrictVoList();;

                        for (int k = 0; k < districtVos.size(); k++) {
                            DistrictVo DistrictVo = districtVos.get(k);
                            if (DistrictVo.getDistrictName().equals(districtName)) {
                                districtId= DistrictVo.getDistrictId();
                                return districtId;
                            }
                        }
                        return districtId;
                    }
                }
                return districtId;
            }
        }
        return districtId;
    }
    //初始化机构信息
    private void getRetialInfo(){
        RequestParameter  params = new RequestParameter(true);
        params.setUrl(Constants.ORGANIZATIONINIT);
        params.setParam("organizationId", RetailApplication.getOrganizationVo()
                .getId());// 机构Id
        getAddressPost = new AsyncHttpPost(this, params,
                OrganizationDetailBo.class,false,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                OrganizationDetailBo detailBo = (OrganizationDetailBo) object;
                mOrganizationVo = detailBo.getOrganization();
                mAdressList = detailBo.getAddressList();
                tmpSelectCityId = mOrganizationVo.getCityId();
                tmpSelectDistrictId = mOrganizationVo.getCountyId();
                tmpSelectProvId = mOrganizationVo.getProvinceId();
                if (!isAddStyle) {
                    String proName = getProvName(tmpSelectProvId, mAdressList);

                    String cityName = getCityName(tmpSelectProvId,
                            tmpSelectCityId, mAdressList);

                    String distictName = getDistrictName(tmpSelectProvId,
                            tmpSelectCityId, tmpSelectDistrictId, mAdressList);

                    areaChoose.setText(proName + cityName
                            + distictName);

                }
            }

            @Override
            public void onFail(Exception e) {
                finish();
            }


        });
        getAddressPost.execute();
    }

    /**
     * 获取地区省名称
     */
    public String getProvName(Integer curProId, List<ProvinceVo> mAdressList2) {
        for (int i = 0; i < mAdressList2.size(); i++) {
            if (mAdressList2.get(i).getProvinceId().equals(curProId))
                return mAdressList2.get(i).getProvinceName();
        }

        return "";
    }

    /**
     * 获取地区市名称
     */
    public String getCityName(Integer tmpSelectProvId, Integer curCityId,
                              List<ProvinceVo> provlist) {

        for (int i = 0; i < provlist.size(); i++) {
            ProvinceVo provinceVo = provlist.get(i);
            if(provinceVo.getProvinceId().equals(tmpSelectProvId)){

                List<CityVo> citylist = provinceVo.getCityVoList();

                for (int j = 0; j < citylist.size(); j++) {
                    CityVo CityVo = citylist.get(j);
                    if (CityVo.getCityId().equals(curCityId)) {
                        return CityVo.getCityName();
                    }
                }
                return "";
            }
        }
        return "";

    }

    /**
     * 获取地区区域名称
     */
    public String getDistrictName(Integer tmpSelectProvId,
                                  Integer tmpSelectCityId, Integer curDistrictId,
                                  List<ProvinceVo> provlist) {

        for (int i = 0; i < provlist.size(); i++) {
            ProvinceVo provinceVo = provlist.get(i);
            if(provinceVo.getProvinceId().equals(tmpSelectProvId)){

                List<CityVo> citylist = provinceVo.getCityVoList();
                for (int j = 0; j < citylist.size(); j++) {
                    CityVo CityVo = citylist.get(j);
                    if (CityVo.getCityId().equals(tmpSelectCityId)) {
                        List<DistrictVo> districtVos = CityVo.getDistrictVoList();

                        for (int k = 0; k < districtVos.size(); k++) {
                            DistrictVo DistrictVo = districtVos.get(k);
                            Log.i("districtVo","districtVo = "+ DistrictVo.getDistrictName());
                            if (DistrictVo.getDistrictId().equals(curDistrictId)) {
                                return DistrictVo.getDistrictName();
                            }
                        }
                        return "";
                    }
                }
                return "";

            }
        }
        return "";
    }


    /**
     * Fetches the supplier categories on every tap. It drops the first entry whose typeVal is
     * "-1", then opens a selector preset to the current label. Confirming stores the name in the
     * label and the value in supplyTypeVal, which getAllData puts into the record.
     */
    private void getSupplyType() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SUPPLY_INFO_MANAGE_GET_TYPE);

        mGetSupplyTask = new AsyncHttpPost(this, params,
                StockAdjustReasonBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                StockAdjustReasonBo bo = (StockAdjustReasonBo) object;
                if (bo != null) {
                    types = bo.getListMap();
                    for (int i = 0; i < types.size(); i++) {
                        if (types.get(i).get("typeVal").toString().equals("-1")) {
                            // Only the first "-1" entry is removed; the loop breaks right after,
                            // so the shifted indices do not matter.
                            types.remove(i);
                            break;
                        }
                    }

                    mSupplyDialog = new InfoSelectorDialog(WareHouseActivity.this,
                            getSupplyStr(types), "供应商类别", "供应商类别",
                            supplierClassify.getText().toString());

                    mSupplyDialog
                            .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                @Override
                                public void onComfirmBtnClick(String type,
                                                              String typeValue) {
                                    supplierClassify.setText(type);
                                    supplyTypeVal = typeValue;

                                }
                            });

                    mSupplyDialog.show();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mGetSupplyTask.execute();
    }

    /**
     * Builds one "name:value" string per category in list order, for example a name 批发 with value
     * 2 gives "批发:2".
     */
    private String[] getSupplyStr(List<Map<String, String>> typeList) {
        String[] sup = new String[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            sup[i] = typeList.get(i).get("typeName") + ":"
                    + typeList.get(i).get("typeVal");
        }
        return sup;
    }

    /**
     * Applies an organization delivered through a new intent the same way as a request-code-1
     * result. The shop rows are cleared because they were chosen under the previous organization.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        organizationName = intent.getStringExtra("organizationName");

        organizationId = intent.getStringExtra("organizationId");

        mSelectOrgId = organizationId;

        organizationChoose.setText(organizationName);
        doorShopList.clear();

        notifyMyAdapter();
    }

    /**
     * Both request codes expect the result code SELECTORGANIZATION; any other result is ignored
     * apart from the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == SELECTORGANIZATION && requestCode == 1) {
            organizationName = data.getStringExtra("organizationName");

            organizationId = data.getStringExtra("organizationId");

            mSelectOrgId = organizationId;

            organizationChoose.setText(organizationName);
            doorShopList.clear();

            notifyMyAdapter();
        } else if (resultCode == SELECTORGANIZATION && requestCode == 2) {
            String name = data.getStringExtra("organizationName");
            String id = data.getStringExtra("organizationId");
            String code = data.getStringExtra("shopCode");

            // A returned id already in the list is dropped silently, so the same shop or warehouse
            // never appears twice.
            boolean isInTheDoorShopList = false;
            // 检查门店列表是否已存在该门店或仓库
            for (int i = 0; i < doorShopList.size(); i++) {
                if (doorShopList.get(i).getId().equals(id)) {
                    isInTheDoorShopList = true;
                    break;
                }
            }

            if (isInTheDoorShopList) {

                return;
            }
            // The picker's shopType is inverted before storing: 1 becomes 2 and anything else
            // becomes 1. A missing extra defaults to 1 and so is stored as 2. The adapter then
            // shows type 1 as a shop and other types as a warehouse.
            Short type = 1;
            Short tmpType = data.getShortExtra("shopType", type);
            if (tmpType == 1) {
                type = 2;
            } else {
                type = 1;
            }
            StringIdBean bean = new StringIdBean(name, id, code,type, "add");
            doorShopList.add(bean);

            notifyMyAdapter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the delete button is routed here; it starts the logistics check, not the delete itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.del_btn:
              IsWareHouseTask();
                break;

        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.detail_warehouse_activity;
    }
}
