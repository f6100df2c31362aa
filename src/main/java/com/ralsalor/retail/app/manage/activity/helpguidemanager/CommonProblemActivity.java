/*
 * Shows a paged, pull-to-refresh list of common problem categories and opens a problem list for
 * the tapped category. onCreate inflates the layout, then findViews works out the shop type from
 * the login result and wires the refresh listener, then initViews builds the list and adapter and
 * starts a refresh. Every load goes through getProblemData, which posts the page index, a page
 * size of 20 and the shop type. On success the handler clears the list for page 1, appends the
 * returned items and advances mCurrentPage. The list, the page counter and the shop type are
 * shared by the listener, the response handler and the adapter.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ProblemVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题类型
 */
public class CommonProblemActivity extends TitleActivity {
    
    private PullToRefreshListView mListView;
    
    private CommonProblemAdapter  mAdapter;
    /**
     * Backing store for CommonProblemAdapter; it is created in initViews, so nothing may read it
     * before onCreate has finished.
     */
    private List<ProblemVo> mList;
    
    /**
     * One of 1 to 4, derived once in findViews from the login result and sent both with every page
     * request and to the next screen.
     */
    private int                    mShopType;
    /**
     * Page index for the next request. Pull-down resets it to 1, and each successful response adds
     * one, so pull-up asks for the page after the last one loaded.
     */
    private int                    mCurrentPage = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_layout);
        findViews();
        initViews();
    }
    
    private void findViews(){
        setTitleText("常见问题类型");
        showBackbtn();
        // The industry kind is null-checked before it is compared with 101 so that the Integer is
        // not unboxed when null. Example: kind 101 with entity model 1 gives 3, and kind 101 with
        // any other model gives 4. Any other kind gives 1 for model 1 and 2 otherwise.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
                mShopType = 3;
            } else {
                mShopType = 4;
            }
        } else {
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
                mShopType = 1;
            } else {
                mShopType = 2;
            }
        }
        mListView = (PullToRefreshListView) findViewById(R.id.common_problem_lv);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CommonProblemActivity.this,
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes the success handler clear the old rows before it appends
                // the fresh first page.
                mCurrentPage = 1;
                getProblemData();
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CommonProblemActivity.this,
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Does not touch mCurrentPage, because the previous success already advanced it.
                // Example: after page 1 loads, the counter is 2, so this asks for page 2.
                getProblemData();
            }
        });
    }
    
    private void initViews(){
        // The list must exist before setAdapter, because the ListView may call getCount at once.
        mList = new ArrayList<ProblemVo>();
        mAdapter = new CommonProblemAdapter();
        mListView.setAdapter(mAdapter);
        mCurrentPage = 1;
        // Starts with pull-down only. Pull-up is enabled later, in the success handler, once a
        // page has returned items.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Puts the list into its refreshing state. No other call here loads the first page, so the
        // first load depends on this reaching the pull-down listener.
        mListView.setRefreshing();
    }
    
    private void getProblemData(){
        // Assigns the accessorService field each time a request is made, and the failure callback
        // later stops that instance.
        accessorService = new AccessorService(this);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageIndex", mCurrentPage);
        data.put("pageSize", 20);
        data.put("shopType", mShopType);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The server expects the paging fields nested under a "data" key.
        paramsMap.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.COMMOM_PROBLEM,
            paramsMap, new ApiResponseHandler(this, true) {
                
                @Override
                public void failure(String errorInfo) {
                    // The refresh indicator is ended first on every failure path, so the list does
                    // not stay in its loading state.
                    mListView.onRefreshComplete();
                    // For this error code the same request is sent again, using the current page
                    // and shop type.
                    if ("CS_MSG_000019".equals(errorInfo)) {
                        getProblemData();
                    } else if ("CANCEL_REQUSET".equals(errorInfo)) {
                        accessorService.stopAsyncHttpClient();
                        return;
                    } else {
                        // Skips the dialog once the activity is finishing, so no dialog is
                        // attached to a closing window.
                        if (!isFinishing()) new ErrDialog(CommonProblemActivity.this, errorInfo)
                            .show();
                        return;
                    }
                    return;
                }
                
                @Override
                public void success(String json) {
                    mListView.onRefreshComplete();
                    // Only a page-1 response replaces the contents. Later pages are appended.
                    if (mCurrentPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // The counter advances before parsing, so it moves on even when the body turns
                    // out empty or fails to parse.
                    mCurrentPage++;
                    Gson gson = new Gson();
                    try {
                        JSONObject obj = new JSONObject(json);
                        // The "data" value is turned back into a JSON string so that Gson can map
                        // it to an array of ProblemVo.
                        String dataList = obj.get("data").toString();
                        if (dataList == null) {
                            return;
                        }
                        ProblemVo[] vo = gson.fromJson(dataList,
                            ProblemVo[].class);
                        if (vo != null) {
                            List<ProblemVo> list = ArrayUtils.arrayToList(vo);
                            // A non-empty page enables pull-up for the next page. An empty or
                            // missing page falls back to pull-down only, which stops further
                            // paging. Example: a last page with 0 items removes pull-up.
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
            });
    }
    
    private class CommonProblemAdapter extends BaseAdapter{
        
        @Override
        public int getCount() {
            return mList.size();
        }
        
        @Override
        public ProblemVo getItem(int position) {
            return mList.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // Inflates a row and caches its three child views in a ViewHolder only when there is
            // no recycled view. Otherwise it reuses the holder stored in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(CommonProblemActivity.this).inflate(
                    R.layout.activity_common_problem_type, null);
                holder.problemRl = (RelativeLayout) view
                    .findViewById(R.id.problem_rl);
                holder.problemText = (TextView) view
                    .findViewById(R.id.problem_text);
                holder.problemImage = (ImageView) view
                    .findViewById(R.id.problem_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final ProblemVo item = getItem(position);
            // The name and the icon are each set only when present. An icon path is loaded through
            // the application's shared image loader and display options.
            if (item.getTypeName() != null) {
                holder.problemText.setText(item.getTypeName());
            }
            if (!CommonUtils.isEmpty(item.getIconPath())) {
                RetailApplication.getInstance();
                RetailApplication.imageLoader.displayImage(item.getIconPath(),
                        holder.problemImage, RetailApplication.getInstance().options);
            }
            // A new listener is attached on every bind, so it captures the item for the current
            // position instead of the one a recycled row last showed.
            holder.problemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonProblemActivity.this,
                            CommonProblemListActivity.class);
                    // Passes the category name, its id and the shop type computed in findViews to
                    // CommonProblemListActivity.
                    intent.putExtra("problemName", item.getTypeName());
                    intent.putExtra("problemId", item.getId());
                    intent.putExtra("shopType", mShopType);
                    startActivity(intent);
                }
            });
            return view;
        }
        
        class ViewHolder{
            RelativeLayout problemRl;
            TextView problemText;
            ImageView problemImage;
        }
        
    }
}
