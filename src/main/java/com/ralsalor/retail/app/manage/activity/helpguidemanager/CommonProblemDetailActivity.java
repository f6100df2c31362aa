/*
 * Shows one common problem's solution as HTML and lets the user rate it, sending each rating
 * choice to the server. onCreate binds the views, reads the problem name and id from the intent,
 * sets click listeners, creates the unread badge, loads the solution and registers a broadcast
 * receiver. A "resolved" or "not resolved" tap records the answer and turns off both of those
 * buttons. "Not resolved" also reveals three reason buttons, and a tap on any of them turns off
 * all three. The badge on the customer-service icon is updated in onResume from the chat SDK and
 * whenever the unread-count broadcast arrives.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.view.BadgeView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ProblemItemVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.common.customer_service.CustomerServiceManager;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.google.gson.Gson;
import com.sobot.chat.SobotApi;
import com.elnolin.retail.app.manage.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonProblemDetailActivity extends TitleActivity implements View.OnClickListener {
    
    @BindView(R.id.problem_detail_name)
    TextView                    problemDetailName;


    @BindView(R.id.problem_detail_content)
    WebView                     problemDetailContent;
    @BindView(R.id.problem_resolved)
    TextView                    problemResolved;
    @BindView(R.id.problem_resolved_ll)
    LinearLayout                problemResolvedLl;
    @BindView(R.id.problem_no_resolved)
    TextView                    problemNoResolved;
    @BindView(R.id.problem_no_solved_ll)
    LinearLayout                problemNoSolvedLl;

    @BindView(R.id.problem_no_solved_reason)
    LinearLayout                problemNoSolvedReason;

    @BindView(R.id.problem_no_solved_reason_detail)
    LinearLayout                problemNoSolvedReasonDetail;

    @BindView(R.id.description_not_clear)
    TextView                    descriptionNotClear;

    @BindView(R.id.method_not_feasible)
    TextView                    methodNotFeasible;

    @BindView(R.id.function_not_good)
    TextView                    functionNotGood;

    @BindView(R.id.help_cusomter3)
    ImageView helpCusomter;
    /**
     * Created in initBadgeView, during onCreate, so customerTag, which both onResume and the
     * receiver call, always finds it in place.
     */
    private BadgeView           badgeViewCustomer;
    /**
     * Registered in onCreate and unregistered in onDestroy, and the two calls must stay paired.
     */
    private MyReceiver          messageReceiver;

    private String              mId;
    private String              mTypeName;
    /**
     * Sent as problemStatus by saveAnswerDate. Each rating tap sets it just before the request.
     */
    private Integer             mAnswerType  = 1;               // 1:已解决，2:未解决说明原因，3 描述不清晰，4，方法不可行，5，功能不够好
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_detail_layout);
        ButterKnife.bind(this);
        // Both extras come from the starting intent. mId is the key for loading the solution and
        // for saving the answer.
        mTypeName = getIntent().getStringExtra("problemName");
        mId = getIntent().getStringExtra("problemId");
        findViews();
        initViews();

        // The receiver is created before registerReceiver uses it.
        messageReceiver = new MyReceiver();
        registerReceiver();
    }
    
    private void findViews(){
        setTitleText("常见问题");
        showBackbtn();
        problemDetailName.setText(mTypeName);
    }
    
    private void initViews(){
        // A transparent WebView background lets the layout's own background show behind the HTML.
        problemDetailContent.setBackgroundColor(Color.TRANSPARENT);
        problemResolvedLl.setOnClickListener(this);
        problemNoSolvedLl.setOnClickListener(this);
        descriptionNotClear.setOnClickListener(this);
        methodNotFeasible.setOnClickListener(this);
        functionNotGood.setOnClickListener(this);
        helpCusomter.setOnClickListener(this);

        // The badge has to exist before getProblemData and before onResume calls customerTag.
        initBadgeView();

        getProblemData();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach MyReceiver.
        intentFilter.addAction("sobot_unreadCountBrocast");
        registerReceiver(messageReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns, covering messages that arrived while
        // the screen was not listening.
        customerTag(SobotApi.getUnreadMsg(this));

    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problem_resolved_ll:
                // Marks the choice by setting red text, a red outline and a red icon. The icon
                // needs explicit bounds, because setCompoundDrawables does not size the drawable
                // itself.
                problemResolved.setTextColor(getResources().getColor(
                    com.cyterel.lib.R.color.standard_red));
                problemResolvedLl
                    .setBackgroundResource(com.ralsalor.retail.member.R.drawable.round_transparent_title_red_bg);
                Drawable drawablePad = getResources().getDrawable(
                    R.drawable.resolved_red);
                drawablePad.setBounds(0, 0, drawablePad.getMinimumWidth(),
                    drawablePad.getMinimumHeight());
                problemResolved.setCompoundDrawables(drawablePad, null, null, null);
                // Removing both listeners means only one of the two top answers can be sent for
                // this screen instance.
                problemResolvedLl.setOnClickListener(null);
                problemNoSolvedLl.setOnClickListener(null);
                mAnswerType = 1;
                saveAnswerDate();
                break;
            case R.id.problem_no_solved_ll:
                // Reveals the three reason buttons. Each of them sends a second answer, with a
                // status from 3 to 5, after status 2.
                problemNoSolvedReason.setVisibility(View.VISIBLE);
                problemNoSolvedReasonDetail.setVisibility(View.VISIBLE);
                problemNoResolved.setTextColor(getResources().getColor(
                    com.cyterel.lib.R.color.standard_red));
                problemNoSolvedLl
                    .setBackgroundResource(com.ralsalor.retail.member.R.drawable.round_transparent_title_red_bg);
                Drawable drawablePad1 = getResources().getDrawable(
                    R.drawable.no_solved_red);
                drawablePad1.setBounds(0, 0, drawablePad1.getMinimumWidth(),
                    drawablePad1.getMinimumHeight());
                problemNoResolved.setCompoundDrawables(drawablePad1, null, null, null);
                problemResolvedLl.setOnClickListener(null);
                problemNoSolvedLl.setOnClickListener(null);
                mAnswerType = 2;
                saveAnswerDate();
                break;

            case R.id.description_not_clear:
                descriptionNotClear.setTextColor(getResources().getColor(
                        com.cyterel.lib.R.color.standard_red));
                descriptionNotClear
                        .setBackgroundResource(com.ralsalor.retail.member.R.drawable.round_transparent_fourdp_red);
                // All three reason listeners are removed, so at most one reason is sent.
                descriptionNotClear.setOnClickListener(null);
                methodNotFeasible.setOnClickListener(null);
                functionNotGood.setOnClickListener(null);
                mAnswerType = 3;
                saveAnswerDate();
                break;

            case R.id.method_not_feasible:
                methodNotFeasible.setTextColor(getResources().getColor(
                        com.cyterel.lib.R.color.standard_red));
                methodNotFeasible
                        .setBackgroundResource(com.ralsalor.retail.member.R.drawable.round_transparent_fourdp_red);
                descriptionNotClear.setOnClickListener(null);
                methodNotFeasible.setOnClickListener(null);
                functionNotGood.setOnClickListener(null);
                mAnswerType = 4;
                saveAnswerDate();
                break;

            case R.id.function_not_good:
                functionNotGood.setTextColor(getResources().getColor(
                        com.cyterel.lib.R.color.standard_red));
                functionNotGood
                        .setBackgroundResource(com.ralsalor.retail.member.R.drawable.round_transparent_fourdp_red);
                descriptionNotClear.setOnClickListener(null);
                methodNotFeasible.setOnClickListener(null);
                functionNotGood.setOnClickListener(null);
                mAnswerType = 5;
                saveAnswerDate();
                break;
            case R.id.help_cusomter3:
                // Hands off to the shared customer-service entry point.
                CustomerServiceManager.instance.start(this);
                break;
            default:
                break;
        }
    }

    private void initBadgeView() {
        badgeViewCustomer = new BadgeView(this, helpCusomter);
        badgeViewCustomer.setTextSize(10);
        badgeViewCustomer.setTextColor(Color.WHITE);
        badgeViewCustomer.setBadgeBackgroundColor(Color.RED);
        // The position and margin values are passed to BadgeView as they stand.
        badgeViewCustomer.setBadgePosition(2);
        badgeViewCustomer.setBadgeMargin(1, 1);
    }

    /**
     * Caps what the badge shows: 0 or less hides it, 1 to 9 shows the digit, and 10 or more shows
     * an ellipsis. Example: 12 shows "...", and 3 shows "3".
     */
    private void customerTag(int nums) {
        if (nums > 0) {
            if (nums>=10) {
                badgeViewCustomer.setText(
                        "...");
            }else {
                badgeViewCustomer.setText(String.valueOf(nums));
            }

            badgeViewCustomer.show();
        } else {
            badgeViewCustomer.hide();
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is absent, which hides the badge.
            int noReadCount = intent.getIntExtra("noReadCount", 0);
            customerTag(noReadCount);
        }
    }

    private void getProblemData(){
        accessorService = new AccessorService(this);
        Map<String, Object> data = new HashMap<String, Object>();
        // Only the problem id is sent, nested under "data" as the server expects.
        data.put("id", mId);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.COMMOM_PROBLEM_ITEM,
            paramsMap, new ApiResponseHandler(this, true) {
                
                @Override
                public void failure(String errorInfo) {
                    if ("CS_MSG_000019".equals(errorInfo)) {
                        // For this error code the same request is sent again with the same id.
                        getProblemData();
                    } else if ("CANCEL_REQUSET".equals(errorInfo)) {
                        accessorService.stopAsyncHttpClient();
                        return;
                    } else {
                        if (!isFinishing()) new ErrDialog(CommonProblemDetailActivity.this,
                            errorInfo).show();
                        return;
                    }
                    return;
                }
                
                @Override
                public void success(String json) {
                    Gson gson = new Gson();
                    try {
                        JSONObject obj = new JSONObject(json);
                        // The "data" object is serialized again so that Gson can map it to
                        // ProblemItemVo.
                        String dataList = obj.get("data").toString();
                        if (dataList == null) {
                            return;
                        }
                        ProblemItemVo vo = gson.fromJson(dataList,
                            ProblemItemVo.class);
                        if (vo != null) {
                            // The solution is rendered as UTF-8 HTML with no base URL.
                            problemDetailContent.loadDataWithBaseURL(null, vo.getSolution(), "text/html", "utf-8", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
            });
    }

    private void saveAnswerDate(){
        accessorService = new AccessorService(this);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", mId);
        // mAnswerType must be set before this call, because its current value is what gets sent.
        data.put("problemStatus", mAnswerType);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.COMMOM_PROBLEM_ANSWER,
                paramsMap, new ApiResponseHandler(this, true) {

                    @Override
                    public void failure(String errorInfo) {
                        if ("CS_MSG_000019".equals(errorInfo)) {
                            // For this error code the answer is sent again with the current
                            // mAnswerType.
                            saveAnswerDate();
                        } else if ("CANCEL_REQUSET".equals(errorInfo)) {
                            accessorService.stopAsyncHttpClient();
                            return;
                        } else {
                            if (!isFinishing()) new ErrDialog(CommonProblemDetailActivity.this,
                                    errorInfo).show();
                            return;
                        }
                    }

                    // The response body is ignored, and a successful save changes nothing on
                    // screen.
                    @Override
                    public void success(String json) {

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, then clears and destroys the WebView so
        // it releases its resources.
        unregisterReceiver(messageReceiver);
        problemDetailContent.removeAllViews();
        problemDetailContent.destroy();

    }
}
