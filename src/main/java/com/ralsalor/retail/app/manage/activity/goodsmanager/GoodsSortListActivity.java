/*
 * Shows the goods category tree as a flat, indented list, fetched again from the server on each
 * resume and restart and flattened depth-first into Category rows. Tapping a row or the minus
 * button puts the rows shallow enough to act as parents into RetailApplication.objMap under
 * "categorys" and opens GoodsSortDetailActivity with mode 0 or 1. The sort button chains two
 * requests: the first fills a selector dialog with the whole tree, and the chosen id fetches that
 * node's children, which reach GoodsOrStylesSortingActivity through objMap. The asyncHttpPost
 * field holds only the latest request, which onStop cancels, and the results for request codes
 * 1001 and 1002 reload the list.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.ralsalor.retail.app.common.view.LinearLayoutForListView;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.GoodsSortListAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortListActivity extends GoodsManagerBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private GoodsSortListAdapter mGoodsSortListAdapter;
    /**
     * Rows backing the adapter; the adapter holds this same list, so it is cleared and refilled in
     * place, with notifyDataSetChanged after each change.
     */
    private ArrayList<Category> categorys = new ArrayList<Category>();

    /**
     * Flattened tree for the sort selector dialog, cleared before each rebuild in getInfo.
     */
    private ArrayList<Category> sortsList = new ArrayList<Category>();
    /**
     * Reused on every row tap and stored in objMap by reference, so a later tap changes the list
     * the detail screen received.
     */
    private ArrayList<Category> parentCategorys = new ArrayList<Category>();
    /**
     * Index of the last tapped row, read by delete(); null until a row is tapped.
     */
    private Integer position;
    private Boolean isGoodsMarket;

    /**
     * First visible row and its pixel offset, captured on each row tap.
     */
    private int index;
    private int top;

    private LinearLayoutForListView sorts;
    private ImageButton minus;

    private ImageButton help;
    private AsyncHttpPost asyncHttpPost;

    private InfoSelectorDialog infoChooseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sort_layout);
        // Industry kind 102 selects goods-market mode, which changes the title, the depth limit
        // for parent candidates and the warning text in onActivityResult.
        if (RetailApplication.getIndustryKind().intValue() == 102) {
            isGoodsMarket = true;
        } else {
            isGoodsMarket = false;
        }
        setTitleText(getString(isGoodsMarket ? R.string.goods_sort : com.cyterel.lib.R.string.goods_category));
        hideRight();
        setLeftBtn(R.drawable.noradius, getString(R.string.SHUT_DOWN));
        setBack();
        mRight.setOnClickListener(this);
        sorts = (LinearLayoutForListView)findViewById(com.ralsalor.retail.member.R.id.goods_sort_list);
        sorts.setFooterDividersEnabled(false);
        mGoodsSortListAdapter = new GoodsSortListAdapter(this, categorys);
        sorts.setAdapter(mGoodsSortListAdapter);
        sorts.setOnItemClickListener(this);
        sorts.setSelectionFromTop(index, top);
        addFooter(sorts);
        minus = (ImageButton)findViewById(R.id.minus);
        minus.setOnClickListener(this);
        help = (ImageButton)findViewById(R.id.help);
        help.setOnClickListener(this);
        // The help button appears only for industry kind 102 together with entity model 1.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        findViewById(R.id.export).setOnClickListener(this);
        findViewById(R.id.sort_button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCategoryList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getCategoryList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
        position = pos;
        index = parent.getFirstVisiblePosition();
        View v = parent.getChildAt(0);
        // With no child views, such as an empty list, the offset falls back to 0.
        top = (v == null) ? 0 : v.getTop();
        parentCategorys.clear();
        for (Category category : categorys) {
            // In goods-market mode rows at depths 0, 1 and 2 qualify as parents; otherwise only
            // depth-0 rows do.
            if (category.depth < (isGoodsMarket ? 3 : 1)) {
                parentCategorys.add(category);
            }
        }
        RetailApplication.objMap.put("categorys", parentCategorys);
        startActivity(new Intent(this, GoodsSortDetailActivity.class).putExtra("category", categorys.get(pos)).putExtra("mode", 0));
    }

    /**
     * Recursive depth-first walk: parents builds up as names each followed by "-", and the
     * trailing "-" is trimmed when stored. For example, child B of A receives parents as prefix +
     * "A-" and stores prefix + "A", with parentName "A". Each level adds 1 to the depth.
     */
    private void getCategory(String parentName, List<CategoryVo> category, String parents, List<Category> categorys, int i) {
        for (CategoryVo bo : category) {
            Category cg = new Category();
            if (parents.length() != 0) {
                cg.parents = parents.substring(0, parents.length() - 1);
                cg.parentName = parentName;
            }
            cg.name = bo.getName();
            cg.id = bo.getCategoryId();
            cg.depth = i;
            cg.original = bo;
            cg.goodsSum = bo.getGoodsSum();
            // Rows with a blank name or named "未分类" are left out, but their children are still
            // walked below, so those children show up at one depth deeper than their visible
            // neighbours.
            if (!StringUtils.isEmpty(cg.name) && !"未分类".equals(cg.name)) {
                categorys.add(cg);
            }
            if (bo.getCategoryList() != null) {
                getCategory(bo.getName(), bo.getCategoryList(), parents + bo.getName() + "-", categorys, i + 1);
            }
        }
        // Runs once per recursive call, nested levels included, not only once after the whole tree
        // is built.
        mGoodsSortListAdapter.notifyDataSetChanged();
    }

    /**
     * 将分类树展开为带层级的排序选择数据
     * 
     * @param categorys
     * @param sortsList2
     * @param i
     */
    private void setSortsArray(List<CategoryVo> categorys, ArrayList<Category> sortsList2, int i) {
        for (CategoryVo bo : categorys) {
            Category sku = new Category();
            sku.id = bo.getCategoryId();
            sku.name = bo.getName();
            sku.depth = i;
            sortsList2.add(sku);
            if (bo.getCategoryList() != null) {
                setSortsArray(bo.getCategoryList(), sortsList2, i + 1);
            }
        }
    }

    public void getCategoryList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.CATEGORY_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(GoodsSortListActivity.this, parameter, CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                // A null result returns early and keeps the rows already shown.
                if (result == null) {
                    return;
                }
                CategoryBo categoryBo = (CategoryBo)result;

                // Clearing happens only after a non-null result arrives, so on a failure or a
                // null response the old rows stay on screen.
                if (categorys != null && categorys.size() > 0) {
                    categorys.clear();
                    mGoodsSortListAdapter.notifyDataSetChanged();
                }

                List<CategoryVo> category = categoryBo.getCategoryList();

                if (category != null && category.size() != 0) {
                    // The NECESSARY string is the starting name prefix, so even top-level rows get
                    // parents and parentName set; the walk starts at depth 0.
                    getCategory(getString(R.string.NECESSARY), category, getString(R.string.NECESSARY), categorys, 0);
                }

            }

            @Override
            public void onFail(Exception e) {

            }

        });
        asyncHttpPost.execute();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.export:
                intent = new Intent(this, GoodsSortListExportActivity.class);
                // Uses the shop id under entity model 1, or under model 2 when a shop is set; in
                // every other case it uses the organization id. Both go in the "shopId" extra.
                if (RetailApplication.getEntityModel() == 1
                        || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                    intent.putExtra("shopId", RetailApplication.getShopVo().getShopId());

                } else {
                    intent.putExtra("shopId", RetailApplication.getOrganizationVo().getId());
                }

                startActivity(intent);

                break;
            case R.id.help:
                Intent helpIntent = new Intent(this, HelpViewActivity.class);
                helpIntent.putExtra("helpTitle", getString(R.string.goods_sort));
                helpIntent.putExtra("helpModule", getString(R.string.Goods_manager));
                startActivity(helpIntent);
                break;
            case R.id.minus:
                // Builds a new list on each press, unlike onItemClick, which reuses
                // parentCategorys.
                ArrayList<Category> categoryList = new ArrayList<Category>();
                if (categorys == null) {
                    categorys = new ArrayList<Category>();
                }
                for (Category category : categorys) {
                    if (category.depth < (isGoodsMarket ? 3 : 1)) {
                        categoryList.add(category);
                    }
                }
                RetailApplication.objMap.put("categorys", categoryList);
                // onActivityResult handles request 1002 only together with result code 1003.
                startActivityForResult(new Intent(this, GoodsSortDetailActivity.class).putExtra("mode", 1), 1002);

                break;
            case R.id.sort_button:
                getInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Removes the row at the last tapped index without contacting the server; position keeps its
     * value afterwards.
     */
    public void delete() {
        if (position != null) {
            categorys.remove(position.intValue());
        }
        mGoodsSortListAdapter.notifyDataSetChanged();
    }

    private void getInfo() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.CATEGORY_SORTLIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                CategoryBo categoryBo = (CategoryBo)response;
                ArrayList<CategoryVo> category = categoryBo.getCategoryList();
                if (category != null) {
                    sortsList.clear();
                    setSortsArray(category, sortsList, 0);
                    // Slot 0 is an extra "all top-level categories" entry with id -1, so each row
                    // i of sortsList goes in slot i + 1.
                    String[] infos = new String[sortsList.size() + 1];
                    infos[0] = "全部一级分类:-1";
                    for (int i = 0; i < sortsList.size(); i++) {
                        String blank = "";
                        // Depths 1 to 5 get one "▪ " marker per level; depth 0 and any depth above
                        // 5 get none. For example, a depth-2 row B with id 7 becomes "▪ ▪ B:7".
                        if (sortsList.get(i).depth == 1) {
                            blank = "▪ ";
                        } else if (sortsList.get(i).depth == 2) {
                            blank = "▪ ▪ ";
                        } else if (sortsList.get(i).depth == 3) {
                            blank = "▪ ▪ ▪ ";
                        } else if (sortsList.get(i).depth == 4) {
                            blank = "▪ ▪ ▪ ▪ ";
                        } else if (sortsList.get(i).depth == 5) {
                            blank = "▪ ▪ ▪ ▪ ▪ ";
                        }
                        infos[i + 1] = blank + sortsList.get(i).name + ":" + sortsList.get(i).id;
                    }
                    String title;
                    // The title comes from the login result's industry kind, where 101 picks the
                    // 品类 wording, not from RetailApplication as the rest of this class does.
                    if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {
                        title = "商品品类排序";
                    } else {
                        title = "商品分类排序";
                    }
                    infoChooseDialog = new InfoSelectorDialog(GoodsSortListActivity.this, infos, title, "");
                    infoChooseDialog.show();
                    infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                        @Override
                        public void onComfirmBtnClick(String seletedInfo, String selectedId) {
                            // A null id from the dialog means no request is sent.
                            if (selectedId != null) {
                                getDatasFormSortId(selectedId);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    private void getDatasFormSortId(String sortId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.CATEGORY_SORTPAGELIST_URL);
        parameter.setParam("categoryId", sortId);
        // Replacing asyncHttpPost here means onStop cancels only this request, not the getInfo
        // request that opened the dialog.
        asyncHttpPost = new AsyncHttpPost(GoodsSortListActivity.this, parameter, CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                CategoryBo categoryBo = (CategoryBo)response;
                List<CategoryVo> productList = categoryBo.getCategoryVoList();
                List<SkuListBean> productArrayList = new ArrayList<SkuListBean>();
                // Sorting needs at least two children; the count is checked before null entries
                // are skipped, so the list passed on can hold fewer beans.
                if (productList != null && productList.size() > 1) {
                    for (int i = 0; i < productList.size(); i++) {
                        SkuListBean skuBean = new SkuListBean();
                        if (productList.get(i) != null) {
                            skuBean.setAttributeName(productList.get(i).getName());
                            skuBean.setAttributeNameId(productList.get(i).getCategoryId());
                            productArrayList.add(skuBean);
                        }
                    }
                    Intent intent = new Intent(GoodsSortListActivity.this, GoodsOrStylesSortingActivity.class);
                    RetailApplication.objMap.put("mSKUList", productArrayList);
                    // On RESULT_OK the sorting screen's return, request 1001, reloads the list.
                    startActivityForResult(intent, 1001);
                } else {
                    new ErrDialog(GoodsSortListActivity.this, "请至少添加两条内容，才能进行排序。").show();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getCategoryList();
        } else if (requestCode == 1002 && resultCode == 1003) {
            // Reads currentCategory, and the categorys list that the minus button stored, both
            // left in objMap.
            Category category = ((Category)RetailApplication.objMap.get("currentCategory"));
            List<Category> categorys = (List<Category>)RetailApplication.objMap.get("categorys");
            if (category != null && categorys != null && category.original.getParentId() != null) {
                for (Category c : categorys) {
                    // Warns once for each parent candidate whose id matches the current category's
                    // parent and whose hasGoods is "1"; duplicate matches would show several
                    // dialogs.
                    if (category.original.getParentId().equals(c.original.getCategoryId()) && "1".equals(c.original.getHasGoods())) {
                        new ErrDialog(GoodsSortListActivity.this, getString(isGoodsMarket ? R.string.zhuanyi_fenlei : R.string.zhuanyi_pinlei))
                                .show();
                    }
                }
            }
            // The list reloads for result 1003 whether or not a warning was shown.
            getCategoryList();
        }
    }
}
