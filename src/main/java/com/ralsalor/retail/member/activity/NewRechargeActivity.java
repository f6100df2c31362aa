/*
 * Shows the store's recharge promotion rules in a pull-to-refresh list, where each row shows its
 * name, its threshold, its bonus amount and a status. A background task fetches the rules and
 * writes them to both the adapter's list and the application's shared rule list. The shared list
 * is then cut down to the rules that are active at the time captured in onResume. Rows open a
 * detail screen for editing, and the add button opens it for creation. The result of that screen
 * updates, removes or reloads entries in place.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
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

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SaleRechargeVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.RechargeRuleListResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewRechargeActivity extends TitleActivity {

    /**
     * Set to pull-down-only mode, so only the pull-down callback starts a fetch.
     */
    private PullToRefreshListView mListView;

    private ImageView mHelp;

    private ImageView mAdd;

    private PromotionsListTask mPromotionsListTask;

    /**
     * Backs the adapter, and it is the source from which the shared rule list is rebuilt after
     * every fetch, edit or delete.
     */
    private List<SaleRechargeVo> mList;

    private EventsAdapter mAdapter;

    /**
     * Index of the row most recently tapped, which onActivityResult uses to find the entry to edit
     * or delete; it must still be a valid index in mList when the result arrives.
     */
    private int mPosition;

    /**
     * Snapshot of the current time taken in onResume, so that the status column and the
     * active-rule filter judge every rule against one moment rather than drifting while the list
     * scrolls.
     */
    private long mTime;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_recharge_layout);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Must be set before the filter below and before rows are redrawn, because isValid and
        // getView both read this value.
        mTime = System.currentTimeMillis();
        // keep only the rules that are currently running in the shared list
        if (mList != null && mList.size() != 0) {
            mApplication.getmRechargeTypList().clear();
            // Because mTime is assigned only here in onResume, the filter uses the time at which
            // the screen last became visible.
            for (int index = 0; index < mList.size(); index++) {
                long st = mList.get(index).getStartTime();
                long et = mList.get(index).getEndTime();
                if (isValid(st, et)) {
                    mApplication.getmRechargeTypList().add(mList.get(index));
                }
            }
        } else {
            mApplication.getmRechargeTypList().clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight fetch so that its callback does not touch views or lists of a
        // destroyed screen.
        if (mPromotionsListTask != null) {
            mPromotionsListTask.stop();
        }
        super.onDestroy();
    }

    // true if mTime lies strictly between start and end
    private boolean isValid(long st, long et) {

        // Both bounds are exclusive: with mTime 500, a rule with start 500 or end 500 is not
        // counted as active.
        return mTime > st && mTime < et;

    }

    private void findViews() {
        setTitleRes(R.string.recharge_promotions);
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.n_r_lv);
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mHelp = (ImageView) findViewById(R.id.n_r_help);
        mAdd = (ImageView) findViewById(R.id.n_r_add);
        mAdd.setVisibility(View.VISIBLE);
        // Shows the refreshing indicator as soon as the list is created, before any data has been
        // loaded.
        mListView.setRefreshing();
    }

    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(NewRechargeActivity.this, HelpInfoActivity.class)
                        .putExtra("helps", "newRechargeMsg")
                        .putExtra("title", NewRechargeActivity.this.getTitleText()));
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(NewRechargeActivity.this, NewRechargeDetailActivity.class);
                intent.putExtra("intet_rechargerule_name",
                        NewRechargeActivity.this.getString(R.string.add));
                intent.putExtra("intet_operate_type", "add");
                // Request code 140 is matched together with result code 141 in onActivityResult; a
                // result with any other pair is ignored.
                startActivityForResult(intent, 140);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils
                        .formatDateTime(NewRechargeActivity.this, System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A new task is built for every refresh because an AsyncTask instance can be
                // executed only once.
                mPromotionsListTask = new PromotionsListTask();
                mPromotionsListTask.execute();
            }

            // Never reached through user gestures while the mode stays pull-down only; it would
            // only refresh the label and load nothing.
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils
                        .formatDateTime(NewRechargeActivity.this, System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; cancelling the detail screen gives a different result code, so no
        // extras are read.
        if (resultCode == 141 && requestCode == 140) {
            boolean delete = data.getBooleanExtra("result_activity_delete", false);
            if (delete) {
                if (mList != null && mList.size() != 0) {
                    // Removes the entry at mPosition, which was recorded when the row was tapped.
                    mList.remove(mPosition);
                    mApplication.getmRechargeTypList().clear();
                    // The whole list is copied here without the active-time filter; the next
                    // onResume or fetch narrows it again.
                    mApplication.getmRechargeTypList().addAll(mList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {

                // "add" only triggers a full reload, because a new rule's server-side fields are
                // known only after refetching; "edit" patches the tapped row locally instead of
                // reloading.
                String type = data.getExtras().getString("result_type");
                String name = data.getExtras().getString("result_event_name");
                long st = data.getExtras().getLong("result_starttime");
                long et = data.getExtras().getLong("result_endtime");
                String recharge = data.getExtras().getString("result_recharge");
                String preset = data.getExtras().getString("result_present");
                String point = data.getExtras().getString("result_give");

                if (type.equals("add")) {
                    mListView.setRefreshing();
                } else if (type.equals("edit")) {

                    if (mList != null && mList.size() != 0) {
                        mList.get(mPosition).setName(name);
                        // Empty or missing amounts become zero, for example a blank recharge field
                        // gives BigDecimal 0; a non-numeric value here or in the points field
                        // would throw a NumberFormatException.
                        mList.get(mPosition)
                                .setRechargeThreshold(
                                        new BigDecimal(isEmpty(recharge) ? "0" : recharge));
                        mList.get(mPosition).setMoney(
                                new BigDecimal(isEmpty(preset) ? "0"
                                        : preset));
                        mList.get(mPosition).setPoint(isEmpty(point) ? 0 : Integer.valueOf(point));
                        mList.get(mPosition).setStartTime(st);
                        mList.get(mPosition).setEndTime(et);
                        mApplication.getmRechargeTypList().clear();
                        mApplication.getmRechargeTypList().addAll(mList);
                        mAdapter.notifyDataSetChanged();

                    }

                }
            }

        }

    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * On the first call this only clears isFirst; later calls switch back to pull-down mode and
     * start a refresh.
     */
    private void initViews() {
        mList = new ArrayList<SaleRechargeVo>();
        mAdapter = new EventsAdapter();
        mListView.setAdapter(mAdapter);
        if (isFirst) {
            isFirst = false;
        } else {
            mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            mListView.setRefreshing();
        }
    }

    private class EventsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SaleRechargeVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled through a ViewHolder stored in the view tag, so the inflation and
            // view lookups happen only once per recycled row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.recharge_item, parent, false);

                holder.name = (TextView) convertView.findViewById(R.id.r_i_event_name);
                holder.status = (TextView) convertView.findViewById(R.id.r_i_status);
                holder.price = (TextView) convertView.findViewById(R.id.r_i_price);
                holder.present = (TextView) convertView.findViewById(R.id.r_i_present);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.r_i_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SaleRechargeVo item = mList.get(position);
            holder.name.setText(item.getName());
            // Amounts are cut, not rounded, to two decimals: 12.349 shows as 12.34, and -3.001
            // shows as -3.01 because the floor rounds toward negative infinity.
            holder.price.setText(item.getRechargeThreshold().setScale(2, BigDecimal.ROUND_FLOOR) + "");
            holder.present.setText(item.getMoney().setScale(2, BigDecimal.ROUND_FLOOR) + "");

            long st = item.getStartTime();
            long et = item.getEndTime();
            holder.status.setPaintFlags(holder.status.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            // The checks run in order, so a rule is "not started" before st, "ongoing" from st up
            // to et, and "ended" after et, all judged against the onResume snapshot.
            if (mTime < st) {

                holder.status.setText(getString(R.string.not_started));
                holder.status.setTextColor(Color.parseColor("#00aa22"));
            } else if (mTime < et) {
                holder.status.setText(getString(R.string.ongoing));
                holder.status.setTextColor(Color.parseColor("#0088cc"));

            } else if (mTime > et) {
                holder.status.setText(getString(R.string.has_ended));
                holder.status.setTextColor(Color.parseColor("#cc0000"));
                // The strike-through is only set here and is cleared above for every row, so a
                // recycled row does not keep the flag when it shows a rule in another state.
                holder.status.setPaintFlags(holder.status.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // A new listener is attached on every bind so that position and item refer to the row
            // now shown and not to the row that first used the recycled view.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Stored so that the edit or delete result can later be applied to this row.
                    mPosition = position;

                    Intent intent = new Intent(NewRechargeActivity.this, NewRechargeDetailActivity.class);
                    intent.putExtra("intet_rechargerule_name", item.getName());
                    intent.putExtra("intet_rechargerule_id", item.getSaleRechargeId());
                    intent.putExtra("intet_lastver", item.getLastVer());
                    intent.putExtra("intet_operate_type", "edit");
                    intent.putExtra("intent_position", position);
                    startActivityForResult(intent, 140);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView name;

            TextView status;

            RelativeLayout rl;

            TextView price;

            TextView present;
        }

    }

    private class PromotionsListTask extends
            AsyncTask<BaseRequestData, Void, RechargeRuleListResult> {

        /**
         * Built when the task is created; stop() releases it and sets the field to null.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(NewRechargeActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected RechargeRuleListResult doInBackground(BaseRequestData... params) {
            // The request carries only the session id and a signature made from it by
            // generateSign, and it is sent as JSON with the common header.
            BaseRequestData jsonData = new BaseRequestData();
            jsonData.setSessionId(mApplication.getmSessionId());
            jsonData.generateSign();
            RechargeRuleListResult result = accessor.execute(
                    "https://api.retail-host.example/serviceCenter/api/saleRecharge/list", new Gson()
                            .toJson(jsonData), Constants.HEADER,
                    RechargeRuleListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(RechargeRuleListResult result) {
            super.onPostExecute(result);
            // Runs first so that the accessor is released and the activity's task field is cleared
            // before any retry replaces it.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    if (result.getRechargeRuleList() != null) {
                        // The shared list first gets every fetched rule, and the block below then
                        // rebuilds it with only the rules active at mTime.
                        mApplication.getmRechargeTypList().clear();
                        mApplication.getmRechargeTypList().addAll(result.getRechargeRuleList());
                        mList.clear();
                        mList.addAll(result.getRechargeRuleList());
                        mAdapter.notifyDataSetChanged();

                        // With an empty list from the server the shared list ends up empty, while
                        // the adapter shows no rows.
                        if (mList != null && mList.size() != 0) {
                            mApplication.getmRechargeTypList().clear();
                            for (int index = 0; index < mList.size(); index++) {
                                long st = mList.get(index).getStartTime();
                                long et = mList.get(index).getEndTime();
                                if (isValid(st, et)) {
                                    mApplication.getmRechargeTypList().add(mList.get(index));
                                }
                            }
                        } else {
                            mApplication.getmRechargeTypList().clear();
                        }
                    }
                } else {
                    // This exception code leads to a fresh login, after which the fetch is retried
                    // with a new task; any other code is shown to the user as an error.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(NewRechargeActivity.this,
                                new LoginAgainTask.TokenResultListener() {
                                    @Override
                                    public void onSuccessDo() {
                                        mPromotionsListTask = new PromotionsListTask();
                                        mPromotionsListTask.execute();
                                    }
                                }).execute();
                    } else
                        new ErrDialog(NewRechargeActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(NewRechargeActivity.this, getString(R.string.net_error)).show();
            }
            // Reached on every path, so the refresh indicator is dismissed whether the fetch
            // succeeded, failed, or started a login retry.
            mListView.onRefreshComplete();
        }

        /**
         * Safe to call more than once because each field is set to null after it is released; it
         * cancels whichever task the activity field holds at the time.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mPromotionsListTask != null) {
                mPromotionsListTask.cancel(true);
                mPromotionsListTask = null;
            }
        }
    }

}
