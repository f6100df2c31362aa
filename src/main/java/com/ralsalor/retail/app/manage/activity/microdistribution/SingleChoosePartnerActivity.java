/*
 * Lets the user pick one partner or branch from a searchable, paged pull-to-refresh list and hands
 * the pick back to the calling screen. Two flags choose which of three list requests runs on each
 * refresh. Extras read in getIntentData decide which synthetic rows ("全部", "总部微店") go at the top
 * and which row starts out marked. Each request sends createTime as a cursor: null asks for the
 * first page and makes the success callback rebuild mList, while the value the server returns lets
 * a pull-up append the next page. Tapping a row puts its id, name and shop ids into an Intent and
 * finishes with result code 10101.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.app.fire.result.GetSubbranchListResult;
import com.ralsalor.retail.app.fire.result.SearchPartnerResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * mList is shared by the adapter and all three request callbacks; each callback changes it and
 * then calls notifyDataSetChanged so the list shows the new rows.
 */
public class SingleChoosePartnerActivity extends BaseTitleActivity {
    private EditText searchBar;
    private PullToRefreshListView listView;
    private ImageView clearEdit;
    private TextView searchBtn;
    private MyAdapter adapter;
    private List<Companion> mList;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Paging cursor. While null, the next request fetches the first page and its callback replaces
     * the list; otherwise it holds the createTime the server returned with the last page loaded.
     */
    private Long createTime = null;
    private boolean onlyBigFlag;
    /**
     * When true, refreshes go to getSubbranchListTask, and both the initial choice and the result
     * extras depend on row position.
     */
    private boolean isSubbranch;//是否是分店视角，否则是商户
    /**
     * Defaults to -2 when the extra is absent; in the subbranch view the values 0 and -1 pick top
     * rows by position rather than by id.
     */
    private Integer chosenId;//选中的id
    private Integer parentId;
    private boolean isSecondPartner;
    private boolean needMicro;
    /**
     * Set from the subbranch list response and returned when the micro-shop row is tapped; the
     * synthetic row built on a first page takes whatever value the field holds at that moment.
     */
    private String microShopId;
    private boolean needAll;
    @Override
    public void getIntentData() {
        // Each absent extra falls back to a default: false for the flags, -2 for chosenId and 0
        // for parentId.
        onlyBigFlag =getIntent().getBooleanExtra("onlyBigFlag",false);
        chosenId = getIntent().getIntExtra("chosenId",-2);
        parentId = getIntent().getIntExtra("parentId",0);
        isSecondPartner = getIntent().getBooleanExtra("isSecondPartner",false);
        needMicro = getIntent().getBooleanExtra("needMicro",false);
        needAll = getIntent().getBooleanExtra("needAll",false);
    }

    @Override
    public void findview() {
        searchBar = (EditText) findViewById(R.id.partner_search_edit);
        clearEdit = (ImageView) findViewById(R.id.clear_edit_icon);
        searchBtn = (TextView) findViewById(R.id.search_btn_text);
        listView = (PullToRefreshListView)findViewById(R.id.single_partner_list);
    }

    @Override
    public void initData() {
        setCommonTitle("选择门店");
        mList = new ArrayList<>();
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which appends
        // the next page; setRefreshing below starts the first load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyAdapter(SingleChoosePartnerActivity.this, mList, R.layout.single_search_partner_list_item);
        listView.setAdapter(adapter);
        listView.setRefreshing();
    }

