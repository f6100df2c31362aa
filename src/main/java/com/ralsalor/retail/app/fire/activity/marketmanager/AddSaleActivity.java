/*
 * Builds a special-price rule for the style ids or goods ids passed in the starting intent and
 * posts it to a save endpoint. getIntentData decodes the id lists, findview binds the
 * always-present rows, and initData picks single-shop or organisation mode, shows or hides the
 * micro-shop switch and inflates the three ViewStub panels. Radio toggles flip boolean fields, and
 * the dialogs write the sale method, price basis and dates. Shops returned by the shop picker are
 * merged into a display list and an id list. Save runs checkInfo, then getAlldate packs a
 * PriceRuleVo, then saveStyleTask or saveGoodsTask posts it and closes the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.PriceRuleVo;
import com.ralsalor.retail.app.fire.data.StringIdBean;
import com.ralsalor.retail.app.fire.result.PriceIdListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectResultTreeBatchActivity;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 添加特价方案
 * </p>
 */
public class AddSaleActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener, IItemRadioChangeListener {
    /**
     * Each radio shows its state from a "1"/"0" string passed to initData or changeData, and that
     * string is kept in step with the matching boolean field below.
     */
    private ItemEditRadio vipEnjoy, isAppointShop, doorShop, microShop;
    /**
     * cutWays is not bound in findview; it only exists after showCutMode inflates the discount
     * panel.
     */
    private ItemEditList saleWays, startDate, endDate, cutWays;
    private ItemEditText cutPercente, salePriceEt;
    /**
     * A ViewStub can be inflated only once, so the LinearLayout fields below hold the inflated
     * roots and double as "already inflated" markers.
     */
    private ViewStub cutModeLayout;
    private ViewStub priceModeLayout;
    private ViewStub saleDoorSetLayout;
    private LinearLayout cutModeLl;
    private LinearLayout priceModeLl;
    private LinearLayout saleDoorSetLl;
    private InfoSelectorDialog infoChooseDialog;
    private DateDialog dateDialog;
    private ListView mListView;
    private ImageView addIcon;
    private LinearLayout addText;
    private TextView shopNumber;
    /**
     * The adapter wraps doorShopList itself, so adding to or removing from that list shows up
     * after notifyDataSetChanged.
     */
    private MyAdapter adapter;
    //以下为提交需要
    private PriceRuleVo priceRuleVo;
    private String selectShopId;
    private boolean isVipEnjoy;   //是否可以会员专享
    private boolean isMicroShop;//是否设置微店
    private boolean isDoorShop = true;//是否适用门店（实体门店）
    private boolean isAppoint = true;//是否指定门店范围
    /**
     * doorShopList holds the rows shown on screen and shopsIdList holds the ids that are sent;
     * both are deduplicated separately when picker results are merged.
     */
    private List<StringIdBean> doorShopList = new ArrayList<StringIdBean>();//选择门店列表
    /**
     * getIntentData replaces these lists. Whichever of styleIdList and goodsIdList is non-null
     * decides which save endpoint the save button uses.
     */
    private List<String> styleIdList = new ArrayList<String>();//款号id列表
    private List<String> goodsIdList = new ArrayList<String>();//货号id列表
    private List<String> shopsIdList = new ArrayList<String>();//门店id列表
    /**
     * 1 means discount rate and 2 means fixed special price, matching the two entries of the
     * sale-method dialog; checkInfo and getAlldate branch on it.
     */
    private Short saleMethod = 1;//促销方式
    /**
     * 1 or 2, matching the retail-price and tag-price entries of the price-basis dialog; it stays
     * 1 when that chooser is hidden.
     */
    private Short shopPriceMethod = 1;//商店价格方案
    private String shopId;
    private boolean isSingle;//单门店
    /**
     * Generated on the first save and then reused, so every retry from this screen sends the same
     * value.
     */
    private String token;//表单重复提交标识

    private AsyncHttpPost asyncHttpPost;

    private boolean isHeadquarters;


