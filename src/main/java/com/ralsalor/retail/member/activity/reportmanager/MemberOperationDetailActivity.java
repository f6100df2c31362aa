/*
 * Loads one member-card operation record by the id passed in the launching intent and shows its
 * fields in labelled text views. onCreate reads the id, binds the views and hides or shows the
 * shop row based on the logged-in account, then posts the detail request. On success, setResult
 * copies the parsed record into the views. On failure, one error code re-sends the request, a
 * cancel code stops the HTTP client, and any other code shows an error dialog. Umeng analytics is
 * told about resume and pause.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.report.CustomerOpLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.MemberOperationResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MemberOperationDetailActivity extends TitleActivity {

    private TextView                    mMemberCard;
    private TextView                    mMemberCardType;
    private TextView                    mMobile;
    private TextView                    mMoneyFlowCreatetime;
    private TextView                    mStaffId;
    private TextView                    mAction;
    private TextView                    mShop;
    private RelativeLayout              mRlShop;
    /**
     * Id of the record to load, read from the INTENT_ORDER_ID extra and sent as the request's id
     * parameter; if the extra is missing, null is put into the params map.
     */
    private String                      mOperationId;
    private TextView                    customerName;

    /**
     * Replaced with a new instance on every call to getOperationDetail, so the cancel branch stops
     * the client of the most recent request.
     */
    private AccessorService             accessorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_member_operation_detail_layout);
        // The id must be read before initViews, because initViews sends the request that uses it.
        mOperationId = getIntent().getStringExtra("INTENT_ORDER_ID");
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so Umeng analytics records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_member_operation);
        showBackbtn();
        mMemberCard = (TextView) findViewById(R.id.r_m_o_d_number);
        mMemberCardType = (TextView) findViewById(R.id.r_m_o_d_card_type);
        customerName = (TextView) findViewById(R.id.r_m_o_d_name);
        mMobile = (TextView) findViewById(R.id.r_m_o_d_mobile);
        mMoneyFlowCreatetime = (TextView) findViewById(R.id.r_m_o_d_moneyFlowCreatetime);
        mStaffId = (TextView) findViewById(R.id.r_m_o_d_staffId);
        mAction = (TextView) findViewById(R.id.r_m_o_d_action);
        mShop = (TextView) findViewById(R.id.r_m_o_d_shop);
        mRlShop = (RelativeLayout) findViewById(R.id.r_m_o_d_shop_rl);
        // The shop row and its divider line are shown or hidden together, based on the logged-in
        // account's entity model; only the value 1 hides them.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mRlShop.setVisibility(View.GONE);
            findViewById(R.id.r_m_o_d_shop_line).setVisibility(View.GONE);
        } else {
            mRlShop.setVisibility(View.VISIBLE);
            findViewById(R.id.r_m_o_d_shop_line).setVisibility(View.VISIBLE);
        }
    }

    private void addListener() {

    }

    private void initViews() {
        // The request is sent as soon as the views exist; nothing is shown until the response
        // arrives.
        getOperationDetail();
    }

    private void getOperationDetail() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<>();
        params.put("id", mOperationId);
        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(params);
        requestModel.setUrl(Constants.MEMBER_OPERATION_DETAIL);
        // Because the handler is built with MemberOperationResult.class, success receives the
        // parsed body and casts it to that type.
        accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this, MemberOperationResult.class, true) {
            @Override
            public void failure(String errorCode, int id) {
                // This error code re-sends the identical request by calling the method again,
                // which also creates a fresh AccessorService.
                if ("CS_MSG_000019".equals(errorCode)) {
                    getOperationDetail();
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // Skips the dialog when the activity is already finishing, so no window is
                    // opened on a screen that is going away.
                    if (!isFinishing()) {
                        ErrDialog dialog = new ErrDialog(MemberOperationDetailActivity.this, errorCode);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(Object retObj) {
                MemberOperationResult vo = (MemberOperationResult) retObj;
                // A null result is ignored and every field keeps its layout default.
                if (vo != null) {
                    setResult(vo.getCustomerOpLogDetail());
                }
            }
        });
    }

    /**
     * Copies one record into the views; the shop text is set even when its row is hidden.
     */
    private void setResult(CustomerOpLogVo vo) {
        mMemberCard.setText(vo.getCardCode());
        // A null kind-card name shows as empty text rather than being passed to setText.
        mMemberCardType.setText(vo.getKindCardName() == null ? "" : vo.getKindCardName());
        customerName.setText(vo.getCustomerName());
        mMobile.setText(vo.getCustomerMobile());
        // Action codes 2, 3, 12 and 8 each map to a fixed label, the same mapping the list screen
        // uses; any other code clears the field.
        if (vo.getAction() == 2) {
            mAction.setText("挂失");
        } else if (vo.getAction() == 3) {
            mAction.setText("解挂");
        } else if(vo.getAction() == 12){
            mAction.setText("退卡");
        } else if(vo.getAction() == 8){
            mAction.setText("换卡");
        } else{
            mAction.setText("");
        }
        // Staff text is built only when a staff name exists, as the name followed by the staff id
        // in parentheses after a 工号 label; otherwise it is blanked.
        if (!CommonUtils.isEmpty(vo.getStaffName())) {
            mStaffId.setText(vo.getStaffName() + "(工号:" + vo.getStaffId() + ")");
        } else {
            mStaffId.setText("");
        }
        mShop.setText(vo.getOwnerShopName());

        // The raw create time is turned into a string and formatted by CommonUtils.showCreatetime;
        // a null time shows as empty text.
        if (vo.getCreateTime() != null) {
            String createTime = vo.getCreateTime().toString();
            mMoneyFlowCreatetime.setText(CommonUtils.showCreatetime(createTime));
        } else {
            mMoneyFlowCreatetime.setText("");
        }

    }

}
