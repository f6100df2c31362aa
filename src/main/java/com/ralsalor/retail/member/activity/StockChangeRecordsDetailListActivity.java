/*
 * Shows a paged, pull-to-refresh list of stock change log entries for one goods item in one shop,
 * within a time range taken from intent extras, and opens the detail screen for a tapped entry.
 * onCreate reads the extras, findView builds the list and starts the first request, and
 * addListener wires pull-down (reload page 1), pull-up (next page) and the export button. Each
 * request is a StockGoodsChangeListTask, which sends a signed request for mCurrentPage off the UI
 * thread. Its onPostExecute merges the page into the shared mList that the adapter reads. An
 * exception code of CS_MSG_000019 triggers a re-login and a retry.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsDetailRequestData;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsListResult;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockChangeRecordsDetailListActivity extends TitleActivity {
	
    private PullToRefreshListView mListView;
	private ChangeGoodsDetailAdapter mAdapter;
	
	/**
	 * Backing list shared by the adapter and the task: a page-1 result replaces its contents and
	 * later pages append to it.
	 */
	private List<StockChangeLogVo> mList;
	
	/**
	 * Holds the most recently started task; stop() compares against it so an older task finishing
	 * cannot clear a newer one.
	 */
	private StockGoodsChangeListTask mListTask;
	/**
	 * This is the page number sent with each request. It starts at 1, pull-down resets it and
	 * pull-up increments it before the task runs.
	 */
	private int mCurrentPage=1;
	private ImageButton mExport;
	
	private String mShopId;
	private Long startTime;
    private Long endTime;
    private String mBarCode;
    private String mColor;
    private String mSize;
    private String mGoodsId;
    private String mGoodsName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_change_records_detail_activity);
		
		mShopId = getIntent().getStringExtra("shopId");
	    mGoodsId = getIntent().getStringExtra("intent_present_goodsid");
	    mBarCode = getIntent().getStringExtra("intet_salesswap_barcode");
    	if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind()==101){
    		mColor = getIntent().getStringExtra("intet_salesswap_color");
    		mSize = getIntent().getStringExtra("intet_salesswap_size");
    	}
	    mGoodsName = getIntent().getStringExtra("intet_salesswap_goodsname");
        //请求的起始时间
        startTime = getIntent().getLongExtra("intent_export_st", 0);
        //请求的结束时间
        endTime = getIntent().getLongExtra("intent_export_et", 0);
        
		findView();
        addListener();
	}
	
	private void findView() {
		String title = null;
		if (mGoodsName != null) {
			// Names longer than 8 characters are cut to their first 8 plus "...", e.g. a
			// 10-character name shows 8 characters then "..."; a null name leaves the title null.
			if (mGoodsName.length() > 8) {
				title = (String) mGoodsName.subSequence(0, 8);
				title += "...";
			} else {
				title = mGoodsName;
			}
		}

		setTitleText(title);
        showBackbtn();
        
        mExport=(ImageButton) findViewById(R.id.stockchange_detail_list_export);
        mListView = (PullToRefreshListView) findViewById(R.id.r_s_l_lv);
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));

        // The list must exist before the adapter is set and before search(), since getCount reads
        // it and the first result fills it.
        mList=new ArrayList<>();
		mAdapter = new ChangeGoodsDetailAdapter();
		mListView.setAdapter(mAdapter);
        
        // The first page is requested here, before addListener runs.
        search();
	}
	
	private void addListener() {
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				
				String label = DateUtils.formatDateTime(
						StockChangeRecordsDetailListActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 更新上一次刷新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Resetting to page 1 makes onPostExecute clear the old rows before adding the
				// fresh page.
				mCurrentPage = 1;
				mListTask = new StockGoodsChangeListTask();
				mListTask.execute();
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						StockChangeRecordsDetailListActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 更新上一次刷新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The page is advanced before the task starts, so doInBackground reads the new
				// value.
				mCurrentPage++;

				mListTask = new StockGoodsChangeListTask();
				mListTask.execute();
				
			}
		});
		
		mExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The export screen receives the same shop, goods id and time range used for this
				// list query.
				Intent intent = new Intent(StockChangeRecordsDetailListActivity.this,ReportExportActivity.class);
				intent.putExtra("intent_export_shopid", mShopId);
				intent.putExtra("intent_export_type", 7);
				intent.putExtra("intent_present_goodsid", mGoodsId);
				intent.putExtra("intent_export_st", startTime);
				intent.putExtra("intent_export_et", endTime);
				StockChangeRecordsDetailListActivity.this.startActivity(intent);
			}
		});
	}
	
	private void search() {
		mListTask = new StockGoodsChangeListTask();
		mListTask.execute();
	}
	
	private class StockGoodsChangeListTask extends
			AsyncTask<GetStockChangeGoodsDetailRequestData, Void, GetStockChangeGoodsListResult> {

		JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsDetailListActivity.this,1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetStockChangeGoodsListResult doInBackground(
				GetStockChangeGoodsDetailRequestData... params) {
			// The params argument is ignored; the request is built from the activity fields when
			// the background work starts, so it uses the page value current at that moment.
			GetStockChangeGoodsDetailRequestData param = new GetStockChangeGoodsDetailRequestData();
			param.setSessionId(mApplication.getmSessionId());
			param.generateSign();
			param.setCurrentPage(mCurrentPage);
			param.setShopId(mShopId);
			param.setGoodsId(mGoodsId);
			param.setStarttime(startTime);
			param.setEndtime(endTime);

			// The request body is the Gson JSON of param, sent with Constants.HEADER; a null
			// result is reported as a network error in onPostExecute.
			GetStockChangeGoodsListResult result = accessor.execute(
					"https://shop-api.example/serviceCenter/api/stockChangeLog/getStockLogGoodsDetail",
                    new Gson().toJson(param),Constants.HEADER,
					GetStockChangeGoodsListResult.class);
			return result;
		}

		@Override
		protected void onPostExecute(GetStockChangeGoodsListResult result) {
			super.onPostExecute(result);
			// Runs before any result handling. It stops this task's accessor and clears mListTask
			// only when it still points to this task.
			stop();
			if (result != null) {
				if (result.getReturnCode()
						.equals("success")) {
					// onRefreshComplete is called in every branch so the pull indicator always
					// ends, whatever the outcome.
					mListView.onRefreshComplete();
					if (mCurrentPage == 1) {
						mList.clear();
					}
					// A non-empty page enables both pull directions; an empty page switches to
					// pull-down only, so pull-up loading stops once the server returns no rows.
					if (result.getStockChangeLogGoods() != null
							&& result.getStockChangeLogGoods().size() > 0) {
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						mList.addAll(result.getStockChangeLogGoods());
					} else {
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					mAdapter.notifyDataSetChanged();
				} else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
					mListView.onRefreshComplete();
					@SuppressWarnings("rawtypes")
					LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
						@Override
						public void onSuccessDo() {
							// After a successful re-login the same page is requested again with a
							// new task, because an AsyncTask instance can run only once.
							mListTask = new StockGoodsChangeListTask();
							mListTask.execute();
						}
					};
					new LoginAgainTask(StockChangeRecordsDetailListActivity.this,listener).execute();
				} else {
					// Other failures show the exception code in a dialog.
					mListView.onRefreshComplete();
					new ErrDialog(StockChangeRecordsDetailListActivity.this,
							result.getExceptionCode()).show();
				}
			} else {
				mListView.onRefreshComplete();
				new ErrDialog(StockChangeRecordsDetailListActivity.this,
						getString(R.string.net_error)).show();
			}
		}

		private void stop() {
			if (accessor != null) {
				accessor.stop();
				accessor = null;
			}
			// The identity check keeps a task that finishes late from cancelling or clearing a
			// newer task started by another pull.
			if (mListTask == StockGoodsChangeListTask.this) {
				mListTask.cancel(true);
				mListTask = null;
			}
		}
	}
	
	/**
	 * The adapter renders mList directly, so changes to that list appear only after
	 * notifyDataSetChanged.
	 */
	private class ChangeGoodsDetailAdapter extends BaseAdapter {

		class ViewHolder {
			TextView waternum;
			TextView cashier;
			TextView goodnum;
			RelativeLayout rl;
			TextView goodTitle;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public StockChangeLogVo getItem(int position) {
			return mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The row position serves as the id, so ids shift when page 1 replaces the list.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, avoiding repeated findViewById
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.r_change_goods_list_item, parent, false);
				holder.waternum = (TextView) convertView
						.findViewById(R.id.r_s_l_i_waternum);
				holder.cashier = (TextView) convertView
						.findViewById(R.id.r_s_l_i_person);
				holder.goodnum = (TextView) convertView
						.findViewById(R.id.r_s_l_i_num);
				holder.rl = (RelativeLayout) convertView
						.findViewById(R.id.r_s_l_i_rl);
				holder.goodTitle = (TextView) convertView
						.findViewById(R.id.r_s_l_i_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final StockChangeLogVo item = getItem(position);
			// The section title inside each row is hidden for every entry in this list.
			holder.goodTitle.setVisibility(View.GONE);
			holder.waternum.setText(item.getOperationType());
			holder.cashier.setText(item.getOpTime());
			// Uses the same "#.###" format as the detail screen, so the numbers match across both
			// screens; a null adjustment shows "0".
			DecimalFormat df = new DecimalFormat("#.###");
			if(item.getAdjustNum()!=null){
				holder.goodnum.setText(df.format(item.getAdjustNum()));
			}else{
				holder.goodnum.setText("0");
			}
			// The listener is set again on every bind and captures the final item, so a recycled
			// row opens its current entry and not the one it showed before.
			holder.rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(
							StockChangeRecordsDetailListActivity.this,
							StockChangeRecordsDetailItemActivity.class);
					intent.putExtra("intet_salesswap_barcode", mBarCode);
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind()==101){
						intent.putExtra("intet_salesswap_color", mColor);
						intent.putExtra("intet_salesswap_size", mSize);
					}
					intent.putExtra("intet_salesswap_goodsname", mGoodsName);
					// The entry goes in as a Serializable under "item", the key the detail screen
					// reads. Barcode, name and, for industry kind 101, color and size are sent as
					// string extras.
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					intent.putExtras(bundle);
		            StockChangeRecordsDetailListActivity.this.startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
