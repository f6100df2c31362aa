/*
 * Lists employees as text rows and, in select mode, returns the tapped one to the caller. users
 * and rows are parallel lists: entry i of rows is the text for users entry i, and the adapter
 * shows rows. onCreate may put a null "all" entry at index 0. loadEmployees then appends the
 * fetched employees after it, so a list position indexes users directly. Outside select mode, taps
 * are ignored.
 */
package com.ralsalor.retail.app.manage.activity.usermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.bo.EmployeeListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.UserVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Employees of an organization or shop (EMPLOYEE_LIST; "all" first for a search filter); with "selectMode" the
 * tapped one goes back under result 101 (userId, roleId, username, staffId).
 */
public class EmployeeInfoActivity extends TitleActivity {
    private boolean selectMode;
    /**
     * Parallel to rows; a null entry stands for "all".
     */
    private final List<UserVo> users = new ArrayList<UserVo>();
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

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

        // The "all" row is offered only in select mode without a fixed shop.
        if (selectMode && intent.getStringExtra("selectShopId") == null) {
            users.add(null);
            rows.add(getString(R.string.missingscreens_employee_all));
        }
        ListView list = (ListView) findViewById(R.id.employee_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selectMode) {
                    return;
                }
                // The position indexes users directly because both lists grow in step.
                UserVo picked = users.get(position);
                Intent data = new Intent();
                // The "all" row returns an empty userId and no other extras.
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
        loadEmployees(intent);
    }

    /**
     * The employees of the shop (selectShopId, selectType 1) or organization (selectType 2, or organizationId)
     * that the caller names, else of the signed-in shop or organization.
     */
    private void loadEmployees(Intent intent) {
        String shopId = intent.getStringExtra("selectShopId");
        String organizationId = intent.getStringExtra("organizationId");
        // selectType is read as a short and defaults to 1. With 2, the given id is taken as an
        // organization: selectShopId "A" with selectType 2 sends organizationId "A" and no shopId.
        if (shopId != null && intent.getShortExtra("selectType", (short) 1) == 2) {
            organizationId = shopId;
            shopId = null;
        } else if (shopId == null && organizationId == null) {
            if (RetailApplication.getShopVo() != null) {
                shopId = RetailApplication.getShopVo().getShopId();
            } else if (RetailApplication.getOrganizationVo() != null) {
                organizationId = RetailApplication.getOrganizationVo().getId();
            }
        }
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.EMPLOYEE_LIST);
        // Both keys are sent, and one of them may be null.
        params.setParam("shopId", shopId);
        params.setParam("organizationId", organizationId);
        new AsyncHttpPost(this, params, EmployeeListBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<UserVo> list = ((EmployeeListBo) obj).getUserList();
                if (list != null) {
                    // Rows are appended after any "all" row; a missing role name shows as empty.
                    for (UserVo user : list) {
                        users.add(user);
                        rows.add(getString(R.string.missingscreens_employee_row, user.getName(), user.getStaffId(),
                                user.getRoleName() == null ? "" : user.getRoleName()));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }
}
