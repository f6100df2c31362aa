/*
 * Lets the user search members by keyword in a pull-to-refresh list and pick one to open the
 * point-exchange goods screen. The search button or a pull gesture runs a MemberInfoSearchTask,
 * which sends the keyword, a fixed status condition and the paging cursor lastDateTime to the
 * customer list service, then fills mDatas. A pull-down resets the cursor to 1 so the results
 * replace the list, while a pull-up sends the cursor from the previous response so the results are
 * appended. List positions run one ahead of mDatas: member i sits at position i+1 and the
 * adapter's blank footer at mDatas.size()+1. When the exchange screen returns, the picked record's
 * points and version are updated in place and the list is redrawn.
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

public class PointExMemberSelectActivity extends TitleActivity {

    private SearchView             mSearchView;
    private ImageView              mHelp;
    private PullToRefreshListView  mMembersLv;
    private MembersAdapter         mMembersAdapter;
    /**
     * Shared by the adapter, the click handlers, onActivityResult and the search task; it is
     * cleared only when a successful response arrives for cursor 1.
     */
    private List<CustomerCardVo>   mDatas = new ArrayList<CustomerCardVo>();
    /**
     * Paging cursor sent with each search. The value 1 means first page, and each successful
     * response replaces it with the cursor the server returns.
     */
    private Long                   lastDateTime   = 1L;
    /**
     * Replaced by a new loader each time a row with a picture is bound.
     */
    private CacheImageLoader        mImageLoad;
    /**
     * The most recent search task. onDestroy and each task's stop() cancel whichever task this
     * holds.
     */
    private MemberInfoSearchTask   mMemberInfoSearchTask;
    /**
     * Status condition sent with every search, fixed at 1.
     */
    private Integer               STATUS  = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_select_layout);
        findViews();
        addListeners();
        // findViews enabled both pull directions, but until results arrive only pull-down is
        // allowed; onPostExecute switches to BOTH once mDatas has rows.
        mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the running search, halting its accessor and cancelling the task, before the
        // activity is torn down.
        if (mMemberInfoSearchTask != null) {
            mMemberInfoSearchTask.stop();
        }
        super.onDestroy();
    }

    private void findViews()
    {
        setTitleRes(R.string.select_member);
        showBackbtn();
        mSearchView = (SearchView) findViewById(R.id.member_select_search_result_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(R.string.member_info_search_hint1);
        // Caps the keyword at 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(50) });
        mHelp = (ImageView) findViewById(R.id.member_select_help);
        mHelp.setOnClickListener(new ButtonListener());

        mMembersLv = (PullToRefreshListView) findViewById(R.id.member_select_search_result_listview);
        mMembersAdapter = new MembersAdapter();
        mMembersLv.getRefreshableView().setAdapter(mMembersAdapter);
        mMembersLv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListeners() {
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String keyWord = mSearchView.getContent();

				// Numeric keywords must be a 4-digit suffix or a full 11-digit mobile number
				if (CommonUtils.isEmpty(keyWord)
                        || !CommonUtils.isNumeric(keyWord)) {
				}
				else if ((keyWord.length() != 4) && (keyWord.length() != 11)) {
					// A numeric keyword of the wrong length, such as "12345", stops here with a
					// dialog and no search. Empty or non-numeric keywords fall through the empty
					// first branch and are searched as typed.
					ErrDialog dialog = new ErrDialog(
                            PointExMemberSelectActivity.this,
                            getString(R.string.moblie_check), 1);
					dialog.show();
					return;
				}
				else if ((keyWord.length() == 11) && !CommonUtils.isMobileNO(keyWord)) {
					ErrDialog dialog = new ErrDialog(
                            PointExMemberSelectActivity.this,
                            getString(R.string.mobile_format_wrong), 1);
					dialog.show();
					return;
				}

                // Limiting the list to pull-from-start before refreshing ties this search to the
                // top-of-list refresh, whose listener resets lastDateTime to 1 so the results
                // replace the list.
                mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mMembersLv.setRefreshing();
            }
        });

        ButtonListener bl = new ButtonListener();
        mMembersLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position mDatas.size()+1 is the blank footer, so it is made unclickable; any
                // other position maps to mDatas.get(position - 1).
                if (position == mDatas.size() + 1) {
                    view.setClickable(false);
                } else if (mDatas.get(position - 1) != null){
                    // Carries the member's name, id, mobile and card details to the exchange
                    // screen. Balance is sent as a string and points only when they are non-null.
                    // The list position is included so onActivityResult can find the row again,
                    // and request code 1007 pairs with that method.
                    Intent toPointExGoods = new Intent (PointExMemberSelectActivity.this, PointExchangeGoodsActivity.class);
                    toPointExGoods.putExtra("intet_menber_name", mDatas.get(position-1).getCustomerName());
                    toPointExGoods.putExtra("intet_customerid", mDatas.get(position-1).getCustomerId());
                    toPointExGoods.putExtra("intent_mobile", mDatas.get(position-1).getMobile());
                    toPointExGoods.putExtra("INTENT_CARD_TYPE", mDatas.get(position -1).getKindCardName());
                    toPointExGoods.putExtra("INTENT_CARD_CODE", mDatas.get(position -1).getCardCode());
                    toPointExGoods.putExtra("INTENT_CARD_ID", mDatas.get(position -1).getCardId());
                    if (mDatas.get(position -1).getBalance() != null)
                         toPointExGoods.putExtra("INTENT_CARD_BALANCE", mDatas.get(position -1).getBalance().toString());
                    if (mDatas.get(position -1).getDegree() != null)
                        toPointExGoods.putExtra("intent_point", mDatas.get(position - 1).getDegree());
                    toPointExGoods.putExtra("intet_lastver", mDatas.get(position - 1).getLastVer());
                    toPointExGoods.putExtra("intent_position", position);
                    startActivityForResult(toPointExGoods, 1007);
                }
            }
        });

        mMembersLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current date and time, abbreviated, as the last-updated label.
                String label = DateUtils.formatDateTime(PointExMemberSelectActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor to 1 makes onPostExecute clear mDatas before adding the new
                // rows.
                lastDateTime = 1L;
                doMemberSearchRequest();

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PointExMemberSelectActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The cursor keeps the value from the last response, so this request fetches the
                // next page and appends it.
                doMemberSearchRequest();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the point total returned by the exchange screen to the row at position - 1, the
        // same offset used when the row was picked.
        if (requestCode == 1007 && resultCode == RESULT_OK) {
            if (data != null && mDatas != null && mDatas.size() != 0) {
                int cardPoint = data.getIntExtra("intent_point", 0);
                int position = data.getIntExtra("intent_position", -1);
                mDatas.get(position - 1).setDegree(cardPoint);
                // A version of -1 becomes 1; any other version is bumped by one, for example 3
                // becomes 4.
                if (mDatas.get(position - 1).getLastVer() == -1) {
                    mDatas.get(position - 1).setLastVer(Long.parseLong("1"));
                } else {
                    mDatas.get(position - 1).setLastVer(mDatas.get(position - 1).getLastVer() + 1);
                }
                mMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    private void doMemberSearchRequest() {
        // A fresh task is created each time because an AsyncTask instance can be executed only
        // once.
        mMemberInfoSearchTask = new MemberInfoSearchTask();
        mMemberInfoSearchTask.execute();
    }

    private void initViews() {
        if (mDatas != null && mDatas.size() > 0) {
            // A single match goes straight to the exchange screen
            if (mDatas.size() == 1 && mDatas.get(0) != null) {
            Intent toPointExGoods = new Intent (PointExMemberSelectActivity.this, PointExchangeGoodsActivity.class);
            toPointExGoods.putExtra("intet_menber_name", mDatas.get(0).getCustomerName());
            toPointExGoods.putExtra("intet_customerid", mDatas.get(0).getCustomerId());
            toPointExGoods.putExtra("intent_mobile", mDatas.get(0).getMobile());
            toPointExGoods.putExtra("INTENT_CARD_TYPE", mDatas.get(0).getKindCardName());
            toPointExGoods.putExtra("INTENT_CARD_CODE", mDatas.get(0).getCardCode());
            toPointExGoods.putExtra("INTENT_CARD_ID", mDatas.get(0).getCardId());
            if (mDatas.get(0).getBalance() != null)
                toPointExGoods.putExtra("INTENT_CARD_BALANCE", mDatas.get(0).getBalance().toString());
            if (mDatas.get(0).getDegree() != null)
                toPointExGoods.putExtra("intent_point", mDatas.get(0).getDegree());
            toPointExGoods.putExtra("intet_lastver", mDatas.get(0).getLastVer());
            // Position 1 follows the list's offset, so onActivityResult updates mDatas.get(0) for
            // this single match.
            toPointExGoods.putExtra("intent_position", 1);
            mMembersAdapter.notifyDataSetChanged();
            startActivityForResult(toPointExGoods, 1007);
            } else {
            mMembersAdapter.notifyDataSetChanged();
            }
        } else {
            mMembersAdapter.notifyDataSetChanged();
        }
    }

    private class MemberInfoSearchTask extends
            AsyncTask<MenberInfoSearchParam, Void,  MemberInfoSearchResult> {

        /**
         * Kept as a field so stop() can halt the request.
         */
        JSONAccessorHeader accessor;
        /**
         * Set to 1 when a response brings no rows or leaves the list empty. After the refresh
         * completes this limits the list to pull-from-start, and the field is then reset to -1.
         */
        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected  MemberInfoSearchResult doInBackground(
                MenberInfoSearchParam... params) {
            accessor = new JSONAccessorHeader(PointExMemberSelectActivity.this);
            MenberInfoSearchParam param = new MenberInfoSearchParam();
            param.setSessionId(mApplication.getmSessionId());
            param.setKeywords(mSearchView.getContent());
            param.setKindCardId("");
            param.setLastDateTime(lastDateTime);
            param.setStatusCondition(STATUS);
            param.generateSign();

            MemberInfoSearchResult result = accessor.execute(
                    "http://api.shop.example/serviceCenter/api/customer/listPageByTime", param.tojson(),
                    Constants.HEADER,  MemberInfoSearchResult.class);
            return result;
        }

        @Override
        protected void onPostExecute( MemberInfoSearchResult result) {
            super.onPostExecute(result);
            // Releases the accessor and cancels the current task before the result is handled.
            stop();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // A cursor of 1 marks a first-page search, so the old rows are dropped.
                        // Later pages keep them and append.
                        if (lastDateTime == 1L) {
                            mDatas.clear();
                        }
                        if (result.getCustomerList() != null
                                && result.getCustomerList().size() > 0) {
                            mDatas.addAll(result.getCustomerList());
                        } else {
                            // An empty page means there is nothing more to load, so pull-up is
                            // turned off once the refresh completes.
                            mode = 1;
                        }

                        // Redraws the list, or opens the exchange screen directly when exactly one
                        // member is found.
                        initViews();

                        // Taken from the response only after the rows are handled, so the next
                        // pull-up continues from this page.
                        lastDateTime = result.getLastDateTime();

                        if (mDatas == null || mDatas.size() == 0) {
                            mode = 1;
                        } else {
                            // Rows exist, so pull-up becomes available for loading the next page.
                            mMembersLv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    } else {
                        final String msg = result.getExceptionCode();
                        // This exception code triggers a fresh login. On success the search is
                        // retried with a new task using the same keyword and cursor.
                        if (msg.equals("CS_MSG_000019")) {
                            LoginAgainTask loginTask = new LoginAgainTask(
                                    PointExMemberSelectActivity.this, new LoginAgainTask.TokenResultListener() {

                                @Override
                                public void onSuccessDo() {
                                    mMemberInfoSearchTask = new MemberInfoSearchTask();
                                    mMemberInfoSearchTask.execute();
                                }
                            });
                            loginTask.execute();
                        } else {
                            // Any other exception code is shown to the user as the message.
                            ErrDialog dialog = new ErrDialog(
                                    PointExMemberSelectActivity.this, msg);
                            dialog.show();
                        }
                    }
                } else {
                    // A response without a return code gets the empty-return-message dialog.
                    ErrDialog dialog = new ErrDialog(
                            PointExMemberSelectActivity.this, getString(R.string.return_message_null),
                                      1);
                    dialog.show();
                }
            } else {
                // A null result is reported as a network error.
                ErrDialog dialog = new ErrDialog(
                        PointExMemberSelectActivity.this, getString(R.string.net_error));
                dialog.show();
            }
            // Runs on every path, so the refresh indicator always stops.
            mMembersLv.onRefreshComplete();
            if (mode == 1) {
                mMembersLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = -1;
        }

        private void stop() {
            // Stops the network accessor and cancels whichever task the activity currently holds,
            // which can be this one.
            if (accessor != null) {
                accessor.stop();
            }
            if (mMemberInfoSearchTask != null)
                mMemberInfoSearchTask.cancel(true);
        }
    }
    /**
     * Handles the help icon by opening the help screen with the "pointExMemberMsg" key and the
     * current title.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.member_select_help:
                    startActivity(new Intent(PointExMemberSelectActivity.this, HelpInfoActivity.class)
                            .putExtra("helps", "pointExMemberMsg").putExtra("title", getTitleText()));
                    break;
            }
        }
    }
    /**
     * Renders mDatas as member rows plus one trailing blank row. Recycled views are matched by
     * view type, so each holder cast finds the holder kind it expects.
     */
    class MembersAdapter extends BaseAdapter {

        /**
         * TYPE_1 is a member row and TYPE_2 is the blank footer.
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        // One extra row at the end for the blank footer
        @Override
        public int getCount() {
            // For example, 3 members give 4 rows. An empty or null list gives 0 rows, so no footer
            // is shown either.
            return mDatas != null && mDatas.size() != 0 ? mDatas.size() + 1
                    : 0;
        }

        @Override
        public CustomerCardVo getItem(int position) {
            // Valid only for member rows; getView calls it only for TYPE_1, never for the footer
            // index.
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
        public int getItemViewType(int p) {
            int position = p;
            // The footer is the row just past the last member, at adapter index mDatas.size().
            if (position == mDatas.size()) {
                return TYPE_2;
            }
            return TYPE_1;
        }

        @Override
        @SuppressWarnings("deprecation")
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder2 holder2;
            // New views are inflated with a fresh holder stored as the tag. Recycled views of the
            // same type reuse the holder from their tag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = LayoutInflater.from(
                                PointExMemberSelectActivity.this).inflate(
                                R.layout.card_reported_lost_item, null);
                        holder.name = (TextView) convertView
                                .findViewById(R.id.card_reported_lost_name);
                        holder.phone = (TextView) convertView
                                .findViewById(R.id.card_reported_lost_mobile);
                        holder.avatar = (ImageView) convertView
                                .findViewById(R.id.card_reported_lost_avatar);
                        holder.status = (ImageView) convertView
                                .findViewById(R.id.r_s_status);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(
                                PointExMemberSelectActivity.this).inflate(
                                R.layout.bottom_blank_white_item, null);
                        holder2.bottomTv = (TextView) convertView
                                .findViewById(R.id.bottom_blank);
                        convertView.setTag(holder2);
                        break;
                    default:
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
                    default:
                        break;
                }
            }
            switch (type) {
                case TYPE_1:
                    CustomerCardVo memberInfo = getItem(position);
                    if (memberInfo.getCustomerName() != null) {
                        holder.name.setText(memberInfo.getCustomerName());
                    } else {
                        holder.name.setText("");
                    }
                    if (memberInfo.getCardStatus() != null) {
                        // Card status "2", "3" and "4" show the lost, deleted and exception icons.
                        // Any other status, or none, hides the icon so a recycled row does not
                        // keep an old one.
                        if ("2".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_lost);
                        } else if ("3".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_del);
                        } else if ("4".equals(memberInfo.getCardStatus())) {
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status
                                    .setImageResource(R.drawable.icon_card_exception);
                        } else {
                            holder.status.setVisibility(View.GONE);
                        }
                    } else {
                        holder.status.setVisibility(View.GONE);
                    }
                    if (memberInfo.getMobile() != null) {
                        holder.phone.setText(memberInfo.getMobile());
                    } else {
                        holder.phone.setText("");
                    }

                    // Tagging the avatar with this member's picture lets the load callback check
                    // that the view still belongs to the same member. A recycled row rebound to
                    // someone else has a different tag, so a late bitmap is dropped.
                    holder.avatar.setTag(memberInfo.getPicture());
                    if (memberInfo.getPicture() != null) {
                        mImageLoad = new CacheImageLoader(PointExMemberSelectActivity.this);
                        try {
                            // A fixed suffix is appended to the picture URL before loading. Load
                            // failures are caught and logged, leaving the avatar as it was.
                            mImageLoad.loadImage(memberInfo.getPicture()
                                    + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", holder.avatar, new ImageLoader.OnLoadListener() {
                                @Override
                                public void onLoad(Bitmap bitmap, View targetView) {

                                    // The bitmap is shown with rounded corners only when it loaded
                                    // and the tag still matches.
                                    if (bitmap != null && memberInfo.getPicture().equals(targetView.getTag())) {
                                        ((ImageView) targetView).setImageBitmap(CommonUtils.getRoundedCornerBitmap(bitmap));
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no picture the placeholder is set, which also clears any avatar
                        // left on a recycled row.
                        holder.avatar.setImageResource(R.drawable.no_pic);
                    }
                    break;
                case TYPE_2:
                    break;
                default:
                    break;
            }
            return convertView;
        }
        class ViewHolder {
            public TextView  name;
            public TextView  phone;
            public ImageView avatar;
            public ImageView status;
        }
        class ViewHolder2 {
            public TextView bottomTv;
        }
   }
}
