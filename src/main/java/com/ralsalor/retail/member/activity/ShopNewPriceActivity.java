/*
 * Shows a paged, searchable pull-to-refresh list of the logged-in shop and its sub-shops, and
 * returns the picked shop's id and name to the caller as an activity result. onCreate reads the
 * caller's selected shop id, wires the views and listeners, then initViews starts the first
 * ShopTask. A pull-down reloads from page 1, and a pull-up requests the page in mCurrentPage. Each
 * ShopTask builds a signed JSON request in the background, then on the UI thread merges the rows
 * into mList for ShopAdapter. mCurrentPage, mList and mShopTask are shared by the listeners, the
 * adapter and the task.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.AllShopListRequestData;
import com.ralsalor.retail.member.netData.AllShopListResult;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店界面(门店及子门店)
 */
public class ShopNewPriceActivity extends TitleActivity {

	/**
	 * 门店列表
	 */
	private PullToRefreshListView mListView;
	/**
	 * 门店的集合
	 */
	private List<AllShopVo> mList;
	/**
	 * 门店的适配器
	 */
	private ShopAdapter mAdapter;

	/**
	 * 搜索框
	 */
	private SearchView mSearchView;

	/**
	 * 分页的时候用
	 */
	private int mCurrentPage = 1;

	/**
	 * 异步请求
	 */
	private ShopTask mShopTask;

