/*
 * Lets the user pick goods in bulk from a pull-to-refresh list that starts from a result list
 * handed over through RetailApplication.objMap, pages further results from the goods-list service,
 * and narrows them by typed code, scanned code or a category chosen in a right-side drawer.
 * searchGoodsVoList and goodsSelectStatus are kept index-aligned: every fetch that appends goods
 * appends one false flag per good, and a fetch made with a null createTime clears both first. The
 * adapter calls setTitleRightView, so the title button becomes a confirm button once anything is
 * selected. Confirming passes the selection to RoleCommissionGoodsBatchActivity when the
 * "commissionAdd" flag is set, then closes this screen and StoreOrderAddGoodsActivity.instance.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.setting.RoleCommissionGoodsBatchActivity;
import com.ralsalor.retail.app.manage.adapter.GoodsSortListForMenuAdapter;
import com.ralsalor.retail.app.manage.adapter.StoreCollectBatchAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.util.StringUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * 库存采集 商品选择 批量
 */
public class StoreCollectBatchActivity extends GoodsManagerBaseActivity implements View.OnClickListener,
        OnItemClickListener, StoreCollectBatchAdapter.ChangeRightView {

    private PullToRefreshListView    goodsListView;

    private StoreCollectBatchAdapter adapter;
    private TextView                 rightTv;
    /**
     * Shared with the adapter and taken from RetailApplication.objMap; fetch results are appended
     * to or replace this same list, so the adapter sees them after notifyDataSetChanged.
     */
    private List<GoodsVo>            searchGoodsVoList;

    private ImageView                scan, clear_input;
    private TextView                 search;

    /**
     * One flag per entry of searchGoodsVoList, same index; any code that adds or clears goods must
     * do the same here, or getGoods and selectAll will read the wrong index or run out of range.
     */
    private List<Boolean>            goodsSelectStatus;

    /** 中间展示布局控件 */
    private LinearLayout             linearLayout1;
    /** 扫描 */
    private EditText                 input;
    /**
     * Chooses which request key carries barCode: true after a scan sends "barCode", false after a
     * typed search sends "searchCode". Picking a category leaves it unchanged.
     */
    private boolean                  isScan             = false;

    /**
     * Paging cursor for the goods-list request; null means "first page", which makes the success
     * callback replace the list instead of appending to it.
     */
    private Long                     createTime;
    private String                   shopId;

    private String                   barCode;
    /**
     * Null means all goods (searchType 1); "noCategory" is sent to the server as categoryId "0".
     */
    private String                   categoryId;
    private MenuDrawer               mMenu;
    private ListView                 sortList;

    private GoodsSortListForMenuAdapter      categoryAdapter;

    private ArrayList<CategoryVo>    categorys;

    /**
     * Filled by getGoods with the ids of the selected goods and passed on in the commission flow.
     */
    private ArrayList<String> goodIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer opens from the right and hosts the category list; the screen's own layout is
        // inflated into its content view below.
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        mMenu.setContentView(R.layout.goods_manager_title_layout);
        mMenu.setMenuView(R.layout.activity_goods_sort_menu);
        mMenu.findViewById(R.id.fenlei).setVisibility(View.GONE);
        sortList = (ListView) mMenu.findViewById(com.ralsalor.retail.member.R.id.goods_sort_list);
        categorys = new ArrayList<CategoryVo>();
        categoryAdapter = new GoodsSortListForMenuAdapter(this, categorys);
        addFooter(sortList, true);// 判断是否需要加载footer
        sortList.setAdapter(categoryAdapter);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Closes the drawer, then restarts the search for the chosen category: the null
                // createTime makes the next result replace the list, and the typed code is
                // dropped.
                mMenu.toggleMenu();
                goodsListView.setMode(Mode.BOTH);
                createTime = null;
                input.setText("");
                barCode = "";
                // Reads the categorys field rather than a captured list, so it stays in step after
                // getCategoryList replaces that list and the adapter. The "全部" entry at index 0
                // has a null id, so choosing it searches all goods.
                categoryId = categorys.get(position).getCategoryId();
                getMoreData();

            }
        });

        FrameLayout fl = (FrameLayout) mMenu.findViewById(R.id.body);
        fl.requestFocus();
        // -1 means no custom background has been set, so the layout's default one is kept.
        if (RetailApplication.mBgId != -1) {
            fl.setBackgroundResource(RetailApplication.mBgId);
        }
        getLayoutInflater().inflate(R.layout.activity_store_collect_history_batch, fl, true);
        setTitleRes(R.string.Choose_goods);
        setCancel();
        setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));

        // 控件
        findViews();
        // 初始化数据
        initData();
        // 添加监听
        addListener();
        // Fetches only when the caller passed goods. A createTime extra then makes this load the
        // next page after them; without one the cursor is null and the list is reloaded from the
        // start.
        if (searchGoodsVoList.size() > 0) {
            getMoreData();
        }
    }

    private void findViews() {
        rightTv = (TextView) findViewById(R.id.title_right);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout1.setVisibility(View.VISIBLE);
        scan = (ImageView) findViewById(R.id.scan);
        search = (TextView) findViewById(R.id.search);
        input = (EditText) findViewById(R.id.input);
        clear_input = (ImageView) findViewById(R.id.clear_input);

        goodsListView = (PullToRefreshListView) findViewById(R.id.goodsList);
        goodsListView.getRefreshableView().setFooterDividersEnabled(false);
        // Gives the goods list its footer; the returned object is not kept.
        new ListAddFooterItem(this, goodsListView.getRefreshableView());
    }

    /**
     * 添加监听
     */
    private void addListener() {
        goodsListView.setOnItemClickListener(this);
        findViewById(R.id.not).setOnClickListener(this);
        findViewById(R.id.all).setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        scan.setOnClickListener(this);
        search.setOnClickListener(this);
        clear_input.setOnClickListener(this);
        goodsListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreCollectBatchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts from the first page; pull-up below keeps the cursor
                // and appends.
                createTime = null;
                getMoreData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreCollectBatchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getMoreData();
            }
        });
        // Only shows the clear icon while the search box holds text and hides it once the box is
        // empty.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int befor, int count) {
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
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
        // Until something is selected, the title button opens the category drawer;
        // setTitleRightView later swaps this listener for the confirm handler in onClick.
        rightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(categorys==null || categorys.size()==0){
                    // The list is loaded on first use, and its success callback opens the drawer
                    // itself.
                    getCategoryList();
                }else {
                    mMenu.toggleMenu();
                }
            }
        });
    }

    /**
     * 初始化一些成员属性
     */
    private void initData() {
        goodIds=new ArrayList<>();
        goodsSelectStatus = new ArrayList<Boolean>();
        // Precondition: the caller must have stored a list under this key, because size() is
        // called on it directly; onDestroy removes the entry again.
        searchGoodsVoList = (List<GoodsVo>) RetailApplication.objMap.get("searchGoodsVoList");
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        barCode = getIntent().getStringExtra("searchCode");
        // 0 is the default used when the extra is absent and is turned into null, the "first page"
        // cursor; for example, no extra gives 0, so createTime stays null.
        createTime = getIntent().getLongExtra("createTime", 0) == 0 ? null : getIntent().getLongExtra("createTime", 0);
        if (searchGoodsVoList.size() == 0) {
            // With no goods there is nothing to page after, so only pull-down is offered.
            goodsListView.setMode(Mode.PULL_FROM_START);
        }
        for (int i = 0; i < searchGoodsVoList.size(); i++) {
            goodsSelectStatus.add(false);
        }
        adapter = new StoreCollectBatchAdapter(this, searchGoodsVoList, goodsSelectStatus, this);
        goodsListView.setAdapter(adapter);
    }

    private void selectAll(boolean cs) {
        for (int i = 0; i < searchGoodsVoList.size(); i++) {
            goodsSelectStatus.set(i, cs);
        }
    }

    /**
     * Same loop as selectAll; the value passed in decides the state, and R.id.not passes false.
     */
    private void notSelectAll(boolean cs) {
        for (int i = 0; i < searchGoodsVoList.size(); i++) {
            goodsSelectStatus.set(i, cs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the shared list from the application map, then cancels any request still held,
        // so neither callback runs against this finished screen.
        RetailApplication.objMap.remove("searchGoodsVoList");
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if(asyncHttpPost2!=null){
            asyncHttpPost2.cancel();
        }

    }

    private AsyncHttpPost asyncHttpPost2;
    private AsyncHttpPost asyncHttpPost1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.all:
            selectAll(true);
            adapter.notifyDataSetChanged();
            break;
        case R.id.not:
            notSelectAll(false);
            adapter.notifyDataSetChanged();
            break;
        // Reached only while something is selected, because setTitleRightView routes rightTv to
        // this listener only then.
        case R.id.title_right:
            List<GoodsVo> selectGoods = getGoods();
            int size = selectGoods.size();
            if (size == 0) {
                ToastUtil.showShortToast(this, getString(R.string.CHOOSE_SOMETHING));
                return;
            }
            // Caps one batch at 200 goods; the error text depends on whether the logged-in
            // industry kind is 101.
            if (size > 200) {
                ErrDialog d = new ErrDialog(this, LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                        .intValue() == 101 ? getString(R.string.adjustment_style_exceed)
                        : getString(R.string.adjustment_goods_exceed));
                d.show();
                return;
            }else {
                if(!StringUtils.isEmpty(getIntent().getStringExtra("flag"))&&getIntent().getStringExtra("flag").equals("commissionAdd")){
                    List<RoleCommissionDetailVo> roleCommissionDetailVos = new ArrayList<RoleCommissionDetailVo>();
                    if(searchGoodsVoList != null && searchGoodsVoList.size() > 0){
                        for (int i = 0; i < size; i++) {
                            GoodsVo goodsVo = selectGoods.get(i);
                            RoleCommissionDetailVo roleCommissionDetailVo = new RoleCommissionDetailVo();
                            roleCommissionDetailVo.setGoodsId(goodsVo.getGoodsId());
                            roleCommissionDetailVo.setGoodsName(goodsVo.getGoodsName());
                            // Either barcode getter may hold the value; the lower-case one wins
                            // when it is not null.
                            String barCode = goodsVo.getBarcode() == null ? goodsVo.getBarCode() : goodsVo.getBarcode();
                            roleCommissionDetailVo.setGoodsBar(barCode);
                            // Each selected good starts with a zero commission ratio and is marked
                            // as an addition.
                            roleCommissionDetailVo.setCommissionRatio(new BigDecimal("0"));
                            roleCommissionDetailVo.setOperateType("add");
                            roleCommissionDetailVos.add(roleCommissionDetailVo);
                        }
                    }
                    Intent intent = new Intent(this, RoleCommissionGoodsBatchActivity.class);
                    intent.putExtra("roleCommissionDetailVos", (ArrayList<RoleCommissionDetailVo>) roleCommissionDetailVos);
                    intent.putExtra("goodIds",goodIds);
                    startActivity(intent);
                }
                // Closes both this screen and the goods-adding screen whether or not the
                // commission flow ran.
                finish();
                StoreOrderAddGoodsActivity.instance.finish();
            }
            break;
        case R.id.scan:
            // 扫码
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            // The answer comes back in onActivityResult, which does not check this request code.
            startActivityForResult(intent, 10087);
            break;
        case R.id.search:
            // 创建时间设置为null，标记重新获取商品列表
            createTime = null;
            isScan = false;
            barCode = input.getText().toString();

            // Unlike the scan and category paths, this path does not call getMoreData directly; it
            // puts the list into the refreshing state with pull-up turned off.
            goodsListView.setMode(Mode.PULL_FROM_START);
            goodsListView.setRefreshing();
            break;
        case R.id.clear_input:
            input.setText("");
            clear_input.setVisibility(View.GONE);
            break;
        case R.id.title_left:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 确认按钮，返回选中的商品列表数据
     */
    private List<GoodsVo> getGoods() {
        List<GoodsVo> selectGoods = new ArrayList<GoodsVo>();
        for (int i = 0; i < searchGoodsVoList.size(); i++) {
            // Walks both index-aligned lists together. For example, flags [false, true, true]
            // return goods 1 and 2 and add their two ids to goodIds.
            if (goodsSelectStatus.get(i)) {
                selectGoods.add(searchGoodsVoList.get(i));
                goodIds.add(searchGoodsVoList.get(i).getGoodsId());
            }
        }
        return selectGoods;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the row's checkbox only; this method itself does not write goodsSelectStatus.
        CheckBox cs = (CheckBox) view.findViewById(R.id.good_checkbox);
        cs.setChecked(!cs.isChecked());
    }

    private void getMoreData() {

        RequestParameter pm = new RequestParameter(true);
        pm.setUrl(Constants.GOODS_LIST_URL);
        pm.setParam("shopId", shopId);
        pm.setParam("createTime", createTime);
        // categoryFlg carries the raw category id, including null or "noCategory", while
        // categoryId below carries the value the server filters on.
        pm.setParam("categoryFlg", categoryId);
        if (isScan) {
            pm.setParam("barCode", barCode);
        } else {
            pm.setParam("searchCode", barCode);
        }
        pm.setParam("searchType", 1);
        // For example, categoryId "noCategory" gives searchType 2 with categoryId "0", and a null
        // categoryId keeps searchType 1 with no categoryId sent.
        if (categoryId != null) {// searchType 1是查全部，2是查分类
            pm.setParam("searchType", 2);
            if (!"noCategory".equals(categoryId)) {
                pm.setParam("categoryId", categoryId);
            } else {
                pm.setParam("categoryId", "0");
            }
        }
        asyncHttpPost1 = new AsyncHttpPost(this, pm, GoodsSearchBo.class, false, new RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                goodsListView.onRefreshComplete();
                GoodsSearchBo searchGoods = (GoodsSearchBo) data;
                if (searchGoods != null) {
                    // This local variable shadows the field, hence the explicit
                    // StoreCollectBatchActivity.this below.
                    Long createTime = searchGoods.getCreateTime();
                    List<GoodsVo> goodsVoList = searchGoods.getGoodsVoList();
                    // A null cursor marks a fresh search, so old goods and their flags are dropped
                    // together before the new page is added.
                    if (StoreCollectBatchActivity.this.createTime == null) {
                        searchGoodsVoList.clear();
                        goodsSelectStatus.clear();
                    }
                    if (goodsVoList != null && goodsVoList.size() > 0) {
                        // The cursor only moves on when the page holds goods, and pull-up stays
                        // possible only then; an empty page switches back to pull-down only,
                        // ending paging.
                        StoreCollectBatchActivity.this.createTime = createTime; // 上次搜索的创建时间
                        goodsListView.setMode(Mode.BOTH);
                        searchGoodsVoList.addAll(goodsVoList);
                        for (int i = 0; i < goodsVoList.size(); i++) {
                            // Appends one unselected flag per new good to keep the two lists
                            // aligned.
                            goodsSelectStatus.add(false);
                        }
                    } else {
                        goodsListView.setMode(Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFail(Exception ex) {
                // On failure only the refresh indicator is stopped; the list and the cursor stay
                // as they were.
                goodsListView.onRefreshComplete();
            }
        });
        asyncHttpPost1.execute();

    }

    /**
     * 扫码返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan changes nothing. A successful scan restarts from the first page with
        // the scanned code and switches the request key to "barCode".
        if (resultCode == RESULT_OK) {
            createTime = null;
            barCode = data.getStringExtra("deviceCode");
            input.setText(barCode);
            isScan = true;
            getMoreData();
        }
    }
    /**
     * 获取商品类型列表
     */
    private void getCategoryList() {

        RequestParameter pm = new RequestParameter(true);
        pm.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        // Asks the server to include an uncategorised entry alongside the real categories.
        pm.setParam("hasNoCategory", true); //区分未分类
        asyncHttpPost2 = new AsyncHttpPost(StoreCollectBatchActivity.this, pm, CategoryBo.class,
                false, new RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                CategoryBo categoryBo = (CategoryBo) data;
                categorys = categoryBo.getCategoryList();
                if (categorys == null) {
                    categorys = new ArrayList<CategoryVo>();
                }
                CategoryVo categoryVo = new CategoryVo();
                categoryVo.setCategoryId(null);
                categoryVo.setName("全部");
                // Puts the "all goods" entry with a null id first, so choosing it clears the
                // category filter in the menu's click handler.
                categorys.add(0,categoryVo);
                sortList.setAdapter(new GoodsSortListForMenuAdapter(StoreCollectBatchActivity.this, categorys));

                mMenu.toggleMenu();
            }
            @Override
            public void onFail(Exception ex) {
            }
        });
        asyncHttpPost2.execute();
    }

    @Override
    public void setTitleRightView() {
        // The first selected flag sets the confirm button and stops the loop; each unselected flag
        // before it resets the category button. For example, [false, false, true] sets the
        // category button twice, then confirm. An empty list changes nothing.
        for (int i = 0; i < goodsSelectStatus.size(); i++) {
            if (goodsSelectStatus.get(i).equals(true)) {
                setRightBtn(R.drawable.sure, "");
                rightTv.setOnClickListener(this);
                break;
            } else {
                setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
                rightTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(categorys==null || categorys.size()==0){
                            getCategoryList();
                        }else {
                            mMenu.toggleMenu();
                        }
                    }
                });

            }
        }
    }
}
