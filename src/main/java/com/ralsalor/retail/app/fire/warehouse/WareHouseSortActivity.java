/*
 * Lists warehouses for the current shop or organization in a pull-to-refresh list, with a keyword
 * search box and a button that opens WareHouseActivity to add one. getStockTas reloads from page
 * one, replacing the list, and runs on each resume, pull-down and search click; getStockTask
 * fetches the next page on pull-up and appends it. Both share the page counter single, which each
 * success advances so the next pull-up asks for the following page. Tapping a row opens
 * WareHouseActivity with that warehouse's id and name, and a clear icon beside the search box is
 * shown or collapsed by changing its width.
 */
package com.ralsalor.retail.app.fire.warehouse;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.app.fire.result.WareHouseVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class WareHouseSortActivity extends BaseTitleActivity {
    
    private PullToRefreshListView mWarehouse_sort_listview;
    
    /**
     * Backing list shared with mAdapter; it is changed only in the request callbacks, each
     * followed by notifyDataSetChanged.
     */
    private List<WareHouseVo> mDataList = new ArrayList<WareHouseVo>();
    private Adapter mAdapter;
    
    private AsyncHttpPost asyncHttpPost;
    
    private EditText mWarehouse_sort_edit;
    
    private ImageView mAdd_warehouse;
    
    private TextView mWarehouse_sort_search;
    
    private ImageView mWarehouse_search_arrows;
    /**
     * Page number sent as currentPage; getStockTas resets it to 1 and each success moves it on,
     * e.g. 1 is sent, then 2 on the first pull-up.
     */
    private Integer single;

    @Override
    public int getBodyLayoutId() {
        return R.layout.warehouse_sort_activity;
    }
    
    @Override
    public void findview() {
        mWarehouse_sort_listview = (PullToRefreshListView) findViewById(R.id.warehouse_sort_listview);
        mWarehouse_sort_listview.getRefreshableView().setFooterDividersEnabled(false);
        mWarehouse_sort_edit = (EditText) findViewById(R.id.warehouse_sort_edit);
        mAdd_warehouse = (ImageView) findViewById(R.id.add_warehouse);
        mWarehouse_search_arrows = (ImageView) findViewById(R.id.warehouse_search_arrows);
        mWarehouse_sort_search = (TextView) findViewById(R.id.warehouse_sort_search);
        mAdapter = new Adapter(this, mDataList, R.layout.warehouse_sort_item);
        mWarehouse_sort_listview.setAdapter(mAdapter);
    }
    
    @Override
    public void getIntentData() {
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows the list fresh from the server each time the screen comes back to
        // the front.
        getStockTas();
    }
    
    @Override
    public void initData() {
        setCommonTitle("仓库");
    }
    
    @Override
    public void addListener() {
        mWarehouse_sort_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getStockTas();
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getStockTask();
            }
        });
        mAdd_warehouse.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseSortActivity.this, WareHouseActivity.class);
                intent.putExtra("isAddStyle", true);
                startActivity(intent);
            }
        });
        // listview点击事件
        mWarehouse_sort_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one higher than the data index, so the tap at position 1
                // reads mDataList element 0.
                int index = position - 1;
                Intent intent = new Intent(WareHouseSortActivity.this, WareHouseActivity.class);
                intent.putExtra("houseId", mDataList.get(index).getWareHouseId());
                intent.putExtra("titleName", mDataList.get(index).getWareHouseName());
                startActivity(intent);
            }
        });
        // 搜索按钮点击事件
        mWarehouse_sort_search.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Searching reloads from page one with the current keyword, replacing earlier
                // results.
                getStockTas();
            }
        });
        mWarehouse_sort_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String word = mWarehouse_sort_edit.getText().toString();
                }
                return false;
            }
        });
        
        mWarehouse_sort_edit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            /**
             * 设置搜索右侧的清理按钮的显示和隐藏
             */
            @Override
            public void afterTextChanged(Editable s) {
                LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mWarehouse_search_arrows
                        .getLayoutParams();
                // A width of 0 marks the clear icon as collapsed; any text edit gives it its
                // content width again, and it stays so until cleared or focus is lost.
                if (0 == layoutParams.width) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mWarehouse_search_arrows.setLayoutParams(layoutParams);
                }
            }
        });
        
        mWarehouse_search_arrows.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The text is cleared before the width is zeroed: setText fires afterTextChanged,
                // which would restore a zero width, so the reverse order would leave the icon
                // showing.
                mWarehouse_sort_edit.setText("");
                LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mWarehouse_search_arrows
                        .getLayoutParams();
                layoutParams.width = 0;
                mWarehouse_search_arrows.setLayoutParams(layoutParams);
            }
        });
        mWarehouse_sort_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the clear icon even when the box still holds text.
                if (!hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mWarehouse_search_arrows
                            .getLayoutParams();
                    layoutParams.width = 0;
                    mWarehouse_search_arrows.setLayoutParams(layoutParams);
                }
            }
        });
    }
    
    protected void doRefreshTask(boolean newData) {
        
    }
    
    private void getStockTas() {
        // Starts a fresh search at page 1; the success callback moves single to 2 so the next
        // pull-up fetches page 2.
        single = 1;
        RequestParameter parameter = new RequestParameter(true);
        // Same choice as in getStockTask, written negated: entity model 1, or model 2 with a shop
        // set, sends the shop id; any other case, such as model 2 with no shop, sends the
        // organization id.
        parameter.setParam("orgId",
                RetailApplication.getEntityModel() != 1 && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null) ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId());
        // The keyword is trimmed, so a box holding only spaces sends an empty keyword.
        parameter.setParam("keyWord", mWarehouse_sort_edit.getText().toString().trim());
        parameter.setParam("currentPage", single);
        parameter.setUrl(Constants.WAREHOUSE_GETWAREHOUSELIST);
        
        asyncHttpPost = new AsyncHttpPost(WareHouseSortActivity.this, parameter, WareHouseVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Ends the pull-to-refresh indicator before the list is replaced.
                mWarehouse_sort_listview.onRefreshComplete();
                single++;
                WareHouseVoResult vo = (WareHouseVoResult) result;
                // The list is cleared even when the response has no warehouse list, so an empty
                // result shows an empty screen.
                mDataList.clear();
                if (vo.getWareHouseList() != null) {
                    mDataList.addAll(vo.getWareHouseList());
                }
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onFail(Exception e) {
                
            }
        });
        asyncHttpPost.execute();
    }
    
    private void getStockTask() {
        RequestParameter parameter = new RequestParameter(true);
        String orgId = "";
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            orgId = RetailApplication.getShopVo().getShopId();
        } else {
            orgId = RetailApplication.getOrganizationVo().getId();
        }
        parameter.setParam("orgId", orgId);
        parameter.setParam("keyWord", mWarehouse_sort_edit.getText().toString().trim());
        // Sends the page after the last one loaded; after a fresh load single is 2, and one
        // successful pull-up leaves it at 3.
        parameter.setParam("currentPage", single);
        parameter.setUrl(Constants.WAREHOUSE_GETWAREHOUSELIST);
        
        asyncHttpPost = new AsyncHttpPost(WareHouseSortActivity.this, parameter, WareHouseVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                mWarehouse_sort_listview.onRefreshComplete();
                WareHouseVoResult addResult = (WareHouseVoResult) result;
                // single advances only when a list came back, so a reply with no list makes the
                // next pull-up ask for the same page again.
                if (addResult.getWareHouseList() != null) {
                    single++;
                    // Appends rather than replaces, so pages accumulate until getStockTas clears
                    // them.
                    mDataList.addAll(addResult.getWareHouseList());
                }
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onFail(Exception e) {
                
            }
        });
        asyncHttpPost.execute();
    }
    
    private class Adapter extends CommonAdapter {
        
        public Adapter(Context context, List data, int layoutId) {
            super(context, data, layoutId);
        }
        
        @Override
        public void conver(ViewHolder holder, Object item) {
            // Null items are skipped and leave the row's views untouched.
            if (item != null) {
                WareHouseVo vo = (WareHouseVo) item;
                holder.setTextView(R.id.warehouse_name, vo.getWareHouseName(), "");
                // The organization name is shown in parentheses, beside the warehouse name.
                holder.setTextView(R.id.warehouse_organization_name, "(" + vo.getOrgName() + ")", "");
                holder.setTextView(R.id.warehouse_code, "仓库编号： " + vo.getWareHouseCode(), "");
            }
        }
    }
    
}
