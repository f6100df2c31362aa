/*
 * Shows a pull-to-refresh list with sticky headers of second-discount activities for one shop.
 * onCreate runs initViews, bindListeners and setupAdapter in that order, and initViews starts the
 * first refresh. The listener, adapter and task objects are each handed this activity.
 * onActivityResult reloads the list on a shop change or an added activity; otherwise it removes or
 * renames the entry at the returned position in discounts. On each resume, items queued in the
 * static pendingItems list are appended to the activity at selectedPosition and then cleared.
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
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshStickyListView;
import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesSecondDiscountVo;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewDiscountActivity extends BaseTitleActivity {

    // UI references.
    PullToRefreshStickyListView listView;
    TextView storeNameView;
    private ImageView storeArrow;
    private ImageView addButton;
    private ImageView helpButton;

    private TextView hideAddView;
    private TextView hideNameView;

    // data members
    List<SalesSecondDiscountVo> discounts;
    String selectedShopId;
    String shopId;
    DiscountAdapter adapter;
    ActivityHelper loadingHelper;
    LoadDiscountTask loadTask;
    DiscountItemDeleteTask deleteTask;
    AlertDialog dialog;

    /**
     * Pixel sizes computed once from dp values; for example, 44dp at density 2.0 gives 88px.
     */
    int headerHeight;
    int itemWidth;
    int footerHeight;

    private String shopName;
    /**
     * Lets setupAdapter skip a second refresh on its first call, because initViews has already
     * started one.
     */
    private boolean firstLoad = true;
    /**
     * Index into discounts of the activity that receives pendingItems in onResume.
     */
    int selectedPosition;
    int page = 1;

    private void initViews() {
        shopId = application.getmShopInfo().getShopId();
        shopName = application.getmShopInfo().getShopName();
        setTitleRes(R.string.sales_second_discount);
        showBackbtn();

        listView = (PullToRefreshStickyListView) findViewById(R.id.n_s_lv);
        View footer = LayoutInflater.from(this).inflate(R.layout.leave_footer, null);
        ((StickyHeaderListView) listView.getRefreshableView()).addFooterView(footer);

        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);
        // Shop type "1" shows the all-shops label. Any other type shows its own name in grey with
        // the arrow hidden.
        if (application.getmShopInfo().getShopType().equals("1")) {
            storeNameView.setText(getString(R.string.all_shop_list));
        } else {
            storeNameView.setText(application.getmShopInfo().getShopName());
            storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
        }

        addButton = (ImageView) findViewById(R.id.n_s_add);
        helpButton = (ImageView) findViewById(R.id.n_s_help);
        hideNameView = (TextView) findViewById(R.id.n_s_hide_name);
        hideAddView = (TextView) findViewById(R.id.n_s_hide_add);

        // Starts the first load. setupAdapter relies on this having happened on its first call.
        listView.setRefreshing();

        headerHeight = DensityUtil.dp2px(this, 44);
        itemWidth = DeviceInfo.screenWidth - DensityUtil.dp2px(this, 10);
        footerHeight = DensityUtil.dp2px(this, 22);
    }

    /**
     * Static, so the list is shared by every instance of this screen and outlives any one of them.
     * onResume empties it after copying it.
     */
    public static List<SalesInfoVo> pendingItems = new ArrayList<SalesInfoVo>();

    /**
     * 监听器的设置
     */
    private void bindListeners() {
        storeNameView.setOnClickListener(new DiscountStoreClickListener(this));

        helpButton.setOnClickListener(new DiscountHelpClickListener(this));

        addButton.setOnClickListener(new DiscountAddClickListener(this));

        listView.setOnRefreshListener(new DiscountRefreshListener(this));

        ((StickyHeaderListView) listView.getRefreshableView()).setOnHeaderClickListener2(new DiscountHeaderClickListener(this));

    }

    /**
     * 为了listview装配
     */
    private void setupAdapter() {
        dialog = new AlertDialog.Builder(this).create();

        discounts = new ArrayList<SalesSecondDiscountVo>();
        adapter = new DiscountAdapter(this);
        listView.setAdapter(adapter);

        // On the first call only the flag is cleared. A later call forces pull-from-start mode and
        // reloads.
        if (!firstLoad) {
            listView.setMode(Mode.PULL_FROM_START);
            listView.setRefreshing();

        } else {
            firstLoad = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the shop picker. The new id and name replace the current shop, and the list
        // reloads.
        if (resultCode == 110 && requestCode == 111) {
            // start from intent
            shopName = data.getExtras().getString("intent_shop_name");
            shopId = data.getExtras().getString("intent_ship_id");
            // set up UI
            storeNameView.setText(shopName);
            listView.setRefreshing();
        }

        if (resultCode == 141 && requestCode == 140) {
            if (data.getBooleanExtra("result_storechange", false)) {
                listView.setRefreshing();
            } else if (data.getBooleanExtra("result_activity_delete", false)) {
                // Nothing is removed from an empty list. position is an int, so this calls remove
                // by index.
                if (discounts == null || discounts.size() == 0) return;
                int position = data.getExtras().getInt("intent_position");
                discounts.remove(position);
                adapter.notifyDataSetChanged();
            } else {
                String operatorType = data.getExtras().getString("result_type");
                String name = data.getExtras().getString("result_event_name");
                String id = data.getExtras().getString("intent_activity_id");
                if (operatorType.equals("add")) {
                    listView.setRefreshing();
                } else if (operatorType.equals("edit")) {
                    if (discounts == null || discounts.size() == 0) return;
                    int position = data.getExtras().getInt("intent_position");
                    discounts.get(position).setActivityName(name);
                    // The entry is renamed and its version bumped locally without a reload; for
                    // example, lastVer 2 becomes 3.
                    int lastver = discounts.get(position).getLastVer();
                    lastver = lastver + 1;
                    discounts.get(position).setLastVer(lastver);
                    adapter.notifyDataSetChanged();
                }

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_layout);

        // initialize a new loading object
        loadingHelper = new ActivityHelper(this);

        // initialize and bind ui ites
        initViews();
        bindListeners();
        setupAdapter();

    }

    @Override
    protected void onDestroy() {

        if (loadTask != null) loadTask.cancel();

        if (deleteTask != null) deleteTask.cancel();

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

        // Queued items go into the activity at selectedPosition, and its item list is created
        // first if it is null.
        if (pendingItems != null && pendingItems.size() > 0) {
            if (discounts.get(selectedPosition) == null) {
                return;
            } else {
                if (discounts.get(selectedPosition).getSalesInfoVoList() == null) {
                    ArrayList<SalesInfoVo> list = new ArrayList<SalesInfoVo>();
                    discounts.get(selectedPosition).setSalesInfoVoList(list);
                }
            }
            // Items are appended in queue order after any the activity already has.
            for (int i = 0; i < pendingItems.size(); i++) {
                discounts.get(selectedPosition).getSalesInfoVoList().add(pendingItems.get(i));
            }
            // Clearing the queue stops a later resume from adding the same items again.
            pendingItems.clear();
            adapter.notifyDataSetChanged();

        }

    }

}
