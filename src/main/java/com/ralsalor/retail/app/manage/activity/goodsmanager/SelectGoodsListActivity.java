/*
 * Goods picker screen: it lists goods from a paged server search and returns the tapped item's
 * goodsId to the caller with result code 200. The search is filtered by typed text, a scanned
 * barcode or a category from a right-side drawer. Each filter change clears the others, limits the
 * list to pull-down and calls setRefreshing; the pull-down listener nulls createTime and getResult
 * fetches the first page. Pull-up fetches the next page with the createTime from the last
 * response. A second request loads the drawer's categories on create and on every resume.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.adapter.GoodsListSelectAdapter;
import com.ralsalor.retail.app.manage.adapter.GoodsSortListForMenuAdapter;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.SearchView;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * onClick handles the title category button, the scan button and the batch button; onItemClick
 * handles taps on the goods list.
 */
public class SelectGoodsListActivity extends GoodsManagerBaseActivity implements OnClickListener,OnItemClickListener{

    /**
     * asyncHttpPost1 holds the latest goods search and asyncHttpPost2 the latest category load;
     * each new request overwrites its field.
     */
    private AsyncHttpPost asyncHttpPost1,asyncHttpPost2;
    
    private String shopId;
    
    private PullToRefreshListView goodsListView;
    
    private GoodsListSelectAdapter adapter;
    
    /**
     * The adapter is built on this instance; responses clear it or append to it but never replace
     * it, so the adapter keeps showing it.
     */
    private List<GoodsVo> searchGoodsVoList = new ArrayList<GoodsVo>();
    /** createTime 作为分页的条件 ***/
    private Long createTime = null;
    /**
     * getResult sends barCode only when isScan is true and searchCode only when it is false; both
     * fields can hold values at the same time.
     */
    private String barCode;
    private String searchCode;
    /**
     * Sent as toShopId, and only when shareFlg selects the call-in goods endpoint.
     */
    private String inShopId;
    
    /**
     * null means no category filter and searchType 1; the 全部 entry added to the drawer has a null
     * id, so choosing it clears the filter.
     */
    private String categoryId;
    
    //是否是来自仓库调拨
    private Boolean checkFlg;
    
//    是否串货开启 
    private Boolean shareFlg;

    //供应商商品标识
    private Boolean isMicorGoods;

    private GoodsSortListForMenuAdapter categoryAdapter;
    
    private ListView sortList;
    
    /**
     * Replaced as a whole by each category response; the drawer click handler reads this field, so
     * positions line up with the adapter set from that same response.
     */
    private ArrayList<CategoryVo> categorys;
    
    private MenuDrawer mMenu;
    
    private SearchView mSearchView;
    
    /**
     * Picks which code getResult sends; only a successful scan result sets it to true.
     */
    private boolean isScan;
    

    @SuppressWarnings("rawtypes")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /********************* 商品目录 ****************************/
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        // The drawer owns the content view: the title layout is set on mMenu, and the list layout
        // is later inflated into its body frame.
        mMenu.setContentView(R.layout.goods_manager_title_layout);
        mMenu.setMenuView(R.layout.activity_goods_sort_menu);
        mMenu.findViewById(R.id.fenlei).setVisibility(View.GONE);
        sortList = (ListView) mMenu.findViewById(R.id.goods_sort_list);
        categorys = new ArrayList<CategoryVo>();
        categoryAdapter = new GoodsSortListForMenuAdapter(this, categorys);
        // 商品目录
        addFooter(sortList, true);
        sortList.setAdapter(categoryAdapter);
        FrameLayout body = (FrameLayout) mMenu.findViewById(R.id.body);
        body.requestFocus();
        // An mBgId of -1 means no custom background, so the frame keeps its layout default.
        if (RetailApplication.mBgId != -1) {
            body.setBackgroundResource(RetailApplication.mBgId);
        }

        this.getLayoutInflater().inflate(R.layout.activity_select_goods_list_batch, body, true);

        setTitleRes(R.string.Choose_goods);
        setBack();
        setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
       
