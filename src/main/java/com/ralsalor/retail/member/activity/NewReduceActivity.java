/*
 * Lists a shop's spend-and-reduce rules in a sticky-header pull-to-refresh list and keeps the list
 * in step with the screens it opens. initViews picks the starting shop from the shop info and
 * requests the first refresh. bindListeners wires the store, help, add, refresh and header-click
 * listeners, and initAdapter attaches RuleAdapter over ruleList. onActivityResult then reloads,
 * removes, renames or extends rules depending on which child screen replied, and onDestroy cancels
 * the fetch and delete tasks.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.util.DensityUtil;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshStickyListView;
import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.common.ScreenDimens;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesMatchRuleMinusVo;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewReduceActivity extends BaseTitleActivity {
    private ImageView addButton;
    private ImageView helpButton;
    TextView storeNameView;
    private ImageView storeArrow;
    PullToRefreshStickyListView listView;
    RuleAdapter ruleAdapter;
    FetchRulesTask fetchTask;
    DeleteRuleTask deleteTask;
    List<SalesMatchRuleMinusVo> ruleList;
    String shopId;
    private String shopName;
    private boolean firstLoad = true;
    ActivityHelper dialogHelper;
    AlertDialog dialog;
    int pageNo = 1;
    String pendingId;
    /**
     * Pixel sizes computed once in initViews by DensityUtil.dp2px from the values 44, 10 and 22.
     * columnWidth is the screen width less the converted value for 10.
     */
    int headerHeight;
    int columnWidth;
    int padding;
    int offsetTop;
    /**
     * Index of the rule that a reply under result 144 is added to. It must already point into
     * ruleList when that reply arrives.
     */
    int currentRulePosition;

    private TextView hideNameView;
    private TextView hideAddView;

    private void initViews() {
        shopId = app.getmShopInfo().getShopId();
        shopName = app.getmShopInfo().getShopName();
        setTitleRes(R.string.full_cut);
        showBackbtn();
        listView = (PullToRefreshStickyListView) findViewById(R.id.n_s_lv);
        // 获取真正的listView，并添加Footer
        StickyHeaderListView actualListView = (StickyHeaderListView) listView.getRefreshableView();
        actualListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);
        // Shop type "1" starts on the all-shops label with the store picker available. Other types
        // are fixed to their own shop, greyed and shown without the arrow.
        if (app.getmShopInfo().getShopType().equals("1")) {
            storeNameView.setText(getString(R.string.all_shop_list));
        } else {
            storeNameView.setText(app.getmShopInfo().getShopName());
            storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
        }
        addButton = (ImageView)findViewById(R.id.n_s_add) ;
        helpButton = (ImageView)findViewById(R.id.n_s_help) ;
        hideNameView = (TextView) findViewById(R.id.n_s_hide_name);
        hideAddView = (TextView) findViewById(R.id.n_s_hide_add);
        // The first refresh is requested here. initAdapter, which runs next, does not request
        // another on its first call.
        listView.setRefreshing();
        headerHeight = DensityUtil.dp2px(NewReduceActivity.this, 44.0F);
        columnWidth = ScreenDimens.screenWidth - DensityUtil.dp2px(NewReduceActivity.this, 10.0F);
        padding = DensityUtil.dp2px(NewReduceActivity.this, 22.0F);
    }

    private void bindListeners() {
        storeNameView.setOnClickListener(new ReduceStoreClickListener(this));
        helpButton.setOnClickListener(new ReduceHelpClickListener(this));
        addButton.setOnClickListener(new ReduceAddClickListener(this));
        listView.setOnRefreshListener(new ReduceRefreshListener(this));
        ((StickyHeaderListView) listView.getRefreshableView())
                .setOnHeaderClickListener2(new ReduceHeaderClickListener(this));
    }

    private void initAdapter() {
        dialog = new AlertDialog.Builder(NewReduceActivity.this).create();
        ruleList = new ArrayList<SalesMatchRuleMinusVo>();
        ruleAdapter = new RuleAdapter(this);
        listView.setAdapter(ruleAdapter);
        // firstLoad is true on the only call made from onCreate, so this just clears the flag. The
        // else branch switches to pull-down mode and refreshes.
        if (firstLoad) {
            firstLoad = false;
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            listView.setRefreshing();
        }

    }

    /**
     * Dispatches on the result code and then on the request code. Replies with any other pairing
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 110:
                switch (requestCode) {
                    case 111:
                        shopName = data.getExtras().getString("intent_shop_name");
                        shopId = data.getExtras().getString("intent_ship_id");
                        storeNameView.setText(shopName);
                        listView.setRefreshing();
                        break;
                    default:
                        break;
                }
                break;
            case 141:
                switch (requestCode) {
                    case 140:
                        // A store change reported by the rule screen reloads the whole list and
                        // takes precedence over deletion and edits.
                        if (data.getBooleanExtra("result_storechange", false)) {
                            listView.setRefreshing();
                        } else if (data.getBooleanExtra("result_activity_delete", false)) {
                            if (ruleList == null || ruleList.size() == 0) {
                                return;
                            }
                            // The position comes from the child screen's extras and is removed
                            // directly, so it must still match the order of ruleList.
                            int index = data.getExtras().getInt("intent_position");
                            ruleList.remove(index);
                            ruleAdapter.notifyDataSetChanged();
                        } else {
                            String result_type = data.getExtras().getString("result_type");
                            String event_name = data.getExtras().getString("result_event_name");
                            data.getExtras().getString("intent_activity_id");
                            // An added rule needs a reload to appear, while an edited one is
                            // patched in place.
                            if (result_type.equals("add")) {
                                listView.setRefreshing();
                            } else if (result_type.equals("edit")) {
                                if (ruleList == null || ruleList.size() == 0) {
                                    return;
                                }
                                int position = data.getExtras().getInt("intent_position");
                                ruleList.get(position).setActivityName(event_name);
                                // The local version goes up by one, for example from 3 to 4, so
                                // the row's version follows the saved edit without a reload.
                                ruleList.get(position).setLastVer(ruleList.get(position).getLastVer() + 1);
                                ruleAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 144:
                switch (requestCode) {
                    case 143:
                        // The meet and reduce values arrive as strings. A null or non-numeric
                        // value makes new BigDecimal throw.
                        String sumPrice = data.getExtras().getString("result_meet");
                        String reduce = data.getExtras().getString("result_reduce");
                        String salesMatchRuleMinusId = data.getExtras().getString("result_itemid");
                        SalesInfoVo salesInfoVo = new SalesInfoVo();
                        salesInfoVo.setSalesMatchRuleMinusId(salesMatchRuleMinusId);
                        salesInfoVo.setSumPrice(new BigDecimal(sumPrice));
                        salesInfoVo.setReduce(new BigDecimal(reduce));
                        // The item list is created on first use, so a rule loaded without any
                        // items can still take one.
                        if (ruleList.get(currentRulePosition).getSalesInfoVoList() == null) {
                            ArrayList<SalesInfoVo> salesInfoVoList = new ArrayList<SalesInfoVo>();
                            ruleList.get(currentRulePosition).setSalesInfoVoList(salesInfoVoList);
                        }
                        ruleList.get(currentRulePosition).getSalesInfoVoList().add(salesInfoVo);
                        ruleAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_layout);
        dialogHelper = new ActivityHelper(NewReduceActivity.this);
        initViews();
        bindListeners();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        if (fetchTask != null) {
            fetchTask.cancel();
        }
        if (deleteTask != null) {
            deleteTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
