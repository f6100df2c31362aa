/*
 * Lists members matching a search so one can be picked for cancellation, then opens
 * CancelMenberActivity for the chosen member. A pull-down or pull-up starts a ListTask, which
 * posts a signed request built from the search text and the lastDateTime cursor. On success the
 * task either replaces mList with a first page or appends the next page, and MenberAdapter draws
 * mList. When the cancel screen returns RESULT_OK, the chosen row is removed from mList. Pull-up
 * is turned off whenever a page, or the whole list, comes back empty.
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
 * 作废会员的会员选择列表
 * @Description: 选择作废会员
 */
public class CancelMemberSearchActivity extends TitleActivity {

    private SearchView mSearchView;
    private ImageView mHelp;
    private PullToRefreshListView mListView;
    private MenberAdapter mAdapter;
    /**
     * Rows drawn by MenberAdapter. The list is cleared only when a first page (lastDateTime 1)
     * succeeds, each later page is appended, and a confirmed cancel removes one entry.
     */
    private List<CustomerCardVo> mList = new ArrayList<CustomerCardVo>();
    private CacheImageLoader mImageLoad;
    private ListTask mListTask;
    /**
     * Paging cursor sent with each request: 1 asks for the first page, pull-down resets it to 1,
     * and after each successful page it takes the lastDateTime the server returned.
     */
    private Long lastDateTime = 1L;
    private String mKeywords = "";
    /**
     * Sent unchanged as the status condition of every search.
     */
    private Integer STATUS = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_search_layout);
        findViews();
        addListener();
        // Overrides the BOTH mode set in findViews, so pull-up stays off until a non-empty result
        // switches it back to BOTH.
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
        if(mListTask != null){
            // Stops the running request and cancels the task, so its onPostExecute does not act on
            // this finished activity.
            mListTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Starts a fresh ListTask and keeps it in mListTask for stop(). The empty argument array is
     * ignored, because doInBackground builds its own parameters from the current fields.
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
        // Caps the search text at 50 characters.
        mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
        mHelp = (ImageView)findViewById(R.id.recharge_search_help);
        mListView = (PullToRefreshListView) findViewById(R.id.recharge_search_lv);
        mAdapter = new MenberAdapter();
        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String keyWord = mSearchView.getContent();
                // Only numeric input is checked: it must be 4 or 11 digits, and 11 digits must
                // also pass isMobileNO. Empty or non-numeric text goes straight on. For example,
                // "12345" shows the moblie_check dialog and stops, while "Li" continues.
                if (!CommonUtils.isEmpty(keyWord) && CommonUtils.isNumeric(keyWord)) {
                    if (keyWord.length() != 4 && keyWord.length() != 11) {
                        new ErrDialog(CancelMemberSearchActivity.this,
                                getString(R.string.moblie_check),
                                1).show();
                        return;
                    } else if (keyWord.length() == 11
                            && !CommonUtils.isMobileNO(keyWord)) {
                        new ErrDialog(CancelMemberSearchActivity.this,
                                getString(R.string.mobile_format_wrong),
                                1).show();
                        return;
                    }
                }
                // No request is sent here directly; the pull-down listener below is the path that
                // resets lastDateTime to 1 and calls doMemberSearchRequest.
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        });
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(CancelMemberSearchActivity.this,HelpInfoActivity.class)
                        .putExtra("helps", "memberCancelMsg").putExtra("title", getTitleText()));
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                // ListView positions run one ahead of mList indices, as the code subtracts one for
                // each row, and position mList.size() + 1 is the adapter's trailing blank row.
                // With 3 members, positions 1 to 3 open mList entries 0 to 2, and position 4 is
                // the blank row, which is only made unclickable.
                if (position == mList.size() + 1) {
                    view.setClickable(false);
                } else {
                    if (mList.get(position - 1) != null) {

                        Intent intent = new Intent(CancelMemberSearchActivity.this, CancelMenberActivity.class);
                        intent.putExtra("intet_customerid", mList.get(position - 1).getCustomerId());
                        // The clicked position travels with the intent; onActivityResult reads it
                        // back under the same key to find which row to drop.
                        intent.putExtra("intent_position", position);
                        // Request code 100 is the one onActivityResult checks.
                        startActivityForResult(intent,100);
                    }
                }
            }
        });
        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                CancelMemberSearchActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);

                        // Resets the cursor so the task treats this as a first page and clears
                        // mList before adding the results.
                        lastDateTime = 1L;
                        doMemberSearchRequest();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                CancelMemberSearchActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);

                        // Keeps the cursor from the previous page, so the results are appended
                        // after the rows already shown.
                        doMemberSearchRequest();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // With nothing listed there is no row to remove, so the result is ignored.
                    if (mList == null || mList.size() == 0) {
                    } else {
                        // Expects the returned intent to carry the intent_position that was sent.
                        // One is subtracted to turn the ListView position into an mList index, so
                        // position 2 removes mList entry 1.
                        int position = data.getIntExtra("intent_position",-1);
                        mList.remove(position - 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }

        }
    }

    /**
     * A single result of a fresh search opens the cancel screen at once, with position 1 so that
     * onActivityResult removes index 0.
     */
    private void initViews() {
        // Called from onPostExecute before lastDateTime takes the server's new value, so
        // lastDateTime == 1 here still means the page just loaded was a first page. A single row
        // reached through pull-up therefore never opens the cancel screen automatically.
        if (mList != null && mList.size() > 0) {
            // 只有一条结果时直接进入作废页面
            if (lastDateTime == 1 && mList.size() == 1 && mList.get(0) != null) {
                Intent intent = new Intent(CancelMemberSearchActivity.this, CancelMenberActivity.class);
                intent.putExtra("intet_customerid", mList.get(0).getCustomerId());
                intent.putExtra("intent_position", 1);
                // The adapter is refreshed in every branch, here before leaving for the cancel
                // screen, so the drawn rows match mList.
                mAdapter.notifyDataSetChanged();
                startActivityForResult(intent,100);

            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fetches one search page off the main thread and applies it on the main thread. mode is a
     * per-task flag: 1 means the page or the whole list came back empty, so pull-up must be turned
     * off once refreshing ends, and it is reset to -1 afterwards. accessor is kept so stop() can
     * stop the request.
     */
    class ListTask extends
            AsyncTask<MenberInfoSearchParam, Void, MemberInfoSearchResult> {

        int mode;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MemberInfoSearchResult doInBackground(
                MenberInfoSearchParam... params) {

                // Stored in the field so stop(), called from onDestroy or onPostExecute, can stop
                // it.
                accessor = new JSONAccessorHeader(CancelMemberSearchActivity.this,
                        1);

                // The parameters come from current state, not from the execute arguments: the
                // session id, the text now in the search box, an empty card kind id, the
                // lastDateTime cursor and STATUS. generateSign is called once all of them are set.
                MenberInfoSearchParam param = new MenberInfoSearchParam();
                param.setSessionId(mApplication.getmSessionId());
                param.setKeywords(mSearchView.getContent());
                param.setKindCardId("");
                param.setLastDateTime(lastDateTime);
                param.setStatusCondition(STATUS);
                param.generateSign();

                // Posts the JSON body with Constants.HEADER and parses the reply as
                // MemberInfoSearchResult; a null result is shown in onPostExecute with the
                // net_error message.
                MemberInfoSearchResult result = accessor
                        .execute("https://shop.retail.example/serviceCenter/api/customer/listPageByTime",
                                param.tojson(), Constants.HEADER,
                                MemberInfoSearchResult.class);
                return result;

        }

        @Override
        protected void onPostExecute(MemberInfoSearchResult result) {
            super.onPostExecute(result);
            // Clears accessor and mListTask first, so the field no longer points at this finished
            // task, whichever branch follows.
            stop();

            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // lastDateTime still holds the value sent with this request, so 1 here
                        // means a first page whose rows replace the old list.
                        if (lastDateTime == 1) {
                            mList.clear();
                        }

                        if (result.getCustomerList() != null
                                && result.getCustomerList().size() > 0) {
                            mList.addAll(result.getCustomerList());
                        } else {
                            // An empty page sets mode so that pull-up is turned off once the
                            // refresh ends.
                            mode = 1;
                        }
                        initViews();
                        // Stores the server's cursor only after initViews, which relies on seeing
                        // the old value.
                        lastDateTime = result.getLastDateTime();
                        // A non-empty list re-enables pull-up, but mode 1 from an empty page still
                        // narrows it again below. For example, a pull-up that returns no customers
                        // leaves 10 rows in mList, sets BOTH here, and then sets PULL_FROM_START
                        // after onRefreshComplete.
                        if (mList != null && mList.size() != 0) {
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mode = 1;
                        }
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(CancelMemberSearchActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mListTask = new ListTask();
                                mListTask.execute(new MenberInfoSearchParam[0]);
                            }
                        }).execute();
                    }else {
                        // Any other failing code is shown as-is in an error dialog.
                        new ErrDialog(CancelMemberSearchActivity.this, result
                                .getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(CancelMemberSearchActivity.this,
                            getString(R.string.return_message_null),
                            1).show();
                }
            } else {
                new ErrDialog(CancelMemberSearchActivity.this,
                        getString(R.string.net_error)).show();
            }
            // Reached on every outcome, including the error branches, so the refresh indicator is
            // ended after errors too.
            mListView.onRefreshComplete();
            // mode 1 wins over the BOTH set above, and -1 then leaves the flag cleared.
            if(mode == 1){
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = -1;
        }
        /**
         * Stops the network request, cancels whatever task mListTask points at, and clears that
         * field. The null checks let it run again without effect, as happens when onPostExecute
         * has already called it.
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
     * Draws mList as one row per member, plus one trailing blank row of a second view type.
     */
    private class MenberAdapter extends BaseAdapter {

        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        @Override
        public int getCount() {
            // Size plus one for the blank row; an empty list gives 0, so the blank row never shows
            // alone. With 3 members the count is 4.
            return mList != null && mList.size() != 0 ? mList.size()+1 : 0;
        }

        @Override
        public CustomerCardVo getItem(int position) {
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
        public int getItemViewType(int position) {
            int p = position;
            // The last adapter position, equal to mList.size(), is the blank row; all others are
            // member rows.
            return (p == mList.size()) ? TYPE_2 : TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // Each type inflates its own layout once and caches its holder in the view's tag. A
            // recycled view keeps its type, so the tag is cast back to the matching holder.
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
                        // 圆角图像
                        holder.avatar = (ImageView) convertView
                                .findViewById(R.id.r_s_avatar);
                        holder.status = (ImageView) convertView
                                .findViewById(R.id.r_s_status);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(CancelMemberSearchActivity.this).inflate(R.layout.bottom_blank_white_item,null);
                        holder2.bottomTv = (TextView)convertView.findViewById(R.id.bottom_blank);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    CustomerCardVo item = mList.get(position);
                    if (item.getCustomerName() != null) {
                        holder.name.setText(item.getCustomerName());
                    } else {
                        holder.name.setText("");
                    }
                    if(item.getCardStatus() != null ){
                        // Card status "2", "3" and "4" each show their own status drawable. Any
                        // other value, or null, hides the icon, which also clears it on recycled
                        // rows.
                        if("2".equals(item.getCardStatus())){
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_lost);
                        }else if("3".equals(item.getCardStatus())){
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_del);
                        }else if("4".equals(item.getCardStatus())){
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_exception);
                        }else{
                            holder.status.setVisibility(View.GONE);
                        }
                    }else{
                        holder.status.setVisibility(View.GONE);
                    }
                    if (item.getMobile() != null) {
                        holder.phonenum.setText(item.getMobile());
                    } else {
                        holder.phonenum.setText("");
                    }
                    // The row's picture URL is put on the image view before the asynchronous load,
                    // so onLoad can tell whether the view has since been reused for another
                    // member.
                    holder.avatar.setTag(item.getPicture());
                    if (item.getPicture() != null) {
                        mImageLoad = new CacheImageLoader(CancelMemberSearchActivity.this);
                        try {
                            // A fixed suffix is appended to the picture URL for the request, and
                            // the loaded bitmap is rounded by CommonUtils before it is set.
                            mImageLoad.loadImage(item.getPicture()+"@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", holder.avatar, new ImageLoader.OnLoadListener() {

                                @Override
                                public void onLoad(Bitmap bitmap, View targetView) {
                                    // Skips the bitmap if the load failed, or if the target view's
                                    // tag no longer equals this item's picture.
                                    if (bitmap != null && item.getPicture().equals(targetView.getTag())) {
                                        Bitmap bm = CommonUtils.getRoundedCornerBitmap(bitmap);
                                        ((ImageView) targetView)
                                                .setImageBitmap(bm);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a picture, the placeholder is set directly, which also replaces
                        // any image left on a recycled view.
                        holder.avatar.setImageResource(R.drawable.no_pic);
                    }
                    break;
                case TYPE_2:
                    break;
            }

            return convertView;
        }

        class ViewHolder {
            ImageView avatar;
            TextView name;
            TextView phonenum;
            ImageView status;
            View line;
        }
        class ViewHolder2{
            public TextView bottomTv;
        }
    }

}
