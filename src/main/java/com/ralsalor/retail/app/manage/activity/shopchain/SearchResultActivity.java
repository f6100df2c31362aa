/*
 * Shows a searchable, paged list of organizations and shops under the organization passed in the
 * intent, with pull-to-refresh and links to edit or add entries. A search starts by putting the
 * list into a refreshing state. The pull-down callback resets to page 1 and the pull-up callback
 * moves to the next page; both call startSerachData, which posts the page number, the organization
 * id and the current text of the keyword box. The response rebuilds or extends
 * organizationAndShopInfoList, which the adapter displays, and drops pull-up loading once a page
 * comes back empty. Row clicks and the add button open edit or add screens, and onActivityResult
 * applies what they return.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.ILoadingLayout;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoAdapter;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.common.AddShopDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationAndShopListReturnBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and key listener: onClick handles the clear, search and add buttons, and
 * onKey runs a search when Enter is pressed.
 */
public class SearchResultActivity extends TitleActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Raw list position of the last clicked row, with the header counted; onActivityResult
     * subtracts one to reach the same entry in organizationAndShopInfoList.
     */
    private Integer                      index;

    /**
     * Created on first use by showShopAddMenu and reused afterwards.
     */
    private AddShopDialog                addShopDialog;

    // 列表数据
    private List<OrgOrShopVo>            mOrganizationAndShopList       = new ArrayList<OrgOrShopVo>();

    private PullToRefreshListView        mListView;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 3 for
     * editing a clicked row, 1 for adding an organization, 2 for adding a shop.
     */
    private static final int             CHILDORGANDSHOPDETAIL          = 3;

    private static final int             ADDCHILDORGANIZATION           = 1;

    private static final int             ADDCHILDSHOP                   = 2;

    // adapter实例
    private OrganizationAndShopInfoAdapter mOrganizationAndShopAdapter;

    /**
     * Display rows handed to the adapter; every change to it is followed by notifyDataSetChanged,
     * as onSuccess and onActivityResult do.
     */
    private ArrayList<OrganizationAndShopInfoItem> organizationAndShopInfoList    = new ArrayList<OrganizationAndShopInfoItem>();

    /**
     * One-based page number sent with each request. Pull-down and the search triggers reset it to
     * 1, pull-up adds 1, and a failed later page steps it back.
     */
    private int                          currentPage                    = 1;

    /**
     * Set to 1 by onSuccess when a response brings no rows, so that the list drops pull-up
     * loading; reset to -1 at the end of each handled response.
     */
    private int                          mode;

    static final String                  TAG                            = "OrganizationAndShopInfo";

    /**
     * Only fills the keyword box at start-up; requests read the box's current text instead.
     */
    private String                       keyWord;                                                                                // 查询条件

    /**
     * Taken from each response; a null or 0 value makes onSuccess empty the whole list, whatever
     * page was asked for.
     */
    private Integer                      pageSize                       = 0;

    private TextView                     searchButton;

    private EditText                     editKeyWord;

    // 查询的部门id
    private String                       organizationId                 = "";

    /**
     * This default is replaced in init by the intent extra, which may be null, and that value is
     * passed unchanged to the add screens.
     */
    private OrganizationVo               organization                  = new OrganizationVo();

    /**
     * Holds only the most recently started request, so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;

    private ImageButton                  add;

    private ImageView clear_input;

    /**
     * Looked up on first use by setRightBtn(int, String); the tree link is wired on mRight
     * instead.
     */
    protected TextView                   nRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_ext);
        // When the logged-in organization's hierarchy code is 12 characters long, the shop-only
        // title is used; onClick applies the same test to skip the organization-or-shop menu.
        if (RetailApplication.getOrganizationVo().getHierarchyCode().length() == 12) {
            setTitleRes(R.string.store_shop);
        }
        else {
            setTitleRes(R.string.store_organization_and_shop);
        }
        showBackbtn();
        init();
        // Switching to pull-from-start before setRefreshing makes the first load a pull-down
        // refresh that starts at page 1; init had set BOTH.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void init() {
        // organizationId stays empty when no organization extra is passed, and that value is still
        // sent with every request.
        organization = (OrganizationVo) getIntent().getSerializableExtra("organization");
        if (organization != null) {
            organizationId = organization.getId();
        }
        keyWord = this.getIntent().getStringExtra("keyWord");

        mListView = (PullToRefreshListView) findViewById(R.id.selectshoplist);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        editKeyWord = (EditText) findViewById(R.id.input);
        editKeyWord.setOnKeyListener(this);
        searchButton = (TextView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        // Needed because the text watcher is attached only after setText below, so it never sees
        // the initial keyword.
        if(keyWord!=null&&!keyWord.equals("")){
            clear_input.setVisibility(View.VISIBLE);
        }
        add = (ImageButton) findViewById(com.ralsalor.http.R.id.add);
        add.setOnClickListener(this);
        editKeyWord.setText(keyWord);

        mOrganizationAndShopAdapter = new OrganizationAndShopInfoAdapter(this,
                organizationAndShopInfoList);
        // The footer is added before setAdapter; addFooter gets false, so its divider stays
        // hidden.
        addFooter(mListView.getRefreshableView(), false);
        mListView.setAdapter(mOrganizationAndShopAdapter);

        // BOTH enables pull-up paging. onSuccess narrows this to PULL_FROM_START when a page
        // returns no rows and widens it again when rows arrive.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        initPullToRefreshText(mListView);
        new ListAddFooterItem(this, mListView.getRefreshableView());

        // One-argument overload from the base class; its click handler is set on mRight further
        // down.
        setRightBtn(R.drawable.icon_branch);

        this.mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SearchResultActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts at page 1, so onSuccess clears the old rows before
                // adding new ones.
                currentPage = 1;
                startSerachData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SearchResultActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up asks for the next page. onSuccess appends because currentPage is above
                // 1, and onFail steps the page back on error.
                currentPage = currentPage + 1;
                startSerachData();

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                // 列表带有下拉头，位置需减一
                int curpos = position - 1;
                Intent intent;

                // Type 2 marks a shop, which opens the shop editor with its id and entity id; any
                // other type opens the organization editor with its id. Both use request code 3 so
                // that the result can rename or remove this row.
                if (organizationAndShopInfoList.get(curpos).getType().shortValue() == 2) {
                    intent = new Intent(SearchResultActivity.this, AddChildShopActivity.class);
                    intent.putExtra("shopId", organizationAndShopInfoList.get(curpos).getId());
                    intent.putExtra("shopEntityId", organizationAndShopInfoList.get(curpos)
                            .getEntityId());
                }
                else {
                    intent = new Intent(SearchResultActivity.this,
                            AddChildOrganizationActivity.class);
                    intent.putExtra("organizationId", organizationAndShopInfoList.get(curpos)
                            .getId());
                }
                intent.putExtra("mode", "edit");
                startActivityForResult(intent, CHILDORGANDSHOPDETAIL);
            }
        });
        editKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null&&!s.toString().equals("")){
                    clear_input.setVisibility(View.VISIBLE);
                }else{
                    clear_input.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the tree view with mode 0 and both the department and shop flags set; no result is
        // awaited.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchResultActivity.this, SearchResultTreeActivity.class)
                        .putExtra("mode", 0).putExtra("depFlag", true)
                        .putExtra("shopFlag", true));
            }
        });
    }

    /**
     * Builds a POST to the organization-and-shop list URL and runs it asynchronously; the callback
     * decides whether to replace, append or empty the rows. Example: after a search and two
     * pull-ups, currentPage is 3, and the rows of page 3 are appended to those of pages 1 and 2.
     */
    private void startSerachData() {

        RequestParameter requestParam;
        requestParam = new RequestParameter(true);
        requestParam.setUrl(Constants.ALL_ORGANIZATION_AND_SHOPLIST);
        requestParam.setParam("organizationId", organizationId);
        requestParam.setParam("currentPage", currentPage);
        requestParam.setParam("keyWord", editKeyWord.getText().toString());
        asyncHttpPost1 = new AsyncHttpPost(this, requestParam,
                OrganizationAndShopListReturnBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(final Object resultData) {
                OrganizationAndShopListReturnBo organizationAndshopListReturnBo = (OrganizationAndShopListReturnBo) resultData;
                if (organizationAndshopListReturnBo != null) {
                    // A missing or zero value here is handled as an empty result below.
                    pageSize = organizationAndshopListReturnBo.getPageSize();
                    List<OrgOrShopVo> sonList = organizationAndshopListReturnBo.getSonList();

                    if (pageSize == null || pageSize == 0) {

                        // 清空数据
                        organizationAndShopInfoList.clear();
                        mOrganizationAndShopList.clear();
                        mOrganizationAndShopAdapter.notifyDataSetChanged();
                        mode = 1;
                    }
                    else {
                        // Page 1 replaces earlier results and later pages append. Both lists are
                        // cleared together so they stay in step.
                        if (currentPage == 1) {
                            mOrganizationAndShopList.clear();
                            organizationAndShopInfoList.clear();
                        }
                        // A non-empty page re-enables pull-up; an empty one sets mode to 1 so that
                        // paging stops after this response.
                        if (sonList != null && sonList.size() > 0) {
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            mOrganizationAndShopList.addAll(sonList);
                            for (int i = 0; i < sonList.size(); i++) {
                                // Each row's code gets the shop-code label in front for type 2 and
                                // the organization-code label for other types before it is shown.
                                String codePrefix = sonList.get(i).getType().shortValue() != 2 ?
                                        SearchResultActivity.this.getResources().getString(R.string.organization_code) :
                                        SearchResultActivity.this.getResources().getString(R.string.shop_code);
                                OrganizationAndShopInfoItem item = new OrganizationAndShopInfoItem(
                                        sonList.get(i).getId(), sonList.get(i)
                                        .getName(), sonList.get(i).getParentId(),
                                        codePrefix + sonList.get(i).getCode(),
                                        sonList.get(i).getType(), sonList.get(i).getHierarchyCode(),sonList.get(i).getJoinMode(),sonList.get(i)
                                        .getEntityId());

                                organizationAndShopInfoList.add(item);
                            }
                        }
                        else {

                            mode = 1;
                        }
                        mOrganizationAndShopAdapter.notifyDataSetChanged();
                    }
                    // The refresh indicator is stopped before the mode change, and the flag is
                    // then reset so that the next response starts unflagged.
                    mListView.onRefreshComplete();
                    if (mode == 1) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mode = -1;
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the rows are kept, a failed later page is stepped back so it is asked
                // for again, and the refresh indicator is stopped.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                mListView.onRefreshComplete();
            }
        });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the latest request; earlier ones were replaced in asyncHttpPost1.
        if(asyncHttpPost1!=null){
            asyncHttpPost1.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if(v==clear_input){
            editKeyWord.setText("");
            clear_input.setVisibility(View.GONE);
        }else if (v == searchButton) {
            currentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
        else if (v == add) {
            // 新增组织架构添加门店权限判断
            if (!CommonUtils.getPermission("ACTION_SHOP_ADD")) {
                // Without the shop-add permission, an error dialog is shown and no screen opens.
                ErrDialog errDialog = new ErrDialog(SearchResultActivity.this,
                        getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                errDialog.show();
                return;
            }

            // With a 12-character hierarchy code only shops can be added, so the shop editor opens
            // directly; otherwise a menu offers organization or shop.
            if(RetailApplication.getOrganizationVo().getHierarchyCode().length() == 12){
                Intent intent = new Intent(SearchResultActivity.this, AddChildShopActivity.class);
                intent.putExtra("mode", "add");
                intent.putExtra("organization", organization);
                startActivityForResult(intent, ADDCHILDSHOP);
            }
            else{
                showShopAddMenu();
            }
        }
    }
    /**
     * Reuses one dialog and attaches the three button listeners again on every call. Each add
     * choice opens its editor with the current organization and request code 1 or 2, then closes
     * the dialog. An exception thrown while launching is swallowed, and the dialog still closes.
     */
    private void showShopAddMenu() {
        if (addShopDialog == null) {
            addShopDialog = new AddShopDialog(SearchResultActivity.this);
        }
        addShopDialog.show();
        addShopDialog.getAddOrganization().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 跳转 新增部门
                try {
                    Intent intent = new Intent(SearchResultActivity.this,
                            AddChildOrganizationActivity.class);
                    intent.putExtra("mode", "add");
                    intent.putExtra("organization", organization);
                    startActivityForResult(intent, ADDCHILDORGANIZATION);
                }
                catch (Exception e) {
                }
                if (addShopDialog != null) {
                    addShopDialog.dismiss();
                }
            }
        });
        addShopDialog.getAddShop().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 跳转 新增 门店
                try {
                    Intent intent = new Intent(SearchResultActivity.this, AddChildShopActivity.class);
                    intent.putExtra("mode", "add");
                    intent.putExtra("organization", organization);
                    startActivityForResult(intent, ADDCHILDSHOP);
                }
                catch (Exception e) {
                }
                if (addShopDialog != null) {
                    addShopDialog.dismiss();
                }
            }
        });
        addShopDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addShopDialog.dismiss();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from an edited row renames that entry in place, without a reload, if the
        // returned id matches the entry at index - 1. Example: a click on position 3, with the
        // header at 0, sets index to 3, so entry 2 is checked.
        if (resultCode == 100 && data != null && requestCode == CHILDORGANDSHOPDETAIL) {

            String organizationId = data.getStringExtra("organizationId");
            String organizationName = data.getStringExtra("organizationName");
            if (organizationAndShopInfoList != null && organizationAndShopInfoList.size() > 0
                    && organizationAndShopInfoList.size() >= index
                    && organizationId.equals(organizationAndShopInfoList.get(index - 1).getId())) {
                organizationAndShopInfoList.get(index - 1).setName(organizationName);
                mOrganizationAndShopAdapter.notifyDataSetChanged();
            }

        }
        else if (resultCode == 100 && data != null
                && requestCode == ADDCHILDORGANIZATION || requestCode == ADDCHILDSHOP) {
            // Reloads from page 1 through a pull-down refresh so that a newly added entry shows
            // up.
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
        else if (resultCode == 111 && data != null && requestCode == CHILDORGANDSHOPDETAIL) {
            String organizationId = data.getStringExtra("organizationId");
            if (organizationAndShopInfoList != null && organizationAndShopInfoList.size() > 0
                    && organizationAndShopInfoList.size() >= index
                    && organizationId.equals(organizationAndShopInfoList.get(index - 1).getId())) {
                organizationAndShopInfoList.remove(index - 1);
                mOrganizationAndShopAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 设置 PullToRefresh Label
     * 
     * @param mListView
     */
    protected void initPullToRefreshText(PullToRefreshListView mListView) {
        // 设置PullToRefreshListView上提加载时的加载提示
        ILoadingLayout proxy = mListView.getLoadingLayoutProxy(true, true);
        // The proxy covers both the start and end loading layouts, so the pull label and timestamp
        // apply to both directions.
        proxy.setPullLabel(getString(R.string.PULL));
        // 设置最后更新时间
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // This timestamp is overwritten on each pull by the refresh listener in init.
        proxy.setLastUpdatedLabel(label);
    }

    @Override
    protected void addFooter(ListView listView, boolean lineBefore) {
        if (listView == null) {
            return;
        }

        View footer = this.getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.empty, listView, false);
        if (lineBefore) {
            footer.findViewById(com.ralsalor.retail.member.R.id.divider).setVisibility(View.VISIBLE);
        }
        // Passing false as the selectable flag keeps taps on the footer from reaching the row
        // click listener; the data object is just a fresh placeholder.
        listView.addFooterView(footer, new Object(), false);
    }

    /**
     * Shows the title's right TextView with the given text and an icon on its left. Bounds are set
     * from the drawable's intrinsic size because setCompoundDrawables uses the bounds the drawable
     * already has.
     */
    public TextView setRightBtn(int resId, String text) {
        if (nRight == null) {
            nRight = (TextView) findViewById(R.id.title_right);
        }
        nRight.setVisibility(View.VISIBLE);
        nRight.setText(text);
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        nRight.setCompoundDrawables(drawable, null, null, null);
        return nRight;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter in the keyword box starts a fresh search the same way as the search button and is
        // consumed; other keys are left to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            currentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
            return true;
        }
        return false;
    }
}
