/*
 * Employee management hub: a title bar whose back control closes the screen, and five menu rows.
 * Views are looked up in findview and wired in addListener. The info, performance and
 * performance-setting rows each start their own activity without extras.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.manage.activity.usermanager.EmployeeInfoActivity;
import com.elnolin.retail.app.manage.R;

public class EmployeeHomeActivity extends BaseTitleActivity
{
    private LinearLayout mEmployeeRights; // 员工权限
    private LinearLayout mEmployeeInfo; // 员工管理
    private LinearLayout mEmployeeMoney; // 员工薪金
    private LinearLayout mPerformance; // 绩效管理
    private LinearLayout mMainSetting; // 绩效设置

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Nothing is requested over the network; the menu is static.
        initTitleBar();
    }

    /**
     * Sets the title and makes the left title control finish this activity.
     */
    private void initTitleBar()
    {
        setTitleText("员工管理");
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
        return R.layout.activity_fire_employee_home_layout;
    }

    @Override
    public void getIntentData()
    {

    }

    @Override
    public void initData()
    {

    }

    @Override
    public void findview()
    {
        // Maps each row to its layout id; performance_gola backs the performance row and
        // main_display backs the performance-setting row.
        mEmployeeRights = (LinearLayout)findViewById(R.id.employee_rights);
        mEmployeeInfo = (LinearLayout)findViewById(R.id.employee_info);
        mEmployeeMoney = (LinearLayout)findViewById(R.id.employee_money);
        mPerformance = (LinearLayout)findViewById(R.id.performance_gola);
        mMainSetting = (LinearLayout)findViewById(R.id.main_display);
    }

    @Override
    public void addListener()
    {
        // 员工权限
        mEmployeeRights.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });
        // 员工管理
        mEmployeeInfo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Starts EmployeeInfoActivity with no extras, so it receives no employee or shop
                // id from this screen.
                Intent intent = new Intent(EmployeeHomeActivity.this, EmployeeInfoActivity.class);
                startActivity(intent);
            }
        });
        // 员工薪金
        mEmployeeMoney.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });
        // 绩效管理
        mPerformance.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The performance and performance-setting screens come from this package and are
                // likewise started with a plain intent.
                Intent intent = new Intent(EmployeeHomeActivity.this, PerformanceActivity.class);
                startActivity(intent);
            }
        });
        // 绩效设置
        mMainSetting.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(EmployeeHomeActivity.this, PerformanceMainActivity.class);
                startActivity(intent);
            }
        });
    }
}
