/*
 * Lets the user pick goods from a shop's product list and returns the choice to the calling
 * activity. It works either for one item (single mode) or for several with checkboxes (batch
 * mode). getResult fills a pull-to-refresh list by posting the current filter, which is a
 * category, typed search text or a scanned barcode, and pages on the createTime the server
 * returns; a right-side drawer lists categories that getCategoryList loads on first use.
 * searchGoodsVoList and goodsSelectStatus are matched by index across the list, the batch adapter
 * and getGoods, so the flag array is rebuilt whenever the list is cleared or grows. Batch mode
 * returns result code 200 with the selected goods and their ids; single mode returns 100 with one
 * item's id, name and barcode.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.GoodsListBatchAdapter;
import com.ralsalor.retail.app.manage.adapter.MicroGoodSortListAdapter;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.SearchView;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Serves as click listener for the title button and the select-all and select-none buttons, as
 * item listener for the goods list, and as the batch adapter's title-change callback.
 */
public class WeishopSelectGoodsBatch extends GoodsManagerBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, GoodsListBatchAdapter.ChangeTitleListener {

    private String categoryId; // 商品分类
    private String barCode; // 申查的条形码
    private String searchCode; // 模糊查询
    /**
     * True when the last query came from the scanner; getResult then sends barCode instead of
     * searchCode.
     */
    private boolean isScan;
    /**
     * Paging cursor: null makes the next successful query replace the list, otherwise it holds the
     * createTime of the last non-empty page and is sent to fetch the following page.
     */
    private Long createTime;

    private List<GoodsVo> searchGoodsVoList = new ArrayList<GoodsVo>();
    /**
     * One selection flag per entry of searchGoodsVoList at the same index; the array is replaced,
     * not edited, when the list is reset or extended, and is handed to the batch adapter.
     */
    private boolean[] goodsSelectStatus;

    private PullToRefreshListView goodsListView; // 显示商品列表
    private GoodsListBatchAdapter adapter; // 普通情况下列表适配器

    private String mShopId; // 店铺id

    private AsyncHttpPost asyncHttpPost1; // 查询商品信息
    private AsyncHttpPost asyncHttpPost2; // 商品类别

    private SearchView mSearchView;
    private ListView sortList;
    private ArrayList<CategoryVo> categorys;
    private MicroGoodSortListAdapter categoryAdapter;
    private MenuDrawer mMenu;
    private ImageView help;
    private Boolean isMicorGoods; // 是否微小店

