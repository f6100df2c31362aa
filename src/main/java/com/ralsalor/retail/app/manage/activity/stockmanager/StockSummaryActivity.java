/*
 * Lets the user choose a shop or organization and a summary condition, then opens
 * StockSummaryListActivity with both. onCreate fills the condition list, findViews resolves the
 * starting shop from the application's entity model, addListener wires the three clickable views,
 * and initViews puts the placeholder into the condition label. A type 0 organization must first
 * pick a shop through another activity (request 111), whose result arrives in onActivityResult and
 * sets mAddable. The search button checks mAddable and mCondition in that order before starting
 * the list screen.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * 库存汇总查询
 * 
 * 
 */
public class StockSummaryActivity extends TitleActivity {
    // 筛选条件

    private final String[]        allmCondition = { "中品类", "性别", "年份", "季节" };

    // 查询条件
    private String                mCondition;
    // 筛选条件对话框
    private CommonSelectTypeDialog mConditionDialog;
    /**
     * Options for the condition dialog, copied from allmCondition in onCreate; the chosen text is
     * passed on unchanged and the list screen maps it to a query type.
     */
    private ArrayList<String>      list = new ArrayList<String>();
    // 查询按钮
    private TextView              mSearch;
    private String                mShopId;
    private String name;
    private String                mShopName;
    private Short type;
    // 筛选条件按钮
    private TextView              TV_mCondition;
    // 门店LinearLayout
    private LinearLayout mStoreRl;
    // 门店上边的横线line
    private View mStoreline;

    /**
     * Gate for the search button: false shows the "please select shop" error instead of opening
     * the list.
     */
    private boolean mAddable = false;

    private TextView mStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_summary);
        // Must run before showConditionDialog, which hands this list to the dialog when it is
        // first built.
        list.addAll(Arrays.asList(allmCondition));
        findViews();
        addListener();
        initViews();

    }

    private void findViews() {
        setTitleText("库存汇总查询");
        showBackbtn();
        // Uses the organization unless the entity model is 1, or it is 2 and a shop is set; in
        // those cases the current shop is used and treated as type 2.
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            mShopId = RetailApplication.getOrganizationVo().getId();
            type = RetailApplication.getOrganizationVo().getType();
            name = RetailApplication.getOrganizationVo().getName();

        } else {
            mShopId = RetailApplication.getShopVo().getShopId();
            type = 2;
            name = RetailApplication.getShopVo().getShopName();
        }

        mStoreRl = (LinearLayout) findViewById(R.id.stock_summary_shop);
        mStoreline = findViewById(R.id.stock_summary_line);
        mStore = (TextView) findViewById(R.id.summaryShopName);
        TV_mCondition = (TextView) findViewById(R.id.summary_condition_text);
        mSearch = (TextView) findViewById(R.id.stock_summary_search);

        // Entity model 1 and type 2 hide the shop row, since the shop is fixed; type 0 shows the
        // placeholder until a shop is picked, and any other type shows the organization name.
        if (RetailApplication.getEntityModel() == 1) {
            mStoreRl.setVisibility(View.GONE);
            mStoreline.setVisibility(View.GONE);
        } else if (type == 2) {
            mStoreRl.setVisibility(View.GONE);
            mStoreline.setVisibility(View.GONE);
            mAddable = true;
        } else if (type == 0) {
            mStore.setText(getString(R.string.please_select));
        } else {
            mStore.setText(name);
        }
        // This final check overrides the assignments above: mAddable ends up true unless the store
        // label reads the "please select" string, so only a type 0 organization starts blocked.
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        }else{
            mAddable = true;
        }
    }

    private void addListener() {

        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mStore);
                // Only a type 0 organization can reselect; for the other types tapping the label
                // just moves focus.
                if (type == 0) {
                    // 跳转重新选择组织或门店
                    Intent intent = new Intent();
                    intent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("shopOrWareHouseFlag", true);
                    intent.putExtra("mode", 1);
                    // Request code 111 is matched in onActivityResult together with result code
                    // 100.
                    startActivityForResult(intent, 111);
                }
            }
        });
        TV_mCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConditionDialog();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAddable) {
                    String text = getString(R.string.please_select_shop);
                    new ErrDialog(StockSummaryActivity.this, text, 1).show();
                }else if(mCondition == null || mCondition.equals(getString(R.string.please_select))){
                    new ErrDialog(StockSummaryActivity.this, "请选择汇总条件!", 1).show();
                } else {
                    Intent intent = new Intent(StockSummaryActivity.this, StockSummaryListActivity.class);
                    intent.putExtra("intent_list_shopid", mShopId);
                    // The display text of the condition goes as the keyword, for example "季节",
                    // which the list screen turns into SEASON.
                    intent.putExtra("intent_list_keyword", mCondition);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        mCondition = "请选择";
        TV_mCondition.setText(mCondition);

    }

    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code, or a null Intent, leaves the current shop and mAddable
        // unchanged.
        if (resultCode == 100 && requestCode == 111) {
            if (data != null) {
                mShopName = data.getExtras().getString("organizationName");
                mShopId = data.getExtras().getString("organizationId");
                mStore.setText(mShopName);
                // A picked organization unlocks the search even though the start state was
                // blocked.
                mAddable = true;
            }

        }
    }
    private void showConditionDialog() {
        // The dialog is built once and then reused, so later opens keep the dialog's own last
        // selection instead of re-reading the label.
        if (mConditionDialog == null) {
            // Both branches build the same dialog; only a non-empty label is also passed to
            // updateType so the dialog starts on the current text.
            if (TV_mCondition.getText().toString().equals("")) {
                mConditionDialog = new CommonSelectTypeDialog(this, list);
                mConditionDialog.show();
            } else {
                mConditionDialog = new CommonSelectTypeDialog(this, list);
                mConditionDialog.show();
                mConditionDialog.updateType(TV_mCondition.getText().toString());
            }
            mConditionDialog.getTitle().setText("汇总条件");
            mConditionDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm copies the dialog's selection into mCondition and the label; cancel
                    // leaves both as they were.
                    mCondition = mConditionDialog.getCurrentData();
                    TV_mCondition.setText(mCondition);
                    mConditionDialog.dismiss();
                }
            });
            mConditionDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mConditionDialog.dismiss();
                }
            });
        } else {
            mConditionDialog.show();
        }
    }


}
