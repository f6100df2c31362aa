/*
 * Drives the goods retail report filter screen. It collects a time period, a source channel, a
 * statistics grouping and, for some logins, a shop or organization, then starts one of two list
 * activities with those filters. Login data from LoginInfoHelper seeds the shop id, entity id,
 * type and scope in findViews. initViews and initSelectShopView then use that type to show or hide
 * the store and source rows, so onCreate must run findViews before initViews. Each picker is a
 * dialog built on first use whose confirm button writes a field and its label, and the search
 * button turns those fields into intent extras while a background GetCategoryListTask loads
 * categories for the current shop.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.SelectOrgOrShopTreeActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.netData.CategoryRequestData;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ReportGoodRetailActivity extends TitleActivity{

    private TextView mStore;

    private Button mSearch;

    private TextView mReminder;

    private TextView TV_mTime;

    private TextView TV_mStartTime;

    private TextView TV_mEndTime;

    private RechargeDateDialog mRechargeDateDialog;

    private DateDialog mStartDateDialog;

    private DateDialog mEndDateDialog;

    /**
     * Start of the custom range as yyyy-MM-dd; null after a preset period is confirmed, and
     * overwritten with the computed range on each search.
     */
    private String mStartTime;

    /**
     * End of the custom range as yyyy-MM-dd; set and cleared together with mStartTime.
     */
    private String mEndTime;

    /**
     * Selected period label from SpecialDate.STATUS_2; the literal "自定义" marks the custom range
     * that shows the two date rows and triggers checkDate.
     */
    private String mTime;

    private RelativeLayout RL_mStartTime;

    private RelativeLayout RL_mEndTime;

    /**
     * Category list from GetCategoryListTask, with an extra entry of empty id prepended at index
     * 0.
     */
    private ArrayList<CategoryVo> categorys;

    /**
     * Running category task; its own stop() clears this when the result arrives.
     */
    private GetCategoryListTask mCategoryTask;

    private View mStartTimeLine;

    private View mEndTimeLine;

    private RelativeLayout mStoreRl;

    private RelativeLayout RL_mSelectWay;

    private View mStoreLine;

    private View mWayLine;

    private TextView TV_mWay;

    /**
     * Last text confirmed in either the source dialog or the statistics dialog, since both confirm
     * handlers write it.
     */
    private String mWay;

    private CommonSelectTypeDialog mSelectWayDialog;

    /**
     * Statistics options; index 3 maps to categoryType 3, index 0 to 1, and the one of index 1 or
     * 2 left in the dialog maps to 2.
     */
    private final String[] selectcategoryType = {"按品牌统计", "按分类统计","按品类统计","按商品统计"};

    /**
     * Source options; index 1 sets shopType "1", index 2 sets "2", and index 0 leaves shopType
     * null.
     */
    private final String[] selectway = {"全部", "实体门店", "微店"};

    private CommonSelectTypeDialog mcategoryTypeSelectDialog;

    private TextView mcategoryTypeText;

    /**
     * Source filter sent as the ShopType extra: "1", "2", or null for all sources.
     */
    private String shopType;

    /**
     * Value 3 routes the search to ReportGoodDetailListActivity; values 1 and 2 go to
     * ReportGoodRetaiListActivity.
     */
    private Byte categoryType = 3; //默认按商品统计

    /**
     * Scope sent as the isShop extra, one of the SellType constants; stays 0 until findViews, a
     * picker result or a search sets it.
     */
    private int isShop = 0;

    /**
     * Type taken from the login; findViews sets 2 for a shop login. Value 0 enables the store
     * picker and value 2 keeps the store row hidden.
     */
    private Short type;

    private String mShopName;

    /**
     * Id of the shop or organization the report covers; the category task also sends it, so it
     * must be set before getCategoryList runs.
     */
    private String mShopId;

    private String mShopEntityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_goodretail_layout);
        // findViews must come first: it fills type and mShopId, which initViews and the category
        // task both read.
        findViews();
        initViews();
        addListener();
        getCategoryList();
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews(){
        // A model 1 login, or a model 2 login that has a shop, reports on that shop with type
        // fixed to 2 and scope SHOPENTITY; any other login reports on its organization and takes
        // the organization's own type.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
             mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
             mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
             isShop = SellType.SHOPENTITY;
            type = (short) 2;
             mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        }
        setTitleRes(R.string.report_goodretail);
        showBackbtn();
        mStoreRl = (RelativeLayout)findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        mReminder = (TextView) findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportgoodretail_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        mStore = (TextView) findViewById(R.id.r_d_select_store);
        RL_mSelectWay= (RelativeLayout) findViewById(R.id.r_way_rl);
        mWayLine = findViewById(R.id.r_d_way_line);
        TV_mWay = (TextView) findViewById(R.id.r_d_select_way);
        //实体店或多连店如果没开微信的话就隐藏
        if (!(AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop())){
            RL_mSelectWay.setVisibility(View.VISIBLE);
        }else if(RetailApplication.getInstance() != null && RetailApplication.getInstance().getWeChatStatus().shortValue() != 2) {
            RL_mSelectWay.setVisibility(View.GONE);
            mWayLine.setVisibility(View.GONE);
        } else {
            RL_mSelectWay.setVisibility(View.VISIBLE);
        }
        mcategoryTypeText = (TextView)findViewById(R.id.statistics_tx);
        mSearch = (Button) findViewById(R.id.r_d_search);
    }

    private void addListener() {

        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mStore);
                // The picker opens only when type is 0; for any other type tapping the store label
                // does nothing.
                if(type == 0){
                    Intent intent = new Intent(ReportGoodRetailActivity.this, SelectOrgOrShopTreeActivity.class);
                    // The current id is passed only after a store was picked, that is, once the
                    // label no longer shows the please_select text.
                    if (!getString(R.string.please_select).equals(mStore.getText())) {
                        intent.putExtra("tmpDataFromId", mShopId);
                    }
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("class", getClassName());
                    // Request code 111 pairs with result code 100 in onActivityResult.
                    startActivityForResult(intent, 111);
                }
            }
        });

        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDateDialog();
            }
        });
        mcategoryTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcategoryTypeSelectDialog();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A model 2 login with the store row shown must pick a store before searching; the
                // label still holding the please_select text means none was picked.
                if(mStoreRl.getVisibility() == View.VISIBLE && mStore.getText().toString().equals(getString(R.string.please_select)) && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2){
                    final String message = getString(R.string.please_select_shop);
                    new ErrDialog(ReportGoodRetailActivity.this, message, 1).show();
                }else{
                    // Only the custom period validates dates; presets skip checkDate and are
                    // computed below.
                    if(mTime != null && mTime.equals("自定义")) {
                        if (!checkDate()) {
                            return;
                        }
                    }
                    if(mTime != null && !mTime.equals("自定义")) {
                        // SpecialDate turns the preset label into start and end values; splitting
                        // on the space keeps the date part and drops any time part. The start is
                        // updated first and then passed into the end computation.
                        mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                    }else{
                        // For the custom period, or a null mTime, null is passed as the label
                        // together with the picked start and end dates.
                        mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                    }
                    // With the store row hidden no picker result applies, so the scope is rebuilt
                    // from the login on each search. An organization whose parentId is "0" gets
                    // SellType.ALL, and any other gets SellType.ORGANIZATION.
                    if(mStoreRl.getVisibility() == View.GONE){
                        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)){
                            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
                            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
                            isShop = SellType.SHOPENTITY;
                        }else{
                            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
                            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
                            if(!"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())){
                                isShop = SellType.ORGANIZATION;
                            }else {
                                isShop = SellType.ALL;
                            }
                        }
                    }


                    // Grouping by goods (3) goes to the detail list with every filter packed in a
                    // Bundle under the "bundle" key; the other groupings send the same values as
                    // plain extras, so each target reads them its own way.
                    if(categoryType == 3){
                        Intent intent = new Intent(ReportGoodRetailActivity.this, ReportGoodDetailListActivity.class);
                        Bundle bundle =new Bundle();
                        bundle.putString("intent_list_shopid", mShopId);
                        bundle.putInt("isShop",isShop);
                        bundle.putString("intent_list_shop_entityid", mShopEntityId);
                        bundle.putString("intent_list_datefrom", mStartTime);
                        bundle.putString("intent_list_dateto", mEndTime);
                        bundle.putString("ShopType", shopType);
                        bundle.putByte("categoryType",categoryType);
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(ReportGoodRetailActivity.this, ReportGoodRetaiListActivity.class);
                        intent.putExtra("intent_list_shopid", mShopId);
                        intent.putExtra("isShop",isShop);
                        intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                        intent.putExtra("categoryType",categoryType);
                        intent.putExtra("ShopType", shopType);
                        intent.putExtra("intent_list_datefrom", mStartTime);
                        intent.putExtra("intent_list_dateto", mEndTime);
                        startActivity(intent);
                    }
                }
            }
        });
        TV_mWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectWayDialog();
            }
        });

    }

    /**
     * 获取分类
     */
    private void getCategoryList() {
        // Keeping the task in mCategoryTask lets its stop() cancel and clear it.
        mCategoryTask = new GetCategoryListTask();
        mCategoryTask.execute();
    }

    private void initViews() {
        // A non-null WeChat status other than 2 hides the source row and presets its label to
        // selectway[2]; shopType is set only by confirming the source dialog, so it stays null
        // here.
        if (RetailApplication.weChatStatus != null && RetailApplication.weChatStatus != 2){
            RL_mSelectWay.setVisibility(View.GONE);
            mWayLine.setVisibility(View.GONE);
            TV_mWay.setText(selectway[2]);
            initSelectShopView();
        } else {
            // Otherwise only model 1 logins force the source row visible; other logins keep the
            // visibility findViews chose.
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
                RL_mSelectWay.setVisibility(View.VISIBLE);
                mWayLine.setVisibility(View.VISIBLE);
            }
            initSelectShopView();
        }
        // The default period is the first STATUS_2 entry, so start and end stay null until a
        // search derives them.
        mTime = SpecialDate.STATUS_2[0];
        TV_mTime.setText(mTime);
    }

    /**
     * Decides whether the store row is visible. The last block runs after the chain above. For a
     * model 2 login with an organization and a type other than 2 it shows the row again, whatever
     * the earlier branches chose.
     */
    private void initSelectShopView() {
        // Type 2 keeps the row hidden; the last block also excludes type 2, so this outcome is
        // final.
        if(type == 2){
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }else if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && "ADMIN".equals(LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName())){
            if (selectway[1].equals(TV_mWay.getText())) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        }else if(mApplication != null && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && type != null && type == 0){
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        }else{
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        if((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null && type != 2)){
			mStoreRl.setVisibility(View.VISIBLE);
			mStoreLine.setVisibility(View.VISIBLE);
		}
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A picker that returns through a new intent is handled like a normal result by forwarding
        // it with codes 111 and 100.
        onActivityResult(111, 100, intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with result 100 is handled; other results leave the current selection
        // unchanged.
        if(resultCode == 100 && requestCode == 111){
            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mShopEntityId= data.getExtras().getString("entityId");
            //选择的是门店时按门店统计，否则按机构统计
            if(data.getExtras().getShort("type") == (short)2){
                isShop = SellType.SHOPENTITY;
            }else{
                isShop = SellType.ORGANIZATION;
            }
            // Only the label, the ids and isShop change here; the type field keeps the login's
            // value, so store row visibility is unaffected.
            mStore.setText(mShopName);
        }
    }
    private void showRechargeDateDialog() {
        // Built once: listeners are set on first use, and later taps only show the same dialog,
        // which keeps its last choice.
        if ( mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_2);
            mRechargeDateDialog.show();
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom period shows both date rows and presets start and end to
                    // yesterday in yyyy-MM-dd, the format checkDate strips dashes from.
                    if(mTime != null && mTime.equals("自定义")){
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        Date   date   = new Date();
                        Calendar   calendar   =   new GregorianCalendar();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE,-1);//把日期往前减少一天
                        date=calendar.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        mStartTime = sdf.format(date);
                        mEndTime = sdf.format(date);
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    }else{
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Clearing both dates leaves the search to compute the range from the
                        // preset label.
                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        // Created once; the picker is seeded from the field text only at creation, and later opens
        // show the dialog in its own last state.
        if ( mStartDateDialog == null) {
            mStartDateDialog = new DateDialog(this);
            mStartDateDialog.show();
            if (!TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picked start is stored without comparing it to the end date; checkDate
                    // compares the two on search.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });

            mStartDateDialog.getTitle().setText(R.string.startdate);

            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog() {
        // Same lazy pattern as the start dialog: seeded from the end field only when first built.
        if ( mEndDateDialog == null) {
            mEndDateDialog = new DateDialog(this);
            mEndDateDialog.show();
            if (!TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updates only the end date; the order of start and end is checked by
                    // checkDate when searching.
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    private void showSelectWayDialog() {
        if (mSelectWayDialog == null) {
            ArrayList<String> select = new ArrayList<String>();
            select.addAll(Arrays.asList(selectway));
            mSelectWayDialog = new CommonSelectTypeDialog(this, select);
            mSelectWayDialog.show();
            // On first build the dialog is set to the current source label, which initViews may
            // have preset.
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
            mSelectWayDialog.getTitle().setText("来源");
            mSelectWayDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWay = mSelectWayDialog.getCurrentData();
                    // Maps the choice to shopType; a null choice or index 0 falls through to null,
                    // meaning all sources.
                    if(selectway[2].equals(mWay)){
                        shopType = "2";
                    }else if(selectway[1].equals(mWay)){
                        shopType = "1";
                    }else{
                        shopType = null;
                    }
                    TV_mWay.setText(mWay);
                    // For model 2 logins the store row depends on the source label, so visibility
                    // is recomputed after TV_mWay is updated; initSelectShopView reads that label.
                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mWay != null ){
                        initSelectShopView();
                    }
                    mSelectWayDialog.dismiss();
                }
            });
            mSelectWayDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectWayDialog.dismiss();
                }
            });
        } else {
            mSelectWayDialog.show();
            // A reused dialog is re-synced to the current label before use, so it always opens on
            // the confirmed choice.
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
        }
    }
    
    private void showcategoryTypeSelectDialog() {
        if (mcategoryTypeSelectDialog == null) {
            ArrayList<String> select = new ArrayList<String>();
            select.addAll(Arrays.asList(selectcategoryType));
            // Four options minus one leaves three: industry kind 101 drops index 1 and others drop
            // index 2, so for 101 the list holds indexes 0, 2 and 3 in that order.
            if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {
                select.remove(1);
            }else{
                select.remove(2);
            }
            mcategoryTypeSelectDialog = new CommonSelectTypeDialog(this, select);
            mcategoryTypeSelectDialog.show();
            if (!mcategoryTypeText.getText().toString().equals("")) {
                mcategoryTypeSelectDialog.updateType(mcategoryTypeText.getText().toString());
            }
            mcategoryTypeSelectDialog.getTitle().setText(getString(R.string.statics_way));
            mcategoryTypeSelectDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWay = mcategoryTypeSelectDialog.getCurrentData();
                    // Any choice other than index 3 or index 0 becomes 2, which covers whichever
                    // of index 1 or 2 the list kept.
                    if(selectcategoryType[3].equals(mWay)){
                        categoryType = 3;
                    }else if(selectcategoryType[0].equals(mWay)){
                        categoryType = 1;
                    }else{
                        categoryType = 2;
                    }
                    mcategoryTypeText.setText(mWay);
                    // Re-runs the store visibility rule for model 2 logins; that rule reads the
                    // source label, not the grouping.
                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mWay != null ){
                        initSelectShopView();
                    }
                    mcategoryTypeSelectDialog.dismiss();
                }
            });
            mcategoryTypeSelectDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mcategoryTypeSelectDialog.dismiss();
                }
            });
        } else {
            mcategoryTypeSelectDialog.show();
            // A reused dialog is re-synced to the current grouping label before use.
            if (!mcategoryTypeText.getText().toString().equals("")) {
                mcategoryTypeSelectDialog.updateType(mcategoryTypeText.getText().toString());
            }
        }
    }


    /**
     * Loads the category list off the main thread; the request is built from the activity's
     * session and mShopId, not from the execute arguments.
     */
    public class GetCategoryListTask extends AsyncTask<GetOrderDataRequestData, Void, CategoryBo> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodRetailActivity.this, 1);

        @Override
        protected CategoryBo doInBackground(GetOrderDataRequestData... params) {
            CategoryBo rd;
            CategoryRequestData data = new CategoryRequestData();
            // The session id comes from the shared application object and is set before the sign
            // is generated.
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            data.setShopId(mShopId);
            // Industry kind 101 uses its own category URL; every other kind sets hasNoCategory to
            // true and calls LAST_CATEGORY_LIST_URL.
            if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {
                rd = accessor.execute(Constants.LAST_CATEGORYFUXIE_LIST_URL,
                        new Gson().toJson(data), Constants.HEADER, CategoryBo.class);
            }else {
                data.setHasNoCategory(true);
                rd = accessor.execute(Constants.LAST_CATEGORY_LIST_URL,
                        new Gson().toJson(data), Constants.HEADER, CategoryBo.class);
            }
            return rd;
        }

        @Override
        protected void onPostExecute(CategoryBo rd) {
            super.onPostExecute(rd);
            // stop() runs before the finishing check, so mCategoryTask is cleared even when the
            // activity is closing.
            stop();
            // Skips all UI work when the activity is finishing, so no dialog opens on a closing
            // screen.
            if (isFinishing()) {
                return;
            }
            if (rd != null) {
                // On success the list gets a placeholder entry at index 0 with an empty category
                // id; a null list leaves categorys unchanged.
                if(rd.getReturnCode().equals("success")) {
                    if (rd.getCategoryList() != null) {
                        categorys = rd.getCategoryList();
                        if (categorys == null) {
                            categorys = new ArrayList<CategoryVo>();
                        }
                        CategoryVo vo = new CategoryVo();
                        vo.setCategoryId("");
                        vo.setName("全部");
                        categorys.add(0,vo);
                    }
                } else {
                    // Any other return code shows the server exception code in an error dialog; a
                    // null response shows nothing.
                    new ErrDialog(ReportGoodRetailActivity.this, rd.getExceptionCode() ).show();
                }
            }

        }

        /**
         * Cancels the task held in mCategoryTask and drops the reference so a later
         * getCategoryList starts fresh.
         */
        private void stop() {
            if (mCategoryTask != null) {
                mCategoryTask.cancel(true);
                mCategoryTask = null;
            }

        }
    }
    /**
     * Rejects an empty start or end date, then compares the two as numbers. Each yyyy-MM-dd label
     * loses its dashes and becomes an eight-digit yyyyMMdd value, whose numeric order matches
     * calendar order.
     */
    protected boolean checkDate() {
        if(TV_mStartTime.getText().toString().equals("")){
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
            return false;
        }
        if(TV_mEndTime.getText().toString().equals("")){
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
            return false;
        }
        // A start that is later than the end yields a larger eight-digit number and fails; equal
        // dates pass and return true.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        } else {
            return true;
        }
    }
}
