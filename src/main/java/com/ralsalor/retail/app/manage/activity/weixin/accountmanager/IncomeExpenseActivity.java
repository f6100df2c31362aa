/*
 * Shows a paged list of balance log entries for the current shop or organization, with pull-down
 * to reload and pull-up to fetch more. getDatas posts the shop id, the filter type, the
 * creation-time filter and the paging cursor lastTime. Its callback either replaces the shared
 * datas list or appends to it, then refreshes the adapter that renders each entry as a signed,
 * coloured amount with a label. A filter overlay holds the selectable status names and is shown
 * from the title bar's right button. doFilterTask stores a new type and time and reloads from the
 * first page. findview has to run before addListener, because the listeners are attached to views
 * that findViews binds.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BalanceLogVo;
import com.ralsalor.retail.app.fire.result.BalanceLogResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.IncomExpenseView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细
 *
 */

public class IncomeExpenseActivity extends BaseTitleActivity {
    private PullToRefreshListView incomeExpenseListView;
    private IncomeExpenseAdapter adapter;
    private IncomExpenseView mSelectView;
    private LinearLayout top_select_dialog;
    private List<String> statusList = new ArrayList<String>();
    /**
     * Filter type sent to the server; it stays 0 ("全部") until doFilterTask sets it, and 0 also
     * enables local filtering by actionList.
     */
    private short type; //状态类型
    /**
     * Action codes kept when the type is 0; getRebateOrderStatusList fills it with 4 and 5.
     */
    private List<Byte> actionList = new ArrayList<>();
    private AsyncHttpPost asyncHttpPost;

    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<BalanceLogVo> datas = new ArrayList<>();
    /**
     * Paging cursor: 1 means start from the top and clear the list, and any other value is the
     * cursor the server returned last, used to fetch the next page.
     */
    private int lastTime = 1;

    /**
     * Stays null if no shop, organization or parent organization id is available, and is sent that
     * way.
     */
    private String shopId;

