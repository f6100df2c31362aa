/*
 * Buys an SMS package in two requests that must run in order. The package arrives as serialized
 * bytes in the intent. The pay button posts it as JSON to the order endpoint and keeps the
 * returned order id, which also enables the confirm button. Confirm posts that id and, on success,
 * ends the screen with RESULT_OK. Both requests share the same retry, cancel and error-dialog
 * handling of failures.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SmsPackageVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.SerializeToFlatByte;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信充值订单: orders the chosen SMS package (pre-recharge), then confirms the order's payment.
 */
public class MessageSendOrder extends TitleActivity {

    private AccessorService accessorService;

    /**
     * Restored from the smsPackageVo byte extra and may be null. In that case the package name
     * shows empty, and the order request carries the JSON text null for the package.
     */
    private SmsPackageVo smsPackageVo;

    /**
     * Set by a successful preRecharge and sent by confirmRecharge. It stays null until the first
     * order succeeds.
     */
    private String orderId;

    private Button mPayButton;

    private Button mConfirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_send_order);
        setTitleRes(R.string.message_recharge_title);
        showBackbtn();
        smsPackageVo = (SmsPackageVo) SerializeToFlatByte.restoreObject(getIntent().getByteArrayExtra("smsPackageVo"));
        TextView packageName = (TextView) findViewById(R.id.message_order_package);
        packageName.setText(smsPackageVo == null ? "" : smsPackageVo.getName());
        mPayButton = (Button) findViewById(R.id.message_order_pay);
        mConfirmButton = (Button) findViewById(R.id.message_order_pay_confirm);
        // Confirm stays disabled until a preRecharge response has been handled, so confirmRecharge
        // cannot run before an order request has succeeded.
        mConfirmButton.setEnabled(false);
        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap posts a new order. Tapping again after a success replaces orderId with
                // the newer order's id, so confirm always uses the latest one.
                preRecharge();
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRecharge();
            }
        });
    }

    /**
     * Posts the entity id and the package serialized by Gson to the order endpoint. A new
     * AccessorService is made for each call, and the failure handler stops its client on cancel.
     */
    private void preRecharge() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("smsPackage", new Gson().toJson(smsPackageVo));
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.MESSAGE_ORDER_PAY);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                // CS_MSG_000019 resends the order with the same package. CANCEL_REQUSET stops the
                // HTTP client, and any other message shows an error dialog unless the screen is
                // finishing.
                if ("CS_MSG_000019".equals(message)) {
                    preRecharge();
                } else if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(MessageSendOrder.this, message).show();
                }
            }

            @Override
            public void success(String result) {
                try {
                    // optString yields an empty string when data has no orderId, and confirm is
                    // enabled all the same. A missing data object throws JSONException, which is
                    // only printed, so the button and orderId stay as they were.
                    orderId = new JSONObject(result).getJSONObject("data").optString("orderId");
                    mConfirmButton.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the entity id and the stored orderId to the confirmation endpoint. The response body
     * is not read: any success returns RESULT_OK to the caller and closes the screen.
     */
    private void confirmRecharge() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("orderId", orderId);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.MESSAGE_ORDER_PAY_CONFIRM);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void failure(String message) {
                // CS_MSG_000019 resends the confirmation with the same orderId, CANCEL_REQUSET
                // stops the client, and other messages show an error dialog while the screen is
                // still open.
                if ("CS_MSG_000019".equals(message)) {
                    confirmRecharge();
                } else if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(MessageSendOrder.this, message).show();
                }
            }

            @Override
            public void success(String result) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