    /**
     * Short codes used in the request: yes and no encode the boolean switches, and yah (2) is sent
     * as shopFlag when a shop range is appointed.
     */
    short yes = 1;
    short no = 0;
    short yah = 2;

    /**
     * getAlldate uses this format to parse the picked day after appending a time of day, so the
     * picker text must be in yyyy-MM-dd form.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_add_sale;
    }

    @Override
    public void getIntentData() {
        // Gson returns null for a null JSON string, so a missing extra leaves the list null. The
        // save button depends on that to choose between styles and goods.
        String s = getIntent().getStringExtra("styleIdList");
        styleIdList = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
        s = getIntent().getStringExtra("goodsIdList");
        goodsIdList = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void onItemListClick(ItemEditList itemEdit) {
        // Routes clicks from the list rows by view id; the two date rows also have their own click
        // listeners set in addListener.
        switch (itemEdit.getId()) {
            case R.id.price_ways_layout://价格方案
                // The last argument passes the row's current text so the dialog can start on the
                // entry already chosen.
                infoChooseDialog = new InfoSelectorDialog(this, new String[]{
                        "在零售价基础上打折:" + Short.valueOf("1"),
                        "在吊牌价基础上打折:" + Short.valueOf("2")
                }, "门店价格方案", "", cutWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String currentData, String currentValue) {
                        // The visible text is stored as both label and value, and the numeric code
                        // goes into shopPriceMethod.
                        cutWays.changeData(currentData, currentData);
                        shopPriceMethod = new Short(currentValue);
                    }
                });

                break;
            case R.id.sales_ways_layout://特价方案
                infoChooseDialog = new InfoSelectorDialog(this,
                        new String[]{"设置折扣率:" + Short.valueOf("1"), "设置特价:" + Short.valueOf("2")}, "选择特价方案", "", saleWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String currentData, String currentValue) {
                        saleWays.changeData(currentData, currentData);
                        saleMethod = new Short(currentValue);
                        // Panel visibility follows the chosen text. Text matching neither entry
                        // leaves both panels as they were.
                        if (currentData.equals("设置折扣率")) {
                            showCutMode(true);
                            showPriceMode(false);
                        } else if (currentData.equals("设置特价")) {
                            showCutMode(false);
                            showPriceMode(true);
                        }
                    }
                });
                break;
            case R.id.start_time_layout://开始时间
                // The second argument 1 asks for a start-date dialog; any other value gives an
                // end-date dialog.
                showDateDialog(startDate, 1);
                break;
            case R.id.end_time_layout://结束时间
                showDateDialog(endDate, 2);
                break;
        }
    }

    @Override
    public void findview() {
        // These initial strings match the starting booleans: member-only off, physical shops on,
        // micro shop off.
        vipEnjoy = (ItemEditRadio) findViewById(R.id.vip_exclusive_enjoy);
        vipEnjoy.initLabel("会员专享", "", this);
        vipEnjoy.initData("0");
        doorShop = (ItemEditRadio) findViewById(R.id.apply_door_shop);
        doorShop.initLabel("适用实体门店", "", this);
        doorShop.initData("1");
        microShop = (ItemEditRadio) findViewById(R.id.apply_micro_shop);
        microShop.initLabel("适用微店", "", this);
        microShop.initData("0");
        saleWays = (ItemEditList) findViewById(R.id.sales_ways_layout);
        saleWays.initLabel("特价方案", "", true, this);
        // Starts on discount rate, in line with saleMethod's default of 1 and the initial panel
        // shown by initData.
        saleWays.initData("设置折扣率", "设置折扣率");
        saleWays.setIsChangeListener(this);
        saleWays.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        cutModeLayout = (ViewStub) findViewById(R.id.cut_mode);
        priceModeLayout = (ViewStub) findViewById(R.id.sale_mode);
        saleDoorSetLayout = (ViewStub) findViewById(R.id.door_shop_sale);
        startDate = (ItemEditList) findViewById(R.id.start_time_layout);
        startDate.initLabel("开始日期", "", this);
        // Both dates default to today, so checkInfo's empty-date checks only fail when a row holds
        // the placeholder text or nothing.
        startDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        startDate.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        endDate = (ItemEditList) findViewById(R.id.end_time_layout);
        endDate.initLabel("结束日期", "", this);
        endDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        endDate.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
    }

    @Override
    public void initData() {
        setTitleText("添加");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        // Created before showDoorShopSet runs below, because that method attaches this adapter to
        // the shop list.
        adapter = new MyAdapter(AddSaleActivity.this, doorShopList, R.layout.door_shop_list_item);

        // Single-shop mode applies under entity model 1, or model 2 when a shop object is present;
        // the shop's id is used. Otherwise the organisation's id is used and the shop-range panel
        // is shown.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
            isSingle = true;
        } else {
            selectShopId = RetailApplication.getOrganizationVo().getId();
            shopId = RetailApplication.getOrganizationVo().getId();
            isSingle = false;
        }
        // Headquarters means entity model 2 with an organisation whose parent id is "0". Only then
        // does checkInfo require that at least one of the physical-shop and micro-shop switches is
        // on.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            isHeadquarters = true;
            microShop.setVisibility(View.VISIBLE);//总部设置微店是否显示
            doorShop.setClickable(true);
        } else {
            doorShop.setClickable(false);
            microShop.setVisibility(View.GONE);
        }
        // Runs after the branch above, so under model 1 the switch is shown and made clickable
        // again even though the branch hid it.
        if (RetailApplication.getEntityModel() == 1) { //单店
            microShop.setVisibility(View.VISIBLE);
            doorShop.setClickable(true);
        }

        // All three stubs are inflated here, so checkInfo and getAlldate can read cutPercente and
        // salePriceEt whichever sale method is chosen.
        showCutMode(true);
        showPriceMode(false);
        showDoorShopSet(true);
        Short wechatStatus = ((RetailApplication)getApplication()).getWeChatStatus();
        // 微店状态为 0、1、5 时不显示微店开关
        if(wechatStatus==0||wechatStatus==1||wechatStatus==5){
            microShop.setVisibility(View.GONE);
            doorShop.setClickable(false);
        }else {
            isMicroShop = true;
            microShop.initData(isMicroShop?"1":"0");
        }
    }

    @Override
    public void addListener() {

        // Any drag on the scroll view hides the soft keyboard. Returning false still lets the
        // ScrollView handle the scroll itself.
        ScrollView sv = (ScrollView) findViewById(R.id.all_scrollview);
        sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        MyUtil.dismissInput(AddSaleActivity.this, (ScrollView) findViewById(R.id.all_scrollview));
                        break;
                }

                return false;
            }
        });

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both branches validate with checkInfo first; a non-null styleIdList sends styles,
        // otherwise goods are sent.
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (styleIdList != null) {
                    if (checkInfo()) {
                        saveStyleTask();
                    }
                } else {
                    if (checkInfo()) {
                        saveGoodsTask();
                    }
                }


            }
        });

        startDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(startDate, 1);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(endDate, 2);
            }
        });
    }

    /**
     * Each call builds a new dialog starting on the row's current value. Confirm copies the picked
     * date into the row's text and value, and cancel leaves the row unchanged.
     */
    private void showDateDialog(final ItemEditList tv, int param) {
        if (param == 1) {
            dateDialog = new DateDialog(this, "startData");
            dateDialog.show();
        } else {
            dateDialog = new DateDialog(this, "endDate");
            dateDialog.show();
        }
        dateDialog.updateDays(tv.getCurrVal());
        dateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv.changeData(dateDialog.getCurrentData(), dateDialog.getCurrentData());
                dateDialog.dismiss();
            }
        });
        dateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
    }

    /**
     *  折扣率显示
     */
    private void showCutMode(boolean flag) {
        // The first call inflates the panel and sets up its rows; later calls only toggle
        // visibility.
        if (cutModeLl == null) {
            cutModeLl = (LinearLayout) cutModeLayout.inflate();
            cutWays = (ItemEditList) cutModeLl.findViewById(R.id.price_ways_layout);
            cutWays.initLabel("价格方案", "", true, this, 1);
            cutWays.initData("在零售价基础上打折", "在零售价基础上打折");
            // When getLoginMode is false the price-basis chooser is hidden, so shopPriceMethod
            // keeps its default of 1.
            if(!getLoginMode()){
                cutWays.setVisibility(View.GONE);
            }
            cutPercente = (ItemEditText) cutModeLl.findViewById(R.id.discout_persent_layout);
            cutPercente.initLabel("折扣率(%)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    , false);
            cutPercente.setMaxLength(7);
            cutPercente.setIsChangeListener(this);
        }
        if (flag) {
            cutModeLl.setVisibility(View.VISIBLE);
        } else {
            cutModeLl.setVisibility(View.GONE);
        }
    }


    /**
     *  价格方案显示
     */
    private void showPriceMode(boolean flag) {
        if (priceModeLl == null) {
            priceModeLl = (LinearLayout) priceModeLayout.inflate();
        }
        // Unlike showCutMode, this lookup, initLabel and setMaxLength run on every call, not only
        // after the first inflation.
        salePriceEt = (ItemEditText) priceModeLl.findViewById(R.id.sale_yuan);
        salePriceEt.initLabel("特价(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                false);
        salePriceEt.setMaxLength(9);
        if (flag) {
            priceModeLl.setVisibility(View.VISIBLE);
        } else {
            priceModeLl.setVisibility(View.GONE);
        }

    }

    /**
     *  门店设置显示
     */
    private void showDoorShopSet(boolean flag) {
        // Inflated once. The header shows the shop count and an add icon, and the footer holds a
        // second add button.
        if (saleDoorSetLl == null) {
            saleDoorSetLl = (LinearLayout) saleDoorSetLayout.inflate();
            isAppointShop = (ItemEditRadio) saleDoorSetLl.findViewById(R.id.appoint_door_shop);
            isAppointShop.initLabel("指定门店范围", "", this);
            isAppointShop.initData("1");
            isAppointShop.setIsChangeListener(this);//指定门店
            mListView = (ListView) saleDoorSetLl.findViewById(R.id.door_shop_list);
            View headView = getLayoutInflater().inflate(R.layout.door_shop_listview_headview, null);
            View botView = getLayoutInflater().inflate(R.layout.door_shop_list_bottomview, null);
            shopNumber = (TextView) headView.findViewById(R.id.lib_item_title_ll);
            addIcon = (ImageView) headView.findViewById(R.id.lib_item_title_add_icon);
            addText = (LinearLayout) botView.findViewById(R.id.add_goods_attr_ll);
            mListView.addHeaderView(headView);
            mListView.addFooterView(botView);
            // The height grows by 63dp per shop on top of 158dp, so the list inside the ScrollView
            // is tall enough for all its rows; for example, 3 shops give 158 + 3 × 63 = 347dp.
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 158) + doorShopList.size() * DensityUtils.dp2px(this, 63);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + doorShopList.size() + "个门店");
        }
        // Both add controls open the organisation tree with departments off and shops on, under
        // request code 0x01. Results come back through onActivityResult or onNewIntent.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSaleActivity.this, SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 0x01);
            }
        });
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSaleActivity.this, SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 0x01);
            }
        });
        // The panel is hidden in single-shop mode or when physical shops are switched off.
        // Otherwise the list is shown only while a shop range is appointed.
        if (isSingle || !flag) {
            saleDoorSetLl.setVisibility(View.GONE);
        } else {
            saleDoorSetLl.setVisibility(View.VISIBLE);
            if (isAppoint) {
                mListView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 0x64 is handled and the request code is not checked, so any other
        // result leaves both lists unchanged.
        if (resultCode == 0x64) {
            List<StringIdBean> shopList = new ArrayList<StringIdBean>();
            List<OrganizationAndShopInfoItem> s = (List<OrganizationAndShopInfoItem>) data.getSerializableExtra("shopList");

            // Each returned shop is added unless its id is already listed. For example, existing
            // [A, B] merged with returned [B, C] gives [A, B, C].
            for (int i = 0; i < s.size(); i++) {
                StringIdBean stringIdBean;
                stringIdBean = new StringIdBean(s.get(i).getName(), s.get(i).getId(), s.get(i).getCode());
                for (int j = 0; j < doorShopList.size(); j++) {
                    if (doorShopList.get(j).getId().equals(stringIdBean.getId())) {
                        stringIdBean = null;//已经存在则置为null并跳出循环
                        break;
                    }
                }
                if (stringIdBean != null) {
                    doorShopList.add(stringIdBean);
                }
            }
            // The ids are merged on their own with a contains check, so repeated picks never
            // duplicate an id in the request.
            List<String> idList = (List<String>) data.getSerializableExtra("shopIdList");
            for (int i = 0; i < idList.size(); i++) {
                if (!shopsIdList.contains(idList.get(i))) {
                    shopsIdList.add(idList.get(i));
                }
            }
            notifyMyAdapter();
        }

    }

    private void notifyMyAdapter() {
        // Recomputes the list height with the same 158dp + 63dp-per-row formula used at inflation,
        // and refreshes the count before redrawing.
        mListView.getLayoutParams().height = DensityUtils.dp2px(this, 158) + doorShopList.size() * DensityUtils.dp2px(this, 63);
        shopNumber.setText("合计" + doorShopList.size() + "个门店");
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks run in a fixed order, and the first failure shows an error dialog and returns false,
     * so only one problem is reported per save.
     */
    private boolean checkInfo() {
        if (isHeadquarters && !isMicroShop && !isDoorShop) {
            ErrDialog dialog = new ErrDialog(this, "适用实体门店开关和适用微店开关必须有一个打开!");
            dialog.show();
            return false;
        }
        // For a special price the text must be non-empty, contain a digit, be at most 1000000 and
        // pass the isTwoSmall check.
        if (saleMethod == 2) {
            if (isEmptyString(salePriceEt.getCurrVal())) {
                salePriceEt.getEditText().requestFocus();
                ErrDialog dialog = new ErrDialog(this, "特价不能为空，请输入！");
                dialog.show();
                return false;
            }
            // A value without any digit (a lone decimal point) would make parseFloat throw below.
            if (!salePriceEt.getCurrVal().matches(".*\\d.*")) {
                ErrDialog dialog = new ErrDialog(this, "特价格式不正确，请重新输入!");
                dialog.show();
                salePriceEt.getEditText().requestFocus();
                return false;
            }
            // The comparison uses the label's trimmed text as a float: 1000000 passes, while
            // 1000000.5 is rejected.
            if (Float.parseFloat(salePriceEt.getLblVal().getText().toString().trim()) > 1000000) {
                ErrDialog dialog = new ErrDialog(this, "特价整数部分不能超过6位，请重新输入!");
                dialog.show();
                salePriceEt.getEditText().requestFocus();
                return false;
            }
            if (isTwoSmall(salePriceEt.getCurrVal())) {
                ErrDialog dialog = new ErrDialog(this, "折扣率小数部分不能超过两位，请重新输入!");
                dialog.show();
                salePriceEt.getEditText().requestFocus();
                return false;
            }
        } else {
            if (isEmptyString(cutPercente.getCurrVal())) {
                cutPercente.getEditText().requestFocus();
                ErrDialog dialog = new ErrDialog(this, "折扣率不能为空，请输入！");
                dialog.show();
                return false;
            }
            if (!cutPercente.getCurrVal().matches(".*\\d.*")) {
                ErrDialog dialog = new ErrDialog(this, "折扣率格式不正确，请重新输入!");
                dialog.show();
                cutPercente.getEditText().requestFocus();
                return false;
            }
            // The discount rate follows the same checks with a ceiling of 100: 100 passes, while
            // 100.5 is rejected.
            if (Float.parseFloat(cutPercente.getLblVal().getText().toString().trim()) > 100) {
                ErrDialog dialog = new ErrDialog(this, "折扣率不能超过100，请重新输入!");
                dialog.show();
                cutPercente.getEditText().requestFocus();
                return false;
            }

            if (isTwoSmall(cutPercente.getCurrVal())) {
                ErrDialog dialog = new ErrDialog(this, "折扣率小数部分不能超过两位，请重新输入!");
                dialog.show();
                cutPercente.getEditText().requestFocus();
                return false;
            }
        }
        // The placeholder text counts as no date. A dialog opens so the user can pick one, and an
        // error is shown as well.
        if (isEmptyString(startDate.getCurrVal()) || startDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(startDate, 1);
            ErrDialog dialog = new ErrDialog(this, "请选择开始日期!");
            dialog.show();
            return false;
        }
        if (isEmptyString(endDate.getCurrVal()) || endDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(endDate, 2);
            ErrDialog dialog = new ErrDialog(this, "请选择结束日期!");
            dialog.show();
            return false;
        }

        // Only a multi-shop rule that applies to physical shops and appoints a range needs shops,
        // between 1 and 50; 0 or 51 ids are rejected.
        if (isDoorShop && !isSingle && isAppoint) {
            if (shopsIdList.size() <= 0) {
                ErrDialog dialog = new ErrDialog(this, "指定门店数量不能为零!");
                dialog.show();
                return false;
            } else if (shopsIdList.size() > 50) {
                ErrDialog dialog = new ErrDialog(this, "指定门店数量不能超过50!");
                dialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the form into a PriceRuleVo. The switches become 1/0 shorts, and only the amount for
     * the current sale method is filled while the other stays null.
     */
    private void getAlldate() throws ParseException {
        Short isVip = isVipEnjoy ? yes : no;
        Short isDoor = isDoorShop ? yes : no;
        Short isMicro = isMicroShop ? yes : no;
        BigDecimal cutP = null;
        BigDecimal price = null;
        if (saleMethod == 1) {
            if (cutPercente.getCurrVal() != null) {
                cutP = new BigDecimal(cutPercente.getCurrVal());
            }
        } else {
            if (salePriceEt.getCurrVal() != null) {
                price = new BigDecimal(salePriceEt.getCurrVal());
            }
        }
        Long sDate = null;
        Long eDate = null;
        // The start is taken at 00:00:00 and the end at 23:59:59, so both chosen days are
        // included; picking the same day for both gives a span of one day minus one second.
        if (!startDate.getCurrVal().equals("请选择日期") && !startDate.getCurrVal().equals("")) {
            sDate = sdf.parse(startDate.getCurrVal() + " 00:00:00").getTime();
        }
        if (!endDate.getCurrVal().equals("请选择日期") && !endDate.getCurrVal().equals("")) {
            eDate = sdf.parse(endDate.getCurrVal() + " 23:59:59").getTime();
        }
        priceRuleVo = new PriceRuleVo(null, isVip, isDoor, isMicro, saleMethod, shopPriceMethod, cutP, price, sDate
                , eDate, null);
    }

    /**
     * 货号保存
     */
    private void saveGoodsTask() {
        try {
            getAlldate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The rule and id lists are serialised with Gson and then wrapped in org.json objects so
        // they go into the request as JSON, not as strings.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SALESPRICE_SAVEGOODS_URL);
        try {
            params.setParam("priceRuleVo", new JSONObject(new Gson().toJson(priceRuleVo)));
            params.setParam("goodsIdList", new JSONArray(new Gson().toJson(goodsIdList)));
            params.setParam("shopsIdList", new JSONArray(new Gson().toJson(shopsIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("operateType", "add");
        // Single-shop mode sends a null shopFlag. Otherwise 2 means an appointed shop range and 1
        // means all shops.
        if (isSingle) {
            params.setParam("shopFlag", null);
        } else {
            params.setParam("shopFlag", isAppoint ? yah : yes);
        }
        String shopId;
        // Works out the same shop or organisation id that initData chose, and feeds it into the
        // token.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is the MD5 of the shop id plus the current milliseconds, made only when no
        // token exists yet, so later saves from this screen resend it.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);
        // On success the screen returns result code 201615 to its caller and closes; onFail does
        // nothing, so the form stays open.
        asyncHttpPost = new AsyncHttpPost(this, params, PriceIdListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                setResult(201615, intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }


    /**
     * 款号保存
     */
    private void saveStyleTask() {
        try {
            getAlldate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RequestParameter params = new RequestParameter(true);
        // Matches saveGoodsTask step for step except for the endpoint and the styleIdList
        // parameter.
        params.setUrl(Constants.SALESPRICE_SAVESTYLES_URL);
        try {
            params.setParam("priceRuleVo", new JSONObject(new Gson().toJson(priceRuleVo)));
            params.setParam("styleIdList", new JSONArray(new Gson().toJson(styleIdList)));
            params.setParam("shopsIdList", new JSONArray(new Gson().toJson(shopsIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("operateType", "add");
        if (isSingle) {
            params.setParam("shopFlag", null);
        } else {
            params.setParam("shopFlag", isAppoint ? yah : yes);
        }
        String shopId;
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, params, PriceIdListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                setResult(201615, intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null)
            asyncHttpPost.cancel();
    }

    @Override
    public void onItemRadioChange(ItemEditRadio itemEdit) {
        switch (itemEdit.getId()) {
            case R.id.vip_exclusive_enjoy: //会员专享
                isVipEnjoy = !isVipEnjoy;
                vipEnjoy.initData(isVipEnjoy?"1":"0");
                break;
            case R.id.apply_door_shop: //实体门店
                isDoorShop = !isDoorShop;
                doorShop.initData(isDoorShop?"1":"0");
                showDoorShopSet(isDoorShop);
                break;
            case R.id.apply_micro_shop: //微店
                isMicroShop = !isMicroShop;
                microShop.initData(isMicroShop?"1":"0");
                break;
            case R.id.appoint_door_shop: //指定门店
                isAppoint = !isAppoint;
                isAppointShop.changeData(isAppoint?"1":"0");
                if (isAppoint) {
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.GONE);
                }
                ScrollView sc = (ScrollView) findViewById(R.id.all_scrollview);
                // After the list is shown or hidden, the form scrolls to its bottom so the changed
                // shop area is in view.
                sc.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        List<StringIdBean> shopList = new ArrayList<StringIdBean>();
        List<OrganizationAndShopInfoItem> s = (List<OrganizationAndShopInfoItem>) intent.getSerializableExtra("shopList");
        for (int i = 0; i < s.size(); i++) {
            StringIdBean stringIdBean;
            stringIdBean = new StringIdBean(s.get(i).getName(), s.get(i).getId(), s.get(i).getCode());
            for (int j = 0; j < doorShopList.size(); j++) {
                if (doorShopList.get(j).getId().equals(stringIdBean.getId())) {
                    stringIdBean = null;
                    break;
                }
            }
            if (stringIdBean != null) {
                doorShopList.add(stringIdBean);
            }
        }
        List<String> idList = (List<String>) intent.getSerializableExtra("shopIdList");
        for (int i = 0; i < idList.size(); i++) {
            if (!shopsIdList.contains(idList.get(i))) {
                shopsIdList.add(idList.get(i));
            }
        }
        notifyMyAdapter();
    }

    @Override
    public void onItemIsChangeListener(View v) {
    }

    /**
     * Draws each picked shop as a row with its name, its code and a delete button.
     */
    class MyAdapter extends CommonAdapter<StringIdBean> {

        public MyAdapter(Context context, List<StringIdBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, StringIdBean entity) {
            // A null entry leaves the row's texts unset, but its delete button is still wired.
            if (entity != null) {
                holder.setTextView(R.id.door_shop_name, entity.getName(), "门店名称为空");
                holder.setTextView(R.id.door_shop_number, "门店编号： " + entity.getCode(), "门店编号");
            }
            holder.setOnClickListener(R.id.shop_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row at its current position and then refreshes the height and
                    // count. The shop id is also dropped from shopsIdList.
                    StringIdBean removed = doorShopList.remove(holder.getPosition());
                    // List.remove(Object) takes out the first id equal to the removed row's id,
                    // which keeps the request ids in step with the visible rows.
                    shopsIdList.remove(removed.getId());
                    shopNumber.setText("合计" + doorShopList.size() + "个门店");
                    notifyMyAdapter();

                }
            });
        }

    }
}
