/*
 * Collects the reason for refusing a withdrawal check and sends it to the server. The record comes
 * in through the intent. The Save button trims the input and, if it is empty, shows an error
 * dialog. Otherwise it sets the text as the record's refuse reason, and doDelTask posts the record
 * as JSON with operateType "refuse". A successful reply returns RESULT_OK to the caller and closes
 * the screen. findview also works out how many characters fit on one line of the edit area from
 * the screen width, the padding and the text size.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckReasonActivity extends BaseTitleActivity implements Serializable {

    private RelativeLayout mRootView;
    private EditText       mReasonInput;
    //提现记录对象
    private WithdrawCheckVo withdrawCheckVo;

    private int SCREEN_WIDTH;
    private int leftPadding;
    private int rightPadding;
    private int mEditAreaWidth;
    private int mTextSize;
    private int mLineLength;

    private AsyncHttpPost mGetDetailTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_balances_check_reason_layout;
    }

    private void initTitleBar() {
        this.setTitleText("审核不通过");
        setTitleLeft("取消", R.drawable.cancle_xx);
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleRight("保存", R.drawable.comfrom_gougou);
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes input made only of spaces count as empty, so it is rejected along
                // with blank input.
                String inputStr = mReasonInput.getText().toString().trim();
                if (CommonUtils.isEmpty(inputStr)) {
                    new ErrDialog(CheckReasonActivity.this, "拒绝原因不能为空！").show();
                } else {

                    withdrawCheckVo.setRefuseReason(inputStr);
                    doDelTask();
                }
            }
        });
    }

    /**
     * Converts the record to a Gson string and then to a JSONObject, so the request carries
     * withdrawCheck as a JSON object rather than as a quoted string.
     */
    private void doDelTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.WITHDRAWCHECK_UPDATE);
        try {
            params.setParam("withdrawCheck", new JSONObject(new Gson().toJson(withdrawCheckVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("operateType", "refuse");
        mGetDetailTask = new AsyncHttpPost(CheckReasonActivity.this, params, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // RESULT_OK tells the calling screen that the refusal was saved.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Exception exception) {

                    }
                });
        mGetDetailTask.execute();
    }


    @Override
    public void getIntentData() {
        withdrawCheckVo = (WithdrawCheckVo) getIntent().getSerializableExtra("withdrawCheckVo");
    }

    @Override
    public void initData() {


    }

    @Override
    public void findview() {


        mRootView = (RelativeLayout) findViewById(R.id.root_layout);
        mReasonInput = (EditText) findViewById(R.id.reason_input);
        leftPadding = DensityUtils.dp2px(this, 15);
        rightPadding = DensityUtils.dp2px(this, 25);
        rightPadding = DensityUtils.dp2px(this, 15);
        mTextSize = DensityUtils.dp2px(this, 15);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        SCREEN_WIDTH = displayMetrics.widthPixels;
        mEditAreaWidth = SCREEN_WIDTH - leftPadding - rightPadding;
        // Integer division gives an estimate of characters per line. For example, with padding of
        // 45 px on each side and a 45 px text size on a 1080 px wide screen, (1080 - 45 - 45) / 45
        // = 22.
        mLineLength = mEditAreaWidth / mTextSize;

    }

    @Override
    public void addListener() {

    }

}
