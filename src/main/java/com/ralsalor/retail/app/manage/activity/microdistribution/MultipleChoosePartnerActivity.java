/*
 * Lets the user pick several partners from a searchable, paged list, give each picked partner a
 * maximum commission, and submit them in one request under the companion id passed in the intent.
 * Pull-down and pull-up refreshes both call getAddableSmallPartnerTask, which uses createTime as a
 * paging cursor into mList. The adapter binds mList rows and writes choice and commission edits
 * straight back into those Companion objects. Saving calls getList to copy chosen rows into
 * chosenList and set isCan, and addPartnerTask posts only when isCan is true, closing the screen
 * on success.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.app.fire.data.SubCompanionVo;
import com.ralsalor.retail.app.fire.result.SearchPartnerResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 多个新建伙伴的Activity
 */
public class MultipleChoosePartnerActivity extends BaseTitleActivity {

    private EditText searchBar;
    private ImageView clearEdit;
    private TextView searchBtn;
    private PullToRefreshListView listView;
    private TextView allPick,allNotPick;
    private MyAdapter adapter;
    /**
     * Paging cursor taken from the last response; null means the next load is a first page that
     * replaces mList instead of appending to it.
     */
    private Long createTime;
    /**
     * Rows shown by the adapter; each Companion carries its own chosen flag and maxMoney text,
     * where "—" marks an unchosen row and "0" a freshly chosen one.
     */
    private List<Companion> mList;
    /**
     * Rebuilt by getList before each save and serialized with Gson as the request's
     * subCompanionVoList.
     */
    private List<SubCompanionVo> chosenList;
    /**
     * Holds only the most recent request, so onDestroy cancels just that one.
     */
    private AsyncHttpPost asyncHttpPost;
    private Integer companionId;
    /**
     * Generated on the first save attempt and reused by later attempts while this activity lives.
     */
    private String token;
    /**
     * Created once and reused by the row text watcher, which shows it only when it is not already
     * showing, so repeated keystrokes do not stack dialogs.
     */
    private ErrDialog errDialog;
    int  failPos;
    /**
     * Outcome of the last getList validation; it stays unchanged when no chosen row was checked.
     */
    boolean isCan = true;
    @Override
    public void getIntentData() {

        // Defaults to 0 when the extra is absent; the value is sent unchanged as companionId on
        // save.
        companionId = getIntent().getIntExtra("companionId",0);
    }

    @Override
    public void findview() {
        searchBar = (EditText) findViewById(R.id.partner_search_edit);
        clearEdit = (ImageView) findViewById(R.id.clear_edit_icon);
        searchBtn = (TextView) findViewById(R.id.search_btn_text);
        listView = (PullToRefreshListView) findViewById(R.id.multiple_partner_list);
        allNotPick = findViewById(R.id.all_not_pick_btn);
        allPick = findViewById(R.id.all_pick_btn);
    }

    @Override
    public void initData() {
        setBackTitle("选择伙伴");
        chosenList = new ArrayList<>();
        mList = new ArrayList<>();
        // BOTH enables pull-down, which reloads from the start, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyAdapter(this,mList,R.layout.multiple_chosen_list_item);
        listView.setAdapter(adapter);
        errDialog = new ErrDialog(MultipleChoosePartnerActivity.this, "最大佣金不能超过100，且小数位不能超过两位，请重新输入！");
    }

