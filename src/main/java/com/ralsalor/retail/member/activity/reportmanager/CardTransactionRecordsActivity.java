/*
 * Shows a member's card transaction records for the shop, date range, phone keyword, type and card
 * passed in the launching intent, as a paged pull-to-refresh list. Pulling down clears the paging
 * cursor and the month-header bookkeeping, then runs SellListTask; pulling up runs it again with
 * the cursor left by the previous page. The task posts the search as JSON, appends the returned
 * records to mList and advances lastDateTime, and GoodsAdapter renders mList, inserting a month
 * header whenever a newly reached row starts a different month. Tapping a row opens its detail
 * screen, and the export button launches a report export for the same filters.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.DealRecordVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchParam;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交易记录查询
 */
public class CardTransactionRecordsActivity extends TitleActivity {

	// 查询结果 list view
	private PullToRefreshListView mListView;

	/** 分页加载，上次获取的最后一项数据的更新时间 */
	private Long lastDateTime = null;

	/**
	 * Task currently running; its own stop() cancels it and clears this reference when it finishes
	 * or the activity is destroyed.
	 */
	private SellListTask mListTask;

	/** 商品适配器 */
	private GoodsAdapter mAdapter;

	/**
	 * Month label of the last header added by getView, compared with each newly reached row's
	 * month to decide whether a new header starts there.
	 */
	private String pretime;

	private String mStartTime;

	private String mEndTime;

	private String mMobile;

	private String mShopId;

	private String mType;

	private String mCardId;

	/** 数据list */
	private List<DealRecordVo> mList;

	private Button mExport;

	/** 导出报表类型 **/
	private CommonSelectTypeDialog mTypeDialog;

	/**
	 * Export choices; index 1 (with item details) must also pass checkDate before the export
	 * screen opens.
	 */
	private final String[] allType = { "会员消费记录(无商品明细)", "会员消费记录(有商品明细)" };

	/**
	 * Copy of allType handed to the selection dialog.
	 */
	private ArrayList<String> list = new ArrayList<String>();

	private String mExportType;

	private String mEntityId;

	private String mShopEntityId;

	/**
	 * Row positions that begin a new month, kept parallel to headList so that
	 * positionList.indexOf(position) gives that row's label in headList.
	 */
	private List<Integer> positionList = new ArrayList<Integer>();

	private List<String> headList = new ArrayList<String>();

