/*
 * Shows a paged sales summary of goods, grouped by brand or category, for one shop entity or
 * organization over a date range, with drill-down and export. Intent extras are read into fields
 * in onCreate. Pull-down resets the page to 1 and pull-up advances it, and each starts a
 * SellListTask that builds its request from those fields. onPostExecute replaces or appends rows
 * in saleGoodsSummaryVoList, which GoodsAdapter reads directly. The server's totalProfit is kept,
 * sent back with the next request, and passed on to the detail and export screens.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SaleGoodsSummaryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.netData.GetGoodSalesResult;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportGoodRetaiListActivity extends TitleActivity {
	// 连锁店id 多门店id
	private String mShopId;

	/**
	 * Sent along with mShopId only when isShop equals SellType.SHOPENTITY.
	 */
	private String mShopEntityId;

	/**
	 * Both date strings go through CommonUtils.String2mill, with flag 0 for the start and 1 for
	 * the end, and the result is divided by 1000 to give seconds.
	 */
	private String mStartTime;

	private String mEndTime;

	/**
	 * "1" and "2" become order source bytes 1 and 2; any other value leaves the order source
	 * unset.
	 */
	private String ShopType;

	private int isShop = 0;

	private ImageButton mExport;

	private TextView mHeader;

	private PullToRefreshListView mListView;

	/**
	 * Rows the adapter shows; a successful page-1 response clears it, so a refresh replaces the
	 * rows instead of adding to them.
	 */
	private List<SaleGoodsSummaryVo> saleGoodsSummaryVoList;

	private List<SaleGoodsSummaryVo> saleGoodsDetailVoList;

	private GoodsAdapter mAdapter;

	/**
	 * 1-based page number: pull-down resets it to 1 and pull-up increments it before the task
	 * runs.
	 */
	private int mCurrentPage = 1;

	// 搜索
	private SearchView mSearchView;

	private ImageButton mSanCode;

	private ImageButton mSort;

	/**
	 * Task currently in flight; onDestroy and onPostExecute both cancel it and clear the field.
	 */
	private SellListTask mListTask;

	/**
	 * Defaults to 3 when the extra is absent. Rows show the brand name for 1 and the category name
	 * for 2, and a tap with 3 opens the sell-detail screen.
	 */
	private Byte categoryType;

	private String categoryId;

	/**
	 * Replaced by each successful response and echoed back in the next request, so later pages and
	 * drill-downs use the same total.
	 */
	private BigDecimal totalProfit;

	/**
	 * Up to three decimals with trailing zeros dropped, e.g. 2.500 prints "2.5".
	 */
	private DecimalFormat numberFormat = new DecimalFormat("#0.###");

	/**
	 * Always two decimals, e.g. 3 prints "3.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");

	/**
	 * Stays 1 here because the sort button is hidden.
	 */
	private int goodsSortType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_goodretail_list_layout);
		// Intent data must be read first, because the refresh listener set in addListener builds
		// its request from these fields.
		getIntentData();

		findViews();

		addListener();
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
		// Cancels a request still running so its result is not applied after the screen is gone.
		if (mListTask != null) {
			mListTask.stop();
		}
	}

	private void getIntentData() {
		mShopId = getIntent().getStringExtra("intent_list_shopid");
		isShop = getIntent().getIntExtra("isShop", 0);
		mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
		mStartTime = getIntent().getStringExtra("intent_list_datefrom");
		mEndTime = getIntent().getStringExtra("intent_list_dateto");
		ShopType = getIntent().getStringExtra("ShopType");
		categoryId = getIntent().getStringExtra("categoryId");
		categoryType = getIntent().getByteExtra("categoryType", (byte) 3);
	}

	private void findViews() {
		setTitleRes(R.string.report_goodretail);
		showBackbtn();
		mExport = (ImageButton) findViewById(R.id.reportgr_list_export);
		mHeader = (TextView) findViewById(R.id.r_gr_l_header);

		mListView = (PullToRefreshListView) findViewById(R.id.r_gr_l_lv);

		mSearchView = (SearchView) findViewById(R.id.r_gr_l_swap_title);
		// Caps search input at 50 characters.
		mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});

		mSanCode = (ImageButton) findViewById(R.id.reportgr_list_scan_code);
		mSort = (ImageButton) findViewById(R.id.reportgr_list_sort);

		// Search, scan and sort controls are hidden on this screen.
		mSearchView.setVisibility(View.GONE);
		mSanCode.setVisibility(View.GONE);
		mSort.setVisibility(View.GONE);

		saleGoodsSummaryVoList = new ArrayList<>();
		saleGoodsDetailVoList = new ArrayList<>();
		mAdapter = new GoodsAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setRefreshing();
	}

	private void addListener() {
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(ReportGoodRetaiListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// A pull-down always reloads from the first page, and the success handler then
				// clears the old rows.
				mCurrentPage = 1;

				mListTask = new SellListTask();
				mListTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(ReportGoodRetaiListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				mCurrentPage++;

				mListTask = new SellListTask();
				mListTask.execute();
			}
		});
		// Positions from the pull-to-refresh list are one higher than data indexes. Position 0 is
		// mapped to 1, so it opens the first row, and position 3 opens index 2.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position < 0) {
					return;
				}
				if(position > saleGoodsSummaryVoList.size()) {
					return;
				}
				if(position == 0) {
					position = 1;
				}
				// list positions are offset by one relative to the data list
				if(categoryType == 3) {
					// For type 3 only the row and total profit are passed, while the else branch
					// also passes every filter so the next screen can query again.
					Intent intent = new Intent(ReportGoodRetaiListActivity.this, ReportGoodsSellDetailAcitivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("SaleGoodsSummaryVo", (Serializable) saleGoodsSummaryVoList.get(position -1));
					bundle.putSerializable("totalProfit", totalProfit);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ReportGoodRetaiListActivity.this, ReportGoodDetailListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("SaleGoodsSummaryVo", (Serializable) saleGoodsSummaryVoList.get(position - 1));
					bundle.putString("intent_list_shopid", mShopId);
					bundle.putString("intent_list_shop_entityid", mShopEntityId);
					bundle.putString("intent_list_datefrom", mStartTime);
					bundle.putString("intent_list_dateto", mEndTime);
					bundle.putInt("isShop", isShop);
					bundle.putString("ShopType", ShopType);
					bundle.putByte("categoryType", categoryType);
					bundle.putSerializable("totalProfit", totalProfit);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				}
			}
		});

		mExport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReportGoodRetaiListActivity.this, ReportExportActivity.class);
				intent.putExtra("intent_export_shopid", mShopId);
				intent.putExtra("isShop", isShop);
				intent.putExtra("intent_list_shop_entityid", mShopEntityId);
				intent.putExtra("intent_export_type", 13);
				// Times are sent in seconds, converted the same way as in the list request.
				intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0)/1000);
				intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1)/1000);
				intent.putExtra("ShopType", ShopType);
				intent.putExtra("categoryId", categoryId);
				intent.putExtra("categoryType", categoryType);
				intent.putExtra("totalProfit", totalProfit);

				startActivity(intent);
			}
		});
	}

	/**
	 * Ignores its execute parameters and reads the activity's fields in the background thread.
	 */
	private class SellListTask extends AsyncTask<GetOrderDataRequestData, Void, GetGoodSalesResult> {
		/**
		 * A new accessor is created for each task, since each refresh creates a new task.
		 */
		JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodRetaiListActivity.this, 1);
		int mode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetGoodSalesResult doInBackground(GetOrderDataRequestData... params) {
			GetOrderDataRequestData requestData = new GetOrderDataRequestData();
			requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
			requestData.generateSign();

			// A shop entity sends both shop ids, an organization sends mShopId as the organization
			// id, and any other value sends neither.
			if (isShop == SellType.SHOPENTITY) {
				requestData.setShopId(mShopId);
				requestData.setShopEntityId(mShopEntityId);
			} else if (isShop == SellType.ORGANIZATION) {
				requestData.setOrganizationId(mShopId);
			}
			if("1".equals(ShopType)) {
				requestData.setOrderSrc((byte) 1);
			} else if("2".equals(ShopType)) {
				requestData.setOrderSrc((byte) 2);
			}

			requestData.setStartTime(CommonUtils.String2mill(mStartTime, 0) / 1000);
			requestData.setEndTime(CommonUtils.String2mill(mEndTime, 1) / 1000);
			requestData.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
			requestData.setCategoryType(categoryType);
			requestData.setCategoryId(categoryId);
			requestData.setGoodsSortType(goodsSortType);
			requestData.setTotalProfit(totalProfit);
			requestData.setCurrentPage(mCurrentPage);

			Gson gson = new Gson();
			String json = gson.toJson(requestData);

			// Posts the JSON to the report endpoint and parses the reply into GetGoodSalesResult;
			// a null reply is shown as a network error.
			return accessor.execute(Constants.REPORT_GOODRETAIL_LIST, json, Constants.HEADER, GetGoodSalesResult.class);
		}

		@Override
		protected void onPostExecute(GetGoodSalesResult result) {
			super.onPostExecute(result);
			// Clears mListTask, so onDestroy has nothing left to cancel.
			stop();
			// Skips all view updates once the activity is finishing.
			if (isFinishing())
				return;

			if (result != null) {
				mListView.onRefreshComplete();

				if ("success".equals(result.getReturnCode())) {
					if (mCurrentPage == 1) {
						saleGoodsSummaryVoList.clear();
					}
					// Updated even when the page has no rows.
					totalProfit = result.getTotalSellProfit();

					if (result.getSaleGoodsSummaryVoList() != null && result.getSaleGoodsSummaryVoList().size() > 0) {
						if (mCurrentPage == 1) {
							saleGoodsDetailVoList.clear();
							// The header total is written only on page 1 and only when both totals
							// are present, e.g. "合计:12.5件  ¥340.00".
							if(result.getTotalNetSales() != null && result.getTotalNetAmount() != null) {
								mHeader.setText("合计:" + numberFormat.format(result.getTotalNetSales()) + "件  ¥" + priceFormat.format(result.getTotalNetAmount()));
							}
						}
						setFooterView(mListView);
						saleGoodsSummaryVoList.addAll(result.getSaleGoodsSummaryVoList());
						mAdapter.notifyDataSetChanged();
						// BOTH keeps pull-up enabled while pages keep returning rows.
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						// An empty page turns off pull-up paging, and the empty header view is
						// added only when there are no rows at all.
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (saleGoodsSummaryVoList.size() == 0) {
							setHeaderView(mListView, 152);
							mAdapter.notifyDataSetChanged();
						}
					}
				} else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
					LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {
						@Override
						public void onSuccessDo() {
							mListTask = new SellListTask();
							mListTask.execute();

						}
					};
					LoginAgainTask loginAgainTask = new LoginAgainTask(ReportGoodRetaiListActivity.this,
							tokenResultListener);
					loginAgainTask.execute();
				}
				else {
					// Shows the server's exception code when there is one, otherwise the generic
					// network error text.
					String message = null;
					if (result.getExceptionCode() != null) {
						message = result.getExceptionCode();
					} else {
						message = getString(R.string.net_error);
					}
					ErrDialog dialog = new ErrDialog(ReportGoodRetaiListActivity.this, message, 1);
					dialog.show();
				}
			} else {
				// A null result still ends the refresh animation before the error dialog opens.
				mListView.onRefreshComplete();
				String message = getString(R.string.net_error);
				ErrDialog dialog = new ErrDialog(ReportGoodRetaiListActivity.this, message);
				dialog.show();
			}
		}

		/**
		 * Cancels with interruption allowed and drops the reference, so a later pull starts a new
		 * task.
		 */
		private void stop() {
			if (mListTask != null) {
				mListTask.cancel(true);
				mListTask = null;
			}
		}

	}

	/**
	 * Reads the activity's list directly, so every change to saleGoodsSummaryVoList must be
	 * followed by notifyDataSetChanged.
	 */
	private class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return saleGoodsSummaryVoList.size();
		}

		@Override
		public SaleGoodsSummaryVo getItem(int position) {
			return saleGoodsSummaryVoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Views are inflated once per recycled row and their children cached in a ViewHolder
			// tag, and convertView rows reuse that holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.r_goodretail_list_item, parent, false);
				viewHolder.waternum = (TextView) convertView.findViewById(R.id.r_gr_l_i_styleCode);
				viewHolder.waternum.setVisibility(View.GONE);
				viewHolder.name = (TextView) convertView.findViewById(R.id.r_gr_l_i_name);
				viewHolder.price = (TextView) convertView.findViewById(R.id.r_gr_l_i_price);
				viewHolder.price.setVisibility(View.GONE);

				viewHolder.netSales = (TextView) convertView.findViewById(R.id.r_gr_l_i_netSales);
				viewHolder.netAmount = (TextView) convertView.findViewById(R.id.r_gr_l_i_netAmount);
				viewHolder.netAmountll = (LinearLayout) convertView.findViewById(R.id.r_gr_l_i_netAmount_ll);
				viewHolder.netAmountTitle = (TextView) convertView.findViewById(R.id.r_gr_l_i_AmountTitle);
				viewHolder.netProfitTitle = (TextView) convertView.findViewById(R.id.r_gr_l_i_ProfitTitle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			SaleGoodsSummaryVo vo = saleGoodsSummaryVoList.get(position);

			// The name is set only for brand (1) or category (2) grouping, and a null name shows
			// as empty text.
			if (categoryType == 1) {
				viewHolder.name.setText(vo.getBrandName() == null ? "" : vo.getBrandName());
			} else if (categoryType == 2) {
				viewHolder.name.setText(vo.getCategoryName() == null ? "" : vo.getCategoryName());
			}

			viewHolder.netAmountTitle.setText("净销量: ");
			viewHolder.netProfitTitle.setText("净销售额: ");
			// A null net sales value shows as empty text.
			viewHolder.netSales.setText(vo.getNetSales() == null ? "" : numberFormat.format(vo.getNetSales()));
			// The amount row is hidden when the amount is null, and it is made visible again for
			// rows that have one, because views are recycled.
			if (vo.getNetAmount() != null) {
				viewHolder.netAmountll.setVisibility(View.VISIBLE);
				viewHolder.netAmount.setText("¥" + priceFormat.format(vo.getNetAmount()));
			} else {
				viewHolder.netAmountll.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Holds one row's child views so getView avoids repeated findViewById calls.
		 */
		class ViewHolder {

			TextView waternum;

			TextView name;

			TextView price;

			TextView netSales;

			TextView netAmount;

			LinearLayout netAmountll;

			TextView netAmountTitle;

			TextView netProfitTitle;

		}
	}

}
