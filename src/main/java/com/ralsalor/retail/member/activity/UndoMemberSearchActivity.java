/*
 * Lets the user search members by keyword and shows the matches in a pull-to-refresh list that
 * ends in a blank footer row; tapping a member opens a detail screen. The search button only
 * validates the keyword and starts a pull-down refresh. Pull-down resets the paging cursor
 * lastDateTime to 1, and pull-up keeps the cursor returned by the previous response, so the next
 * page is appended. Both run ListTask, which builds a signed request in the background, then
 * merges the reply into mList, stores the new cursor and switches the list between top-only and
 * two-way pulling. mList, lastDateTime and mListTask are shared by the listeners, the task and the
 * adapter.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.CustomerCardVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.MemberInfoSearchResult;
import com.ralsalor.retail.member.netData.MenberInfoSearchParam;
import com.ralsalor.retail.member.util.CacheImageLoader;
import com.ralsalor.retail.member.util.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen whose row taps and single-result loads both lead to
 * MemberChargeSearchResultActivity, passing the customer id and a row position.
 */
public class UndoMemberSearchActivity extends TitleActivity {

    private SearchView mSearchView;
    private ImageView mHelp;

    private PullToRefreshListView mListView;
    private MenberAdapter mAdapter;
    private ListTask mListTask;

