/*
 * Shows the change history of one goods item in one shop over a time range. It shows either
 * stock-quantity changes or, when the launching intent sets the cost-price flag, cost-price
 * changes. onCreate reads the shop, goods, labels and range from the intent; findView builds the
 * list and fires the first request, and addListener wires the pull gestures and the export button.
 * Each mode has its own AsyncTask that posts a signed request, fills the goods header on a
 * first-page response and appends rows to the shared mList, which the inner adapter renders.
 * Cost-price mode pages by currentPage, stock mode by the lastTime cursor returned from the
 * server.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.data.StockGoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsDetailRequestData;
import com.ralsalor.retail.member.netData.StockChangeGoodsListResult;
import com.ralsalor.retail.member.util.DateUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：库存流水
 * 
 */
public class StockChangeRecordsDetailListActivity extends TitleActivity {
	private ImageView mGoodImagView;
	private TextView mGoodsNameTv;
	private TextView mBarCodeTv;
	private TextView mGoodTimeTv;
	private ImageButton mExport;
	private PullToRefreshListView mListView;
	/**
	 * Backing rows for the adapter; both tasks clear it on a first-page response and append every
	 * non-empty page to it.
	 */
	private List<StockChangeLogVo> mList;
	/**
	 * Page index for cost-price mode only: starts at 1, goes up after each successful response,
	 * and is reset to 1 on pull-down.
	 */
	private int currentPage = 1;
	private String mShopId;
	private String mGoodsId;
	/**
	 * Both bounds come from intent extras, defaulting to 0 when absent. They are sent with every
	 * request, forwarded to export, and formatted into the header date label.
	 */
	private Long startTime;// 开始时间
	private Long endTime;// 结束时间
	/**
	 * Reference to the running stock task; the task clears it in its own onPostExecute.
	 */
	private StockGoodsChangeListTask mListTask;
	private ChangeGoodsDetailAdapter mAdapter;
	private String mGoodsName;
	private String mBarCode;
	private String mColor;
	private String mSize;
	/**
	 * Fixed for the whole screen. True selects the cost-price endpoint, title, row content and
	 * paging by currentPage; false selects stock changes and paging by lastTime.
	 */
	private boolean costPrice;
	/**
	 * Reference to the running cost-price task; like mListTask, the task clears it when it posts
	 * its result.
	 */
	private StockGoodsChangeListTaskCostPrice stockGoodsChangeListTaskCostPrice;

	/**
	 * Quantity format: at most three decimals with trailing zeros dropped, e.g. 2.500 becomes
	 * "2.5" and 4 becomes "4".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.###"); // 保留三位小数
	/**
	 * Money format with exactly two decimals, e.g. 3.2 becomes "3.20" and 0 becomes "0.00".
	 */
	private DecimalFormat decimalFormatTwo = new DecimalFormat("0.00");
    
