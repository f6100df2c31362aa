/*
 * Screen for creating or editing one promotional sales activity. It reads the launch extras, lays
 * out radio and list items whose visibility depends on the account type, getWeChatStatus() and
 * addType, and in edit mode fetches the activity detail, then the member card types, and only then
 * fills the page in initPageData. Every form item reports edits through onItemIsChangeListener
 * into the isChange flags, and the title bar switches between back and cancel/save depending on
 * whether anything differs from what was loaded. Saving validates with checkPageData, packs the
 * form into a SaleActVo with getAllData and hands it, with the chosen shop ids, to
 * SalesActivityTask. Shop and card type choices come back from other screens through
 * onActivityResult, onNewIntent and the shared RetailApplication.objMap, and onResume uses
 * isChosenShop and lastVer so those choices are not overwritten by a reload.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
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
import com.ralsalor.retail.app.fire.data.SalesKindCardVo;
import com.ralsalor.retail.app.fire.result.SaleActDetailResult;
import com.ralsalor.retail.app.fire.result.SaleActVo;
import com.ralsalor.retail.app.fire.result.ShopSalesVo;
import com.ralsalor.retail.app.fire.task.SalesActivityTask;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectResultTreeBatchActivity;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.google.gson.Gson;
import com.ta.utdid2.android.utils.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single listener for list-item clicks, value-change events and radio toggles of all
 * its ItemEdit widgets, and tells them apart by view id.
 */
public class SalesDetailActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener, IItemRadioChangeListener {

    private TextView huodong_mome;
    private ImageView mTopSwitch;
    private TextView mTopText;                    // 顶部标题提示
    private ViewStub saleDoorSetLayout;             //指定门店控件
    private LinearLayout saleDoorSetLl;             //指定门店控件本身
    private ScrollView all_scrollview;
    private ListView mListView;
    private ImageView help;
    private ItemEditText salesNumber;             //活动编号
    private ItemEditText salesName;               //活动名称
    private ItemEditRadio isVipEnjoy;             //是否会员专享
    private LinearLayout member_card_type_list;
    private ItemEditList member_card_type_list_name;   //选择会员卡类型,判断是否selectKindCardList中是存有数据
    private ItemEditRadio doorShop;               //适用实体店
    private ItemEditRadio doorVip;               //会员消费是否享受折上折
    private ItemEditList doorCutWays;             //门店折扣方式
    private ItemEditRadio microShop;              //适用微店
    private ItemEditRadio microVip;               //微店会员消费是否享受折上折
    private ItemEditList microCutWays;            //微店折扣方式
    private ItemEditList startDate;               //开始时间
    private ItemEditList endDate;                 //结束时间
    private RelativeLayout topSwitchLabelLayout;
    private LinearLayout addText;                             //指定门店试图中添加门店选项（通线门店试图中的添加线）
    private ImageView addIcon;                                //指定门店试图中添加门店选项（通线门店试图中的添加icon）
    private TextView shopNumber;                              //指定门店试图中合计多少个门店
    private ItemEditRadio isAppointShop;                      //是否指定门店
    private LinearLayout doorSecond;                          //门店第二行折扣开关
    private LinearLayout microShopSecond;                     //微店折扣方式框
    private LinearLayout microShopSet;                          //微店普套整体框
    /**
     * True only for entity model 2 with an organization whose parent id is "0". It is set in
     * getIntentData and read in findview, so getIntentData must run first.
     */
    private boolean isOrganizationVo;                         //判断是否为顶级机构账号的标志
    /**
     * Defaults to appointing specific shops. getAllData maps it to shop flag 2, and initPageData
     * restores it from shop flag 2.
     */
    private boolean isAppoint = true;                          //是否指定门店的标识
    private boolean isDoorShop = true;                          //是否适用实体店的标识
    private boolean isMicroShop = true;                         //是否适用微店的标识
    /**
     * Any value other than 1 makes an existing activity read-only. The extra defaults to 0, so an
     * edit screen opened without it cannot be changed.
     */
    private Short isCanDeal;                                //是否可以编辑的标志
    private TextView apply_micro_shop_hit;                         //微店提示
    private boolean isOpenWeidian = true;                       //是否开启微店

    private boolean isAddMode;          //标记添加还是编辑
    private String titleName;
    private String saleActId;             //活动ID
    private String shopId;
    /**
     * Compared with oldIng, so flipping the top switch and then flipping it back returns the title
     * to its unchanged state.
     */
    private boolean isIng;                   //当前开关状态 true为正在进行（即开启状态）
    private boolean oldIng;                 //原始开关状态，true为开关打开（即进行状态）
    private boolean isOverDue;              //是否过期的标志,true为过期了
    /**
     * One slot per tracked widget, indexed 0 to 12 in the order used by onItemIsChangeListener.
     * initData clears it so that only edits made after setup count.
     */
    private boolean[] isChange = new boolean[13];                 //存放页面各项是否改变的标志
    private SalesActivityTask activityTask = new SalesActivityTask(this);               //保存活动的task
    /**
     * Selects the promotion kind. Values 1 to 5 and 7 are handled, and the value drives
     * changeMode, the visible rows, the help page and the sales type sent on save.
     */
    private int addType;

    private boolean isVip;                               //是否是会员专享
    private boolean isDoorVip;                           //实体店会员消费是否享受折上折
    private boolean isMicroVip;                          //微店会员消费是否享受折上折
    private Short salesType = null;                       // 活动类型（促销）