    private CacheImageLoader mImageLoad;
    /**
     * Backing list for MenberAdapter and for the row-click handler; ListTask clears it on a
     * first-page load and appends to it on later pages.
     */
    private List<CustomerCardVo> mList = new ArrayList<CustomerCardVo>();
    /**
     * Paging cursor sent with each request; the value 1 marks a first-page load, and after each
     * successful reply it is replaced by the cursor the server returns.
     */
    private Long lastDateTime=1L;
    private String mKeywords = "";
    /**
     * Sent unchanged as the status condition of every search request.
     */
    private Integer STATUS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_search_layout);

        findViews();
        addListener();

        // Overrides the BOTH mode set in findViews, so pull-up stays off until a successful load
        // with at least one member switches it on.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    protected void onDestroy() {
        // Cancels any request still running so its result is not delivered to a destroyed screen.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    /**
     * The empty parameter array is fine because doInBackground ignores its arguments and builds
     * the request from the activity's fields.
     */
    private void doMemberSearchRequest() {
        mListTask = new ListTask();
        mListTask.execute(new MenberInfoSearchParam[0]);

    }

    private void findViews() {
        setTitleRes(R.string.select_member);
        showBackbtn();
        mSearchView = (SearchView) findViewById(R.id.recharge_search_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(R.string.member_info_search_hint1);
        // Caps the typed keyword at 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(50) });
        mHelp = (ImageView) findViewById(R.id.recharge_search_help);

        mListView = (PullToRefreshListView) findViewById(R.id.recharge_search_lv);
        mAdapter = new MenberAdapter();
        mListView.getRefreshableView().setAdapter(mAdapter);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Numeric keywords must have 4 or 11 digits, and 11 digits must also pass the
                // mobile check; empty or non-numeric keywords skip both checks. For example
                // "12345" shows the length error, "1234" is searched, and "abc" is searched as-is.
                String keyWord = mSearchView.getContent();

                if (!CommonUtils.isEmpty(keyWord)
                                && CommonUtils.isNumeric(keyWord)
                                && ((keyWord.length() != 4) && (keyWord.length() != 11))) {// 这里要考虑一种特殊情况，当输入的内容为空时，忽略以上的判断

                            new ErrDialog(
                                    UndoMemberSearchActivity.this,
                                    getString(R.string.moblie_check),
                                    1)
                                    .show();
                            return;

                }
                if (!CommonUtils.isEmpty(keyWord)){
                    if(CommonUtils.isNumeric(keyWord)){
                        if(keyWord.length()==11){
                            if(!CommonUtils.isMobileNO(keyWord)){
                                new ErrDialog(
                                        UndoMemberSearchActivity.this,
                                        getString(R.string.mobile_format_wrong),
                                        1)
                                        .show();
                                return;
                            }
                        }

                    }

                }

                // Rather than calling the request directly, this forces top-only mode and enters
                // the refreshing state, which runs onPullDownToRefresh; that resets the cursor so
                // the new search replaces the old results.
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }

        });
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the help screen with a key naming the help text and the current title.
                startActivity(new Intent(UndoMemberSearchActivity.this,
                        HelpInfoActivity.class).putExtra("helps",
                        "memberUndoMsg").putExtra("title", getTitleText()));

            }
        });
        // Click positions are one higher than mList indices because the refreshable list places a
        // row before the adapter's rows. With 3 members, positions 1 to 3 map to indices 0 to 2
        // and position 4 is the blank footer. The raw position, not the index, is passed on as
        // intent_position.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last row is the blank footer
                if (position == mList.size()+1) {
                    view.setClickable(false);
                } else {
                    if(mList.get(position-1) != null){
                        Intent intent = new Intent(UndoMemberSearchActivity.this, MemberChargeSearchResultActivity.class);
                        intent.putExtra("intet_customerid", mList.get(position - 1).getCustomerId());
                        intent.putExtra("intent_position", position);
                        startActivity(intent);
                    }
                }

            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        UndoMemberSearchActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes onPostExecute clear mList before adding the new page.
                lastDateTime=1L;
                doMemberSearchRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        UndoMemberSearchActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the cursor from the last reply, so the server returns the next page and
                // onPostExecute appends it.
                doMemberSearchRequest();
            }
        });
    }

    /**
     * Refreshes the list after each successful load. If the whole list holds exactly one member,
     * it also opens that member's details directly, using position 1 to match what a tap on the
     * first row would pass. This also applies when a page is appended, if the total is still one.
     */
    private void initViews() {
        if (mList != null && mList.size() > 0) {
            if (mList.size() == 1 && mList.get(0) != null) {
                Intent intent = new Intent(UndoMemberSearchActivity.this, MemberChargeSearchResultActivity.class);
                intent.putExtra("intet_customerid", mList.get(0).getCustomerId());
                intent.putExtra("intent_position", 1);
                mAdapter.notifyDataSetChanged();
                startActivity(intent);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs one search request per instance: the network call happens in doInBackground, and all
     * list and mode changes happen in onPostExecute on the UI thread.
     */
    class ListTask extends AsyncTask<MenberInfoSearchParam, Void, MemberInfoSearchResult> {
        /**
         * Set to 1 when there is nothing more to load, so pull-up is disabled after the refresh
         * completes; reset to -1 at the end of every result.
         */
        int mode;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MemberInfoSearchResult doInBackground(MenberInfoSearchParam... params) {
            // Kept in a field so stop() can abort the request.
            accessor = new JSONAccessorHeader(UndoMemberSearchActivity.this, 1);

            MenberInfoSearchParam param = new MenberInfoSearchParam();
            param.setSessionId(mApplication.getmSessionId());
            // The keyword is read from the search box when the request runs, so pull-up pages use
            // whatever text is in the box at that time.
            param.setKeywords(mSearchView.getContent());
            param.setKindCardId("");
            param.setLastDateTime(lastDateTime);
            param.setStatusCondition(STATUS);
            param.generateSign();

            MemberInfoSearchResult result = accessor.execute("https://myshop.retail.example/serviceCenter/api/customer/listPageByTime", param
                    .tojson(), Constants.HEADER, MemberInfoSearchResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MemberInfoSearchResult result) {
            super.onPostExecute(result);
            // Releases the accessor and clears mListTask, so onDestroy finds nothing left to stop
            // for a finished request.
            ListTask.this.stop();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // A cursor of 1 means this reply is a first page and replaces the list;
                        // any other cursor means it is appended.
                        if(lastDateTime==1L){
                            mList.clear();
                        }
                        if (result.getCustomerList() != null && result.getCustomerList().size() > 0) {
                            mList.addAll(result.getCustomerList());
                        } else {
                            // An empty page marks the end of the data, even if earlier pages
                            // filled the list.
                            mode=1;
                        }
                        initViews();
                        // Taken after initViews, so the next pull-up continues from the cursor of
                        // this reply.
                        lastDateTime = result.getLastDateTime();
                        if(null==mList||mList.size()==0){
                            mode = 1;
                        }else{
                            // Enables pull-up whenever the list has rows, but the mode check after
                            // onRefreshComplete can undo this. With 10 rows and an empty second
                            // page, mode is 1, so the list is set to BOTH here and then back to
                            // PULL_FROM_START.
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(UndoMemberSearchActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {

                                mListTask = new ListTask();
                                mListTask.execute(new MenberInfoSearchParam[0]);
                            }
                        }).execute();

                    }else {
                        // Any other failure shows the server's exception code in an error dialog.
                        new ErrDialog(
                                UndoMemberSearchActivity.this,
                                result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(UndoMemberSearchActivity.this,
                            getString(R.string.return_message_null),
                            1).show();
                }
            } else {
                new ErrDialog(UndoMemberSearchActivity.this,
                        getString(R.string.net_error)).show();
            }
            // Runs for every outcome, including errors and a null reply, so the refresh indicator
            // always stops.
            mListView.onRefreshComplete();
            // nothing more to load: disable pull-up
            if (mode == 1) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Cleared so the next result starts without the end-of-data flag.
            mode = -1;
        }

        /**
         * Aborts the HTTP accessor if one was created, then cancels the task referenced by
         * mListTask and drops that reference.
         */
        public void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    /**
     * Adapter with two row types: members from mList, followed by one blank footer row whenever
     * the list is not empty.
     */
    private class MenberAdapter extends BaseAdapter {
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getCount() {
            // one extra row for the blank footer
            return mList == null || mList.size() == 0 ? 0 : mList.size() + 1;
        }

        @Override
        public CustomerCardVo getItem(int position) {
            // Valid only for member positions below mList.size(); the footer row has no item.
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(final int itemPosition) {
            // Adapter positions are zero-based, so position mList.size() is the footer row that
            // follows the last member.
            if (itemPosition == mList.size()) {
                return TYPE_2;
            }
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Stays null for footer rows, which are never bound.
            ViewHolder holder = null;
            final int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = getLayoutInflater().inflate(
                                R.layout.recharge_search_item, parent, false);
                        holder.name = (TextView) convertView
                                .findViewById(R.id.r_s_name);
                        holder.phonenum = (TextView) convertView
                                .findViewById(R.id.r_s_phone_num);
                        holder.avatar = (ImageView) convertView
                                .findViewById(R.id.r_s_avatar);
                        holder.status = (ImageView) convertView
                                .findViewById(R.id.r_s_status);
                        convertView.setTag(holder);
                        break;

                    case TYPE_2:
                        ViewHolder2 holder1 = new ViewHolder2();
                        convertView = LayoutInflater.from(UndoMemberSearchActivity.this).inflate(
                                R.layout.bottom_blank_white_item, null);
                        holder1.bottomTv = (TextView) convertView
                                .findViewById(R.id.bottom_blank);
                        convertView.setTag(holder1);
                        break;

                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        ViewHolder2 tag = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_1:

                    // The member row at the same zero-based index as the adapter position.
                    final CustomerCardVo customerCardVo = mList.get(position);
                    if (customerCardVo.getCustomerName() != null) {
                        holder.name.setText(customerCardVo.getCustomerName());
                    } else {
                        holder.name.setText("");
                    }

                    if (customerCardVo.getCardStatus() != null) {
                        // Card status codes "2", "3" and "4" each show a different icon; null or
                        // any other code hides the status view, which also clears an icon left on
                        // a recycled row.
                        if ("2"
                                .equals(customerCardVo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_lost);
                        } else if ("3"
                                .equals(customerCardVo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_del);
                        } else if ("4"
                                .equals(customerCardVo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_exception);
                        } else {
                            holder.status.setVisibility(View.GONE);
                        }
                    } else {
                        holder.status.setVisibility(View.GONE);
                    }

                    if (customerCardVo.getMobile() != null) {
                        holder.phonenum.setText(customerCardVo.getMobile());
                    } else {
                        holder.phonenum.setText("");
                    }

                    // The picture is stored as the view's tag before loading starts, so the load
                    // callback can tell whether a recycled view has been rebound to another
                    // member.
                    holder.avatar.setTag(customerCardVo.getPicture());
                    if (customerCardVo.getPicture() != null) {
                        // A new loader is created for every bound row that has a picture and is
                        // kept in the activity field.
                        mImageLoad = new CacheImageLoader(
                                UndoMemberSearchActivity.this);
                        try {
                            mImageLoad
                                    .loadImage(
                                            customerCardVo.getPicture()
                                                    + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg",
                                            holder.avatar, new ImageLoader.OnLoadListener() {

                                                @Override
                                                public void onLoad(
                                                        Bitmap bitmap,
                                                        View targetView) {
                                                    // Loaded bitmaps are shown with rounded corners, if
                                                    // the row still shows this picture. A null bitmap
                                                    // leaves whatever image the view already shows.
                                                    if (bitmap != null && customerCardVo.getPicture().equals(targetView.getTag())) {
                                                        ((ImageView) targetView)
                                                                .setImageBitmap(CommonUtils
                                                                        .getRoundedCornerBitmap(bitmap));
                                                    }
                                                }
                                            });
                        } catch (Exception e) {
                            // A failure while starting the load is only printed, so the avatar
                            // keeps whatever image it already shows.
                            e.printStackTrace();
                        }
                    } else {
                        // Rows without a picture get the placeholder, which also replaces an
                        // avatar left on a recycled row.
                        holder.avatar.setImageResource(R.drawable.no_pic);
                    }
                    break;
                case TYPE_2:
                    // The footer row has nothing to bind.
                    break;
            }
            return convertView;
        }


        /**
         * Holder for the blank footer row's text view.
         */
        class ViewHolder2 {
            public TextView bottomTv;
        }



        /**
         * Caches the member row's views so recycled rows skip findViewById.
         */
        class ViewHolder {
            View line;
            TextView name;
            TextView phonenum;
            ImageView avatar;
            ImageView status;
        }
    }


}
