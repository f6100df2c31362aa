/*
 * Lets the user tick product categories in a pull-to-refresh list and apply a quick-sale setting
 * to the goods in them. Opening the screen puts the list into its refreshing state, and the
 * refresh listener loads the categories into categorys. The adapter and the all/none buttons both
 * work on the tick flags of those same CategoryVo objects. Save runs in order: it checks that
 * something is ticked, builds categoryIDList, and asks the server for a goods count. A positive
 * count opens a confirm dialog, which posts the quick-sale request and closes the screen with
 * RESULT_OK.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.WeishopSelectCategoryAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.QuickSetSaleVo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WeishopSelectCategory extends TitleActivity implements View.OnClickListener {
    private PullToRefreshListView    category_list;
    /**
     * Replaced by a new list on every successful load, so tick state never outlives a refresh;
     * each item's getIsCheck() flag is the selection.
     */
    private ArrayList<CategoryVo>    categorys      = new ArrayList<CategoryVo>();
    private WeishopSelectCategoryAdapter adapter;
    private ImageButton              chooseall;
    private ImageButton              chooseno;
    private AsyncHttpPost            asyncHttpPost1;
    /**
     * Used both for the category load and for the quick-sale post; each call overwrites the
     * previous reference.
     */
    private AsyncHttpPost            asyncHttpPost2;
    /**
     * Goods count from the last count response, shown in the confirm dialog; it keeps its old
     * value when a response is null.
     */
    private int                      Count          = 0;
    private int                      quickSetStatus;
    // 选择的商品分类id列表
    private List<String>             categoryIDList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_weishop_category);
        setTitleText("选择分类");
        change3saveMode();

        init();
    }

    private void init() {
        selectAll(false);
        ImageButton add = (ImageButton) findViewById(R.id.title_right);
        ImageButton back = (ImageButton) findViewById(R.id.title_left);

        add.setOnClickListener(this);
        back.setOnClickListener(this);

        chooseno = (ImageButton)findViewById(R.id.not);
        chooseall = (ImageButton)findViewById(R.id.all);
        chooseno.setOnClickListener(this);
        chooseall.setOnClickListener(this);

        category_list = (PullToRefreshListView) findViewById(R.id.category_list);
        category_list.getRefreshableView().setFooterDividersEnabled(false);
        // Limits the list to the pull-from-start gesture.
        category_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        new ListAddFooterItem(this, category_list.getRefreshableView());

        category_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(WeishopSelectCategory.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                getCategoryList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(WeishopSelectCategory.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                getCategoryList();
            }
        });
        // Shows the refreshing state when the screen opens; categories are loaded only through the
        // refresh listener above.
        category_list.setRefreshing();
    }

    /**
     * Changes the flags in place; callers must notify the adapter for the list to redraw.
     */
    private void selectAll(boolean ischeck) {
        if (categorys != null) {
            for (int i = 0; i < categorys.size(); i++) {
                categorys.get(i).setIsCheck(ischeck);
            }
        }
    }

    /**
     * Returns at the first ticked item; an empty list gives false, which blocks the save button.
     */
    private boolean haveSelect() {
        if (categorys != null) {
            for (int i = 0; i < categorys.size(); i++) {
                if (categorys.get(i).getIsCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears first, so repeated calls never leave duplicates, then collects the ids of ticked
     * items and skips items with a null id. For example, ticked ids "noCategory" and "12" give
     * ["0", "12"].
     */
    private void getCategoryIDList() {
        if (categoryIDList != null) {
            categoryIDList.clear();
        }
        if (categorys != null) {
            for (int i = 0; i < categorys.size(); i++) {
                if (categorys.get(i).getIsCheck() && categorys.get(i).getCategoryId() != null) {
                    // The uncategorized entry is sent as "0".
                    if ("noCategory".equals(categorys.get(i).getCategoryId()))
                        categoryIDList.add("0");
                    else
                        categoryIDList.add(categorys.get(i).getCategoryId());
                }
            }
        }
    }
    private void showQuickSaleMessage() {
        // Industry kind 101 uses the pushgoodscount text; every other kind uses pushgoodscounttip,
        // and both are filled with Count.
        DialogUtils.showOpInfo(this, RetailApplication.getIndustryKind()==101?getString(R.string.pushgoodscount,Count):getString(R.string.pushgoodscounttip, Count), getString(R.string.confirm),
            getString(R.string.cancel), new IDialogConfirmCallBack() {
            @Override
            public void dialogCallBack(String state, Object... objects) {
                // Rebuilds the ids from the current ticks before posting, so the request matches
                // what is ticked when the user confirms.
                getCategoryIDList();
                quickSetSale();
            }
        });
    }
    private void getCategoryList() {
        RequestParameter parameter = new RequestParameter(true);
        // Asks the server to include the uncategorized entry, whose id getCategoryIDList turns
        // into "0".
        parameter.setParam("hasNoCategory", true);
        parameter.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, CategoryBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Ends the pull-to-refresh spinner before the list is replaced. On failure the
                // spinner is ended as well.
                category_list.onRefreshComplete();
                CategoryBo bo = (CategoryBo) obj;
                // A null category list becomes an empty one so the adapter and the select helpers
                // never get null.
                WeishopSelectCategory.this.categorys = bo.getCategoryList();
                if (WeishopSelectCategory.this.categorys == null) {
                    WeishopSelectCategory.this.categorys = new ArrayList<CategoryVo>();
                }
                // A new adapter is built on each load because categorys now points to a different
                // list object.
                adapter = new WeishopSelectCategoryAdapter(WeishopSelectCategory.this, categorys);
                category_list.setAdapter(adapter);
            }

            @Override
            public void onFail(Exception e) {
                category_list.onRefreshComplete();
            }
        });
        asyncHttpPost2.execute();

    }

    private void getquicksetcount() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.WEIXIN_GOODS_QUICK_SET_COUNT);
        try {
            Gson gson = new Gson();
            // Gson turns the id list into JSON text, which is parsed into a JSONArray so the
            // parameter goes as an array and not as a string. If parsing throws, the trace is
            // printed and the request is sent without the parameter.
            parameter.setParam("categoryIdList", new JSONArray(gson.toJson(categoryIDList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, QuickSetSaleVo.class, true,
            new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object obj) {
                    QuickSetSaleVo countBo = (QuickSetSaleVo) obj;
                    if (countBo != null) {
                        // Both values are read only from a non-null response.
                        Count = countBo.getCount();
                        quickSetStatus = countBo.getQuickSetStatus();
                    }
                    // 未获取到商品
                    if (Count <= 0) {
                        ErrDialog errDialog = new ErrDialog(WeishopSelectCategory.this, getString(R.string.nogoods));
                        errDialog.show();
                    } else {
                        showQuickSaleMessage();
                    }
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        asyncHttpPost1.execute();
    }

    private void quickSetSale() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.WEIXIN_GOODS_QUICK_SET_SALE);
        try {
            Gson gson = new Gson();
            // Same encoding as in getquicksetcount, using the list that the dialog callback has
            // just rebuilt.
            parameter.setParam("categoryIdList", new JSONArray(gson.toJson(categoryIDList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, QuickSetSaleVo.class, true,
            new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    QuickSetSaleVo vo = (QuickSetSaleVo) obj;
                    // The screen closes with RESULT_OK only when the response is non-null; a null
                    // response leaves the user on this screen.
                    if (vo != null) {
                        quickSetStatus = vo.getQuickSetStatus();
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        asyncHttpPost2.execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Stops before any request when nothing is ticked, so the server is never sent an
                // empty id list from here.
                if (!haveSelect()) {
                    ErrDialog errDialog = new ErrDialog(this, "请先选择分类！");
                    errDialog.show();
                    return;
                }
                // The ids must be built before the count request, because getquicksetcount reads
                // categoryIDList.
                getCategoryIDList();
                getquicksetcount();
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.all:
                selectAll(true);
                // The adapter is null until the first load succeeds, so the flags may change with
                // nothing to redraw.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.not:
                // Clears every tick in place; the next save will then be blocked by haveSelect.
                selectAll(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
