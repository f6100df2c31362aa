/*
 * Searches goods on the server page by page, lists them, and opens GiftDetailActivity for a tapped
 * item or as soon as a search returns exactly one item. The pull-to-refresh list drives paging:
 * pulling down resets mCurrentPage to 1 and pulling up increments it. Both then call doRequest,
 * which runs a GoodsTask in the background; on success the task replaces or extends mList and
 * redraws GoodsAdapter. The query comes from one of two search views, chosen by the login's
 * industry kind, and is filled by typing, by the camera scanner screen or by the hardware
 * CodeReader. The operate type returned by the detail screen is handed back to this screen's
 * caller when it closes.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CanExGoodsSearchParams;
import com.ralsalor.retail.member.netData.ExchangeGoodsSearchResults;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.retail.member.util.SearchTypeView;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.util.StringUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeclectGoodsActivity extends TitleActivity implements OnKeyCodeReadListener{
	private ImageButton mBack;
	private ImageView mAdd,mHelp;
    private  GoodsAdapter mGoodsAdapter;
    private CodeReader codeReader;
	private ImageView mSanCode;
	private PullToRefreshListView mListView;
	private GoodsTask mGoodsTask;
	/**
	 * Shared between the task, which fills it, and the adapter and item click handler, which read
	 * it; cleared only when page 1 succeeds.
	 */
	private List<GoodsGiftVo> mList = new ArrayList<GoodsGiftVo>();
	private SearchView mSearchView;
	private SearchTypeView mSearchTypeView;
	/**
	 * One-based page sent with the next request; read by GoodsTask when it runs in the background,
	 * not when it is created.
	 */
	private Integer mCurrentPage = 1;
	/**
	 * Returned to the caller under "intet_operate_type" on exit; starts as "add" and is
	 * overwritten by each RESULT_OK from the detail screen.
	 */
	private String mOperateType = "add";
	private boolean isScan;
	private String inputCode = "";
    private final String[] InnerCodeName = {"款号", "条形码", "店内码", "拼音码" };
	private String Barcode;
	/**
	 * Filled from InnerCodeName in onCreate and handed to SearchTypeView in findViews as its
	 * selectable search types.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	
	 //内部码
	private String mCode = "店内码";
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first, because dispatchKeyEvent forwards every key event to it.
		codeReader = new CodeReader(this, this);
		setContentView(R.layout.exchange_goods_setting_layout);
        // Must run before findViews, which passes this list to SearchTypeView.
        list.addAll(Arrays.asList(InnerCodeName));
		findViews();
		addListener();
		// Starts the first load. The list is in BOTH mode here, and a refresh from the top runs
		// onPullDownToRefresh, which loads page 1.
		mListView.setRefreshing(true);	
	}
	
	public void onResume(){
	        super.onResume();
	        // Reports this screen to the Umeng analytics agent; it pairs with the onPause call
	        // below.
	        MobclickAgent.onResume(this);
	}
	public void onPause(){
	        super.onPause();
	        MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the running search stops its onPostExecute from touching the list or showing
		// a dialog after the activity is gone.
		if (mGoodsTask != null) {
			mGoodsTask.stop();
		}
		
		super.onDestroy();
	}

	/**
	 * Starts a new task each time, because an AsyncTask can run only once. The barcode is read
	 * into a field here; the inner-code query is read when GoodsTask is constructed.
	 */
	private void doRequest() {
			mGoodsTask = new GoodsTask();
			Barcode=mSearchView.getContent();
			// The empty params array is ignored: doInBackground builds its own request.
			mGoodsTask.execute(new CanExGoodsSearchParams[0]);
	}


	private void addListener() {
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the operate type back even if the detail screen was never opened, because
				// the field starts as "add". A null or empty type sets no result.
				if (mOperateType != null && !mOperateType.equals("")) {
					Intent intent = new Intent();
					intent.putExtra("intet_operate_type", mOperateType);
					setResult(RESULT_OK, intent);
				}
				 finish();
			}
		});

		mSearchView.setRightClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isScan = false;
				// Before the refresh, switches to top-only refresh so the search restarts at page
				// 1. Pull-up is disabled until onPostExecute sees a non-empty page and restores
				// BOTH.
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
		});

		mSearchView.setLeftClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SeclectGoodsActivity.this,  MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Opens the camera scanner; its text comes back in onActivityResult under request
				// code 130.
				startActivityForResult(intent, 130);
			}
		});
		
		mSearchTypeView.setRightClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isScan = false;
				// Same restart-at-page-1 search as the barcode view, for the typed search view
				// used with industry kind 101.
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
		});

		mSearchTypeView.setLeftClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SeclectGoodsActivity.this,  MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 130);
			}
		});
		
		ButtonListener listener = new ButtonListener();
		mSanCode.setOnClickListener(listener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions here are one greater than adapter positions, so position-1
				// indexes mList. mList.size()+1 is the blank bottom row, which only has its click
				// turned off. For example, with 3 items, positions 1 to 3 open items 0 to 2 and
				// position 4 is the blank row.
				if(position == mList.size()+1){
					view.setClickable(false);
				}else{
					if(mList.get(position-1) != null){
						Intent intent = new Intent(SeclectGoodsActivity.this, GiftDetailActivity.class);
						GoodsGiftVo vo = mList.get(position-1);
						// The click position travels with the item to the detail screen.
						vo.setPosition(position);
						intent.putExtra("giftGoodsVo", vo);
						startActivityForResult(intent, 1010);
					}
				}
			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(SeclectGoodsActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull-down always reloads from the first page; onPostExecute clears mList only
				// when the page is 1.
				mCurrentPage = 1;
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(SeclectGoodsActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Advances before the request. If the new page comes back empty, the count stays
				// advanced, and the next pull-down resets it.
				mCurrentPage++;
				doRequest();
			}
		});
		
		// Gives the back button focus, in touch mode too, when the screen opens.
		mBack.setFocusable(true);
		mBack.setFocusableInTouchMode(true);
		mBack.requestFocus();
		mBack.requestFocusFromTouch();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 130:
			if (resultCode == RESULT_OK) {
				// Assumes the scanner sets extras whenever it returns RESULT_OK.
				isScan = true;
				Bundle bundle = data.getExtras();
				// Writes the scanned text into whichever search view findViews made visible for
				// this industry kind, then refreshes from page 1.
				if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
					mSearchTypeView.getSearchInput().setText(bundle.getString("result"));
				}else{
					mSearchView.getSearchInput().setText(bundle.getString("result"));
				}
				
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
			break;
		case 1010:
			if (resultCode == RESULT_OK && data!= null) {
				isScan = false;
				// Replaces the value returned to the caller. If the detail screen sends no type,
				// this becomes null, and closing the screen then sets no result.
				mOperateType = data.getStringExtra("intet_operate_type");
				int position = data.getIntExtra("intent_position", -1);
				if (mOperateType != null) {
					if (mOperateType.equals("add")) {
					}
				}
			}
			break;
		default:
			break;
		}
		
	}
	
	private void findViews() {
		setTitleRes(R.string.select_goods);
		showBackbtn();
		mBack = getBack();
		mSearchView = (SearchView) this.findViewById(R.id.exchange_goods_setting_swap_title);
		mSearchView.getSearchInput().setHint(R.string.bar_code);
		
		mSearchTypeView = (SearchTypeView) this.findViewById(R.id.exchange_goods_innercode_search_title);
		
		// Industry kind 101 hides the barcode search and shows the typed search, with the labels
		// list and mCode as its default type. Every other kind keeps only the barcode search.
		if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
			mSearchView.setVisibility(View.GONE);
			mSearchTypeView.setSearchTypeDate(this, mCode, list);
			mSearchTypeView.setVisibility(View.VISIBLE);
		}else{
			mSearchTypeView.setVisibility(View.GONE);
		}
				
		
		mListView = (PullToRefreshListView) this.findViewById(R.id.exchange_goods_search_result_listview);
		mHelp = (ImageView)this.findViewById(R.id.exchange_goods_help);
		mAdd = (ImageView) this.findViewById(R.id.exchange_goods_add);
		mAdd.setVisibility(View.GONE);
		mSanCode = (ImageView) this.findViewById(R.id.exchange_goods_scan_code);
		mGoodsAdapter = new GoodsAdapter();
		// Starts in BOTH mode so the list can page both ways until a search returns an empty page.
		mListView.getRefreshableView().setAdapter(mGoodsAdapter);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The help icon is shown only for industry kind 102 with entity model 1.
		if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null&& LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102&&LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
			mHelp.setVisibility(View.VISIBLE);
		}else{
			mHelp.setVisibility(View.GONE);
		}
		mHelp.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                Intent intent = new Intent();
	                // Starts the help screen by action string, so whatever activity is registered
	                // for that action handles it.
	                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
	                intent.putExtra("helpTitle", getString(R.string.member_gift_exchange));
	                intent.putExtra("helpModule", getString(R.string.member_module));
	                startActivity(intent);
	            }
	        });
		
	}
	
	 /**
	  * Called after every successful page. Exactly one item in mList opens its detail screen at
	  * once with position 1, the click position of the first row.
	  */
	 public void initViews(){
		 if(mList != null && mList.size() == 1 && mList.get(0) != null){
			Intent intent = new Intent(this, GiftDetailActivity.class);
			GoodsGiftVo vo = mList.get(0);
			vo.setPosition(1);
			intent.putExtra("giftGoodsVo", vo);
			startActivityForResult(intent, 1010);
		 }
		mGoodsAdapter.notifyDataSetChanged();
	 }
	 
	
	 
	 /**
	  * Shows one row per item in mList plus one blank row after them. The blank row is the second
	  * view type, so it never reuses an item row.
	  */
	 private class GoodsAdapter extends BaseAdapter {

		 final int TYPE_1 = 0;
		 final int TYPE_2 = 1;
		 //总共两种显示布局
		@Override
		public int getViewTypeCount(){
				return 2;
		}
			
			
			@Override
			public int getCount() {
				// An empty list gives no rows at all, including no blank row.
				if(mList != null && mList.size() != 0){
					return mList.size()+1;
				}else{
					return 0;
				}
			}
			
			@Override
			public GoodsGiftVo getItem(int position) {
				return mList.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public int getItemViewType(int position){
				// The row just past the last item, at index mList.size(), is the blank one; every
				// earlier row is an item.
				if(position == mList.size()){
					return TYPE_2;
				}else{
					return TYPE_1;
				}
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				int type = getItemViewType(position);
				ViewHolder2 holder2 = null;
				
				// Because the adapter reports two view types, the recycler hands back only a view
				// of the same type. That makes the tag casts below match the row kind.
				if(convertView == null){
					if(type == TYPE_1){
						holder = new ViewHolder();
						convertView = getLayoutInflater().inflate(R.layout.exchange_goodlist_item, parent, false);
						holder.name = (TextView) convertView.findViewById(R.id.exchange_goods_item_name);
						holder.price = (TextView) convertView.findViewById(R.id.exchange_goods_item_price);
						holder.pic = (ImageView) convertView.findViewById(R.id.exchange_goods_item_img);
						holder.code = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_code);
						holder.codeLl = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_code_name_ll);
						holder.codeL2 = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_innercode_name_ll);
						holder.goodsColor  = (TextView) convertView.findViewById(R.id.exchange_goods_goodscolor);
						holder.goodsSize = (TextView) convertView.findViewById(R.id.exchange_goods_goodssize);
						holder.innercode = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_innercode);
						// Each row layout is fixed when it is inflated: kind 101 shows inner code,
						// color and size, and other kinds show the barcode line.
						if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
							holder.codeL2.setVisibility(View.VISIBLE);
							holder.goodsColor.setVisibility(View.VISIBLE);
							holder.goodsSize.setVisibility(View.VISIBLE);
							holder.codeLl.setVisibility(View.GONE);
						}else{
							holder.codeLl.setVisibility(View.VISIBLE);
							holder.codeL2.setVisibility(View.GONE);
							holder.goodsColor.setVisibility(View.GONE);
							holder.goodsSize.setVisibility(View.GONE);
						}
						
						convertView.setTag(holder);
					}else if(type == TYPE_2){
						holder2 = new ViewHolder2();
						convertView = LayoutInflater.from(SeclectGoodsActivity.this).inflate(R.layout.bottom_blank_white_item, null);
						holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
						convertView.setTag(holder2);
					}
				}else{
					if(type == TYPE_1){
						holder = (ViewHolder)convertView.getTag();
					}else if(type == TYPE_2){
						holder2 = (ViewHolder2)convertView.getTag();
					}
				}
				
				if(type == TYPE_1){
					GoodsGiftVo vo = mList.get(position);
					StringBuffer str = new StringBuffer();
					if (vo.getName() != null) {
						// Status 2 puts an image tag before the name. Its src is the drawable
						// resource id as decimal text, which imageGetter parses back. For example,
						// id 123 gives src='123', which parseInt turns back into 123 for
						// getDrawable.
						if(vo.getGoodsStatus() != null && vo.getGoodsStatus() == 2){
							str.append("<img style='vertical-align:middle;' src='"+R.drawable.weishop_sold_out+"'/>");
						}
						str.append(vo.getName()+"  ");
					}
					Html.ImageGetter imageGetter = new Html.ImageGetter() {
						@Override
						public Drawable getDrawable(String source) {
							if (!StringUtils.isEmpty(source)) {
								int id = Integer.parseInt(source);
								Drawable d = getResources().getDrawable(id);
								// Html.fromHtml needs bounds on each returned drawable; using the
								// intrinsic size draws the icon at its natural size.
								d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
								return d;
							}
							return null;
						}
					};
					
					// The image getter returns null for an empty source, so the img tag then shows
					// no drawable.
					Spanned spanned = Html.fromHtml(str.toString(), imageGetter, null);
					if (vo.getName() != null) {
						holder.name.setText(spanned);
					} else {
						holder.name.setText("");
					}
					// Shows the same code field that findViews made visible for this industry
					// kind; a missing value shows a placeholder word instead of a blank.
					if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
						if (vo.getInnerCode() != null) {
							holder.innercode.setText(vo.getInnerCode());
						} else {
							holder.innercode.setText("无");
						}
					}else{
						if (vo.getBarCode() != null) {
							holder.code.setText(vo.getBarCode());
						} else {
							holder.code.setText("无");
						}
					}
					// Color and size are hidden when empty and shown again here for a later item
					// bound to this row that has them.
					if (!CommonUtils.isEmpty(vo.getGoodsColor())){
	                    holder.goodsColor.setText(vo.getGoodsColor());
	                    if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) holder.goodsColor.setVisibility(View.VISIBLE);
	                }else{
	                    holder.goodsColor.setText("");
	                    holder.goodsColor.setVisibility(View.GONE);
	                }
					
					if (!CommonUtils.isEmpty(vo.getGoodsSize())){
	                    holder.goodsSize.setText(vo.getGoodsSize());
	                    if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) holder.goodsSize.setVisibility(View.VISIBLE);
	                }else{
	                    holder.goodsSize.setText("");
	                    holder.goodsSize.setVisibility(View.GONE);
	                }
	                // Clears the URL tag so that a load still running for this row's previous item
	                // fails the tag check in setImageBitamp when the new item has no picture.
	                holder.pic.setTag(null);
	                if ((vo.getPicture() != null) && (RetailApplication.imageLoader != null)){
	                	// Adds a fixed size suffix to the picture URL, and that suffixed URL also
	                	// becomes the view's tag.
	                	setImageBitamp(vo.getPicture()+"@1e_144w_144h_1c_0i_1o_90Q_1x.jpg",
	                			holder.pic);
	                }else {
	                	holder.pic.setImageResource(R.drawable.no_pic);
	                }
					
				}
				
				
				return convertView;
			}

		/**
		 * Holds the views of an item row so a recycled row skips findViewById.
		 */
		class ViewHolder {
			public TextView price;
			public TextView code;
			public TextView goodsColor;
			public TextView goodsSize;
			public ImageView pic;
			public TextView name;
			public LinearLayout codeLl;
			public LinearLayout codeL2;
			public TextView innercode;
		}
		class ViewHolder2{
			public TextView bottomTv;
		}
	}
	 
	 
	 private class GoodsTask extends
				AsyncTask<CanExGoodsSearchParams, Void, ExchangeGoodsSearchResults> {
			JSONAccessorHeader accessor;
			/**
			 * Field initializers run when the task is constructed, so the typed query and search
			 * type are taken at that moment. This holds both in doRequest and in the retry after
			 * re-login.
			 */
			String innerCode = mSearchTypeView.getContent();
	        String innerType = mSearchTypeView.getmCode();	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected ExchangeGoodsSearchResults doInBackground(
					CanExGoodsSearchParams... params) {
				// Runs off the main thread. It reads mCurrentPage and Barcode as they are now and
				// blocks until the server replies.
				accessor = new JSONAccessorHeader(SeclectGoodsActivity.this,1);
				CanExGoodsSearchParams exGoodsSearchParams = new CanExGoodsSearchParams();
				exGoodsSearchParams.setSessionId(BaseActivity.mApplication.getmSessionId());
				// Kind 101 sends the search type and inner code; other kinds send only the barcode
				// taken in doRequest.
				if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
					exGoodsSearchParams.setSearchType(innerType);
					exGoodsSearchParams.setSearchCode(innerCode);
				}else{
					exGoodsSearchParams.setSearchCode(Barcode);
			    }
				exGoodsSearchParams.setCurrentPage(mCurrentPage);

				// Called last, after the session, search fields and page are set, so it runs on
				// the final values.
				exGoodsSearchParams.generateSign();
				
				return accessor.execute(Constants.NOT_SETTING_EX_GOODS_SEARCH,
						exGoodsSearchParams.tojson(), Constants.HEADER,
						ExchangeGoodsSearchResults.class);
			}

			@Override
			protected void onPostExecute(ExchangeGoodsSearchResults result) {
				super.onPostExecute(result);
				stop();
				// Ends the refresh animation before any result handling, so the list stops
				// spinning even when an error dialog follows.
				mListView.onRefreshComplete();
				if (result != null) {
					if (null != result.getReturnCode()) {
						if (result.getReturnCode().equals("success")) {
							// Page 1 replaces the list; later pages append to it.
							if (mCurrentPage == 1) {
								mList.clear();
							}
							if (result.getGoodsGiftList() != null && result.getGoodsGiftList().size() > 0) {
								mListView.setMode(PullToRefreshBase.Mode.BOTH);
								mList.addAll(result.getGoodsGiftList());
							} else {
								// An empty page turns off pull-up paging, so the user cannot
								// request pages past the end.
								mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							mGoodsAdapter.notifyDataSetChanged();
							
							initViews();
						} else {
							// For this exception code, a LoginAgainTask runs first. On success it
							// starts a fresh GoodsTask for the same page, with the search text as
							// it is at that moment.
							if("CS_MSG_000019".equals(result.getExceptionCode())) {
								LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
									@Override
									public void onSuccessDo() {
										mGoodsTask = new GoodsTask();
										mGoodsTask.execute();
									}
								};
								LoginAgainTask loginAgainTask = new LoginAgainTask(SeclectGoodsActivity.this,listener);
								loginAgainTask.execute();
							} else {
								String message;
								if (result.getExceptionCode() != null) {
									// Shows the raw exception code as the message; only a missing
									// code falls back to the network error text.
									message = result.getExceptionCode();
								} else {
									message = getString(R.string.net_error);
								}
								new ErrDialog(SeclectGoodsActivity.this, message).show();
							}
						}
					} else {
						String message = getString(R.string.return_message_null);
						// A reply without a return code gets its own message, and this dialog call
						// passes an extra argument of 1.
						new ErrDialog(SeclectGoodsActivity.this, message, 1).show();
					}
				} else {
					String message = getString(R.string.net_error);
					new ErrDialog(SeclectGoodsActivity.this, message).show();
				}

			}

			/**
			 * Cancels the task stored in mGoodsTask only while that is this task, so an older task
			 * that finishes cannot cancel a newer search. In onPostExecute this task has already
			 * finished, so the call has no effect on the result just delivered.
			 */
			private void stop() {
				if (mGoodsTask == this) {
					// Cancelling here only marks a finished task, which is harmless. From
					// onDestroy it stops the pending result from reaching onPostExecute.
					mGoodsTask.cancel(true);
				}
			}
		}

		/**
		 * Handles the separate scan icon the same way as the search views' left buttons: it opens
		 * the scanner with request code 130.
		 */
		private class ButtonListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.exchange_goods_scan_code) {
					Intent intent = new Intent();
					intent.setClass(SeclectGoodsActivity.this,  MipcaActivityCapture.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 130);
				}
			}
		}
		
		/**
		 * Loads by URL without binding to the view, which is tagged with the URL so that a late
		 * image meant for a recycled row's previous item is dropped. The placeholder shows until
		 * the image comes, and stays on failure or cancel.
		 */
		private void setImageBitamp(String imgUrl, final ImageView imageView){
			// The tag must be set before the load starts so the completion check below can compare
			// against it.
			imageView.setTag(imgUrl);
			imageView.setImageResource(R.drawable.no_pic);
			ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Uses the image only if the row still shows the same URL; a row recycled for
					// another item keeps its own picture.
					if (null != loadedImage && imageUri.equals(imageView.getTag())) {
						// Scales to a 72 dp square, then applies a corner radius of 5 twice, to
						// the scaled bitmap and then to that result.
						loadedImage = Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(SeclectGoodsActivity.this, 72),
								DensityUtils.dp2px(SeclectGoodsActivity.this, 72), false);
						Bitmap b1 = ImageUtil.getRoundedCornerBitmap(loadedImage, 5);
						Bitmap b = ImageUtil.getRoundedCornerBitmap(b1, 5);
						imageView.setImageBitmap(b);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}

			/**
			 * Called by the hardware code reader. Only a finished read, with requestCacheLen true,
			 * fills the visible search input and starts a page-1 search.
			 */
			@Override
			public void onKeyCodeRead(String code, int keyCode,
					boolean requestCacheLen) {
				// Does nothing if the barcode search view has no input, even when industry kind
				// 101 routes the code to the typed search view.
				if(mSearchView.getSearchInput() == null){
					return;
				}
				// Reads that are not finished leave the input alone. A finished read fills the
				// visible search view and searches page 1 directly, without the refresh animation
				// or any change to the list mode.
				if(requestCacheLen){
					if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
						mSearchTypeView.getSearchInput().setText(code);
					}else{
						mSearchView.getSearchInput().setText(code);
					}
					isScan = true;
					mCurrentPage = 1;
					doRequest();
				}
			}

			public boolean dispatchKeyEvent(KeyEvent event) {
		        // Back is handled on key down, and it returns the same result as the title back
		        // button.
		        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
		        {
		        	if (mOperateType != null && !mOperateType.equals("")) {
			        	Intent intent = new Intent();
						intent.putExtra("intet_operate_type", mOperateType);
			        	setResult(RESULT_OK, intent);
		        	}
		     		finish();
		        }
		        
		        // Every key event, Back included, is offered to CodeReader first; the activity's
		        // normal handling runs only if the reader does not consume it.
		        return (codeReader.dispatchKeyEvent(event) || super.dispatchKeyEvent(event));
		    }

	
	
}