    /**
     * Chooses between GoodsSingleAdapter and GoodsListBatchAdapter in onCreate and in the query
     * callback.
     */
    private boolean isSingle; // 是否单个选取
    /**
     * The row whose goods id equals this value shows the selected marker in single mode.
     */
    private String mGoodsId; // 传递过来的商品id
    private ArrayList<GoodsVo> goodsVos = new ArrayList<GoodsVo>();
    /**
     * Filled by getGoods in the same order as goodsVos and returned as goodsIdListBatch.
     */
    private ArrayList<String> goodIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 实例化菜单
        mMenu = MenuDrawer.attach(WeishopSelectGoodsBatch.this, Position.RIGHT);
        // The drawer owns the content layout, so page views are found through mMenu or after the
        // page layout is inflated into its body frame.
        mMenu.setContentView(R.layout.goods_manager_title_layout);
        mMenu.setMenuView(R.layout.activity_goods_sort_menu);
        mMenu.findViewById(R.id.fenlei).setVisibility(View.GONE);
        sortList = (ListView) mMenu.findViewById(com.ralsalor.retail.member.R.id.goods_sort_list);
        categorys = new ArrayList<CategoryVo>();
        // Starts empty; getCategoryList later sets a new adapter on the list it loads.
        categoryAdapter = new MicroGoodSortListAdapter(WeishopSelectGoodsBatch.this, categorys);
        addFooter(sortList, true);
        sortList.setAdapter(categoryAdapter);
        // 设置页面背景
        FrameLayout flBody = (FrameLayout) mMenu.findViewById(R.id.body);
        flBody.requestFocus();
        // The app-wide background is applied only when mBgId is not -1.
        if (RetailApplication.mBgId != -1) {
            flBody.setBackgroundResource(RetailApplication.mBgId);
        }
        // attachToRoot is true, so the list page becomes a child of the body frame and
        // findViewById can reach its views.
        getLayoutInflater().inflate(R.layout.activity_select_goods_list_batch, flBody, true);
        setTitleRes(R.string.CHOOSE_MRIC_GOODS);
        setBack();
        // In both modes the title button starts as the category button; in batch mode it becomes a
        // confirm button once something is checked.
        setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
        mShopId = getIntent().getStringExtra("mShopId");
        isMicorGoods = getIntent().getBooleanExtra("isMicorGoods", false);
        mGoodsId = getIntent().getStringExtra("mGoodsId");
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        help = (ImageView) findViewById(R.id.help);
        // The help button appears only for industry kind 102 with entity model 1; the null check
        // comes before intValue because getIndustryKind returns an object.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mSearchView.getSearchInput().setHint(R.string.bar_code);
        // Caps the search text at 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(50) });
        goodIds = new ArrayList<String>();
        // The list is still empty, so this array has length 0 and selectAll(false) loops zero
        // times.
        goodsSelectStatus = new boolean[searchGoodsVoList.size()];
        selectAll(false);
        // In single mode no code sets a selection flag, because the select-all and select-none
        // buttons are hidden, so the title button only opens the category drawer; picking happens
        // through the row click listener inside GoodsSingleAdapter.
        if (isSingle) {
            singleAdapter = new GoodsSingleAdapter();
            goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
            goodsListView.getRefreshableView().setFooterDividersEnabled(false);
            goodsListView.setAdapter(singleAdapter);
            // Only pull-down is allowed until a page comes back with goods; the query callback
            // then switches to BOTH to enable load-more.
            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            new ListAddFooterItem(WeishopSelectGoodsBatch.this, goodsListView.getRefreshableView());
            goodsListView.setOnItemClickListener(this);
            findViewById(R.id.not).setVisibility(View.GONE);
            findViewById(R.id.all).setVisibility(View.GONE);
            findViewById(R.id.title_right).setOnClickListener(this);
        } else {
            adapter = new GoodsListBatchAdapter(this, searchGoodsVoList, goodsSelectStatus, isMicorGoods, this);
            goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
            goodsListView.getRefreshableView().setFooterDividersEnabled(false);
            goodsListView.setAdapter(adapter);
            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            new ListAddFooterItem(WeishopSelectGoodsBatch.this, goodsListView.getRefreshableView());
            goodsListView.setOnItemClickListener(this);

            findViewById(R.id.not).setVisibility(View.VISIBLE);
            findViewById(R.id.not).setOnClickListener(this);
            findViewById(R.id.all).setVisibility(View.VISIBLE);
            findViewById(R.id.all).setOnClickListener(this);
            findViewById(R.id.title_right).setOnClickListener(this);
        }
        // Choosing a category clears the text search and scan state, so the refresh that follows
        // filters by category alone.
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMenu.toggleMenu();
                // 情况输入框文字和variable
                mSearchView.getSearchInput().setText("");
                barCode = null;
                searchCode = null;
                isScan = false;
                // The leading entry added in getCategoryList has a null id, which makes getResult
                // send searchType 1 with no category.
                categoryId = categorys.get(position).getCategoryId();
                // 下拉刷新 刷新数据
                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // Starts a pull-down refresh, which resets createTime and reloads from the first
                // page.
                goodsListView.setRefreshing();
            }
        });
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text search clears the category; barCode may keep an old value, but isScan is
                // false, so it is not sent.
                searchCode = mSearchView.getContent();
                categoryId = null;
                isScan = false;
                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                goodsListView.setRefreshing();
            }
        });
        mSearchView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WeishopSelectGoodsBatch.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 300 is matched in onActivityResult to run the scanned query.
                startActivityForResult(intent, 300);
            }
        });
        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WeishopSelectGoodsBatch.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the success handler clear the list and flags before
                // it adds the first page.
                createTime = null;

                getResult(isScan);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WeishopSelectGoodsBatch.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The cursor is kept, so the returned page is appended to the current list.
                getResult(isScan);
            }

        });
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeishopSelectGoodsBatch.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanned text is put into the search box and read back through getContent as the
            // barcode to query.
            mSearchView.getSearchInput().setText(bundle.getString("result"));
            barCode = mSearchView.getContent();
            categoryId = null;
            isScan = true;
            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            goodsListView.setRefreshing();
        }
    }

    /**
     * 全选 true为全部勾选 false为全部不勾选
     */
    private void selectAll(boolean b) {
        // Sets every flag to b; callers must notify the adapter themselves.
        for (int i = 0; i < goodsSelectStatus.length; i++) {
            goodsSelectStatus[i] = b;
        }
    }

    /**
     * 检查是否有选中
     */
    private boolean getCheck() {
        // Stops at the first set flag; an empty array gives false.
        boolean isCheck = false;
        for (int i = 0; i < goodsSelectStatus.length; i++) {
            if (goodsSelectStatus[i]) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so its callback does not update this activity's views
        // after destroy.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                selectAll(true);
                adapter.notifyDataSetChanged();
                // With an empty list nothing is selected, so the category button stays.
                if (goodsSelectStatus != null && goodsSelectStatus.length != 0) {
                    setRightBtn(R.drawable.comfrom_gougou, getResources().getString(R.string.affirm));
                }
                break;
            case R.id.not:
                selectAll(false);
                adapter.notifyDataSetChanged();
                setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
                break;
            case R.id.title_right:
                // The title button acts as confirm when goods are selected and as category button
                // when none are.
                goodsVos = (ArrayList<GoodsVo>) getGoods();
                if (goodsVos.size() == 0) {
                    // Categories are fetched on the first open, and getCategoryList opens the
                    // drawer itself when they arrive; later taps only toggle the drawer.
                    if (categorys == null || categorys.size() == 0) {
                        getCategoryList();
                    } else {
                        mMenu.toggleMenu();
                    }
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("goodsListBatch", goodsVos);
                intent.putExtra("goodsIdListBatch", goodIds);
                // Result code 200 tells the caller the batch extras are present.
                setResult(200, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取已选的商品
     */
    private List<GoodsVo> getGoods() {
        // Walks the list and the flag array in parallel, so the array must be at least as long as
        // the list, which the copyOf in the query callback keeps true. For example, 3 goods with
        // flags [true, false, true] return goods 0 and 2 and append their two ids to goodIds.
        List<GoodsVo> goodsList = new ArrayList<GoodsVo>();

        for (int i = 0; i < searchGoodsVoList.size(); i++) {
            if (goodsSelectStatus[i]) {
                goodsList.add(searchGoodsVoList.get(i));
                goodIds.add(searchGoodsVoList.get(i).getGoodsId());
            }
        }
        return goodsList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single mode ignores this callback because its rows handle clicks themselves.
        if (!isSingle) {
            // Flips the checkbox in the tapped row view.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.good_checkbox);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            if (goodsSelectStatus.length >= position) {
                // The title shows confirm if this row is now checked or any flag is already set;
                // otherwise it returns to the category button.
                if (checkBox.isChecked() || getCheck()) {
                    setRightBtn(R.drawable.comfrom_gougou, getResources().getString(R.string.affirm));
                } else {
                    setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
                }
            }
        }
    }

    private void getResult(boolean isScan) {
        // Sends shopId, then either barcode or searchCode depending on isScan, plus the createTime
        // cursor, which is null for a first page.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROGOODSLIST);
        parameter.setParam("shopId", mShopId);
        if (isScan) {
            parameter.setParam("barcode", barCode);
        } else {
            parameter.setParam("searchCode", searchCode);
        }
        parameter.setParam("createTime", createTime);
        // searchType 2 filters by category and 1 does not; the "noCategory" entry is sent as
        // category "0".
        if (categoryId != null) {
            parameter.setParam("searchType", 2);
            if (!"noCategory".equals(categoryId)) {
                parameter.setParam("categoryId", categoryId);
            } else {
                parameter.setParam("categoryId", "0");
            }
        } else {
            parameter.setParam("searchType", 1);
        }
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, GoodsSearchBo.class, false,
                new AsyncHttpPost.RequestCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object object) {
                goodsListView.onRefreshComplete();
                GoodsSearchBo goodsSearchBo = (GoodsSearchBo) object;
                if (goodsSearchBo != null) {
                    ArrayList<GoodsVo> list = goodsSearchBo.getGoodsVoList();
                    Long createTime_ = goodsSearchBo.getCreateTime();

                    // A first-page response drops the old goods and all their selections, so the
                    // title goes back to the category button.
                    if (createTime == null) {
                        searchGoodsVoList.clear();
                        goodsSelectStatus = new boolean[searchGoodsVoList.size()];
                        setRightBtn(R.drawable.ico_cate, getResources().getString(R.string.CATEGORY_TEXT));
                    }

                    if (null != list && list.size() > 0) {
                        searchGoodsVoList.addAll(list);
                        // copyOf keeps earlier flags and pads the new entries with false; for
                        // example, 20 goods plus a page of 20 more give a 40-length array with
                        // indexes 20 to 39 unset.
                        goodsSelectStatus = Arrays.copyOf(goodsSelectStatus, searchGoodsVoList.size());
                        // The cursor moves only on a non-empty page; an empty page turns off
                        // pull-up, ending load-more until the next reload.
                        createTime = createTime_;
                        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

                if (isSingle) {
                    // 单个情况下
                    singleAdapter.notifyDataSetChanged();
                } else {
                    // The batch adapter needs the new array reference because goodsSelectStatus
                    // may have been replaced above.
                    adapter.refreshData(searchGoodsVoList, goodsSelectStatus);
                }
                goodsListView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                goodsListView.onRefreshComplete();
            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * 商品分类列表
     */
    private void getCategoryList() {
        RequestParameter parameter = new RequestParameter(true);
        // Asks the server to include a no-category entry as well.
        parameter.setParam("hasNoCategory", true);
        parameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, CategoryBo.class, false,
                new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                CategoryBo temp = null;
                temp = (CategoryBo) object;
                categorys = temp.getCategoryList();
                if (categorys == null) {
                    categorys = new ArrayList<CategoryVo>();
                }
                // An entry with a null category id is put first, so choosing it clears the
                // category filter and sends searchType 1.
                CategoryVo vo = new CategoryVo();
                vo.setCategoryId(null);
                vo.setMicroname("\u5168\u90e8");
                categorys.add(0, vo);
                // A fresh adapter is set because categorys now refers to the newly loaded list,
                // not the one the first adapter was given.
                sortList.setAdapter(new MicroGoodSortListAdapter(WeishopSelectGoodsBatch.this, categorys));
                // Opens the drawer once categories are ready, finishing the title-button tap that
                // triggered the load.
                mMenu.toggleMenu();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost2.execute();
    }

    @Override
    public void changeTitle(int iconRes, String title) {
        setRightBtn(iconRes, title);
        mMenu.setTouchMode(1);
    }

    // 单选列表 adapter
    private GoodsSingleAdapter singleAdapter;

    /**
     * Reads searchGoodsVoList directly, so the query callback must call notifyDataSetChanged after
     * changing the list.
     */
    private class GoodsSingleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchGoodsVoList.size();
        }

        @Override
        public GoodsVo getItem(int position) {
            return searchGoodsVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are reused: a new view gets a holder stored as its tag, and a recycled view
            // gets its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.weishop_single_goods_item,
                        parent, false);
                holder.name = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.single_goods_name);
                holder.code = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.single_goods_code);
                holder.rl = (RelativeLayout) convertView.findViewById(com.ralsalor.retail.member.R.id.single_goods_rl);
                holder.img = (ImageView) convertView.findViewById(com.ralsalor.retail.member.R.id.single_goods_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final GoodsVo item = searchGoodsVoList.get(position);
            holder.name.setText(item.getGoodsName());
            holder.code.setText("条形码 :" + item.getBarCode());
            // Marks only the goods passed in as mGoodsId; recycled rows are hidden again in the
            // else branch.
            if (mGoodsId != null && mGoodsId.equals(item.getGoodsId())) {
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.GONE);
            }
            // The listener is set again on each bind so it refers to the item now shown in the
            // reused row.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.img.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("GoodId", item.getGoodsId());
                    intent.putExtra("GoodName", item.getGoodsName());
                    intent.putExtra("GoodCode", item.getBarCode());
                    // Result code 100 tells the caller that a single item's id, name and barcode
                    // are in the extras.
                    setResult(100, intent);
                    finish();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views so getView does not look them up on every bind.
         */
        class ViewHolder {
            TextView name;
            TextView code;
            ImageView img;
            RelativeLayout rl;

        }
    }
}
