/*
 * Shows a searchable, paged list of members grouped under month headers, newest first. Each load
 * posts the keyword, page and page size to the customer list service. A successful page is
 * appended to allCustomerList, which is re-sorted and rebuilt into header and member items for the
 * adapter. clear() resets the accumulated lists and the page to 1, and runs before the loads
 * started from onResume, the search button, the editor action and the return event, while pull-up
 * advances the page and appends. A detail screen opened from a row may send back an edited member,
 * which replaces the item at its stored position.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.event.ActivityResutEvent;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.reportmanager.ReportExportActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.MemberScheduleAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberScheduleActivity extends TitleActivity implements INetReConnectLisener {

    @BindView(R.id.search_text)
    EditText search_text;

    @BindView(R.id.cancelBtn)
    ImageView cancelBtn;

    @BindView(R.id.search_btn)
    Button search_btn;

    @BindView(R.id.main_layout)
    PullToRefreshListView mListView;

    @BindView(R.id.member_schedule_export)
    ImageButton memberScheduleExport;

    /**
     * Page number sent to the service. It starts at 1 and pull-up increments it before loading; a
     * failed load of any page above 1 steps it back so the same page is asked for again.
     */
    private int currPage = 1;
    private int pageSize = 10;

    /**
     * Holds only the most recently loaded page and is replaced by each successful load.
     */
    private List<CustomerInfoVo> customerInfoVoList = new ArrayList<CustomerInfoVo>();
    /**
     * Every member loaded since the last clear(), kept sorted newest createTime first; all
     * grouping is built from it.
     */
    private List<CustomerInfoVo> allCustomerList = new ArrayList<CustomerInfoVo>();

    /**
     * Distinct month keys from getDateStr, in the order they first appear in the sorted list, so
     * headers run newest first.
     */
    private List<String> dateList = new ArrayList<String>();
    /**
     * Flat list the adapter shows, each month header followed by its members; onActivityResult
     * also indexes into it.
     */
    private List<Item> itemList = new ArrayList<Item>();
    private CustomerInfoVo currentItemVo;

    private MemberScheduleAdapter adapter;
    private AccessorService accessorService;
    Handler mHandler = new Handler();

    /**
     * Set by the editor action before it loads and reset when either response handler runs, so
     * repeated keyboard actions do not start overlapping searches.
     */
    private boolean isSearching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.member_schedule_list_view);
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_search_tip));

        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the list restarts from page 1 with the
        // current search text instead of keeping earlier pages.
        clear();
        // 加载会员列表
        loadInitdata();
    }


    protected void loadInitdata() {
        // 默认加载全部会员
        loadMemberList();
    }

    private void loadMemberList() {
        // A new service is created on each load; the failure handler stops the client of whichever
        // instance the field holds at that moment.
        accessorService = new AccessorService(this);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("pageSize", ConvertUtils.toString(pageSize));
        params.put("page", ConvertUtils.toString(currPage));
        // Whatever the search box holds, possibly empty, is sent as the keyword on every load,
        // including pull-up pages.
        params.put("keyword", search_text.getText().toString());
        RequstModel<Map<String, String>> requstModel = new RequstModel<Map<String, String>>(params);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_LIST);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(MemberScheduleActivity.this, true) {

            @Override
            public void failure(String errCode) {
                // Ends the pull-to-refresh spinner whatever the outcome.
                mListView.onRefreshComplete();
                isSearching = false;
                // The reconnect retry leaves currPage unchanged, so the same page is requested
                // again; cancellation only stops the client and also leaves the page as it is.
                if ("CS_MSG_000019".equals(errCode)) {
                    // 重新连接
                    loadMemberList();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    // 终止请求
                    accessorService.stopAsyncHttpClient();
                } else {
                    // 加载失败的页未加入列表,下次上拉重新请求该页
                    if (currPage > 1) {
                        // Example: pull-up moved currPage from 2 to 3 and page 3 failed, so it
                        // returns to 2 and the next pull-up asks for 3 again.
                        currPage--;
                    }
                    // No error dialog is shown once the activity is finishing.
                    if(!isFinishing()){
                        ErrDialog dialog = new ErrDialog(MemberScheduleActivity.this, errCode);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(String responseData) {
                mListView.onRefreshComplete();
                List<CustomerInfoVo> customerList = new ArrayList<CustomerInfoVo>();
                Gson gson = new Gson();
                JSONObject jsonObject = null;
                try {
                    // Expects a JSON object whose "data" member holds an array of members; a
                    // JSONException is printed and leaves customerList empty, so the page still
                    // completes with no new rows.
                    jsonObject = new JSONObject(responseData);
                    CustomerInfoVo[] customers = gson.fromJson(jsonObject.get("data").toString(),
                            CustomerInfoVo[].class);
                    if (customers != null){
                        // 数组转换成list
                        customerList = ArrayUtils.arrayToList(customers);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isSearching is reset only after the page is merged and the list rebuilt.
                customerQueryFinish(customerList);
                isSearching = false;
            }
        });
    }

    private void customerQueryFinish(List<CustomerInfoVo> customerInfoVoList) {
        this.customerInfoVoList = customerInfoVoList;
        // Pages accumulate here; clear() is the only place that empties this list.
        allCustomerList.addAll(customerInfoVoList);
        MemberScheduleActivity.ComparatorUser comparator = new MemberScheduleActivity.ComparatorUser();
        // The whole accumulated list is re-sorted after each page, so newer members from a later
        // page move above older rows already shown.
        Collections.sort(allCustomerList, comparator);
        initMainView();
    }

    private void initMainView() {
        getItems();
        // The adapter is built once, from the first result; later loads only hand it a new item
        // array. doResutReturnEvent nulls it to force a new adapter.
        if (adapter == null) {
            adapter = new MemberScheduleAdapter(MemberScheduleActivity.this, itemList.toArray(new Item[itemList.size()]));
            mListView.setAdapter(adapter);
        } else {
            adapter.setItems(itemList.toArray(new Item[itemList.size()]));
        }
    }

    private void getItems() {
        // Both lists are rebuilt from scratch on every load, so the work grows with all loaded
        // members, not just the new page.
        itemList.clear();
        dateList.clear();
        for (CustomerInfoVo customerInfoVo : allCustomerList) {
            // Members with an empty createTime add no key. A non-empty createTime of 7 characters
            // or fewer gives the key "", and then members with an empty createTime are also listed
            // under that blank header.
            if (!TextUtils.isEmpty(customerInfoVo.getCreateTime())) {
                dateList.add(getDateStr(customerInfoVo.getCreateTime()));

            }
        }

        /** 去除重复时间 */
        for (int i = 0; i < dateList.size(); i++) {
            // Walking j down from the end means removing index j never shifts an index still to be
            // compared, and the first occurrence of each key survives, keeping newest-first order.
            for (int j = dateList.size() - 1; j > i; j--) {
                if (dateList.get(i).equals(dateList.get(j))) {
                    dateList.remove(j);
                }
            }
        }

        // 每个时间一个分组标题(1),其下为该时间的会员(0)
        for (String str : dateList) {
            // Example: times "2020-03-05", "2020-03-01", "2020-02-10" give keys 2020-03 and
            // 2020-02, so items are header 2020-03, two members, header 2020-02, one member.
            Item item = new Item(1, str);
            itemList.add(item);

            for (CustomerInfoVo customerInfoVo : allCustomerList) {
                // Each header scans the whole sorted member list, so members within a month keep
                // their newest-first order.
                if (str.equals(getDateStr(customerInfoVo.getCreateTime()))) {
                    Item item_ = new Item(0, str);
                    item_.setObjects(customerInfoVo);
                    itemList.add(item_);
                }
            }
        }

    }

    /**
     * This drops the last 3 characters, for example "2020-01-02" becomes "2020-01", the month
     * whose header the member stands under. Strings of 7 characters or fewer, or null, give "".
     */
    private String getDateStr(String time) {
        if (!TextUtils.isEmpty(time) && time.length() > 7) {
            return time.substring(0, time.length() - 3);
        } else {
            return "";
        }
    }



    protected void initEvent() {
        // Only pulling from the end of the list is enabled, which drives paging through
        // onPullUpToRefresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the loading header with the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(MemberScheduleActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                currPage = 1;
                // 获取会员列表
                loadMemberList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberScheduleActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advances before the request; if it fails, the failure handler steps it back.
                currPage++;
                // 获取会员列表
                loadMemberList();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides this button and calls
                // clear().
                search_text.setText("");
            }
        });

        //查看回车
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 0 is also what an Enter key press reports, so Enter searches as well.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE){
                    if (!isSearching){
                        isSearching = true;
                        clear();
                        loadMemberList();
                    }
                }
                // Returning false lets the editor still run its default handling for the action.
                return false;
            }
        });

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text hides the cancel button and resets the loaded data
                // and page, but starts no load, so the adapter keeps showing its current items.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    cancelBtn.setVisibility(View.GONE);
                    clear();
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 清除list
                clear();
                // Unlike the editor action, this reloads at once on each tap.
                loadMemberList();
            }
        });

        memberScheduleExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberScheduleActivity.this, ReportExportActivity.class);
                // The export screen gets the current search text and a fixed type code.
                intent.putExtra("intent_export_key",search_text.getText().toString());
                intent.putExtra("intent_export_type",20);
                startActivity(intent);

            }
        });
    }

    /** 清空list */
    private void clear() {
        // Only the data and the page are reset; the adapter keeps its last item array until
        // initMainView runs again.
        if (allCustomerList != null) {
            allCustomerList.clear();
        }
        if (customerInfoVoList != null) {
            customerInfoVoList.clear();
        }
        currPage = 1;
    }

    public void getMemberDetail(CustomerInfoVo customerInfoVo) {
        // Remembered when the detail screen opens; onActivityResult overwrites it with the
        // returned object.
        currentItemVo= customerInfoVo;
        Bundle bundle = new Bundle();
        // The member goes to the detail screen as a serialized byte array under "customerInfo",
        // the same key onActivityResult reads back.
        bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
        goNextActivityForResult(MemberDetailActivity.class, bundle);
    }


    @Override
    public void reConnect(String Key, List missions) {
        // 网络连接
        if ("RELOAD_EVENT_TYPE_1".equals(Key)) {
            // Only this reload key restarts the load, keeping the current page and keyword.
            loadMemberList();
        }
    }

    @Override
    protected void doResutReturnEvent(ActivityResutEvent event) {
        if ("DEFAULT_RETURN".equals(event.getKey())) {
            // 清除list
            clear();
            search_text.setText("");
            // Dropping the adapter makes initMainView build and attach a new one after the reload.
            adapter = null;
            loadInitdata();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新信息
        if (resultCode == Activity.RESULT_OK) {
            if (data != null){
                Bundle bundle = data.getExtras();
                // A result without the member bytes returns early, so the list is not redrawn.
                if (bundle.getByteArray("customerInfo") == null) {
                    return;
                }
                currentItemVo = (CustomerInfoVo) SerializeToFlatByte.restoreObject(bundle.getByteArray("customerInfo"));
                if (currentItemVo != null) {
                    int position = currentItemVo.getPosition();
                    // The position carried by the returned member is used directly as an index
                    // into itemList, which holds headers as well as members; an index past the end
                    // is ignored.
                    if (position < itemList.size() && itemList.get(position) != null) {
                        itemList.get(position).setObjects(currentItemVo);
                    }
                }
            }
            if (itemList == null || itemList.size() == 0) {
                return;
            } else {
                // The array is rebuilt from itemList and the adapter notified, even when no member
                // was replaced.
                adapter.setItems(itemList.toArray(new Item[itemList.size()]));
                adapter.notifyDataSetChanged();
            }
        }

    }


    /** 按创建时间倒序 */
    public class ComparatorUser implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            CustomerInfoVo customer1 = (CustomerInfoVo) object1;
            CustomerInfoVo customer2 = (CustomerInfoVo) object2;
            // Compares the createTime strings in reverse, so later strings sort first; this
            // follows time order when all times share one fixed-width format.
            int flag = customer2.getCreateTime().compareTo(customer1.getCreateTime());
            return flag;
        }
    }
}
