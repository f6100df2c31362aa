/*
 * Shows a paged, pull-to-refresh list of member-card operation records filtered by the intent's
 * keyword, date range and action type, with a year-month header above the first row of each month.
 * A pull-down resets paging and header state and then loads page 1; a pull-up loads the next page;
 * each successful non-empty page appends rows and advances currPage. GoodsAdapter draws rows from
 * mList and, as rows reach new furthest positions, records in positionList and headList where
 * month headers go, which recycled rows consult. Tapping a row opens MemberOperationDetailActivity
 * with that record's id, and the export button passes the filters and shop id to
 * ReportExportActivity.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.report.CustomerOpLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.MemberOperationResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员卡操作记录
 */
public class MemberOperationListActivity extends TitleActivity {

    private PullToRefreshListView        mListView;
    private GoodsAdapter                 mAdapter;
    /**
     * Action filter from the intent, defaulting to 0; when it is 0 the action key is left out of
     * the request.
     */
    private Integer                      mType;
    private String                       mMobile;
    /**
     * Next page to request: starts at 1, is reset to 1 on pull-down and is incremented only after
     * a non-empty page arrives.
     */
    private Integer                      currPage      = 1;
    private AccessorService              accessorService;
    private List<CustomerOpLogVo>        mList;
    private Button                       mExport;
    private String                       mStartTime;
    private String                       mEndTime;
    private String                       mShopId;
    /**
     * Year-month label of the most recent header added; null after a pull-down, so the first row
     * rendered always gets a header.
     */
    private String                       pretime;
    /**
     * Parallel lists: positionList[i] is an adapter position that shows a month header and
     * headList[i] is its label. Both grow in scroll order and are cleared on pull-down.
     */
    private List<Integer>                positionList  = new ArrayList<>();
    private List<String>                 headList      = new ArrayList<>();
    /**
     * Highest adapter position rendered so far. A row is checked for a new month header only when
     * it reaches this maximum, and rendering the current maximum again adds nothing because
     * pretime already holds its month.
     */
    private Integer                      maxPosition   = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_member_operation_list_layout);
        findViews();
        addListener();
        initViews();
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
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_member_operation);
        showBackbtn();
        // Every filter is read once here. The same values feed both the list request and the
        // export screen, though the shop id goes only to export.
        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        mType = getIntent().getIntExtra("intet_recharge_type", 0);
        mShopId = getIntent().getStringExtra("intent_shop_id");
        mListView = (PullToRefreshListView) findViewById(R.id.r_operation_lv);
        mExport = (Button) findViewById(R.id.r_operation_export);
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MemberOperationListActivity.this, ReportExportActivity.class);
                // Export receives the converted start and end values without the division by 1000
                // that the list request applies.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intet_recharge_type", mType);
                intent.putExtra("intent_mobile", mMobile);
                // A fixed export type of 16 is passed along with the filters.
                intent.putExtra("intent_export_type", 16);
                startActivity(intent);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MemberOperationListActivity.this, MemberOperationDetailActivity.class);
                // The clicked position is treated as offset by one leading row of the
                // pull-to-refresh list, so position - 1 is the index into mList.
                intent.putExtra("INTENT_ORDER_ID", mList.get(position - 1).getId());
                startActivity(intent);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberOperationListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Restarts from page 1 and clears all month-header bookkeeping so headers are
                // rebuilt as fresh rows render; mList itself is cleared later, in success, because
                // currPage is 1.
                currPage = 1;
                pretime = null;
                maxPosition = 0;
                positionList.clear();
                headList.clear();
                getOperationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberOperationListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up reuses currPage, which already points at the next unloaded page.
                getOperationList();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Only pull-down is allowed until a page with rows arrives; setRefreshing is what starts
        // the first load here.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void getOperationList() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<>();
        // An action type of 0 leaves the action key out of the request entirely.
        if (mType != 0) {
            params.put("action", mType);
        }
        params.put("currPage", currPage);
        // The mobile extra is sent as the keyword.
        params.put("keyWord", mMobile);

        // Start and end are converted with flags 0 and 1 and then divided by 1000 using long
        // integer division, so a converted value of 1999 is sent as 1.
        params.put("startTime", CommonUtils.String2mill(mStartTime, 0) / 1000L);
        params.put("endTime", CommonUtils.String2mill(mEndTime, 1) / 1000L);
        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(params);
        requestModel.setUrl(Constants.MEMBER_OPERATION_LIST);
        accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this, MemberOperationResult.class, true) {
            @Override
            public void failure(String errorCode, int id) {
                // The refresh indicator is stopped first on every failure, including the retry
                // case.
                mListView.onRefreshComplete();
                // This code repeats the request for the same currPage.
                if ("CS_MSG_000019".equals(errorCode)) {
                    getOperationList();
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        ErrDialog dialog = new ErrDialog(MemberOperationListActivity.this, errorCode);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(Object retObj) {
                mListView.onRefreshComplete();
                // Page 1 replaces the whole list; later pages are appended.
                if (currPage == 1) {
                    mList.clear();
                }
                MemberOperationResult vo = (MemberOperationResult) retObj;
                if (vo != null) {
                    List<CustomerOpLogVo> list = vo.getCustomerOpLogList();
                    // A non-empty page advances currPage and enables pull-up for the next page;
                    // setFooterView is called for each such page.
                    if (list != null && list.size() > 0) {
                        setFooterView(mListView);
                        currPage++;
                        mList.addAll(list);
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null page list turns off pull-up. If nothing has been loaded
                        // at all, setHeaderView is called with 0 and the adapter is refreshed. A
                        // null result changes nothing beyond stopping the refresh.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if (mList.size() == 0) {
                            setHeaderView(mListView, 0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Adapter over mList that also updates the month-header state it shares with the activity, so
     * getView has side effects beyond drawing.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CustomerOpLogVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recorded before binding so the header check below can tell whether this row is the
            // furthest one shown so far.
            if (position > maxPosition) {
                maxPosition = position;
            }
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MemberOperationListActivity.this).inflate(R.layout.m_operation_list_item, null);
                holder.member = (TextView) convertView.findViewById(R.id.m_c_l_i_name);
                holder.operationTime = (TextView) convertView.findViewById(R.id.m_c_l_i_time);
                holder.operationType = (TextView) convertView.findViewById(R.id.m_c_l_i_type);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.m_o_l_i_rl);
                holder.head = (LinearLayout) convertView.findViewById(R.id.head);
                holder.headText = (TextView) convertView.findViewById(R.id.headText);
                convertView.setTag(holder);
            } else {
                // A reused view may still show another row's header, so header visibility and text
                // are reset from positionList.
                holder = (ViewHolder) convertView.getTag();
                if (!positionList.contains(position)) {
                    holder.head.setVisibility(View.GONE);
                } else {
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));
                }
            }


            CustomerOpLogVo item = getItem(position);
            String memberName = item.getCustomerName();
            if (!CommonUtils.isEmpty(memberName)) {
                // Names longer than 4 characters are cut to 4 followed by ..., so a 6-character
                // name shows 4 characters and then .... Kind names are cut the same way at 5
                // characters and card codes at 10.
                memberName = memberName.length() > 4 ? memberName.substring(0, 4) + "..." : memberName;
                String kindCardName = item.getKindCardName();
                if (!CommonUtils.isEmpty(kindCardName)) {
                    kindCardName = kindCardName.length() > 5 ? kindCardName.substring(0, 5) + "..." : kindCardName;
                } else {
                    kindCardName = "";
                }
                String cardCode = item.getCardCode();
                if (!CommonUtils.isEmpty(cardCode)) {
                    cardCode = cardCode.length() > 10 ? cardCode.substring(0, 10) + "..." : cardCode;
                    // The card code follows the kind name after two spaces, so when there is no
                    // kind name the text in brackets starts with those spaces.
                    kindCardName += "  " + cardCode;
                }
                // Produces name(kind  code), or name(无) when both are empty; an empty member name
                // leaves this text unset.
                holder.member.setText(memberName.concat("(").concat(CommonUtils.isEmpty(kindCardName) ? "无" : kindCardName).concat(")"));
            }

            //2 挂失,3 解挂,8 换卡,12 退卡
            if (item.getAction() != null) {
                // Each known code sets both the text color and the label; an unrecognised code
                // sets empty text and leaves the color as it was.
                String action = "";
                if (item.getAction() == 2) {
                    holder.operationType.setTextColor(getResources().getColor(R.color.standard_red));
                    action = "挂失";
                } else if (item.getAction() == 3) {
                    holder.operationType.setTextColor(getResources().getColor(R.color.standard_green));
                    action = "解挂";
                } else if(item.getAction() == 8){
                    holder.operationType.setTextColor(getResources().getColor(R.color.standard_green));
                    action = "换卡";
                } else if(item.getAction() == 12){
                    holder.operationType.setTextColor(getResources().getColor(R.color.standard_red));
                    action = "退卡";
                }
                holder.operationType.setText(action);
            } else {
                holder.operationType.setText("");
            }

            String createTime = "";
            try {
                // Any failure here, such as a null create time or a string shorter than 6
                // characters, is caught, so the time stays empty and no header is added.
                String rawTime = item.getCreateTime().toString();
                // The first four characters become the year and the next two the month, joined
                // with 年 and 月 into the header label.
                String temp =  rawTime.substring(0, 4) + "年" + rawTime.substring(4, 6) + "月";
                // Headers are decided only at the new furthest position and only when the month
                // differs from the last header's, so each run of same-month rows gets one header
                // at its first row in scroll order.
                if(maxPosition == position) {
                    if(CommonUtils.isEmpty(pretime) || !temp.equals(pretime)) {
                        positionList.add(position);
                        headList.add(temp);
                        holder.head.setVisibility(View.VISIBLE);
                        holder.headText.setText(temp);
                        pretime = temp;

                        // Setting a listener makes the header clickable, so taps on it are
                        // consumed by this empty handler.
                        holder.head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                }
                // Formatting runs after the header logic, so a failure here still leaves any
                // header that was already recorded.
                createTime = CommonUtils.showCreatetime(rawTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.operationTime.setText(createTime);
            return convertView;
        }

        /**
         * Cached child views, stored as the row's tag so that recycled rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            TextView         member;
            TextView         operationTime;
            TextView         operationType;
            RelativeLayout   rl;
            LinearLayout head;
            TextView headText;
        }
    }

}