    private DateDialog dateDialog;
    private boolean canChangeDoor;                      //判断是否可以编辑适用门店
    private boolean isSingle;                           //判断是否是单店或者是单店账号
    private Button delBtn;                              //删除按钮
    /**
     * Holds the appointed shops shown in the list. A loaded detail replaces it wholesale, and
     * picked shops are merged into it without duplicate shop ids.
     */
    private List<ShopSalesVo> shopSalesVoList = new ArrayList<>();      //存储指定门店的集合
    private MyAdapter adapter;                                  //指定门店的具体门店adapter，显示列表
    /**
     * Holds 1 or 2 as picked in the door price-scheme dialog, and is sent as the shop price scheme
     * on save.
     */
    private Short shopPriceScheme = 1;                     //门店方案
    private Short weixinPriceScheme = 1;                   //微店方案
    /**
     * short0, short1 and short2 are the boxed values getAllData uses, so every flag it puts in
     * SaleActVo is one of 0, 1 or 2.
     */
    private Short short1 = 1;
    private Short short0 = 0;
    private Short short2 = 2;           //活动状态为未生效
    /**
     * Set when returning from a picker, so onResume only reveals the form instead of reloading the
     * detail over the new choices.
     */
    private boolean isChosenShop;
    private InfoSelectorDialog infoChooseDialog;
    private SaleActVo saleActVo;
    /**
     * Stays null until a detail has been rendered. initPageData then sets it to the server
     * version, or 0, which stops onResume from fetching again; getAllData sends it back on save.
     */
    private Long lastVer;
    /**
     * False means the activity applies to every card type. True requires a non-empty
     * selectKindCardList, which checkPageData enforces.
     */
    private boolean isMemberCardType;                   //是否选择会员卡类型，用于告诉后台该活动是否适用全部会员卡
    private List<KindCard> selectKindCardList;                   //选择的所有会员卡类型
    private List<KindCard> mDatas;               //网络拉取类型
    /**
     * Used by getAllData to parse a day label plus a time suffix into epoch milliseconds.
     * initPageData formats dates with its own day-only format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the names of the loaded card types, each followed by " ,". onActivityResult compares a
     * new selection against it to decide whether the label needs rewriting.
     */
    private StringBuffer cardTypes;                        //得到卡类型的名字串
    private AsyncHttpPost asyncHttpPost;                 // 网络请求数据

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_sales_activity;
    }

    @Override
    public void getIntentData() {
        // isAddMode defaults to false, so a launch without that extra opens an existing activity
        // by saleActId.
        isAddMode = getIntent().getBooleanExtra("isAddMode", false);
        addType = getIntent().getIntExtra("addType", 0);
        titleName = getIntent().getStringExtra("titleName");
        saleActId = getIntent().getStringExtra("saleActId");
        shopId = getIntent().getStringExtra("shopId");
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 0);


        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && (RetailApplication.getOrganizationVo().getParentId().equals("0"))) {
            isOrganizationVo = true;
        } else {
            isOrganizationVo = false;
        }
        // When mApplication is null, isOpenWeidian keeps its default of true. Otherwise any
        // getWeChatStatus() value other than 2 turns it off.
        if (mApplication != null) {
            if (mApplication.getWeChatStatus() != 2) {
                isOpenWeidian = false;
            }
        }

    }

    @Override
    public void onItemListClick(ItemEditList itemList) {
        // On a read-only existing activity every click is ignored, so no dialog or picker opens.
        // The two date items share showDateDialog and are told apart by 1 for start and 2 for end.
        if (isAddMode || isCanDeal == 1) {
            switch (itemList.getId()) {
                case R.id.start_time:
                    showDateDialog(startDate, 1);
                    break;
                case R.id.end_time:
                    showDateDialog(endDate, 2);
                    break;
                case R.id.price_scheme:    //门店价格方案
                    // The dialog opens on the current label. On confirm, the returned id is parsed
                    // as a short into shopPriceScheme, which getAllData sends, and the label takes
                    // the chosen text.
                    infoChooseDialog = new InfoSelectorDialog(this, new String[]{"在零售价基础上打折:1", "在吊牌价基础上打折:2"}, "门店价格方案", "", doorCutWays.getCurrVal());
                    infoChooseDialog.show();
                    infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String data, String id) {
                            doorCutWays.changeData(data, data);
                            shopPriceScheme = Short.parseShort(id);
                            infoChooseDialog.dismiss();
                        }
                    });
                    break;
                case R.id.shop_price_scheme:   //微店价格方案
                    // Only one option is offered, and confirming only updates the label. The micro
                    // price scheme that is sent is fixed in getAllData.
                    infoChooseDialog = new InfoSelectorDialog(this, new String[]{"在微店价基础上打折:1"}, "微店价格方案", "", microCutWays.getCurrVal());
                    infoChooseDialog.show();
                    infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String data, String id) {
                            microCutWays.changeData(data, data);
                            infoChooseDialog.dismiss();
                        }
                    });
                    break;
                case R.id.member_card_type_list_name:
                    // An empty label means no explicit choice has been made yet, so every fetched
                    // card type (mDatas) is passed as the preselection. Both lists travel through
                    // RetailApplication.objMap, and request code 1001 routes the reply to
                    // onActivityResult.
                    if (StringUtils.isEmpty(member_card_type_list_name.getCurrVal())) {
                        selectKindCardList = mDatas;
                    }
                    Intent intent = new Intent(this, SelectCardTypeActivity.class);
                    RetailApplication.objMap.put("cardTypesList", selectKindCardList);
                    RetailApplication.objMap.put("mDatas", mDatas);
                    startActivityForResult(intent, 1001);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void findview() {
        all_scrollview = (ScrollView) findViewById(R.id.all_scrollview);
        huodong_mome = (TextView) findViewById(R.id.huodong_mome);
        topSwitchLabelLayout = (RelativeLayout) findViewById(R.id.title_switch_layout);
        mTopSwitch = (ImageView) findViewById(R.id.hasputaway_change_switch);
        mTopText = (TextView) findViewById(R.id.hasputaway_text_msg);
        salesNumber = (ItemEditText) findViewById(R.id.activity_code);
        salesName = (ItemEditText) findViewById(R.id.activity_name);
        isVipEnjoy = (ItemEditRadio) findViewById(R.id.vip_exclusive_enjoy);
        isVipEnjoy.initLabel("会员专享", "", this);
        isVipEnjoy.initData("0");
        isVipEnjoy.setIsChangeListener(this);
        member_card_type_list = (LinearLayout) findViewById(R.id.member_card_type_list);
        member_card_type_list_name = (ItemEditList) findViewById(R.id.member_card_type_list_name);
        // Puts a next arrow on the card type row and right-aligns its hint. The hint later holds
        // the joined card names.
        member_card_type_list_name.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        member_card_type_list_name.initLabel("适用会员卡类型", "", false, this, 1);
        member_card_type_list_name.initData("全部", "");
        member_card_type_list_name.setIsChangeListener(this);
        member_card_type_list_name.getLblHit().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        doorShop = (ItemEditRadio) findViewById(R.id.apply_door_shop_radio);
        doorShop.initLabel("适用实体门店", "", this);
        doorShop.initData("1");
        doorShop.setIsChangeListener(this);
        doorCutWays = (ItemEditList) findViewById(R.id.price_scheme);
        doorVip = (ItemEditRadio) findViewById(R.id.door_shop_vip_cut);
        doorVip.initLabel("会员消费时享受折上折", "", this, true);
        doorVip.initData("0");
        doorVip.setIsChangeListener(this);
        microShop = (ItemEditRadio) findViewById(R.id.apply_micro_shop);
        microShop.initLabel("适用微店", "", this);
        microShop.initData("1");
        microShop.setIsChangeListener(this);
        microShopSecond = (LinearLayout) findViewById(R.id.micro_shop_second_layout);
        apply_micro_shop_hit = (TextView) findViewById(R.id.apply_micro_shop_hit);
        if (isOrganizationVo) {
            apply_micro_shop_hit.setVisibility(View.VISIBLE);
        }
        microCutWays = (ItemEditList) findViewById(R.id.shop_price_scheme);
        microVip = (ItemEditRadio) findViewById(R.id.micro_shop_cut);
        microVip.initLabel("会员消费时享受折上折", "", this, true);
        microVip.initData("0");
        microVip.setIsChangeListener(this);
        startDate = (ItemEditList) findViewById(R.id.start_time);
        endDate = (ItemEditList) findViewById(R.id.end_time);
        saleDoorSetLayout = (ViewStub) findViewById(R.id.door_shop_sale);
        delBtn = (Button) findViewById(R.id.style_detail_btn);
        doorSecond = (LinearLayout) findViewById(R.id.door_shop_second_layout);
        microShopSet = (LinearLayout) findViewById(R.id.micro_shop_all_set);
        microShopSecond = (LinearLayout) findViewById(R.id.micro_shop_second_layout);
        // When getLoginMode() returns false, both price-scheme rows are hidden, so shopPriceScheme
        // stays 1 unless a loaded activity sets it.
        if (!getLoginMode()) {
            //加盟商使用门店折扣
            doorCutWays.setVisibility(View.GONE);
            microCutWays.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to an existing activity whose isCanDeal is not 1. It hides delete, disables the
     * top switch, greys out and unfocuses the text items, and makes the radios unclickable.
     * Nothing here turns them back on.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            delBtn.setVisibility(View.GONE);
            mTopSwitch.setEnabled(false);
            salesName.setTextColor(Color.parseColor("#666666"));
            salesName.getLblVal().setCursorVisible(false);
            salesName.getLblVal().setFocusable(false);
            salesName.getLblVal().setFocusableInTouchMode(false);
            isVipEnjoy.setClickable(false);
            member_card_type_list_name.setTextColor(Color.parseColor("#666666"));
            member_card_type_list_name.getLblVal().setCursorVisible(false);
            member_card_type_list_name.getLblVal().setFocusable(false);
            member_card_type_list_name.getLblVal().setFocusableInTouchMode(false);
            doorShop.setClickable(false);
            doorCutWays.setTextColor(Color.parseColor("#666666"));
            doorCutWays.getLblVal().setCursorVisible(false);
            doorCutWays.getLblVal().setFocusable(false);
            doorCutWays.getLblVal().setFocusableInTouchMode(false);
            doorVip.setClickable(false);
            microShop.setClickable(false);
            microCutWays.setTextColor(Color.parseColor("#666666"));
            microCutWays.getLblVal().setCursorVisible(false);
            microCutWays.getLblVal().setFocusable(false);
            microCutWays.getLblVal().setFocusableInTouchMode(false);
            microVip.setClickable(false);
            startDate.setTextColor(Color.parseColor("#666666"));
            startDate.getLblVal().setCursorVisible(false);
            startDate.getLblVal().setFocusable(false);
            startDate.getLblVal().setFocusableInTouchMode(false);
            endDate.setTextColor(Color.parseColor("#666666"));
            endDate.getLblVal().setCursorVisible(false);
            endDate.getLblVal().setFocusable(false);
            endDate.getLblVal().setFocusableInTouchMode(false);

        }

    }

    private void initLables() {

        // The activity code is always display-only, and it is hidden entirely in add mode.
        salesNumber.initLabel("活动编号", "", true, 1);
        salesNumber.setMaxLength(20);
        salesNumber.setDigitsAndNum(true);
        salesNumber.setIsChangeListener(this);
        salesNumber.setTextColor(Color.parseColor("#666666"));
        salesNumber.getLblVal().setCursorVisible(false);
        salesNumber.getLblVal().setFocusable(false);
        salesNumber.getLblVal().setFocusableInTouchMode(false);
        if (isAddMode) {
            salesNumber.setVisibility(View.GONE);

        }
        salesName.initLabel("活动名称", "", true, 1);
        salesName.setMaxLength(50);
        salesName.setIsChangeListener(this);
        doorCutWays.initLabel("价格方案", "此项在特价方案选择“设置折扣率”时生效", true, this, 1);
        doorCutWays.initData("在零售价基础上打折", "在零售价基础上打折");
        doorCutWays.setIsChangeListener(this);

        microCutWays.initLabel("价格方案", "", true, this, 1);
        microCutWays.initData("在微店价基础上打折", "在微店价基础上打折");
        microCutWays.setIsChangeListener(this);

        startDate.initLabel("开始日期", "", true, this);
        // Both dates start at the value of MyUtil.getCurrentData(). In edit mode initPageData
        // replaces them with the loaded dates.
        startDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        startDate.setIsChangeListener(this);

        endDate.initLabel("结束日期", "", true, this);
        endDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        endDate.setIsChangeListener(this);
    }

    private void initShowView() {

        // Runs last in initData, so the visibility set here overrides what changeMode chose.
        // Organization accounts always see both the micro-shop block and the appointed-shop block.
        // Other accounts have the appointed-shop block hidden and see the micro-shop block only
        // when it is open.
        if (AccountTypeUtils.isOrganization()) {
            microShopSet.setVisibility(View.VISIBLE);
            showDoorShopSet(true);
        } else {
            showDoorShopSet(false);
            if (!isOpenWeidian) {
                microShopSet.setVisibility(View.GONE);
            } else {
                microShopSet.setVisibility(View.VISIBLE);
            }
        }
        if (isOpenWeidian) {
            // The micro-shop hint also shows for any account that is neither a single shop nor a
            // chain shop, in addition to the organization case in findview.
            if (!AccountTypeUtils.isSingleShop() && !AccountTypeUtils.isChainShop()) {
                apply_micro_shop_hit.setVisibility(View.VISIBLE);
            }
        }
        help = (ImageView) findViewById(R.id.help);
        // Help shows only for industry kind 102 under entity model 1. addListener attaches its
        // click handler, so this lookup must happen before addListener runs.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        // addType 5 never offers the micro shop, and only addType 3 and 4 show the member
        // double-discount rows.
        if (addType == 5) {
            microShopSet.setVisibility(View.GONE);
        }
        if (addType == 3 || addType == 4) {
            doorVip.setVisibility(View.VISIBLE);
            microVip.setVisibility(View.VISIBLE);
        } else {
            doorVip.setVisibility(View.GONE);
            microVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemRadioChange(ItemEditRadio itemRadio) {
        // Each radio has a boolean mirror that is flipped here and written back as "1" or "0".
        // getAllData reads the mirrors, not the widget values.
        switch (itemRadio.getId()) {

            case R.id.vip_exclusive_enjoy:
                // Turning member-only off always succeeds. Turning it on needs at least one
                // fetched card type; otherwise an error dialog shows and the radio is reset to
                // "0". The card type row follows the flag, except for addType 5, which never shows
                // it.
                if (isVip) {
                    isVip = !isVip;
                    isVipEnjoy.changeData(isVip ? "1" : "0");
                    if (addType != 5) {
                        if (!isVip) {
                            member_card_type_list.setVisibility(View.GONE);
                        } else {
                            member_card_type_list.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (null == mDatas || mDatas.size() == 0) {
                        new ErrDialog(this, getString(R.string.please_set_card_type)).show();
                        isVipEnjoy.changeData("0");
                    } else {
                        isVip = !isVip;
                        isVipEnjoy.changeData(isVip ? "1" : "0");
                        if (addType != 5) {
                            if (!isVip) {
                                member_card_type_list.setVisibility(View.GONE);
                            } else {
                                member_card_type_list.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;

            case R.id.apply_door_shop_radio:
                isDoorShop = !isDoorShop;
                doorShop.changeData(isDoorShop ? "1" : "0");
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                    showDoorShopSet(true);
                }
                // For any addType other than 1, 2 and 5, the door double-discount row follows the
                // door shop radio. For those three the row is left as it is.
                if (addType != 1 && addType != 2 && addType != 5) {
                    if (isDoorShop) {
                        doorSecond.setVisibility(View.VISIBLE);
                    } else {
                        doorSecond.setVisibility(View.GONE);
                    }

                }
                // Keeps at least one channel on while the micro shop row is visible. For example,
                // with door on and micro off, tapping door makes both read "0", so micro is forced
                // back to "1" and isMicroShop to true, and its second row is shown where that row
                // applies.
                if (microShop.getVisibility() == View.VISIBLE
                        && "0".equals(doorShop.getCurrVal())
                        && "0".equals(microShop.getCurrVal())) {
                    isMicroShop = true;
                    microShop.changeData("1");
                    if (addType != 1 && addType != 2 && addType != 5) {
                        if (isMicroShop) {
                            microShopSecond.setVisibility(View.VISIBLE);
                        } else {
                            microShopSecond.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case R.id.door_shop_vip_cut:
                isDoorVip = !isDoorVip;
                doorVip.changeData(isDoorVip ? "1" : "0");
                break;

            case R.id.apply_micro_shop:
                isMicroShop = !isMicroShop;
                microShop.changeData(isMicroShop ? "1" : "0");
                if (addType != 1 && addType != 2 && addType != 5) {
                    if (isMicroShop) {
                        microShopSecond.setVisibility(View.VISIBLE);
                    } else {
                        microShopSecond.setVisibility(View.GONE);
                    }
                }
                // For entity model 2 with an organization, the appointed-shop block is shown again
                // after each toggle of either channel.
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                    showDoorShopSet(true);
                }
                // Mirrors the door shop rule: switching the micro shop off while the door shop is
                // already off turns the door shop back on, provided the door shop row is visible.
                if (doorShop.getVisibility() == View.VISIBLE
                        && "0".equals(doorShop.getCurrVal())
                        && "0".equals(microShop.getCurrVal())) {
                    isDoorShop = true;
                    doorShop.changeData("1");
                    if (addType != 1 && addType != 2 && addType != 5) {
                        if (isDoorShop) {
                            doorSecond.setVisibility(View.VISIBLE);
                        } else {
                            doorSecond.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case R.id.micro_shop_cut:
                isMicroVip = !isMicroVip;
                microVip.changeData(isMicroVip ? "1" : "0");
                break;

            case R.id.appoint_door_shop:
                // Turning appointment off only hides the list and does not clear it, so
                // getShopIdList still returns the listed shop ids.
                isAppoint = !isAppoint;
                isAppointShop.changeData(isAppoint ? "1" : "0");
                if (isAppoint) {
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
    public void onItemIsChangeListener(View changeView) {
        // Records in the matching isChange slot whether the reporting widget differs from its
        // initial value. For an existing activity, save and cancel are offered when any slot is
        // set or the top switch differs from its loaded state. In add mode the title is left
        // offering save.
        switch (changeView.getId()) {
            case R.id.activity_code:
                isChange[0] = salesNumber.getChangeStatus();
                break;

            case R.id.activity_name:
                isChange[1] = salesName.getChangeStatus();
                break;

            case R.id.price_scheme:
                isChange[2] = doorCutWays.getChangeStatus();
                break;

            case R.id.shop_price_scheme:
                isChange[3] = microCutWays.getChangeStatus();
                break;

            case R.id.start_time:
                isChange[4] = startDate.getChangeStatus();
                break;

            case R.id.end_time:
                isChange[5] = endDate.getChangeStatus();
                break;

            case R.id.vip_exclusive_enjoy:
                isChange[6] = isVipEnjoy.getChangeStatus();
                break;

            case R.id.apply_door_shop_radio:
                isChange[7] = doorShop.getChangeStatus();
                break;

            case R.id.door_shop_vip_cut:
                isChange[8] = doorVip.getChangeStatus();
                break;

            case R.id.apply_micro_shop:
                isChange[9] = microShop.getChangeStatus();
                break;

            case R.id.micro_shop_cut:
                isChange[10] = microVip.getChangeStatus();
                break;

            case R.id.appoint_door_shop:
                isChange[11] = isAppointShop.getChangeStatus();
                break;
            case R.id.member_card_type_list_name:
                isChange[12] = member_card_type_list_name.getChangeStatus();
                break;
            default:
                break;
        }
        if (!isAddMode) {
            if ((isIng == oldIng) && !isHaveChange(isChange)) {
                changeTitle(false);
            } else {
                changeTitle(true);
            }
        }
    }

    @Override
    public void initData() {
        // Order matters here: labels first, then the account flags, then changeMode, then the
        // title (and, in add mode, the card fetch), then clearing isChange so setup changes are
        // not counted, then canEdit and initShowView.
        initLables();
        //判断是否是单店账号
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            isSingle = true;
        } else {
            isSingle = false;
        }
        // 判断是否可编辑指定门店和适用门店
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getOrganizationVo() && RetailApplication.getOrganizationVo().getParentId().equals("0"))) {
            canChangeDoor = true;
        } else {
            canChangeDoor = false;
        }
        // When getWeChatStatus() is not 2, addType 1 or 2 selects mode 1, addType 3 or 4 selects
        // mode 3, addType 5 selects mode 5 and addType 7 selects mode 7. Status 2 maps the same
        // groups to modes 2, 4, 6 and 8. Any other addType keeps the defaults from findview.
        if (((RetailApplication) this.getApplication()).getWeChatStatus() != 2) {
            switch (addType) {
                case 1:
                case 2:    //减钱
                    changeMode(1);
                    break;
                case 3:   //捆绑折扣
                case 4:   //N件W折
                    changeMode(3);
                    break;
                case 5://优惠券
                    changeMode(5);
                    break;
                case 7:
                    changeMode(7);
                default:
                    break;
            }
        } else {
            switch (addType) {
                case 1:
                case 2:    //减钱
                    changeMode(2);
                    break;
                case 3:   //捆绑折扣
                case 4:   //N件W折
                    changeMode(4);
                    break;
                case 5: //优惠券
                    changeMode(6);
                    break;
                case 7://销售活动
                    changeMode(8);
                    break;
                default:
                    break;
            }
        }
        // Add mode hides delete and the top switch, offers save at once, and fetches card types
        // now because no detail request will run. Edit mode leaves loading to onResume.
        if (isAddMode) {    //添加逻辑
            setTitleText("添加");
            delBtn.setVisibility(View.GONE);
            topSwitchLabelLayout.setVisibility(View.GONE);
            findViewById(R.id.title_switch_layout).setVisibility(View.GONE);
            changeTitle(true);
            getCardTypes();
        } else {
            setTitleText(titleName);
            delBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.title_switch_layout).setVisibility(View.VISIBLE);
            changeTitle(false);
        }
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }


        canEdit();
        // When the micro shop row is hidden, the door shop radio is locked, so the only visible
        // channel stays on.
        if (microShop.getVisibility() == View.GONE) {
            doorShop.setClickable(false);
        }
        initShowView();

    }


    @Override
    protected void onResume() {
        // In edit mode the scroll view stays as laid out until initPageData reveals it after both
        // the detail and the card types have arrived.
        super.onResume();
        /*
         * 做添加操作不用查询网络数据库,编辑活动要获取指定门店的ID存储在shopSalesVoList中
         * */
        if (isAddMode || isChosenShop) {
            all_scrollview.setVisibility(View.VISIBLE);
        } else if (lastVer == null) {
            // Once the detail is shown it is not fetched again, so edits survive a return.
            getSaleActDetailTask();
        }
    }

    /**
     * 功能：获得适用门店集合
     */
    private List<String> getShopIdList() {
        // Returns the appointed shop ids in list order. The list is empty when no shop is listed,
        // which checkPageData rejects only when appointment applies.
        List<String> shopIdList = new ArrayList<>();
        if (shopSalesVoList.size() > 0) {
            for (int i = 0; i < shopSalesVoList.size(); i++) {
                shopIdList.add(shopSalesVoList.get(i).getShopId());
            }
        }
        return shopIdList;
    }

    /**
     * 功能：初始化标题
     */
    private void changeTitle(boolean isUp) {
        // Rebuilds the title buttons on every call. The left button always hides the keyboard and
        // finishes without asking, so unsaved edits are dropped.
        if (!isUp) {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        } else {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            // Save validates first. On success, getAllData rebuilds saleActVo, and the task is
            // told "add" or "edit" according to isAddMode. For an addType outside 1 to 5 and 7,
            // save does nothing.
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (addType) {
                        case 1:
                        case 2:    //减钱
                        case 3:      //捆绑折扣
                        case 4:     //N件W折
                        case 5:     //优惠券
                        case 7:
                            if (checkPageData()) {
                                getAllData();
                                if (isAddMode) {
                                    activityTask.saveSaleActTask(saleActVo, getShopIdList(), "add");
                                } else {
                                    activityTask.saveSaleActTask(saleActVo, getShopIdList(), "edit");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyUtil.dismissInput(SalesDetailActivity.this, all_scrollview);
                finish();
            }
        });
    }

    private void changeMode(int currentMode) {
        // Presets the radios and rows for one layout mode chosen in initData. Each case also
        // decides whether the appointed-shop block shows, using either isSingle or
        // AccountTypeUtils.isSingleShop().
        switch (currentMode) {
            case 1://未开通微店，addType为1或2
                //改变门店普套数据
                isDoorShop = true;
                doorShop.initData("1");
                doorSecond.setVisibility(View.GONE);
                doorVip.setVisibility(View.GONE);
                //改变微店普套数据
                microVip.setVisibility(View.GONE);
                showDoorShopSet(!isSingle);
                break;

            case 2://已开通微店，addType为1或2
                //改变门店普套数据
                if (canChangeDoor) {
                    doorShop.setClickable(true);
                    isMicroShop = true;
                }
                doorSecond.setVisibility(View.GONE);
                doorVip.setVisibility(View.GONE);
                //改变微店普套数据
                microShopSecond.setVisibility(View.GONE);
                isDoorShop = true;
                doorShop.initData("1");
                microShop.initData("1");
                microCutWays.setVisibility(View.GONE);
                microVip.setVisibility(View.GONE);
                showDoorShopSet(!isSingle);
                break;

            case 3://未开通微店，捆绑折扣/N件W折
                //改变门店普套数据
                doorSecond.setVisibility(View.VISIBLE);
                isDoorVip = false;
                doorVip.initData(isDoorVip ? "1" : "0");
                if (AccountTypeUtils.isSingleShop()) {
                    showDoorShopSet(false);
                } else {
                    showDoorShopSet(true);
                }
                break;

            case 4://已开通微店，捆绑折扣/N件W折
                //改变门店普套数据
                if (canChangeDoor) {
                    doorShop.setClickable(true);
                    isMicroShop = true;
                }
                doorSecond.setVisibility(View.VISIBLE);
                isDoorVip = false;
                doorVip.initData(isDoorVip ? "1" : "0");
                //改变微店普套数据
                isMicroVip = false;
                microVip.initData(isMicroVip ? "1" : "0");
                microShop.initData("1");
                if (AccountTypeUtils.isSingleShop()) {
                    showDoorShopSet(false);
                } else {
                    showDoorShopSet(true);
                }
                break;

            case 5: //未开通微店的优惠券
                //改变门店普套数据
                doorShop.initData("1");
                doorSecond.setVisibility(View.GONE);
                doorVip.setVisibility(View.GONE);
                //改变微店普套数据
                microVip.setVisibility(View.GONE);
                showDoorShopSet(!isSingle);
                break;

            case 6://已开通微店的优惠券活动
                //改变门店普套数据
                doorShop.setClickable(false);
                doorShop.initData("1");
                //改变微店普套数据
                microShop.initData("1");
                //设置微店不可点击
                microShop.setClickable(false);
                isMicroShop = true;//微店状态改变为选择状态
                microShopSet.setVisibility(View.GONE);
                doorSecond.setVisibility(View.GONE);
                microShopSecond.setVisibility(View.GONE);
                microVip.setVisibility(View.GONE);
                doorVip.setVisibility(View.GONE);
                showDoorShopSet(!isSingle);
                break;
            case 7:
                doorVip.setVisibility(View.GONE);
                microVip.setVisibility(View.GONE);
                microShop.initData("1");
                isDoorShop = true;
                doorShop.initData(isDoorShop ? "1" : "0");
                if (AccountTypeUtils.isSingleShop()) {
                    showDoorShopSet(false);
                } else {
                    showDoorShopSet(true);
                }
                break;

            case 8://已开通微店的销售活动
                // Accounts that cannot change shops get the micro shop off and the door shop fixed
                // on. Other accounts start with the micro shop on.
                if (canChangeDoor) {
                    isMicroShop = true;
                    microShop.initData("1");
                } else {
                    isMicroShop = false;
                    microShop.initData("0");
                    doorShop.setClickable(false);
                    isDoorShop = true;
                    doorShop.initData("1");
                }
                if (AccountTypeUtils.isSingleShop()) {
                    showDoorShopSet(false);
                } else {
                    showDoorShopSet(true);
                }
                doorVip.setVisibility(View.GONE);
                microVip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void addListener() {
        // Dragging the scroll view hides the keyboard. Returning false lets the scroll itself
        // still happen.
        all_scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(SalesDetailActivity.this, all_scrollview);
                }
                return false;
            }
        });
        mTopSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An expired activity's switch cannot be toggled. Otherwise the switch flips
                // isIng, redraws the status, and updates the title by the same rule as
                // onItemIsChangeListener.
                if (!isOverDue) {
                    isIng = !isIng;
                    setUsefull(isIng, isOverDue);
                    if (!isAddMode) {
                        if ((isIng == oldIng) && !isHaveChange(isChange)) {
                            changeTitle(false);
                        } else {
                            changeTitle(true);
                        }
                    }
                }


            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmation names the loaded activity, or shows empty brackets when none is
                // loaded. Deletion goes through the task by saleActId.
                String name = "";
                if (saleActVo != null) {
                    if (saleActVo.getName() != null) {
                        name = saleActVo.getName();
                    }
                }
                final ComfirmDialog comfirmDialog = new ComfirmDialog(SalesDetailActivity.this, "确定删除促销活动[" + name + "]吗？");
                comfirmDialog.show();
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activityTask.delSaleTask(saleActId);
                        comfirmDialog.dismiss();
                    }

                });

            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each supported addType opens the help page with its own title string under the
                // marketing module. Any other value does nothing.
                if (addType == 1) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.change_buy_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (addType == 2) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.market_reduce_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);

                } else if (addType == 3) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.binding_discount_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);

                } else if (addType == 4) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.n_piece_discount_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);

                } else if (addType == 5) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.coupon_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);

                } else if (addType == 7) {
                    Intent intent = new Intent(SalesDetailActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.sales_detail));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * 功能：设置开关（对应的页面显示部分）
     */
    private void setUsefull(boolean ing, boolean isOverDue) {
        // Picks one of three display states. On and past its end shows as expired in red, off
        // shows as invalid in red, and on and current shows as effective in blue. Expired is shown
        // only while the switch is on.
        if (isOverDue && ing) {
            mTopSwitch.setImageResource(R.drawable.has_not_putaway_switch);
            mTopText.setTextColor(Color.parseColor("#cc0000"));
            mTopText.setText("活动已过期");
        } else {
            if (!ing) {
                mTopText.setText("活动已失效");
                mTopSwitch.setImageResource(R.drawable.has_not_putaway_switch);
                mTopText.setTextColor(Color.parseColor("#cc0000"));
            } else {
                mTopSwitch.setImageResource(R.drawable.has_putaway_switch);
                mTopText.setTextColor(Color.parseColor("#0089cc"));
                mTopText.setText("活动已生效");
            }
        }
    }


    /**
     * 功能：显示日期选择框
     */
    private void showDateDialog(final ItemEditList itemList, final int i) {
        // i is 1 for the start date and anything else for the end date. The dialog is primed with
        // the item's current value, and confirming writes the chosen date as both the label and
        // the value.
        if (1 == i) {
            dateDialog = new DateDialog(SalesDetailActivity.this, "startData");
            dateDialog.show();
        } else {
            dateDialog = new DateDialog(SalesDetailActivity.this, "endDate");
            dateDialog.show();
        }
        dateDialog.updateDays(itemList.getCurrVal());
        dateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemList.changeData(dateDialog.getCurrentData(), dateDialog.getCurrentData());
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

    private void showDoorShopSet(boolean state) {        //显示指定门店
        // Inflates the stub only on the first call, creating the appointment radio, the list with
        // its header and footer, and the adapter. Later calls reuse them. The list height is set
        // by hand to 90dp plus 62.5dp per shop, so three shops give 90 + 3 × 62.5 = 277.5dp, with
        // each part converted to pixels by DensityUtils.dp2px.
        if (saleDoorSetLl == null) {
            saleDoorSetLl = (LinearLayout) saleDoorSetLayout.inflate();
            isAppointShop = (ItemEditRadio) saleDoorSetLl.findViewById(R.id.appoint_door_shop);
            isAppointShop.initLabel("指定门店范围", "", this);
            isAppointShop.initData("1");
            isAppointShop.setIsChangeListener(this);
            mListView = (ListView) saleDoorSetLl.findViewById(R.id.door_shop_list);
            View rView = getLayoutInflater().inflate(R.layout.door_shop_listview_headview, null);
            View fView = getLayoutInflater().inflate(R.layout.door_shop_list_bottomview, null);
            shopNumber = (TextView) rView.findViewById(R.id.lib_item_title_ll);
            addIcon = (ImageView) rView.findViewById(R.id.lib_item_title_add_icon);
            addText = (LinearLayout) fView.findViewById(R.id.add_goods_attr_ll);
            mListView.addHeaderView(rView);
            mListView.addFooterView(fView);     //此处设置添加列按钮在下方
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
            adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
        }
        // Read-only activities keep the block visible but lock the radio and both add controls.
        if (isCanDeal != 1 && !isAddMode) {
            isAppointShop.setClickable(false);
            addIcon.setEnabled(false);
            addText.setEnabled(false);
        }
        // Both add controls open the shop picker for shops only, with request code 1 and
        // getClassName(). Picked shops come back either through onActivityResult with result code
        // 100 or through onNewIntent.
        addIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesDetailActivity.this, SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 1);
            }

        });
        addText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesDetailActivity.this, SelectResultTreeBatchActivity.class);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 1);
            }

        });
        // state controls the whole block. The list inside it also follows isAppoint.
        if (state) {
            saleDoorSetLl.setVisibility(View.VISIBLE);
            if (isAppoint) {
                mListView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else {
            saleDoorSetLl.setVisibility(View.GONE);
        }

        notifyMyAdapter();                 //更新listview视图
    }

    @SuppressWarnings("all")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset first; any other result leaves onResume to fetch the detail only if none is shown.
        isChosenShop = false;
        // Result code 100 carries picked shops whatever the request code. Each shop is wrapped as
        // a ShopSalesVo and added unless a listed shop has the same id. For example, with A and B
        // listed and B and C returned, only C is added and the total reads 3. Save is offered only
        // if something was added.
        if (resultCode == 100) {
            isChosenShop = true;
            List<OrganizationAndShopInfoItem> organization = (List<OrganizationAndShopInfoItem>) data.getSerializableExtra("shopList");
            for (int i = 0; i < organization.size(); i++) {
                ShopSalesVo vo = new ShopSalesVo(organization.get(i).getId(), organization.get(i).getName(), organization.get(i).getCode());
                for (int j = 0; j < shopSalesVoList.size(); j++) {
                    if (shopSalesVoList.get(j).getShopId().equals(vo.getShopId())) {
                        vo = null;
                        break;
                    }
                }
                if (vo != null) {
                    shopSalesVoList.add(vo);
                    changeTitle(true);
                }
            }
            // The height and adapter are rebuilt because the list height is fixed by hand from the
            // shop count.
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
            adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");

        } else if (requestCode == 1001 && resultCode == 1001) {//选择适用的会员卡类型

            isChosenShop = true;
            // The card picker writes its selection back into RetailApplication.objMap under
            // cardTypesList. An empty or missing list means all card types, so isMemberCardType is
            // cleared and the label returns to "全部".
            selectKindCardList = (List<KindCard>) RetailApplication.objMap.get("cardTypesList");
            if (selectKindCardList == null || selectKindCardList.size() == 0) {
                isMemberCardType = false;
                if (cardTypes != null) {
                    member_card_type_list_name.changeData("全部", "");
                } else {
                    member_card_type_list_name.initData("全部", "");
                }
                member_card_type_list_name.initLabel("适用会员卡类型", "", true, this, 1);
            } else {
                isMemberCardType = true;
                // Names are joined with " ," and the final comma is dropped for the hint. For A
                // and B the joined string is "A ,B ,", and the hint shows "A ,B ". The label shows
                // the count, e.g. "2种". The label is rewritten only when the joined names differ
                // from cardTypes.
                StringBuffer cardTypesCompare = new StringBuffer();
                for (int i = 0; i < selectKindCardList.size(); i++) {
                    cardTypesCompare.append(selectKindCardList.get(i).getName() + " ,");
                }
                if (cardTypes == null || !cardTypes.toString().equals(cardTypesCompare.toString())) {
                    member_card_type_list_name.initData("", "");
                    member_card_type_list_name.changeData(selectKindCardList.size() + "种", selectKindCardList.size() + "种");
                    member_card_type_list_name.initLabel("适用会员卡类型", cardTypesCompare.substring(0, cardTypesCompare.length() - 1), true, this, 1);
                }
            }
        } else if (requestCode == 1001 && resultCode == 1002) {//选择会员卡类型返回
            // Backing out of the card picker still counts as a picker return, so onResume does not
            // reload the detail.
            isChosenShop = true;
        }
    }

    /**
     * 功能：刷新指定门店适配器
     */
    private void notifyMyAdapter() {
        // With shops present, it recomputes the height, rebuilds the adapter and updates the
        // total. With none, it only notifies the existing adapter, so showDoorShopSet must have
        // created that adapter first.
        if (shopSalesVoList != null && shopSalesVoList.size() > 0) {
            mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
            adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
            mListView.setAdapter(adapter);
            shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 功能：获得填写的相关数据集合
     */
    private void getAllData() {
        // Builds a fresh saleActVo from the boolean mirrors rather than the radio widgets, so the
        // mirrors must be current. addType 7 sends no double discounts, addType 5 never applies to
        // the micro shop, and the micro price scheme is always sent as 1, the only option its
        // dialog offers.
        String mCode = salesNumber.getCurrVal();
        String mName = salesName.getCurrVal();
        Short mIsMember = isVip ? short1 : short0;
        Short mIsShop = isDoorShop ? short1 : short0;
        Short mShopDoubleDiscount = (addType == 7) ? short0 : (isDoorVip ? short1 : short0);
        Short mIsWeixin = isMicroShop ? short1 : short0;
        Short mApplyWeixin = addType == 5 ? short0 : mIsWeixin;
        Short mWeixinDoubleDiscount = (addType == 7) ? short0 : (isMicroVip ? short1 : short0);
        Short mWeixinPriceScheme = short1;
        Long mStartDate = null, mEndDate = null;
        try {
            // The start date gets " 00:00:00" and the end date gets " 23:59:59" before parsing in
            // the device time zone, so the range covers both whole days. An empty label or "请选择日期"
            // gives null. If start parsing fails, the end date is never parsed and stays null.
            mStartDate = (startDate.getCurrVal().equals("请选择日期") || startDate.getCurrVal().equals("")) ? null : sdf.parse(startDate.getCurrVal() + " 00:00:00").getTime();
            mEndDate = (endDate.getCurrVal().equals("请选择日期") || endDate.getCurrVal().equals("")) ? null : sdf.parse(endDate.getCurrVal() + " 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new activity is always saved with status 1. An edited one is saved as 1 when the
        // switch is on and 2 otherwise.
        Short mSalesStatus = isAddMode ? short1 : (isIng ? short1 : short2);  //等于false时为已过期或已失效,short2代表未生效
        Short mTargetFlag = getsalesType();
        // Shop flag is 2 for appointed shops and 1 otherwise, the same mapping initPageData reads
        // back.
        Short mShopFlag = isAppoint ? short2 : short1;
        saleActVo = new SaleActVo(saleActId, mCode, mName, mIsMember, mIsShop, shopPriceScheme,
                mShopDoubleDiscount, mApplyWeixin, mWeixinPriceScheme, mWeixinDoubleDiscount, mStartDate, mEndDate
                , mSalesStatus, mTargetFlag, mShopFlag, lastVer);
        saleActVo.setHasKindCard(isMemberCardType ? (byte) 1 : (byte) 0);//判断是否是选择会员卡类型，用于告诉后台该活动是否适用全部会员卡
        // Card type ids are attached only when specific types are chosen and the activity is not a
        // coupon. Each SalesKindCardVo carries just the id.
        if (addType != 5) {
            if (isMemberCardType) {
                if (selectKindCardList != null && selectKindCardList.size() != 0) {
                    List<SalesKindCardVo> salesKindCardList = new ArrayList<>();
                    for (int j = 0; j < selectKindCardList.size(); j++) {
                        SalesKindCardVo salesKindCard = new SalesKindCardVo();
                        salesKindCard.setKindCardId(selectKindCardList.get(j).getId());
                        salesKindCardList.add(salesKindCard);
                    }
                    saleActVo.setSalesKindCards(salesKindCardList);
                }
            }
        }

    }

    private Short getsalesType() {           //活动类型（促销）
        // Maps addType to the sales type that is sent: 1→3, 2→2, 3→4, 4→1, 5→5, 7→7. Any other
        // addType returns whatever salesType already holds, which may be the loaded value or null.
        switch (addType) {
            case 1:
                salesType = 3;
                break;
            case 2:                  //减钱
                salesType = 2;
                break;
            case 3:                  //捆绑折扣
                salesType = 4;
                break;
            case 4:                  //N件W折
                salesType = 1;
                break;
            case 5:
                salesType = 5;
                break;
            case 7:
                salesType = 7;
                break;
        }
        return salesType;
    }

    private boolean checkPageData() {
        // Stops at the first failure with an error dialog. The checks run in this order: code
        // (edit only), name, chosen card types, start date, end date, then the appointed shop
        // count. A missing date also opens its picker.
        if (!isAddMode) {
            if (isEmptyString(salesNumber.getCurrVal())) {
                new ErrDialog(this, "活动编号不能为空！").show();
                salesNumber.getEditText().requestFocus();
                return false;
            }
        }
        if (isEmptyString(salesName.getCurrVal())) {
            new ErrDialog(this, "活动名称不能为空！").show();
            salesName.getEditText().requestFocus();
            return false;
        }
        if (isMemberCardType) {
            if (selectKindCardList == null || (selectKindCardList != null && selectKindCardList.size() == 0)) {
                new ErrDialog(this, "请选择会员卡类型！").show();
                return false;
            }
        }
        if (isEmptyString(startDate.getCurrVal()) || startDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(startDate, 1);
            new ErrDialog(this, "请选择开始日期！").show();
            return false;
        }
        if (isEmptyString(endDate.getCurrVal()) || endDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(endDate, 2);
            new ErrDialog(this, "请选择结束日期！").show();
            return false;
        }
        // Only when the door shop applies, the account is not single, and shops are appointed must
        // the list hold between 1 and 50 shops. Counts of 0 and 51 both fail.
        if (isDoorShop && !isSingle && isAppoint) {
            if (shopSalesVoList.size() <= 0) {
                new ErrDialog(this, "指定门店数量不能为零!").show();
                return false;
            } else if (shopSalesVoList.size() > 50) {
                new ErrDialog(this, "指定门店数量不能超过50!").show();
                return false;
            }
        }
        return true;
    }


    private void initPageData() {
        // Copies the loaded saleActVo into every widget and boolean mirror. Fields the server
        // leaves null keep the values set by findview and changeMode.
        all_scrollview.setVisibility(View.VISIBLE);
        // Outside entity model 1, a note names the owning organization, using a different string
        // when getOwnOrg() is 1.
        if (RetailApplication.getEntityModel() != 1) {
            huodong_mome.setVisibility(View.VISIBLE);
            if (saleActVo.getOwnOrg() == 1) {
                huodong_mome.setText(String.format(getString(R.string.yinxiao_huodong_create_author2), saleActVo.getOwnOrgName()));
            } else {
                huodong_mome.setText(String.format(getString(R.string.yinxiao_huodong_create_author1), saleActVo.getOwnOrgName()));
            }
        }

        //版本
        lastVer = (saleActVo.getLastVer() != null ? saleActVo.getLastVer() : 0);

        //当前活动状态为开启

        if (saleActVo.getSalesStatus() != null) {
            // Status 1 means on. Any other value, including the 2 that getAllData sends for off,
            // means off. A null status leaves both flags false.
            oldIng = (saleActVo.getSalesStatus() == 1);
            isIng = oldIng;
        }

        // Only an active activity can be overdue, which it is when SaleActVo's current day is
        // later than its end date. An overdue activity's switch is then locked by addListener.
        if (oldIng) {//判断活动是否过期
            if (saleActVo.getCurrentDay() > saleActVo.getEndDate()) {
                isOverDue = true;
            }
        }

        setUsefull(oldIng, isOverDue);
        salesNumber.initData(saleActVo.getCode() != null ? saleActVo.getCode() : null);
        salesName.initData(saleActVo.getName() != null ? saleActVo.getName() : null);

        //是否是会员专享
        if (saleActVo.getIsMember() != null) {
            isVip = (saleActVo.getIsMember() == 1);
        }
        isVipEnjoy.initData(isVip ? "1" : "0");
        //后台返回的会员卡类型转为KindCard
        if (isVip) {
            // Coupons skip card types. Otherwise the loaded card ids and names become
            // selectKindCardList; the names were filled in by getCardTypes from the fetched list.
            // cardTypes keeps the joined names for the comparison in onActivityResult.
            if (addType != 5) {
                /*
                * 在进入编辑界面赋值是否选择会员卡的标志，编辑进入选择会员卡界面需要这个标志
                *
                * */
                if (saleActVo.getHasKindCard() != null) {
                    isMemberCardType = saleActVo.getHasKindCard() == 1;
                }
                member_card_type_list.setVisibility(View.VISIBLE);
                selectKindCardList = new ArrayList<>();
                if (saleActVo.getSalesKindCards() != null && saleActVo.getSalesKindCards().size() > 0) {
                    for (int i = 0; i < saleActVo.getSalesKindCards().size(); i++) {
                        KindCard kindCard = new KindCard();
                        kindCard.setKindCardName(saleActVo.getSalesKindCards().get(i).getKindCardName());
                        kindCard.setId(saleActVo.getSalesKindCards().get(i).getKindCardId());
                        selectKindCardList.add(kindCard);
                    }
                    cardTypes = new StringBuffer();
                    for (int i = 0; i < selectKindCardList.size(); i++) {
                        KindCard kindCard = selectKindCardList.get(i);
                        // A card without a name adds nothing, so the hint can list fewer names
                        // than the count shown.
                        cardTypes.append((kindCard.getKindCardName() != null ? kindCard.getKindCardName() + " ," : ""));
                    }
                    member_card_type_list_name.initData(selectKindCardList.size() + "种", selectKindCardList.size() + "种");
                    member_card_type_list_name.initLabel("适用会员卡类型", com.ralsalor.util.StringUtils.isEmpty(cardTypes) ? "" : cardTypes.substring(0, cardTypes.length() - 1), true, this, 1);
                }
            }
        }

        //适用门店标志
        if (saleActVo.getIsShop() != null) {
            isDoorShop = saleActVo.getIsShop() == 1;
        }
        doorShop.initData(isDoorShop ? "1" : "0");
        // The double-discount rows show only for addType 3, 4 and 7, and only while their channel
        // is on.
        if (addType == 3 || addType == 4 || addType == 7) {
            if (isDoorShop) {
                doorSecond.setVisibility(View.VISIBLE);
            } else {
                doorSecond.setVisibility(View.GONE);
            }
        } else {
            doorSecond.setVisibility(View.GONE);
        }


        // Multi-shop accounts see the appointed-shop block. This call also inflates the block,
        // which isAppointShop and mListView below depend on.
        if (!isSingle) {
            showDoorShopSet(true);
        } else {
            showDoorShopSet(false);
        }

        //门店折扣方式
        if (saleActVo.getShopPriceScheme() != null) {
            shopPriceScheme = saleActVo.getShopPriceScheme();
        }
        // Scheme 2 shows the tag price option. Any other value shows the retail price option.
        if (shopPriceScheme == 2) {
            doorCutWays.initData("在吊牌价基础上打折", "在吊牌价基础上打折");
        } else {
            doorCutWays.initData("在零售价基础上打折", "在零售价基础上打折");
        }


        //门店会员消费是否享受折上折

        if (saleActVo.getShopDoubleDiscount() != null) {
            isDoorVip = (saleActVo.getShopDoubleDiscount() == 1);
        }

        doorVip.initData(isDoorVip ? "1" : "0");

        //是否适用微店
        if (saleActVo.getIsWeixin() != null) {
            isMicroShop = saleActVo.getIsWeixin() == 1;
        }
        microShop.initData(isMicroShop ? "1" : "0");
        if (addType == 3 || addType == 4 || addType == 7) {
            if (isMicroShop) {
                microShopSecond.setVisibility(View.VISIBLE);
            } else {
                microShopSecond.setVisibility(View.GONE);
            }
        } else {
            microShopSecond.setVisibility(View.GONE);
        }

        //微店折扣方式

        if (saleActVo.getWeixinPriceScheme() != null) {
            weixinPriceScheme = saleActVo.getWeixinPriceScheme();
        }
        if (weixinPriceScheme == 1) {
            microCutWays.initData("在微店价基础上打折", "在微店价基础上打折");
        }
        //微店会员消费是否享受折上折

        if (saleActVo.getWeixinDoubleDiscount() != null) {
            isMicroVip = saleActVo.getWeixinDoubleDiscount() == 1;
        }

        microVip.initData(isMicroVip ? "1" : "0");


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are shown day-only. A missing date shows "请选择".
        startDate.initData(saleActVo.getStartDate() != null ? sdf.format(saleActVo.getStartDate()) : "请选择", saleActVo.getStartDate() != null ? sdf.format(saleActVo.getStartDate()) : "请选择");
        endDate.initData(saleActVo.getEndDate() != null ? sdf.format(saleActVo.getEndDate()) : "请选择", saleActVo.getEndDate() != null ? sdf.format(saleActVo.getEndDate()) : "请选择");

        //活动类型
        if (saleActVo.getSalesType() != null) {
            salesType = saleActVo.getSalesType();
        }

        //是否指定门店
        if (saleActVo.getShopFlag() != null) {
            isAppoint = saleActVo.getShopFlag() == 2;
        }
        isAppointShop.initData(isAppoint ? "1" : "0");
        // Without appointment, the list is emptied and shrunk to the 90dp base, so a later save
        // sends no shop ids.
        if (isAppoint) {
            mListView.setVisibility(View.VISIBLE);
        } else {
            if (shopSalesVoList != null) {
                shopSalesVoList.clear();
                mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
                adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
                mListView.setAdapter(adapter);
            }
            mListView.setVisibility(View.GONE);
        }
        if (saleActVo.getIsShop() != null && saleActVo.getShopFlag() != null) {
            // Any shop flag other than 1 rebuilds the list from the loaded shops and updates the
            // total.
            if (saleActVo.getShopFlag() != 1) {
                if (shopSalesVoList != null) {
                    mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
                    adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
                    mListView.setAdapter(adapter);
                    shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
                }
            }
        }
    }


    /**
     * Binds each appointed shop row. Deletion is wired only while the activity can be edited.
     */
    class MyAdapter extends CommonAdapter<ShopSalesVo> {

        public MyAdapter(Context context, List<ShopSalesVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final ShopSalesVo list) {
            if (list != null) {
                holder.setTextView(R.id.door_shop_name, list.getShopName(), "门店名称为空");
                holder.setTextView(R.id.door_shop_number, "门店编号： " + list.getShopCode(), "门店编号");
            }
            if (isAddMode || isCanDeal == 1) {
                holder.setOnClickListener(R.id.shop_del, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(SalesDetailActivity.this, "确定删除[" + list.getShopName() + "]吗？");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Removes by the row's current position rather than by the
                                // captured item, then refreshes the total and the list and offers
                                // save.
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
     * 功能: 获取活动详情任务
     */
    private void getSaleActDetailTask() {
        // Posts saleActId to the detail endpoint. On success it keeps the activity and its shop
        // list and, if an activity came back, fetches card types, which then renders the page. A
        // failure does nothing, leaving lastVer null, so the next onResume tries again.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SALEPUBLIC_SALEACTDETAIL_URL);
        params.setParam("saleActId", saleActId);
        asyncHttpPost = new AsyncHttpPost(this, params,
                SaleActDetailResult.class, true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object resultObj) {
                        SaleActDetailResult saleActDetailResult = (SaleActDetailResult) resultObj;
                        saleActVo = saleActDetailResult.getSaleActVo();
                        // This replaces the list reference, so the adapter must be rebuilt;
                        // initPageData does that through showDoorShopSet.
                        shopSalesVoList = saleActDetailResult.getShopSalesVoList();
                        if (saleActVo != null) {
                            getCardTypes();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {

                    }

                });
        asyncHttpPost.execute();

    }

    /**
     * 功能：查询所有会员卡种类
     */
    private void getCardTypes() {
        // Fetches every card type for the current entity into mDatas. In edit mode the success
        // path names saleActVo's card entries and calls initPageData, so saleActVo must be set
        // first. Add mode only stores the list.
        accessorService = new AccessorService(this);
        Map<String, String> param = new HashMap<>();
        param.put("entityId", RetailApplication.getInstance().getEntityId());
        RequstModel requstModel = new RequstModel(param);
        requstModel.setUrl(com.ralsalor.retail.member.global.Constants.CARD_TYPE_SEARCH);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String error) {
                // On the error code CS_MSG_000019 the request is sent again. A cancel stops the
                // client, and any other error shows a dialog unless the screen is already
                // finishing.
                if ("CS_MSG_000019".equals(error)) {
                    getCardTypes();
                } else if ("CANCEL_REQUSET".equals(error)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    //添加条件：如果在数据未回来时，只有先回来一个返回键时，不弹出提示框。
                    if (!isFinishing())
                        new com.ralsalor.retail.member.common.ErrDialog(SalesDetailActivity.this, error).show();
                }

            }

            @Override
            public void success(String data) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The card list is read from the response's "data" field with Gson. A null
                    // array leaves mDatas as it was.
                    KindCard[] kindCards = gson.fromJson(jsonObject.get("data").toString(), KindCard[].class);
                    if (kindCards != null) {
                        mDatas = ArrayUtils.arrayToList(kindCards);
                    }
                    /*
                    *
                    * 当编辑赋值情况的时候，需要在进入编辑界面给所有的会员卡类型赋值名字
                    *
                    * */
                    if (!isAddMode) {
                        if (null != mDatas && mDatas.size() != 0) {
                            if (saleActVo.getHasKindCard() != null && saleActVo.getHasKindCard() == 1) {
                                if (saleActVo.getSalesKindCards() != null) {
                                    // Names are matched by id, and each fetched type names only
                                    // the first card entry with the same id.
                                    for (KindCard kindCard : mDatas) {
                                        for (SalesKindCardVo salesKindCardVo : saleActVo.getSalesKindCards()) {
                                            if (kindCard.getId().equals(salesKindCardVo.getKindCardId())) {
                                                salesKindCardVo.setKindCardName(kindCard.getName());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        initPageData();
                    }
                } catch (JSONException e) {
                    // A malformed response still renders the page in edit mode, just without the
                    // card names.
                    if (!isAddMode) {
                        initPageData();
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the save/delete task and cancels a pending detail request when the screen is
        // destroyed.
        activityTask.stopTask();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isChosenShop = true;
        List<OrganizationAndShopInfoItem> organization = (List<OrganizationAndShopInfoItem>) intent.getSerializableExtra("shopList");
        for (int i = 0; i < organization.size(); i++) {
            ShopSalesVo vo = new ShopSalesVo(organization.get(i).getId(), organization.get(i).getName(), organization.get(i).getCode());
            for (int j = 0; j < shopSalesVoList.size(); j++) {
                if (shopSalesVoList.get(j).getShopId().equals(vo.getShopId())) {
                    vo = null;
                    break;
                }
            }
            if (vo != null) {
                shopSalesVoList.add(vo);
                changeTitle(true);
            }
        }
        mListView.getLayoutParams().height = DensityUtils.dp2px(this, 90.0f) + shopSalesVoList.size() * DensityUtils.dp2px(this, 62.5f);
        adapter = new MyAdapter(this, shopSalesVoList, R.layout.door_shop_list_item);
        mListView.setAdapter(adapter);
        shopNumber.setText("合计" + shopSalesVoList.size() + "个门店");
    }



}
