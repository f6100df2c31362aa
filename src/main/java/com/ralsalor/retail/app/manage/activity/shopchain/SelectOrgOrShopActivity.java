/*
 * Lets the user pick an organization, shop or warehouse from a paged, searchable pull-to-refresh
 * list. Intent extras decide the title, which server list is queried and what a tap does.
 * Pull-down and pull-up both go through the refresh listener to one of two loaders,
 * startSerachData or getShopAndWareHouse, chosen by shopOrWareHouseFlag. Both loaders fill the
 * shared shopInfoList, and the shared currentPage and lastCreateTime fields drive paging. A tap on
 * a row either opens an edit screen, returns the row to the caller with result code 100, or starts
 * an activity named by the "class" extra, with a parent code taken from the tree built from the
 * "list" extra.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.Node;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.adapter.ShopInfoAdapter;
import com.ralsalor.retail.common.wheel.widget.adapters.ShopInfoItem;
import com.ralsalor.retail.app.manage.adapter.TreeHelper;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationAndShopListReturnBo;
import com.ralsalor.retail.app.manage.data.bo.ShopListReturnBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择机构、门店或仓库
 */

public class SelectOrgOrShopActivity extends TitleActivity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Adapter over shopInfoList. It is built once in initView and refreshed with
     * notifyDataSetChanged after each loader changes the list.
     */
    private ShopInfoAdapter mshopAdapter;
    private PullToRefreshListView mListView;
    /**
     * Backing rows for the list, owned by this activity and also held by the adapter. Row index i
     * is shown at list position i + 1, so every tap handler reads position - 1.
     */
    ArrayList<ShopInfoItem> shopInfoList = new ArrayList<>();
    /**
     * Page requested next. Pull-down, the search button and the Enter key reset it to 1, and
     * pull-up increments it. A response for page 1 clears the rows before adding new ones.
     */
    private Integer currentPage = 1;
    /**
     * Size from the last response. startSerachData treats null or 0 as no results and empties the
     * list.
     */
    private Integer pageSize;
    /**
     * These Boolean flags come from intent extras in initView. Together they choose the title, the
     * request URL, the row filters and the tap behaviour.
     */
    private Boolean depFlag;
    private Boolean shopFlag;
    private Boolean onlyShopFlag;
    private Boolean asynFlag;
    private Boolean transferShopFlag;
    private Boolean directlyShopFlag;
    private Boolean shopOrWareHouseFlag;
    private Boolean nextFlag;
    private Boolean selfWareHouse;
    private Boolean notInclude;
    private Boolean allFlag;
    private Boolean allOnlyFlag;
    private String tmpDataFromId;
    private String selectOrgId;
    /**
     * Paging cursor for getShopAndWareHouse. Pull-down resets it to 0, every request sends it, and
     * each successful response replaces it with the server's value.
     */
    private long lastCreateTime = 0;
    /**
     * Compared with a fixed label string. When equal, the title stays the shop title and
     * getShopAndWareHouse keeps only rows of shop type 1.
     */
    private String warnSetting;


    /**
     * Initial search text from the intent, copied into editKeyWord. Requests read the edit box,
     * not this field.
     */
    private String keyWord;
    private TextView searchButton;
    private EditText editKeyWord;


    /**
     * Handle for the last startSerachData request, kept so onDestroy can cancel it. asyncHttpPost1
     * does the same for getShopAndWareHouse.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost1;

    private ImageView clear_input;
    /**
     * Scratch flag inside the success callbacks. A loader sets it to 1 when a response has no
     * rows, so pull-up is turned off. Each success resets it to -1 so the next response starts
     * clean.
     */
    private int mode;
    private Boolean organizationFlag;

    /**
     * Tree input from the "list" extra. It is used only to build mAllNodes.
     */
    private ArrayList<OrganizationAndShopInfoItem> orgOrShopList = new ArrayList<>();
    /**
     * Sorted tree nodes that getParentCode searches. The list is empty if the extra is missing or
     * TreeHelper throws.
     */
    private List<Node> mAllNodes = new ArrayList<>();
    /**
     * Request code for the edit screens opened when showMode is 0.
     */
    private static final int CHILDORGANDSHOPDETAIL = 3;

    private ImageButton add;

    /**
     * Value of the "mode" extra, default 0. With 0, a tap opens an edit screen. With 100, and
     * depFlag and shopFlag both false, the title becomes the organization title. The value is also
     * passed to the adapter.
     */
    private int showMode;

    static final String TAG = "ShopInfo";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView sets Mode.BOTH, so the mode is narrowed to pull-down afterwards. setRefreshing
        // is then the only path in this class that starts the first load, through
        // onPullDownToRefresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_ext);
        showBackbtn();
        initView();
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void initView() {
        // depFlag, shopFlag and organizationFlag default to true, and every other flag defaults to
        // false. A caller that sends no extras gets the organization-or-shop list with no
        // filtering.
        depFlag = getIntent().getBooleanExtra("depFlag", true);
        shopFlag = getIntent().getBooleanExtra("shopFlag", true);
        onlyShopFlag = getIntent().getBooleanExtra("onlyShopFlag", false);
        asynFlag = getIntent().getBooleanExtra("asynFlag", false);
        transferShopFlag = getIntent().getBooleanExtra("transferShopFlag", false);
        directlyShopFlag = getIntent().getBooleanExtra("directlyShopFlag", false);
        shopOrWareHouseFlag = getIntent().getBooleanExtra("shopOrWareHouseFlag", false);
        nextFlag = getIntent().getBooleanExtra("nextFlag", false);
        selfWareHouse = getIntent().getBooleanExtra("selfWareHouse", false);
        notInclude = getIntent().getBooleanExtra("notInclude", false);
        allFlag = getIntent().getBooleanExtra("allFlag", false);
        allOnlyFlag = getIntent().getBooleanExtra("allOnlyFlag", false);
        tmpDataFromId = getIntent().getStringExtra("tmpDataFromId");
        selectOrgId = getIntent().getStringExtra("selectOrgId");
        showMode = getIntent().getIntExtra("mode", 0);
        this.keyWord = getIntent().getStringExtra("keyWord");
        warnSetting = getIntent().getStringExtra("warnSetting");
        organizationFlag = getIntent().getBooleanExtra("organizationFlag", true);

        // Unchecked cast of the serialized extra. A missing extra gives null, which is replaced by
        // an empty list so TreeHelper always gets a non-null input.
        orgOrShopList = (ArrayList<OrganizationAndShopInfoItem>) getIntent().getSerializableExtra("list");
        if (orgOrShopList == null) {
            orgOrShopList = new ArrayList<>();
        }
        // On a reflection error the node tree is left empty. getParentCode then returns "" for
        // every row, and the screen still loads.
        try {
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
        // Title precedence: any of the three shop-only flags wins, then shopOrWareHouseFlag, then
        // the default. Inside the warehouse branch the selfWareHouse title is set last, so it
        // overrides the shop title even when warnSetting matches.
        if(onlyShopFlag ||transferShopFlag||directlyShopFlag){
            setTitleRes(R.string.selectShop);
        }else if(shopOrWareHouseFlag){
            if("提醒设置".equals(warnSetting)){
                setTitleRes(R.string.selectShop);
            }else{
                setTitleRes(R.string.selectShopOrWareHouse);
            }
            if(selfWareHouse){
                setTitleRes(R.string.selectWareHouse);
            }
        }else{
            setTitleRes(R.string.selectOrgOrShop);
            if(!depFlag && !shopFlag && showMode == 100){
                setTitleRes(R.string.selectOrg);
            }
        }
        searchButton = (TextView) findViewById(R.id.search);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        // The add button is looked up through a different R class and hidden, because this screen
        // creates nothing.
        add = (ImageButton) findViewById(com.ralsalor.http.R.id.add);
        add.setVisibility(View.GONE);
        // Shows the clear icon only for a non-empty preset keyword. Later changes are handled by
        // the TextWatcher below.
        if (keyWord != null && !keyWord.equals(""))
            clear_input.setVisibility(View.VISIBLE);


        editKeyWord.setText(keyWord);


        // The adapter holds the same list instance that the loaders mutate. It sees new rows only
        // after notifyDataSetChanged.
        mshopAdapter = new ShopInfoAdapter(this, shopInfoList, tmpDataFromId, showMode);
        mListView.setAdapter(mshopAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Adds a footer item to the inner ListView. The footer sits after the data rows, so it
        // does not shift the position - 1 mapping.
        new ListAddFooterItem(this, mListView.getRefreshableView());
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SelectOrgOrShopActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts from page 1 with a fresh cursor. The loader's page-1
                // branch then clears the old rows before adding new ones.
                currentPage = 1;
                lastCreateTime = 0;
                if(shopOrWareHouseFlag){
                    getShopAndWareHouse();
                }else{
                    startSerachData();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SelectOrgOrShopActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up asks for the next page with the cursor kept from the last response. Rows
                // are appended because currentPage is no longer 1.
                currentPage = currentPage + 1;
                if(shopOrWareHouseFlag){
                    getShopAndWareHouse();
                }else{
                    startSerachData();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With showMode 0, a tap opens an editor: AddChildShopActivity for shop type 2,
                // otherwise AddChildOrganizationActivity. Its result comes back under
                // CHILDORGANDSHOPDETAIL.
                if (showMode == 0) {
                    Intent intent = null;
                    // position - 1 skips the list's header row. A tap on position 1 reads
                    // shopInfoList index 0.
                    if (shopInfoList.get(position - 1).getShopType().shortValue() == 2) {
                        intent = new Intent(SelectOrgOrShopActivity.this, AddChildShopActivity.class);
                        intent.putExtra("shopId", shopInfoList.get(position - 1).getShopId());
                    } else {
                        intent = new Intent(SelectOrgOrShopActivity.this, AddChildOrganizationActivity.class);
                        intent.putExtra("organizationId", shopInfoList.get(position - 1).getShopId());
                    }
                    // 门店entityId
                    if (shopOrWareHouseFlag) {
                        intent.putExtra("shopEntityId", shopInfoList.get(position - 1).getShopEntityId());
                    } else {
                        intent.putExtra("shopEntityId", shopInfoList.get(position - 1).getEntityId());
                    }

                    intent.putExtra("type", shopInfoList.get(position - 1).getShopType());
                    // Maps the row type to the caller's shopType code: row type 2 becomes 1, and
                    // any other type, including 0 for the "All" row, becomes 2.
                    intent.putExtra("shopType", shopInfoList.get(position - 1).getShopType().shortValue() == 2 ?
                            (short) 1 : (short) 2);
                    intent.putExtra("mode", "edit");
                    startActivityForResult(intent, CHILDORGANDSHOPDETAIL);
                } else if (onlyShopFlag || transferShopFlag || directlyShopFlag || shopOrWareHouseFlag) {
                    Intent intent = new Intent();
                    intent.putExtra("organizationId", shopInfoList.get(position-1).getShopId());
                    intent.putExtra("organizationName", shopInfoList.get(position-1).getShopName());
                    intent.putExtra("shopType", shopInfoList.get(position-1).getShopType());
                    intent.putExtra("shopCode", shopInfoList.get(position-1).getCode());
                    intent.putExtra("type", shopInfoList.get(position-1).getShopType());
                    intent.putExtra("shopType", shopInfoList.get(position - 1).getShopType().shortValue() == 2 ?
                            (short) 1 : (short) 2);
                    if(shopOrWareHouseFlag){
                        intent.putExtra("shopEntityId", shopInfoList.get(position-1).getShopEntityId());
                    }else{
                        intent.putExtra("shopEntityId", shopInfoList.get(position-1).getEntityId());
                    }
                    setResult(100, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // The target action comes from the "class" extra. CLEAR_TOP with SINGLE_TOP
                    // returns to an existing instance of that screen if one is in the task,
                    // instead of stacking a new one.
                    intent.setAction(getIntent().getStringExtra("class"));
                    intent.putExtra("organizationId", shopInfoList.get(position-1).getShopId());
                    intent.putExtra("organizationName", shopInfoList.get(position-1).getShopName());
                    intent.putExtra("shopEntityId", shopInfoList.get(position-1).getEntityId());
                    intent.putExtra("hierarchyCode", shopInfoList.get(position-1).getHierarchyCode());
                    intent.putExtra("joinMode", shopInfoList.get(position-1).getJoinMode());
                    // Echoes the caller's "target" extra back, defaulting to 1 when absent.
                    intent.putExtra("target", getIntent().getIntExtra("target", 1));
                    intent.putExtra("type", shopInfoList.get(position-1).getShopType());
                    intent.putExtra("shopType", shopInfoList.get(position - 1).getShopType().shortValue() == 2 ?
                            (short) 1 : (short) 2);
                    intent.putExtra("entityId", shopInfoList.get(position-1).getEntityId());
                    intent.putExtra("shopCode", shopInfoList.get(position-1).getCode());
                    // The parent code is resolved from the node tree passed in the "list" extra,
                    // not from the server response.
                    intent.putExtra("parentCode", getParentCode(shopInfoList.get(position-1)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });

        searchButton.setOnClickListener(this);
        // Only onTextChanged matters here: it hides the clear icon when the box becomes empty and
        // shows it otherwise. Searching is started separately by the button or the Enter key.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 分页查询机构或门店
     */
    private void startSerachData() {
        RequestParameter parameter = new RequestParameter(true);
        // URL precedence is onlyShopFlag, then transferShopFlag, then directlyShopFlag, then the
        // in-branch list. For example, onlyShopFlag and directlyShopFlag both true still query
        // SHOPLIST.
        parameter
                .setUrl(onlyShopFlag ? Constants.SHOPLIST : (transferShopFlag ? Constants.TRANSFERLIST : (
                directlyShopFlag ? Constants.DIRECTIY_LIST : Constants.SELECT_IN_BRANCH)));
        // With entity model 2 and no current shop, the request is scoped by the organization id.
        // Otherwise it uses the current shop's id, sent as "shopId" for transfers and as
        // "organizationId" in all other cases.
        if (RetailApplication.getEntityModel().intValue() == 2 &&
                RetailApplication.getShopVo() == null) {
            parameter.setParam("organizationId", RetailApplication.getOrganizationVo().getId());
        } else {
            if (transferShopFlag) {
                parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
            } else {
                parameter.setParam("organizationId", RetailApplication.getShopVo().getShopId());
            }
        }
        parameter.setParam("currentPage", currentPage);
        // The live edit-box text is sent, so a search uses whatever is typed now, not the initial
        // keyWord extra.
        parameter.setParam("keyWord", editKeyWord.getText().toString());
        parameter.setParam("depFlag", depFlag);
        parameter.setParam("shopFlag", shopFlag);

        asyncHttpPost = new AsyncHttpPost(SelectOrgOrShopActivity.this, parameter,
                OrganizationAndShopListReturnBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        OrganizationAndShopListReturnBo result = (OrganizationAndShopListReturnBo) object;
                        if (null != result) {
                            pageSize = result.getPageSize();
                            List<OrgOrShopVo> sonList = result.getSonList();
                            // A null or zero page size is treated as "no data": the rows are
                            // cleared and pull-up is turned off, even when paging past page 1.
                            if (pageSize != null && pageSize != 0) {
                                if (currentPage == 1) {
                                    shopInfoList.clear();
                                    // On page 1 an "All" row is inserted first, with empty ids,
                                    // type 0 and join mode 1, when directlyShopFlag, allFlag or
                                    // allOnlyFlag is set.
                                    if(directlyShopFlag||allFlag||allOnlyFlag){
                                        shopInfoList.add(new ShopInfoItem(
                                                "",
                                                getResources().getString(R.string.all),
                                                "",
                                                "",
                                                Short.valueOf((short) 0),
                                                "",
                                                1,
                                                ""));
                                    }
                                }
                                if (null != sonList && sonList.size() > 0) {
                                    for (int i = 0; i < sonList.size(); i++) {
                                        // When asynFlag or allOnlyFlag is set, the entry whose id
                                        // equals the logged-in organization's id is skipped. With
                                        // both flags false, every entry passes this check.
                                        if (((asynFlag || allOnlyFlag) && !RetailApplication
                                                .getOrganizationVo().getId().equals(sonList.get(i).getId()))
                                                || (!asynFlag && !allOnlyFlag)) {
                                            if (organizationFlag) {//不过滤总部
                                                shopInfoList.add(
                                                        new ShopInfoItem(sonList.get(i).getId(),
                                                                         sonList.get(i).getName(),
                                                                         sonList.get(i).getParentId(),
                                                                         (sonList.get(i).getType().shortValue() == 2 ? getResources()
                                                                                 .getString(R.string.shop_code)
                                                                                                                     : getResources().getString(R.string.organization_code))
                                                                         + sonList.get(i).getCode(),
                                                                         sonList.get(i).getType(), sonList.get(i).getHierarchyCode(),
                                                                         sonList.get(i).getJoinMode(),
                                                                         sonList.get(i).getEntityId()));
                                            } else {
                                                // With organizationFlag false, entries whose
                                                // hierarchy code is "001" are left out. All others
                                                // are added the same way as in the branch above.
                                                if (!sonList.get(i).getHierarchyCode().equals("001") && !organizationFlag) {
                                                    shopInfoList
                                                            .add(new ShopInfoItem(sonList.get(i).getId(),
                                                                                  sonList.get(i).getName(),
                                                                                  sonList.get(i).getParentId(),
                                                                                  (sonList.get(i).getType().shortValue()
                                                                                          == 2 ? getResources()
                                                                                          .getString(R.string.shop_code)
                                                                                               : getResources().getString(R.string.organization_code))
                                                                                          + sonList.get(i).getCode(),
                                                                                  sonList.get(i).getType(), sonList.get(i).getHierarchyCode(),
                                                                                  sonList.get(i).getJoinMode(),
                                                                                  sonList.get(i).getEntityId()));
                                                }
                                            }
                                        }
                                    }
                                    mshopAdapter.notifyDataSetChanged();
                                    // Rows arrived, so pull-up is re-enabled in case an earlier
                                    // empty page had turned it off.
                                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    mshopAdapter.notifyDataSetChanged();
                                    // An empty page marks the end of the data. mode 1 makes the
                                    // code below switch the list to pull-down only.
                                    mode = 1;
                                }
                            } else {
                                shopInfoList.clear();
                                mshopAdapter.notifyDataSetChanged();
                                mode = 1;
                            }
                            // onRefreshComplete runs before the mode change, so the spinner stops
                            // even when pull-up is being turned off.
                            mListView.onRefreshComplete();
                            if (mode == 1) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure only the spinner is stopped. The rows, page counter and mode
                        // stay as they were, so a pull-up after a failed request skips a page
                        // number.
                        mListView.onRefreshComplete();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * 获取门店或仓库
     */
    private void getShopAndWareHouse() {
        RequestParameter parameter = new RequestParameter(true);
        // URL precedence: selfWareHouse picks the warehouse list, otherwise nextFlag picks the
        // next-level shop/warehouse list, otherwise the general shop/warehouse list.
        parameter.setUrl(selfWareHouse ? Constants.WAREHOUSE_GETWAREHOUSELIST :
        		(nextFlag ?  Constants.NEXT_SHOP_WAREHOUSE_LIST : Constants.SHOP_WAREHOUSE_LIST));
        // A non-empty selectOrgId from the caller scopes the query. Without it, the scope falls
        // back to the logged-in organization or shop, as in startSerachData.
        if (StringUtils.isEmpty(selectOrgId)) {
            if (RetailApplication.getEntityModel().intValue() == 2 &&
                    RetailApplication.getShopVo() == null) {
                parameter.setParam("orgId", RetailApplication.getOrganizationVo().getId());
            } else {
                parameter.setParam("orgId", RetailApplication.getShopVo().getShopId());
            }
        } else {
            parameter.setParam("orgId", selectOrgId);
        }
        parameter.setParam("keyWord", editKeyWord.getText().toString());
        parameter.setParam("currentPage", currentPage);
        // The cursor and the page number are both sent. The cursor is 0 on the first page and then
        // carries the value from the previous response.
        parameter.setParam("lastCreateTime", lastCreateTime);
        parameter.setParam("notInclude", notInclude);
        parameter.setParam("selfWareHouse", selfWareHouse);
        asyncHttpPost1 = new AsyncHttpPost(SelectOrgOrShopActivity.this, parameter,
                ShopListReturnBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        ShopListReturnBo result = (ShopListReturnBo) object;
                        if (null != result) {
                            pageSize = result.getPageCount();
                            List<AllShopVo> sonList = new ArrayList<>();
                            // Warehouse rows are converted to AllShopVo with shop type forced to
                            // 2. They then go through the same row-building loop as shops.
                            if (selfWareHouse) {
                                List<WareHouseVo> wareHouseList = result.getWareHouseList();
                                if (null != wareHouseList && wareHouseList.size() > 0) {
                                    AllShopVo allShopVo = null;
                                    for (WareHouseVo wareHouseVo : wareHouseList) {
                                        allShopVo = new AllShopVo();
                                        allShopVo.setShopId(wareHouseVo.getWareHouseId());
                                        allShopVo.setShopName(wareHouseVo.getWareHouseName());
                                        allShopVo.setShopType((short) 2);
                                        allShopVo.setCode(wareHouseVo.getWareHouseCode());
                                        sonList.add(allShopVo);
                                    }
                                }
                            } else {
                                sonList = result.getAllShopList();
                            }
                            // The server's cursor is saved before the rows are processed, so the
                            // next pull-up continues from this response.
                            lastCreateTime = result.getLastCreateTime();
                            if (currentPage == 1) {
                                shopInfoList.clear();
                                // Only allFlag adds the "All" row here. directlyShopFlag and
                                // allOnlyFlag have no effect on this list.
                                if(allFlag){
                                    shopInfoList.add(new ShopInfoItem("",
                                            getResources().getString(R.string.all),
                                            "",
                                            "",
                                            Short.valueOf((short) 0),
                                            "",
                                            1,
                                            ""));
                                }
                            }
                            if (null != sonList && sonList.size() > 0) {
                                for (int i = 0; i < sonList.size(); i++) {

                                    // When warnSetting matches, only rows of shop type 1 are kept.
                                    // Every other row is skipped.
                                    if("提醒设置".equals(warnSetting)) {
                                        if (sonList.get(i).getShopType().shortValue() == 1) {
                                            shopInfoList
                                                    .add(new ShopInfoItem(sonList.get(i).getShopId(),
                                                            sonList.get(i).getShopName(),
                                                            sonList.get(i).getParentId(),
                                                            (sonList.get(i).getShopType().shortValue()
                                                                    == 2 ? getResources()
                                                                    .getString(R.string.store_code)
                                                                    : getResources().getString(R.string.shop_code))
                                                                    + sonList.get(i).getCode(),
                                                            sonList.get(i).getShopType().shortValue() == 2 ? (short) 1 : (short) 2,
                                                            sonList.get(i).getHierarchyCode(),
                                                            sonList.get(i).getJoinMode(),
                                                            sonList.get(i).getEntityId(),
                                                            sonList.get(i).getShopEntityId()));
                                        }
                                    } else {
                                        shopInfoList
                                                .add(new ShopInfoItem(sonList.get(i).getShopId(),
                                                                      sonList.get(i).getShopName(),
                                                                      sonList.get(i).getParentId(),
                                                                      (sonList.get(i).getShopType().shortValue()
                                                                              == 2 ? getResources()
                                                                              .getString(R.string.store_code)
                                                                                   : getResources().getString(R.string.shop_code))
                                                                              + sonList.get(i).getCode(),
                                                                      sonList.get(i).getShopType().shortValue() == 2 ? (short) 1 : (short) 2,
                                                                      sonList.get(i).getHierarchyCode(),
                                                                      sonList.get(i).getJoinMode(),
                                                                      sonList.get(i).getEntityId(),
                                                                      sonList.get(i).getShopEntityId()));
                                    }
                                }
                                // Pull-up is turned back on after a page with rows. An empty page
                                // sets mode 1, which turns pull-up off below.
                                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                mode = 1;
                            }
                            // This always refreshes the adapter, so a cleared page 1 with no rows
                            // is shown as empty.
                            mshopAdapter.notifyDataSetChanged();
                            mListView.onRefreshComplete();
                            if (mode == 1) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the spinner is stopped. The cursor and rows keep their previous
                        // values.
                        mListView.onRefreshComplete();
                    }
                });
        asyncHttpPost1.execute();
    }

    @Override
    public void onClick(View v) {
        // The search button restarts from page 1 and narrows the list to pull-down. setRefreshing
        // then starts the load through onPullDownToRefresh, which also resets the cursor.
        if (v == searchButton) {
            currentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        } else if (v == clear_input) {
            // Clearing the text does not reload the list. The old results stay until the next
            // search or pull-down.
            editKeyWord.setText("");
            clear_input.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so a late callback does not touch the list after the
        // activity is destroyed. Either handle is null if its loader never ran.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
       // Enter behaves like the search button and consumes the key. Other keys return false so the
       // EditText handles them normally.
       if(keyCode == KeyEvent.KEYCODE_ENTER) {
          currentPage = 1;
          mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          mListView.setRefreshing();
          return true;
       }
        return false;
    }

    /**
     * Resolves the parent code only for rows of type 2. It returns the code of the parent of the
     * first node with the same id that has a parent, and "" for any other type or when nothing
     * matches.
     */
    private String getParentCode(ShopInfoItem item){
        if(item.getShopType().shortValue() == 2){
            for(Node node:mAllNodes){
                if(node.getParent()!=null && node.getId().equals(item.getShopId())){
                    return node.getParent().getCode();
                }
            }
        }
        return "";
    }
}
