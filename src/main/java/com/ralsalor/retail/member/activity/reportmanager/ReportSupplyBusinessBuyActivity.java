/*
 * Collects the filters for a supplier purchase report (shop or warehouse, supplier and period) and
 * opens ReportSupplyBusinessBuyListActivity with them as intent extras. onCreate binds the views,
 * then initData seeds shopId and mShopEntityId from the login result before addListener wires the
 * clicks, so the handlers start from the login shop or organization. The shop and supplier pickers
 * are other activities started for result with request codes 100 and 201, and onActivityResult
 * writes their answers into the shared fields. A period dialog sets mTime; its custom entry
 * reveals two date pickers that fill startTime and endTime, which the search handler turns into
 * the final range.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.SupplyVo;
import com.ralsalor.retail.member.util.SpecialDate;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 供应商进货报表的查询条件页
 */
public class ReportSupplyBusinessBuyActivity extends TitleActivity {

    /**
     * Entity id of the chosen shop or organization: seeded in initData, replaced by the shop
     * picker's shopEntityId, and sent to the list page.
     */
    private String mShopEntityId;

    /**
     * Id sent to both pickers and to the list page; taken from the login shop or organization,
     * then from the organizationId the shop picker returns.
     */
    private String shopId;

    /**
     * Null until a supplier is picked; passed back to the supplier picker as its current choice
     * and on to the list page.
     */
    private String supplyBusinessId;

    /**
     * Built on first use and kept, so its button listeners are attached once and later clicks only
     * show it again.
     */
    private RechargeDateDialog mRechargeDateDialog;

    /**
     * Label of the chosen period; the custom entry of status makes search use the hand-picked
     * dates.
     */
    private String mTime;

    /**
     * Each date picker is created lazily once and reused, like the period dialog.
     */
    private DateDialog mStartDateDialog, mEndDateDialog;

    /**
     * Custom range as "yyyy-MM-dd" text from the pickers, or null after a preset period is
     * confirmed; search overwrites both with the computed range before sending.
     */
    private String startTime, endTime;

