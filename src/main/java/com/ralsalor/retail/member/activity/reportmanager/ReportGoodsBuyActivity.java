/*
 * Builds the filter screen for a goods purchase report and launches ReportGoodsBuyListActivity
 * with the chosen filters as extras. The filters are shop or warehouse, supplier, category,
 * keyword (typed or scanned) and time range. The shop picker, supplier picker and barcode scanner
 * are separate activities; their results return through onActivityResult and are told apart by
 * request code. The range, date and category dialogs are each built on first use and then reused.
 * Categories load asynchronously on the first category click, and the task's success callback
 * opens the dialog. All selections live in fields that the listeners, callbacks and the search
 * method share.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.async.GetCategoryListTask;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.app.manage.common.SelectCategorysDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.SupplyVo;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.util.SpecialDate;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Implements the category task's callback interface, so this activity receives the asynchronous
 * category result directly and reacts to it on success or failure.
 */
public class ReportGoodsBuyActivity extends TitleActivity implements GetCategoryListTask.CategoryResultInterface {

    /**
     * Row holding the shop picker; initData makes it visible only for some organization logins,
     * and checkShop uses that visibility to decide whether a shop must be chosen.
     */
    @BindView(R.id.choose_shop_time_line)
    RelativeLayout mChooseShopNameRl;
    @BindView(R.id.choose_shop_name)
    TextView mChooseShopName;
    @BindView(R.id.goods_category_title)
    TextView mGoodsCategoryTitle;
    @BindView(R.id.goods_category)
    TextView mGoodsCategory;
    @BindView(R.id.goods_end_time)
    TextView mEndTime;
    @BindView(R.id.goods_start_time)
    TextView mStartTime;
    @BindView(R.id.rs_time_ll_line)
    RelativeLayout mRSTimeRl;
    @BindView(R.id.re_time_ll_line)
    RelativeLayout mRETimeRl;
    @BindView(R.id.rs_time1_line)
    View mRSTimeLine;
    @BindView(R.id.re_time1_line)
    View mRETimeLine;
    @BindView(R.id.supply_buy_time)
    TextView mSupplyBuyTime;
    @BindView(R.id.supply_business)
    TextView mSupplyBusiness;
    // 采购时间范围选择弹框
    private RechargeDateDialog mRechargeDateDialog;
    /**
     * Label of the selected time range option; it starts as SpecialDate.STATUS_2[0] and is
     * replaced on range dialog confirm. The custom label switches the search to the date fields.
     */
    private String mTime;
    @BindView(R.id.search_keyword)
    TextView mSearchKeyword;
    // 自定义开始时间
    private DateDialog mStartDateDialog;
    // 自定义结束时间
    private DateDialog mEndDateDialog;
    /**
     * Supplier id from the supplier picker; null until one is chosen, and sent as is with the
     * search.
     */
    private String supplyBusinessId;
    /**
     * Range bounds: yesterday for both when the custom range is chosen, null after a preset range
     * is confirmed, and overwritten with resolved dates on every search.
     */
    private String startTime;
    private String endTime;
    /**
     * Id and entity id of the shop or organization being reported on; set from the login in
     * initData and replaced by the shop picker result.
     */
    private String shopId;
    private String mShopEntityId;
    /**
     * Shop type from the shop picker's shopType extra, defaulting to 1 when the extra is absent,
     * and passed to the list screen.
     */
    private int type = 1;   //当前门店类型
    //选择中品类的弹层
    private SelectCategorysDialog categoryTypeDialog;
    /**
     * Category filter: null means no category filter, and "0" is used for the uncategorized entry.
     */
    private String categoryId;
    private String keyWords;
    private GetCategoryListTask mCategoryTask;
    /**
     * Category list from the task, with an all entry prepended; it is fetched only once because
     * the dialog built from it is then reused.
     */
    private ArrayList<CategoryVo> categorys;
    @BindView(R.id.goods_buy_search)
    Button mGoodsBuySearch;
    // 时间范围选项
    private final String[] status = {"昨天", "本周", "上周", "本月", "上月", "自定义"};
    @BindView(R.id.scan_image)
    ImageView mScanImage;

