/*
 * Shows one companion's account balance figures and offers three entry points: apply to withdraw,
 * withdrawal history and balance history. On create it sets up the title bar, then posts
 * companionId to companionAccount/detail. A successful reply fills the text views through
 * initViews and keeps the account's entityId. Tapping the apply row first posts a withdrawal
 * check, and only a successful check opens ApplyDepositActivity with entityId, companionId and the
 * withdrawable amount read back from its text view. The two history rows open their screens
 * directly, passing companionId.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.CompanionAccountVo;
import com.ralsalor.retail.app.fire.result.CompanionAccountResult;
import com.ralsalor.retail.app.manage.activity.microdistribution.WithdrawRecordActivity;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

public class UserBalancesActivity extends BaseTitleActivity
{
    private TextView mTotal;
    private TextView mBalanceMoney;
    private TextView mTempMoney;
    private TextView mCanMoney;
    private TextView mAlMoney;
    private TextView mSmallMoney;
    private TextView mBigMoney;
    private RelativeLayout mApplyLayout;
    private RelativeLayout mDepositLayout;
    private RelativeLayout mBalancesLayout;
    private AsyncHttpPost mGetDetailTask;
    private AsyncHttpPost mCheckTask;
    /**
     * Filled in getIntentData from the "companionId" extra with default 0, so a missing extra
     * yields 0. It is sent with both requests and passed to every screen opened here.
     */
    private Integer companionId;// 用户编号

    /**
     * Stays null until the detail request succeeds with an account; it is then forwarded to
     * ApplyDepositActivity.
     */
    private String entityId;

    /**
     * Set from the account id each time initViews runs.
     */
    private Integer companionWithdrawCheckId;// 账户余额编号
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initTitleBar();
        // The figures are filled only when this request succeeds.
        doGetDetailTask();
    }

    /**
     * 
     * 设置头信息
     * 
     * 
     */

    private void initTitleBar()
    {
        setTitleText("账户余额");
        getTiTleLeft().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public int getBodyLayoutId()
    {
        return R.layout.activity_fire_balances_user_layout;
    }

    @Override
    public void getIntentData()
    {
        // 获取当前用户的id
        companionId = getIntent().getIntExtra("companionId", 0);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void findview()
    {
        // Each view shows one figure set in initViews; mAlMoney and mBigMoney both receive the
        // total withdrawn.
        mTotal = (TextView)findViewById(R.id.total_income);
        mBalanceMoney = (TextView)findViewById(R.id.money);
        mTempMoney = (TextView)findViewById(R.id.temp_money);
        mCanMoney = (TextView)findViewById(R.id.deposit_money);
        mAlMoney = (TextView)findViewById(R.id.already_money);
        mSmallMoney = (TextView)findViewById(R.id.apply_money);
        mBigMoney = (TextView)findViewById(R.id.alredy_has_money);
        mApplyLayout = (RelativeLayout)findViewById(R.id.apply_money_layout);
        mDepositLayout = (RelativeLayout)findViewById(R.id.deposi_record_layout);
        mBalancesLayout = (RelativeLayout)findViewById(R.id.money_record_layout);
    }

    @Override
    public void addListener()
    {
        mApplyLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Withdrawal is gated by a server check; the apply screen opens only from that
                // check's success callback.
                doCheckTask();
            }
        });

        mDepositLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 提现记录
                Intent intent = new Intent(UserBalancesActivity.this, WithdrawRecordActivity.class);
                intent.putExtra("companionId", companionId);// 用户编号
                startActivity(intent);
            }
        });
        mBalancesLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 进入用户记录界面
                Intent intent = new Intent(UserBalancesActivity.this, BalancesLogActivity.class);
                intent.putExtra("companionId", companionId);// 用户编号
                startActivity(intent);
            }
        });
    }

    /**
     * 
     * 获取用户的账户余额
     * 
     * 
     */

    private void doGetDetailTask()
    {
        // Posts companionId to companionAccount/detail under the manage BASE_URL.
        RequestParameter parameter = new RequestParameter(true);
        String url = com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "companionAccount/detail";
        parameter.setUrl(url);
        parameter.setParam("companionId", companionId);
        mGetDetailTask = new AsyncHttpPost(this, parameter, CompanionAccountResult.class, true, new AsyncHttpPost.RequestCallback()
        {
            @Override
            public void onSuccess(Object response)
            {
                CompanionAccountResult result = (CompanionAccountResult)response;
                // A reply without an account leaves every view and entityId unchanged.
                if (result.getCompanionAccount() != null)
                {
                    initViews(result.getCompanionAccount());
                    entityId = result.getCompanionAccount().getEntityId();
                }
            }

            @Override
            public void onFail(Exception error)
            {

            }

        });

        mGetDetailTask.execute();
    }

    private void initViews(CompanionAccountVo account)
    {
        // 总收入
        if (account.getTotalTurnover() != null)
        {
            // Each figure is written only when present, so a null field keeps the view's previous
            // text. toPlainString prints the decimal without exponent notation.
            mTotal.setText(account.getTotalTurnover().toPlainString());
        }
        // 当前余额正式金额
        if (account.getBalanceFormal() != null)
        {
            mBalanceMoney.setText(account.getBalanceFormal().toPlainString());
        }
        // 当前余额临时金额
        if (account.getBalanceTemp() != null)
        {
            mTempMoney.setText(account.getBalanceTemp().toPlainString());
        }
        // 可提现余额
        if (account.getBalanceFormal() != null && account.getBalanceTemp() != null)
        {
            // The withdrawable amount is the formal balance minus the temporary one, e.g. 150.00 −
            // 30.50 gives 119.50. It is shown only when both are present, and it is negative if
            // the temporary balance is larger.
            mCanMoney.setText(account.getBalanceFormal().subtract(account.getBalanceTemp()).toPlainString());
        }
        // 已提现总金额
        if (account.getTotalWithdraw() != null)
        {
            mAlMoney.setText(account.getTotalWithdraw().toPlainString());
            mBigMoney.setText(account.getTotalWithdraw().toPlainString());
        }
        // 申请中金额
        if (account.getSubApplyWithdraw() != null)
        {
            mSmallMoney.setText(account.getSubApplyWithdraw().toPlainString());
        }
        // 审批未通过金额
        if (account.getSubTotalWithdraw() != null)
        {

        }

        companionWithdrawCheckId = account.getCompanionAccountId();
    }

    private void doCheckTask()
    {
        RequestParameter parameter = new RequestParameter(true);
        String url = com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "companionWithdraw/withdrawalsCheck";
        parameter.setUrl(url);
        parameter.setParam("companionId", companionId);
        // companionType is fixed at 1 for this screen.
        Integer type = 1;
        parameter.setParam("companionType", type);// 用户类型
        // The parsed body is not inspected; reaching onSuccess counts as passing the check.
        mCheckTask = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback()
        {
            @Override
            public void onSuccess(Object response)
            {
                Intent intent = new Intent(UserBalancesActivity.this, ApplyDepositActivity.class);
                intent.putExtra("entityId", entityId); // 商铺号
                intent.putExtra("companionId", companionId); // 用户编号
                // Forwards the displayed withdrawable text as a string. It carries whatever
                // mCanMoney shows at tap time, including its initial text if the detail request
                // has not filled it.
                intent.putExtra("mCanMoney", mCanMoney.getText().toString());
                startActivity(intent);
            }

            @Override
            public void onFail(Exception error)
            {

            }
        });

        mCheckTask.execute();
    }
}
