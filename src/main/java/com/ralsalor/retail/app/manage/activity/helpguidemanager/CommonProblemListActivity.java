/*
 * Shows one help category's common problems as a paged, pull-to-refresh list and opens a detail
 * screen when a row is tapped. The category id, title and shop type come from the launching intent
 * and are sent with every page request. Pulling down resets to page 1 and the response replaces
 * the list; pulling up requests the next page and the response is appended. The adapter reads the
 * shared mList directly, so each change to that list is followed by notifyDataSetChanged.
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
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ProblemItemVo;
import com.ralsalor.retail.app.manage.global.Constants;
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

public class CommonProblemListActivity extends TitleActivity {

    private PullToRefreshListView mListView;

    private CommonProblemAdapter mAdapter;
    /**
     * Backing data for the adapter; it is cleared only when a page-1 response succeeds, so older
     * rows stay visible while a refresh is in flight.
     */
    private List<ProblemItemVo> mList;

    private String mId;
    private String mTypeName;
    private int mShopType;
    /**
     * Next page to request. Each successful response advances it, so after page 1 loads it holds
     * 2, and a pull-up then asks for page 2.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_layout);

        // Read before findViews because findViews uses mTypeName as the screen title.
        mTypeName = getIntent().getStringExtra("problemName");
        mId = getIntent().getStringExtra("problemId");
        mShopType = getIntent().getIntExtra("shopType", 0);
        findViews();
        initViews();
    }

    private void findViews() {
        setTitleText(mTypeName);
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.common_problem_lv);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CommonProblemListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always restarts from the first page; success() then clears the old
                // rows before adding the new ones.
                mCurrentPage = 1;
                getProblemData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CommonProblemListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The page is not changed here because the previous success already moved
                // mCurrentPage one past the last loaded page.
                getProblemData();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<ProblemItemVo>();
        mAdapter = new CommonProblemAdapter();
        mListView.setAdapter(mAdapter);
        mCurrentPage = 1;
        // Only pull-down is allowed until a page returns rows; success() switches to BOTH to
        // enable loading more.
        mListView.setMode(Mode.PULL_FROM_START);
        // No request is made directly from onCreate; the first load depends on this refresh
        // reaching the listener above.
        mListView.setRefreshing();
    }

    private void getProblemData() {
        // The service is rebuilt on every call and kept in the inherited field, so the failure
        // handler stops the client of the current request.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("typeId", mId);
        params.put("pageIndex", mCurrentPage);
        params.put("pageSize", 20);
        params.put("shopType", mShopType);
        Map<String, Object> postParams = new HashMap<String, Object>();
        // The paging and filter values are nested under a "data" key rather than sent at the top
        // level.
        postParams.put("data", params);

        accessorService.postWithAPIParamsMap(Constants.COMMOM_PROBLEM_LIST, postParams, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String failMessage) {
                // Called first so the refresh indicator stops in every branch below, including the
                // retry.
                mListView.onRefreshComplete();
                if ("CS_MSG_000019".equals(failMessage)) {
                    // For this one failure code the same page is requested again, with
                    // mCurrentPage unchanged.
                    getProblemData();
                } else if ("CANCEL_REQUSET".equals(failMessage)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // Skips the error dialog once the activity is finishing, because a dialog
                    // cannot attach to a closing window.
                    if (!isFinishing()) {
                        new ErrDialog(CommonProblemListActivity.this, failMessage).show();
                    }
                }

            }

            @Override
            public void success(String json) {
                mListView.onRefreshComplete();
                if (mCurrentPage == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Advanced before parsing, so a response that fails to parse still moves paging
                // forward.
                mCurrentPage++;
                // json字符进行解析
                String data;
                Gson gson = new Gson();
                try {
                    data = new JSONObject(json).get("data").toString();
                    if (null != data) {
                        ProblemItemVo[] components = gson.fromJson(data, ProblemItemVo[].class);
                        if (components != null) {
                            List<ProblemItemVo> componentList = ArrayUtils.arrayToList(components);
                            if (null != componentList && componentList.size() > 0) {
                                mList.addAll(componentList);
                                // A non-empty page enables pull-up; an empty or null page turns it
                                // off, so paging stops at the first empty result.
                                mListView.setMode(Mode.BOTH);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mListView.setMode(Mode.PULL_FROM_START);
                            }
                        } else {
                            mListView.setMode(Mode.PULL_FROM_START);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private class CommonProblemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ProblemItemVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(CommonProblemListActivity.this).inflate(R.layout.activity_common_problem_type, null);

                holder.problemRl = (RelativeLayout) convertView.findViewById(R.id.problem_rl);
                holder.problemText = (TextView) convertView.findViewById(R.id.problem_text);
                holder.problemImage = (ImageView) convertView.findViewById(R.id.problem_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each bind fetches the item at the current position and re-registers the click
            // listener, so a recycled row opens the item it currently shows.
            final ProblemItemVo item = getItem(position);
            holder.problemImage.setVisibility(View.GONE);
            if (item.getTitleName() != null) {
                holder.problemText.setText(item.getTitleName());
            }
            holder.problemRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonProblemListActivity.this, CommonProblemDetailActivity.class);
                    intent.putExtra("problemName", item.getTitleName());
                    // The detail screen receives the id as a string, so getId() must not return
                    // null.
                    intent.putExtra("problemId", item.getId().toString());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views on the row's tag so that recycled rows skip findViewById.
         */
        class ViewHolder {
            RelativeLayout problemRl;
            TextView problemText;
            ImageView problemImage;
        }

    }
}
