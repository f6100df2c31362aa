/*
 * Shows a list of members passed in from the search screen and lets the user pick one whose
 * password will be changed. onCreate restores the list from a serialized byte array in the intent
 * extras, wraps it in an adapter and installs an item-click listener. Tapping a member with at
 * least one card sends a customer-info request keyed by that member's mobile, id and register id,
 * and the first member in the reply is serialized into the bundle that opens the detail screen.
 * Tapping a member without cards instead offers to open card issuing, after a permission check.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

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

/**
 * 修改密码选择会员列表
 */
public class ChangePswListActivity extends TitleActivity {
	
	@BindView(R.layout.activity_refuse_reason)
	ListView mListView;

    /**
     * Set by loadInitdata before the adapter is built. The click handler indexes it by list
     * position, so it must stay in the same order as the adapter's data.
     */
    private List<CustomerInfoVo> customerInfoVoList;//传过来的会员列表

	private MemberChongZhiAdapter adapter;

	/**
	 * Kept in a field so the request's failure handler can stop the same client when the request
	 * is cancelled.
	 */
	private AccessorService accessorService;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);
		ButterKnife.bind(this);
		setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));
		showBackbtn();
		// loadInitdata must run before initMainView, which hands customerInfoVoList to the
		// adapter. Binding must come before both because they use mListView.
		loadInitdata();
		initMainView();
		initEvent();
	}

    /**
     * 通过byteArray来解压restoreObject
     */
	protected void loadInitdata() {
		// Expects the byte array under "customerInfoList", the key ChangePswSearchActivity uses
		// when it opens this screen; restoreObject rebuilds the list from those bytes.
		Bundle mBundle = getIntent().getExtras();
		byte[] bytes = mBundle.getByteArray("customerInfoList");
		customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(bytes);
	}

	/**
	 * 初始化主界面
	 */
	private void initMainView() {
		// On the first call a new adapter is attached. On later calls the existing adapter
		// receives the list again, is told to redraw, and the list view's height is recalculated.
		if (adapter == null) {
			adapter = new MemberChongZhiAdapter(this, customerInfoVoList);
			mListView.setAdapter(adapter);
		} else {
			adapter.setDatas(customerInfoVoList);
			adapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(mListView);
		}
	}

	/**
	 * 添加事件
	 */
	protected void initEvent() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 有卡则查询会员详情后跳转到修改密码详情页面，否则提示发卡
                CustomerInfoVo vo = customerInfoVoList.get(position);
				// A member whose card-name array is null or empty is treated as having no card.
				if(vo.getCardNames() != null && vo.getCardNames().length > 0){
                    getCustomers(vo);
                }else{
                    DialogUtils.showOpInfo(ChangePswListActivity.this, getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish), getString(com.ralsalor.retail.member.R.string.member_publish_ka), getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String btn,Object... arg) {
                            // Without the ACTION_CARD_ADD permission an error dialog is shown and
                            // no card screen is opened.
                            if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                ErrDialog dialog = new ErrDialog(ChangePswListActivity.this, getString(com.ralsalor.retail.member.R.string.have_no_permession,getString(com.ralsalor.retail.member.R.string.member_publish_card)), 1);
                                dialog.show();
                                return;
                            }
                            // The card-issue screen receives the tapped member's mobile, customer
                            // id and register id.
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

    private void getCustomers(final CustomerInfoVo customerInfoVo) {
        // A new service is created on every request, replacing the one the failure handler would
        // stop.
        accessorService = new AccessorService(this);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("keyword", customerInfoVo.getMobile());
        params.put("customerId", customerInfoVo.getCustomer().getId());
        params.put("twodfireMemberId", customerInfoVo.getCustomerRegisterId());
        params.put("is_only_search_mobile", true);//仅按手机号搜索
        RequstModel<Map<String, Object>> requestModel = new RequstModel<Map<String, Object>>(params);

        requestModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        this.accessorService.postWithoutParamsMap(requestModel, new ApiResponseHandler(this, true) {
            @Override
            public void success(String data) {
                Gson gson = new Gson();
                try {
                    // The reply is expected to wrap the result in a "data" object holding a
                    // "customerList" array, which Gson turns into CustomerInfoVo objects.
                    String dataStr = new JSONObject(data).get("data").toString();
                    List<CustomerInfoVo> customerInfoVos = new ArrayList<>();
                    if(dataStr != null){
                        String customerList = new JSONObject(dataStr).get("customerList")
                                .toString();
                        CustomerInfoVo[] customerInfoVoList = gson.fromJson(customerList, CustomerInfoVo[].class);
                        if (customerInfoVoList != null)
                            customerInfoVos = ArrayUtils.arrayToList(customerInfoVoList);
                    }
                    // When no member comes back, the method returns without any message or
                    // navigation.
                    if(customerInfoVos == null || customerInfoVos.size() == 0){//查不到会员
                        return;
                    }
					// Only the first match is used. For example, if two members in the reply share
					// the mobile number, the one listed first opens the detail screen.
					CustomerInfoVo customerInfoVo = customerInfoVos.get(0);
                    Bundle mBundle = new Bundle();
                    byte[] bytes = SerializeToFlatByte.serializeToByte(customerInfoVo);
                    // Stored under "customerInfo", the same key ChangePswSearchActivity uses when
                    // it opens the detail screen directly.
                    mBundle.putByteArray("customerInfo", bytes);
                    goNextActivityForResult(ChangePswDetailActivity.class,mBundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String errorInfo) {
                // On this error code the same member is queried again, and each further failure of
                // this kind starts another request.
                if ("CS_MSG_000019".equals(errorInfo)) {
                    getCustomers(customerInfoVo);//超时后再次请求
                } else if ("CANCEL_REQUSET".equals(errorInfo)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // Skips the error dialog for a screen that is already closing.
                    if (isFinishing()) {
                        return;
                    }
                    ErrDialog errDialog = new ErrDialog(ChangePswListActivity.this, errorInfo);
                    errDialog.show();
                }
            }
        });
    }

}
