/*
 * Shows a pull-to-refresh list with sticky headers of coupon activities for one shop, and keeps
 * the in-memory list in step with results from the screens it opens. onCreate runs initViews,
 * bindListeners and setupAdapter in that order, and initViews starts the first refresh. The
 * listener, adapter and task objects it creates are each handed this activity. onActivityResult
 * either starts a fresh load or changes coupons in place, by removing, renaming or adding to an
 * entry, and then notifies the adapter. addCouponItem builds the row for one coupon item of an
 * activity and wires up its delete button.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.util.DensityUtil;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshStickyListView;
import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SalesCouponVo;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewCouponActivity extends BaseTitleActivity {

    // UI references.
    PullToRefreshStickyListView listView;
    TextView storeNameView;
    private ImageView storeArrow;
    private ImageView addButton;
    private ImageView helpButton;

    private TextView hideAddView;
    private TextView hideNameView;

    // data members
    String selectedShopId;
    int selectedItemIndex;
    /**
     * Index into coupons of the activity that a returning item-add result (request 143) is
     * appended to. It must already point at a valid entry when that result arrives.
     */
    int selectedPosition;
    /**
     * Backing list for the adapter. It is created empty in setupAdapter, and every in-place change
     * in onActivityResult is followed by notifyDataSetChanged.
     */
    List<SalesCouponVo> coupons;
    CouponAdapter adapter;

    ActivityHelper loadingHelper;
    CouponItemDeleteTask deleteTask;
    LoadCouponTask loadTask;
    AlertDialog dialog;

    /**
     * Pixel sizes computed once in initViews from dp values, so they follow the screen density.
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
    String shopId;
    int page = 1;

    private void initViews() {
        // Start from the application's current shop. A shop pick returning with request 111
        // replaces both values.
        shopId = application.getmShopInfo().getShopId();
        shopName = application.getmShopInfo().getShopName();
        setTitleRes(R.string.coupon);
        showBackbtn();

        listView = (PullToRefreshStickyListView) findViewById(R.id.n_s_lv);
        // The footer is added to the wrapped StickyHeaderListView rather than to the
        // pull-to-refresh container. It is inflated with no parent, so it takes the list's layout
        // params when added.
        View footer = LayoutInflater.from(this).inflate(R.layout.leave_footer, null);
        ((StickyHeaderListView) listView.getRefreshableView()).addFooterView(footer);

        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);
        // Shop type "1" shows the all-shops label with a tappable arrow. Any other type shows its
        // own name in grey with the arrow hidden. getShopType must not return null here.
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

        // dp2px scales by screen density, so at a density of 2.0, 44dp gives 88px. On a 1080px
        // screen at density 3, itemWidth is 1080 - 30 = 1050.
        headerHeight = DensityUtil.dp2px(this, 44);
        itemWidth = DeviceInfo.screenWidth - DensityUtil.dp2px(this, 10);
        footerHeight = DensityUtil.dp2px(this, 22);
    }

    /**
     * Adds the view of one coupon of the given activity to the parent layout.
     *
     * @param coupon
     * @param index
     * @param parentView
     */
    final void addCouponItem(SalesCouponVo coupon, int index, final LinearLayout parentView) {
        // index must be inside the coupon's item list, or get throws.
        SalesInfoVo item = coupon.getSalesInfoVoList().get(index);
        // The row is inflated against parentView so that its layout params apply, but it is not
        // attached here; addView at the end of this method adds it.
        View child = getLayoutInflater().inflate(R.layout.new_coupon_item, parentView, false);
        TextView nameTextView = (TextView) child.findViewById(R.id.n_c_i_name);
        TextView worthTextView = (TextView) child.findViewById(R.id.n_c_i_worth);
        TextView numTextView = (TextView) child.findViewById(R.id.n_c_i_num);
        TextView feeTextView = (TextView) child.findViewById(R.id.n_c_i_see);
        TextView feeuseTextView = (TextView) child.findViewById(R.id.n_c_i_use);

        ImageView deleteButton = (ImageView) child.findViewById(R.id.n_c_i_delete);

        nameTextView.setText(item.getSalesCouponName());

        // A null amount is shown as 0.00. Other amounts are floored to two places, so 12.349 shows
        // 12.34 and -1.005 shows -1.01. The two fee fields below follow the same rule.
        if (item.getWorth() == null)
            worthTextView.setText("面额:0.00");
        else
            worthTextView.setText("面额: " + item.getWorth().setScale(2, BigDecimal.ROUND_FLOOR));

        numTextView.setText("数量: " + item.getNumber() + "张");

        if (item.getCouponCreateFee() == null)
            feeTextView.setText("出券条件:0.00");
        else
            feeTextView.setText("出券条件:" + item.getCouponCreateFee().setScale(2, BigDecimal.ROUND_FLOOR));
        if (item.getCouponUseFee() == null) {
            feeuseTextView.setText("使用条件:0.00");
        } else
            feeuseTextView.setText("使用条件:" + item.getCouponUseFee().setScale(2, BigDecimal.ROUND_FLOOR));
        // The delete button is shown only when the activity's flg is 1. INVISIBLE rather than GONE
        // keeps its space, so rows stay aligned.
        if (coupon.getFlg() != 1) {
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
        // The listener gets the activity, the item, the button, the parent and the row itself, so
        // a delete can remove this exact row from parentView.
        deleteButton.setTag(item.getSalesCouponId());
        deleteButton.setOnClickListener(new CouponItemDeleteListener(this, coupon, item, deleteButton, parentView,
                child));

        parentView.addView(child);
    }

    /**
     * 监听器设置
     */
    private void bindListeners() {
        storeNameView.setOnClickListener(new CouponStoreClickListener(this));

        helpButton.setOnClickListener(new CouponHelpClickListener(this));

        addButton.setOnClickListener(new CouponAddClickListener(this));

        listView.setOnRefreshListener(new CouponRefreshListener(this));

        ((StickyHeaderListView) listView.getRefreshableView()).setOnHeaderClickListener2(new CouponHeaderClickListener(this));

    }

    private void setupAdapter() {
        // One dialog is created up front and kept in a field for reuse.
        dialog = new AlertDialog.Builder(this).create();

        coupons = new ArrayList<SalesCouponVo>();
        adapter = new CouponAdapter(this);
        listView.setAdapter(adapter);

        // On the first call a refresh is already running from initViews, so the flag is only
        // cleared. A later call forces pull-from-start mode and reloads.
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
        // reloads for it.
        if (resultCode == 110 && requestCode == 111) {
            // start from intent
            shopName = data.getExtras().getString("intent_shop_name");
            shopId = data.getExtras().getString("intent_ship_id");
            // set up UI
            storeNameView.setText(shopName);
            listView.setRefreshing();
        }
        // Result from the activity detail screen. A store change reloads the list, a delete
        // removes the entry at the returned position, and otherwise result_type decides between
        // reloading and renaming.
        if (resultCode == 141 && requestCode == 140) {
            if (data.getBooleanExtra("result_storechange", false)) {
                listView.setRefreshing();
            } else if (data.getBooleanExtra("result_activity_delete", false)) {
                if (coupons == null || coupons.size() == 0) return;
                int position = data.getExtras().getInt("intent_position");
                // position is a primitive int, so this calls List.remove(int index), not
                // remove(Object).
                coupons.remove(position);
                adapter.notifyDataSetChanged();
            } else {
                String operatorType = data.getExtras().getString("result_type");
                String name = data.getExtras().getString("result_event_name");
                String id = data.getExtras().getString("intent_activity_id");
                // result_type must be present here, because equals is called on it.
                if (operatorType.equals("add")) {
                    listView.setRefreshing();
                } else if (operatorType.equals("edit")) {
                    if (coupons == null || coupons.size() == 0) return;
                    int position = data.getExtras().getInt("intent_position");
                    // The entry is renamed and its version bumped locally instead of reloading the
                    // list; for example, lastVer 3 becomes 4.
                    coupons.get(position).setActivityName(name);
                    int lastver = coupons.get(position).getLastVer();
                    lastver = lastver + 1;
                    coupons.get(position).setLastVer(lastver);
                    adapter.notifyDataSetChanged();
                }

            }

        }
        // Result from the coupon-item add screen. A new SalesInfoVo is built from the returned
        // strings and appended to the activity at selectedPosition.
        if (resultCode == 144 && requestCode == 143) {
            if (coupons == null) return;
            String name = data.getExtras().getString("result_name");
            String worth = data.getExtras().getString("result_worth");
            String num = data.getExtras().getString("result_num");
            String give = data.getExtras().getString("result_give");
            String use = data.getExtras().getString("result_use");
            String id = data.getExtras().getString("result_itemid");
            SalesInfoVo item = new SalesInfoVo();
            item.setSalesCouponName(name);
            // num, worth, give and use must be numeric strings. A null or malformed value makes
            // parseInt or the BigDecimal constructor throw.
            item.setNumber(Integer.parseInt(num));
            item.setWorth(new BigDecimal(worth));
            item.setCouponCreateFee(new BigDecimal(give));
            item.setCouponUseFee(new BigDecimal(use));
            item.setSalesCouponId(id);
            // The item list is created lazily on the first add. The local variable shadows the
            // coupons field, which is why the next lines use this.coupons.
            if (coupons.get(selectedPosition).getSalesInfoVoList() == null) {
                ArrayList<SalesInfoVo> coupons = new ArrayList<SalesInfoVo>();
                this.coupons.get(selectedPosition).setSalesInfoVoList(coupons);
            }
            this.coupons.get(selectedPosition).getSalesInfoVoList().add(item);
            adapter.notifyDataSetChanged();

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

        // Cancels any load or delete task that was started. Each field stays null until its task
        // is first created.
        if (loadTask != null) loadTask.cancel();

        if (deleteTask != null) deleteTask.cancel();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume called in pairs for each activity.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
