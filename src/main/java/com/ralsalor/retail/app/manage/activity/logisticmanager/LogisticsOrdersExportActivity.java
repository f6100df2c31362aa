/*
 * Builds a multiple-choice ListView in code and fills it with every page of the cost-price adjust
 * list for the shop, status and date given in the intent. Each row shows a bill's number, plus its
 * shop name when it has one. The finish button in the title collects the ticked bills' numbers and
 * starts the e-mail export screen with them and the intent's "orderType". mBills and mLabels grow
 * together, so a checked list position is also the index of its bill.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustListBo;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cost-price bills of the list's filter (shop, status, date), to tick the ones to export; the
 * ticked bill numbers go on to LogisticsExportEmailActivity.
 */
public class LogisticsOrdersExportActivity extends TitleActivity {

    private ListView mListView;
    /**
     * Index-aligned with mLabels: both get one entry per bill, in the same order.
     */
    private final List<CostPriceAdjustVo> mBills = new ArrayList<CostPriceAdjustVo>();
    private final List<String> mLabels = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;
    private String shopId;
    private String selectDate;
    /**
     * Read raw from the extras, so the request sends whatever type the caller put there.
     */
    private Object billStatus;
    private String orderType;
    /**
     * The next page to request; it starts at 1 and goes up by one after each non-empty page.
     */
    private int currentPage = 1;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setContentView(mListView);
        setTitleText(getString(com.cyterel.lib.R.string.cost_price_change_list_export));
        showBackbtn();
        setRightBtn(com.ralsalor.retail.member.R.drawable.memberui_title_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        shopId = getIntent().getStringExtra("shopId");
        selectDate = getIntent().getStringExtra("selectDate");
        // getExtras can be null when the intent carries no extras, hence the guard.
        billStatus = getIntent().getExtras() != null ? getIntent().getExtras().get("billStatus") : null;
        orderType = getIntent().getStringExtra("orderType");
        // The adapter reads mLabels directly, so adding to that list and then calling
        // notifyDataSetChanged is enough to show new rows.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, mLabels);
        mListView.setAdapter(mAdapter);
        loadPage();
    }

    /** Loads the bills page by page until a page comes back empty. */
    private void loadPage() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("billsStatus", billStatus);
        parameter.setParam("adjustDate", selectDate);
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(this, parameter, CostPriceAdjustListBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List<CostPriceAdjustVo> page = ((CostPriceAdjustListBo) result).getCostPriceOpBillsVoList();
                // A null or empty page ends the chain. For example, if pages 1 and 2 hold bills
                // and page 3 is empty, three requests are made and currentPage ends at 3.
                if (page != null && page.size() > 0) {
                    for (CostPriceAdjustVo vo : page) {
                        mBills.add(vo);
                        // The label is the bill number, then two spaces and the shop name, or the
                        // bare number when the shop name is null.
                        mLabels.add(vo.getCostPriceOpNo() + (vo.getShopName() != null ? "  " + vo.getShopName() : ""));
                    }
                    mAdapter.notifyDataSetChanged();
                    currentPage++;
                    // Each next request starts from the previous one's callback, so pages arrive
                    // in order. asyncHttpPost always points at the newest request, which is the
                    // one onDestroy cancels.
                    loadPage();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    private void next() {
        ArrayList<String> numbers = new ArrayList<String>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mBills.size(); i++) {
            // Positions beyond mBills are never read, and a null checked array counts as nothing
            // ticked.
            if (checked != null && checked.get(i)) {
                numbers.add(mBills.get(i).getCostPriceOpNo());
            }
        }
        // With nothing ticked, an error dialog is shown and no export screen opens.
        if (numbers.isEmpty()) {
            new ErrDialog(this, getString(R.string.CHOOSE_SOMETHING)).show();
            return;
        }
        Intent intent = new Intent(this, LogisticsExportEmailActivity.class);
        intent.putStringArrayListExtra("orderGoodsNoList", numbers);
        intent.putExtra("orderType", orderType);
        // Started without a result request, so this screen stays on the back stack unchanged.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest page request is cancelled; earlier ones have already called back.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