    /**
     * Views must be bound before initData, because initData changes the visibility and hints of
     * bound views; listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.report_goods_buy_layout);
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.report_buy_goods);
        showBackbtn();
        initData();
        addListener();
    }

    /**
     * Picks the shop id and entity id from the login: the shop when the entity model is 1 or a
     * shop is present, otherwise the organization. In that second case the shop picker row is
     * shown only when the entity model is 2.
     */
    private void initData() {
        if (1 == LoginInfoHelper.getInstance().getLoginResult().getEntityModel()
                || null != LoginInfoHelper.getInstance().getLoginResult().getShop()) { // 门店版 or 集团下的门店
            shopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance()
                    .getLoginResult().getShop().getEntityId();
        } else {
            shopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance()
                    .getLoginResult().getOrganization().getEntityId();
            if (2 == LoginInfoHelper.getInstance().getLoginResult().getEntityModel()
                    && null != LoginInfoHelper.getInstance().getLoginResult().getOrganization()) {
                mChooseShopNameRl.setVisibility(View.VISIBLE);
            }
        }

        // 中品版
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            mSearchKeyword.setHint("名称/款号");
            mGoodsCategoryTitle.setText("中品类");
        }
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102) {
            mScanImage.setVisibility(View.VISIBLE);
        }
        mTime = SpecialDate.STATUS_2[0];
    }

    /**
     * Results are matched on both request and result code: 100 from the shop picker, 201 from the
     * supplier picker, and 130 with RESULT_OK from the scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            // The shop name label is updated only when an organization id came back, but the
            // entity id and type are taken regardless.
            shopId = data.getStringExtra("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            if (null != shopId) {
                mChooseShopName.setText(data.getStringExtra("organizationName"));
            }
            // 判断是否为仓库数据
            type = data.getShortExtra("shopType", (short) 1);
        } else if (requestCode == 201 && resultCode == 201) {
            SupplyVo supplyVo = (SupplyVo) data.getSerializableExtra("supplyManageVo");
            supplyBusinessId = supplyVo.getSupplyId();
            String businessName = supplyVo.getSupplyName();
            // Long supplier names are cut to their first 12 characters for display, so a
            // 15-character name shows only its first 12; the id keeps the full selection.
            if (null != businessName && businessName.length() > 12) {
                businessName = businessName.substring(0, 12);
            }
            mSupplyBusiness.setText(businessName);
        }
        // A scan result becomes the keyword and starts a search immediately, without a further tap
        // on the search button.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            keyWords = bundle.getString("result");
            mSearchKeyword.setText(keyWords);
            startGoodsRecordList();
        }
    }

    // 设置各个条件
    private void addListener() {

        // 选择门店名称
        mChooseShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop or warehouse picker by action name and passes the current shopId
                // so the picker can start from it; the result arrives with request code 100.
                Intent mIntent = new Intent();
                mIntent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
                mIntent.putExtra("tmpDataFromId", shopId);
                mIntent.putExtra("mode", 1);
                mIntent.putExtra("shopOrWareHouseFlag", true);
                startActivityForResult(mIntent, 100);
            }
        });

        // 供货时间范围设置
        mSupplyBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        // 开始时间
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });
        // 结束时间
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });

        // 供货商
        mSupplyBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Supplier choices depend on the shop, so the picker opens only after checkShop
                // passes, and it receives the current shop ids and supplier id.
                if (!checkShop()) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.logisticmanager.SelectSupplyActivity");
                intent.putExtra("supplyId", supplyBusinessId);
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopEntityId", mShopEntityId);
                intent.putExtra("selectMode", 2);
                intent.putExtra("isAll", "1");
                startActivityForResult(intent, 201);
            }
        });
        // 查询
        mGoodsBuySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGoodsRecordList();
            }
        });


        // 大中品类选择
        mGoodsCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click only starts loading categories; the dialog opens from
                // getCategoryListSuccess. Later clicks reopen the dialog that already exists.
                if (categoryTypeDialog == null) {
                    getCategoryList();
                } else {
                    showCategoryDialog();
                }
            }
        });
        mScanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning also needs a chosen shop, because a successful scan triggers a search
                // straight away.
                if (!checkShop()) {
                    return;
                }
                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(ReportGoodsBuyActivity.this, MipcaActivityCapture.class);
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(openCameraIntent, 130);

            }
        });
    }

    // 商品采购报表列表 查询
    private void startGoodsRecordList() {
        // Both the shop check and, for the custom range, the date checks must pass before any
        // intent is built; a failure shows an error dialog and returns.
        if (!checkShop()) {
            return;
        }
        if (mTime != null && mTime.equals("自定义")) {
            if (!checkDate()) {
                return;
            }
        }
        if (mTime != null && !mTime.equals("自定义")) {
            // startTime is resolved first and then passed into getDateTo, so the end date is
            // computed with the already updated start. Only the text before the first space is
            // kept, which drops any time-of-day part.
            startTime = new SpecialDate(mTime).getDateFrm(mTime, startTime, endTime).split(" ")[0];
            endTime = new SpecialDate(mTime).getDateTo(mTime, startTime, endTime).split(" ")[0];
        } else {
            // With the custom range, or when no label is set, a null label is passed, so
            // SpecialDate works from the startTime and endTime values held in the fields.
            startTime = new SpecialDate(mTime).getDateFrm(null, startTime, endTime).split(" ")[0];
            endTime = new SpecialDate(mTime).getDateTo(null, startTime, endTime).split(" ")[0];
        }
        Intent intent = new Intent(ReportGoodsBuyActivity.this, ReportGoodsBuyListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopEntityId", mShopEntityId);
        intent.putExtra("type", type);
        intent.putExtra("categoryId", categoryId);
        // The keyword is read from the text view at search time, not from keyWords, so both typed
        // and scanned text are sent.
        intent.putExtra("keyWords", mSearchKeyword.getText().toString());
        intent.putExtra("supplyBusinessId", supplyBusinessId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    private void getCategoryList() {
        // The task loads categories for the current shopId and reports back through this
        // activity's callback methods.
        mCategoryTask = new GetCategoryListTask(shopId, this, this);
        mCategoryTask.execute(new GetOrderDataRequestData[0]);
    }

    // 检查是否选定门店
    private boolean checkShop() {
        // Only matters when the shop row is visible; the shop counts as unchosen while its label
        // still equals the please-select string.
        if (mChooseShopNameRl.getVisibility() == View.VISIBLE) {
            if (getString(com.ralsalor.retail.member.R.string.please_select).equals(mChooseShopName.getText().toString())) {
                new ErrDialog(this, "请先选择门店/仓库！", 1).show();
                return false;
            }
        }
        return true;
    }

    private boolean checkDate() {
        // Empty date fields are reported one at a time: the start date is checked first, then the
        // end date.
        if (mStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.select_start_date),
                    1).show();
            return false;
        }
        if (mEndTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.select_end_date),
                    1).show();
            return false;
        }
        // Removing the dashes turns a zero-padded yyyy-MM-dd value into a yyyyMMdd number, so a
        // numeric comparison follows calendar order. A start later than the end is rejected.
        if (Long.valueOf(mStartTime.getText().toString().replaceAll("-", "")) > Long
                .valueOf(mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.start_below_end_date),
                    1).show();
            return false;
        }
        return true;
    }

    /**
     * 显示采购时间范围选择框
     */
    private void showRechargeDateDialog() {
        // The dialog and its listeners are created only once; afterwards it is just shown again,
        // and updateTime seeds it from the start date field only at creation.
        if (mRechargeDateDialog == null) {
            if (mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(mStartTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(com.ralsalor.retail.member.R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm handler stores the chosen label and shows it, then sets up the
                    // date fields to match the kind of range.
                    mTime = mRechargeDateDialog.getCurrentData();
                    mSupplyBuyTime.setText(mTime);
                    if (mTime != null && mTime.equals("自定义")) {
                        // The custom range reveals the two date rows and their dividers, and fills
                        // both bounds with yesterday: the calendar is moved back one day and
                        // formatted as yyyy-MM-dd.
                        mRSTimeRl.setVisibility(View.VISIBLE);
                        mRETimeRl.setVisibility(View.VISIBLE);
                        mRSTimeLine.setVisibility(View.VISIBLE);
                        mRETimeLine.setVisibility(View.VISIBLE);

                        Date date = new Date();
                        Calendar cal = new GregorianCalendar();
                        cal.setTime(date);
                        cal.add(Calendar.DATE, -1); // 得到前一天
                        Date newDate = cal.getTime(); // 时间转换

                        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(newDate); // 日期变为字符串
                        startTime = dateStr;
                        endTime = dateStr;
                        mStartTime.setText(startTime);
                        mEndTime.setText(endTime);
                    } else {
                        // For a preset range the date rows are hidden and both bounds are cleared,
                        // so the search derives them from the label alone.
                        mRSTimeRl.setVisibility(View.GONE);
                        mRETimeRl.setVisibility(View.GONE);
                        mRSTimeLine.setVisibility(View.GONE);
                        mRETimeLine.setVisibility(View.GONE);
                        startTime = null;
                        endTime = null;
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

    /**
     * 显示开始时间选择框
     */
    private void showStartDateDialog() {
        // Built once and seeded from the current start date text if there is one; confirm writes
        // the picked date to both the field and the label.
        if (mStartDateDialog == null) {
            if (mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startTime = mStartDateDialog.getCurrentData();
                    mStartTime.setText(startTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(com.ralsalor.retail.member.R.string.startdate);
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

    /**
     * 显示结束时间选择框
     */
    private void showEndDateDialog() {
        // Mirrors the start date dialog for the end date, seeding from the end date text and
        // writing the picked date back on confirm.
        if (mEndDateDialog == null) {
            if (mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    endTime = mEndDateDialog.getCurrentData();
                    mEndTime.setText(endTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(com.ralsalor.retail.member.R.string.enddate);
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

    /**
     * 显示分类选择框
     */
    private void showCategoryDialog() {
        // Needs categorys to be loaded, which is why it is first reached from the success
        // callback; the title follows the same industry kind 101 rule as initData.
        if (categoryTypeDialog == null) {
            //显示分类选择框
            categoryTypeDialog = new SelectCategorysDialog(this, categorys);
            categoryTypeDialog.show();
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                categoryTypeDialog.getTitle().setText("中品类");
            } else {
                categoryTypeDialog.getTitle().setText("分类");
            }
            categoryTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ListIsNull id clears the filter but leaves the label unchanged.
                    if ("ListIsNull".equals(categoryTypeDialog.getCurrentKindCardId())) {
                        categoryId = null;
                    } else {
                        String categoryName = categoryTypeDialog.getCurrentData();
                        mGoodsCategory.setText(categoryName);
                        // An empty id, as on the prepended all entry, clears the filter to null.
                        // The uncategorized name then overrides the id with "0", whatever id the
                        // dialog reported.
                        categoryId = !"".equals(categoryTypeDialog.getCurrentKindCardId()) ? categoryTypeDialog.getCurrentKindCardId() : null;
                        //未分类的categoryId 为0
                        if ("未分类".equals(categoryName)) {
                            categoryId = "0";
                        }
                    }
                    categoryTypeDialog.dismiss();
                }
            });
            categoryTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryTypeDialog.dismiss();
                }
            });
        } else {
            // When the dialog is reopened, updateType restores the highlighted entry from the
            // stored categoryId.
            categoryTypeDialog.show();
            categoryTypeDialog.updateType(categoryId);
        }
    }

    @Override
    public void getCategoryListSuccess(CategoryBo categoryBo) {
        if (null != categoryBo) {

            // Nothing is shown if the activity is already closing when the asynchronous result
            // arrives.
            if (isFinishing()) {
                return;
            }

            // On success with a non-null list, an all entry with an empty id and the name 全部 is
            // inserted at index 0 before the dialog opens. On a success code with a null list,
            // nothing happens.
            if (null != categoryBo.getReturnCode() && categoryBo.getReturnCode().equals("success")) {
                if (null != categoryBo.getCategoryList()) {
                    categorys = categoryBo.getCategoryList();
                    if (categorys == null) {
                        categorys = new ArrayList<CategoryVo>();
                    }
                    // 分类 切换显示
                    CategoryVo categoryVo = new CategoryVo();
                    categoryVo.setCategoryId("");
                    categoryVo.setName("全部");
                    categorys.add(0, categoryVo);
                    showCategoryDialog();
                }
            } else {
                // The server's exception message is preferred; when it is absent, the generic
                // network error string is shown instead.
                new ErrDialog(this, null != categoryBo.getExceptionMsg() ? categoryBo.getExceptionMsg() : getString(com.ralsalor.retail.member.R.string.net_error)).show();
            }
        }
    }

    @Override
    public void getCategoryListFail() {
        // A failed request shows the generic network error. The dialog stays unbuilt, so the next
        // category click tries the load again.
        new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.net_error)).show();
    }

}