	/**
	 * 门店id
	 */
	private String mShopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_layout);
		// Needed before the list is bound, because getView compares every row's shop id with it to
		// place the check mark.
		mShopId = getIntent().getStringExtra("intent_shop_id");
		// Views must exist before listeners are attached, and initViews needs mListView for the
		// adapter before it fires the first request.
		findViews();
		addListener();
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {

		// Releases the running request's accessor and cancels it before the activity is torn down.
		if (mShopTask != null)
			mShopTask.stop();
		super.onDestroy();
	}

	private void findViews() {
		setTitleRes(R.string.select_shop);
		showBackbtn();
		mListView = (PullToRefreshListView) findViewById(R.id.shop_lv);
		// The footer goes on before initViews sets the adapter, as older ListView versions
		// require.
		mListView.getRefreshableView().addFooterView(
				LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
		mSearchView = (SearchView) findViewById(R.id.shop_search);
		mSearchView.HideSweep();
		mSearchView.getSearchInput().setHint(
				getString(R.string.shopname_or_shopcode));
		// Only shows the refreshing state on open; initViews starts the actual first load.
		mListView.setRefreshing();

	}

	private void addListener() {

		mSearchView.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Searches over 50 characters get an error dialog and no request; at 50 or fewer,
				// the keyboard is hidden and the list refreshes. ShopTask reads the search text
				// itself when it builds the request.
				int searchViewLenth = mSearchView.getContent().length();
				if (searchViewLenth > 50) {
					new ErrDialog(ShopNewPriceActivity.this, "查询内容过长!", 1).show();
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							mSearchView.getSearchInput().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					mListView.setRefreshing();
				}
			}
		});

		/**
		 * 回调事件.上拉下拉用
		 */

		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Sets the header's last-updated label to the current date and time in
						// abbreviated form.
						String blabel = DateUtils.formatDateTime(
								ShopNewPriceActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(blabel);
						// 下拉刷新时调用
						mCurrentPage = 1;
						// With the page reset above, onPostExecute clears mList before adding
						// rows, so a pull-down replaces the list.
						mShopTask = new ShopTask();
						mShopTask.execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉刷新时调用
						String label = DateUtils.formatDateTime(
								ShopNewPriceActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

						// 在这里进行请求分页
						mShopTask = new ShopTask();
						// Requests mCurrentPage as it stands, which the last successful load
						// already moved to the next page, so these rows are appended.
						mShopTask.execute();
					}
				});
	}

	/**
	 * 初始化,主要是ListView的适配器
	 */
	private void initViews() {
		mList = new ArrayList<AllShopVo>();
		mAdapter = new ShopAdapter();
		// The list starts empty; rows come only from ShopTask results.
		mListView.setAdapter(mAdapter);
		// 调用请求线程
		mShopTask = new ShopTask();
		mShopTask.execute();

	}

	private class ShopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public AllShopVo getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A view is inflated and its children cached in a ViewHolder tag only when convertView
			// is null; recycled views reuse the tagged holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.shop_item,
						parent, false);
				holder.name = (TextView) convertView
						.findViewById(R.id.s_i_shop_name);
				holder.code = (TextView) convertView.findViewById(R.id.s_i_code);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.s_i_rl);
				holder.img = (ImageView) convertView
						.findViewById(R.id.s_i_selected);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AllShopVo shopVo = mList.get(position);
			holder.name.setText(shopVo.getShopName());
			// Name and code are rewritten on every bind because the view may be recycled from
			// another row.
			holder.code.setText("门店编号: " + shopVo.getCode());
			// Both visibility branches are needed so a recycled view does not keep another row's
			// check mark.
			if (mShopId.equals(shopVo.getShopId())) {
				holder.img.setVisibility(View.VISIBLE);
			} else {
				holder.img.setVisibility(View.GONE);
			}
			final ViewHolder finalHolder = holder;
			// Re-set on every bind so the handler captures this row's shopVo rather than a
			// previous row's.
			holder.rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finalHolder.img.setVisibility(View.VISIBLE);
					Intent intent = new Intent();
					intent.putExtra("intent_shop_id",
							shopVo.getShopId());
					intent.putExtra("intent_shop_name",
							shopVo.getShopName());
					// The caller receives result code 110 with intent_shop_id and
					// intent_shop_name, and finish returns to it immediately.
					setResult(110, intent);
					finish();
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView name;
			TextView code;
			RelativeLayout rl;
			ImageView img;
		}
	}

	/**
	 * 线程
	 */
	private class ShopTask extends
			AsyncTask<AllShopListRequestData, Void, AllShopListResult> {
		/**
		 * Becomes 1 once the last page is loaded; it is applied after onRefreshComplete and then
		 * reset to -1.
		 */
		int mode;
		/**
		 * One accessor per task; stop releases and nulls it, so repeated stops skip it.
		 */
		JSONAccessorHeader accessor = new JSONAccessorHeader(ShopNewPriceActivity.this,
				1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected AllShopListResult doInBackground(AllShopListRequestData... arg0) {
			// Background work: fills the request from the session id, the logged-in shop id, the
			// optional keyword and mCurrentPage, then serialises it with Gson and posts it with
			// the shared header.
			AllShopListRequestData param = new AllShopListRequestData();
			param.setSessionId(mApplication.getmSessionId());
			// The sign is generated once the session id is set, before the shop id, keyword and
			// page are filled in.
			param.generateSign();
			param.setShopId(mApplication.getmShopInfo().getShopId());
			// With an empty search box the keyword stays unset, so no keyword is sent.
			if (!mSearchView.getContent().isEmpty()) {
				param.setKeyWord(mSearchView.getContent());
			}
			param.setCurrentPage(mCurrentPage);
			Gson gson = new Gson();
			String params = gson.toJson(param);
			AllShopListResult result = accessor.execute(
					"https://api.example/serviceCenter/api/shop/shopAndSubShopList", params, Constants.HEADER,
					AllShopListResult.class);
			return result;
		}

		@Override
		protected void onPostExecute(AllShopListResult result) {
			super.onPostExecute(result);
			// Releases the accessor and cancels and clears mShopTask when it still refers to this
			// task, before the result is handled.
			stop();
			// A null result shows the network-error text. A result whose return code is not
			// "success" either starts a re-login or shows its exception code.
			if (result != null) {
				if (result.getReturnCode().equals("success")) {
					if (mCurrentPage == 1) {
						// 刷新时第一页,所以把之前的集合清除掉.
						mList.clear();
					}
					// The rows returned are appended to the list; only page 1 clears it first.
					if (result.getAllShopList() != null) {
						mList.addAll(result.getAllShopList());
					}
					mAdapter.notifyDataSetChanged();
					// mCurrentPage is advanced here, so this check reads the next page to request.
					mCurrentPage++;
					// Example: with getPageSize 3, loading page 3 moves mCurrentPage to 4, and 4 >
					// 3 sets mode to 1 so pull-up is disabled after the refresh ends; loading page
					// 2 moves it to 3, which keeps both directions.
					if (mCurrentPage > result.getPageSize()) {
						mode = 1;
					} else {
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
					}
				} else if (result.getExceptionCode().equals(
						"CS_MSG_000019")) {

					// For this exception code a new login is run; on success a fresh ShopTask
					// repeats the same page, since mCurrentPage was not advanced on this path.
					LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {

						@Override
						public void onSuccessDo() {
							// 重新获取token之后再请求之前的方法。
							mShopTask = new ShopTask();
							mShopTask.execute();
						}
					};
					new LoginAgainTask(ShopNewPriceActivity.this, listener).execute();
				} else {
					String warnStr = result.getExceptionCode();
					new ErrDialog(ShopNewPriceActivity.this, warnStr).show();
				}
			} else {
				String warnStr = getString(R.string.net_error);
				new ErrDialog(ShopNewPriceActivity.this, warnStr).show();
			}
			// Ends the refresh indicator for every outcome, before mode can switch the list to
			// pull-down only.
			mListView.onRefreshComplete();
			if (mode == 1) {
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			mode = -1;
		}

		private void stop() {

			// Nulling the accessor after stopping it means a later call skips it.
			if (accessor != null) {

				accessor.stop();
				accessor = null;
			}
			// The identity check leaves a newer task that has since been stored in mShopTask
			// untouched.
			if (mShopTask == this) {
				mShopTask.cancel(true);
				mShopTask = null;
			}
		}
	}
}
