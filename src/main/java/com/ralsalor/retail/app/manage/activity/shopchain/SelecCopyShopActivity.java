/*
 * Lets the user pick one shop from a paged, searchable server list and hands its id and name back
 * to the caller. The list starts with a copy of the current shop from RetailApplication. Each
 * refresh posts the shop id, the current keyword and currentPage to the shop list endpoint. The
 * callback then rebuilds or extends mShopList, which the adapter reads directly. Pull-down and the
 * search button reset to page 1, while pull-up advances one page. Tapping a row returns result
 * code 1 and finishes.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.SelectShopAdapter;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.manage.data.bo.AllShopListIncludeCompanyBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SelecCopyShopActivity extends TitleActivity implements View.OnClickListener {
    private ImageView clear_input;
    private EditText editKeyWord;
    private PullToRefreshListView mListView;
    private SelectShopAdapter mshopAdapter;

    private TextView searchButton;
    /**
     * Backing list shared by reference with mshopAdapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<AllShopVo> mShopList = new ArrayList<AllShopVo>();
    static final String TAG = "ShopInfo";
    private AsyncHttpPost asyncHttpPost1;
    /**
     * Page number sent with each request; page 1 replaces the list and any higher page appends to
     * it.
     */
    private int currentPage = 1;
    private Integer pageSize;
    /**
     * Set to 1 during a response when paging should stop, read once after onRefreshComplete, then
     * reset to -1 so the next response starts undecided.
     */
    private int mode;
    private String parentId;

    /**
     * Copy of the current shop, built once in init and put back at the head of the list whenever
     * page 1 reloads with an empty keyword.
     */
    private AllShopVo allShopVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_ext);
        setTitleRes(R.string.selectShop);

        showBackbtn();
        init();
        // init leaves the mode at BOTH; narrowing it to PULL_FROM_START before setRefreshing makes
        // the first load a top refresh for page 1.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void init() {
        parentId = getIntent().getStringExtra("parentId");

        mListView = (PullToRefreshListView) findViewById(R.id.selectshoplist);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        editKeyWord = (EditText) findViewById(R.id.input);

        searchButton = (TextView) findViewById(R.id.search);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);

        // Only four fields are copied from the application's shop, so the first row carries just
        // id, name, parent id and code.
        allShopVo = new AllShopVo();
        allShopVo.setShopId(RetailApplication.getShopVo().getShopId());
        allShopVo.setShopName(RetailApplication.getShopVo().getShopName());
        allShopVo.setParentId(RetailApplication.getShopVo().getParentId());
        allShopVo.setCode(RetailApplication.getShopVo().getCode());
        mShopList.add(allShopVo);

        // 初始化列表适配器
        mshopAdapter = new SelectShopAdapter(SelecCopyShopActivity.this,
                mShopList, parentId);
        mListView.setAdapter(mshopAdapter);
        // Adds the shared footer view under the list rows.
        new ListAddFooterItem(this, mListView.getRefreshableView());

        // 初始化下拉刷新控件
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The last-updated label is stamped with the current date and time,
                        // abbreviated, each time a pull starts.
                        String label = DateUtils.formatDateTime(
                                SelecCopyShopActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);
                        // 下拉刷新开始
                        currentPage = 1;
                        startSerachData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        String label = DateUtils.formatDateTime(
                                SelecCopyShopActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);

                        // Each pull-up asks for the next page. A failed request steps currentPage
                        // back, so the next pull-up asks for the same page again.
                        currentPage = currentPage + 1;
                        startSerachData();
                    }
                });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // Positions run one ahead of mShopList, so position 1 is index 0; the same shift
                // is used for the name.
                intent.putExtra("shopId", mShopList.get(position - 1).getShopId());
                intent.putExtra("shopname", mShopList.get(position - 1).getShopName());
                // Result code 1 with "shopId" and "shopname" extras is what the caller receives;
                // no other result is set before finish.
                setResult(1, intent);
                finish();
            }
        });
        editKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear icon is shown only while the field holds text.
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
        searchButton.setOnClickListener(this);
    }

    private void startSerachData() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COMPANY_ALL_SHOP_LIST_URL);
        parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        // The keyword is read from the field at request time, so both searches and page loads use
        // whatever text is currently typed.
        parameter.setParam("keyWord", editKeyWord.getText().toString());
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost1 = new AsyncHttpPost(SelecCopyShopActivity.this, parameter, AllShopListIncludeCompanyBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        AllShopListIncludeCompanyBo returnBo = (AllShopListIncludeCompanyBo) result;
                        if (returnBo != null) {
                            pageSize = returnBo.getPageSize();
                            List<AllShopVo> t_sonList = new ArrayList<AllShopVo>();
                            List<AllShopVo> sonList = returnBo.getAllShopList();
                            // A null or zero pageSize means nothing more to page. The list is
                            // cleared on page 1 or if rows came back, but those rows are not added.
                            // The mode is then set to 1, which turns off pull-up.
                            if (pageSize == null || pageSize == 0) {
                                if (currentPage == 1 || (sonList != null && sonList.size() > 0)) {
                                    mShopList.clear();
                                    // The current shop is re-added only on an unfiltered first
                                    // page; a keyword search shows server rows alone.
                                    if (currentPage == 1 && StringUtils.isEmpty(editKeyWord.getText().toString())) {
                                        mShopList.add(allShopVo);
                                    }
                                }
                                mshopAdapter.notifyDataSetChanged();
                                mode = 1;
                            } else {
                                // Example: page 1 with an empty keyword and 20 rows returned gives
                                // the current shop plus 20 rows, 21 in total; page 2 then appends
                                // its rows after those.
                                if (currentPage == 1) {
                                    mShopList.clear();
                                    if (StringUtils.isEmpty(editKeyWord.getText().toString()) || StringUtils.isEquals(editKeyWord.getText().toString(), "")) {
                                        mShopList.add(allShopVo);
                                    }
                                }

                                // Rows received keep pull-up available. An empty page marks mode 1
                                // so load-more is switched off below.
                                if (sonList != null && sonList.size() > 0) {
                                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                    mShopList.addAll(sonList);
                                } else {
                                    mode = 1;
                                }
                                mshopAdapter.notifyDataSetChanged();
                            }
                            // The spinner is stopped before the mode is narrowed, so the pull-up
                            // control is removed only after the refresh finishes.
                            mListView.onRefreshComplete();
                            if (mode == 1) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the spinner is stopped and a load-more page is stepped back.
                        // The list and mode are left as they were.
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
        // Cancelling the pending post keeps a late response from touching the list after the
        // activity is destroyed.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == clear_input) {
            // Clearing the text does not reload; the list keeps its rows until the next search or
            // pull.
            editKeyWord.setText("");
            clear_input.setVisibility(View.GONE);
        } else if (v == searchButton) {
            // Search starts from page 1 and shows the top refresh, which drives the request
            // through the pull-down handler.
            currentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
    }

}
