/*
 * Lets the user pick several goods from a paged, searchable list and hand them back to the calling
 * screen. onCreate reads intent extras that shape the server query, then starts a pull-to-refresh
 * that calls getResult. Loaded rows build up in searchGoodsVoList, and a parallel
 * goodsSelectStatus array of checked flags is shared with GoodsListBatchAdapter. Text search, a
 * camera scan (request 300), a hardware code reader and the category drawer filled by
 * getCategoryList each reset the other filters and reload from the first page. The title-right
 * button collects checked rows through getGoods and then starts another screen, returns them with
 * result code 200, or first checks them on the server when fromAccountGoods is set.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.GoodsListBatchAdapter;
import com.ralsalor.retail.app.manage.adapter.GoodsSortListForMenuAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.CheckGoodsVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectGoodsListBatchActivity extends TitleActivity implements
		OnClickListener, OnItemClickListener, OnKeyCodeReadListener,GoodsListBatchAdapter.ChangeTitleListener {
	private CodeReader codeReader;
	private PullToRefreshListView goodsListView;
	private ListView sortList;
	private GoodsListBatchAdapter adapter;
	private GoodsSortListForMenuAdapter categoryAdapter;
	private ArrayList<CategoryVo> categorys;
	private String barCode;
	private String searchCode;
	private SearchView mSearchView;
	private String categoryId;
	private boolean isScan;
	private boolean isFromSingle;
	/**
	 * Paging cursor for getResult: null asks for the first page and makes onSuccess clear the
	 * list; after each non-empty page it takes the response's createTime, so the next pull-up
	 * continues from there.
	 */
	private Long createTime = null;
	/**
	 * Every row loaded across all pages, in display order; index i here always pairs with
	 * goodsSelectStatus[i].
	 */
	private List<GoodsVo> searchGoodsVoList = new ArrayList<GoodsVo>();
	private MenuDrawer mMenu;
	private AsyncHttpPost asyncHttpPost1;
	/**
	 * Reused for both the category load and the invalid-goods check, so onDestroy can only cancel
	 * whichever of the two was started last.
	 */
	private AsyncHttpPost asyncHttpPost2;
	/**
	 * Checked goods gathered by getGoods when the title-right button is pressed; this is what goes
	 * into the result intent.
	 */
	private ArrayList<GoodsVo> goodsVos = new ArrayList<GoodsVo>();
	/**
	 * Goods ids in the same order as goodsVos; getGoods clears and refills it.
	 */
	private ArrayList<String> goodIds;
	/**
	 * When true, getResult adds validTypeList to the query.
	 */
	private Boolean flag;
	private String isReturn;
	private String supplyId;
	private Boolean checkFlg;
	private Boolean shareFlg;
	private String inShopId;
	private List<String> validTypeList;
	private View rightView;
	/**
	 * Kept across calls until a successful list response sets it back to null, so a failed request
	 * is retried with the same token.
	 */
	private String token;
	private int isTakeStock;
	private Boolean isMicorGoods;
	private Boolean isStockGoods;
	private Boolean getStockFlg;
	private Boolean addGoodsFlg;
	private String warehouseId;
	/**
	 * One checked flag per loaded row. A reload replaces it with a fresh array, and a further page
	 * grows it with Arrays.copyOf, so earlier choices survive and new rows start unchecked; the
	 * adapter gets each new array through refreshData.
	 */
	private boolean[] goodsSelectStatus;
	private boolean fromAccountGoods = false;//从调整库存来的，判断一次可以选择商品的最大数量
	/**
	 * Number of goods the caller already holds; that number plus the new selection may not exceed
	 * 20.
	 */
	private int accountGoodsSize;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_goods_list_batch);
		setTitleRes(R.string.Choose_goods);
		showBackbtn();
		// Must run before sortList is used below, because getRightView is where sortList gets
		// assigned.
		rightFilterView();
		codeReader = new CodeReader(this, this);
		categorys = new ArrayList<CategoryVo>();
		categoryAdapter = new GoodsSortListForMenuAdapter(this, categorys);
		sortList.setAdapter(categoryAdapter);
		addFooter(sortList, true);

		// Holds "1" and "4" always, and "2" only when the iscostprice extra is false; it is sent
		// only when flag is set.
		validTypeList=new ArrayList<String>();
		validTypeList.add("1");
		if(!getIntent().getBooleanExtra("iscostprice",false)){
			validTypeList.add("2");
		}
		validTypeList.add("4");
		flag=getIntent().getBooleanExtra("flag",false);
		isReturn = getIntent().getStringExtra("isReturn");
		supplyId = getIntent().getStringExtra("supplyId");
		inShopId=getIntent().getStringExtra("inShopId");
		checkFlg=getIntent().getBooleanExtra("checkFlg",false);
		shareFlg=getIntent().getBooleanExtra("shareFlg",false);
		isFromSingle = getIntent().getBooleanExtra("isFromSingle",false);
		isMicorGoods=getIntent().getBooleanExtra("isMicorGoods",false);
		isStockGoods=getIntent().getBooleanExtra("isStockGoods",false);
		getStockFlg=getIntent().getBooleanExtra("getStockFlg",false);
		addGoodsFlg=getIntent().getBooleanExtra("addGoodsFlg",false);
		warehouseId=getIntent().getStringExtra("warehouseId");
		fromAccountGoods = getIntent().getBooleanExtra("fromAccountGoods",false);
		accountGoodsSize = getIntent().getIntExtra("AccountGoodsSize",0);
		mSearchView = (SearchView) this.findViewById(R.id.searchView);
		mSearchView.getSearchInput().setHint(R.string.bar_code);
		mSearchView.getSearchInput().setFilters(
				new InputFilter[] { new LengthFilter(50) });
		goodIds = new ArrayList<String>();
		//初始化数组
		goodsSelectStatus = new boolean[searchGoodsVoList.size()];
		selectAll(false);
		adapter = new GoodsListBatchAdapter(this, searchGoodsVoList,goodsSelectStatus,isMicorGoods);
		goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
		goodsListView.getRefreshableView().setFooterDividersEnabled(false);
		goodsListView.setAdapter(adapter);
		goodsListView.setMode(Mode.PULL_FROM_START);
		new ListAddFooterItem(this,goodsListView.getRefreshableView());
		goodsListView.setOnItemClickListener(this);
		findViewById(R.id.not).setVisibility(View.VISIBLE);
		findViewById(R.id.not).setOnClickListener(this);
		findViewById(R.id.all).setVisibility(View.VISIBLE);
		findViewById(R.id.all).setOnClickListener(this);
		findViewById(R.id.title_right).setOnClickListener(this);
		// Repeats the caller's last search so the first refresh shows the same rows the caller was
		// showing.
		if (isFromSingle) {
			barCode = getIntent().getStringExtra("barCode");
			searchCode = getIntent().getStringExtra("searchCode");
			categoryId = getIntent().getStringExtra("categoryId");
			isScan = getIntent().getBooleanExtra("isScan", false);
			goodsListView.setRefreshing();
		}
		sortList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A category pick clears the text and barcode search, so only categoryId filters
				// the next query; the prepended entry carries a null id and so falls back to
				// searchType 1.
				widgetRightFilterView.dohide();
				mSearchView.getSearchInput().setText("");
				barCode = null;
				searchCode = null;
				isScan = false;
				categoryId = categorys.get(position).getCategoryId();
				goodsListView.setMode(Mode.PULL_FROM_START);
				goodsListView.setRefreshing();
			}

		});
		
		// A typed search drops the category filter and forces the searchCode parameter rather than
		// barCode.
		mSearchView.setRightClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchCode = mSearchView.getContent();
				categoryId = null;
				isScan = false;
				goodsListView.setMode(Mode.PULL_FROM_START);
				goodsListView.setRefreshing();
			}
		});
		mSearchView.setLeftClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SelectGoodsListBatchActivity.this,
						MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Opens the camera scanner; its text comes back in onActivityResult under request
				// 300.
				startActivityForResult(intent, 300);
			}
		});
		mLeft.setFocusable(true);
		mLeft.setFocusableInTouchMode(true);
		mLeft.requestFocus();
		mLeft.requestFocusFromTouch();
		
		goodsListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						SelectGoodsListBatchActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down resets the cursor so getResult fetches the first page and replaces the
				// list.
				createTime=null;
				getResult(isScan);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						SelectGoodsListBatchActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-up keeps createTime, so the returned page is appended to the rows already
				// loaded.
				getResult(isScan);
			}
		});
		// Initial load with no filters unless the isFromSingle extras were applied above.
		goodsListView.setRefreshing();
		getCategoryList();
	}

	/**
	 * Builds the category panel and, only when widgetRightFilterView exists, installs and shows it
	 * with its bottom buttons hidden.
	 */
	private void rightFilterView() {
		rightView = getRightView();
		if (widgetRightFilterView != null) {
			widgetRightFilterView.addAndShow(rightView);
			widgetRightFilterView.setTitleTxt("分类");
			widgetRightFilterView.getmViewImage().setImageResource(com.ralsalor.retail.member.R.drawable.ico_type_category);
			widgetRightFilterView.getmBottomBtnLayout().setVisibility(View.GONE);
			widgetRightFilterView.setVisibility(View.VISIBLE);
		}
	}

	private View getRightView() {
		View rightView = getLayoutInflater().inflate(
				R.layout.activity_goods_sort_menu, null);
		rightView.setBackgroundColor(Color.parseColor("#f7ffffff"));
		rightView.setPadding(0, 0, 0, 0);
		// sortList is assigned only here, which is why onCreate calls rightFilterView before
		// configuring the list.
		sortList = (ListView) rightView.findViewById(com.ralsalor.retail.member.R.id.goods_sort_list);
		sortList.setDivider(null);
		sortList.setDividerHeight(0);
		rightView.findViewById(R.id.fenlei).setVisibility(View.GONE);
		rightView.findViewById(R.id.line_Long).setVisibility(View.GONE);
		return rightView;
	}

	/**
	 * Sets every loaded row's flag; callers must call notifyDataSetChanged to redraw the
	 * checkboxes.
	 */
	private void selectAll(boolean flg){
		for(int i = 0;i<goodsSelectStatus.length;i++)
				goodsSelectStatus[i]=flg;
	}

	/**
	 * Sends goodIds to the server, which reports whether any of them exist as invalid. On a
	 * positive report it shows an error and stays open; otherwise it returns goodsVos and goodIds
	 * with code 200 and finishes. getGoods must have filled both lists first. A null result or a
	 * failure leaves the screen as it is.
	 */
	private void isExistInvalidGoods(){
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(Constants.CHECK_GOODSHANDLE);
		try {
			// The ids are serialized with Gson and reparsed into a JSONArray; if parsing throws,
			// the request goes out without goodsIds.
			parameter.setParam("goodsIds",new JSONArray(new Gson().toJson(goodIds)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		asyncHttpPost2 = new AsyncHttpPost(this, parameter,
				CheckGoodsVo.class, false, new RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				if (null != result) {
					CheckGoodsVo checkGoodsVo = (CheckGoodsVo) result;
					if (checkGoodsVo != null && checkGoodsVo.isExist()) {
						new ErrDialog(SelectGoodsListBatchActivity.this,
								getString(com.ralsalor.retail.member.R.string.choos_invalid_goods))
								.show();
					} else {
						Intent intent=new Intent();
						intent.putExtra("goodsListBatch",goodsVos);
						intent.putExtra("goodsIdListBatch",goodIds);
						setResult(200,intent);
						finish();
					}
				}
			}

			@Override
			public void onFail(Exception error) {
			}

		});
		asyncHttpPost2.execute();
	}

	/**
	 * Returns true as soon as one loaded row is checked; onItemClick uses it to decide whether to
	 * stay in save mode.
	 */
	private boolean getCheck(){
		for(int i=0;i<goodsSelectStatus.length;i++)
			if(goodsSelectStatus[i])
				return true;
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (asyncHttpPost1 != null) {
			asyncHttpPost1.cancel();
		}
		if (asyncHttpPost2 != null) {
			asyncHttpPost2.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.not:
				// Unchecking everything also returns the title to its back-button state.
				selectAll(false);
				adapter.notifyDataSetChanged();
				showBackbtn();
				break;
			case R.id.all:
				selectAll(true);
				adapter.notifyDataSetChanged();
				// Switches to save mode when there are rows to pick.
				if(goodsSelectStatus !=null&&goodsSelectStatus.length!=0){
					change2saveMode();
				}
				break;
			case R.id.title_right:
				// getGoods also refills goodIds, which every branch below sends along.
				goodsVos = (ArrayList) getGoods();
				int size = goodsVos.size();
				// With nothing checked, this button serves the category menu instead: it reloads
				// categories if none were loaded, otherwise it toggles mMenu when that has been
				// set.
				if (0 == size) {
					if(categorys==null||categorys.size()==0){
						getCategoryList();
					}else{
						if (null != mMenu)
							mMenu.toggleMenu();
					}
				} else {
					// This path starts the activity whose action comes from the "class" extra,
					// passes target (default 1), and does not finish this screen.
					if(isMicorGoods){
						Intent intent = new Intent();
						intent.setAction(getIntent().getStringExtra("class"));
						intent.putExtra("goodsListBatch", goodsVos);
						intent.putExtra("goodsIdListBatch",goodIds);
						intent.putExtra("target", getIntent().getIntExtra("target",1));
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}else{
						// Above 200 goods the selection is refused; the login's industry kind
						// picks which of two messages is shown.
						if (size > 200) {
							new ErrDialog(this, LoginInfoHelper.getInstance()
									.getLoginResult().getIndustryKind().intValue() == 101 ?
									getString(R.string.adjustment_style_exceed) : getString(R.string.adjustment_goods_exceed)).show();
							break;
						}
						// Worked example: accountGoodsSize 15 plus 6 newly checked gives 21, which
						// exceeds 20 and is refused.
						if (fromAccountGoods && goodsVos != null && (accountGoodsSize + goodsVos.size()) > 20) {
							new ErrDialog(this, getString(R.string.error_account_goods_num_limit)).show();
							break;
						}
						// Each checked row is checked locally first; an upDownStatus of 2, or a
						// type of 2, 3, 4 or 6, stops with the invalid-goods message before any
						// request is sent.
						if(fromAccountGoods){
							for(int i=0;i<searchGoodsVoList.size();i++){
								if(goodsSelectStatus[i]){
									if(searchGoodsVoList.get(i).getUpDownStatus()!=null&&searchGoodsVoList.get(i).getUpDownStatus()==2){
										new ErrDialog(this,
											getString(com.ralsalor.retail.member.R.string.choos_invalid_goods))
											.show();
										return;
									}
									if(searchGoodsVoList.get(i).getType()!=null&&
										(searchGoodsVoList.get(i).getType()==2||searchGoodsVoList.get(i).getType()==3
										||searchGoodsVoList.get(i).getType()==4||searchGoodsVoList.get(i).getType()==6)){
										new ErrDialog(this,
											getString(com.ralsalor.retail.member.R.string.choos_invalid_goods))
											.show();
										return;
									}
								}
							}
							isExistInvalidGoods();
						}else{
							// Plain selection: returns the goods and ids with result code 200 and
							// closes.
							Intent intent=new Intent();
							intent.putExtra("goodsListBatch",goodsVos);
							intent.putExtra("goodsIdListBatch",goodIds);
							setResult(200,intent);
							finish();
						}
					}
				}
				break;

			default:
				break;
		}
	}
	
	/**
	 * Walks the loaded rows in order and returns those whose flag is set. goodIds is cleared first
	 * so repeated presses do not pile up duplicate ids.
	 */
	private List<GoodsVo> getGoods(){
		List<GoodsVo> goodsVos=new ArrayList<GoodsVo>();
		goodIds.clear();
		for(int i=0;i<searchGoodsVoList.size();i++){
			if(goodsSelectStatus[i]){
				goodsVos.add(searchGoodsVoList.get(i));
				goodIds.add(searchGoodsVoList.get(i).getGoodsId());
			}
		}
		return goodsVos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Flips the row's checkbox view directly; if the row has no checkbox, nothing is toggled.
		CheckBox checkBox=(CheckBox) view.findViewById(R.id.good_checkbox);	
		if(checkBox!=null){
			checkBox.setChecked(!checkBox.isChecked());			
		}		
		if(goodsSelectStatus.length<position){
			return;
		}
		// Stays in save mode while this row is checked or any other flag is set; only when nothing
		// remains checked does the back button return.
		if(checkBox==null||checkBox.isChecked()||getCheck()){
			if(isMicorGoods){
				change2saveMode();
			}else{
				change2saveMode();
			}
		}else{
			showBackbtn();
		}
	}

	/**
	 * Builds the list query from the current filters and the paging cursor, posts it, and merges
	 * the reply into searchGoodsVoList and goodsSelectStatus. The isScan argument decides whether
	 * barCode or searchCode is sent.
	 */
	private void getResult(boolean isScan) {
		RequestParameter parameter = new RequestParameter(true);
		// Shared goods use their own URL with toShopId; otherwise isReturn and supplyId are sent
		// only when the isReturn extra was given.
		if(shareFlg){
			parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.SHRAE_GOODS_LIST_URL);
			parameter.setParam("toShopId", inShopId);
		}else{
			parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_LIST_URL);
			if(isReturn!=null){
				parameter.setParam("isReturn", isReturn);
				parameter.setParam("supplyId", supplyId);
			}
		}
		// shopId is supplyId when checkFlg is set; otherwise the organization id when the entity
		// model is 2 and an organization exists; otherwise the current shop id.
		parameter.setParam("shopId", checkFlg?supplyId:RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getOrganizationVo() != null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId());
		if (isScan) {
			parameter.setParam("barCode", barCode);
		} else {
			parameter.setParam("searchCode", searchCode);
		}
		parameter.setParam("createTime", createTime);
		// A category search uses searchType 2, and the "noCategory" entry is sent as category "0";
		// without a category, searchType 1 is used.
		if (categoryId != null) {
			parameter.setParam("searchType", 2);
			if (!"noCategory".equals(categoryId)) {
				parameter.setParam("categoryId", categoryId);
			} else {
				parameter.setParam("categoryId", "0");
			}
		} else {
			parameter.setParam("searchType", 1);
		}
		if(isStockGoods){
			parameter.setParam("mode",2);
		}
		parameter.setParam("getStockFlg",getStockFlg);
		/**
		 * 仓库id
		 */
		parameter.setParam("warehouseId", warehouseId);
		if(flag){
			try {
				parameter.setParam("validTypeList",new JSONArray(new Gson().toJson(validTypeList)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// A new token is the MD5 of the shop or organization id followed by the current time in
		// milliseconds; an existing token is reused.
		token = StringUtils.isEmpty(token) ? CommonUtils.MD5(""
				+ (RetailApplication.getEntityModel().intValue() == 2
						&& RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System
						.currentTimeMillis())) : token;
		parameter.setParam("token", token);
		asyncHttpPost1 = new AsyncHttpPost(this, parameter,
				GoodsSearchBo.class, false, new RequestCallback() {
					@Override
					public void onSuccess(Object result) {
						goodsListView.onRefreshComplete();

						GoodsSearchBo bo = (GoodsSearchBo) result;
						isTakeStock = bo.getIsTakeStock() != null ? bo.getIsTakeStock() : 0;
						ArrayList<GoodsVo> goodsVos = bo.getGoodsVoList();
						Long time = bo.getCreateTime();
						// The reply is applied only for shared goods or when searchStatus is 0 or
						// 1; any other status leaves the list untouched, although the adapter is
						// still refreshed.
						if (shareFlg || ((bo.getSearchStatus()!=null&&
								(bo.getSearchStatus() == 0 || bo.getSearchStatus() == 1))&&!shareFlg)) {
							// A first-page reply wipes the old rows and flags and drops save mode.
							if (createTime == null) {
								searchGoodsVoList.clear();
								goodsSelectStatus=new boolean[searchGoodsVoList.size()];
								showBackbtn();
							}
							if (goodsVos != null && goodsVos.size() > 0) {
								searchGoodsVoList.addAll(goodsVos);
								// Worked example: 20 loaded rows with 3 checked, plus a page of
								// 20, gives a 40-flag array in which the first 20 keep their
								// values and the new 20 are false.
								goodsSelectStatus= Arrays.copyOf(goodsSelectStatus, searchGoodsVoList.size());
								createTime = time;
								// Pull-up stays enabled only while pages keep returning rows; an
								// empty page limits the list to pull-down, which stops paging.
								goodsListView.setMode(Mode.BOTH);
							} else {
								goodsListView.setMode(Mode.PULL_FROM_START);
								// Offers to create the goods only on an empty first page of a
								// non-empty typed search, and only when addGoodsFlg is set.
								if(addGoodsFlg&&createTime==null&&mSearchView.getContent().length()!=0){
								DialogUtils.showOpInfo(SelectGoodsListBatchActivity.this, SelectGoodsListBatchActivity.this.getString(R.string.INF_NO_GOODS),
										SelectGoodsListBatchActivity.this.getString(R.string.confirm),
										SelectGoodsListBatchActivity.this.getString(R.string.cancel),
										new IDialogConfirmCallBack() {
											@Override
											public void dialogCallBack(String s, Object... objects) {
												// Without the add-goods permission, an error is
												// shown. Otherwise isTakeStock values 1, 2 and 3
												// each block the add with their own message, and any
												// other value opens the add screen under request
												// 400, with the barcode prefilled only after a scan.
												if (!CommonUtils.getPermission("ACTION_GOODS_ADD")) {
													new ErrDialog(SelectGoodsListBatchActivity.this,
															getString(com.ralsalor.retail.member.R.string.MC_MSG_000005))
															.show();
												} else {
													GoodsVo goodsVo = new GoodsVo();
													if (isScan) {
														goodsVo.setBarCode(barCode);
													}
													AllShopVo shopVo = new AllShopVo();
													shopVo.setShopId(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getOrganizationVo() != null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId());
													shopVo.setShopName(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getOrganizationVo() != null ? RetailApplication.getOrganizationVo().getName() : RetailApplication.getShopVo().getShopName());
													if (isTakeStock == 1) {
														new ErrDialog(SelectGoodsListBatchActivity.this, getString(R.string.add_goods_during_checking_stock)).show();
													} else if (isTakeStock == 2) {
														new ErrDialog(SelectGoodsListBatchActivity.this, getString(R.string.add_goods_during_depot_checking_stock)).show();
													} else if (isTakeStock == 3) {
														new ErrDialog(SelectGoodsListBatchActivity.this, getString(R.string.add_goods_during_shop_checking_stock)).show();
													} else {
														startActivityForResult(new Intent(SelectGoodsListBatchActivity.this, GoodsDetailAddActivity.class).putExtra("goods", goodsVo).putExtra("shop", shopVo).putExtra("notContinueFlag", true).putExtra("mode", "add"), 400);
													}
												}
											}		
										});
								}
							}
						}
						// The adapter gets the current array reference, because the array may have
						// been replaced above.
						adapter.refreshData(searchGoodsVoList,goodsSelectStatus);
						goodsListView.onRefreshComplete();
						// Clearing the token makes the next request compute a fresh one.
						token = null;
					}

					@Override
					public void onFail(Exception error) {
						goodsListView.onRefreshComplete();
					}

				});
		asyncHttpPost1.execute();
	}
	  
	/**
	 * Loads the category list and puts an entry named "全部" with a null id at index 0, so positions
	 * in sortList line up with categorys and picking that entry clears the category filter. The
	 * list gets a new adapter and its height is recomputed from its rows. A failure leaves the
	 * previous categories in place.
	 */
	private void getCategoryList() {
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(Constants.LAST_CATEGORY_LIST_URL);
		parameter.setParam("hasNoCategory", true);
		asyncHttpPost2 = new AsyncHttpPost(this, parameter, CategoryBo.class,
				false, new RequestCallback() {
					@Override
					public void onSuccess(Object result) {
						CategoryBo bo = (CategoryBo) result;
						categorys = bo.getCategoryList();
						// A missing list becomes empty, so the prepended entry is always present.
						if (categorys == null) {
							categorys = new ArrayList<CategoryVo>();
						}
						CategoryVo categoryVo=new CategoryVo();
						categoryVo.setCategoryId(null);
						categoryVo.setName("全部");
						categorys.add(0,categoryVo);
						sortList.setAdapter(new GoodsSortListForMenuAdapter(SelectGoodsListBatchActivity.this, categorys));
						CommonUtils.setListViewHeightBasedOnChildren(sortList);
					}

					@Override
					public void onFail(Exception error) {
					}
				});
		asyncHttpPost2.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Puts the camera result into the search box and runs it as a barcode search from the
		// first page.
		case 300:
			if (resultCode == RESULT_OK) {
				Bundle bundle = intent.getExtras();
				mSearchView.getSearchInput().setText(
						bundle.getString("result"));
				barCode = mSearchView.getContent();
				categoryId = null;
				isScan = true;
				goodsListView.setMode(Mode.PULL_FROM_START);
				goodsListView.setRefreshing();
			}
			break;
		// After a goods was created on the add screen, reloads the first page so it can appear.
		case 400:
			if (resultCode == RESULT_OK) {
				goodsListView.setMode(Mode.PULL_FROM_START);
				goodsListView.setRefreshing();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Text read by the hardware reader runs as a text search (searchCode, isScan false), not as a
	 * barcode search; reads where result is false are ignored.
	 */
	@Override
	public void onKeyCodeRead(String barcodeStr, int arg1, boolean result) {
		if (mSearchView.getSearchInput() == null) {
			return;
		}
		if (result == true) {
			mSearchView.getSearchInput().setText(barcodeStr);
			searchCode = barcodeStr;
			categoryId = null;
			isScan = false;
			goodsListView.setMode(Mode.PULL_FROM_START);
			goodsListView.setRefreshing();
		}
	}

	/**
	 * Back closes the screen without setting a result; every key is offered to codeReader first,
	 * and goes to the default handling only if codeReader does not consume it.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return codeReader.dispatchKeyEvent(event)
				|| super.dispatchKeyEvent(event);
	}

    /**
     * Does nothing; the title is switched by onClick and onItemClick instead.
     */
    @Override
    public void changeTitle(int position,String title) {
    }



}
