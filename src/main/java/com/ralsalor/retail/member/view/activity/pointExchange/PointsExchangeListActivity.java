/*
 * Shows a list of members handed over by the starting screen and lets the user pick one for points
 * exchange. onCreate sets the layout, binds views, wires the item-click handler and then fills the
 * list from the intent. A picked member who holds at least one card is looked up again on the
 * server by getCustomers, and the first match is opened in PointsExchangeActivity. A member with
 * no card is offered card publishing instead, gated by the ACTION_CARD_ADD permission.
 */
package com.ralsalor.retail.member.view.activity.pointExchange;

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

public class PointsExchangeListActivity extends TitleActivity {
    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;

    private AccessorService accessorService;
    private List<CustomerInfoVo> customerInfoVoList;
    MemberChongZhiAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));
        showBackbtn();
        // initEvent runs before loadInitdata, so the handler is in place before rows appear; it
        // reads customerInfoVoList only at click time, after loading has set it.
        initEvent();
        loadInitdata();
    }

    protected void loadInitdata() {
        // The starting intent must carry the member list as a byte array under "customerInfoList".
        // SerializeToFlatByte turns it back into the list, and the cast is unchecked.
        customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(getIntent().getExtras().getByteArray("customerInfoList"));

        initMainView();
    }

    private void initMainView() {
        // The first call creates the adapter over the current list. A later call reuses it, swaps
        // in the list, refreshes it and re-measures the list view's height for the new row count.
        if (adapter == null) {
            adapter = new MemberChongZhiAdapter(PointsExchangeListActivity.this, customerInfoVoList);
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final CustomerInfoVo vo = customerInfoVoList.get(position);
                // A null or empty card-name array means the member has no card, so the
                // publish-card dialog is shown instead of the lookup.
                if (vo.getCardNames() != null && vo.getCardNames().length > 0) {
                    getCustomers(vo);
                } else {
                    DialogUtils.showOpInfo(PointsExchangeListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish),
                            getString(com.ralsalor.retail.member.R.string.member_publish_ka),
                            getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String arg, Object... objects) {
                                    // Without the ACTION_CARD_ADD permission, an error dialog is
                                    // shown and no screen is opened.
                                    if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                        ErrDialog errDialog = new ErrDialog(
                                                PointsExchangeListActivity.this, getString(com.ralsalor.retail.member.R.string.have_no_permession,
                                                getString(com.ralsalor.retail.member.R.string.member_publish_card)), 1);
                                        errDialog.show();
                                        return;
                                    }
                                    // The card screen gets the member's mobile, customer id and
                                    // register id, all read from the row object captured at click
                                    // time.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile", vo.getCustomer().getMobile());
                                    bundle.putString("customerId", vo.getCustomer().getId());
                                    bundle.putString("customerRegisterId", vo.getCustomerRegisterId());
                                    goNextActivityForResult(PublishCardDetailActivity.class, bundle);
                                }
                            });
                }
            }
        });
    }

    /**
     * 查询会员信息, 进入积分兑换界面
     */
    private void getCustomers(final CustomerInfoVo customerInfoVo) {
        // A new AccessorService is made on each lookup and stored in the field, so a cancel in the
        // failure handler stops the latest one.
        accessorService = new AccessorService(this);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramsMap.put("keyword", customerInfoVo.getMobile());
        paramsMap.put("customerId", customerInfoVo.getCustomer().getId());
        paramsMap.put("twodfireMemberId", customerInfoVo.getCustomerRegisterId());
        paramsMap.put("is_only_search_mobile", true);
        RequstModel<Object> requstModel = new RequstModel<Object>(paramsMap);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requstModel,
                new ApiResponseHandler(PointsExchangeListActivity.this, true) {
                    @Override
                    public void success(String data) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsObj = new JSONObject(data);
                            // The response's "data" object holds "customerList". If either key is
                            // missing or data is not an object, a JSONException is thrown, caught
                            // below and only printed, so nothing opens.
                            String dataObj = jsObj.get("data").toString();
                            // This local list shadows the field, so the rows shown on screen are
                            // not replaced by the lookup result.
                            List<CustomerInfoVo> customerInfoVoList = new ArrayList<>();
                            if (dataObj != null) {
                                CustomerInfoVo[] customerInfoVoArray = gson.fromJson(
                                        new org.json.JSONObject(dataObj).get("customerList").toString(),
                                        CustomerInfoVo[].class);
                                if (customerInfoVoArray != null) {
                                    customerInfoVoList = ArrayUtils.arrayToList(customerInfoVoArray);
                                }
                            }
                            // Only the first match is used. With two members returned, index 0 is
                            // passed on and the other is ignored; with none, the screen stays as
                            // it is.
                            if (customerInfoVoList != null && customerInfoVoList.size() != 0) {
                                CustomerInfoVo customerInfoVo = customerInfoVoList.get(0);
                                Bundle bundle = new Bundle();
                                // The member is passed as a Serializable under "customerInfoVo",
                                // and the next screen is started for a result.
                                bundle.putSerializable("customerInfoVo", customerInfoVo);
                                goNextActivityForResult(PointsExchangeActivity.class, bundle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(String errorMsg) {
                        // The error code CS_MSG_000019 makes the same lookup run again for the
                        // same member, with a fresh AccessorService.
                        if ("CS_MSG_000019".equals(errorMsg)) {
                            getCustomers(customerInfoVo);
                        } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                            // A cancelled request stops the HTTP client held in accessorService.
                            accessorService.stopAsyncHttpClient();
                        } else if (!isFinishing()) {
                            ErrDialog errDialog = null;
                            errDialog = new ErrDialog(PointsExchangeListActivity.this, errorMsg);
                            errDialog.show();
                        }
                    }
                });

    }
}