    /**
     * Creation-time filter, null until doFilterTask supplies one.
     */
    private String createTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }
    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        setTitleText(getResources().getString(R.string.income_expense));
        setTitleLeft("返回", R.drawable.back_return);
        setTitleRight("筛选", R.drawable.icon_filter2);
    }
    /**
     * 获取当前门店/机构ID
     */
    @Override
    public void getIntentData() {
        // Prefers the shop id, then the organization id, then the parent organization id.
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
        }else if(RetailApplication.getMFatherOrgId()!=null){
            shopId = RetailApplication.getMFatherOrgId();
        }
    }
    /**
     * 初始化所有组件
     */
    @Override
    public void findview() {
        findViews();
    }

    /**
     * 初始化要显示的数据
     */
    @Override
    public void initData() {
        getDatas();
    }

    /**
     * 为控件添加事件通知
     */
    @Override
    public void addListener() {
        //标题栏左上角添加事件通知（返回）
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题栏右上角添加事件通知（筛选）
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the overlay is shown here; the filter view itself was attached once in
                // findViews.
                top_select_dialog.setVisibility(View.VISIBLE);
            }
        });
        // The listener returns true for every event, so touches on the overlay never reach the
        // list below it.
        top_select_dialog.setOnTouchListener(new View.OnTouchListener() {
            int location[] = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;
                    // Move has no break, so it falls through to the up branch and runs the same
                    // outside-area check while the finger drags.
                    case MotionEvent.ACTION_MOVE:
                        mSelectView.getView().getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        // 点击筛选区域以外时隐藏
                        int y = (int) event.getY();
                        if (y < mSelectView.getView().getTop() || y > mSelectView.getView().getBottom()) {
                            top_select_dialog.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });
        //list下拉刷新
        incomeExpenseListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(IncomeExpenseActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the success callback clear datas before adding the
                // first page.
                lastTime = 1;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(IncomeExpenseActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The cursor is left as the server returned it, so this page is appended to the
                // existing rows.
                getDatas();
            }
        });

    }
    /**
     * 初始化layout中所有组件
     */
    private void findViews() {
        top_select_dialog = (LinearLayout) findViewById(R.id.top_select_dialog);
        incomeExpenseListView = (PullToRefreshListView) findViewById(R.id.income_expense_listview);
        adapter = new IncomeExpenseAdapter(this, datas,
                R.layout.income_expense_item_layout);
        incomeExpenseListView.setAdapter(adapter);
        incomeExpenseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent  intent = new Intent(IncomeExpenseActivity.this, AccountOrderDetailActivity.class);
                // The click position is one more than the index in datas, so position 1 maps to
                // datas.get(0).
                if (datas.get(position-1) !=null){
                    intent.putExtra("moneyFlowId",datas.get(position-1).getMoneyFlowId());
                }
                intent.putExtra("order_type",datas.get(position-1).getAction());
                startActivity(intent);
            }
        });
        // The status labels must be added before the filter view is built from statusList.
        getRebateOrderStatusList();
        mSelectView = new IncomExpenseView(this, statusList);
        top_select_dialog.addView(mSelectView.getView());
        // The overlay starts hidden and is shown only by the title bar's right button.
        top_select_dialog.setVisibility(View.GONE);

    }

    /**
     * 从网络获取数据
     */
    private void getDatas() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MONEYFLOW_LIST);

        parameter.setParam("companionAccountId", shopId);
        parameter.setParam("type", type);
        parameter.setParam("lastTime", lastTime);
        parameter.setParam("createTime", createTime);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BalanceLogResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object resultData) {
                        Boolean bool = false;
                        BalanceLogResult result = (BalanceLogResult) resultData;
                        // Only a first-page request clears the list; a later page is appended.
                        if (lastTime == 1) {
                            datas.clear();
                        }
                        if (result.getBalanceLogVoList() !=null){
                            // For a type other than 0 the server's list is taken as it is. For
                            // type 0, an entry is kept only if its action matches one in
                            // actionList: with actions 4, 1 and 5 arriving, the 1 is dropped.
                            if(type !=0) {
                                datas.addAll(result.getBalanceLogVoList());
                            } else {//全部：只保留 actionList 中的类型
                                for(int i=0; i<result.getBalanceLogVoList().size(); i++) {
                                    BalanceLogVo vo = result.getBalanceLogVoList().get(i);
                                    bool = false;
                                    for(int j=0;j<actionList.size();j++) {
                                        if(actionList.get(j)== vo.getAction()) {
                                            bool = true;
                                            break;
                                        }
                                    }
                                    if(bool) {
                                        datas.add(vo);
                                    }
                                }
                            }
                        }
                        // A null cursor from the server leaves lastTime unchanged, so the next
                        // pull-up sends the same cursor again.
                        if (result.getLastTime() != null) {
                            lastTime = result.getLastTime();
                        }
                        // The pull-to-refresh spinner is stopped on both success and failure so it
                        // does not stay visible.
                        incomeExpenseListView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception exception) {
                        incomeExpenseListView.onRefreshComplete();
                        Toast.makeText(IncomeExpenseActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }
    /**
     * Lets other code show or hide the filter overlay by passing a visibility constant.
     */
    public void setSelectViewVisiable(int visit) {
        top_select_dialog.setVisibility(visit);
    }

    /**
     * 按筛选条件从第一页重新加载
     */
    public void doFilterTask(short type,String createTime) {
        // The new type and time are stored before the reload, so getDatas sends them; lastTime = 1
        // makes the result replace the old rows.
        this.type = type;
        this.createTime = createTime;
        lastTime = 1;
        getDatas();
    }

    /**
     * The three labels fill the filter view in this order, and the two action codes define what
     * "全部" keeps.
     */
    private void getRebateOrderStatusList(){
        statusList.add("全部");
        statusList.add("销售收入");
        statusList.add("提现");
        actionList.add((byte) 4);
        actionList.add((byte) 5);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_income_expense;
    }
    /**
     * 收支明细界面列表填充数据
     *
     */
    private class IncomeExpenseAdapter extends CommonAdapter<BalanceLogVo> {
        public IncomeExpenseAdapter(Context context, List<BalanceLogVo> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder holder, BalanceLogVo vo) {
            if (vo != null) {
                TextView tvWan = (TextView) holder.getConvertView().findViewById(R.id.income_expense_tv);
                BigDecimal wan = vo.getFee();

                if((wan != null) && (vo.getAction() != null) && (vo.getAction().byteValue() == 5)){//提现
                    wan = wan.multiply(new BigDecimal(-1));
                }
                if ((wan != null) && (wan.compareTo(new BigDecimal(0)) >= 0)) {
                    tvWan.setTextColor(getResources().getColor(R.color.red_normal));
                    tvWan.setText("+" + wan);
                } else {
                    tvWan.setTextColor(getResources().getColor(R.color.seagreen));
                    tvWan.setText( wan+"");
                }
                holder.setTextView(R.id.date_tv, vo.getOpTime()+"", "");

                // Actions 6, 1 and 4 get fixed labels; every other action, including withdrawal 5,
                // shows the server's operation name.
                if(vo.getAction() !=null && vo.getAction().byteValue() == 6){//退款
                    holder.setTextView(R.id.income_tv, "退款", "");
                }else if(vo.getAction() !=null && vo.getAction().byteValue() == 1){//分销返利
                    holder.setTextView(R.id.income_tv, "分销返利", "");
                } else if(vo.getAction() !=null && vo.getAction().byteValue() == 4){//销售收入
                    holder.setTextView(R.id.income_tv, "销售收入", "");
                }else{
                    holder.setTextView(R.id.income_tv, vo.getOpName()+"", "");
                }
            }
        }
    }
}