    @Override
    public void addListener() {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is read inside getAddableSmallPartnerTask, so a search is just a
                // refresh of the list.
                listView.setRefreshing();
            }
        });

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save does nothing when no row is chosen; the amounts are validated later, in
                // addPartnerTask.
                if(hasChosenItem()) {
                    addPartnerTask();
                }
            }
        });
        clearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.getText().clear();
            }
        });
        searchBar.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden.
                if(searchBar.getText().toString().trim().length()>0) {
                    clearEdit.setVisibility(View.VISIBLE);
                }else {
                    clearEdit.setVisibility(View.GONE);
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新数据
                String label = DateUtils.formatDateTime(MultipleChoosePartnerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the response replace mList; the pull-up handler keeps
                // the cursor so results are appended.
                createTime = null;
                getAddableSmallPartnerTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多数据
                String label = DateUtils.formatDateTime(MultipleChoosePartnerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getAddableSmallPartnerTask();
            }
        });
        allPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPicAll(true);
            }
        });
        allNotPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPicAll(false);
            }
        });
    }

    /**
     * Marks every row chosen with commission "0", or unchosen with "—", matching what a single
     * icon tap sets, and refreshes the list.
     */
    private void isPicAll(boolean isAll){
        for (int i=0;i<mList.size();i++){
            mList.get(i).setHasChosen(isAll);
            if(isAll){
                mList.get(i).setMaxMoney("0");
            }else{
                mList.get(i).setMaxMoney("—");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true at the first chosen row; an empty list gives false.
     */
    private boolean hasChosenItem(){
        boolean isHas = false;
        for (int i=0;i<mList.size();i++){

            if(mList.get(i).isHasChosen()){
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean checkData() {
        for (int i = 0; i < chosenList.size(); i++) {

                if (Float.parseFloat(chosenList.get(i).getRebateRate()+"" ) > 100 || isTwoSmall(chosenList.get(i).getRebateRate()+"")) {
                    return false;
            }
        }
        return true;
    }
    /**
     * Copies chosen rows into chosenList as id/amount pairs, treating an empty maxMoney as "0".
     * The first amount above 100 or flagged by isTwoSmall sets isCan to false and stops the loop,
     * leaving chosenList with only the rows before it. For example, amounts "5" then "120" give
     * isCan false and one entry.
     */
    private void getList(){
        chosenList.clear();
        for (int i = 0; i < mList.size(); i++) {

            if(mList.get(i).isHasChosen()){

                BigDecimal bigDecimal = new BigDecimal(!isEmptyString(mList.get(i).getMaxMoney())?mList.get(i).getMaxMoney():"0");
                if(!isEmptyString(bigDecimal.toString().trim()) && !bigDecimal.toString().trim().equals("—")
                        &&(Float.parseFloat(bigDecimal.toString().trim()) > 100
                        || isTwoSmall(bigDecimal.toString().trim()))) {
                    isCan = false;
                    break;

                }else{
                    isCan = true;
                }
                SubCompanionVo subCompanionVo = new SubCompanionVo(Integer.valueOf(mList.get(i).getId()), bigDecimal);
                chosenList.add(subCompanionVo);
            }
        }
    }

    /**
     * Runs getList first because isCan and chosenList are only current after it.
     */
    private void addPartnerTask() {

        getList();
        if(isCan) {
            RequestParameter requestParameter = new RequestParameter(true);
            requestParameter.setUrl(Constants.INDIVIDUALCOMPANION_ADDSUBCOMPANION_URL);
            requestParameter.setParam("companionId", companionId);
            try {
                // The Gson output is re-parsed into a JSONArray so the list is sent as a JSON
                // array parameter; if parsing fails, the parameter is left out and the request
                // still goes.
                JSONArray jsonArray = new JSONArray(new Gson().toJson(chosenList));
                requestParameter.setParam("subCompanionVoList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token is created only once, so later saves from this screen send the same value.
            // It is the MD5 of an id plus the current time in milliseconds: the organization id
            // when the entity model is 2 and no shop is set, otherwise the shop id.
            if (StringUtils.isEmpty(token)) {
                token = CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ?
                        RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis()));
            }
            requestParameter.setParam("token", token);
            asyncHttpPost = new AsyncHttpPost(this, requestParameter, BaseRemoteBo.class, false, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Closing on success returns to the caller; a failure leaves the screen and
                    // its selections as they were.
                    finish();
                }

                @Override
                public void onFail(Exception e) {

                }
            });
            asyncHttpPost.execute();
        }else {

            // A new dialog is built here instead of reusing errDialog.
            new ErrDialog(MultipleChoosePartnerActivity.this, "最大佣金不能超过100，且小数位不能超过2位，请重新输入！").show();

        }
    }
    /**
     * Loads one page of partners matching the trimmed search text; createTime is null for the
     * first page and holds the previous response's cursor afterwards.
     */
    private void getAddableSmallPartnerTask(){
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.INDIVIDUALCOMPANION_ORPHANSMALLCOMPANIONLIST_URL);
        requestParameter.setParam("searchCode",searchBar.getText().toString().trim());
        requestParameter.setParam("createTime",createTime);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, SearchPartnerResult.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SearchPartnerResult searchPartnerResult = (SearchPartnerResult)result;
                // Checked before createTime is overwritten, so a first-page load replaces the old
                // rows.
                if(createTime == null){
                    mList.clear();
                }
                // A null result keeps the old cursor and only ends the refresh.
                if(searchPartnerResult!=null) {
                    mList.addAll(searchPartnerResult.getCompanionList());
                    createTime = searchPartnerResult.getCreateTime();
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                // The refresh indicator is stopped on failure as well, so the list does not stay
                // in its loading state.
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Binds each Companion to a row and writes row edits back into mList through the holder's
     * position.
     */
    class MyAdapter extends CommonAdapter<Companion> {
        public MyAdapter(Context context, List<Companion> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        @Override
        public void conver(final ViewHolder holder, final Companion item) {
            if(item!=null){
                holder.setTextView(com.ralsalor.retail.member.R.id.user_name,item.getName(),"用户/会员名称 为空");
                // Type 1 is shown as a big partner; any other value is shown as a small partner.
                holder.setTextView(R.id.user_classify,item.getCompanionType()==1?"大伙伴":"小伙伴","伙伴类型有误");
                holder.setTextView(R.id.user_phone,item.getMobile(),"用户/会员手机号 为空");
                if(item.isHasChosen()){
                    holder.setImgResource(R.id.chosen_icon,R.drawable.click_circle);
                }else {
                    holder.setImgResource(R.id.chosen_icon,R.drawable.unclick_circle);
                }
                final EditText myMaxMoney = (EditText)holder.getView(R.id.max_money_edit);
                // Unchosen rows get "—" in the model and a grey, non-focusable amount field;
                // chosen rows get a blue, editable field.
                if(!item.isHasChosen()){
                    mList.get(holder.getPosition()).setMaxMoney("—");
                    myMaxMoney.setTextColor(Color.parseColor("#666666"));
                    myMaxMoney.setFocusable(false);
                    myMaxMoney.setCursorVisible(false);
                    myMaxMoney.setFocusableInTouchMode(false);
                }else {
                    myMaxMoney.setTextColor(Color.parseColor("#0088cc"));
                    myMaxMoney.setFocusable(true);
                    myMaxMoney.setCursorVisible(true);
                    myMaxMoney.setFocusableInTouchMode(true);
                }
                myMaxMoney.setText(item.getMaxMoney());
                myMaxMoney.addTextChangedListener(new ValueChange() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Applies only to numeric inputs: a lone "." is rewritten to "0." with the
                        // cursor after it, which runs this watcher again with the new text.
                        if ((myMaxMoney.getInputType() & InputType.TYPE_MASK_CLASS) == 
                                InputType.TYPE_CLASS_NUMBER) {
                            String temp = editable.toString();
                            // 数值的整数位不能直接输入.,第一位补零
                            if (temp.equals(".")) {
                                myMaxMoney.setText("0.");
                                myMaxMoney.setSelection(2);
                            }
                        }
                        // Every edit is stored back into the row model, so getList reads what the
                        // user typed.
                        mList.get(holder.getPosition()).setMaxMoney(myMaxMoney.getText().toString().trim());
                        // Only chosen rows with a parseable amount are checked; "—" and "." are
                        // skipped. For example, "150" exceeds 100, so the shared dialog appears
                        // and the field keeps focus.
                        if(item.isHasChosen()&&!isEmptyString(myMaxMoney.getText().toString().trim())&&
                                !myMaxMoney.getText().toString().trim().equals("—")
                                &&!myMaxMoney.getText().toString().trim().equals(".")
                                &&(Float.parseFloat(myMaxMoney.getText().toString().trim()) > 100
                                ||isTwoSmall(myMaxMoney.getText().toString().trim()))){
                            if(!errDialog.isShowing()) {
                                errDialog.show();
                            }
                            myMaxMoney.requestFocus();
                        }
                    }
                });

            }
            holder.setOnClickListener(R.id.chosen_icon,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the icon toggles the choice and resets the amount to "0" or "—",
                    // discarding any typed amount.
                    item.setHasChosen(!item.isHasChosen());
                    if(!item.isHasChosen()){
                        mList.get(holder.getPosition()).setMaxMoney("—");
                    }else{
                        mList.get(holder.getPosition()).setMaxMoney("0");
                    }
                    holder.setImgResource(R.id.chosen_icon,item.isHasChosen()?R.drawable.click_circle:R.drawable.unclick_circle);
                    // Rebinding every row also refreshes the title bar through the check below.
                    notifyDataSetChanged();
                }
            });

                // Runs on every row bind: with any chosen row the title shows cancel and save
                // buttons, otherwise the plain back title.
                if(hasChosenItem()){
                    setTitleText("选择伙伴");
                    setTitleLeft("取消",R.drawable.cancle_xx);
                    setTitleRight("保存",R.drawable.comfrom_gougou);
                }else {
                    setBackTitle("选择伙伴");
                }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground.
        listView.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(asyncHttpPost!=null){
            // Cancels the last request started from this screen.
            asyncHttpPost.cancel();
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_multiple_choose_partner;
    }
}
