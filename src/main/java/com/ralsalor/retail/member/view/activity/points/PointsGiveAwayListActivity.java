/*
 * Shows a list of members handed in as serialized bytes and reacts to a tap on one of them. If the
 * member has no card, it offers a dialog to publish one, gated by the ACTION_CARD_ADD permission.
 * Otherwise it asks the server for that member's details and opens PointsGiveAwayActivity with the
 * first result. onCreate binds the views, attaches the click listener and only then loads the
 * list. The adapter and the click handler share customerInfoVoList, so a tapped position indexes
 * that list directly.
 */
package com.ralsalor.retail.member.view.activity.points;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.publishCard.PublishCardDetailActivity;
import com.ralsalor.retail.member.view.adpater.MemberChongZhiAdapter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsGiveAwayListActivity extends TitleActivity {
    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;
    private MemberChongZhiAdapter adapter;
    /**
     * The same list is given to the adapter and read by the click handler. This keeps row position
     * i and list index i referring to the same member.
     */
    private List<CustomerInfoVo> customerInfoVoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);
        // Binding has to happen before initEvent, which dereferences mListView.
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));
        initEvent();
        loadInitdata();
    }

    protected void loadInitdata() {
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry a byte array under customerInfoList that restores to a
        // list of CustomerInfoVo.
        customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(bundle.getByteArray("customerInfoList"));
        initMainView();
    }

    private void initMainView() {
        // The first call creates the adapter. Later calls reuse it, swap in the current list,
        // refresh the rows and resize the list view to fit its children.
        if (adapter == null) {
            adapter = new MemberChongZhiAdapter(this, customerInfoVoList);
            mListView.setAdapter(adapter);
        } else {
            adapter.setDatas(customerInfoVoList);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mListView);
        }
    }

    protected void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CustomerInfoVo vo = customerInfoVoList.get(i);
                // A member whose cardNames is null or empty has no card to give points to, so the
                // user is offered card publishing instead.
                if (vo.getCardNames() == null || vo.getCardNames().length <= 0) {
                    DialogUtils.showOpInfo(PointsGiveAwayListActivity.this, getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish), getString(com.ralsalor.retail.member.R.string.member_publish_ka),
                            getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String operate, Object... params) {
                                    // Without the ACTION_CARD_ADD permission an error dialog names
                                    // the publish-card action, and nothing is opened.
                                    if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                        new ErrDialog(PointsGiveAwayListActivity.this, getString(com.ralsalor.retail.member.R.string.have_no_permession, getString(com.ralsalor.retail.member.R.string.member_publish_card)), 1).show();
                                        return;
                                    }
                                    // The detail screen receives the member's mobile number,
                                    // customer id and customerRegisterId.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile", vo.getCustomer().getMobile());
                                    bundle.putString("customerId", vo.getCustomer().getId());
                                    bundle.putString("customerRegisterId", vo.getCustomerRegisterId());
                                    goNextActivityForResult(PublishCardDetailActivity.class, bundle);
                                }
                            });
                } else {
                    getCustomers(vo);
                }
            }
        });
    }

    /**
     * Kept as a field so that the failure callback can stop the same client that sent the request.
     */
    private AccessorService accessorService;

    private void getCustomers(final CustomerInfoVo customerInfoVo) {
        // Each query creates a fresh service.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        // The query is keyed by the member's mobile number and also carries the customer id and
        // register id. The is_only_search_mobile flag is sent as true.
        map.put("keyword", customerInfoVo.getMobile());
        map.put("customerId", customerInfoVo.getCustomer().getId());
        map.put("twodfireMemberId", customerInfoVo.getCustomerRegisterId());
        map.put("is_only_search_mobile", true);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String msg) {
                // On the failure code CS_MSG_000019 the same query is sent again for the same
                // member.
                if ("CS_MSG_000019".equals(msg)) {
                    getCustomers(customerInfoVo);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown while the activity is finishing.
                    if (!isFinishing()) {
                        new ErrDialog(PointsGiveAwayListActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(String msg) {
                Gson gson = new Gson();
                try {
                    // The reply is parsed as an object whose data field holds an object with a
                    // customerList array, which Gson turns into CustomerInfoVo items.
                    JSONObject jsonObj = new JSONObject(msg);
                    String temp = jsonObj.get("data").toString();
                    List<CustomerInfoVo> customerInfoList = new ArrayList<>();
                    if (temp != null) {
                        CustomerInfoVo[] customerInfoListTemp = gson.fromJson(new JSONObject(temp).get("customerList").toString(), CustomerInfoVo[].class);

                        if (customerInfoListTemp != null) {
                            customerInfoList = ArrayUtils.arrayToList(customerInfoListTemp);
                        }
                    }
                    // Only the first returned member is passed on. An empty list opens nothing,
                    // and a JSONException only prints a stack trace, so the user stays on this
                    // list.
                    if (customerInfoList != null && customerInfoList.size() != 0) {
                        CustomerInfoVo customerInfoVo = customerInfoList.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("customerInfoVo", customerInfoVo);
                        goNextActivityForResult(PointsGiveAwayActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