    /**
     * 描述：上一次请求返回的时间，1表示首次请求
     */
	private Long lastTime=1L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_change_records_detail_activity);
		// Missing extras fall back to false here and to 0 for the range bounds below.
		costPrice = getIntent().getBooleanExtra("cost_price", false);
		mShopId = getIntent().getStringExtra("shopId");
		mGoodsId = getIntent().getStringExtra("intent_present_goodsid");
		mBarCode = getIntent().getStringExtra("intet_salesswap_barcode");
		// Color and size are read only for industry kind 101. The null check comes first because
		// comparing the boxed value with 101 unboxes it. The same test gates forwarding them to
		// the detail screen.
		if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
			mColor = getIntent().getStringExtra("intet_salesswap_color");
			mSize = getIntent().getStringExtra("intet_salesswap_size");
		}
		mGoodsName = getIntent().getStringExtra("intet_salesswap_goodsname");
		startTime = getIntent().getLongExtra("intent_export_st",0);
		endTime = getIntent().getLongExtra("intent_export_et",0);
		findView();
		addListener();
	}
	private void findView() {
		// Title string depends on the mode flag read in onCreate.
		setTitleText(getString(costPrice?R.string.report_cost_price_change:R.string.report_stock_changereport_stock_change));
		showBackbtn();
		View view =  findViewById(R.id.goods_title_layout);
		mGoodImagView =  view.findViewById(R.id.goods_image);
				mGoodsNameTv =  view.findViewById(R.id.goods_name);
		mBarCodeTv =  view.findViewById(R.id.goods_barcode);
		// The date-range label is written into this view of the shared goods title layout.
		mGoodTimeTv =  view.findViewById(R.id.goods_lingshou_price);
		mExport =  findViewById(R.id.stockchange_detail_list_export);
		mListView =  findViewById(R.id.r_s_l_lv);
		// List and adapter must exist before search(), because the task's onPostExecute appends to
		// mList and notifies mAdapter.
		mList = new ArrayList<StockChangeLogVo>();
		mAdapter = new ChangeGoodsDetailAdapter();
		mListView.setAdapter(mAdapter);
		
		search();
	}

	private void addListener() {
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(StockChangeRecordsDetailListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// 更新刷新label
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down restarts the current mode from its first page. Resetting currentPage
				// or lastTime to 1 makes the response clear mList and refill the header.
				if (costPrice) {
					currentPage = 1;
					stockGoodsChangeListTaskCostPrice = new StockGoodsChangeListTaskCostPrice();
					stockGoodsChangeListTaskCostPrice.execute();
				} else {
					lastTime=1L;
					mListTask = new StockGoodsChangeListTask();
					mListTask.execute();
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(StockChangeRecordsDetailListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// 更新刷新label
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-up keeps the current cursor, so the response is appended. The gesture is
				// only available while the list mode is BOTH, which is set after a non-empty page.
				if (costPrice) {
					stockGoodsChangeListTaskCostPrice = new StockGoodsChangeListTaskCostPrice();
					stockGoodsChangeListTaskCostPrice.execute();
				} else {
					mListTask = new StockGoodsChangeListTask();
					mListTask.execute();
				}
			}
		});
		mExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the same shop, goods, range and mode flag the list uses, together with
				// export type 7.
				Intent intent = new Intent(StockChangeRecordsDetailListActivity.this,ReportExportActivity.class);
				intent.putExtra("cost_price", costPrice);
				intent.putExtra("intent_export_shopid", mShopId);
				intent.putExtra("intent_export_type", 7);
				intent.putExtra("intent_present_goodsid", mGoodsId);
				intent.putExtra("intent_export_st", startTime);
				intent.putExtra("intent_export_et", endTime);
				startActivity(intent);
			}
		});
	}

	/**
	 * Initial load: starts the task matching the mode flag, using the starting cursor values 1.
	 */
	private void search() {
		if (costPrice) {
			stockGoodsChangeListTaskCostPrice = new StockGoodsChangeListTaskCostPrice();
			stockGoodsChangeListTaskCostPrice.execute();
		} else {
			mListTask = new StockGoodsChangeListTask();
			mListTask.execute();
		}
	}

	/**
	 * Loads one page of cost-price changes for the shop, goods and range, paging by currentPage.
	 */
	private class StockGoodsChangeListTaskCostPrice extends AsyncTask<GetStockChangeGoodsDetailRequestData, Void, StockChangeGoodsListResult> {
		JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsDetailListActivity.this, 1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected StockChangeGoodsListResult doInBackground(GetStockChangeGoodsDetailRequestData... params) {
			GetStockChangeGoodsDetailRequestData requestData = new GetStockChangeGoodsDetailRequestData();
			requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
			requestData.generateSign();
			requestData.setCurrentPage(currentPage);
			requestData.setShopId(mShopId);
			requestData.setGoodsId(mGoodsId);
			requestData.setStartTime(startTime);
			requestData.setEndTime(endTime);
			// Posts the request as JSON to the cost-price endpoint. A null result is handled below
			// as a network error.
			return accessor.execute(Constants.COST_PRICE_CHANGE_LOG_DETAIL, new Gson().toJson(requestData), Constants.HEADER, StockChangeGoodsListResult.class);
		}

		@Override
		protected void onPostExecute(StockChangeGoodsListResult result) {
			super.onPostExecute(result);
			// Drops the field reference first, so later gestures create a fresh task. If the
			// activity is finishing, no view is touched.
			stop();
			if (isFinishing()) {
				return;
			}
			// Ends the pull animation for every outcome, including the error branches.
			mListView.onRefreshComplete();
			if (result == null) {
				String msg = getString(R.string.net_error);
				ErrDialog dialog = new ErrDialog(StockChangeRecordsDetailListActivity.this, msg);
				dialog.show();
				return;

			}
			if ("success".equals(result.getReturnCode())) {
				// Only a first-page response clears old rows and refills the goods header, so
				// pull-down replaces the list while pull-up appends.
				if (currentPage == 1) {
					mList.clear();
					StockGoodsVo goodsVo = result.getGoods();
					if (goodsVo != null) {
						if (goodsVo.getFilePath() != null) {
							// The fixed suffix is appended to the stored file path to form the
							// image address passed to the loader.
							RetailApplication.imageLoader.displayImage(goodsVo.getFilePath() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", mGoodImagView, RetailApplication.options);
						}
						mGoodsNameTv.setText(goodsVo.getName() != null ? goodsVo.getName() : "");
						// For industry kind 101 the second line joins inner code, color and size
						// with three spaces, showing any null part as empty; otherwise it shows
						// the barcode.
						if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
							String inner = goodsVo.getInnercode() != null ? goodsVo.getInnercode() : "";
							String colorName = goodsVo.getColorName() != null ? goodsVo.getColorName() : "";
							String sizeName = goodsVo.getSizeName() != null ? goodsVo.getSizeName() : "";
							mBarCodeTv.setText(inner + "   " + colorName + "   " + sizeName);
						} else {
							mBarCodeTv.setText(goodsVo.getBarcode() != null ? goodsVo.getBarcode() : "");
						}
					}
					// If both bounds format to the same day, only that date is shown after the
					// label; otherwise the text is "start~end".
					if (DateUtil.timeToStrYMD_EN(startTime).equals(DateUtil.timeToStrYMD_EN(endTime))) {
						mGoodTimeTv.setText("时间：" + DateUtil.timeToStrYMD_EN(startTime));
					} else {
						mGoodTimeTv.setText("时间：" + DateUtil.timeToStrYMD_EN(startTime) + "~" + DateUtil.timeToStrYMD_EN(endTime));
					}
				}
				// Advances after any successful response, even an empty one, so the next pull-up
				// asks for the following page.
				currentPage++;
				List<StockChangeLogVo> list;
				// This task is started only when costPrice is true, so rows come from the detail
				// list.
				if(costPrice){
					list=result.getDetailList();
				}else{
					list=result.getStockChangeLogGoods();
				}
				
				// A non-empty page enables both pull directions for loading more. An empty page
				// leaves only pull-down, and when no rows exist at all a header view is set on the
				// list.
				if (list != null && list.size() > 0) {
					setFooterView(mListView);
					mListView.setMode(PullToRefreshBase.Mode.BOTH);
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}else{
					mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					if(mList.size() == 0){
						setHeaderView(mListView,62);
						mAdapter.notifyDataSetChanged();
					}
				}
			} else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
					mListView.onRefreshComplete();
				// For exception code CS_MSG_000019 a LoginAgainTask runs; on success the
				// cost-price request is issued again with the unchanged currentPage.
				LoginAgainTask.TokenResultListener tokenResultListerner = new LoginAgainTask.TokenResultListener() {

					@Override
					public void onSuccessDo() {
						stockGoodsChangeListTaskCostPrice= new StockGoodsChangeListTaskCostPrice();
						stockGoodsChangeListTaskCostPrice.execute();
					}
				};
				LoginAgainTask token = new LoginAgainTask(StockChangeRecordsDetailListActivity.this, tokenResultListerner);
				token.execute();
				return;
			} else {
				// Any other failure shows the exception code itself as the message, or the
				// network-error string when there is none.
				String msg = (result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error));
				ErrDialog dialog = new ErrDialog(StockChangeRecordsDetailListActivity.this, msg);
				dialog.show();
			}
		}

		/**
		 * Runs from onPostExecute, after this task has finished, so its effect is clearing the
		 * shared field.
		 */
		private void stop() {
			if (stockGoodsChangeListTaskCostPrice != null) {
				stockGoodsChangeListTaskCostPrice.cancel(true);
				stockGoodsChangeListTaskCostPrice = null;
			}
		}
	}

    /**
     * Loads stock-quantity changes for the shop, goods and range, paging by the lastTime cursor
     * instead of a page number.
     */
    private class StockGoodsChangeListTask extends AsyncTask<GetStockChangeGoodsDetailRequestData, Void, StockChangeGoodsListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsDetailListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected StockChangeGoodsListResult doInBackground(GetStockChangeGoodsDetailRequestData... params) {
            GetStockChangeGoodsDetailRequestData requestData = new GetStockChangeGoodsDetailRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            // lastTime is sent only when non-null; it is 1 for a first page and afterwards holds
            // the server's value.
            if (lastTime !=null ) {
                requestData.setLastTime(lastTime);
            }
            requestData.setShopId(mShopId);
            requestData.setGoodsId(mGoodsId);
            // This request uses setStarttime/setEndtime rather than the cost-price setters and
            // carries no page number.
            requestData.setStarttime(startTime);
            requestData.setEndtime(endTime);
            return accessor.execute(Constants.STOCK_CHANGE_LOG_DETAIL_SEARCH, new Gson().toJson(requestData), Constants.HEADER, StockChangeGoodsListResult.class);
        }

        @Override
        protected void onPostExecute(StockChangeGoodsListResult result) {
            super.onPostExecute(result);
            stop();
            if (isFinishing()) {
                return;
            }
            mListView.onRefreshComplete();
            if (result == null) {
                String msg = getString(R.string.net_error);
                ErrDialog dialog = new ErrDialog(StockChangeRecordsDetailListActivity.this, msg);
                dialog.show();
                return;

            }
            if ("success".equals(result.getReturnCode())) {
                // lastTime equal to 1 marks a first-page request. The null check guards the
                // unboxing in the comparison.
                if (lastTime !=null && lastTime ==1) {
                    mList.clear();
                    StockGoodsVo goodsVo = result.getGoods();
                    if (goodsVo != null) {
                        if (goodsVo.getFilePath() != null) {
                            RetailApplication.imageLoader.displayImage(goodsVo.getFilePath() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", mGoodImagView, RetailApplication.options);
                        }
                        mGoodsNameTv.setText(goodsVo.getName() != null ? goodsVo.getName() : "");
                        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                            String inner = goodsVo.getInnercode() != null ? goodsVo.getInnercode() : "";
                            String colorName = goodsVo.getColorName() != null ? goodsVo.getColorName() : "";
                            String sizeName = goodsVo.getSizeName() != null ? goodsVo.getSizeName() : "";
                            mBarCodeTv.setText(inner + "   " + colorName + "   " + sizeName);
                        } else {
                            mBarCodeTv.setText(goodsVo.getBarcode() != null ? goodsVo.getBarcode() : "");
                        }
                    }
                    if (DateUtil.timeToStrYMD_EN(startTime).equals(DateUtil.timeToStrYMD_EN(endTime))) {
                        mGoodTimeTv.setText("时间：" + DateUtil.timeToStrYMD_EN(startTime));
                    } else {
                        mGoodTimeTv.setText("时间：" + DateUtil.timeToStrYMD_EN(startTime) + "~" + DateUtil.timeToStrYMD_EN(endTime));
                    }
                }
                // Stores the server cursor for the next pull-up: a first request sends 1, and if
                // the response returns T the next page request sends T.
                lastTime = result.getLastTime();
                List<StockChangeLogVo> list;
                // This task is started only when costPrice is false, so rows come from
                // getStockChangeLogGoods.
                if(costPrice){
                    list=result.getDetailList();
                }else{
                    list=result.getStockChangeLogGoods();
                }

                if (list != null && list.size() > 0) {
                    setFooterView(mListView);
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }else{
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if(mList.size() == 0){
                        setHeaderView(mListView,62);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                mListView.onRefreshComplete();
                // Same re-login path as cost-price mode; on success a new stock task reruns with
                // the current lastTime.
                LoginAgainTask.TokenResultListener tokenResultListerner = new LoginAgainTask.TokenResultListener() {

                    @Override
                    public void onSuccessDo() {
                        mListTask = new StockGoodsChangeListTask();
                        mListTask.execute();
                    }
                };
                LoginAgainTask token = new LoginAgainTask(StockChangeRecordsDetailListActivity.this, tokenResultListerner);
                token.execute();
                return;
            } else {
                String msg = (result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error));
                ErrDialog dialog = new ErrDialog(StockChangeRecordsDetailListActivity.this, msg);
                dialog.show();
            }
        }

        /**
         * Clears mListTask; the task has already finished when this runs from onPostExecute.
         */
        private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }	
	
	
    /**
     * Renders mList directly, with item ids equal to positions; each row opens the detail screen
     * for its own item.
     */
    private class ChangeGoodsDetailAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            String str="";
            // Inflates and caches the row views once, then reuses them through the tag for
            // recycled rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.r_change_goods_list_item, parent, false);
                holder.waternum =  convertView.findViewById(R.id.r_s_l_i_waternum);
                holder.cashier =  convertView.findViewById(R.id.r_s_l_i_color);
                holder.goodnumname =  convertView.findViewById(R.id.r_s_l_i_num_name);
                holder.goodnum =  convertView.findViewById(R.id.r_s_l_i_num);
                holder.rl =  convertView.findViewById(R.id.r_s_l_i_rl);
                holder.goodTitle =  convertView.findViewById(R.id.r_s_l_i_tv); 
                holder.afterbalance =  convertView.findViewById(R.id.r_s_l_i_total);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final StockChangeLogVo item = mList.get(position);
            // These fields are set on every bind so a recycled row shows the current item's
            // values.
            holder.goodTitle.setVisibility(View.VISIBLE);
            holder.cashier.setText(item.getOpTime());
            if (costPrice) {
				holder.waternum.setText(item.getChangeType());
                holder.goodTitle.setText("变更后：");
                // Later cost price with the currency string and two decimals, e.g. 12.5 shows the
                // symbol followed by "12.50"; null shows empty.
                holder.afterbalance.setText(item.getLaterCostPrice() != null ? getString(R.string.ren_min_bi) + decimalFormatTwo.format(item.getLaterCostPrice()) : str);
			}else{
				holder.waternum.setText(item.getOperationType());
				holder.goodTitle.setText("变更后：");
				// Stock balance after the change, e.g. 10.250 shows "10.25"; null shows empty.
				holder.afterbalance.setText(item.getStockBalance() != null ? decimalFormat.format(item.getStockBalance()) : str);
			}
			if (costPrice) {
				holder.goodnumname.setVisibility(View.GONE);
				// A null price difference is treated as zero.
				BigDecimal difCostPrice = item.getDifCostPrice() != null ?item.getDifCostPrice(): BigDecimal.ZERO;
				// +浅红字体
				if (difCostPrice.compareTo(BigDecimal.ZERO) == 1) {
					// Positive difference: a plus sign, the currency string and two decimals in
					// red, e.g. 1.5 shows "+" then the symbol then "1.50".
					holder.goodnum.setText(decimalFormat.format(difCostPrice) != null ? "+"+ getString(R.string.ren_min_bi)+ decimalFormatTwo.format(difCostPrice) : str);
					holder.goodnum.setTextColor(getResources().getColor(R.color.standard_red));
				} else if (difCostPrice.compareTo(BigDecimal.ZERO) == -1) {
					// Negative difference: the minus is removed from the formatted number and
					// placed before the currency string, e.g. -3.2 shows "-" then the symbol then
					// "3.20", in green.
					holder.goodnum.setText(decimalFormat.format(difCostPrice) != null ? "-"+ getString(R.string.ren_min_bi)+ decimalFormatTwo.format(difCostPrice).replace("-", "") : str);
					holder.goodnum.setTextColor(getResources().getColor(R.color.standard_green));
				} else {
					// Zero difference shows the currency string with "0.00".
					holder.goodnum.setText(decimalFormatTwo.format(difCostPrice) != null ? getString(R.string.ren_min_bi)+ decimalFormatTwo.format(difCostPrice) : str);
				}
			}else{
				holder.goodnumname.setVisibility(View.VISIBLE);
				// A null adjustment is treated as zero.
				BigDecimal adjustNum = item.getAdjustNum() != null ?item.getAdjustNum(): BigDecimal.ZERO;
				// +浅红字体
				holder.goodnumname.setText("数量：");
				// Default text covers zero and negatives, e.g. -2 shows "-2". A positive value is
				// rewritten with a plus in red, e.g. 5 shows "+5"; negatives only change color, to
				// green.
				holder.goodnum.setText(decimalFormat.format(adjustNum));
				if (adjustNum.compareTo(BigDecimal.ZERO) == 1) {
					holder.goodnum.setText(decimalFormat.format(adjustNum) != null ? "+"+ decimalFormat.format(adjustNum) : str);
					holder.goodnum.setTextColor(getResources().getColor(R.color.standard_red));
				} else if (adjustNum.compareTo(BigDecimal.ZERO) == -1) {
					holder.goodnum.setTextColor(getResources().getColor(R.color.standard_green));
				}
			}
			// A new listener is set on each bind and captures this row's item, so a recycled row
			// opens the item it currently shows.
			holder.rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(StockChangeRecordsDetailListActivity.this,
							StockChangeRecordsDetailItemActivity.class);
					intent.putExtra("intet_salesswap_barcode", mBarCode);
					if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
						intent.putExtra("intet_salesswap_color",mColor);
						intent.putExtra("intet_salesswap_size",mSize);
					}
					intent.putExtra("intet_salesswap_goodsname",mGoodsName);
					intent.putExtra("cost_price", costPrice);
					Bundle bundle = new Bundle();
					// The row's record travels as a Serializable extra alongside the barcode,
					// name, mode flag and, for kind 101, color and size.
					bundle.putSerializable("item", item);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
            return convertView;
        }
        
		/**
		 * Row views looked up once per inflated row and stored as its tag.
		 */
		class ViewHolder {
			TextView waternum;
			TextView cashier;
			TextView goodnumname;
			TextView goodnum;
			RelativeLayout rl;
			TextView goodTitle;
			TextView afterbalance;
		}
    }
}