        shopId = getIntent().getStringExtra("shopId");
        inShopId = getIntent().getStringExtra("inShopId");
        // checkFlg and shareFlg default to false when the caller omits them, which selects the
        // plain goods list endpoint and the shop id from the app's current entity.
        checkFlg = getIntent().getBooleanExtra("checkFlg",false);
        shareFlg = getIntent().getBooleanExtra("shareFlg",false);
        isMicorGoods = getIntent().getBooleanExtra("isMicorGoods", false);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mSearchView.getSearchInput().setHint(R.string.bar_code);
        mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        adapter = new GoodsListSelectAdapter(this, searchGoodsVoList);
        goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
        goodsListView.getRefreshableView().setFooterDividersEnabled(false);
        goodsListView.setAdapter(adapter);
        // Only pull-down is allowed until a page with goods arrives; getResult then switches to
        // BOTH so pull-up paging works.
        goodsListView.setMode(Mode.PULL_FROM_START);
        new ListAddFooterItem(this, goodsListView.getRefreshableView());
        goodsListView.setOnItemClickListener(this);
        
        findViewById(R.id.scan).setVisibility(View.VISIBLE);
        findViewById(R.id.batch).setVisibility(View.VISIBLE);
        findViewById(R.id.scan).setOnClickListener(this);
        findViewById(R.id.batch).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        
        // onResume, which follows onCreate, requests categories too, so on first start two
        // category requests run.
        getCategoryList();

