/*
 * Collects the filters for a goods-category report and starts ReportGoodsCategoryListActivity with
 * them as intent extras. The filters are a shop or organization, a preset or custom time range, a
 * sales channel and a category. onCreate calls findViews, which takes the default shop identity
 * from the login result and then sets which rows are visible. addListener wires each row to a
 * dialog that is built on first use and reused after that. Each dialog's confirm button writes
 * back into shared fields (mTime, mStartTime, mEndTime, mWay, categoryId) that the search button
 * reads later. The category list is fetched asynchronously the first time its row is tapped, and
 * the dialog is built only when that fetch succeeds.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.async.GetCategoryListTask;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.app.manage.common.SelectCategorysDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.SpecialDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Implements the GetCategoryListTask callback so the fetch started in getCategoryList reports back
 * through getCategoryListSuccess or getCategoryListFail on this activity.
 */
public class ReportGoodsCategoryActivity extends TitleActivity implements  GetCategoryListTask.CategoryResultInterface {
    private TextView mStore;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private RelativeLayout RL_mSelectWay;
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private CommonSelectTypeDialog mSelectWayDialog;
    private TextView TV_mWay;
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Holds the start of the range. It stays null while a preset is chosen and is set to today
     * when the custom option is confirmed. The search button overwrites it with the date part it
     * computes.
     */
    private String mStartTime;
    private String mEndTime;
    private Button mSearch;
    /**
     * These labels are handed to RechargeDateDialog. Only the confirmed label that equals
     * R.string.define_self shows the start and end date rows; every other label is turned into a
     * range by SpecialDate at search time.
     */
    private final String[] status = {"今天", "昨天", "本周", "上周", "本月", "上月",
            "自定义"};
    /**
     * The index of the channel label drives the code. Index 0 sends no ShopType extra, index 2
     * sends ShopType "2" with entityMode true, and any other label sends ShopType "1". Indexes 0
     * and 2 also decide store-row visibility in initShopView.
     */
    private final String[] selectway = {"全部", "实体门店","微店"};
    /**
     * Holds the same labels as selectway, as a list, because CommonSelectTypeDialog is built from
     * an ArrayList. It is filled once in onCreate, before any dialog can be opened.
     */
    private ArrayList<String> entityMode = new ArrayList<>();
    /**
     * Holds the confirmed time-range label. It starts as SpecialDate.STATUS_1[0] and is what
     * SpecialDate receives when the search button is pressed.
     */
    private String mTime;
    private String mWay;
    private RelativeLayout mStoreRl;
    private String mShopName;
    /**
     * mShopId, mShopEntityId and type start with the login's own shop or organization. mShopId and
     * mShopEntityId are replaced by a pick from OrgOrShopSelectActivity, and may be reset again on
     * search when the channel is selectway[2].
     */
    private String mShopId;
    private String mShopEntityId;
    /**
     * Is 2 when the identity comes from the login's shop, otherwise it is the organization's type.
     * initShopView hides the store row for 2, and the store row opens the picker only when this is
     * 0.
     */
    private Short type;
    private View  mStoreLine;
    private View   mWayLine;
    private SelectCategorysDialog categoryTypeDialog;
    private ArrayList<CategoryVo> categorys;
    private GetCategoryListTask mCategoryTask;
    private TextView mCategoryid;
    private TextView mCategoryidTitle;
    /**
     * Is sent as the categoryId extra. It is null when nothing, the prepended "all" entry, or an
     * empty list is confirmed; otherwise it holds the chosen dialog id or "0".
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_goods_category_layout);
        setTitleRes(R.string.report_goods_category);
        showBackbtn();
        // Filled here, before findViews and addListener. onCreate runs once per instance, so the
        // list never holds the labels twice.
        entityMode.addAll(Arrays.asList(selectway));
        findViews();
        addListener();
    }

    /**
     * 加载界面控件
     *
     */
    private void findViews() {

        // Uses the shop when the entity model is 1, or when it is 2 and a shop is present; type is
        // then fixed to 2. Every other login uses the organization's id, type, name and entity id.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {

            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();

            type = 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();

            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();

            type =LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();

            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();

            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        }

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);

        mStoreLine = findViewById(R.id.r_d_store_line);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);

        TV_mStartTime = (TextView) findViewById(R.id.start_time);

        TV_mEndTime = (TextView) findViewById(R.id.end_time);

        mStartTimeLine = findViewById(R.id.r_s_time_line);

        mEndTimeLine = findViewById(R.id.r_e_time_line);

        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);

        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        mStore = (TextView) findViewById(R.id.r_d_select_store);


        RL_mSelectWay = (RelativeLayout) findViewById(R.id.r_way_rl);

        mWayLine = findViewById(R.id.r_d_way_line);

        TV_mWay = (TextView) findViewById(R.id.r_d_select_way);
        mCategoryidTitle = (TextView) findViewById(R.id.r_category_text);
        mCategoryid = (TextView) findViewById(R.id.categoryid_tx);
        // getIndustryKind() is checked for null before it is compared with 101, as in
        // initCategoryDialog.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            // Uses the same industry-kind test as the title in initCategoryDialog, so the row
            // label and the dialog title always match.
            mCategoryidTitle.setText("中品类");
        }else{
            mCategoryidTitle.setText("分类");
        }

        // initViews and initShopView read TV_mWay, mWayLine, mStoreRl and mStoreLine, so they must
        // run after the findViewById lookups above. initShopView also needs the type chosen
        // earlier in this method.
        initViews();

        initShopView();

        // Shows the default preset label. mStartTime and mEndTime stay null, so a search without
        // any changes derives its range from this label alone.
        mTime = SpecialDate.STATUS_1[0];
        TV_mTime.setText(mTime);
        mSearch = (Button) findViewById(R.id.r_d_search);
    }

    private void initViews() {
        // For single-shop and chain-shop accounts the channel row is hidden only when the WeChat
        // status is non-null and not 2. It is shown when the application instance or the status is
        // null, and for all other account types.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            if (RetailApplication.getInstance() == null || RetailApplication.getInstance().getWeChatStatus() == null || RetailApplication.getInstance().getWeChatStatus() == 2) {
                RL_mSelectWay.setVisibility(View.VISIBLE);
            }else {
                RL_mSelectWay.setVisibility(View.GONE);
                mWayLine.setVisibility(View.GONE);
            }
        }else {
            RL_mSelectWay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据入口类型初始化商店列表UI
     */
    private void initShopView() {

        // Works out whether the store row is shown, using type, the entity model, the user name
        // and the current channel label. It is called from findViews and again after each channel
        // confirm when the entity model is 2.
        if (this.type == 2) {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        } else {
            //总后台管理员
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2 && "ADMIN".equals(LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName())) {

                // For the ADMIN user on entity model 2, the shop picker is only shown when the
                // channel label is selectway[2].
                if (selectway[2].equals(TV_mWay.getText())) {
                    mStoreRl.setVisibility(View.VISIBLE);
                    mStoreLine.setVisibility(View.VISIBLE);
                } else {
                    mStoreRl.setVisibility(View.GONE);
                    mStoreLine.setVisibility(View.GONE);
                }

            } else {
                //连锁登陆门店

                if (mApplication != null && LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2 && (type != null && type == 0)) {

                    // For entity model 2 with organization type 0, the row is hidden only for
                    // selectway[0] and shown for any other channel.
                    if (selectway[0].equals(TV_mWay.getText())){
                        mStoreRl.setVisibility(View.GONE);
                        mStoreLine.setVisibility(View.GONE);
                    }else {
                        mStoreRl.setVisibility(View.VISIBLE);
                        mStoreLine.setVisibility(View.VISIBLE);
                    }


                } else {
                    mStoreRl.setVisibility(View.GONE);
                    mStoreLine.setVisibility(View.GONE);
                }
            }
        }
        // Runs last and overrides the branches above. Whenever the entity model is 2 and an
        // organization is present, the row is shown whatever type and channel say.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加点击事件监听器
     *
     */
    private void addListener() {
        mStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mStore);
                // Only organization type 0 opens the picker. For other types a tap only moves
                // focus. Request code 111 must match the check in onActivityResult.
                if (ReportGoodsCategoryActivity.this.type == 0) {

                    Intent intent = new Intent(ReportGoodsCategoryActivity.this, OrgOrShopSelectActivity.class);

                    intent.putExtra("tmpDataFromId", mShopId);

                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });

        TV_mTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();

            }
        });

        TV_mEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();

            }
        });

        mCategoryid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts the fetch, and the dialog is then built in
                // getCategoryListSuccess. If the fetch fails or returns no list,
                // categoryTypeDialog stays null, so the next tap fetches again.
                if(categoryTypeDialog == null){
                    getCategoryList();
                } else {
                    initCategoryDialog();
                }
            }
        });

        mSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks the search while the store row is visible and its text is still the
                // R.string.please_select placeholder, meaning no shop was picked.
                if (mStoreRl.getVisibility() == View.VISIBLE
                        && mStore.getText().toString() .equals(getString(R.string.please_select))) {
                    String msg = getString(R.string.please_select_shop);

                    new ErrDialog(ReportGoodsCategoryActivity.this, msg, 1).show();

                    return;
                }
                // Validates a custom range first and returns before mStartTime and mEndTime are
                // overwritten below.
                if (mTime != null && mTime.equals(getString(R.string.define_self))) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // For a preset, SpecialDate gets the label and works out both ends from it. For
                // the custom option it gets null, so it uses the dates already stored in
                // mStartTime and mEndTime. split(" ")[0] keeps only the text before the first
                // space, so a result that carries a time part after a space is cut to its date.
                if (mTime != null && !mTime.equals(getString(R.string.define_self))) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                }else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }


                // For channel selectway[2], the ids are reset to the login's own shop or
                // organization in these cases: the entity model is not 2, there is no
                // organization, or the organization's parentId is "0". In those cases the shop
                // picked earlier is not what gets sent.
                if (selectway[2].equals(TV_mWay.getText())) {

                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel()!=2 ||  LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null || "0".equals(  LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()) ){
                        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                                && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {

                            mShopId =  LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();

                            mShopEntityId =  LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
                        } else {
                            mShopId =  LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();

                            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
                        }
                    }
                }
                Intent intent = new Intent(ReportGoodsCategoryActivity.this,
                        ReportGoodsCategoryListActivity.class);

                intent.putExtra("intent_list_shopid",
                        mShopId);

                intent.putExtra("intent_list_shop_entityid",
                        mShopEntityId);

                intent.putExtra("categoryId",   categoryId);

                // Sends no ShopType for selectway[0], "2" for selectway[2] and "1" for any other
                // label. The entityMode boolean below is true only for selectway[2].
                if (!selectway[0].equals(TV_mWay.getText())){

                    intent.putExtra("ShopType",  selectway[2].equals(TV_mWay.getText()) ? "2" : "1");
                }

                intent.putExtra("entityMode", selectway[2].equals(TV_mWay.getText()));

                intent.putExtra("intent_list_datefrom",
                        mStartTime);

                intent.putExtra("intent_list_dateto",
                        mEndTime);
                startActivity(intent);
            }
        });

        TV_mWay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWayDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 111 coming back with result code 110. data is read without a null
        // check in that case, and the picked name is shown on the store row.
        if (resultCode == 110
                && requestCode == 111) {
            mShopName = data.getExtras().getString(
                    "organizationName");

            mShopId = data.getExtras().getString(
                    "organizationId");
            mShopEntityId =  data.getExtras().getString(
                    "shopEntityId");
            mStore.setText(mShopName);

        }
    }


    private void initCategoryDialog(){
        // Built once from categorys as filled by getCategoryListSuccess. The title uses the same
        // industry-kind 101 test as the row label in findViews.
        if(categoryTypeDialog == null){
            categoryTypeDialog = new SelectCategorysDialog(ReportGoodsCategoryActivity.this, categorys);
            categoryTypeDialog.show();
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                    && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                categoryTypeDialog.getTitle().setText("中品类");
            }else{
                categoryTypeDialog.getTitle().setText("分类");
            }
            categoryTypeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the dialog reports "ListIsNull", the filter is cleared but the row text
                    // is left as it was.
                    if("ListIsNull".equals(categoryTypeDialog.getCurrentKindCardId())){
                        categoryId = null;
                    }else {
                        String currentData = categoryTypeDialog.getCurrentData();
                        mCategoryid.setText(currentData);
                        // The prepended "all" entry has an empty id, which becomes null, so no
                        // category filter is sent. An entry whose label equals the literal checked
                        // next is sent as "0" whatever its id is.
                        categoryId = ("".equals(categoryTypeDialog.getCurrentKindCardId())) ? null : categoryTypeDialog.getCurrentKindCardId();
                        if("未分类".equals(currentData)){
                            categoryId = "0";
                        }
                    }
                    categoryTypeDialog.dismiss();
                }
            });
            categoryTypeDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryTypeDialog.dismiss();
                }
            });
        }else {
            // When the dialog is reopened, the last confirmed categoryId (possibly null) is passed
            // to updateType after show.
            categoryTypeDialog.show();
            categoryTypeDialog.updateType(categoryId);
        }
    }

    private void showRechargeDateDialog() {
        // Built once. Both branches create the same dialog; the second one also passes the current
        // label to updateTime. The start-date text is empty until the custom option has been
        // confirmed, so the first open usually takes the first branch.
        if (mRechargeDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this,status);
                mRechargeDateDialog.show();
            }else {
                mRechargeDateDialog = new RechargeDateDialog(this,status);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mTime = mRechargeDateDialog.getCurrentData();
                            TV_mTime.setText(mTime);
                            // The custom option shows the date rows and sets both ends to today,
                            // so checkDate's empty-text checks pass at once. Confirming it again
                            // resets any dates picked earlier. A preset hides the rows and nulls
                            // both ends, so the search derives them from mTime.
                            if (mTime != null && mTime.equals(getString(R.string.define_self))) {
                                RL_mStartTime.setVisibility(View.VISIBLE);
                                RL_mEndTime.setVisibility(View.VISIBLE);
                                mStartTimeLine.setVisibility(View.VISIBLE);
                                mEndTimeLine.setVisibility(View.VISIBLE);

                                String date = DateUtil.timeToStrYMD_EN(new Date());
                                mEndTime = mStartTime = date;
                                TV_mStartTime.setText(mStartTime);
                                TV_mEndTime.setText(mEndTime);
                            } else {
                                RL_mStartTime.setVisibility(View.GONE);
                                RL_mEndTime.setVisibility(View.GONE);
                                mStartTimeLine.setVisibility(View.GONE);
                                mEndTimeLine.setVisibility(View.GONE);
                                mEndTime = mStartTime = null;
                            }
                            mRechargeDateDialog.dismiss();
                        }
                    });
            mRechargeDateDialog.getCancelButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mRechargeDateDialog.dismiss();
                        }
                    });
        } else {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        // Built once. updateDays runs only when the dialog is first created and the start text is
        // already set; later opens only call show.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            }else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Writes both the field and the label. checkDate reads the label for
                            // the empty and order checks and reads mStartTime for the three-month
                            // check, so the two must stay in step.
                            mStartTime = mStartDateDialog.getCurrentData();
                            TV_mStartTime.setText(mStartTime);
                            mStartDateDialog.dismiss();
                        }
                    });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mStartDateDialog.dismiss();
                        }
                    });
        } else {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog() {
        // Mirrors showStartDateDialog for the end date. updateDays is only applied when the dialog
        // is first created.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            }else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Keeps mEndTime and its label in step, as the start dialog does, for
                            // checkDate and the custom-range call to SpecialDate.
                            mEndTime = mEndDateDialog.getCurrentData();
                            TV_mEndTime.setText(mEndTime);
                            mEndDateDialog.dismiss();
                        }
                    });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mEndDateDialog.dismiss();
                        }
                    });
        } else {
            mEndDateDialog.show();
        }
    }

    private void showSelectWayDialog() {

        // Built once from entityMode. On every open the current channel label, if any, is passed
        // to updateType.
        if (mSelectWayDialog == null) {
            mSelectWayDialog = new CommonSelectTypeDialog(this,entityMode);
            mSelectWayDialog.show();
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
            mSelectWayDialog.getTitle().setText(getString(R.string.origin_text));
            mSelectWayDialog.getConfirmButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mWay = mSelectWayDialog.getCurrentData();
                            TV_mWay.setText(mWay);
                            // Only entity model 2 re-runs initShopView, because the channel label
                            // matters only in that model's branches there.
                            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mWay != null) {
                                initShopView();
                            }
                            mSelectWayDialog.dismiss();
                        }
                    });
            mSelectWayDialog.getCancelButton().setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mSelectWayDialog.dismiss();
                        }
                    });
        } else {
            mSelectWayDialog.show();
            if (!TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
        }
    }

    /**
     * Checks in a fixed order and shows one ErrDialog for the first failure: empty start, empty
     * end, a start date outside CheckUtils.checkNmonthDate(mStartTime, -3), then start after end.
     */
    protected boolean checkDate() {
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(ReportGoodsCategoryActivity.this,
                    getString(R.string.select_start_date), 1).show();
            return false;
        }
        if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(ReportGoodsCategoryActivity.this,
                    getString(R.string.select_end_date), 1).show();
            return false;
        }
        if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            new ErrDialog(ReportGoodsCategoryActivity.this,
                    getString(R.string.three_month_limit), 1).show();
            return false;
        }
        // Removes the dashes and parses the rest as a long. For year-month-day text this keeps
        // calendar order, so the number for the start is larger only when it is the later date.
        // Equal dates pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""))>Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(ReportGoodsCategoryActivity.this,
                    getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }

    private void getCategoryList() {
        // Fetches with mShopId as it is when the row is tapped. This activity is passed as both
        // the context and the result callback.
        mCategoryTask = new GetCategoryListTask(mShopId, this, this);
        mCategoryTask.execute();
    }

    @Override
    public void getCategoryListSuccess(CategoryBo result) {
        // A null result is ignored with no message. A finishing activity returns early so no
        // dialog is built on it.
        if (result != null) {
            if (isFinishing()) {
                return;
            }
            if (result.getReturnCode() != null
                    && "success".equals(result.getReturnCode())) {
                // With a success code but no list, nothing happens and the dialog stays null, so
                // the next tap fetches again.
                if(result.getCategoryList() != null) {
                    categorys = result.getCategoryList();
                    if(categorys == null){
                        categorys = new ArrayList<CategoryVo>();
                    }
                    // Puts an entry with an empty id and the R.string.all label at index 0. The
                    // confirm handler in initCategoryDialog maps that empty id to a null
                    // categoryId.
                    CategoryVo categoryVo = new CategoryVo();
                    categoryVo.setCategoryId("");
                    categoryVo.setName(getString(R.string.all));
                    categorys.add(0,categoryVo);
                    initCategoryDialog();
                }
            }else {
                // Shows the server's exception message when there is one, otherwise
                // R.string.net_error.
                String errMsg;
                if (result.getExceptionMsg() != null) {
                    errMsg = result.getExceptionMsg();
                } else {
                    errMsg = getString(R.string.net_error);
                }
                new ErrDialog(this, errMsg).show();
            }

        }
    }

    @Override
    public void getCategoryListFail() {
        // Only shows the network error. categoryTypeDialog stays null, so the next tap on the
        // category row starts a new fetch.
        new ErrDialog(this, getString(R.string.net_error)).show();
    }
}
