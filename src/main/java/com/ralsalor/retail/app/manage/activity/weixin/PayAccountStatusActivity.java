/*
 * Shows the result of a payment account audit for one shop, reports to the server that the result
 * was seen, and leads on to a payment configuration web page. onCreate reads the shop id, audit
 * status, message and audit id from the intent's "bundle" extra. When the audit id is empty,
 * getElectronicPayment first fetches account info through AccessorService and takes the id from
 * the response, then calls hasNotFirstTime. Otherwise hasNotFirstTime runs at once. findView
 * decides the success panel's visibility from the status passed in the intent, and its button
 * stores a per-shop flag before opening the web page and closing this screen.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.HashMap;
import java.util.Map;

public class PayAccountStatusActivity extends TitleActivity {

    private RelativeLayout accountSuccess;
    private RelativeLayout accountIsChecking;
    private RelativeLayout accountFail;
    private Button showAccountInfo;
    protected AccessorService accessorService;
    /**
     * Read with Bundle.getInt, so it is 0 when the key or the whole bundle is missing, and then
     * the success panel is not shown.
     */
    private int auditStatus;
    private String auditMessage;
    private String shopEntityId;
    private SharedPreferences sharedPreferences;
    private PaymentAccAuditVo paymentAccAuditVo;
    /**
     * Chooses the path in onCreate; when empty it is filled from the server response before the
     * viewed report is sent.
     */
    private String auditId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findView looks up its views.
        setContentView(R.layout.account_audit_result_layout);

        showBackbtn();
        setTitleText("收款账户");

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // With no bundle every field keeps its default (null strings, status 0), so the server
        // fetch path runs with a null entity id.
        if (bundle != null) {
            shopEntityId = bundle.getString("shopEntityId");
            auditStatus = bundle.getInt("auditStatus");
            auditMessage = bundle.getString("auditMessage");
            auditId = bundle.getString("auditId");
        }
        if (StringUtils.isEmpty(auditId)) {
            getElectronicPayment();
        } else {
            hasNotFirstTime();
        }
        // Runs on both branches and uses only the intent's auditStatus; the server response does
        // not change panel visibility.
        findView();
    }

    /**
     * 查询收款账户信息
     */
    private void getPayAccountInfo() {
        // Builds the default retail parameters plus entity_id and parses the reply into
        // PaymentAccVo, keeping its data in paymentAccAuditVo; parse errors are printed and
        // failures are ignored.
        RequestParms requestParms = new RequestParms();
        requestParms.setDefaultRetailAPIParams();
        requestParms.put("entity_id", shopEntityId);
        WeiXinPayAsyncTask task =
                new WeiXinPayAsyncTask(Constants.GET_ELECTRONIC_PAY_INFO, requestParms, new WeiXinPayAsyncTask.RequestCallback() {
                    @Override
                    public void onSuccess(String responseData) {
                        if (responseData != null) {
                            try {
                                Gson gson = new Gson();
                                PaymentAccVo paymentAccVo = gson.fromJson(responseData, PaymentAccVo.class);
                                if (paymentAccVo == null) {
                                    return;
                                }
                                paymentAccAuditVo = paymentAccVo.getData();
                                if (paymentAccAuditVo == null) {
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        task.execute();
    }

    private void getElectronicPayment() {
        // Kept in a field so the failure callback below can stop this same client when a request
        // is cancelled.
        accessorService = new AccessorService(this, true);
        Map<String, Object> requestParams = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entity_id", shopEntityId);
        // Here entity_id is nested under a "data" key, unlike the RequestParms calls, which put it
        // at the top level.
        requestParams.put("data", params);
        accessorService.postWithAPIParamsMap(Constants.GET_ELECTRONIC_PAY_INFO,
                requestParams, new ApiResponseHandler(this, true) {
                    @Override
                    public void failure(String errorCode) {
                        // A cancel code stops the HTTP client without any dialog; every other code
                        // shows an error dialog.
                        if ("CANCEL_REQUSET".equals(errorCode)) {
                            accessorService.stopAsyncHttpClient();
                        } else {
                            // Skips the dialog while the activity is closing, so no window is
                            // shown for a screen that is going away.
                            if (!isFinishing()) {
                                new ErrDialog(PayAccountStatusActivity.this, errorCode).show();
                            }
                        }
                    }

                    @Override
                    public void success(String responseData) {
                        if (responseData != null) {
                            try {
                                Gson gson = new Gson();
                                PaymentAccVo paymentAccVo = gson.fromJson(responseData, PaymentAccVo.class);
                                if (paymentAccVo == null) {
                                    return;
                                }
                                paymentAccAuditVo = paymentAccVo.getData();
                                // When the server sends no data, the object passed in the intent
                                // under "PaymentAccAuditVo" is used instead; if that bundle or
                                // object is null, the exception lands in the catch below and no
                                // viewed report is sent.
                                if (paymentAccAuditVo == null) {
                                    Intent intent = getIntent();
                                    Bundle bundle = intent.getBundleExtra("bundle");
                                    paymentAccAuditVo = (PaymentAccAuditVo) bundle.getSerializable("PaymentAccAuditVo");
                                }
                                // This id becomes the audit_id sent by hasNotFirstTime, which is
                                // why it is set before that call.
                                auditId = paymentAccAuditVo.getId();
                                hasNotFirstTime();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void findView() {
        accountSuccess = (RelativeLayout) findViewById(R.id.account_audit_success);
        showAccountInfo = (Button) findViewById(R.id.show_pay_account);
        // Statuses 2 and 2001 both count as success; for any other value this method leaves the
        // panel's visibility as the layout sets it.
        if (auditStatus == 2 || auditStatus == 2001){
            accountSuccess.setVisibility(View.VISIBLE);
        }
        showAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the shop id with "hasShow" appended, e.g. shop "s1" gives
                // "s1hasShow"; a null shop id gives "nullhasShow". apply() writes asynchronously.
                sharedPreferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(shopEntityId+"hasShow",true).apply();
                startPayAccountActivity();
                // Finishing after the start means pressing back from the web page does not return
                // to this status screen.
                finish();
            }
        });
    }


    /**
     * 跳转到收款配置页面
     */
    private void startPayAccountActivity() {
       // Opens the configuration URL held by RetailApplication; the code string is passed through
       // unchanged.
       WebViewActivity.start(PayAccountStatusActivity.this, RetailApplication.payConfigUrl,"200201");
    }

    /**
     * 上报当前审核记录已被查看
     */
    private void hasNotFirstTime(){
        // Sends shop id, the logged-in user's name and the audit id to the HAS_ACCESS endpoint;
        // both callbacks are empty, so the outcome never affects the screen.
        RequestParms requestParms = new RequestParms();
        requestParms.setDefaultRetailAPIParams();
        requestParms.put("entity_id", shopEntityId);
        requestParms.put("operator", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName());
        requestParms.put("audit_id",auditId);

        WeiXinPayAsyncTask task =
                new WeiXinPayAsyncTask(Constants.HAS_ACCESS, requestParms, new WeiXinPayAsyncTask.RequestCallback() {
                    @Override
                    public void onSuccess(String responseData) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        task.execute();
    }
}
