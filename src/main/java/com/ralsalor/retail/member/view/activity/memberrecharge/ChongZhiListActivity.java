/*
 * Lists the customers passed in the intent extras. When a customer is tapped, the activity either
 * looks up that customer's full record on the server and opens the next screen, or offers to
 * publish a card if the customer has none. onCreate binds the list, sets the title, attaches the
 * click listener and then calls loadInitdata. loadInitdata restores the list and the target
 * activity name, then fills the adapter. The customerInfoVoList field is shared by the loader and
 * the click handler. A successful lookup serializes the first returned customer and opens
 * ChongZhiDetailActivity or GuaShiJieGuaActivity, chosen by comparing class names with the
 * "actionActivity" extra.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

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
import com.ralsalor.retail.member.view.activity.guashiJiebang.GuaShiJieGuaActivity;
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

public class ChongZhiListActivity extends TitleActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through ChongZhiListActivity_ViewBinding. It is null
     * before that call and after unbind.
     */
    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;
    /**
     * Created on the first initMainView call and reused on later calls.
     */
    MemberChongZhiAdapter adapter;
    private List<CustomerInfoVo> customerInfoVoList;
    private AccessorService      accessorService;
    /**
     * Fully qualified class name of the screen to open after a lookup. Any value other than the
     * two names checked in success leaves the user on this screen.
     */
    private String               actionActivityStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);
        // Runs after setContentView, because the binding searches the window's views.
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));
        showBackbtn();
        // The listener is attached before the data loads. It reads customerInfoVoList only when an
        // item is tapped, and by then the list is filled.
        initEvent();
        loadInitdata();

    }

    protected void loadInitdata() {
        // Expects extras holding a "customerInfoList" byte array and an "actionActivity" string.
        // With no extras, getExtras returns null and the next line fails.
        Bundle bundle = getIntent().getExtras();
        // Restored with SerializeToFlatByte, the same helper that packs "customerInfo" for the
        // next screen below.
        customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(bundle.getByteArray
                ("customerInfoList"));
        actionActivityStr = bundle.getString("actionActivity");
        initMainView();
    }

    /**
     * On the first call, creates the adapter over the list. On later calls, swaps the data,
     * refreshes the adapter and calls setListViewHeightBasedOnChildren.
     */
    private void initMainView() {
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was given to the adapter, so the tapped
                // row and vo match.
                final CustomerInfoVo vo = customerInfoVoList.get(position);
                // A customer with at least one card name goes to the server lookup. A null or
                // empty card array shows the publish-card prompt instead.
                if (vo.getCardNames() != null && vo.getCardNames().length > 0) {
                    getCustomers(vo);
                } else {
                    DialogUtils.showOpInfo(ChongZhiListActivity.this, getString(com.ralsalor.retail.member.R.string
                                    .member_no_card_to_publish), getString(com.ralsalor.retail.member.R.string
                                    .member_publish_ka),
                            getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {

                                @Override
                                public void dialogCallBack(String s, Object... objects) {
                                    // Confirming checks the ACTION_CARD_ADD permission first.
                                    // Without it, an error dialog names the missing permission and
                                    // nothing opens.
                                    if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                        new ErrDialog(ChongZhiListActivity.this, getString(com.ralsalor.retail.member.R
                                                .string.have_no_permession, getString(com.ralsalor.retail.member.R
                                                .string.member_publish_card)), 1).show();
                                        return;
                                    }
                                    // The publish screen receives the tapped customer's mobile
                                    // number, customer id and register id.
                                    Bundle binder = new Bundle();
                                    binder.putString("mobile", vo
                                            .getCustomer().getMobile());
                                    binder.putString("customerId", vo
                                            .getCustomer().getId());
                                    binder.putString("customerRegisterId", vo
                                            .getCustomerRegisterId());
                                    goNextActivityForResult(PublishCardDetailActivity
                                            .class, binder);
                                }
                            });
                }

            }
        });
    }

    private void getCustomers(CustomerInfoVo customerInfoVo) {
        // A new service is made for each lookup and stored in the field, so the failure handler
        // can stop that client on cancel.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        // The lookup is keyed by the customer's mobile number, together with the entity, customer
        // and register ids.
        params.put("keyword", customerInfoVo.getMobile());
        params.put("customerId", customerInfoVo.getCustomer().getId());
        params.put("twodfireMemberId", customerInfoVo.getCustomerRegisterId());
        params.put("is_only_search_mobile", true);
        RequstModel<Map> requstModel = new RequstModel<Map>(params);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String errCode) {
                // this error code means the request should simply be sent again
                if ("CS_MSG_000019".equals(errCode)) {
                    getCustomers(customerInfoVo);
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    // On cancel, stops the HTTP client without showing any message.
                    accessorService.stopAsyncHttpClient();
                } else {
                    // Other errors show a dialog, except while the activity is finishing.
                    if (!isFinishing())
                        new ErrDialog(ChongZhiListActivity.this, errCode).show();
                }
            }

            @Override
            public void success(String resJSON) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(resJSON);
                    // JSONObject.get throws JSONException when "data" is absent, which the catch
                    // below handles.
                    String result = jsonObject.get("data").toString();
                    List<CustomerInfoVo> customer = new ArrayList<CustomerInfoVo>();
                    if (result != null) {
                        // Gson reads "customerList" as an array, and ArrayUtils turns it into a
                        // list.
                        CustomerInfoVo[] customers = gson.fromJson(new JSONObject(result).get("customerList")
                                .toString(), CustomerInfoVo[].class);
                        if (customers != null) {
                            customer = ArrayUtils
                                    .arrayToList(customers);
                        }
                    }

                    // Only the first match is used. For example, if customerList holds two
                    // customers, only element 0 is packed. An empty result opens nothing and shows
                    // no message.
                    if (customer != null && customer.size() != 0) {
                        CustomerInfoVo customerinfovo = customer.get(0);
                        Bundle mBundle = new Bundle();
                        mBundle.putByteArray("customerInfo", SerializeToFlatByte
                                .serializeToByte(customerinfovo));
                        // If actionActivityStr equals ChongZhiDetailActivity's class name, the
                        // detail screen opens. A match with GuaShiJieGuaActivity's name opens that
                        // screen instead.
                        if (ChongZhiDetailActivity.class.getName().equals(actionActivityStr)) {
                            goNextActivityForResult(ChongZhiDetailActivity.class, mBundle);
                        } else if (GuaShiJieGuaActivity.class.getName().equals
                                (actionActivityStr)) {
                            goNextActivityForResult(GuaShiJieGuaActivity.class, mBundle);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, so the user stays on the list with no
                    // feedback.
                    e.printStackTrace();
                }
            }
        });
    }
}
