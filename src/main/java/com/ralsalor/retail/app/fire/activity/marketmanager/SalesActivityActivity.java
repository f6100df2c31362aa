/*
 * Creates or edits one sales campaign. The activity reads its launch extras, then lays out form
 * rows whose visibility depends on the campaign kind (addType) and the app's WeChat status. For an
 * existing campaign it loads the record from the server on resume, and it tracks per-row change
 * flags to switch the title bar between back and cancel/save. On save it builds a SaleActVo and
 * hands it, with the chosen shop ids, to SalesActivityTask. Shops picked in
 * SelectResultTreeBatchActivity come back through onActivityResult or onNewIntent and are merged
 * without duplicates into shopSalesVoList, which the inner adapter renders. The view fields are
 * bound in findview, and initLables, changeMode and canEdit in initData read them.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.ralsalor.retail.app.fire.result.SaleActDetailResult;
import com.ralsalor.retail.app.fire.result.SaleActVo;
import com.ralsalor.retail.app.fire.result.ShopSalesVo;
import com.ralsalor.retail.app.fire.task.SalesActivityTask;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectResultTreeBatchActivity;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.DateDialog;
import com.elnolin.retail.app.manage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 营销活动
 *
 */
public class SalesActivityActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener,
        IItemRadioChangeListener {

    private ItemEditText salesNumber; // 活动编号
    private ItemEditText salesName; // 活动名称
    private ItemEditList startDate; // 开始时间
    private ItemEditList endDate; // 结束时间
    private ItemEditRadio isVipEnjoy; // 会员专享
    private ItemEditList doorCutWays; // 门店价格方案
    private ItemEditList microCutWays; // 微店价格方案
    private ItemEditRadio doorShop; // 适用实体门店
    private ItemEditRadio isAppointShop; // 指定门店范围
    private ItemEditRadio doorVip; // 门店是否会员双重折扣
    private ItemEditRadio microShop; // 适用网络门店（微店）
    private ItemEditRadio microVip; // 微店是否会员双重折扣
    private ImageView mTopSwitch;
    private TextView mTopText; // 顶部开关状态文字
    private Button delBtn; // 删除按钮
    /**
     * True when creating a new campaign, false when editing one; read from the launch intent and
     * defaulting to false.
     */
    private boolean isAddMode;
    /**
     * Campaign kind from the intent, 1 to 5 in the handled cases. It picks the changeMode layout,
     * decides whether the second-discount rows may appear, and getsalesType maps it to salesType:
     * 1→3, 2→2, 3→4, 4→1, 5→5.
     */
    private int addType;
    /**
     * Current on/off state shown by the top switch; getAllData turns it into salesStatus 1 (on) or
     * 2 (off) when editing.
     */
    private boolean isIng; // 营销活动是否生效
    /**
     * State loaded from the server; while isIng equals it and no isChange slot is true, the title
     * stays in back mode.
     */
    private boolean oldIng;
    private LinearLayout doorSecond; // 门店第二次是否折扣弹出框
    private LinearLayout microShopSet; // 微店设置
    private LinearLayout microShopSecond; // 微店第二次是否折扣弹出框
    private RelativeLayout topSwitchLabelLayout;
    private boolean isVip; // 会员专享状态
    /**
     * Starts true to match the doorShop row, which findview initializes with "1".
     */
    private boolean isDoorShop = true; // 适用门店状态
    private boolean isDoorVip; // 门店双重折扣状态
    /**
     * Starts true to match the microShop row, which findview initializes with "1".
     */
    private boolean isMicroShop = true; // 适用微店状态
    private boolean isMicroVip; // 微店双重折扣状态
    private String titleName;
    /**
     * Id of the campaign being edited, or null when the intent has none. It is sent in the detail
     * request, in the delete call and inside the saved SaleActVo.
     */
    String saleActId; // 营销活动id
    /**
     * Stays null until initPageData runs, which sets it to the server version or 0. onResume
     * treats null as "detail not loaded yet", and the value is passed back in the saved record.
     */
    Long lastVer;
    private SaleActVo saleActVo;
    private AsyncHttpPost asyncHttpPost;
    private SalesActivityTask activityTask;
    /**
     * Filled by getsalesType from addType just before saving, or copied from the loaded record in
     * initPageData.
     */
    Short salesType;

    /**
     * Shops chosen for the campaign. The adapter is always constructed over this list, and the
     * detail request replaces the reference with the server's list.
     */
    private List<ShopSalesVo> shopSalesVoList; // 已选门店列表
    /**
     * Set from the detail response only when the loaded campaign has shopFlag 2.
     */
    private List<ShopSalesVo> oldListVo; // 已有的门店数据
    private DateDialog dateDialog;
    private InfoSelectorDialog infoChooseDialog;

    /**
     * Rebuilt by getShopIdList immediately before every save, so it only reflects the list at save
     * time.
     */
    List<String> shopIdList;
    /**
     * Door-store price scheme id: 1 by default, or the numeric id picked in the price-scheme
     * dialog. initPageData shows the tag-price label when it is 2 and the retail-price label
     * otherwise.
     */
    Short shopPriceScheme;
    Short weixinPriceScheme;
    /**
     * Boxed constants for the 0/1/2 flag values written into SaleActVo.
     */
    Short short1, short0, short2;
    /**
     * Stub for the shop-scope section; showDoorShopSet inflates it on its first call.
     */
    private ViewStub saleDoorSetLayout; // 门店设置页面
    private LinearLayout saleDoorSetLl;
    /**
     * Full date-time pattern; getAllData appends a fixed time of day to each day-only row value
     * before parsing it to epoch milliseconds.
     */
    SimpleDateFormat sdf;

    private ListView mListView;
    private TextView shopNumber;
    private MyAdapter adapter;
    private ImageView addIcon;
    private LinearLayout addText;
    private String shopId; // 门店id
    /**
     * Both are computed in initData from RetailApplication's entity model: isSingle hides the
     * shop-scope section, and canChangeDoor lets modes 2 and 4 unlock the door-store toggle.
     */
    private boolean isSingle, canChangeDoor;
    /**
     * True means specific shops are chosen, saved as shopFlag 2; false means no shop list, saved
     * as shopFlag 1.
     */
    private boolean isAppoint = true;
    /**
     * An existing campaign is editable only when this is 1. It defaults to 0 (read-only) when the
     * intent lacks the extra.
     */
    private Short isCanDeal; // 判断当前活动是否可编辑/查看
    /**
     * Set when the shop picker returns, so onResume does not reload the detail and overwrite the
     * merged shop list.
     */
    private boolean isChosenShop;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_sales_activity;
    }

    /**
     * Sets defaults before the activity is created. The task is bound to this activity and is
     * stopped in onDestroy.
     */
    public SalesActivityActivity() {
        super();
        this.activityTask = new SalesActivityTask(this);
        this.salesType = null;
        this.shopSalesVoList = new ArrayList<ShopSalesVo>();
        this.oldListVo = new ArrayList<ShopSalesVo>();
        this.shopIdList = new ArrayList<String>();
        this.shopPriceScheme = (short) 1;
        this.weixinPriceScheme = (short) 1;
        this.short1 = (short) 1;
        this.short0 = (short) 0;
        this.short2 = (short) 2;
        this.sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void getIntentData() {
        this.isAddMode = getIntent().getBooleanExtra("isAddMode", false);
        this.addType = getIntent().getIntExtra("addType", 0);
        this.titleName = getIntent().getStringExtra("titleName");
        this.saleActId = getIntent().getStringExtra("saleActId");

        this.shopId = getIntent().getStringExtra("shopId");
        this.isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 0);
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        // Existing campaigns ignore list-row taps unless isCanDeal is 1; new campaigns are always
        // editable.
        if (!isAddMode && isCanDeal != 1)
            return;
        switch (item.getId()) {
            case R.id.start_time:
                // The second argument selects the dialog tag: 1 for the start date, 2 for the end
                // date.
                this.showDateDialog(this.startDate, 1);
                break;
            case R.id.end_time:
                this.showDateDialog(this.endDate, 2);
                break;
            case R.id.price_scheme:
                // Each option ends with a numeric id after the colon. The confirm callback hands
                // that id back, and Short.parseShort turns it into shopPriceScheme, so a
                // non-numeric id would throw.
                infoChooseDialog = new InfoSelectorDialog(this, new String[]{"在零售价基础上打折:1", "在吊牌价基础上打折:2"},
                        "门店价格方案", "", this.doorCutWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String value, String id) {
                        // Display text and stored value both become the chosen label; the numeric
                        // scheme lives only in shopPriceScheme.
                        doorCutWays.changeData(value, value);
                        shopPriceScheme = Short.parseShort(id);
                        infoChooseDialog.dismiss();
                    }
                });

                break;
            case R.id.shop_price_scheme:
                infoChooseDialog = new InfoSelectorDialog(this, new String[]{"在微店价基础上打折:1"},
                        "微店价格方案", "", this.microCutWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String value, String id) {
                        // Only the row text changes here. The micro price scheme that gets saved
                        // is set separately in getAllData.
                        microCutWays.changeData(value, value);
                        infoChooseDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Configures the text and list rows. The code row is never focusable, so users cannot type a
     * code.
     */
    private void initLables() {

        this.salesNumber.initLabel("活动编号", "", true, 1);
        this.salesNumber.setMaxLength(20);
        this.salesNumber.setDigitsAndNum(true);
        this.salesNumber.setIsChangeListener(this);

        this.salesNumber.setTextColor(Color.parseColor("#666666"));
        this.salesNumber.getLblVal().setCursorVisible(false);
        this.salesNumber.getLblVal().setFocusable(false);
        this.salesNumber.getLblVal().setFocusableInTouchMode(false);
        // The code row is hidden when adding, which matches checkPageData skipping the code check
        // in add mode.
        if (this.isAddMode) {
            this.salesNumber.setVisibility(View.GONE);
        }
        this.salesName.initLabel("活动名称", "", true, 1);
        this.salesName.setMaxLength(50);
        this.salesName.setIsChangeListener(this);
        // Passing this registers the activity as the list-click listener, so taps reach
        // onItemListClick.
        this.doorCutWays.initLabel("价格方案", "", true, this, 1);
        this.doorCutWays.initData("在零售价基础上打折", "在零售价基础上打折");
        this.doorCutWays.setIsChangeListener(this);
        this.microCutWays.initLabel("价格方案", "", true, this, 1);
        this.microCutWays.initData("在微店价基础上打折", "在微店价基础上打折");
        this.microCutWays.setIsChangeListener(this);

        // Both date rows start at today's date from MyUtil.getCurrentData, and initPageData
        // overwrites them when a record loads.
        this.startDate.initLabel("开始日期", "", true, this);
        this.startDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        this.startDate.setIsChangeListener(this);

        this.endDate.initLabel("结束日期", "", true, this);
        this.endDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        this.endDate.setIsChangeListener(this);
    }

    /**
     * 不能编辑
     */
    private void canEdit() {
        // Applies only to an existing campaign that may not be edited. It runs last in initData,
        // so its non-clickable settings win over anything changeMode set on doorShop.
        if (isCanDeal == 1 || isAddMode) {
            return;
        }
        // Read-only mode hides delete, freezes the top switch, and greys out and defocuses every
        // input row.
        delBtn.setVisibility(View.GONE);
        mTopSwitch.setEnabled(false);

        this.salesName.setTextColor(Color.parseColor("#666666"));
        this.salesName.getLblVal().setCursorVisible(false);
        this.salesName.getLblVal().setFocusable(false);
        this.salesName.getLblVal().setFocusableInTouchMode(false);

        this.isVipEnjoy.setClickable(false);
        this.doorShop.setClickable(false);

        this.doorCutWays.setTextColor(Color.parseColor("#666666"));
        this.doorCutWays.getLblVal().setCursorVisible(false);
        this.doorCutWays.getLblVal().setFocusable(false);
        this.doorCutWays.getLblVal().setFocusableInTouchMode(false);

        this.doorVip.setClickable(false);
        this.microShop.setClickable(false);
        this.microCutWays.setTextColor(Color.parseColor("#666666"));
        this.microCutWays.getLblVal().setCursorVisible(false);
        this.microCutWays.getLblVal().setFocusable(false);
        this.microCutWays.getLblVal().setFocusableInTouchMode(false);

        this.microVip.setClickable(false);

        this.startDate.setTextColor(Color.parseColor("#666666"));
        this.startDate.getLblVal().setCursorVisible(false);
        this.startDate.getLblVal().setFocusable(false);
        this.startDate.getLblVal().setFocusableInTouchMode(false);

        this.endDate.setTextColor(Color.parseColor("#666666"));
        this.endDate.getLblVal().setCursorVisible(false);
        this.endDate.getLblVal().setFocusable(false);
        this.endDate.getLblVal().setFocusableInTouchMode(false);

    }

    @Override
    public void findview() {
        // Binds every view. The radio rows get initial "1"/"0" strings that match the defaults of
        // their backing booleans, for example doorShop "1" with isDoorShop true.
        this.topSwitchLabelLayout = (RelativeLayout) findViewById(R.id.title_switch_layout);
        this.mTopSwitch = (ImageView) this.findViewById(R.id.hasputaway_change_switch);
        this.mTopText = (TextView) this.findViewById(R.id.hasputaway_text_msg);

        this.salesNumber = (ItemEditText) this.findViewById(R.id.activity_code);
        this.salesName = (ItemEditText) this.findViewById(R.id.activity_name);
        this.isVipEnjoy = (ItemEditRadio) this.findViewById(R.id.vip_exclusive_enjoy);
        this.isVipEnjoy.initLabel("会员专享", "", this);
        this.isVipEnjoy.initData("0");
        this.isVipEnjoy.setIsChangeListener(this);

        this.doorShop = (ItemEditRadio) this.findViewById(R.id.apply_door_shop_radio);
        this.doorShop.initLabel("适用实体门店", "", this);
        this.doorShop.initData("1");
        this.doorShop.setIsChangeListener(this);

        this.doorCutWays = (ItemEditList) this.findViewById(R.id.price_scheme);
        this.doorVip = (ItemEditRadio) this.findViewById(R.id.door_shop_vip_cut);
        this.doorVip.initLabel("会员消费时享受折上折", "", this, true);
        this.doorVip.initData("0");
        this.doorVip.setIsChangeListener(this);
        this.microShop = (ItemEditRadio) this.findViewById(R.id.apply_micro_shop);
        this.microShop.initLabel("适用微店", "", this);
        this.microShop.initData("1");
        this.microShop.setIsChangeListener(this);

        this.microCutWays = (ItemEditList) this.findViewById(R.id.shop_price_scheme);
        this.microVip = (ItemEditRadio) this.findViewById(R.id.micro_shop_cut);
        this.microVip.initLabel("会员消费时享受折上折", "", this, true);
        this.microVip.initData("0");
        this.microVip.setIsChangeListener(this);

        this.startDate = (ItemEditList) this.findViewById(R.id.start_time);
        this.endDate = (ItemEditList) this.findViewById(R.id.end_time);

        this.saleDoorSetLayout = (ViewStub) this.findViewById(R.id.door_shop_sale);
        this.delBtn = (Button) this.findViewById(R.id.style_detail_btn);
        this.doorSecond = (LinearLayout) this.findViewById(R.id.door_shop_second_layout);
        this.microShopSet = (LinearLayout) this.findViewById(R.id.micro_shop_all_set);
        this.microShopSecond = (LinearLayout) this.findViewById(R.id.micro_shop_second_layout);

        // When getLoginMode returns false, both price-scheme rows are hidden, and the saved
        // schemes keep their defaults.
        if (!this.getLoginMode()) {
            this.doorCutWays.setVisibility(View.GONE);
            this.microCutWays.setVisibility(View.GONE);
        }

    }

    /**
     * isChange[0~11]标识营销活动编号 0，营销活动名称 1，门店价格方案 2，微店价格方案 3，开始日期 4，结束日期
     * 5，会员专享 6，适用门店 7，门店是否会员双重折扣 8，适用微店 9，微店是否会员双重折扣 10，指定门店范围 11
     */
    private boolean[] isChange = new boolean[12];

    @Override
    public void onItemRadioChange(ItemEditRadio item) {
        switch (item.getId()) {
            case R.id.vip_exclusive_enjoy:
                this.isVip = !this.isVip ? true : false;
                this.isVipEnjoy.changeData(this.isVip ? "1" : "0");
                break;
            case R.id.apply_micro_shop:
                this.isMicroShop = !this.isMicroShop;
                this.microShop.changeData(this.isMicroShop ? "1" : "0");

                // The second-discount rows may only appear when addType is not 1, 2 or 5. For
                // example, with addType 3, turning off the micro shop hides microShopSecond.
                if ((this.addType != 1) && (this.addType != 2) && (this.addType != 5))
                    if (this.isMicroShop)
                        this.microShopSecond.setVisibility(View.VISIBLE);
                    else
                        this.microShopSecond.setVisibility(View.GONE);
                break;
            case R.id.apply_door_shop_radio:
                this.isDoorShop = !this.isDoorShop;
                this.doorShop.changeData(this.isDoorShop ? "1" : "0");

                // The shop-scope section follows the door-store toggle, but only in multi-shop
                // setups; when isSingle is true it stays hidden.
                if (!this.isSingle) {
                    showDoorShopSet(this.isDoorShop);
                }
                if ((this.addType != 1) && (this.addType != 2) && (this.addType != 5))
                    if (this.isDoorShop)
                        this.doorSecond.setVisibility(View.VISIBLE);
                    else
                        this.doorSecond.setVisibility(View.GONE);
                break;
            case R.id.door_shop_vip_cut:
                this.isDoorVip = !this.isDoorVip ? true : false;
                this.doorVip.changeData(this.isDoorVip ? "1" : "0");
                break;
            case R.id.micro_shop_cut:
                this.isMicroVip = !this.isMicroVip ? true : false;
                this.microVip.changeData(this.isMicroVip ? "1" : "0");
                break;
            // This row exists only after showDoorShopSet has inflated the stub; the shop list
            // appears only while a specific scope is chosen.
            case R.id.appoint_door_shop:
                this.isAppoint = this.isAppoint ? false : true;
                this.isAppointShop.changeData(this.isAppoint ? "1" : "0");
                if (this.isAppoint) {
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemIsChangeListener(View v) {
        switch (v.getId()) {
            case R.id.vip_exclusive_enjoy:
                this.isChange[6] = this.isVipEnjoy.getChangeStatus();
                break;
            case R.id.apply_micro_shop:
                this.isChange[9] = this.microShop.getChangeStatus();
                break;
            case R.id.start_time:
                this.isChange[4] = this.startDate.getChangeStatus();
                break;
            case R.id.end_time:
                this.isChange[5] = this.endDate.getChangeStatus();
                break;
            case R.id.activity_code:
                this.isChange[0] = this.salesNumber.getChangeStatus();
                break;
            case R.id.activity_name:
                this.isChange[1] = this.salesName.getChangeStatus();
                break;
            case R.id.apply_door_shop_radio:
                this.isChange[7] = this.doorShop.getChangeStatus();
                break;
            case R.id.price_scheme:
                this.isChange[2] = this.doorCutWays.getChangeStatus();
                break;
            case R.id.door_shop_vip_cut:
                this.isChange[8] = this.doorVip.getChangeStatus();
                break;
            case R.id.shop_price_scheme:
                this.isChange[3] = this.microCutWays.getChangeStatus();
                break;
            case R.id.micro_shop_cut:
                this.isChange[10] = this.microVip.getChangeStatus();
                break;
            case R.id.appoint_door_shop:
                this.isChange[11] = this.isAppointShop.getChangeStatus();
                break;
            default:
                break;
        }
        if (!this.isAddMode) {
            if ((this.isIng != this.oldIng) || (isHaveChange(this.isChange))) {
                this.changeTitle(true);
            } else {
                this.changeTitle(false);
            }
        }
    }

    @Override
    public void initData() {
        this.initLables();
        // Single-shop when entity model is 1, or model 2 with a current shop set.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            this.isSingle = true;
        } else {
            this.isSingle = false;
        }
        // The door-store toggle may be unlocked for entity model 1, or for model 2 when the
        // current organization's parentId is "0".
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0"))) {
            this.canChangeDoor = true;
        } else {
            this.canChangeDoor = false;
        }
        RetailApplication app = (RetailApplication) getApplication();
        Short weChatStatus = app.getWeChatStatus();
        // WeChat status 0, 1 or 5 selects the odd modes (1, 3, 5), none of which shows the
        // micro-shop section; other statuses select the even modes (2, 4, 6). An addType outside 1
        // to 5 calls no mode at all.
        if ((weChatStatus == 0 || weChatStatus == 1 || weChatStatus == 5)) {
            if (this.addType == 1 || this.addType == 2) {
                changeMode(1);
            } else if (this.addType == 3 || this.addType == 4) {
                changeMode(3);
            } else if (this.addType == 5) {
                changeMode(5);
            }
        } else {
            if (this.addType == 1 || this.addType == 2) {
                changeMode(2);
            } else if (this.addType == 3 || this.addType == 4) {
                changeMode(4);
            } else if (this.addType == 5) {
                changeMode(6);
            }
        }
        // A new campaign shows save at once and hides the effective switch and delete; an existing
        // one starts in back mode until something differs.
        if (this.isAddMode) {
            this.setTitleText("添加");
            delBtn.setVisibility(View.GONE);
            this.topSwitchLabelLayout.setVisibility(View.GONE);
            this.findViewById(R.id.title_switch_layout).setVisibility(View.GONE);
            this.changeTitle(true);
        } else {
            this.setTitleText(this.titleName);
            delBtn.setVisibility(View.VISIBLE);
            this.findViewById(R.id.title_switch_layout).setVisibility(View.VISIBLE);
            this.changeTitle(false);
        }
        for (int i = 0; i < 12; i++) {
            this.isChange[i] = false;
        }

        this.canEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the detail only for an existing campaign that has not loaded yet (lastVer null)
        // and is not returning from the shop picker. If a request fails, lastVer stays null and
        // the next resume tries again.
        if (!this.isAddMode && !this.isChosenShop && this.lastVer == null) {
            this.getSaleActDetailTask();
        }
    }

    /**
     * Collects shop ids only when the door store applies and specific shops are chosen; otherwise
     * an empty list is sent with the save.
     */
    private void getShopIdList() {
        this.shopIdList.clear();
        if ((this.isDoorShop && this.isAppoint) && (this.shopSalesVoList.size() > 0)) {
            for (int i = 0; i < this.shopSalesVoList.size(); ++i) {
                this.shopIdList.add(this.shopSalesVoList.get(i).getShopId());
            }
        }
    }

    /**
     * false shows back only; true shows cancel and save. The left button finishes without saving
     * in both cases, and each call with true installs a fresh save listener.
     */
    private void changeTitle(boolean isChange) {
        if (!isChange) {
            this.setTitleLeft("返回", R.drawable.back_return);
            this.setTitleRight("", 0);
        } else {
            this.setTitleLeft("取消", R.drawable.cancle_xx);
            this.setTitleRight("保存", R.drawable.comfrom_gougou);
            this.getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getShopIdList();
                    // Every addType from 1 to 5 does the same thing: validate, build saleActVo,
                    // then send it as "add" or "edit". Any other addType makes save do nothing.
                    switch (addType) {
                        case 1:
                            if (checkPageData()) {
                                getAllData();
                                activityTask.saveSaleActTask(saleActVo, shopIdList, isAddMode ? "add" : "edit");
                            }
                            break;
                        case 2:
                            if (checkPageData()) {
                                getAllData();
                                activityTask.saveSaleActTask(saleActVo, shopIdList, isAddMode ? "add" : "edit");
                            }
                            break;
                        case 3:
                            if (checkPageData()) {
                                getAllData();
                                activityTask.saveSaleActTask(saleActVo, shopIdList, isAddMode ? "add" : "edit");
                            }
                            break;
                        case 4:
                            if (checkPageData()) {
                                getAllData();
                                activityTask.saveSaleActTask(saleActVo, shopIdList, isAddMode ? "add" : "edit");
                            }
                            break;
                        case 5:
                            if (checkPageData()) {
                                getAllData();
                                activityTask.saveSaleActTask(saleActVo, shopIdList, isAddMode ? "add" : "edit");
                            }
                            break;
                    }
                }
            });
        }
        this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SalesActivityActivity.this.finish();
            }
        });
    }

    /**
     * 根据模式切换门店/微店设置的显示
     */
    private void changeMode(int addType) {
        switch (addType) {
            case 1:
                this.doorShop.setClickable(false);
                this.isDoorShop = true;
                this.doorShop.initData(this.isDoorShop ? "1" : "0");
                this.doorSecond.setVisibility(View.GONE);
                this.microShopSet.setVisibility(View.GONE);
                this.showDoorShopSet(isSingle ? false : true);
                break;
            case 2:
                if (this.canChangeDoor) {
                    this.doorShop.setClickable(true);
                }
                this.doorSecond.setVisibility(View.GONE);
                this.microShopSecond.setVisibility(View.GONE);
                this.microShopSet.setVisibility(View.VISIBLE);
                this.isDoorShop = true;
                this.doorShop.initData(this.isDoorShop ? "1" : "0");
                this.isMicroShop = true;
                this.microShop.initData(this.isMicroShop ? "1" : "0");
                this.microCutWays.setVisibility(View.GONE);
                this.showDoorShopSet(isSingle ? false : true);
                break;
            case 3:
                this.doorShop.setClickable(false);
                this.doorSecond.setVisibility(View.VISIBLE);
                this.isDoorVip = false;
                this.doorVip.initData(this.isDoorVip ? "1" : "0");
                this.microShopSet.setVisibility(View.GONE);
                this.showDoorShopSet(isSingle ? false : true);
                break;
            case 4:
                if (this.canChangeDoor) {
                    this.doorShop.setClickable(true);
                }
                this.doorSecond.setVisibility(View.VISIBLE);
                this.isDoorVip = false;
                this.doorVip.initData(this.isDoorVip ? "1" : "0");
                this.microShopSet.setVisibility(View.VISIBLE);
                this.isMicroVip = false;
                this.microVip.initData(this.isMicroVip ? "1" : "0");
                this.showDoorShopSet(isSingle ? false : true);
                break;
            case 5:
                this.doorShop.setClickable(false);
                this.doorShop.initData("1");
                this.doorSecond.setVisibility(View.GONE);
                this.microShopSet.setVisibility(View.GONE);
                this.showDoorShopSet(isSingle ? false : true);
                break;
            case 6:
                this.doorShop.setClickable(false);
                this.doorShop.initData("1");
                // Mode 6 shows the micro row as "0" and locks it; for addType 5, getAllData always
                // sends isWeixin 0 whatever isMicroShop holds.
                this.microShop.initData("0");
                this.microShop.setClickable(false);
                this.isMicroShop = true;
                this.microShopSet.setVisibility(View.GONE);
                this.doorSecond.setVisibility(View.GONE);
                this.microShopSecond.setVisibility(View.GONE);
                this.showDoorShopSet(isSingle ? false : true);
                break;
            default:
                break;
        }
    }

    /**
     * Dragging the scroll view hides the soft keyboard. Returning false lets the scroll view still
     * handle the touch.
     */
    @Override
    public void addListener() {
        ((ScrollView) findViewById(R.id.all_scrollview))
                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            MyUtil.dismissInput(SalesActivityActivity.this,
                                    ((ScrollView) SalesActivityActivity.this
                                            .findViewById(R.id.all_scrollview)));
                        }
                        return false;
                    }
                });

        this.mTopSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The switch only compares isIng with oldIng and does not touch isChange. For
                // example, a loaded active campaign tapped once shows save; a second tap returns
                // to back if nothing else changed.
                isIng = !isIng;
                setUsefull(isIng);
                if (!isAddMode) {
                    if (isIng != oldIng || isHaveChange(isChange)) {
                        changeTitle(true);
                    } else {
                        changeTitle(false);
                    }
                }
            }
        });
        // Asks for confirmation, naming the campaign or an empty name before a record loads, then
        // asks the task to delete saleActId.
        this.delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = saleActVo != null && saleActVo.getName() != null ? saleActVo.getName()
                        : "";

                final ComfirmDialog comfirmDialog = new ComfirmDialog(
                        SalesActivityActivity.this, "确定删除促销活动[" + name + "]吗？");
                comfirmDialog.show();

                comfirmDialog
                        .getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                activityTask.delSaleTask(saleActId);
                                comfirmDialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * 根据是否生效切换顶部开关样式和文字
     */
    private void setUsefull(boolean isIng) {
        if (!isIng) {
            mTopSwitch.setImageResource(R.drawable.has_not_putaway_switch);
            this.mTopText.setTextColor(Color.parseColor("#cc0000"));
            this.mTopText.setText("活动已失效");
        } else {
            mTopSwitch.setImageResource(R.drawable.has_putaway_switch);
            this.mTopText.setTextColor(Color.parseColor("#0089cc"));
            this.mTopText.setText("活动已生效");
        }
    }

    /**
     * 选择时间
     *
     * @param editList
     * @param num      startdata 是1，enddata 是2
     */
    private void showDateDialog(final ItemEditList editList, final int num) {
        if (num == 1) {
            this.dateDialog = new DateDialog(SalesActivityActivity.this,
                    "startData");

            this.dateDialog.show();
        } else {
            this.dateDialog = new DateDialog(SalesActivityActivity.this,
                    "endDate");

            this.dateDialog.show();
        }
        this.dateDialog.updateDays(editList.getCurrVal());
        this.dateDialog.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        editList.changeData(
                                SalesActivityActivity.this.dateDialog
                                        .getCurrentData(),
                                SalesActivityActivity.this.dateDialog
                                        .getCurrentData());
                        SalesActivityActivity.this.dateDialog.dismiss();

                    }
                });
        this.dateDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {
                        SalesActivityActivity.this.dateDialog.dismiss();
                    }
                });
    }

    /**
     * The first call inflates the stub, wires the appoint radio, and builds the shop list with a
     * header (count and add icon) and a footer (add text). isAppointShop, mListView, shopNumber
     * and the adapter are therefore null until this has run once.
     */
    private void showDoorShopSet(boolean isShow) {

        if (null == this.saleDoorSetLl) {
            this.saleDoorSetLl = (LinearLayout) this.saleDoorSetLayout.inflate();

            this.isAppointShop = (ItemEditRadio) this.saleDoorSetLl.findViewById(R.id.appoint_door_shop);
            this.isAppointShop.initLabel("指定门店范围", "", this);
            this.isAppointShop.initData("1");
            this.isAppointShop.setIsChangeListener(this);

            mListView = (ListView) saleDoorSetLl
                    .findViewById(R.id.door_shop_list);

            View headView = getLayoutInflater().inflate(
                    R.layout.door_shop_listview_headview, null);
            View footView = getLayoutInflater().inflate(
                    R.layout.door_shop_list_bottomview, null);
            shopNumber = (TextView) headView
                    .findViewById(R.id.lib_item_title_ll);
            addIcon = (ImageView) headView
                    .findViewById(R.id.lib_item_title_add_icon);
            addText = (LinearLayout) footView
                    .findViewById(R.id.add_goods_attr_ll);
            mListView.addHeaderView(headView);
            mListView.addFooterView(footView);
            // The list height is set to 90dp plus 62.5dp per shop, so it grows with the rows. For
            // example, 3 shops give 90 + 3 × 62.5 = 277.5dp, converted to pixels by dp2px.
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90)
                    + shopSalesVoList.size()
                    * DensityUtils.dp2px(SalesActivityActivity.this, 62.5f);
            adapter = new MyAdapter(SalesActivityActivity.this,
                    shopSalesVoList, R.layout.door_shop_list_item);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");

        }
        // Read-only existing campaigns cannot change the scope or add shops.
        if (isCanDeal != 1 && !isAddMode) {
            this.isAppointShop.setClickable(false);
            addIcon.setEnabled(false);
            addText.setEnabled(false);
        }
        // Both add controls open the shop picker with request code 1, asking for shops only
        // (depFlag false, shopFlag true) and passing this class's name.
        addIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesActivityActivity.this,
                        SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 1);
            }
        });
        addText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesActivityActivity.this,
                        SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 1);
            }
        });

        // Hiding the section leaves the list contents as they are; when shown, the list is visible
        // only while a specific scope is chosen.
        if (isShow) {
            this.saleDoorSetLl.setVisibility(View.VISIBLE);
            if (isAppoint) {
                mListView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else {
            this.saleDoorSetLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isChosenShop = false;
        if (resultCode == 100) {
            isChosenShop = true;
            List<ShopSalesVo> list = new ArrayList<ShopSalesVo>();
            List<OrganizationAndShopInfoItem> organizationAndShopInfoItem = (List<OrganizationAndShopInfoItem>) data
                    .getSerializableExtra("shopList");
            // Merges without duplicates by shopId. For example, an existing list A, B with picks
            // B, C ends as A, B, C, and save appears once C is added.
            for (int i = 0; i < organizationAndShopInfoItem.size(); i++) {
                ShopSalesVo shopSalesVo = new ShopSalesVo(
                        organizationAndShopInfoItem.get(i).getId(),
                        organizationAndShopInfoItem.get(i).getName(),
                        organizationAndShopInfoItem.get(i).getCode());
                for (int j = 0; j < shopSalesVoList.size(); j++) {
                    if (shopSalesVoList.get(j).getShopId()
                            .equals(shopSalesVo.getShopId())) {
                        shopSalesVo = null;
                        break;
                    }
                }
                if (shopSalesVo != null) {
                    shopSalesVoList.add(shopSalesVo);
                    changeTitle(true);
                }
            }

            // Resizes the list and builds a new adapter over the merged list, then refreshes the
            // header count.
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90)
                    + shopSalesVoList.size()
                    * DensityUtils.dp2px(SalesActivityActivity.this, 62.5f);
            adapter = new MyAdapter(SalesActivityActivity.this,
                    shopSalesVoList, R.layout.door_shop_list_item);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used after removing a row: resizes the list for the new count and refreshes the existing
     * adapter in place.
     */
    private void notifyMyAdapter() {
        mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90)
                + shopSalesVoList.size()
                * DensityUtils.dp2px(SalesActivityActivity.this, 62.5f);
        shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
        adapter.notifyDataSetChanged();
    }

    /**
     * 拿到所有数据
     */
    private void getAllData() {

        String code = this.salesNumber.getCurrVal();
        String name = this.salesName.getCurrVal();
        Short isMember, isShop, shopDoubleDiscount, isWeixin, weixinPriceScheme, weixinDoubleDiscount, salesStatus;
        Long startTime = null, endTime = null;
        if (this.isVip) {
            isMember = this.short1;
        } else {
            isMember = this.short0;
        }
        if (this.isDoorShop) {
            isShop = this.short1;
        } else {
            isShop = this.short0;
        }
        if (this.isDoorVip) {
            shopDoubleDiscount = this.short1;
        } else {
            shopDoubleDiscount = this.short0;
        }
        if (this.isMicroShop) {
            isWeixin = this.short1;
        } else {
            isWeixin = this.short0;
        }
        // Kind 5 never applies to the micro shop, whatever the toggle shows.
        if (this.addType == 5) {
            isWeixin = this.short0;
        }
        // This local, not the field of the same name, goes into the record, so the micro price
        // scheme saved is always 1.
        weixinPriceScheme = this.short1;
        if (this.isMicroVip) {
            weixinDoubleDiscount = this.short1;
        } else {
            weixinDoubleDiscount = this.short0;
        }

        // A day-only value becomes that day at 00:00:00 for the start and at 23:59:59 for the end,
        // in the device time zone, as epoch milliseconds. A placeholder, an empty value or a parse
        // failure leaves the time null.
        try {
            if (!this.startDate.getCurrVal().equals("请选择日期")
                    && !this.startDate.getCurrVal().equals("")) {
                startTime = this.sdf.parse(this.startDate.getCurrVal() + " 00:00:00")
                        .getTime();
            }
            if (!this.endDate.getCurrVal().equals("请选择日期")
                    && !this.endDate.getCurrVal().equals("")) {
                endTime = this.sdf.parse(this.endDate.getCurrVal() + " 23:59:59")
                        .getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // New campaigns are always saved as status 1; existing ones as 1 when the switch is on and
        // 2 when it is off.
        if (this.isAddMode) {
            salesStatus = this.short1;
        } else {
            if (this.isIng) {
                salesStatus = this.short1;
            } else {
                salesStatus = this.short2;
            }
        }
        this.getsalesType();

        Short shopFlag;
        // shopFlag 1 means no shop scope; 2 means the listed shops.
        if (!this.isAppoint) {
            shopFlag = short1;
        } else {
            shopFlag = short2;
        }
        this.saleActVo = new SaleActVo(this.saleActId, code, name, isMember,
                isShop, this.shopPriceScheme, shopDoubleDiscount, isWeixin,
                weixinPriceScheme, weixinDoubleDiscount, startTime, endTime,
                salesStatus, this.salesType, shopFlag, this.lastVer);
    }

    /**
     * 活动类型转换
     *
     * @return
     */
    private Short getsalesType() {
        switch (this.addType) {
            case 1:
                this.salesType = (short) 3;
                break;
            case 2:
                this.salesType = (short) 2;
                break;
            case 3:
                this.salesType = (short) 4;
                break;
            case 4:
                this.salesType = (short) 1;
                break;
            case 5:
                this.salesType = (short) 5;
                break;
        }
        return this.salesType;
    }

    /**
     * Checks run in order and the first failure shows an error and returns false. The code is
     * checked only when editing, then the name, the start date and the end date. A missing date
     * also opens its picker.
     */
    private boolean checkPageData() {
        if (!this.isAddMode && isEmptyString(this.salesNumber.getCurrVal())) {
            new ErrDialog(this, "活动编号不能为空！").show();
            this.salesNumber.getEditText().requestFocus();
            return false;
        } else if (isEmptyString(this.salesName.getCurrVal())) {
            new ErrDialog(this, "活动名称不能为空！").show();
            this.salesName.getEditText().requestFocus();
            return false;
        } else if (isEmptyString(this.startDate.getCurrVal())
                || this.startDate.getCurrVal().equals("请选择日期")) {// 开始日期不能为空
            this.showDateDialog(this.startDate, 1);
            new ErrDialog(this, "请选择开始日期！").show();
            return false;
        } else if (isEmptyString(this.endDate.getCurrVal())
                || this.endDate.getCurrVal().equals("请选择日期")) {// 结束日期不能为空
            this.showDateDialog(this.endDate, 2);
            new ErrDialog(this, "请选择结束日期！").show();
            return false;
        }
        // Shop count matters only when the door store applies, the setup is multi-shop and
        // specific shops are chosen. It must be between 1 and 50, so for example 51 shops are
        // rejected.
        if (this.isDoorShop && !isSingle && this.isAppoint) {// 指定门店数量不能为零,并且不能超过50
            if (this.shopSalesVoList.size() <= 0) {
                new ErrDialog(this, "指定门店数量不能为零!").show();
                return false;
            } else if (shopSalesVoList.size() > 50) {
                new ErrDialog(this, "指定门店数量不能超过50!").show();
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化页面
     */
    private void initPageData() {

        // A missing version becomes 0, so lastVer is never null after a load and onResume will not
        // fetch again.
        this.lastVer = this.saleActVo.getLastVer() != null ? this.saleActVo
                .getLastVer() : 0L;
        // Status 1 means active. If the record has no status, oldIng and isIng keep their previous
        // values.
        if (this.saleActVo.getSalesStatus() != null) {
            this.oldIng = this.saleActVo.getSalesStatus() == 1 ? true : false;
            this.isIng = this.oldIng;
        }
        this.setUsefull(this.oldIng);
        this.salesNumber
                .initData(this.saleActVo.getCode() != null ? this.saleActVo
                        .getCode() : null);
        this.salesName
                .initData(this.saleActVo.getName() != null ? this.saleActVo
                        .getName() : null);
        if (this.saleActVo.getIsMember() != null) {
            this.isVip = this.saleActVo.getIsMember() == 1 ? true : false;
        }
        this.isVipEnjoy.initData(this.isVip ? "1" : "0");

        if (this.saleActVo.getIsShop() != null) {
            this.isDoorShop = this.saleActVo.getIsShop() == 1 ? true : false;
        }
        this.doorShop.initData(this.isDoorShop ? "1" : "0");
        // Door second-discount row only for kinds 3 and 4 with the door store on.
        if ((this.addType == 3 || this.addType == 4) && this.isDoorShop) {
            this.doorSecond.setVisibility(View.VISIBLE);
        } else {
            this.doorSecond.setVisibility(View.GONE);
        }

        if (this.saleActVo.getShopFlag() != null) {
            // isAppoint must be set before showDoorShopSet, which reads it to decide whether the
            // list is visible.
            this.isAppoint = (this.saleActVo.getShopFlag() != 1) ? true : false;
        }
        // Even when isSingle is true, the call still inflates the section, so isAppointShop and
        // mListView exist for the steps below.
        if (!this.isSingle) {
            this.showDoorShopSet(this.isDoorShop);
        } else {
            this.showDoorShopSet(false);
        }
        if (this.saleActVo.getShopPriceScheme() != null) {
            this.shopPriceScheme = this.saleActVo.getShopPriceScheme();
        }
        if (this.shopPriceScheme == 2) {
            this.doorCutWays.initData("在吊牌价基础上打折", "在吊牌价基础上打折");
        } else {
            this.doorCutWays.initData("在零售价基础上打折", "在零售价基础上打折");
        }

        if (this.saleActVo.getShopDoubleDiscount() != null) {
            this.isDoorVip = this.saleActVo.getShopDoubleDiscount() == 1 ? true
                    : false;
        }
        this.doorVip.initData(this.isDoorVip ? "1" : "0");
        if (this.saleActVo.getIsWeixin() != null) {
            this.isMicroShop = this.saleActVo.getIsWeixin() == 1 ? true : false;
        }
        this.microShop.initData(this.isMicroShop ? "1" : "0");
        if (((this.addType == 3) || (this.addType == 4)) && this.isMicroShop) {
            this.microShopSecond.setVisibility(View.VISIBLE);
        } else {
            this.microShopSecond.setVisibility(View.GONE);
        }

        if (this.saleActVo.getWeixinPriceScheme() != null) {
            this.weixinPriceScheme = this.saleActVo.getWeixinPriceScheme();
        }
        if (this.weixinPriceScheme == 1) {
            this.microCutWays.initData("在微店价基础上打折", "在微店价基础上打折");
        }
        if (this.saleActVo.getWeixinDoubleDiscount() != null) {
            this.isMicroVip = this.saleActVo.getWeixinDoubleDiscount() == 1 ? true
                    : false;
        }
        this.microVip.initData(this.isMicroVip ? "1" : "0");
        // Rows show day-only dates; when a date is missing, a placeholder label is shown instead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        this.startDate.initData(this.saleActVo.getStartDate() != null ? simpleDateFormat
                .format(this.saleActVo.getStartDate()) : "请选择",
                this.saleActVo.getStartDate() != null ? simpleDateFormat
                        .format(this.saleActVo.getStartDate()) : "请选择");
        this.endDate.initData(this.saleActVo.getEndDate() != null ? simpleDateFormat
                .format(this.saleActVo.getEndDate()) : "请选择", this.saleActVo
                .getEndDate() != null ? simpleDateFormat.format(this.saleActVo
                .getEndDate()) : "请选择");

        if (this.saleActVo.getSalesType() != null) {
            this.salesType = this.saleActVo.getSalesType();
        }

        // Shows the appoint radio as "0" when the record's shopFlag is 1, and as "1" otherwise.
        if (this.saleActVo.getShopFlag() != null) {
            if (this.saleActVo.getShopFlag() == 1) {
                this.isAppointShop.initData("0");
            } else {
                this.isAppointShop.initData("1");
            }
        }

        // A record with the door store on and shopFlag 2 shows its shop list. Any other
        // combination clears the list, so no loaded shops go into the next save.
        if (this.saleActVo.getIsShop() != null && this.saleActVo.getShopFlag() != null) {
            if (this.saleActVo.getIsShop() == 1
                    && this.saleActVo.getShopFlag() == 2
                    && this.shopSalesVoList != null) {
                mListView.getLayoutParams().height = DensityUtils.dp2px(
                        this, 90)
                        + shopSalesVoList.size()
                        * DensityUtils.dp2px(SalesActivityActivity.this,
                        62.5f);
                adapter = new MyAdapter(SalesActivityActivity.this,
                        shopSalesVoList, R.layout.door_shop_list_item);
                mListView.setAdapter(adapter);
                shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
            } else {
                this.shopSalesVoList.clear();
            }
        }
    }

    /**
     * Renders one shop per row, with fallback text when the name or code is missing.
     */
    class MyAdapter extends CommonAdapter<ShopSalesVo> {

        public MyAdapter(Context context, List<ShopSalesVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final ShopSalesVo list) {
            if (list != null) {
                holder.setTextView(R.id.door_shop_name, list.getShopName(),
                        "门店名称为空");
                holder.setTextView(R.id.door_shop_number,
                        "门店编号： " + list.getShopCode(), "门店编号");
            }

            // Delete buttons work only for new campaigns or editable ones (isCanDeal 1).
            if (isAddMode || isCanDeal == 1) {
                holder.setOnClickListener(R.id.shop_del, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(SalesActivityActivity.this, "确定删除[" + list.getShopName() + "]吗？");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Removes by the row's holder position in the list, then resizes,
                                // refreshes the adapter and shows save.
                                shopSalesVoList.remove(holder.getPosition());
                                shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
                                notifyMyAdapter();
                                changeTitle(true);
                                comfirmDialog.dismiss();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 获取促销活动详情
     */
    private void getSaleActDetailTask() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl("https://api.shop.example/serviceCenter/api/salePublic/saleActDetail");
        parameter.setParam("saleActId", this.saleActId);

        this.asyncHttpPost = new AsyncHttpPost(SalesActivityActivity.this,
                parameter, SaleActDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        SaleActDetailResult actDetailResult = (SaleActDetailResult) result;
                        SalesActivityActivity.this.saleActVo = actDetailResult.getSaleActVo();
                        SalesActivityActivity.this.shopSalesVoList = actDetailResult.getShopSalesVoList();
                        if (SalesActivityActivity.this.saleActVo != null) {
                            initPageData();
                        }
                        // Keeps the server's shop list only for campaigns scoped to specific shops
                        // (shopFlag 2).
                        if (SalesActivityActivity.this.saleActVo != null && SalesActivityActivity.this.saleActVo.getShopFlag() != null && SalesActivityActivity.this.saleActVo.getShopFlag() == 2) {
                            SalesActivityActivity.this.oldListVo = actDetailResult
                                    .getShopSalesVoList();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        this.asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.activityTask.stopTask();
        if (this.asyncHttpPost != null) {
            this.asyncHttpPost.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.isChosenShop = true;
        // The list shows only shops whose id was not already present.
        List<ShopSalesVo> list = new ArrayList<ShopSalesVo>();
        List<OrganizationAndShopInfoItem> organizationAndShopInfoItem = (List<OrganizationAndShopInfoItem>) intent
                .getSerializableExtra("shopList");
        for (int i = 0; i < organizationAndShopInfoItem.size(); i++) {
            ShopSalesVo shopSalesVo = new ShopSalesVo(
                    organizationAndShopInfoItem.get(i).getId(),
                    organizationAndShopInfoItem.get(i).getName(),
                    organizationAndShopInfoItem.get(i).getCode());
            for (int j = 0; j < this.shopSalesVoList.size(); j++) {
                if (this.shopSalesVoList.get(j).getShopId()
                        .equals(shopSalesVo.getShopId())) {
                    shopSalesVo = null;
                    break;
                }
            }
            if (shopSalesVo != null) {
                this.shopSalesVoList.add(shopSalesVo);
                this.changeTitle(true);
            }
        }

        this.mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90)
                + this.shopSalesVoList.size()
                * DensityUtils.dp2px(SalesActivityActivity.this, 62.5f);
        this.adapter = new MyAdapter(SalesActivityActivity.this,
                this.shopSalesVoList, R.layout.door_shop_list_item);
        this.mListView.setAdapter(this.adapter);
        this.shopNumber.setText("合计" + this.shopSalesVoList.size()
                + "个门店");

    }
}
