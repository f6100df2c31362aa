/*
 * Lists redemption promotions, filtered by the selected store, in a pull-to-refresh list with
 * sticky headers. onCreate builds the views and binds the click and refresh listeners, then
 * creates swapList and the adapter. The listeners and tasks are constructed with this activity and
 * share its swapList, pageNo and shipId fields. onActivityResult handles results from the store
 * picker and from a promotion's detail screen. It either reloads the list or patches one row in
 * place. The static pendingSalesInfos list hands items in from elsewhere; onResume appends them to
 * the row at currentIndex and then empties it.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshStickyListView;
import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.common.ScreenInfo;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesSwapVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewSwapActivity extends BaseTitleActivity
{
    PullToRefreshStickyListView listView;
    TextView storeNameView;
    private String shopName;
    private ImageView storeArrow;
    private TextView hideNameView;
    private TextView hideAddView;
    List<SalesSwapVo> swapList;
    SwapListAdapter adapter;
    ActivityHelper requestHelper;
    private ImageView helpButton;
    private ImageView addButton;
    /**
     * Defaults to 0 and is not changed in the methods here; onResume appends pending items to this
     * row.
     */
    int currentIndex;
    /**
     * Page numbering starts at 1.
     */
    int pageNo = 1;
    /**
     * Lets initAdapter skip a second refresh on its first call, because initViews already
     * requested one.
     */
    private boolean firstLoad = true;
    int itemHeight;
    int maxWidth;
    int padding;

    AlertDialog dialog;
    String shipId;
    String selectedId;

    /**
     * Static, so every instance shares it. It is cleared only after its items have been moved in
     * onResume.
     */
    public static List<SalesInfoVo> pendingSalesInfos = new ArrayList();
    SwapListTask listTask;
    SwapItemDeleteTask deleteTask;

    private void initViews()
    {
        // The default filter is the current shop; a store picked later replaces both values.
        shipId = mApplication.getmShopInfo().getShopId();
        shopName = mApplication.getmShopInfo().getShopName();

        setTitleRes(R.string.redemption_promotion);

        showBackbtn();

        listView = (PullToRefreshStickyListView) findViewById(R.id.n_s_lv);

         ((StickyHeaderListView)listView.getRefreshableView())
                .addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);

        // Shop type "1" shows the all-shops label and the arrow. Any other type shows its own name
        // in grey with the arrow hidden.
        if (mApplication.getmShopInfo().getShopType().equals("1"))
        {
            storeNameView.setText(getString(R.string.all_shop_list));
        }
        else
        {
            storeNameView.setText(mApplication.getmShopInfo().getShopName());
            storeNameView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
        }

        addButton = (ImageView) findViewById(R.id.n_s_add);
        helpButton = (ImageView) findViewById(R.id.n_s_help);
        hideNameView = (TextView) findViewById(R.id.n_s_hide_name);
        hideAddView = (TextView) findViewById(R.id.n_s_hide_add);
        // The first load is requested here, which is why firstLoad makes initAdapter skip its own
        // request once.
        listView.setRefreshing();
        // Row metrics are converted from dp to pixels once and kept in fields.
        itemHeight = DensityUtils.dp2px(this, 44.0F);
        maxWidth = ScreenInfo.screenWidth - DensityUtils.dp2px(this, 10.0F);
        padding = DensityUtils.dp2px(this, 22.0F);
    }

    private void bindListeners()
    {
        storeNameView.setOnClickListener(new StoreNameClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        listView.setOnRefreshListener(new SwapRefreshListener(this));

        ((StickyHeaderListView) listView.getRefreshableView()).setOnHeaderClickListener2(new HeaderClickListener(this));
    }

    private void initAdapter()
    {
        dialog = new AlertDialog.Builder(this).create();
        // swapList is created before the adapter is set, so it is non-null from then on.
        swapList = new ArrayList();
        adapter = new SwapListAdapter(this);

        listView.setAdapter(adapter);
        if (firstLoad)
        {
            firstLoad = false;
        }
        else
        {
            // Any later call switches to pull-down-only mode and starts a refresh.
            listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            listView.setRefreshing();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Two separate pairs are handled: 110 with 111 carries a picked store, and 141 with 140
        // carries a detail result.
        if (resultCode == 110)
        {
            if (requestCode == 111)
            {
                shopName = data.getExtras().getString("intent_shop_name");
                shipId = data.getExtras().getString("intent_ship_id");
                this.storeNameView.setText(shopName);
                // A new store reloads the whole list for the new shipId.
                listView.setRefreshing();
            }
        }

        if (resultCode == 141)
        {
            if (requestCode == 140)
            {
                // When the detail screen reports a store change, the list is reloaded instead of
                // patched.
                boolean storeChange = data.getBooleanExtra("result_storechange", false);
                if (!storeChange)
                {
                    // A deletion removes the row at intent_position and redraws without reloading.
                    if (data.getBooleanExtra("result_activity_delete", false))
                    {
                        if ((this.swapList != null) && (this.swapList.size() != 0))
                        {
                            int position = data.getExtras().getInt("intent_position");
                            this.swapList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        String type = data.getExtras().getString("result_type");
                        String eventName = data.getExtras().getString("result_event_name");
                        data.getExtras().getString("intent_activity_id");
                        // result_type must be present. "add" reloads the list, while "edit"
                        // renames one row in place.
                        if(type.equals("add"))
                        {
                            this.listView.setRefreshing();
                        }
                        else if (type.equals("edit"))
                        {
                            if ((this.swapList != null) && (this.swapList.size() != 0))
                            {
                                int position = data.getExtras().getInt("intent_position");
                                this.swapList.get(position).setActivityName(eventName);
                                // The row's lastVer rises by one, for example from 3 to 4, without
                                // a reload.
                                this.swapList.get(position).setLastVer(this.swapList.get(position).getLastVer() + 1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                else
                {
                    this.listView.setRefreshing();
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_layout);

        requestHelper = new ActivityHelper(this);

        initViews();
        bindListeners();
        initAdapter();
    }

    protected void onDestroy()
    {
        // Each task is cancelled only if it was created.
        if (this.listTask != null)
        {
            SwapListTask.cancel(listTask);
        }
        if (this.deleteTask != null)
        {
            SwapItemDeleteTask.cancel(deleteTask);
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume but acts only when items are pending and currentIndex lies inside
        // swapList. For example, with three pending items and currentIndex 1, row 1's sales list
        // is created if null, the three items are appended, and the static list is emptied.
        if ((pendingSalesInfos != null) && (pendingSalesInfos.size() > 0))
        {
            if ((this.currentIndex < this.swapList.size()) && (this.swapList.get(this.currentIndex) != null))
            {
                if (this.swapList.get(this.currentIndex).getSalesInfoVoList() == null)
                {
                    List list = new ArrayList();
                    this.swapList.get(this.currentIndex).setSalesInfoVoList(list);
                }

                for (int i = 0; i < pendingSalesInfos.size(); i++)
                {
                    this.swapList.get(this.currentIndex).getSalesInfoVoList().add(pendingSalesInfos.get(i));
                }
                // Cleared only inside the index check, so items stay pending while currentIndex is
                // out of range.
                pendingSalesInfos.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