    @Override
    public void addListener() {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the cursor makes the search start again from page one, so its results
                // replace the current list instead of being appended.
                createTime = null;
                listView.setRefreshing();
            }
        });
        clearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBar.getText().clear();
            }
        });
        searchBar.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only trimmed text counts, so a box holding just spaces keeps the clear icon
                // hidden.
                if(searchBar.getText().toString().trim().length() > 0){
                    clearEdit.setVisibility(View.VISIBLE);
                }else{
                    clearEdit.setVisibility(View.GONE);
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(SingleChoosePartnerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down drops the cursor so the response replaces the list; the subbranch
                // check comes first, so it wins when both flags are set.
                createTime = null;
                if(isSubbranch){
                    getSubbranchListTask();
                    return;
                }
                if(isSecondPartner){
                    getSecondListTask();
                    return;
                }
                searchTask();
            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(SingleChoosePartnerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps the cursor, so the same request returns the page after the last
                // one loaded and it is appended.
                if(isSubbranch){
                    getSubbranchListTask();
                    return;
                }
                if(isSecondPartner){
                    getSecondListTask();
                    return;
                }
                searchTask();
            }
        });
    }

    /**
     * Marks every row whose id equals currentId and unmarks all others. For example, with ids [5,
     * 7, 9] and currentId 7, only the second row ends up chosen.
     */
    private void clearStates(int currentId){
        for(int i=0;i<mList.size();i++){
            if(currentId == mList.get(i).getId()){
                mList.get(i).setHasChosen(true);
            }else{
                mList.get(i).setHasChosen(false);
            }
        }
    }

    /**
     * Only sets flags and never clears them, relying on fresh rows arriving unmarked. In subbranch
     * mode, chosenId 0 marks index 0 and -1 marks index 1 when needAll is set (index 0 then holds
     * "全部"), else index 0. Any other value is matched by id. For example, with needAll true and
     * chosenId -1, the row at index 1 is marked. The continue keeps subbranch rows away from the
     * plain id check below.
     */
    private void  findChosenId(){
        for(int i=0;i<mList.size();i++){
            if(isSubbranch){
                if(chosenId.intValue() ==0){
                    mList.get(0).setHasChosen(true);
                } else if(chosenId.intValue()==-1){
                     if(needAll){
                         //第一条数据为全部
                         mList.get(1).setHasChosen(true);
                     }else{
                         mList.get(0).setHasChosen(true);
                     }
                } else if(mList.get(i).getId()==chosenId.intValue()){
                    mList.get(i).setHasChosen(true);
                }
                continue;
            }
            if(mList.get(i).getId()==chosenId.intValue()){
                mList.get(i).setHasChosen(true);
            }
        }
    }

    private void searchTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_LIST_URL);
        if(onlyBigFlag){
            // In only-big mode, the emptiness test uses the untrimmed text. An empty box sends
            // searchType 2 and anything else sends 1, always with companionType 1, the type the
            // adapter labels 大伙伴.
            if(StringUtils.isEmpty(searchBar.getText().toString())){ //搜索框为空
                parameter.setParam("searchType",2);
            }else{
                parameter.setParam("searchType",1);
            }
            parameter.setParam("searchCode", searchBar.getText().toString().trim());
            parameter.setParam("companionType", 1);
            parameter.setParam("companionStatus", null);
            parameter.setParam("createTime", createTime);
        }else {
            // Otherwise the request always uses searchType 1 with no type filter.
            parameter.setParam("searchType",1);
            parameter.setParam("searchCode", searchBar.getText().toString().trim());
            parameter.setParam("companionType", null);
            parameter.setParam("companionStatus", null);
            parameter.setParam("createTime", createTime);
        }
        asyncHttpPost = new AsyncHttpPost(this, parameter, SearchPartnerResult.class, false, new AsyncHttpPost.RequestCallback() {
            public void onSuccess(Object data) {
                final SearchPartnerResult result = (SearchPartnerResult) data;
                // A first page rebuilds the list with the synthetic rows ahead of server rows:
                // with both flags, "全部" sits at index 0 and the micro-shop row at index 1, and
                // with needMicro alone the micro-shop row is at index 0.
                if(createTime == null){
                    mList.clear();
                    if(needAll){
                        mList.add(new Companion(0,null,null,"全部",null,false));
                    }
                    if(needMicro){
                        mList.add(new Companion(null,microShopId,-1,null,null,"总部微店",null,false));
                    }
                }
                // On a null result the cursor is kept, so the next pull-up asks for the same page
                // again.
                if(result!=null){
                    mList.addAll(result.getCompanionList());
                    createTime = result.getCreateTime();
                }
                // The initial choice is applied after the new rows are added, then the list is
                // redrawn and the spinner stopped.
                findChosenId();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            // Failure only stops the spinner; the list and cursor stay as they were.
            public void onFail(Exception e) {
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Lists entries under the parentId from the extras; unlike the other two requests it adds no
     * synthetic rows, so a first page holds server rows only.
     */
    private void getSecondListTask(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_LISTSUCCEEDSMALLCOMPANION_URL);
        parameter.setParam("parentId", parentId);
        parameter.setParam("searchCode", searchBar.getText().toString().trim());
        parameter.setParam("createTime", createTime);
        asyncHttpPost = new AsyncHttpPost(this, parameter, SearchPartnerResult.class, false, new AsyncHttpPost.RequestCallback() {
            public void onSuccess(Object data) {
                final SearchPartnerResult result = (SearchPartnerResult) data;
                if(createTime == null){
                    mList.clear();
                }
                if(result!=null){
                    mList.addAll(result.getCompanionList());
                    createTime = result.getCreateTime();
                }
                findChosenId();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            public void onFail(Exception e) {
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    private void getSubbranchListTask(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_GETCOMPANIONDISTRIBUTIONLIST_URL);
        // searchCode is sent only when the trimmed text is non-empty; an empty box omits the
        // parameter.
        if(!isEmptyString(searchBar.getText().toString().trim())){
            parameter.setParam("searchCode", searchBar.getText().toString().trim());
        }
        parameter.setParam("createTime", createTime);
        asyncHttpPost = new AsyncHttpPost(this, parameter, GetSubbranchListResult.class, false, new AsyncHttpPost.RequestCallback() {
            public void onSuccess(Object data) {
                final GetSubbranchListResult result= (GetSubbranchListResult) data;
                if(createTime == null){
                    mList.clear();
                    if(needAll){
                        mList.add(new Companion(0,null,null,"全部",null,false));
                    }
                    if(needMicro){
                        mList.add(new Companion(null,microShopId,-1,null,null,"总部微店",null,false));
                    }
                }
                if(result !=null) {
                    // The cursor and microShopId change only when the response carries a list;
                    // otherwise the next pull-up repeats the same request.
                    if (result.getCompanionDistributionList() != null) {
                        for (int i = 0; i < result.getCompanionDistributionList().size(); i++) {
                            // Each distribution entry becomes a Companion carrying its
                            // distribution shop id, starting unchosen.
                            mList.add(new Companion(result.getCompanionDistributionList().get(i).getDistributionShopId(),
                                    result.getCompanionDistributionList().get(i).getCompanionId().intValue(),
                                    result.getCompanionDistributionList().get(i).getCompanionType(),
                                    result.getCompanionDistributionList().get(i).getStatus(),
                                    result.getCompanionDistributionList().get(i).getName(),
                                    result.getCompanionDistributionList().get(i).getMobile(),false));
                        }
                        microShopId = result.getMicroShopId();
                        createTime = result.getCreateTime();
                    }
                }
                findChosenId();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            public void onFail(Exception e) {
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }


    /**
     * Binds each Companion onto a row and handles the tap that returns the result to the caller.
     */
    private class MyAdapter extends CommonAdapter<Companion> {

        private MyAdapter(Context context, List<Companion> mList, int listItemId) {
            super(context, mList, listItemId);
        }

        public void conver(final ViewHolder holder, final Companion t) {

            if (t != null) {
                holder.setTextView(com.ralsalor.retail.member.R.id.user_name, t.getName(), "");
                holder.setTextView(R.id.user_phone, t.getMobile(), "");
                // The top rows in subbranch mode get their type tag hidden here, but the
                // companionType check that follows sets the final visibility.
                if(isSubbranch){
                    if(needAll){
                        if(holder.getPosition()==0||holder.getPosition()==1){
                            holder.setVisibility(R.id.user_classify, false);
                        }
                    }else{
                        if(holder.getPosition()==0){
                            holder.setVisibility(R.id.user_classify, false);
                        }
                    }
                }

                // Type 1 is shown as 大伙伴 and any other non-null type as 小伙伴; a null type hides the
                // tag.
                if (t.getCompanionType() != null) {
                    holder.setTextView(R.id.user_classify,
                            t.getCompanionType().shortValue() == 1 ? "大伙伴":"小伙伴", "");
                    holder.setVisibility(R.id.user_classify, true);
                }else{
                    holder.setVisibility(R.id.user_classify, false);
                }
                // Status 1 shows 激活 in green and any other non-null status shows 冻结 in red; a null
                // status clears the text but leaves the colour unchanged.
                if(t.getActiveStatus()!=null){
                    holder.setTextView(R.id.alive_state_tv,
                            t.getActiveStatus().shortValue() == 1 ? "激活":"冻结", "");
                    if(t.getActiveStatus().shortValue() == 1){
                        ((TextView)holder.getView(R.id.alive_state_tv)).setTextColor(Color.parseColor("#00aa22"));
                    } else{
                        ((TextView)holder.getView(R.id.alive_state_tv)).setTextColor(Color.parseColor("#cc0000"));
                    }
                }else{
                    holder.setTextView(R.id.alive_state_tv,"","");
                }

                // Both branches set the icon, so resource 0 clears whatever the view held before.
                if (t.isHasChosen()) {
                    holder.setImgResource(R.id.chosen_states, R.drawable.click_circle);
                } else {
                    holder.setImgResource(R.id.chosen_states, 0);
                }
                holder.setOnClickListener(R.id.all_layout,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mark is moved to the tapped row and the list redrawn before the
                        // result is built and the screen closes.
                        clearStates(t.getId());
                        notifyDataSetChanged();
                        Intent data = new Intent();
                        // In subbranch mode the extras depend on row position. With needAll and
                        // needMicro, position 0 returns an empty distributionShopId, position 1
                        // returns microShopId, and later rows return parentId and
                        // distributionShopId. With needMicro only, position 0 returns microShopId.
                        // With neither flag, position 0 is treated like any other row. Outside
                        // subbranch mode only parentId is returned, plus the name.
                        if(isSubbranch){
                            if(holder.getPosition()==0){//当第一条数据是全部
                                if(needAll){
                                    data.putExtra("distributionShopId", "");
                                } else{
                                    //总部微店
                                    if(needMicro&&!needAll){
                                        data.putExtra("microShopId",microShopId);
                                    }else{
                                        data.putExtra("parentId", t.getId());
                                        data.putExtra("distributionShopId", t.getDistributionShopId());
                                    }
                                }
                            }else if(holder.getPosition()==1){//第二条数据可能是微店
                                if(needAll&&needMicro){
                                    data.putExtra("microShopId",microShopId);
                                }else{
                                    data.putExtra("parentId", t.getId());
                                    data.putExtra("distributionShopId", t.getDistributionShopId());
                                }
                            }else{
                                data.putExtra("parentId", t.getId());
                                data.putExtra("distributionShopId", t.getDistributionShopId());
                            }
                        }else{
                            data.putExtra("parentId", t.getId());
                        }
                        data.putExtra("name", t.getName());
                        // The name is added for every row, and the caller receives result code
                        // 10101 whichever branch built the extras.
                        setResult(10101, data);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request overwrites asyncHttpPost, so only the most recently started request is
        // cancelled here.
        if (asyncHttpPost != null)
            asyncHttpPost.cancel();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_choose_single_partner;
    }

}
