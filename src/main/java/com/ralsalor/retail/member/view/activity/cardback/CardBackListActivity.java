/*
 * Shows a list of members passed in by the calling screen and sends a tap on a member to one of
 * two places. The list arrives as a serialized byte array under the extra "customerInfoList", is
 * restored in loadInitdata and given to MemberOrCardAdapter. Tapping a member with no card names
 * opens a dialog offering to publish a card; confirming checks the "ACTION_CARD_ADD" permission
 * before starting PublishCardDetailActivity. Tapping a member with cards posts a customer query
 * and, using the first record returned, opens CardBackDetailActivity with that record serialized
 * into the bundle.
 */
package com.ralsalor.retail.member.view.activity.cardback;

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
import com.ralsalor.retail.member.view.adpater.MemberOrCardAdapter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBackListActivity extends TitleActivity {

    /**
     * A new service is created for each query in getCustomers; it is kept in a field so the
     * failure handler can stop its client when the request is cancelled.
     */
    private AccessorService accessorService;

    /** CustomerInfoVoList */
    private List<CustomerInfoVo> customerInfoVoList;

    /**
     * Built on the first initMainView call; later calls reuse it and only swap its data.
     */
    private MemberOrCardAdapter adapter;

    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);

        // Must run after setContentView so the list view is found in the inflated layout, and
        // before initEvent, which attaches the click listener to mListView.
        ButterKnife.bind(this);

        showBackbtn();

        setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));

        initEvent();

        loadInitdata();

    }

    protected void loadInitdata() {

        // The restored object is cast unchecked to a list of CustomerInfoVo; the click handler
        // indexes this same list by position, so it must be the list the adapter shows.
        customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(getIntent().getExtras()
                .getByteArray("customerInfoList"));
        initMainView();

    }

    /**
     * init main view
     */
    private void initMainView() {

        // On the first call the adapter is built over the list. On later calls it gets the new
        // list and is notified, and then the list height is recomputed from its children.
        if (adapter == null) {

            adapter = new MemberOrCardAdapter(this, customerInfoVoList);
            mListView.setAdapter(adapter);

        } else {
            adapter.setDatas(customerInfoVoList);
            adapter.notifyDataSetChanged();

            setListViewHeightBasedOnChildren(mListView);
        }
    }

    /**
     * view event bind
     */
    protected void initEvent() {

        // The tapped position is used directly as an index into customerInfoVoList.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 获取点击的会员
                final CustomerInfoVo vo = customerInfoVoList.get(position);

                // 会员无卡时提示发卡，有卡时查询会员详情
                if (vo.getCardNames() == null || vo.getCardNames().length <= 0) {

                    // A null or zero-length card-name array counts as having no card. The confirm
                    // callback below handles publishing, and cancelling does nothing.
                    DialogUtils.showOpInfo(CardBackListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish),
                            getString(com.ralsalor.retail.member.R.string.member_publish_ka),
                            getString(com.ralsalor.retail.member.R.string.cancel),
                            new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String result, Object... exs) {
                                    // The permission is checked only when the user confirms, so a
                                    // user without it sees an error dialog and no screen is
                                    // opened.
                                    if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                        String msg = getString(com.ralsalor.retail.member.R.string.have_no_permession,
                                                getString(com.ralsalor.retail.member.R.string.member_publish_card));
                                        new ErrDialog(CardBackListActivity.this, msg, 1).show();
                                        return;
                                    }

                                    // The mobile, customer id and third-party register id are read
                                    // from the tapped member, so getCustomer() and
                                    // getCustomerRegisterThirdPartyPojo() must return non-null
                                    // objects here.
                                    Bundle issuBundle = new Bundle();
                                    issuBundle.putString("mobile", vo.getCustomer().getMobile());
                                    issuBundle.putString("customerId", vo.getCustomer().getId());
                                    issuBundle.putString("customerRegisterId",
                                            vo.getCustomerRegisterThirdPartyPojo().getCustomerRegisterId());
                                    goNextActivityForResult(PublishCardDetailActivity.class, issuBundle);
                                }
                            });
                } else {
                    getCustomers(vo);
                }

            }
        });

    }

    private void getCustomers(final CustomerInfoVo customerInfoVo) {

        // Replaces any service left in the field from an earlier tap.
        accessorService = new AccessorService(CardBackListActivity.this);
        Map<String, Object> params = new HashMap<>();
        // The query uses the member's mobile as keyword, together with the customer id and
        // register id, and sets is_only_search_mobile to true.
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("keyword", customerInfoVo.getMobile());
        params.put("customerId", customerInfoVo.getCustomer().getId());
        params.put("twodfireMemberId", customerInfoVo.getCustomerRegisterId());
        params.put("is_only_search_mobile", true);

        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(params);
        requestModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requestModel, new ApiResponseHandler(CardBackListActivity.this, true) {

            @Override
            public void failure(String errorMessage) {
                // This error code makes the handler send the identical query again for the same
                // member.
                if ("CS_MSG_000019".equals(errorMessage)) {
                    // 重新查询会员
                    getCustomers(customerInfoVo);
                } else if ("CANCEL_REQUSET".equals(errorMessage)) {
                    // A cancelled request stops the service's HTTP client instead of showing an
                    // error.
                    accessorService.stopAsyncHttpClient();
                } else if (false == isFinishing()) {
                    // Other errors show a dialog only while the activity is not finishing, so no
                    // dialog opens for a closing screen.
                    new ErrDialog(CardBackListActivity.this, errorMessage).show();
                }
            }

            @Override
            public void success(String response) {
                Gson gson = new Gson();
                try {
                    // The response must be JSON whose "data" object holds a "customerList" array;
                    // Gson maps that array to CustomerInfoVo items.
                    String content = new JSONObject(response).get("data").toString();
                    List<CustomerInfoVo> resultList = new ArrayList<>();
                    if (content != null) {
                        CustomerInfoVo[] list = gson.fromJson(new JSONObject(content).get("customerList").toString(),
                                CustomerInfoVo[].class);
                        if (list != null) {
                            resultList = ArrayUtils.arrayToList(list);
                        }
                    }
                    // An empty result ends here without navigation or any message.
                    if (resultList == null || resultList.size() == 0) {
                        return;
                    } else {
                        // Only the first match is used: if three customers come back, items 1 and
                        // 2 are ignored. This local hides the method parameter, so the detail
                        // screen gets the server's record, not the tapped one.
                        CustomerInfoVo customerInfoVo = resultList.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromActivity", MODULEMEMBERACTIVITY);
                        // The detail screen receives fromActivity = 2 and the member as a byte
                        // array under "customerInfo".
                        bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
                        goNextActivityForResult(CardBackDetailActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is only printed, and the user sees nothing.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sent to the detail screen as the "fromActivity" value.
     */
    private static final int MODULEMEMBERACTIVITY = 2;
}
