/*
 * Lists customer cards found by a keyword search and opens a detail screen where a card can be
 * reported lost or unlocked. The search button checks the keyword and then starts a pull-down
 * refresh. The refresh listener starts a MemberInfoSearchTask, which posts the session, keyword
 * and the paging cursor lastDateTime to the server. On success the task replaces or extends
 * mDatas, and initViews redraws the list, opening the detail screen at once when exactly one card
 * comes back. The detail screen returns the changed status and the row position, and
 * onActivityResult patches that row in place.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息-挂失/解挂
 */
public class CardReportedLostActivity extends TitleActivity {

    /**
     * Reassigned in getView to a new loader for each row that has a picture, so it only holds the
     * most recently created one.
     */
    private CacheImageLoader mImageLoad;
    private ImageView mHelp;
    private PullToRefreshListView mMembersLv;
    private SearchView mSearchView;
    private List<CustomerCardVo> mDatas;
    private MembersAdapter mMembersAdapter;
    private MemberInfoSearchTask mMemberInfoSearchTask;
    /**
     * Paging cursor sent with every search. The value 1 marks a fresh search: pull-down sets it to
     * 1, onPostExecute clears mDatas when it sees 1, and then stores the cursor returned by the
     * server so the next pull-up continues from there.
     */
    private Long lastDateTime = 1l;
    private String STATUS= "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_select_layout);
        this.findViews();
        this.addListeners();
        // Overrides the BOTH mode set in findViews, so only pull-down works until a search returns
        // rows and onPostExecute switches the list back to BOTH.
        mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page analytics, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the network accessor and cancels the running task. A cancelled AsyncTask does not
        // run onPostExecute, so no result reaches this destroyed screen.
        if (mMemberInfoSearchTask != null) {
            this.mMemberInfoSearchTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        this.setTitleRes(R.string.select_member);
        this.showBackbtn();
        ButtonListener mBtnListener = new ButtonListener();

        mSearchView = (SearchView) this.findViewById(R.id.member_select_search_result_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(R.string.member_info_search_hint1);
        // 添加搜索长度校验
        mSearchView.getSearchInput().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50) });

        this.mHelp = (ImageView) this.findViewById(R.id.member_select_help);
        mHelp.setOnClickListener(mBtnListener);

        mMembersLv = (PullToRefreshListView) this
                .findViewById(R.id.member_select_search_result_listview);
        // Created before the adapter is attached, because getCount and getItemViewType read mDatas
        // as soon as the list asks for rows.
        mDatas = new ArrayList<CustomerCardVo>();

        this.mMembersAdapter = new MembersAdapter();
        this.mMembersLv.getRefreshableView().setAdapter(mMembersAdapter);
        mMembersLv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListeners() {
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String keyWord = mSearchView.getContent();
                // Only all-digit keywords are checked; names and empty input pass straight
                // through. A numeric keyword must have 4 or 11 digits, and an 11-digit one must
                // also pass isMobileNO. For example, "1234" is accepted, "12345" shows the
                // moblie_check error, and an 11-digit value failing the mobile check shows
                // mobile_format_wrong.
                if (!CommonUtils.isEmpty(keyWord) && CommonUtils.isNumeric(keyWord)) {
                    // 搜索框输入内容校验
                    if (keyWord.length() != 4 && keyWord.length() != 11) {
                        new ErrDialog(CardReportedLostActivity.this, getString(R.string.moblie_check),
                                1).show();
                        return;
                    }
                    if (keyWord.length() == 11) {
                        if (!CommonUtils.isMobileNO(keyWord)) {
                            new ErrDialog(CardReportedLostActivity.this,
                                    getString(R.string.mobile_format_wrong), 1).show();
                            return;
                        }
                    }
                }

                // setRefreshing fires onPullDownToRefresh, which resets the cursor to 1 before
                // searching, so a button search always starts from the first page.
                mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mMembersLv.setRefreshing();
            }
        });

        ButtonListener listener = new ButtonListener();
        // Clicked positions run one ahead of mDatas indexes: position 1 is mDatas[0]. The position
        // after the last card is the blank footer row added by the adapter. With three cards,
        // positions 1 to 3 open details and position 4 is the footer.
        mMembersLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
                // 获取MembersAdapter.getCount()的最大长度，即该页面最下面那一项
                if (position == mDatas.size() + 1) {
                    view.setClickable(false);
                } else {
                    if (mDatas.get(position - 1) != null) {
                        // Copies the card's fields into extras for the detail screen.
                        // intent_position carries the clicked position so onActivityResult can
                        // find the row again when request code 1008 comes back.
                        Intent intent = new Intent(CardReportedLostActivity.this, CardReportedLostDetailActivity.class);
                        intent.putExtra("intet_customerid", mDatas.get(position - 1).getCustomerId());
                        intent.putExtra("intet_menber_name", mDatas.get(position - 1).getCustomerName());
                        intent.putExtra("intent_mobile", mDatas.get(position - 1).getMobile());
                        intent.putExtra("INTENT_CARD_STATUS", mDatas.get(position - 1).getCardStatus());
                        intent.putExtra("INTENT_CARD_TYPE", mDatas.get(position - 1).getKindCardName());
                        intent.putExtra("INTENT_CARD_CODE", mDatas.get(position - 1).getCardCode());
                        intent.putExtra("INTENT_CARD_ID",mDatas.get(position - 1).getCardId());
                        intent.putExtra("intet_lastver", mDatas.get(position - 1).getLastVer());
                        // Balance (as a string) and points are only added when present, so a null
                        // value produces no extra at all.
                        if (mDatas.get(position - 1).getBalance() != null) {
                            intent.putExtra("INTENT_CARD_BALANCE", mDatas.get(position - 1).getBalance()
                                    .toString());
                        }
                        if (mDatas.get(position - 1).getDegree() != null) {
                            intent.putExtra("intent_point", mDatas.get(position - 1).getDegree());
                        }
                        intent.putExtra("intent_position", position);
                        startActivityForResult(intent, 1008);
                    }
                }
            }

        });
        // Both directions run the same search. Only pull-down resets the cursor to 1, so pull-down
        // reloads from scratch while pull-up asks for the page after the cursor stored by the last
        // response.
        mMembersLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The refresh header shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(CardReportedLostActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                lastDateTime = 1L;
                CardReportedLostActivity.this.doMemberSearchRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CardReportedLostActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                CardReportedLostActivity.this.doMemberSearchRequest();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Applies the detail screen's change to the matching row. position is the one-ahead list
        // position sent out in intent_position, so position - 1 is the mDatas index. lastVer
        // becomes 1 when it was -1; otherwise it goes up by one, so 5 becomes 6. Reopening the row
        // then passes the bumped value.
        if ((requestCode == 1008) && (resultCode == Activity.RESULT_OK)
                && (null != intent)) {
            // With no rows loaded there is nothing to patch.
            if (mDatas==null||mDatas.size()==0){
                return;
            }
            String cardStatus = intent.getStringExtra("INTENT_CARD_STATUS");
            int position = intent.getIntExtra("intent_position", -1);
            mDatas.get(position - 1).setCardStatus(cardStatus);
            if(mDatas.get(position - 1).getLastVer()==-1){
                mDatas.get(position - 1).setLastVer(Long.parseLong("1"));
            }else{
                mDatas.get(position - 1).setLastVer(mDatas.get(position - 1).getLastVer()+1L);
            }
            mMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 会员搜索方法
     */
    private void doMemberSearchRequest() {
        // An AsyncTask instance can run only once, so each search builds a new task. The field
        // keeps the latest one so onDestroy and stop can cancel it.
        mMemberInfoSearchTask = new MemberInfoSearchTask();
        this.mMemberInfoSearchTask.execute();
    }

    /**
     * Handles three cases after a successful load. With no rows the list is hidden. With exactly
     * one non-null row the list is shown and the detail screen opens directly with position 1, so
     * onActivityResult updates mDatas[0]. With more rows the list is simply shown.
     */
    private void initViews() {
        if (mDatas!= null && mDatas.size() > 0) {
            if(mDatas.size()==1&&mDatas.get(0) != null){
                Intent intent = new Intent(this, CardReportedLostDetailActivity.class);
                intent.putExtra("intet_customerid", mDatas.get(0).getCustomerId());
                intent.putExtra("intet_menber_name", mDatas.get(0).getCustomerName());
                intent.putExtra("intent_mobile", mDatas.get(0).getMobile());
                intent.putExtra("INTENT_CARD_STATUS", mDatas.get(0).getCardStatus());
                intent.putExtra("INTENT_CARD_TYPE", mDatas.get(0).getKindCardName());
                intent.putExtra("INTENT_CARD_CODE", mDatas.get(0).getCardCode());
                intent.putExtra("INTENT_CARD_ID",mDatas.get(0).getCardId());
                intent.putExtra("intet_lastver", mDatas.get(0).getLastVer());
                if (mDatas.get(0).getBalance() != null) {
                    intent.putExtra("INTENT_CARD_BALANCE", mDatas.get(0).getBalance()
                            .toString());
                }
                if (mDatas.get(0).getDegree() != null) {
                    intent.putExtra("intent_point", mDatas.get(0).getDegree());
                }
                intent.putExtra("intent_position", 1);
                mMembersAdapter.notifyDataSetChanged();
                mMembersLv.setVisibility(View.VISIBLE);
                startActivityForResult(intent, 1008);
            }else{
                mMembersAdapter.notifyDataSetChanged();
                mMembersLv.setVisibility(View.VISIBLE);
            }
        } else {
            mMembersAdapter.notifyDataSetChanged();
            mMembersLv.setVisibility(View.INVISIBLE);
        }
    }
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the help icon uses this listener; it opens the help screen with the
            // cardReportedLostMsg key and the current title.
            if (v.getId() == R.id.member_select_help) {
                startActivity(new Intent(CardReportedLostActivity.this, HelpInfoActivity.class)
                        .putExtra("helps","cardReportedLostMsg").putExtra("title",
                                getTitleText()));
            }

        }
    }

    /**
     * Builds and posts the search request off the main thread. onPostExecute, back on the UI
     * thread, is the only place where server results enter mDatas.
     */
    private class MemberInfoSearchTask extends AsyncTask<MenberInfoSearchParam, Void, MemberInfoSearchResult> {
        JSONAccessorHeader accessor;
        /**
         * Set to 1 when no further rows are available, so onPostExecute turns pull-up off. It is
         * reset to -1 at the end of each result.
         */
        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MemberInfoSearchResult doInBackground(MenberInfoSearchParam... arg0) {
            accessor = new JSONAccessorHeader(CardReportedLostActivity.this);
            // generateSign runs after the session, keyword and cursor are set, and before tojson
            // serializes the request.
            MenberInfoSearchParam params = new MenberInfoSearchParam();
            params.setSessionId(mApplication.getmSessionId());
            params.setKeywords(mSearchView.getContent());
            params.setLastDateTime(lastDateTime);
            params.generateSign();

            // A null result is treated by onPostExecute as a network error.
            MemberInfoSearchResult result = accessor
                    .execute("https://myshop.retail.example/serviceCenter/api/customer/listPageByTime",
                            params.tojson(), Constants.HEADER, MemberInfoSearchResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(MemberInfoSearchResult result) {
            super.onPostExecute(result);
            this.stop();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {

                        // A cursor of 1 means this response is a first page, so earlier rows are
                        // replaced; any other cursor appends the rows.
                        if (lastDateTime == 1l) {
                            mDatas.clear();
                        }
                        if (result.getCustomerList() != null
                                && result.getCustomerList().size() > 0) {
                            mDatas.addAll(result.getCustomerList());
                        } else {
                            // An empty page means there is nothing more to load, so pull-up is
                            // switched off after the refresh completes.
                            this.mode = 1;
                        }
                        initViews();

                        // Stored for the next pull-up. It is taken only after initViews has run on
                        // the merged list.
                        lastDateTime = result.getLastDateTime();
                        if (mDatas == null || mDatas.size() == 0) {
                            this.mode = 1;
                        } else {
                            mMembersLv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        // 请求令牌过期或失效，重新获取访问令牌
                        new LoginAgainTask(CardReportedLostActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                // The session token has expired; LoginAgainTask renews it and then
                                // starts a new search. lastDateTime was left unchanged, so the
                                // same page is requested again.
                                mMemberInfoSearchTask = new MemberInfoSearchTask();
                                mMemberInfoSearchTask.execute();
                            }
                        }).execute();
                    } else {
                        // Any other failure code is shown to the user as it stands.
                        new ErrDialog(CardReportedLostActivity.this, result.getExceptionCode()).show();
                    }
                }else{
                    new ErrDialog(CardReportedLostActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(CardReportedLostActivity.this, getString(R.string.net_error)).show();
            }
            mMembersLv.onRefreshComplete();
            if (mode == 1) {
                mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = -1;
        }

        /**
         * Stops the HTTP accessor and cancels, with interruption, whichever task the activity
         * currently holds.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (CardReportedLostActivity.this.mMemberInfoSearchTask != null) {
                CardReportedLostActivity.this.mMemberInfoSearchTask.cancel(true);
            }
        }
    }

    /**
     * Shows one row per card plus a blank footer row at index mDatas.size(). With three cards,
     * getCount is 4 and position 3 is the footer. With no cards, getCount is 0, so the footer is
     * hidden too.
     */
    class MembersAdapter extends BaseAdapter {
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getCount() {
            return (mDatas == null || mDatas.size() == 0) ? 0 : mDatas.size() + 1;
        }

        @Override
        public CustomerCardVo getItem(int position) {
            return mDatas.get(position);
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
            // Two view types let the list recycle footer and card views separately, so a
            // convertView handed back here always carries the matching holder type in its tag.
            return (position == mDatas.size()) ? TYPE_2 : TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = LayoutInflater.from(CardReportedLostActivity.this).inflate(R.layout.card_reported_lost_item, null);
                        holder.arrow = (ImageView) convertView.findViewById(R.id.card_reported_lost_arrow);
                        holder.name = (TextView) convertView.findViewById(R.id.card_reported_lost_name);
                        holder.phone = (TextView) convertView.findViewById(R.id.card_reported_lost_mobile);
                        holder.avatar = (ImageView) convertView.findViewById(R.id.card_reported_lost_avatar);
                        holder.status = (ImageView) convertView.findViewById(R.id.r_s_status);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(CardReportedLostActivity.this)
                                .inflate(R.layout.bottom_blank_white_item, null);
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
                    holder.arrow.setVisibility(View.VISIBLE);

                    // getItem is only reached for TYPE_1 rows, whose position is always below
                    // mDatas.size().
                    CustomerCardVo memberInfo = getItem(position);
                    if(memberInfo.getCustomerName()!=null){
                        holder.name.setText(memberInfo.getCustomerName());
                    }else{
                        // Recycled rows keep their old text, so missing values are written as
                        // blank instead of being skipped.
                        holder.name.setText("");
                    }
                    if(memberInfo.getCardStatus()!=null){
                        // Status "2", "3" and "4" show the icon_card_lost, icon_card_del and
                        // icon_card_exception badges. Any other value or null hides the badge,
                        // which also clears a badge left on a recycled row.
                        if ("2".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_lost);
                        } else if ("3".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_del);
                        } else if ("4".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setImageResource(R.drawable.icon_card_exception);
                        } else {
                            holder.status.setVisibility(View.GONE);
                        }
                    }else{
                        holder.status.setVisibility(View.GONE);
                    }

                    if(memberInfo.getMobile()!=null){
                        holder.phone.setText(memberInfo.getMobile());
                    }else{
                        holder.phone.setText("");
                    }

                    // The avatar is tagged with its picture URL before the load starts. onLoad
                    // only draws the bitmap when the tag still matches, because a recycled view
                    // may by then belong to another row. The drawn bitmap has rounded corners.
                    holder.avatar.setTag(memberInfo.getPicture());
                    if (memberInfo.getPicture() != null) {
                        // 设置会员头像
                        mImageLoad = new CacheImageLoader(CardReportedLostActivity.this);
                        try {
                            // A fixed suffix is appended to the picture URL before loading.
                            mImageLoad.loadImage(memberInfo.getPicture()
                                    + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", holder.avatar, new ImageLoader.OnLoadListener() {
                                @Override
                                public void onLoad(Bitmap result, View placeholder) {
                                    if(result!=null && memberInfo.getPicture().equals(placeholder.getTag())){
                                        ((ImageView) placeholder)
                                                .setImageBitmap(CommonUtils.getRoundedCornerBitmap(result));
                                    }
                                }
                            });
                        } catch (Exception mE) {
                            // If starting the load throws, the placeholder no_pic image is shown.
                            holder.avatar.setImageResource(R.drawable.no_pic);
                        }

                    } else {
                        // Setting no_pic also replaces any avatar left on a recycled view.
                        holder.avatar.setImageResource(R.drawable.no_pic);
                    }

                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Caches the views of a card row so that recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            public ImageView arrow;
            public TextView name;
            public TextView phone;
            public ImageView avatar;
            public ImageView status;
        }

        class ViewHolder2 {
            public TextView bottomTv;
        }
    }

}