    @BindView(R.id.choose_shopName_rl)
    RelativeLayout mChooseShopNameRl;
    @BindView(R.id.choose_shopName)
    TextView mChooseShopName;
    @BindView(R.id.supply_business)
    TextView mSupplyBusiness;
    @BindView(R.id.supply_buy_time)
    TextView mSupplyBuyTime;
    @BindView(R.id.supply_buy_search)
    Button mSupplyBuySearch;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.r_s_time_rl)
    RelativeLayout mRSTimeRl;
    @BindView(R.id.r_s_time_line)
    View mRSTimeLine;
    @BindView(R.id.r_e_time_line)
    View mRETimeLine;
    @BindView(R.id.r_e_time_rl)
    RelativeLayout mRETimeRl;
    // 门店类型
    private int type = 1;

    /**
     * Options for the period dialog; the last entry is matched literally in the confirm and search
     * handlers, so its text must stay in step with those checks.
     */
    private final String[] status = new String[]{"昨天", "本周", "上周", "本月", "上月", "自定义"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.layout_report_supply_buy);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout, and precede initData, which touches mChooseShopNameRl.
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.report_buy_supply);
        showBackbtn();
        initData();
        addListener();
    }

    private void initData() {
        // When the entity model is 1 or the login result carries a shop, the shop's ids are used;
        // otherwise the organization's.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            shopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        } else {
            shopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();

            // Only an organization login with entity model 2 reveals the shop row, which also
            // makes checkShop require a selection.
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
                mChooseShopNameRl.setVisibility(View.VISIBLE);
            }
        }

        // Gives mTime a period before the dialog is ever confirmed, so search has a label to
        // compute from.
        mTime = SpecialDate.STATUS_2[0];

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 100 pair with the shop picker started in addListener; both must
        // match.
        if (requestCode == 100 && resultCode == 100) {
            shopId = data.getStringExtra("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            // The name label changes only when an organizationId came back.
            if (shopId != null) {
                mChooseShopName.setText(data.getStringExtra("organizationName"));
            }

            // A missing shopType falls back to 1, the same default as the field.
            type = data.getShortExtra("shopType", (short) 1);

        } else if (requestCode == 201 && resultCode == 201) {

            // Code 201 pairs with the supplier picker; nothing changes when no supplyManageVo is
            // returned.
            if (data.getSerializableExtra("supplyManageVo") != null) {
                SupplyVo tempSupply = (SupplyVo) data.getSerializableExtra("supplyManageVo");
                supplyBusinessId = tempSupply.getSupplyId();
                String mSupplyName = tempSupply.getSupplyName();
                // Names over 12 characters are cut for the label, e.g. a 15-character name shows
                // only its first 12; the id is kept whole.
                if(mSupplyName != null && mSupplyName.length() > 12) {
                    mSupplyName = mSupplyName.substring(0,12);
                }

                mSupplyBusiness.setText(mSupplyName);
            }
        }
    }


    private void addListener() {
        // 选择门店
        mChooseShopName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Started by action string, so the target activity is resolved through intent
                // filters rather than a class reference.
                intent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("mode", 1);
                intent.putExtra("shopOrWareHouseFlag", true);
                startActivityForResult(intent, 100);
            }

        });

        mSupplyBuyTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRechargeDateDialog();

            }
        });

        mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStartDateDialog();

            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEndDateDialog();

            }
        });

        mSupplyBusiness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Supplier lookup is blocked while a visible shop row is still unselected, since
                // the picker is given shopId.
                if (!checkShop())
                    return;

                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.logisticmanager.SelectSupplyActivity");
                intent.putExtra("supplyId", supplyBusinessId);
                intent.putExtra("shopId", shopId);
                intent.putExtra("selectMode", 2);
                intent.putExtra("isAll", "1");
                // Request code 201 matches the supplier branch of onActivityResult.
                startActivityForResult(intent, 201);
            }
        });

        mSupplyBuySearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkShop())
                    return;

                // A custom period needs both dates set and in order before any range is computed.
                if (mTime != null && mTime.equals("自定义") && !checkDate())
                    return;

                // For a preset period SpecialDate derives both ends from the label; for custom, or
                // a null mTime, it receives null as the label plus the picked dates. split(" ")[0]
                // keeps only the text before the first space of each result.
                if (mTime != null && !mTime.equals("自定义")) {
                    startTime = new SpecialDate(mTime).getDateFrm(mTime,
                            startTime, endTime).split(" ")[0];
                    // endTime is computed after startTime has been reassigned, so getDateTo
                    // receives the new start value.
                    endTime = new SpecialDate(mTime).getDateTo(mTime,
                            startTime, endTime).split(" ")[0];
                } else {
                    startTime = new SpecialDate(mTime).getDateFrm(null,
                            startTime, endTime).split(" ")[0];
                    endTime = new SpecialDate(mTime).getDateTo(null,
                            startTime, endTime).split(" ")[0];
                }

                // The list page reads these six extras; type is sent as an int.
                Intent intent = new Intent(ReportSupplyBusinessBuyActivity.this,
                        ReportSupplyBusinessBuyListActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("supplyBusinessId",supplyBusinessId);
                intent.putExtra("shopEntityId",mShopEntityId);
                intent.putExtra("type",type);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                startActivity(intent);

            }
        });

    }

    private boolean checkShop() {

        // The shop counts as unselected when its row is visible and the label still shows the
        // please_select text; while the row is hidden any label passes.
        if(mChooseShopNameRl.getVisibility() == View.VISIBLE && getString(com.ralsalor.retail.member.R.string.please_select).equals(mChooseShopName.getText().toString())) {
            new ErrDialog(this,"请先选择门店/仓库！",1).show();
            return false;
        }

        return true;
    }

    private boolean checkDate() {
        if(mStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.select_start_date), 1).show();
            return false;
        }
        if(mEndTime.getText().toString().equals("")){
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.select_end_date), 1).show();
            return false;
        }
        // Dates compare as numbers once dashes are dropped: "yyyy-MM-dd" text becomes an 8-digit
        // yyyyMMdd value, and since every field is fixed width a later day gives the larger
        // number. Equal dates pass.
        if(Long.valueOf(mStartTime.getText().toString().replaceAll("-","")) > Long.valueOf(mEndTime.getText().toString().replaceAll("-",""))){
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }

    private void showRechargeDateDialog() {
        // The first call builds the dialog and preselects from the start-date label when it has
        // text; later calls only reshow it with its previous state.
        if (mRechargeDateDialog == null) {
            if (mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(mStartTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(
                    getString(com.ralsalor.retail.member.R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mTime = mRechargeDateDialog.getCurrentData();
                            mSupplyBuyTime.setText(mTime);
                            // Custom reveals both date rows and their divider lines and seeds both
                            // dates.
                            if (mTime != null && mTime.equals("自定义")) {
                                mRSTimeRl.setVisibility(View.VISIBLE);
                                mRETimeRl.setVisibility(View.VISIBLE);
                                mRSTimeLine.setVisibility(View.VISIBLE);
                                mRETimeLine.setVisibility(View.VISIBLE);

                                // 自定义时间默认为昨天
                                Date now = new Date();
                                Calendar cal = new GregorianCalendar();
                                cal.setTime(now);
                                cal.add(Calendar.DAY_OF_MONTH, -1);
                                Date d1 = cal.getTime();
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy-MM-dd");
                                String s1 = sdf.format(d1);
                                endTime = startTime = s1;
                                mStartTime.setText(startTime);
                                mEndTime.setText(endTime);
                            } else {
                                mRSTimeRl.setVisibility(View.GONE);
                                mRETimeRl.setVisibility(View.GONE);
                                mRSTimeLine.setVisibility(View.GONE);
                                mRETimeLine.setVisibility(View.GONE);
                                // Clearing the custom dates leaves search to compute the range
                                // from the preset label alone.
                                startTime = endTime = null;
                            }

                            mRechargeDateDialog.dismiss();

                        }
                    });
            mRechargeDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mRechargeDateDialog.dismiss();

                        }
                    });
        } else {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        // Built once on first use, preselected from the start label when it has text, then only
        // reshown.
        if (mStartDateDialog == null) {
            if (mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // The picked date goes to both startTime and the label; checkDate
                            // reads the label, not the field.
                            startTime = mStartDateDialog.getCurrentData();
                            mStartTime.setText(startTime);
                            mStartDateDialog.dismiss();

                        }
                    });
            mStartDateDialog.getTitle().setText(com.ralsalor.retail.member.R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mStartDateDialog.dismiss();

                        }
                    });
        } else {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog() {
        // Built once on first use, preselected from the end label when it has text, then only
        // reshown.
        if (mEndDateDialog == null) {
            if (mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();

            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // The picked date goes to both endTime and the label, which checkDate
                            // compares against the start label.
                            endTime = mEndDateDialog.getCurrentData();
                            mEndTime.setText(endTime);
                            mEndDateDialog.dismiss();

                        }
                    });
            mEndDateDialog.getTitle().setText(com.ralsalor.retail.member.R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mEndDateDialog.dismiss();

                        }
                    });
        } else {
            mEndDateDialog.show();
        }
    }

}