	/**
	 * Largest position getView has rendered so far; headers are only created when rendering this
	 * furthest row, so scrolling back up does not add duplicates.
	 */
	private Integer maxPosition = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_card_transaction_search_result_layout);

		// Views and intent extras must be read first, because the listeners and the initial
		// refresh in initViews use them.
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
			// Cancels an unfinished search so its result is not delivered to a destroyed screen.
			mListTask.stop();
		}

		super.onDestroy();

	}

	private void findViews() {

		setTitleRes(R.string.member_consume_search_title);
		showBackbtn();

		// All search and export filters come from the launching intent and stay fixed for the life
		// of the screen.
		mMobile = getIntent().getStringExtra("intent_mobile");
		mStartTime = getIntent().getStringExtra("intent_date_from");
		mEndTime = getIntent().getStringExtra("intent_date_to");
		mType = getIntent().getStringExtra("INTENT_TYPE");
		mShopId = getIntent().getStringExtra("intent_shop_id");
		mCardId = getIntent().getStringExtra("INTENT_CARD_ID");
		mListView = (PullToRefreshListView) findViewById(
		        R.id.member_card_transaction_search_result_records_lv);
		mExport = (Button) findViewById(R.id.r_transaction_export);
		mEntityId = getIntent().getStringExtra("intent_entity_id");
		mShopEntityId = getIntent().getStringExtra("intent_shop_entity_id");
		list.addAll(Arrays.asList(allType));
	}

	private void addListener() {

		mExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTypeDialog();
			}
		});
		// 列表点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				Intent mIntent = new Intent(CardTransactionRecordsActivity.this,
				    CardTranRecordDetailActivity.class);
				// List positions are one higher than mList indexes, so row position 1 reads
				// mList.get(0).
				mIntent.putExtra("INTENT_ORDER_ID", mList.get(i - 1).getOrderId());
				mIntent.putExtra("INTENT_ORDER_TYPE", mList.get(i - 1).getOrderKind());
				mIntent.putExtra("INTENT_ORDER_TYPE", mList.get(i - 1).getOrderKind());
				mIntent.putExtra("salesTime", mList.get(i - 1).getCreateTime());
				mIntent.putExtra("intent_shop_entity_id", mShopEntityId);
				mIntent.putExtra("intent_entity_id", mEntityId);
				startActivity(mIntent);
			}
		});

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 显示最后更新的时间
				String label = DateUtils.formatDateTime(CardTransactionRecordsActivity.this,
				        System.currentTimeMillis(),
				        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				                | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// 清空数据，重新查询
				lastDateTime = null;
				pretime = null;
				maxPosition = 0;
				positionList.clear();
				headList.clear();
				mListTask = new SellListTask();
				mListTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 显示最后一次更新的时间
				String label = DateUtils.formatDateTime(CardTransactionRecordsActivity.this,
				        System.currentTimeMillis(),
				        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				                | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// The cursor is left as it is, so this request fetches the page after the last one
				// loaded.
				mListTask = new SellListTask();
				mListTask.execute();

			}
		});

	}

	/**
	 * 弹出报表类型选择
	 */
	private void showTypeDialog() {

		// The dialog is built and wired once, then reused on later clicks.
		if (mTypeDialog == null) {
			mTypeDialog = new CommonSelectTypeDialog(CardTransactionRecordsActivity.this, list);
			mTypeDialog.show();
			mTypeDialog.getTitle().setText("导出报表类型");
			mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mExportType = mTypeDialog.getCurrentData();
					mTypeDialog.dismiss();
					if (allType[1].equals(mExportType) && !checkDate()) {
						return;
					}
					Intent intent = new Intent(CardTransactionRecordsActivity.this,
					        ReportExportActivity.class);
					// The same conversions of mStartTime and mEndTime used by the search task, so
					// the export covers the same range as the list.
					intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
					intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
					intent.putExtra("intent_export_shopid", mShopId);
					intent.putExtra("intent_export_entity_id", mEntityId);
					intent.putExtra("intent_export_shop_entity_id", mShopEntityId);
					intent.putExtra("INTENT_TYPE", mType);
					intent.putExtra("intent_mobile", mMobile);
					intent.putExtra("INTENT_CARD_ID", mCardId);
					intent.putExtra("intent_export_type", 9);
					intent.putExtra("exportType", mExportType);
					startActivity(intent);
				}
			});

			mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTypeDialog.dismiss();
				}
			});
		} else {
			mTypeDialog.show();
		}

	}

	private void initViews() {

		// 商品列表初始化
		mList = new ArrayList<DealRecordVo>();
		// 商品适配器初始化
		mAdapter = new GoodsAdapter();
		// 设置适配器
		mListView.setAdapter(mAdapter);

		// Pull-up stays disabled until a page with records arrives; the refresh started on the
		// next line runs the first query.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 查询列表
		mListView.setRefreshing();

	}

	/**
	 * 列表数据查询异步类
	 */
	private class SellListTask extends AsyncTask<CardTranRecordsSearchParam, Void, CardTranRecordsSearchResult> {

		// json处理类
		JSONAccessorHeader accessor = new JSONAccessorHeader(CardTransactionRecordsActivity.this,
		        1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected CardTranRecordsSearchResult doInBackground(CardTranRecordsSearchParam... arg0) {
			CardTranRecordsSearchParam param = new CardTranRecordsSearchParam();

			// 添加会话id
			param.setSessionId(BaseActivity.mApplication.getmSessionId());
			// The signature is generated right after the session id is set, before the search
			// fields are filled in.
			param.generateSign();
			param.setLastTime(lastDateTime);
			param.setShopId(mShopId);
			param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
			param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
			param.setKeyword(mMobile);
			param.setOutType(mType);
			param.setCardId(mCardId);
			param.setShopEntityId(mShopEntityId);
			param.setEntityId(mEntityId);
			String uri = Constants.CARD_TRAN_SEARCH;
			// 发送http请求返回结果
			CardTranRecordsSearchResult result = accessor.execute(uri, new Gson().toJson(param),
			        Constants.HEADER, CardTranRecordsSearchResult.class);

			return result;
		}

		@Override
		protected void onPostExecute(CardTranRecordsSearchResult result) {

			super.onPostExecute(result);

			stop();

			// No view updates after the activity has started finishing.
			if (isFinishing()) {
				return;
			}

			mListView.onRefreshComplete();

			if (result != null) {
				if ("success".equals(result.getReturnCode())) {
					// 分页查询条件清空时，清空列表
					if (lastDateTime == null) {
						mList.clear();
					}
					// 查询返回结果不为空
					if (result.getDealRecordList() != null && result.getDealRecordList().size() > 0) {
						setFooterView(mListView);
						mList.addAll(result.getDealRecordList());
						// BOTH enables pull-up so the next page can be requested.
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						// 记录本次返回的最后时间，用于分页
						lastDateTime = result.getLastTime();

						mAdapter.notifyDataSetChanged();
					} else {
						// With no further records pull-up is switched off; if nothing was ever
						// loaded, an empty-state header is shown instead.
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

						if (mList.size() == 0) {
							setHeaderView(mListView, 0);
							mAdapter.notifyDataSetChanged();
						}
					}
				} else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
					// 当返回码为CS_MSG_000019时，token过期，重新登录操作
					LoginAgainTask.TokenResultListener callBack = new LoginAgainTask.TokenResultListener() {

						@Override
						public void onSuccessDo() {
							// token过期后，重新请求一次列表查询
							mListTask = new SellListTask();
							mListTask.execute();
						}

                    };
					new LoginAgainTask(CardTransactionRecordsActivity.this, callBack).execute();
				} else {
					// The server's exception code is shown as the message when present, otherwise
					// the generic network error text.
					String errorMsg = result.getExceptionCode() != null ? result.getExceptionCode()
							: getString(R.string.net_error);
					new ErrDialog(CardTransactionRecordsActivity.this, errorMsg).show();
				}

			} else {
				// 返回结果为空，提示网络错误
				String errorMsg = getString(R.string.net_error);
				new ErrDialog(CardTransactionRecordsActivity.this, errorMsg).show();
			}
		}
		/**
		 * Cancels the task held in mListTask and clears the field, so a new SellListTask can be
		 * created on the next pull.
		 */
		private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
	}

	/**
	 * 商品明细数据 适配器
	 */
	private class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public DealRecordVo getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			// Tracks the deepest row reached; the month-header check below only fires when
			// position equals this value.
			if (position > maxPosition) {
				maxPosition = position;
			}
			// A new row view gets a ViewHolder stored in its tag, so recycled views skip the
			// findViewById lookups.
			if (convertView == null) {
				view = LayoutInflater.from(CardTransactionRecordsActivity.this)
				        .inflate(R.layout.m_charge_list_item, null);
				ViewHolder holder = new ViewHolder();
				holder.member = (TextView) view.findViewById(R.id.m_c_l_i_waternum);
				holder.phoneNumber = (TextView) view.findViewById(R.id.m_c_l_i_person);
				holder.paymoney = (TextView) view.findViewById(R.id.m_c_l_i_num);
				holder.chargeTime = (TextView) view.findViewById(R.id.m_c_l_i_total);
				holder.rl = (RelativeLayout) view.findViewById(R.id.m_c_l_i_rl);
				holder.head = (LinearLayout) view.findViewById(R.id.head);
				holder.headText = (TextView) view.findViewById(R.id.headText);
				holder.paymoneyName = (TextView) view.findViewById(R.id.m_c_l_i_num_name);
				holder.weixinFlag = (ImageView) view.findViewById(R.id.m_c_l_i_wd_flag);
				view.setTag(holder);
			} else {
				view = convertView;
				ViewHolder holder = (ViewHolder) view.getTag();
				// A recycled view may have shown another row's header, so header visibility is
				// reset from positionList for this position.
				if (!positionList.contains(position)) {
					holder.head.setVisibility(View.GONE);
				} else {
					holder.head.setVisibility(View.VISIBLE);
					holder.headText
					        .setText(headList.get(positionList.indexOf(position)));
				}
			}
			DealRecordVo dealRecordVo = getItem(position);

			ViewHolder holder = (ViewHolder) view.getTag();

			// Builds the member text, for example name "ABCDEF", card type "Gold", card code "123"
			// gives "ABCD...(Gold  123)"; a name with no card type or code shows just the name,
			// and a blank name shows the no-member string.
			String name = dealRecordVo.getCustomerName();
			// 名称
			if (!CommonUtils.isEmpty(name)) {
				if (name.length() > 4) {// 名称长度为4
					// 显示时，超过4个字符显示xxxx...
					name = name.substring(0, 4) + "...";
				}
				String cardName = dealRecordVo.getKindCardName();// 卡类型
				if (!CommonUtils.isEmpty(cardName)) {
					if (cardName.length() > 5) {// 卡类型长度限制为5
						// 显示时，超过5个字符显示xxxxx...
						cardName = cardName.substring(0, 5) + "...";
					}
				} else {
					cardName = "";
				}
				// 卡号
				String cardCode = dealRecordVo.getCardCode();
				if (!CommonUtils.isEmpty(cardCode)) {
					if (cardCode.length() > 10) {// 卡号长度为10
						// 显示时，超过10个字符显示xxxxxxxxxx...
						cardCode = cardCode.substring(0, 10) + "...";
					}
					cardName = cardName + "  " + cardCode;
				}

				holder.member.setText(
				        name.concat("(").concat(CommonUtils.isEmpty(cardName) ? "无" : cardName)
				                .concat(")"));
				if (CommonUtils.isEmpty(cardCode) && CommonUtils.isEmpty(cardName)) {
					holder.member.setText(name);
				} else {
					holder.member.setText(
							name.concat("(").concat(CommonUtils.isEmpty(cardName) ? "无" : cardName)
									.concat(")"));
				}
			}else{
				holder.member.setText(getString(R.string.no_memebr_name));
			}

			// Amount colouring: cost -12.5 shows "- ¥ 12.50" in green, cost 8 shows "¥ 8.00" in
			// red, and a null or zero cost ends as "- ¥ 0.00" in green.
			DecimalFormat df = new DecimalFormat("#0.00");
			if (dealRecordVo.getCost() != null && dealRecordVo.getCost().compareTo(
					BigDecimal.ZERO) == -1) {
				holder.paymoneyName.setText("合计：");
				String costTemp = "- ¥ " + df.format(dealRecordVo.getCost().abs());
				holder.paymoney.setText(costTemp);
				holder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
			} else {
				holder.paymoneyName.setText("合计：");
				holder.paymoney
						.setText(dealRecordVo.getCost() == null ? "0.00" : "¥ " + df.format(dealRecordVo.getCost()));
				holder.paymoney.setTextColor(getResources().getColor(R.color.standard_red));
				// This branch is reached with a null or non-negative cost; null or zero replaces
				// the red text just set.
				if(dealRecordVo.getCost() == null || dealRecordVo.getCost().compareTo(new BigDecimal(0))==0){
					holder.paymoney.setText("- ¥ " + "0.00");
					holder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
				}
			}

			// outType "weixin" shows the weixin icon and "weiPlatform" the platform icon; any
			// other value or null leaves the flag invisible.
			if (dealRecordVo.getOutType() != null && dealRecordVo.getOutType().equals("weixin")) {
				holder.weixinFlag.setBackgroundResource(R.drawable.icon_weixin_order);
				holder.weixinFlag.setVisibility(View.VISIBLE);
			} else {
				holder.weixinFlag.setVisibility(View.INVISIBLE);
			}

			// 不为空且等于weixin，才为微信经营
			holder.weixinFlag.setVisibility((null != dealRecordVo.getOutType()
					&& dealRecordVo.getOutType().equals("weixin")) ? View.VISIBLE : View.INVISIBLE);

			if (dealRecordVo.getOutType() != null && dealRecordVo.getOutType().equals("weiPlatform") ) {
				holder.weixinFlag.setBackgroundResource(R.drawable.icon_weipingtai_order);
				holder.weixinFlag.setVisibility(View.VISIBLE);
			}

			String paidtime = "";
			try {
				Date paiddate = new Date(dealRecordVo.getCreateTime());
				String time = new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(paiddate);
				// For months A, A, B at positions 0, 1, 2 this adds headers at 0 (pretime empty)
				// and 2 (month changed), leaving positionList [0, 2] and headList [A, B].
				if (maxPosition == position && (CommonUtils.isEmpty(pretime) || !time.equals(pretime))) {// 不一样
					positionList.add(position);
					headList.add(time);
					holder.head.setVisibility(View.VISIBLE);
					holder.headText.setText(time);
					pretime = time;
					holder.head.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}
				// If creating or formatting the date throws, the stack trace is printed and the
				// time text stays empty.
				paidtime = DateUtil.timeToStrYMDHM_EN(dealRecordVo.getCreateTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.chargeTime.setText(paidtime);
			return view;
		}

		/**
		 * Caches the row's child views; phoneNumber and rl are looked up but not written by
		 * getView.
		 */
		class ViewHolder {
			TextView member;
			TextView phoneNumber;
			TextView paymoney;
			TextView paymoneyName;
			TextView chargeTime;
			RelativeLayout rl;
			LinearLayout head;
			TextView headText;
			ImageView weixinFlag;
		}
	}

	/**
	 * 检查日期间隔是否超过一个月
	 */
	protected boolean checkDate() {
	    // When CheckUtils rejects the range an error dialog is shown and false stops the detailed
	    // export from opening.
	    if (!CheckUtils.checkMonthDate(mStartTime, mEndTime)) {
			new ErrDialog(this, getString(R.string.membertranreport_check), 1).show();
		    return false;
		}

		return true;
	}
}
