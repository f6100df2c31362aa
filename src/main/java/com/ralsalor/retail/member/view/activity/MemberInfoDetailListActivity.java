/*
 * Shows a paged list of member records for a date key taken from the launching intent, and opens a
 * customer detail screen when a row is tapped. Each page request sends the key with a 1-based page
 * index and a page size of 20. Successful responses feed orderLoadFinish, which merges rows into
 * allRecords and then setInitListData, which pushes them to MemberDayAdapter. The currPage counter
 * is shared by both pull listeners and the failure handler, which rolls it back. A row tap starts
 * a separate customer lookup by mobile number whose result is serialized into the detail screen's
 * bundle.
 */
package com.ralsalor.retail.member.view.activity;

import com.ralsalor.retail.member.activity.TitleActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.MemberInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.adpater.MemberDayAdapter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoDetailListActivity extends TitleActivity {


    @BindView(R.id.detail_list_show)
    TextView detail_list_show;

    @BindView(R.id.xlist_view)
    PullToRefreshListView mXListView;


    /**
     * Page index sent as pageIndex; it is raised before a pull-up request is sent, so it names the
     * page being asked for rather than the last page that arrived.
     */
    private int currPage = 1;

    private int pagaSize = 20;

    /**
     * Rows parsed from the latest page response only.
     */
    private List<MemberInfoVo> records;

    /**
     * Rows collected across pages and handed to the adapter; an empty page response leaves it
     * unchanged.
     */
    private List<MemberInfoVo> allRecords = new ArrayList<>();

    /**
     * Replaced by a new instance on every request, so the cancel branches stop whichever client
     * was created last.
     */
    private AccessorService accessorService;

    Handler mHandler = new Handler();

    private int position;

    private List<CustomerInfoVo> customerInfoVoList;

    private String dateStr;

    private MemberDayAdapter memberDayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.member_info_detail_list_view);
        ButterKnife.bind(this);

        setTitleText(getString(com.ralsalor.retail.member.R.string.member_info));
        showBackbtn();

        // Listeners are attached before the first page is requested.
        initEvent();
        loadInitdata();
    }


    /**
     * @Title: initEvent
     * @Description: 设置监听器
     */
    protected void initEvent() {
        // Tapping the header text closes the screen with a slide-down transition.
        detail_list_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(com.ralsalor.retail.member.R.anim.slide_in_from_top,
                        com.ralsalor.retail.member.R.anim.slide_out_to_bottom);
            }
        });

        mXListView.setPullToRefreshOverScrollEnabled(false);
        // BOTH enables the two pull directions: pulling down reloads from page 1 and pulling up
        // fetches the next page.
        mXListView.setMode(PullToRefreshBase.Mode.BOTH);

        mXListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberInfoDetailListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes orderLoadFinish clear allRecords before adding the fresh
                // rows.
                currPage = 1;
                getMemberOrderRecordPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberInfoDetailListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Load the next page
                currPage = currPage + 1;
                // Example: with pages 1 and 2 shown, a pull-up asks for page 3; if that request
                // fails, the failure handler sets currPage back to 2.
                getMemberOrderRecordPage();
            }
        });

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows carry their MemberInfoVo as the first param; rows with no params do nothing
                // when tapped.
                Item item = (Item) parent.getItemAtPosition(position);
                if (item.getParams() != null && item.getParams().size() > 0) {
                    final MemberInfoVo memberInfo = (MemberInfoVo) item.getParams().get(0);
                    getCustomers(memberInfo.getMobile());
                }
            }
        });


    }

    private void getCustomers(final String mobile) {
        accessorService = new AccessorService(this);

        Map<String, Object> m = new HashMap<>();
        m.put("entityId", RetailApplication.getInstance().getEntityId());
        m.put("keyword", mobile);
        // The lookup matches the keyword against more than mobile numbers alone, and is scoped to
        // the current entity.
        m.put("isOnlySearchMobile", false);

        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(m);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO_BYMOBILEORCODE);

        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errDesc) {
                // On CS_MSG_000019 the same lookup is sent again with no retry limit; a cancelled
                // request stops the client; any other error shows a dialog only while the activity
                // is still alive.
                if ("CS_MSG_000019".equals(errDesc)) {
                    getCustomers(mobile);
                } else if ("CANCEL_REQUSET".equals(errDesc)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(MemberInfoDetailListActivity.this, errDesc).show();
                }
            }

            @Override
            public void success(String message) {
                Gson gson = new Gson();
                try {
                    // Reset first so customers from an earlier tap cannot be reused if this
                    // response yields no array.
                    customerInfoVoList = new ArrayList<>();
                    JSONObject jsonData = new JSONObject(message);
                    if (jsonData != null) {
                        // get throws JSONException when the key is absent; the catch below only
                        // logs it, so no dialog appears in that case.
                        String data = jsonData.get("data").toString();
                        if (data != null) {
                            String userList = new JSONObject(data).get("customerList").toString();
                            if (userList != null) {
                                CustomerInfoVo[] customerInfos = gson.fromJson(userList, CustomerInfoVo[].class);
                                if (customerInfos != null) {
                                    customerInfoVoList = ArrayUtils.arrayToList(customerInfos);
                                }
                            }
                        }
                    }
                    // customerInfoVoList stays empty if this response carried no array.
                    if (customerInfoVoList.size() > 0) {
                        // The chosen customer travels to MemberDetailActivity as a byte array
                        // under "customerInfo", and the screen is started for a result; an empty
                        // list instead shows the member_delete message.
                        Bundle b = new Bundle();
                        byte[] bytes = SerializeToFlatByte.serializeToByte(customerInfoVoList.get(position));
                        b.putByteArray("customerInfo", bytes);
                        goNextActivityForResult(MemberDetailActivity.class, b);
                    } else {
                        DialogUtils.showInfo(MemberInfoDetailListActivity.this,
                                Integer.valueOf(com.ralsalor.retail.member.R.string.member_delete));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * dateStr must be read before the first request because every page request sends it as
     * customKey.
     */
    protected void loadInitdata() {
        allRecords.clear();
        dateStr = getIntent().getStringExtra("dateStr");
        getMemberOrderRecordPage();
    }

    private void getMemberOrderRecordPage() {
        accessorService = new AccessorService(this, true);
        Map<String, String> m = new HashMap<>();
        m.put("customKey", dateStr);
        m.put("pageIndex", String.valueOf(currPage));
        m.put("pageSize", String.valueOf(pagaSize));
        Map<String, Object> re = new HashMap<>();
        // The paging parameters travel nested under a "data" key.
        re.put("data", m);

        accessorService.postWithAPIParamsMap(Constants.MEMBERSTAT_MEMBERINFO, re, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errDesc) {
                mXListView.onRefreshComplete();
                // Any failure other than the retry code lowers a page above 1, so the next pull-up
                // asks for the same page again; page 1 is never lowered. On the retry code the
                // page is kept so the re-sent request matches.
                if (!"CS_MSG_000019".equals(errDesc) && currPage > 1) {
                    currPage = currPage - 1;
                }
                if ("CS_MSG_000019".equals(errDesc)) {
                    getMemberOrderRecordPage();
                } else if ("CANCEL_REQUSET".equals(errDesc)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(MemberInfoDetailListActivity.this, errDesc).show();
                }
            }

            @Override
            public void success(String message) {
                // Stops the pull indicator before parsing, so it also stops when parsing throws.
                mXListView.onRefreshComplete();
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(message);
                    String data = json.get("data").toString();
                    // If Gson returns null, for example for a JSON null, nothing is merged and the
                    // list is not redrawn.
                    MemberInfoVo[] datas = gson.fromJson(data, MemberInfoVo[].class);
                    records = new ArrayList<>();
                    if (datas != null) {
                        records = ArrayUtils.arrayToList(datas);
                    }
                    if (datas != null) {
                        orderLoadFinish(records);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A non-empty page 1 replaces all rows; later non-empty pages append. Example: 20 rows on page
     * 1, then 15 on page 2, gives 35 rows. An empty page changes nothing but still refreshes the
     * adapter.
     */
    private void orderLoadFinish(List<MemberInfoVo> result) {
        if (result != null && result.size() > 0) {
            if (currPage == 1) {
                if (allRecords != null) {
                    allRecords.clear();
                }
            }

            allRecords.addAll(result);
        }
        setInitListData();
    }

    /**
     * The adapter is created once and later receives a fresh array copy of allRecords. With no
     * rows, page 1 shows an empty list, while a later page keeps the rows already shown.
     */
    private void setInitListData() {
        if (allRecords != null && allRecords.size() > 0) {
            if (memberDayAdapter == null) {
                memberDayAdapter = new MemberDayAdapter(this, allRecords.toArray(new MemberInfoVo[allRecords.size()]));
                mXListView.setAdapter(memberDayAdapter);
            } else {
                memberDayAdapter.setDatas(allRecords.toArray(new MemberInfoVo[allRecords.size()]));
            }
        } else {
            if (currPage == 1) {
                if (memberDayAdapter == null) {
                    memberDayAdapter = new MemberDayAdapter(this, new MemberInfoVo[0]);
                    mXListView.setAdapter(memberDayAdapter);
                } else {
                    memberDayAdapter.setDatas(new MemberInfoVo[0]);
                }
            }
        }
    }


}
