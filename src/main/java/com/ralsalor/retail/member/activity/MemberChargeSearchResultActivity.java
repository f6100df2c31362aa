/*
 * Shows one customer's recharge records in a pull-to-refresh list that pages by a time cursor and
 * can be filtered to a single day. Pulling down, the panel's complete button and the first load
 * all start SellListTask with lastDateTime cleared, so the returned page replaces mList; pulling
 * up keeps the cursor, so the page is appended. GoodsAdapter draws mList, and tapping a row opens
 * UndoMenberActivity, whose OK result marks that row as reversed. The date dialog only sets
 * mStartTime and mEndTime, which take effect on the next query.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.ChargeRecordListVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.ChargeRecordDataRequestData;
import com.ralsalor.retail.member.netData.RechargeRecordList;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***
 *	充值流水明细
 */

public class MemberChargeSearchResultActivity extends TitleActivity {


	private PullToRefreshListView mListView;
	/**
	 * Paging cursor sent with each query. Null means the first page, so a successful result
	 * replaces mList rather than appending to it. It is set from the server's lastDateTime after
	 * each non-empty page.
	 */
	private Long lastDateTime = null;
	private List<ChargeRecordListVo> mList;
	private GoodsAdapter mAdapter;
	private FrameLayout mConditionsLayout;
	private Button mIsListview;
	private TextView mComplete;
	private TextView mReset;
	/**
	 * The running query, if any. SellListTask.stop cancels and clears it when a result arrives,
	 * and onDestroy stops it.
	 */
	private SellListTask mListTask;

	private String customerId;

	/**
	 * True while the conditions panel is hidden; the filter button reads it to decide whether to
	 * show or hide the panel.
	 */
	private boolean mVisibilityFlag = true;

