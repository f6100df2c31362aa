/*
 * Shows a paged, pull-to-refresh list of stock balance records for one shop and date range, with
 * keyword search, barcode scanning, category filtering and export. Filters arrive as intent extras
 * in onCreate. New searches, scan results and category picks reset mCurrentPage to 1 and call
 * setRefreshing on the list, whose pull listeners read the current keyword and call
 * getStockGoodsChangeList. That method posts the filters and appends each returned page to mList,
 * which BalanceGoodsAdapter renders. When the login result's industry kind is 101, a typed-code
 * search view replaces the plain search view, and rows show inner code, color and size instead of
 * barcode.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.GoodsCategoryListAdapter;
import com.ralsalor.retail.member.async.GetCategoryListTask;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.report.WarehouseInventory;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.StockGoodsBalanceResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.SearchTypeView;
import com.ralsalor.retail.member.util.SearchView;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存余额列表Activity
 * 
 */
public class StockBalanceRecordsListActivity extends TitleActivity implements View.OnClickListener,
								GetCategoryListTask.CategoryResultInterface{

	private String mShopId;
	private String mShopEntityId;
	private String mStartTime;
	private String mEndTime;
	private String mKeyWord;
	private String mCategoryId;
	private List<WarehouseInventory> mList;
	private AccessorService accessorService;
	private PullToRefreshListView mListView;
	/**
	 * Sent as currPage. It starts at 1, goes back to 1 for every new search, and rises by one
	 * after each non-empty page, so a pull-up always asks for the page after the last one loaded.
	 */
	private int mCurrentPage=1;
	private ImageButton mSanCode;
	private ImageButton mExport;
	private String mCode;
	private SearchTypeView mSearchTypeView;
	/**
	 * The index of each label fixes the searchType code in getStockGoodsChangeList: index 2 gives
	 * 1, index 1 gives 2, index 0 gives 3 and index 3 gives 4. The labels are copied into list for
	 * the search type view.
	 */
	private final String[] innerCodeName = {"款号","条形码","店内码","拼音码"};
	private  ArrayList<String> list=new ArrayList<String>();
	/**
	 * Sent as searchType to both the list request and export. It defaults to 1 and changes only
	 * when the search type view's label equals one of the innerCodeName entries.
	 */
	private Integer mCodeType = 1;
	/**
	 * 品类集合
	 */
	private ArrayList<CategoryVo> categorys;
	/**
	 * 品类列表Adapter
	 */
	private GoodsCategoryListAdapter mGoodsCategoryListAdapter;
	/**
	 * 品类响应Task
	 */
	private GetCategoryListTask mCategoryTask;

	private BalanceGoodsAdapter mAdapter;

	/**
	 * 高级搜索控件
	 */
	private SearchView mSearchView;
	/**
	 * Read with a default of 1 and only forwarded to the export screen.
	 */
	private Short mShopType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_balance_records_list_activity);

		mShopId = getIntent().getStringExtra("intent_list_shopid");
		mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
		// Date strings; every request and outgoing intent converts them with
		// CommonUtils.String2mill, flag 0 for the start and flag 1 for the end.
		mStartTime = getIntent().getStringExtra("intent_list_datefrom");
		mEndTime = getIntent().getStringExtra("intent_list_dateto");
		mKeyWord = getIntent().getStringExtra("intent_list_keyword");
		mCategoryId = getIntent().getStringExtra("intent_list_findtype");
		mShopType = getIntent().getShortExtra("mShopType", (short)1);
		list.addAll(Arrays.asList(innerCodeName));
		// Only under industry kind 101 does the code-type label come from the intent; otherwise
		// mCode stays unset until the first load copies it from the search type view.
		if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101)
		{
			mCode = getIntent().getStringExtra("intent_list_type");

		}
		// findView must run before addListener, because the listeners attach to the views that
		// findView looks up.
		findView();
		addListener();
		rightFilterView();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking, paired with the call in onPause.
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
	}

	private void findView(){
		setTitleRes(R.string.report_stock_balance);
		showBackbtn();
		mListView = (PullToRefreshListView) findViewById(R.id.r_s_b_lv);

		mSearchView = (SearchView) findViewById(R.id.r_s_b_lv_search);
		// Caps typed or scanned keywords at 50 characters.
		mSearchView.getSearchInput().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(50)});
		mSanCode = (ImageButton) findViewById(R.id.r_s_b_lv_scan_code);
		mExport = (ImageButton) findViewById(R.id.r_s_b_lv_export);
		mSearchTypeView=(SearchTypeView) findViewById(R.id.r_s_b_lv_innercode_search);
		// Industry kind 101 hides the plain search view and shows the typed-code view, preset with
		// the intent's code label and keyword.
		if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
			mSearchView.setVisibility(View.GONE);
			mSearchTypeView.getCodeSearch().setText(mCode);
			mSearchTypeView.setSearchTypeDate(this, mCode,list);
			mSearchTypeView.setVisibility(View.VISIBLE);
			mSearchTypeView.getSearchInput().setText(mKeyWord);
		}else{
			mSearchView.getSearchInput().setHint(R.string.bar_code);
			mSearchView.getSearchInput().setText(mKeyWord);
		}

		// Starts the first load as a pull-down refresh from page 1.
		search();

		mList = new ArrayList<WarehouseInventory>();
		mAdapter = new BalanceGoodsAdapter();
		mListView.setAdapter(mAdapter);

	}

	private void addListener(){
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(StockBalanceRecordsListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Restarting at page 1 makes success() clear mList before adding rows, so a
				// pull-down replaces the list instead of appending to it.
				mCurrentPage = 1;
				if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
					mKeyWord=mSearchTypeView.getContent();
				}else{
					mKeyWord=mSearchView.getContent();
				}
				getStockGoodsChangeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(StockBalanceRecordsListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
					mKeyWord=mSearchTypeView.getContent();
				}else{
					mKeyWord=mSearchView.getContent();
				}
				getStockGoodsChangeList();
			}
		});

		mSearchView.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//下拉刷新
				mCurrentPage = 1;
				mKeyWord = mSearchView.getContent();
				// Switching the mode to pull-from-start before setRefreshing makes this refresh a
				// pull-down, which resets paging.
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
		});
		mSearchView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent openCameraIntent = new Intent();
				openCameraIntent.setClass(StockBalanceRecordsListActivity.this, MipcaActivityCapture.class);
				openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 130 is the one onActivityResult handles. All three scan buttons use
				// it, so any of them leads to the same keyword update.
				startActivityForResult(openCameraIntent, 130);
			}
		});

		mSearchTypeView.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//下拉刷新
				mCurrentPage = 1;
				mKeyWord = mSearchTypeView.getContent();
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
		});
		mSearchTypeView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent openCameraIntent = new Intent();
				openCameraIntent.setClass(StockBalanceRecordsListActivity.this, MipcaActivityCapture.class);
				openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(openCameraIntent, 130);
			}
		});
		mSanCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent();
				openCameraIntent.setClass(StockBalanceRecordsListActivity.this, MipcaActivityCapture.class);
				openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(openCameraIntent, 130);
			}
		});
		mExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StockBalanceRecordsListActivity.this, ReportExportActivity.class);
				intent.putExtra("intent_export_shopid", mShopId);
				intent.putExtra("intent_list_shop_entityid", mShopEntityId);
				// Export type 17 and both times are passed in milliseconds, whereas the list
				// request sends the times in seconds.
				intent.putExtra("intent_export_type", 17);
				intent.putExtra("intent_export_key", mKeyWord);
				intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
				intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
				intent.putExtra("categoryId", mCategoryId);
				intent.putExtra("ShopType", mShopType);
				intent.putExtra("searchType", mCodeType);
				startActivity(intent);
			}
		});

	}
	 /**
     * 获取商品品类数据
     */
    private void getCategoryList() {
        // Runs the category fetch in the background; the result comes back through
        // getCategoryListSuccess or getCategoryListFail on this activity.
        mCategoryTask = new GetCategoryListTask(mShopId, this,this);
        mCategoryTask.execute(new GetOrderDataRequestData[] {});
    }
	/**
	 * 初始化品类筛选
	 */
	private void rightFilterView() {
		if(widgetRightFilterView!=null){
			widgetRightFilterView.setVisibility(View.VISIBLE);
			// 品类选择
			widgetRightFilterView.getmViewImage().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Categories load on the first tap only; getCategoryListSuccess opens the menu
					// once they arrive, and later taps just toggle it.
					if(categorys==null||categorys.size()==0){
						getCategoryList();
					}else{
						widgetRightFilterView.toggle();
					}
				}
			});
			widgetRightFilterView.getBtnRest().setVisibility(View.GONE);
			widgetRightFilterView.getBtnSure().setVisibility(View.GONE);
			// 品类点击
			widgetRightFilterView.initView(-1,new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes categorys, which holds a prepended entry with an empty id
					// at 0, so picking it sends an empty categoryId. An entry named "未分类" sends
					// "0" instead of its own id.
					mCategoryId=categorys.get(position).getCategoryId();
					if("未分类".equals(categorys.get(position).getName())){
						mCategoryId="0";
					}
					widgetRightFilterView.closeMenu();
					// Page reset before refreshing so the filtered results replace the current
					// rows.
					mCurrentPage = 1;
					mListView.setRefreshing();
				}
			});
			widgetRightFilterView.getTxtTitleLeft().setVisibility(View.VISIBLE);
			if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
				widgetRightFilterView.getTxtTitleLeft().setText("中品类");
				widgetRightFilterView.setTitleTxt("品类");
			}else{
				widgetRightFilterView.getTxtTitleLeft().setText("商品分类");
			}
			widgetRightFilterView.getAddListView().setVisibility(View.VISIBLE);
			widgetRightFilterView.setTitleBtnVisible(false);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		switch (requestCode) {
			//扫一扫返回赋值
			case 130:
				if (resultCode == RESULT_OK) {
					// The scanned text in the "result" extra becomes the keyword and is shown in
					// whichever search view is visible before reloading from page 1.
					mKeyWord = data.getExtras().getString("result");
					if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
						mSearchTypeView.getSearchInput().setText(mKeyWord);
					}else{
						mSearchView.getSearchInput().setText(mKeyWord);
					}

					search();
				}
				break;
		}
	}

	/**
	 * Shared entry point for a fresh query: page 1, pull-down mode, then refresh.
	 */
	private void search() {
		mCurrentPage = 1;
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setRefreshing();
	}
	/*
	 * 加载库存余额商品列表
	 */
	private void getStockGoodsChangeList() {
		// The label is read from the search type view on every load, in both industry modes. A
		// label that matches no entry leaves the previous mCodeType in place.
		String tempName=mSearchTypeView.getmCode();
		mCode=tempName;
		if(innerCodeName[2].equals(tempName)){
			mCodeType = 1;
		}else if(innerCodeName[1].equals(tempName)){
			mCodeType = 2;
		}else if(innerCodeName[0].equals(tempName)){
			mCodeType = 3;
		}else if(innerCodeName[3].equals(tempName)){
			mCodeType = 4;
		}
		accessorService = new AccessorService(StockBalanceRecordsListActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", mShopId);
		params.put("currPage", mCurrentPage);
		params.put("searchType", mCodeType);
		params.put("keyWord", mKeyWord);
		params.put("categoryId", mCategoryId);
		// String2mill yields milliseconds and the request wants seconds, so 1,700,000,000,000 ms
		// is sent as 1,700,000,000.
		params.put("startTime", CommonUtils.String2mill(mStartTime,0)/1000L);
		params.put("endTime", CommonUtils.String2mill(mEndTime,1)/1000L);
		RequstModel<Map<String, Object>> model = new RequstModel<Map<String, Object>>(params);
		model.setUrl(Constants.STOCK_BALANCE_GOODS_LIST);
		accessorService.serverResponseHaPost(model, new ServerResponseHandler(StockBalanceRecordsListActivity.this,
				StockGoodsBalanceResult.class, true, 1) {
			@Override
			public void failure(String errorEvent, int errorType) {
				mListView.onRefreshComplete();
				// This event code sends the same request again with unchanged parameters, a cancel
				// event stops the HTTP client, and any other error shows a dialog unless the
				// activity is finishing.
				if ("CS_MSG_000019".equals(errorEvent)) {
					getStockGoodsChangeList();
				}	else if ("CANCEL_REQUSET".equals(errorEvent)) {
					accessorService.stopAsyncHttpClient();
				} else {
					if (!isFinishing()) {
						ErrDialog mErrDialog = new ErrDialog(StockBalanceRecordsListActivity.this, errorEvent, 1);
						mErrDialog.show();
					}
				}
			}

			@Override
			public void success(Object result) {
				// The refresh indicator is stopped first on both outcomes so the list can be
				// pulled again.
				mListView.onRefreshComplete();
				// Page 1 means a new query, so old rows are dropped before the new ones arrive.
				if (mCurrentPage ==1){
					mList.clear();
				}
				StockGoodsBalanceResult respondResult = (StockGoodsBalanceResult) result;
				if (respondResult != null){
					List<WarehouseInventory> tempList = respondResult.getWarehouseInventoryList();
					if (tempList != null && tempList.size() > 0){
						setFooterView(mListView);
						// After page 1 loads, mCurrentPage becomes 2, so the next pull-up requests
						// page 2.
						mCurrentPage ++;
						mList.addAll(tempList);
						// BOTH enables pull-up to fetch further pages while pages keep returning
						// rows.
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						mAdapter.notifyDataSetChanged();
					} else {
						// An empty page turns pull-up off. If the list is empty overall, a header
						// view is set with 0 under industry kind 101 and 88 otherwise.
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (mList.size() == 0) {
							if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
								setHeaderView(mListView,0);
							}else{
								setHeaderView(mListView,88);
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}
	/**
	 * Reads mList directly, so every change to mList must be followed by notifyDataSetChanged,
	 * which success() does.
	 */
	private class BalanceGoodsAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			return mList.size();
		}

		@Override
		public WarehouseInventory getItem(int position) {
			return mList.get(position);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are recycled through the ViewHolder kept in the tag, so the lookups happen
			// only when a row view is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.r_balance_goods_list_item, parent, false);
				holder.goodname = (TextView) convertView.findViewById(R.id.r_s_b_i_good_name);
				holder.code = (TextView) convertView.findViewById(R.id.r_s_b_i_code);
				holder.money = (TextView) convertView.findViewById(R.id.r_s_b_i_money);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.r_s_b_i_rl);
				holder.number = (TextView) convertView.findViewById(R.id.r_s_b_i_num);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final WarehouseInventory item = mList.get(position);
			holder.goodname.setText(item.getGoodsName());

			if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
				String itemCode;
				// Inner codes longer than 20 characters are cut: a 25-character code shows its
				// first 20 characters plus "...".
				if(item.getInnerCode().length()>20){
					itemCode=item.getInnerCode().substring(0,20)+"...";
				}else{
					itemCode=item.getInnerCode();
				}
				holder.code.setText(itemCode+"     "+item.getColorName()+"     "+item.getSizeName());
			}else{
				holder.code.setText(item.getBarCode());
			}
			// Amount shown with exactly two decimals, e.g. 12.5 becomes "¥12.50". A null amount
			// shows "¥0.00".
			DecimalFormat df = new DecimalFormat("#0.00");
			if (item.getStockAmount() != null) {
				holder.money.setText("¥"+df.format(item.getStockAmount()));
			}else{
				holder.money.setText("¥0.00");
			}
			// Quantity shown with up to three decimals and no trailing zeros, e.g. 3.0 becomes "3"
			// and 2.5 stays "2.5". A null quantity shows "0".
			DecimalFormat df2 = new DecimalFormat("#.###");
			if (item.getStockNum() != null) {
				holder.number.setText(df2.format(item.getStockNum()));
			}else{
				holder.number.setText("0");
			}
			// The listener is set again on every bind and captures this position's item, so a
			// recycled row opens the detail for the goods it now shows.
			holder.rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(StockBalanceRecordsListActivity.this, StockBalanceRecordsDetailActivity.class);
					intent.putExtra("shopId", mShopId);
					intent.putExtra("intent_present_goodsid", item.getGoodsId());
					intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
					intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public long getItemId(int id) {
			// Row id is simply the position.
			return id;
		}
		class ViewHolder {
			TextView goodname;
			TextView code;
			TextView money;
			TextView number;
			RelativeLayout rl;
		}
	}

	/**
	 * 品类列表响应成功
	 * @param result
	 */
	@Override
	public void getCategoryListSuccess(CategoryBo result) {
		if (result != null){
			if (isFinishing()) {
				return;
			}
			// Only a return code equal to "success" counts as success; anything else shows the
			// exception message, or the network error string when there is none.
			if (result.getReturnCode() != null && result.getReturnCode().equals("success")) {
				// 成功
				if (result.getCategoryList() != null) {
					categorys = result.getCategoryList();
					if (categorys == null) {
						categorys = new ArrayList<CategoryVo>();
					}
					// The prepended entry with an empty id sits at position 0, so choosing it in
					// the item click handler clears the category filter.
					CategoryVo vo = new CategoryVo();
					vo.setCategoryId("");
					vo.setName("全部");
					categorys.add(0, vo);
				}
			} else { // 失败则弹框
				String errMsg;
				if (result.getExceptionMsg() != null) {
					errMsg = result.getExceptionMsg();
				} else {
					errMsg = getString(R.string.net_error);
				}
				ErrDialog mErrDialog = new ErrDialog(this, errMsg);
				mErrDialog.show();
			}
			// The adapter is rebuilt and the menu toggled even after a failed response. categorys
			// then keeps its previous value, and if it is still null or empty, the next tap
			// fetches again.
			mGoodsCategoryListAdapter = new GoodsCategoryListAdapter(this, categorys);
			widgetRightFilterView.setAdapter(mGoodsCategoryListAdapter);
			mGoodsCategoryListAdapter.notifyDataSetChanged();
			widgetRightFilterView.toggle();
		}
	}

	/**
	 * 品类列表响应失败
	 */
	@Override
	public void getCategoryListFail() {
		// A failed category fetch only shows a dialog; categorys stays unchanged, so the next tap
		// retries.
		ErrDialog mErrDialog = new ErrDialog(this, getString(R.string.net_error));
		mErrDialog.show();
	}

}
