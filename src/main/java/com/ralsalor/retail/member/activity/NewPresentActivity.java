/*
 * Lists match rules (SalesMatchRuleSendVo) for one store in a pull-to-refresh list with sticky
 * headers, with add, help and store-picker controls. onCreate builds the views, which also
 * requests the first refresh, then binds listeners and creates an empty ruleList with its
 * PresentAdapter. Results returned by other screens update ruleList in place: a store pick or
 * store change reloads the list, a delete removes the entry at the returned position, an edit
 * renames it and raises its lastVer by one, and an add reloads. Each resume drains the static
 * pendingSalesInfos into the rule at currentPosition.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshStickyListView;
import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.common.ScreenDimens;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesMatchRuleSendVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPresentActivity extends BaseTitleActivity {

	PullToRefreshStickyListView listView;

	PresentAdapter adapter;

	TextView storeNameView;
	
	/**
	 * Current store filter. It starts as the application's shop id and is replaced by the store
	 * picker result.
	 */
	String shipId;
	
	private ImageView storeArrow;

	private String shopName;

	private ImageView addButton;

	private ImageView helpButton;

	private TextView hideNameView;

	private TextView hideAddView;

	/**
	 * 分页
	 */
	int pageNo = 1;

	ActivityHelper dataLoader;

	String activityId;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Reads the current shop from the application before any view is set up. Shop type "1"
		// shows the all-shops label with the picker arrow. Any other type fixes the store to this
		// shop, shown grey with no arrow.
		shipId = application.getmShopInfo().getShopId();
		shopName = application.getmShopInfo().getShopName();
		setTitleRes(R.string.full_giving);
		showBackbtn();

		listView = (PullToRefreshStickyListView) findViewById(R.id.n_s_lv);
		((StickyHeaderListView) listView.getRefreshableView())
				.addFooterView(LayoutInflater.from(this).inflate(
						R.layout.leave_footer, null));
		storeNameView = (TextView) findViewById(R.id.n_s_storename);
		storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);

		if(application.getmShopInfo().getShopType().equals("1")) {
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
		listView.setRefreshing();

		// Sizes come from DensityUtil.dp2px: header 44, item width the screen width less 10,
		// footer 22. ScreenDimens.screenWidth must already be set when this runs.
		headerHeight = com.base.common.util.DensityUtil.dp2px(this, 44.0F);
		itemWidth = ScreenDimens.screenWidth - com.base.common.util.DensityUtil.dp2px(this, 10.0F);
		footerHeight = com.base.common.util.DensityUtil.dp2px(this, 22.0F);
	}

	int headerHeight;

	int itemWidth;

	int footerHeight;
	

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		storeNameView.setOnClickListener(new PresentStoreClickListener(this));
		helpButton.setOnClickListener(new PresentHelpClickListener(this));
		addButton.setOnClickListener(new PresentAddClickListener(this));
		listView.setOnRefreshListener(new PresentRefreshListener(this));
		((StickyHeaderListView)listView.getRefreshableView()).setOnHeaderClickListener2(new PresentHeaderClickListener(this));
	}

	/**
	 * 活动列表
	 */
	List<SalesMatchRuleSendVo> ruleList;

	/**
	 * 对话框
	 */
	AlertDialog dialog;

	/**
	 * 初始化Adapter和List
	 */
	private void initAdapterAndList() {
		dialog = new AlertDialog.Builder(this).create();
		ruleList = new ArrayList<SalesMatchRuleSendVo>();
		adapter = new PresentAdapter(this);
		listView.setAdapter(adapter);
		// On the first call, firstLoad flips to false and no refresh is requested, because
		// initViews already asked for one. A later call switches the list to pull-down-only mode
		// and refreshes.
		if (firstLoad) {
			firstLoad = !firstLoad;
		} else {
			listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
			listView.setRefreshing();
		}
	}

	private boolean firstLoad = true;

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Request 111 with result 110: the picked shop's name and id replace the filter and the
		// list reloads.
		if (arg1 == 110 && arg0 == 111) {
			// 页面跳转传值 
			shopName = arg2.getExtras().getString("intent_shop_name");
			shipId = arg2.getExtras().getString("intent_ship_id");
			storeNameView.setText(shopName);
			listView.setRefreshing();
		}
		// Request 140 with result 141 is tested in order: store changed (reload and return), then
		// deleted, then add or edit by result_type.
		if (arg1 == 141 
        		&& arg0 == 140) {
        	boolean stroechanged = arg2.getBooleanExtra(
					"result_storechange", false);
        	if (stroechanged) {
        		listView.setRefreshing();
        		return;
        	}
            boolean checkk = arg2.getBooleanExtra(
					"result_activity_delete", false);
            if (checkk) {
            	// An empty list is left alone. Removing by position shifts every later rule up by
            	// one; for example, deleting position 2 of 5 moves positions 3 and 4 to 2 and 3.
            	if (ruleList != null && ruleList.size() != 0) {
                    int position = arg2.getExtras().getInt("intent_position");
                    ruleList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }else{
                String type = arg2.getExtras().getString("result_type");
                String name = arg2.getExtras().getString("result_event_name");
                String salesId = arg2.getExtras().getString("intent_activity_id");
                // result_type must be present. Add reloads the list, while edit changes the one
                // entry in place and only redraws.
                if (type.equals("add")) {
                	listView.setRefreshing();
                } else if(type.equals("edit")) {
                    if (ruleList != null && ruleList.size() != 0) {
                        int position = arg2.getExtras().getInt("intent_position");
                        ruleList.get(position).setActivityName(name);
                        // The version is raised locally by one, for example from 4 to 5.
                        ruleList.get(position).setLastVer(ruleList.get(position).getLastVer()+1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            
        }
	}

	RefreshTask refreshTask;

	LoadTask loadTask;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.new_swap_layout);
		dataLoader = new ActivityHelper(this);
		initViews();
		bindListeners();
		initAdapterAndList();
	}

	@Override
	protected void onDestroy() {
		// Both tasks are cancelled, if they were created, before the activity is torn down.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		if (loadTask != null) {
			loadTask.cancel();
		}
		super.onDestroy();
	}
	
	 @Override
	    public void onPause(){
	        super.onPause();  
	        MobclickAgent.onPause(this);
	    }
	    
	 @Override
	    public void onResume(){
	        super.onResume();  
	        MobclickAgent.onResume(this);
		// Runs on every resume. Pending items are appended in order to the salesInfo list of the
		// rule at currentPosition, and that list is created if it is null. Clearing the static
		// list afterwards means the same items are not added again on the next resume.
		// pendingSalesInfos is public and static, so every instance shares it.
		if (pendingSalesInfos != null && pendingSalesInfos.size() > 0) {
			if(ruleList.get(currentPosition) != null){
				if(ruleList.get(currentPosition).getSalesInfoVoList() == null) {
					List<SalesInfoVo> tempSalesInfoList = new ArrayList<SalesInfoVo>();
					ruleList.get(currentPosition).setSalesInfoVoList(tempSalesInfoList);
				}
				for(int i=0; i<pendingSalesInfos.size(); i++){
					ruleList.get(currentPosition).getSalesInfoVoList().add(pendingSalesInfos.get(i));
				}
				pendingSalesInfos.clear();
				adapter.notifyDataSetChanged();
			}
		}
	    }
	/**
	 * 待追加到当前位置规则中的商品信息
	 */
	public static List<SalesInfoVo> pendingSalesInfos = new ArrayList<SalesInfoVo>();


	/**
	 * Index into ruleList used by onResume; it defaults to 0.
	 */
	int currentPosition;
	
}
