/*
 * Lists the organizations in a node's branch and returns the ones the user ticks as its suppliers.
 * search posts the keyword to the branch query and rebuilds two lists in step: orgList and the
 * adapter's row strings, position for position. The ListView's multiple-choice state is indexed by
 * those same positions. The finish button in the title shows only while at least one row is
 * ticked. Pressing it turns the ticked rows into OrganizationVo objects for the caller.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationAndShopListReturnBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the supplying organizations of an organization or shop: the organizations in the branch of
 * "sonId" (its parent). The ticked ones go back under result code 201 as "organizationVos" and
 * "supplyIds".
 */
public class SelectParentListActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Sent to the branch query as organizationId.
     */
    private String sonId;
    /**
     * Defaults to true when the extra is missing, and is sent as depFlag. Shops are never
     * requested, since shopFlag is always false.
     */
    private boolean isOrg;
    private EditText editKeyWord;
    private ListView mListView;
    /**
     * Row i of the list shows entry i here, and onClick relies on that when it maps checked
     * positions back to entries.
     */
    private List<OrgOrShopVo> orgList = new ArrayList<OrgOrShopVo>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_parent_list);
        setTitleRes(R.string.missingscreens_select_supply_org);
        sonId = getIntent().getStringExtra("sonId");
        isOrg = getIntent().getBooleanExtra("isOrg", true);
        change3saveMode();
        getRight().setImageResource(com.ralsalor.retail.member.R.drawable.memberui_title_finish);
        getLeft().setOnClickListener(this);
        getRight().setOnClickListener(this);
        editKeyWord = (EditText) findViewById(R.id.input);
        findViewById(R.id.search).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.parent_list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs after the ListView has toggled the tapped row, so the count already
                // includes this tap.
                getRight().setVisibility(mListView.getCheckedItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        search();
    }

    private void search() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_IN_BRANCH);
        parameter.setParam("organizationId", sonId);
        // Only the first page is requested, so results past it are never listed.
        parameter.setParam("currentPage", 1);
        parameter.setParam("keyWord", editKeyWord.getText().toString());
        parameter.setParam("depFlag", isOrg);
        parameter.setParam("shopFlag", false);
        new AsyncHttpPost(this, parameter, OrganizationAndShopListReturnBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                OrganizationAndShopListReturnBo bo = (OrganizationAndShopListReturnBo) result;
                orgList.clear();
                adapter.clear();
                // Ticks are cleared along with the rows so old ticks don't land on different
                // entries at the same positions.
                mListView.clearChoices();
                if (bo != null && bo.getSonList() != null) {
                    for (OrgOrShopVo vo : bo.getSonList()) {
                        // Entries of type 2 are skipped, and a null type counts as kept. Skipped
                        // entries are left out of both lists so the positions stay aligned.
                        if (vo.getType() == null || vo.getType() != 2) {
                            orgList.add(vo);
                            // The row reads the name, a line break, then the code label and code.
                            adapter.add(vo.getName() + "\n" + getString(R.string.organization_code) + vo.getCode());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // No row is ticked after a search, so the finish button is hidden until the user
                // ticks again.
                getRight().setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            search();
        } else if (v == getLeft()) {
            finish();
        } else if (v == getRight()) {
            ArrayList<OrganizationVo> organizationVos = new ArrayList<OrganizationVo>();
            ArrayList<String> supplyIds = new ArrayList<String>();
            // Maps each ticked position to true. Positions never touched read as false.
            SparseBooleanArray checked = mListView.getCheckedItemPositions();
            for (int i = 0; i < orgList.size(); i++) {
                if (checked.get(i)) {
                    OrgOrShopVo vo = orgList.get(i);
                    OrganizationVo org = new OrganizationVo();
                    org.setId(vo.getId());
                    org.setName(vo.getName());
                    org.setCode(vo.getCode());
                    org.setParentId(vo.getParentId());
                    organizationVos.add(org);
                    supplyIds.add(vo.getId());
                }
            }
            Intent intent = new Intent();
            intent.putExtra("organizationVos", organizationVos);
            intent.putExtra("supplyIds", supplyIds);
            setResult(201, intent);
            finish();
        }
    }
}