        sortList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a category closes the drawer and drops the text and scan filters, so
                // only the category applies.
                mMenu.toggleMenu();
                mSearchView.getSearchInput().setText("");
                barCode = null;
                searchCode = null;
                isScan = false;
                categoryId = categorys.get(position).getCategoryId();
                goodsListView.setMode(Mode.PULL_FROM_START);
                goodsListView.setRefreshing();

            }
        });
        // 右侧搜索点击事件
        mSearchView.setRightClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                searchCode = mSearchView.getContent();
                // A text search drops the category; barCode keeps its value but is not sent,
                // because isScan is false.
                categoryId = null;
                isScan = false;
                goodsListView.setMode(Mode.PULL_FROM_START);
                goodsListView.setRefreshing();
            }
        });
        mSearchView.setLeftClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // 打开扫描界面扫描条形码或二维码
                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(SelectGoodsListActivity.this, MipcaActivityCapture.class);
                // 清空栈顶的activity，重新加载
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 300 is the request code that onActivityResult handles; the title scan button
                // uses it too.
                startActivityForResult(openCameraIntent, 300);
            }
        });
        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 顶部刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SelectGoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A null createTime marks a first-page load, so onSuccess empties the list before
                // it adds results.
                createTime = null;
                getResult(isScan);
            }

            // 底部刷新
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 设置刷新的Label
                String label = DateUtils.formatDateTime(SelectGoodsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps createTime, so the request continues from the last loaded page.
                getResult(isScan);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent request of each kind, because each new request replaces the
        // one held in its field.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        getCategoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_right:
            
            mMenu.toggleMenu();
            break;
        case R.id.scan:
            // 打开扫描界面扫描条形码或二维码
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(SelectGoodsListActivity.this, MipcaActivityCapture.class);
            // 清空栈顶的activity，重新加载
            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(openCameraIntent, 300);
            break;
        case R.id.batch:
            Intent intent = new Intent();
            intent.setClass(SelectGoodsListActivity.this, SelectGoodsListBatchActivity.class);
            // The batch screen gets this screen's shopId under the key supplyId, the current
            // filters and isFromSingle set to true, so it can run the same search.
            intent.putExtra("supplyId", shopId);
            intent.putExtra("barCode", barCode);
            intent.putExtra("searchCode", searchCode);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("shareFlg", shareFlg);
            intent.putExtra("checkFlg", checkFlg);
            intent.putExtra("isScan", isScan);
            intent.putExtra("isFromSingle", true);
            intent.putExtra("isMicorGoods", isMicorGoods);
            startActivity(intent);
            break;
        }

    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // List positions are one ahead of searchGoodsVoList: position 1 is element 0. The screen
        // closes so that the result reaches the caller.
        intent.putExtra("goodsId", searchGoodsVoList.get(position-1).getGoodsId());
        setResult(200,intent);
        finish();
    }
    
    /**
     * The isScan parameter hides the field; both callers pass the field's value.
     */
    private void getResult(boolean isScan) {
        RequestParameter params = new RequestParameter(true);
        if(shareFlg){
            //自己的串货打开
            params.setUrl("http://shop.example/serviceCenter/api/goods/listCallInGoods");
            params.setParam("toShopId", inShopId);
        }else{
            params.setUrl("http://shop.example/serviceCenter/api/goods/list");
        }
        
        //入库直属仓库id，自营是查询条件，加盟的入库是wareHouse；出库，加盟是仓库id，自营是商店关联的直属仓库id
        params.setParam("shopId",checkFlg ? shopId : RetailApplication.getEntityModel()==2 && RetailApplication.getOrganizationVo()!=null?RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId());

        if (isScan) {

            params.setParam("barCode", barCode);
        } else {

            params.setParam("searchCode", searchCode);
        }
        // null on a first-page load, otherwise the createTime returned with the previous page.
        params.setParam("createTime", createTime);
        // 商品目录
        if (categoryId != null) {
            // Example: the category id "noCategory" sends searchType 2 with categoryId "0", while
            // the 全部 entry (null id) sends searchType 1 and no categoryId.
            params.setParam("searchType", 2);
            if(!categoryId.equals("noCategory")){
                params.setParam("categoryId", categoryId);
            } else{
                params.setParam("categoryId", "0");
            }
            
        } else {
            params.setParam("searchType", 1);
        }

        asyncHttpPost1 = new AsyncHttpPost(this, params, GoodsSearchBo.class, false, new RequestCallback() {

            @Override
            public void onSuccess(Object object) {
                goodsListView.onRefreshComplete();
                GoodsSearchBo goodsSearchBo = (GoodsSearchBo) object;
                ArrayList<GoodsVo> goodsVos = goodsSearchBo.getGoodsVoList();
                Long time = goodsSearchBo.getCreateTime();
                // Only a searchStatus of 1 counts as success; any other value, or null, empties
                // the list.
                if (goodsSearchBo.getSearchStatus() != null && goodsSearchBo.getSearchStatus() == 1) {
                    // A createTime that is still null means a first-page load, so earlier results
                    // are dropped before the new ones are appended.
                    if (createTime == null) {
                        searchGoodsVoList.clear();
                    }
                    if (goodsVos != null && goodsVos.size() > 0) {
                        searchGoodsVoList.addAll(goodsVos);
                        // Example: a first page returns 20 goods and createTime T; the list shows
                        // 20, pull-up turns on, and the next pull-up sends T. An empty page keeps
                        // the cursor and turns pull-up off.
                        createTime = time;
                        goodsListView.setMode(Mode.BOTH);
                    } else {
                        goodsListView.setMode(Mode.PULL_FROM_START);
                    }
                } else {
                    searchGoodsVoList.clear();
                    goodsListView.setMode(Mode.PULL_FROM_START);
                }
                adapter.notifyDataSetChanged();
                goodsListView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                // On failure the list and the cursor stay as they were; only the refresh indicator
                // stops.
                goodsListView.onRefreshComplete();
            }
        });
        asyncHttpPost1.execute();
    }
    
    /**
     * 商品目录
     */
    private void getCategoryList() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl("http://shop.example/serviceCenter/api/category/lastCategoryInfo");
        params.setParam("hasNoCategory", true);
        asyncHttpPost2 = new AsyncHttpPost(this, params, CategoryBo.class, false, new RequestCallback() {

            @Override
            public void onSuccess(Object object) {
                CategoryBo categoryBo = (CategoryBo) object;
                // A null category list becomes an empty one, so the 全部 entry is always added at
                // position 0 and drawer position 0 always clears the category filter.
                categorys = categoryBo.getCategoryList();
                if (categorys == null) {
                    categorys = new ArrayList<CategoryVo>();
                }
                CategoryVo categoryVo = new CategoryVo();
                categoryVo.setCategoryId(null);
                categoryVo.setName("全部");
                categorys.add(0, categoryVo);
                // A new adapter is set instead of updating categoryAdapter, whose list is still
                // the empty one from onCreate.
                sortList.setAdapter(new GoodsSortListForMenuAdapter(SelectGoodsListActivity.this, categorys));

            }

            // A failed category load keeps the drawer list that was there before.
            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost2.execute();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case 300:
            // A cancelled scan changes nothing.
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply must carry extras with
                // the scanned text under "result".
                Bundle bundle = data.getExtras();
                mSearchView.getSearchInput().setText(bundle.getString("result"));
                // barCode is read back from the search box, not from the bundle, so it is whatever
                // text the box holds after setText.
                barCode = mSearchView.getContent();
                categoryId = null;
                isScan = true;
                goodsListView.setMode(Mode.PULL_FROM_START);
                goodsListView.setRefreshing();

            }
            break;
        }
    }

}