	private DateDialog mRechargeDateDialog;
	private TextView mTimeTv;
	/**
	 * Day filter bounds. Both null means no date filter; otherwise both hold the same day string
	 * picked in the dialog.
	 */
	private String mStartTime;
	private String mEndTime;
	private String mTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_recharge_record_result_layout);
		findViews();
		addListener();
		initViews();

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
		if (mListTask != null) {
			mListTask.stop();
		}
		super.onDestroy();
	}

	private void findViews() {

		setTitleRes(R.string.report_chargeRecord);
		showBackbtn();
		setRightBtn(R.drawable.icon_filter);

		mListView = (PullToRefreshListView) findViewById(R.id.r_charge_lv);
		mConditionsLayout = (FrameLayout) findViewById(R.id.conditions_layout);
		mIsListview = (Button) findViewById(R.id.islistview);
		mReset = (TextView) findViewById(R.id.reset);
		mComplete = (TextView) findViewById(R.id.complete);
		mTimeTv = (TextView) findViewById(R.id.recharge_date);

	}

	private void addListener() {
		mTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDateDialog();
			}
		});

		mReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the filter without querying; the cleared dates apply on the next refresh,
				// such as from the complete button.
				mTime = "请选择";
				mStartTime = null;
				mEndTime = null;
				mTimeTv.setText(mTime);

			}
		});

		mComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mVisibilityFlag = true;
				mConditionsLayout.setVisibility(View.GONE);
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				// Hides the panel and starts a pull-down refresh, which clears lastDateTime so the
				// filtered first page replaces the list.
				mListView.setRefreshing();
			}
		});

		mRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mVisibilityFlag) {
					mConditionsLayout.setVisibility(View.VISIBLE);
					mVisibilityFlag = false;
				} else {
					mConditionsLayout.setVisibility(View.GONE);
					mVisibilityFlag = true;
				}
			}
		});
		mIsListview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mVisibilityFlag) {
					mVisibilityFlag = false;
				} else {
					mVisibilityFlag = true;
				}
				mConditionsLayout.setVisibility(View.GONE);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

				Intent intent = new Intent(MemberChargeSearchResultActivity.this, UndoMenberActivity.class);
				// List positions run one ahead of mList indices here, so position 1 reads
				// mList.get(0). The raw position is passed along and comes back in the result for
				// the same lookup.
				intent.putExtra("INTENT_ID", mList.get(position-1).getMoneyFlowId());
				intent.putExtra("INTENT_STATUS", mList.get(position-1).getStatus());

				intent.putExtra("intent_position", position);
				// Request code 100 is the value onActivityResult checks before marking the row.
				startActivityForResult(intent, 100);

			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(MemberChargeSearchResultActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down restarts from the first page; pull-up below keeps the cursor and
				// appends.
				lastDateTime = null;
				mListTask = new SellListTask();
				mListTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(MemberChargeSearchResultActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				mListTask = new SellListTask();
				mListTask.execute();
			}
		});

	}

	private void initViews() {
		customerId = getIntent().getStringExtra("intet_customerid");
		mList = new ArrayList<ChargeRecordListVo>();
		mAdapter = new GoodsAdapter();
		mListView.setAdapter(mAdapter);

		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Starts the first load through the pull-down refresh path, while lastDateTime is still
		// null.
		mListView.setRefreshing();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100&&resultCode==RESULT_OK&&data!=null){
			if(null == mList||0 == mList.size()){
				return;
			}
			int mPosition = data.getIntExtra("intent_position",-1);
			// Status 0 makes GoodsAdapter draw the amount in red with the reversed suffix, unless
			// the record's action is 3.
			mList.get(mPosition-1).setStatus((short)0);
			mAdapter.notifyDataSetChanged();
		}
	}

	private class SellListTask extends AsyncTask<ChargeRecordDataRequestData, Void, RechargeRecordList> {

		/**
		 * Each task owns one accessor, and stop() stops and drops it, so a task serves one query
		 * only.
		 */
		JSONAccessorHeader accessor = new JSONAccessorHeader(MemberChargeSearchResultActivity.this, 1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected RechargeRecordList doInBackground(ChargeRecordDataRequestData... params) {
			// Builds the request from activity fields rather than params. Dates are sent only when
			// a day filter is set; start and end both come from the same day string, with
			// different second arguments to String2mill.
			ChargeRecordDataRequestData param = new ChargeRecordDataRequestData();
			param.setSessionId(mApplication.getmSessionId());
			param.generateSign();
			param.setCustomerId(customerId);
			param.setLastDateTime(lastDateTime);
			param.setChargeStartDate(mStartTime == null ? null
					: Long.valueOf(CommonUtils.String2mill(mStartTime, 0)));
			param.setChargeEndDate(mEndTime == null ? null
					: Long.valueOf(CommonUtils.String2mill(mEndTime, 1)));
			RechargeRecordList result = accessor
					.execute("https://shop.example/serviceCenter/api/customerRed/chargeRecordSelect", new Gson()
							.toJson(param), Constants.HEADER, RechargeRecordList.class);

			return result;

		}

		@Override
		protected void onPostExecute(RechargeRecordList result) {
			super.onPostExecute(result);
			// Clears mListTask before the result is handled, so the relogin retry below can assign
			// a fresh task.
			stop();
			if (null != result) {
				if(result.getReturnCode().equals("success")){
					mListView.onRefreshComplete();
					if (result.getChargeRecordList() != null && result.getChargeRecordList().size() > 0) {
						// First page: drop the old rows so the list shows only the new query.
						if (lastDateTime == null) {
							mList.clear();
						}
						mList.addAll(result.getChargeRecordList());
						// A non-empty page enables pull-up, which fetches the next page from the
						// returned cursor.
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						lastDateTime = result.getLastDateTime();
					} else {
						if (lastDateTime == null) {
							mList.clear();
						}
						// An empty page turns pull-up off and ends paging; lastDateTime keeps its
						// old value.
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					mAdapter.notifyDataSetChanged();

				}else if (result.getExceptionCode().equals("CS_MSG_000019")) {
					// For this exception code, logs in again and, on success, repeats the same
					// query with the current cursor.
					new LoginAgainTask(MemberChargeSearchResultActivity.this,
							new LoginAgainTask.TokenResultListener() {
								@Override
								public void onSuccessDo() {
									mListTask = new SellListTask();
									mListTask.execute();
								}
							}).execute();
				} else {
					new ErrDialog(MemberChargeSearchResultActivity.this, result.getExceptionCode()).show();
				}
			} else {
				// A null result is reported as a network error.
				new ErrDialog(MemberChargeSearchResultActivity.this, getString(R.string.net_error)).show();
			}
			mListView.onRefreshComplete();
		}

		private void stop() {
			if (accessor != null) {
				accessor.stop();
				accessor = null;
			}
			if (mListTask != null) {
				// Cancels whichever task mListTask points to; when that is this finished task, the
				// cancel has no effect.
				mListTask.cancel(true);
				mListTask = null;
			}
		}
	}

	private class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public ChargeRecordListVo getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView member;
			TextView paymoney;
			TextView chargeTime;

			TextView phoneNumber;
			RelativeLayout rl;
			ImageView weixinFlag;
			// Text colour from the layout, restored when a recycled row is not reversed
			ColorStateList defaultPayColor;
		}

		@Override
		public View getView(final int position, View view, final ViewGroup parent) {
			final ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(MemberChargeSearchResultActivity.this)
						.inflate(R.layout.m_charge_list_item_old, null);
				holder.member = (TextView) view.findViewById(R.id.m_c_l_i_waternum);
				holder.phoneNumber = (TextView) view.findViewById(R.id.m_c_l_i_person);
				holder.paymoney = (TextView) view.findViewById(R.id.m_c_l_i_num);
				holder.chargeTime = (TextView) view.findViewById(R.id.m_c_l_i_total);
				holder.rl = (RelativeLayout) view.findViewById(R.id.m_c_l_i_rl);
				holder.weixinFlag = (ImageView) view.findViewById(R.id.m_c_l_i_wd_flag);
				holder.defaultPayColor = holder.paymoney.getTextColors();
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			ChargeRecordListVo item = getItem(position);
			String searchCode = item.getCustomerName();
			holder.member.setText(searchCode);
			holder.phoneNumber.setText(item.getMobile());
			DecimalFormat df = new DecimalFormat("#0.00");
			// A non-zero status or action 3 shows the plain amount; otherwise the record is shown
			// as reversed. For example, payMoney 12.5 gives ¥12.50 in the first branch, and the
			// same text with the suffix, in red, in the second.
			if (item.getStatus() != 0 || item.getAction() == 3) {
				holder.paymoney.setText("¥".concat(df.format(item.getPayMoney())));
				holder.paymoney.setTextColor(holder.defaultPayColor);
			}else{
				holder.paymoney.setText("¥".concat(df.format(item.getPayMoney()).concat("(已红冲)")));
				holder.paymoney.setTextColor(getResources().getColor(R.color.standard_red));
			}
			// The flag icon shows only for payType 2. It is set to GONE otherwise, so recycled
			// rows drop it.
			holder.weixinFlag.setVisibility(item.getPayType() == 2 ? View.VISIBLE : View.GONE);
			String strTime = "";
			// A formatting failure leaves the time text empty instead of failing the row.
			try {
				Date date = new Date(item.getMoneyFlowCreatetime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				strTime = sdf.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.chargeTime.setText(strTime);

			return view;
		}

	}

	private void showDateDialog() {

		// The dialog is built and wired once, then reused. Each later opening preloads the day
		// currently shown, unless the placeholder is shown.
		if (mRechargeDateDialog == null) {
			if (mTimeTv.getText().toString().equals("请选择")) {
				mRechargeDateDialog = new DateDialog(this);
				mRechargeDateDialog.show();

			} else {
				mRechargeDateDialog = new DateDialog(this);
				mRechargeDateDialog.show();
				mRechargeDateDialog.updateDays(mTimeTv.getText().toString());
			}

			mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTime = mRechargeDateDialog.getCurrentData();
					// Choosing the placeholder clears the filter.
					if (mTime.equals("请选择")) {
						mStartTime = null;
						mEndTime = null;
					} else {
						// A single picked day sets both bounds, so the query covers just that day.
						mStartTime = mEndTime = mTime;
					}
					mTimeTv.setText(mTime);
					mRechargeDateDialog.dismiss();
				}
			});

			mRechargeDateDialog.getTitle().setText(R.string.recharge_date);

			mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRechargeDateDialog.dismiss();
				}
			});
		} else {
			mRechargeDateDialog.show();
			if (!mTimeTv.getText().toString().equals("请选择")) {
				mRechargeDateDialog.updateDays(mTimeTv.getText().toString());
			}
		}

	}
}
