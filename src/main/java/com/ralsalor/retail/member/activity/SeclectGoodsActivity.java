/*
 * Lets the user find goods through a paged search and pick one to open in GoodsDetailActivity. A
 * search can start from the search view's right button, from a camera scan result (request 130),
 * or from key events that onKey collects until Enter. Each path sets isScan and mCurrentPage, and
 * GoodsTask then sends the search text as either a bar code or a search code. GoodsTask's
 * onPostExecute replaces the list on page 1 or appends later pages, refreshes GoodsAdapter, and
 * opens the detail screen at once when mList holds exactly one row. The operation type returned by
 * the detail screen (request 1010) is kept and handed back as this activity's result when the user
 * leaves through the back button or the Back key.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CanExGoodsSearchParams;
import com.ralsalor.retail.member.netData.ExchangeGoodsSearchResults;
import com.ralsalor.retail.member.util.CacheImageLoader;
import com.ralsalor.retail.member.util.SearchView;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SeclectGoodsActivity extends TitleActivity implements OnKeyListener {


	private ImageButton mBack;
	private SearchView mSearchView;
	private PullToRefreshListView mListView; 
	/**
	 * Rows shown by GoodsAdapter; it is cleared only when a page 1 result arrives, and every other
	 * returned page is appended.
	 */
	private List<GoodsGiftVo> mList = new ArrayList<GoodsGiftVo>();
	private ImageView mHelp;
	private ImageView mAdd;
	private GoodsAdapter mGoodsAdapter;
	private ImageView mSanCode;
	private CacheImageLoader mImageLoader;

	/**
	 * Page asked for by the next GoodsTask: a pull-down and each new search set it to 1, and a
	 * pull-up adds 1, so after pages 1 and 2 have loaded a pull-up asks for page 3.
	 */
	private Integer mCurrentPage = 1;
	private GoodsTask mGoodsTask;
	/**
	 * Sent back under the extra intet_operate_type on leaving; it starts as add and is replaced by
	 * whatever the detail screen returns, and when that is null or empty no result is set.
	 */
	private String mOperateType="add";

	/**
	 * Chooses the request field in GoodsTask: true sends the search text as the bar code, false
	 * sends it as the search code.
	 */
	private boolean isScan;

	/**
	 * Characters gathered from key-up events in onKey until Enter arrives; it is emptied after
	 * each request it starts.
	 */
	private String inputCode="";
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_goods_setting_layout);
		findViews();
		addListener();

	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Stops any search still running, halting its accessor and cancelling the task so its result
	 * is not applied after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mGoodsTask != null) {
			mGoodsTask.stop();
		}
		super.onDestroy();
	}


	/**
	 * Each call makes a new GoodsTask the current one; the task reads the page, isScan and the
	 * search text itself, so these must be set before calling, and the empty params array is never
	 * read.
	 */
	private void doRequest() {

		mGoodsTask = new GoodsTask();
		mGoodsTask.execute(new CanExGoodsSearchParams[0]);
	}

	/**
	 * On the first Back press (repeat count 0) it returns mOperateType as the result when
	 * non-empty and closes; false is returned for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(mOperateType != null && !mOperateType.equals("")){
				Intent data = new Intent();
				data.putExtra("intet_operate_type", mOperateType);
				setResult(RESULT_OK, data);
			}
			finish();
		}
		return false;
	}

	private void addListener(){
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOperateType != null && !mOperateType.equals("")){
					Intent data = new Intent();
					data.putExtra("intet_operate_type", mOperateType);
					setResult(RESULT_OK, data);
				}
				finish();
			}
		});

		// The right button runs a typed-text search: limiting the mode to pull-from-start before
		// setRefreshing makes it a first-page refresh, and the mode returns to BOTH once a
		// non-empty page arrives.
		mSearchView.setRightClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				isScan = false;
				mListView.setMode(Mode.PULL_FROM_START);
				mListView.setRefreshing();


			}
		});
		// The left button opens the camera scanner, whose result comes back in onActivityResult
		// under request 130.
		mSearchView.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(SeclectGoodsActivity.this, MipcaActivityCapture.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivityForResult(intent, 130);

			}
		});

		ButtonListener listener = new ButtonListener();

		mSanCode.setOnClickListener(listener);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {

				// List positions run one ahead of mList indexes, so position p shows mList.get(p -
				// 1); position mList.size() + 1 is the blank footer row and is ignored. With three
				// goods, position 4 is the footer.
				if (position == mList.size()+1) {
					view.setClickable(false);
					return;
				} else {
					if(mList.get(position-1) != null){
						Intent intent = new Intent(SeclectGoodsActivity.this,GoodsDetailActivity.class);
						intent.putExtra("INTENT_GOODS_ID", mList.get(position-1).getGoodsId());
						intent.putExtra("INTENT_GOODS_NAME", mList.get(position-1).getName());
						// Industry kind 101 passes inner code, colour and size, and every other
						// kind passes the bar code instead; the price is sent as text and only
						// when present.
						if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
							intent.putExtra("INTENT_INNER_CODE", mList.get(position-1).getInnerCode());
							intent.putExtra("INTENT_COLOR", mList.get(position-1).getGoodsColor());
							intent.putExtra("INTENT_SIZE", mList.get(position-1).getGoodsSize());
						} else {
							intent.putExtra("INTENT_BAR_CODE", mList.get(position-1).getBarCode());
						}
						if (mList.get(position - 1).getPrice() != null) {
							intent.putExtra("INTENT_PRICE", mList.get(position-1).getPrice().toString());
						}
						intent.putExtra("INTENT_NEED_POINT", mList.get(position-1).getPoint());
						intent.putExtra("INTENT_GOODS_NUM", mList.get(position-1).getNumber());
						// intent_position carries the list position, not the mList index.
						intent.putExtra("intent_position", position);
						startActivityForResult(intent, 1010);
					}
				}
			}
		});

		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(SeclectGoodsActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull-down always restarts at page 1, which makes onPostExecute clear the list
				// before adding.
				mCurrentPage = 1;
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(SeclectGoodsActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull-up asks for the next page; the counter is advanced before the request,
				// whatever its outcome.
				mCurrentPage = mCurrentPage+1;
				doRequest();
			}

		});
		// The same onKey handler serves both the search input and the back button.
		mSearchView.getSearchInput().setOnKeyListener(this);
		// Giving the back button focus at start lets key events reach onKey before the user
		// touches the search box.
		mBack.setFocusable(true);
		mBack.setFocusableInTouchMode(true);
		mBack.requestFocus();
		mBack.requestFocusFromTouch();

		mBack.setOnKeyListener(this);
	}

	//处理扫描后的结果
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A scan fills the search box with the scanned text and runs a first-page bar-code search
		// through a pull-down refresh.
		case 130:
			if (resultCode == RESULT_OK) {
				isScan = true;
				Bundle bundle = data.getExtras();
				mSearchView.getSearchInput().setText(bundle.getString("result"));
				mListView.setMode(Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
			break;
		// Only the operation type from the detail screen is kept here; it is handed back when this
		// activity closes.
		case 1010:
			
			if (resultCode == RESULT_OK) {

				if (data != null) {
					isScan = false;
					mOperateType = data.getStringExtra("intet_operate_type");
					data.getIntExtra("intent_position", -1);
					if(mOperateType != null){
						mOperateType.equals("add");
					}
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Sets up the title, back button, search view and list, and hides the help and add icons; mode
	 * BOTH allows pull-down refresh and pull-up paging until an empty page narrows it.
	 */
	private void findViews(){
		setTitleRes(R.string.select_goods);
		showBackbtn();
		mBack=getBack();

		mSearchView = (SearchView) findViewById(R.id.exchange_goods_setting_swap_title);
		mSearchView.getSearchInput().setHint(R.string.bar_code);
		mListView = (PullToRefreshListView) findViewById(R.id.exchange_goods_search_result_listview);
		mHelp = (ImageView) findViewById(R.id.exchange_goods_help);
		mHelp.setVisibility(View.GONE);
		mAdd = (ImageView) findViewById(R.id.exchange_goods_add);
		mAdd.setVisibility(View.GONE);
		mSanCode = (ImageView) findViewById(R.id.exchange_goods_scan_code);
		mGoodsAdapter = new GoodsAdapter();
		mListView.getRefreshableView().setAdapter(mGoodsAdapter);
		mListView.setMode(Mode.BOTH);
	}

	/**
	 * Runs after each successful page: with exactly one row in mList it opens that item's detail
	 * directly with intent_position 1, the same position a tap on the first row gives; otherwise
	 * it only refreshes the adapter.
	 */
	public void initViews(){
		if(mList!=null && mList.size() == 1){
			if(mList.get(0) != null){
				Intent intent = new Intent(SeclectGoodsActivity.this,GoodsDetailActivity.class);
				intent.putExtra("INTENT_GOODS_ID", mList.get(0).getGoodsId());
				intent.putExtra("INTENT_GOODS_NAME", mList.get(0).getName());
				if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
					intent.putExtra("INTENT_INNER_CODE", mList.get(0).getInnerCode());
					intent.putExtra("INTENT_COLOR", mList.get(0).getGoodsColor());
					intent.putExtra("INTENT_SIZE", mList.get(0).getGoodsSize());
				} else {
					intent.putExtra("INTENT_BAR_CODE", mList.get(0).getBarCode());
				}
				if (mList.get(0).getPrice() != null) {
					intent.putExtra("INTENT_PRICE", mList.get(0).getPrice().toString());
				}
				intent.putExtra("INTENT_NEED_POINT", mList.get(0).getPoint());
				intent.putExtra("INTENT_GOODS_NUM", mList.get(0).getNumber());
				intent.putExtra("intent_position", 1);
				mGoodsAdapter.notifyDataSetChanged();
				startActivityForResult(intent, 1010);
			}
			
		}else{
			mGoodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handles the separate scan icon, opening the same scanner as the search view's left button
	 * with request 130.
	 */
	private class ButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.exchange_goods_scan_code://扫描的点击事件
				Intent intent = new Intent();
                intent.setClass(SeclectGoodsActivity.this, MipcaActivityCapture.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivityForResult(intent, 130);
				break;
			default:
				break;
			}
		}


	}

	/**
	 * Shows one goods row per mList entry plus one blank footer row after them, and an empty list
	 * shows nothing, not even the footer. With three goods the count is 4 and position 3 is the
	 * footer.
	 */
	private class GoodsAdapter extends BaseAdapter {
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
		public int getCount() {
			if(mList == null || mList.size()==0){
				return 0;
			}else{	
				return mList.size()+1;
			}
		}

		public GoodsGiftVo getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		@Override
	        public int getViewTypeCount() {
	            return 2;//这里有两类ListView的item布局
	        }

	        /**
	         * Position mList.size() is the footer (TYPE_2) and earlier positions are goods rows
	         * (TYPE_1); two view types keep recycled footer and goods views from being mixed.
	         */
	        @Override
	        public int getItemViewType(int position) {
	            if (position == mList.size()) {
	                return TYPE_2;
	            } else {
	                return TYPE_1;
	            }
	        }

		@SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			int type = getItemViewType(position);
			// Which fields show for the industry kind is set once, when a goods view is inflated;
			// binding below only changes colour and size.
			if (convertView == null) {
	                switch(type){
	                case TYPE_1:
	                    holder = new ViewHolder();
	                convertView = getLayoutInflater().inflate(R.layout.exchange_goods_item, parent, false);
					holder.name = (TextView) convertView.findViewById(R.id.exchange_goods_item_name);
					holder.price = (TextView) convertView.findViewById(R.id.exchange_goods_item_price);
					holder.pic = (ImageView) convertView.findViewById(R.id.exchange_goods_item_img);
					holder.code = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_code);
					holder.codeLl = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_code_name_ll);
					holder.codeL2 = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_innercode_name_ll);
					holder.goodsColor = (TextView) convertView.findViewById(R.id.exchange_goods_goodscolor);
					holder.goodsSize = (TextView) convertView.findViewById(R.id.exchange_goods_goodssize);
					holder.innercode = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_innercode);
					if (mApplication.getmIndustryKind() != null
							&& mApplication.getmIndustryKind() == 101) {
						holder.codeL2.setVisibility(View.VISIBLE);
						holder.goodsColor.setVisibility(View.VISIBLE);
						holder.goodsSize.setVisibility(View.VISIBLE);
						holder.codeLl.setVisibility(View.GONE);
					} else {
						holder.codeLl.setVisibility(View.VISIBLE);
						holder.codeL2.setVisibility(View.GONE);
						holder.goodsColor.setVisibility(View.GONE);
						holder.goodsSize.setVisibility(View.GONE);
					}
					convertView.setTag(holder);
	                    break;
	                case TYPE_2:
	                    ViewHolder2 holder2 = new ViewHolder2();
	                    convertView = LayoutInflater.from(SeclectGoodsActivity.this).inflate(R.layout.bottom_blank_white_item, null);
	                    holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);

	                    convertView.setTag(holder2);
	                    break;
	                }
			} else {
	                switch(type){
	                case TYPE_1:
	                    holder = (ViewHolder) convertView.getTag();

	                    break;
	                case TYPE_2:
	                    ViewHolder2 tag = (ViewHolder2) convertView.getTag();

	                    break;
	                }
			}
	            // Only goods rows are bound; the footer keeps its layout as inflated.
	            switch(type){
	            case TYPE_1:
				final GoodsGiftVo item = mList.get(position);
				if (item.getName() != null) {
					holder.name.setText(item.getName());
				} else {
					holder.name.setText("");
				}
				if (mApplication.getmIndustryKind() != null
						&& mApplication.getmIndustryKind() == 101) {
					// A missing inner code or bar code shows a fixed placeholder text instead of
					// an empty field.
					if ((item.getInnerCode() != null)) {
						holder.innercode.setText(item.getInnerCode());
					} else {
						holder.innercode.setText("无");
					}
				} else {
					if ((item.getBarCode() != null)) {
						holder.code.setText(item.getBarCode());
					} else {
						holder.code.setText("无");
					}
				}
				// An empty colour hides its view here; for industry kind 101 a non-empty value makes
				// it visible again, since a recycled row keeps whatever visibility it last had.
				if (!CommonUtils.isEmpty(item.getGoodsColor())) {
					holder.goodsColor.setText(item.getGoodsColor());
					if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						holder.goodsColor.setVisibility(View.VISIBLE);
					}
				} else {
					holder.goodsColor.setText("");
					holder.goodsColor.setVisibility(View.GONE);
				}
				if (!CommonUtils.isEmpty(item.getGoodsSize())) {
					holder.goodsSize.setText(item.getGoodsSize());
					if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						holder.goodsSize.setVisibility(View.VISIBLE);
					}
				} else {
					holder.goodsSize.setText("");
					holder.goodsSize.setVisibility(View.GONE);
				}
				// The picture URL is stored as the view's tag so the load callback can check that
				// a recycled view still belongs to this item.
				holder.pic.setTag(item.getPicture());
				if (item.getPicture()!=null) {
					mImageLoader=new CacheImageLoader(SeclectGoodsActivity.this);
					try {
						
						mImageLoader.loadImage(item.getPicture() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", holder.pic,
								new ImageLoader.OnLoadListener() {

							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								// If the view was reused for another item in the meantime its tag
								// differs and the bitmap is dropped; a matching bitmap is shown
								// with rounded corners.
								if (bitmap != null && item.getPicture().equals(targetView.getTag())) {
									((ImageView) targetView)
									.setImageBitmap(CommonUtils
											.getRoundedCornerBitmap(bitmap));
								}
							}
						});
						
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					
				} else {
					// Rows without a picture show a fixed placeholder image.
					holder.pic.setImageResource(R.drawable.no_pic);
				}
	            break;
	            }
			return convertView;
		}

	       class ViewHolder {

		public TextView name;
		public TextView price;
		public TextView code;
	        public LinearLayout codeLl;
	        public LinearLayout codeL2;
	        //扫码枪扫描的编码--商品内码
	        public TextView innercode;
	        //商品颜色
	        public TextView goodsColor;
	        //商品尺码
	        public TextView goodsSize;
		public ImageView pic;
	                }
	        class ViewHolder2 {

	            public TextView bottomTv;
	       }

	}


	/**
	 * One search request for the page in mCurrentPage; the varargs params are ignored and the
	 * request is built from activity state, with the session id, code and page set before
	 * generateSign.
	 */
	private class GoodsTask extends AsyncTask<CanExGoodsSearchParams, Void, ExchangeGoodsSearchResults>{
		JSONAccessorHeader accessor; 
		protected void onPreExecute() {
			super.onPreExecute();
		};

		@Override
		protected ExchangeGoodsSearchResults doInBackground(
				CanExGoodsSearchParams... params) {
			accessor = new JSONAccessorHeader(SeclectGoodsActivity.this, 1);
			CanExGoodsSearchParams param = new CanExGoodsSearchParams();
			param.setSessionId(mApplication.getmSessionId());
			if (isScan) {
				param.setBarCode(mSearchView.getContent());
			} else {
				param.setSearchCode(mSearchView.getContent());
			}
			param.setCurrentPage(mCurrentPage);
			param.generateSign();
			ExchangeGoodsSearchResults result = accessor.execute("https://api.example/serviceCenter/api/customer/notGiftGoodsList", param.tojson(), Constants.HEADER, ExchangeGoodsSearchResults.class);
			return result;
		}

		@Override
		protected void onPostExecute(ExchangeGoodsSearchResults result) {
			super.onPostExecute(result);
			// stop() halts the accessor and cancels this task if it is still the current one,
			// before the result is applied.
			stop();
			mListView.onRefreshComplete();
			if (result != null) {
				if (result.getReturnCode() != null) {
					if (result.getReturnCode().equals("success")) {
						mListView.onRefreshComplete();	
						// A page 1 result replaces the list, and later pages are appended to it.
						if(mCurrentPage == 1){
							mList.clear();
						}
						// A non-empty page keeps pull-up paging available; an empty one leaves
						// only pull-down, so pulling up asks for no further page.
						if(result.getGoodsGiftList()!=null && result.getGoodsGiftList().size()>0){
								mListView.setMode(Mode.BOTH);
								mList.addAll(result.getGoodsGiftList());

						}else{
							mListView.setMode(Mode.PULL_FROM_START);
						}
						mGoodsAdapter.notifyDataSetChanged();
	                                    initViews();

					} else {
						// This exception code starts a fresh login, and on success the same search
						// is sent again with the same page and search text.
						if (result.getExceptionCode().equals("CS_MSG_000019")) {
							new LoginAgainTask(SeclectGoodsActivity.this,new LoginAgainTask.TokenResultListener() {

								@Override
								public void onSuccessDo() {
									mGoodsTask = new GoodsTask();
									mGoodsTask
											.execute(new CanExGoodsSearchParams[0]);
								}
							}).execute();
						} else {
							// Any other failure code is shown in an error dialog.
							new ErrDialog(SeclectGoodsActivity.this, result.getExceptionCode()).show();
						}
					}
				} else {
					// A result without a return code shows its own message, and a null result
					// shows the network error.
					new ErrDialog(SeclectGoodsActivity.this, getString(R.string.return_message_null), 1).show();
				}
			} else {
				new ErrDialog(SeclectGoodsActivity.this, getString(R.string.net_error)).show();
			}
		}

		/**
		 * Stops the network accessor and cancels the task only when it is still the one held in
		 * mGoodsTask.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mGoodsTask == this) {
				mGoodsTask.cancel(true);
			}
		}
	}



	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			mSearchView.getSearchInput().requestFocus();
			return false;
		}else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(mOperateType != null && !mOperateType.equals("")){
				Intent data = new Intent();
				data.putExtra("intet_operate_type", mOperateType);
				setResult(RESULT_OK, data);
			}
			finish();
			return false;
		}

		// Returning true consumes down events and every other non-up action, so the view does not
		// handle them further.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			return true;
		}

		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			if ((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0
					&& event.getDisplayLabel() != 0
					&& event.getDisplayLabel() != '\n'
					&& event.getDisplayLabel() != '\r') {
				inputCode += event.getDisplayLabel();
			}
		} else {
			if(mSearchView.getSearchInput() != null){
				// On Enter any collected code replaces the search text and starts a fresh bar-code
				// search from page 1 (typed text is searched as entered); inputCode is then emptied
				// for the next scan.
				if (!inputCode.equals("")) {
					mSearchView.getSearchInput().setText(inputCode);
				}
				isScan = !inputCode.equals("");
				mCurrentPage = 1;
				doRequest();
				inputCode="";
			}

		}

		// Key-up events that reach this point are always consumed.
		return true;
	}
	

}
