/*
 * Shows a pull-to-refresh list of point-redeemable gift goods fetched from a server, with search
 * by typed, keyed or scanned code and a detail screen per item. Every refresh (pull gesture,
 * search button, scan result or Enter key) starts a GoodsTask that builds its search from the
 * current inputs, posts it, and refills mList, which GoodsAdapter renders with one trailing blank
 * row. Industry kind 101 switches the screen to inner-code mode: a separate EditText and a
 * search-type selector replace the SearchView, and rows show inner code, colour and size. jumpFlg,
 * set by explicit searches, lets a single-result response open that item's detail at once. Results
 * from the detail screen (request 1009) delete, edit or reload entries in place.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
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
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnKeyListener so keystrokes reaching the search input or the back button are gathered
 * into inputCode and submitted on Enter, instead of being typed into the field directly.
 */
public class ExchangeGoodsActivity extends TitleActivity implements View.OnKeyListener{
	private ImageView clear_input;
	private ImageView mAdd;
	private ImageView mHelp;

	private TextView mSearch;
	private SearchView mSearchView;
	private PullToRefreshListView mListView;
	private GoodsAdapter mGoodsAdapter;
	private GoodsTask mGoodsTask;
	private CacheImageLoader mImageLoader;
	private List<GoodsGiftVo> mList;
	private String mKEYWORDS = "";
	/**
	 * Holds the display labels of key events collected in onKey until Enter; reset to empty after
	 * each submission.
	 */
	private String inputCode = "";
	private ImageView mSanCode;
	private ImageView mSanCode1;
	private CommonSelectTypeDialog mCommonSelectTypeDialog;
	private TextView mCodesearch;
	/**
	 * Labels offered by the search-type dialog; copied into list in onCreate, and the first one is
	 * the starting mCode.
	 */
	private final String[] InnerCodeName = {
			"店内码", "条形码", "款号", "拼音码"
	};
	private ArrayList<String> list = new ArrayList<String>();
	private String mCode = InnerCodeName[0];
	private EditText mSearchView1;
	/**
	 * Set true by the search buttons and the SearchView scan paths; when a successful response
	 * then holds exactly one non-null goods, initViews opens its detail directly and clears the
	 * flag. Pull gestures leave it unchanged.
	 */
	private boolean jumpFlg = false;//跳转标志

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_goods_setting_layout);
		// list must be filled before showBirthdayDialog builds the selection dialog from it.
		list.addAll(Arrays.asList(InnerCodeName));
		findViews();
		addListener();
		// findViews leaves the mode at BOTH; narrowing to pull-from-start before setRefreshing
		// makes this first load run through onPullDownToRefresh, which calls doRequest.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setRefreshing();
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
		// Stops the running request so its accessor and task do not keep working after the
		// activity is gone.
		if(mGoodsTask!=null)
		{
			mGoodsTask.stop();
		}
		super.onDestroy();
	}

	private void findViews() {
		setTitleRes(R.string.point_goods_list);
		showBackbtn();
		mSearchView1=(EditText)findViewById(R.id.exchange_goods_innercode_input);
		mSearchView = (SearchView) findViewById(R.id.exchange_goods_setting_swap_title);
		mSearchView.getSearchInput().setHint(R.string.bar_code);
		// Caps what can be typed into the SearchView input at 50 characters.
		mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		// Industry kind 101 hides the SearchView and shows the inner-code block; any other kind
		// hides that block. The same test decides, everywhere below, which input is read or filled
		// and which code field is shown.
		if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
			mSearchView.setVisibility(View.GONE);
			findViewById(R.id.exchange_goods_setting_innercode).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.exchange_goods_setting_innercode).setVisibility(View.GONE);
		}
		mSearch = (TextView) findViewById(R.id.exchange_goods_innercode_search);
		
		mListView = (PullToRefreshListView) findViewById(R.id.exchange_goods_search_result_listview);
		mHelp = (ImageView) findViewById(R.id.exchange_goods_help);
		mHelp.setOnClickListener(new ButtonListener());
		mAdd = (ImageView) findViewById(R.id.exchange_goods_add);
		mSanCode = (ImageView) findViewById(R.id.exchange_goods_scan_code);
		mSanCode1 = (ImageView) findViewById(R.id.exchange_goods_innercode_scan);
		clear_input=(ImageView)findViewById(R.id.clear_input);
		mList = new ArrayList<GoodsGiftVo>();
		mImageLoader = new CacheImageLoader(ExchangeGoodsActivity.this);
		mGoodsAdapter = new GoodsAdapter();
		mListView.getRefreshableView().setAdapter(mGoodsAdapter);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mCodesearch = (TextView) findViewById(R.id.exchange_goods_innercode__innercode);
		mCodesearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBirthdayDialog();
			}
		});
		// Shows the clear button only while the inner-code input holds text, and hides it when
		// emptied.
		mSearchView1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s!=null&&!s.toString().equals("")){
					clear_input.setVisibility(View.VISIBLE);
				}else{
					clear_input.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void addListener() {
		// Explicit search: jumpFlg is set so a single hit opens its detail, then a refresh starts
		// the request.
		mSearchView.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jumpFlg=true;
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				
				mListView.setRefreshing();
			}
		});
		// Opens the scanner; its text comes back to onActivityResult under request code 130.
		mSearchView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jumpFlg=true;
				Intent intent = new Intent();
				intent.setClass(ExchangeGoodsActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 130);

			}
		});
		ButtonListener listener = new ButtonListener();
		mHelp.setOnClickListener(listener);
		mAdd.setOnClickListener(listener);
		mSanCode.setOnClickListener(listener);
		mSanCode1.setOnClickListener(listener);
		mSearch.setOnClickListener(listener);
		clear_input.setOnClickListener(listener);
		// Positions here are one greater than the mList index: position 1 is mList.get(0).
		// Position mList.size()+1 is the adapter's trailing blank row, which is made unclickable.
		// With 3 goods, positions 1 to 3 open details and 4 does nothing.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == mList.size() + 1) {
					view.setClickable(false);
				} else if(mList.get(position - 1)!=null) {
					Intent intent = new Intent(ExchangeGoodsActivity.this, GoodsDetailActivity.class);
					intent.putExtra("INTENT_GOODS_ID", mList.get(position - 1).getGoodsId());
					intent.putExtra("INTENT_GOODS_NAME",mList.get(position - 1).getName());
					// The detail screen gets the inner code in mode 101 and the bar code
					// otherwise, matching what the row displays.
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						intent.putExtra("INTENT_INNER_CODE",mList.get(position - 1).getInnerCode());
					}else{
						intent.putExtra("INTENT_BAR_CODE",mList.get(position - 1).getBarCode());
					}
					if(mList.get(position - 1).getPrice()!=null){
						intent.putExtra("INTENT_PRICE",mList.get(position - 1).getPrice().toString());
					}
					intent.putExtra("INTENT_NEED_POINT", mList.get(position - 1).getPoint());
					intent.putExtra("INTENT_GOODS_NUM",mList.get(position - 1).getNumber());
					intent.putExtra("INTENT_COLOR",mList.get(position - 1).getGoodsColor());
					intent.putExtra("INTENT_SIZE",mList.get(position - 1).getGoodsSize());
					// The position goes along so the detail screen can hand it back, letting
					// onActivityResult find the entry to delete or edit.
					intent.putExtra("intent_position", position);
					startActivityForResult(intent, 1009);
				}
			}

		});
		// Both directions stamp the current time as the last-updated label and rerun the same full
		// search; the request has no page field, so pulling up reloads the list rather than
		// appending to it.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(ExchangeGoodsActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				doRequest();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(ExchangeGoodsActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				doRequest();
			}
		});
		// Routes SearchView key events through onKey so scanned or typed keys are buffered there.
		mSearchView.getSearchInput().setOnKeyListener(this);
		
		// The back button takes focus at start and also gets this key listener, so key presses
		// reach onKey even before any input is focused.
		mBack.setFocusable(true);
		mBack.setFocusableInTouchMode(true);
		mBack.requestFocus();
		mBack.requestFocusFromTouch();
		mBack.setOnKeyListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 130 is the scanner; request 1009 is the detail or add screen.
		switch (requestCode) {
		case 130:
			if (resultCode == RESULT_OK) {
				// The scanned text, in extra "result", is placed in whichever input the current
				// mode uses, and the refresh that follows searches with it.
				Bundle bundle = data.getExtras();
				if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
					mSearchView1.setText(bundle.getString("result"));
				}else{
					mSearchView.getSearchInput().setText(bundle.getString("result"));
				}				
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			}
			break;
		case 1009:
			if (resultCode==RESULT_OK&&data!=null) {
				String operateType = data.getStringExtra("intet_operate_type");
				// Falls back to -1 when the detail screen returned no position.
				int position = data.getIntExtra("intent_position", -1);
				if(operateType!=null){
					// Removes the entry at position - 1, matching the offset from onItemClick; a
					// returned position of 2 removes mList index 1.
					if(operateType.equals("delete")){
						if (null == mList || mList.size() == 0) {
							return;
						}
						mList.remove(position - 1);
						mGoodsAdapter.notifyDataSetChanged();
					}
					// An added goods is not inserted locally; the whole list is fetched again from
					// the server.
					if(operateType.equals("add")){
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						mListView.setRefreshing();
					}else if(operateType.equals("edit")){
						if (null == mList || mList.size() == 0) return;
				           // The new point value comes back as a string; Integer.parseInt throws
				           // NumberFormatException if it is absent or not a whole number.
				           String needPoint = data.getStringExtra("INTENT_NEED_POINT");
				           mList.get(position - 1).setPoint(Integer.parseInt(needPoint));
				           mGoodsAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	

	private void doRequest() {
		 // Each call makes a new task and overwrites mGoodsTask. The empty params array is passed
		 // because doInBackground builds its own params from the current inputs.
		 mGoodsTask = new GoodsTask();
		 mGoodsTask.execute(new CanExGoodsSearchParams[0]);		
	}

	/**
	 * Runs after a successful search only when jumpFlg is set. With exactly one non-null result it
	 * opens that item's detail as if row 1 were tapped and clears jumpFlg; in every other case it
	 * only refreshes the list.
	 */
	private void initViews(){

		if (mList != null && mList.size() > 0) {
			if (mList.size() == 1) {
				if(mList.get(0)!=null){
					Intent intent = new Intent(ExchangeGoodsActivity.this, GoodsDetailActivity.class);
					intent.putExtra("INTENT_GOODS_ID", mList.get(0).getGoodsId());
					intent.putExtra("INTENT_GOODS_NAME",mList.get(0).getName());
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						intent.putExtra("INTENT_INNER_CODE",mList.get(0).getInnerCode());
					}else{
						intent.putExtra("INTENT_BAR_CODE",mList.get(0).getBarCode());
					}
					if(mList.get(0).getPrice()!=null){
						intent.putExtra("INTENT_PRICE",mList.get(0).getPrice().toString());
					}
					intent.putExtra("INTENT_NEED_POINT", mList.get(0).getPoint());
					intent.putExtra("INTENT_GOODS_NUM",mList.get(0).getNumber());
					intent.putExtra("INTENT_COLOR",mList.get(0).getGoodsColor());
					intent.putExtra("INTENT_SIZE",mList.get(0).getGoodsSize());
					// Position 1 matches onItemClick's offset, so a delete coming back removes
					// mList index 0.
					intent.putExtra("intent_position", 1);
					mGoodsAdapter.notifyDataSetChanged();
					startActivityForResult(intent, 1009);
					jumpFlg=false;
				}else{
					mGoodsAdapter.notifyDataSetChanged();
				}
			} else{
				mGoodsAdapter.notifyDataSetChanged();
			}
		} else {
			mGoodsAdapter.notifyDataSetChanged();
		}

	}
	/**
	 * One listener serves all the screen's buttons, choosing the action by view id.
	 */
	private class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.exchange_goods_help) {
				startActivity(new Intent(ExchangeGoodsActivity.this, HelpInfoActivity.class).putExtra(
						"helps", "pointGoodsMsg").putExtra("title",getTitleText()));
			} else if (id == R.id.exchange_goods_add) {
				// Opens the goods selection screen under request 1009; an "add" result there
				// triggers a full reload.
				Intent addIntent=new Intent(ExchangeGoodsActivity.this,SeclectGoodsActivity.class);
				startActivityForResult(addIntent, 1009);
			} else if (id == R.id.exchange_goods_scan_code) {
				jumpFlg=true;
				Intent intent = new Intent();
				intent.setClass(ExchangeGoodsActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 130);
			} else if (id == R.id.exchange_goods_innercode_scan) {
				// This scan path does not touch jumpFlg, so whether a single result opens its
				// detail depends on the flag's last value.
				Intent intent1 = new Intent();
				intent1.setClass(ExchangeGoodsActivity.this, MipcaActivityCapture.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent1, 130);
			} else if (id == R.id.exchange_goods_innercode_search) {
				jumpFlg=true;
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mListView.setRefreshing();
			} else if (id == R.id.clear_input) {
				// Clearing the text does not rerun the search; the list keeps its last results
				// until the next refresh.
				mSearchView1.setText("");
				clear_input.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Renders one row per goods plus a blank footer row whenever the list is non-empty.
	 */
	private class GoodsAdapter extends BaseAdapter {
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;

		@Override
		public int getCount() {
			// Three goods give four rows, the last being the blank footer; an empty or null list
			// gives zero rows, so no footer appears.
			return null == mList || mList.size() == 0 ? 0 : mList.size() + 1;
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
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position;
			// The footer sits at index mList.size(), one past the last goods, and is the only
			// TYPE_2 row.
			return p == mList.size() ? TYPE_2 : TYPE_1;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ViewHolder2 holder2 = null;
			int type = getItemViewType(position);
			// Because getViewTypeCount returns 2, the ListView hands back only recycled views of
			// the same type, so the tag cast below matches the holder class.
			if (convertView == null) {
				switch (type) {
				case TYPE_1:
					holder = new ViewHolder();
					convertView = getLayoutInflater().inflate(R.layout.exchange_goods_item, parent, false);
					holder.name = (TextView) convertView.findViewById(R.id.exchange_goods_item_name);
					holder.point = (TextView) convertView.findViewById(R.id.exchange_goods_item_point);
					holder.pic = (ImageView) convertView.findViewById(R.id.exchange_goods_item_img);
					holder.code = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_code);
					holder.codeLl = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_code_name_ll);
					holder.codeL2 = (LinearLayout) convertView.findViewById(R.id.exchange_goods_goods_item_innercode_name_ll);
					holder.goodsColor = (TextView) convertView.findViewById(R.id.exchange_goods_goodscolor);
					holder.goodsSize = (TextView) convertView.findViewById(R.id.exchange_goods_goodssize);
					holder.innercode = (TextView) convertView.findViewById(R.id.exchange_goods_goods_item_innercode);
					// Initial visibility of the code blocks depends on mode; colour and size
					// visibility is reset again each time a row is bound below.
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						holder.codeL2.setVisibility(View.VISIBLE);
						holder.goodsColor.setVisibility(View.VISIBLE);
						holder.goodsSize.setVisibility(View.VISIBLE);
					}else{
						holder.codeLl.setVisibility(View.VISIBLE);
					}
					convertView.setTag(holder);
					break;
				case TYPE_2:
					holder2 = new ViewHolder2();
					convertView = LayoutInflater.from(ExchangeGoodsActivity.this).inflate(R.layout.bottom_blank_white_item, null);
					holder2.bottomTv = (TextView) convertView.findViewById(R.id.bottom_blank);
					convertView.setTag(holder2);
					break;
				}
			} else {
				switch (type) {
				case TYPE_1:
					holder = (ViewHolder) convertView.getTag();
					break;
				case TYPE_2:
					holder2 = (ViewHolder2) convertView.getTag();
					break;
				}
			}
			switch (type) {
			case TYPE_1:
				// TYPE_1 is only returned for positions below mList.size(), so this index is
				// always in range.
				GoodsGiftVo item = mList.get(position);
				if (item.getName() != null)
					holder.name.setText(item.getName());
				else
					holder.name.setText("");
				// A goods without points shows 0 points.
				if (item.getPoint() != null)
					holder.point.setText(item.getPoint() + "积分");
				else
					holder.point.setText("0积分");
				if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
					if (item.getInnerCode() != null){
						holder.codeL2.setVisibility(View.VISIBLE);
						holder.innercode.setText(item.getInnerCode());
					}else{
						holder.innercode.setText("无");
					}
				}else{
					holder.codeLl.setVisibility(View.VISIBLE);
					if (item.getBarCode() != null)
						holder.code.setText(item.getBarCode());
					else
						holder.code.setText("无");
				}
				if(!CommonUtils.isEmpty(item.getGoodsColor())){
					holder.goodsColor.setText(item.getGoodsColor());
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) holder.goodsColor.setVisibility(View.VISIBLE);
				}else{
					holder.goodsColor.setText("");
					// Hidden here and shown again when a later item bound to this row has a
					// colour.
					holder.goodsColor.setVisibility(View.GONE);
				}
				if(!CommonUtils.isEmpty(item.getGoodsSize())){
					holder.goodsSize.setText(item.getGoodsSize());
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) holder.goodsSize.setVisibility(View.VISIBLE);
				}else{
					holder.goodsSize.setText("");
					holder.goodsSize.setVisibility(View.GONE);
				}
				// The picture address is stored as the tag before loading, so the callback applies
				// a bitmap only if the view still shows that item; a recycled row whose tag has
				// since changed drops the stale bitmap.
				holder.pic.setTag(item.getPicture());
				if (item.getPicture() != null) {
					try{
						// The suffix is appended to the picture address before it is passed to the
						// caching loader.
						mImageLoader.loadImage(item.getPicture() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg",holder.pic, new ImageLoader.OnLoadListener() {
	                        public void onLoad(Bitmap bitmap, View targetView) {
	                            if (bitmap != null && item.getPicture().equals(targetView.getTag())) {
	                                ((ImageView) targetView).setImageBitmap(CommonUtils.getRoundedCornerBitmap(bitmap));
	                            }
	                        }
	                    });
					}
					catch(Exception e){
						 // Any exception while starting the load falls back to the placeholder
						 // image.
						 holder.pic.setImageResource(R.drawable.no_pic);
					}
				} else {
					holder.pic.setImageResource(R.drawable.no_pic);
				}

				break;
			// The blank footer row needs no binding.
			case TYPE_2:

			}
			return convertView;
		}

		class ViewHolder {
			public TextView code;
			public LinearLayout codeLl;
			public TextView goodsColor;
			public TextView goodsSize;
			public TextView innercode;
			public ImageView pic;
			public TextView point;
			public TextView name;
			public LinearLayout codeL2;
		}

		class ViewHolder2 {
			public TextView bottomTv;
		}
	}
	
	/**
	 * Builds and posts the search off the UI thread; onPostExecute replaces mList and ends the
	 * refresh on the UI thread.
	 */
	private class GoodsTask extends AsyncTask<CanExGoodsSearchParams, Void, ExchangeGoodsSearchResults> {
		JSONAccessorHeader accessor;
		int mode;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected ExchangeGoodsSearchResults doInBackground(CanExGoodsSearchParams... params) {
			// A new accessor is made on each run and kept in a field so stop can halt it.
			accessor = new JSONAccessorHeader(ExchangeGoodsActivity.this,1);
			CanExGoodsSearchParams param=new CanExGoodsSearchParams();
			param.setSessionId(mApplication.getmSessionId());
			// In mode 101 both the selected search-type label and the inner-code text are sent;
			// otherwise only the SearchView content is sent as the search code.
			if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
				param.setSearchType(mCodesearch.getText().toString());
				param.setSearchCode(mSearchView1.getText().toString());
			}else{
				param.setSearchCode(mSearchView.getContent());
			}
			// Signing comes after the session and search fields are set and before tojson
			// serialises the params.
			param.generateSign();
			ExchangeGoodsSearchResults result = accessor.execute("https://api.shop.example/serviceCenter/api/customer/goodsGiftList", param.tojson(),
					Constants.HEADER, ExchangeGoodsSearchResults.class);
			return result;
		}

		@Override
		protected void onPostExecute(ExchangeGoodsSearchResults result) {
			super.onPostExecute(result);
			// Releases the accessor and task once the response has arrived.
			stop();
			if (result != null) {
				if (null != result.getReturnCode()) {
					// On success the list is replaced, dropping entries whose point value is null:
					// five goods with one lacking points leave four rows plus the footer.
					if (result.getReturnCode().equals("success")) {
						mList.clear();
						if (null != result.getGoodsGiftList()) {
							for (int i = 0; i < result.getGoodsGiftList().size(); i++) {
								if(result.getGoodsGiftList().get(i).getPoint()!=null){
									mList.add(result.getGoodsGiftList().get(i));
								}
							}
							// jumpFlg is only checked when the server returned a goods list.
							if(jumpFlg){
								initViews();
							}
								
						}
						mGoodsAdapter.notifyDataSetChanged();
					} else if (result.getExceptionCode().equals("CS_MSG_000019")) {
						new LoginAgainTask(ExchangeGoodsActivity.this, new LoginAgainTask.TokenResultListener() {

							@Override
							public void onSuccessDo() {
								mGoodsTask = new GoodsTask();
								mGoodsTask.execute(new CanExGoodsSearchParams[0]);
							}
						}).execute();
					} else {
						// Any other failure code is shown to the user as an error dialog.
						new ErrDialog(ExchangeGoodsActivity.this, result.getExceptionCode()).show();
					}
				} else {
					// A response with no return code gets its own message, separate from a null
					// response, which is treated as a network error below.
					new ErrDialog(ExchangeGoodsActivity.this, getString(R.string.return_message_null), 1).show();
				}
			} else {
				new ErrDialog(ExchangeGoodsActivity.this, getString(R.string.net_error)).show();
			}
			// Runs on every outcome: ends the refresh spinner and narrows the mode back to
			// pull-from-start.
			mListView.onRefreshComplete();
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			mode = -1;
		}
		
		/**
		 * Shared by onDestroy and onPostExecute; each part is null-checked because either may run
		 * before a request has been made.
		 */
		private void stop() {
			if (null != accessor) {
				accessor.stop();
			}

			if (null != mGoodsTask) {
				mGoodsTask.cancel(true);
			}
		}

	}
	
	/**
	 * Builds the search-type dialog once and reuses it afterwards, preselecting the current label
	 * on each show. Confirming writes the choice to mCode and to the selector text, which
	 * doInBackground sends as the search type.
	 */
	private void showBirthdayDialog() {
		if (null == mCommonSelectTypeDialog) {
			// Both branches build the same dialog; the only difference is that a non-empty current
			// label is preselected.
			if (mCodesearch.getText().toString().equals("")) {
				mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
				mCommonSelectTypeDialog.show();
			} else {
				mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
				mCommonSelectTypeDialog.show();
				mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
			}
			mCommonSelectTypeDialog.getTitle().setText(R.string.keywords);
			mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCode = mCommonSelectTypeDialog.getCurrentData();
					mCodesearch.setText(mCode);
					mCommonSelectTypeDialog.dismiss();
				}
			});
			mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCommonSelectTypeDialog.dismiss();
				}
			});
		}
		else {
			mCommonSelectTypeDialog.show();
			mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
		}
	}

	/**
	 * Order of the tests matters. Delete and back are acted on for every action and return false,
	 * so the input still deletes normally. Any other key's non-up events are swallowed, so each
	 * key reaches the switch once, on ACTION_UP.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			mSearchView.getSearchInput().requestFocus();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		} else if (event.getAction() != KeyEvent.ACTION_UP) {
			handled = true;
		} else {
			switch (keyCode) {
			// Enter moves the buffered keys into the current mode's input, starts a search, and
			// empties the buffer. It does not set jumpFlg.
			case KeyEvent.KEYCODE_ENTER: {
				if (null != mSearchView.getSearchInput()) {
					if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
						mSearchView1.setText(inputCode);
					}else{
						mSearchView.getSearchInput().setText(inputCode);
					}
					mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					mListView.setRefreshing();
 					inputCode = "";
				}
				break;
			}
			default:
				// Only events carrying FLAG_FROM_SYSTEM with a printable label that is not a line
				// break are buffered; keys 1, 2, 3 and then Enter put "123" in the input.
				if (((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0) && event.getDisplayLabel() != 0
						&& event.getDisplayLabel() != '\n' && event.getDisplayLabel() != '\r') {
					inputCode = inputCode + event.getDisplayLabel();
				}
				break;
			}
			// Returning true for every up event that reaches here consumes it, so those keys are
			// not typed into the input directly; text appears only when Enter submits the buffer.
			handled = true;
		}
		return handled;
	}
}
