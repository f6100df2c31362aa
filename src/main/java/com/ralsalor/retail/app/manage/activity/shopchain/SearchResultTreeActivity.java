/*
 * Shows organizations and shops from a branch-search request as a tree list, filtered on the
 * device by the keyword in the search box. Tapping a node either opens its editor or hands the
 * node back to the caller. init reads the launching Intent's extras, which set the title, the
 * request flags and how a tap is handled. A load starts when onCreate puts the list into pull-down
 * refreshing, or when the search button is tapped; either path reaches startSerachDataOrg, whose
 * callback rebuilds organizationAndShopInfoList, replaces the adapter and attaches the tap
 * listener. Pressing Enter opens SelectOrgOrShopActivity with the same settings, and a result with
 * code 100 from that screen is passed straight back to this activity's caller.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.ILoadingLayout;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.MyTreeListViewAdapter;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.adapter.TreeListViewAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationAndShopListReturnBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTreeActivity extends TitleActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Request code used when a tap in mode 0 opens a shop or organization editor; onActivityResult
     * acts only on SELECTBACK.
     */
    private static final int  CHILDORGANDSHOPDETAIL  = 1;
    /**
     * Request code for the search opened by Enter; only results carrying this code, result code
     * 100 and data are forwarded.
     */
    private static final int  SELECTBACK             = 2;
    static final String       TAG                    = "OrganizationAndShopInfo";
    private PullToRefreshListView mTreeListView;
    /**
     * Passed unchanged to each new adapter and to the search opened by Enter.
     */
    private String tmpDataFromId;
    /**
     * 0 means browse and edit, so a tap opens an editor; any other value means pick and return, so
     * a tap finishes with the node as the result. The title follows the same split.
     */
    private int mode;
    private ImageView clear_input;
    /**
     * When true, a synthetic first row labelled NO_TONGBU is added to every non-empty response,
     * and a tap at position 1 returns the ASYNC_ALL label as the name.
     */
    private Boolean asynFlag;
    /**
     * When true, a tap at position 1 returns an empty organizationId and the "all" label; this
     * test runs before the asynFlag one.
     */
    private Boolean allFlag;
    private String keyWord;
    /**
     * Cleared and refilled on each non-null response; every new adapter is built over this same
     * list instance.
     */
    private List<OrganizationAndShopInfoItem> organizationAndShopInfoList        = new ArrayList<OrganizationAndShopInfoItem>();
    private MyTreeListViewAdapter<OrganizationAndShopInfoItem> adapter;
    /**
     * Sent as the page parameter; a pull-down resets it to 1 before reloading.
     */
    private int               currentPage            = 1;
    /**
     * When true, every returned entry is eligible for the list; when false, entries whose
     * hierarchy code is "001" are dropped.
     */
    private Boolean           organizationFlag;
    private AsyncHttpPost asyncHttpPost1;
    /**
     * Both default to true when the extra is absent; they are sent with each request and forwarded
     * to the Enter search.
     */
    private Boolean depFlag, shopFlag;
    private TextView searchButton;
    private EditText editKeyWord;
    private ImageButton add;
    protected TextView nRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_ext);
        showBackbtn();
        init();
        mTreeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mTreeListView.setRefreshing();

    }

    /**
     * Reads every setting from the launching Intent, with defaults taken from each get...Extra
     * call, then finds the views and attaches the listeners. It must run before the list starts
     * refreshing, because the refresh listener and the request read these fields and views.
     */
    private void init() {
        depFlag = getIntent().getBooleanExtra("depFlag", true);
        shopFlag = getIntent().getBooleanExtra("shopFlag", true);
        tmpDataFromId = getIntent().getStringExtra("tmpDataFromId");
        mode = getIntent().getIntExtra("mode", 0);
        asynFlag = getIntent().getBooleanExtra("asynFlag", false);
        allFlag = getIntent().getBooleanExtra("allFlag", false);
        organizationFlag = getIntent().getBooleanExtra("organizationFlag", true);
        keyWord = getIntent().getStringExtra("keyWord");

        // Mode 0 uses the branch-list title; in any other mode the title depends on whether shops
        // may be picked as well as organizations.
        if (mode == 0) {
            setTitleRes(R.string.store_branch);
        }
        else {

            if (shopFlag) {
                setTitleRes(R.string.selectOrgOrShop);
            }
            else {
                setTitleRes(R.string.selectOrg);
            }

        }
        mTreeListView = (PullToRefreshListView) findViewById(R.id.selectshoplist);
        // Hides the divider above list footers such as the one added by addFooter.
        mTreeListView.getRefreshableView().setFooterDividersEnabled(false);


        editKeyWord = (EditText) findViewById(R.id.input);

        editKeyWord.setOnKeyListener(this);

        searchButton = (TextView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);

        // Sets the clear icon's starting state from the incoming keyword. The setText below runs
        // before the text watcher is attached, so the watcher does not handle that first change.
        if (keyWord != null && !keyWord.equals("")) {
            clear_input.setVisibility(View.VISIBLE);
        }

        // The add button comes from another module's resources and is always hidden on this
        // screen.
        add = (ImageButton) findViewById(com.ralsalor.http.R.id.add);
        add.setVisibility(View.GONE);

        editKeyWord.setText(keyWord);

        mTreeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Stamps the refresh header with the current date and time, then reloads from page
                // 1.
                String text = DateUtils.formatDateTime(SearchResultTreeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(text);
                currentPage = 1;
                startSerachDataOrg();

            }

            // Pulling up does nothing; the list is only ever put into PULL_FROM_START mode.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        editKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the clear icon visible exactly while the box holds text, for typed and
            // programmatic changes alike.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                }
                else {
                    clear_input.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a request to SELECT_BRANCH with the current organization id, page, current box text
     * and both flags, then runs it asynchronously. The handle is kept so onDestroy can cancel the
     * latest request; each call replaces the previous handle.
     */
    private void startSerachDataOrg() {
        RequestParameter queryOrganizationsRequestParameter = new RequestParameter(true);
        queryOrganizationsRequestParameter.setUrl(Constants.SELECT_BRANCH);

        // An empty id is sent when no current organization is set.
        queryOrganizationsRequestParameter.setParam("organizationId",RetailApplication.getOrganizationVo() == null ? "" : RetailApplication.getOrganizationVo().getId());
        queryOrganizationsRequestParameter.setParam("currentPage",currentPage);
        queryOrganizationsRequestParameter.setParam("keyWord",editKeyWord.getText().toString());
        queryOrganizationsRequestParameter.setParam("depFlag",depFlag);
        queryOrganizationsRequestParameter.setParam("shopFlag",shopFlag);
        asyncHttpPost1 = new AsyncHttpPost(this, queryOrganizationsRequestParameter, OrganizationAndShopListReturnBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                        public void onSuccess(Object object) {
                            OrganizationAndShopListReturnBo returnBo = (OrganizationAndShopListReturnBo) object;
                            // A null response skips the list rebuild, the new adapter and the
                            // listener setup.
                            if (returnBo != null) {
                                List<OrgOrShopVo> tempOrganizationList = returnBo.getSonList();
                                // Cleared first so repeated searches do not pile up rows. An empty
                                // or null son list leaves the list empty, without even the sync
                                // row, and an empty adapter is still built below.
                                organizationAndShopInfoList.clear();
                                if (tempOrganizationList != null && tempOrganizationList.size() > 0) {
                                    mTreeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                                    if (asynFlag) {
                                        // Synthetic row with id "" and type 0, parented to the
                                        // current organization's parent, added ahead of the real
                                        // entries.
                                        organizationAndShopInfoList.add(new OrganizationAndShopInfoItem("",
                                                getString(R.string.NO_TONGBU),
                                                RetailApplication.getOrganizationVo() == null ? "" : RetailApplication.getOrganizationVo().getParentId(), "", Short.valueOf((short) (0)),
                                                "", 0, ""));
                                    }

                                    for (int i = 0; i < tempOrganizationList.size(); i++) {
                                        if (organizationFlag) {
                                            // Match rule: a case-insensitive substring test on
                                            // code or name, where a null field never matches. For
                                            // example, keyword "ab" matches code "XAB1", because
                                            // "XAB1" contains "AB". An empty box keeps every
                                            // entry.
                                            if (!StringUtils.isEmpty(editKeyWord.getText().toString())) {
                                                if ((tempOrganizationList.get(i).getCode() != null && tempOrganizationList
                                                        .get(i).getCode().toUpperCase().contains(editKeyWord.getText().toString().toUpperCase())) || (tempOrganizationList.get(i).getName() != null && tempOrganizationList.get(i).getName().toUpperCase()
                                                        .contains(editKeyWord.getText().toString().toUpperCase()))) {
                                                    organizationAndShopInfoList.add(new OrganizationAndShopInfoItem(
                                                            tempOrganizationList.get(i).getId(), tempOrganizationList.get(i)
                                                            .getName(), tempOrganizationList.get(i).getParentId(), tempOrganizationList.get(i).getCode(), tempOrganizationList.get(i).getType(), tempOrganizationList.get(i).getHierarchyCode(), tempOrganizationList.get(i).getJoinMode(),tempOrganizationList.get(i).getEntityId()));
                                                }
                                            }
                                            else {
                                                organizationAndShopInfoList.add(new OrganizationAndShopInfoItem(
                                                        tempOrganizationList.get(i).getId(), tempOrganizationList.get(i)
                                                        .getName(), tempOrganizationList.get(i).getParentId(), tempOrganizationList.get(i).getCode(), tempOrganizationList.get(i).getType(), tempOrganizationList.get(i).getHierarchyCode(),tempOrganizationList.get(i).getJoinMode(),tempOrganizationList.get(i).getEntityId()));
                                            }
                                        }

                                        else {
                                            // skip entries with hierarchy code "001"
                                            if (tempOrganizationList.get(i).getHierarchyCode().equals("001") || organizationFlag) {
                                                continue;
                                            }
                                            // Same code-or-name keyword filter as above, applied
                                            // only to entries that passed the hierarchy-code
                                            // check.
                                            if (!StringUtils.isEmpty(editKeyWord.getText().toString())) {
                                                if ((tempOrganizationList.get(i).getCode() != null && tempOrganizationList
                                                        .get(i).getCode().toUpperCase().contains(editKeyWord.getText().toString().toUpperCase())) || (tempOrganizationList.get(i).getName() != null && tempOrganizationList.get(i).getName().toUpperCase()
                                                        .contains(editKeyWord.getText().toString().toUpperCase()))) {
                                                    organizationAndShopInfoList.add(new OrganizationAndShopInfoItem(
                                                            tempOrganizationList.get(i).getId(), tempOrganizationList.get(i)
                                                            .getName(), tempOrganizationList.get(i).getParentId(), tempOrganizationList.get(i).getCode(), tempOrganizationList.get(i).getType(), tempOrganizationList.get(i).getHierarchyCode(), tempOrganizationList.get(i).getJoinMode(),tempOrganizationList.get(i).getEntityId()));
                                                }
                                            }
                                            else {
                                                organizationAndShopInfoList.add(new OrganizationAndShopInfoItem(
                                                        tempOrganizationList.get(i).getId(), tempOrganizationList.get(i)
                                                        .getName(), tempOrganizationList.get(i).getParentId(), tempOrganizationList.get(i).getCode(), tempOrganizationList.get(i).getType(), tempOrganizationList.get(i).getHierarchyCode(),tempOrganizationList.get(i).getJoinMode(),tempOrganizationList.get(i).getEntityId()));

                                            }

                                        }
                                    }

                                }

                                try {
                                // A fresh adapter is built for each response, carrying mode,
                                // tmpDataFromId and both flags, and it replaces the list's
                                // adapter. An exception here is only printed.
                                adapter = new MyTreeListViewAdapter<OrganizationAndShopInfoItem>(mTreeListView,
                                        SearchResultTreeActivity.this, organizationAndShopInfoList,
                                        1, false, tmpDataFromId, mode, asynFlag, allFlag);

                                    mTreeListView.setAdapter(adapter);
                                    mTreeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                                // Ends the refresh animation started by the pull-down or by
                                // onCreate.
                                mTreeListView.onRefreshComplete();
                                // Attached again after every response, because each response
                                // installs a new adapter.
                                adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                                    @Override
                                    public void onClick(com.ralsalor.retail.app.manage.adapter.Node node, int position, View convertView) {

                                        if (mode == 0) {
                                            Intent editIntent;

                                            // Type 2 opens the shop editor keyed by shopId; any
                                            // other type opens the organization editor keyed by
                                            // organizationId. Both editors are opened with mode
                                            // "edit".
                                            if (node.getType().shortValue() == 2) {
                                                editIntent = new Intent(SearchResultTreeActivity.this, AddChildShopActivity.class);
                                                editIntent.putExtra("shopId", node.getId());
                                            }
                                            else {
                                                editIntent = new Intent(SearchResultTreeActivity.this,
                                                        AddChildOrganizationActivity.class);
                                                editIntent.putExtra("organizationId", node.getId());
                                            }
                                            editIntent.putExtra("mode", "edit");
                                            startActivityForResult(editIntent, CHILDORGANDSHOPDETAIL);

                                        }
                                        else {
                                            Intent retIntent = new Intent();
                                            // Worked cases: with allFlag set, a tap at position 1
                                            // returns id "" and the "all" label. With only
                                            // asynFlag set, position 1 keeps the node's id but
                                            // returns the ASYNC_ALL label. In every other case the
                                            // node's own id and name are returned.
                                            retIntent.putExtra("organizationId", allFlag && position == 1 ? "" : node.getId());
                                            retIntent
                                                    .putExtra(
                                                            "organizationName",
                                                            allFlag && position == 1 ? getString(R.string.all) : (asynFlag
                                                                    && position == 1 ? getString(R.string.ASYNC_ALL) : node.getName()));
                                            // An empty entity id becomes "0" under shopEntityId,
                                            // while entityId below carries the raw value.
                                            retIntent.putExtra("shopEntityId", CommonUtils.isEmpty(node.getEntityId()) ? "0" :node.getEntityId());
                                            retIntent.putExtra("hierarchyCode", node.getHierarchyCode());
                                            retIntent.putExtra("joinMode", node.getJoinMode());
                                            retIntent.putExtra("type", node.getType());
                                            retIntent.putExtra("entityId", node.getEntityId());
                                            retIntent.putExtra("shopCode", node.getCode());
                                            // parentCode is added only for nodes that have a
                                            // parent.
                                            if(node.getParent() != null){
                                                retIntent.putExtra("parentCode", node.getParent().getCode());
                                            }
                                            // Result code 100 is the same code this activity
                                            // accepts back from SelectOrgOrShopActivity.
                                            setResult(100, retIntent);
                                            finish();
                                        }

                                    }

                                    @Override
                                    public void onCheckChange(com.ralsalor.retail.app.manage.adapter.Node node, int position,
                                                              List<com.ralsalor.retail.app.manage.adapter.Node> checkedNodes,
                                                              List<OrganizationAndShopInfoItem> organizationAndShopInformations,
                                                              List<String> idList) {
                                    }

                                });

                            }
                        }

                    @Override
                        public void onFail(Exception error) {
                            // A failed request only stops the refresh indicator; the list and
                            // adapter keep their previous contents.
                            mTreeListView.onRefreshComplete();

                        }
                });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the most recent request, if one was started.
        if(asyncHttpPost1 != null){
            asyncHttpPost1.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the box does not reload the list; the search button reloads with the current
        // text and the current page value.
        if (v == clear_input) {
            editKeyWord.setText("");
            clear_input.setVisibility(View.GONE);
        }
        else if (v == searchButton) {
            startSerachDataOrg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only the id and name from the nested search, then finishes, so a pick made
        // there returns to this activity's caller in one step.
        if (resultCode == 100 && data != null && requestCode == SELECTBACK) {
            Intent retIntent = new Intent();
            retIntent.putExtra("organizationId", data.getStringExtra("organizationId"));
            retIntent.putExtra("organizationName", data.getStringExtra("organizationName"));
            setResult(100, retIntent);
            finish();
        }

    }

    /**
     * Sets the pull prompt and a last-updated time on the loading layouts returned for both ends
     * of the given list.
     */
    protected void initPullToRefreshText(PullToRefreshListView mTreeListView) {
        ILoadingLayout startLabels = mTreeListView.getLoadingLayoutProxy(true, true);
        startLabels.setPullLabel(getString(R.string.PULL));// 刚下拉时，显示的提示
        String text = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        startLabels.setLastUpdatedLabel(text);// 最后更新的时间
    }

    @Override
    protected void addFooter(ListView mListView, boolean show) {
        // A null list view is ignored.
        if (mListView == null) {
            return;
        }
        LayoutInflater flater = getLayoutInflater();
        // The footer is inflated with the list as parent but not attached, so its layout params
        // fit the list.
        View mFootView = flater.inflate(com.ralsalor.retail.member.R.layout.empty, mListView, false);
        // The divider is shown only when show is true; otherwise it keeps the layout's own
        // visibility.
        if (show) {
            mFootView.findViewById(com.ralsalor.retail.member.R.id.divider).setVisibility(View.VISIBLE);
        }
        // Added as a non-selectable footer, so taps on it are not treated as item clicks.
        mListView.addFooterView(mFootView, new Object(), false);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Delete falls through to return false, so the EditText still handles the key and
            // removes text.
            case KeyEvent.KEYCODE_DEL:
                break;

            case KeyEvent.KEYCODE_ENTER:
                // Enter's up event is consumed without action, so only the down event opens a
                // search and the key never reaches the text field.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Opens the search screen with the current settings and keyword; its result comes
                // back through onActivityResult under SELECTBACK.
                Intent intent = new Intent(SearchResultTreeActivity.this, SelectOrgOrShopActivity.class);
                intent.putExtra("mode", mode);
                intent.putExtra("tmpDataFromId", tmpDataFromId);
                intent.putExtra("keyWord", editKeyWord.getText().toString());
                intent.putExtra("depFlag", depFlag);
                intent.putExtra("shopFlag", shopFlag);
                // class and target are passed through from this activity's own Intent, with target
                // defaulting to 1.
                intent.putExtra("class", getIntent().getStringExtra("class"));
                intent.putExtra("target", getIntent().getIntExtra("target", 1));
                startActivityForResult(intent, SELECTBACK);
                return true;
        }
        return false;
    }
}
