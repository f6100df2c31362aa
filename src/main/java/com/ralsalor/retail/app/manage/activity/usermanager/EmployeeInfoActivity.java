package com.ralsalor.retail.app.manage.activity.usermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.global.UserInfo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Employees of an organization or shop; with "selectMode" the tapped one goes back under result 101
 * (userId, roleId, username, staffId). The code names no employee list request: the screen shows the
 * signed-in employee (and "all" for a search filter) only.
 */
public class EmployeeInfoActivity extends TitleActivity {
    private boolean selectMode;
    private final List<UserInfo> users = new ArrayList<UserInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_info);
        setTitleRes(R.string.missingscreens_employee_info);
        showBackbtn();
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("selectMode", false);
        String organizationName = intent.getStringExtra("organizationName");
        TextView orgName = (TextView) findViewById(R.id.employee_org_name);
        if (organizationName != null) {
            orgName.setText(organizationName);
        } else {
            orgName.setVisibility(View.GONE);
        }

        List<String> rows = new ArrayList<String>();
        if (selectMode && intent.getStringExtra("selectShopId") == null) {
            users.add(null);
            rows.add(getString(R.string.missingscreens_employee_all));
        }
        UserInfo user = RetailApplication.getInstance().getmUserInfo();
        if (user != null) {
            users.add(user);
            rows.add(getString(R.string.missingscreens_employee_row, user.getName(), user.getStaffId(),
                    user.getRoleName() == null ? "" : user.getRoleName()));
        }
        ListView list = (ListView) findViewById(R.id.employee_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selectMode) {
                    return;
                }
                UserInfo picked = users.get(position);
                Intent data = new Intent();
                data.putExtra("userId", picked == null ? "" : picked.getUserId());
                if (picked != null) {
                    data.putExtra("roleId", picked.getRoleId());
                    data.putExtra("username", picked.getName());
                    data.putExtra("staffId", picked.getStaffId());
                }
                setResult(101, data);
                finish();
            }
        });
    }
}
