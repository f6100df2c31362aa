/*
 * Lets the user tick several organizations or shops from a paged, searchable server list, then
 * sends the ticked shops to the activity named by the "class" extra. A tree of items passed in the
 * "list" extra is built once into mAllNodes. Loaded rows live in shopInfoList, with a parallel
 * boolean array, selectStatus, that the adapter also holds. Each refresh posts an organization id,
 * page, keyword and the two type flags; page 1 replaces the rows and later pages append. On
 * confirm, ticked rows are matched to tree nodes by id, and only checked nodes of type 2 are
 * returned.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.adapter.Node;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.adapter.ShopInfoBatchAdapter;
import com.ralsalor.retail.app.manage.adapter.TreeHelper;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationAndShopListReturnBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectOrgOrShopBatchActivity extends GoodsManagerBaseActivity implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
    private EditText editKeyWord;
    private ImageButton add;
    private PullToRefreshListView mListView;
    private ImageView clear_input;
    private ShopInfoBatchAdapter mshopAdapter;
    private TextView searchButton;
    private String keyWord;
    private Integer pageSize;
    private int mode;
    /**
     * Holds one flag per row of shopInfoList, index for index. It is replaced by new arrays, so
     * the adapter must be handed each new one through refreshData.
     */
    private boolean[] selectStatus;
    /**
     * Sent as-is with every request; both flags default to true when the intent does not carry
     * them.
     */
    private Boolean depFlag;
    private Boolean shopFlag;
    private ArrayList<OrganizationAndShopInfoItem> shopInfoList = new ArrayList<OrganizationAndShopInfoItem>();
    private AsyncHttpPost asyncHttpPost;
    private Integer currentPage = 1;
    /**
     * Result lists rebuilt from scratch by getShopList on every confirm.
     */
    private ArrayList<OrganizationAndShopInfoItem> mList = new ArrayList<OrganizationAndShopInfoItem>();
    private ArrayList<String> mIdList = new ArrayList<String>();
    private ArrayList<OrganizationAndShopInfoItem> orgOrShopList = new ArrayList<OrganizationAndShopInfoItem>();
    // 全部的列表(之前选择的包括不在这一页显示的数据，)
    private List<Node> mAllNodes = new ArrayList<Node>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_ext);// 共用activity_select_shop_ext
        setBack();
        // The confirm button is configured here but stays hidden until at least one row is ticked.
        setRightBtn(R.drawable.comfrom_gougou, getResources().getString(R.string.affirm));
        hideRight();
        initView();

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void initView() {
        depFlag = getIntent().getBooleanExtra("depFlag", true);
        shopFlag = getIntent().getBooleanExtra("shopFlag", true);
        keyWord = getIntent().getStringExtra("keyWord");
        orgOrShopList = (ArrayList<OrganizationAndShopInfoItem>) getIntent().getSerializableExtra("list");
        try {
            // If the tree cannot be built it is left empty, and any later confirm then returns no
            // shops.
            mAllNodes = TreeHelper.getSortedNodes(orgOrShopList, 0, false, false, false);
        } catch (IllegalAccessException e) {
            mAllNodes = new ArrayList<>();
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            mAllNodes = new ArrayList<>();
            e.printStackTrace();
        }
        mListView = (PullToRefreshListView) findViewById(R.id.selectshoplist);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        editKeyWord = (EditText) findViewById(R.id.input);
        editKeyWord.setHint(R.string.org_shop_name_code);
        editKeyWord.setOnKeyListener(this);
        setTitleRes(R.string.selectOrgOrShop);
        searchButton = (TextView) findViewById(R.id.search);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        // The add button from the shared layout is never used here and stays hidden.
        add = (ImageButton) findViewById(com.ralsalor.http.R.id.add);
        add.setVisibility(View.GONE);
        // A keyword passed by the caller is prefilled; the clear icon is shown at once so it can
        // be removed.
        if (keyWord != null && !keyWord.equals("")) {
            clear_input.setVisibility(View.VISIBLE);
        }
        editKeyWord.setText(keyWord);

        // The select-all and select-none buttons exist in the shared layout but are shown only for
        // this batch screen.
        findViewById(R.id.not).setVisibility(View.VISIBLE);
        findViewById(R.id.not).setOnClickListener(this);
        findViewById(R.id.all).setVisibility(View.VISIBLE);
        findViewById(R.id.all).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);

        // shopInfoList is still empty here, so this starts as a zero-length array and
        // selectAll(false) has nothing to clear.
        selectStatus = new boolean[shopInfoList.size()];
        selectAll(false);

        // The adapter also receives mRight and mLeft, the title buttons, together with the row
        // list and flags.
        mshopAdapter = new ShopInfoBatchAdapter(SelectOrgOrShopBatchActivity.this, shopInfoList, selectStatus,mRight,mLeft);
        mListView.setAdapter(mshopAdapter);
        // 初始化下拉刷新控件
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnItemClickListener(this);
        new ListAddFooterItem(this, mListView.getRefreshableView());

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SelectOrgOrShopBatchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 下拉刷新开始
                currentPage = 1;
                startSerachData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SelectOrgOrShopBatchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up asks for the next page; any rows it returns are appended after the
                // current ones.
                currentPage = currentPage + 1;
                startSerachData();
            }
        });
        searchButton.setOnClickListener(this);

        editKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().equals("")) {
                    clear_input.setVisibility(View.GONE);
                } else {
                    clear_input.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap toggles the row's own checkbox in the view.
        CheckBox cb = (CheckBox) view.findViewById(com.ralsalor.http.R.id.checkbox);
        if (!cb.isChecked()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        if (selectStatus.length >= position) {
            // The confirm button is shown when this checkbox is now ticked or when any stored flag
            // is true; otherwise the back button returns and confirm is hidden.
            if (cb.isChecked() || getCheck()) {
                setCancel();
                mRight.setVisibility(View.VISIBLE);
            } else {
                setBack();
                mRight.setVisibility(View.GONE);
            }
        }
    }

    private void startSerachData() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_IN_BRANCH);
        // Under entity model 2 with no current shop, the organization's id is used; otherwise the
        // current shop's id is sent as organizationId.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {
            parameter.setParam("organizationId", RetailApplication.getOrganizationVo().getId());
        } else {
            parameter.setParam("organizationId", RetailApplication.getShopVo().getShopId());
        }
        parameter.setParam("currentPage", currentPage);
        parameter.setParam("keyWord", editKeyWord.getText().toString());
        parameter.setParam("depFlag", depFlag);
        parameter.setParam("shopFlag", shopFlag);
        asyncHttpPost = new AsyncHttpPost(SelectOrgOrShopBatchActivity.this, parameter, OrganizationAndShopListReturnBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        OrganizationAndShopListReturnBo returnBo = (OrganizationAndShopListReturnBo) result;
                        if (returnBo != null) {
                            pageSize = returnBo.getPageSize();
                            List<OrgOrShopVo> t_sonList = new ArrayList<OrgOrShopVo>();
                            List<OrgOrShopVo> sonList = returnBo.getSonList();
                            // A null or zero page size empties the rows and flags, refreshes the
                            // adapter and stops load-more.
                            if (pageSize == null || pageSize == 0) {
                                shopInfoList.clear();
                                selectStatus = new boolean[shopInfoList.size()];
                                mshopAdapter.refreshData(shopInfoList, selectStatus);
                                mode = 1;
                            } else {
                                // Page 1 drops the old rows and every selection before new rows
                                // are added.
                                if (currentPage == 1) {
                                    shopInfoList.clear();
                                    selectStatus = new boolean[shopInfoList.size()];
                                }

                                if (sonList != null && sonList.size() > 0) {
                                    for (int i = 0; i < sonList.size(); i++) {
                                        // The code text is prefixed by the shop-code label for
                                        // type 2 and by the organization-code label for any other
                                        // type. For example, a type 2 row with code "S01" shows
                                        // the shop-code label followed by "S01".
                                        shopInfoList.add(new OrganizationAndShopInfoItem(sonList.get(i).getId(), sonList.get(i).getName(),
                                                sonList.get(i).getParentId(), (getResources().getString(sonList.get(i).getType() != 2 ? R.string.organization_code : R.string.shop_code)
                                                + sonList.get(i).getCode()), sonList.get(i).getType(), sonList.get(i).getHierarchyCode(), sonList.get(i).getJoinMode(), sonList.get(i).getEntityId()));
                                    }
                                    // copyOf keeps existing flags and pads new rows with false.
                                    // For example, 20 ticked rows plus a second page of 20 gives a
                                    // 40-slot array, with the first 20 true and the rest false.
                                    selectStatus = Arrays.copyOf(selectStatus, shopInfoList.size());
                                    mshopAdapter.refreshData(shopInfoList, selectStatus);
                                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    mode = 1;
                                }
                            }
                            mListView.onRefreshComplete();
                            // Mode 1 narrows the list to pull-down only after the spinner stops;
                            // the reset to -1 clears it for the next response.
                            if (mode == 1) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request only stops the spinner, leaving rows, flags and
                        // currentPage unchanged.
                        mListView.onRefreshComplete();
                    }
                });
        asyncHttpPost.execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_input:
                editKeyWord.setText("");
                clear_input.setVisibility(View.GONE);
                break;
            case R.id.search:
                currentPage = 1;
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
                break;
            case R.id.title_right:
                // 所有选择项
                getShopList();
                // The toast does not block the return; the intent below is still sent, carrying
                // empty lists.
                if (mList == null ||mList.size() == 0) {
                    ToastUtil.showLongToast(this, getString(R.string.org_no_shop_MSG));

                }

                Intent intent = new Intent();
                // The target is found by the action string in the "class" extra. CLEAR_TOP with
                // SINGLE_TOP lets an existing instance of it on the back stack receive the intent
                // instead of a new one being created.
                intent.setAction(getIntent().getStringExtra("class"));
                intent.putExtra("shopList", mList);
                intent.putExtra("shopIdList", mIdList);
                // The caller's "target" value, default 1, is passed straight back.
                intent.putExtra("target", getIntent().getIntExtra("target", 1));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.all:
                selectAll(true);
                mshopAdapter.notifyDataSetChanged();
                // Select-all shows the confirm button only when there are rows. With no rows
                // present, the button state is left unchanged.
                if (selectStatus != null && selectStatus.length > 0) {
                    setCancel();
                    mRight.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.not:
                selectAll(false);
                mshopAdapter.notifyDataSetChanged();
                // Clearing every flag also restores the back button and hides confirm.
                setBack();
                hideRight();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 回车键触发搜索
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            currentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
            return true;
        }
        return false;
    }

    /**
     * Every node is unchecked first, so only rows currently loaded into shopInfoList and flagged
     * in selectStatus count toward the result.
     */
    private void getShopList() {
        // 清除所有
        mList.clear();
        mIdList.clear();
        for (Node node : mAllNodes) {
            node.setChecked(false);
        }
        // 重新构造
        for (int i = 0; i < shopInfoList.size(); i++) {
            // Indexing selectStatus by row index relies on the array keeping the same length as
            // shopInfoList.
            if (selectStatus[i]) {
                for (Node node : mAllNodes) {
                    if (shopInfoList.get(i).getId().equals(node.getId())) {
                        TreeHelper.setNodeChecked(node, true);
                    }
                }
            }
        }
        for (Node node : mAllNodes) {
            // Only checked nodes of type 2 are collected; organizations are skipped. Each result
            // gets an empty hierarchy code, join mode 0 and an empty entity id.
            if (node.isChecked() && node.getType() == 2) {
                mList.add(new OrganizationAndShopInfoItem(node.getId(), node.getName(),
                        node.getpId(), node.getCode(), node.getType(), "", 0, ""));
                mIdList.add(node.getId());
            }
        }


    }

    /**
     * Callers must call notifyDataSetChanged afterwards for the checkboxes to redraw.
     */
    private void selectAll(boolean isSelectedAll) {
        for (int i = 0; i < selectStatus.length; i++) {
            selectStatus[i] = isSelectedAll;
        }
    }

    /**
     * Returns true as soon as any row is flagged, and false for an empty array.
     */
    private boolean getCheck() {
        for (int i = 0; i < selectStatus.length; i++) {
            if (selectStatus[i]) {
                return true;
            }
        }

        return false;
    }

}
