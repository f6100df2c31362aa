/*
 * Lets the user pick goods for a discount from a pull-to-refresh list, searched by typed text, by
 * a camera scan result or by system-flagged key events such as a scanner's. onCreate reads the
 * sales and shop ids from the intent, then builds the views, binds listeners and sets the adapter.
 * Flagged keystrokes collect in scanBuffer until Enter. Both Enter and a returned scan call
 * refreshSearch, which hides the keyboard, cancels the running searchTask, resets pageNo to 1 and
 * asks the list to refresh. resultReceived records whether the current query came from a scan.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.util.BarcodeScanner;
import com.ralsalor.retail.member.util.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewDiscountAddActivity extends BaseTitleActivity implements
		View.OnKeyListener{

	/**
	 * Shop id from the intent_ship_id extra; it stays null when the extra is absent.
	 */
	String shipId;
	PullToRefreshListView listView;
	DiscountGoodsAdapter goodsAdapter;
	SearchView searchView;
	List<CodeSearchGoodsVo> goodsList;
	DiscountSearchTask searchTask;

	private ImageView flickingView;
	/**
	 * 分页
	 */
	int pageNo = 1;

	/**
	 * True when the query was filled from a scan (camera result or buffered keys) and false after
	 * an Enter on typed text; refreshSearch itself never changes it.
	 */
	boolean resultReceived;

	/**
	 * Sales id from the intent_discount_salesid extra.
	 */
	String salesId;
	
    BarcodeScanner helper;

	/**
	 * Only request code 130 with RESULT_OK is handled: the "result" string from the returned
	 * extras becomes the query and a fresh search starts. A cancelled result or any other request
	 * code changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 130:
			if (resultCode == Activity.RESULT_OK) {
				resultReceived = true;
				Bundle bundle = data.getExtras();
				searchView.getSearchInput().setText(bundle.getString("result"));
				refreshSearch();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Must run before bindListeners, which attaches listeners to the views found here. The footer
	 * is inflated with no parent and added to the inner list view.
	 */
	private void initViews() {

		setTitleRes(R.string.select_goods);
		showBackbtn();

		listView = (PullToRefreshListView) findViewById(R.id.n_s_a_lv);
		listView.getRefreshableView()
				.addFooterView(LayoutInflater.from(this).inflate(
						R.layout.leave_footer, null));
		searchView = (SearchView) findViewById(R.id.new_swap_add_title);
		searchView.getSearchInput().setHint(getString(R.string.code_code_code));
		flickingView = (ImageView) findViewById(R.id.n_s_a_fliking);
		
		flickingView.setVisibility(View.VISIBLE);
		
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {

		flickingView.setOnClickListener(new DiscountFlickingClickListener(this));
		searchView.setLeftClickListener(new DiscountLeftClickListener(this));
		searchView.setRightClickListener(new DiscountRightClickListener(this));
		listView.setOnRefreshListener(new DiscountRefreshListener(this));
		
		searchView.getSearchInput().setOnKeyListener(this);
		
		//一开始获取界面焦点，以监听键盘的输入事件
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.requestFocusFromTouch();
		// The same listener is on the root view and on the search input, so onKey sees keystrokes
		// whichever of the two holds focus.
		rootView.setOnKeyListener(this);
	}

	/**
	 * 隐藏软键盘，取消当前搜索并从第一页重新刷新
	 */
	final void refreshSearch() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(searchView.getSearchInput().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		// Any search already running is cancelled before pageNo goes back to 1, so the new query
		// starts from the first page.
		if (searchTask != null) {
			searchTask.cancel();
		}
		pageNo = 1;
		listView.setRefreshing();
	}


	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		goodsList = new ArrayList<CodeSearchGoodsVo>();
		goodsAdapter = new DiscountGoodsAdapter(this);
		listView.setAdapter(goodsAdapter);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.new_swap_add_layout);
		// Extras are read before initViews; a missing extra leaves its field null. initAdapter
		// runs last and starts goodsList empty.
		salesId = getIntent().getStringExtra("intent_discount_salesid");
		shipId = getIntent().getStringExtra("intent_ship_id");
		
        helper = new BarcodeScanner(this);

		initViews();
		bindListeners();
		initAdapter();
	}
	
	@Override
	protected void onDestroy() {
		// The search task is cancelled before the activity is torn down.
		if (searchTask != null) {
			searchTask.cancel();
		}
		super.onDestroy();
	}
	
    /**
     * Labels from system-flagged key releases since the last Enter. It is emptied after every
     * Enter, so one scan never carries into the next.
     */
    private String scanBuffer = "";

	/* (non-Javadoc)
	 * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false lets DEL reach default handling so the input can still delete text, and
		// Back close the screen; every other key is consumed by the true at the end.
		if(keyCode == KeyEvent.KEYCODE_DEL){
			//监听到Del键，将输入焦点给搜索框
			searchView.getSearchInput().requestFocus();
			return false;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		
		// Only key releases are handled. Key-down events of other keys fall through to the final
		// return and are consumed with no effect.
		if(event.getAction() == KeyEvent.ACTION_UP){
			
			// Example: releases of keys labelled 6, 9 and 0, then Enter, leave scanBuffer as
			// "690", which replaces the query text. An Enter with an empty buffer, or without the
			// system flag, searches whatever was typed instead.
			if(keyCode == KeyEvent.KEYCODE_ENTER){
				//监听到Enter键
				
				if(searchView.getSearchInput() != null){
					//已取得扫描到的条形码
					if((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0 && scanBuffer.length() > 0){
						searchView.getSearchInput().setText(scanBuffer);
						resultReceived = true;
					}else{
						resultReceived = false;
					}
					refreshSearch();
					scanBuffer = "";
				}
			}else{
				// The KeyEvent API returns a display label of 0 for a key that has none; labels 0,
				// 10 and 13 are never appended. Appending the char adds the character itself, not
				// its number.
				if((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0
						&& event.getDisplayLabel() != 0
						&& event.getDisplayLabel() != 10
						&& event.getDisplayLabel() != 13){
					//只接收带有FROM_SYSTEM标记的按键事件
					//接收所有符号Label(包括.和-)
					//将Code拼接
					scanBuffer += event.getDisplayLabel();
				}
			}
		}
		
		return true;
	}
	
    /**
     * Pause and resume are reported to the analytics agent together with the lifecycle calls.
     */
    @Override
    public void onPause(){
        super.onPause();  
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();  
        MobclickAgent.onResume(this);
    }
	
}
