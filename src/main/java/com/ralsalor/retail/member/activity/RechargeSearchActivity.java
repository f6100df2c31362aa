/*
 * Lets staff search members by keyword in a pull-to-refresh list, page through the results and
 * open the recharge screen for the chosen member. A search button or pull-down resets the cursor
 * lastDateTime to 1 and starts a ListTask; a pull-up starts one with the cursor the server last
 * returned. ListTask posts the session, keyword, cursor and status to the server, then merges the
 * returned customers into mList and refreshes MenberAdapter. Any request with cursor 1 clears
 * mList first, and a single hit opens the recharge screen at once. Changes made there come back
 * through onActivityResult, which patches the matching row in place.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RechargeSearchActivity extends TitleActivity {

    /**
     * Supplies the keyword at request time: ListTask reads its content on every run, so later
     * pages use whatever text the box holds then.
     */
    private SearchView mSearchView;
    private PullToRefreshListView mListView;
    private MenberAdapter mAdapter;
    private CacheImageLoader mImageLoad;
    /**
     * Backs both the adapter and the click handler; it is appended to across pages and cleared
     * only when a response for cursor 1 arrives.
     */
    private List<CustomerCardVo> mList = new ArrayList<CustomerCardVo>();
    /**
     * Points at the running request, or null; ListTask.stop cancels it and nulls it, and onDestroy
     * uses it to stop an unfinished request.
     */
    private ListTask mListTask;
    /**
     * Paging cursor sent with each request; 1 marks a first page, and after every successful
     * response it takes the server's lastDateTime so a pull-up continues from there.
     */
    private Long lastDateTime = 1L;
    private String mKeywords = "";
    /**
     * Sent unchanged as the status condition of every search.
     */
    private Integer STATUS = 1;
    private ImageView mHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_search_layout);
        findViews();
        addListener();
        // Overrides the BOTH mode set in findViews, so before any results exist only pull-down
        // works and no load-more can start on an empty list.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }


    /**
     * Each call replaces mListTask without stopping an earlier task, so two overlapping requests
     * can both write to mList.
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
        // Caps the keyword at 50 characters before it ever reaches the request.
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mHelp = (ImageView) findViewById(R.id.recharge_search_help);
        mListView = (PullToRefreshListView) findViewById(R.id.recharge_search_lv);
        mAdapter = new MenberAdapter();
        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only purely numeric keywords are checked: they must be 4 or 11 digits, and 11
                // digits must also pass isMobileNO. For example "12345" shows the moblie_check
                // error, "1234" passes, and a name such as "li" skips the checks.
                String keyWord = mSearchView.getContent();
                if (!CommonUtils.isEmpty(keyWord)
                        && CommonUtils.isNumeric(keyWord)) {
                    if (keyWord.length() != 4 && keyWord.length() != 11) {
                        new ErrDialog(RechargeSearchActivity.this,
                                getString(R.string.moblie_check), 1)
                                .show();
                        return;
                    } else if (keyWord.length() == 11) {
                        if (!CommonUtils.isMobileNO(keyWord)) {
                            new ErrDialog(RechargeSearchActivity.this,
                                    getString(R.string.mobile_format_wrong),
                                    1).show();
                            return;
                        }
                    }
                }
                // Restricting to pull-down first means the refresh started here goes through
                // onPullDownToRefresh, which resets the cursor to 1 and so begins a new search
                // instead of a next page.
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        });
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The help screen gets a fixed key naming the help text and the current title to
                // show.
                startActivity(new Intent(RechargeSearchActivity.this,
                        HelpInfoActivity.class).putExtra("helps",
                        "rechargeSearchMsg").putExtra("title", getTitleText()));
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                // Click positions run one ahead of mList indexes, so position - 1 selects the
                // member; with 3 members, positions 1 to 3 map to indexes 0 to 2 and position 4 is
                // the blank footer row, which is made unclickable.
                if (position == mList.size() + 1) {
                    view.setClickable(false);
                } else {
                    if (mList.get(position - 1) != null) {
                        // Copies the member's card fields into extras for the recharge screen;
                        // balance and points go as strings and only when non-null.
                        Intent intent = new Intent(RechargeSearchActivity.this, RechargeMenberActivity.class);
                        intent.putExtra("intet_menber_name", mList.get(position - 1).getCustomerName());
                        intent.putExtra("intet_customerid", mList.get(position - 1).getCustomerId());
                        intent.putExtra("intent_mobile", mList.get(position - 1).getMobile());
                        intent.putExtra("intet_lastver", mList.get(position - 1).getLastVer());
                        intent.putExtra("INTENT_CARD_TYPE", mList.get(position - 1).getKindCardName());
                        intent.putExtra("INTENT_CARD_ID", mList.get(position - 1).getCardId());
                        intent.putExtra("INTENT_CARD_CODE", mList.get(position - 1).getCardCode());
                        if (mList.get(position - 1).getBalance() != null) {
                            intent.putExtra("INTENT_CARD_BALANCE", mList.get(position - 1).getBalance().toString());
                        }
                        if (mList.get(position - 1).getDegree() != null) {
                            intent.putExtra("intent_point", mList.get(position - 1).getDegree().toString());
                        }
                        // The one-based click position is sent along so onActivityResult can find
                        // the same row again with position - 1.
                        intent.putExtra("intent_position", position);
                        startActivityForResult(intent, 1005);
                    }
                }
            }

        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        RechargeSearchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes the next response replace mList rather than append to it.
                lastDateTime = 1L;
                doMemberSearchRequest();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        RechargeSearchActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps lastDateTime, so the request asks for the page after the last one loaded.
                doMemberSearchRequest();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            // Applies only when the recharge screen returns RESULT_OK with data and the list still
            // has rows; otherwise the list stays as it was.
            if (resultCode == Activity.RESULT_OK && data != null && mList != null && mList.size() != 0) {
                String cardBalance = data.getStringExtra("INTENT_CARD_BALANCE");
                String kindCardName = data.getStringExtra("INTENT_CARD_TYPE");
                int cardPoint = data.getIntExtra("intent_point", 0);
                // The position comes back as it was sent: one-based, from the click handler or 1
                // from initViews.
                int position = data.getIntExtra("intent_position", -1);
                // A missing or empty balance is stored as zero, not left at its old value.
                if (cardBalance != null && !cardBalance.equals("")) {
                    mList.get(position - 1).setBalance(new BigDecimal(cardBalance));
                } else {
                    mList.get(position - 1).setBalance(new BigDecimal(0));
                }
                mList.get(position - 1).setKindCardName(kindCardName);
                mList.get(position - 1).setDegree(cardPoint);
                // Bumps the row's version so later requests carry a newer lastVer: -1 becomes 1,
                // and 5 becomes 6.
                if (mList.get(position - 1).getLastVer() == -1L) {
                    mList.get(position - 1).setLastVer(Long.parseLong("1"));
                } else {
                    mList.get(position - 1).setLastVer(mList.get(position - 1).getLastVer() + 1);
                }
                // Redraws the list so the patched balance and card type show without a new
                // request.
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Called only after a first-page response; with exactly one result it skips the choice and
     * opens the recharge screen for that member at position 1, which onActivityResult maps back to
     * index 0.
     */
    private void initViews() {
        if (mList != null && mList.size() > 0) {
            if (mList.size() == 1 && mList.get(0) != null) {
                Intent intent = new Intent(RechargeSearchActivity.this, RechargeMenberActivity.class);
                intent.putExtra("intet_menber_name", mList.get(0).getCustomerName());
                intent.putExtra("intet_customerid", mList.get(0).getCustomerId());
                intent.putExtra("intent_mobile", mList.get(0).getMobile());
                intent.putExtra("intet_lastver", mList.get(0).getLastVer());
                intent.putExtra("INTENT_CARD_TYPE", mList.get(0).getKindCardName());
                intent.putExtra("INTENT_CARD_ID", mList.get(0).getCardId());
                intent.putExtra("INTENT_CARD_CODE", mList.get(0).getCardCode());
                if (mList.get(0).getBalance() != null) {
                    intent.putExtra("INTENT_CARD_BALANCE", mList.get(0).getBalance().toString());
                }
                if (mList.get(0).getDegree() != null) {
                    intent.putExtra("intent_point", mList.get(0).getDegree().toString());
                }
                intent.putExtra("intent_position", 1);
                // The list is refreshed before the recharge screen opens, so the single row is
                // already shown on return.
                mAdapter.notifyDataSetChanged();
                startActivityForResult(intent, 1005);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One search request: the network call runs off the main thread and the result is merged into
     * the list on it. mode is 1 when no further page should be offered and -1 otherwise.
     */
    class ListTask extends AsyncTask<MenberInfoSearchParam, Void, MemberInfoSearchResult> {
        int mode;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MemberInfoSearchResult doInBackground(MenberInfoSearchParam... params) {
            // Creates the accessor here rather than in the constructor, so stop() has nothing to
            // stop before the request begins.
            accessor = new JSONAccessorHeader(RechargeSearchActivity.this, 1);
            MenberInfoSearchParam param = new MenberInfoSearchParam();
            param.setSessionId(mApplication.getmSessionId());
            param.setKeywords(mSearchView.getContent());
            param.setKindCardId("");
            param.setLastDateTime(lastDateTime);
            param.setStatusCondition(STATUS);
            // Runs after all fields are set, so the signature covers the final keyword, cursor and
            // status.
            param.generateSign();
            // Blocks this worker thread until the reply is parsed into MemberInfoSearchResult; a
            // null return is handled as a network error in onPostExecute.
            MemberInfoSearchResult result = accessor.execute(
                    "https://myshop.example/serviceCenter/api/customer/listPageByTime", param.tojson(), Constants.HEADER,
                    MemberInfoSearchResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MemberInfoSearchResult result) {
            super.onPostExecute(result);
            // Clears mListTask and cancels this task before the result is applied, so a later
            // search starts from a clean state.
            stop();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // The cursor still holds the value this request sent, so 1 here means a
                        // first page: old rows are dropped before the new ones are added.
                        if (lastDateTime == 1L) {
                            mList.clear();
                        }
                        if (result.getCustomerList() != null && result.getCustomerList().size() > 0) {
                            mList.addAll(result.getCustomerList());
                        } else {
                            // An empty page sets mode to 1, which after onRefreshComplete limits
                            // the list to pull-down and stops further pull-up loads.
                            mode = 1;
                        }
                        if (lastDateTime == 1L) {
                            initViews();
                        }
                        // Stores the server's cursor for the next pull-up; this comes after
                        // initViews, so that call still sees the first-page value 1.
                        lastDateTime = result.getLastDateTime();
                        if (mList != null && mList.size() != 0) {
                            // Any rows at all turn pull-up back on, even if an earlier empty page
                            // had turned it off.
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mode = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (result.getExceptionCode().equals(
                            "CS_MSG_000019")) {
                        // For exception code CS_MSG_000019 a LoginAgainTask runs first, and on
                        // success the same search is repeated with the unchanged cursor.
                        new LoginAgainTask(RechargeSearchActivity.this,
                                new LoginAgainTask.TokenResultListener() {

                                    @Override
                                    public void onSuccessDo() {
                                        mListTask = new ListTask();
                                        mListTask.execute(new MenberInfoSearchParam[0]);
                                    }
                                }).execute();
                    } else {
                        new ErrDialog(RechargeSearchActivity.this,
                                result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(RechargeSearchActivity.this,
                            getString(R.string.return_message_null),
                            1).show();
                }
            } else {
                new ErrDialog(RechargeSearchActivity.this,
                        getString(R.string.net_error)).show();
            }
            // Ends the spinner on every path, error dialogs included, so the list never stays
            // stuck refreshing.
            mListView.onRefreshComplete();
            if (mode == 1) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Resets the flag so a reused value does not carry into the next response.
            mode = -1;
        }


        /**
         * Stops the network accessor if one was created and cancels whichever task mListTask
         * points to, then clears the reference; onPostExecute and onDestroy both use it.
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
     * Shows one row per member plus a trailing blank row; view types keep recycled member rows and
     * the blank row apart.
     */
    private class MenberAdapter extends BaseAdapter {
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getCount() {
            // Adds one to the size for the blank footer row; an empty list gives 0 rows, so no
            // footer shows then.
            return (mList != null && mList.size() != 0) ? mList.size() + 1 : 0;
        }

        @Override
        public CustomerCardVo getItem(int position) {
            // Indexes mList directly by adapter position, with no offset for the footer.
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
            // The last adapter position, equal to mList.size(), is the footer; with 3 members,
            // position 3 is TYPE_2 and positions 0 to 2 are TYPE_1.
            if (position == mList.size()) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // New views get a holder stored in their tag; recycled views are of the same type, so
            // their tag can be cast back to the matching holder.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = getLayoutInflater().inflate(R.layout.recharge_search_item, parent, false);
                        holder.name = (TextView) convertView.findViewById(R.id.r_s_name);
                        holder.phonenum = (TextView) convertView.findViewById(R.id.r_s_phone_num);
                        holder.avatar = (ImageView) convertView.findViewById(R.id.r_s_avatar);
                        holder.status = (ImageView) convertView.findViewById(R.id.r_s_status);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder2();
                        // The footer is inflated without a parent, unlike member rows, which use
                        // parent with attachToRoot false.
                        convertView = LayoutInflater.from(RechargeSearchActivity.this).inflate(R.layout.bottom_blank_white_item, null);
                        holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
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
                    // Member rows use the adapter position as a direct mList index.
                    CustomerCardVo item = mList.get(position);
                    if (item.getCustomerName() != null) {
                        holder.name.setText(item.getCustomerName());
                    } else {
                        holder.name.setText("");
                    }
                    // Card statuses "2", "3" and "4" show the lost, deleted and exception icons;
                    // any other value or null hides the icon, which also clears one left on a
                    // recycled view.
                    if (item.getCardStatus() != null) {
                        if ("2".equals(item.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_lost);
                        } else if ("3".equals(item.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_del);
                        } else if ("4".equals(item.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_exception);
                        } else {
                            holder.status.setVisibility(View.GONE);
                        }
                    } else {
                        holder.status.setVisibility(View.GONE);
                    }
                    if (item.getMobile() != null) {
                        holder.phonenum.setText(item.getMobile());
                    } else {
                        holder.phonenum.setText("");
                    }
                    // Tags the avatar with this row's picture URL so the async callback can tell
                    // whether the view was recycled for another member before the image arrived.
                    holder.avatar.setTag(item.getPicture());
                    if (item.getPicture() != null) {
                        // Builds a new loader for each bound row and overwrites mImageLoad, so the
                        // field only ever holds the latest one.
                        mImageLoad = new CacheImageLoader(RechargeSearchActivity.this);
                        try {
                            // A fixed suffix is appended to the picture URL to form the requested
                            // image address.
                            mImageLoad.loadImage(item.getPicture()
                                            + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg",
                                    holder.avatar,
                                    new ImageLoader.OnLoadListener() {
                                        @Override
                                        public void onLoad(Bitmap bitmap,
                                                           View targetView) {
                                            // The bitmap is applied, rounded, only when the view's
                                            // tag still equals this item's URL; otherwise a late
                                            // image would show on a row now bound to someone else.
                                            if (bitmap != null && item.getPicture().equals(targetView.getTag())) {
                                                ((ImageView) targetView)
                                                        .setImageBitmap(CommonUtils
                                                                .getRoundedCornerBitmap(bitmap));
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            // A loader failure is only logged, so the avatar keeps whatever image
                            // the view had.
                            e.printStackTrace();
                        }
                    } else {
                        // Members without a picture get the placeholder, which also replaces an
                        // avatar left on a recycled view.
                        holder.avatar.setImageResource(R.drawable.no_pic);
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Caches the member row's child views so recycled rows skip repeated findViewById calls.
         */
        class ViewHolder {
            ImageView avatar;
            TextView name;
            TextView phonenum;
            ImageView status;
            View line;
        }

        /**
         * Holds the footer row's text view; getView keeps it but sets no content on it.
         */
        class ViewHolder2 {
            public TextView bottomTv;
        }
    }
}
